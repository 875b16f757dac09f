/*
 * Lets a Drawable transition factory animate Bitmap resources in Glide. A Bitmap is its own
 * container, so getBitmap returns the data unchanged.
 */
package app.image2;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.request.transition.BitmapContainerTransitionFactory;
import com.bumptech.glide.request.transition.TransitionFactory;

public class BitmapTransition extends BitmapContainerTransitionFactory<Bitmap> {

    public BitmapTransition(@NonNull TransitionFactory<Drawable> transitionFactory) {
        super(transitionFactory);
    }

    @NonNull
    @Override
    public Bitmap getBitmap(@NonNull Bitmap data) {
        return data;
    }

}
