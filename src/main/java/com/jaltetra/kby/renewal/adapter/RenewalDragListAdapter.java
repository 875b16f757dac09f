/*
 * Binds a list of MenuBean tabs to rows of the item_drag_common layout, one row per bean, and
 * shows each bean's tabName in the tvOrderTabName text view; each row's drag icon view is also
 * looked up.
 */
package com.jaltetra.kby.renewal.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jaltetra.kby.R;
import com.jaltetra.kby.beans.order.MenuBean;

import com.chad.library.adapter.base.module.DraggableModule;

import java.util.List;

public class RenewalDragListAdapter extends BaseQuickAdapter<MenuBean, BaseViewHolder> implements DraggableModule {


    public RenewalDragListAdapter(List<MenuBean> tabs) {
        // The given list becomes the adapter's data, so the rows follow its order.
        super(R.layout.item_drag_common, tabs);

    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, MenuBean item) {
        TextView tvOrderTabName = helper.getView(R.id.tvOrderTabName);
        ImageView ivOrderDrag = helper.getView(R.id.ivOrderDrag);
        tvOrderTabName.setText(item.tabName);
    }
}
