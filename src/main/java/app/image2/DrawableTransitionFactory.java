/*
 * Chooses a Glide transition for each load based on where the resource came from. The cross-fade
 * is built on first need and then reused, and isFirstResource is never consulted. A nested Builder
 * supplies the duration and the cross-fade flag.
 */
package app.image2;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.transition.DrawableCrossFadeTransition;
import com.bumptech.glide.request.transition.NoTransition;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.transition.TransitionFactory;

/**
 * 从内存缓存加载时不使用动画，其它情况使用淡入淡出的TransitionFactory
 *
 */
public class DrawableTransitionFactory implements TransitionFactory<Drawable> {
    private final int duration;
    private final boolean crossFadeEnabled;
    /**
     * Created lazily by getCrossFade and shared by every later load that misses the memory cache,
     * since its duration and flag never change.
     */
    private DrawableCrossFadeTransition cachedTransition;

    public DrawableTransitionFactory(int duration, boolean crossFadeEnabled) {
        this.duration = duration;
        this.crossFadeEnabled = crossFadeEnabled;
    }

    private Transition<Drawable> getCrossFade() {
        if (cachedTransition == null) {
            cachedTransition = new DrawableCrossFadeTransition(duration, crossFadeEnabled);
        }
        return cachedTransition;
    }

    @Override
    public Transition<Drawable> build(DataSource dataSource, boolean isFirstResource) {
        return dataSource == DataSource.MEMORY_CACHE
                ? NoTransition.get() : getCrossFade();
    }

    /**
     * 构造器，默认时长为300
     */
    public static class Builder {
        private static final int DEFAULT_DURATION = 300;
        private final int duration;
        /**
         * Defaults to false when setCrossFadeEnabled is never called. For example, new
         * Builder().build() gives a duration of 300 with the flag off.
         */
        private boolean crossFadeEnabled;

        public Builder() {
            this(DEFAULT_DURATION);
        }

        public Builder(int duration) {
            this.duration = duration;
        }

        public Builder setCrossFadeEnabled(boolean isCrossFadeEnabled) {
            this.crossFadeEnabled = isCrossFadeEnabled;
            return this;
        }

        public DrawableTransitionFactory build() {
            return new DrawableTransitionFactory(duration, crossFadeEnabled);
        }
    }
}
