/*
 * Holds the banner page view cast to ImageView, so the layout each adapter inflates for a page
 * must itself be an ImageView.
 */
package com.jaltetra.kby.views.banner.holder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * banner的普通图片ViewHolder
 */
public class BannerImageHolder extends RecyclerView.ViewHolder {
    public ImageView imageView;

    public BannerImageHolder(@NonNull View view) {
        super(view);
        this.imageView = (ImageView) view;
    }
}
