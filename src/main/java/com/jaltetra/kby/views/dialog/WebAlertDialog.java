/*
 * Shows a cancelable alert with a message and one OK button that only closes it; the message given
 * to the constructor is copied into the view when it is built.
 */
package com.jaltetra.kby.views.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.jaltetra.kby.R;
import com.valdenix.baselibrary.views.dialog.base.BaseDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

/**
 * h5页面 提示弹框
 */
public class WebAlertDialog extends BaseDialog<WebAlertDialog> {
    private TextView textViewMessage;
    private View buttonOK;
    private String textMessage;

    public WebAlertDialog(Context context, String textMessage) {
        super(context);
        this.textMessage = textMessage;
    }

    @Override
    public View onCreateView() {
        dismissAnim(null);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        View view = View.inflate(context, R.layout.dialog_web_alert, null);
        buttonOK = view.findViewById(R.id.buttonOK);
        textViewMessage = view.findViewById(R.id.textViewMessage);
        // A null or empty message keeps the layout's own text.
        if (!TextUtils.isEmpty(textMessage)) {
            textViewMessage.setText(textMessage);
        }
        return view;
    }

    @Override
    public void setUiBeforeShow() {
        // buttonOK is used without a null check, so the layout must contain it.
        buttonOK.setOnClickListener(v -> {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }
}
