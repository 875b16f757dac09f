/*
 * Shows a centered hint dialog with a scale-in animation and two buttons: the left one only closes
 * it, the right one closes it and then forwards the click to the listener given through
 * setBtnClickListener. Back press cancels it, but touches outside do not.
 */
package com.jaltetra.kby.views.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jaltetra.kby.databinding.DialogRecordHintBinding;
import com.jaltetra.kby.views.BlockQuickClickListener;
import com.valdenix.baselibrary.views.dialog.base.CenterBaseDialog;
import com.valdenix.baselibrary.views.dialog.base.DialogScaleXYSet;

public class RecordUploadHintDialog extends CenterBaseDialog<RecordUploadHintDialog> {

    public View.OnClickListener onClickCheckListener;
    private DialogRecordHintBinding mViewBinding;

    public RecordUploadHintDialog(Context context) {
        super(context);
    }

    @Override
    @NonNull
    public View onCreateView() {
        showAnim(new DialogScaleXYSet());
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        // The binding kept here is what setUiBeforeShow uses to reach both buttons.
        mViewBinding = DialogRecordHintBinding.inflate(LayoutInflater.from(context));
        return mViewBinding.getRoot();
    }

    public RecordUploadHintDialog setBtnClickListener(View.OnClickListener onClickListener){
        this.onClickCheckListener = onClickListener;
        return this;
    }

    @Override
    public void setUiBeforeShow() {
        mViewBinding.buttonLeft.setOnClickListener(new BlockQuickClickListener() {
            @Override
            public void onBlockQuickClick(@Nullable View v) {
                dismiss();
            }
        });
        mViewBinding.buttonRight.setOnClickListener(new BlockQuickClickListener() {
            @Override
            public void onBlockQuickClick(@Nullable View v) {
                // Dismissing first means the listener runs after the dialog has started closing; a
                // null listener makes this button act like the left one.
                dismiss();
                if (onClickCheckListener != null) {
                    onClickCheckListener.onClick(v);
                }
            }
        });
    }
}
