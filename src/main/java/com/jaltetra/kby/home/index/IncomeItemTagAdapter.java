/*
 * Binds the product tags inside one home card, drawing the first redCount tags red and the rest
 * golden. The position used for the cut-off comes from the holder rather than from the tag text.
 */
package com.jaltetra.kby.home.index;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jaltetra.kby.R;

import java.util.List;

/**
 * @Desc : RecyclerView：首页-特色推荐列表标签
 */
public class IncomeItemTagAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * A value of 0 or less makes every tag golden, and a value at or above the list size makes
     * every tag red.
     */
    private int redCount;//标签显示红色的数量，其余展示金色

    /**
     * HomeIndexAdapter builds a new instance on every bind, so redCount is fixed for this
     * adapter's lifetime.
     */
    public IncomeItemTagAdapter(List<String> list, int redCount) {
        super(R.layout.item_index_income_tag, list);
        this.redCount = redCount;
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, String item) {
        TextView tvTag = holder.getView(R.id.tvDiscount);
        tvTag.setText(item);

        // The holder's own position, less any header rows, so a duplicate tag text keeps its own colour.
        int currentPosition = holder.getLayoutPosition() - getHeaderLayoutCount();
        // With redCount 2, tags at positions 0 and 1 are red and tags from position 2 on are
        // golden.
        if (currentPosition < redCount) {
            tvTag.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.red_tff525e));
            tvTag.setTextColor(ContextCompat.getColor(getContext(), R.color.red_ff525e));
        } else {
            tvTag.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.golden_tb8830b));
            tvTag.setTextColor(ContextCompat.getColor(getContext(), R.color.golden_b8830b));
        }
    }
}
