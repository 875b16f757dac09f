/*
 * Binds course items to the double-row item layout. Each bind shows or hides the new badge, sizes
 * the cover from GridItemSize, loads a rounded cover with a placeholder, and sets the duration and
 * title text.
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

public class EduCourseDoubleAdapter extends
    BaseQuickAdapter<IndexCourseListBean, BaseViewHolder> {

  public EduCourseDoubleAdapter(@Nullable List<IndexCourseListBean> data) {
    super(R.layout.item_edu_double_row, data);
  }

  @Override
  public void convert(@NonNull BaseViewHolder holder, IndexCourseListBean item) {
    ImageView itemIndexVideoPic = holder.getView(R.id.itemIndexVideoPic);
    ImageView itemIndexVideoState = holder.getView(R.id.itemIndexVideoState);
    // Only the exact string "1" shows the badge; null, "0" or anything else hides it. Both
    // branches set visibility because holders are reused, and a recycled view would otherwise keep
    // an earlier item's badge.
    if (TextUtils.equals("1", item.isNew)) {
      itemIndexVideoState.setVisibility(View.VISIBLE);
    } else {
      itemIndexVideoState.setVisibility(View.GONE);
    }
    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) itemIndexVideoPic
        .getLayoutParams();
    // Width and height are recomputed and reapplied on every bind.
    layoutParams.width = GridItemSize.getItemWidth(getContext());
    layoutParams.height = GridItemSize.getItemHeight(getContext());
    itemIndexVideoPic.setLayoutParams(layoutParams);
    GlideUtil.loadRoundedImageFitXY(item.imageUrl,
        itemIndexVideoPic, R.drawable.zhanwei);
    holder.setText(R.id.itemIndexVideoTime, item.totalTime);
    holder.setText(R.id.itemIndexVideoTitle, item.title);
  }
}
