/*
 * Shows a non-cancelable two-button alert whose title comes from the add_company_title string and
 * the app name, with an optional message and optional button labels. The chained setters only
 * store strings, and onCreateView reads them when it inflates dialog_add_valdenix_alert, so they
 * must be called before the view is built. setUiBeforeShow then wires the buttons: cancel
 * dismisses, while OK notifies the listener and then dismisses, and both report the click to
 * SensorsDataAutoTrackHelper.
 */
package com.jaltetra.kby.views.dialog.auth;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.valdenix.baselibrary.utils.AppUtils;
import com.jaltetra.kby.R;
import com.valdenix.baselibrary.views.dialog.base.BaseDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import app.dimen.TextFormatUtil;

public class AddValdeNixAlertDialog extends BaseDialog<AddValdeNixAlertDialog> {

    private TextView textViewTitle;
    private TextView textViewMessage;
    private TextView buttonNO;
    private TextView buttonOK;

    private String textTitle;
    private String textMessage;
    private String textNo;
    private String textOk;

    private AddValdeNixClickListener addValdeNixClickListener;

    public AddValdeNixAlertDialog setClickListener(AddValdeNixClickListener addValdeNixClickListener) {
        this.addValdeNixClickListener = addValdeNixClickListener;
        return this;
    }

    public AddValdeNixAlertDialog setTextBtnNo(String textNo) {
        this.textNo = textNo;
        return this;
    }

    public AddValdeNixAlertDialog setTextBtnOk(String textOk) {
        this.textOk = textOk;
        return this;
    }

    public AddValdeNixAlertDialog setTextViewMessage(String textMessage) {
        this.textMessage = textMessage;
        return this;
    }

    public AddValdeNixAlertDialog setTextViewTitle(String textTitle) {
        this.textTitle = textTitle;
        return this;
    }

    public AddValdeNixAlertDialog(Context context) {
        super(context);
    }

    /**
     * The view fields stay null until this runs, which is why setUiBeforeShow checks each view
     * before wiring it.
     */
    @Override
    public View onCreateView() {
        dismissAnim(null);
        // With both flags off, back presses and outside taps don't close the dialog, which leaves
        // closing to the buttons.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        View inflate = View.inflate(context, R.layout.dialog_add_valdenix_alert, null);
        textViewTitle = inflate.findViewById(R.id.textViewTitle);
        textViewMessage = inflate.findViewById(R.id.textViewMessage);
        buttonNO = inflate.findViewById(R.id.buttonNO);
        buttonOK = inflate.findViewById(R.id.buttonOK);
        textViewTitle.setText(TextFormatUtil.formatString(context.getString(R.string.add_company_title), AppUtils.getAppName(context)));
        // TextUtils.isEmpty is true for both null and "", so an unset message leaves the message
        // view as the layout defines it.
        if (!TextUtils.isEmpty(textMessage)) {
            textViewMessage.setText(textMessage);
            textViewMessage.setVisibility(View.VISIBLE);
        }

        // Unset or empty labels keep the button text from the layout.
        if (!TextUtils.isEmpty(textNo)) {
            buttonNO.setText(textNo);
        }
        if (!TextUtils.isEmpty(textOk)) {
            buttonOK.setText(textOk);
        }
        return inflate;
    }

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
                // A null listener is allowed, and OK then just dismisses. The callback runs before
                // dismiss, while the dialog is still showing.
                if (addValdeNixClickListener != null) {
                    addValdeNixClickListener.addValdeNixClick();
                }
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
        }
    }

    public interface AddValdeNixClickListener {
        void addValdeNixClick();
    }
}
