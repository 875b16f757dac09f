/*
 * Shows a poster for sharing. The intent extras give the poster image URL, the share URL and the
 * title, and the studio card info is fetched from the server and bound into text and image views.
 * onCreate starts the studio-info request and then builds the share views, and the two run
 * independently. Without a poster URL a large standalone QR code layout is shown; with one, the
 * poster image appears with a small QR code. Saving asks for storage permission, captures the
 * visible layout into a bitmap, compresses it and stores it in the gallery.
 */
package com.jaltetra.kby.poster;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.core.content.ContextCompat;

import com.valdenix.baselibrary.utils.permission.PermissionRequester;
import com.jaltetra.kby.R;
import com.jaltetra.kby.beans.poster.StudioInfoBean;
import com.jaltetra.kby.beans.poster.StudioInfoResult;
import com.jaltetra.kby.databinding.ActivityPosterCommonBinding;
import com.jaltetra.kby.net.ApiClient2;
import com.jaltetra.kby.uibase.BaseActivity;
import com.jaltetra.kby.util.ImageUtils;
import com.jaltetra.kby.util.GlideUtil;
import com.jaltetra.kby.util.JsonUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.trello.rxlifecycle4.android.ActivityEvent;

import app.dimen.DensityUtil;
import app.dimen.ToastUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import com.valdenix.baselibrary.utils.permission.PermissionCallback;

import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;

import com.valdenix.baselibrary.utils.permission.PermissionType;

public class PosterCommonActivity extends BaseActivity {

    private ActivityPosterCommonBinding binding;

    /**
     * Set from the studio-info response. It is null until onStudioInfoLoaded runs and is only read
     * after that.
     */
    private StudioInfoBean studioInfo;
    private String posterUrl;
    private String shareUrl;
    private String shareTitle;

    /**
     * The avatar falls back to a default image. When there is no logo URL, the company logo view
     * is hidden instead of showing a placeholder.
     */
    private void bindStudioInfo() {
        GlideUtil.loadImageWithPlaceholder(studioInfo.headImage, binding.ivAvatar, R.drawable.user_img);
        if (TextUtils.isEmpty(studioInfo.companyLogo)) {
            binding.ivCompanyLogo.setVisibility(View.GONE);
        } else {
            binding.ivCompanyLogo.setVisibility(View.VISIBLE);
            GlideUtil.loadImageWithPlaceholder(studioInfo.companyLogo, binding.ivCompanyLogo, 0);
        }
        setTextOrHide(binding.tvName, studioInfo.cardName);
        setTextOrHide(binding.tvDesc, studioInfo.getDesc());
        // The label prefix is added only when the field has a value, so a null or empty field
        // hides its row.
        setTextOrHide(binding.tvPosterPhone, TextUtils.isEmpty(studioInfo.cardPhone) ? null : "联系电话：" + studioInfo.cardPhone);
        setTextOrHide(binding.tvPosterWeiChat, TextUtils.isEmpty(studioInfo.companyFullName) ? null : "所属机构：" + studioInfo.companyFullName);
        setTextOrHide(binding.tvPosterPractice, TextUtils.isEmpty(studioInfo.occupNo) ? null : "执业证号：" + studioInfo.occupNo);
    }

    private void setupShareViews() {
        // With no poster URL, the poster scroll view is hidden and the standalone QR layout is
        // shown with a 185dp code.
        if (TextUtils.isEmpty(posterUrl)) {
            binding.svPoster.setVisibility(View.GONE);
            binding.rlNoDataQrCode.setVisibility(View.VISIBLE);
            // The emitted string is ignored; map reads the shareUrl field on the io scheduler, so
            // QR generation stays off the main thread, and the bitmap is set on the main thread.
            Observable.just("shareUrl").map(new Function<String, Bitmap>() {
                @Override
                public Bitmap apply(String ignored) throws Throwable {
                    return ImageUtils.createQrCode(shareUrl, DensityUtil.dip2px(appContext, 185.0f), DensityUtil.dip2px(appContext, 185.0f), 1);
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Bitmap>() {
                @Override
                public void accept(Bitmap bitmap) throws Throwable {
                    // A null bitmap and a thrown error both end in the same failure toast.
                    if (bitmap != null) {
                        binding.ivQrCode.setImageBitmap(bitmap);
                    } else {
                        ToastUtil.showShortToastText(appContext, "二维码图片加载失败");
                    }
                }
            }, throwable -> ToastUtil.showShortToastText(appContext, "二维码图片加载失败"));
        } else {
            // With a poster URL, an 80dp QR code is drawn into a different view, ivQRCode, next to
            // the poster image loaded below.
            Observable.just("shareUrl").map(new Function<String, Bitmap>() {
                @Override
                public Bitmap apply(String ignored) throws Throwable {
                    return ImageUtils.createQrCode(shareUrl, DensityUtil.dip2px(appContext, 80.0f), DensityUtil.dip2px(appContext, 80.0f), 1);
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Bitmap>() {
                @Override
                public void accept(Bitmap bitmap) throws Throwable {
                    if (bitmap != null) {
                        binding.ivQRCode.setImageBitmap(bitmap);
                    } else {
                        ToastUtil.showShortToastText(appContext, "二维码图片加载失败");
                    }
                }
            }, throwable -> ToastUtil.showShortToastText(appContext, "二维码图片加载失败"));
            GlideUtil.loadImageFitXY(posterUrl, binding.ivPoster, 0);
        }
        // Only null falls back to the default title; an empty extra is shown as it is.
        if (shareTitle != null) {
            binding.posterTitle.setTextTitle(shareTitle);
        } else {
            binding.posterTitle.setTextTitle(getString(R.string.poster));
        }
        binding.posterTitle.setTitleRightText(ContextCompat.getColor(appContext, R.color.red_D94C3D), getString(R.string.save));
        binding.posterTitle.setTitleLeftImage(R.drawable.title_back_black).setTitleLeftClick(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        }).setTitleRightClick(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // The permission helper is created on the first save tap and reused afterwards.
                if (permissionHelper == null) {
                    permissionHelper = new PermissionRequester(PosterCommonActivity.this);
                }
                permissionHelper.requestPermissionsWithCallback(new PermissionType[]{PermissionType.WRITE_EXTERNAL_STORAGE}, new PermissionCallback() {
                    @Override
                    public void onSuccess() {
                        // Saving starts only once storage permission is granted. Exceptions thrown
                        // while starting it are printed, and a denial does nothing.
                        try {
                            saveImage();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onDenied() {
                    }
                });
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    /**
     * Null or empty text hides the view. Non-empty text is set without changing visibility, so the
     * view keeps whatever visibility it already has.
     */
    private void setTextOrHide(TextView textView, String text) {
        if (TextUtils.isEmpty(text)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setText(text);
        }
    }

    private void onStudioInfoLoaded(StudioInfoResult infoResult) throws Throwable {
        // The views are bound before the loading overlay is removed.
        studioInfo = infoResult.datas;
        bindStudioInfo();
        binding.pageStateView.stopLoadView();
    }

    private void onStudioInfoError(Throwable th) throws Throwable {
        String message = th.getMessage();
        // Shows the error's own message when there is one, otherwise a fixed fallback text.
        ToastUtil.showShortToastText(appContext, TextUtils.isEmpty(message) ? "获取工作室信息失败" : message);
        binding.pageStateView.stopLoadView();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPosterCommonBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Any of the three extras may be null; setupShareViews branches on posterUrl and
        // shareTitle.
        posterUrl = getIntent().getStringExtra("sharePosterUrl");
        shareUrl = getIntent().getStringExtra("shareUrl");
        shareTitle = getIntent().getStringExtra("shareTitle");
        loadStudioInfo();
        setupShareViews();
    }

    public void saveImage() {
        // 300 is passed to compressToSize as its size argument.
        Observable.just(300).map(new Function<Integer, Bitmap>() {
            @Override
            public Bitmap apply(Integer compressSize) throws Throwable {
                // Captures whichever layout is on screen: the standalone QR layout when there is
                // no poster URL, otherwise the poster container.
                if (TextUtils.isEmpty(posterUrl)) {
                    return ImageUtils.compressToSize(ImageUtils.captureView(binding.rlSaveBitmap), compressSize);
                }
                return ImageUtils.compressToSize(ImageUtils.captureView(binding.clPoster), compressSize);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Bitmap>() {
            @Override
            public void accept(Bitmap bitmap) throws Throwable {
                // Capture and compression run on the io scheduler; the gallery write runs here on
                // the main thread.
                ImageUtils.saveBitmapToGallery(PosterCommonActivity.this.appContext, bitmap, false, true);
            }
        }, throwable -> ToastUtil.showShortToastRes(appContext, R.string.save_image_fail));
    }

    public void loadStudioInfo() {
        // Shows the loading overlay, which both the success and the error callbacks stop. The
        // request body is built from an empty map.
        binding.pageStateView.startTranLoadView();
        ArrayMap<String, String> params = new ArrayMap<>();
        ApiClient2.getInstance().getApiService().getStudioInfo(JsonUtil.getInstance().buildRequestBody(params))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> onStudioInfoLoaded(result), error -> onStudioInfoError(error));
    }

}
