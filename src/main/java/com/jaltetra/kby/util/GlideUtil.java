/*
 * Static helpers that load images into an ImageView through Glide, picking a GIF request or a
 * plain drawable request by looking at the URL. Every URL loader uses the same test: a non-empty
 * URL that ends with ".gif" or contains ".gif?" or ".gif&" goes through asGif(), and anything else
 * goes through the default load(), usually with the crossfade turned off by dontAnimate(). The
 * variants differ in their placeholder and error drawables, disk and memory caching, the
 * transformation applied, and listeners that switch the view to FIT_XY or resize it once the image
 * is ready. All requests run at high priority, and preloading and saving an image sit in the same
 * class.
 */
package com.jaltetra.kby.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import app.colorlog.LogUtils;
import app.dimen.DensityUtil;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;
import app.image.RoundedCornersTransformation;
import com.valdenix.baselibrary.utils.part.FileStorageUtils;

/**
 * Holds no state: each method builds a fresh Glide request bound to view.getContext(), or to the
 * context passed in for preloading, and returns before the load finishes.
 */
public class GlideUtil {


    /**
     * 加载图片正常
     */
    public static void loadImage(String url, ImageView view, @DrawableRes int defaultRes) {

        // The CenterCrop options are built once and applied in both branches, so GIF frames and
        // still images are both cropped to fill the view's bounds.
        com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions()
                .transform(new CenterCrop());


        // The test is case-sensitive: "a.gif?w=100" and "x?f=a.gif&y=1" take the GIF branch, while
        // "a.GIF" or an empty or null URL fall through to the plain branch.
        if (!TextUtils.isEmpty(url) && (url.endsWith(".gif") || url.contains(".gif?") || url.contains(".gif&"))) {
            // asGif() decodes into a GifDrawable, so a non-GIF file behind a matching URL fails to
            // decode and ends on defaultRes. apply() merges its options into the builder, so the
            // placeholder set before it is kept.
            Glide.with(view.getContext())
                    .asGif()
                    .load(url)
                    .placeholder(defaultRes)
                    .apply(options)
                    .error(defaultRes)
                    .priority(Priority.HIGH)
                    .into(view);

        } else {
            // dontAnimate() drops the crossfade, so the image replaces the placeholder without a
            // transition; this branch also receives empty URLs, which end on defaultRes through
            // error().
            Glide.with(view.getContext())
                    .load(url)
                    .placeholder(defaultRes)
                    .apply(options)
                    .error(defaultRes)
                    .priority(Priority.HIGH)
                    .dontAnimate()
                    .into(view);
        }
    }

    /**
     * 加载固定宽高圆角的图片
     */
    public static void loadRoundedImageFitXY(String url, ImageView view, @DrawableRes int defaultRes) {

        // Both branches round the corners with a 4 dp radius converted to pixels by DensityUtil.
        // DiskCacheStrategy.RESOURCE stores only the decoded, transformed result on disk, so a
        // request for the same URL with a different transform has to fetch the source again.
        if (!TextUtils.isEmpty(url) && (url.endsWith(".gif") || url.contains(".gif?") || url.contains(".gif&"))) {

            Glide.with(view.getContext())
                    .asGif()
                    .load(url)
                    .placeholder(defaultRes)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .apply(new com.bumptech.glide.request.RequestOptions()
                            .transform(new RoundedCornersTransformation(DensityUtil.dp2px(view.getContext(), 4)))
                    )
                    .listener(new com.bumptech.glide.request.RequestListener<GifDrawable>() {
                        @Override
                        public boolean onResourceReady(GifDrawable resource, Object model, com.bumptech.glide.request.target.Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                            // The scale type changes only once a resource is ready, so the
                            // placeholder and error drawables keep the view's existing scale type.
                            // FIT_XY then stretches the rounded image to the view's exact bounds
                            // and ignores its aspect ratio.
                            view.setScaleType(ImageView.ScaleType.FIT_XY);
                            // Returning false lets Glide go on to set the resource into the view;
                            // returning true would stop Glide from touching the target.
                            return false;
                        }

                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, com.bumptech.glide.request.target.Target<GifDrawable> target, boolean isFirstResource) {
                            // false keeps Glide's default failure handling, which shows defaultRes
                            // from error().
                            return false;
                        }
                    })
                    .error(defaultRes)
                    .priority(Priority.HIGH)
                    .into(view);

        } else {

            // The still-image branch uses the same rounding, caching and FIT_XY listener, and adds
            // dontAnimate() so the rounded image appears without a crossfade.
            Glide.with(view.getContext())
                    .load(url)
                    .placeholder(defaultRes)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .apply(new com.bumptech.glide.request.RequestOptions()
                            .transform(new RoundedCornersTransformation(DensityUtil.dp2px(view.getContext(), 4)))
                    )
                    .listener(new com.bumptech.glide.request.RequestListener<Drawable>() {
                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, com.bumptech.glide.request.target.Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            view.setScaleType(ImageView.ScaleType.FIT_XY);
                            return false;
                        }

                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, com.bumptech.glide.request.target.Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .error(defaultRes)
                    .priority(Priority.HIGH)
                    .dontAnimate()
                    .into(view);
        }
    }


    /**
     * 加载固定宽高的图片
     */
    public static void loadImageFitXY(String url, ImageView view, @DrawableRes int defaultRes) {

        // Unlike loadRoundedImageFitXY, there is no transformation and no error() drawable, so on
        // a failed load Glide falls back to showing the placeholder.
        if (!TextUtils.isEmpty(url) && (url.endsWith(".gif") || url.contains(".gif?") || url.contains(".gif&"))) {

            Glide.with(view.getContext())
                    .asGif()
                    .load(url)
                    .placeholder(defaultRes)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .listener(new com.bumptech.glide.request.RequestListener<GifDrawable>() {
                        @Override
                        public boolean onResourceReady(GifDrawable resource, Object model, com.bumptech.glide.request.target.Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                            // FIT_XY is set only on success; the false return lets Glide then
                            // place the GifDrawable into the view.
                            view.setScaleType(ImageView.ScaleType.FIT_XY);
                            return false;
                        }

                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, com.bumptech.glide.request.target.Target<GifDrawable> target, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .priority(Priority.HIGH)
                    .into(view);

        } else {

            // The plain branch mirrors the GIF branch, with dontAnimate() added and the same
            // RESOURCE disk caching.
            Glide.with(view.getContext())
                    .load(url)
                    .placeholder(defaultRes)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .listener(new com.bumptech.glide.request.RequestListener<Drawable>() {
                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, com.bumptech.glide.request.target.Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            view.setScaleType(ImageView.ScaleType.FIT_XY);
                            return false;
                        }

                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, com.bumptech.glide.request.target.Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .priority(Priority.HIGH)
                    .dontAnimate()
                    .into(view);
        }
    }

    /**
     * 加载本地图片
     */
    public static void loadResourceImage(@DrawableRes int drawableId, ImageView view) {

        // Loads a drawable resource id with no placeholder, error drawable or cache settings, so
        // Glide's default caching applies; dontAnimate() shows the drawable without a crossfade.
        Glide.with(view.getContext())
                .load(drawableId)
                .priority(Priority.HIGH)
                .dontAnimate()
                .into(view);
    }


    /**
     * No placeholder or error drawable is set in either branch, so while loading or after a
     * failure the view shows whatever Glide leaves on it.
     */
    public static void loadImageNoPlaceholder(String url, ImageView view) {
        // On an empty or null URL, no request is started and the view keeps its current content.
        if (TextUtils.isEmpty(url)) return;
        if (url.endsWith(".gif") || url.contains(".gif?") || url.contains(".gif&")) {
            Glide.with(view.getContext())
                    .asGif()
                    .load(url)
                    .priority(Priority.HIGH)
                    .into(view);
        } else {
            Glide.with(view.getContext())
                    .load(url)
                    .priority(Priority.HIGH)
                    .dontAnimate()
                    .into(view);
        }
    }

    /**
     * placeholderId serves as both the placeholder and the error drawable. Unlike
     * loadImageNoPlaceholder, an empty URL is still passed to Glide through the plain branch, so
     * the view ends up showing placeholderId.
     */
    public static void loadImageWithPlaceholder(String url, ImageView view, int placeholderId) {
        if (!TextUtils.isEmpty(url) && (url.endsWith(".gif") || url.contains(".gif?") || url.contains(".gif&"))) {
            Glide.with(view.getContext())
                    .asGif()
                    .load(url)
                    .placeholder(placeholderId)
                    .error(placeholderId)
                    .priority(Priority.HIGH)
                    .into(view);
        } else {
            Glide.with(view.getContext())
                    .load(url)
                    .placeholder(placeholderId)
                    .error(placeholderId)
                    .priority(Priority.HIGH)
                    .dontAnimate()
                    .into(view);
        }
    }

    /**
     * Plays a GIF from a resource id with the disk cache and the memory cache both bypassed, so
     * each call decodes it again.
     */
    public static void loadGifResource(int resId, ImageView view) {
        // Any exception thrown while the request is built or started is printed and swallowed, so
        // the caller never sees it.
        try {
            com.bumptech.glide.Glide.with(view.getContext()).asGif().load(resId).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE).skipMemoryCache(true).into(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 加载图片正常
     */
    public static void loadImageWithoutCache(String url, ImageView view, @DrawableRes int defaultRes) {
        // Follows the same flow as loadImage, but without CenterCrop and with both caches
        // bypassed, so every call fetches and decodes the URL again.
        if (!TextUtils.isEmpty(url) && (url.endsWith(".gif") || url.contains(".gif?") || url.contains(".gif&"))) {
            Glide.with(view.getContext())
                    .asGif()
                    .load(url)
                    .placeholder(defaultRes)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .error(defaultRes)
                    .priority(Priority.HIGH)
                    .into(view);

        } else {
            Glide.with(view.getContext())
                    .load(url)
                    .placeholder(defaultRes)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .error(defaultRes)
                    .priority(Priority.HIGH)
                    .dontAnimate()
                    .into(view);
        }
    }

    /**
     * 加载图片宽度适配屏幕宽
     */
    public static void loadImageFitScreen(String url, ImageView view) {
        // The try only guards building and starting the request. The listener bodies run later,
        // after this method has returned, so exceptions thrown inside them are not caught here.
        try {
            // The screen size is read once, before the request starts, and the listener captures
            // it for sizing when the image arrives.
            int width = DensityUtil.screenWidth(view.getContext());//屏幕宽度
            int height = DensityUtil.screenHeight(view.getContext());

            if (!TextUtils.isEmpty(url) && (url.endsWith(".gif") || url.contains(".gif?") || url.contains(".gif&"))) {

                Glide.with(view.getContext())
                        .asGif()
                        .load(url)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .listener(new com.bumptech.glide.request.RequestListener<GifDrawable>() {
                            @Override
                            public boolean onResourceReady(GifDrawable resource, Object model, com.bumptech.glide.request.target.Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                                // The intrinsic width is treated as if it were measured on a
                                // 375-unit-wide design and mapped onto the screen width. For
                                // example, with a 1080 px screen and a 300 px intrinsic width,
                                // _width = 300 / 375 * 1080 = 864.
                                float _width = resource.getIntrinsicWidth() / 375f * width;
                                // The height keeps the image's aspect ratio: for a 300 x 600
                                // intrinsic size, _height = 864 / 300 * 600 = 1728.
                                float _height = _width / resource.getIntrinsicWidth() * resource.getIntrinsicHeight();

                                // These two values bound the result. For example, if dp2px gives
                                // 120 for 40 dp and 720 for 240 dp on a 2340 px tall screen, w_max
                                // = 960 and h_max = 1620.
                                float w_max = width - DensityUtil.dp2px(view.getContext(), 40);//屏幕宽度减去两边距离
                                float h_max = height - DensityUtil.dp2px(view.getContext(), 240);//屏幕高度减去两边距离

                                // The branches below cover all four cases: both sizes over, only
                                // height over, only width over, and neither over, in which case
                                // the size is left unchanged.
                                boolean isWidthMore = _width > w_max;
                                boolean isHeightMore = _height > h_max;
                                if (isWidthMore && isHeightMore) {//如果是w和h都大
                                    // Each size is divided by its bound, and the larger ratio
                                    // names the side that overflows more. Scaling that side down
                                    // to its bound also brings the other side within its bound,
                                    // because the shared factor is the smaller one.
                                    float w1 = _width / w_max;
                                    float h1 = _height / h_max;
                                    if (w1 > h1) {//这样说明x偏大，应该比较小，反之，y偏大，就需要比例小
                                        _height *= (w_max / _width);
                                        _width = w_max;
                                    } else {
                                        _width *= (h_max / _height);
                                        // The height is reset to height minus 240 dp, which is the
                                        // same value as h_max, so it lands exactly on the bound.
                                        _height = height - DensityUtil.dp2px(view.getContext(), 240);

                                    }
                                } else if (!isWidthMore) {//这个是宽不用变小，高太大需要变小的时候
                                    if (isHeightMore) {//宽没超出，高超出，宽只接随之变小
                                        // With the example numbers (864 x 1728, h_max 1620), this
                                        // branch runs: _width = 864 * 1620 / 1728 = 810 and
                                        // _height = 1620.
                                        _width *= (h_max / _height);
                                        _height = height - DensityUtil.dp2px(view.getContext(), 240);
                                    }
                                } else {//宽度大于屏幕宽度的时候，高度一定小不用再考虑高度，高度也需要缩小，这个时候只需要考虑高度，高度依然要小于屏幕高
                                    // Here only the width is over, so both sides scale by w_max /
                                    // _width; the width lands on w_max and the aspect ratio is
                                    // kept.
                                    _height *= (w_max / _width);
                                    _width = w_max;
                                }

                                // The computed size is written into the view's existing layout
                                // params. The cast truncates, so 810.6 becomes 810, and the false
                                // return then lets Glide set the drawable into the resized view.
                                view.getLayoutParams().width = (int) _width;
                                view.getLayoutParams().height = (int) _height;
                                return false;
                            }

                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, com.bumptech.glide.request.target.Target<GifDrawable> target, boolean isFirstResource) {
                                return false;
                            }
                        })
                        .priority(Priority.HIGH)
                        .into(view);

            } else {

                // The still-image branch repeats the same sizing steps for a plain Drawable.
                // Neither branch sets a placeholder or an error drawable.
                Glide.with(view.getContext())
                        .load(url)
                        .dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .listener(new com.bumptech.glide.request.RequestListener<Drawable>() {
                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, com.bumptech.glide.request.target.Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                float _width = resource.getIntrinsicWidth() / 375f * width;
                                float _height = _width / resource.getIntrinsicWidth() * resource.getIntrinsicHeight();

                                float w_max = width - DensityUtil.dp2px(view.getContext(), 40);//屏幕宽度减去两边距离
                                float h_max = height - DensityUtil.dp2px(view.getContext(), 240);//屏幕高度减去两边距离

                                boolean isWidthMore = _width > w_max;
                                boolean isHeightMore = _height > h_max;
                                if (isWidthMore && isHeightMore) {//如果是w和h都大
                                    float w1 = _width / w_max;
                                    float h1 = _height / h_max;
                                    if (w1 > h1) {//这样说明x偏大，应该比较小，反之，y偏大，就需要比例小
                                        _height *= (w_max / _width);
                                        _width = w_max;
                                    } else {
                                        _width *= (h_max / _height);
                                        _height = height - DensityUtil.dp2px(view.getContext(), 240);

                                    }
                                } else if (!isWidthMore) {//这个是宽不用变小，高太大需要变小的时候
                                    if (isHeightMore) {//宽没超出，高超出，宽只接随之变小
                                        _width *= (h_max / _height);
                                        _height = height - DensityUtil.dp2px(view.getContext(), 240);
                                    }
                                } else {//宽度大于屏幕宽度的时候，高度一定小不用再考虑高度，高度也需要缩小，这个时候只需要考虑高度，高度依然要小于屏幕高
                                    _height *= (w_max / _width);
                                    _width = w_max;
                                }

                                view.getLayoutParams().width = (int) _width;
                                view.getLayoutParams().height = (int) _height;
                                return false;
                            }

                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, com.bumptech.glide.request.target.Target<Drawable> target, boolean isFirstResource) {
                                return false;
                            }
                        })
                        .priority(Priority.HIGH)
                        .into(view);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 加载带圆角图片
     *
     * @param radius        this radius is dp
     */
    public static void loadImageWithCornerRadius(String url, ImageView iv, int placeholderId, int radius) {
        // A radius of zero or less skips rounding and delegates to loadImageWithPlaceholder, so
        // there is then no FIT_XY switch and no RESOURCE-only disk caching.
        if (radius <= 0) {
            loadImageWithPlaceholder(url, iv, placeholderId);
            return;
        }
        // radius is given in dp and is converted with dp2px before the
        // RoundedCornersTransformation is built; both branches set FIT_XY only once the image is
        // ready.
        if (!TextUtils.isEmpty(url) && (url.endsWith(".gif") || url.contains(".gif?") || url.contains(".gif&"))) {
            Glide.with(iv.getContext())
                    .asGif()
                    .load(url)
                    .placeholder(placeholderId)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .apply(new com.bumptech.glide.request.RequestOptions()
                            .transform(new RoundedCornersTransformation(DensityUtil.dp2px(iv.getContext(), radius)))
                    )
                    .listener(new com.bumptech.glide.request.RequestListener<GifDrawable>() {
                        @Override
                        public boolean onResourceReady(GifDrawable resource, Object model, com.bumptech.glide.request.target.Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                            iv.setScaleType(ImageView.ScaleType.FIT_XY);
                            return false;
                        }

                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, com.bumptech.glide.request.target.Target<GifDrawable> target, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .error(placeholderId)
                    .priority(Priority.HIGH)
                    .into(iv);

        } else {

            Glide.with(iv.getContext())
                    .load(url)
                    .placeholder(placeholderId)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .apply(new com.bumptech.glide.request.RequestOptions()
                            .transform(new RoundedCornersTransformation(DensityUtil.dp2px(iv.getContext(), radius)))
                    )
                    .listener(new com.bumptech.glide.request.RequestListener<Drawable>() {
                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, com.bumptech.glide.request.target.Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            iv.setScaleType(ImageView.ScaleType.FIT_XY);
                            return false;
                        }

                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, com.bumptech.glide.request.target.Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .error(placeholderId)
                    .priority(Priority.HIGH)
                    .dontAnimate()
                    .into(iv);
        }
    }


    /**
     * Each corner is rounded separately through Glide's GranularRoundedCorners, which reads
     * corners[0..3] as top-left, top-right, bottom-right and bottom-left. The values are passed in
     * unconverted, as pixels, unlike the dp radius in loadImageWithCornerRadius.
     */
    public static void loadImageWithCorners(String url, ImageView iv, int placeholderId, int[] corners) {
        // A null array, or one with fewer than four entries, only logs and returns without
        // starting a request, so the view keeps its current content; entries past the fourth are
        // ignored.
        if (corners == null || corners.length < 4) {
            LogUtils.logInfo("GlideUtil", "错误的圆角设置");
            return;
        }
        if (!TextUtils.isEmpty(url) && (url.endsWith(".gif") || url.contains(".gif?") || url.contains(".gif&"))) {
            Glide.with(iv.getContext())
                    .asGif()
                    .load(url)
                    .placeholder(placeholderId)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .apply(new com.bumptech.glide.request.RequestOptions()
                            .transform(new GranularRoundedCorners(corners[0], corners[1], corners[2], corners[3]))
                    )
                    .listener(new com.bumptech.glide.request.RequestListener<GifDrawable>() {
                        @Override
                        public boolean onResourceReady(GifDrawable resource, Object model, com.bumptech.glide.request.target.Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                            iv.setScaleType(ImageView.ScaleType.FIT_XY);
                            return false;
                        }

                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, com.bumptech.glide.request.target.Target<GifDrawable> target, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .error(placeholderId)
                    .priority(Priority.HIGH)
                    .into(iv);

        } else {
            Glide.with(iv.getContext())
                    .load(url)
                    .placeholder(placeholderId)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .apply(new com.bumptech.glide.request.RequestOptions()
                            .transform(new GranularRoundedCorners(corners[0], corners[1], corners[2], corners[3]))
                    )
                    .listener(new com.bumptech.glide.request.RequestListener<Drawable>() {
                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, com.bumptech.glide.request.target.Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            iv.setScaleType(ImageView.ScaleType.FIT_XY);
                            return false;
                        }

                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, com.bumptech.glide.request.target.Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .error(placeholderId)
                    .priority(Priority.HIGH)
                    .dontAnimate()
                    .into(iv);
        }
    }

    /**
     * Fetches and caches the image without a target view, using the caller's context. It applies
     * the same GIF test as the display methods, so the preload asks for the same decoded type they
     * will request.
     */
    public static void preloadImage(final Context context, String url) {
        // An empty or null URL preloads nothing.
        if (TextUtils.isEmpty(url)) return;
        if (url.endsWith(".gif") || url.contains(".gif?") || url.contains(".gif&")) {
            Glide.with(context).asGif().load(url)
                    .priority(Priority.HIGH)
                    .preload();
        } else {
            Glide.with(context).load(url)
                    .priority(Priority.HIGH)
                    .preload();
        }
    }

    /**
     * Saving is handed entirely to FileStorageUtils.saveImageFromUrl; no Glide request is made
     * here.
     */
    public static void downloadImage(Context context, String url) {
        FileStorageUtils.saveImageFromUrl(context, url);
    }


}
