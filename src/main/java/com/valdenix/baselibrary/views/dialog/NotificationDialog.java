/*
 * Top-anchored, non-focusable notification popup showing an optional title and body, which
 * dismisses itself after 3000 ms or on a release that follows a press inside it. show() attaches a
 * layout listener that stores the content root's height in mHeight. onTouchEvent uses that height
 * to ignore touches outside the popup's band and records the press y on ACTION_DOWN. On ACTION_UP
 * it fires the click listener only for a near-stationary tap, then dismisses. Callers set the
 * listener through the chained setter.
 */
package com.valdenix.baselibrary.views.dialog;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;

import com.valdenix.baselibrary.R;
import com.valdenix.baselibrary.databinding.BaseDialogNotificationBinding;

public class NotificationDialog extends AppCompatDialog {

    private NotificationClickListener notificationClickListener;

    private String title;
    private String content;
    private Context mContext;

    private BaseDialogNotificationBinding mViewBinding;

    public interface NotificationClickListener {
        void onNotificationClick();
    }

    public NotificationDialog(@NonNull Context context, String title, String content) {
        super(context, R.style.NotificationTopDialog);
        mContext = context;
        this.title = title;
        this.content = content;
    }

    private float mStartY;
    /**
     * Last measured root height in pixels; it stays 0 until the first layout, which isOutOfBounds
     * treats as a 40px band.
     */
    private float mHeight;

    private boolean isOutOfBounds(@NonNull MotionEvent event) {
        final float y = event.getY();
        // A y of 0 or less, or beyond the popup height, counts as outside; e.g. with mHeight 120,
        // y=130 is outside and y=60 is inside.
        return y <= 0 || y > (mHeight == 0 ? 40 : mHeight);
    }

    private final View.OnLayoutChangeListener mLayoutChangeListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            if (v != null) {
                setDialogHeight(NotificationDialog.this, v.getHeight());
            }
        }
    };

    /**
     * Called on every show; the one listener is removed before it is added, so repeated shows
     * don't stack listeners.
     */
    private void setDialogSize() {
        mViewBinding.getRoot().removeOnLayoutChangeListener(mLayoutChangeListener);
        mViewBinding.getRoot().addOnLayoutChangeListener(mLayoutChangeListener);
    }

    /*获取弹窗高度*/
    public static void setDialogHeight(NotificationDialog dialog, float height) {
        // Written by the layout listener each time the root's layout bounds change, so size
        // changes from new text are picked up.
        dialog.mHeight = height;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewBinding = BaseDialogNotificationBinding.inflate(LayoutInflater.from(mContext));
        setContentView(mViewBinding.getRoot());
        getWindow().setGravity(Gravity.TOP);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        getWindow().setWindowAnimations(R.style.NotificationTopDialogAnim);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Assigns rather than ORs, so this flag replaces any existing window flags; being
        // non-focusable leaves key input with the window underneath.
        lp.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // An empty or null title is set GONE so the body moves up instead of leaving a blank row;
        // the body below follows the same rule.
        if (!TextUtils.isEmpty(title)) {
            mViewBinding.d.setText(title);
            mViewBinding.d.setVisibility(View.VISIBLE);
        } else {
            mViewBinding.d.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(content)) {
            mViewBinding.c.setText(content);
            mViewBinding.c.setVisibility(View.VISIBLE);
        } else {
            mViewBinding.c.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        if (isOutOfBounds(event)) {
            // Out-of-band events go to the default handling and are not treated as a press or
            // release here; mStartY is left as it was.
            super.onTouchEvent(event);
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mStartY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                // mStartY stays 0 when no press was recorded inside the popup, so a release
                // without a matching in-band press neither clicks nor dismisses.
                if (mStartY > 0) {
                    float yDiff = Math.abs(mStartY - event.getY());
                    // Travel under 15px counts as a tap: press at y=20 and release at y=30 gives
                    // 10 and fires the listener; release at y=50 gives 30 and only dismisses.
                    if (!(yDiff >= 15)) {
                        if (notificationClickListener != null) {
                            notificationClickListener.onNotificationClick();
                        }
                    }
                    dismiss();
                }
                mStartY = 0;
                break;
            default:
                break;
        }
        return false;
    }

    public NotificationDialog setNotificationClickListener(NotificationClickListener listener) {
        notificationClickListener = listener;
        return this;
    }

    @Override
    public void show() {
        super.show();
        setDialogSize();
        // Auto-dismiss runs on the main thread after 3000 ms; the isShowing check skips dismissing
        // a popup already closed by a tap.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (NotificationDialog.this.isShowing()){
                    NotificationDialog.this.dismiss();
                }
            }
        }, 3000);
    }

}
