/*
 * A bottom dialog that lists QR code entries vertically, with an extra cancel row appended to the
 * data. onCreateView builds the list and its adapter, and setUiBeforeShow then wires row taps. A
 * tapped row whose type is not "-1" goes to the PosterQrItemClick callback, and every tap
 * dismisses the dialog.
 */
package com.jaltetra.kby.views.poster;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltetra.kby.R;
import com.jaltetra.kby.beans.poster.PosterQrCodeBean;
import com.jaltetra.kby.poster.dapter.PosterQrListAdapter;
import com.valdenix.baselibrary.views.dialog.base.BottomBaseDialog;

import java.util.List;

/**
 * 二维码列表Dialog
 */
public class PosterQrCodeListDialog extends BottomBaseDialog<PosterQrCodeListDialog> {
    private RecyclerView rvPosterQrList;
    private PosterQrListAdapter posterQrListAdapter;
    private List<PosterQrCodeBean> datas;
    private PosterQrItemClick posterQrItemClick;

    public PosterQrCodeListDialog(Context context, List<PosterQrCodeBean> datas) {
        super(context);
        this.datas = datas;
        // Appends to the caller's own list, so that list must accept add, and building two dialogs
        // over one list leaves two cancel rows.
        this.datas.add(new PosterQrCodeBean("-1", "取消", "-1"));
    }

    @Override
    public View onCreateView() {
        dismissAnim(null);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        View inflate = View.inflate(context, R.layout.dialog_poster_qr_list, null);
        rvPosterQrList = inflate.findViewById(R.id.rvPosterQrList);
        rvPosterQrList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        posterQrListAdapter = new PosterQrListAdapter(datas, R.layout.item_poster_qr);
        rvPosterQrList.setAdapter(posterQrListAdapter);
        return inflate;
    }

    public void setPosterQrItemClick(PosterQrItemClick posterQrItemClick) {
        this.posterQrItemClick = posterQrItemClick;
    }

    @Override
    public void setUiBeforeShow() {
        // The adapter exists only after onCreateView, so the listener is attached only once the
        // view has been built.
        if (posterQrListAdapter != null) {
            posterQrListAdapter.setOnItemClickListener((adapter, view, position) -> {
                // A row typed "-1" closes the dialog without a callback.
                if (!TextUtils.equals(datas.get(position).type, "-1")) {
                    if (posterQrItemClick != null) {
                        posterQrItemClick.onQrItemClick(datas.get(position));
                    }
                }
                dismiss();
            });
        }
    }


    public interface PosterQrItemClick {
        void onQrItemClick(PosterQrCodeBean posterQrCodeBean);
    }
}
