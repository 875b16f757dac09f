/*
 * Wraps the Sensors Analytics SDK behind one lazily created shared instance, so callers can report
 * events, login state, app activation and WebView bridging without touching the SDK directly.
 * Every method catches any exception from the SDK, so a failing SDK call never reaches the caller.
 * Methods that take a Context get the SDK instance through it, while trackAppInstall and
 * showUpWebView use the SDK's no-argument shared instance.
 */
package app.analytics;

import android.content.Context;
import android.webkit.WebView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONObject;

/**
 * 神策事件分析方法封装
 *
 */
public class AnalyticsManager {
    /**
     * Declared volatile so the double-checked lock in getInstance hands other threads a fully
     * constructed object.
     */
    private volatile static AnalyticsManager instance;

    /**
     * The constructor is public, so callers can still create separate instances; none of them
     * holds any state.
     */
    public AnalyticsManager() {
    }

    public static AnalyticsManager getInstance() {
        // The first check skips locking once the instance exists. The second check, inside the
        // lock, stops two threads that both saw null from each building an instance.
        if (instance == null) {
            synchronized (AnalyticsManager.class) {
                if (instance == null) {
                    instance = new AnalyticsManager();
                }
            }
        }
        return instance;
    }

    /**
     * 上报不带属性的事件
     *
     * @param context   上下文
     * @param eventName 事件名称
     */
    public void trackEvent(final Context context, final String eventName) {
        try {
            // An empty property object is sent rather than null, so the event carries no custom
            // properties.
            JSONObject properties = new JSONObject();

            SensorsDataAPI.sharedInstance(context).track(eventName, properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 上报带属性的事件
     *
     * @param context    上下文
     * @param eventName  事件名称
     * @param properties 事件属性
     */
    public void trackWithProperties(final Context context, final String eventName, final JSONObject properties) {
        try {
            SensorsDataAPI.sharedInstance(context).track(eventName, properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 用户注册登陆时调用
     *
     * @param context 上下文
     * @param loginId 登陆id
     */
    public void login(final Context context, final String loginId) {
        try {
            SensorsDataAPI.sharedInstance(context).login(loginId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 用户退出登陆时调用
     *
     * @param context 上下文
     */
    public void logout(final Context context) {
        try {
            SensorsDataAPI.sharedInstance(context).logout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 记录 App 激活事件
     */
    public void trackAppInstall() {
        try {
            JSONObject properties = new JSONObject();
            SensorsDataAPI.sharedInstance().trackAppInstall(properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 打通 H5 与 Native 的数据
     */
    public void showUpWebView(WebView webView) {
        // A null view returns early. Any exception from the SDK is swallowed without printing,
        // unlike the other methods.
        if (webView == null) {
            return;
        }

        try {
            SensorsDataAPI.sharedInstance().showUpWebView(webView, false);
        } catch (Exception e) {
        }
    }
}
