package com.jaltetra.kby.record.screen;

import com.jaltetra.kby.views.record.RecordWhiteConfirmDialog;

/**
 * Both buttons are deliberately no-ops; the dialog closes without any action in the activity.
 */
class ScreenRecordActivity$ConfirmDialogListener implements RecordWhiteConfirmDialog.BtnClickListener {
    public final ScreenRecordActivity activity;

    public ScreenRecordActivity$ConfirmDialogListener(ScreenRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void btnOKClick() {
    }

    @Override
    public void btnCancelClick() {
    }
}
