/*
 * Base fragment that hosts a WebView created in code and routes page events, links, file picking,
 * fullscreen video and bridge calls to native behaviour. onCreateView inflates the binding,
 * onViewCreated builds the WebView into it, and onDestroyView tears it down and nulls the field,
 * so every callback that touches webView or binding depends on that lifecycle order. The
 * WebViewClient intercepts phone, payment, PDF and office-document links before the WebView loads
 * them, and the WebChromeClient drives the progress bar, location and file permissions and
 * fullscreen video. Bridge calls from page JavaScript arrive on the JsBridgeListener methods,
 * which build a ShareMediaBean and pass it to the share helpers. Subclasses supply the page-load
 * callbacks.
 */
package com.jaltetra.kby.web.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.valdenix.baselibrary.utils.permission.PermissionRequester;
import com.valdenix.baselibrary.views.dialog.IConfirmCancelClickListener;
import com.valdenix.baselibrary.views.dialog.MessageConfirmBtnDialogV;
import com.jaltetra.kby.R;
import com.jaltetra.kby.beans.share.ShareMediaBean;
import com.jaltetra.kby.databinding.FragmentWebContentBinding;
import com.jaltetra.kby.pdf.PDFActivity;
import com.jaltetra.kby.uibase.BaseFragment;
import com.jaltetra.kby.util.ImageUtils;
import com.jaltetra.kby.web.WebViewJsUtils;

import app.dimen.ActivityNavigator;
import app.dimen.DensityUtil;
import app.dimen.TextFormatUtil;

import bridge.JsBridgeListener;
import com.jaltetra.kby.web.WebJsInterface;
import bridge.WebSettingsHelper;

import app.colorlog.LogUtils;

import com.valdenix.baselibrary.utils.permission.PermissionType;

import com.valdenix.baselibrary.utils.permission.PermissionCallback;

import app.analytics.AnalyticsManager;

/**
 * Subclasses implement onPageLoadStarted and onPageLoadFinished and may override the bridge
 * methods that are empty here.
 */
public abstract class WebFragmentBase extends BaseFragment implements JsBridgeListener {
    /**
     * Stays null until onViewCreated and again after onDestroyView, which is why onResume and
     * onDestroyView check it before use.
     */
    public WebView webView;

    /**
     * The page's pending file-chooser callback, kept between the permission request and the result
     * so that any older one can be answered first.
     */
    private ValueCallback<Uri[]> filePathCallback;
    private FragmentWebContentBinding binding;
    /**
     * Fullscreen video view supplied by onShowCustomView; non-null means fullscreen is active.
     */
    private View customView;
    private WebChromeClient.CustomViewCallback customViewCallback;

    /**
     * Called from onViewCreated, so binding is already inflated. The bridge is registered and the
     * settings applied before the clients are attached, and no URL is loaded here, which leaves
     * loading to subclasses once setup is done.
     */
    private void initWebView() {
        webView = new WebView(activity);
        binding.flWebContent.addView(webView);
        // MATCH_PARENT in both directions makes the WebView fill flWebContent.
        RelativeLayout.LayoutParams layoutParams =
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);

        webView.setLayoutParams(layoutParams);
        initJsBridge();

        WebSettingsHelper.initWebView(webView);
        WebSettingsHelper.applySettings(context, webView.getSettings());
        WebSettingsHelper.enableWebDebugging(webView);
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(webChromeClient);

        setupWebViewExtras();
        AnalyticsManager.getInstance().showUpWebView(webView);
    }

    private void setupWebViewExtras() {
    }

    private void dialPhone(Uri uri) {
        String number;
        if (uri.toString().contains("//")) {
            number = uri.toString().split("//")[1];
        } else {
            number = uri.toString().split(":")[1];
        }
        MessageConfirmBtnDialogV dialog = new MessageConfirmBtnDialogV(activity);
        dialog.setTextViewTitle(getString(R.string.now_call_phone))
                .setTextViewMessage("即将拨打电话:" + number)
                .setLeftBtnText(getString(R.string.cancel))
                .setRightBtnText(getString(R.string.call_phone))
                .setClickListener(new IConfirmCancelClickListener() {
                    @Override
                    public void btnLeftClick() {
                        dialog.dismiss();

                    }

                    @Override
                    public void btnRightClick() {
                        // ACTION_DIAL only opens the dialer with the number filled in, so the user
                        // still places the call and no call permission is needed.
                        startActivity(new Intent(Intent.ACTION_DIAL, uri).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * The bridge object is exposed to page JavaScript as window.KBYAndroid and gets this fragment
     * as its listener, so its calls arrive at the share and bridge methods below.
     */
    public void initJsBridge() {
        WebJsInterface exposedJs = new WebJsInterface(null, webView, getActivity(), this, rxPermissions);
        webView.addJavascriptInterface(exposedJs, "KBYAndroid");
    }

    /**
     * Built when the fragment is constructed but only used after initWebView attaches it, so
     * binding is set by the time any callback runs.
     */
    public WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // onPageLoadFinished can also be called from onProgressChanged at 100, so subclasses
            // may see it twice for one page.
            onPageLoadFinished();

        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            onPageLoadStarted();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            LogUtils.logInfo("WebContentFragment", "error  :" + errorCode);
            try {
                // Shows the error state on a gray background and hides the WebView. Exceptions
                // thrown while doing so are swallowed and the error is only logged.
                binding.pageStateView.startErrorView();
                binding.pageStateView.setBackgroundColor(ContextCompat.getColor(context, R.color.gray_f5f5f5));
                webView.setVisibility(View.GONE);
            } catch (Exception e) {

            }

        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Every certificate error cancels the request, so no page with an invalid certificate
            // is loaded.
            handler.cancel();

        }

        // Returning true means the URL was handled natively and the WebView does not load it.
        // Returning false lets the WebView load it, and that includes any exception caught at the
        // end.
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            try {
                Uri uri = Uri.parse(url);
                // tel links are checked first, so a phone link never reaches the payment or
                // document checks.
                if ("tel".equals(uri.getScheme())) {
                    dialPhone(uri);
                    return true;
                }
                LogUtils.logDebug("WebContentFragment", "wexin url :" + url);
                // Payment URLs are handed to the external app. If no app accepts the intent,
                // startActivity throws and a dialog is shown instead, and only a failure of that
                // dialog makes the WebView load the URL itself.
                if (url.startsWith("weixin://wap/pay?")) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                        try {
                            new MessageConfirmBtnDialogV(activity)
                                    .setTextViewMessage("未检测到支付宝客户端，请安装后重试。")
                                    .setLeftBtnText(getString(R.string.cancel)).show();
                        } catch (Exception e1) {
                            e1.printStackTrace();
                            return false;
                        }
                    }
                    return true;
                } else if (url.startsWith("alipays:") || url.startsWith("alipay")) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                        new MessageConfirmBtnDialogV(activity)
                                .setTextViewMessage("未检测到支付宝客户端，请安装后重试。")
                                .setLeftBtnText(getString(R.string.cancel))
                                .setRightBtnText("立即安装")
                                .setClickListener(new IConfirmCancelClickListener() {
                                    @Override
                                    public void btnRightClick() {
                                        Uri downUri = Uri.parse("https://d.alipay.com");
                                        startActivity(new Intent(Intent.ACTION_VIEW, downUri));
                                    }

                                    @Override
                                    public void btnLeftClick() {

                                    }
                                }).show();
                    }
                    return true;
                } else if (url.contains("pname=")) {
                    String pname = uri.getQueryParameter("pname");
                    String itemName = uri.getQueryParameter("itemName");
                    // Slashes are stripped to make a file name, e.g. pname "docs/a.pdf" becomes
                    // "docsa.pdf".
                    String pdfFileName = pname.replace("/", "");
                    Bundle bundle = new Bundle();
                    bundle.putString("pdfUrl", url);
                    bundle.putString("pdfName", pdfFileName);
                    // Appending "" turns a missing itemName into the text "null" rather than a
                    // null extra.
                    bundle.putString("itemName", itemName + "");
                    ActivityNavigator.startActivityWithExtras(activity, PDFActivity.class, bundle);
                    return true;
                } else if (url.endsWith(".pdf") || url.endsWith(".doc") || url.endsWith(".docx")
                        || url.endsWith(".xls") || url.endsWith(".txt")
                        || url.endsWith(".xlsx") || url.endsWith(".ppt") || url.endsWith(".pptx")) {

                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }
    };

    public WebChromeClient webChromeClient =
            new WebChromeClient() {


                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    // At 100 the bar is hidden and the finish callback fires; below that only the
                    // progress value is updated. Any exception hides the bar.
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


                @Override
                public void onReceivedIcon(WebView view, Bitmap icon) {
                    super.onReceivedIcon(view, icon);
                }

                @Override
                public void onReceivedTitle(WebView view, String title) {
                    super.onReceivedTitle(view, title);
                }

                @Override
                public void onGeolocationPermissionsShowPrompt(String origin, final GeolocationPermissions.Callback callback) {
                    // permissionHelper is created lazily and shared with openFileChooser, so
                    // whichever prompt comes first creates it.
                    if (permissionHelper == null) {
                        permissionHelper = new PermissionRequester(getActivity());
                    }
                    PermissionType[] permissionTypes = new PermissionType[]{
                            PermissionType.ACCESS_COARSE_LOCATION,
                    };
                    permissionHelper.requestPermissionsWithCallback(permissionTypes, new PermissionCallback() {
                        @Override
                        public void onSuccess() {
                            // On grant, invoke(origin, true, true) allows location for this origin
                            // and asks the WebView to remember the choice. On denial the callback
                            // is not invoked from here.
                            callback.invoke(origin, true, true);
                        }

                        @Override
                        public void onDenied() {

                        }
                    });

                    super.onGeolocationPermissionsShowPrompt(origin, callback);
                }


                @Override
                public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                    return super.onConsoleMessage(consoleMessage);
                }

                @Override
                public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                    return super.onJsAlert(view, url, message, result);
                }

                @Override
                public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                    return super.onJsConfirm(view, url, message, result);
                }

                @Override
                public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                    return super.onJsPrompt(view, url, message, defaultValue, result);
                }

                @Override
                public void onHideCustomView() {
                    // Returns early when no fullscreen view is active, so a second hide call is
                    // harmless.
                    if (customView == null) {
                        return;
                    }

                    // Undoes onShowCustomView in reverse: the screen leaves fullscreen and returns
                    // to portrait, then the view is removed and the field cleared before the
                    // WebView is told through onCustomViewHidden.
                    DensityUtil.exitFullscreen(activity);
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    customView.setVisibility(View.GONE); // 将之前添加进来的全屏View移除
                    binding.flVideoFullView.removeView(customView);
                    customView = null;
                    binding.flVideoFullView.setVisibility(View.GONE);
                    customViewCallback.onCustomViewHidden();
                }

                @Override
                public void onShowCustomView(View view, CustomViewCallback callback) {

                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE); // 横屏
                    DensityUtil.enterFullscreen(activity);

                    // Only one fullscreen view is held at a time; a second request is refused by
                    // calling its own callback's onCustomViewHidden.
                    if (customView != null) {
                        callback.onCustomViewHidden();
                        return;
                    }
                    // 加入全屏播放布局
                    binding.flVideoFullView.addView(view);
                    customView = view;
                    customViewCallback = callback;
                    binding.flVideoFullView.setVisibility(View.VISIBLE);
                }


                @Override
                public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                    // Returning true tells the WebView that this code owns filePathCallback and
                    // will answer it.
                    openFileChooser(filePathCallback, fileChooserParams);

                    return true;
                }

                @SuppressLint("CheckResult")
                private void openFileChooser(ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                    //权限获取
                    if (permissionHelper == null) {
                        permissionHelper = new PermissionRequester(getActivity());
                    }
                    PermissionType[] permissionTypes = new PermissionType[]{
                            PermissionType.WRITE_EXTERNAL_STORAGE,
                    };
                    permissionHelper.requestPermissionsWithCallback(permissionTypes, new PermissionCallback() {
                        @Override
                        public void onSuccess() {
                            // The WebView expects each chooser callback to receive a value exactly
                            // once, so an older pending one is answered with null before it is
                            // replaced.
                            if (WebFragmentBase.this.filePathCallback != null) {
                                WebFragmentBase.this.filePathCallback.onReceiveValue(null);
                            }
                            WebFragmentBase.this.filePathCallback = filePathCallback;
                            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                            i.addCategory(Intent.CATEGORY_OPENABLE);
                            String type = "image/*";
                            if (fileChooserParams != null && fileChooserParams.getAcceptTypes() != null
                                    && fileChooserParams.getAcceptTypes().length > 0) {
                                type = TextFormatUtil.join(fileChooserParams.getAcceptTypes(), ',');
                            }
                            i.setType(type);//这里指定要选择的文件类型
                            Intent chooser = new Intent(Intent.ACTION_CHOOSER);
                            chooser.putExtra(Intent.EXTRA_INTENT, i);
                            if (TextUtils.equals(type, "image/*")) {
                            } else if (TextUtils.equals(type, "video/*")) {
                            }

                        }

                        @Override
                        public void onDenied() {
                            // On denial the page's callback gets null, which tells it that no file
                            // was chosen.
                            filePathCallback.onReceiveValue(null);
                        }
                    });

                }
            };

    @Override
    public void onShareTitleChanged(@Nullable String shareChannel) {
        super.onShareTitleChanged(shareChannel);
        // Maps the channel name back to a code for the page: "微信" gives "1", "朋友圈" gives "2", and
        // any other name gives "0".
        switch (shareChannel) {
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

    @Override
    public void shareToChannels(String imgUrl, String title, String content, String url, String type, String isShowPoster,
                                      String vueChannels) {
        // Shares through the dialog as shareType "4". The channel lists are fixed "|"-separated
        // strings, the type argument is stored as posterId, and only vueChannels comes from the
        // caller.
        ShareMediaBean bean = new ShareMediaBean();
        bean.shareIconUrl = imgUrl;
        bean.shareTitle = title;
        bean.shareDesc = content;
        bean.shareUrl = url;
        bean.posterId = type;
        bean.isPlanShare = isShowPoster;
        bean.shareType = "4";
        String wxList = "Wechat|WechatTimeline|QQFriend|DingDing|QZone|Mail|SMS";
        String otherChannels = "Copy|MyTeam|Poster";
        showCustomShareDialog(bean, wxList, otherChannels, vueChannels);

    }

    @Override
    public void shareToWechat(String imgUrl, String title, String content, String url, String shareImg,
                                            String weChannels, String otherChannels, String vueChannels) {
        // Same dialog path as shareType "1", with the poster URL and both channel lists supplied
        // by the caller.
        ShareMediaBean bean = new ShareMediaBean();
        bean.shareIconUrl = imgUrl;
        bean.shareTitle = title;
        bean.shareDesc = content;
        bean.shareUrl = url;
        bean.sharePosterUrl = shareImg;
        bean.shareType = "1";
        showCustomShareDialog(bean, weChannels, otherChannels, vueChannels);
    }

    @Override
    public void shareImage(String title, String desc, String base64, String vueChannels) {
        ShareMediaBean bean = new ShareMediaBean();
        // The image arrives base64-encoded and is decoded into a bitmap, and shareType "2" marks
        // an image share.
        bean.shareImageBitmap = ImageUtils.decodeBase64Image(base64);
        bean.shareType = "2";
        showCustomShareDialog(bean, title, desc, vueChannels);
    }

    @Override
    public void shareImageToChannel(String shareWay, String base64) {
        ShareMediaBean bean = new ShareMediaBean();
        bean.shareImageBitmap = ImageUtils.decodeBase64Image(base64);
        bean.shareType = "2";
        // Shares straight to the named channel through shareByName, without showing the dialog.
        shareByName(bean, shareWay);
    }

    @Override
    public void shareLink(String imgUrl, String title, String content, String url, String imgPoster, String shareWay) {
        ShareMediaBean bean = new ShareMediaBean();
        bean.shareIconUrl = imgUrl;
        bean.shareTitle = title;
        bean.shareDesc = content;
        bean.shareUrl = url;
        bean.sharePosterUrl = imgPoster;
        bean.shareType = "1";
        // A link share like shareToWechat, but sent directly to one named channel.
        shareByName(bean, shareWay);
    }

    /**
     * 页面加载状态回调
     */
    public abstract void onPageLoadFinished();

    /**
     * Called from onPageStarted for each page load.
     */
    public abstract void onPageLoadStarted();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned root to the
        // container itself.
        binding = FragmentWebContentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Loading stops and JavaScript is turned off before teardown. The WebView is detached from
        // its parent before destroy, which a WebView requires, and the field is then nulled so
        // later callbacks such as onResume skip it.
        if (webView != null) {
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.removeAllViews();
            try {
                ViewParent parent = webView.getParent();
                if (parent != null) {
                    ((ViewGroup) parent).removeView(webView);
                }
                webView.destroy();

            } catch (Exception e) {
                e.printStackTrace();
            }
            webView = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The null check covers a resume after onDestroyView has cleared webView.
        if (webView != null) {
            WebViewJsUtils.onWebResume(webView);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Building the WebView here, not in onCreateView, guarantees that binding and the activity
        // are available.
        initWebView();
    }

    /**
     * Bridge requests for back mode, image selection, QR scanning and file choosing land in these
     * methods and do nothing unless a subclass overrides them.
     */
    @Override
    public void setBackMode(String backMode) {
    }

    @Override
    public void selectImage(String selectCount, String callbackId) {
    }

    @Override
    public void scanQrCode() {
    }

    @Override
    public void chooseFile(String fileType, String callbackId) {
    }
}
