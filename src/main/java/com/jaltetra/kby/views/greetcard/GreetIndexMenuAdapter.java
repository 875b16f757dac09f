/*
 * Adapter for the greeting-card index menu: each entry inflates item_greet_index_menu and shows
 * only its name field in tvMenuName, and taps go through the listener that PopGreetIndex registers
 * on it.
 */
package com.jaltetra.kby.views.greetcard;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jaltetra.kby.R;
import com.jaltetra.kby.beans.greetcard.GreetMenuResult;

import java.util.List;

public class GreetIndexMenuAdapter extends BaseQuickAdapter<GreetMenuResult.DatasBean, BaseViewHolder> {

    public GreetIndexMenuAdapter(List<GreetMenuResult.DatasBean> dataList) {
        super(R.layout.item_greet_index_menu, dataList);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, GreetMenuResult.DatasBean info) {
        holder.setText(R.id.tvMenuName, info.name);
    }
}
