/*
 * Shows a non-cancelable choice dialog from dialog_auth_profession with four tappable views, each
 * tied to one ProfessionClickListener method. onCreateView inflates the layout, keeps the views,
 * and labels the add entry with the add_company_title string formatted with the app name.
 * setUiBeforeShow attaches handlers that call the listener when one is set, dismiss the dialog,
 * and report the click to SensorsDataAutoTrackHelper, in that order.
 */
package com.jaltetra.kby.views.dialog.auth;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.valdenix.baselibrary.utils.AppUtils;
import com.jaltetra.kby.R;
import com.valdenix.baselibrary.views.dialog.base.BaseDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import app.dimen.TextFormatUtil;

public class ProfessionAuthDialog extends BaseDialog<ProfessionAuthDialog> {

    /**
     * Only tvAddValdeNix needs to be a TextView, since it alone gets text set in code.
     */
    private View tvHasProfession;
    private TextView tvAddValdeNix;
    private View tvSetting;
    private View tvNotProfession;

    /**
     * This is optional; with no listener, each choice just dismisses.
     */
    private ProfessionClickListener professionClickListener;

    public ProfessionAuthDialog setClickListener(ProfessionClickListener professionClickListener) {
        this.professionClickListener = professionClickListener;
        return this;
    }


    public ProfessionAuthDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        dismissAnim(null);
        // Back presses and outside taps are disabled, so the dialog stays until a choice is tapped
        // or dismiss is called.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        View inflate = View.inflate(context, R.layout.dialog_auth_profession, null);
        tvHasProfession = inflate.findViewById(R.id.tvHasProfession);
        tvAddValdeNix = inflate.findViewById(R.id.tvAddValdeNix);
        String addCompanyTitle = context.getString(R.string.add_company_title);
        // If the layout lacked tvAddValdeNix, findViewById would return null and this setText call
        // would throw.
        tvAddValdeNix.setText(TextFormatUtil.formatString(addCompanyTitle, AppUtils.getAppName(context)));
        tvSetting = inflate.findViewById(R.id.tvSetting);
        tvNotProfession = inflate.findViewById(R.id.tvNotProfession);
        return inflate;
    }

    /**
     * The null checks cover views that onCreateView has not assigned yet.
     */
    @Override
    public void setUiBeforeShow() {
        if (tvHasProfession != null) {
            tvHasProfession.setOnClickListener(view -> {
                if (professionClickListener != null) {
                    // Calling the listener before dismiss lets it run while the dialog is still
                    // showing.
                    professionClickListener.btnHasProfession();
                }
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
        }
        if (tvAddValdeNix != null) {
            tvAddValdeNix.setOnClickListener(view -> {
                if (professionClickListener != null) {
                    professionClickListener.btnAddValdeNix();
                }
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
        }
        if (tvSetting != null) {
            tvSetting.setOnClickListener(view -> {
                if (professionClickListener != null) {
                    professionClickListener.btnSetting();
                }
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
        }
        if (tvNotProfession != null) {
            tvNotProfession.setOnClickListener(view -> {
                if (professionClickListener != null) {
                    professionClickListener.btnNoProfession();
                }
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
        }
    }

    public interface ProfessionClickListener {
        void btnHasProfession();

        void btnAddValdeNix();

        void btnSetting();

        void btnNoProfession();
    }
}
