/*
 * Base class for the app's fragments. It keeps the host activity and its application context,
 * splits resume callbacks into a first call and later calls, turns server-driven AuthBean actions
 * into navigation, and runs sharing. handleActionBean first calls checkOperateAuth, which may show
 * a login or certification dialog and stop. Otherwise it dispatches on actionType to a web page,
 * an in-app screen, a mini program or another installed app, and records an analytics event when a
 * sensorBean is present. Shares of type "1" first request a short URL over the network and then
 * hand the bean to ShareHelper with the listeners built in onViewCreated, which stay null until
 * that method has run.
 */
package com.jaltetra.kby.uibase;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import com.valdenix.baselibrary.utils.AppUtils;
import com.valdenix.baselibrary.utils.permission.PermissionRequester;
import com.jaltetra.kby.R;
import com.jaltetra.kby.beans.edu.CourseDetailParamsBean;
import com.jaltetra.kby.beans.home.ActionUrlBean;
import com.jaltetra.kby.beans.home.AuthBean;
import com.jaltetra.kby.beans.sensor.HomeSensorBean;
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
import com.jaltetra.kby.home.center.MainCenterFragment;
import com.jaltetra.kby.home.index.MainIndexFragment;
import com.jaltetra.kby.manager.WxApiManager;
import com.jaltetra.kby.net.ApiClient2;
import com.jaltetra.kby.order.OrderIndexWebActivity;
import com.jaltetra.kby.poster.PosterIndexActivity;
import com.jaltetra.kby.renewal.RenewalIndexWebActivity;
import com.jaltetra.kby.setting.AboutUsActivity;
import com.jaltetra.kby.share.ShareHelper;
import com.jaltetra.kby.util.JsonUtil;
import com.jaltetra.kby.views.dialog.auth.AddValdeNixAlertDialog;
import com.jaltetra.kby.views.dialog.auth.AuthIngDialog;
import com.jaltetra.kby.views.dialog.auth.LoginAlertDialog;
import com.jaltetra.kby.views.dialog.auth.NotAuthDialog;
import com.jaltetra.kby.views.dialog.auth.ProfessionAuthDialog;
import com.jaltetra.kby.views.dialog.share.ShareCustomDialog;
import com.tbruyelle.rxpermissions3.RxPermissions;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.trello.rxlifecycle4.android.FragmentEvent;
import com.trello.rxlifecycle4.components.support.RxFragment;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import app.colorlog.ClipboardUtils;
import app.colorlog.LogUtils;
import app.common.AppConstants;
import app.common.UrlBuilder;
import app.common.UserSession;
import app.dimen.ActivityNavigator;
import app.dimen.AppInstallUtils;
import app.dimen.TextFormatUtil;
import app.dimen.ToastUtil;
import app.share.ShareActionListener;

import app.analytics.StatisticsTracker;

import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Map;

/**
 * Fragment base
 */
public abstract class BaseFragment extends RxFragment {
    /**
     * Holds the application context, not the activity, so it serves toasts, strings and library
     * lookups; every dialog here is built on the activity field instead.
     */
    public Context context;
    public Activity activity;
    public RxPermissions rxPermissions;
    /**
     * Both permission helpers are rebuilt on each attach and are bound to this fragment and its
     * host activity.
     */
    public PermissionRequester permissionHelper;

    /**
     * 第一次执行时调用
     */
    public abstract void onFirstResume();

    /**
     * 后续执行调用
     */
    public abstract void onResumed();

    /**
     * 相关数据的初始化，可将初始化的方法都提升到onCreate之后
     */
    public void initData(){}

    /**
     * Built in onViewCreated; turns a numeric share option type into a display title for
     * onShareTitleChanged.
     */
    private ShareActionListener shareOptionCallback;
    /**
     * 分享回调
     */
    private UMShareListener umShareListener;
    private BaseActivity.ShareResultCallback shareCallback;

    public interface ShareResultListener {
        void onShareResult(SHARE_MEDIA media);
    }

    /**
     * Plain instance field, not saved in the state bundle, so a fragment instance recreated by the
     * system starts at false and calls onFirstResume again.
     */
    private boolean resumed; //是否执行过onResume

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
        this.context = activity.getApplicationContext();
        rxPermissions = new RxPermissions(this);
        permissionHelper = new PermissionRequester(getActivity());
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Backs up onAttach for when the fields are still unset, so that subclasses can rely on
        // them in initData, which runs after this.
        if (activity == null && isAdded()) {
            activity = getActivity();
            context = activity.getApplicationContext();
            rxPermissions = new RxPermissions(this);
            permissionHelper = new PermissionRequester(getActivity());
        }
        // Runs only after the fallback above, so subclass overrides see activity and context
        // already set when the fragment is added.
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first onResume after creation goes to onFirstResume; every later one, such as on
        // returning from another screen, goes to onResumed.
        if(resumed) {
            onResumed();
        } else {
            resumed = true;
            onFirstResume();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Type 1 maps to the copy-link title, 2 to my-team and 3 to create-poster. Any other type
        // gives null, which is still passed on.
        shareOptionCallback = (type, content) -> {
            String tabTitle;
            switch (type) {
                case 1:
                    tabTitle = getString(R.string.copy_link);
                    break;
                case 2:
                    tabTitle = getString(R.string.my_team);
                    break;
                case 3:
                    tabTitle = getString(R.string.create_poster);
                    break;
                default:
                    tabTitle = null;
                    break;
            }
            onShareTitleChanged(tabTitle);
        };
        // Logs each share stage. Only onResult forwards to shareCallback, and only when that
        // callback is set.
        umShareListener = new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                LogUtils.logInfo("BaseActivity", "share:OnStart " + share_media);
            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                LogUtils.logInfo("BaseActivity", "share:onResult " + share_media);
                if (shareCallback != null)
                    shareCallback.onShareResult(share_media);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                // 目标应用未安装
                if (!UMShareAPI.get(context).isInstall(activity, share_media)) {
                    // The toast appears only when the failing platform's app is not installed; any
                    // other error is just logged, with the throwable's message when there is one.
                    ToastUtil.showShortToastText(context, "未安装该应用");
                }
                LogUtils.logInfo("BaseActivity", "share:onError " + share_media);
                if (throwable != null)
                    LogUtils.logInfo("BaseActivity", "share:throw " + throwable.getMessage());
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                LogUtils.logInfo("BaseActivity", "share:onCancel " + share_media);
            }
        };
    }

    /**
     * Receives the title chosen by shareOptionCallback, which is null for unknown option types;
     * subclasses may override it to react.
     */
    public void onShareTitleChanged(@Nullable String title) {
        if (TextUtils.isEmpty(title)) {

        }
    }

    /**
     * 打开链接
     *
     * @param url
     */
    public void openUrl(String url) {
        Uri uri;
        // Only the part from "?" onward is parsed, to read DTWebType. The full url is always what
        // gets opened. For example "page?DTWebType=BJ&a=1" parses "?DTWebType=BJ&a=1", finds "BJ"
        // and opens the no-countdown web screen. A null url throws at contains.
        if (url.contains("?")) {
            uri = Uri.parse(url.substring(url.indexOf("?")));
            String dtWebType = uri.getQueryParameter("DTWebType");
            if (TextUtils.equals("BJ", dtWebType)) {
                ActivityNavigator.startCommonWebActivityNoCountDown(activity, UrlBuilder.withAuthParams(url), true);

            } else {
                ActivityNavigator.startCommonWebActivity(activity, UrlBuilder.withAuthParams(url));

            }

        } else {
            // URLs without a query always open the ordinary web screen with auth parameters
            // appended.
            ActivityNavigator.startCommonWebActivity(activity, UrlBuilder.withAuthParams(url));

        }

    }


    /**
     * 分享类型解析
     *
     * @param channelName
     */
    public UMSHARE_MEDIA parseSharePlatform(String channelName) {
        // Matching is exact and case-sensitive, and a null name throws NullPointerException at the
        // switch. For example "Copy" gives COPY_URL, while "copy" gives null, which dispatchShare
        // reports as an unsupported share type.
        switch (channelName) {
            case "Poster":   // 海报分享
                return UMSHARE_MEDIA.QRCODE_POST;
            case "QQFriend": // QQ 好友
                return UMSHARE_MEDIA.QQ_;
            case "QZone": // QQ 空间
                return UMSHARE_MEDIA.QZONE_;
            case "Wechat": // 微信
                return UMSHARE_MEDIA.WEIXIN_;
            case "WechatTimeline" : // 朋友圈
                return UMSHARE_MEDIA.WEIXIN_CIRCLE_;
            case "DingDing":  // 钉钉
                return UMSHARE_MEDIA.DINGTALK_;
            case "MyTeam": // 我的团队
                return UMSHARE_MEDIA.MY_TEAM;
            case "Copy": //复制链接
                return UMSHARE_MEDIA.COPY_URL;
            case "SMS": //短信
                return UMSHARE_MEDIA.SMS_;
            case "Mail": //邮件
                return UMSHARE_MEDIA.EMAIL_;
            default:
                return null;
        }
    }

    /**
     * 应用内跳转
     *
     * @param authBean
     */
    public void handleActionBean(AuthBean authBean) {
        // Checks run in order: missing bean, empty type or URL, then the permission gate. Only
        // after all three pass does dispatch on actionType start; an unknown actionType does
        // nothing.
        if (authBean == null) {
            return;
        }
        if (TextUtils.isEmpty(authBean.actionType) || TextUtils.isEmpty(authBean.actionUrl)) {
            return;
        }
        // True means a blocking dialog was already shown, so the action is dropped rather than
        // queued. The call may also write a default operateAuth back into the bean.
        if (checkOperateAuth(authBean)) {
            return;
        }
        switch (authBean.actionType) {
            case "1":  // 内部直链
                // The analytics event is sent before navigating, with relatedUrl set to the raw
                // actionUrl.
                if (authBean.sensorBean != null) {
                    authBean.sensorBean.relatedUrl = authBean.actionUrl;
                    sendSensorSource(authBean);
                }
                openUrl(authBean.actionUrl);
                break;
            case "3":  // 内部功能
                if (authBean.sensorBean != null) {
                    authBean.sensorBean.relatedUrl = authBean.actionUrl;
                    sendSensorSource(authBean);
                }

                // 去掉查询参数，只按功能名分发
                String actionPath;
                // Query parameters are dropped before matching, so "app_orders?tabName=paid"
                // dispatches as "app_orders". Names not listed below fall through without any
                // action.
                if (authBean.actionUrl.contains("?")) {
                    actionPath = authBean.actionUrl.split("\\?")[0];
                } else {
                    actionPath = authBean.actionUrl;
                }
                switch (actionPath) {
                    case "app_back": // 返回
                        activity.onBackPressed();
                        break;
                    case "app_eduCollection": // 视频收藏
                        ActivityNavigator.startActivity(activity, EduCourseCollectionActivity.class);
                        break;
                    case "app_eduQuickPlay": // 快速学习
                        ActivityNavigator.startActivity(activity, EduPlayListActivity.class);
                        // The slide animation is applied right after the launch call so that it
                        // overrides the default transition for this screen.
                        activity.overridePendingTransition(R.anim.push_top_in, R.anim.push_top_out);
                        break;
                    case "app_cards": // 贺卡祝福
                        ActivityNavigator.startActivity(activity, GreetCardIndexActivity.class);
                        break;
                    case "app_poster": // 邀请-海报
                        Bundle bd = new Bundle();
                        // The referer title is set only when a sensorBean is present.
                        if (authBean.sensorBean != null) {
                            bd.putString("refererTitle", authBean.sensorBean.sourceModule);
                        }
                        ActivityNavigator.startActivityWithExtras(activity, PosterIndexActivity.class, bd);
                        break;
                    case "app_orders": // 我的订单
                        Bundle bundle = new Bundle();
                        // Parses the whole actionUrl, so "app_orders?tabName=paid" yields tabName
                        // "paid". The extra is added only when that value is non-empty; otherwise
                        // an empty bundle is sent.
                        Uri uri = Uri.parse(authBean.actionUrl);
                        if (!TextUtils.isEmpty(uri.getQueryParameter("tabName"))) {
                            bundle.putString("tabName", uri.getQueryParameter("tabName"));
                        }
                        ActivityNavigator.startActivityWithExtras(activity, OrderIndexWebActivity.class, bundle);
                        break;
                    case "app_renewals":
                        ActivityNavigator.startActivity(activity, RenewalIndexWebActivity.class);
                        break;
                    case "app_eduHome": // 学习首页
                        ActivityNavigator.startActivity(activity, EduIndexActivity.class);
                        break;
                    case "app_eduCourse": // 视频详情
                        Uri courseUri = Uri.parse(authBean.actionUrl);
                        String courseId = courseUri.getQueryParameter("goodsId");
                        // A missing goodsId shows a toast and returns from handleActionBean
                        // entirely, so no course screen opens.
                        if (TextUtils.isEmpty(courseId)) {
                            ToastUtil.showShortToastText(context, "缺少参数goodsId");
                            return;
                        }
                        CourseDetailParamsBean params = new CourseDetailParamsBean();
                        params.isLocal = false;
                        params.goodsId = courseUri.getQueryParameter("goodsId");
                        // The source fields are filled only when a sensorBean is present.
                        if (authBean.sensorBean != null) {
                            params.source_screen = authBean.sensorBean.sourceModule;
                            params.source_position = authBean.sensorBean.assemblyName;
                        }
                        ActivityNavigator.startActivityWithExtras(activity, EduCourseDetailActivity.class, EduCourseDetailActivity.buildPlayArguments(params));
                        break;
                    case "app_eduCourseList":
                        ActivityNavigator.startActivity(activity, EduCourseListActivity.class);
                        break;
                    case "app_eduClassify": // 视频分类
                        ActivityNavigator.startActivity(activity, EduClassificationActivity.class);
                        break;
                    case "app_eduCourseCache": // 我的缓存
                        ActivityNavigator.startActivity(activity, EduCourseCacheActivity.class);
                        break;
                    case "app_eduTeacherList": // 讲师列表
                        ActivityNavigator.startActivity(activity, EduLecturerListActivity.class);
                        break;
                    case "app_eduFocus": // 已关注讲师
                        ActivityNavigator.startActivity(activity, EduLecturerFocusListActivity.class);
                        break;
                    case "app_aboutUs":
                        ActivityNavigator.startActivity(activity, AboutUsActivity.class);
                        break;
                    case "app_myEdu": // 我的学习吧
                        ActivityNavigator.startActivity(activity, EduBarActivity.class);
                        break;
                }
                break;
            case "2": // 相关保险
                // For type "2" the actionUrl is a JSON object, not a URL. A parse result of null
                // or an empty url field ends the action silently, before any analytics are sent.
                ActionUrlBean bean = JsonUtil.getInstance().fromJson(authBean.actionUrl, ActionUrlBean.class);
                if (bean == null)
                    return;
                if (TextUtils.isEmpty(bean.url))
                    return;
                String policyUrl = bean.url;
                if (authBean.sensorBean != null) {
                    // Product id, name and target url from the parsed JSON replace the fields of
                    // sensorBean before the event is sent.
                    authBean.sensorBean.relatedNo = bean.productId;
                    authBean.sensorBean.relatedName = bean.name;
                    authBean.sensorBean.relatedUrl = policyUrl;
                    sendSensorSource(authBean);
                }

                openUrl(policyUrl);
                break;

            case "4": // 微信小程序
                if (authBean.sensorBean != null) {
                    authBean.sensorBean.relatedUrl = authBean.actionUrl;
                    sendSensorSource(authBean);
                }
                if (TextUtils.isEmpty(authBean.actionUrl)) {
                    return;
                }
                //用户名和路径
                String[] miniProgram = authBean.actionUrl.split("\\|");
                if (miniProgram.length < 2) {
                    return;
                }
                // The request goes out through the shared API instance from WxApiManager; no
                // result is read back here.
                IWXAPI iwxapi = WxApiManager.getInstance().getWxApi();
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = miniProgram[0]; //小程序原始id gh_xxxxx
                req.path = miniProgram[1];    //拉起小程序页面的可带参路径
                req.miniprogramType = 0;//可选打开 开发版，体验版和正式版
                iwxapi.sendReq(req);
                break;

            case "5": // 跳转其他应用
                if (authBean.sensorBean != null) {
                    authBean.sensorBean.relatedUrl = authBean.actionUrl;
                    sendSensorSource(authBean);
                }
                if (TextUtils.isEmpty(authBean.actionUrl)) {
                    ToastUtil.showShortToastText(context, "参数错误");
                    return;
                }
                String[] parts = authBean.actionUrl.split("#");
                if (parts.length < 3) {
                    ToastUtil.showShortToastText(context, "参数错误");
                    return;
                }

                // Checks the package before building the intent, so a missing app gets the install
                // prompt rather than an exception.
                if (!AppInstallUtils.isAppInstalled(context, parts[1])) {

                    ToastUtil.showShortToastText(context, "请先安装" + parts[2]);
                    return;
                }

                try {
                    // Any parameters are added to the URI before parseUri, and the same filled
                    // string is set as data below.
                    String url = UrlBuilder.fillAllParams(parts[0]);
                    Intent intent = Intent.parseUri(url, 0);
                    // Clearing the component, the selector and the URI grant flags stops the
                    // parsed string from naming an exact component or granting URI access. Only
                    // the package set next decides which activity resolves.
                    intent.setComponent(null);
                    intent.setSelector(null);
                    intent.setFlags(intent.getFlags()
                            & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                            | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                            | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                            | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
                    // Restricts resolution to parts[1]. Action, category and data are then reset,
                    // so whatever action the parsed string carried is replaced with a VIEW of the
                    // full URL.
                    intent.setPackage(parts[1]);
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);

                } catch (URISyntaxException e) {
                    // Thrown by parseUri when parts[0] is not a valid intent URI.
                    ToastUtil.showShortToastText(context, "参数错误");

                } catch (ActivityNotFoundException e) {
                    // Thrown when the installed package has no activity for this VIEW intent, so
                    // it gets the same install prompt as a missing app.
                    ToastUtil.showShortToastText(context, "请先安装" + parts[2]);

                }

                break;
        }
    }

    /**
     * Returns true when access is blocked and a dialog has been shown. An empty operateAuth
     * becomes "2" and is written back to the bean. "2" needs login. "3" needs login, then
     * checkAuthStatus("1"). "4" needs login, then checkAuthStatus("2"). "5" needs login, then an
     * employee account. Any other value, such as "1", passes. For example, "4" for a logged-in
     * user with auth status "1" shows the profession dialog and returns true.
     */
    private boolean checkOperateAuth(AuthBean bean) {
        if (TextUtils.isEmpty(bean.operateAuth))
            bean.operateAuth = "2";

        if ("2".equals(bean.operateAuth)) { // 登录
            return checkLogin();
        } else if ("3".equals(bean.operateAuth)) { // 行业认证
            if (checkLogin())
                return true;
            return checkAuthStatus("1");
        } else if ("4".equals(bean.operateAuth)) {
            if (checkLogin())
                return true;
            return checkAuthStatus("2");
        } else if ("5".equals(bean.operateAuth)) {
            if (checkLogin())
                return true;
            if (!UserSession.getInstance().isEmployee()) {
                // Non-employees get this dialog, whose button text has the app name formatted in.
                // Its click opens the PROGRESS_PATH web page, and the action is still blocked.
                new AddValdeNixAlertDialog(activity).setTextBtnOk(
                        TextFormatUtil.formatString(context.getString(R.string.add_valdenix),
                                AppUtils.getAppName(context)))
                        .setClickListener(new AddValdeNixAlertDialog.AddValdeNixClickListener() {
                            @Override
                            public void addValdeNixClick() {
                                ActivityNavigator.startCommonWebActivity(activity,
                                        UrlBuilder.resolveUrl(UrlBuilder.PROGRESS_PATH));
                            }
                        }).show();
                return true;
            }
        }
        return false;
    }

    /**
     * Callers check sensorBean for null first, because this dereferences it. Only the two main
     * fragments set a source module and send an event; any other subclass sends nothing and leaves
     * sourceModule unchanged.
     */
    private void sendSensorSource(AuthBean authBean) {
        if (this instanceof MainIndexFragment) {
            authBean.sensorBean.sourceModule = "首页";
            StatisticsTracker.trackHomeElementClick(context, authBean.sensorBean);
        } else if (this instanceof MainCenterFragment) {
            authBean.sensorBean.sourceModule = "个人中心";
            StatisticsTracker.trackPersonalCenterElementClick(context, authBean.sensorBean);
        }
    }

    /**
     * Returns true after showing the login dialog, whose click opens the login web page. It
     * returns false with no UI when a session exists.
     */
    private boolean checkLogin() {
        if (!UserSession.getInstance().isLoggedIn()) {
            new LoginAlertDialog(activity).setClickListener(this::goLogin).show();
            return true;
        }
        return false;
    }

    private void goLogin() {
        ActivityNavigator.startCommonWebActivity(activity,
                UrlBuilder.resolveUrl(UrlBuilder.LOGIN_PATH));
    }

    /**
     * 检查权益
     *
     * @param code 权益编号。1、行业认证 2、专属权益
     * @return true表示有限制，否则无限制
     */
    public boolean checkAuthStatus(String code) {
        // Returns true when a blocking dialog was shown. For code "1", status "3" (under review)
        // and "0" (not certified) block, and any other status passes. Any code other than "1" or
        // "2" passes. The status string is switched on directly, so a null status would throw
        // NullPointerException.
        if (TextUtils.equals(code,"1")) { // 行业认证
            String authState = UserSession.getInstance().getAuthStatus();
            switch (authState) {
                case "3": // 审核中
                    new AuthIngDialog(activity).setClickListener(new AuthIngDialog.AuthIngClickListener() {
                        @Override
                        public void btnSettingClick() {
                            ActivityNavigator.startCommonWebActivity(activity, UrlBuilder.resolveUrl(UrlBuilder.SETTING_PATH));
                        }

                        @Override
                        public void btnCancelClick() {

                        }
                    }).show();
                    return true;
                case "0": // 未认证
                    new NotAuthDialog(activity).setClickListener(new NotAuthDialog.AuthNotClickListener() {
                        @Override
                        public void tvNotAuth() {
                        }

                        @Override
                        public void addValdeNix() {
                            ActivityNavigator.startCommonWebActivity(activity, UrlBuilder.resolveUrl(UrlBuilder.PROGRESS_PATH));
                        }

                        @Override
                        public void authStart() {
                            ActivityNavigator.startCommonWebActivity(activity, UrlBuilder.resolveUrl(UrlBuilder.USER_AUTH_PATH));
                        }

                        @Override
                        public void goSetting() {
                            ActivityNavigator.startCommonWebActivity(activity, UrlBuilder.resolveUrl(UrlBuilder.SETTING_PATH));
                        }
                    }).show();
                    return true;
                default:
                    return false;
            }
        } else if (TextUtils.equals(code,"2")) {
            // Code "2" blocks on the same "0" and "3" statuses as code "1", and also on status
            // "1", which code "1" lets through.
            String authState = UserSession.getInstance().getAuthStatus();
            switch (authState) {
                case "0": // 未认证
                    new NotAuthDialog(activity).setClickListener(new NotAuthDialog.AuthNotClickListener() {
                        @Override
                        public void tvNotAuth() {
                        }

                        @Override
                        public void addValdeNix() {
                            ActivityNavigator.startCommonWebActivity(activity, UrlBuilder.resolveUrl(UrlBuilder.PROGRESS_PATH));
                        }

                        @Override
                        public void authStart() {
                            ActivityNavigator.startCommonWebActivity(activity, UrlBuilder.resolveUrl(UrlBuilder.USER_AUTH_PATH));
                        }

                        @Override
                        public void goSetting() {
                            ActivityNavigator.startCommonWebActivity(activity, UrlBuilder.resolveUrl(UrlBuilder.SETTING_PATH));
                        }
                    }).show();
                    return true;
                case "3": // 审核中
                    new AuthIngDialog(activity).setClickListener(new AuthIngDialog.AuthIngClickListener() {
                        @Override
                        public void btnSettingClick() {
                            ActivityNavigator.startCommonWebActivity(activity, UrlBuilder.resolveUrl(UrlBuilder.SETTING_PATH));
                        }

                        @Override
                        public void btnCancelClick() {
                        }
                    }).show();
                    return true;
                // Status "1" passes the industry check but not this one. The dialog offers the
                // occupation-certification, progress and settings pages.
                case "1":
                    new ProfessionAuthDialog(activity).setClickListener(new ProfessionAuthDialog.ProfessionClickListener() {
                        @Override
                        public void btnNoProfession() {

                        }

                        @Override
                        public void btnHasProfession() {
                            ActivityNavigator.startCommonWebActivity(activity,
                                    UrlBuilder.resolveUrl(UrlBuilder.OCCUP_AUTH_PATH));
                        }

                        @Override
                        public void btnAddValdeNix() {
                            ActivityNavigator.startCommonWebActivity(activity,
                                    UrlBuilder.resolveUrl(UrlBuilder.PROGRESS_PATH));
                        }

                        @Override
                        public void btnSetting() {
                            ActivityNavigator.startCommonWebActivity(activity,
                                    UrlBuilder.resolveUrl(UrlBuilder.SETTING_PATH));
                        }
                    }).show();
                    return true;
                default:
                    return false;
            }
        }
        return false;
    }

    /**
     * Web shares (type "1") are refused without a preview icon. Allowed web shares go through the
     * short-URL request. All other types share at once, with only the result listener and no
     * option callback.
     */
    public void share(final ShareMediaBean bean, final UMSHARE_MEDIA umsharemedia) {
        /**
         * 分享方式为网页的情况，并且网页的预览图为空
         */
        if (TextUtils.equals(bean.shareType, "1") && TextUtils.isEmpty(bean.shareIconUrl)) {
            ToastUtil.showShortToastText(context, "分享失败，缺少分享预览图片参数");
            return;
        }
        if (TextUtils.equals(bean.shareType, "1")) {
            createShortUrlAndShare(bean, umsharemedia);
        } else {
            ShareHelper.getInstance().share(getActivity(), umsharemedia, bean, umShareListener);
        }
    }

    /**
     * Sends appCode, tenantId and a userParam map holding the long URL and a creator. The creator
     * falls back to "sys" when the session has no user id. The request runs on an IO thread, its
     * result comes back on the main thread, and it is disposed when the fragment detaches, so
     * neither callback runs after that.
     */
    private void createShortUrlAndShare(ShareMediaBean bean, UMSHARE_MEDIA umsharemedia) {
        Map<String, String> userParam = new ArrayMap<>();
        userParam.put("url", bean.shareUrl);
        userParam.put("creator", TextUtils.isEmpty(UserSession.getInstance().getId()) ? "sys" : UserSession.getInstance().getId());
        Map<String, Object> params = new HashMap<>();
        params.put("appCode", "orgApp");
        params.put("tenantId", AppConstants.TENANT_CODE);
        params.put("userParam", userParam);
        ApiClient2.getInstance().getApiService().getShortUrl(JsonUtil.getInstance().buildRequestBodyOrEmpty(params))
                .compose(bindUntilEvent(FragmentEvent
                        .DETACH))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    onShareUrlReady(bean, umsharemedia, result);
                }, error -> {
                    onShareUrlError(umsharemedia, bean, error);
                });
    }

    private void onShareUrlError(UMSHARE_MEDIA umsharemedia, ShareMediaBean bean, Throwable throwable) throws Throwable {
        // If the short-URL request fails, the share still goes ahead with the bean's original long
        // URL.
        ShareHelper.getInstance().shareWithCallback(getActivity(), umsharemedia, bean, umShareListener, shareOptionCallback);
    }

    private void onShareUrlReady(ShareMediaBean bean, UMSHARE_MEDIA umsharemedia, ShortUrlResult result) throws Throwable {
        // Overwrites shareUrl on the caller's bean itself, so sharing the same bean again sends
        // the short URL as the long one.
        bean.shareUrl = result.datas;
        ShareHelper.getInstance().shareWithCallback(getActivity(), umsharemedia, bean, umShareListener, shareOptionCallback);
    }

    /**
     * Applies the same icon check as share, then resolves the channel name to a platform before
     * sharing.
     */
    public void shareByName(ShareMediaBean bean, String shareName) {
        /**
         * 分享方式为网页的情况，并且网页的预览图为空
         */
        if (TextUtils.equals(bean.shareType, "1") && TextUtils.isEmpty(bean.shareIconUrl)) {
            ToastUtil.showShortToastText(context, "分享失败，缺少分享预览图片参数");
            return;
        }

        dispatchShare(bean, shareName);
    }

    private void dispatchShare(ShareMediaBean bean, String shareName) {
        final UMSHARE_MEDIA umshareMedia = parseSharePlatform(shareName);
        // Names that parseSharePlatform does not know produce a toast instead of a share.
        if (umshareMedia == null) {
            ToastUtil.showShortToastText(context, "不支持的分享类型");
            return;
        }
        if (TextUtils.equals(bean.shareType, "1")) {
            createShortUrlAndShare(bean, umshareMedia);
        } else {
            ShareHelper.getInstance().share(getActivity(), umshareMedia, bean, umShareListener);
        }
    }

    public void showCustomShareDialog(final ShareMediaBean bean, String channelsName, String title, String
            desc) {
        showShareDialog(bean, channelsName, title, desc);
    }

    private void showShareDialog(final ShareMediaBean bean, String channelsName, String title, String
            desc) {
        // The description goes to the clipboard before the type check, so it is copied even when
        // no dialog follows.
        if (!TextUtils.isEmpty(desc)) {
            ClipboardUtils.copyToClipboard(desc, context);
        }
        // Only share types "1", "2" and "4" open the dialog; any other type returns after the
        // clipboard copy.
        if (!TextUtils.equals(bean.shareType, "1") &&
                !TextUtils.equals(bean.shareType, "2") &&
                !TextUtils.equals(bean.shareType, "4")) {
            return;
        }

        ShareCustomDialog dialog = new ShareCustomDialog();
        dialog.setCustomChannels(channelsName, title, desc).setDialogItemCLickListener(new ShareCustomDialog
                .OnDialogItemCLickListener() {
            @Override
            public void onclick(UMSHARE_MEDIA umsharemedia) {
                // Every channel picked here requests a short URL first, including types "2" and
                // "4", which share and shareByName send straight to ShareHelper. The dialog is
                // then dismissed with state loss allowed, so dismissal also works after the host
                // has saved its state.
                createShortUrlAndShare(bean, umsharemedia);
                dialog.dismissAllowingStateLoss();
            }
        }).show(getChildFragmentManager());
    }
}
