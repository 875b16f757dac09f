/*
 * Shows a poster for one product and lets the user turn it into a personalized poster image to
 * share. Creation first disables the generate button, then starts two requests side by side: one
 * for the poster detail and its QR code list, and one for the user's studio card. Whichever result
 * arrives second triggers selectQrCode, because selectQrCode needs posterDetail and the card
 * fields need studioInfo. When a QR image is drawn, the generate button is enabled. Tapping it
 * captures the card view on the main thread, hands the bitmap to PosterShowActivity through
 * AppState, and records a share and analytics events.
 */
package com.jaltetra.kby.poster;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.collection.ArrayMap;
import androidx.core.content.ContextCompat;

import app.analytics.PosterEventTracker;
import app.common.AppConstants;
import app.common.UrlBuilder;
import app.common.UserSession;
import app.dimen.ActivityNavigator;
import app.dimen.DensityUtil;
import app.dimen.SharedPrefsStore;
import app.dimen.TextFormatUtil;
import app.dimen.ToastUtil;
import kotlin.Unit;

import com.valdenix.baselibrary.views.dialog.IConfirmCancelClickListener;
import com.valdenix.baselibrary.views.dialog.MessageConfirmBtnDialogV;
import com.jaltetra.kby.R;
import com.jaltetra.kby.beans.BaseResult;
import com.jaltetra.kby.beans.event.FreshStudioInfoEvent;
import com.jaltetra.kby.beans.poster.PosterDetailBean;
import com.jaltetra.kby.beans.poster.PosterDetailResult;
import com.jaltetra.kby.beans.poster.PosterQrCodeBean;
import com.jaltetra.kby.beans.poster.PosterServiceResult;
import com.jaltetra.kby.beans.poster.StudioInfoBean;
import com.jaltetra.kby.beans.poster.StudioInfoResult;
import com.jaltetra.kby.beans.sensor.PosterSensorBean;
import com.jaltetra.kby.beans.share.ShortUrlResult;
import com.jaltetra.kby.databinding.ActivityPosterProductDetailBinding;
import com.jaltetra.kby.manager.AppState;
import com.jaltetra.kby.net.ApiClient2;
import com.jaltetra.kby.uibase.BaseActivity;
import com.jaltetra.kby.util.GlideUtil;
import com.jaltetra.kby.util.ImageUtils;
import com.jaltetra.kby.util.JsonUtil;
import com.valdenix.baselibrary.views.PageStateView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.trello.rxlifecycle4.android.ActivityEvent;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Several request callbacks update the same fields: posterDetail, studioInfo, qrCodeList,
 * selectedQrCode, and the cached shortUrl on each QR bean. All of them run on the main thread once
 * AndroidSchedulers.mainThread() is applied, so they never change this state at the same moment.
 */
public class PosterProductDetailActivity extends BaseActivity implements PageStateView.PageStateClickListener {

    private ActivityPosterProductDetailBinding binding;

    private boolean enableLoad = true;
    /**
     * Mirrors the per-user preference "posterShowPhone"+userId. It is forced to false whenever the
     * studio has no cardPhone.
     */
    private boolean showPhone = true;
    /**
     * Mirrors the per-user preference "posterShowInfo"+userId. It is forced to false whenever the
     * studio has no position2.
     */
    private boolean showPosition = true;
    private boolean showPhoneElement = true;

    private PosterDetailBean posterDetail;
    private StudioInfoBean studioInfo;
    /**
     * The detail response replaces this list. Lookups by code return the first bean whose code
     * matches. The beans are changed in place to cache url, sourceId, sourceName, shareId and
     * shortUrl.
     */
    private List<PosterQrCodeBean> qrCodeList = new ArrayList<>();

    /**
     * Screen width minus 30dp, in pixels. It is set in loadPictureSize before any size callback
     * reads it through scaleHeight.
     */
    private int contentWidth;
    private MessageConfirmBtnDialogV confirmDialog;

    private String posterNo;
    private String posterName;
    private String posterType;
    private String relatedNo;
    private String relatedName;
    private String refererTitle;

    /**
     * Comes from the intent. When it is non-empty, the QR encodes a shortened form of this URL,
     * the poster's QR list is not used, and no share record is submitted.
     */
    private String shareUrl;
    /**
     * Code of the QR currently shown. onPosterCaptured reads it to find the bean whose shareId is
     * reported.
     */
    private String selectedQrCode;

    /**
     * The dialog is created only once. Its message therefore keeps the field named on the first
     * call, and later calls only show it again if it is hidden.
     */
    private void showMissingInfoDialog(String missingField) {
        if (confirmDialog == null) {
            String hint = "缺少" + missingField + "，请先前往工作室补全信息";
            confirmDialog = new MessageConfirmBtnDialogV(this)
                    .setTextViewMessage(hint)
                    .setLeftBtnText(appContext.getString(R.string.cancel))
                    .setRightBtnText(appContext.getString(R.string.go_complete))
                    .setClickListener(new IConfirmCancelClickListener() {
                        @Override
                        public void btnRightClick() {
                            // Goes through the static helper so the studio edit page opens with
                            // this activity's studioInfo.
                            PosterProductDetailActivity.this.startStudioEdit(PosterProductDetailActivity.this);
                        }

                        @Override
                        public void btnLeftClick() {
                        }
                    });
        }
        if (!confirmDialog.isShowing()) {
            confirmDialog.show();
        }
    }

    private void submitShareRecord(PosterQrCodeBean bean) {

        // Records a share only for beans that had both wechatAuthUrl and dataType. That is the
        // same condition under which buildQrUrl generated bean.shareId, so the shareId sent here
        // is the trackId embedded in the QR.
        if (TextUtils.isEmpty(bean.wechatAuthUrl)) {
            return;
        }
        if (TextUtils.isEmpty(bean.dataType)) {
            return;
        }
        ArrayMap<String, String> postMap = new ArrayMap<>();
        postMap.put("shareId", bean.shareId);
        postMap.put("parentShareId", "");
        postMap.put("appUserId", UserSession.getInstance().getId());
        postMap.put("type", "1");
        postMap.put("sourceId", bean.sourceId);
        postMap.put("sourceName", bean.sourceName);
        postMap.put("dataType", bean.dataType);
        postMap.put("recommendSelect", "0");
        postMap.put("target", "0");

        // Only the request is sent. Both the result and any error are ignored, so a failed record
        // never blocks the user. The chain is bound with bindUntilEvent(DESTROY).
        ApiClient2.getInstance().getApiService().saveShareRecord(JsonUtil.getInstance().buildRequestBody(postMap))
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResult>() {
                    @Override
                    public void accept(BaseResult result) throws Throwable {

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {

                    }
                });
    }

    /**
     * Static accessor used by the anonymous ClickableSpan to reach appContext.
     */
    public static Context contextOf(PosterProductDetailActivity activity) {
        return activity.appContext;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityPosterProductDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // "id" is the poster number. Both the detail request and the analytics events send it.
        posterNo = getIntent().getStringExtra("id");
        shareUrl = getIntent().getStringExtra("shareUrl");

        posterName = getIntent().getStringExtra("posterName");
        relatedNo = getIntent().getStringExtra("relatedNo");
        relatedName = getIntent().getStringExtra("relatedName");
        posterType = getIntent().getStringExtra("posterType");
        refererTitle = getIntent().getStringExtra("refererTitle");

        EventBus.getDefault().register(this);

        // Must run after the binding is inflated. It also calls setupListeners, which starts both
        // network loads.
        setupStudioHint();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Releases the poster bitmap that onPosterCaptured stored in AppState for
        // PosterShowActivity.
        AppState.getInstance().recycleBitmap();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reloads the studio card when this event arrives, for example after the user finishes editing
     * the studio. The reload goes through bindStudioInfo, which calls selectQrCode again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FreshStudioInfoEvent event) {
        loadStudioInfo();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume. It only reports when the intent or a loaded detail has already
        // filled in some poster fields.
        trackPosterView();
    }

    /**
     * The error view's retry button reloads only the poster detail. The studio info is not
     * requested again.
     */
    @Override
    public void reload() {
        loadPosterDetail();
    }

    private void requestShortUrl() {
        // Adds user parameters to the intent's share URL before shortening, so the QR carries the
        // user's identity.
        shortenUrl(UrlBuilder.appendUserParams(shareUrl));
    }

    private void loadPictureSize() {
        // The poster is drawn 30dp narrower than the screen. For example, on a 1080px-wide screen
        // at density 3, 30dp is 90px, so contentWidth is 990.
        contentWidth = DensityUtil.getScreenWidth(appContext) - DensityUtil.dp2px(appContext, 30);
        // The image size is read off the main thread because loadImageSize blocks until the
        // picture is available. The result comes back on the main thread to resize the view.
        io.reactivex.rxjava3.core.Observable.just(posterDetail.picture)
                .subscribeOn(Schedulers.io())
                .map(new Function<String, int[]>() {
                    @Override
                    public int[] apply(String url) throws Throwable {
                        return loadImageSize(url);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<int[]>() {
                    @Override
                    public void accept(int[] size) throws Throwable {
                        applyPictureSize(size);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        onPictureSizeError(throwable);
                    }
                });
    }

    private void bindTitleAndQr() {
        binding.tvCollectTitle.setText(posterDetail.title);

        // There are two QR sources. With no share URL, the poster's own default QR type is used.
        // With a share URL, that URL is shortened and encoded directly.
        if (TextUtils.isEmpty(shareUrl)) {
            selectQrCode(posterDetail.defaultQrcodeType);
        } else {
            requestShortUrl();
        }
    }


    private void showQrBitmap(PosterQrCodeBean bean) {
        // Any drawn QR makes the poster complete enough to generate, so the button is enabled
        // here.
        binding.tvBuildPoster.setEnabled(true);
        selectedQrCode = bean.code;
        // It checks bean.url, but the image encodes bean.shortUrl. setQrShortUrl fills shortUrl
        // before calling this method, either with the short link or, if shortening failed, with
        // the long URL.
        if(!TextUtils.isEmpty(bean.url)) {
            binding.ivPosterCode.setVisibility(View.VISIBLE);
            // The QR is rendered as a square bitmap 100dp on each side. If createQrCode returns
            // null, only a toast is shown and the previous image stays.
            Bitmap bitmap = ImageUtils.createQrCode(bean.shortUrl, 
                DensityUtil.dp2px(appContext, 100), DensityUtil.dp2px(appContext, 100), 1);
            if(bitmap == null){
                ToastUtil.showShortToastText(appContext, "二维码图片加载失败");
            }else {
                binding.ivPosterCode.setImageBitmap(bitmap);
            }
        } else {
            binding.ivPosterCode.setVisibility(View.INVISIBLE);
        }
    }

    private void bindStudioInfo() {
        // R.drawable.user_img is the placeholder shown while the avatar loads.
        GlideUtil.loadImageWithPlaceholder(studioInfo.headImage, binding.personHeadImg, R.drawable.user_img);
        if (!TextUtils.isEmpty(studioInfo.cardName)) {
            binding.personName.setText(studioInfo.cardName);
        }

        // A saved preference can only show the position if the studio actually has one. With no
        // position2, the line is hidden no matter what was saved.
        if (!TextUtils.isEmpty(studioInfo.position2)) {
            binding.personalIntro.setText(studioInfo.position2);
            showPosition = SharedPrefsStore.getInstance().getBoolean("posterShowInfo" + UserSession.getInstance().getId(), true);
        } else {
            showPosition = false;
        }
        updateToggleIcon(showPosition, binding.personalIntro, binding.tvShowJob);

        // Same rule as the position: an empty cardPhone hides the phone line even if the saved
        // preference says to show it.
        if (!TextUtils.isEmpty(studioInfo.cardPhone)) {
            binding.tvPosterPhone.setText("联系电话：" + studioInfo.cardPhone);
            showPhone = SharedPrefsStore.getInstance().getBoolean("posterShowPhone" + UserSession.getInstance().getId(), true);
        } else {
            showPhone = false;
        }
        updateToggleIcon(showPhone, binding.tvPosterPhone, binding.tvShowPhone);

        // Organization and license number have no toggle. They are shown exactly when the studio
        // has them.
        if (!TextUtils.isEmpty(studioInfo.companyFullName)) {
            binding.tvPosterWeiChat.setText("所属机构：" + studioInfo.companyFullName);
            binding.tvPosterWeiChat.setVisibility(View.VISIBLE);
        } else {
            binding.tvPosterWeiChat.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(studioInfo.occupNo)) {
            binding.tvPosterPractice.setText("执业证号：" + studioInfo.occupNo);
            binding.tvPosterPractice.setVisibility(View.VISIBLE);
        } else {
            binding.tvPosterPractice.setVisibility(View.GONE);
        }

        // Handles the case where studio info arrives after the poster detail. If the detail is not
        // loaded yet, applyPictureSize will select the QR later.
        if(posterDetail != null && TextUtils.isEmpty(shareUrl)){
            selectQrCode(posterDetail.defaultQrcodeType);
        }

        // Each call of bindStudioInfo subscribes another click stream to the phone toggle.
        com.jakewharton.rxbinding4.view.RxView.clicks(binding.tvShowPhone).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit v) throws Throwable {
                        togglePhoneVisible(v);
                    }
                });
        com.jakewharton.rxbinding4.view.RxView.clicks(binding.tvShowJob).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit v) throws Throwable {
                        togglePositionVisible(v);
                    }
                });
    }

    /**
     * Returns null when no bean has the code, including when the code itself is null.
     */
    private PosterQrCodeBean findQrByCode(String code) {
        for (PosterQrCodeBean qr : qrCodeList) {
            if (TextUtils.equals(code, qr.code)) {
                return qr;
            }
        }
        return null;
    }

    private PosterQrCodeBean findQrBean(String code) {
        for (PosterQrCodeBean qr : qrCodeList) {
            if (TextUtils.equals(code, qr.code)) {
                return qr;
            }
        }
        return null;
    }

    /**
     * Sends the QR work down one of three paths based on the code. "0" is the poster's own link,
     * which is wrapped by buildQrUrl and then shortened. "8" is the studio's WeChat image. Any
     * other code first fetches a service URL. A cached shortUrl skips every network step.
     */
    private void selectQrCode(String code) {
        // The loading view is stopped first, so every early return below also clears it.
        binding.pageStateView.stopLoadView();
        // "nothing" means the poster has no QR. In that case the QR layout is never made visible.
        if (TextUtils.equals("nothing", code)) {
            return;
        }
        // This guard matters because the call from bindStudioInfo can happen before the poster
        // detail has loaded.
        if (posterDetail == null) {
            return;
        }
        binding.rlPosterCode.setVisibility(View.VISIBLE);
        PosterQrCodeBean bean = findQrByCode(code);
        if(bean != null) {
            if (TextUtils.equals("0", code)) {
                if(TextUtils.isEmpty(bean.shortUrl)) {
                    // On the first display of code "0", the wrapped URL is shortened.
                    // setQrShortUrl then caches the result on the bean and draws it.
                    requestQrShortUrl(code, buildQrUrl(bean));
                } else {
                    showQrBitmap(bean);
                }
            } else if(TextUtils.equals(code, "8")) {
                // "8" shows the studio's own WeChat QR code image
                selectedQrCode = "8";
                showStudioQr();
            } else {
                if(TextUtils.isEmpty(bean.shortUrl)) {
                    // For a service code, the bean gets its url and source fields from the server
                    // first. onServiceUrlLoaded then shortens the URL and draws it.
                    loadServiceUrl(code);
                } else {
                    showQrBitmap(bean);
                }
            }
        } else {
            binding.ivPosterCode.setVisibility(View.INVISIBLE);
            binding.pageStateView.stopLoadView();
        }
    }

    public void savePosterRecord() {
        ArrayMap<String, String> postMap = new ArrayMap<>();
        postMap.put("posterId", posterNo);
        // Sent on every generate tap with the poster id. The response and any error go to empty
        // handlers, so this request affects nothing on screen.
        ApiClient2.getInstance().getApiService().savePosterRecord(JsonUtil.getInstance().buildRequestBody(postMap))
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBody >() {
                    @Override
                    public void accept(ResponseBody result) throws Throwable {
                        onPosterRecordSaved(result);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        onPosterRecordError(throwable);
                    }
                });
    }

    private void shortenUrl(String longUrl) {
        ArrayMap<String, String> userParam = new ArrayMap<>();
        userParam.put("url", longUrl);
        // Falls back to "sys" as the creator when no user id is available.
        userParam.put("creator", TextUtils.isEmpty(UserSession.getInstance().getId()) ? "sys" : UserSession.getInstance().getId());

        Map<String, Object> postMap = new HashMap<>();
        postMap.put("appCode", "orgApp");
        postMap.put("tenantId", AppConstants.TENANT_CODE);
        postMap.put("userParam", userParam);

        // On success the QR encodes the short link in result.datas. On any failure it encodes the
        // long URL instead, so a QR is always drawn and the button is always enabled.
        ApiClient2.getInstance().getApiService().getShortUrl(JsonUtil.getInstance().buildRequestBodyOrEmpty(postMap))
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ShortUrlResult>() {
                    @Override
                    public void accept(ShortUrlResult result) throws Throwable {
                        showShortUrlQr(result);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        showFallbackQr(longUrl, throwable);
                    }
                });
    }

    /**
     * Keeps the image's aspect ratio at the fixed content width: contentWidth / width * height.
     * For example, contentWidth 990 and an image of 750×1334 give 990 / 750 × 1334 ≈ 1760.88,
     * which is cut down to 1760. The caller ensures width is not zero.
     */
    private int scaleHeight(int width, int height) {
        return (int) (contentWidth * 1.0f / width * height);
    }

    /**
     * Unlike shortenUrl, this caches the link on the matching bean rather than drawing it
     * directly. A failure caches the long qrUrl, so the next selection of this code never requests
     * shortening again.
     */
    private void requestQrShortUrl(String code, String qrUrl) {
        ArrayMap<String, String> userParam = new ArrayMap<>();
        userParam.put("url", qrUrl);
        userParam.put("creator", TextUtils.isEmpty(UserSession.getInstance().getId()) ? "sys" : UserSession.getInstance().getId());

        Map<String, Object> postMap = new HashMap<>();
        postMap.put("appCode", "orgApp");
        postMap.put("tenantId", AppConstants.TENANT_CODE);
        postMap.put("userParam", userParam);

        ApiClient2.getInstance().getApiService().getShortUrl(JsonUtil.getInstance().buildRequestBodyOrEmpty(postMap))
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ShortUrlResult>() {
                    @Override
                    public void accept(ShortUrlResult result) throws Throwable {
                        saveShortUrl(code, result);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        saveFallbackShortUrl(code, qrUrl, throwable);
                    }
                });

    }

    private String buildQrUrl(PosterQrCodeBean bean) {
        String baseUrl = bean.url;
        // Without a WeChat auth prefix, the bean's plain url is used as is and no shareId is made.
        if (TextUtils.isEmpty(bean.wechatAuthUrl)) {
            return baseUrl;
        }
        String shareUrl = UrlBuilder.withShareParams(baseUrl);
        // A fresh UUID is generated on each call and stored on the bean. That is how
        // submitShareRecord later reports the same trackId that is in the QR.
        if (!TextUtils.isEmpty(bean.dataType)) {
            bean.shareId = TextFormatUtil.randomUuid();
            shareUrl = shareUrl.concat("&trackId=").concat(bean.shareId);
        }

        try {
            // The whole inner URL, trackId included, is percent-encoded so it travels as a single
            // parameter value after wechatAuthUrl. If encoding throws, the unencoded URL is used.
            shareUrl = URLEncoder.encode(shareUrl, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The result is wechatAuthUrl + encoded inner URL + "&tenantId=T0003".
        return bean.wechatAuthUrl
                .concat(shareUrl)
                .concat("&tenantId=")
                .concat(AppConstants.TENANT_CODE);
    }

    private void showStudioQr() {
        // If studio info has not arrived yet, the QR stays hidden without a dialog. The later
        // bindStudioInfo call selects the QR again.
        if (studioInfo == null) {
            binding.ivPosterCode.setVisibility(View.INVISIBLE);
            return;
        }
        if (TextUtils.isEmpty(studioInfo.wechatQrCode)) {
            binding.ivPosterCode.setVisibility(View.INVISIBLE);
            showMissingInfoDialog("微信二维码");
        } else {
            binding.ivPosterCode.setVisibility(View.VISIBLE);
            GlideUtil.loadImageWithPlaceholder(studioInfo.wechatQrCode, binding.ivPosterCode, 0);
            binding.tvBuildPoster.setEnabled(true);
        }
    }

    /**
     * Shows or hides the target line and switches the end drawable of its toggle label to match,
     * so the icon always reflects the visibility.
     */
    private void updateToggleIcon(boolean visible, TextView targetView, TextView iconView) {
        if (visible) {
            targetView.setVisibility(View.VISIBLE);
            iconView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.poster_detail_info_show, 0);
        } else {
            targetView.setVisibility(View.GONE);
            iconView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.poster_detail_info_hint, 0);
        }
    }

    /**
     * Requires studioInfo to be loaded, since studioId and employeeUser are read directly from it.
     * The edit page opens in the common web activity.
     */
    private void launchStudioEdit() {
        if (studioInfo == null) {
            return;
        }
        String url = UrlBuilder.toFullUrl("ucs/studioBaseEdit")
                .concat("&studioId=")
                .concat(studioInfo.studioId)
                .concat("&indoor=")
                .concat(studioInfo.employeeUser)
                .concat("&external=1");
        ActivityNavigator.startCommonWebActivity(this, url);
    }

    private int[] loadImageSize(String url) throws Throwable {
        // Stays {0, 0} if the load fails or is interrupted. applyPictureSize treats that value as
        // "unknown size".
        int[] size = new int[2];
        
        Future<?> target = com.bumptech.glide.Glide.with(appContext)
                .asBitmap()
                .load(url)
                .submit();
        
        try {
            // Blocks the calling worker thread until the bitmap is ready. That is why
            // loadPictureSize calls this method only inside its worker stage.
            Bitmap bitmap = (Bitmap) target.get();
            size[0] = bitmap.getWidth();
            size[1] = bitmap.getHeight();
        } catch (ExecutionException e) {
            
        } catch (InterruptedException e) {
        } finally {
            com.bumptech.glide.Glide.with(appContext).clear((com.bumptech.glide.request.FutureTarget<?>) target);

        }
        
        return size;
    }

    private void applyPictureSize(int[] size) throws Throwable {
        // If either dimension is unknown, the image view keeps its layout size and the picture is
        // not loaded. The title and QR are still bound, so the page does not stay stuck loading.
        if (size[0] != 0 && size[1] != 0) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)
                    binding.ivPosterImage.getLayoutParams();
            params.height = scaleHeight(size[0], size[1]);
            params.width = contentWidth;
            binding.ivPosterImage.setLayoutParams(params);
            GlideUtil.loadImageWithPlaceholder(posterDetail.picture, binding.ivPosterImage, R.drawable.zhanwei);
        }

        // Runs after the poster image is sized, so the QR selection for a loaded detail always
        // happens here.
        bindTitleAndQr();
        binding.pageStateView.stopLoadView();
    }

    private void togglePhoneVisible(Unit v) throws Throwable {
        // With no phone on the card, the toggle only asks the user to fill it in. Both the flag
        // and the preference stay unchanged.
        if (TextUtils.isEmpty(studioInfo.cardPhone)) {
            showMissingInfoDialog("联系电话");
        } else {
            showPhone = !showPhone;
            updateToggleIcon(showPhone, binding.tvPosterPhone, binding.tvShowPhone);
            // The key is per user, so the choice is restored for this user by bindStudioInfo on
            // the next visit.
            SharedPrefsStore.getInstance().putBoolean("posterShowPhone" + UserSession.getInstance().getId(), showPhone);
        }

        // The click is tracked even when the dialog was shown. The element name then reflects the
        // unchanged, hidden state.
        PosterSensorBean trackData = new PosterSensorBean();
        trackData.relatedName = relatedName;
        trackData.relatedNo = relatedNo;
        trackData.posterName = posterName;
        trackData.posterNo = posterNo;
        if (showPhone) {
            trackData.elementName = "展示联系电话";
        } else {
            trackData.elementName = "不展示联系电话";
        }
        trackData.posterType = posterType;
        PosterEventTracker.trackPosterDetailElementClick(appContext, trackData);
    }

    private void togglePositionVisible(Unit v) throws Throwable {
        // Same flow as the phone toggle, using position2 and the "posterShowInfo" key.
        if (TextUtils.isEmpty(studioInfo.position2)) {
            showMissingInfoDialog("职位信息");
        } else {
            showPosition = !showPosition;
            updateToggleIcon(showPosition, binding.personalIntro, binding.tvShowJob);
            SharedPrefsStore.getInstance().putBoolean("posterShowInfo" + UserSession.getInstance().getId(), showPosition);
        }

        PosterSensorBean trackData = new PosterSensorBean();
        trackData.relatedName = relatedName;
        trackData.relatedNo = relatedNo;
        trackData.posterName = posterName;
        trackData.posterNo = posterNo;
        if (showPosition) {
            trackData.elementName = "展示职位";
        } else {
            trackData.elementName = "不展示职位";
        }
        trackData.posterType = posterType;
        PosterEventTracker.trackPosterDetailElementClick(appContext, trackData);
    }

    /**
     * result.datas holds the short link returned by the server. It is encoded at the same 100dp
     * size as the poster QR codes.
     */
    private void showShortUrlQr(ShortUrlResult result) throws Throwable {
        Bitmap bitmap = ImageUtils.createQrCode(result.datas, 
                            DensityUtil.dp2px(appContext, 100) , DensityUtil.dp2px(appContext, 100), 1);
        if(bitmap == null){
            ToastUtil.showShortToastText(appContext, "二维码图片加载失败");
        }else {
            binding.ivPosterCode.setImageBitmap(bitmap);
        }
        binding.tvBuildPoster.setEnabled(true);
    }

    private void showFallbackQr(String url, Throwable t) throws Throwable {
        Bitmap bitmap = ImageUtils.createQrCode(url, 
                        DensityUtil.dp2px(appContext, 100) , DensityUtil.dp2px(appContext, 100), 1);
        if(bitmap == null){
            ToastUtil.showShortToastText(appContext, "二维码图片加载失败");
        }else {
            binding.ivPosterCode.setImageBitmap(bitmap);
        }
        binding.tvBuildPoster.setEnabled(true);
    }

    /**
     * Caches the short link on the bean for this code and draws it.
     */
    private void saveShortUrl(String code, ShortUrlResult result) throws Throwable {
        setQrShortUrl(code, result.datas);
    }

    /**
     * The failure is ignored. The long URL is cached in its place so the QR can still be drawn.
     */
    private void saveFallbackShortUrl(String code, String qrUrl, Throwable t) throws Throwable {
        setQrShortUrl(code, qrUrl);
    }

    private void onPosterDetailLoaded(PosterDetailResult result) throws Throwable {
        // Replaces any earlier detail and QR list, for example after a retry. Analytics fields are
        // then taken from the server copy instead of the intent.
        posterDetail = result.datas.poster;
        qrCodeList = result.datas.posterQrs;

        posterName = posterDetail.title;
        relatedNo = posterDetail.productId;
        relatedName = posterDetail.productName;

        // Reported again here because, if the intent had no poster fields, the resume-time report
        // was skipped.
        trackPosterView();
        loadPictureSize();
    }

    private static void onPosterRecordSaved(ResponseBody  result) throws Throwable {
        
    }

    private static void onPosterRecordError(Throwable error) throws Throwable {
        
    }

    private void onPosterDetailError(Throwable error) throws Throwable {
        binding.pageStateView.startErrorView();
    }

    private static void onPictureSizeError(Throwable error) throws Throwable {
        
    }

    private void onServiceUrlLoaded(String code, PosterServiceResult result) throws Throwable {
        // The service fields are written into the bean for this code, then the URL is wrapped and
        // shortened exactly like code "0".
        requestQrShortUrl(code, buildQrUrl(updateQrFromService(code, result.datas)));
    }

    private void onServiceUrlError(Throwable error) throws Throwable {
        binding.pageStateView.stopLoadView();
        String errorMsg = error.getMessage();
        // Shows the server's error message when one exists. Otherwise it shows a generic failure
        // toast.
        ToastUtil.showShortToastText(appContext, TextUtils.isEmpty(errorMsg) ? "获取二维码信息失败" : errorMsg);
    }

    private void onStudioInfoLoaded(StudioInfoResult result) throws Throwable {
        // Binding also calls selectQrCode, so the QR for code "8" and the card are refreshed
        // together.
        studioInfo = result.datas;
        bindStudioInfo();
    }

    private static void onStudioInfoError(Throwable error) throws Throwable {
        
    }

    private void onBackClicked(Unit v) throws Throwable {
        onBackPressed();
    }

    private static Bitmap captureCardBitmap(CardView cardView) throws Throwable {
        Bitmap bitmap = ImageUtils.captureView(cardView);
        // The captured card bitmap is passed through compressToSize with a limit of 300 before it
        // is handed on.
        return ImageUtils.compressToSize(bitmap, 300);
    }

    private void onPosterCaptured(Bitmap bitmap) throws Throwable {
        // A share record is submitted only on the poster-QR path. On the intent shareUrl path no
        // bean carries a shareId.
        if (TextUtils.isEmpty(shareUrl)) {
            submitShareRecord(findQrByCode(selectedQrCode));
        }
        binding.pageStateView.stopLoadView();

        if (bitmap != null) {
            // The bitmap goes through the AppState singleton instead of the Bundle. onDestroy
            // later asks AppState to recycle it.
            AppState.getInstance().bitmap = bitmap;
            Bundle bundle = new Bundle();
            bundle.putBoolean("isShowPraise", false);
            ActivityNavigator.startActivityWithExtras(this, PosterShowActivity.class, bundle);
        } else {
            ToastUtil.showShortToastText(appContext, "图片生成失败");
        }

        // The generate click is reported whether or not the capture produced a bitmap.
        PosterSensorBean trackData = new PosterSensorBean();
        trackData.relatedName = relatedName;
        trackData.relatedNo = relatedNo;
        trackData.posterName = posterName;
        trackData.posterNo = posterNo;
        trackData.elementName = "生成专属海报";
        trackData.posterType = posterType; 
        PosterEventTracker.trackPosterDetailElementClick(appContext, trackData);
    }

    private void onCaptureError(Throwable error) throws Throwable {
        binding.pageStateView.stopLoadView();
        ToastUtil.showShortToastText(appContext, "图片生成失败");
    }

    private void onBuildPosterClicked(Unit v) throws Throwable {

        savePosterRecord();

        // The loading view covers the page while the card is captured. Both
        // the success and error handlers stop it.
        binding.pageStateView.startTranLoadView();

        // The card view itself is captured on the main thread. The resulting bitmap is then
        // used on the main thread to open the next screen.
        io.reactivex.rxjava3.core.Observable.just(binding.cvPosterLayout)
                .subscribeOn(AndroidSchedulers.mainThread())
                .map(new Function<CardView, Bitmap>() {
                    @Override
                    public Bitmap apply(CardView cardView) throws Throwable {
                        return captureCardBitmap(cardView);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Bitmap>() {
                    @Override
                    public void accept(Bitmap bitmap) throws Throwable {
                        onPosterCaptured(bitmap);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        onCaptureError(throwable);
                    }
                });
    }

    private void trackPosterView() {
        // Skips the report when posterName, relatedNo and relatedName are all empty. If any one is
        // set, for example from intent extras, it may report both on resume and after the detail
        // loads.
        if (!TextUtils.isEmpty(posterName)
                || !TextUtils.isEmpty(relatedNo)
                || !TextUtils.isEmpty(relatedName)) {

            PosterSensorBean trackData = new PosterSensorBean();
            trackData.relatedNo = relatedNo;
            trackData.relatedName = relatedName;
            trackData.posterName = posterName;
            trackData.posterNo = posterNo;
            trackData.posterType = posterType;
            trackData.refererTitle = refererTitle;
            PosterEventTracker.trackPosterDetailView(appContext, trackData);
        }
    }

    /**
     * Copies the server's source fields and service URL into the matching bean and returns it. It
     * returns null if no bean has this code.
     */
    private PosterQrCodeBean updateQrFromService(String code, PosterServiceResult.DatasBean data) {
        for (PosterQrCodeBean qr : qrCodeList) {
            if (TextUtils.equals(code, qr.code)) {
                qr.sourceName = data.sourceName;
                qr.sourceId = data.sourceId;
                qr.url = data.serviceUrl;
                return qr;
            }
        }
        return null;
    }

    /**
     * Stops at the first matching bean, so duplicate codes only cache and draw the first one.
     */
    private void setQrShortUrl(String code, String shortUrl) {
        for (PosterQrCodeBean qr : qrCodeList) {
            if (TextUtils.equals(code, qr.code)) {
                qr.shortUrl = shortUrl;
                showQrBitmap(qr);
                break;
            }
        }
    }

    public void loadServiceUrl(String code) {
        ArrayMap<String, String> postMap = new ArrayMap<>();
        postMap.put("qrcodeType", code);
        // Asks the server for the service URL behind a QR type code. Both outcomes arrive on the
        // main thread.
        ApiClient2.getInstance().getApiService().getPosterServiceUrl(JsonUtil.getInstance().buildRequestBody(postMap))
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PosterServiceResult>() {
                    @Override
                    public void accept(PosterServiceResult result) throws Throwable {
                        onServiceUrlLoaded(code, result);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        onServiceUrlError(throwable);
                    }
                });
    }

    public void setupListeners() {
        // The page state view's retry calls back into reload.
        binding.pageStateView.setPageStateClickListener(this);

        com.jakewharton.rxbinding4.view.RxView.clicks(binding.titleLeft)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit v) throws Throwable {
                        PosterProductDetailActivity.this.onBackClicked(v);
                    }
                });

        // This is the only place that starts poster generation. The button stays disabled until a
        // QR has been drawn.
        com.jakewharton.rxbinding4.view.RxView.clicks(binding.tvBuildPoster)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit v) throws Throwable {
                        onBuildPosterClicked(v);
                    }
                });

        // Both loads start together and may finish in either order. selectQrCode tolerates either
        // one arriving first.
        loadPosterDetail();
        loadStudioInfo();
    }

    public void loadPosterDetail() {
        ArrayMap<String, String> postMap = new ArrayMap<>();
        postMap.put("id", posterNo);
        ApiClient2.getInstance().getApiService().getPosterDetail(JsonUtil.getInstance().buildRequestBody(postMap))
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PosterDetailResult>() {
                    @Override
                    public void accept(PosterDetailResult result) throws Throwable {
                        onPosterDetailLoaded(result);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        onPosterDetailError(throwable);
                    }
                });
    }

    public void loadStudioInfo() {
        ArrayMap<String, String> postMap = new ArrayMap<>();
        // The request body is an empty map. The server identifies the studio by the logged-in
        // session.
        ApiClient2.getInstance().getApiService().getStudioInfo(JsonUtil.getInstance().buildRequestBody(postMap))
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<StudioInfoResult>() {
                    @Override
                    public void accept(StudioInfoResult result) throws Throwable {
                        onStudioInfoLoaded(result);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        onStudioInfoError(throwable);
                    }
                });
    }

    /**
     * Static entry point used by the dialog's and the span's anonymous listeners.
     */
    public static void startStudioEdit(PosterProductDetailActivity activity) {
        activity.launchStudioEdit();
    }

    public void setupStudioHint() {
        // Disabled until showQrBitmap, showShortUrlQr, showFallbackQr or showStudioQr draws a QR.
        binding.tvBuildPoster.setEnabled(false);

        SpannableString spannableString = new SpannableString(getString(R.string.to_studio_hint));
        ClickableSpan studioEditSpan = new ClickableSpan() {

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(ContextCompat.getColor(contextOf(PosterProductDetailActivity.this),
                        R.color.red_ff3333));
                ds.setUnderlineText(false);
            }

            @SensorsDataInstrumented
            @Override
            public void onClick(@NonNull View widget) {
                startStudioEdit(PosterProductDetailActivity.this);
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }
        };

        // Makes a fixed range near the end of the hint text clickable. It runs from 14 characters
        // before the end up to, but not including, the last 3. For a 30-character string that is
        // characters 16 to 26. The resource text must be at least 14 characters long.
        spannableString.setSpan(studioEditSpan,
                spannableString.length() - 14,
                spannableString.length() - 3,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.tvPersonMessageHint.setText(spannableString);
        // LinkMovementMethod is needed for the ClickableSpan to receive taps. The highlight color
        // keeps the tap from painting a visible background.
        binding.tvPersonMessageHint.setMovementMethod(LinkMovementMethod.getInstance());
        binding.tvPersonMessageHint.setHighlightColor(
                ContextCompat.getColor(appContext, R.color.tran_p0));

        if (TextUtils.equals(AppConstants.TENANT_CODE, "T0015")) {
            binding.llMessageContent.setVisibility(View.GONE);
        }

        // Starts the listeners and the network loads last, after the hint and button state are in
        // place.
        setupListeners();
    }
}
