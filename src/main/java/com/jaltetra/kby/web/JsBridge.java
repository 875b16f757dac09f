/*
 * Exposes native actions to the page loaded in the WebView: each @JavascriptInterface method is
 * called from page script, and most of them re-emit a placeholder value on the Android main thread
 * through RxJava before doing UI work such as starting activities, showing dialogs, forwarding
 * shares and payments to the jsHandler listener or requesting permissions. Results go back to the
 * page through WebViewJsUtils calls on the same webView. Login, logout and user-info methods keep
 * the cached userInfoJson, UserSession, ApiClient2 and LaunchRecordDao in step, and EventBus
 * events tell other screens to refresh. Most main-thread paths end in an empty error handler, so a
 * failing call sends nothing back unless noted below.
 */
package com.jaltetra.kby.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import app.calendar.LaunchRecordDao;
import app.colorlog.ClipboardUtils;
import app.colorlog.LogUtils;
import app.common.UrlBuilder;
import app.common.UserSession;
import app.dimen.ActivityNavigator;
import app.dimen.AppInstallUtils;
import app.dimen.CacheManager;
import app.dimen.SharedPrefsStore;
import app.dimen.ToastUtil;

import com.alibaba.security.realidentity.RPVerify;
import com.valdenix.baselibrary.utils.AppUtils;
import com.valdenix.baselibrary.utils.permission.PermissionRequester;
import com.jaltetra.kby.R;
import com.jaltetra.kby.app.ApplicationConfig;
import com.jaltetra.kby.beans.edu.CourseDetailParamsBean;
import com.jaltetra.kby.beans.event.ClearWebCache;
import com.jaltetra.kby.beans.event.ClosePopEvent;
import com.jaltetra.kby.beans.event.FreshStudioInfoEvent;
import com.jaltetra.kby.beans.event.IsEmployeeEvent;
import com.jaltetra.kby.beans.event.LoginOutEvent;
import com.jaltetra.kby.beans.event.LoginSuccessEvent;
import com.jaltetra.kby.beans.event.RefreshCenterEvent;
import com.jaltetra.kby.beans.event.RefreshIndexEvent;
import com.jaltetra.kby.beans.event.ReversePromotionFee;
import com.jaltetra.kby.beans.event.WebNoticeEvent;
import com.jaltetra.kby.beans.user.JSDeviceInfo;
import com.jaltetra.kby.edu.activity.EduCourseDetailActivity;
import com.jaltetra.kby.greetcard.GreetCardIndexActivity;
import com.jaltetra.kby.home.HomeActivity;
import com.jaltetra.kby.manager.AppState;
import com.jaltetra.kby.manager.WxApiManager;
import com.jaltetra.kby.net.ApiClient;
import com.jaltetra.kby.net.ApiClient2;
import com.jaltetra.kby.order.OrderIndexWebActivity;
import com.jaltetra.kby.pdf.PDFActivity;
import com.jaltetra.kby.poster.PosterCommonActivity;
import com.jaltetra.kby.poster.PosterDetailActivity;
import com.jaltetra.kby.poster.PosterProductActivity;
import com.jaltetra.kby.poster.PosterProductDetailActivity;
import com.jaltetra.kby.record.RecordAudioActivity;
import com.jaltetra.kby.renewal.RenewalIndexWebActivity;
import com.jaltetra.kby.setting.AboutUsActivity;
import com.jaltetra.kby.util.FileUtils;
import com.jaltetra.kby.util.ImageUtils;
import com.jaltetra.kby.util.JsonUtil;
import com.jaltetra.kby.util.PushTagAliasManager;
import com.valdenix.baselibrary.utils.part.DirectoryUtils;
import com.jaltetra.kby.views.dialog.InviteQrDialog;
import com.jaltetra.kby.views.dialog.auth.LoginAlertDialog;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import api.network.ErrorCallback;

import bridge.JsBridgeListener;

import app.analytics.AnalyticsManager;

import io.reactivex.rxjava3.core.Observable;

import com.valdenix.baselibrary.utils.permission.PermissionCallback;

import io.reactivex.rxjava3.functions.Consumer;

import com.valdenix.baselibrary.utils.permission.PermissionType;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * CheckResult is suppressed because every subscribe call below drops the returned Disposable; each
 * subscription emits a single value and completes right after its handler runs.
 */
@SuppressLint("CheckResult")
public class JsBridge {

    /**
     * Host activity used to start screens, build dialogs and request permissions;
     * CalendarPermissionCallback reads it through this public field.
     */
    public FragmentActivity activity;
    /**
     * Target of every result sent back to the page through WebViewJsUtils;
     * LocationPermissionCallback and RpVerifyListener read it directly from the bridge.
     */
    public WebView webView;
    /**
     * Application context captured once in the constructor and used for stores, clipboard, toasts,
     * analytics and image saving, where the activity itself is not needed.
     */
    public Context appContext;
    /**
     * Listener that carries out media picking, sharing and payment; the bridge only forwards the
     * page's arguments to it.
     */
    public JsBridgeListener jsHandler;
    public com.tbruyelle.rxpermissions3.RxPermissions rxPermissions;
    /**
     * Created in the constructor, but the permission paths re-create it when null, so code that
     * clears this public field does not break later permission requests.
     */
    public PermissionRequester permissionHelper;

    public JsBridge(WebView webView, FragmentActivity activity, JsBridgeListener shareListener, com.tbruyelle.rxpermissions3.RxPermissions rxPermissions) {
        this.webView = webView;
        this.activity = activity;
        this.appContext = activity.getApplicationContext();
        this.jsHandler = shareListener;
        this.rxPermissions = rxPermissions;
        permissionHelper = new PermissionRequester(activity);
    }

    /**
     * 查询是否安装微信
     */
    @JavascriptInterface
    public void wxAppInstalled() {

        // JavascriptInterface methods are called on a thread other than the UI thread, so a
        // placeholder string is emitted and observed on the main thread before the work runs; the
        // emitted value carries no data.
        Observable.just("").observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(ignored -> {
                    sendWxInstalledStatus(ignored);
                },
                        throwable -> {

                        });
    }

    private void sendWxInstalledStatus(String ignored) throws Throwable {
        // The page receives "1" when WeChat is installed and "0" otherwise.
        if (AppInstallUtils.isWeChatInstalled(appContext)) {
            WebViewJsUtils.wxAppInstalledResult(webView, "1");
        } else {
            WebViewJsUtils.wxAppInstalledResult(webView, "0");
        }
    }

    /**
     * 打开网页
     */
    @JavascriptInterface
    public void openOutWebView(String url, String showShare) {
        // The URL and showShare flag are passed on unchanged; see openExternalWebView for how
        // showShare is read.
        Observable.just("").observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(ignored -> openExternalWebView(url, showShare, ignored),
                        throwable -> {

                        });
    }


    /**
     * Measures the internal and external cache directories and reports their sum as a decimal
     * string; shared by both getAppCacheSize overloads.
     */
    private void reportAppCacheSize() {

        File internalCacheDir = DirectoryUtils.getInternalCacheDir(activity.getApplicationContext());
        long internalCacheSize = FileUtils.getFolderSize(internalCacheDir);
        File sdCacheDir = DirectoryUtils.getSdCacheDir(activity.getApplicationContext());
        long sdCacheSize = FileUtils.getFolderSize(sdCacheDir);
        // Example: 6144 bytes internal plus 3072 external gives 9216, which is not above 10240, so
        // the page receives "0"; 8192 plus 4096 gives 12288 and is reported as "12288".
        long totalSize = internalCacheSize + sdCacheSize;
        // 缓存超过 10KB 才向 H5 报告大小
        long reportedSize = totalSize > 10 * 1024 ? totalSize : 0L;
        WebViewJsUtils.invokeAppCacheSize(webView, String.valueOf(reportedSize));

    }

    /**
     * 关闭兑换弹框
     */
    @JavascriptInterface
    public void closeExchangePopup() {
        // Posted straight from the bridge thread without a hop; subscribers receive it according
        // to their own EventBus thread mode.
        EventBus.getDefault().post(new ClosePopEvent());
    }


    /**
     * 打开带来源的网页
     */
    @JavascriptInterface
    public void openRefererWebView(final String url, String showShare, final String referer) {
        // The referer string is handed through unchanged to the web screen; showShare is read the
        // same way as in openOutWebView.
        Observable.just("").observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(ignored -> openRefererWebPage(url, showShare, referer, ignored),
                        throwable -> {

                        });
    }


    /**
     * 无页面分享图片
     */
    @JavascriptInterface
    public void shareImageNoPage(String imgUrl, String title) {
        // The image URL and title become the path and content arguments of shareImageWithoutPage.
        Observable.just("").observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(ignored -> shareImageWithoutPage(imgUrl, title, ignored),
                        throwable -> {

                        });

    }

    /**
     * 刷新推广费状态
     */
    @JavascriptInterface
    public void refreshPromotionFeeStatus(String isShow) {


        // Stores the page's value as a local override in AppState; getPromotionFeeStatus prefers
        // it over the UserSession value while it is non-empty.
        Observable.just("").observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(ignored -> savePromotionFeeStatus(isShow, ignored),
                        throwable -> {

                        });
    }

    /**
     * 获取推广费状态
     */
    @JavascriptInterface
    public void getPromotionFeeStatus() {

        // Method reference form: the placeholder string becomes the ignored parameter of
        // sendPromotionFeeStatus.
        Observable.just("").observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::sendPromotionFeeStatus,
                        throwable -> {

                        });
    }

    /**
     * 向H5发送推广费状态，本地未设置时取用户信息中的值
     */
    private void sendPromotionFeeStatus(String ignored) throws Throwable {
        // A null or empty override means the page never set a value or set an empty one, so the
        // value from UserSession is sent instead.
        if (TextUtils.isEmpty(AppState.getInstance().showPromotionFee)) {
            WebViewJsUtils.setPromotionFeeStatus(webView, UserSession.getInstance().getShowPromotionFee());
        } else {
            WebViewJsUtils.setPromotionFeeStatus(webView, AppState.getInstance().showPromotionFee);
        }
    }

    /**
     * 打开相机
     */
    @JavascriptInterface
    public void showCamera(String token) {
        // The token is handed unchanged to the listener's chooseMedia, which owns the camera or
        // picker flow and any reply.
        Observable.just("").observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(ignored -> showCameraPage(token, ignored),
                        throwable -> {

                        });
    }

    private void showCameraPage(String token, String ignored) throws Throwable {
        jsHandler.chooseMedia(token);
    }

    /**
     * 向H5发送用户信息
     */
    @JavascriptInterface
    public void getUserInfo() {

        Observable.just("").observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(ignored -> {
                            // With nothing cached under userInfoJson the page receives the literal
                            // "-1" in place of user JSON.
                            String userInfoJson = CacheManager.getInstance().getString("userInfoJson", "-1");
                            WebViewJsUtils.invokeUserInfo(webView, userInfoJson);
                        },
                        throwable -> {

                        });

    }

    /**
     * 刷新个人中心
     */
    @JavascriptInterface
    public void refreshUserCenterView() {

        EventBus.getDefault().post(new RefreshCenterEvent(true));
    }

    /**
     * 刷新首页
     */
    @JavascriptInterface
    public void refreshFirstView() {
        EventBus.getDefault().post(new RefreshIndexEvent(true));
    }

    /**
     * 打开地图应用   2百度 3腾讯 其他为高德
     */
    @JavascriptInterface
    public void openMapApp(String type, String json, String title, String address, String content) {
        // The json argument is the map URI handed to openMapNavigation, and type selects which map
        // package must be installed.
        Observable.just("").observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(ignored -> openMapNavigation(type, json, ignored),
                        throwable -> {

                        });
    }

    /**
     * 复制指定内容
     */
    @JavascriptInterface
    public void JSCopy(String content) {
        // The copy runs on the main thread through ClipboardUtils with the application context.
        Observable.just("").observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(ignored -> copyToClipboard(content, ignored),
                        throwable -> {

                        });
    }

    /**
     * 向H5发送用户标识，未登录时跳转登录页
     */
    @JavascriptInterface
    public void getUserMark(final String isAppValue) {
        // isAppValue selects the reply: "1" the user id, "2" the token, anything else an empty
        // string; logged-out users are sent to the login page instead.
        Observable.just("").observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(ignored -> sendUserMark(isAppValue, ignored),
                        throwable -> {

                        });
    }

    /**
     * 微信登录
     */
    @JavascriptInterface
    public void wxLoginAction(String token) {
        Observable.just(token).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(ignored -> startWxLogin(ignored));
    }

    private void startWxLogin(String ignored) throws Throwable {
        // Builds an OAuth request through the shared WeChat API instance held by WxApiManager.
        final IWXAPI api = WxApiManager.getInstance().getWxApi();
        // send oauth request
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "com.RX.InsuranceForAndroid";

        // sendReq reports false when it did not send the request; only that case is answered here
        // with "-1", and a successful send gets no reply from this method.
        boolean sent = api.sendReq(req);
        if (!sent) {
            // 回调
            WebViewJsUtils.wxLoginActionResult(webView, "-1");
        }

        LogUtils.d("wxLoginAction", "" + sent);
    }

    /**
     * 退出登录
     */
    @JavascriptInterface
    public void logout() {

        // Local state is cleared on the calling thread before the hop: cache, session, ApiClient2,
        // the launch-record user id and analytics, so the home screen and LoginOutEvent
        // subscribers already see a logged-out state.
        CacheManager.getInstance().clear();
        UserSession.getInstance().clear();
        ApiClient2.getInstance().reset();
        // An empty user id is written for launch records, the counterpart of kbLoginSuccess which
        // writes the real id.
        LaunchRecordDao.getInstance(appContext).setUserId("");
        AnalyticsManager.getInstance().logout(appContext);

        Observable.just("").observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::navigateHomeAfterLogout,
                        throwable -> {

                        });
    }

    private void navigateHomeAfterLogout(String ignored) throws Throwable {
        Intent intent = new Intent();
        intent.putExtra("mCurrentTab", "home");
        intent.setClass(activity, HomeActivity.class);
        // CLEAR_TOP removes activities stacked above an existing HomeActivity, and the mCurrentTab
        // extra "home" names the tab to show.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        // 通知退出登录
        EventBus.getDefault().post(new LoginOutEvent());
    }

    /**
     * 页面跳转到登录页面
     */
    private void openLoginPage() {
        // The isBackAction=1 query is part of the path that UrlBuilder resolves into the login
        // page address.
        ActivityNavigator.startCommonWebActivity(
                activity,
                UrlBuilder.resolveUrl("ucs/login?isBackAction=1")
        );
    }

    /**
     * 是否安装了 地图
     */
    @JavascriptInterface
    public void queryMap() {
        // Runs on the bridge thread without a hop; each flag starts as "0" and becomes "1" only
        // when its package is installed, and all three go back in one hasMaps call.
        String amapNav = "0";
        String baiduNav = "0";
        String qqNav = "0";
        if (AppInstallUtils.isAppInstalled(activity, "com.autonavi.minimap")) {
            amapNav = "1";
        }
        if (AppInstallUtils.isAppInstalled(activity, "com.baidu.BaiduMap")) {
            baiduNav = "1";
        }
        if (AppInstallUtils.isAppInstalled(activity, "com.tencent.map")) {
            qqNav = "1";
        }
        WebViewJsUtils.hasMaps(webView, amapNav, baiduNav, qqNav);
    }

    /**
     * 打开课程或直播
     */
    @JavascriptInterface
    public void kbXueBaCourseAndLive(String type, String goodsId, String sourceScreen, String sourcePosition) {
        // Arguments reach openCourseOrLive unchanged; only the "course" type opens a screen there.
        Observable.just("").observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(ignored -> openCourseOrLive(type, goodsId, sourceScreen, sourcePosition, ignored),
                        throwable -> {

                        });
    }

    /**
     * 调起支付
     */
    @JavascriptInterface
    public void payCallAPP(String out_trade_no) {
        // The order number goes to the listener's callPay; no payment result is sent from this
        // class.
        Observable.just("").observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(o -> callPayApp(out_trade_no, o),
                        throwable -> {

                        });
    }

    /**
     * 获取app缓存大小，失败时返回 -1
     */
    @JavascriptInterface
    public void getAppCacheSize(String isAppValue) {
        // This overload is the only cache-size path with an error handler: if measuring throws on
        // the main thread, the page receives "-1" rather than nothing.
        Observable.just("").observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(ignored -> getAppCacheSizeAction(ignored),
                        throwable -> reportAppCacheSizeError(throwable)
                );
    }

    private void reportAppCacheSizeError(Throwable throwable) throws Throwable {
        WebViewJsUtils.invokeAppCacheSize(webView, "-1");
    }

    /**
     * 刷新用户信息
     */
    @JavascriptInterface
    public void appRefreshUserInfo() {

        // The callback's onError receives a JSON string and treats it as fresh user info: it is
        // cached, parsed into UserSession, ApiClient2 is reset and the launch-record user id
        // updated, the same steps as kbLoginSuccess but with no event or push tags.
        ApiClient.getInstance().refreshUserInfo(appContext, new ErrorCallback() {
            @Override
            public void onError(String json) {
                CacheManager.getInstance().putString("userInfoJson", json);
                UserSession.getInstance().updateUserInfo(json);

                ApiClient2.getInstance().reset();
                // The id is read after updateUserInfo so the stored id matches the JSON just
                // received.
                LaunchRecordDao.getInstance(appContext).setUserId(UserSession.getInstance().getId());
            }
        });


    }

    /**
     * 获取app缓存大小
     */
    @JavascriptInterface
    public void getAppCacheSize() {
        // Same reporting as the one-argument overload, but a failure here is dropped silently; the
        // page picks between the two overloads by argument count.
        Observable.just("").observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(ignored -> getAppCacheSizeNoArg(ignored),
                        throwable -> {

                        });
    }

    private void getAppCacheSizeAction(String ignored) throws Throwable {
        reportAppCacheSize();
    }

    private void getAppCacheSizeNoArg(String ignored) throws Throwable {
        reportAppCacheSize();
    }

    /**
     * 无页面分享
     */
    @JavascriptInterface
    public void shareNoPage(String title, String webUrl, String imgUrl, String content, String wechatBgId, String shareMarkTag) {

        // All six values go unchanged to jsHandler.shareLink; no share page is opened.
        Observable.just("").observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(ignored -> shareNoPageInternal(title, webUrl, imgUrl, content, wechatBgId, shareMarkTag, ignored),
                        throwable -> {

                        });
    }


    /**
     * 分享页面
     */
    @JavascriptInterface
    public void sharePage(String title, String webUrl, String imgUrl, String content, String showFriendCircle, String wechatBgId, String shareMarkTag, String shareExtra) {

        // The eight-argument overload forwards shareExtra; the seven-argument overload below
        // passes null in its place.
        Observable.just("").observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(ignored -> sharePageInternal(title, webUrl, imgUrl, content, showFriendCircle, wechatBgId, shareMarkTag, shareExtra, ignored),
                        throwable -> {

                        });
    }

    /**
     * 分享图片
     */
    @JavascriptInterface
    public void shareImage(String path, String shareImgUrl, String title, String content) {
        // Four-argument shareImage; the three-argument overload further down puts the image URL
        // first and null last when calling the listener.
        Observable.just("").observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(ignored -> shareImageDirect(path, shareImgUrl, title, content, ignored),
                        throwable -> {

                        });

    }

    /**
     * 保存图片到相册
     */
    @JavascriptInterface
    public void imageToAlbum(String imgUrl) {

        // Saves on the bridge thread with the application context; any progress or result message
        // is up to ImageUtils.
        ImageUtils.saveImageToAlbum(appContext, imgUrl, true);

    }

    /**
     * 保存用户信息
     */
    @JavascriptInterface
    public void setUserInfo(String info) {

        // Updates the same cache key and session as kbLoginSuccess but leaves ApiClient2, launch
        // records and push tags alone; IsEmployeeEvent goes out only when the updated session
        // reports an employee.
        CacheManager.getInstance().putString("userInfoJson", info);
        UserSession.getInstance().updateUserInfo(info);

        if (UserSession.getInstance().isEmployee()) {
            EventBus.getDefault().post(new IsEmployeeEvent());
        }

    }

    /**
     * 打开微信小程序
     */
    @JavascriptInterface
    public void launchMiniProgram(String miniProgram, String path, String version) {
        Observable.just("").observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(ignored -> launchWxMiniProgram(miniProgram, path, version, ignored),
                        throwable -> {

                        });
    }

    /**
     * Static because it needs only the shared WeChat API instance and its arguments.
     */
    private static void launchWxMiniProgram(String miniProgram, String path, String version, String ignored) throws Throwable {
        IWXAPI api = WxApiManager.getInstance().getWxApi();
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = miniProgram;  // 小程序原始id
        req.path = path;  // 小程序页面路径
        // Integer.valueOf throws NumberFormatException on a null or non-numeric version such as
        // "release"; the exception ends in launchMiniProgram's empty error handler and no request
        // is sent.
        req.miniprogramType = Integer.valueOf(version); // 小程序版本类型
        api.sendReq(req);
    }

    /**
     * 阿里实人认证
     */
    @JavascriptInterface
    public void aliRPVerify(String transactionId) {
        // The outcome of the verification reaches the page through RpVerifyListener, not through
        // this method.
        Observable.just(transactionId).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(ignored -> startRealNameVerify(transactionId, ignored));
    }

    private void startRealNameVerify(String transactionId, String ignored) throws Throwable {
        // The real-identity setup in ApplicationConfig runs before each RPVerify.start call, which
        // must come after it.
        ApplicationConfig.getInstance().initRealIdentity();
        RPVerify.start(activity.getApplicationContext(), transactionId, new RpVerifyListener(JsBridge.this));
    }


    /**
     * APP 获取授权
     */
    @JavascriptInterface
    public void applyUserPermission(String... args) {

        Observable.just("").observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String ignored) {
                        // At least two arguments are needed; a call with one code or none returns
                        // without any reply to the page.
                        if (args == null || args.length < 2) {
                            return;
                        }
                        String permissionCode = args[0];

                        List<PermissionType> list = new ArrayList<>();
                        // Every argument, the first included, is mapped: "1" camera, "2" external
                        // storage write, "3" audio recording, "4" coarse location; other strings
                        // are skipped. Example: ("1", "3") asks for CAMERA and RECORD_AUDIO, while
                        // ("1", "1") lists CAMERA twice.
                        for (String code : args) {
                            if ("1".equals(code)) {
                                list.add(PermissionType.CAMERA);
                            } else if ("2".equals(code)) {
                                list.add(PermissionType.WRITE_EXTERNAL_STORAGE);
                            } else if ("3".equals(code)) {
                                list.add(PermissionType.RECORD_AUDIO);
                            } else if ("4".equals(code)) {
                                list.add(PermissionType.ACCESS_COARSE_LOCATION);
                            }
                        }
                        // Re-created when null, as in the other permission paths.
                        if (permissionHelper == null) {
                            permissionHelper = new PermissionRequester(activity);
                        }

                        PermissionType[] permissions = list.toArray(new PermissionType[0]);
                        // A null from findFirstDenied is taken to mean every listed permission is
                        // already held, so the page gets "1" with no system prompt.
                        if (permissionHelper.findFirstDenied(permissions) == null) {
                            // 权限均已授予
                            WebViewJsUtils.isGrantedPermissions(webView, "1");
                        } else {
                            // Otherwise the request runs and the page receives "1" on grant or
                            // "-1" on denial.
                            permissionHelper.requestPermissionsWithCallback(
                                    permissions,
                                    new PermissionCallback() {
                                        @Override
                                        public void onDenied() {
                                            WebViewJsUtils.isGrantedPermissions(webView, "-1");
                                        }

                                        @Override
                                        public void onSuccess() {
                                            WebViewJsUtils.isGrantedPermissions(webView, "1");
                                        }
                                    });
                        }


                    }
                }, throwable -> {

                });
    }

    /**
     * 相机弹框
     */
    @JavascriptInterface
    public void cameraDialog(String json) {
        // The JSON is passed untouched to showCameraSelect; parsing belongs to the listener.
        Observable.just("").observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(ignored -> showCameraDialog(json, ignored),
                        throwable -> {

                        });
    }

    private void showCameraDialog(String json, String ignored) throws Throwable {
        jsHandler.showCameraSelect(json);
    }

    /**
     * 获取商户信息
     */
    @JavascriptInterface
    public void getTenantInfo() {
        Observable.just("").observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String ignored) {
                        // Sends the stored tenantInfo string, or an empty string when none has
                        // been saved.
                        WebViewJsUtils.setTenantInfo(webView, SharedPrefsStore.getInstance().getString("tenantInfo", ""));
                    }
                }, throwable -> {

                });
    }

    /**
     * 向H5发送设备信息
     */
    @JavascriptInterface
    public void kbDeviceInfo() {
        // Runs directly on the bridge thread: the device id and Build.MODEL go into a JSDeviceInfo
        // that is sent to the page as JSON.
        JSDeviceInfo info = new JSDeviceInfo();
        info.deviceId = AppUtils.getDeviceId(activity);
        info.model = Build.MODEL;
        WebViewJsUtils.deviceInfoResult(webView, JsonUtil.getInstance().toJson(info));
    }

    /**
     * 登录成功
     */
    @JavascriptInterface
    public void kbLoginSuccess(String info) {

        // Order matters: the user JSON is cached and parsed first, so the id read for ApiClient2,
        // launch records and push tags belongs to the user who just logged in.
        CacheManager.getInstance().putString("userInfoJson", info);
        UserSession.getInstance().updateUserInfo(info);

        ApiClient2.getInstance().reset();
        LaunchRecordDao.getInstance(appContext).setUserId(UserSession.getInstance().getId());

        // Posted after the session is updated, so subscribers read the new user; the push-tag set
        // then combines the user's tags, employee status and whether auth status equals "1".
        EventBus.getDefault().post(new LoginSuccessEvent());

        // 登录成功后设置推送标签
        ApiClient.getInstance().setPushTags(appContext, UserSession.getInstance().getId(), PushTagAliasManager.getInstance().getTagSet(UserSession.getInstance().getPushTags(), UserSession.getInstance().getEmployeeUser(), TextUtils.equals(UserSession.getInstance().getAuthStatus(), "1"), false));

    }

    /**
     * 工作室信息更新成功
     */
    @JavascriptInterface
    public void kbStudioUserInfoUpdateSuccess() {
        EventBus.getDefault().post(new FreshStudioInfoEvent());
    }

    /**
     * 跳转首页
     */
    @JavascriptInterface
    public void genFirst() {
        // Opens HomeActivity on the home tab with CLEAR_TOP, like the logout path but without
        // clearing state or posting an event.
        Observable.just("").observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::openHomeTab,
                        throwable -> {

                        });
    }


    /**
     * 直接从H5开启海报详情页
     */
    @JavascriptInterface
    public void kbNewPosterDetailAction(String posterId, String poster_type) {
        // Note the order: poster_type is passed before posterId to openPosterDetail.
        Observable.just("").observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(ignored -> openPosterDetail(poster_type, posterId, ignored),
                        throwable -> {

                        });
    }

    /**
     * 直接从H5开启海报列表页
     */
    @JavascriptInterface
    public void kbNewPosterListAction(String posterId, String need_settlement) {
        // Switches threads with runOnUiThread instead of the Rx hop, so an exception in
        // openPosterList is not swallowed by an empty handler as in the Rx paths.
        activity.runOnUiThread(() -> {
            openPosterList(posterId, need_settlement);
        });
    }

    /**
     * 跳转个人中心
     */
    @JavascriptInterface
    public void genUsc() {
        // Same as genFirst but selects the "center" tab.
        Observable.just("").observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::openUscTab,
                        throwable -> {

                        });
    }


    /**
     * 跳转关于我们
     */
    @JavascriptInterface
    public void genAboutUs() {
        Observable.just("").observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::openAboutUs,
                        throwable -> {

                        });
    }

    /**
     * 加载页完成，清理缓存
     */
    @JavascriptInterface
    public void loadingPageFinish(final String pageUrl) {
        // Carries the finished page URL in ClearWebCache; what gets cleared is decided by the
        // event's subscribers.
        EventBus.getDefault().post(new ClearWebCache(pageUrl));
    }

    /**
     * 跳转续保列表
     */
    @JavascriptInterface
    public void genRenewalListWeb(String tabContent, String urlParams) {
        // Both strings go into a Bundle under tabContent and urlParams for
        // RenewalIndexWebActivity.
        Observable.just("").observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(ignored -> openRenewalList(tabContent, urlParams, ignored),
                        throwable -> {

                        });
    }

    /**
     * 获取续保选择时间
     */
    @JavascriptInterface
    public void getRenewalSelectTime() {
        Observable.just("").observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::sendRenewalSelectTime,
                        throwable -> {

                        });
    }

    private void sendRenewalSelectTime(String ignored) throws Throwable {
        // Sends AppState's renewalSelectedTime as it currently stands.
        WebViewJsUtils.renewalSelectTime(webView, AppState.getInstance().renewalSelectedTime);
    }

    /**
     * 清理缓存
     */
    @JavascriptInterface
    public void clearAppCacheSize() {
        // Clearing runs on the main thread and, unlike the size queries, sends the page no reply.
        Observable.just("").observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(ignored -> clearAppCache(ignored),
                        throwable -> {

                        });
    }


    /**
     * 添加日历事件
     */
    @JavascriptInterface
    public void openCalendarTask(String taskId, String calendarAccount, String calendarName) {
        // Calendar write permission is requested first; CalendarPermissionCallback starts the sync
        // only on grant.
        Observable.just("").observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(ignored -> requestCalendarPermission(taskId, calendarAccount, calendarName, ignored),
                        throwable -> {

                        });
    }

    /**
     * 获取定位权限
     */
    @JavascriptInterface
    public void getLocationPermission() {
        // Only a grant answers the page, with "1" through LocationPermissionCallback; a denial
        // sends nothing.
        Observable.just("").observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(ignored -> requestLocationPermission(ignored),
                        throwable -> {

                        });
    }

    /**
     * 选择照片
     */
    @JavascriptInterface
    public void selectPhoto(String json) {
        // The json argument is read as a plain number, the maximum photo count; see
        // selectPhotoFromAlbum for the fallback.
        Observable.just("").observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(ignored -> selectPhotoFromAlbum(json, ignored),
                        throwable -> {

                        });
    }

    /**
     * 选择照片
     */
    @JavascriptInterface
    public void dtSelectPhoto(String selectCount, String callbackId) {
        Observable.just("").observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String ignored) {
                        // Count and callback id go to selectImage as strings; unlike selectPhoto
                        // there is no range check here.
                        jsHandler.selectImage(selectCount, callbackId);
                    }
                }, throwable -> {

                });
    }

    /**
     * 文档查看
     */
    @JavascriptInterface
    public void dtGetDocument(String fileType, String callbackId) {
        Observable.just("").observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String ignored) {
                        // fileType and callbackId pass unchanged to chooseFile, which owns the
                        // reply to the page.
                        jsHandler.chooseFile(fileType, callbackId);
                    }
                }, throwable -> {

                });
    }

    /**
     * 发送网页通知
     */
    @JavascriptInterface
    public void webPostNotice(String guid) {

        // Posted from the bridge thread with the guid; subscribers decide what the notice means.
        EventBus.getDefault().post(new WebNoticeEvent(guid));
    }

    /**
     * 打开录音
     */
    @JavascriptInterface
    public void kbStartRecorder(String timing) {
        // timing becomes the maxTime extra of RecordAudioActivity as a string, without parsing.
        Observable.just("").observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(ignored -> openRecorder(timing, ignored),
                        throwable -> {

                        });
    }


    @JavascriptInterface
    public void shareImage(String shareImgUrl, String title, String content) {

        // Three-argument overload: the image URL takes the first slot of jsHandler.shareImage and
        // the last slot is null.
        Observable.just("").observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(ignored -> shareImageSimple(shareImgUrl, title, content, ignored),
                        throwable -> {

                        });
    }

    @JavascriptInterface
    public void sharePage(String title, String webUrl, String imgUrl, String content, String showFriendCircle, String wechatBgId, String shareMarkTag) {

        // Seven-argument overload: same as the eight-argument sharePage with shareExtra fixed to
        // null.
        Observable.just("").observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(ignored -> sharePageDirect(title, webUrl, imgUrl, content, showFriendCircle, wechatBgId, shareMarkTag, ignored),
                        throwable -> {

                        });
    }


    /**
     * 统一海报分享
     */
    @JavascriptInterface
    public void kbNewShareWithUnifiedPosterAction(String title, String content, String posterId, String posterName, String posterPath, String posterType) {

        // Six-argument form: shareToChannels receives null as its last argument.
        Observable.just("").observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(ignored -> shareUnifiedPoster(title, content, posterId, posterName, posterPath, posterType, ignored),
                        throwable -> {

                        });
    }

    /**
     * 统一海报分享
     */
    @JavascriptInterface
    public void kbNewShareWithUnifiedPosterAction(String title, String content, String posterId, String posterName, String posterPath, String posterType, String posterInfo) {

        // Seven-argument form: posterInfo is forwarded as the last argument of shareToChannels.
        Observable.just("").observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(ignored -> shareUnifiedPosterWithExtra(title, content, posterId, posterName, posterPath, posterType, posterInfo, ignored),
                        throwable -> {

                        });
    }



    /**
     * 打开访问PDF
     */
    @JavascriptInterface
    public void showPDF(String pdfUrl, String pdfName, String showShare, String shareUrl, String shareImgUrl) {

        // Five-argument form; the six-argument overload below also stores shareImgType.
        Observable.just("").observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(ignored -> openPdf(pdfUrl, pdfName, showShare, shareUrl, shareImgUrl, ignored),
                        throwable -> {

                        });
    }

    /**
     * 打开访问PDF
     */
    @JavascriptInterface
    public void showPDF(String pdfUrl, String pdfName, String showShare, String shareUrl, String shareImgUrl, String shareImgType) {
        Observable.just("").observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(ignored -> openPdfWithShare(pdfUrl, pdfName, showShare, shareUrl, shareImgUrl, shareImgType, ignored),
                        throwable -> {

                        });
    }

    /**
     * 显示邀请二维码
     */
    @JavascriptInterface
    public void genQRCode(String key, String value) {
        // The dialog is built and shown on the main thread, where Android dialogs must be created.
        Observable.just("").observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(ignored -> openInviteQrDialog(key, value, ignored),
                        throwable -> {

                        });
    }

    /**
     * 打开通用海报页
     */
    @JavascriptInterface
    public void genPoster(String sharePosterUrl, String shareUrl) {
        // Argument order flips here: shareUrl is passed before sharePosterUrl.
        Observable.just("").observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(ignored -> openPosterCommon(shareUrl, sharePosterUrl, ignored),
                        throwable -> {

                        });
    }

    /**
     * 跳转贺卡
     */
    @JavascriptInterface
    public void genCards() {
        Observable.just("").observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::openGreetCards,
                        throwable -> {

                        });
    }

    /**
     * 跳转 我的订单
     */
    @JavascriptInterface
    public void genUserOrder() {
        Observable.just("").observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::openUserOrder,
                        throwable -> {

                        });
    }

    //复制指定内容
    private void copyToClipboard(String content, final String ignored) throws Throwable {
        ClipboardUtils.copy(content, appContext);
    }


    // 根据参数返回用户标识
    private void sendUserMark(String isAppValue, final String ignored) throws Throwable {
        // A logged-out user is sent to the login page and the page receives nothing, whatever
        // isAppValue is.
        if (!UserSession.getInstance().isLoggedIn()) {
            openLoginPage();
            return;
        }

        // The empty string stays the reply for "0" and for any unrecognised value, null included.
        String sendValue = "";


        if (TextUtils.equals("0", isAppValue)) {
            // 0 返回空值
        } else if (TextUtils.equals("1", isAppValue)) {
            // 1 返回用户 id
            sendValue = UserSession.getInstance().getId();
        } else if (TextUtils.equals("2", isAppValue)) {
            // 2 返回 token
            sendValue = UserSession.getInstance().getToken();
        }

        // For a logged-in user the reply goes through loginSuccess even when the value is empty.
        WebViewJsUtils.loginSuccess(webView, sendValue);

    }

    /**
     * 打开续保列表
     */
    private void openRenewalList(String tabContent, String urlParams, String ignored) throws Throwable {

        Bundle bundle = new Bundle();
        bundle.putString("tabContent", tabContent);
        bundle.putString("urlParams", urlParams);

        ActivityNavigator.startActivityWithExtras(
                activity,
                RenewalIndexWebActivity.class,
                bundle
        );
    }

    /**
     * 清理缓存
     */
    private void clearAppCache(String ignored) throws Throwable {
        // The two directories cleared are the same ones reportAppCacheSize measures, so a later
        // size query reflects this clear; AppUtils.clearCache then runs with the application
        // context.
        File internalCacheDir = DirectoryUtils.getInternalCacheDir(activity.getApplicationContext());
        FileUtils.clearDirectory(activity.getApplicationContext(), internalCacheDir);

        File sdCacheDir = DirectoryUtils.getSdCacheDir(activity.getApplicationContext());
        FileUtils.clearDirectory(activity.getApplicationContext(), sdCacheDir);


        AppUtils.clearCache(appContext);

    }

    /**
     * 请求日历权限后添加日程
     */
    private void requestCalendarPermission(String taskId, String calendarAccount, String calendarName, String ignored) throws Throwable {

        if (permissionHelper == null) {
            permissionHelper = new PermissionRequester(activity);
        }
        PermissionType[] permissions = new PermissionType[]{PermissionType.WRITE_CALENDAR};
        // The callback gets this bridge so it can reach the activity's application context when
        // the sync starts.
        permissionHelper.requestPermissionsWithCallback(permissions, new CalendarPermissionCallback(this, taskId, calendarAccount, calendarName));

    }

    /**
     * 打开地图导航
     */
    private void openMapNavigation(String type, String mapUri, String ignored) throws Throwable {

        // "2" and "3" each require their own map package, and any other type, null included, falls
        // to the third package; without the package a toast is shown and nothing is launched.
        if (TextUtils.equals("2", type)) {
            if (AppInstallUtils.isAppInstalled(activity, "com.baidu.BaiduMap")) {
                // parseUri throws URISyntaxException on a malformed string, and startActivity
                // throws when nothing handles the intent; both end in openMapApp's empty error
                // handler.
                Intent intent = Intent.parseUri(mapUri, 0);
                // 只做隐式跳转，不接受网页指定的组件
                intent.setComponent(null);
                intent.setSelector(null);
                intent.setAction(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                // Component and selector are cleared and the action, category and data reset, with
                // the data re-parsed from the raw string, so the intent resolves only as a view of
                // that Uri.
                intent.setData(Uri.parse(mapUri));
                activity.startActivity(intent);
            } else {
                ToastUtil.showShortToastText(appContext, "请先安装百度地图");
            }
        } else if (TextUtils.equals("3", type)) {
            if (AppInstallUtils.isAppInstalled(activity, "com.tencent.map")) {
                // Same intent rebuilding as the first branch, for the "3" package.
                Intent intent = Intent.parseUri(mapUri, 0);
                intent.setComponent(null);
                intent.setSelector(null);
                intent.setAction(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setData(Uri.parse(mapUri));
                activity.startActivity(intent);
            } else {
                ToastUtil.showShortToastText(appContext, "请先安装腾讯地图");
            }
        } else {
            if (AppInstallUtils.isAppInstalled(activity, "com.autonavi.minimap")) {
                // Same intent rebuilding, for the default package.
                Intent intent = Intent.parseUri(mapUri, 0);
                intent.setComponent(null);
                intent.setSelector(null);
                intent.setAction(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setData(Uri.parse(mapUri));
                activity.startActivity(intent);
            } else {
                ToastUtil.showShortToastText(appContext, "请先安装高德地图");
            }
        }

    }

    /**
     * 打开外部网页
     */
    private void openExternalWebView(String url, String showShare, String ignored) throws Throwable {
        // Only the exact string "yes" turns sharing on; "YES", "true" or null give false.
        ActivityNavigator.startCommonWebActivityNoCountDown(
                activity,
                url,
                TextUtils.equals(showShare, "yes")
        );
    }

    /**
     * 打开关于我们
     */
    private void openAboutUs(String ignored) throws Throwable {
        ActivityNavigator.startActivity(activity, AboutUsActivity.class);
    }

    /**
     * 打开带来源的网页
     */
    private void openRefererWebPage(String url, String showShare, String referer, String ignored) throws Throwable {


        ActivityNavigator.startReferWebActivity(
                activity,
                url,
                TextUtils.equals(showShare, "yes"),
                referer
        );


    }

    /**
     * 打开贺卡
     */
    private void openGreetCards(String ignored) throws Throwable {
        ActivityNavigator.startActivity(activity, GreetCardIndexActivity.class);
    }

    /**
     * 调起支付
     */
    private void callPayApp(String out_trade_no, String str) throws Throwable {
        jsHandler.callPay(out_trade_no);
    }

    /**
     * 打开首页 Main
     */
    private void openHomeTab(String ignored) throws Throwable {

        // Same intent as navigateHomeAfterLogout, without the event.
        Intent intent = new Intent();
        intent.putExtra("mCurrentTab", "home");
        intent.setClass(activity, HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);

    }

    /**
     * 保存推广费状态
     */
    private static void savePromotionFeeStatus(String isShow, final String ignored) throws Throwable {
        // Static because the state lives in the AppState singleton; the event carries the value
        // just stored.
        AppState.getInstance().showPromotionFee = isShow;
        EventBus.getDefault().post(new ReversePromotionFee(AppState.getInstance().showPromotionFee));
    }

    /**
     * 打开通用海报页
     */
    private void openPosterCommon(final String shareUrl, String sharePosterUrl, final String ignored) throws Throwable {

        // shareUrl and sharePosterUrl are the extra keys PosterCommonActivity receives.
        Bundle d = new Bundle();
        d.putString("shareUrl", shareUrl);
        d.putString("sharePosterUrl", sharePosterUrl);

        ActivityNavigator.startActivityWithExtras(
                activity,
                PosterCommonActivity.class,
                d
        );
    }

    /**
     * 选择照片，数量限定 1-9 张，默认 5 张
     */
    private void selectPhotoFromAlbum(String json, final String ignored) throws Throwable {
        // Worked cases: "3" gives 3; "abc" or null fail to parse and keep 5; "0" and "12" parse
        // but fall outside 1 to 9 and are reset to 5.
        int maxCount = 5;
        try {
            maxCount = Integer.parseInt(json);
        } catch (Exception e) {

        }
        if (maxCount < 1 || maxCount > 9) {
            maxCount = 5;
        }
        jsHandler.pickImages(maxCount);
    }

    /**
     * 显示邀请二维码
     */
    private void openInviteQrDialog(String key, String value, final String ignored) throws Throwable {
        InviteQrDialog inviteQrDialog = new InviteQrDialog(activity, key, value);
        inviteQrDialog.show();
    }

    /**
     * 分享图片
     */
    private void shareImageDirect(String path, String shareImg, String title, String content, final String ignored) throws Throwable {
        jsHandler.shareImage(path, shareImg, title, content);
    }

    /**
     * 打开PDF
     */
    private void openPdf(String pdfUrl, String pdfName, String showShare, String shareUrl, String shareImgUrl, final String ignored) throws Throwable {
        // Keys differ from parameter names: showShare goes under isShare, shareUrl under desc and
        // shareImgUrl under shareIcon.
        Bundle d = new Bundle();
        d.putString("pdfUrl", pdfUrl);
        d.putString("pdfName", pdfName);
        d.putString("isShare", showShare);
        d.putString("desc", shareUrl);
        d.putString("shareIcon", shareImgUrl);

        ActivityNavigator.startActivityWithExtras(
                activity,
                PDFActivity.class,
                d
        );
    }

    /**
     * 打开PDF
     */
    private void openPdfWithShare(String pdfUrl, String pdfName, String showShare, String shareUrl, String shareImgUrl, String shareImgType, final String ignored) throws Throwable {
        Bundle d = new Bundle();
        d.putString("pdfUrl", pdfUrl);
        d.putString("pdfName", pdfName);
        d.putString("isShare", showShare);
        d.putString("desc", shareUrl);
        d.putString("shareIcon", shareImgUrl);
        // shareImgType is stored under the pdfShareUrl key; the other keys match the five-argument
        // openPdf.
        d.putString("pdfShareUrl", shareImgType);
        ActivityNavigator.startActivityWithExtras(
                activity,
                PDFActivity.class,
                d
        );
    }

    /**
     * 统一海报分享
     */
    private void shareUnifiedPoster(String title, String desc, String posterId, String posterName, String posterPath, String posterType, final String ignored) throws Throwable {
        jsHandler.shareToChannels(
                title,
                desc,
                posterId,
                posterName,
                posterPath,
                posterType,
                null
        );
    }

    /**
     * 统一海报分享
     */
    private void shareUnifiedPosterWithExtra(String title, String desc, String posterId, String posterName, String posterPath, String posterType, String extra, final String ignored) throws Throwable {
        jsHandler.shareToChannels(
                title,
                desc,
                posterId,
                posterName,
                posterPath,
                posterType,
                extra
        );
    }

    /**
     * 打开录制器
     */
    private void openRecorder(String timing, final String ignored) throws Throwable {
        Bundle d = new Bundle();
        d.putString("maxTime", timing);
        ActivityNavigator.startActivityWithExtras(
                activity,
                RecordAudioActivity.class,
                d
        );
    }

    /**
     * 分享图片
     */
    private void shareImageSimple(String shareImg, String title, String content, String ignored) throws Throwable {
        jsHandler.shareImage(shareImg, title, content, null);
    }

    /**
     * 打开个人中心
     */
    private void openUscTab(String ignored) throws Throwable {

        Intent intent = new Intent();
        // The mCurrentTab extra "center" selects the personal center tab; CLEAR_TOP works as in
        // openHomeTab.
        intent.putExtra("mCurrentTab", "center");
        intent.setClass(activity, HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);

    }

    /**
     * 无页面分享图片
     */
    private void shareImageWithoutPage(String path, String content, String ignored) throws Throwable {
        jsHandler.shareImageToChannel(path, content);
    }

    /**
     * 打开我的订单
     */
    private void openUserOrder(String ignored) throws Throwable {
        ActivityNavigator.startActivity(activity, OrderIndexWebActivity.class);
    }

    /**
     * 无页面分享
     */
    private void shareNoPageInternal(String title, String webUrl, String imgUrl, String content, String wechatBgId, String shareMarkTag, String ignored) throws Throwable {
        // The six share values go unchanged to shareLink in the order the page sent them.
        jsHandler.shareLink(title, webUrl, imgUrl, content, wechatBgId, shareMarkTag);
    }

    /**
     * 分享页面
     */
    private void sharePageInternal(String title, String webUrl, String imgUrl, String content, String showFriendCircle, String wechatBgId, String shareMarkTag, String shareExtra, String ignored) throws Throwable {
        jsHandler.shareToWechat(title, webUrl, imgUrl, content, showFriendCircle, wechatBgId, shareMarkTag, shareExtra);
    }

    /**
     * 分享页面
     */
    private void sharePageDirect(String title, String webUrl, String imgUrl, String content, String showFriendCircle, String wechatBgId, String shareMarkTag, String ignored) throws Throwable {
        jsHandler.shareToWechat(title, webUrl, imgUrl, content, showFriendCircle, wechatBgId, shareMarkTag, null);
    }

    /**
     * 定位 授权
     */
    private void requestLocationPermission(String ignored) throws Throwable {

        // Re-created when null; only ACCESS_COARSE_LOCATION is requested.
        if (permissionHelper == null) {
            permissionHelper = new PermissionRequester(activity);
        }
        PermissionType[] permissions = new PermissionType[]{PermissionType.ACCESS_COARSE_LOCATION};
        permissionHelper.requestPermissionsWithCallback(permissions, new LocationPermissionCallback(this));

    }

    /**
     * 海报详情
     */
    private void openPosterDetail(String poster_type, String posterId, String ignored) throws Throwable {

        // A logged-out user gets a login prompt whose click opens the login page; no poster screen
        // opens.
        if (!UserSession.getInstance().isLoggedIn()) {

            final LoginAlertDialog loginAlertDialog = new LoginAlertDialog(activity);
            loginAlertDialog.setClickListener(() -> openLoginPage())
                    .setTextViewMessage(activity.getString(R.string.login_make_poster)).show();
            return;
        }

        // "1" opens the product detail screen with an empty shareUrl; any other type, null
        // included, opens the template detail screen; both set posterType and refererTitle to the
        // same fixed strings.
        if (TextUtils.equals("1", poster_type)) {
            // 产品详情
            Bundle d = new Bundle();
            d.putString("id", posterId);
            d.putString("posterType", "产品");
            d.putString("refererTitle", "H5页面");
            d.putString("shareUrl", "");
            ActivityNavigator.startActivityWithExtras(activity, PosterProductDetailActivity.class, d);

        } else {
            //海报模版详情
            Bundle d = new Bundle();
            d.putString("id", posterId);
            d.putString("posterType", "产品");
            d.putString("refererTitle", "H5页面");
            ActivityNavigator.startActivityWithExtras(activity, PosterDetailActivity.class, d);
        }


    }

    /**
     * Reached through runOnUiThread from kbNewPosterListAction; need_settlement is stored as
     * isPlanShare and shareUrl as an empty string.
     */
    private void openPosterList(String posterId, String need_settlement) {


        Bundle d = new Bundle();
        d.putString("id", posterId);
        d.putString("isPlanShare", need_settlement);
        d.putString("shareUrl", "");

        ActivityNavigator.startActivityWithExtras(
                activity,
                PosterProductActivity.class,
                d
        );
    }

    /**
     * 打开课程详情
     */
    private void openCourseOrLive(String type, String goodsId, String sourceScreen, String sourcePosition, String ignored) throws Throwable {


        // Only "course" opens a screen: the goods id and source fields go into a
        // CourseDetailParamsBean with isLocal false, and EduCourseDetailActivity builds the extras
        // from it; "live" and any other type open nothing.
        if (TextUtils.equals(type, "course")) {

            CourseDetailParamsBean paramsBean = new CourseDetailParamsBean();
            paramsBean.isLocal = false;
            paramsBean.goodsId = goodsId;
            paramsBean.source_screen = sourceScreen;
            paramsBean.source_position = sourcePosition;
            Bundle data = EduCourseDetailActivity.buildPlayArguments(paramsBean);
            ActivityNavigator.startActivityWithExtras(
                    activity,
                    EduCourseDetailActivity.class,
                    data
            );

        } else if (TextUtils.equals(type, "live")) {
            // 直播暂不跳转
        }

    }
}
