/*
 * A two-button confirmation dialog configured through chained setters. The setters only store
 * strings. onCreateView inflates the layout and copies each non-empty string into its view, so
 * values set after the view is created are not shown. setUiBeforeShow attaches the click handlers:
 * each one notifies the optional listener, dismisses the dialog and records the click for
 * analytics.
 */
package com.jaltetra.kby.views.record;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.jaltetra.kby.R;
import com.valdenix.baselibrary.views.dialog.base.BaseDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class RecordCommonDialog extends BaseDialog<RecordCommonDialog> {
    /**
     * Optional. When it is null, the buttons just dismiss the dialog.
     */
    private RecordCommonClickListener recordCommonClickListener;

    private TextView textViewTitle;
    private TextView tvContent;
    private TextView hintDialog;
    private TextView buttonNO;
    private TextView buttonSetting;

    private String textTitle;
    private String textMessage;
    private String hintMessage;
    private String leftBtnStr;
    private String rightBtnStr;

    public RecordCommonDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        dismissAnim(null);
        // Back press and outside touches cannot cancel the dialog, so closing it is left to the
        // buttons.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        View inflate = View.inflate(context, R.layout.dialog_record_common, null);

        textViewTitle = inflate.findViewById(R.id.textViewTitle);
        tvContent = inflate.findViewById(R.id.tvContent);
        hintDialog = inflate.findViewById(R.id.hintDialog);
        buttonNO = inflate.findViewById(R.id.buttonNO);
        buttonSetting = inflate.findViewById(R.id.buttonSetting);

        // An empty title, message or button text leaves the text the layout defines in place.
        if (!TextUtils.isEmpty(textTitle)) {
            textViewTitle.setText(textTitle);
        }
        if (!TextUtils.isEmpty(textMessage)) {
            tvContent.setText(textMessage);
        }
        if (!TextUtils.isEmpty(leftBtnStr)) {
            buttonNO.setText(leftBtnStr);
        }
        if (!TextUtils.isEmpty(rightBtnStr)) {
            buttonSetting.setText(rightBtnStr);
        }
        // Unlike the other texts, a missing hint removes its view from the layout altogether.
        if (!TextUtils.isEmpty(hintMessage)) {
            hintDialog.setText(hintMessage);
        } else {
            hintDialog.setVisibility(View.GONE);
        }
        return inflate;
    }

    /**
     * Each setter returns this, so calls can be chained before the dialog is shown.
     */
    public RecordCommonDialog setClickListener(RecordCommonClickListener recordCommonClickListener) {
        this.recordCommonClickListener = recordCommonClickListener;
        return this;
    }

    public RecordCommonDialog setHint(String hint) {
        this.hintMessage = hint;
        return this;
    }

    public RecordCommonDialog setLeftBtn(String leftBtnText) {
        this.leftBtnStr = leftBtnText;
        return this;
    }

    public RecordCommonDialog setMessage(String message) {
        this.textMessage = message;
        return this;
    }

    public RecordCommonDialog setRightBtn(String rightBtnText) {
        this.rightBtnStr = rightBtnText;
        return this;
    }

    public RecordCommonDialog setTitle(String title) {
        this.textTitle = title;
        return this;
    }

    @Override
    public void setUiBeforeShow() {

        // The null checks skip wiring a button whose view has not been inflated yet.
        if (buttonSetting != null) {
            buttonSetting.setOnClickListener(v -> {
                if (recordCommonClickListener != null) {
                    // The listener is called before dismiss(), and the click is tracked last.
                    recordCommonClickListener.btnConfirmClick();
                }
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
        if (buttonNO != null) {
            // buttonNO reports btnCancelClick, while buttonSetting reports btnConfirmClick.
            buttonNO.setOnClickListener(v -> {
                if (recordCommonClickListener != null) {
                    recordCommonClickListener.btnCancelClick();
                }
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
    }

    /**
     * Callbacks for the two buttons. The dialog dismisses itself after either one.
     */
    public interface RecordCommonClickListener {
        void btnCancelClick();
        void btnConfirmClick();
    }
}
