/*
 * Binds recommended courses into a list that can page in more rows. Each row has a cover sized to
 * the GridItemSize cell, a new badge, a title and a duration. No Context is stored; the one needed
 * for sizing comes from the base adapter's getContext().
 */
package com.jaltetra.kby.edu.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jaltetra.kby.R;
import com.jaltetra.kby.beans.edu.CourseListBean;
import com.jaltetra.kby.util.GlideUtil;

import app.dimen.GridItemSize;

import com.chad.library.adapter.base.module.LoadMoreModule;

import java.util.List;

/**
 * Describe:推荐课程
 *
 */
public class EduCourseListAdapter extends BaseQuickAdapter<CourseListBean, BaseViewHolder> implements LoadMoreModule {

    public EduCourseListAdapter(List<CourseListBean> data) {
        super(R.layout.item_edu_course_list, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, CourseListBean itemBean) {

        ImageView videoCover = holder.getView(R.id.itemCommonVideoPic);

        ImageView videoState = holder.getView(R.id.itemCommonVideoState);

        // The badge shows only when isNew is exactly "1". Null or any other value hides it with
        // GONE.
        if (TextUtils.equals("1", itemBean.isNew)) {
            videoState.setVisibility(View.VISIBLE);
        } else {
            videoState.setVisibility(View.GONE);
        }

        // 重置图片样式
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) videoCover.getLayoutParams();
        // The size is reset on every bind because recycled views keep their earlier params. The
        // cast requires a RelativeLayout parent.
        layoutParams.width = GridItemSize.getItemWidth(getContext());
        layoutParams.height = GridItemSize.getItemHeight(getContext());
        videoCover.setLayoutParams(layoutParams);

        GlideUtil.loadImage(itemBean.imgUrl, videoCover, R.drawable.zhanwei); // 课程封面

        holder.setText(R.id.itemCommonVideoTitle, itemBean.title);// 标题

        holder.setText(R.id.itemCommonVideoTime, itemBean.totalTime);// 时长
    }
}
