/*
 * Shows one poster image full screen with a horizontal row of save and share actions underneath.
 * onCreate reads the intent extras, and initViews uses them to build the share row and pick the
 * image source. The image comes either from the bitmap already held in AppState or from a URL that
 * Glide loads off the main thread. A loaded image is written back into AppState, and both the save
 * action and the share actions read the bitmap from there. Going back runs AppState's
 * recycleBitmap, so the shared bitmap's lifetime ends with this page.
 */
package com.jaltetra.kby.poster;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valdenix.baselibrary.utils.permission.PermissionRequester;
import com.jaltetra.kby.R;
import com.jaltetra.kby.beans.share.ShareBean;
import com.jaltetra.kby.beans.share.ShareMediaBean;
import com.jaltetra.kby.beans.share.UMSHARE_MEDIA;
import com.jaltetra.kby.databinding.ActivityPsoterShowBinding;
import com.jaltetra.kby.manager.AppState;
import com.jaltetra.kby.poster.dapter.PosterShowShareAdapter;
import com.jaltetra.kby.uibase.BaseActivity;
import com.jaltetra.kby.util.ImageUtils;
import com.jaltetra.kby.views.poster.PosterShowItemDecoration;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import com.valdenix.baselibrary.utils.permission.PermissionCallback;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.valdenix.baselibrary.utils.permission.PermissionType;
import app.dimen.DensityUtil;
import app.dimen.ToastUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/**
 * 大图页
 */
public class PosterShowActivity extends BaseActivity {
    private ActivityPsoterShowBinding binding;
    /**
     * Null means no URL was passed, so the page shows the bitmap the caller already put in
     * AppState.
     */
    private String imageUrl;
    private PosterShowShareAdapter shareAdapter;
    private Disposable loadDisposable;
    /**
     * Built lazily, so a list assigned before initViews runs is kept. Positions line up with
     * adapter positions, and position 0 is always the save entry.
     */
    public List<ShareBean> shareList;

    /**
     * Decides whether captionText is shown; it is false when the extra is absent.
     */
    private boolean  showPraise;

    /**
     * Builds six entries from three parallel arrays indexed alike. Index 0 ("保存图片") gets no share
     * media. Every other index gets its platform, for example i = 2 gives 朋友圈 with WEIXIN_CIRCLE_.
     */
    private void initShareList() {
        if (shareList == null) {
            int[] drawIds = {R.drawable.poster_share_save, R.drawable.poster_share_wechat,
                    R.drawable.poster_share_wecircle, R.drawable.poster_share_qq, R.drawable.poster_share_qzone,
                    R.drawable.poster_share_dingding};
            String[] names = {"保存图片", "微信", "朋友圈", "QQ", "QQ空间", "钉钉"};
            UMSHARE_MEDIA[] umshare_media = {null, UMSHARE_MEDIA.WEIXIN_, UMSHARE_MEDIA.WEIXIN_CIRCLE_,
                    UMSHARE_MEDIA.QQ_, UMSHARE_MEDIA.QZONE_, UMSHARE_MEDIA.DINGTALK_};
            shareList = new ArrayList<>();
            for (int i = 0; i < umshare_media.length; i++) {
                ShareBean bean;
                if (i == 0) {
                    bean = new ShareBean(null, names[i], drawIds[i]);
                } else {
                    bean = new ShareBean(umshare_media[i], names[i], drawIds[i]);
                }
                shareList.add(bean);
            }
        }
    }

    @SuppressLint("CheckResult")
    public void initViews() {
        initShareList();
        // Relies on showPraise having been read in onCreate before this method runs.
        binding.tvCaption.setVisibility(showPraise?View.VISIBLE:View.GONE);
        RecyclerView shareRv = binding.rvShare;
        shareRv.setLayoutManager(new LinearLayoutManager(appContext, LinearLayoutManager.HORIZONTAL, false));
        // The item gap is 15dp converted to pixels for the current screen density.
        shareRv.addItemDecoration(new PosterShowItemDecoration(DensityUtil.dp2px(appContext, 15.0F)));
        shareAdapter = new PosterShowShareAdapter(shareList);
        shareRv.setAdapter(shareAdapter);

        // Without a URL, the AppState bitmap is shown at once and nothing is loaded.
        if (imageUrl == null) {
            binding.ivVisiblePoster.setImageBitmap(AppState.getInstance().bitmap);
        } else {
            // The blocking Glide load runs on the io scheduler, and the result is delivered on the
            // main thread because it touches views.
            loadDisposable = Observable.just(imageUrl)
                    .subscribeOn(Schedulers.io())
                    .map(this::loadBitmap)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::showBitmap, this::showLoadError);
        }
    }

    /**
     * Blocks the calling thread until Glide finishes, so it must stay off the main thread. It
     * returns null when get fails. Because RxJava 3 does not accept null from map, that failure
     * ends the stream in showLoadError.
     */
    private Bitmap loadBitmap(String url) throws Throwable {
        Future<Bitmap> target = Glide.with(appContext).asBitmap().load(url).submit();
        Bitmap bitmap = null;
        try {
            bitmap = target.get();
        } catch (ExecutionException e) {
        } catch (InterruptedException e) {
        }
        return bitmap;
    }

    private void showBitmap(Bitmap bitmap) throws Throwable {
        // Stores the image in AppState so that save and share use the loaded image. Until this
        // runs, they use whatever AppState held before.
        AppState.getInstance().bitmap = bitmap;
        binding.ivVisiblePoster.setImageBitmap(bitmap);
    }

    private void showLoadError(Throwable throwable) throws Throwable {
        ToastUtil.showShortToastText(appContext,"图片加载失败");
    }

    @SensorsDataInstrumented
    private void onCloseClick(View view) {
        // The click is reported to Sensors Data after navigation begins.
        onBackPressed();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SuppressLint("CheckResult")
    public void setListeners() {
        // Must run after initViews, because shareAdapter is created there.
        binding.ivShareClose.setOnClickListener(view -> onCloseClick(view));
        shareAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Position 0 saves the image. Every other position shares through the media stored
                // in that shareList entry.
                if (position == 0) {
                    // The permission requester is created on the first save tap and reused for
                    // later taps.
                    if (permissionHelper == null) {
                        permissionHelper = new PermissionRequester(PosterShowActivity.this);
                    }
                    PermissionType[] permissionTypes = {PermissionType.WRITE_EXTERNAL_STORAGE};
                    permissionHelper.requestPermissionsWithCallback(permissionTypes, new PermissionCallback() {
                        @Override
                        public void onSuccess() {
                            try {
                                // Saves the current AppState bitmap after storage permission is
                                // granted. Exceptions are printed and reported to the user.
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
                } else {
                    ShareMediaBean bean = new ShareMediaBean();
                    // The share uses the bitmap currently held in AppState, not one read from the
                    // view.
                    bean.shareImageBitmap=AppState.getInstance().bitmap;
                    bean.shareType="2";
                    shareByMedia(bean, shareList.get(position).umshare_media);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the superclass handles back, then releases the shared bitmap through
        // AppState.
        startBottomTransition();
        if (loadDisposable != null) {
            loadDisposable.dispose();
        }
        binding.ivVisiblePoster.setImageDrawable(null);
        AppState.getInstance().recycleBitmap();
    }

    @Override
    public void onDestroy() {
        if (loadDisposable != null) {
            loadDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityPsoterShowBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Both extras must be read before initViews, which depends on them.
        imageUrl = getIntent().getStringExtra("bigImageUrl");
        showPraise = getIntent().getBooleanExtra("isShowPraise",false);
        initViews();
        setListeners();
    }
}
