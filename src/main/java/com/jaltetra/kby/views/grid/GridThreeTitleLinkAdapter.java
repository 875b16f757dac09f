/*
 * Binds each child entry to one image cell in the strip shown by GridThreeTitleLink, sizing the
 * cells so three fit across the screen. The cell width and height are computed on first use and
 * cached for the adapter's lifetime.
 */
package com.jaltetra.kby.views.grid;

import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jaltetra.kby.R;
import com.jaltetra.kby.beans.home.ContentBean;
import com.jaltetra.kby.util.GlideUtil;

import app.dimen.DensityUtil;

import java.util.List;

public class GridThreeTitleLinkAdapter extends BaseQuickAdapter<ContentBean.ChildrenBean, BaseViewHolder> {
    /**
     * Corner radius passed to every image load.
     */
    public int defaultRadius;
    private int imageHigh;
    private int imageWidth;

    public GridThreeTitleLinkAdapter(@Nullable List<ContentBean.ChildrenBean> data, int defaultRadius) {
        super(R.layout.item_three_title_link, data);
        this.defaultRadius = defaultRadius;
    }

    private int getImageHigh() {
        // Height is 79% of the width, truncated: a width of 320 gives (int) 252.8 = 252. Calling
        // getImageWidth first fills the width field as a side effect.
        if (imageHigh != 0) return imageHigh;
        if (imageWidth == 0) getImageWidth();
        return this.imageHigh = (int) (imageWidth * 0.79f);
    }

    private int getImageWidth() {
        // The screen width less 40 dp, split three ways: on a 1080 px screen at density 3 that is
        // (1080 - 120) / 3 = 320 px.
        if (imageWidth != 0) return imageWidth;
        return imageWidth =
                (DensityUtil.screenWidth(getContext()) - DensityUtil.dpToPx(getContext(), 40.0F)) / 3;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, ContentBean.ChildrenBean item) {


        ImageView imageView = helper.findView(R.id.ivThreeTitleLinkItem);

        // The cast requires the image's parent in the item layout to be a FrameLayout.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) imageView.getLayoutParams();
        layoutParams.width = getImageWidth();
        layoutParams.height = getImageHigh();
        imageView.setLayoutParams(layoutParams);

        // Loads the first model's btnImg, with a placeholder drawable shown until it arrives.
        GlideUtil.loadImageWithCornerRadius(item.model.get(0).attr.btnImg, imageView, R.drawable.zhanwei, defaultRadius
        );
    }

}
