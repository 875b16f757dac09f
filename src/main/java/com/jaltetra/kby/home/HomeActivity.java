/*
 * Runs the app's home screen: two tab fragments share one container and are switched by tag, and
 * startup work runs around them. On create it loads tenant info, which leads to an app-version
 * check and a user-info fetch. It also opens any web link or ad action passed in the intent,
 * registers for EventBus events and local push broadcasts, and offers to resume a pending
 * recording upload. EventBus events drive tab switches, logout, web-cache clearing, update checks
 * and closing popups, and the ad popup waits for both the index-inflated and ad-finished events.
 * Shared flags and the ad JSON live in the AppState and UserSession singletons, and back must be
 * pressed twice within two seconds to exit.
 */
package com.jaltetra.kby.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import com.valdenix.baselibrary.utils.AppUtils;
import com.valdenix.baselibrary.utils.permission.PermissionRequester;
import com.valdenix.baselibrary.views.dialog.MessageConfirmBtnDialogV;
import com.jaltetra.kby.R;
import com.jaltetra.kby.beans.ad.AdResult;
import com.jaltetra.kby.beans.event.ClearWebCache;
import com.jaltetra.kby.beans.event.ClosePopEvent;
import com.jaltetra.kby.beans.event.HomeBackEvent;
import com.jaltetra.kby.beans.event.LoginOutEvent;
import com.jaltetra.kby.beans.event.LoginSuccessEvent;
import com.jaltetra.kby.beans.event.RequestAdFinishEvent;
import com.jaltetra.kby.beans.event.ServiceLoginOutEvent;
import com.jaltetra.kby.beans.event.TabClickEvent;
import com.jaltetra.kby.beans.event.UpDateAppEvent;
import com.jaltetra.kby.beans.header.AppVersionHeader;
import com.jaltetra.kby.beans.home.AppVersionResult;
import com.jaltetra.kby.beans.home.AuthBean;
import com.jaltetra.kby.beans.home.IndexInflateFinishEvent;
import com.jaltetra.kby.beans.record.IndexRecordUploadEvent;
import com.jaltetra.kby.beans.record.UploadRecordBean;
import com.jaltetra.kby.beans.sensor.HomeSensorBean;
import com.jaltetra.kby.databinding.ActivityHomeBinding;
import com.jaltetra.kby.home.center.MainCenterFragment;
import com.jaltetra.kby.home.index.MainIndexFragment;
import com.jaltetra.kby.manager.AppState;
import com.jaltetra.kby.manager.LocalBroadcastHelper;
import com.jaltetra.kby.net.ApiClient;
import com.jaltetra.kby.net.ApiClient2;
import com.jaltetra.kby.uibase.BaseActivity;
import com.jaltetra.kby.update.UpdateAppActivity;
import com.jaltetra.kby.util.JsonUtil;
import com.jaltetra.kby.util.StatusBarUtil;
import com.valdenix.baselibrary.utils.part.DirectoryUtils;
import com.jaltetra.kby.views.dialog.IndexCenterActiveDialog;
import com.jaltetra.kby.views.dialog.IndexLeftToRightActiveDialog;
import com.jaltetra.kby.views.dialog.IndexTopToBottomActiveDialog;
import com.valdenix.baselibrary.views.dialog.base.BaseDialog;
import com.jaltetra.kby.views.record.RecordUploadHomeDialog;
import com.jaltetra.kby.welcome.WelcomeActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.trello.rxlifecycle4.android.ActivityEvent;

import app.calendar.LaunchRecordDao;
import app.calendar.UploadRecordDb;
import app.colorlog.LogUtils;
import app.common.StorageKeys;
import app.common.UrlBuilder;
import app.common.UserSession;
import app.dimen.ActivityNavigator;
import app.dimen.CacheManager;
import app.dimen.CollectionUtil;
import app.dimen.SharedPrefsStore;
import app.dimen.ToastUtil;
import app.dimen.VersionUtil;

import api.network.ErrorCallback;
import api.network.ServiceException2;

import com.valdenix.baselibrary.utils.permission.PermissionCallback;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import com.valdenix.baselibrary.utils.permission.PermissionType;

import stack.ActivityStack;

import app.analytics.AnalyticsManager;
import app.analytics.StatisticsTracker;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class HomeActivity extends BaseActivity {
    /**
     * TAB_HOME and TAB_CENTER are also the tags the two fragments are added under, which switchTab
     * matches against fragment.getTag().
     */
    public static final String TAB_HOME = "home";
    public static final String TAB_CENTER = "center";
    public static final String TAB_WEB = "web";
    /**
     * Action that the local push receiver filters on; EXTRA_PUSH_EXTRAS names the string extra
     * that carries the push JSON.
     */
    public static final String ACTION_PUSH_MESSAGE = "jPushMessageReceived";
    public static final String EXTRA_PUSH_EXTRAS = "jPushExtras";

    /**
     * Tag of the visible tab. It starts as TAB_HOME, is saved in onSaveInstanceState and read back
     * on restore, and after every switchTab it is non-null.
     */
    public String currentTab;
    private FragmentManager fragmentManager;
    /**
     * Holds the home fragment, then the center fragment. onCreate fills it on both fresh and
     * restored starts, before switchTab iterates it.
     */
    private List<Fragment> fragments;
    private MainIndexFragment indexFragment;
    private MainCenterFragment centerFragment;
    private PushMessageReceiver pushReceiver;
    /**
     * Time of the last back press that showed the exit toast, in milliseconds. It starts at 0, so
     * the first press always shows the toast.
     */
    private long lastBackPressTime;

    /**
     * Upload id found by showRecordUploadDialog. It is set as soon as the dialog appears,
     * whichever button is pressed, and is cleared after it is posted on index inflation so it goes
     * out only once.
     */
    private String pendingUploadId;
    /**
     * The ad popup currently on screen, kept so a ClosePopEvent can dismiss it.
     */
    private BaseDialog activeDialog;
    /**
     * Set by IndexInflateFinishEvent; showAdPopup does nothing until it is true.
     */
    private boolean indexInflated;
    /**
     * Set to true when the user chooses to continue the upload from the home dialog.
     */
    private boolean recordUploadShown;
    private ActivityHomeBinding binding;

    public HomeActivity() {
        currentTab = TAB_HOME;
    }

    private static void onUpdateCheckError(Throwable throwable) throws Throwable {
    }

    /**
     * Starts an update check only when the cached appVersion header parses and its version string
     * differs from the installed version name. An empty cache or a null parse result skips the
     * check. For example, header 2.1.0 against installed 2.0.0 calls checkForUpdate, and any
     * difference does so, even an older one, because handleAppVersionResult applies the strict
     * newer-than test.
     */
    private void checkAppVersion() {
        String appVersionJson = SharedPrefsStore.getInstance().getString("appVersion", "");
        if (!TextUtils.isEmpty(appVersionJson)) {
            AppVersionHeader header = JsonUtil.getInstance().fromJson(appVersionJson, AppVersionHeader.class);
            if (header != null && !TextUtils.equals(header.appVersion, AppUtils.getVersionName(appContext))) {
                checkForUpdate();
            }
        }
    }

    /**
     * Runs from two events, index inflated and ad request finished, so the popup shows once both
     * have happened, whichever comes last. The ad JSON is held in AppState.indexAdJson; the adPopupFlag
     * flag set to 1 stops a second run.
     */
    private void showAdPopup() {
        if (indexInflated) {
            // With no ad JSON there is nothing to show and the flag stays unset, so a later call
            // from the other event can still show the popup.
            if (TextUtils.isEmpty(AppState.getInstance().indexAdJson)) {
                return;
            }
            if (AppState.getInstance().adPopupFlag != 1) {
                AppState.getInstance().adPopupFlag = 1;
                // The flag is set before the 300 ms delay, so a second trigger arriving during the
                // wait is turned away. The dialog work runs on the main thread.
                Observable.timer(300L, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new io.reactivex.rxjava3.functions.Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Throwable {
                        AdResult.DatasBean adData = JsonUtil.getInstance().fromJson(AppState.getInstance().indexAdJson, AdResult.DatasBean.class);
                        // The JSON is cleared as soon as it is parsed, so it is consumed exactly
                        // once.
                        AppState.getInstance().indexAdJson = null;
                        if (adData != null) {
                            // An ad without an image URL shows nothing, yet the flag stays set and
                            // the JSON is already cleared, so no popup appears for this process
                            // state.
                            if (!TextUtils.isEmpty(adData.imageUrl)) {
                                String showType = adData.showType != null ? adData.showType : "";
                                int dialogType = -1;
                                // A missing showType is read as empty, so it takes the default
                                // branch.
                                switch (showType) {
                                    case "1":
                                        dialogType = 0;
                                        break;
                                    case "2":
                                        dialogType = 2;
                                        break;
                                    case "3":
                                        dialogType = 3;
                                        break;
                                    default:
                                        break;
                                }

                                // Resulting choice: showType 3 gives the left-to-right dialog, 2
                                // the top-to-bottom dialog, and 1, empty or any other value the
                                // centered dialog, since both 0 and -1 fall through to it.
                                if (dialogType != 2) {
                                    if (dialogType != 3) {
                                        // forcePopup is handed to each dialog's constructor
                                        // unchanged, and each dialog is stored as activeDialog
                                        // before it is shown.
                                        IndexCenterActiveDialog dialog = new IndexCenterActiveDialog(HomeActivity.this, adData.imageUrl, adData.forcePopup);
                                        setActiveDialog(HomeActivity.this, dialog);
                                        dialog.setBtnClickListener(new View.OnClickListener() {
                                            @Override
                                            @SensorsDataInstrumented
                                            public void onClick(View v) {
                                                HomeSensorBean bn = new HomeSensorBean();
                                                bn.assemblyName = "弹窗";
                                                bn.elementName = adData.notes;
                                                bn.sourceModule = "首页";
                                                // The action button wraps the ad's action type and
                                                // URL in an AuthBean with a null third argument,
                                                // attaches the analytics labels and routes it
                                                // through handleAction.
                                                AuthBean r = new AuthBean(adData.actionType, adData.actionUrl, (String) null);
                                                r.sensorBean = bn;
                                                handleCenterDialogAuth(HomeActivity.this, r);
                                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                            }
                                        }, new View.OnClickListener() {
                                            @Override
                                            @SensorsDataInstrumented
                                            public void onClick(View v) {
                                                HomeSensorBean bn = new HomeSensorBean();
                                                bn.assemblyName = "弹窗";
                                                bn.elementName = "关闭";
                                                bn.sourceModule = "首页";
                                                // The close listener only records an analytics click
                                                // with the fixed close label and the home module
                                                // label.
                                                StatisticsTracker.trackHomeElementClick(getCenterDialogContext(HomeActivity.this), bn);
                                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                            }
                                        });
                                        dialog.show();
                                    } else {
                                        // Same wiring as the centered dialog, but the action goes
                                        // through handleLeftDialogAuth and analytics uses
                                        // getLeftDialogContext.
                                        IndexLeftToRightActiveDialog dialog = new IndexLeftToRightActiveDialog(HomeActivity.this, adData.imageUrl, adData.forcePopup);
                                        setActiveDialog(HomeActivity.this, dialog);
                                        dialog.setBtnClickListener(new View.OnClickListener() {
                                            @Override
                                            @SensorsDataInstrumented
                                            public void onClick(View v) {
                                                HomeSensorBean b = new HomeSensorBean();
                                                b.assemblyName = "弹窗";
                                                b.elementName = adData.notes;
                                                b.sourceModule = "首页";
                                                AuthBean r = new AuthBean(adData.actionType, adData.actionUrl, (String) null);
                                                r.sensorBean = b;
                                                handleLeftDialogAuth(HomeActivity.this, r);
                                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                            }
                                        }, new View.OnClickListener() {
                                            @Override
                                            @SensorsDataInstrumented
                                            public void onClick(View v) {
                                                HomeSensorBean bn = new HomeSensorBean();
                                                bn.assemblyName = "弹窗";
                                                bn.elementName = "关闭";
                                                bn.sourceModule = "首页";
                                                StatisticsTracker.trackHomeElementClick(getLeftDialogContext(HomeActivity.this), bn);
                                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                            }
                                        });
                                        dialog.show();
                                    }
                                } else {
                                    // Same wiring again, through handleTopDialogAuth and
                                    // getTopDialogContext.
                                    IndexTopToBottomActiveDialog dialog = new IndexTopToBottomActiveDialog(HomeActivity.this, adData.imageUrl, adData.forcePopup);
                                    setActiveDialog(HomeActivity.this, dialog);
                                    dialog.setBtnClickListener(new View.OnClickListener() {
                                        @Override
                                        @SensorsDataInstrumented
                                        public void onClick(View v) {
                                            HomeSensorBean b = new HomeSensorBean();
                                            b.assemblyName = "弹窗";
                                            b.elementName = adData.notes;
                                            b.sourceModule = "首页";
                                            AuthBean r = new AuthBean(adData.actionType, adData.actionUrl, (String) null);
                                            r.sensorBean = b;
                                            handleTopDialogAuth(HomeActivity.this, r);
                                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                        }
                                    }, new View.OnClickListener() {
                                        @Override
                                        @SensorsDataInstrumented
                                        public void onClick(View v) {
                                            HomeSensorBean bn = new HomeSensorBean();
                                            bn.assemblyName = "弹窗";
                                            bn.elementName = "关闭";
                                            bn.sourceModule = "首页";
                                            StatisticsTracker.trackHomeElementClick(getTopDialogContext(HomeActivity.this), bn);
                                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                        }
                                    });
                                    dialog.show();
                                }

                            }
                        }
                    }
                });

            }
        }
    }

    /**
     * The three handle*DialogAuth helpers all forward to handleAction, and the three
     * get*DialogContext helpers return the application context used for analytics clicks.
     */
    public static void handleCenterDialogAuth(HomeActivity activity, AuthBean bean) {
        activity.handleAction(bean);
    }

    public static Context getCenterDialogContext(HomeActivity activity) {
        return activity.appContext;
    }

    public static void handleTopDialogAuth(HomeActivity activity, AuthBean bean) {
        activity.handleAction(bean);
    }

    public static Context getTopDialogContext(HomeActivity activity) {
        return activity.appContext;
    }

    public static void handleLeftDialogAuth(HomeActivity activity, AuthBean bean) {
        activity.handleAction(bean);
    }

    public static Context getLeftDialogContext(HomeActivity activity) {
        return activity.appContext;
    }

    /**
     * Offers to resume a pending recording for the logged-in user. The video must exist at <double
     * cache dir for orderCode and parentId>/<orderCode>.mp4, so orderCode A1 looks for A1.mp4. A
     * missing file only shows a toast, and logged-out users or users without a pending record see
     * nothing.
     */
    private void showRecordUploadDialog() {
        if (!UserSession.getInstance().isLoggedIn()) {
            return;
        }

        final UploadRecordBean record = UploadRecordDb.getInstance(appContext).getPendingRecord(UserSession.getInstance().getId());
        if (record != null) {
            File file = DirectoryUtils.getDoubleCacheDir(appContext, record.orderCode, record.parentId);
            file = new File(file, record.orderCode + ".mp4");
            if (!file.exists()) {
                ToastUtil.showShortToastText(appContext, "视频不存在");
            } else {
                // Stored before the dialog shows, so the index fragment receives an upload event
                // once it inflates, whichever button is pressed.
                pendingUploadId = record.uploadId;
                (new RecordUploadHomeDialog(this)).setTextViewMessage("当前有待上传的双录视频，您可以选择稍后上传或继续上传。").setLeftBtnText("稍后上传").setRightBtnText("继续上传").setBtnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // The later button only records the click.
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                }, new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // The continue button posts an upload event right away with a third
                        // argument of true, unlike the two-argument event posted on index
                        // inflation.
                        setRecordUploadShown(HomeActivity.this, true);
                        EventBus.getDefault().post(new IndexRecordUploadEvent(true, record.uploadId, true));
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                }).show();
            }
        }
    }

    /**
     * Starts HomeActivity with CLEAR_TOP, clearing activities above an existing instance, and
     * requests the home tab through the mCurrentTab extra that onNewIntent reads.
     */
    private void relaunchHome() {
        Intent intent = new Intent();
        intent.putExtra("mCurrentTab", TAB_HOME);
        intent.setClass(HomeActivity.this, HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Only updateType "1" or "2" leads anywhere, and only with a download URL and a version
     * strictly newer than the installed one. updateScreenShown makes the update screen open at most once
     * per process.
     */
    private void handleAppVersionResult(AppVersionResult result) throws Throwable {
        if (result.datas != null && (TextUtils.equals("1", result.datas.updateType) || TextUtils.equals("2", result.datas.updateType))) {
            if (TextUtils.isEmpty(result.datas.downloadUrl)) {
                return;
            }

            if (TextUtils.isEmpty(result.datas.version)) {
                return;
            }

            // For example, server 2.1.0 against installed 2.0.0 continues, while an equal or older
            // server version returns here.
            if (VersionUtil.compareVersions(result.datas.version, AppUtils.getVersionName(appContext)) <= 0) {
                return;
            }

            // These extras are what UpdateAppActivity receives. content, md5Hex and fileSize are
            // passed even when null.
            Bundle bundle = new Bundle();
            bundle.putString("downloadUrl", result.datas.downloadUrl);
            bundle.putString("version", result.datas.version);
            bundle.putString("content", result.datas.content);
            bundle.putString("updateType", result.datas.updateType);
            bundle.putString("md5Hex", result.datas.md5Hex);
            bundle.putString("fileSize", result.datas.fileSize);
            if (!AppState.getInstance().updateScreenShown) {
                LogUtils.logInfo("UpdateAppActivity", result.datas.content);
                AppState.getInstance().updateScreenShown = true;
                ActivityNavigator.startActivityWithExtras(HomeActivity.this, UpdateAppActivity.class, bundle);
            }
        }

    }

    /**
     * Order: the loader stops, the cached-version update check starts, and then the raw tenant
     * body is stored under tenantInfo and given to UserSession before user info is fetched.
     * response.bytes() reads the whole body, decoded with the platform default charset, which is
     * UTF-8 on Android.
     */
    private void onTenantInfoSuccess(ResponseBody response) throws Throwable {
        binding.pageStateView.stopLoadView();
        checkAppVersion();
        String result = new String(response.bytes());
        SharedPrefsStore.getInstance().putString("tenantInfo", result);
        UserSession.getInstance().updateTenantInfo(result);
        ApiClient.getInstance().fetchUserInfo(appContext, new TenantInfoCallback(this));
    }

    /**
     * A ServiceException2 gets the tenant-info message and any other error gets the network
     * message. Either way the dialog's left button reruns loadTenantInfo through
     * RetryClickListener.
     */
    private void onTenantInfoError(Throwable throwable) throws Throwable {
        binding.pageStateView.stopLoadView();
        String message;
        if (throwable instanceof ServiceException2) {
            message = "未能获取到您的租户信息,请重新获取";
        } else {
            message = "网络异常，请检查网络重试";
        }

        (new MessageConfirmBtnDialogV(HomeActivity.this)).setTextViewMessage(message).setLeftBtnText("重新获取").setLeftBtnTextColor(R.color.red_ff3333).setClickListener(new RetryClickListener(this)).show();
    }

    /**
     * Reads webUrl and webType from the activity's current intent, URL-decodes the link as UTF-8
     * and opens the common web screen: outer passes true, inner passes false, and any other type
     * opens nothing. Both callers pass the current intent, since onNewIntent calls setIntent
     * first, so the extras removed are the ones just read and the link is not opened again.
     */
    private void handleWebIntent(Intent intent) {
        String webUrl = getIntent().getStringExtra("webUrl");
        if (!TextUtils.isEmpty(webUrl)) {
            try {
                // If decoding throws, webUrl keeps its encoded value.
                webUrl = URLDecoder.decode(webUrl, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            String webType = getIntent().getStringExtra("webType");
            if (TextUtils.equals(webType, "outer")) {
                ActivityNavigator.startCommonWebActivityNoCountDown(HomeActivity.this, webUrl, true);
            } else if (TextUtils.equals(webType, "inner")) {
                ActivityNavigator.startCommonWebActivityNoCountDown(HomeActivity.this, webUrl, false);
            }

            intent.removeExtra("webUrl");
            intent.removeExtra("webType");
        }

    }

    /**
     * Registers a new PushMessageReceiver for the push action through LocalBroadcastHelper.
     * onDestroy unregisters the instance held in pushReceiver.
     */
    public void registerPushReceiver() {
        pushReceiver = new PushMessageReceiver();
        IntentFilter filter = new IntentFilter();
        filter.setPriority(1000);
        filter.addAction(ACTION_PUSH_MESSAGE);
        LocalBroadcastHelper.getInstance(HomeActivity.this).register(pushReceiver, filter);
    }

    /**
     * Shows the translucent loader and posts initTenant with a body built from null params.
     * Results come back on the main thread in onTenantInfoSuccess or onTenantInfoError, and the
     * request is dropped at DESTROY. The retry dialog calls this again.
     */
    public void loadTenantInfo() {
        binding.pageStateView.startTranLoadView();
        ApiClient2.getInstance().getApiService().initTenant(JsonUtil.getInstance().buildRequestBody(null)).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe((response) -> {
            onTenantInfoSuccess(response);
        }, (throwable) -> {
            onTenantInfoError(throwable);
        });
    }

    /**
     * Creates the permission helper on first use and asks for write-storage permission. On success
     * it opens the image picker for request code 1003: images only, up to 9, portrait, with camera
     * capture. Denial does nothing.
     */
    public void requestStoragePermissionAndPick() {
        if (permissionHelper == null) {
            permissionHelper = new PermissionRequester(this);
        }

        PermissionType[] requestPermissionSet = new PermissionType[1];
        requestPermissionSet[0] = PermissionType.WRITE_EXTERNAL_STORAGE;
        permissionHelper.requestPermissionsWithCallback(requestPermissionSet, new PermissionCallback() {
            @Override
            public void onDenied() {
            }

            @Override
            public void onSuccess() {
                com.zhihu.matisse.Matisse.from(HomeActivity.this).choose(com.zhihu.matisse.MimeType.ofImage(false), false).countable(true).capture(true).captureStrategy(new com.zhihu.matisse.internal.entity.CaptureStrategy(true, "com.RX.InsuranceForAndroid.FileProvider", "Pictures")).maxSelectable(9).addFilter(new com.zhihu.matisse.filter.GifSizeFilter(320, 320, 5242880)).gridExpectedSize(HomeActivity.this.getResources().getDimensionPixelSize(R.dimen.grid_expected_size)).restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT).thumbnailScale(0.85F).imageEngine(new com.zhihu.matisse.engine.impl.GlideEngine()).setOnSelectedListener((list, pathList) -> {
                    logSelected(list, pathList);
                }).showSingleMediaType(true).originalEnable(true).maxOriginalSize(10).autoHideToolbarOnSingleTap(true).setOnCheckedListener((isChecked) -> {
                    logChecked(isChecked);
                }).forResult(1003);
            }

            private static void logChecked(boolean isChecked) {
                Log.e("isChecked", "onCheck: isChecked=" + isChecked);
            }

            private static void logSelected(List list, List pathList) {
                Log.e("onSelected", "onSelected: pathList=" + pathList);
            }
        });
    }

    /**
     * False when logged out, otherwise checkAuthStatus("2"). A true result keeps the tab-click
     * handler from switching to the center tab.
     */
    public boolean hasPendingUpload() {
        return !UserSession.getInstance().isLoggedIn() ? false : checkAuthStatus("2");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, and codes 1003 and 1001 just log the picked paths.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1003) {
                List selected = com.zhihu.matisse.Matisse.obtainPathResult(data);
                Log.e("OnActivityResult ", "1003===" + selected);
            } else if (requestCode == 1001) {
                List selected = com.zhihu.matisse.Matisse.obtainPathResult(data);
                Log.e("OnActivityResult ", "1001===" + selected);
            }

        }
    }

    @Override
    public void onBackPressed() {
        // More than 2000 ms since the last toast, or the very first press, posts HomeBackEvent,
        // shows the exit hint and restarts the window. Otherwise the launch end time is recorded
        // and the process exits. For example, presses at t=0 and t=1500 exit, presses at t=0 and
        // t=2000 also exit because the test is strict, and presses at t=0 and t=2500 show the
        // toast twice.
        if (System.currentTimeMillis() - lastBackPressTime > 2000L) {
            EventBus.getDefault().post(new HomeBackEvent());
            ToastUtil.showLongToastText(appContext, this.getString(R.string.exitApp).concat(AppUtils.getAppName(appContext)));
            lastBackPressTime = System.currentTimeMillis();
        } else {
            LaunchRecordDao.getInstance(appContext).updateEndTime(UserSession.getInstance().getId());
            finish();
            System.exit(0);
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before loadTenantInfo, which starts pageStateView's loader, and
        // before setContentView.
        binding = ActivityHomeBinding.inflate(getLayoutInflater());
        // Drops AppUtils' cached device id for this launch.
        AppUtils.cachedDeviceId = null;
        if (TextUtils.equals("T0015", "T0003")) {
            if (UserSession.getInstance().isLoggedIn() && UserSession.getInstance().isEmployee()) {
                loadTenantInfo();
            } else if (!AppState.getInstance().welcomeShown) {
                ActivityNavigator.startActivity(HomeActivity.this, WelcomeActivity.class);
            }
        } else {
            loadTenantInfo();
        }

        this.setContentView(binding.getRoot());
        handleWebIntent(getIntent());
        StatusBarUtil.fitStatusBar(this, binding.transStatusView);
        StatusBarUtil.initStatusBar(this);
        EventBus.getDefault().register(this);
        registerPushReceiver();
        String actionType = getIntent().getStringExtra("actionType");
        String actionUrl = getIntent().getStringExtra("actionUrl");
        String actionNotes = getIntent().getStringExtra("actionNotes");
        HomeSensorBean sensorBean = new HomeSensorBean();
        sensorBean.assemblyName = "广告页";
        sensorBean.elementName = actionNotes;
        sensorBean.sourceModule = "首页";
        // Ad-screen action extras go through handleAction with "1" as the third argument. With no
        // such extras the AuthBean holds nulls.
        AuthBean authBean = new AuthBean(actionType, actionUrl, "1");
        authBean.sensorBean = sensorBean;
        handleAction(authBean);
        fragmentManager = getSupportFragmentManager();
        if (savedInstanceState == null) {
            fragments = new ArrayList();
            indexFragment = new MainIndexFragment();
            centerFragment = new MainCenterFragment();
            // Home is added visible and may reach RESUMED. Center is added hidden and capped at
            // CREATED, so it does not start until switchTab first selects it.
            fragmentManager.beginTransaction().add(R.id.flContainer, indexFragment, TAB_HOME).setMaxLifecycle(indexFragment, Lifecycle.State.RESUMED).show(indexFragment).add(R.id.flContainer, centerFragment, TAB_CENTER).setMaxLifecycle(centerFragment, Lifecycle.State.CREATED).hide(centerFragment).commit();
            fragments.add(indexFragment);
            fragments.add(centerFragment);
        } else {
            // On restore the saved tab is used, and the fragment list is rebuilt from the
            // fragments the FragmentManager recreated, found by tag, before switchTab iterates it.
            currentTab = savedInstanceState.getString("currentTab");
            if (CollectionUtil.isListEmpty(fragments)) {
                fragments = new ArrayList();
                indexFragment = (MainIndexFragment) fragmentManager.findFragmentByTag(TAB_HOME);
                centerFragment = (MainCenterFragment) fragmentManager.findFragmentByTag(TAB_CENTER);
                fragments.add(indexFragment);
                fragments.add(centerFragment);
            }

            switchTab(currentTab);
        }

        // Writes 1 under the storage-request key if it is not already 1.
        if (!TextUtils.equals(SharedPrefsStore.getInstance().getString(StorageKeys.REQUEST_STORAGE, "0"), "1")) {
            SharedPrefsStore.getInstance().putString(StorageKeys.REQUEST_STORAGE, "1");
        }

        // throttleFirst lets at most one click per second start the permission and picker flow.
        com.jakewharton.rxbinding4.view.RxView.clicks(binding.tvOpenImageSelector).throttleFirst(1L, TimeUnit.SECONDS).subscribe(new io.reactivex.rxjava3.functions.Consumer<kotlin.Unit>() {
            @Override
            public void accept(kotlin.Unit clickEvent) throws Throwable {
                requestStoragePermissionAndPick();
            }
        });
        ApiClient.getInstance().refreshSession(appContext);
        showRecordUploadDialog();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the receiver and EventBus subscription set up in onCreate.
        LocalBroadcastHelper.getInstance(HomeActivity.this).unregister(pushReceiver);
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onEventMainThread(final TabClickEvent event) {
        // Taps on the visible tab are ignored. Center needs login and a fresh user-info fetch,
        // home switches at once, and any other tag is handed to handleAction with the event's
        // AuthBean.
        if (!TextUtils.equals(currentTab, event.tag)) {
            if (TextUtils.equals(TAB_CENTER, event.tag)) {
                if (!UserSession.getInstance().isLoggedIn()) {
                    // Logged-out users get the login page, opened with isBackAction=1, instead of
                    // the center tab.
                    ActivityNavigator.startCommonWebActivity(this, UrlBuilder.resolveUrl("ucs/login?isBackAction=1"));
                    return;
                }

                binding.pageStateView.startTranLoadView();
                ApiClient.getInstance().fetchUserInfo(appContext, new ErrorCallback() {
                    @Override
                    public void onError(String result) {
                        // The loader stops whatever the fetch returns, and the tab switches only
                        // for a non-empty result when hasPendingUpload is false.
                        getBinding(HomeActivity.this).pageStateView.stopLoadView();
                        if (!TextUtils.isEmpty(result)) {
                            if (HomeActivity.this.hasPendingUpload()) {
                                return;
                            }

                            switchTab(event.tag);
                        }

                    }
                });
            } else if (TextUtils.equals(TAB_HOME, event.tag)) {
                switchTab(event.tag);
            } else {
                handleAction(event.authBean);
            }

        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come first, because handleWebIntent and the mCurrentTab read both go
        // through getIntent().
        setIntent(intent);
        handleWebIntent(intent);
        // A missing mCurrentTab extra gives null, which switchTab turns into the home tab.
        String tab = getIntent().getStringExtra("mCurrentTab");
        currentTab = tab;
        this.switchTab(tab);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        LogUtils.logDebug("HomeActivity", "onSaveInstanceState");
        // onCreate reads this value back under the same key when the activity is restored.
        outState.putString("currentTab", currentTab);
    }

    @Override
    public void onStart() {
        super.onStart();
        UserSession.getInstance().isLoggedIn();
    }

    /**
     * Shows the fragment whose tag matches and lets it reach RESUMED, and hides every other
     * fragment, capped at STARTED. A null tag means home. A matching fragment that is already
     * visible is hidden and then shown in the same transaction, so it ends visible. A tag matching
     * no fragment hides all of them but still becomes currentTab. For example, switchTab("center")
     * hides home at STARTED and shows center at RESUMED. fragmentManager and fragments must
     * already be set by onCreate.
     */
    public void switchTab(String tag) {
        String freshTag = tag;
        if (tag == null) {
            freshTag = TAB_HOME;
        }

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Iterator iterator = fragments.iterator();

        while (iterator.hasNext()) {
            Fragment fragment = (Fragment) iterator.next();
            if (freshTag.equals(fragment.getTag())) {
                if (!fragment.isHidden()) {
                    transaction.hide(fragment);
                }

                transaction.show(fragment);
                transaction.setMaxLifecycle(fragment, Lifecycle.State.RESUMED);
            } else {
                transaction.hide(fragment);
                transaction.setMaxLifecycle(fragment, Lifecycle.State.STARTED);
            }
        }

        transaction.commit();
        this.currentTab = freshTag;
    }

    /**
     * Skipped once updateScreenShown is set, which happens when the update screen opens.
     */
    public void checkForUpdate() {
        if (!AppState.getInstance().updateScreenShown) {
            // Sends the platform and the installed version name. The result goes to
            // handleAppVersionResult on the main thread, and the request is dropped at DESTROY.
            Map<String, String> params = new HashMap();
            params.put("publishPlatform", "Android");
            params.put("version", AppUtils.getVersionName(appContext));
            ApiClient2.getInstance().getApiService().getAppVersion(JsonUtil.getInstance().buildRequestBody(params)).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe((result) -> {
                handleAppVersionResult(result);
            }, (e1) -> {
                onUpdateCheckError(e1);
            });
        }
    }


    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onEventMainThread(LoginOutEvent event) {
        // Resets ApiClient2 and returns to the home tab.
        ApiClient2.getInstance().reset();
        if (TextUtils.equals("T0015", "T0003")) {
            if (UserSession.getInstance().isLoggedIn() && UserSession.getInstance().isEmployee() || AppState.getInstance().welcomeShown) {
                switchTab(HomeActivity.TAB_HOME);
                return;
            }

            ActivityNavigator.startActivity(HomeActivity.this, WelcomeActivity.class);
        }

        switchTab(HomeActivity.TAB_HOME);
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onEventMainThread(ServiceLoginOutEvent event) {
        // Clears cached data, the session, the launch record's user id and the analytics login,
        // and then brings HomeActivity back on the home tab through relaunchHome.
        CacheManager.getInstance().clear();
        UserSession.getInstance().clear();
        ApiClient2.getInstance().reset();
        LaunchRecordDao.getInstance(appContext).setUserId("");
        AnalyticsManager.getInstance().logout(appContext);
        if (TextUtils.equals("T0015", "T0003")) {
            if (ActivityStack.getInstance().getTopActivity() instanceof WelcomeActivity) {
                return;
            }

            relaunchHome();
            if (UserSession.getInstance().isLoggedIn() && UserSession.getInstance().isEmployee() || AppState.getInstance().welcomeShown) {
                return;
            }

            ActivityNavigator.startActivity(HomeActivity.this, WelcomeActivity.class);
        } else {
            relaunchHome();
        }

    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onEventMainThread(LoginSuccessEvent event) {
        // refreshSession runs before the analytics login, which takes the user id from
        // UserSession.
        ApiClient.getInstance().refreshSession(appContext);
        AnalyticsManager.getInstance().login(appContext, UserSession.getInstance().getId());
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onEventMainThread(ClearWebCache event) {
        // Web data is cleared only when isClearCache is "2".
        if (TextUtils.equals("2", event.isClearCache)) {
            ToastUtil.cancelToast(appContext, "清除web缓存");
            AppUtils.clearWebData(appContext);
        }

    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onEventMainThread(UpDateAppEvent event) {
        // Same test as checkAppVersion, but on the version header carried by the event instead of
        // the cached one.
        if (!TextUtils.isEmpty(event.appVersion)) {
            AppVersionHeader header = JsonUtil.getInstance().fromJson(event.appVersion, AppVersionHeader.class);
            if (header != null && !TextUtils.equals(header.appVersion, AppUtils.getVersionName(appContext))) {
                checkForUpdate();
            }
        }

    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onEventMainThread(ClosePopEvent event) {
        // Only a dialog that is still showing is dismissed and forgotten.
        if (activeDialog != null && activeDialog.isShowing()) {
            activeDialog.dismiss();
            activeDialog = null;
        }

    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onEventMainThread(IndexInflateFinishEvent event) {
        // The pending upload id reaches the index fragment here, once, because the fragment has
        // now inflated.
        if (!TextUtils.isEmpty(pendingUploadId)) {
            EventBus.getDefault().post(new IndexRecordUploadEvent(true, pendingUploadId));
            pendingUploadId = null;
        }

        // The flag must be set before showAdPopup, which returns early while it is false.
        indexInflated = true;
        showAdPopup();
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onEventMainThread(RequestAdFinishEvent event) {
        // The second trigger for the ad popup, which shows only if the index has already inflated.
        showAdPopup();
    }

    /**
     * These static accessors are how the anonymous listeners above read binding and set
     * activeDialog and recordUploadShown.
     */
    public static ActivityHomeBinding getBinding(HomeActivity homeActivity) {
        return homeActivity.binding;
    }

    public static void setActiveDialog(HomeActivity homeActivity, BaseDialog dialog) {
        homeActivity.activeDialog = dialog;
    }

    public static void setRecordUploadShown(HomeActivity homeActivity, boolean shown) {
        homeActivity.recordUploadShown = shown;
    }

    /**
     * Inner class, so it can start web screens from this activity. registerPushReceiver registers
     * it and onDestroy unregisters it.
     */
    public class PushMessageReceiver extends BroadcastReceiver {
        public PushMessageReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);

            try {
                if (HomeActivity.ACTION_PUSH_MESSAGE.equals(intent.getAction())) {
                    // Expects the extras to be JSON with a type and, for the two link types, a
                    // webViewUrl. A JSON error or missing key lands in the catch below, and that
                    // broadcast is ignored.
                    String extras = intent.getStringExtra(EXTRA_PUSH_EXTRAS);
                    if (!TextUtils.isEmpty(extras)) {
                        JSONObject jsonObject = new JSONObject(extras);
                        String type = jsonObject.getString("type");
                        int typeIndex = -1;
                        // Maps type names to indices: AppH5Skip to 0, AppOutH5Skip to 1 and NoSkip
                        // to 2, with unknown types left at -1.
                        switch (type.hashCode()) {
                            case -1956803840:
                                if (type.equals("NoSkip")) {
                                    typeIndex = 2;
                                }
                                break;
                            case -1449889831:
                                if (type.equals("AppOutH5Skip")) {
                                    typeIndex = 1;
                                }
                                break;
                            case -1165172403:
                                if (type.equals("AppH5Skip")) {
                                    typeIndex = 0;
                                }
                                break;
                            default:
                                break;
                        }

                        // AppH5Skip opens the URL in the common web screen, and AppOutH5Skip opens
                        // the no-countdown variant with true. NoSkip and unknown types do nothing.
                        switch (typeIndex) {
                            case 0:
                                ActivityNavigator.startCommonWebActivity(HomeActivity.this, jsonObject.getString("webViewUrl"));
                                break;
                            case 1:
                                ActivityNavigator.startCommonWebActivityNoCountDown(HomeActivity.this, jsonObject.getString("webViewUrl"), true);
                                break;
                            default:
                                break;
                        }
                    }
                }
            } catch (Exception e) {
            }

        }
    }
}
