/*
 * Shows toasts through one static Toast with a custom TextView. The first call creates the Toast
 * and styles its view from the given context. Later calls only swap the text and duration, so
 * padding and gravity set at creation stay for every later toast of either length. The public
 * methods pass the application context, so the static field doesn't hold an Activity.
 */
package app.dimen;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.jaltetra.kby.R;
import com.jaltetra.kby.app.ApplicationConfig;

/**
 * toast提示信息工具
 *
 */
public class ToastUtil {

    /**
     * Shared by every call and never cleared, so showing a new message replaces the text on the
     * one view rather than building a second toast.
     */
    private static Toast toast;

    private static void showLongToast(Context context, String message) {
        if (null == toast) {
            // Fallback for a null context; the public methods pass
            // context.getApplicationContext().
            if (context == null) {
                context = ApplicationConfig.getInstance();
            }
            toast = new Toast(context);
            TextView tv = new TextView(context);
            tv.setMinHeight(DensityUtil.dpToPx(context, 30));
            tv.setText(message);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
            tv.setGravity(Gravity.CENTER);
            // A long toast created first gets no vertical padding and relies on the 30dp minimum
            // height; the short variant adds 5dp above and below.
            tv.setPadding(DensityUtil.dpToPx(context, 15), 0, DensityUtil.dpToPx(context, 15), 0);
            tv.setBackground(ContextCompat.getDrawable(context, R.drawable.toast_bg));
            tv.setTextColor(ContextCompat.getColor(context, R.color.white));
            toast.setView(tv);
            toast.setDuration(Toast.LENGTH_LONG);
        } else {
            // The view is the TextView attached at creation, so the cast holds.
            TextView tv = ((TextView) toast.getView());
            tv.setText(message);
            // The duration is set on every call because short and long toasts share the same
            // object.
            toast.setDuration(Toast.LENGTH_LONG);
        }
        toast.show();
    }

    /**
     * 居中显示的短时提示，空信息不显示
     */
    private static void showCenteredToast(Context context, String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        if (null == toast) {
            if (context == null) {
                context = ApplicationConfig.getInstance();
            }
            toast = new Toast(context);
            TextView tv = new TextView(context);
            tv.setText(message);
            tv.setMinHeight(DensityUtil.dpToPx(context, 30));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(DensityUtil.dpToPx(context, 15), DensityUtil.dpToPx(context, 5), DensityUtil.dpToPx(context, 15), DensityUtil.dpToPx(context, 5));
            tv.setBackground(ContextCompat.getDrawable(context, R.drawable.toast_bg));
            tv.setTextColor(ContextCompat.getColor(context, R.color.white));
            toast.setView(tv);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setDuration(Toast.LENGTH_SHORT);

        } else {
            TextView tv = ((TextView) toast.getView());
            tv.setText(message);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setDuration(Toast.LENGTH_SHORT);

        }
        toast.show();
    }

    private static void showShortToast(Context context, String message) {
        if (null == toast) {
            if (context == null) {
                context = ApplicationConfig.getInstance();
            }
            toast = new Toast(context);
            TextView tv = new TextView(context);
            tv.setText(message);
            tv.setMinHeight(DensityUtil.dpToPx(context, 30));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(DensityUtil.dpToPx(context, 15), DensityUtil.dpToPx(context, 5), DensityUtil.dpToPx(context, 15), DensityUtil.dpToPx(context, 5));
            tv.setBackground(ContextCompat.getDrawable(context, R.drawable.toast_bg));
            tv.setTextColor(ContextCompat.getColor(context, R.color.white));
            toast.setView(tv);
            toast.setDuration(Toast.LENGTH_SHORT);

        } else {
            TextView tv = ((TextView) toast.getView());
            tv.setText(message);
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        toast.show();
    }

    public static void cancelToast(@NonNull Context context, @NonNull String message) {
    }

    /**
     * Resolves the string resource with the caller's context, then hands over the application
     * context.
     */
    public static void showLongToastRes(@NonNull Context context, @NonNull int message) {
        showLongToast(context.getApplicationContext(), context.getString(message));
    }

    public static void showLongToastText(@NonNull Context context, @NonNull String message) {
        showLongToast(context.getApplicationContext(), message);
    }

    public static void showShortToastRes(@NonNull Context context, @NonNull int message) {
        showShortToast(context.getApplicationContext(), context.getString(message));
    }

    public static void showShortToastText(@NonNull Context context, @NonNull String message) {
        showShortToast(context.getApplicationContext(), message);
    }

}
