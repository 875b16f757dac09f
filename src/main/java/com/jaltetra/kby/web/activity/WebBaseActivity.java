/*
 * Hosts a web page in a WebView that is built at creation and linked to native features. A script
 * bridge object and two client objects handle navigation, certificate errors, titles, progress,
 * alerts, geolocation, file inputs and fullscreen video. The JsBridgeListener methods below serve
 * page requests for payment, sharing, image and file picking, QR scanning and back handling.
 * Requests that need a picker, camera, scanner or payment app launch it, and the answer returns
 * through onActivityResult, a result launcher, an uploader callback or an EventBus event before
 * being pushed back to the page through WebViewJsUtils. The fields openCameraType, callbackId,
 * uploadType and filePathCallback carry state from a request to its result, so each request sets
 * them before launching. Subclasses supply the page start and finish hooks.
 */
package com.jaltetra.kby.web.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.alipay.sdk.app.PayTask;
import com.valdenix.baselibrary.utils.AppUtils;
import com.valdenix.baselibrary.utils.permission.PermissionRequester;
import com.valdenix.baselibrary.views.dialog.CameraSelectDialog;
import com.valdenix.baselibrary.views.dialog.IConfirmCancelClickListener;
import com.valdenix.baselibrary.views.dialog.MessageConfirmBtnDialogV;
import com.jaltetra.kby.R;
import com.jaltetra.kby.app.ApplicationConfig;
import com.jaltetra.kby.beans.event.AudioRecordResult;
import com.jaltetra.kby.beans.event.CloseAllWebEvent;
import com.jaltetra.kby.beans.event.LoginSuccessEvent;
import com.jaltetra.kby.beans.event.PayResultEvent;
import com.jaltetra.kby.beans.event.ShareClickEvent;
import com.jaltetra.kby.beans.event.WXEntryCode;
import com.jaltetra.kby.beans.event.WebNoticeEvent;
import com.jaltetra.kby.beans.oss.DTSaveFileResult;
import com.jaltetra.kby.beans.oss.DTUploadFileOSSResult;
import com.jaltetra.kby.beans.oss.DTUploadImageOSSResult;
import com.jaltetra.kby.beans.record.RecordStateEvent;
import com.jaltetra.kby.beans.share.ShareMediaBean;
import com.jaltetra.kby.camera.CameraIdCardActivity;
import com.jaltetra.kby.databinding.ActivityWebContentBinding;
import com.jaltetra.kby.manager.AppState;
import com.jaltetra.kby.manager.WxApiManager;
import com.jaltetra.kby.net.ImageUploader;
import com.jaltetra.kby.net.OssUploader;
import com.jaltetra.kby.pdf.PDFActivity;
import com.jaltetra.kby.uibase.BaseActivity;
import com.jaltetra.kby.util.CacheUtil;
import com.jaltetra.kby.util.FileUtils;
import com.jaltetra.kby.util.FileUtils2;
import com.jaltetra.kby.util.GlideUtil;
import com.jaltetra.kby.util.HexUtils;
import com.jaltetra.kby.util.ImageUtils;
import com.jaltetra.kby.util.JsonUtil;
import com.jaltetra.kby.util.RsaUtils;
import com.valdenix.baselibrary.views.PageStateView;
import com.jaltetra.kby.views.dialog.WebAlertDialog;
import com.jaltetra.kby.views.dialog.WebSaveImageDialog;
import com.jaltetra.kby.views.title.WebTitleBar;
import com.jaltetra.kby.web.WebJsInterface;
import com.jaltetra.kby.web.WebViewJsUtils;
import com.king.zxing.CaptureActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import app.dimen.ActivityNavigator;
import app.dimen.AppInstallUtils;
import app.dimen.DensityUtil;
import app.dimen.SignatureConfig;
import app.dimen.TextFormatUtil;

import bridge.JsBridgeListener;
import bridge.WebSettingsHelper;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import api.network.FileSaveCallback;
import api.network.ProgressCallback;

import app.colorlog.DateTimeUtils;
import app.colorlog.KeyboardUtils;
import app.colorlog.LogUtils;
import app.dimen.ToastUtil;

import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import top.zibin.luban.Luban;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.OnCompressListener;

import com.valdenix.baselibrary.utils.permission.PermissionType;
import com.valdenix.baselibrary.utils.permission.PermissionCallback;

import app.analytics.AnalyticsManager;
import app.common.UserSession;

import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.GifSizeFilter;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.engine.impl.GlideEngine;

import pay.PayResultParser;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * CheckResult lint is silenced for the whole class because the subscribe calls on Observables
 * below return a Disposable that is not stored.
 */
@SuppressLint("CheckResult")
public abstract class WebBaseActivity extends BaseActivity implements JsBridgeListener {
    /**
     * Inflated in onCreate before initWebView runs; the title bar, state view, progress bar and
     * containers used here are all reached through it, so nothing may touch it earlier.
     */
    private ActivityWebContentBinding binding;
    /**
     * titleBar and pageStateView are public copies of binding views so subclasses can use them;
     * both are assigned in initWebView.
     */
    public WebTitleBar titleBar;
    /**
     * Created in code rather than taken from the layout, so onDestroy can detach and destroy it;
     * it is null after onDestroy, which is why later callbacks test it.
     */
    public WebView webView;
    public PageStateView pageStateView;


    /**
     * Output Uri given to the camera or video capture app by the file chooser; onActivityResult
     * returns it to the page when the chooser result has no data string, as happens when the
     * capture app wrote into this Uri instead of returning one.
     */
    private Uri cameraImageUri;

    /**
     * Pending callback of the page's file input. A new chooser first answers any earlier one with
     * null, onActivityResult answers it and sets it to null, and a refused storage permission
     * answers the new callback without storing it.
     */
    private ValueCallback<Uri[]> filePathCallback;

    /**
     * Tag set just before a picker is launched and read by compressAndUploadImages to choose the
     * page callback: "1" and "2" send each image with uploadType, "3" sends one batch, "4" sends
     * one camera image. It is saved in onSaveInstanceState and restored in onCreate, so a result
     * that arrives after the activity was recreated is still routed.
     */
    private String openCameraType;

    /**
     * Number of images still waiting for compression in a type "3" batch; the batch goes to the
     * page only when this reaches zero.
     */
    private int pendingImageCount;

    /**
     * "0" makes back presses walk WebView history, "1" hands them to page script; the page changes
     * it through setBackMode, and any other value makes back presses do nothing but hide the
     * keyboard.
     */
    private String backMode = "0";
    /**
     * Fallback title used by onReceivedTitle when the page reports no usable title; subclasses may
     * set it.
     */
    public String title;
    /**
     * The value chooseMedia received, sent along with every image for types "1" and "2".
     */
    private String uploadType;
    /**
     * Page-supplied id for chooseFile and selectImage; it is handed to the uploader and cleared as
     * soon as the upload starts.
     */
    private String callbackId;

    /**
     * Non-null only while a fullscreen custom view such as page video is attached;
     * onShowCustomView uses it to refuse a second one and onHideCustomView to do nothing when none
     * is shown.
     */
    private View fullScreenView;
    /**
     * WebView expects this callback to be invoked once the fullscreen view has been removed.
     */
    private WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * Created on the first image long press and reused for later ones.
     */
    private WebSaveImageDialog saveImageDialog;

    /**
     * 初始化webView
     */
    private void initWebView() {
        // initWebView builds the page in a fixed order: title bar listeners, a WebView created in
        // code and added full size to flWebContent, the script bridge, settings through
        // WebSettingsHelper, then the two clients, long-press handling and the retry listener. The
        // client fields are initialised when the object is constructed, before onCreate, so they
        // are non-null when set here.
        titleBar = binding.webTitleBar;
        pageStateView = binding.pageStateView;
        binding.webTitleBar
                .setTitleBarBackClick(this::onTitleBarBackClick)
                .setTitleBarCloseClick(this::onTitleBarCloseClick);
        webView = new WebView(this);
        binding.flWebContent.addView(webView);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(layoutParams);
        // Added before any URL is loaded, since an object added with addJavascriptInterface only
        // appears in page script after the next load.
        addJsBridge();

        WebSettingsHelper.initWebView(webView);
        WebSettings settings = webView.getSettings();
        WebSettingsHelper.applySettings(appContext, settings);

        WebSettingsHelper.enableWebDebugging(webView);

        webView.setWebViewClient(webViewClient);

        webView.setWebChromeClient(webChromeClient);
        setupImageLongClick();
        AnalyticsManager.getInstance().showUpWebView(webView);
        // A retry tap on the error state reloads through reloadPage.
        binding.pageStateView.setPageStateClickListener(
                this::reloadPage
        );
    }

    /**
     * Called from webViewClient.onPageFinished and again from onProgressChanged when progress
     * reaches 100, so an implementation can run more than once per load and must tolerate repeats.
     */
    public abstract void onPageLoadFinished();

    /**
     * Called from webViewClient.onPageStarted for each navigation the WebView begins.
     */
    public abstract void onPageLoadStarted();

    /**
     * The title bar back arrow follows the same backMode rules as the system back key.
     */
    private void onTitleBarBackClick(View view) {
        onBackPressed();
    }

    /**
     * The close button leaves the page at once, skipping both backMode and WebView history.
     */
    private void onTitleBarCloseClick(View view) {
        exitPage();
    }

    /**
     * Shows the loading state, then reloads. When the current URL is about:blank, getOriginalUrl
     * is loaded instead so the retry goes to a real address; any other URL is simply loaded again.
     */
    private void reloadPage() {
        binding.pageStateView.startLoadView();
        if (webView != null) {
            if (TextUtils.equals("about:blank", webView.getUrl())) {
                webView.loadUrl(webView.getOriginalUrl());
            } else {
                webView.loadUrl(webView.getUrl());
            }
        }
    }


    /**
     * 注册长按事件，从而拦截保存相应的图片
     */
    private void setupImageLongClick() {
        // A long press claims the event only when the hit is an image; for a null result or any
        // other hit type it returns false so the WebView's own long-press handling still runs.
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                WebView.HitTestResult result = ((WebView) v).getHitTestResult();
                if (null == result) return false;
                int type = result.getType();
                if (type == WebView.HitTestResult.IMAGE_TYPE) {
                    if (saveImageDialog == null) {
                        saveImageDialog = new WebSaveImageDialog(WebBaseActivity.this);
                    }
                    if (!saveImageDialog.isShowing()) {
                        saveImageDialog.show();
                    }
                    // The save listener is replaced on every image long press so it captures the
                    // current hit result rather than the one from the first press.
                    saveImageDialog.setOnSaveClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // permissionHelper is inherited and created lazily; each entry point
                            // below repeats this check because any of them may be the first to
                            // need it.
                            if (permissionHelper == null) {
                                permissionHelper = new PermissionRequester(WebBaseActivity.this);
                            }
                            PermissionType[] permissionTypes = new PermissionType[]{
                                    PermissionType.WRITE_EXTERNAL_STORAGE};
                            permissionHelper.requestPermissionsWithCallback(permissionTypes, new PermissionCallback() {
                                @Override
                                public void onSuccess() {
                                    // getExtra holds the image source of an IMAGE_TYPE hit. A
                                    // source starting with "http" is downloaded through GlideUtil,
                                    // any other non-empty source is handed to
                                    // ImageUtils.saveDecodedImage, and an empty one only shows the
                                    // failure toast.
                                    String imgUrl = result.getExtra();
                                    if (TextUtils.isEmpty(imgUrl)) {
                                        ToastUtil.showShortToastRes(appContext, R.string.save_image_fail);
                                    } else {
                                        if (imgUrl.startsWith("http")) {
                                            GlideUtil.downloadImage(appContext, imgUrl);
                                        } else {
                                            ImageUtils.saveDecodedImage(appContext, imgUrl, true);
                                        }
                                    }
                                }

                                @Override
                                public void onDenied() {

                                }
                            });
                            // The dialog closes as soon as the permission request starts, without
                            // waiting for the grant or the save; a refused permission saves
                            // nothing and shows nothing.
                            saveImageDialog.dismiss();
                        }
                    });
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 添加与前端js交互
     */
    public void addJsBridge() {
        // Logs the agreement state, then attaches the bridge only when that state is not -1;
        // otherwise page script gets no native interface at all.
        LogUtils.logInfo("TAG", "======隐私政策同意=====" + AppState.getInstance().agreementState);
        if (AppState.getInstance().agreementState != -1) {
            // The bridge gets the title bar, the WebView and this activity twice, as activity and
            // as JsBridgeListener, so calls from script reach the listener methods below;
            // rxPermissions is inherited.
            WebJsInterface webJsInterface = new WebJsInterface(binding.webTitleBar, webView, this, this, rxPermissions);
            webView.addJavascriptInterface(webJsInterface, "KBYAndroid");
        }
    }

    private void showDialPrompt(Uri telUrl) {
        String mPhone;
        if (telUrl.toString().contains("//")) {
            String[] split = telUrl.toString().split("//");
            mPhone = split[1];
        } else {
            String[] split = telUrl.toString().split(":");
            mPhone = split[1];
        }
        MessageConfirmBtnDialogV messageConfirmBtnDialogV = new MessageConfirmBtnDialogV(this);
        messageConfirmBtnDialogV.setTextViewTitle("立即拨号").
                setTextViewMessage("即将拨打电话:" + mPhone).
                setLeftBtnText(getString(R.string.cancel)).
                setRightBtnText("拨号")
                .setClickListener(new IConfirmCancelClickListener() {
                    @Override
                    public void btnLeftClick() {
                        messageConfirmBtnDialogV.dismiss();
                    }

                    @Override
                    public void btnRightClick() {
                        // ACTION_DIAL opens the dialer with the number filled in but does not
                        // place the call; NEW_TASK starts it in its own task.
                        Intent dialIntent = new Intent(Intent.ACTION_DIAL, telUrl);
                        dialIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(dialIntent);
                        messageConfirmBtnDialogV.dismiss();
                    }
                })
                .show();
    }

    /**
     * 重写WebViewClient
     */
    public WebViewClient webViewClient = new WebViewClient() {
        // Both page hooks run after the WebViewClient default handling.
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            onPageLoadFinished();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            onPageLoadStarted();
        }

        // Replaces the page with the error state and hides the WebView; any exception thrown by
        // the views here is swallowed.
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            LogUtils.logInfo("WebActivity", "error  :" + errorCode);

            LogUtils.logInfo("WebActivity", "failingUrl  :" + failingUrl);
            try {
                binding.pageStateView.startNoTextView("加载错误");
                webView.setVisibility(View.GONE);
            } catch (Exception ignored) {

            }
        }

        // Only a certificate whose SHA-256 digest matches the pinned one lets the load continue. A
        // null error or certificate, or any other certificate, cancels the load and shows a
        // warning whose right button leaves the page; the left button only closes the dialog.
        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
            if (error != null && error.getCertificate() != null && isCertificateValid(error.getCertificate())) {
                handler.proceed();
                return;
            }
            handler.cancel();
            MessageConfirmBtnDialogV messageConfirmBtnDialogV = new MessageConfirmBtnDialogV(WebBaseActivity.this);
            messageConfirmBtnDialogV.setTextViewTitle("警告").setTextViewMessage("证书校验失败").setRightBtnText("退出页面").setClickListener(new IConfirmCancelClickListener() {
                @Override
                public void btnLeftClick() {
                    messageConfirmBtnDialogV.dismiss();
                }

                @Override
                public void btnRightClick() {
                    exitPage();
                }
            }).show();
        }

        // Checks run in a fixed order and the first match wins: tel links, the WeChat pay scheme,
        // Alipay schemes, URLs with a pname parameter, then document file extensions. Returning
        // true keeps the WebView from loading the URL itself; false, also returned when any
        // exception is thrown, lets it load normally.
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            try {
                Uri url_response = Uri.parse(url);
                if ("tel".equals(url_response.getScheme())) {
                    showDialPrompt(url_response);
                    return true;
                }
                LogUtils.logDebug("WebActivity", "wexin url :" + url);
                // startActivity throws when no installed app handles the scheme; that case shows
                // the not-installed message and the URL is still kept out of the page.
                if (url.startsWith("weixin://wap/pay?")) {
                    try {
                        Uri wx_url = Uri.parse(url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, wx_url);
                        startActivity(intent);
                    } catch (Exception e) {
                        MessageConfirmBtnDialogV messageDialogV = new MessageConfirmBtnDialogV(WebBaseActivity.this);
                        messageDialogV.setTextViewMessage(getString(R.string.no_install_weichat));
                        messageDialogV.setLeftBtnText(getString(R.string.cancel));
                        messageDialogV.show();
                    }
                    return true;
                }
                // The second test alone matches every URL starting with "alipay", "alipays:"
                // included.
                if (url.startsWith("alipays:") || url.startsWith("alipay")) {
                    try {
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                        WebBaseActivity.this.startActivity(intent);
                    } catch (Exception e) {
                        MessageConfirmBtnDialogV messageDialogV = new MessageConfirmBtnDialogV(WebBaseActivity.this);
                        messageDialogV.setTextViewMessage(getString(R.string.no_install_alipay));
                        messageDialogV.setLeftBtnText(getString(R.string.cancel));
                        // The right button opens the Alipay download page in a browser; the left
                        // listener is empty.
                        messageDialogV.setRightBtnText(getString(R.string.now_install));
                        messageDialogV.setClickListener(new IConfirmCancelClickListener() {
                            @Override
                            public void btnLeftClick() {

                            }

                            @Override
                            public void btnRightClick() {
                                Uri uri = Uri.parse("https://d.alipay.com");
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                startActivity(intent);
                            }
                        });
                        messageDialogV.show();
                    }
                    return true;
                }
                // The raw URL is tested for the text "pname=", then the parsed query parameter is
                // read. Slashes are removed to form the file name, so pname "docs/a.pdf" becomes
                // "docsa.pdf"; the string concatenation turns a missing itemName into the text
                // "null".
                if (url.contains("pname=")) {
                    String pname = url_response.getQueryParameter("pname");
                    String itemName = url_response.getQueryParameter("itemName");
                    String pdfFileName = pname.replace("/", "");
                    Bundle bundle = new Bundle();
                    bundle.putString("pdfUrl", url);
                    bundle.putString("pdfName", pdfFileName);
                    bundle.putString("itemName", itemName + "");
                    ActivityNavigator.startActivityWithExtras(WebBaseActivity.this,
                            PDFActivity.class, bundle);
                    return true;
                }

                // The tests apply to the whole URL string, so "a.pdf" matches but "a.pdf?v=1" does
                // not and is loaded by the WebView; a match is opened by whatever app handles
                // ACTION_VIEW for that URL.
                if (url.endsWith(".pdf") || url.endsWith(".doc") || url.endsWith(".docx") ||
                        url.endsWith(".xls") || url.endsWith(".txt") || url.endsWith(".xlsx") ||
                        url.endsWith(".ppt") || url.endsWith(".pptx")) {
                    Intent mIntent = new Intent();
                    mIntent.setAction(Intent.ACTION_VIEW);
                    mIntent.setData(Uri.parse(url));
                    startActivity(mIntent);
                    return true;
                }
                return false;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }
    };

    /**
     * 重写WebChromeClient
     */
    public WebChromeClient webChromeClient = new WebChromeClient() {
        // Chooses the title in order: the page's own title unless empty or about:blank, then the
        // title field, then the app name. A page reporting "about:blank" with title set to "Help"
        // shows "Help"; with title empty it shows the app name.
        @Override
        public void onReceivedTitle(WebView view, String t) {
            super.onReceivedTitle(view, t);
            if (!TextUtils.isEmpty(t) && !TextUtils.equals("about:blank", t) && webView != null) {
                binding.webTitleBar.setTitle(t);
            } else if (!TextUtils.isEmpty(title)) {
                binding.webTitleBar.setTitle(title);
            } else {
                binding.webTitleBar.setTitle(AppUtils.getAppName(appContext));
            }
        }

        // These overrides keep the default behaviour.
        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }

        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
            super.onReceivedIcon(view, icon);
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            return super.onJsConfirm(view, url, message, result);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            Observable.just(message).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
                @Override
                public void accept(String s) throws Throwable {
                    new WebAlertDialog(WebBaseActivity.this, s).show();
                }
            });
            result.confirm();
            return true;
        }

        // The bar is hidden once progress reaches 100 and the finish hook runs then, in addition
        // to the call from onPageFinished. Values below 100 only move the bar; an exception while
        // updating it hides the bar.
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (binding.progressbar != null) {
                try {
                    if (newProgress >= 100) {
                        binding.progressbar.setVisibility(View.GONE);
                        onPageLoadFinished();
                    } else {
                        binding.progressbar.setProgress(newProgress);
                    }
                } catch (Exception e) {
                    binding.progressbar.setVisibility(View.GONE);
                }
            }
        }

        // Asks for coarse location first; on grant the origin is allowed with retain set to true,
        // which asks WebView to keep the grant beyond the current page. On refusal the callback is
        // not invoked here, and the superclass call runs right after the request is issued, not
        // after the answer.
        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback
                callback) {
            if (permissionHelper == null) {
                permissionHelper = new PermissionRequester(WebBaseActivity.this);
            }
            PermissionType[] permissionTypes = new PermissionType[]{
                    PermissionType.ACCESS_COARSE_LOCATION};
            permissionHelper.requestPermissionsWithCallback(permissionTypes, new PermissionCallback() {
                @Override
                public void onSuccess() {
                    callback.invoke(origin, true, true);
                }

                @Override
                public void onDenied() {

                }
            });
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }

        @SuppressLint("CheckResult")
        private void openFileChooser(ValueCallback<Uri[]> fPathCallback,
                                     FileChooserParams fileChooserParams) {
            if (permissionHelper == null) {
                permissionHelper = new PermissionRequester(WebBaseActivity.this);
            }
            PermissionType[] permissionTypes = new PermissionType[]{
                    PermissionType.WRITE_EXTERNAL_STORAGE};
            permissionHelper.requestPermissionsWithCallback(permissionTypes, new PermissionCallback() {
                @Override
                public void onSuccess() {
                    //先调用onReceiveValue(null)释放之前转存的值
                    if (null != filePathCallback) {
                        filePathCallback.onReceiveValue(null);
                    }
                    // Stored only here, so onActivityResult answers the callback of the most
                    // recent chooser.
                    filePathCallback = fPathCallback;
                    String acceptType;
                    Intent contentSIntent = new Intent(Intent.ACTION_GET_CONTENT);
                    contentSIntent.addCategory(Intent.CATEGORY_OPENABLE);
                    if (fileChooserParams != null && fileChooserParams.getAcceptTypes() != null && fileChooserParams.getAcceptTypes().length > 0) {
                        acceptType = TextFormatUtil.join(fileChooserParams.getAcceptTypes(),',');
                    } else {
                        acceptType = "image/*";
                    }
                    Log.e("TAG", "此处写调用相册逻辑:" + acceptType);
                    Log.e("TAG", "此处写调用相册逻辑1:com.RX.InsuranceForAndroid");
                    contentSIntent.setType(acceptType);

                    // The content intent goes into the chooser before its type is final; each
                    // branch sets the type, and the video and generic branches put the intent in
                    // again.
                    Intent chooser = new Intent(Intent.ACTION_CHOOSER);
                    chooser.putExtra(Intent.EXTRA_INTENT, contentSIntent);
                    if (TextUtils.equals(acceptType, "image/*")) {
                        contentSIntent.setType(acceptType);
                        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        File imageFile = null;
                        // The name carries a timestamp so each capture gets its own file.
                        String filename = MessageFormat.format("IMG_{0}.png", DateTimeUtils.getFileTimestamp());
                        try {
                            imageFile = FileUtils.createImageFile(filename, appContext);
                        } catch (Exception ex) {
                            Log.e("WebViewSetting", "Unable to create Image File", ex);
                        }
                        // Kept in cameraImageUri so onActivityResult can return it when the camera
                        // wrote the photo there and the chooser came back without a data string.
                        cameraImageUri = FileProvider.getUriForFile(WebBaseActivity.this, "com.RX.InsuranceForAndroid.FileProvider", imageFile);
                        if (cameraImageUri != null) {
                            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
                        }
                        // Lets the camera app write into the content Uri issued by the
                        // FileProvider.
                        takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        Intent[] intentArray = new Intent[]{takePictureIntent};
                        chooser.putExtra(Intent.EXTRA_TITLE, "选择图片");
                        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);
                        startActivityForResult(chooser, 1005);
                    } else if (TextUtils.equals(acceptType, "video/*")) {
                        contentSIntent.setType(acceptType);
                        chooser.putExtra(Intent.EXTRA_INTENT, contentSIntent);

                        cameraImageUri = null;
                        Intent takeVideoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);

                        // Video capture is offered only when some app handles
                        // ACTION_VIDEO_CAPTURE; otherwise the chooser lists only file sources.
                        if (takeVideoIntent.resolveActivity(getPackageManager()) != null) {
                            // Quality 1 asks for high quality, and recording stops after 180
                            // seconds.
                            takeVideoIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                            takeVideoIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 180);

                            File videoFile = null;

                            try {
                                videoFile = FileUtils.createImageFile(System.currentTimeMillis() + ".mp4", appContext);
                            } catch (Exception ex) {
                                Log.e("WebViewSetting", "Unable to create Image File", ex);
                            }

                            if (videoFile != null) {
                                Uri mCapturedImageURI = Uri.fromFile(videoFile);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    mCapturedImageURI = FileProvider.getUriForFile(WebBaseActivity.this, getPackageName() + ".FileProvider", videoFile);
                                }
                                takeVideoIntent.putExtra(MediaStore.EXTRA_OUTPUT, mCapturedImageURI);
                                // Assigned so a capture result without a data string can still
                                // return this Uri.
                                cameraImageUri = mCapturedImageURI;
                            } else {
                                takeVideoIntent = null;
                            }
                        }

                        // An empty array keeps EXTRA_INITIAL_INTENTS valid when there is no
                        // capture intent.
                        Intent[] intentArray = takeVideoIntent != null ? new Intent[]{takeVideoIntent} : new Intent[0];

                        chooser.putExtra(Intent.EXTRA_TITLE, "选择视频");
                        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);

                        startActivityForResult(chooser, 1006);
                    } else {
                        // The wildcard type lets every openable file show, while EXTRA_MIME_TYPES
                        // narrows the list to the page's accept types where the picker honours it.
                        contentSIntent.setType("*/*");
                        if (fileChooserParams != null && fileChooserParams.getAcceptTypes() != null && fileChooserParams.getAcceptTypes().length > 0) {
                            contentSIntent.putExtra(Intent.EXTRA_MIME_TYPES, fileChooserParams.getAcceptTypes());
                        }
                        chooser.putExtra(Intent.EXTRA_INTENT, contentSIntent);
                        chooser.putExtra(Intent.EXTRA_TITLE, "选择文件");
                        startActivityForResult(chooser, 1007);
                    }
                }

                @Override
                public void onDenied() {
                    // Answers the new callback with null so the page's file input is released; the
                    // stored filePathCallback is not touched on this path.
                    if (null != fPathCallback) {
                        fPathCallback.onReceiveValue(null);
                    }
                }
            });
        }

        // Returning true tells WebView the callback will be answered, which happens through
        // openFileChooser and then onActivityResult.
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> fPathCallback, FileChooserParams fileChooserParams) {
            openFileChooser(fPathCallback, fileChooserParams);
            return true;
        }

        // Switches to landscape and fullscreen before checking for an existing view, so a rejected
        // second view still leaves the screen in that mode. An accepted view is added to
        // flVideoFullView and its callback kept for onHideCustomView.
        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            //增加横屏代码
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            // 加载自定义的View到我们的布局中
            DensityUtil.enterFullScreen(WebBaseActivity.this);
            if (fullScreenView != null) {
                // 不允许同时显示2个自定义view
                callback.onCustomViewHidden();
                return;
            }
            binding.flVideoFullView.addView(view);
            fullScreenView = view;
            customViewCallback = callback;
            binding.flVideoFullView.setVisibility(View.VISIBLE);
        }

        // Does nothing when no custom view is shown. Otherwise restores the window and portrait
        // orientation, removes the view, clears the field and finally notifies WebView through the
        // stored callback.
        @Override
        public void onHideCustomView() {
            if (fullScreenView == null) {
                return;
            }
            DensityUtil.exitFullScreen(WebBaseActivity.this);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            fullScreenView.setVisibility(View.GONE);
            binding.flVideoFullView.removeView(fullScreenView);
            fullScreenView = null;
            binding.flVideoFullView.setVisibility(View.GONE);
            customViewCallback.onCustomViewHidden();
        }
    };

    /**
     * Expects JSON with a hex string in "data" and a channel in "type". The hex is turned into
     * bytes and decrypted with RsaUtils using a key picked by the SignatureConfig suffix, giving
     * the payment parameters as text. "wechat" sends a PayReq through the WeChat API, "alipay"
     * runs the Alipay SDK, and any other type is only logged. Any exception while parsing,
     * decrypting or building the request reports "0" to the page and shows a toast.
     */
    @Override
    public void callPay(String data) {
        //处理支付
        try {
            JSONObject jsonObject = new JSONObject(data);
            String keySuffix = SignatureConfig.getKeySuffix(appContext);
            String str = jsonObject.optString("data");
            String payType = jsonObject.optString("type");
            byte[] encodedData = HexUtils.hexToBytes(str);
            byte[] decodedData = RsaUtils.decryptByPublicKey(encodedData, keySuffix);
            String payInfo = new String(decodedData);
            switch (payType) {
                case "wechat":
                    if (AppInstallUtils.isWeChatInstalled(appContext)) {
                        JSONObject weChatJSONObject = new JSONObject(payInfo);
                        // Each field is read with getString, so a missing key throws and ends in
                        // the catch block's failure report; the key "packages" fills packageValue.
                        String timestamp = weChatJSONObject.getString("timestamp");
                        String appId = weChatJSONObject.getString("appid");
                        String partnerId = weChatJSONObject.getString("partnerid");
                        String prepayId = weChatJSONObject.getString("prepayid");
                        String noncestr = weChatJSONObject.getString("noncestr");
                        String packages = weChatJSONObject.getString("packages");
                        String sign = weChatJSONObject.getString("sign");
                        // The API object is looked up by the app id taken from the decrypted data.
                        IWXAPI iwxapi = WxApiManager.getInstance().getWxApiForAppId(appId);
                        PayReq req = new PayReq();
                        req.appId = appId;
                        req.partnerId = partnerId;
                        req.prepayId = prepayId;
                        req.packageValue = packages;
                        req.nonceStr = noncestr;
                        req.timeStamp = timestamp;
                        req.sign = sign;
                        // A false return means the request was not handed to WeChat and is
                        // reported to the page as "0" at once; results posted later as
                        // PayResultEvent reach the page through the subscriber below.
                        boolean weChatRequestState = iwxapi.sendReq(req);
                        if (!weChatRequestState) {
                            LogUtils.logInfo("callPay", "微信支付发送失败");
                            WebViewJsUtils.payCallback2(webView, "0");
                        }
                    } else {
                        // Without WeChat installed only a toast is shown; the page gets no pay
                        // callback on this path.
                        ToastUtil.showShortToastText(appContext, "未安装微信");
                    }
                    break;
                case "alipay":
                    // PayTask.pay blocks until the Alipay flow ends, so it runs on an io thread
                    // and the result is handled on the main thread, where the WebView may be
                    // touched.
                    Observable.just("").map(new Function<String, String>() {
                                @Override
                                public String apply(String s) throws Throwable {
                                    PayTask alipay = new PayTask(WebBaseActivity.this);
                                    String result = alipay.pay(payInfo, true);
                                    return result;
                                }
                            }).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<String>() {
                                @Override
                                public void accept(String result) throws Throwable {
                                    PayResultParser payResultParser = new PayResultParser(result);
                                    String resultStatus = payResultParser.getResultStatus();
                                    // Only result status "9000" is reported as success ("1");
                                    // every other status, a cancel included, becomes "0", and
                                    // errors from the SDK call go to onPayError, which also
                                    // reports "0".
                                    if (TextUtils.equals(resultStatus, "9000")) {
                                        WebViewJsUtils.payCallback2(webView, "1");
                                    } else {
                                        WebViewJsUtils.payCallback2(webView, "0");
                                    }
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Throwable {
                                    onPayError(throwable);
                                }
                            });
                    break;
                default:
                    LogUtils.logDebug("callPay", "苹果支付不需要实现");
                    break;
            }
        } catch (Exception e) {
            WebViewJsUtils.payCallback2(webView, "0");
            ToastUtil.showShortToastText(appContext, "支付数据解析错误");
        }
    }

    /**
     * Reports failure to the page; the throwable is not examined.
     */
    private void onPayError(Throwable throwable) throws Throwable {
        WebViewJsUtils.payCallback2(webView, "0");
    }

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the activity reaches STARTED. Used only by chooseFile: on RESULT_OK the picked Uri is
     * uploaded with the current callbackId and the uploader's result is sent to the page as JSON.
     * A cancelled pick leaves callbackId set.
     */
    private final ActivityResultLauncher<Intent> filePickerLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == RESULT_OK) {
                        Uri fileUri = result.getData().getData();
                        WebViewJsUtils.uploadDTFileStart(webView);
                        new OssUploader().upload(getApplicationContext(), fileUri, callbackId, new FileSaveCallback() {
                            @Override
                            public void onFilesSaved(List<DTSaveFileResult.DatasBean> fileUrls, String statusCode, String uploadMsg) {
                                DTUploadFileOSSResult eventData = new DTUploadFileOSSResult();
                                eventData.fileUrls = fileUrls;
                                eventData.statusCode = statusCode;
                                eventData.uploadMsg = uploadMsg;

                                WebViewJsUtils.uploadDTFileResult(webView, JsonUtil.getInstance().toJson(eventData));
                            }
                        });
                        // Cleared after upload() was handed the id, so the next pick needs a new
                        // id from the page.
                        callbackId = null;
                    }
                }
            }
    );

    /**
     * Builds an X.509 certificate from the bundled asset and hashes its full DER encoding with
     * SHA-256, does the same for the certificate the WebView reported, and returns true only when
     * the two digests are equal. If the asset cannot be opened or parsed, or SHA-256 is
     * unavailable, the server digest is compared with the fixed 32-byte digest below instead; a
     * failure on that path returns false.
     */
    private static boolean isCertificateValid(SslCertificate sslCertificate) {
        try {
            // 读取第一个证书文件并生成证书对象
            CertificateFactory certificateFactory1 = CertificateFactory.getInstance("X.509");
            Certificate certificate1;
            // try-with-resources closes the asset stream even when parsing fails.
            try (InputStream certStream = ApplicationConfig.getInstance().getApplicationContext().getAssets().open("sguClass.cer")) {
                certificate1 = certificateFactory1.generateCertificate(certStream);
            }

            // 获取第一个证书的固定哈希值
            MessageDigest digest1 = MessageDigest.getInstance("SHA-256");
            // This digest covers the whole encoded certificate, not only its public key, and so
            // does the server digest below; any change to the server certificate, including a
            // renewal with the same key, fails the comparison.
            byte[] publicKeyHash1 = digest1.digest(certificate1.getEncoded());

            // The DER bytes are read back from the Bundle that saveState builds, under the
            // "x509-certificate" key.
            final Bundle bundle = SslCertificate.saveState(sslCertificate);
            final byte[] bytes = bundle.getByteArray("x509-certificate");
            MessageDigest digest2 = MessageDigest.getInstance("SHA-256");
            CertificateFactory certificateFactory2 = CertificateFactory.getInstance("X.509");
            Certificate cert2 = certificateFactory2.generateCertificate(new ByteArrayInputStream(bytes));
            byte[] data = cert2.getEncoded();
            byte[] bytesToHash = digest2.digest(data);

            // 比较哈希值是否相等
            return Arrays.equals(publicKeyHash1, bytesToHash);
        } catch (CertificateException | IOException | NoSuchAlgorithmException e) {
            e.printStackTrace();
            try {
                // Used only on this fallback path in place of the asset's digest, so both must
                // describe the same certificate for the two paths to agree.
                byte[] sguPublicHash = {35, 76, 110, -121, -68, -104, -12, 84, 39, 119, -55, 101, 95, -8, -90, 9, 36, -108, 5, -57, 76, -98, -19, -73, 91, -37, 18, 64, 32, -41, 0, 109};
                final Bundle bundle = SslCertificate.saveState(sslCertificate);
                final byte[] bytes = bundle.getByteArray("x509-certificate");
                CertificateFactory certificateFactory2 = CertificateFactory.getInstance("X.509");
                Certificate cert2 = certificateFactory2.generateCertificate(new ByteArrayInputStream(bytes));
                byte[] data = cert2.getEncoded();
                MessageDigest digest = MessageDigest.getInstance("SHA-256");
                byte[] bytesToHash = digest.digest(data);
                return Arrays.equals(sguPublicHash, bytesToHash);
            } catch (CertificateException | NoSuchAlgorithmException e2) {
                e2.printStackTrace();
                return false;
            }
        }
    }

    /**
     * 上传图片并将结果回传给前端
     */
    private void uploadImages(List<String> pathList) {
        // Tells the page an upload has started, then uploads the paths as they are, without
        // compression, passing callbackId. Each progress report becomes a JSON result with the
        // counts as strings, so 2 of 3 done gives success "2" and total "3".
        WebViewJsUtils.uploadDTPhotosStart(webView);
        new ImageUploader().uploadImages(getApplicationContext(), pathList, callbackId, new ProgressCallback() {
            @Override
            public void onProgress(int successCount, int totalCount, List<DTSaveFileResult.DatasBean> imgUrls, String uploadMsg) {
                DTUploadImageOSSResult eventData = new DTUploadImageOSSResult();
                eventData.imgUrls = imgUrls;
                eventData.success = String.valueOf(successCount);
                eventData.total = String.valueOf(totalCount);
                eventData.uploadMsg = uploadMsg;
                WebViewJsUtils.uploadDTPhotosResult(webView, JsonUtil.getInstance().toJson(eventData));
            }
        });
        // Cleared right after the uploader received the id; the progress callbacks do not read the
        // field.
        callbackId = null;
    }

    /**
     * Offers album or camera. The album asks for storage permission and opens a single-image
     * picker (request 1002); the camera asks for the camera permission and opens
     * CameraIdCardActivity with the given title (request 1003). Both set openCameraType "4", so
     * the chosen image is compressed and sent back as one camera image.
     */
    @Override
    public void showCameraSelect(String cameraTitle) {
        if (permissionHelper == null) {
            permissionHelper = new PermissionRequester(this);
        }
        new CameraSelectDialog(this, cameraTitle).setCameraSelectClickListener(new CameraSelectDialog.CameraSelectClickListener() {
            @Override
            public void photoAlbumClick() {
                PermissionType[] permissionTypes = new PermissionType[]{PermissionType.WRITE_EXTERNAL_STORAGE};
                permissionHelper.requestPermissionsWithCallback(permissionTypes, new PermissionCallback() {
                    @Override
                    public void onSuccess() {
                        openCameraType = "4";
                        // Picker with in-picker capture saved through the FileProvider into
                        // Pictures; GifSizeFilter gets 320, 320 and 5 * 1024 * 1024 = 5,242,880
                        // bytes. The selection and check listeners only log.
                        Matisse.from(WebBaseActivity.this)
                                .choose(MimeType.ofImage(), false)
                                .countable(true)
                                .capture(true)
                                .captureStrategy(new CaptureStrategy(true, "com.RX.InsuranceForAndroid.FileProvider", "Pictures"))
                                .maxSelectable(1)
                                .addFilter(new GifSizeFilter(320, 320, 5 * 1024 * 1024))
                                .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                                .thumbnailScale(0.85f)
                                .imageEngine(new GlideEngine())
                                .setOnSelectedListener((uriList, pathList) -> {
                                    Log.e("onSelected", "onSelected: pathList=" + pathList);
                                })
                                .showSingleMediaType(true)
                                .autoHideToolbarOnSingleTap(true)
                                .spanCount(10)
                                .originalEnable(true)
                                .setOnCheckedListener(isChecked -> {
                                    Log.e("isChecked", "onCheck: isChecked=" + isChecked);
                                })
                                .forResult(1002);
                    }

                    @Override
                    public void onDenied() {

                    }
                });

            }

            @Override
            public void takePhotoClick() {
                PermissionType[] permissionTypes = new PermissionType[]{PermissionType.CAMERA};
                permissionHelper.requestPermissionsWithCallback(permissionTypes, new PermissionCallback() {
                    @Override
                    public void onSuccess() {
                        openCameraType = "4";
                        Intent cameraIntent = new Intent(WebBaseActivity.this, CameraIdCardActivity.class);
                        cameraIntent.putExtra("cameraTitle", cameraTitle);
                        startActivityForResult(cameraIntent, 1003);
                    }

                    @Override
                    public void onDenied() {

                    }
                });
            }
        }).show();
    }

    @Override
    public void shareToChannels(String shareIconUrl, String shareTitle, String shareDesc, String
            shareUrl, String posterId, String isPlanShare, String channel) {
        ShareMediaBean shareMediaBean = new ShareMediaBean();
        shareMediaBean.shareIconUrl = shareIconUrl;
        shareMediaBean.shareTitle = shareTitle;
        shareMediaBean.shareDesc = shareDesc;
        shareMediaBean.shareUrl = shareUrl;
        shareMediaBean.posterId = posterId;
        shareMediaBean.isPlanShare = isPlanShare;
        shareMediaBean.shareType = "4";
        showShareChannels(shareMediaBean, "Wechat|WechatTimeline|QQFriend|DingDing|QZone|Mail|SMS", "Copy|MyTeam|Poster", channel);
    }

    @Override
    public void shareToWechat(String shareIconUrl, String shareTitle, String shareDesc, String
            shareUrl, String sharePosterUrl, String shareChannels, String moreChannels, String
                                      channel) {
        ShareMediaBean shareMediaBean = new ShareMediaBean();
        shareMediaBean.shareIconUrl = shareIconUrl;
        shareMediaBean.shareTitle = shareTitle;
        shareMediaBean.shareDesc = shareDesc;
        shareMediaBean.shareUrl = shareUrl;
        shareMediaBean.sharePosterUrl = sharePosterUrl;
        shareMediaBean.shareType = "1";
        showShareChannels(shareMediaBean, shareChannels, moreChannels, channel);
    }

    @Override
    public void setBackMode(String backMode) {
        this.backMode = backMode;
    }

    @Override
    public void shareImage(String shareChannels, String moreChannels, String imageBase64, String channel) {
        ShareMediaBean shareMediaBean = new ShareMediaBean();
        shareMediaBean.shareImageBitmap = ImageUtils.decodeBase64Image(imageBase64);
        shareMediaBean.shareType = "2";
        showShareChannels(shareMediaBean, shareChannels, moreChannels, channel);
    }

    @Override
    public void shareLink(String shareIconUrl, String shareTitle, String shareDesc, String shareUrl,
                          String sharePosterUrl, String channel) {
        ShareMediaBean shareMediaBean = new ShareMediaBean();
        shareMediaBean.shareIconUrl = shareIconUrl;
        shareMediaBean.shareTitle = shareTitle;
        shareMediaBean.shareDesc = shareDesc;
        shareMediaBean.shareUrl = shareUrl;
        shareMediaBean.sharePosterUrl = sharePosterUrl;
        shareMediaBean.shareType = "1";
        shareTo(shareMediaBean, channel);
    }

    @Override
    public void chooseFile(String fileType, String callbackId) {
        this.callbackId = callbackId;
        if (TextUtils.isEmpty(fileType)) {
            fileType = "application/*";
        }
        // 创建一个Intent
        Intent contentSIntent = new Intent(Intent.ACTION_GET_CONTENT);
        contentSIntent.addCategory(Intent.CATEGORY_OPENABLE);
        contentSIntent.setType(fileType);

        // 创建一个Intent.ACTION_CHOOSER
        Intent chooser = new Intent(Intent.ACTION_CHOOSER);
        chooser.putExtra(Intent.EXTRA_INTENT, contentSIntent);
        chooser.putExtra(Intent.EXTRA_TITLE, "选择文件");
        filePickerLauncher.launch(chooser);

    }

    @Override
    public void shareImageToChannel(String channel, String imageBase64) {
        ShareMediaBean shareMediaBean = new ShareMediaBean();
        shareMediaBean.shareImageBitmap = ImageUtils.decodeBase64Image(imageBase64);
        shareMediaBean.shareType = "2";
        shareTo(shareMediaBean, channel);
    }

    @Override
    public void pickImages(int count) {
        if (permissionHelper == null) {
            permissionHelper = new PermissionRequester(this);
        }
        PermissionType[] permissionTypes = new PermissionType[]{PermissionType.WRITE_EXTERNAL_STORAGE};
        permissionHelper.requestPermissionsWithCallback(permissionTypes, new PermissionCallback() {
            @Override
            public void onSuccess() {
                openCameraType = "3";
                Matisse.from(WebBaseActivity.this)
                        .choose(MimeType.ofImage(), false)
                        .countable(true)
                        .capture(true)
                        .captureStrategy(new CaptureStrategy(true, "com.RX.InsuranceForAndroid.FileProvider", "Pictures"))
                        .maxSelectable(count)
                        .addFilter(new GifSizeFilter(320, 320, 5 * 1024 * 1024))
                        .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                        .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                        .thumbnailScale(0.85f)
                        .imageEngine(new GlideEngine())
                        .setOnSelectedListener((uriList, pathList) -> {
                            Log.e("onSelected", "onSelected: pathList=" + pathList);
                        })
                        .showSingleMediaType(true)
                        .autoHideToolbarOnSingleTap(true)
                        .spanCount(10)
                        .originalEnable(true)
                        .setOnCheckedListener(isChecked -> {
                            Log.e("isChecked", "onCheck: isChecked=" + isChecked);
                        })
                        .forResult(1001);
            }

            @Override
            public void onDenied() {

            }
        });
    }

    /**
     * Compresses the picked images with Luban and sends each result to the page according to
     * openCameraType. ignoreBy leaves files of 300 KB or less uncompressed, and the filter
     * excludes empty paths and GIFs from compression. For type "3" results are gathered and sent
     * as one list once every image has either succeeded or failed.
     */
    public void compressAndUploadImages(List<String> uriList) {
        switch (openCameraType) {
            case "3":
                // Only a type "3" batch counts down; other types send each image as soon as it is
                // ready.
                pendingImageCount = uriList.size();
                break;
        }
        // Shared by every callback of this run; each successful base64 read adds one string.
        List<String> compressList = new ArrayList<>();
        Luban.with(WebBaseActivity.this)
                .load(uriList)                                   //传入要压缩的图片
                .ignoreBy(300)
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        if (TextUtils.isEmpty(path)) {
                            return false;
                        }
                        return !(path.toLowerCase().endsWith(".gif"));//是否启动压缩
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        // Types "1" and "2" send each image with uploadType and "4" sends a single
                        // camera image; a failed base64 read only shows a toast.
                        switch (openCameraType) {
                            case "1":
                            case "2":
                                try {
                                    WebViewJsUtils.uploadCameraImageMulti(webView, uploadType, FileUtils2.readFileAsBase64(file.getPath()));
                                } catch (Exception e) {
                                    ToastUtil.showShortToastText(appContext, "图片转化异常，请重试");
                                }
                                break;
                            // The count falls even when the base64 read fails, so the batch is
                            // still sent: with three images and one unreadable, the count goes 3,
                            // 2, 1, 0 and a list of two strings is sent, then the compress cache
                            // is cleared.
                            case "3":
                                try {
                                    compressList.add(FileUtils2.readFileAsBase64(file.getPath()));
                                } catch (Exception e) {
                                    ToastUtil.showShortToastText(appContext, "图片转化异常，请重试");
                                }
                                if (TextUtils.equals("3", openCameraType)) {
                                    pendingImageCount--;
                                    if (pendingImageCount == 0) {
                                        String photoUrlsStr = JsonUtil.getInstance().toJsonList(compressList);
                                        WebViewJsUtils.photoAlbumSelect(webView, photoUrlsStr);
                                        CacheUtil.clearCompressCache(appContext);
                                    }
                                }
                                break;
                            case "4":
                                try {
                                    WebViewJsUtils.uploadCameraImage(webView, FileUtils2.readFileAsBase64(file.getPath()));
                                } catch (Exception e) {
                                    ToastUtil.showShortToastText(appContext, "图片转化异常，请重试");
                                }
                                break;
                        }


                    }

                    @Override
                    public void onError(Throwable e) {
                        // A compression failure in a type "3" batch also counts down, so the
                        // remaining images are still delivered; every failure shows a toast
                        // whatever the type.
                        switch (openCameraType) {
                            case "3":
                                if (TextUtils.equals("3", openCameraType)) {
                                    pendingImageCount--;
                                }
                                if (pendingImageCount == 0) {
                                    String photoUrlsStr = JsonUtil.getInstance().toJsonList(compressList);
                                    WebViewJsUtils.photoAlbumSelect(webView, photoUrlsStr);
                                    CacheUtil.clearCompressCache(appContext);
                                }
                                break;
                        }
                        ToastUtil.showShortToastText(appContext, "图片压缩出现异常，请重试");
                    }

                }).launch();    //启动压缩
    }

    /**
     * Any result other than RESULT_OK answers a pending file chooser with null and returns, so
     * nothing reaches the page for a cancelled request handled here. Request codes: 1001 batch
     * picker, 1002 single album image, 1003 camera or media picker, 1010 upload picker from
     * selectImage, 1005 to 1007 file input choosers, 1011 QR scan.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            if (null != filePathCallback) {
                filePathCallback.onReceiveValue(null);
                filePathCallback = null;
            }
            return;
        }
        switch (requestCode) {
            case 1001:
                List<String> uriList = Matisse.obtainPathResult(data);
                compressAndUploadImages(uriList);
                break;
            case 1002:
                List<String> uriBList = Matisse.obtainPathResult(data);
                compressAndUploadImages(uriBList);
                break;
            case 1003:
                List<String> uriCList = Matisse.obtainPathResult(data);
                compressAndUploadImages(uriCList);
                break;
            case 1010:
                uploadImages(Matisse.obtainPathResult(data));
                break;
            // A chooser result without a data string means the capture app wrote into
            // cameraImageUri, so that Uri is returned; otherwise the picked Uri is returned.
            // Either way the callback is cleared so the next chooser starts fresh.
            case 1005:
            case 1006:
            case 1007:
                if (data == null || data.getDataString() == null) {
                    Uri[] results = new Uri[]{cameraImageUri};
                    filePathCallback.onReceiveValue(results);
                    filePathCallback = null;
                } else {
                    String dataString = data.getDataString();
                    Uri[] results = new Uri[]{Uri.parse(dataString)};
                    filePathCallback.onReceiveValue(results);
                    filePathCallback = null;
                }
                break;
            case 1011:
                //扫描二维码
                if (data == null) {
                    if (null != filePathCallback) {
                        filePathCallback.onReceiveValue(null);
                        filePathCallback = null;
                        return;
                    }
                }
                // CaptureActivity returns the scanned text under the "SCAN_RESULT" extra.
                String barCode = data.getStringExtra("SCAN_RESULT");
                if (TextUtils.isEmpty(barCode)) {
                    ToastUtil.showShortToastText(appContext, "二维码识别错误，请重试");
                    if (null != filePathCallback) {
                        filePathCallback.onReceiveValue(null);
                        filePathCallback = null;
                    }
                    return;
                }
                WebViewJsUtils.qrCodeResult(webView, barCode);
                break;
        }
    }

    /**
     * 释放webView
     */
    @Override
    public void onDestroy() {
        // Unregisters from EventBus, then tears the WebView down in order: stop loading, disable
        // JavaScript, remove child views, detach it from its parent and destroy it. It is detached
        // first because destroy is meant for a WebView already removed from the view system, and
        // the null field lets later callbacks see that the page is gone.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (webView != null) {
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.removeAllViews();
            try {
                ViewParent parent = webView.getParent();
                if (parent != null) {
                    ViewGroup viewGroup = (ViewGroup) parent;
                    viewGroup.removeView(webView);
                }
                webView.destroy();
            } catch (Exception e) {
                e.printStackTrace();
            }
            webView = null;
        }
    }

    /**
     * Every open page registered on EventBus finishes when this event is posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CloseAllWebEvent closeAllWebEvent) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WXEntryCode wxEntryCode) {
        // Forwards the login code to page script.
        WebViewJsUtils.wxLoginActionResult(webView, wxEntryCode.wxEntryCode);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PayResultEvent event) {
        // Forwards the pay status unchanged to the same page callback that callPay uses.
        WebViewJsUtils.payCallback2(webView, event.payStatus);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AudioRecordResult event) {
        // Forwards the state, path and duration of a recording to the page.
        WebViewJsUtils.recorderResult(webView, event.statue, event.audioPath, event.audioDuration);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WebNoticeEvent event) {
        WebViewJsUtils.webReceiveNotice(webView, event.noticeStr);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginSuccessEvent event) {
        // Sends the current session token to the page after a login.
        WebViewJsUtils.loginSuccess(webView, UserSession.getInstance().getToken());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RecordStateEvent event) {
        // State 1 forwards the order id and state 2 asks the page to save the video; any other
        // state is ignored.
        if (event.videoState == 1) {
            WebViewJsUtils.uploadVideoDown(webView, event.orderId);
        } else if (event.videoState == 2) {
            WebViewJsUtils.saveVideo(webView);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShareClickEvent event) {
        // Only channel 1 is forwarded; other channels are ignored.
        if (event.shareChannel == 1) {
            WebViewJsUtils.weChatClick(webView);
        }
    }

    /**
     * 更新WebView状态
     */
    @Override
    public void onResume() {
        // Tells the page it is visible again; skipped once onDestroy has cleared the WebView.
        super.onResume();
        if (webView != null) {
            WebViewJsUtils.onWebResume(webView);
        }
    }

    @Override
    public void onPause() {
        // Tells the page it is going to the background.
        super.onPause();
        if (webView != null) {
            WebViewJsUtils.onWebPause(webView);
        }
    }

    @Override
    public void onBackPressed() {
        // Hides the keyboard first. Mode "0" steps back through WebView history and leaves the
        // page at the first entry; mode "1" asks page script to act and never leaves by itself;
        // any other mode ignores the press.
        KeyboardUtils.hideKeyboard(webView);
        if (TextUtils.equals("0", backMode)) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                super.onBackPressed();
            }
        } else if (TextUtils.equals("1", backMode)) {
            WebViewJsUtils.leftButtonAction(webView);
        }
    }

    /**
     * Calls the superclass directly so backMode and history are skipped; the close button and the
     * certificate warning use it.
     */
    public void exitPage() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Registers for EventBus first, then inflates the layout and builds the WebView, which
        // needs binding. A start in landscape is switched to portrait, and openCameraType is
        // restored so a picker result delivered after recreation is still routed.
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        binding = ActivityWebContentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initWebView();
        if (getResources().getConfiguration().orientation ==
                Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        if (savedInstanceState != null) {
            openCameraType = savedInstanceState.getString("openCameraType");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only openCameraType is saved; callbackId, uploadType and filePathCallback are not kept
        // across recreation.
        outState.putString("openCameraType", openCameraType);
    }


    @Override
    public void scanQrCode() {
        if (permissionHelper == null) {
            permissionHelper = new PermissionRequester(this);
        }
        PermissionType[] permissionTypes = new PermissionType[]{PermissionType.CAMERA};
        permissionHelper.requestPermissionsWithCallback(permissionTypes, new PermissionCallback() {
            @Override
            public void onSuccess() {
                Intent intent = new Intent();
                intent.setClass(WebBaseActivity.this, CaptureActivity.class);
                startActivityForResult(intent, 1011);
            }

            @Override
            public void onDenied() {

            }
        });

    }

    /**
     * Stores callbackId and clears the compression cache before asking for camera and storage
     * permission. The count text is clamped to 1..9: "abc" fails to parse and becomes -1 then 1,
     * "0" becomes 1, "12" becomes 9, and "5" stays 5. The picked paths return under 1010 and go to
     * uploadImages uncompressed.
     */
    @Override
    @SuppressLint("CheckResult")
    public void selectImage(String selectCount, String callbackId) {
        this.callbackId = callbackId;
        CacheUtil.clearCompressCache(appContext);
        if (permissionHelper == null) {
            permissionHelper = new PermissionRequester(this);
        }
        PermissionType[] permissionTypes = new PermissionType[]{PermissionType.CAMERA, PermissionType.WRITE_EXTERNAL_STORAGE};
        permissionHelper.requestPermissionsWithCallback(permissionTypes, new PermissionCallback() {
            @Override
            public void onSuccess() {
                int currentSelectCount;
                try {
                    currentSelectCount = Integer.parseInt(selectCount);
                } catch (Exception e) {
                    e.printStackTrace();
                    currentSelectCount = -1;
                }
                if (currentSelectCount < 1) {
                    currentSelectCount = 1;
                }
                if (currentSelectCount > 9) {
                    currentSelectCount = 9;
                }
                Matisse.from(WebBaseActivity.this)
                        .choose(MimeType.ofImage(), false)
                        .countable(true)
                        .capture(true)
                        .captureStrategy(new CaptureStrategy(true, "com.RX.InsuranceForAndroid.FileProvider", null))
                        .maxSelectable(currentSelectCount)
                        .addFilter(new GifSizeFilter(320, 320, 5 * 1024 * 1024))
                        .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                        .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                        .thumbnailScale(0.85f)
                        .imageEngine(new GlideEngine())
                        .setOnSelectedListener((uriList, pathList) -> {
                            LogUtils.logInfo("onSelected", "onSelected: pathList=" + pathList);
                        })
                        .showSingleMediaType(true)
                        .autoHideToolbarOnSingleTap(false)
                        .spanCount(10)
                        .originalEnable(true)
                        .setOnCheckedListener(isChecked -> {
                            LogUtils.logInfo("isChecked", "onCheck: isChecked=" + isChecked);
                        })
                        .forResult(1010);
            }

            @Override
            public void onDenied() {

            }
        });
    }

    /**
     * "1" asks for the camera permission, any other value for storage. "1" and "4" open a picker
     * for any media type with up to 9 items under 1003, "4" with preview on; "2" opens a
     * single-image picker under 1002. "1" and "4" both use openCameraType "1", so each image is
     * sent on its own with uploadType, which still tells "1" and "4" apart; any other value asks
     * for permission and opens nothing.
     */
    @Override
    public void chooseMedia(String from) {
        uploadType = from;
        if (permissionHelper == null) {
            permissionHelper = new PermissionRequester(this);
        }
        PermissionType[] permissionTypes;
        if (TextUtils.equals("1", from)) {
            permissionTypes = new PermissionType[]{PermissionType.CAMERA};
        } else {
            permissionTypes = new PermissionType[]{PermissionType.WRITE_EXTERNAL_STORAGE};
        }
        permissionHelper.requestPermissionsWithCallback(permissionTypes, new PermissionCallback() {
            @Override
            public void onSuccess() {
                if (TextUtils.equals("1", from)) {
                    openCameraType = "1";
                    Matisse.from(WebBaseActivity.this)
                            .choose(MimeType.ofAll(), false)
                            .countable(true)
                            .capture(true)
                            .captureStrategy(new CaptureStrategy(true, "com.RX.InsuranceForAndroid.FileProvider", "Pictures"))
                            .maxSelectable(9)
                            .addFilter(new GifSizeFilter(320, 320, 5 * 1024 * 1024))
                            .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                            .thumbnailScale(0.85f)
                            .imageEngine(new GlideEngine())
                            .setOnSelectedListener((uriList, pathList) -> {
                                Log.e("onSelected", "onSelected: pathList=" + pathList);
                            })
                            .showSingleMediaType(true)
                            .autoHideToolbarOnSingleTap(true)
                            .spanCount(10)
                            .originalEnable(true)
                            .setOnCheckedListener(isChecked -> {
                                Log.e("isChecked", "onCheck: isChecked=" + isChecked);
                            })
                            .forResult(1003);
                } else if (TextUtils.equals("2", from)) {
                    openCameraType = "2";
                    Matisse.from(WebBaseActivity.this)
                            .choose(MimeType.ofImage(), false)
                            .countable(true)
                            .capture(true)
                            .captureStrategy(new CaptureStrategy(true, "com.RX.InsuranceForAndroid.FileProvider", "Pictures"))
                            .maxSelectable(1)
                            .addFilter(new GifSizeFilter(320, 320, 5 * 1024 * 1024))
                            .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                            .thumbnailScale(0.85f)
                            .imageEngine(new GlideEngine())
                            .setOnSelectedListener((uriList, pathList) -> {
                                Log.e("onSelected", "onSelected: pathList=" + pathList);
                            })
                            .showSingleMediaType(true)
                            .autoHideToolbarOnSingleTap(true)
                            .spanCount(10)
                            .originalEnable(true)
                            .setOnCheckedListener(isChecked -> {
                                Log.e("isChecked", "onCheck: isChecked=" + isChecked);
                            })
                            .forResult(1002);
                } else if (TextUtils.equals("4", from)) {
                    openCameraType = "1";
                    Matisse.from(WebBaseActivity.this)
                            .choose(MimeType.ofAll(), false)
                            .countable(true)
                            .capture(true)
                            .captureStrategy(new CaptureStrategy(true, "com.RX.InsuranceForAndroid.FileProvider", "Pictures"))
                            .maxSelectable(9)
                            .addFilter(new GifSizeFilter(320, 320, 5 * 1024 * 1024))
                            .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                            .thumbnailScale(0.85f)
                            .imageEngine(new GlideEngine())
                            .setOnSelectedListener((uriList, pathList) -> {
                                Log.e("onSelected", "onSelected: pathList=" + pathList);
                            })
                            .showSingleMediaType(true)
                            .autoHideToolbarOnSingleTap(true)
                            .spanCount(10)
                            .originalEnable(true)
                            .setOnCheckedListener(isChecked -> {
                                Log.e("isChecked", "onCheck: isChecked=" + isChecked);
                            })
                            .setPreviewEnabled()
                            .forResult(1003);
                }

            }

            @Override
            public void onDenied() {

            }
        });
    }

    @Override
    public void showMessage(@Nullable String message) {
        // After the base class shows the message, its text is mapped to a share result for the
        // page: the WeChat text gives "1", the Moments text gives "2", and any other message gives
        // "0".
        super.showMessage(message);
        switch (message) {
            case "微信":
                WebViewJsUtils.shareCallBack(webView, "1");
                break;
            case "朋友圈":
                WebViewJsUtils.shareCallBack(webView, "2");
                break;
            default:
                WebViewJsUtils.shareCallBack(webView, "0");
                break;
        }
    }
}
