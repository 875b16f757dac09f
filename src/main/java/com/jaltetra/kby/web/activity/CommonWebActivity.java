/*
 * Web screen that loads the URL from the intent extra webViewUrl and, unless isNotCountDown is
 * true, gives each page 10 seconds before it stops the load and shows the error view. Pages on
 * weixin.qq.com are exempt, and page finish does not cancel the timer. A ClearWebCache event with
 * flag "2" clears web data. Any other flag turns the timeout off for the rest of this screen's
 * life, stops the loading view and cancels the pending timer.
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

import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.disposables.Disposable;

import io.reactivex.rxjava3.functions.Consumer;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommonWebActivity extends WebBaseActivity {
    /**
     * Starts from the isNotCountDown extra and is set true by a ClearWebCache event; once it is
     * true, no new timer starts and a timer that still fires does nothing.
     */
    private boolean noCountDown;
    private Disposable countDownDisposable;

    @Override
    public void onPageLoadFinished() {

    }

    @Override
    public void onPageLoadStarted() {
        if (!noCountDown) {
            if (countDownDisposable != null && !countDownDisposable.isDisposed()) {
                countDownDisposable.dispose();
            }
            countDownDisposable = Observable.timer(10L, TimeUnit.SECONDS)
                    .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Throwable {
                            if (webView == null) {
                                return;
                            }
                            if (webView.getUrl().contains("weixin.qq.com")) {
                                return;
                            }
                            // noCountDown is checked again, alongside disposal, as a second guard
                            // after a ClearWebCache event.
                            if (webView != null && pageStateView != null && !noCountDown) {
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
        
        LogUtils.logInfo("CommonWebActivity", webUrl);

        LogUtils.logInfo("webViewUrl", webUrl);
        webView.loadUrl(webUrl);
        SensorsDataAutoTrackHelper.loadUrl2(webView, webUrl);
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
        if (TextUtils.equals("2", clearWebCache.isClearCache)) {
            //清除web缓存
            AppUtils.clearWebData(appContext);
            ToastUtil.cancelToast(appContext, "清除web缓存");
        } else {
            // Setting this makes every later onPageLoadStarted skip the timer; disposing alone
            // would only stop the current one.
            noCountDown = true;
            pageStateView.stopLoadView();
            if (countDownDisposable != null && !countDownDisposable.isDisposed()) {

                countDownDisposable.dispose();
            }

        }

    }
}
