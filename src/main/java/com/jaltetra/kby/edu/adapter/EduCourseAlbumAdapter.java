/*
 * Binds related-album cards, each with a title and a poster, and colors the title gold when the
 * item's sort equals the sort passed to the constructor. The poster width and its 16:9 height are
 * computed on the first bind from the screen width. They are cached in two fields and reused for
 * the life of the adapter. Each convert call writes that size into the recycled poster's layout
 * params and only then starts the image load.
 */
package com.jaltetra.kby.edu.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jaltetra.kby.R;
import com.jaltetra.kby.beans.edu.CourseDetailAlbumCourseBean;
import com.jaltetra.kby.util.GlideUtil;

import app.dimen.DensityUtil;

import java.util.List;

/**
 * Describe:相关专辑
 *
 */
public class EduCourseAlbumAdapter extends BaseQuickAdapter<CourseDetailAlbumCourseBean.ItemListBean, BaseViewHolder> {

    /**
     * Cached poster width in pixels. A value of 0 means it has not been computed yet, so
     * getImageWidth fills it on first use.
     */
    private int imageWidth;

    private int imageHeight;

    private Context context;

    /**
     * Sort value of the album being viewed. A row whose sort matches it gets the gold title.
     */
    private String currentSort;// 当前sort

    public EduCourseAlbumAdapter(Context context, List<CourseDetailAlbumCourseBean.ItemListBean> data, String currentSort) {
        super(R.layout.item_edu_course_recommends, data);
        this.context = context;
        this.currentSort = currentSort;
    }

    /**
     * 获取图片宽高（16:9）
     */
    private int getImageWidth() {
        if (imageWidth == 0) {
            // The width is (screen width minus 19dp) divided by 2.5, truncated to int. For
            // example, a 1080px screen where 19dp converts to 57px gives (1080 - 57) / 2.5 =
            // 409.2, which becomes 409.
            imageWidth = (int) ((DensityUtil.getScreenWidth(context) - DensityUtil.dip2px(context, 19f)) / 2.5);
        }
        return imageWidth;
    }

    public int getImageHeight() {
        // getImageHeight is public and can be called before any bind. Making sure the width exists
        // first stops the height from being computed from a width of 0.
        if (imageWidth == 0) {
            imageWidth = getImageWidth();
        }
        if (imageHeight == 0) {
            // The multiply runs before the integer division, so 409 * 9 / 16 = 230, within a pixel
            // of a true 16:9 height.
            imageHeight = imageWidth * 9 / 16;
        }
        return imageHeight;
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, CourseDetailAlbumCourseBean.ItemListBean itemBean) {
        TextView recommendTitle = holder.getView(R.id.recommendsTitle); // 标题
        recommendTitle.setText(itemBean.title);
        // TextUtils.equals counts two nulls as equal, so an item with no sort is highlighted when
        // currentSort is also null.
        if (TextUtils.equals(itemBean.sort, currentSort)) {
            recommendTitle.setTextColor(ContextCompat.getColor(context, R.color.gold_ad8534));
        } else {
            recommendTitle.setTextColor(ContextCompat.getColor(context, R.color.black_3));
        }

        ImageView recommendsPoster = holder.getView(R.id.recommendsPoster); // 海报
        // The cast requires the poster's parent to be a RelativeLayout. The size is written on
        // every bind because a recycled view keeps whatever params it last had.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) recommendsPoster.getLayoutParams(); // 海报大小
        layoutParams.width = getImageWidth();
        layoutParams.height = getImageHeight();
        recommendsPoster.setLayoutParams(layoutParams);
        GlideUtil.loadImage(itemBean.imgUrl, recommendsPoster, R.drawable.zhanwei);
    }
}
