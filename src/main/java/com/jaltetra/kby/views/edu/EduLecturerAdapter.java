/*
 * Binds lecturer items to cards: a new-course badge, a rounded avatar loaded with a placeholder,
 * and the lecturer's name taken from the title field.
 */
package com.jaltetra.kby.views.edu;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jaltetra.kby.R;
import com.jaltetra.kby.beans.edu.LecturerBannerBean;
import com.jaltetra.kby.util.GlideUtil;

import java.util.List;

public class EduLecturerAdapter extends
    BaseQuickAdapter<LecturerBannerBean, BaseViewHolder> {

  public EduLecturerAdapter(@Nullable List<LecturerBannerBean> data) {
    super(R.layout.item_edu_index_lecturer, data);
  }

  @Override
  public void convert(@NonNull BaseViewHolder holder, LecturerBannerBean item) {
    ImageView itemIndexLecturerAvatar = holder.getView(R.id.itemIndexLecturerAvatar);
    ImageView itemIndexVideoState = holder.getView(R.id.itemIndexVideoState);
    // Only a hasNewCourseFlag equal to "1" shows the badge; every other value, null included,
    // hides it. Both branches run so recycled holders don't keep an old badge.
    if (TextUtils.equals("1", item.hasNewCourseFlag)) {
      itemIndexVideoState.setVisibility(View.VISIBLE);
    } else {
      itemIndexVideoState.setVisibility(View.GONE);
    }
    GlideUtil.loadRoundedImageFitXY(item.imageUrl,
        itemIndexLecturerAvatar, R.drawable.zhanwei);
    holder.setText(R.id.itemIndexLecturerName, item.title);
  }
}
