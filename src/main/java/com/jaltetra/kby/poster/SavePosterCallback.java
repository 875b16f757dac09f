/*
 * Saves the activity's saveContentLayout as an image in the gallery once storage permission is
 * granted, showing a loading view meanwhile; a denial does nothing.
 */
package com.jaltetra.kby.poster;

import com.jaltetra.kby.util.ImageUtils;

import com.valdenix.baselibrary.utils.permission.PermissionCallback;

class SavePosterCallback implements PermissionCallback {

    private final PosterProductActivity activity;

    public SavePosterCallback(PosterProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        PosterProductActivity.getBinding(activity).pageStateView.startTranLoadView();
        // Errors are only printed, so the loading view below is always stopped.
        try {
            ImageUtils.saveImage(PosterProductActivity.getActivityContext(activity), ImageUtils.captureView(PosterProductActivity.getBinding(activity).rlSaveBitmap), false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        PosterProductActivity.getBinding(activity).pageStateView.stopLoadView();
    }

    @Override
    public void onDenied() {

    }
}
