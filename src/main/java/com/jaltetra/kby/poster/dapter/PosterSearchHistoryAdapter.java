/*
 * Shows saved search keywords, each with a delete button. A tap on the delete button passes that
 * row's keyword to a listener registered with setDeleteKeyListener. The last row hides its divider
 * line.
 */
package com.jaltetra.kby.poster.dapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jaltetra.kby.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class PosterSearchHistoryAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Optional listener. When it is unset, delete taps are only tracked.
     */
    private OnDeleteKeyListener deleteKeyListener;

    public PosterSearchHistoryAdapter(List<String> data) {
        super(R.layout.item_poster_search_history, data);
    }

    @SensorsDataInstrumented
    private void onDeleteClick(String item, View v) {
        // The listener is read into a local first, so the null check and the call use the same
        // reference.
        OnDeleteKeyListener listener = deleteKeyListener;
        if (listener != null) {
            listener.onDeleteKey(item);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, String item) {
        helper.setText(R.id.tvPosterSearchKey, item);
        // Binds the click to this row's keyword string, so duplicate keywords each report the same
        // text.
        helper.getView(R.id.ivDeleteKey).setOnClickListener(v -> onDeleteClick(item, v));

        // Only the final row, where position equals size minus one, hides viewLine.
        if (getData().size() - 1 == helper.getAdapterPosition()) {
            helper.getView(R.id.viewLine).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.viewLine).setVisibility(View.VISIBLE);
        }
    }

    public void setDeleteKeyListener(OnDeleteKeyListener listener) {
        this.deleteKeyListener = listener;
    }

    public interface OnDeleteKeyListener {
        void onDeleteKey(String key);
    }
}
