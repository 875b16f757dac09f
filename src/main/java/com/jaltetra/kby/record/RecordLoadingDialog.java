package com.jaltetra.kby.record;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

import com.valdenix.baselibrary.views.dialog.base.BaseDialog;

/**
 * Spinner shown while a file of the recording screen loads; it can't be cancelled by the user.
 */
public class RecordLoadingDialog extends BaseDialog<RecordLoadingDialog> {

    public RecordLoadingDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        return new ProgressBar(context);
    }

    @Override
    public void setUiBeforeShow() {
    }

    public void dismissDialog() {
        if (isShowing()) {
            dismiss();
        }
    }
}
