/*
 * Binds each discount entry's payment-term text and rate into one row of a two-column list. The
 * row holding the first item is shaded red and every other row white, with both colours set on
 * every bind.
 */
package com.jaltetra.kby.home.index;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jaltetra.kby.R;
import com.jaltetra.kby.beans.home.FeedDiscountResult;

import java.util.List;

/**
 * @Desc : 首页折扣费率列表
 */
public class DiscountRateAdapter extends BaseQuickAdapter<FeedDiscountResult.DatasBean, BaseViewHolder> {

    /**
     * The context parameter is not stored; the superclass receives only the row layout and the
     * list.
     */
    public DiscountRateAdapter(Context context, List<FeedDiscountResult.DatasBean> data) {
        super(R.layout.item_index_discount, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, FeedDiscountResult.DatasBean item) {
        TextView tvStage = holder.getView(R.id.tvDiscountText);
        TextView tvRate = holder.getView(R.id.tvDiscountRate);
        tvStage.setText(item.payYears);
        tvRate.setText(item.rate);
        // indexOf uses equals to look up where this item sits in the adapter's data, and only a
        // result of 0 selects the red header styling.
        if (getData().indexOf(item) == 0) {
            tvStage.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.red_fff2f2));
            tvStage.setTextColor(ContextCompat.getColor(getContext(), R.color.red_E6C1C1));
            tvRate.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.red_fff2f2));
            tvRate.setTextColor(ContextCompat.getColor(getContext(), R.color.red_E6C1C1));
        }else {
            tvStage.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
            tvStage.setTextColor(ContextCompat.getColor(getContext(), R.color.black_3));
            tvRate.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
            tvRate.setTextColor(ContextCompat.getColor(getContext(), R.color.black_3));
        }
    }

}
