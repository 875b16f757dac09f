/*
 * Shows a non-cancelable dialog from dialog_auth_ing with a settings button and a cancel button.
 * onCreateView inflates the layout and stores the two buttons. setUiBeforeShow then attaches
 * handlers that call the matching AuthIngClickListener method, dismiss the dialog, and report the
 * click to SensorsDataAutoTrackHelper.
 */
package com.jaltetra.kby.views.dialog.auth;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.jaltetra.kby.R;
import com.valdenix.baselibrary.views.dialog.base.BaseDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class AuthIngDialog extends BaseDialog<AuthIngDialog> {

    private TextView textViewMessage;
    private View buttonNO;
    private View buttonSetting;

    private AuthIngClickListener authIngClickListener;

    public AuthIngDialog setClickListener(AuthIngClickListener authIngClickListener) {
        this.authIngClickListener = authIngClickListener;
        return this;
    }

    public AuthIngDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        dismissAnim(null);
        // Back presses and outside taps are disabled, so the dialog closes through its buttons.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        View inflate = View.inflate(context, R.layout.dialog_auth_ing, null);
        buttonNO = inflate.findViewById(R.id.buttonNO);
        buttonSetting = inflate.findViewById(R.id.buttonSetting);
        return inflate;
    }

    /**
     * Each view is checked for null because it is assigned only in onCreateView.
     */
    @Override
    public void setUiBeforeShow() {
        if (buttonSetting != null) {
            buttonSetting.setOnClickListener(view -> {
                // The listener is optional; without one, the button only dismisses.
                if (authIngClickListener != null) {
                    authIngClickListener.btnSettingClick();
                }
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
        }
        if (buttonNO != null) {
            buttonNO.setOnClickListener(view -> {
                if (authIngClickListener != null) {
                    authIngClickListener.btnCancelClick();
                }
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
        }
    }

    public interface AuthIngClickListener {
        void btnSettingClick();

        void btnCancelClick();
    }
}
