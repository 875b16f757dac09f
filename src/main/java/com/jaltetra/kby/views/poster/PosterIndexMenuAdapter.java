/*
 * BaseQuickAdapter that inflates item_poster_index_menu for each poster menu entry and binds the
 * entry's name into its tvMenuName text view; tap handling comes from whoever sets the adapter's
 * item click listener.
 */
package com.jaltetra.kby.views.poster;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jaltetra.kby.R;
import com.jaltetra.kby.beans.poster.PosterMenuResult;

import java.util.List;

public class PosterIndexMenuAdapter extends BaseQuickAdapter<PosterMenuResult.DatasBean, BaseViewHolder> {

    public PosterIndexMenuAdapter(List<PosterMenuResult.DatasBean> data) {
        super(R.layout.item_poster_index_menu, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, PosterMenuResult.DatasBean item) {
        helper.setText(R.id.tvMenuName, item.name);
    }
}
