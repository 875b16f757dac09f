/*
 * Shows a list of keyword strings, inflating item_record_keyword for each row and writing the
 * string into its tvKeyword text view.
 */
package com.jaltetra.kby.record.screen;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jaltetra.kby.R;

import java.util.List;

public class SpeakKeyWorkAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public SpeakKeyWorkAdapter(@Nullable List<String> data) {
        super(R.layout.item_record_keyword, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, String item) {
        holder.setText(R.id.tvKeyword, item);
    }
}
