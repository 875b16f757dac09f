/*
 * Saves the poster once write-storage permission is granted. It captures posterLayout again at
 * that moment, instead of reusing the displayed snapshot, and writes it as a JPG through
 * PublicStorageUtil. Failures are only printed, and a denial does nothing.
 */
package com.jaltetra.kby.poster;

import com.jaltetra.kby.util.ImageUtils;
import com.jaltetra.kby.util.part.PublicStorageUtil;

import com.valdenix.baselibrary.utils.permission.PermissionCallback;

class SavePermissionCallback implements PermissionCallback {

    public final ShareClickListener listener;

    public SavePermissionCallback(ShareClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess() {
        try {
            EduSharePostersActivity activity = listener.observer.activity;
            PublicStorageUtil.saveBitmapAsJpg(activity.getApplicationContext(),
                    ImageUtils.captureView(EduSharePostersActivity.getBinding(activity).posterLayout), null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDenied() {

    }
}
