/*
 * Top-anchored, non-focusable notification popup built on BaseDialog, showing an optional title in
 * binding view c and a body in b. onCreateView inflates the binding once and reuses it. onCreate
 * inflates a fresh binding and sets it as the content. setTitle and setContent store the text and,
 * when a binding already exists, push it straight to the views. show() attaches a layout listener
 * that keeps mHeight equal to the root's current height.
 */
package com.valdenix.baselibrary.views.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.valdenix.baselibrary.R;
import com.valdenix.baselibrary.databinding.BaseDialogNotificationV2Binding;
import com.valdenix.baselibrary.views.dialog.base.BaseDialog;

public class NotificationDialog_V2 extends BaseDialog<NotificationDialog_V2> {

    private NotificationClickListener notificationClickListener;

    private String title;
    private String content;
    private final Context mContext;

    private BaseDialogNotificationV2Binding mViewBinding;

    public interface NotificationClickListener {
        void onNotificationClick();
    }

    public NotificationDialog_V2(@NonNull Context context, String title, String content) {
        super(context);
        mContext = context;
        this.title = title;
        this.content = content;
    }

    /**
     * Leaves title and content null, so both views start hidden until setTitle or setContent
     * supply text.
     */
    public NotificationDialog_V2(@NonNull Context context) {
        super(context);
        mContext = context;
    }


    private float mStartY;
    /**
     * Root height in pixels, kept current by the layout listener; it is 0 until the first layout.
     */
    private float mHeight;

    private boolean isOutOfBounds(@NonNull MotionEvent event) {
        final float y = event.getY();
        return y <= 0 || y > (mHeight == 0 ? 40 : mHeight);
    }

    private final View.OnLayoutChangeListener mLayoutChangeListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            if (v != null) {
                setDialogHeight(NotificationDialog_V2.this, v.getHeight());
            }
        }
    };

    private void setDialogSize() {
        mViewBinding.getRoot().removeOnLayoutChangeListener(mLayoutChangeListener);
        mViewBinding.getRoot().addOnLayoutChangeListener(mLayoutChangeListener);
    }

    /*获取弹窗高度*/
    public static void setDialogHeight(NotificationDialog_V2 dialog, float height) {
        dialog.mHeight = height;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates a new binding even when onCreateView already built one, replacing mViewBinding
        // so later setTitle/setContent calls target the views set as content here.
        mViewBinding = BaseDialogNotificationV2Binding.inflate(LayoutInflater.from(mContext));
        setContentView(mViewBinding.getRoot());
        getWindow().setGravity(Gravity.TOP);
        setCancelable(false);
        dismissAnim(null);
        setCanceledOnTouchOutside(false);
        getWindow().setWindowAnimations(R.style.NotificationTopDialogAnim);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Assigned, not ORed, so this replaces existing window flags; the popup doesn't take key
        // focus.
        lp.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        if (!TextUtils.isEmpty(title)) {
            mViewBinding.c.setText(title);
            mViewBinding.c.setVisibility(View.VISIBLE);
        } else {
            mViewBinding.c.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(content)) {
            mViewBinding.b.setText(content);
            mViewBinding.b.setVisibility(View.VISIBLE);
        } else {
            mViewBinding.b.setVisibility(View.GONE);
        }
    }

    @Override
    public void setUiBeforeShow() {
        dismissAnim(null);
    }

    @NonNull
    @Override
    public View onCreateView() {
        // Reuses an existing binding, so repeated view creation keeps the same view objects and
        // any text set earlier.
        if (mViewBinding == null) {
            mViewBinding = BaseDialogNotificationV2Binding.inflate(LayoutInflater.from(mContext));
        }
        dismissAnim(null);
        // Empty or null text hides its view with GONE, so an absent title removes its row rather
        // than leaving a gap.
        if (!TextUtils.isEmpty(title)) {
            mViewBinding.c.setText(title);
            mViewBinding.c.setVisibility(View.VISIBLE);
        } else {
            mViewBinding.c.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(content)) {
            mViewBinding.b.setText(content);
            mViewBinding.b.setVisibility(View.VISIBLE);
        } else {
            mViewBinding.b.setVisibility(View.GONE);
        }
        return mViewBinding.getRoot();
    }

    public NotificationDialog_V2 setNotificationClickListener(NotificationClickListener listener) {
        notificationClickListener = listener;
        return this;
    }

    @Override
    public void show() {
        super.show();
        // Runs after super.show(); setDialogSize dereferences mViewBinding, so the binding must
        // exist by then. Its remove-then-add keeps a single listener across repeated shows.
        setDialogSize();
    }

    /**
     * Unlike the create path, this always makes the title visible, even for an empty string; e.g.
     * setTitle("") after creation shows an empty row. The value is also stored so a later view
     * creation applies it.
     */
    public NotificationDialog_V2 setTitle(String title) {
        this.title = title;
        if (mViewBinding != null) {
            mViewBinding.c.setText(title);
            mViewBinding.c.setVisibility(View.VISIBLE);
        }
        return this;
    }

    /**
     * Same as setTitle, for the body view b: the text is stored for later binding and shown
     * immediately if the views exist.
     */
    public NotificationDialog_V2 setContent(String content) {
        this.content = content;
        if (mViewBinding != null) {
            mViewBinding.b.setText(content);
            mViewBinding.b.setVisibility(View.VISIBLE);
        }
        return this;
    }

}
