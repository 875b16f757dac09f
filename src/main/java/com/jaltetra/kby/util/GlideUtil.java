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
import image.CenterCropTransformation;
import image.CornersTransformation;
import app.image.RoundedCornersTransformation;
import com.valdenix.baselibrary.utils.part.FileStorageUtils;

public class GlideUtil {


    /**
     * 加载图片正常
     */
    public static void loadImage(String url, ImageView view, @DrawableRes int defaultRes) {

        t2.d_2 options = new t2.d_2()
                .Q0(new CenterCropTransformation());


        // A URL counts as a GIF only if it ends in ".gif" or has ".gif" right before a query "?"
        // or "&". The check is case-sensitive, so ".GIF" takes the static branch. An empty or null
        // URL also goes to the static branch and is still passed to load.
        if (!TextUtils.isEmpty(url) && (url.endsWith(".gif") || url.contains(".gif?") || url.contains(".gif&"))) {
            Glide.with(view.getContext())
                    .asGif()
                    .load(url)
                    .D0(defaultRes)
                    .b(options)
                    .y(defaultRes)
                    .priority(Priority.HIGH)
                    .into(view);

        } else {
            Glide.with(view.getContext())
                    .load(url)
                    .D0(defaultRes)
                    .b(options)
                    .y(defaultRes)
                    .priority(Priority.HIGH)
                    .t()
                    .into(view);
        }
    }

    /**
     * 加载固定宽高圆角的图片
     */
    public static void loadRoundedImageFitXY(String url, ImageView view, @DrawableRes int defaultRes) {

        // Same GIF test as loadImage. GIFs get their own request so the 4dp rounded-corner
        // transformation is applied to the animated drawable.
        if (!TextUtils.isEmpty(url) && (url.endsWith(".gif") || url.contains(".gif?") || url.contains(".gif&"))) {

            Glide.with(view.getContext())
                    .asGif()
                    .load(url)
                    .D0(defaultRes)
                    .diskCacheStrategy(DiskCacheStrategy.d)
                    .b(new t2.d_2()
                            .Q0(new RoundedCornersTransformation(DensityUtil.dp2px(view.getContext(), 4)))
                    )
                    .r1(new t2.c_2<GifDrawable>() {
                        @Override
                        public boolean c(GifDrawable resource, Object model, u2.m_2<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                            // The scale type changes only when a resource arrives. After a failure
                            // the view keeps its earlier scale type while the fallback image is
                            // shown.
                            view.setScaleType(ImageView.ScaleType.FIT_XY);
                            return false;
                        }

                        @Override
                        public boolean a(@Nullable GlideException e, Object model, u2.m_2<GifDrawable> target, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .y(defaultRes)
                    .priority(Priority.HIGH)
                    .into(view);

        } else {

            Glide.with(view.getContext())
                    .load(url)
                    .D0(defaultRes)
                    .diskCacheStrategy(DiskCacheStrategy.d)
                    .b(new t2.d_2()
                            .Q0(new RoundedCornersTransformation(DensityUtil.dp2px(view.getContext(), 4)))
                    )
                    .r1(new t2.c_2<Drawable>() {
                        @Override
                        public boolean c(Drawable resource, Object model, u2.m_2<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            view.setScaleType(ImageView.ScaleType.FIT_XY);
                            return false;
                        }

                        @Override
                        public boolean a(@Nullable GlideException e, Object model, u2.m_2<Drawable> target, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .y(defaultRes)
                    .priority(Priority.HIGH)
                    .t()
                    .into(view);
        }
    }


    /**
     * 加载固定宽高的图片
     */
    public static void loadImageFitXY(String url, ImageView view, @DrawableRes int defaultRes) {

        // Same as loadRoundedImageFitXY but with no corner transformation. FIT_XY is applied only
        // after a successful load.
        if (!TextUtils.isEmpty(url) && (url.endsWith(".gif") || url.contains(".gif?") || url.contains(".gif&"))) {

            Glide.with(view.getContext())
                    .asGif()
                    .load(url)
                    .D0(defaultRes)
                    .diskCacheStrategy(DiskCacheStrategy.d)
                    .r1(new t2.c_2<GifDrawable>() {
                        @Override
                        public boolean c(GifDrawable resource, Object model, u2.m_2<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                            view.setScaleType(ImageView.ScaleType.FIT_XY);
                            return false;
                        }

                        @Override
                        public boolean a(@Nullable GlideException e, Object model, u2.m_2<GifDrawable> target, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .priority(Priority.HIGH)
                    .into(view);

        } else {

            Glide.with(view.getContext())
                    .load(url)
                    .D0(defaultRes)
                    .diskCacheStrategy(DiskCacheStrategy.d)
                    .r1(new t2.c_2<Drawable>() {
                        @Override
                        public boolean c(Drawable resource, Object model, u2.m_2<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            view.setScaleType(ImageView.ScaleType.FIT_XY);
                            return false;
                        }

                        @Override
                        public boolean a(@Nullable GlideException e, Object model, u2.m_2<Drawable> target, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .priority(Priority.HIGH)
                    .t()
                    .into(view);
        }
    }

    /**
     * 加载本地图片
     */
    public static void loadResourceImage(@DrawableRes int drawableId, ImageView view) {

        Glide.with(view.getContext())
                .load(drawableId)
                .priority(Priority.HIGH)
                .t()
                .into(view);
    }


    public static void loadImageNoPlaceholder(String url, ImageView view) {
        // Empty or null URLs return without touching the view, so any image already shown stays in
        // place.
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
                    .t()
                    .into(view);
        }
    }

    public static void loadImageWithPlaceholder(String url, ImageView view, int placeholderId) {
        if (!TextUtils.isEmpty(url) && (url.endsWith(".gif") || url.contains(".gif?") || url.contains(".gif&"))) {
            Glide.with(view.getContext())
                    .asGif()
                    .load(url)
                    .D0(placeholderId)
                    .y(placeholderId)
                    .priority(Priority.HIGH)
                    .into(view);
        } else {
            Glide.with(view.getContext())
                    .load(url)
                    .D0(placeholderId)
                    .y(placeholderId)
                    .priority(Priority.HIGH)
                    .t()
                    .into(view);
        }
    }

    public static void loadGifResource(int resId, ImageView view) {
        try {
            // Exceptions thrown while building or starting this request are printed and swallowed.
            // The view is left unchanged.
            com.bumptech.glide.Glide.with(view.getContext()).asGif().load(resId).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.b).N0(true).into(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 加载图片正常
     */
    public static void loadImageWithoutCache(String url, ImageView view, @DrawableRes int defaultRes) {
        // Same flow as loadImage without the center-crop options, but using a different disk cache
        // strategy.
        if (!TextUtils.isEmpty(url) && (url.endsWith(".gif") || url.contains(".gif?") || url.contains(".gif&"))) {
            Glide.with(view.getContext())
                    .asGif()
                    .load(url)
                    .D0(defaultRes)
                    .diskCacheStrategy(DiskCacheStrategy.b)
                    .y(defaultRes)
                    .priority(Priority.HIGH)
                    .into(view);

        } else {
            Glide.with(view.getContext())
                    .load(url)
                    .D0(defaultRes)
                    .diskCacheStrategy(DiskCacheStrategy.b)
                    .y(defaultRes)
                    .priority(Priority.HIGH)
                    .t()
                    .into(view);
        }
    }

    /**
     * 加载图片宽度适配屏幕宽
     */
    public static void loadImageFitScreen(String url, ImageView view) {
        // The try only covers setting up the request. Anything thrown later, when the image
        // arrives, happens outside this block.
        try {
            // Screen size is read once when the call is made, and both listeners use these values
            // when the image arrives.
            int width = DensityUtil.screenWidth(view.getContext());//屏幕宽度
            int height = DensityUtil.screenHeight(view.getContext());

            if (!TextUtils.isEmpty(url) && (url.endsWith(".gif") || url.contains(".gif?") || url.contains(".gif&"))) {

                Glide.with(view.getContext())
                        .asGif()
                        .load(url)
                        .diskCacheStrategy(DiskCacheStrategy.d)
                        .r1(new t2.c_2<GifDrawable>() {
                            @Override
                            public boolean c(GifDrawable resource, Object model, u2.m_2<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                                // Every source is measured against a 375-wide design, so its
                                // intrinsic width is scaled by screenWidth/375. For example, a
                                // 300-wide image on a 1080-pixel screen becomes 300 / 375 * 1080 =
                                // 864 pixels wide.
                                float _width = resource.getIntrinsicWidth() / 375f * width;
                                // The height keeps the source aspect ratio. A 300x150 source at
                                // 864 wide gets 864 / 300 * 150 = 432 high.
                                float _height = _width / resource.getIntrinsicWidth() * resource.getIntrinsicHeight();

                                // The width limit leaves 40dp of total horizontal margin. With
                                // dp2px(40) = 120 on a 1080-pixel screen, the limit is 960.
                                float w_max = width - DensityUtil.dp2px(view.getContext(), 40);//屏幕宽度减去两边距离
                                // The height limit reserves 240dp of the screen height, so any
                                // image taller than that remainder gets shrunk.
                                float h_max = height - DensityUtil.dp2px(view.getContext(), 240);//屏幕高度减去两边距离

                                boolean isWidthMore = _width > w_max;
                                boolean isHeightMore = _height > h_max;
                                // When both sides overflow, the side with the larger overflow
                                // ratio is the one clamped, and the other side scales by the same
                                // factor. This keeps the aspect ratio and leaves both sides within
                                // their limits.
                                if (isWidthMore && isHeightMore) {//如果是w和h都大
                                    float w1 = _width / w_max;
                                    float h1 = _height / h_max;
                                    if (w1 > h1) {//这样说明x偏大，应该比较小，反之，y偏大，就需要比例小
                                        _height *= (w_max / _width);
                                        _width = w_max;
                                    } else {
                                        _width *= (h_max / _height);
                                        // This equals h_max, recomputed from the screen height
                                        // captured before the load started.
                                        _height = height - DensityUtil.dp2px(view.getContext(), 240);

                                    }
                                } else if (!isWidthMore) {//这个是宽不用变小，高太大需要变小的时候
                                    // Only the height overflows, so the height is clamped to h_max
                                    // and the width shrinks by the same factor.
                                    if (isHeightMore) {//宽没超出，高超出，宽只接随之变小
                                        _width *= (h_max / _height);
                                        _height = height - DensityUtil.dp2px(view.getContext(), 240);
                                    }
                                } else {//宽度大于屏幕宽度的时候，高度一定小不用再考虑高度，高度也需要缩小，这个时候只需要考虑高度，高度依然要小于屏幕高
                                    // Only the width overflows, so the width is clamped to w_max
                                    // and the height shrinks proportionally.
                                    _height *= (w_max / _width);
                                    _width = w_max;
                                }

                                // The computed size is written straight into the existing layout
                                // params. The view must already have layout params, or this throws
                                // inside the load callback.
                                view.getLayoutParams().width = (int) _width;
                                view.getLayoutParams().height = (int) _height;
                                return false;
                            }

                            @Override
                            public boolean a(@Nullable GlideException e, Object model, u2.m_2<GifDrawable> target, boolean isFirstResource) {
                                return false;
                            }
                        })
                        .priority(Priority.HIGH)
                        .into(view);

            } else {

                Glide.with(view.getContext())
                        .load(url)
                        .t()
                        .diskCacheStrategy(DiskCacheStrategy.d)
                        .r1(new t2.c_2<Drawable>() {
                            @Override
                            public boolean c(Drawable resource, Object model, u2.m_2<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                // Same sizing rule as the GIF branch: scale against a 375-wide
                                // design, then clamp to the screen minus margins while keeping the
                                // aspect ratio.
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
                            public boolean a(@Nullable GlideException e, Object model, u2.m_2<Drawable> target, boolean isFirstResource) {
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
        // A zero or negative radius skips rounding completely and falls back to a plain
        // placeholder load.
        if (radius <= 0) {
            loadImageWithPlaceholder(url, iv, placeholderId);
            return;
        }
        if (!TextUtils.isEmpty(url) && (url.endsWith(".gif") || url.contains(".gif?") || url.contains(".gif&"))) {
            Glide.with(iv.getContext())
                    .asGif()
                    .load(url)
                    .D0(placeholderId)
                    .diskCacheStrategy(DiskCacheStrategy.d)
                    .b(new t2.d_2()
                            .Q0(new RoundedCornersTransformation(DensityUtil.dp2px(iv.getContext(), radius)))
                    )
                    .r1(new t2.c_2<GifDrawable>() {
                        @Override
                        public boolean c(GifDrawable resource, Object model, u2.m_2<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                            iv.setScaleType(ImageView.ScaleType.FIT_XY);
                            return false;
                        }

                        @Override
                        public boolean a(@Nullable GlideException e, Object model, u2.m_2<GifDrawable> target, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .y(placeholderId)
                    .priority(Priority.HIGH)
                    .into(iv);

        } else {

            Glide.with(iv.getContext())
                    .load(url)
                    .D0(placeholderId)
                    .diskCacheStrategy(DiskCacheStrategy.d)
                    .b(new t2.d_2()
                            .Q0(new RoundedCornersTransformation(DensityUtil.dp2px(iv.getContext(), radius)))
                    )
                    .r1(new t2.c_2<Drawable>() {
                        @Override
                        public boolean c(Drawable resource, Object model, u2.m_2<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            iv.setScaleType(ImageView.ScaleType.FIT_XY);
                            return false;
                        }

                        @Override
                        public boolean a(@Nullable GlideException e, Object model, u2.m_2<Drawable> target, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .y(placeholderId)
                    .priority(Priority.HIGH)
                    .t()
                    .into(iv);
        }
    }


    public static void loadImageWithCorners(String url, ImageView iv, int placeholderId, int[] corners) {
        // Fewer than four corner values logs and returns without loading, so the view keeps
        // whatever it showed before. Only the first four entries are used.
        if (corners == null || corners.length < 4) {
            LogUtils.logInfo("GlideUtil", "错误的圆角设置");
            return;
        }
        if (!TextUtils.isEmpty(url) && (url.endsWith(".gif") || url.contains(".gif?") || url.contains(".gif&"))) {
            Glide.with(iv.getContext())
                    .asGif()
                    .load(url)
                    .D0(placeholderId)
                    .diskCacheStrategy(DiskCacheStrategy.d)
                    .b(new t2.d_2()
                            .Q0(new CornersTransformation(corners[0], corners[1], corners[2], corners[3]))
                    )
                    .r1(new t2.c_2<GifDrawable>() {
                        @Override
                        public boolean c(GifDrawable resource, Object model, u2.m_2<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                            iv.setScaleType(ImageView.ScaleType.FIT_XY);
                            return false;
                        }

                        @Override
                        public boolean a(@Nullable GlideException e, Object model, u2.m_2<GifDrawable> target, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .y(placeholderId)
                    .priority(Priority.HIGH)
                    .into(iv);

        } else {
            Glide.with(iv.getContext())
                    .load(url)
                    .D0(placeholderId)
                    .diskCacheStrategy(DiskCacheStrategy.d)
                    .b(new t2.d_2()
                            .Q0(new CornersTransformation(corners[0], corners[1], corners[2], corners[3]))
                    )
                    .r1(new t2.c_2<Drawable>() {
                        @Override
                        public boolean c(Drawable resource, Object model, u2.m_2<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            iv.setScaleType(ImageView.ScaleType.FIT_XY);
                            return false;
                        }

                        @Override
                        public boolean a(@Nullable GlideException e, Object model, u2.m_2<Drawable> target, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .y(placeholderId)
                    .priority(Priority.HIGH)
                    .t()
                    .into(iv);
        }
    }

    public static void preloadImage(final Context context, String url) {
        // Empty or null URLs are ignored. Non-empty URLs are fetched with no target view, using
        // the same GIF test as the loaders.
        if (TextUtils.isEmpty(url)) return;
        if (url.endsWith(".gif") || url.contains(".gif?") || url.contains(".gif&")) {
            Glide.with(context).asGif().load(url)
                    .priority(Priority.HIGH)
                    .F1();
        } else {
            Glide.with(context).load(url)
                    .priority(Priority.HIGH)
                    .F1();
        }
    }

    public static void downloadImage(Context context, String url) {
        // Saving is handed off entirely to FileStorageUtils. The URL is not checked here.
        FileStorageUtils.saveImageFromUrl(context, url);
    }


}
