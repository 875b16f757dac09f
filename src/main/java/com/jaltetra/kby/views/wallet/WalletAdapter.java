/*
 * Binds each wallet entry to a grid cell showing its value and description, plus a status badge
 * that is an animated GIF when the entry was recently acquired, a static image when it will expire
 * soon, and hidden otherwise.
 */
package com.jaltetra.kby.views.wallet;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jaltetra.kby.R;
import com.jaltetra.kby.beans.home.WalletBean;

import java.util.List;

public class WalletAdapter extends BaseQuickAdapter<WalletBean, BaseViewHolder> {

    public WalletAdapter(List<WalletBean> list) {
        super(R.layout.item_wallet, list);
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, WalletBean bean) {
        baseViewHolder.setText(R.id.tvWalletNum, bean.filedValue);
        baseViewHolder.setText(R.id.rvWalletDesc, bean.fileDesc);
        ImageView iv = baseViewHolder.findView(R.id.ivItemStatus);
        // Clearing any earlier Glide request keeps a recycled cell from receiving an image started
        // for a different entry.
        Glide.with(iv.getContext()).clear(iv);
        // The bean stored as a tag lets the posted load check by identity that the cell still
        // shows this entry before it starts.
        iv.setTag(R.id.ivItemStatus, bean);
        if (bean.recentlyAcquired) {
            iv.post(() -> {
                if (iv.getTag(R.id.ivItemStatus) != bean) return;
                Glide.with(iv.getContext()).asGif()
                        .load(R.drawable.wallet_voucher_new)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true).into(iv);
            });
        }
        // Set at once, while the GIF load runs later from the post, so with both flags the GIF
        // load starts after this drawable is in place.
        if (bean.willExpireSoon) iv.setImageDrawable(ContextCompat.getDrawable(getContext(),
                R.drawable.wallet_voucher_end));
        if (bean.recentlyAcquired || bean.willExpireSoon) {
            iv.setVisibility(View.VISIBLE);
        } else {
            iv.setVisibility(View.GONE);
        }
    }
}
