package com.valdenix.baselibrary.utils;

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

import com.valdenix.baselibrary.utils.part.FileStorageUtils;

import app.dimen.DensityUtil;
import app.colorlog.LogUtils;
import app.colorlog.VoidCallback;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.request.target.Target;

/**
 * Glide图片加载域管理
 */

public class GlideUtil {

    //获取圆角的默认弧度
    public static final int cornerRadiusDp = 4;

    /**
     * 加载图片（普通图片、gif动图）
     */
    public static void loadImage(final String url, final ImageView imageView, int holdRes) {
        // An empty or null URL returns without starting a request, so the view keeps whatever it
        // showed before and the placeholder is never applied.
        if (TextUtils.isEmpty(url)) return;
        // The GIF check is case-sensitive and only looks at the URL text: ".gif" at the end, or
        // ".gif" followed by a query "?" or "&". For example "a.GIF" or "a.gif#x" take the
        // static-image branch.
        if (url.endsWith(".gif") || url.contains(".gif?") || url.contains(".gif&")) {
            Glide.with(imageView.getContext())
                    .asGif()
                    .load(url)
                    .placeholder(holdRes)
                    .apply(new RequestOptions()
                            .transform(new CenterCrop()))
                    .error(holdRes)
                    .priority(Priority.HIGH)
                    .into(imageView);
        } else {
            // The GIF branch and this branch set the same placeholder, options and priority. Only
            // the extra .dontAnimate() step differs, so keep both branches in step when changing either one.
            Glide.with(imageView.getContext())
                    .load(url)
                    .placeholder(holdRes)
                    .apply(new RequestOptions()
                            .transform(new CenterCrop()))
                    .error(holdRes)
                    .priority(Priority.HIGH)
                    .dontAnimate()
                    .into(imageView);
        }
    }

    /**
     * 加载圆角图片
     */
    public static void loadRoundedImage(final String url, final ImageView imageView, int defaultImg) {
        // The same early return and GIF test as in loadImage apply here and in every URL loader
        // below.
        if (TextUtils.isEmpty(url)) return;
        if (url.endsWith(".gif") || url.contains(".gif?") || url.contains(".gif&")) {
            Glide.with(imageView.getContext())
                    .asGif()
                    .load(url)
                    .placeholder(defaultImg)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .apply(new RequestOptions()
                            .transform(new RoundedCorners(DensityUtil.dpToPx(imageView.getContext(), cornerRadiusDp))))
                    .listener(new RequestListener<GifDrawable>() {
                        @Override
                        public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                            // The scale type is changed only once a resource arrives. Until then
                            // the placeholder keeps the view's existing scale type, and after this
                            // the view stays FIT_XY for later loads too.
                            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                            return false;
                        }

                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .error(defaultImg)
                    .priority(Priority.HIGH)
                    .into(imageView);
        } else {
            Glide.with(imageView.getContext())
                    .load(url)
                    .placeholder(defaultImg)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .apply(new RequestOptions()
                            .transform(new RoundedCorners(DensityUtil.dpToPx(imageView.getContext(), cornerRadiusDp))))
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                            return false;
                        }

                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .error(defaultImg)
                    .priority(Priority.HIGH)
                    .dontAnimate()
                    .into(imageView);
        }
    }

    /**
     * 通过设置FIT_XY 保持铺满View
     */
    public static void loadFitXyImage(final String url, final ImageView imageView, int defaultImg) {
        // This is the same flow as loadRoundedImage but with no corner transform and no second
        // placeholder call. Only FIT_XY stretching is applied when the resource arrives.
        if (TextUtils.isEmpty(url)) return;
        if (url.endsWith(".gif") || url.contains(".gif?") || url.contains(".gif&")) {
            Glide.with(imageView.getContext())
                    .asGif()
                    .load(url)
                    .placeholder(defaultImg)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .listener(new RequestListener<GifDrawable>() {
                        @Override
                        public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                            return false;
                        }

                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .priority(Priority.HIGH)
                    .into(imageView);
        } else {
            Glide.with(imageView.getContext())
                    .load(url)
                    .placeholder(defaultImg)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                            return false;
                        }

                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .priority(Priority.HIGH)
                    .dontAnimate()
                    .into(imageView);
        }
    }

    //加载本地图片
    public static void loadResourceImage(@DrawableRes int resId, ImageView imageView) {
        // There is no empty check here: the resource id is passed to the loader as given.
        Glide.with(imageView.getContext())
                .load(resId)
                .priority(Priority.HIGH)
                .dontAnimate()
                .into(imageView);
    }

    /**
     * 加载图片（无占位图）
     */
    public static void loadImageSimple(final String url, final ImageView imageView) {
        // There is no placeholder, so while loading the view keeps its previous content.
        if (TextUtils.isEmpty(url)) return;
        if (url.endsWith(".gif") || url.contains(".gif?") || url.contains(".gif&")) {
            Glide.with(imageView.getContext())
                    .asGif()
                    .load(url)
                    .priority(Priority.HIGH)
                    .into(imageView);
        } else {
            Glide.with(imageView.getContext())
                    .load(url)
                    .priority(Priority.HIGH)
                    .dontAnimate()
                    .into(imageView);
        }
    }

    /**
     * 加载图片，带占位图
     */
    public static void loadImageWithPlaceholder(final String url, final ImageView imageView, int defaultImg) {
        if (TextUtils.isEmpty(url)) return;
        if (url.endsWith(".gif") || url.contains(".gif?") || url.contains(".gif&")) {
            Glide.with(imageView.getContext())
                    .asGif()
                    .load(url)
                    .placeholder(defaultImg)
                    .error(defaultImg)
                    .priority(Priority.HIGH)
                    .into(imageView);
        } else {
            Glide.with(imageView.getContext())
                    .load(url)
                    .placeholder(defaultImg)
                    .error(defaultImg)
                    .priority(Priority.HIGH)
                    .dontAnimate()
                    .into(imageView);
        }
    }

    /**
     * 加载资源文件中的GIF图片
     */
    public static void loadGifResource(@DrawableRes int resId, ImageView imageView) {
        // Any exception thrown while building or starting this request is printed and ignored, so
        // a bad resource id does not crash the caller.
        try {
            Glide.with(imageView.getContext())
                    .asGif()
                    .load(resId)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 加载图片，带占位图，并指定磁盘缓存策略
     */
    public static void loadImageCached(final String url, final ImageView imageView, int defaultImg) {
        // This differs from loadImageWithPlaceholder only in the disk cache strategy it selects.
        if (TextUtils.isEmpty(url)) return;
        if (url.endsWith(".gif") || url.contains(".gif?") || url.contains(".gif&")) {
            Glide.with(imageView.getContext())
                    .asGif()
                    .load(url)
                    .placeholder(defaultImg)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(defaultImg)
                    .priority(Priority.HIGH)
                    .into(imageView);
        } else {
            Glide.with(imageView.getContext())
                    .load(url)
                    .placeholder(defaultImg)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(defaultImg)
                    .priority(Priority.HIGH)
                    .dontAnimate()
                    .into(imageView);
        }
    }

    /**
     * 结合ImageView适应超长图片（按屏幕宽度缩放，并限制在最大显示宽高内）
     */
    public static void loadImageScaled(final String url, final ImageView imageView) {
        // This sizes the view itself from the decoded image instead of scaling inside a fixed
        // view. The width and height are written into the view's layout params.
        if (TextUtils.isEmpty(url)) return;
        //获取手机屏幕宽高
        try {
            // The screen size is read once, before the request starts, and captured by the
            // callback. A later rotation is not reflected in that callback.
            final int screenWidth = DensityUtil.getScreenWidth(imageView.getContext());
            final int screenHeight = DensityUtil.getScreenHeight(imageView.getContext());
            if (url.endsWith(".gif") || url.contains(".gif?") || url.contains(".gif&")) {
                Glide.with(imageView.getContext())
                        .asGif()
                        .load(url)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .listener(new RequestListener<GifDrawable>() {
                            @Override
                            public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                                boolean isWidthScaled = false;
                                boolean isHeightScaled = false;

                                //原始宽高(伸展宽高)
                                float originWidth = ((float) resource.getIntrinsicWidth() / 375f) * screenWidth;
                                // The height keeps the image's aspect ratio. Continuing the
                                // example with a 500 px high image: 2160 / 750 × 500 = 1440.
                                float originHeight = (originWidth / resource.getIntrinsicWidth()) * resource.getIntrinsicHeight();

                                //控件显示的最大宽高度(取决于屏幕宽度和App自身布局的相互结果)
                                float showMaxWidth = screenWidth - DensityUtil.dpToPx(imageView.getContext(), 40);
                                float showMaxHeight = screenHeight - DensityUtil.dpToPx(imageView.getContext(), 240);

                                //判断图片伸展宽高是否会大于控件的最大宽度
                                if (originWidth > showMaxWidth) {
                                    isWidthScaled = true;
                                }

                                //判断图片伸展宽高是否会大于控件的最大高度度
                                if (originHeight > showMaxHeight) {
                                    isHeightScaled = true;
                                }

                                //宽度和高度都大于能显示的宽高
                                if (isWidthScaled && isHeightScaled) {

                                    // When both sides overflow, the side that overflows by the
                                    // larger ratio is pinned to its limit. In the example, 2160 /
                                    // 960 = 2.25 is greater than 1440 / 1200 = 1.2, so the width
                                    // becomes 960 and the height becomes 1440 × 960 / 2160 = 640.
                                    if (originWidth / showMaxWidth > originHeight / showMaxHeight) {
                                        //宽度完全顶到头，那么高度使用比例缩小
                                        originHeight = originHeight * (showMaxWidth / originWidth);
                                        // This value is recomputed and equals showMaxWidth. The
                                        // height must be scaled before this line, because the
                                        // scaling reads the unpinned width.
                                        originWidth = screenWidth - DensityUtil.dpToPx(imageView.getContext(), 40);

                                    } else {
                                        //高度完全顶到头，那么宽度使用比例缩小
                                        originWidth = originWidth * (showMaxHeight / originHeight);
                                        // The width is scaled first, because it reads the unpinned
                                        // height. The height then equals showMaxHeight.
                                        originHeight = screenHeight - DensityUtil.dpToPx(imageView.getContext(), 240);
                                    }
                                } else if (!isWidthScaled) {
                                    // Only the height overflows, so the height is pinned and the
                                    // width shrinks by the same factor.
                                    if (isHeightScaled) {
                                        //高度完全顶到头，那么宽度使用比例缩小
                                        originWidth = originWidth * (showMaxHeight / originHeight);
                                        originHeight = screenHeight - DensityUtil.dpToPx(imageView.getContext(), 240);
                                    } else {
                                        //不用等比例缩
                                    }

                                } else {
                                    // Only the width overflows. The order matters again: the
                                    // height is scaled with the old width before the width is
                                    // pinned.
                                    originHeight = originHeight * (showMaxWidth / originWidth);
                                    originWidth = screenWidth - DensityUtil.dpToPx(imageView.getContext(), 40);
                                }

                                // The float sizes are truncated to whole pixels. An image that
                                // fits both bounds keeps its stretched size, which can exceed its
                                // intrinsic size.
                                imageView.getLayoutParams().width = (int) originWidth;
                                imageView.getLayoutParams().height = (int) originHeight;
                                return false;
                            }

                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                                return false;
                            }
                        })
                        .priority(Priority.HIGH)
                        .into(imageView);
            } else {
                // The static branch repeats the GIF sizing rules exactly, so any change to the
                // math must be made in both callbacks.
                Glide.with(imageView.getContext())
                        .load(url)
                        .dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                boolean isWidthScaled = false;
                                boolean isHeightScaled = false;

                                //原始宽高（伸展宽高）
                                float originWidth = ((float) resource.getIntrinsicWidth() / 375f) * screenWidth;
                                float originHeight = (originWidth / resource.getIntrinsicWidth()) * resource.getIntrinsicHeight();

                                //控件显示的最大宽高度(取决于屏幕宽度和App自身布局的相互结果)
                                float showMaxWidth = screenWidth - DensityUtil.dpToPx(imageView.getContext(), 40);
                                float showMaxHeight = screenHeight - DensityUtil.dpToPx(imageView.getContext(), 240);

                                //判断图片伸展宽高是否会大于控件的最大宽度
                                if (originWidth > showMaxWidth) {
                                    isWidthScaled = true;
                                }

                                //判断图片伸展宽高是否会大于控件的最大高度度
                                if (originHeight > showMaxHeight) {
                                    isHeightScaled = true;
                                }

                                //宽度和高度都大于能显示的宽高
                                if (isWidthScaled && isHeightScaled) {

                                    if (originWidth / showMaxWidth > originHeight / showMaxHeight) {
                                        //宽度完全顶到头，那么高度使用比例缩小
                                        originHeight = originHeight * (showMaxWidth / originWidth);
                                        originWidth = screenWidth - DensityUtil.dpToPx(imageView.getContext(), 40);
                                    } else {
                                        //高度完全顶到头，那么宽度使用比例缩小
                                        originWidth = originWidth * (showMaxHeight / originHeight);
                                        originHeight = screenHeight - DensityUtil.dpToPx(imageView.getContext(), 240);
                                    }
                                } else if (!isWidthScaled) {
                                    if (isHeightScaled) {
                                        //高度完全顶到头，那么宽度使用比例缩小
                                        originWidth = originWidth * (showMaxHeight / originHeight);
                                        originHeight = screenHeight - DensityUtil.dpToPx(imageView.getContext(), 240);
                                    } else {
                                        //不用等比例缩
                                    }

                                } else {
                                    originHeight = originHeight * (showMaxWidth / originWidth);
                                    originWidth = screenWidth - DensityUtil.dpToPx(imageView.getContext(), 40);
                                }

                                imageView.getLayoutParams().width = (int) originWidth;
                                imageView.getLayoutParams().height = (int) originHeight;
                                return false;
                            }

                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                return false;
                            }
                        })
                        .priority(Priority.HIGH)
                        .into(imageView);

            }
        } catch (Exception e) {
            // Exceptions raised while reading the screen size or building the request are printed
            // and swallowed. In that case the view is left unchanged.
            e.printStackTrace();
        }

    }

    /**
     * 直接设定加载圆角图片的半径
     *
     * @param radius     --> xml is based dp
     */
    public static void loadRoundedImageRadius(final String url, final ImageView imageView, int defaultImg, int radius) {
        if (TextUtils.isEmpty(url)) return;
        // A zero or negative radius skips rounding and falls back to the plain placeholder load.
        // The fallback also skips the FIT_XY change.
        if (radius <= 0) {
            loadImageWithPlaceholder(url, imageView, defaultImg);
            return;
        }
        if (url.endsWith(".gif") || url.contains(".gif?") || url.contains(".gif&")) {
            Glide.with(imageView.getContext())
                    .asGif()
                    .load(url)
                    .placeholder(defaultImg)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .apply(new RequestOptions()
                            .transform(new RoundedCorners(DensityUtil.dpToPx(imageView.getContext(), radius))))
                    .listener(new RequestListener<GifDrawable>() {
                        @Override
                        public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                            return false;
                        }

                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .error(defaultImg)
                    .priority(Priority.HIGH)
                    .into(imageView);
        } else {
            Glide.with(imageView.getContext())
                    .load(url)
                    .placeholder(defaultImg)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .apply(new RequestOptions()
                            .transform(new RoundedCorners(DensityUtil.dpToPx(imageView.getContext(), radius))))
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                            return false;
                        }

                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .error(defaultImg)
                    .priority(Priority.HIGH)
                    .dontAnimate()
                    .into(imageView);
        }
    }

    /**
     * 设定加载图片的四个角的圆角
     */
    public static void loadRoundedImageCorners(final String url, final ImageView imageView, int defaultImg, int[] corners) {
        if (TextUtils.isEmpty(url)) return;
        // A null array or one with fewer than four entries falls back to an unrounded load and
        // logs the problem. Entries past the fourth are ignored.
        if (corners == null || corners.length < 4) {
            loadImageWithPlaceholder(url, imageView, defaultImg);
            LogUtils.logInfo("GlideUtil", "错误的圆角设置");
            return;
        }
        if (url.endsWith(".gif") || url.contains(".gif?") || url.contains(".gif&")) {
            Glide.with(imageView.getContext())
                    .asGif()
                    .load(url)
                    .placeholder(defaultImg)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .apply(new RequestOptions()
                            .transform(new GranularRoundedCorners(corners[0], corners[1], corners[2], corners[3])))
                    .listener(new RequestListener<GifDrawable>() {
                        @Override
                        public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                            return false;
                        }

                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .error(defaultImg)
                    .priority(Priority.HIGH)
                    .into(imageView);
        } else {
            Glide.with(imageView.getContext())
                    .load(url)
                    .placeholder(defaultImg)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .apply(new RequestOptions()
                            .transform(new GranularRoundedCorners(corners[0], corners[1], corners[2], corners[3])))
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                            return false;
                        }

                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .error(defaultImg)
                    .priority(Priority.HIGH)
                    .dontAnimate()
                    .into(imageView);
        }
    }

    /**
     * 图片只缓存不显示
     */
    public static void cacheImage(Context context, final String url, final VoidCallback callback) {
        // No view is involved here. The request runs against the given context, and nothing
        // happens for an empty URL, including no callback.
        if (TextUtils.isEmpty(url)) return;
        if (url.endsWith(".gif") || url.contains(".gif?") || url.contains(".gif&")) {
            Glide.with(context)
                    .asGif()
                    .load(url)
                    .listener(new RequestListener<GifDrawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                            LogUtils.logInfo("onlyCacheImage", "onLoadFailed");
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                            // The callback is optional. It runs only when a resource is produced
                            // and is never run on failure, where only a log line is written.
                            if (callback != null) {
                                callback.execute();
                            }
                            LogUtils.logInfo("onlyCacheImage", "onResourceReady");
                            return false;
                        }
                    })
                    .priority(Priority.HIGH)
                    .preload();
        } else {
            // The drawable type is requested explicitly so that the listener's type matches the
            // GIF branch's structure.
            Glide.with(context)
                    .asDrawable()
                    .load(url)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            LogUtils.logInfo("onlyCacheImage", "onLoadFailed");
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            if (callback != null) {
                                callback.execute();
                            }
                            LogUtils.logInfo("onlyCacheImage", "onResourceReady");
                            return false;
                        }
                    })
                    .priority(Priority.HIGH)
                    .preload();
        }
    }

    //保存图片到本地
    public static void downloadImage(Context context, final String url) {
        // This method passes the URL straight through with no empty check and no GIF handling.
        FileStorageUtils.saveImageFromUrl(context, url);
    }
}
