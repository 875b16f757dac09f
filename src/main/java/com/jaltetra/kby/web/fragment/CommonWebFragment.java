/*
 * Fragment that shows a web page whose URL and title come in through the newInstance arguments and
 * are read and loaded on the first resume. A back press first tells the page through
 * leftButtonAction, then goes back in WebView history when there is history. The payment, camera,
 * media and image-picking hooks do nothing here.
 */
package com.jaltetra.kby.web.fragment;

import android.os.Bundle;

import app.colorlog.LogUtils;

import com.jaltetra.kby.web.WebViewJsUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class CommonWebFragment extends WebFragmentBase {
    public String title;

    /**
     * Stores the arguments that onFirstResume reads later; the subclasses follow the same pattern
     * with their own type.
     */
    public static CommonWebFragment newInstance(String url, String title) {
        Bundle bundle = new Bundle();
        bundle.putString("webViewUrl", url);
        bundle.putString("title", title);
        CommonWebFragment fragment = new CommonWebFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onPageLoadFinished() {

    }

    @Override
    public void onPageLoadStarted() {

    }

    /**
     * The JS call is posted to the main thread, so it runs after goBack() here has been issued;
     * when there is no history, only the page is notified.
     */
    public void onBackClicked() {
        //主动自动调用webview后退
        WebViewJsUtils.leftButtonAction(webView);
        if (webView.canGoBack()) {
            webView.goBack();
        }
    }

    @Override
    public void onResumed() {
    }

    /**
     * title is set here, so getTitle returns null until the first resume.
     */
    @Override
    public void onFirstResume() {
        String webUrl = getArguments().getString("webViewUrl");
        title = getArguments().getString("title");
        LogUtils.logInfo("CommonWebFragment", webUrl);

        LogUtils.logInfo("webViewUrl", webUrl);
        webView.loadUrl(webUrl);
        SensorsDataAutoTrackHelper.loadUrl2(webView, webUrl);
    }

    public String getTitle() {
        return title;
    }

    @Override
    public void callPay(String locationUrl) {

    }

    @Override
    public void showCameraSelect(String cameraTitle) {

    }

    @Override
    public void chooseMedia(String from) {

    }

    @Override
    public void pickImages(int count) {

    }
}
