/*
 * Saves the activity's saveContentLayout as an image in the gallery once storage permission is
 * granted, showing a loading view meanwhile; a denial does nothing.
 */
package com.jaltetra.kby.poster;

import com.jaltetra.kby.util.ImageUtils;

import app.callback.PermissionCallback;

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
            ImageUtils.saveToGallery(PosterProductActivity.getActivityContext(activity), ImageUtils.getViewBitmap(PosterProductActivity.getBinding(activity).saveContentLayout), false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        PosterProductActivity.getBinding(activity).pageStateView.stopLoadView();
    }

    @Override
    public void onDenied() {

    }
}
