/*
 * Exposes methods that a page in a WebView calls from JavaScript to check cached videos, read
 * tenant and user session values, and report reading progress. checkVideo, getTenantInfo and
 * readingCompleted first move to the Android main thread through a one-item RxJava Observable.
 * From there they reply to the page through WebViewJsUtils or call the ReadingController. nextNode
 * instead posts a RemoteNextEvent on the default EventBus.
 */
package com.jaltetra.kby.record.screen;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.jaltetra.kby.beans.record.RemoteNextEvent;
import com.valdenix.baselibrary.utils.part.DirectoryUtils;
import com.jaltetra.kby.web.WebViewJsUtils;

import app.common.UserSession;
import app.dimen.SharedPrefsStore;

import reading.ReadingController;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;

import java.io.File;

import io.reactivex.rxjava3.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

public class ScreenJsBridge {

    private final WebView webView;

    private Context context;

    private ReadingController readingController;

    /**
     * Keeps the WebView that receives every reply, the Context used to find cache directories, and
     * the controller told when reading completes.
     */
    public ScreenJsBridge(WebView webView, Context context, ReadingController readingController) {
        this.webView = webView;
        this.context = context;
        this.readingController = readingController;
    }

    /**
     * Reports "1" to the page if the cached video exists and is not empty, otherwise "0".
     * Work is moved to the main thread before touching the WebView.
     */
    @JavascriptInterface
    public void checkVideo(String fileName, String subDir) {
        // The single dummy item makes accept run exactly once on the main thread; the empty error
        // handler sends nothing back to the page if it fails.
        Observable.just("").observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String ignored) {
                File dir = DirectoryUtils.getDoubleCacheDir(context, fileName, subDir);
                File videoFile = new File(dir, fileName + ".mp4");
                // A file of zero or one byte counts as absent, so the page gets "0".
                if (videoFile.exists() && videoFile.length() > 1) {
                    WebViewJsUtils.videoExist(webView, "1");
                } else {
                    WebViewJsUtils.videoExist(webView, "0");
                }
            }
        }, error -> {

        });
    }

    @JavascriptInterface
    public void getTenantInfo() {
        Observable.just("").observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String ignored) {
                // Sends the stored "tenantInfo" string, or an empty string when nothing is stored.
                WebViewJsUtils.setTenantInfo(webView, SharedPrefsStore.getInstance().getString("tenantInfo", ""));
            }
        }, error -> {

        });
    }

    @JavascriptInterface
    public void getUserMark(String mark) {
        String userMarkS;

        // Mark "1" sends the user id, "2" the token and "3" the agent code; any other value,
        // including null, falls back to the token.
        if (TextUtils.equals("1", mark)) {
            userMarkS = UserSession.getInstance().getId();
        } else if (TextUtils.equals("2", mark)) {
            userMarkS = UserSession.getInstance().getToken();
        } else if (TextUtils.equals("3", mark)) {
            userMarkS = UserSession.getInstance().getAgentCode();
        } else {
            userMarkS = UserSession.getInstance().getToken();
        }

        WebViewJsUtils.loginSuccess(webView, userMarkS);
    }

    @JavascriptInterface
    public void nextNode() {
        // No thread hop here; subscribers choose the thread that handles the event.
        EventBus.getDefault().post(new RemoteNextEvent());
    }

    @JavascriptInterface
    public void readingCompleted() {
        // Uses the same main-thread hop as checkVideo before calling the controller.
        Observable.just("").observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String ignored) {
                readingController.onReadingCompleted();
            }
        }, error -> {

        });
    }

}
