/*
 * Binds course items to the single-row item layout. Each bind toggles the new badge, sizes the
 * cover from GridItemSize, loads a rounded cover with a placeholder, and sets the duration and
 * title.
 */
package com.jaltetra.kby.views.edu;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.dimen.GridItemSize;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jaltetra.kby.R;
import com.jaltetra.kby.beans.edu.IndexCourseListBean;
import com.jaltetra.kby.util.GlideUtil;

import java.util.List;

public class EduCourseSingleAdapter extends
    BaseQuickAdapter<IndexCourseListBean, BaseViewHolder> {

  public EduCourseSingleAdapter(@Nullable List<IndexCourseListBean> data) {
    super(R.layout.item_edu_single_row, data);
  }

  @Override
  public void convert(@NonNull BaseViewHolder holder, IndexCourseListBean item) {
    ImageView itemIndexVideoPic = holder.getView(R.id.itemIndexVideoPic);
    ImageView itemIndexVideoState = holder.getView(R.id.itemIndexVideoState);
    // The badge shows only when isNew equals "1"; null or any other value hides it. Setting both
    // states keeps a recycled holder from showing a stale badge.
    if (TextUtils.equals("1", item.isNew)) {
      itemIndexVideoState.setVisibility(View.VISIBLE);
    } else {
      itemIndexVideoState.setVisibility(View.GONE);
    }
    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) itemIndexVideoPic
        .getLayoutParams();
    // The cover size is set on every bind rather than once, so each reused holder gets the same
    // dimensions.
    layoutParams.width = GridItemSize.getItemWidth(getContext());
    layoutParams.height = GridItemSize.getItemHeight(getContext());
    itemIndexVideoPic.setLayoutParams(layoutParams);

    GlideUtil.loadRoundedImageFitXY(item.imageUrl,
        itemIndexVideoPic, R.drawable.zhanwei);
    holder.setText(R.id.itemIndexVideoTime, item.totalTime);
    holder.setText(R.id.itemIndexVideoTitle, item.title);

  }
}
