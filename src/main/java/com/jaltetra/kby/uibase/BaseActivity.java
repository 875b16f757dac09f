/*
 * Serves as the common base for the app's screens. It bundles status-bar setup, permission
 * helpers, social sharing and a gate that routes server-supplied actions only after checking login
 * and certification. onCreate builds the share callbacks that every later share call passes into
 * ShareHelper, so no share may start before onCreate has run. Share requests arrive through
 * shareByMedia, shareTo or the channel dialog, and may first go through a short-URL request whose
 * success and failure both end in a share. handleAction runs checkAuthAndIntercept first, which
 * may show a login or certification dialog and stop, then dispatches on actionType to open a web
 * page, a native screen, a mini program or another installed app.
 */
package com.jaltetra.kby.uibase;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.core.content.ContextCompat;

import com.valdenix.baselibrary.utils.AppUtils;
import com.valdenix.baselibrary.utils.permission.PermissionRequester;
import com.jaltetra.kby.R;
import com.jaltetra.kby.beans.edu.CourseDetailParamsBean;
import com.jaltetra.kby.beans.home.ActionUrlBean;
import com.jaltetra.kby.beans.home.AuthBean;
import com.jaltetra.kby.beans.share.ShareMediaBean;
import com.jaltetra.kby.beans.share.ShortUrlResult;
import com.jaltetra.kby.beans.share.UMSHARE_MEDIA;
import com.jaltetra.kby.edu.activity.EduBarActivity;
import com.jaltetra.kby.edu.activity.EduClassificationActivity;
import com.jaltetra.kby.edu.activity.EduCourseCacheActivity;
import com.jaltetra.kby.edu.activity.EduCourseCollectionActivity;
import com.jaltetra.kby.edu.activity.EduCourseDetailActivity;
import com.jaltetra.kby.edu.activity.EduCourseListActivity;
import com.jaltetra.kby.edu.activity.EduIndexActivity;
import com.jaltetra.kby.edu.activity.EduLecturerFocusListActivity;
import com.jaltetra.kby.edu.activity.EduLecturerListActivity;
import com.jaltetra.kby.edu.activity.EduPlayListActivity;
import com.jaltetra.kby.greetcard.GreetCardIndexActivity;
import com.jaltetra.kby.home.HomeActivity;
import com.jaltetra.kby.net.ApiClient2;
import com.jaltetra.kby.order.OrderIndexWebActivity;
import com.jaltetra.kby.poster.PosterIndexActivity;
import com.jaltetra.kby.renewal.RenewalIndexWebActivity;
import com.jaltetra.kby.setting.AboutUsActivity;
import com.jaltetra.kby.util.JsonUtil;
import com.jaltetra.kby.util.StatusBarUtil;
import com.jaltetra.kby.views.dialog.auth.AddValdeNixAlertDialog;
import com.jaltetra.kby.views.dialog.auth.AuthIngDialog;
import com.jaltetra.kby.views.dialog.auth.LoginAlertDialog;
import com.jaltetra.kby.views.dialog.auth.NotAuthDialog;
import com.jaltetra.kby.views.dialog.auth.ProfessionAuthDialog;
import com.jaltetra.kby.views.dialog.share.ShareCustomDialog;
import com.jaltetra.kby.manager.WxApiManager;
import com.jaltetra.kby.share.ShareHelper;
import com.tbruyelle.rxpermissions3.RxPermissions;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.trello.rxlifecycle4.android.ActivityEvent;
import com.trello.rxlifecycle4.components.support.RxAppCompatActivity;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import app.analytics.StatisticsTracker;
import app.colorlog.ClipboardUtils;
import app.colorlog.LogUtils;
import app.common.AppConstants;
import app.common.UrlBuilder;
import app.common.UserSession;
import app.dimen.ActivityNavigator;
import app.dimen.AppInstallUtils;
import app.dimen.TextFormatUtil;
import app.dimen.ToastUtil;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;
import app.share.ShareActionListener;

import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Map;

/**
 * Subclasses inherit RxAppCompatActivity lifecycle binding, which createShortUrlAndShare uses so
 * the short-URL request is dropped when the activity is destroyed.
 */
public class BaseActivity extends RxAppCompatActivity {

    /**
     * Application context used for toasts, string lookup and clipboard access; it is set in
     * onCreate and is null before it.
     */
    public Context appContext;
    /**
     * Both permission helpers are built in onCreate with this activity and are public so
     * subclasses can use them; they are null until then.
     */
    public RxPermissions rxPermissions;
    public PermissionRequester permissionHelper;

    /**
     * True only between onResume and onPause; it starts false and is flipped by those two
     * callbacks.
     */
    public boolean resumed;

    /**
     * Listener handed to every ShareHelper share call; it logs each stage and forwards only
     * successful results to shareResultCallback.
     */
    private UMShareListener shareListener;
    /**
     * Maps a successfully shared platform to a message string and passes it to showMessage.
     */
    private ShareResultCallback shareResultCallback;
    /**
     * Handed to shareWithCallback for in-app channels, keyed by an int type: 1 copy link, 2
     * team, 3 poster, each mapped to a string resource.
     */
    private ShareActionListener shareChannelCallback;

    /**
     * Clears resumed after the superclass call, so any check made once the activity leaves the
     * foreground sees false.
     */
    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }


    /**
     * Sets resumed only after super.onResume has returned, so it becomes true once the activity is
     * in the foreground.
     */
    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
    }

    /**
     * Sets a white status bar, then creates the context and permission helpers, and finally builds
     * the three share callbacks. All of this must run before any share method, because those
     * methods pass these fields straight to ShareHelper.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setupStatusBar(this);
        StatusBarUtil.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white), 0);
        appContext = getApplicationContext();
        rxPermissions = new RxPermissions(this);
        permissionHelper = new PermissionRequester(this);
        // SHARE_MEDIA values not listed here leave msg null, which showMessage ignores.
        shareResultCallback = shareMedia -> {
            String msg = null;
            switch (shareMedia) {
                case WEIXIN:
                    msg = getString(R.string.wei_chat_friend);
                    break;
                case WEIXIN_CIRCLE:
                    msg = getString(R.string.wei_chat_circle);
                    break;
                case QQ:
                    msg = getString(R.string.qq_friend);
                    break;
                case QZONE:
                    msg = getString(R.string.qq_space);
                    break;
                case DINGTALK:
                    msg = getString(R.string.ding_task);
                    break;
                case EMAIL:
                    msg = getString(R.string.email);
                    break;
                case SMS:
                    msg = getString(R.string.sms);
                    break;
            }
            showMessage(msg);
        };
        // Only types 1 to 3 produce a message; any other type leaves msg null, and the channel
        // argument is not read here.
        shareChannelCallback = (type, channel) -> {
            String msg = null;
            switch (type) {
                case 1:
                    msg = getString(R.string.copy_link);
                    break;
                case 2:
                    msg = getString(R.string.my_team);
                    break;
                case 3:
                    msg = getString(R.string.create_poster);
                    break;
            }
            showMessage(msg);
        };
        shareListener = new UMShareListener() {

            @Override
            public void onStart(SHARE_MEDIA share_media) {
                LogUtils.logInfo("BaseActivity", "share:OnStart " + share_media);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                // The missing-app toast is shown only when the SDK reports the target platform as
                // not installed; every other failure is just logged.
                if (!UMShareAPI.get(appContext).isInstall(BaseActivity.this, share_media)) {
                    ToastUtil.showShortToastText(appContext, "未安装该应用");
                }
                LogUtils.logInfo("BaseActivity", "share:onError " + share_media);
                if (throwable != null) {
                    LogUtils.logInfo("BaseActivity", "share:throw " + throwable.getMessage());
                }
            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                LogUtils.logInfo("BaseActivity", "share:onResult " + share_media);
                // Only a completed share reaches shareResultCallback; starts, errors and cancels
                // are logged without any message.
                if (shareResultCallback != null) {
                    shareResultCallback.onShareResult(share_media);
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                LogUtils.logInfo("BaseActivity", "share:onCancel " + share_media);
            }
        };
    }

    //----------------------------- 权限分享 通用处理流程  -----------------------------------
    public interface ShareResultCallback {
        /**
         * Receives the platform of a share that finished successfully; onCreate supplies the
         * lambda that implements it.
         */
        void onShareResult(SHARE_MEDIA media);
    }

    /**
     * Public hook for share feedback; it returns early on null or empty text, which is what the
     * callbacks pass for channels they do not map.
     */
    public void showMessage(@Nullable String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
    }

    /**
     * Shares one bean to a platform that is already resolved. A shareType of "1" first goes
     * through the short-URL service; any other value, including null, shares the bean as it is.
     */
    public void shareByMedia(ShareMediaBean bean, UMSHARE_MEDIA media) {
        if (TextUtils.equals(bean.shareType, "1")) {
            createShortUrlAndShare(bean, media);
        } else {
            ShareHelper.getInstance().share(this, media, bean, shareListener);
        }
    }

    /**
     * Entry point that takes a channel name such as "Wechat" or "Copy" instead of an enum;
     * shareToChannel handles the lookup.
     */
    public void shareTo(ShareMediaBean bean, String media) {
        shareToChannel(bean, media);
    }

    /**
     * Public wrapper over showShareDialog; channels, poster and copyUrl are passed to the dialog
     * unchanged.
     */
    public void showShareChannels(ShareMediaBean bean, String channels, String poster, String copyUrl) {
        showShareDialog(bean, channels, poster, copyUrl);
    }

    /**
     * Asks the server for a short form of bean.shareUrl, then shares through
     * shareWithCallback. A share follows whether the request succeeds or fails.
     */
    private void createShortUrlAndShare(ShareMediaBean bean, UMSHARE_MEDIA media) {
        Map<String, String> userParams = new ArrayMap<>();
        userParams.put("url", bean.shareUrl);
        // creator falls back to the literal "sys" when the session id is null or empty, for
        // example when no user is logged in.
        userParams.put("creator", TextUtils.isEmpty(UserSession.getInstance().getId()) ? "sys" : UserSession.getInstance().getId());

        // The outer body carries fixed appCode and tenantId values with userParams nested as an
        // object; JsonUtil serialises the whole map into the request body.
        Map<String, Object> params = new HashMap<>();
        params.put("appCode", "orgApp");
        params.put("tenantId", AppConstants.TENANT_CODE);
        params.put("userParam", userParams);

        // Binding to DESTROY drops the subscription if the activity is destroyed first, so neither
        // callback runs on a finished activity. Results are observed on the main thread because
        // sharing opens UI.
        ApiClient2.getInstance()
                .getApiService()
                .getShortUrl(JsonUtil.getInstance().buildRequestBody(params))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> onShortUrlReady(bean, media, result), e -> onShortUrlError(media, bean, e));
    }

    /**
     * Resolves the channel name through mediaFromName; an unknown name gives null, which only
     * shows a toast and shares nothing. A known name then follows the same shareType rule as
     * shareByMedia.
     */
    private void shareToChannel(ShareMediaBean bean, String channel) {
        UMSHARE_MEDIA media = mediaFromName(channel);
        if (media == null) {
            ToastUtil.showShortToastText(appContext, "不支持的分享类型");
            return;
        }
        if (TextUtils.equals(bean.shareType, "1")) {
            createShortUrlAndShare(bean, media);
        } else {
            ShareHelper.getInstance().share(this, media, bean, shareListener);
        }
    }

    /**
     * Maps the channel names callers use to UMSHARE_MEDIA values and returns null for any other
     * name. Matching is exact and case-sensitive, so "wechat" gives null. A null channel throws
     * from the string switch, so callers must pass a name.
     */
    public UMSHARE_MEDIA mediaFromName(String channel) {
        UMSHARE_MEDIA media = null;
        switch (channel) {
            case "Wechat":
                media = UMSHARE_MEDIA.WEIXIN_;
                break;
            case "WechatTimeline":
                media = UMSHARE_MEDIA.WEIXIN_CIRCLE_;
                break;
            case "SMS":
                media = UMSHARE_MEDIA.SMS_;
                break;
            case "QQFriend":
                media = UMSHARE_MEDIA.QQ_;
                break;
            case "QZone":
                media = UMSHARE_MEDIA.QZONE_;
                break;
            case "Mail":
                media = UMSHARE_MEDIA.EMAIL_;
                break;
            case "DingDing":
                media = UMSHARE_MEDIA.DINGTALK_;
                break;
            case "Poster":
                media = UMSHARE_MEDIA.QRCODE_POST;
                break;
            case "MyTeam":
                media = UMSHARE_MEDIA.MY_TEAM;
                break;
            case "Copy":
                media = UMSHARE_MEDIA.COPY_URL;
                break;
        }
        return media;
    }

    /**
     * Replaces the bean's shareUrl with the shortened value from result.datas before sharing. This
     * changes the caller's bean, so a later share of the same bean uses the short link.
     */
    private void onShortUrlReady(ShareMediaBean bean, UMSHARE_MEDIA media, ShortUrlResult result) throws Throwable {
        bean.shareUrl = result.datas;
        ShareHelper.getInstance().shareWithCallback(this, media, bean, shareListener, shareChannelCallback);
    }

    /**
     * When the short-URL request fails, the bean is shared with its original shareUrl, so the user
     * still gets a share.
     */
    private void onShortUrlError(UMSHARE_MEDIA media, ShareMediaBean bean, Throwable e) throws Throwable {
        ShareHelper.getInstance().shareWithCallback(this, media, bean, shareListener, shareChannelCallback);
    }

    /**
     * Copies copyUrl to the clipboard as soon as the dialog is requested, before any channel is
     * picked, provided it is non-empty.
     */
    private void showShareDialog(ShareMediaBean bean, String channels, String poster, String copyUrl) {
        if (!TextUtils.isEmpty(copyUrl)) {
            ClipboardUtils.copyToClipboard(copyUrl, appContext);
        }
        final ShareCustomDialog dialog = new ShareCustomDialog();
        // Every channel picked in the dialog goes through createShortUrlAndShare whatever
        // bean.shareType is, unlike shareByMedia. The dialog is dismissed with state loss allowed,
        // so the click still works after state has been saved.
        dialog.setCustomChannels(channels, poster, copyUrl).setDialogItemCLickListener(media -> {
            createShortUrlAndShare(bean, media);
            dialog.dismissAllowingStateLoss();
        }).show(getSupportFragmentManager());
    }

    //----------------------------- 全局门禁 通用处理流程  -----------------------------------

    public void handleAction(AuthBean action) {
        // Entry point for server-driven actions. A null action, or one missing actionType or
        // actionUrl, is ignored without feedback. The auth gate runs before any analytics or
        // navigation, so a blocked action is neither tracked nor opened.
        if (action == null) return;
        if (TextUtils.isEmpty(action.actionType) || TextUtils.isEmpty(action.actionUrl))
            return;
        //门禁检查与拦截
        if (checkAuthAndIntercept(action)) {
            return;
        }

        // actionType "1" opens actionUrl as a web page, "2" reads JSON holding a product URL, "3"
        // names a native screen, "4" launches a mini program and "5" opens another installed app.
        // Any other type does nothing.
        switch (action.actionType) {
            case "1":
                //http
                if (action.sensorBean != null) {
                    action.sensorBean.relatedUrl = action.actionUrl;
                    reportSensorData(action);
                }

                openUrl(action.actionUrl);
                break;
            case "2":
                // Here actionUrl is JSON; a null parse result, or one without url, ends the action
                // without feedback. productId and name are used only for analytics.
                ActionUrlBean bean = JsonUtil.getInstance().fromJson(action.actionUrl, ActionUrlBean.class);
                if (bean == null) return;
                if (TextUtils.isEmpty(bean.url)) return;
                String url = bean.url;
                if (action.sensorBean != null) {
                    action.sensorBean.relatedNo = bean.productId;
                    action.sensorBean.relatedName = bean.name;
                    action.sensorBean.relatedUrl = url;
                    reportSensorData(action);
                }

                openUrl(url);
                break;
            case "3":
                if (action.sensorBean != null) {
                    action.sensorBean.relatedUrl = action.actionUrl;
                    reportSensorData(action);
                }
                String actionUrl;
                // The screen key is the text before the first '?', so "app_orders?tabName=x" gives
                // "app_orders". The full string is kept for the query parsing below, and unknown
                // keys do nothing.
                if (action.actionUrl.contains("?")) {
                    actionUrl = action.actionUrl.split("\\?")[0];
                } else {
                    actionUrl = action.actionUrl;
                }
                switch (actionUrl) {
                    case "app_renewals":
                        ActivityNavigator.startActivity(this, RenewalIndexWebActivity.class);
                        break;
                    case "app_orders":
                        Bundle bundle = new Bundle();
                        // Uri.parse on a key such as "app_orders?tabName=paid" still exposes the
                        // query, so tabName is forwarded only when it is present and non-empty.
                        Uri uri = Uri.parse(action.actionUrl);
                        if (!TextUtils.isEmpty(uri.getQueryParameter("tabName"))) {
                            String tabName = uri.getQueryParameter("tabName");
                            bundle.putString("tabName", tabName);
                        }
                        ActivityNavigator.startActivityWithExtras(this, OrderIndexWebActivity.class, bundle);
                        break;
                    case "app_poster":
                        Bundle data = new Bundle();
                        if (action.sensorBean != null) {
                            data.putString("refererTitle", action.sensorBean.sourceModule);
                        }
                        ActivityNavigator.startActivityWithExtras(this, PosterIndexActivity.class, data);
                        break;
                    case "app_cards":
                        ActivityNavigator.startActivity(this, GreetCardIndexActivity.class);
                        break;
                    case "app_aboutUs":
                        ActivityNavigator.startActivity(this, AboutUsActivity.class);
                        break;
                    case "app_back":
                        onBackPressed();
                        break;
                    case "app_eduClassify":
                        ActivityNavigator.startActivity(this, EduClassificationActivity.class);
                        break;
                    case "app_eduTeacherList":
                        ActivityNavigator.startActivity(this, EduLecturerListActivity.class);
                        break;
                    case "app_eduFocus":
                        ActivityNavigator.startActivity(this, EduLecturerFocusListActivity.class);
                        break;
                    case "app_eduCollection":
                        ActivityNavigator.startActivity(this, EduCourseCollectionActivity.class);
                        break;
                    case "app_eduCourseCache":
                        ActivityNavigator.startActivity(this, EduCourseCacheActivity.class);
                        break;
                    case "app_eduCourseList":
                        ActivityNavigator.startActivity(this, EduCourseListActivity.class);
                        break;
                    case "app_eduCourse":
                        // goodsId is required; without it a toast is shown and no screen opens.
                        Uri courseUri = Uri.parse(action.actionUrl);
                        if (TextUtils.isEmpty(courseUri.getQueryParameter("goodsId"))) {
                            ToastUtil.showShortToastText(appContext, "缺少参数goodsId");
                            return;
                        }
                        CourseDetailParamsBean courseParams = new CourseDetailParamsBean();
                        courseParams.isLocal = false;
                        courseParams.goodsId = courseUri.getQueryParameter("goodsId");
                        if (action.sensorBean != null) {
                            courseParams.source_screen = action.sensorBean.sourceModule;
                            courseParams.source_position = action.sensorBean.assemblyName;
                        }
                        ActivityNavigator.startActivityWithExtras(this, EduCourseDetailActivity.class, EduCourseDetailActivity.buildPlayArguments(courseParams));
                        break;
                    case "app_eduHome":
                        ActivityNavigator.startActivity(this, EduIndexActivity.class);
                        break;
                    case "app_eduQuickPlay":
                        ActivityNavigator.startActivity(this, EduPlayListActivity.class);
                        // The transition override follows startActivity so that it applies to the
                        // screen just launched.
                        overridePendingTransition(R.anim.push_top_in, R.anim.push_top_out);
                        break;
                    case "app_myEdu":
                        ActivityNavigator.startActivity(this, EduBarActivity.class);
                        break;
                }
                break;
            case "4":
                if (action.sensorBean != null) {
                    action.sensorBean.relatedUrl = action.actionUrl;
                    reportSensorData(action);
                }
                if (TextUtils.isEmpty(action.actionUrl)) {
                    return;
                }
                // The value has the form "userName|path" and is split on a literal pipe, so
                // "name|pages/index" gives userName name and path pages/index. Any segments after
                // the second are ignored.
                String[] urlArray = action.actionUrl.split("\\|");
                // both the mini program user name and its path are required
                if (urlArray.length < 2) {
                    return;
                }
                IWXAPI wxApi = WxApiManager.getInstance().getWxApi();
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = urlArray[0];
                req.path = urlArray[1];
                req.miniprogramType = 0;
                wxApi.sendReq(req);
                break;
            case "5":
                if (action.sensorBean != null) {
                    action.sensorBean.relatedUrl = action.actionUrl;
                    reportSensorData(action);
                }
                if (TextUtils.isEmpty(action.actionUrl)) {
                    ToastUtil.showShortToastText(appContext, "参数错误");
                    return;
                }
                // The value has the form "uri#package#appName" and needs at least three
                // '#'-separated parts. Index 1 is checked as an installed package, and index 2
                // only names the app in messages.
                String[] urls = action.actionUrl.split("#");
                if (urls.length < 3) {
                    ToastUtil.showShortToastText(appContext, "参数错误");
                    return;
                }
                if (!AppInstallUtils.isAppInstalled(this, urls[1])) {
                    ToastUtil.showShortToastText(appContext, "请先安装" + urls[2]);
                    return;
                }
                try {
                    // The first part gets its parameters filled by UrlBuilder and is parsed as an
                    // intent URI. Component, selector and URI grant flags are then cleared, and
                    // the action, category and data are reset, so only a generic VIEW of that URI
                    // starts, handled by whichever app claims it.
                    url = UrlBuilder.fillAllParams(urls[0]);
                    Intent intent = Intent.parseUri(url, 0);
                    intent.setComponent(null);
                    intent.setSelector(null);
                    intent.setFlags(intent.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                            | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                            | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                            | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
                    intent.setAction("android.intent.action.VIEW");
                    intent.addCategory("android.intent.category.DEFAULT");
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                } catch (URISyntaxException e) {
                    ToastUtil.showShortToastText(appContext, "参数错误");
                } catch (ActivityNotFoundException e) {
                    ToastUtil.showShortToastText(appContext, "请先安装" + urls[2]);
                }
                break;
        }
    }

    /**
     * Returns true when the action must stop. An empty operateAuth is rewritten to "2" on the bean
     * itself, so by default every action needs login. Level "2" needs login, "3" adds
     * certification, "4" adds professional certification and "5" adds employee status; any other
     * value passes with no checks.
     */
    private boolean checkAuthAndIntercept(AuthBean action) {
        //门禁检查与拦截
        if (TextUtils.isEmpty(action.operateAuth)) {
            action.operateAuth = "2";
        }
        if (TextUtils.equals("2", action.operateAuth)) {
            //需要登录
            if (checkLoginOrPrompt()) return true;
        } else if (TextUtils.equals("3", action.operateAuth)) {
            //需要认证
            if (checkLoginOrPrompt()) return true;
            return checkAuthStatus("1");
        } else if (TextUtils.equals("4", action.operateAuth)) {
            //需要职业认证
            if (checkLoginOrPrompt()) return true;
            return (checkAuthStatus("2"));
        } else if (TextUtils.equals("5", action.operateAuth)) {
            if (checkLoginOrPrompt()) return true;
            if (!UserSession.getInstance().isEmployee()) {
                // A non-employee is blocked and offered the ucs/progress page; the button text is
                // the add_valdenix template formatted with the app name.
                new AddValdeNixAlertDialog(this).setTextBtnOk(TextFormatUtil.formatString(appContext.getString(R.string.add_valdenix), AppUtils.getAppName(appContext))).setClickListener(new AddValdeNixAlertDialog.AddValdeNixClickListener() {
                    @Override
                    public void addValdeNixClick() {
                        ActivityNavigator.startCommonWebActivity(BaseActivity.this, UrlBuilder.resolveUrl(UrlBuilder.PROGRESS_PATH));
                    }
                }).show();
                return true;
            }
        }
        return false;
    }

    /**
     * When no user is logged in, shows a login prompt and returns true so callers stop; the
     * prompt's button opens the login page.
     */
    private boolean checkLoginOrPrompt() {
        if (!UserSession.getInstance().isLoggedIn()) {
            new LoginAlertDialog(this).setClickListener(this::gotoLogin).show();
            return true;
        }
        return false;
    }

    private void gotoLogin() {
        // Login runs in the common web activity, not in a native screen.
        ActivityNavigator.startCommonWebActivity(this, UrlBuilder.resolveUrl(UrlBuilder.LOGIN_PATH));
    }

    /**
     * Only the query, from the first '?', is parsed. "p?DTWebType=BJ" yields DTWebType BJ and
     * picks the no-countdown web activity; every other URL, with or without a query, opens the
     * normal one. Both paths add auth parameters through withAuthParams.
     */
    private void openUrl(String url) {
        if (url.contains("?")) {
            String params = url.substring(url.indexOf("?"));
            Uri uri = Uri.parse(params);
            if (TextUtils.equals("BJ", uri.getQueryParameter("DTWebType"))) {
                ActivityNavigator.startCommonWebActivityNoCountDown(this, UrlBuilder.withAuthParams(url), true);
            } else {
                ActivityNavigator.startCommonWebActivity(this, UrlBuilder.withAuthParams(url));
            }
        } else {
            ActivityNavigator.startCommonWebActivity(this, UrlBuilder.withAuthParams(url));
        }
    }

    private void reportSensorData(AuthBean action) {
        // Analytics for these actions are sent only when the current activity is a HomeActivity;
        // other screens fill sensorBean but report nothing.
        if (this instanceof HomeActivity) {
            StatisticsTracker.trackHomeElementClick(appContext, action.sensorBean);
        }
    }

    // Shows the dialog matching the user's auth status; returns true when the action is blocked
    public boolean checkAuthStatus(String type) {
        // Type "1" is basic certification. Status "0" shows the not-certified dialog and "3" the
        // pending dialog, and both block; "1", "2" and unknown statuses pass. A null status throws
        // in the string switch.
        if (TextUtils.equals(type, "1")) {
            switch (UserSession.getInstance().getAuthStatus()) {
                case "0":
                    new NotAuthDialog(this).setClickListener(new NotAuthDialog.AuthNotClickListener() {
                        @Override
                        public void tvNotAuth() {

                        }

                        @Override
                        public void addValdeNix() {
                            ActivityNavigator.startCommonWebActivity(BaseActivity.this, UrlBuilder.resolveUrl(UrlBuilder.PROGRESS_PATH));
                        }

                        @Override
                        public void authStart() {
                            ActivityNavigator.startCommonWebActivity(BaseActivity.this, UrlBuilder.resolveUrl(UrlBuilder.USER_AUTH_PATH));
                        }

                        @Override
                        public void goSetting() {
                            ActivityNavigator.startCommonWebActivity(BaseActivity.this, UrlBuilder.resolveUrl(UrlBuilder.SETTING_PATH));
                        }

                    }).show();
                    break;
                case "1":
                    return false;
                case "2":
                    return false;
                case "3":
                    new AuthIngDialog(this).setClickListener(new AuthIngDialog.AuthIngClickListener() {
                        @Override
                        public void btnSettingClick() {
                            ActivityNavigator.startCommonWebActivity(BaseActivity.this, UrlBuilder.resolveUrl(UrlBuilder.SETTING_PATH));
                        }

                        @Override
                        public void btnCancelClick() {

                        }
                    }).show();
                    break;
                default:
                    return false;
            }
            return true;
        } else if (TextUtils.equals(type, "2")) {
            // Type "2" is professional certification and is stricter: status "1" also blocks, with
            // the professional dialog, so only "2" and unknown statuses pass.
            String status = UserSession.getInstance().getAuthStatus();
            switch (status) {
                case "0":
                    new NotAuthDialog(this).setClickListener(new NotAuthDialog.AuthNotClickListener() {
                        @Override
                        public void tvNotAuth() {

                        }

                        @Override
                        public void addValdeNix() {
                            ActivityNavigator.startCommonWebActivity(BaseActivity.this, UrlBuilder.resolveUrl(UrlBuilder.PROGRESS_PATH));
                        }

                        @Override
                        public void authStart() {
                            ActivityNavigator.startCommonWebActivity(BaseActivity.this, UrlBuilder.resolveUrl(UrlBuilder.USER_AUTH_PATH));
                        }

                        @Override
                        public void goSetting() {
                            ActivityNavigator.startCommonWebActivity(BaseActivity.this, UrlBuilder.resolveUrl(UrlBuilder.SETTING_PATH));
                        }

                    }).show();
                    return true;
                case "1":
                    new ProfessionAuthDialog(this).setClickListener(new ProfessionAuthDialog.ProfessionClickListener() {
                        @Override
                        public void btnNoProfession() {

                        }

                        @Override
                        public void btnSetting() {
                            ActivityNavigator.startCommonWebActivity(BaseActivity.this, UrlBuilder.resolveUrl(UrlBuilder.SETTING_PATH));
                        }

                        @Override
                        public void btnAddValdeNix() {
                            ActivityNavigator.startCommonWebActivity(BaseActivity.this, UrlBuilder.resolveUrl(UrlBuilder.PROGRESS_PATH));
                        }

                        @Override
                        public void btnHasProfession() {
                            ActivityNavigator.startCommonWebActivity(BaseActivity.this, UrlBuilder.resolveUrl(UrlBuilder.OCCUP_AUTH_PATH));
                        }
                    }).show();
                    return true;
                case "2":
                    return false;
                case "3":
                    new AuthIngDialog(this).setClickListener(new AuthIngDialog.AuthIngClickListener() {
                        @Override
                        public void btnSettingClick() {
                            ActivityNavigator.startCommonWebActivity(BaseActivity.this, UrlBuilder.resolveUrl(UrlBuilder.SETTING_PATH));
                        }

                        @Override
                        public void btnCancelClick() {

                        }
                    }).show();
                    break;
                default:
                    return false;
            }
            return true;
        }
        // Any other type is treated as not blocked.
        return false;
    }

    /**
     * Must be called right after startActivity or finish for this animation override to apply to
     * that transition.
     */
    public void startBottomTransition() {
        overridePendingTransition(R.anim.trans_bottom_in, R.anim.trans_bottom_out);
    }
}
