/*
 * Shows one full-size poster and lets the user save it. Creation reads the image URL from the
 * intent, fetches the bitmap off the main thread and shows it. The bitmap is also stored in the
 * shared AppState, which the save button later reads after write-storage permission is granted.
 * Going back, including through the title-bar back button, clears that shared reference.
 */
package com.jaltetra.kby.home;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.valdenix.baselibrary.utils.permission.PermissionRequester;
import com.jaltetra.kby.R;
import com.jaltetra.kby.databinding.ActivityFeedPsoterShowBinding;
import com.jaltetra.kby.manager.AppState;
import com.jaltetra.kby.uibase.BaseActivity;
import com.jaltetra.kby.util.ImageUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.dimen.ToastUtil;

import com.valdenix.baselibrary.utils.permission.PermissionCallback;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import com.valdenix.baselibrary.utils.permission.PermissionType;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public class FeedPosterShowActivity extends BaseActivity {

    private ActivityFeedPsoterShowBinding binding;

    private String imageUrl;

    private Disposable loadDisposable;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFeedPsoterShowBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // With no bigImageUrl extra this is null and loadImage does nothing, so the screen stays
        // empty.
        imageUrl = getIntent().getStringExtra("bigImageUrl");
        loadImage();
        initTitleBar();
    }

    /**
     * Blocks the calling thread until the image is loaded, so it must not run on the main thread.
     * Execution or interruption failures return null instead of throwing.
     */
    private Bitmap loadBitmap(String url) throws Throwable {
        Future<Bitmap> bitmapFuture = Glide.with(appContext).asBitmap().load(url).submit();
        Bitmap myBitmap;
        try {
            myBitmap = bitmapFuture.get();
        } catch (ExecutionException e) {
            return null;
        } catch (InterruptedException e) {
            return null;
        }
        return myBitmap;
    }

    private void showBitmap(Bitmap bitmap) throws Throwable {
        // Kept in the AppState singleton so the save handler can get the poster; nothing else in
        // this screen sets it.
        AppState.getInstance().bitmap = bitmap;
        binding.ivVisiblePoster.setImageBitmap(bitmap);
    }

    private void showLoadError(Throwable e) throws Throwable {
        ToastUtil.showShortToastText(appContext, "图片加载失败");
    }

    public void loadImage() {
        if (imageUrl != null) {
            // loadBitmap blocks, so it runs on the scheduler passed before it. showBitmap touches
            // a view, so it runs after the main-thread scheduler is applied.
            loadDisposable = Observable.just(imageUrl)
                    .subscribeOn(Schedulers.io())
                    .map(url -> loadBitmap(url))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(bitmap -> showBitmap(bitmap), e -> showLoadError(e));
        }
    }

    @Override
    protected void onDestroy() {
        if (loadDisposable != null) {
            loadDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startBottomTransition();
        // Releases the singleton's hold on the poster bitmap once the screen is closed.
        AppState.getInstance().bitmap = null;
    }

    public void initTitleBar() {
        binding.titleFeedPoster.setTitleLeftImage(R.drawable.title_back_black)
                .setTitleLeftClick(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        onBackPressed();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                })
                .setTextTitle(getString(R.string.poster))
                .setTitleRightText(ContextCompat.getColor(appContext, R.color.red_ff3333), getString(R.string.save))
                .setTitleRightTextSize(12)
                .setTitleRightClick(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // The requester is made on the first save tap and then reused.
                        if (permissionHelper == null) {
                            permissionHelper = new PermissionRequester(FeedPosterShowActivity.this);
                        }
                        permissionHelper.requestPermissionsWithCallback(new PermissionType[] {
                                        PermissionType.WRITE_EXTERNAL_STORAGE
                                },
                                new PermissionCallback() {
                                    @Override
                                    public void onSuccess() {
                                        try {
                                            // Saves whatever AppState holds at tap time, which is
                                            // still unset if the poster has not finished loading.
                                            // The user is told when saving fails.
                                            if (AppState.getInstance().bitmap == null) {
                                                ToastUtil.showShortToastRes(appContext, R.string.save_image_fail);
                                                return;
                                            }
                                            ImageUtils.saveImage(appContext, AppState.getInstance().bitmap, false);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            ToastUtil.showShortToastRes(appContext, R.string.save_image_fail);
                                        }
                                    }

                                    @Override
                                    public void onDenied() {

                                    }
                                });
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
        });
    }


}
