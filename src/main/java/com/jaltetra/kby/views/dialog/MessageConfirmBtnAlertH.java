/*
 * Shows a confirm dialog with an optional title, a message, and Cancel and OK buttons, configured
 * through chained setters before showing. onCreateView copies the stored title and message into
 * the views, so setters called after the view is built do not change what is shown;
 * setUiBeforeShow wires both buttons to call the listener and then dismiss.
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
 * 确定和取消按钮的提示弹框
 */
public class MessageConfirmBtnAlertH extends BaseDialog {

    /**
     * Declared as TextView, so the layout's buttonCancel and buttonOK must be TextViews or
     * subclasses of it.
     */
    private TextView textViewTitle, textViewMessage, buttonCancel, buttonOK;
    private BtnClickListener btnClickListener;
    private String message;
    private String titleStr;

    public MessageConfirmBtnAlertH(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        dismissAnim(null);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        View view = View.inflate(context, R.layout.dialog_message_btn_alert, null);
        textViewTitle = view.findViewById(R.id.textViewTitle);
        textViewMessage = view.findViewById(R.id.textViewMessage);
        buttonCancel = view.findViewById(R.id.buttonCancel);
        buttonOK = view.findViewById(R.id.buttonOK);
        if (!TextUtils.isEmpty(titleStr)) {
            textViewTitle.setText(titleStr);
        } else {
            // A null or empty title hides the title row entirely instead of leaving blank space.
            textViewTitle.setVisibility(View.GONE);
        }


        // A null or empty message leaves whatever text the layout provides.
        if (!TextUtils.isEmpty(message)) {
            textViewMessage.setText(message);
        }
        return view;
    }


    public MessageConfirmBtnAlertH setClickListener(BtnClickListener clickListener) {
        this.btnClickListener = clickListener;
        return this;
    }

    public MessageConfirmBtnAlertH setTextViewMessage(String message) {
        this.message = message;
        return this;
    }

    public MessageConfirmBtnAlertH setTextViewTitle(String title) {
        this.titleStr = title;
        return this;
    }

    @Override
    public void setUiBeforeShow() {
        if (buttonCancel != null) {
            // The listener runs before dismiss, so the dialog is still showing during the
            // callback; with no listener the button only closes it.
            buttonCancel.setOnClickListener(v -> {
                if (btnClickListener != null) {
                    btnClickListener.btnCancelClick();
                }
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }

        if (buttonOK != null) {
            // Same order as Cancel: callback, then dismiss, then tracking.
            buttonOK.setOnClickListener(v -> {
                if (btnClickListener != null) {
                    btnClickListener.btnOKClick();
                }
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
    }

    public interface BtnClickListener {
        void btnCancelClick();

        void btnOKClick();
    }
}
