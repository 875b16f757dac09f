/*
 * Shows a confirmation dialog with an optional title, a message and a cancel/OK pair, configured
 * by chained setters that store values until onCreateView applies them. setUiBeforeShow then
 * attaches click handlers to the binding created in onCreateView, so it must run after it. Button
 * presses are reported through BtnClickListener instead of raw views. Cancel always dismisses,
 * while OK dismisses only when isAutoDismiss is true.
 */
package com.jaltetra.kby.views.record;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;

import com.jaltetra.kby.databinding.DialogRecordWhiteConfirmBinding;
import com.jaltetra.kby.views.BlockQuickClickListener;
import com.valdenix.baselibrary.views.dialog.base.BaseDialog;

/**
 * 确认提示框（左右操作按钮）
 */
public class RecordWhiteConfirmDialog extends BaseDialog<RecordWhiteConfirmDialog> {
    private BtnClickListener btnClickListener;

    /**
     * Defaults to true; only the OK button consults it.
     */
    private boolean isAutoDismiss = true;
    private DialogRecordWhiteConfirmBinding mViewBinding;

    private String titleStr;
    private String message;
    private String leftBtnText;
    private String rightBtnText;

    /**
     * Set only by setRightAndHintLeft, and nothing here sets it back to false.
     */
    private boolean hintLeft;

    public RecordWhiteConfirmDialog(Context context) {
        super(context);
    }

    public RecordWhiteConfirmDialog setTextViewTitle(String title) {
        this.titleStr = title;
        return this;
    }

    public RecordWhiteConfirmDialog setTextViewMessage(String message) {
        this.message = message;
        return this;
    }

    //左按钮文案
    public RecordWhiteConfirmDialog setLeftBtnText(String leftBtnText) {
        this.leftBtnText = leftBtnText;
        return this;
    }
    //右按钮文案
    public RecordWhiteConfirmDialog setRightBtnText(String rightBtnText) {
        this.rightBtnText = rightBtnText;
        return this;
    }

    //右按钮文案并隐藏左按钮
    public RecordWhiteConfirmDialog setRightAndHintLeft(String rightBtnText) {
        this.rightBtnText = rightBtnText;
        this.hintLeft = true;
        return this;
    }
    //点击监听
    public RecordWhiteConfirmDialog setClickListener(BtnClickListener btnClickListener) {
        this.btnClickListener = btnClickListener;
        return this;
    }

    public RecordWhiteConfirmDialog setIsAutoDismiss(boolean isAutoDismiss) {
        this.isAutoDismiss = isAutoDismiss;
        return this;
    }

    @Override
    public View onCreateView() {
        dismissAnim(null);
        // Neither back press nor outside taps cancel it. With isAutoDismiss false, the dialog
        // stays up after OK until cancel is pressed or the caller dismisses it.
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);

        mViewBinding = DialogRecordWhiteConfirmBinding.inflate(LayoutInflater.from(context));

        // Unlike the message and button text, an empty or null title hides the title view instead
        // of keeping the layout default.
        if(!TextUtils.isEmpty(titleStr)){
            mViewBinding.textViewTitle.setText(titleStr);
        } else {
            mViewBinding.textViewTitle.setVisibility(View.GONE);
        }

        if(!TextUtils.isEmpty(message)){
            mViewBinding.textViewMessage.setText(message);
        }

        if(!TextUtils.isEmpty(leftBtnText)){
            mViewBinding.buttonCancel.setText(leftBtnText);
        }

        if(!TextUtils.isEmpty(rightBtnText)){
            mViewBinding.buttonOK.setText(rightBtnText);
        }

        // The divider beside the cancel button is hidden together with it, so OK is left alone in
        // the row.
        if (hintLeft) {
            mViewBinding.buttonCancel.setVisibility(View.GONE);
            mViewBinding.viewLineV.setVisibility(View.GONE);
        }

        return mViewBinding.getRoot();
    }

    @Override
    public void setUiBeforeShow() {
        // Cancel ignores isAutoDismiss; the listener, if any, is notified first, then the dialog
        // closes.
        mViewBinding.buttonCancel.setOnClickListener(new BlockQuickClickListener() {
            @Override
            public void onBlockQuickClick(@Nullable View view) {
                if (btnClickListener != null) {
                    btnClickListener.btnCancelClick();
                }
                RecordWhiteConfirmDialog.this.dismiss();
            }
        });

        mViewBinding.buttonOK.setOnClickListener(new BlockQuickClickListener() {
            @Override
            public void onBlockQuickClick(@Nullable View view) {
                if (btnClickListener != null) {
                    btnClickListener.btnOKClick();
                }
                // When false, the dialog is still showing after btnOKClick returns, so closing it
                // is left to the caller.
                if (isAutoDismiss) {
                    RecordWhiteConfirmDialog.this.dismiss();
                }
            }
        });
    }

    /**
     * Neither method receives the clicked view, and each is called before any dismissal happens.
     */
    public interface BtnClickListener {
        //取消/关闭按钮
        public void btnCancelClick();
        //确定按钮
        public void btnOKClick();
    }
}
