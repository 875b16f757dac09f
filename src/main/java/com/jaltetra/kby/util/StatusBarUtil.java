package com.jaltetra.kby.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import app.dimen.DensityUtil;

/**
 * 状态栏工具: colour, transparent bar with content drawn under it, dark icons, height.
 */
public class StatusBarUtil {

    public static void setStatusBarColor(Activity activity, int color) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    /**
     * The colour darkened by alpha (0 = as given, 255 = black).
     */
    public static void setStatusBarColor(Activity activity, int color, int alpha) {
        float a = 1 - alpha / 255f;
        setStatusBarColor(activity, Color.rgb((int) (Color.red(color) * a + 0.5f),
                (int) (Color.green(color) * a + 0.5f), (int) (Color.blue(color) * a + 0.5f)));
    }

    /**
     * A transparent status bar with the content laid out under it.
     */
    public static void setTranslucentStatus(Activity activity) {
        addUiFlags(activity, View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        setStatusBarColor(activity, Color.TRANSPARENT);
    }

    /**
     * Transparent status bar; offsetView (may be null) is pushed down by the bar's height.
     */
    public static void setStatusBar(Activity activity, View offsetView) {
        setTranslucentStatus(activity);
        if (offsetView != null) {
            offsetView.setPadding(offsetView.getPaddingLeft(), offsetView.getPaddingTop() + getStatusBarHeight(activity),
                    offsetView.getPaddingRight(), offsetView.getPaddingBottom());
        }
    }

    public static void initStatusBar(Activity activity, View offsetView) {
        setStatusBar(activity, offsetView);
    }

    public static void initStatusBar(Activity activity) {
        setStatusBar(activity, null);
    }

    /**
     * Transparent status bar; spacer is a view at the top whose height becomes the bar's.
     */
    public static void fitStatusBar(Activity activity, View spacer) {
        setTranslucentStatus(activity);
        spacer.getLayoutParams().height = getStatusBarHeight(activity);
        spacer.requestLayout();
    }

    /**
     * Dark status bar icons, for light backgrounds (Android 6+).
     */
    public static void setupStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            addUiFlags(activity, View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    public static void applyStatusBarStyle(Activity activity) {
        setupStatusBar(activity);
    }

    public static int getStatusBarHeight(Context context) {
        return DensityUtil.getStatusBarHeight(context);
    }

    private static void addUiFlags(Activity activity, int flags) {
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | flags);
    }
}
