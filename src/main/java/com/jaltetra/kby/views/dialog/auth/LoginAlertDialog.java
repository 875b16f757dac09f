/*
 * Shows a non-cancelable two-button alert from dialog_login_alert whose title, message and button
 * labels can be replaced through chained setters. The setters only store strings, and onCreateView
 * copies the non-empty ones into the inflated views, so they must be set before the view is built.
 * setUiBeforeShow wires the buttons: cancel dismisses, while OK calls goLogin and then dismisses,
 * and both report the click to SensorsDataAutoTrackHelper.
 */
package com.jaltetra.kby.views.dialog.auth;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.jaltetra.kby.R;
import com.valdenix.baselibrary.views.dialog.base.BaseDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class LoginAlertDialog extends BaseDialog<LoginAlertDialog> {

    private TextView textViewTitle;
    private TextView textViewMessage;
    private TextView buttonNO;
    private TextView buttonOK;

    private String textTitle;
    private String textMessage;
    private String textNo;
    private String textOk;

    /**
     * This may stay null, and OK then only dismisses.
     */
    private GoLoginClickListener loginClickListener;

    public LoginAlertDialog setClickListener(GoLoginClickListener loginClickListener) {
        this.loginClickListener = loginClickListener;
        return this;
    }

    public LoginAlertDialog setTextBtnNo(String textNo) {
        this.textNo = textNo;
        return this;
    }

    public LoginAlertDialog setTextBtnOk(String textOk) {
        this.textOk = textOk;
        return this;
    }

    public LoginAlertDialog setTextViewMessage(String textMessage) {
        this.textMessage = textMessage;
        return this;
    }

    public LoginAlertDialog setTextViewTitle(String textTitle) {
        this.textTitle = textTitle;
        return this;
    }

    public LoginAlertDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        dismissAnim(null);
        // Back presses and outside taps are turned off, so the buttons are what close the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        View inflate = View.inflate(context, R.layout.dialog_login_alert, null);
        textViewTitle = inflate.findViewById(R.id.textViewTitle);
        textViewMessage = inflate.findViewById(R.id.textViewMessage);
        buttonNO = inflate.findViewById(R.id.buttonNO);
        buttonOK = inflate.findViewById(R.id.buttonOK);
        // TextUtils.isEmpty covers both null and "", so any unset value keeps what the layout
        // provides.
        if (!TextUtils.isEmpty(textTitle)) {
            textViewTitle.setText(textTitle);
        }
        if (!TextUtils.isEmpty(textMessage)) {
            textViewMessage.setText(textMessage);
            // The message view is made visible only when a message was given; otherwise its
            // visibility stays as inflated.
            textViewMessage.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(textNo)) {
            buttonNO.setText(textNo);
        }
        if (!TextUtils.isEmpty(textOk)) {
            buttonOK.setText(textOk);
        }
        return inflate;
    }

    /**
     * The views are null-checked because they are assigned only in onCreateView.
     */
    @Override
    public void setUiBeforeShow() {
        if (buttonNO != null) {
            buttonNO.setOnClickListener(view -> {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
        }
        if (buttonOK != null) {
            buttonOK.setOnClickListener(view -> {
                // The callback runs before dismiss, so it sees the dialog still showing.
                if (loginClickListener != null) {
                    loginClickListener.goLogin();
                }
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
        }
    }

    public interface GoLoginClickListener {
        void goLogin();
    }
}
