package com.jaltetra.kby.record.screen;

import com.jaltetra.kby.record.RecordLoadingDialog;

import download.DownloadCallback;
import app.dimen.ToastUtil;

/**
 * Download callback for the PDF; it updates the activity's progress bar and tells it when the
 * download ends.
 */
class ScreenRecordActivity$PdfDownloadListener implements DownloadCallback {
    public final ScreenRecordActivity activity;
    public final RecordLoadingDialog dialog;

    public ScreenRecordActivity$PdfDownloadListener(ScreenRecordActivity activity, RecordLoadingDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess() {
        // The dialog is dismissed before the flag is set and the finish hook is called, so that
        // hook sees the dialog already gone.
        this.dialog.dismissDialog();
        ScreenRecordActivity.setPdfDownloaded(this.activity, true);
        // Forces the bar to full on success, because the last progress callback may not have
        // reached the maximum.
        ScreenRecordActivity.getBinding(this.activity).progressBar
                .setProgress(ScreenRecordActivity.getBinding(this.activity).progressBar.getMax());
        ScreenRecordActivity.getBinding(this.activity).tvProgress.setText("100%");
        ScreenRecordActivity.onPdfDownloadFinished(this.activity);
    }

    @Override
    public void onProgress(int progress) {
        ScreenRecordActivity.getBinding(this.activity).progressBar.setProgress(progress);
        ScreenRecordActivity.getBinding(this.activity).tvProgress.setText(progress + "%");
    }

    @Override
    public void onFailure() {
        ToastUtil.showShortToastText(ScreenRecordActivity.getActivityContext(this.activity), "PDF文件下载失败");
        this.dialog.dismissDialog();
        ScreenRecordActivity.setPdfDownloaded(this.activity, false);
        ScreenRecordActivity.onPdfDownloadFinished(this.activity);
    }

    @Override
    public void onStart(int value) {
    }
}
