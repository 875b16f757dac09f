/*
 * Shows a list of MenuBean tabs, one row per bean built from the item_drag_common layout, where
 * convert fills each row's tvOrderTabName with the bean's tabName; BaseQuickAdapter keeps the list
 * handed to the constructor.
 */
package com.jaltetra.kby.order.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jaltetra.kby.R;
import com.jaltetra.kby.beans.order.MenuBean;

import com.chad.library.adapter.base.module.DraggableModule;

import java.util.List;

public class OrderDragListAdapter extends BaseQuickAdapter<MenuBean, BaseViewHolder> implements DraggableModule {

    public OrderDragListAdapter(List<MenuBean> data) {
        super(R.layout.item_drag_common, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, MenuBean item) {
        TextView tvName = helper.getView(R.id.tvOrderTabName);
        ImageView toDrag = helper.getView(R.id.ivOrderDrag);
        tvName.setText(item.tabName);
    }

}
