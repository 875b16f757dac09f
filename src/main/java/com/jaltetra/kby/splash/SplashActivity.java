/*
 * Runs the launch screen: after a 600 ms delay it checks whether the privacy agreement was
 * accepted for the current app name and version, then shows either the first-run guide pager or a
 * cached splash ad with a skip countdown, and finally opens HomeActivity. Ad data fetched now is
 * cached for the next launch rather than shown immediately. The flags readyToProceed, launched,
 * guideHandled, splashImageShown and countdownStarted are shared by the callbacks and decide which
 * path may navigate; launched lets at most one of enterHome and openAction open home. A deep
 * link's webType and webUrl are carried to the home or web screen.
 */
package com.jaltetra.kby.splash;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.valdenix.baselibrary.utils.AppUtils;
import com.jaltetra.kby.R;
import com.jaltetra.kby.app.ApplicationConfig;
import com.jaltetra.kby.beans.BaseResult;
import com.jaltetra.kby.beans.ad.AdResult;
import com.jaltetra.kby.beans.event.RequestAdFinishEvent;
import com.jaltetra.kby.beans.home.HomeIndexResult;
import com.jaltetra.kby.beans.sensor.HomeSensorBean;
import com.jaltetra.kby.beans.splash.SplashGuideBean;
import com.jaltetra.kby.databinding.ActivitySplashBinding;
import com.jaltetra.kby.home.HomeActivity;
import com.jaltetra.kby.manager.AppState;
import com.jaltetra.kby.net.ApiClient2;
import com.jaltetra.kby.uibase.BaseActivity;
import com.jaltetra.kby.util.CacheUtil;
import com.jaltetra.kby.util.GlideUtil;
import com.jaltetra.kby.util.JsonUtil;
import com.jaltetra.kby.util.StatusBarUtil;
import com.jaltetra.kby.views.dialog.KBAgreeDialog;
import com.jakewharton.rxbinding4.view.RxView;
import com.trello.rxlifecycle4.android.ActivityEvent;

import app.common.UrlBuilder;
import app.common.UserSession;

import app.calendar.LaunchRecordDao;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import okhttp3.HttpUrl;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import app.analytics.AnalyticsManager;
import app.analytics.StatisticsTracker;

import app.dimen.ActivityNavigator;
import app.dimen.CacheManager;
import app.dimen.CollectionUtil;
import app.dimen.DateRangeUtil;
import app.dimen.SharedPrefsStore;

public class SplashActivity extends BaseActivity {

    private KBAgreeDialog agreeDialog;
    private ActivitySplashBinding binding;
    /**
     * countdownStarted guards startCountdown against a second call; splashImageShown makes
     * onReadyToProceed count down instead of entering home at once; guideHandled stops
     * onReadyToProceed from navigating while the guide pager is shown.
     */
    private boolean countdownStarted, splashImageShown, guideHandled;
    /**
     * Seconds on the skip label; replaced by the ad's showTime plus one when a cached ad image is
     * shown.
     */
    private int countdownSeconds = 3;
    private Disposable countdownDisposable;
    /**
     * Pager state read by the guide callback to detect a swipe past the last page: the last scroll
     * state, the selected index, and whether a new page was selected since the last idle.
     */
    private int scrollState;
    private int currentPage;
    private boolean pageSelected;
    /**
     * -1 when the guide has never been completed; set to 1 by the guide pager, after which later
     * launches show the cached ad instead.
     */
    private int guidePageVersion;
    private ViewPager2.OnPageChangeCallback onPageChangeCallback;
    /**
     * Deep-link values passed on to the next screen; both stay null when the link is absent or
     * points outside the app's web host.
     */
    private String webType;
    private String webUrl;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Taken when an existing task is brought to front by this launch: no splash is shown, and
        // the activity finishes after at most opening the linked web page.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            boolean showAgreeDialog = false;
            // The agreement counts as accepted only when the stored value equals the app name
            // followed by the version code, so each new version asks again.
            String agreeVersion = SharedPrefsStore.getInstance().getString("showAgreeDialog", "");
            if (!TextUtils.isEmpty(agreeVersion)) {
                if (!TextUtils.equals(agreeVersion,
                        AppUtils.getAppName(this) + AppUtils.getVersionCode(this))) {
                    showAgreeDialog = true;
                }
            } else {
                showAgreeDialog = true;
            }
            if (!showAgreeDialog) {
                Intent intent = getIntent();
                String action = intent.getAction();
                if (Intent.ACTION_VIEW.equals(action)) {
                    Uri uri = intent.getData();
                    if (null != uri) {
                        String url = uri.toString();
                        webType = uri.getQueryParameter("webType");
                        if (url.contains("webUrl=")) {
                            // Everything after the first "webUrl=" (7 characters) is taken,
                            // including any later & parameters, so the target address may carry
                            // its own query.
                            webUrl = uri.toString().substring(uri.toString().indexOf("webUrl=") + 7);
                            webUrl = ownWebUrl(webUrl);
                        }
                    }
                }
                // Only these three webType values open a web page here; any other value, or no
                // link at all, just finishes.
                if (TextUtils.equals(webType, "BJ_WEB_FIRST") || TextUtils.equals(webType, "BJ_WEB_SECOND")) {
                    ActivityNavigator.startCommonWebActivityNoCountDown(this, webUrl, true);
                } else if (TextUtils.equals(webType, "WH_WEB")) {
                    ActivityNavigator.startCommonWebActivityNoCountDown(this, webUrl, false);
                }
            }
            finish();
            return;
        }
        StatusBarUtil.setStatusBar(this, null);

        binding = ActivitySplashBinding.inflate(getLayoutInflater());
        View root = binding.getRoot();
        setContentView(root);

        Intent intent = getIntent();
        String action = intent.getAction();
        // Same deep-link parsing as above; the values are kept and later handed to HomeActivity by
        // enterHome.
        if (Intent.ACTION_VIEW.equals(action)) {
            Uri uri = intent.getData();
            if (null != uri) {
                String url = uri.toString();
                webType = uri.getQueryParameter("webType");
                if (url.contains("webUrl=")) {
                    webUrl = uri.toString().substring(uri.toString().indexOf("webUrl=") + 7);
                    webUrl = ownWebUrl(webUrl);
                }
            }
        }

        guidePageVersion = SharedPrefsStore.getInstance().getInt("guidePageVersion", -1);

        binding.start.setImageDrawable(ContextCompat.getDrawable(appContext, R.drawable.start));
        binding.startIcon.setImageDrawable(ContextCompat.getDrawable(appContext, R.drawable.start_icon));
        SharedPrefsStore.getInstance().remove("appVersion");
        // Everything after this is driven by the delayed agreement check.
        showAgreementFlow();
    }

    /**
     * The link's address with the session's parameters when it is on the app's own web host (as
     * written or percent-encoded, which home decodes); an address elsewhere gets none, and the link
     * is ignored (no webType, no address).
     */
    private String ownWebUrl(String address) {
        // The address is decoded before parsing so a percent-encoded link is compared by its real
        // host; the undecoded form is what gets the auth parameters.
        HttpUrl page = HttpUrl.parse(Uri.decode(address));
        if (page != null && page.host().equals(HttpUrl.get(ApiClient2.baseUrl()).host())) {
            return UrlBuilder.withAuthParams(address);
        }
        // Clearing webType here means onCreate opens no web page and HomeActivity receives no link
        // type.
        webType = null;
        return null;
    }


    @Override public void onDestroy() {
        super.onDestroy();
        // 取消倒计时
        if (null != countdownDisposable && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
        }
        // Only set when the guide pager was built, so binding is non-null here.
        if (onPageChangeCallback != null) {
            binding.vpGuidePager.unregisterOnPageChangeCallback(onPageChangeCallback);
            onPageChangeCallback = null;
        }
    }

    @Override public void onStart() {
        super.onStart();
    }

    /**
     * 延迟检查隐私协议，协议不存在或版本不一致时弹出协议弹窗
     */
    public void showAgreementFlow() {
        // The timer is bound to DESTROY, so nothing below runs if the activity closes first; the
        // callback runs on the main thread.
        Observable.timer(600, TimeUnit.MILLISECONDS)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    String agreeVersion = SharedPrefsStore.getInstance().getString("showAgreeDialog", "");
                    int checkFlag;
                    if (!TextUtils.isEmpty(agreeVersion) && TextUtils.equals(agreeVersion,
                            AppUtils.getAppName(appContext) + AppUtils.getVersionCode(appContext))) {
                        // 协议正常
                        checkFlag = 0;
                    } else {
                        // 协议不存在或协议版本和当前App版本不一致
                        AppState.getInstance().agreementState = -1;
                        checkFlag = 1;
                    }

                    // A completed guide leads to the cached ad, shown with the agreement flag so
                    // that while the dialog is pending neither the countdown nor enterHome starts.
                    if (guidePageVersion != -1 && guidePageVersion == 1) {
                        showCachedSplashAd(checkFlag == 1);
                    } else {
                        // Set before the pager is built so onReadyToProceed leaves navigation to
                        // the guide's last page.
                        guideHandled = true;
                        setupGuidePages();
                    }

                    if (checkFlag == 1) {
                        agreeDialog = new KBAgreeDialog(SplashActivity.this, new KBAgreeDialog.AgreeOkListener() {
                            @Override public void agreeOkClick() {
                                agreeDialog.dismiss();
                                AppState.getInstance().agreementState = 0;

                                // Accepting runs the same sequence as an already accepted
                                // agreement, plus the channel logo, which is set only on this
                                // path.
                                loadSplashAd();
                                reportLaunch();
                                onReadyToProceed();
                                setChannelLogo();
                            }

                            @Override public void dontAgreeClick() {
                                // Declining closes the splash without reaching home.
                                finish();
                            }
                        });
                        agreeDialog.show();
                    } else {
                        AppState.getInstance().agreementState = 0;
                        loadSplashAd();
                        reportLaunch();
                        onReadyToProceed();
                    }
                }, throwable -> {
                    // If the timer fails, the launch is still reported and navigation proceeds
                    // without the agreement check.
                    reportLaunch();
                    onReadyToProceed();
                });
    }

    /**
     * 获取广告数据
     */
    public void loadSplashAd() {
        // The result only refreshes what the next launch reads; failures are dropped, leaving the
        // previous cache in place.
        ApiClient2.getInstance().getApiService()
                .getStartPopupAd(JsonUtil.getInstance().buildRequestBody(null))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(adResult -> processAdResult(adResult), SplashActivity::ignoreError);
    }

    private static void ignoreError(Throwable throwable) throws Throwable {
    }

    /**
     * 已登录时上报启动
     */
    public void reportLaunch() {
        // Skipped for guests; the online report is fire-and-forget, with response and error both
        // ignored.
        if (!UserSession.getInstance().isLoggedIn()) return;
        ApiClient2.getInstance().getApiService().reportOnline(
                        JsonUtil.getInstance().buildRequestBody(null))
                .compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(okHttp3Response -> ignoreResponse(okHttp3Response), new Consumer<Throwable>() {
                    @Override public void accept(Throwable throwable) throws Throwable {
                    }
                });
    }

    private static void ignoreResponse(ResponseBody response) throws Throwable {
    }

    /**
     * Scans the list in order and keeps the first active entry of each type; an entry is active
     * when its state is not "0" and the current time lies between its start and end times.
     */
    private void processAdResult(AdResult adResult) throws Throwable {
        boolean hasSplashAd = false, hasIndexAd = false;
        if (!CollectionUtil.isListEmpty(adResult.datas)) {
            for (int i = 0; i < adResult.datas.size(); i++) {
                if (!TextUtils.equals("0", adResult.datas.get(i).state) && DateRangeUtil.isNowBetween(adResult.datas.get(i).startTime, adResult.datas.get(i).endTime)) {
                    // 开屏
                    if (TextUtils.equals(adResult.datas.get(i).type, "3") && !hasSplashAd) {
                        // The current user id is stored with the ad so showCachedSplashAd can skip
                        // it when a different user is logged in next time.
                        adResult.datas.get(i).userId = UserSession.getInstance().getId();
                        CacheManager.getInstance().putString("splashAd", JsonUtil.getInstance().toJson(adResult.datas.get(i)));
                        GlideUtil.preloadImage(appContext, adResult.datas.get(i).imageUrl);
                        hasSplashAd = true;
                    }

                    // 首页
                    if (TextUtils.equals(adResult.datas.get(i).type, "4") && !hasIndexAd) {
                        // The home ad is held in memory rather than cached, and the posted event
                        // tells listeners it is ready.
                        AppState.getInstance().indexAdJson = JsonUtil.getInstance().toJson(adResult.datas.get(i));
                        EventBus.getDefault().post(new RequestAdFinishEvent());
                        GlideUtil.preloadImage(appContext, adResult.datas.get(i).imageUrl);
                        hasIndexAd = true;
                    }

                    // 开屏和首页广告都缓存到了时候，跳出循环
                    if (hasSplashAd && hasIndexAd) break;
                }
            }
        } else {
            CacheManager.getInstance().remove("splashAd");
            CacheManager.getInstance().remove("indexAd");
        }

        // 开屏
        if (!hasSplashAd) {
            // A cached splash ad is removed whenever this response has no active entry for it, so
            // the next launch shows none.
            CacheManager.getInstance().remove("splashAd");
        }
        // 首页
        if (!hasIndexAd) {
            CacheManager.getInstance().remove("indexAd");
        }
    }

    private boolean launched, readyToProceed;

    /**
     * Marks loading done and, unless the guide owns navigation, enters home at once when no ad
     * image is shown or starts the ad countdown; a countdown already started by showCachedSplashAd
     * is not restarted.
     */
    public void onReadyToProceed() {
        readyToProceed = true;
        if (!guideHandled) {
            if (!splashImageShown)
                enterHome();
            else startCountdown();
        }
    }

    /**
     * Single exit to HomeActivity for the countdown, skip button, guide and no-ad paths; calls
     * made before readyToProceed is set, such as from showCachedSplashAd, return without effect
     * and the later onReadyToProceed navigates instead.
     */
    private void enterHome() {
        // 只在主进程响应
        if (!AppUtils.isMainProcess(this)) return;

        // 已经加载完成并且没有执行进入首页逻辑
        if (!readyToProceed) return;
        // 防止重复打开
        if (launched) return;
        launched = true;

        loadHomeCacheVersions();
        initAppServices();
        // The deep-link type and address are forwarded so home can open the linked page.
        ActivityNavigator.startWebActivity(this, HomeActivity.class, webType, webUrl);
        finish();
    }

    /**
     * Work that follows agreement: cached home versions, SDK setup, analytics login state, install
     * tracking and the launch-record upload.
     */
    private void initAppServices() {
        loadHomeCacheVersions();

        ApplicationConfig.getInstance().initSdks();

        if (UserSession.getInstance().isLoggedIn()) {
            AnalyticsManager.getInstance().login(appContext, UserSession.getInstance().getId());
        } else {
            AnalyticsManager.getInstance().logout(appContext);
        }
        AnalyticsManager.getInstance().trackAppInstall();
        uploadLaunchRecords();
    }

    /**
     * Ad-click path with the same readyToProceed and launched guards as enterHome, so a click
     * before loading finishes does nothing and a click after a launch is ignored.
     */
    private void openAction(String actionTyp, String actionUrl, String actionNotes) {
        // 已经加载完成并且没有执行进入首页逻辑
        if (!readyToProceed) return;
        // 防止重复打开
        if (launched) return;
        launched = true;
        // Home opens once the permission request returns, whether or not it was granted; the ad's
        // action type, URL and notes travel as extras in place of the deep link.
        rxPermissions.request("android.permission.READ_PHONE_STATE").subscribe(granted -> {
            initAppServices();

            Bundle bundle = new Bundle();
            bundle.putString("actionType", actionTyp);
            bundle.putString("actionUrl", actionUrl);
            bundle.putString("actionNotes", actionNotes);
            ActivityNavigator.startActivityWithExtras(SplashActivity.this, HomeActivity.class, bundle);
            finish();
        });
    }

    private void setChannelLogo() {
        // Only two channel values show a logo; any other channel leaves the view unchanged.
        String channel = AppUtils.getChannel(appContext);
        if (TextUtils.equals("360", channel)) {
            GlideUtil.loadResourceImage(R.drawable.channel_logo_qh, binding.channelLogo);
        }  else if (TextUtils.equals("baidu", channel)) {
            GlideUtil.loadResourceImage(R.drawable.channel_logo_baidu, binding.channelLogo);
        }


    }

    private void startCountdown() {
        // Called from both showCachedSplashAd and onReadyToProceed, so this guard keeps one click
        // handler and one timer.
        if (countdownStarted) return;
        countdownStarted = true;

        // 跳过广告
        RxView.clicks(binding.tvJump)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Unit>() {
                    @Override public void accept(Unit clickEvent) throws Throwable {
                        // Skipping records an analytics click, then still passes through
                        // enterHome's guards.
                        HomeSensorBean bean = new HomeSensorBean();
                        bean.assemblyName = "广告页";
                        bean.elementName = "跳过";
                        bean.sourceModule = "首页";
                        StatisticsTracker.trackHomeElementClick(appContext, bean);

                        enterHome();
                    }
                });
        // The label starts at the full count, e.g. "跳过 3s", before the first tick.
        binding.tvJump.setText(new StringBuilder().append("跳过 ").append(countdownSeconds).append("s").toString());
        binding.tvJump.setVisibility(View.VISIBLE);

        // With countdownSeconds 3, intervalRange emits 0, 1, 2 one second apart starting after one
        // second; the map turns them into 2, 1, 0, so the label reads 2s then 1s and home opens at
        // the third second.
        countdownDisposable = Observable.intervalRange(0, countdownSeconds, 1, 1, TimeUnit.SECONDS)
                .take(countdownSeconds)
                .map(new Function<Long, Long>() {
                    @Override public Long apply(Long aLong) throws Exception {
                        return countdownSeconds - 1 - aLong;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override public void accept(Long aLong) throws Exception {
                        // At value 1 the skip button is disabled, leaving the final move to home
                        // to the tick at 0.
                        if (aLong == 1) binding.tvJump.setEnabled(false);
                        if (aLong == 0) enterHome();
                        else
                            binding.tvJump.setText(new StringBuilder().append("跳过 ").append(aLong).append("s").toString());
                    }
                });
    }

    /**
     * 显示缓存的开屏广告
     */
    public void showCachedSplashAd(boolean agreementFlag) {
        // With agreementFlag true (dialog pending) this only prepares the ad image and countdown
        // length; entering home or counting down waits for onReadyToProceed.
        String adResultString = CacheManager.getInstance().getString("splashAd", "");
        if (!TextUtils.isEmpty(adResultString)) {
            AdResult.DatasBean bean = JsonUtil.getInstance().fromJson(adResultString, AdResult.DatasBean.class);
            if (bean == null) {
                if (!agreementFlag) {
                    enterHome();
                }
            } else {
                // An ad cached for another logged-in user is not shown; an empty stored userId
                // matches anyone.
                if (!TextUtils.isEmpty(bean.userId)) {
                    if (!TextUtils.equals(bean.userId, UserSession.getInstance().getId())) {
                        if (!agreementFlag) {
                            enterHome();
                        }
                        return;
                    }
                }
                // With no image URL nothing is shown and splashImageShown stays false, so
                // onReadyToProceed goes straight home.
                if (!TextUtils.isEmpty(bean.imageUrl)) {
                    GlideUtil.loadImageWithPlaceholder(bean.imageUrl, binding.adImage, 0);
                    RxView.clicks(binding.adImage)
                            .throttleFirst(1, TimeUnit.SECONDS)
                            .subscribe(new Consumer<Unit>() {
                                @Override public void accept(Unit clickEvent) throws Throwable {
                                    openAction(bean.actionType, bean.actionUrl, bean.notes);
                                }
                            });
                    binding.adImage.setVisibility(View.VISIBLE);
                    splashImageShown = true;
                    // One second is added for the tick that enters home, e.g. showTime 5 gives a
                    // 6s label and home after six seconds.
                    countdownSeconds = bean.showTime + 1;
                    if (!agreementFlag) {
                        startCountdown();
                    }
                }
            }
        } else {
            if (!agreementFlag) {
                enterHome();
            }
        }
    }

    /**
     * 显示引导页
     */
    public void setupGuidePages() {
        // Each file under the startImage assets folder becomes one page, in the order list returns
        // them; an IOException stops loading and keeps the pages read so far.
        List<SplashGuideBean> beanList = new ArrayList<>();
        try {
            String[] imageNames = getAssets().list("startImage");
            for (String imageName : imageNames) {
                String assetPath = "startImage/" + imageName;
                try (InputStream in = getAssets().open(assetPath)) {
                    Bitmap image = BitmapFactory.decodeStream(in);
                    SplashGuideBean bean = new SplashGuideBean(image);
                    beanList.add(bean);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        onPageChangeCallback = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                // Only changes of state are handled; when a drag settles to idle on the last page
                // without a new page being selected, the user swiped past the end and home opens.
                if (scrollState != state) {
                    scrollState = state;
                    if (state == ViewPager2.SCROLL_STATE_IDLE) {
                        // E.g. with 3 pages, swiping from index 1 to 2 sets pageSelected, so
                        // arriving does not finish; a further swipe on index 2 settles with
                        // pageSelected false and finishes. With an empty list the index -1 never
                        // matches.
                        if (!pageSelected && currentPage == beanList.size() - 1) {
                            SharedPrefsStore.getInstance().putInt("guidePageVersion", 1);
                            enterHome();
                        }
                        // Reset at each idle so the next gesture is judged on its own.
                        pageSelected = false;
                    }
                }
                super.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                // currentPage starts at 0, so the initial selection of page 0 does not count as a
                // new selection.
                if (currentPage != position) {
                    currentPage = position;
                    pageSelected = true;
                }
                super.onPageSelected(position);
            }
        };

        binding.vpGuidePager.setPageTransformer(new CompositePageTransformer());
        binding.vpGuidePager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        binding.vpGuidePager.registerOnPageChangeCallback(onPageChangeCallback);
        binding.vpGuidePager.setOffscreenPageLimit(1);

        SplashGuideAdapter splashGuideAdapter = new SplashGuideAdapter(beanList);
        splashGuideAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
                // Tapping the last page also completes the guide; the saved version skips the
                // guide on later launches even when enterHome returns early because loading has
                // not finished.
                if (position == beanList.size() - 1) {
                    SharedPrefsStore.getInstance().putInt("guidePageVersion", 1);
                    enterHome();
                }
            }
        });
        binding.vpGuidePager.setAdapter(splashGuideAdapter);
        binding.vpGuidePager.setVisibility(View.VISIBLE);
        binding.stringStartImage.setVisibility(View.GONE);
    }

    /**
     * Copies the version field of the cached home index and home center responses into AppState;
     * an empty or unparsable file leaves the previous value.
     */
    public void loadHomeCacheVersions() {
        String homeIndexCache = CacheUtil.readFile(CacheUtil.HOME_INDEX_CACHE, appContext);
        if (!TextUtils.isEmpty(homeIndexCache)) {
            HomeIndexResult cacheIndexResult = JsonUtil.getInstance().fromJson(homeIndexCache, HomeIndexResult.class);
            if (cacheIndexResult != null) {
                AppState.getInstance().homeIndexVersion = cacheIndexResult.datas.version;
            }
        }
        String homeSummaryCache = CacheUtil.readFile(CacheUtil.HOME_CENTER_CACHE, appContext);
        if (!TextUtils.isEmpty(homeSummaryCache)) {
            HomeIndexResult summaryResult = JsonUtil.getInstance().fromJson(homeSummaryCache, HomeIndexResult.class);
            if (summaryResult != null) {
                AppState.getInstance().homeCenterVersion = summaryResult.datas.version;
            }
        }
    }

    public void uploadLaunchRecords() {
        // Each logged-in launch adds one record for the current user; stored records are uploaded
        // only when at least one exists and more than 24 hours (86,400,000 ms) have passed since
        // the last successful upload.
        if (!UserSession.getInstance().isLoggedIn()) return;
        List<Map<String, String>> launchList = LaunchRecordDao.getInstance(appContext).queryAll();
        long appOnlineTime = SharedPrefsStore.getInstance().getLong("appOnlineTime", 0);
        if (!CollectionUtil.isListEmpty(launchList) && System.currentTimeMillis() - appOnlineTime > 24 * 60 * 60 * 1000) {
            Map<String, Object> params = new ArrayMap<>();
            params.put("recordList", launchList);
            ApiClient2.getInstance().getApiService()
                    .uploadRecordList(JsonUtil.getInstance().buildRequestBodyOrEmpty(params))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> onUploadSuccess(result), err -> onUploadError(err));
        } else {
            LaunchRecordDao.getInstance(appContext).addRecord(UserSession.getInstance().getId());
        }
    }

    private void onUploadSuccess(BaseResult baseResult) throws Throwable {
        SharedPrefsStore.getInstance().putLong("appOnlineTime", System.currentTimeMillis());
        LaunchRecordDao.getInstance(appContext).deleteAll();
        // After a successful upload the list restarts with this launch's record, and the saved
        // time opens a new 24-hour window.
        LaunchRecordDao.getInstance(appContext).addRecord(UserSession.getInstance().getId());
    }

    private void onUploadError(Throwable throwable) throws Throwable {
        // On failure the backlog is kept and this launch is appended, so the next eligible launch
        // sends all of them.
        LaunchRecordDao.getInstance(appContext).addRecord(UserSession.getInstance().getId());
    }


}
