/*
 * Shows one poster's detail page, lets the user pick which QR code is printed on the poster,
 * toggles which studio contact fields appear, and captures the finished card as a bitmap for
 * PosterShowActivity. onCreate reads the intent extras and calls initStudioHint, which wires the
 * click handlers and starts two independent requests: poster detail and studio info. The detail
 * path runs onPosterDetailLoaded, then loadPosterPicture, then onImageSizeLoaded, then
 * bindPosterDetail; the studio path runs onStudioInfoLoaded, then bindStudioInfo. Both paths end
 * in selectQrCodeType with the poster's default type, so the default QR is shown whichever
 * response arrives last. QR beans in qrCodeList are filled in place with service URLs and short
 * links and reused on later selections.
 */
package com.jaltetra.kby.poster;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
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
import com.jaltetra.kby.databinding.ActivityPosterDetailBinding;
import com.jaltetra.kby.manager.AppState;
import com.jaltetra.kby.net.ApiClient2;
import com.jaltetra.kby.uibase.BaseActivity;
import com.jaltetra.kby.util.GlideUtil;
import com.jaltetra.kby.util.ImageUtils;
import com.jaltetra.kby.util.JsonUtil;
import com.valdenix.baselibrary.views.PageStateView;
import com.jaltetra.kby.views.poster.PosterQrCodeListDialog;
import com.jakewharton.rxbinding4.view.RxView;
import com.trello.rxlifecycle4.android.ActivityEvent;

import app.dimen.ActivityNavigator;
import app.dimen.CollectionUtil;
import app.dimen.DensityUtil;
import app.dimen.SharedPrefsStore;
import app.dimen.TextFormatUtil;
import app.dimen.ToastUtil;

import kotlin.Unit;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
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

import app.common.AppConstants;
import app.common.UrlBuilder;
import app.common.UserSession;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.analytics.PosterEventTracker;

/**
 * Implements PageStateClickListener so the error view in binding.pageStateView can call reload, which
 * repeats the poster detail request.
 */
public class PosterDetailActivity extends BaseActivity implements PageStateView.PageStateClickListener {

    /**
     * Inflated in onCreate before any other method touches views; every handler below assumes it
     * is set.
     */
    private ActivityPosterDetailBinding binding;

    /**
     * Target poster width in pixels, set in loadPosterPicture and used by scaleImageHeight to keep
     * the picture's aspect ratio.
     */
    private int imageWidth;
    // 二维码选择弹窗
    private PosterQrCodeListDialog qrCodeDialog;
    // 详情海报实体类
    private PosterDetailBean posterDetail;
    // 二维码列表
    private List<PosterQrCodeBean> qrCodeList = new ArrayList<>();
    // 工作室信息
    private StudioInfoBean studioInfo;
    /**
     * Type code of the QR currently on the card, written by showQrCode and by the type "8" branch;
     * onImageGenerated uses it to find the bean whose share record is submitted.
     */
    private String currentQrCodeType;
    // 用户最近选择的二维码类型
    private String requestedQrCodeType;

    // 海报及打点相关信息
    private String posterId;
    /**
     * productId, productName and posterTitle stay null until onPosterDetailLoaded copies them from
     * the poster, so analytics events sent earlier carry null values.
     */
    private String productId;
    private String productName;
    private String posterTitle;
    private String posterType;
    private String refererTitle;

    // 小红点-用来保存数据
    private boolean showCardName = true;
    /**
     * Position and phone flags are reloaded from SharedPrefsStore in bindStudioInfo and forced to
     * false when the studio lacks that field.
     */
    private boolean showPhone = true;
    private boolean showPosition = true;
    private boolean showCompanyInfo = true;
    // 是否已复制文案
    private boolean showPraise;
    /**
     * Built lazily on the first incomplete-info prompt and reused afterwards; its message is set
     * to the missing field on each prompt.
     */
    private MessageConfirmBtnDialogV confirmDialog;

    /**
     * The "id" extra is the poster id sent with the detail, collection and analytics calls;
     * initStudioHint runs last because it needs binding and also starts the data requests.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPosterDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        posterId = getIntent().getStringExtra("id");
        posterType = getIntent().getStringExtra("posterType");
        refererTitle = getIntent().getStringExtra("refererTitle");
        EventBus.getDefault().register(this);
        //初始化提示信息
        initStudioHint();
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the generated poster bitmap held by the AppState singleton, which
        // onImageGenerated stored for PosterShowActivity.
        AppState.getInstance().recycleBitmap();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 刷新工作室信息的事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FreshStudioInfoEvent event) {
        // Refetches studio info when a FreshStudioInfoEvent arrives, so edits made in the studio
        // page show up here through bindStudioInfo.
        loadStudioInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        // On the first resume the poster fields are still empty, so trackPosterView returns early;
        // onPosterDetailLoaded sends the first view event instead.
        trackPosterView();
    }

    @Override
    public void reload() {
        loadPosterDetail();
    }

    /**
     * Each button handler is given a time window (one second, or two for poster generation), which
     * limits repeated taps on the same button.
     */
    public void bindClickListeners() {
        binding.pageStateView.setPageStateClickListener(this);

        RxView.clicks(binding.titleLeft).throttleFirst(1, TimeUnit.SECONDS).subscribe(this::onBackClick);

        // 二维码选择
        RxView.clicks(binding.rlPosterSelectQr)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(this::onQrCodeButtonClick);

        //海报文案
        RxView.clicks(binding.tvCopy)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(this::onCopyClick);

        //生成专属海报
        RxView.clicks(binding.tvBuildPoster)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(this::generatePosterImage);
        // 初始化数据
        loadPosterDetail();
        // The two loads run concurrently and their results meet in selectQrCodeType, as both bind
        // methods call it.
        loadStudioInfo();
    }

    /**
     * Adds the poster to the collection; the title button text only changes in
     * onAddCollectionSuccess, so a failed request leaves the label unchanged.
     */
    public void addCollection() {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("posterId", posterId);
        ApiClient2.getInstance().getApiService().addPosterCollection(JsonUtil.getInstance().buildRequestBody(params))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onAddCollectionSuccess, this::onAddCollectionError);
    }

    /**
     * The query result and error handlers are both empty, so this call changes no state on this
     * page.
     */
    public void queryCollectStatus() {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("posterId", posterId);
        ApiClient2.getInstance().getApiService().queryCollectStatus(JsonUtil.getInstance().buildRequestBody(params)).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribeOn(
                Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(PosterDetailActivity::onCollectQueryResult, PosterDetailActivity::onCollectQueryError);
    }

    /**
     * Sends a one-element list holding posterDetail.id; requires the poster detail to have loaded.
     */
    public void removeCollection() {
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("posterIdList", getPosterIdList());
        ApiClient2.getInstance().getApiService().deletePosterCollection(JsonUtil.getInstance().buildRequestBody(params)).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribeOn(
                Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onRemoveCollectionSuccess, this::onRemoveCollectionError);
    }

    public List<String> getPosterIdList() {
        List<String> idList = new ArrayList<>();
        idList.add(posterDetail.id);
        return idList;
    }

    /**
     * Poster generation stays disabled until bindPosterDetail enables it, so the card cannot be
     * captured before the poster data are bound.
     */
    public void initStudioHint() {
        binding.tvBuildPoster.setEnabled(false);
        SpannableString hintMsg = new SpannableString(getString(R.string.to_studio_hint));
        ClickableSpan openStudio = new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // 设置颜色
                ds.setColor(ContextCompat.getColor(getActivityContext(PosterDetailActivity.this), R.color.red_ff3333));
                // 去掉下划线
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(@NonNull View view) {
                navigateToStudioEdit(PosterDetailActivity.this);
            }
        };
        // The clickable range is fixed from the end of the string: for a 20-character hint it
        // covers characters 6 to 16, leaving the last three characters plain. The string must be
        // at least 14 characters long.
        hintMsg.setSpan(openStudio, hintMsg.length() - 14, hintMsg.length() - 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.tvPersonMessageHint.setText(hintMsg);
        binding.tvPersonMessageHint.setMovementMethod(LinkMovementMethod.getInstance());
        // Sets the highlight colour from R.color.tran_p0 so tapping the link shows no press
        // highlight.
        binding.tvPersonMessageHint.setHighlightColor(ContextCompat.getColor(appContext, R.color.tran_p0));
        if (TextUtils.equals(AppConstants.TENANT_CODE, "T0015")) {
            binding.llMessageContent.setVisibility(View.GONE);
        }
        // Called from here rather than from onCreate, so handler wiring and the initial loads
        // always follow the hint setup.
        bindClickListeners();
    }

    private void copyPosterText() {
        // Returns without copying when the poster has no text, so showPraise stays false and
        // PosterShowActivity receives isShowPraise false.
        if (TextUtils.isEmpty(posterDetail.posterText)) {
            return;
        }
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("Label", posterDetail.posterText);
        clipboardManager.setPrimaryClip(clipData);
        ToastUtil.showShortToastText(appContext, "复制成功");
        // Marks that text was copied; sent as the isShowPraise extra when the generated poster is
        // opened.
        showPraise = true;
    }

    // 生成专属海报，并页面跳转
    private void generatePosterImage(Unit clickEvent) throws Throwable {
        // Copies the poster text before capturing the card so that isShowPraise is already set
        // when onImageGenerated builds its bundle.
        queryCollectStatus();
        copyPosterText();
        // 开始生成图片
        binding.pageStateView.startTranLoadView();
        // Captures binding.cvPosterLayout on the main thread and delivers the bitmap or the
        // error to the main-thread handlers, which stop the loading view in both cases.
        Observable.just(binding.cvPosterLayout)
                .subscribeOn(AndroidSchedulers.mainThread())
                .map(PosterDetailActivity::captureCardView)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onImageGenerated, this::onImageGenerateError);

    }

    // 获取到绘制结果的图片
    private static Bitmap captureCardView(CardView cardView) throws Throwable {
        // Captures the card view as a bitmap and passes it to ImageUtils.compressToSize with the
        // limit 300.
        return ImageUtils.compressToSize(ImageUtils.captureView(cardView), 300);
    }

    private void onImageGenerated(Bitmap bitmap) throws Throwable {
        // Submits the share record for the QR on the card before navigating; submitShareRecord
        // skips beans without a wechatAuthUrl or dataType.
        submitShareRecord(findQrCodeByType(currentQrCodeType));
        binding.pageStateView.stopLoadView();
        if (bitmap != null) {
            // The bitmap is handed over through the AppState singleton rather than the bundle;
            // this activity's onDestroy asks AppState to recycle it.
            AppState.getInstance().bitmap = bitmap;
            Bundle bundle = new Bundle();
            bundle.putBoolean("isShowPraise", showPraise);
            // 进行页面跳转
            ActivityNavigator.startActivityWithExtras(this, PosterShowActivity.class, bundle);
        } else {
            ToastUtil.showShortToastText(appContext, "图片生成失败");
        }
        // The click is tracked whether or not the bitmap was produced.
        PosterSensorBean sensorBean = new PosterSensorBean();
        sensorBean.relatedName = productName;
        sensorBean.relatedNo = productId;
        sensorBean.posterName = posterTitle;
        sensorBean.posterNo = posterId;
        sensorBean.elementName = "生成专属海报";
        sensorBean.posterType = posterType;
        PosterEventTracker.trackPosterDetailElementClick(appContext, sensorBean);
    }

    private void onImageGenerateError(Throwable throwable) throws Throwable {
        // Stops the loading view that generatePosterImage started, so the page does not stay
        // blocked after a capture failure.
        binding.pageStateView.stopLoadView();
        ToastUtil.showShortToastText(appContext, "图片生成失败");
    }

    // 初始化海报数据
    private void loadPosterDetail() {
        // Fetches the poster by the id extra; success continues to onPosterDetailLoaded and
        // failure shows the page-state error view, whose retry calls reload.
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("id", posterId);
        ApiClient2.getInstance().getApiService().getPosterDetail(JsonUtil.getInstance().buildRequestBody(params))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onPosterDetailLoaded, this::onPosterDetailError);
    }

    private void onPosterDetailLoaded(PosterDetailResult result) throws Throwable {
        // Assumes result.datas and its poster are non-null; qrCodeList is replaced by the server
        // list here, and that list is what the QR selection methods search.
        PosterDetailResult.DatasBean datasBean = result.datas;
        posterDetail = datasBean.poster;
        qrCodeList = datasBean.posterQrs;
        posterTitle = posterDetail.title;
        productId = posterDetail.productId;
        productName = posterDetail.productName;
        // The first view event is sent from here, because the onResume call found the title and
        // product fields still empty.
        trackPosterView();
        loadPosterPicture();
    }

    private void onPosterDetailError(Throwable throwable) throws Throwable {
        binding.pageStateView.startErrorView();
    }

    /**
     * Returns the activity's appContext field, used by the span's colour lookup.
     */
    public static Context getActivityContext(PosterDetailActivity activity) {
        return activity.appContext;
    }

    /**
     * 海报详情页面可见的打点
     */
    private void trackPosterView() {
        // Skips tracking only when title, productId and productName are all empty; one non-empty
        // field is enough to send the event.
        if (TextUtils.isEmpty(posterTitle) && TextUtils.isEmpty(productId) && TextUtils.isEmpty(productName)) {
            return;
        }
        PosterSensorBean sensorBean = new PosterSensorBean();
        sensorBean.relatedNo = productId;
        sensorBean.relatedName = productName;
        sensorBean.posterName = posterTitle;
        sensorBean.posterNo = posterId;
        sensorBean.posterType = posterType;
        sensorBean.refererTitle = refererTitle;
        PosterEventTracker.trackPosterDetailView(appContext, sensorBean);
    }

    // 初始化工作室信息
    public void loadStudioInfo() {
        // Sends an empty parameter map; success stores result.datas and rebinds the studio
        // section, failure shows the server message or a default toast.
        ArrayMap<String, String> params = new ArrayMap<>();
        ApiClient2.getInstance().getApiService().getStudioInfo(JsonUtil.getInstance().buildRequestBody(params))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onStudioInfoLoaded, this::onStudioInfoError);
    }

    private void onStudioInfoLoaded(StudioInfoResult result) throws Throwable {
        studioInfo = result.datas;
        bindStudioInfo();
    }

    private void onStudioInfoError(Throwable throwable) throws Throwable {
        String errorMsg = throwable.getMessage();
        ToastUtil.showShortToastText(appContext, TextUtils.isEmpty(errorMsg) ? "获取工作室信息失败" : errorMsg);
    }

    // 根据二维码类型 请求网络获取二维码信息
    public void loadQrCode(String qrCodeType) {
        // Fetches service data for one QR type; the type is captured in the lambda so
        // onQrCodeLoaded updates the matching bean even if another type was picked meanwhile.
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("qrcodeType", qrCodeType);
        ApiClient2.getInstance().getApiService().getPosterServiceUrl(JsonUtil.getInstance().buildRequestBody(params))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> onQrCodeLoaded(qrCodeType, result), this::onQrCodeError);

    }

    private void onQrCodeLoaded(String qrCodeType, PosterServiceResult result) throws Throwable {
        // Chain for service-backed types: update the bean, build the share URL, then shorten it;
        // updateQrCodeFromService returns null when no bean has this code, and buildWechatAuthUrl
        // reads fields of the bean it receives.
        requestShortUrl(qrCodeType, buildWechatAuthUrl(updateQrCodeFromService(qrCodeType, result.datas)));
    }

    private void onQrCodeError(Throwable throwable) throws Throwable {
        // Clears the loading view left by the selection, since no QR will be shown for this
        // attempt.
        binding.pageStateView.stopLoadView();
        String error = throwable.getMessage();
        ToastUtil.showShortToastText(appContext, TextUtils.isEmpty(error) ? "获取二维码信息失败" : error);
    }

    private void onShortUrlSuccess(String qrCodeType, ShortUrlResult shortUrlResult) throws Throwable {
        applyShortUrl(qrCodeType, shortUrlResult.datas);
    }

    private void onShortUrlError(String qrCodeType, String url, Throwable throwable) throws Throwable {
        // Falls back to the unshortened URL on failure, so the QR still renders, encoding the long
        // link.
        applyShortUrl(qrCodeType, url);
    }

    /**
     * 缩短长链接
     */
    private void requestShortUrl(String qrCodeType, String url) {
        // Uses "sys" as creator when no user id is available, so the request always carries a
        // creator.
        Map<String, Object> userParams = new ArrayMap<>();
        userParams.put("url", url);
        userParams.put("creator", TextUtils.isEmpty(UserSession.getInstance().getId()) ? "sys" : UserSession.getInstance().getId());

        Map<String, Object> params = new HashMap<>();
        params.put("appCode", "orgApp");
        params.put("tenantId", AppConstants.TENANT_CODE);
        params.put("userParam", userParams);
        ApiClient2.getInstance().getApiService().getShortUrl(JsonUtil.getInstance().buildRequestBodyOrEmpty(params))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> onShortUrlSuccess(qrCodeType, result),
                        throwable -> onShortUrlError(qrCodeType, url, throwable));
    }

    // 用服务端返回的数据更新对应类型的二维码
    private PosterQrCodeBean updateQrCodeFromService(String qrCodeType, PosterServiceResult.DatasBean datasBean) {
        // Mutates the matching bean inside qrCodeList, so the service URL and source fields stay
        // cached for later selections and for submitShareRecord.
        for (PosterQrCodeBean bean : qrCodeList) {
            if (TextUtils.equals(qrCodeType, bean.code)) {
                bean.sourceName = datasBean.sourceName;
                bean.sourceId = datasBean.sourceId;
                bean.url = datasBean.serviceUrl;
                return bean;
            }
        }
        return null;
    }

    // 保存短链接并展示对应的二维码
    private void applyShortUrl(String qrCodeType, String shortUrl) {
        // Only the first bean with this code is updated, and shown only if it is still the latest
        // selection; if none matches, nothing is displayed and the loading view is left to other paths.
        for (PosterQrCodeBean bean : qrCodeList) {
            if (TextUtils.equals(qrCodeType, bean.code)) {
                bean.shortUrl = shortUrl;
                if (TextUtils.equals(qrCodeType, requestedQrCodeType)) {
                    showQrCode(bean);
                }
                break;
            }
        }
    }

    /**
     * When the bean has no wechatAuthUrl the plain url is returned untouched and no shareId is
     * created.
     */
    private String buildWechatAuthUrl(PosterQrCodeBean qrCodeBean) {
        String wechatAuthUrl = qrCodeBean.url;
        if (TextUtils.isEmpty(qrCodeBean.wechatAuthUrl)) {
            return wechatAuthUrl;
        }
        wechatAuthUrl = UrlBuilder.withShareParams(wechatAuthUrl);
        if (!TextUtils.isEmpty(qrCodeBean.dataType)) {
            // A fresh shareId is created on every build, and submitShareRecord later sends that
            // same id, so the record matches the trackId embedded in the QR.
            qrCodeBean.shareId = TextFormatUtil.randomUuid();
            wechatAuthUrl = wechatAuthUrl.concat("&trackId=").concat(qrCodeBean.shareId);
        }
        try {
            wechatAuthUrl = URLEncoder.encode(wechatAuthUrl, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Result has the form wechatAuthUrl + encoded inner URL + "&tenantId=T0003", so
        // wechatAuthUrl must end where a parameter value is expected.
        return qrCodeBean.wechatAuthUrl.concat(wechatAuthUrl).concat("&tenantId=").concat(AppConstants.TENANT_CODE);
    }

    /**
     * 提交分享记录
     */
    private void submitShareRecord(PosterQrCodeBean bean) {
        // The three guards match the cases where buildWechatAuthUrl assigned a shareId: a found
        // bean with both wechatAuthUrl and dataType set.
        if (bean == null) {
            return;
        }
        if (TextUtils.isEmpty(bean.wechatAuthUrl)) {
            return;
        }
        if (TextUtils.isEmpty(bean.dataType)) {
            return;
        }

        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("shareId", bean.shareId);
        // parentShareId is sent empty and type, recommendSelect and target are fixed strings; only
        // the QR-specific fields and user id vary.
        params.put("parentShareId", "");
        params.put("appUserId", UserSession.getInstance().getId());
        params.put("type", "1");
        params.put("sourceId", bean.sourceId); // 二维码的sourceId
        params.put("sourceName", bean.sourceName); // 二维码的sourceName
        params.put("dataType", bean.dataType); // 二维码的dataType
        params.put("recommendSelect", "0");
        params.put("target", "0");

        ApiClient2.getInstance().getApiService().saveShareRecord(JsonUtil.getInstance().buildRequestBody(params))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(PosterDetailActivity::onPosterShareSuccess, PosterDetailActivity::onPosterShareError);
    }

    /**
     * Share record success and failure are both ignored, so the poster flow never waits on or
     * reports this request.
     */
    private static void onPosterShareSuccess(BaseResult result) throws Throwable {
        // do nothing
    }

    private static void onPosterShareError(Throwable throwable) throws Throwable {
        // do nothing
    }

    // 显示二维码图片
    private void showQrCode(PosterQrCodeBean qrCodeBean) {
        // Records this type as current before rendering, so a later poster capture submits the
        // share record for it.
        currentQrCodeType = qrCodeBean.code;
        binding.tvQrName.setText(qrCodeBean.name);
        if (!TextUtils.isEmpty(qrCodeBean.shortUrl)) {
            binding.ivPosterCode.setVisibility(View.VISIBLE);
            // Renders the short URL as a 100dp by 100dp QR bitmap; a null result keeps the
            // previous image and shows a toast.
            Bitmap bitmap = ImageUtils.createQrCode(qrCodeBean.shortUrl, DensityUtil.dp2px(appContext, 100.0F), DensityUtil.dp2px(appContext, 100.0F), 1);
            if (bitmap != null) {
                binding.ivPosterCode.setImageBitmap(bitmap);
            } else {
                ToastUtil.showShortToastText(appContext, "二维码图片加载失败");
            }
        } else {
            // INVISIBLE keeps the QR's layout space, so the card layout does not shift when a type
            // has no link.
            binding.ivPosterCode.setVisibility(View.INVISIBLE);
        }
        binding.pageStateView.stopLoadView();
    }

    /**
     * imageWidth is screen width minus 30dp; on a 1080px screen at density 3 that is 1080 - 90 =
     * 990px.
     */
    private void loadPosterPicture() {
        imageWidth = DensityUtil.getScreenWidth(appContext) - DensityUtil.dp2px(appContext, 30.0F);
        // Downloads the picture off the main handler chain only to read its size; errors are
        // swallowed, so a failed download never reaches bindPosterDetail.
        Observable.just(posterDetail.picture)
                .subscribeOn(Schedulers.io())
                .map(PosterDetailActivity.this::loadImageSize)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onImageSizeLoaded, PosterDetailActivity::onPictureError);
    }

    private static void onPictureError(Throwable throwable) throws Throwable {
        // do nothing
    }

    // 根据网络请求到的二维码集合，初始化选择二维码列表弹窗
    private void showQrCodeList() {
        // The dialog is built once with the qrCodeList instance present at the first open; it is
        // shown only when that list is non-empty.
        if (qrCodeDialog == null) {
            qrCodeDialog = new PosterQrCodeListDialog(PosterDetailActivity.this, qrCodeList);
            qrCodeDialog.setPosterQrItemClick(this::onQrCodeSelected);
        }
        qrCodeDialog.show();
    }

    // 二维码列表弹窗的 点击事件
    private void onQrCodeSelected(PosterQrCodeBean qrCodeBean) {
        // Shows the loading view, though selectQrCodeType begins by stopping it, and the network
        // paths stop it again on completion.
        binding.pageStateView.startTranLoadView();
        selectQrCodeType(qrCodeBean.code);
    }

    /**
     * 根据二维码类型选择并展示二维码
     *
     * @param qrCodeType 二维码类型
     */
    public void selectQrCodeType(String qrCodeType) {
        // 关闭加载动画
        binding.pageStateView.stopLoadView();
        requestedQrCodeType = qrCodeType;
        // "nothing" means no QR should be shown, so the QR layouts keep their current visibility.
        if (TextUtils.equals("nothing", qrCodeType)) {
            return;
        }
        // Studio info can arrive first; without the poster there is no QR list to search, so the
        // call waits for bindPosterDetail.
        if (posterDetail == null) {
            return;
        }
        binding.llQrSelectLayout.setVisibility(View.VISIBLE);
        binding.rlPosterCode.setVisibility(View.VISIBLE);
        PosterQrCodeBean localQrCode = findQrCodeByType(qrCodeType);
        if (localQrCode != null) {
            // Type "0" builds its link locally from the bean, with no service request, and only
            // needs shortening once; the cached shortUrl is reused afterwards.
            if (TextUtils.equals("0", qrCodeType)) {
                if (TextUtils.isEmpty(localQrCode.shortUrl)) {
                    requestShortUrl(qrCodeType, buildWechatAuthUrl(localQrCode));
                } else {
                    showQrCode(localQrCode);
                }
                return;
            }
            // Type "8" uses the studio's own WeChat QR image instead of a generated code, so it
            // depends on studioInfo, not on service data.
            if (TextUtils.equals(qrCodeType, "8")) {
                // 工作室微信二维码，特殊处理
                currentQrCodeType = "8";
                showWechatQrCode();
                return;
            }
            // Other types fetch service data once; after a short URL is stored the cached bean is
            // shown without a request.
            if (TextUtils.isEmpty(localQrCode.shortUrl)) {
                loadQrCode(qrCodeType);
            } else {
                showQrCode(localQrCode);
            }
        } else {
            // 本地不存在该类型的二维码
            binding.ivPosterCode.setVisibility(View.INVISIBLE);
            binding.pageStateView.stopLoadView();
        }

    }

    private void showWechatQrCode() {
        binding.tvQrName.setText("微信");

        // Studio info has not arrived yet; bindStudioInfo reselects the default type when it does.
        if (studioInfo == null) {
            binding.pageStateView.stopLoadView();
            binding.ivPosterCode.setVisibility(View.INVISIBLE);
            return;
        }

        if (TextUtils.isEmpty(studioInfo.wechatQrCode)) {
            binding.pageStateView.stopLoadView();
            binding.ivPosterCode.setVisibility(View.INVISIBLE);
            // Prompts the user to complete the studio profile because this type has no image to
            // show.
            showIncompleteInfoDialog("微信二维码");
        } else {
            binding.ivPosterCode.setVisibility(View.VISIBLE);
            // Loads the studio's WeChat QR image from its URL into the QR slot with placeholder 0,
            // instead of generating a code.
            GlideUtil.loadImageWithPlaceholder(studioInfo.wechatQrCode, binding.ivPosterCode, 0);
            binding.pageStateView.stopLoadView();
        }
    }

    // 页面资源初始化，主要用于判断 一些模块的显示
    private void bindPosterDetail() {
        // Enables poster generation only now that the poster's title, text and QR are bound.
        binding.tvBuildPoster.setEnabled(true);
        binding.tvCollectTitle.setText(posterDetail.title);
        // isCollection "1" means collected; the button shows the action that the next tap
        // performs.
        if (TextUtils.equals("1", posterDetail.isCollection)) {
            binding.tvTitleRight.setText("取消收藏");
        } else {
            binding.tvTitleRight.setText("收藏海报");
        }

        // posterTextStatus "1" shows the intro text; any other value hides the section, but
        // copyPosterText still reads posterText.
        if (TextUtils.equals("1", posterDetail.posterTextStatus)) {
            binding.llPosterIntro.setVisibility(View.VISIBLE);
            binding.tvPosterContent.setText(posterDetail.posterText);
        } else {
            binding.llPosterIntro.setVisibility(View.GONE);
        }

        // 选择二维码类型
        // 进入默认展示二维码
        selectQrCodeType(posterDetail.defaultQrcodeType);

        // 收藏海报/取消收藏
        RxView.clicks(binding.tvTitleRight)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(this::onCollectClick);
    }

    // 根据二维码类型查找对应的二维码
    private PosterQrCodeBean findQrCodeByType(String qrCodeType) {
        // Linear search returning the first bean whose code equals the type, or null;
        // TextUtils.equals treats two nulls as equal.
        PosterQrCodeBean codeBean = null;
        for (PosterQrCodeBean bean : qrCodeList) {
            if (TextUtils.equals(qrCodeType, bean.code)) {
                codeBean = bean;
                break;
            }
        }
        return codeBean;
    }

    // 缩放图片高度，最大屏幕适配
    private int scaleImageHeight(int originWidth, int originHeight) {
        // Keeps the aspect ratio at imageWidth: a 750x1334 picture at width 990 gives 990 / 750 *
        // 1334 = 1760.88, truncated to 1760. originWidth must be non-zero, which onImageSizeLoaded
        // checks.
        return (int) (1f * imageWidth / originWidth * originHeight);
    }

    // 最上角小红点显示 && 展示状态
    private void bindStudioInfo() {
        // Assumes studioInfo is non-null; it is set just before this call by onStudioInfoLoaded.
        GlideUtil.loadImageWithPlaceholder(studioInfo.headImage, binding.personHeadImg, R.drawable.user_img);
        // 显示名片名称
        if (!TextUtils.isEmpty(studioInfo.cardName)) {
            binding.personName.setText(studioInfo.cardName);
        }
        // 展示职位及保存
        if (!TextUtils.isEmpty(studioInfo.position2)) {
            binding.personalIntro.setText(studioInfo.position2);
            // The stored choice is per user, with the key built from "posterShowInfo" plus the
            // user id, and defaults to shown; an empty position forces false without changing the
            // stored value.
            showPosition = SharedPrefsStore.getInstance().getBoolean("posterShowInfo" + UserSession.getInstance().getId(), true);
        } else {
            showPosition = false;
        }
        updateInfoToggle(showPosition, binding.personalIntro, binding.tvShowJob);
        // 展示联系电话及保存
        if (!TextUtils.isEmpty(studioInfo.cardPhone)) {
            binding.tvPosterPhone.setText(String.format("联系电话：%s", studioInfo.cardPhone));
            // Same per-user rule for the phone, keyed by "posterShowPhone" plus the user id.
            showPhone = SharedPrefsStore.getInstance().getBoolean("posterShowPhone" + UserSession.getInstance().getId(), true);
        } else {
            showPhone = false;
        }
        updateInfoToggle(showPhone, binding.tvPosterPhone, binding.tvShowPhone);

        // 展示工作室公司名
        if (!TextUtils.isEmpty(studioInfo.companyFullName)) {
            binding.llCompany.setVisibility(View.VISIBLE);
            binding.tvPosterCompanyName.setText(studioInfo.companyFullName);
        } else {
            binding.llCompany.setVisibility(View.GONE);
        }

        // 展示工号
        if (!TextUtils.isEmpty(studioInfo.occupNo)) {
            binding.llPractice.setVisibility(View.VISIBLE);
            binding.tvPracticeName.setText(studioInfo.occupNo);
        } else {
            binding.llPractice.setVisibility(View.GONE);
        }

        // Reselecting the default matters for type "8", whose image comes from studioInfo and may
        // have been skipped before studio info arrived.
        if (posterDetail != null) {
            // 重置展示二维码
            selectQrCodeType(posterDetail.defaultQrcodeType);
        }
        // Rewired on every bindStudioInfo call, including refreshes from FreshStudioInfoEvent.
        RxView.clicks(binding.tvShowPhone)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(this::onPhoneToggleClick);

        RxView.clicks(binding.tvShowJob)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(this::onPositionToggleClick);
    }

    // 缺少响应字段，弹窗提示前往工作室编辑
    private void showIncompleteInfoDialog(String type) {
        if (confirmDialog == null) {
            String title = "缺少" + type + "，请先前往工作室补全信息";
            confirmDialog = new MessageConfirmBtnDialogV(PosterDetailActivity.this).setTextViewMessage(title)
                    .setLeftBtnText(appContext.getString(R.string.cancel))
                    .setRightBtnText(appContext.getString(R.string.go_complete))
                    .setClickListener(new IConfirmCancelClickListener() {
                        @Override
                        public void btnRightClick() {
                            navigateToStudioEdit(PosterDetailActivity.this);
                        }

                        @Override
                        public void btnLeftClick() {

                        }
                    });
        }
        // Prevents stacking a second prompt when several missing-field paths fire together.
        if (!confirmDialog.isShowing()) {
            confirmDialog.setTextViewMessage("缺少" + type + "，请先前往工作室补全信息");
            confirmDialog.show();
        }
    }


    /**
     * Static bridge used by the span and the dialog listener to reach the instance method.
     */
    public static void navigateToStudioEdit(PosterDetailActivity activity) {
        activity.openStudioEdit();
    }

    private void openStudioEdit() {
        // Requires studioInfo with studioId and employeeUser; the edit page URL gets studioId,
        // indoor and external=1 appended as query parameters.
        if (studioInfo == null) {
            return;
        }
        String editUrl = UrlBuilder.toFullUrl("ucs/studioBaseEdit").concat("&studioId=").concat(studioInfo.studioId).concat("&indoor=").concat(studioInfo.employeeUser).concat("&external=1");
        ActivityNavigator.startCommonWebActivity(PosterDetailActivity.this, editUrl);
    }

    private void onAddCollectionSuccess(BaseResult baseResult) throws Throwable {
        // Local state changes only after the server confirms, so a later tap on the button picks
        // the matching action.
        posterDetail.isCollection = "1";
        binding.tvTitleRight.setText("取消收藏");
        ToastUtil.showShortToastText(appContext, baseResult.resp_msg);
    }

    private void onAddCollectionError(Throwable throwable) throws Throwable {
        ToastUtil.showShortToastText(appContext, "添加收藏失败，请稍后再试");
    }

    /**
     * Receives the collection query response body and does nothing with it.
     */
    private static void onCollectQueryResult(ResponseBody body) throws Throwable {

    }

    private static void onCollectQueryError(Throwable throwable) throws Throwable {

    }

    private void onRemoveCollectionSuccess(BaseResult baseResult) throws Throwable {
        // Mirrors onAddCollectionSuccess: marks the poster uncollected and resets the label.
        posterDetail.isCollection = "0";
        binding.tvTitleRight.setText("收藏海报");
        ToastUtil.showShortToastText(appContext, baseResult.resp_msg);
    }

    private void onRemoveCollectionError(Throwable throwable) throws Throwable {
        ToastUtil.showShortToastText(appContext, "取消收藏失败，请稍后再试");
    }

    /**
     * Blocks on the image future, so it must run off the main thread, as loadPosterPicture
     * arranges; any download failure leaves {0, 0}.
     */
    private int[] loadImageSize(String url) throws Throwable {
        int[] size = {0, 0};
        Future future = Glide.with(appContext).asBitmap().load(url).submit();
        try {
            Bitmap bitmap = (Bitmap) future.get();
            size[0] = bitmap.getWidth();
            size[1] = bitmap.getHeight();

        } catch (ExecutionException | InterruptedException e) {

        } finally {
            Glide.with(appContext).clear((FutureTarget<?>) future);
        }
        return size;
    }

    private void onImageSizeLoaded(int[] size) throws Throwable {
        // A zero size, from a failed download, skips sizing and loading the picture, but the
        // poster is still bound below.
        if (size[0] != 0 && size[1] != 0) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.ivPosterImage.getLayoutParams();
            layoutParams.height = scaleImageHeight(size[0], size[1]);
            layoutParams.width = imageWidth;
            binding.ivPosterImage.setLayoutParams(layoutParams);
            GlideUtil.loadImageWithPlaceholder(posterDetail.picture, binding.ivPosterImage, R.drawable.zhanwei);
        }
        // Runs whether or not the size was found, so the rest of the page and the default QR are
        // bound either way.
        bindPosterDetail();
    }

    private void onBackClick(Unit clickEvent) throws Throwable {
        onBackPressed();
    }

    private void onCollectClick(Unit clickEvent) throws Throwable {
        //先判断是否为取消收藏，然后再进行网络请求，成功时再改变收藏的文案
        PosterSensorBean sensorBean = new PosterSensorBean();
        sensorBean.relatedName = productName;
        sensorBean.relatedNo = productId;
        sensorBean.posterName = posterTitle;
        sensorBean.posterNo = posterId;
        // Chooses remove or add from the current collected state; the tracked element names the
        // action taken.
        if (TextUtils.equals("1", posterDetail.isCollection)) {
            removeCollection();
            sensorBean.elementName = "取消收藏";
        } else {
            addCollection();
            sensorBean.elementName = "收藏海报";
        }
        sensorBean.posterType = posterType;
        PosterEventTracker.trackPosterDetailElementClick(appContext, sensorBean);
    }

    private void onPhoneToggleClick(Unit clickEvent) throws Throwable {
        // With no phone on the studio the flag is unchanged and the user is prompted, but the
        // click is still tracked with the current state.
        if (TextUtils.isEmpty(studioInfo.cardPhone)) {
            showIncompleteInfoDialog("联系电话");
        } else {
            showPhone = !showPhone;
            updateInfoToggle(showPhone, binding.tvPosterPhone, binding.tvShowPhone);
            // 保存小红点状态
            SharedPrefsStore.getInstance().putBoolean("posterShowPhone" + UserSession.getInstance().getId(), showPhone);
        }
        PosterSensorBean sensorBean = new PosterSensorBean();
        sensorBean.relatedName = productName;
        sensorBean.relatedNo = productId;
        sensorBean.posterName = posterTitle;
        sensorBean.posterNo = posterId;
        // The element name reflects the state after the toggle, for example "展示联系电话" when the
        // phone is now shown.
        if (showPhone) {
            sensorBean.elementName = "展示联系电话";
        } else {
            sensorBean.elementName = "不展示联系电话";
        }
        sensorBean.posterType = posterType;
        PosterEventTracker.trackPosterDetailElementClick(appContext, sensorBean);
    }

    private void onPositionToggleClick(Unit clickEvent) throws Throwable {
        // Mirrors onPhoneToggleClick for the position field and its "posterShowInfo" key.
        if (TextUtils.isEmpty(studioInfo.position2)) {
            showIncompleteInfoDialog("职位信息");
        } else {
            showPosition = !showPosition;
            updateInfoToggle(showPosition, binding.personalIntro, binding.tvShowJob);
            // 保存小红点状态
            SharedPrefsStore.getInstance().putBoolean("posterShowInfo" + UserSession.getInstance().getId(), showPosition);
        }
        PosterSensorBean sensorBean = new PosterSensorBean();
        sensorBean.relatedName = productName;
        sensorBean.relatedNo = productId;
        sensorBean.posterName = posterTitle;
        sensorBean.posterNo = posterId;
        if (showPosition) {
            sensorBean.elementName = "展示职位";
        } else {
            sensorBean.elementName = "不展示职位";
        }
        sensorBean.posterType = posterType;
        PosterEventTracker.trackPosterDetailElementClick(appContext, sensorBean);
    }

    /**
     * Shows or hides the info text and swaps the toggle's end drawable so the icon always matches
     * the info's visibility.
     */
    private void updateInfoToggle(boolean status, TextView infoText, TextView toggleText) {
        if (status) {
            infoText.setVisibility(View.VISIBLE);
            toggleText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.poster_detail_info_show, 0);
        } else {
            infoText.setVisibility(View.GONE);
            toggleText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.poster_detail_info_hint, 0);
        }
    }

    private void onQrCodeButtonClick(Unit clickEvent) throws Throwable {
        // The QR picker opens only once the poster detail has supplied a non-empty list, yet the
        // click is tracked either way.
        if (!CollectionUtil.isListEmpty(qrCodeList)) {
            showQrCodeList();
        }
        PosterSensorBean sensorBean = new PosterSensorBean();
        sensorBean.relatedName = productName;
        sensorBean.relatedNo = productId;
        sensorBean.posterName = posterTitle;
        sensorBean.posterNo = posterId;
        sensorBean.elementName = "二维码选择";
        sensorBean.posterType = posterType;
        PosterEventTracker.trackPosterDetailElementClick(appContext, sensorBean);
    }

    private void onCopyClick(Unit clickEvent) throws Throwable {
        // Copying also sets showPraise, so a poster generated later opens with isShowPraise true.
        copyPosterText();

        PosterSensorBean sensorBean = new PosterSensorBean();
        sensorBean.relatedName = productName;
        sensorBean.relatedNo = productId;
        sensorBean.posterName = posterTitle;
        sensorBean.posterNo = posterId;
        sensorBean.elementName = "复制文案";
        sensorBean.posterType = posterType;
        // Tracked even when there is no text and nothing was copied.
        PosterEventTracker.trackPosterDetailElementClick(appContext, sensorBean);
    }
}
