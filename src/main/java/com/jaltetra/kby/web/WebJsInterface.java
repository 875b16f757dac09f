/*
 * Serves as the JavaScript bridge for a web page. Each @JavascriptInterface method is invoked on a
 * background thread, so most of them move to the main thread through Observable.just and observeOn
 * before touching views, the activity or the title bar. The methods restyle the title bar and its
 * right button, handle back and close-all navigation, set the status-bar colour, start QR scanning
 * via the JsBridgeListener and report free space. They also run a recording flow that checks for a
 * recorded video, requests permissions to record and opens the upload screen. Results go back to
 * the page through WebViewJsUtils, and errors in the main-thread steps fall into empty handlers.
 */
package com.jaltetra.kby.web;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.valdenix.baselibrary.utils.permission.PermissionRequester;
import com.jaltetra.kby.R;
import com.jaltetra.kby.beans.event.CloseAllWebEvent;
import com.jaltetra.kby.record.screen.RecordUploadActivity;
import com.jaltetra.kby.util.StatusBarUtil;
import com.valdenix.baselibrary.utils.part.DirectoryUtils;
import com.jaltetra.kby.views.title.WebTitleBar;

import app.calendar.RecordStepDatabase;
import app.colorlog.ColorUtils;
import app.dimen.ActivityNavigator;
import app.dimen.ToastUtil;

import bridge.JsBridgeListener;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;

import java.io.File;

import io.reactivex.rxjava3.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

import com.valdenix.baselibrary.utils.permission.PermissionCallback;
import com.valdenix.baselibrary.utils.permission.PermissionType;

public class WebJsInterface extends JsBridge {
    /**
     * The page restyles this title bar; this class touches it only on the main thread.
     */
    public WebTitleBar titleBar;

    public WebJsInterface(WebTitleBar titleBar, WebView webView, FragmentActivity activity, JsBridgeListener jsHandler, com.tbruyelle.rxpermissions3.RxPermissions permissionHelper) {
        super(webView, activity, jsHandler, permissionHelper);
        this.titleBar = titleBar;
    }

    @JavascriptInterface
    @SuppressLint("CheckResult")
    public void kbcStartRecord(String companyName, String orderNumber, String productName, String orderId, String insureNum, String parentId) {
        // Observable.just("") only carries the call onto the main thread; the emitted empty string
        // is ignored by every consumer.
        Observable.just("")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ignored -> startRecordWithPermission(companyName, orderNumber, productName, orderId, insureNum, parentId, ignored), WebJsInterface::onStartRecordError);
    }

    @JavascriptInterface
    public void kbcUploadVideo(String companyName, String orderNumber, String productName, String insureNum, String parentId) {
        // Arguments are reordered for uploadRecordedVideo, which takes orderNumber and parentId
        // first.
        Observable.just("")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ignored -> uploadRecordedVideo(orderNumber, parentId, companyName, productName, insureNum, ignored), WebJsInterface::onUploadVideoError);
    }

    @JavascriptInterface
    public void kbGetFreeSpace() {
        // Runs directly on the bridge thread and sends the value from
        // DirectoryUtils.getAvailableSizeGb back to the page.
        WebViewJsUtils.kbFreeSpace(webView,DirectoryUtils.getAvailableSizeGb(appContext));
    }

    @JavascriptInterface
    public void checkVideo(String orderNumber, String parentId) {
        // runOnUiThread is used here instead of the Observable hop, so the database and file
        // checks run on the main thread.
        activity.runOnUiThread(() -> {
            checkVideoRecorded(orderNumber, parentId);
        });
    }

    @JavascriptInterface
    public void hiddenNavigationBar(String style) {
        Observable.just("")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String ignored) {
                        // Only "2" shows the title bar; any other value, including null, hides it.
                        if (TextUtils.equals("2", style)) {
                            titleBar.setVisibility(View.VISIBLE);
                        } else {
                            titleBar.setVisibility(View.GONE);
                        }
                    }
                }, WebJsInterface::onNavigationBarError);
    }

    @JavascriptInterface
    public void rightButtonAction(String imageUrl, String pressedImageUrl, String jumpUrl) {
        Observable.just("")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                         @Override
                         public void accept(String ignored) {
                             titleBar.setRightImage(imageUrl, pressedImageUrl, jumpUrl);
                             // A click is reported back to the page through
                             // WebViewJsUtils.invokeRightButtonAction rather than handled
                             // natively.
                             titleBar.setRightClick(new View.OnClickListener() {
                                 @Override
                                 public void onClick(View v) {
                                     WebViewJsUtils.invokeRightButtonAction(webView);
                                 }
                             });
                         }
                     },
                        WebJsInterface::onRightButtonError
                );
    }

    @JavascriptInterface
    public void rightButtonTxtAction(String title, String fontColor, String jumpUrl,String fontSize) {
        Observable.just("")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                        @Override
                        public void accept(String ignored) {
                            titleBar.setRightText(title, fontColor, jumpUrl,fontSize);
                            titleBar.setRightClick(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    WebViewJsUtils.invokeRightButtonAction(webView);
                                }
                            });
                        }
                    },
                    WebJsInterface::onRightButtonTxtError
                );
    }

    @JavascriptInterface
    public void setNativeBackFlag(String nativeBackFlag) {
        Observable.just("")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                        @Override
                        public void accept(String ignored) {
                            // The flag string is passed as is to jsHandler.setBackMode.
                            jsHandler.setBackMode(nativeBackFlag);
                        }
                    }, WebJsInterface::onNativeBackFlagError
                );
    }

    @JavascriptInterface
    public void setStatusBarColor(String statusBarColor) {
        // Here the colour string itself is the emitted value and reaches applyStatusBarColor.
        Observable.just(statusBarColor)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::applyStatusBarColor, WebJsInterface::onStatusBarColorError);
    }

    @JavascriptInterface
    public void backAction() {
        Observable.just("")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                     @Override
                     public void accept(String ignored) {
                         // Closes only the current activity.
                         activity.finish();
                     }
                 }, WebJsInterface::onBackError);
    }

    @JavascriptInterface
    public void backRootAction() {
        // Posts from the calling bridge thread, while finishAllWebAction posts the same event from
        // the main thread.
        EventBus.getDefault().post(new CloseAllWebEvent());
    }

    @JavascriptInterface
    public void finishAllWebAction() {
        Observable.just("")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(WebJsInterface::closeAllWeb, WebJsInterface::onCloseAllError);
    }

    @JavascriptInterface
    public void qrCode() {
        Observable.just("")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::scanQrCode, WebJsInterface::onQrCodeError);
    }

    private void scanQrCode(String ignored) throws Throwable {
        jsHandler.scanQrCode();
    }

    private static void closeAllWeb(String ignored) throws Throwable {
        EventBus.getDefault().post(new CloseAllWebEvent());
    }

    /**
     * Empty error handlers: a failure in the matching main-thread step is dropped and the page
     * gets no reply.
     */
    private static void onQrCodeError(Throwable throwable) throws Throwable {
    }

    private static void onCloseAllError(Throwable throwable) throws Throwable {
    }

    private static void onBackError(Throwable throwable) throws Throwable {
    }

    private static void onStatusBarColorError(Throwable throwable) throws Throwable {
    }

    private static void onNativeBackFlagError(Throwable throwable) throws Throwable {
    }

    private static void onRightButtonTxtError(Throwable throwable) throws Throwable {
    }

    private static void onRightButtonError(Throwable throwable) throws Throwable {
    }

    private static void onNavigationBarError(Throwable throwable) throws Throwable {
    }

    private static void onUploadVideoError(Throwable throwable) throws Throwable {
    }

    private static void onStartRecordError(Throwable throwable) throws Throwable {
    }

    private void applyStatusBarColor(String color) throws Throwable {
        StatusBarUtil.setStatusBarColor(activity, ColorUtils.parseColorOrDefault(color, ContextCompat.getColor(appContext, R.color.colorPrimary)), 0);
    }

    /**
     * Accepts a value only if it can stand as one path segment: not "." or "..", with no '/',
     * '\\', platform separator or NUL character. Null or empty returns true. Example: "A123" gives
     * true, while "../x" and "." give false.
     */
    private static boolean isSingleNameSegment(String name) {
        if (TextUtils.isEmpty(name)) {
            return true;
        }
        return !".".equals(name) && !"..".equals(name)
                && name.indexOf('/') < 0 && name.indexOf('\\') < 0
                && name.indexOf(File.separatorChar) < 0 && name.indexOf('\0') < 0;
    }

    private void checkVideoRecorded(String orderNumber, String parentId) {
        // The order number names a file below, so any value that is not a single segment reports
        // "0" without touching the database or files.
        if (!isSingleNameSegment(orderNumber) || !isSingleNameSegment(parentId)) {
            WebViewJsUtils.videoExist(webView,"0");
            return;
        }
        // Neither an upload id nor a recorded step means nothing was recorded for this order, so
        // it reports "0".
        if (TextUtils.isEmpty(RecordStepDatabase.getInstance(activity).getUploadId(orderNumber, parentId)) && !RecordStepDatabase.getInstance(activity).hasStep(orderNumber, parentId)) {
            WebViewJsUtils.videoExist(webView,"0");
        } else {
            File doubleCacheDir = DirectoryUtils.getDoubleCacheDir(activity, orderNumber, parentId);
            File videoFile = new File(doubleCacheDir, orderNumber+".mp4");
            // A finished recording (finish flag "1") whose <orderNumber>.mp4 is longer than 1 byte
            // counts as present.
            if (videoFile.exists() && videoFile.length() > 1 && TextUtils.equals("1", RecordStepDatabase.getInstance(activity).getFinishFlag(orderNumber, parentId))) {
                WebViewJsUtils.videoExist(webView,"1");
            } else if (doubleCacheDir.exists() && doubleCacheDir.listFiles().length > 0 && TextUtils.equals("1", RecordStepDatabase.getInstance(activity).getFinishFlag(orderNumber, parentId))) {
                File[] files = doubleCacheDir.listFiles();
                for (File f : files) {
                    if (f.length() == 0) {
                        f.delete();
                    }
                }
                if (doubleCacheDir.listFiles().length > 0) {
                    WebViewJsUtils.videoExist(webView,"1");
                }
            } else {
                WebViewJsUtils.videoExist(webView,"0");
            }
        }
    }

    private void startRecordWithPermission(String companyName, String orderNumber, String productName, String orderId, String insureNum, String parentId, String ignored) throws Throwable {
        // Settings.System.canWrite exists only from API 23, so older systems stop here with a
        // toast.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            ToastUtil.showShortToastText(activity.getApplicationContext(), "手机系统版本过低，请使用安卓系统版本6.0以上手机使用此功能");
            return;
        }
        // Without write-settings access the user is sent to the system screen for it and recording
        // does not start; the page must call again after access is granted.
        boolean canWriteSettings = Settings.System.canWrite(activity.getApplicationContext());
        if (!canWriteSettings) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
            intent.setData(Uri.parse("package:" + activity.getApplicationContext().getPackageName()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.getApplicationContext().startActivity(intent);
        } else {
            // The inherited permissionHelper is created on first need and kept for later calls.
            if (permissionHelper == null) {
                permissionHelper = new PermissionRequester(activity);
            }
            // Storage, coarse location, camera and microphone are requested together;
            // RecordPermissionCallback opens the recorder once they are granted.
            final PermissionCallback callback = new RecordPermissionCallback(this, companyName, orderNumber, productName,orderId, insureNum, parentId);
            final PermissionType[] permissions = new PermissionType[]{
                    PermissionType.WRITE_EXTERNAL_STORAGE, PermissionType.ACCESS_COARSE_LOCATION,
                    PermissionType.CAMERA, PermissionType.RECORD_AUDIO};
            permissionHelper.requestPermissionsWithCallback(permissions, callback);
        }
    }

    /**
     * productCode and reportNo carry the page's productName and insureNum and are stored under
     * those keys.
     */
    private void uploadRecordedVideo(String orderNumber, String parentId, String companyName, String productCode, String reportNo, String ignored) throws Throwable {
        // With no upload id and no step record in the database, the order is treated as having no
        // usable recording.
        if ((TextUtils.isEmpty(RecordStepDatabase.getInstance(activity).getUploadId(orderNumber, parentId)) && !RecordStepDatabase.getInstance(activity).hasStep(orderNumber, parentId))) {
            if (isSingleNameSegment(orderNumber) && isSingleNameSegment(parentId) && RecordStepDatabase.getInstance(activity).hasStep(orderNumber, parentId)) {
                File doubleCacheDir = DirectoryUtils.getDoubleCacheDir(activity, orderNumber, parentId);
                if (doubleCacheDir.exists() && doubleCacheDir.listFiles().length > 0 && TextUtils.equals("1", RecordStepDatabase.getInstance(activity).getFinishFlag(orderNumber, parentId))) {
                    File[] files = doubleCacheDir.listFiles();
                    for (File f : files) {
                        if (f.length() == 0) {
                            f.delete();
                        }
                    }
                    if (doubleCacheDir.listFiles().length > 0) {
                        Bundle bundle = new Bundle();
                        bundle.putString("companyName", companyName);
                        bundle.putString("orderNumber", orderNumber);
                        bundle.putString("productName", productCode);
                        bundle.putString("insureNum", reportNo);
                        bundle.putString("parentId", parentId);
                        ActivityNavigator.startActivityWithExtras(activity, RecordUploadActivity.class, bundle);
                    }
                    return;
                }
            }
            ToastUtil.showShortToastText(activity, "录制视频信息丢失，请重新录制");
        } else {
            // Either an upload id or a step record is enough to open the upload screen; this path
            // makes no file check.
            Bundle bundle = new Bundle();
            bundle.putString("companyName", companyName);
            bundle.putString("orderNumber", orderNumber);
            bundle.putString("productName", productCode);
            bundle.putString("insureNum", reportNo);
            bundle.putString("parentId", parentId);
           ActivityNavigator.startActivityWithExtras(activity, RecordUploadActivity.class, bundle);
        }
    }
}
