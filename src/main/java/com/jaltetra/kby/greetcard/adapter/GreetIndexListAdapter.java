/*
 * Shows greeting-card posters in a grid or list of fixed-size cards. Each bind forces the caller's
 * pixel width and height onto the card and loads the bean's picture into the poster with a
 * placeholder.
 */
package com.jaltetra.kby.greetcard.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jaltetra.kby.R;
import com.jaltetra.kby.beans.greetcard.GreetItemBean;
import com.jaltetra.kby.util.GlideUtil;

import com.chad.library.adapter.base.module.LoadMoreModule;

import java.util.List;

public class GreetIndexListAdapter extends BaseQuickAdapter<GreetItemBean, BaseViewHolder> implements LoadMoreModule {

    private int itemWidth;
    private int itemHeight;
    private boolean selectable;

    /**
     * Width and height are in pixels and are applied to the whole card, not only the image.
     */
    public GreetIndexListAdapter(List<GreetItemBean> data, int itemWidth, int itemHeight) {
        super(R.layout.item_greet_common, data);
        this.itemHeight = itemHeight;
        this.itemWidth = itemWidth;
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, GreetItemBean bean) {

        CardView itemView = holder.getView(R.id.itemView);
        ImageView ivPoster = holder.getView(R.id.ivPoster);

        // The card's layout params can be cast to RecyclerView.LayoutParams only while the
        // CardView is the root view of item_greet_common.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        params.width = itemWidth;
        params.height = itemHeight;
        itemView.setLayoutParams(params);

        GlideUtil.loadImageWithPlaceholder(bean.pictureUrl, ivPoster, R.drawable.zhanwei);
    }

}
