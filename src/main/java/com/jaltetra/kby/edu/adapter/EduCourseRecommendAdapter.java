/*
 * Binds related recommendations: a poster, a title and a tag for the resource type. resourceType
 * "1" and "2" show an 活动 or 产品 tag, each with its own background color. "3" and any other value
 * hide the tag. The poster width and its 16:9 height are computed on the first bind from the
 * screen width, then cached in fields and reused for the life of the adapter.
 */
package com.jaltetra.kby.edu.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jaltetra.kby.R;
import com.jaltetra.kby.beans.edu.CourseDetailRecommendBean;
import com.jaltetra.kby.util.GlideUtil;

import app.dimen.DensityUtil;

import java.util.List;

/**
 * Describe:相关推荐
 *
 */
public class EduCourseRecommendAdapter extends BaseQuickAdapter<CourseDetailRecommendBean.DataListBean, BaseViewHolder> {

    /**
     * Cached poster width in pixels. A value of 0 means it has not been computed yet.
     */
    private int imageWidth;

    /**
     * Cached poster height. A value of 0 means it has not been computed yet.
     */
    private int imageHeight;

    private Context context;

    public EduCourseRecommendAdapter(Context context, List data) {
        super(R.layout.item_edu_course_recommends, data);
        this.context = context;
    }

    /**
     * 获取图片宽高（16:9）
     */
    private int getImageWidth() {
        if (imageWidth == 0) {
            // The width is (screen width minus 19dp) / 2.5, truncated. For example, a 1080px
            // screen where 19dp converts to 57px gives (1080 - 57) / 2.5 = 409.2, which becomes
            // 409.
            imageWidth = (int) ((DensityUtil.getScreenWidth(context) - DensityUtil.dip2px(context, 19f)) / 2.5);
        }
        return imageWidth;
    }

    private int getImageHeight() {
        if (imageHeight == 0) {
            // 409 * 9 / 16 = 230: the multiply runs first, so it stays within a pixel of 16:9.
            imageHeight = getImageWidth() * 9 / 16;
        }
        return imageHeight;
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, CourseDetailRecommendBean.DataListBean itemBean) {
        ImageView recommendsPoster = holder.getView(R.id.recommendsPoster); // 海报
        // The size is written on every bind because recycled views keep their old params. The cast
        // requires a RelativeLayout parent.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) recommendsPoster.getLayoutParams(); // 大小
        layoutParams.width = getImageWidth();
        layoutParams.height = getImageHeight();
        recommendsPoster.setLayoutParams(layoutParams);
        GlideUtil.loadImage(itemBean.imgUrl, recommendsPoster, R.drawable.zhanwei);

        TextView recommendsTitle = holder.getView(R.id.recommendsTitle); // 标题
        TextView tvState = holder.getView(R.id.tvRecommendState); // 状态
        recommendsTitle.setText(itemBean.title);

        // resourceType must not be null, since equals is called on it. Each visible branch sets
        // VISIBLE explicitly because a recycled row may have had its tag hidden.
        if (itemBean.resourceType.equals("1")) {// 活动
            tvState.setText("活动");
            tvState.setVisibility(View.VISIBLE);
            tvState.setBackgroundColor(ContextCompat.getColor(context, R.color.orange_ff7225));
        } else if (itemBean.resourceType.equals("2")) {// 产品
            tvState.setText("产品");
            tvState.setVisibility(View.VISIBLE);
            tvState.setBackgroundColor(ContextCompat.getColor(context, R.color.blue_20b3ff));
        } else if (itemBean.resourceType.equals("3")) {
            tvState.setVisibility(View.GONE);
        } else {
            tvState.setVisibility(View.GONE);
        }

    }
}
