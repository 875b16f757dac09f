/*
 * Receives the value from the 500 millisecond timer set in showPoster. It snapshots posterLayout
 * into the image view of whichever layout setupPosterViews made visible, using the same
 * empty-copyContent test. It then hooks the save button to ShareClickListener, so saving is only
 * possible once this snapshot exists.
 */
package com.jaltetra.kby.poster;

import android.text.TextUtils;

import com.jaltetra.kby.util.ImageUtils;

import io.reactivex.rxjava3.functions.Consumer;

class ShowPosterObserver implements Consumer<Long> {
    public final EduSharePostersActivity activity;

    public ShowPosterObserver(EduSharePostersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Long tick) throws Throwable {

        if (TextUtils.isEmpty(EduSharePostersActivity.getCopyContent(activity))) {
            EduSharePostersActivity.getBinding(activity).visiblePosterImage.setImageBitmap(
                    ImageUtils.captureView(EduSharePostersActivity.getBinding(activity).posterLayout));
        } else {
            EduSharePostersActivity.getBinding(activity).captionPosterImage.setImageBitmap(
                    ImageUtils.captureView(EduSharePostersActivity.getBinding(activity).posterLayout));
        }
        EduSharePostersActivity.getBinding(activity).titleBar.setTvRightClickListener(new ShareClickListener(this));
    }

}
