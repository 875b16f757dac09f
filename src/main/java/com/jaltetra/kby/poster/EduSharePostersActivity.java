/*
 * Shows a share poster or a bare QR code for shareUrl and lets the user save it as an image.
 * onCreate reads the intent extras and calls setupPosterViews, which picks the captioned or the
 * plain layout by whether copyContent is empty. With a posterUrl, loadShareImage puts the poster
 * bitmap into the shared AppState.bitmap and showPoster sizes it. After a delay,
 * ShowPosterObserver captures posterLayout and only then installs the save action. Without a
 * posterUrl, the QR bitmap alone is shown and saved; the static accessors let the helper classes
 * in this package reach private state.
 */
package com.jaltetra.kby.poster;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.valdenix.baselibrary.utils.permission.PermissionRequester;
import com.jaltetra.kby.R;
import com.jaltetra.kby.databinding.ActivityEduSharePosterBinding;
import com.jaltetra.kby.manager.AppState;
import com.jaltetra.kby.uibase.BaseActivity;
import com.jaltetra.kby.util.GlideUtil;
import com.jaltetra.kby.util.ImageUtils;
import com.jaltetra.kby.util.part.PublicStorageUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.dimen.DensityUtil;
import app.dimen.ToastUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import app.colorlog.ClipboardUtils;

import com.valdenix.baselibrary.utils.permission.PermissionCallback;

import com.valdenix.baselibrary.utils.permission.PermissionType;

/**
 * 二维码海报分享
 */
public class EduSharePostersActivity extends BaseActivity {
    private ActivityEduSharePosterBinding binding;
    private String posterUrl;
    private String posterDesc;
    private String copyContent;
    private String shareUrl;
    private String avatarUrl;

    // 供海报回调类访问的方法
    public static ActivityEduSharePosterBinding getBinding(EduSharePostersActivity activity) {
        return activity.binding;
    }

    public static String getCopyContent(EduSharePostersActivity activity) {
        return activity.copyContent;
    }

    public static PermissionRequester getPermissionHelper(EduSharePostersActivity activity) {
        return activity.permissionHelper;
    }

    /**
     * Writes the inherited permissionHelper so ShareClickListener can create it once and reuse it;
     * it returns the same helper.
     */
    public static PermissionRequester setPermissionHelper(EduSharePostersActivity activity, PermissionRequester helper) {
        activity.permissionHelper = helper;
        return helper;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityEduSharePosterBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        this.avatarUrl = getIntent().getStringExtra("sharePosterAvatar");
        this.shareUrl = getIntent().getStringExtra("shareUrl");
        this.posterUrl = getIntent().getStringExtra("sharePosterUrl");
        this.posterDesc = getIntent().getStringExtra("sharePosterDesc");
        this.copyContent = getIntent().getStringExtra("shareCopyContent");
        setupPosterViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passes the poster bitmap that loadShareImage stored in AppState to recycleBitmap when
        // the screen closes.
        AppState.getInstance().recycleBitmap();
    }

    @SuppressLint("CheckResult")
    private void setupPosterViews() {
        // 头部标题栏的设置
        binding.titleBar.setTitles("二维码").setRightText(R.string.save)
                .setRightTextColor(R.color.red_D94C3D).setIvLeftClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        onBackPressed();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
        // 设置头像的内容
        GlideUtil.loadImageWithPlaceholder(avatarUrl,
                binding.avatarImage, R.drawable.user_img);

        // 如果文案为空，表示展示的海报只是二维码形式；反之展示的二维码海报
        if (TextUtils.isEmpty(copyContent)) {
            binding.captionLayout.setVisibility(View.GONE);
            binding.visiblePosterLayout.setVisibility(View.VISIBLE);
        } else {
            // 有文案的海报
            binding.captionLayout.setVisibility(View.VISIBLE);
            binding.visiblePosterLayout.setVisibility(View.GONE);
            binding.captionContentText.setText(copyContent);
            // 复制按钮的点击粘贴板事件的处理
            binding.copyText.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    ClipboardUtils.copyToClipboard(copyContent, getApplicationContext());
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

        if (!TextUtils.isEmpty(posterUrl)) {
            // The pipeline starts from posterUrl, turns it into a size array through
            // loadShareImage and hands that to showPoster, or a failure to showLoadError; the save
            // button is wired later, by ShowPosterObserver, not here.
            Observable.just(posterUrl)
                    .subscribeOn(Schedulers.io())
                    .map(this::loadShareImage)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::showPoster, this::showLoadError);

            // The 80dp QR code for shareUrl goes into qrCodeImage while the poster is still
            // loading.
            Bitmap qrBitmap = ImageUtils.createQrCode(shareUrl, DensityUtil.dpToPx(appContext, 80), DensityUtil.dpToPx(appContext, 80), 1);
            binding.qrCodeImage.setImageBitmap(qrBitmap);
        } else {
            // 二维码
            final Bitmap qrBitmap = ImageUtils.createQrCode(shareUrl, DensityUtil.dpToPx(appContext, 80), DensityUtil.dpToPx(appContext, 80), 1);
            // No remote image is awaited on this path, so the loading view stops at once.
            binding.pageStateView.stopLoadView();
            // 没文案的海报
            if (TextUtils.isEmpty(copyContent)) {
                binding.visiblePosterImage.setImageBitmap(qrBitmap);
                // 宽高为屏幕宽度减去 30dp
                binding.visiblePosterImage.getLayoutParams().width = DensityUtil.getScreenWidth(appContext) - DensityUtil.dpToPx(appContext, 30);
                // E.g. a 1080 px wide screen where 30dp is 90 px gives a 990 by 990 px square.
                binding.visiblePosterImage.getLayoutParams().height = DensityUtil.getScreenWidth(appContext) - DensityUtil.dpToPx(appContext, 30);
            } else {
                // 有文案的海报
                binding.captionPosterImage.setImageBitmap(qrBitmap);
                // 宽高为屏幕宽度减去 30dp
                binding.captionPosterImage.getLayoutParams().width = DensityUtil.getScreenWidth(appContext) - DensityUtil.dpToPx(appContext, 30);
                binding.captionPosterImage.getLayoutParams().height = DensityUtil.getScreenWidth(appContext) - DensityUtil.dpToPx(appContext, 30);
            }
            binding.titleBar.setTvRightClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // permissionHelper is created on the first tap and then reused; saving is
                    // tried only once write-storage permission is granted, and a denial does
                    // nothing.
                    if (permissionHelper == null) {
                        permissionHelper = new PermissionRequester(EduSharePostersActivity.this);
                    }
                    PermissionType[] permissions = {PermissionType.WRITE_EXTERNAL_STORAGE};
                    permissionHelper.requestPermissionsWithCallback(permissions, new PermissionCallback() {
                        @Override
                        public void onSuccess() {
                            try {
                                // Saves the unscaled QR bitmap itself, not the resized view; any
                                // failure is only printed.
                                PublicStorageUtil.saveBitmapAsJpg(getApplicationContext(), qrBitmap, null);
                            } catch (Exception e) {
                                e.printStackTrace();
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

    /**
     * Blocks on future.get() until Glide delivers the bitmap, so it must not run on the main
     * thread. The bitmap is kept in AppState.bitmap for showPoster to display. Any load failure is
     * rethrown so that it reaches showLoadError.
     */
    private int[] loadShareImage(String url) throws Throwable {
        final int[] size = new int[2];
        Future future = Glide.with(appContext)
                .asBitmap()
                .load(url)
                .submit();
        Bitmap poster = (Bitmap) future.get();
        AppState.getInstance().bitmap = poster;
        size[0] = poster.getWidth();
        size[1] = poster.getHeight();
        return size;
    }

    /**
     * Keeps the bitmap's aspect ratio: width 990 for a 750 by 1334 image gives 990 / 750 * 1334 =
     * 1760.88, truncated to 1760. bitmapWidth must not be zero, which showPoster checks first.
     */
    private int computeScaledHeight(int width, int bitmapWidth, int bitmapHeight) {
        return (int) (width / (float) bitmapWidth * bitmapHeight);
    }

    private void showPoster(int[] bitmapSize) throws Throwable {
        binding.pageStateView.stopLoadView();
        // A zero size means the loaded image has no dimensions; the poster image then stays
        // unsized, but the description and the delayed capture still run.
        if (bitmapSize[0] != 0 && bitmapSize[1] != 0) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.posterImage.getLayoutParams();
            // 宽度为屏幕宽度减去 30dp，高度按图片比例缩放
            int width = DensityUtil.getScreenWidth(appContext) - DensityUtil.dpToPx(appContext, 30);
            params.height = computeScaledHeight(width, bitmapSize[0], bitmapSize[1]);
            params.width = width;
            binding.posterImage.setLayoutParams(params);
            binding.posterImage.setImageBitmap(AppState.getInstance().bitmap);
        }
        binding.descText.setText(posterDesc);
        // ShowPosterObserver is started from a 500 millisecond timed value, not at once, after the
        // image and text above have been set.
        Observable.timer(500L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ShowPosterObserver(this));
    }

    private void showLoadError(Throwable throwable) throws Throwable {
        // Stops the loading view and shows a toast; on this path the save button gets no listener.
        binding.pageStateView.stopLoadView();
        ToastUtil.showShortToastText(appContext, "图片加载失败");
    }
}
