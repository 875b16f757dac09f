/*
 * Builds explicit intents for app screens and starts them, sending every launch through
 * launchIntent so FLAG_ACTIVITY_NEW_TASK is added whenever the context is not an Activity. The
 * generic helpers take any target class and optional extras. The web helpers target
 * CommonWebActivity or AddRefererWebActivity and pass the page in the extras webViewUrl and
 * isNotCountDown, plus referer for the referer screen.
 */
package app.dimen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.jaltetra.kby.web.activity.AddRefererWebActivity;
import com.jaltetra.kby.web.activity.CommonWebActivity;

/**
 * 页面导航封装
 *
 */
public class ActivityNavigator {

    /**
     * Add FLAG_ACTIVITY_NEW_TASK when context is not an activity
     */
    public static Intent addNewTaskFlag(Context context, Intent intent) {
        // Android requires FLAG_ACTIVITY_NEW_TASK when startActivity is called from a non-Activity
        // context such as the application or a service; an Activity caller stays in its own task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    public static void startActivity(Context context, Class<?> target) {
        Intent intent = new Intent();
        intent.setClass(context, target);

        launchIntent(context, intent);
    }

    public static void startActivityWithExtras(Context context, Class<?> target, Bundle extras) {
        Intent intent = new Intent();
        // Null extras are skipped, so the intent then carries only its target class.
        if (extras != null) {
            intent.putExtras(extras);
        }
        intent.setClass(context, target);
        launchIntent(context, intent);
    }

    public static void startWebActivity(Context context, Class<?> target, String webType, String webUrl) {
        Intent intent = new Intent();
        intent.setClass(context, target);
        // Both extras are added only when webUrl has text, so an empty or null URL drops webType
        // as well.
        if (!TextUtils.isEmpty(webUrl)) {
            intent.putExtra("webType", webType).putExtra("webUrl", webUrl);
        }
        launchIntent(context, intent);
    }

    /**
     * 跳转至通用网页，链接含outLink=yes时不倒计时
     */
    public static void startCommonWebActivity(Context context, String url) {
        Intent i = new Intent();
        i.putExtra("webViewUrl", url);
        boolean isNotCountDown = false;
        // A url containing outLink=yes turns the countdown off; a null url throws
        // NullPointerException here.
        if (url.contains("outLink=yes")) {
            isNotCountDown = true;
        }
        i.putExtra("isNotCountDown", isNotCountDown);
        i.setClass(context, CommonWebActivity.class);
        launchIntent(context, i);
    }

    /**
     * 跳转至通用网页，由调用方指定是否倒计时
     */
    public static void startCommonWebActivityNoCountDown(Context context, String url, boolean isNotCountDown) {
        Intent i = new Intent();
        i.putExtra("webViewUrl", url);
        i.putExtra("isNotCountDown", isNotCountDown);
        i.setClass(context, CommonWebActivity.class);
        launchIntent(context, i);
    }

    public static void startCommonWebActivityNewTask(Context context, String url) {
        Intent i = new Intent();
        i.putExtra("webViewUrl", url);
        boolean isNotCountDown = false;
        if (url.contains("outLink=yes")) {
            isNotCountDown = true;
        }
        i.putExtra("isNotCountDown", isNotCountDown);
        i.setClass(context, CommonWebActivity.class);
        // The flag is set here whatever the context is; launchIntent may OR it in again, which
        // changes nothing.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        launchIntent(context, i);
    }

    /**
     * 带referer的webView
     */
    public static void startReferWebActivity(Context context, String url, boolean isNotCountDown, String referer) {
        Intent i = new Intent();
        i.putExtra("webViewUrl", url);
        i.putExtra("isNotCountDown", isNotCountDown);
        i.putExtra("referer", referer);
        i.setClass(context, AddRefererWebActivity.class);
        launchIntent(context, i);
    }

    /**
     * Every public launcher ends here, so the new-task rule lives in one place.
     */
    private static void launchIntent(Context context, Intent intent) {
        context.startActivity(addNewTaskFlag(context, intent));
    }
}
