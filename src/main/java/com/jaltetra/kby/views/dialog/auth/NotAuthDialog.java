/*
 * Shows a non-cancelable choice dialog from dialog_auth_not with four tappable views, each mapped
 * to one AuthNotClickListener method. onCreateView inflates the layout, stores the views, and sets
 * the add entry's text from the add_company_title string and the app name. setUiBeforeShow gives
 * every stored view the same handler: notify the listener if one is set, dismiss, then report the
 * click to SensorsDataAutoTrackHelper.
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

public class NotAuthDialog extends BaseDialog<NotAuthDialog> {

    private TextView tvAddValdeNix;
    private TextView tvStartAuth;
    /**
     * These two are typed as View because only clicks are handled on them.
     */
    private View tvGoSetting;
    private View tvNotAuth;

    private AuthNotClickListener authNotClickListener;

    public NotAuthDialog setClickListener(AuthNotClickListener authNotClickListener) {
        this.authNotClickListener = authNotClickListener;
        return this;
    }

    public NotAuthDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        dismissAnim(null);
        setCancelable(false);
        // Back presses and outside taps don't close the dialog, so closing goes through one of the
        // four choices.
        setCanceledOnTouchOutside(false);
        View inflate = View.inflate(context, R.layout.dialog_auth_not, null);

        tvAddValdeNix = inflate.findViewById(R.id.tvAddValdeNix);
        String addCompanyTitle = context.getString(R.string.add_company_title);
        // TextFormatUtil.formatString receives the resource string and the name from
        // AppUtils.getAppName, and its result becomes the entry's label.
        tvAddValdeNix.setText(TextFormatUtil.formatString(addCompanyTitle, AppUtils.getAppName(context)));
        tvStartAuth = inflate.findViewById(R.id.tvStartAuth);
        tvGoSetting = inflate.findViewById(R.id.tvGoSetting);
        tvNotAuth = inflate.findViewById(R.id.tvNotAuth);
        return inflate;
    }

    /**
     * Every view is null-checked because it is set only in onCreateView.
     */
    @Override
    public void setUiBeforeShow() {
        if (tvAddValdeNix != null) {
            tvAddValdeNix.setOnClickListener(view -> {
                // The listener is optional; without it, each choice only dismisses.
                if (authNotClickListener != null) {
                    authNotClickListener.addValdeNix();
                }
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
        }

        if (tvStartAuth != null) {
            tvStartAuth.setOnClickListener(view -> {
                if (authNotClickListener != null) {
                    authNotClickListener.authStart();
                }
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
        }

        if (tvGoSetting != null) {
            tvGoSetting.setOnClickListener(view -> {
                if (authNotClickListener != null) {
                    authNotClickListener.goSetting();
                }
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
        }
        if (tvNotAuth != null) {
            tvNotAuth.setOnClickListener(view -> {
                if (authNotClickListener != null) {
                    // This is the listener method for the tvNotAuth view and shares its name with
                    // the field.
                    authNotClickListener.tvNotAuth();
                }
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
        }
    }

    public interface AuthNotClickListener {
        void addValdeNix();

        void authStart();

        void goSetting();

        void tvNotAuth();
    }
}
