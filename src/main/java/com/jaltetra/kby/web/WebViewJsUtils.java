/*
 * Sends native results and events into the page shown in a WebView by building a call to a named
 * page function and running it on the main thread. Most public methods escape each string argument
 * with escapeJs, put it in single quotes and pass the script to executeJs, which calls
 * evaluateJavascript. uploadCameraImage, uploadCameraImageMulti and photoAlbumSelect go through
 * loadJsUrl instead, which loads the script as a javascript: URL and reports the load to the
 * Sensors analytics helper. uploadVideoDown, videoExist and photoAlbumSelect insert their argument
 * unquoted and unescaped. No state is held; every method is static and posts its work to the main
 * thread.
 */
package com.jaltetra.kby.web;

import android.webkit.WebView;

import app.colorlog.LogUtils;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import io.reactivex.rxjava3.core.Observable;

import io.reactivex.rxjava3.functions.Consumer;

public class WebViewJsUtils {
    /**
     * 视频保存到本地
     */
    public static void saveVideo(WebView webView) {
        final String execJS = "javascript:saveVideo()";
        executeJs(webView,execJS);
    }

    /**
     * 分享结果回调
     */
    public static void shareCallBack(WebView webView, String status) {
        // status is escaped and put in single quotes, so a value like it's reaches the page as the
        // string it's; a null status reaches it as the string 'null', not as JS null.
        final String execJS = "javascript:shareCallBack('" + escapeJs(status) + "')";
        executeJs(webView,execJS);
    }

    /**
     * 更改推广费状态
     */
    public static void showPromotionFeeAction(WebView webView, String showPromotionFee) {
        final String execJS = "javascript:showPromotionFeeAction('" + escapeJs(showPromotionFee) + "')";
        executeJs(webView,execJS);
    }

    public static void setTenantInfo(WebView webView, String status) {
        final String execJS = "javascript:setTenantInfo('" + escapeJs(status) + "')";
        executeJs(webView,execJS);
    }

    /**
     * H5 拍照后回调
     *
     * 图片保存在本地路径
     */
    public static void uploadCameraImage(WebView webView, String path) {
        // This script is loaded as a javascript: URL rather than evaluated, and the same URL is
        // also reported to the analytics helper.
        loadJsUrl(webView,"javascript:upLoadCameraImage('" + escapeJs(path) + "')");
    }

    /**
     * H5 拍照后回调
     *
     * 图片保存在本地路径
     */
    public static void uploadCameraImageMulti(WebView webView, String downPath, String path) {
        loadJsUrl(webView,"javascript:upLoadCameraImage('" + escapeJs(downPath) + "','" + escapeJs(path) + "')");
    }

    /**
     * 返回文件上传的结果
     */
    public static void uploadDTFileResult(WebView webView, String fileResultJson) {
        final String execJS = "javascript:uploadDTFileResult('" + escapeJs(fileResultJson) + "')";
        executeJs(webView,execJS);
    }

    /**
     * 文件上传开始
     */
    public static void uploadDTFileStart(WebView webView) {
        final String execJS = "javascript:uploadDTFileStart()";
        executeJs(webView,execJS);
    }

    /**
     * 相册选择返回
     */
    public static void uploadDTPhotosResult(WebView webView, String str) {
        final String execJS = "javascript:uploadDTPhotosResult('" + escapeJs(str) + "')";
        executeJs(webView,execJS);
    }

    /**
     * 图片上传开始
     */
    public static void uploadDTPhotosStart(WebView webView) {
        final String execJS = "javascript:uploadDTPhotosStart()";
        executeJs(webView,execJS);
    }

    /**
     * 视频下载结果
     */
    public static void uploadVideoDown(WebView webView, String success) {
        // success is inserted unquoted, so the caller must pass a JS literal: "true" calls
        // uploadVideoDown(true) with a boolean, while a plain word would be read as a variable
        // name.
        final String execJS = "javascript:uploadVideoDown(" + success + ")";
        executeJs(webView,execJS);
    }

    /**
     * app用户信息回传
     */
    public static void invokeUserInfo(WebView webView, String userinfoJson) {
        final String execJS = "javascript:invokeUserInfo('" + escapeJs(userinfoJson) + "')";
        executeJs(webView,execJS);
    }

    /**
     * 视频是否存在
     */
    public static void videoExist(WebView webView, String exist) {
        // Like uploadVideoDown, exist goes in raw with no quotes, so the caller must pass a JS
        // literal.
        final String execJS = "javascript:videoExist(" + exist + ")";
        executeJs(webView,execJS);
    }

    public static void weChatClick(WebView webView) {
        executeJs(webView,"javascript:WeChatClick()");
    }

    /**
     * 接收web 客户端发出的通知
     */
    public static void webReceiveNotice(WebView webView, String noticeDetailJson) {
        final String execJS = "javascript:webReceiveNotice('" + escapeJs(noticeDetailJson) + "')";
        executeJs(webView,execJS);
    }

    /**
     * 微信安装返回
     */
    public static void wxAppInstalledResult(WebView webView, String status) {
        final String execJS = "javascript:wxAppInstalledResult('" + escapeJs(status) + "')";
        executeJs(webView,execJS);
    }

    public static void wxLoginActionResult(WebView webView, String status) {
        final String execJS = "javascript:wxLoginActionResult('" + escapeJs(status) + "')";
        executeJs(webView,execJS);
    }

    public static void aliRPVerifyResult(WebView webView, String aliRPData) {
        final String execJS = "javascript:aliRPVerifyResult('" + escapeJs(aliRPData) + "')";
        executeJs(webView,execJS);
    }

    public static void aliRPVerifyResultMessage(WebView webView, String auditResult, String errorCode, String message) {
        // Unlike the other methods, message is used before escaping, so it must not be null; each
        // newline becomes a full-width comma, e.g. "a\nb" is sent as 'a，b', which keeps the
        // message on one line.
        message = message.replace("\n", "，");
        final String execJS = "javascript:aliRPVerifyResultMessage('" + escapeJs(auditResult) + "','" + escapeJs(errorCode) + "','" + escapeJs(message) + "')";
        executeJs(webView,execJS);
    }

    public static void hasMaps(WebView webView, String amapNav, String baiduNav, String qqNav) {
        final String execJS = "javascript:hasMaps('" + escapeJs(amapNav) + "','" + escapeJs(baiduNav) + "','" + escapeJs(qqNav) + "')";
        executeJs(webView,execJS);
    }

    /**
     * 应用缓存大小
     */
    public static void invokeAppCacheSize(WebView webView, String webAppJsonString) {
        final String execJS = "javascript:invokeAppCacheSize('" + escapeJs(webAppJsonString) + "')";
        executeJs(webView,execJS);
    }

    public static void invokeRightButtonAction(WebView webView) {
        executeJs(webView,"javascript:invokeRightButtonAction()");
    }


    /**
     * 权限请求结果
     */
    public static void isGrantedPermissions(WebView webView, String status) {
        final String execJS = "javascript:isGrantedPermissions('" + escapeJs(status) + "')";
        executeJs(webView,execJS);
    }

    /**
     * 回传剩余存储空间
     */
    public static void kbFreeSpace(WebView webView, float value) {
        // value is turned into text by Float.toString and quoted, so 1.5f reaches the page as the
        // string '1.5', not a number; that text holds only digits, sign, dot, exponent letter,
        // Infinity or NaN, so no escaping is applied.
        final String execJS = "javascript:kbFreeSpace('" + value + "')";
        executeJs(webView,execJS);
    }

    /**
     * 点击webview左侧按钮触发
     */
    public static void leftButtonAction(WebView webView) {
        final String execJS = "javascript:leftButtonAction()";
        executeJs(webView,execJS);
    }

    /**
     * web 定位权限开启
     */
    public static void locationPermission(WebView webView, String status) {
        final String execJS = "javascript:locationPermission('" + escapeJs(status) + "')";
        executeJs(webView,execJS);

    }

    /**
     * 登录成功
     */
    public static void loginSuccess(WebView webView, String status) {
        final String execJS = "javascript:loginSuccess('" + escapeJs(status) + "')";
        executeJs(webView,execJS);
    }

    /**
     * 支付回调
     */
    public static void payCallback2(WebView webView, String value) {
        // The page function called is payCallback, without the 2 in this method's name.
        final String execJS = "javascript:payCallback('" + escapeJs(value) + "')";
        executeJs(webView,execJS);

    }

    /**
     * 调用相册回调图片字符串路径
     */
    public static void photoAlbumSelect(WebView webView, String imageString) {
        // imageString must already be a valid JS expression, such as a quoted string or an array
        // literal, because it is inserted without quotes or escaping.
        loadJsUrl(webView,"javascript:photoAlbumSelect(" + imageString + ")");
    }

    /**
     * 二维码扫描识别回调
     */
    public static void qrCodeResult(WebView webView, String assginResultJson) {
        final String execJS = "javascript:qrCodeResult('" + escapeJs(assginResultJson) + "')";
        executeJs(webView,execJS);

    }

    /**
     * h5录音回调
     */
    public static void recorderResult(WebView webView, String status, String audioPath, String audioDuration) {
        final String execJS = "javascript:recorderResult('" + escapeJs(status) + "','" + escapeJs(audioPath) + "','" + escapeJs(audioDuration) + "')";
        executeJs(webView,execJS);
    }

    /**
     * 默认续保时长
     */
    public static void renewalSelectTime(WebView webView, String renewalTime) {
        final String execJS = "javascript:renewalSelectTime('" + escapeJs(renewalTime) + "')";
        executeJs(webView,execJS);
    }

    /**
     * 设置默认推广费状态
     */
    public static void setPromotionFeeStatus(WebView webView, String status) {
        // Calls the page function callBackPromotionFeeStatus, whose name differs from this
        // method's.
        final String execJS = "javascript:callBackPromotionFeeStatus('" + escapeJs(status) + "')";
        executeJs(webView,execJS);
    }

    /**
     * 回调续保功能点选项选择
     */
    public static void callBackRenewalSelectTime(WebView webView, String checkedIdJson) {
        final String execJS = "javascript:callBackRenewalSelectTime('" + escapeJs(checkedIdJson) + "')";
        executeJs(webView,execJS);
    }

    public static void onWebPause(WebView webView) {
        final String execJS = "javascript:onWebPause()";
        executeJs(webView,execJS);
    }

     public static void onWebResume(WebView webView) {
        final String execJS = "javascript:onWebResume()";
        executeJs(webView,execJS);
    }

    public static void deviceInfoResult(WebView webView, String deviceInfoResult) {
        final String execJS = "javascript:deviceInfoResult('" + escapeJs(deviceInfoResult) + "')";
        executeJs(webView,execJS);
    }

    /**
     * Escapes a value for use inside a single-quoted JS string literal, one character at a time.
     * Backslashes are doubled, quotes and CR/LF get backslash escapes, and U+2028/U+2029 are
     * escaped because older JS engines treat them as line ends inside a string literal. % and <
     * are written as \x25 and \x3C, so neither raw character appears in the script text while the
     * page still sees the same string. Example: a'b\c becomes a\'b\\c.
     */
    private static String escapeJs(String value) {
        // null yields the bare text null, which the callers' quotes turn into the four-letter
        // string 'null'.
        if (value == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
                case '\\': sb.append("\\\\"); break;
                case '\'': sb.append("\\'"); break;
                case '"': sb.append("\\\""); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '%': sb.append("\\x25"); break;
                case '<': sb.append("\\x3C"); break;
                case '\u2028': sb.append("\\u2028"); break;
                case '\u2029': sb.append("\\u2029"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Logs only the throwable's message under a fixed tag, so the stack trace is not kept; it
     * declares throws Throwable so it can be used as the RxJava error consumer.
     */
    private static void logJsError(Throwable throwable) throws Throwable {
        LogUtils.logInfo("WebViewActivityJsUtils", throwable.getMessage());
    }

    private static void logLoadError(Throwable throwable) throws Throwable {
        LogUtils.logInfo("WebViewActivityJsUtils", throwable.getMessage());
    }

    /**
     * Wraps the script in a one-item Observable that is observed on the Android main thread,
     * because WebView methods must run on the UI thread. The script runs in a later main-thread
     * message even when this is called from the main thread. The result callback is null, so any
     * value the page function returns is dropped. An exception thrown in accept goes to the error
     * consumer and is logged.
     */
    private static void executeJs(WebView webView,String url) {
        Observable.just(url)
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) {
                        // Uses the captured url; s holds the same string.
                        webView.evaluateJavascript(url, null);
                    }
                }, throwable -> logJsError(throwable));
    }


    /**
     * Uses the same threading as executeJs, but runs the script by loading it as a javascript:
     * URL, then passes the same URL to SensorsDataAutoTrackHelper.loadUrl2 so the analytics SDK
     * records the load.
     */
    private static void loadJsUrl(WebView webView,String url) {
        Observable.just(url)
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) {
                        webView.loadUrl(url);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                    }
                }, throwable -> logLoadError(throwable));
    }

}
