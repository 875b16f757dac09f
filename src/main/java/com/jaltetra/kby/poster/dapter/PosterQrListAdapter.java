/*
 * Lists QR code entries by name, using a row layout the caller chooses. The last row hides its
 * divider. Entries whose type is "-1" show their name in red.
 */
package com.jaltetra.kby.poster.dapter;

import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jaltetra.kby.R;
import com.jaltetra.kby.beans.poster.PosterQrCodeBean;

import java.util.List;

public class PosterQrListAdapter extends BaseQuickAdapter<PosterQrCodeBean, BaseViewHolder> {
    /**
     * layoutId must contain tvPosterQrName and grayLine, because convert looks both up.
     */
    public PosterQrListAdapter(List<PosterQrCodeBean> data, int layoutId) {
        super(layoutId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, PosterQrCodeBean item) {
        TextView qr_name_tv = helper.getView(R.id.tvPosterQrName);
        if (qr_name_tv.getTag(R.id.tvPosterQrName) == null) {
            qr_name_tv.setTag(R.id.tvPosterQrName, qr_name_tv.getTextColors());
        }
        View grayLine = helper.getView(R.id.grayLine);
        if (grayLine.getTag(R.id.grayLine) == null) {
            grayLine.setTag(R.id.grayLine, grayLine.getVisibility());
        }
        qr_name_tv.setText(item.name);
        // The divider is hidden only for the last adapter position. Other rows keep whatever
        // visibility the layout gives them.
        if (helper.getAdapterPosition() == getData().size() - 1) {
            grayLine.setVisibility(View.GONE);
        } else {
            grayLine.setVisibility((Integer) grayLine.getTag(R.id.grayLine));
        }
        if (TextUtils.equals(item.type, "-1")) {
            qr_name_tv.setTextColor(ContextCompat.getColor(getContext(), R.color.red_ff3333));
        } else {
            qr_name_tv.setTextColor((ColorStateList) qr_name_tv.getTag(R.id.tvPosterQrName));
        }
    }
}
