/*
 * Builds a message dialog with a close icon and two buttons, configured through chained setters
 * that only store values. onCreateView inflates the layout and applies any non-empty stored text.
 * setUiBeforeShow then wires the clicks and relies on the binding assigned in onCreateView, so it
 * must run after it. Setter values only reach the view if set before onCreateView reads them.
 */
package com.jaltetra.kby.views.record;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jaltetra.kby.databinding.DialogRecordUploadHomeBinding;
import com.jaltetra.kby.views.BlockQuickClickListener;
import com.valdenix.baselibrary.views.dialog.base.CenterBaseDialog;
import com.valdenix.baselibrary.views.dialog.base.DialogScaleXYSet;

public class RecordUploadHomeDialog extends CenterBaseDialog<RecordUploadHomeDialog> {
    public View.OnClickListener onClickLeftListener;

    public View.OnClickListener onClickRightListener;

    private String textViewMessage;

    private String leftBtnText;

    private String rightBtnText;

    private DialogRecordUploadHomeBinding mViewBinding;


    public RecordUploadHomeDialog(Context context) {
        super(context);
    }

    /**
     * Either listener may be null; that button then only dismisses the dialog.
     */
    public RecordUploadHomeDialog setBtnClickListener(View.OnClickListener onClickLeftListener, View.OnClickListener onClickRightListener) {
        this.onClickLeftListener = onClickLeftListener;
        this.onClickRightListener = onClickRightListener;
        return this;
    }
    //左按钮文案
    public RecordUploadHomeDialog setLeftBtnText(String leftBtnText) {
        this.leftBtnText = leftBtnText;
        return this;
    }
    //右按钮文案
    public RecordUploadHomeDialog setRightBtnText(String rightBtnText) {
        this.rightBtnText = rightBtnText;
        return this;
    }
    //文案方法对应展示视图中的文案setTextViewMessage
    public RecordUploadHomeDialog setTextViewMessage(String textViewMessage) {
        this.textViewMessage = textViewMessage;
        return this;
    }

    @Override
    public void setUiBeforeShow() {
        // The close icon dismisses without calling either listener.
        mViewBinding.ivClose.setOnClickListener(new BlockQuickClickListener() {
            @Override
            public void onBlockQuickClick(@Nullable View view) {
                RecordUploadHomeDialog.this.dismiss();
            }
        });
        mViewBinding.buttonLeft.setOnClickListener(new BlockQuickClickListener() {
            @Override
            public void onBlockQuickClick(@Nullable View view) {
                // The caller's listener runs before dismiss, and the dialog is dismissed whether
                // or not a listener was set.
                if (onClickLeftListener != null) {
                    onClickLeftListener.onClick(view);
                }
                RecordUploadHomeDialog.this.dismiss();
            }
        });

        mViewBinding.buttonRight.setOnClickListener(new BlockQuickClickListener() {
            @Override
            public void onBlockQuickClick(@Nullable View view) {
                if (onClickRightListener != null) {
                    onClickRightListener.onClick(view);
                }
                RecordUploadHomeDialog.this.dismiss();
            }
        });
    }

    @NonNull
    @Override
    public View onCreateView() {
        showAnim(new DialogScaleXYSet());
        // Cancelable, so a back press can close it, but taps outside the dialog are ignored.
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(false);
        mViewBinding = DialogRecordUploadHomeBinding.inflate(LayoutInflater.from(context));
        // TextUtils.isEmpty is true for both null and "", so text that was never set leaves the
        // layout's own default in place; the same holds for both buttons below.
        if (!TextUtils.isEmpty(textViewMessage)) {
            mViewBinding.textViewMessage.setText(textViewMessage);
        }

        if (!TextUtils.isEmpty(leftBtnText)) {
            mViewBinding.buttonLeft.setText(leftBtnText);
        }

        if (!TextUtils.isEmpty(rightBtnText)) {
            mViewBinding.buttonRight.setText(rightBtnText);
        }
        return mViewBinding.getRoot();
    }
}
