/*
 * Binds poster thumbnails into fixed-size cards, using sizes supplied by the caller. It can switch
 * into a selection mode that shows a checkmark overlay for each item. setSelectionMode flips the
 * flag and rebinds the list, and convert reads the flag for every row.
 */
package com.jaltetra.kby.poster.dapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jaltetra.kby.R;
import com.jaltetra.kby.beans.poster.PosterItemBean;
import com.jaltetra.kby.util.GlideUtil;

import com.chad.library.adapter.base.module.LoadMoreModule;

import java.util.List;

public class PosterIndexListAdapter extends BaseQuickAdapter<PosterItemBean, BaseViewHolder> implements LoadMoreModule {
    /**
     * Pixel sizes applied to every card on each bind, which overrides the size set in the layout.
     */
    private int itemWidth, itemHeight;
    /**
     * Drives the overlay in convert. While it is false, each row clears its item's isSelected flag
     * as that row is bound.
     */
    private boolean selectionMode;

    public PosterIndexListAdapter(List<PosterItemBean> data, int itemWidth, int itemHeight) {
        super(R.layout.item_poster_common, data);
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, PosterItemBean item) {
        CardView itemView = helper.getView(R.id.itemView);
        ImageView ivPoster = helper.getView(R.id.ivPoster);
        ImageView ivPosterEdit = helper.getView(R.id.ivPosterEdit);
        View viewBg = helper.getView(R.id.viewBg);
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        params.width = itemWidth;
        params.height = itemHeight;
        itemView.setLayoutParams(params);
        // The smaller pictureMin is preferred. picture is used only when pictureMin is null or
        // empty, and both loads show the zhanwei placeholder.
        if (TextUtils.isEmpty(item.pictureMin)) {
            GlideUtil.loadImageWithPlaceholder(item.picture,ivPoster,R.drawable.zhanwei);
        } else {
            GlideUtil.loadImageWithPlaceholder(item.pictureMin,ivPoster, R.drawable.zhanwei);
        }
        if (selectionMode) {
            ivPosterEdit.setVisibility(View.VISIBLE);
            viewBg.setVisibility(View.VISIBLE);
            if (item.isSelected) {
                ivPosterEdit.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.poster_select_icon));
            } else {
                ivPosterEdit.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.poster_unselect_icon));
            }
        } else {
            // Selection is also reset as each row is bound; setSelectionMode clears every item
            // when the mode is turned off.
            item.isSelected = false;
            ivPosterEdit.setVisibility(View.GONE);
            viewBg.setVisibility(View.GONE);
        }
    }

    public void setSelectionMode(boolean mode) {
        selectionMode = mode;
        if (!mode) {
            for (PosterItemBean bean : getData()) {
                bean.isSelected = false;
            }
        }
        // Rebinds every row so the overlay visibility and any reset take effect at once.
        notifyDataSetChanged();
    }
}
