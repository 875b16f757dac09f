/*
 * Displays the front and back images of an identity document in either a horizontal or a vertical
 * arrangement. setData picks the arrangement. For each side it either hides the image view and
 * shows a toast when the URL is empty, or starts a background load. Every load follows the same
 * RxJava pipeline: Glide fetches the bitmap synchronously on an IO thread, the result is copied,
 * the Glide target is released, and the copy is set on the image view on the main thread. Any
 * failure in the pipeline ends in a load-failure toast.
 */
package com.jaltetra.kby.views.record;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.FutureTarget;
import com.jaltetra.kby.databinding.ViewCertificationScreenBinding;
import com.valdenix.baselibrary.views.BaseView;

import app.dimen.ToastUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.concurrent.ExecutionException;

/**
 * 证件照展示控件
 */
public class RecordCertificationView extends BaseView {

    /**
     * Kept for the Glide requests and toasts made inside the load callbacks.
     */
    private Context mContext;

    /**
     * Holds the inflated layout. Both arrangements live in it, and setData only toggles which one
     * is visible.
     */
    private ViewCertificationScreenBinding mViewBinding;

    public RecordCertificationView(@NonNull Context context) {
        this(context, null);
    }

    public RecordCertificationView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecordCertificationView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView(context, attrs);
    }


    /**
     * 加载布局
     *
     * @param context
     * @param attrs
     */
    private void initView(Context context, AttributeSet attrs) {
        // Inflated without attaching, so the root can be added explicitly below as this view's
        // child.
        mViewBinding = ViewCertificationScreenBinding.inflate(LayoutInflater.from(context), this, false);
        // The pinch-to-zoom hint is split over two text views, and the first holds only the
        // opening quote mark.
        mViewBinding.tvHintText1.setText("“");
        mViewBinding.tvHintText2.setText("双指缩放”可放大查看图片");
        addView(mViewBinding.getRoot());
    }

    /**
     * isHorizontal chooses the container, and frontUrl and backUrl are handled independently, so
     * one side can load while the other is hidden. The four branches differ only in which image
     * view they target.
     */
    public void setData(boolean isHorizontal, String frontUrl, String backUrl) {
        if (isHorizontal) {
            mViewBinding.llIdCardHorizontal.setVisibility(View.VISIBLE);
            mViewBinding.llIdCardVertical.setVisibility(View.GONE);

            // An empty or null URL skips loading entirely.
            if (!TextUtils.isEmpty(frontUrl)) {
                mViewBinding.ivHorizontalFg.setVisibility(View.VISIBLE);
                // subscribeOn moves the blocking Glide call in map off the main thread, and
                // observeOn brings the result back for the view update.
                Observable.just(frontUrl)
                        .subscribeOn(Schedulers.io())
                        .map(url -> {
                            RequestBuilder<Bitmap> bitmapRequestBuilder = Glide.with(mContext)
                                    .asBitmap()
                                    .load(url);
                            // submit() returns a future, so get() below blocks this IO thread
                            // until Glide finishes or fails.
                            FutureTarget<Bitmap> target = bitmapRequestBuilder.submit();
                            try {
                                Bitmap bitmap = target.get();
                                // The copy is an independent bitmap. It stays usable after the
                                // target is cleared in finally, when Glide may reuse the original.
                                return bitmap.copy(bitmap.getConfig(), false);
                            } catch (ExecutionException | InterruptedException e) {
                                // RxJava 3 rejects a null from map with a NullPointerException. A
                                // failed or interrupted load therefore reaches the error callback
                                // and its toast, not the success callback.
                                return null;
                            } finally {
                                // Runs on success and on failure alike, so the request is released
                                // on every path.
                                Glide.with(mContext).clear(target);
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                bitmap -> {
                                    mViewBinding.ivHorizontalFg.setImageBitmap(bitmap);
                                },
                                throwable -> {
                                    ToastUtil.showShortToastText(mContext, "图片加载失败");
                                });
            } else {
                mViewBinding.ivHorizontalFg.setVisibility(View.GONE);
                ToastUtil.showShortToastText(mContext, "证件正面照为空");
            }
            // The back side is checked even when the front was empty, so both toasts can appear in
            // one call.
            if (!TextUtils.isEmpty(backUrl)) {
                mViewBinding.ivHorizontalBg.setVisibility(View.VISIBLE);
                Observable.just(backUrl)
                        .subscribeOn(Schedulers.io())
                        .map(url -> {
                            RequestBuilder<Bitmap> bitmapRequestBuilder = Glide.with(mContext)
                                    .asBitmap()
                                    .load(url);
                            FutureTarget<Bitmap> target = bitmapRequestBuilder.submit();
                            try {
                                Bitmap bitmap = target.get();
                                return bitmap.copy(bitmap.getConfig(), false);
                            } catch (ExecutionException | InterruptedException e) {
                                return null;
                            } finally {
                                Glide.with(mContext).clear(target);
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                bitmap -> {
                                    mViewBinding.ivHorizontalBg.setImageBitmap(bitmap);
                                },
                                throwable -> {
                                    ToastUtil.showShortToastText(mContext, "图片加载失败");
                                });
            } else {
                mViewBinding.ivHorizontalBg.setVisibility(View.GONE);
                ToastUtil.showShortToastText(mContext, "证件反面为空");
            }
        } else {
            // The vertical arrangement mirrors the horizontal branch but uses ivVerticalFg and
            // ivVerticalBg.
            mViewBinding.llIdCardHorizontal.setVisibility(View.GONE);
            mViewBinding.llIdCardVertical.setVisibility(View.VISIBLE);

            if (!TextUtils.isEmpty(frontUrl)) {
                mViewBinding.ivVerticalFg.setVisibility(View.VISIBLE);
                Observable.just(frontUrl)
                        .subscribeOn(Schedulers.io())
                        .map(url -> {
                            RequestBuilder<Bitmap> bitmapRequestBuilder = Glide.with(mContext)
                                    .asBitmap()
                                    .load(url);
                            // Same blocking fetch, copy and release as for the horizontal front
                            // image.
                            FutureTarget<Bitmap> target = bitmapRequestBuilder.submit();
                            try {
                                Bitmap bitmap = target.get();
                                return bitmap.copy(bitmap.getConfig(), false);
                            } catch (ExecutionException | InterruptedException e) {
                                return null;
                            } finally {
                                Glide.with(mContext).clear(target);
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                bitmap -> {
                                    mViewBinding.ivVerticalFg.setImageBitmap(bitmap);
                                },
                                throwable -> {
                                    ToastUtil.showShortToastText(mContext, "图片加载失败");
                                });
            } else {
                mViewBinding.ivVerticalFg.setVisibility(View.GONE);
                ToastUtil.showShortToastText(mContext, "证件正面照为空");
            }

            // As in the horizontal branch, the back side is loaded or hidden independently of the
            // front.
            if (!TextUtils.isEmpty(backUrl)) {
                mViewBinding.ivVerticalBg.setVisibility(View.VISIBLE);
                Observable.just(backUrl)
                        .subscribeOn(Schedulers.io())
                        .map(url -> {
                            RequestBuilder<Bitmap> bitmapRequestBuilder = Glide.with(mContext)
                                    .asBitmap()
                                    .load(url);
                            FutureTarget<Bitmap> target = bitmapRequestBuilder.submit();
                            try {
                                Bitmap bitmap = target.get();
                                return bitmap.copy(bitmap.getConfig(), false);
                            } catch (ExecutionException | InterruptedException e) {
                                return null;
                            } finally {
                                // The target is released after the copy, as in the other three
                                // pipelines.
                                Glide.with(mContext).clear(target);
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                bitmap -> {
                                    mViewBinding.ivVerticalBg.setImageBitmap(bitmap);
                                },
                                throwable -> {
                                    ToastUtil.showShortToastText(mContext, "图片加载失败");
                                });
            } else {
                mViewBinding.ivVerticalBg.setVisibility(View.GONE);
                // An empty back URL in the vertical arrangement hides only ivVerticalBg, and the
                // container stays visible.
                ToastUtil.showShortToastText(mContext, "证件反面照为空");
            }

        }
    }
}
