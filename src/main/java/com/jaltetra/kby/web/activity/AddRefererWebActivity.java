/*
 * Web screen that loads the URL from the intent extra webViewUrl, sending a Referer header when
 * the referer extra is non-empty, and treats a slow page as failed. Unless isNotCountDown is true,
 * each page start begins a 10-second timer; when it fires, loading stops and the error view is
 * shown, except on weixin.qq.com pages. Page finish does not cancel the timer. Only the next page
 * start, a ClearWebCache event whose flag is not "2", or onDestroy disposes it. A ClearWebCache
 * event with flag "2" clears web data instead.
 */
package com.jaltetra.kby.web.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import app.colorlog.LogUtils;

import app.dimen.ToastUtil;

import com.valdenix.baselibrary.utils.AppUtils;
import com.jaltetra.kby.beans.event.ClearWebCache;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.disposables.Disposable;

import io.reactivex.rxjava3.functions.Consumer;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddRefererWebActivity extends WebBaseActivity {
    /**
     * Read once in onCreate from isNotCountDown; when true, onPageLoadStarted starts no timer.
     */
    private boolean noCountDown;
    /**
     * The one pending timeout timer; it is replaced on each page start and disposed on destroy or
     * by a ClearWebCache event.
     */
    private Disposable countDownDisposable;

    @Override
    public void onPageLoadFinished() {

    }

    @Override
    public void onPageLoadStarted() {
        if (!noCountDown) {
            // A new timer is started on every page start, and the previous one is disposed
            // first, so an earlier timer cannot fire.
            if (countDownDisposable != null && !countDownDisposable.isDisposed()) {
                countDownDisposable.dispose();
            }
            countDownDisposable = Observable.timer(10L, TimeUnit.SECONDS)
                    .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Throwable {
                            // This runs on the main thread 10 seconds after the page start; with
                            // no webView there is nothing to stop.
                            if (webView == null) {
                                return;
                            }
                            // Pages whose URL contains weixin.qq.com are never cut off by the
                            // timeout.
                            if (webView.getUrl().contains("weixin.qq.com")) {
                                return;
                            }
                            if (webView != null && pageStateView != null) {
                                webView.stopLoading();
                                pageStateView.startErrorView();
                            }
                        }
                    });
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String webUrl = getIntent().getStringExtra("webViewUrl");
        noCountDown = getIntent().getBooleanExtra("isNotCountDown", false);
        String referer = getIntent().getStringExtra("referer");
        LogUtils.logInfo("CommonWebActivity", webUrl);

        LogUtils.logInfo("webViewUrl", webUrl);

        LogUtils.logInfo("referer", referer);

        // Both branches report the load to the analytics helper with the same arguments that were
        // passed to loadUrl.
        if (!TextUtils.isEmpty(referer)) {
            Map<String, String> extraHeaders = new HashMap<>();
            extraHeaders.put("Referer", referer);
            webView.loadUrl(webUrl, extraHeaders);
            SensorsDataAutoTrackHelper.loadUrl2(webView, webUrl, extraHeaders);
        } else {
            webView.loadUrl(webUrl);
            SensorsDataAutoTrackHelper.loadUrl2(webView, webUrl);
        }

        titleBar.setTitleBarCloseVisible(View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownDisposable != null && !countDownDisposable.isDisposed()) {

            countDownDisposable.dispose();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ClearWebCache clearWebCache) {
        // Flag "2" clears web data and shows a toast. Any other value cancels the pending timeout,
        // but noCountDown stays unchanged, so the next page start begins a new timer.
        if (TextUtils.equals("2", clearWebCache.isClearCache)) {
            //清除web缓存
            AppUtils.clearWebData(appContext);
            ToastUtil.cancelToast(appContext, "清除web缓存");
        } else {
            if (countDownDisposable != null && !countDownDisposable.isDisposed()) {

                countDownDisposable.dispose();
            }

        }

    }
}
