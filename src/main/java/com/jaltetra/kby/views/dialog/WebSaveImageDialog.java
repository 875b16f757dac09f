/*
 * Shows a bottom sheet with a save-image button and a cancel button; the save action comes
 * entirely from the listener the caller supplies.
 */
package com.jaltetra.kby.views.dialog;

import android.content.Context;
import android.view.View;

import com.jaltetra.kby.R;
import com.valdenix.baselibrary.views.dialog.base.BottomBaseDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

/**
 * h5页面 保存图片
 */
public class WebSaveImageDialog extends BottomBaseDialog<WebSaveImageDialog> {
    private View buttonDialogSaveImage;
    /**
     * Must be set before setUiBeforeShow runs, since it is installed directly as the button's
     * listener; set later, or left null, the save button does nothing.
     */
    public View.OnClickListener onClickSaveListener;
    private View buttonDialogCancel;

    public WebSaveImageDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        View view = View.inflate(context, R.layout.dialog_web_save_image, null);
        buttonDialogSaveImage = view.findViewById(R.id.buttonDialogSaveImage);
        buttonDialogCancel = view.findViewById(R.id.buttonDialogCancel);
        return view;
    }

    public void setOnSaveClickListener(View.OnClickListener onClickListener){
        this.onClickSaveListener = onClickListener;
    }

    @Override
    public void setUiBeforeShow() {
        // The save button does not dismiss the dialog itself; closing is up to the supplied
        // listener.
        buttonDialogSaveImage.setOnClickListener(onClickSaveListener);
        buttonDialogCancel.setOnClickListener(v -> {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

}
