/*
 * A base dialog fragment that subclasses complete by giving a layout id and binding its views in
 * convertView, while callers set up the window through chained setters before calling show.
 * onCreate fixes the no-title style and reads the layout id, and onCreateView inflates that layout
 * and passes a DViewHolder to convertView. onStart then applies the stored dim, gravity, size,
 * window animation and cancelable flag to the dialog window, and runs the optional entrance effect
 * sized to that window. Lifecycle overrides also report to the Sensors Data fragment tracker, and
 * a dismiss is passed on to a host activity that listens for it.
 */
package com.jaltetra.kby.views.dialog.base;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.FloatRange;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.jaltetra.kby.R;
import com.jaltetra.kby.views.dialog.base.effects.BaseEffects;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;

import app.dimen.DensityUtil;

public abstract class BaseFragmentDialog extends DialogFragment {

    private float mDimAmount = 0.5f;
    /**
     * Margin in dp on each side, used only when mWidth is 0.
     */
    private int mMargin = 0;
    /**
     * mWidth and mHeight are in dp; 0 means a full-width window less the margins, or a
     * wrap-content height.
     */
    private int mWidth;
    private int mHeight;
    private boolean mShowBottomEnable;
    private int mAnimStyle = 0;
    private boolean mOutCancel = true;
    public Context mContext;
    @LayoutRes
    public int mLayoutResId;

    /**
     * Belongs to this dialog, so a duration set through withDuration on one dialog does not affect
     * others; -1 keeps the animator's own duration.
     */
    private int mDuration = -1;
    /**
     * When null, no entrance effect runs.
     */
    private Effectstype type;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept so initParams can read the screen width.
        mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.LightFragmentDialog);
        // Read here so the id is set before onCreateView inflates it.
        mLayoutResId = setUpLayoutId();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Not attached to the container, because the dialog fragment adds the returned view
        // itself.
        View view = inflater.inflate(mLayoutResId, container, false);
        convertView(DViewHolder.create(view), this);
        return view;
    }

    private void start(Effectstype effectstype, View view, int w, int h) {
        BaseEffects animator = effectstype.getAnimator();
        animator.setmWidth(w);
        animator.setmHeight(h);
        // Math.abs turns any other negative value positive, so withDuration(-300) gives 300 ms.
        if (mDuration != -1)
            animator.setDuration(Math.abs(mDuration));
        animator.start(view);
    }

    private void initParams() {
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.dimAmount = mDimAmount;
            lp.gravity = Gravity.CENTER;
            if (mShowBottomEnable) {
                lp.gravity = Gravity.BOTTOM;
            }
            if (mWidth == 0) {
                // With a 1080 px screen, a 16 dp margin and density 3, the width is 1080 - 2 * 48
                // = 984 px.
                lp.width = DensityUtil.getScreenWidth(mContext) - 2 * DensityUtil.dpToPx(getContext(), mMargin);
            } else {
                lp.width = DensityUtil.dpToPx(getContext(), mWidth);
            }

            if (mHeight == 0) {
                // The animator then receives WRAP_CONTENT's value, -2, as its height rather than a
                // pixel size.
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            } else {
                lp.height = DensityUtil.dpToPx(getContext(), mHeight);
            }
            if (mAnimStyle != 0) {
                window.setWindowAnimations(mAnimStyle);
            }
            // The changed attributes take effect only once they are set back on the window.
            window.setAttributes(lp);
            if (type != null)
                start(type, getView(), lp.width, lp.height);
        }
        // With false, both the back key and a touch outside leave the dialog open.
        setCancelable(mOutCancel);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on each start, so the parameters are applied and the effect replays again whenever
        // the dialog restarts, such as after returning from the background.
        initParams();
    }

    public abstract void convertView(DViewHolder holder, BaseFragmentDialog dialog);

    @LayoutRes
    public abstract int setUpLayoutId();

    public BaseFragmentDialog setAnimStyle(@StyleRes int animStyle) {
        this.mAnimStyle = animStyle;
        return this;
    }

    public BaseFragmentDialog setDimAmout(@FloatRange(from = 0.0, to = 1.0) float dimAmount) {
        this.mDimAmount = dimAmount;
        return this;
    }

    public BaseFragmentDialog setMargin(int margin) {
        this.mMargin = margin;
        return this;
    }

    public BaseFragmentDialog setOutCancel(boolean outCancel) {
        this.mOutCancel = outCancel;
        return this;
    }

    public BaseFragmentDialog setShowBottom(boolean showBottom) {
        this.mShowBottomEnable = showBottom;
        return this;
    }

    public BaseFragmentDialog setSize(int w, int h) {
        this.mWidth = w;
        this.mHeight = h;
        return this;
    }

    public BaseFragmentDialog show(FragmentManager manager) {
        // The tag is the current time in milliseconds, so each show gets a new tag and the dialog
        // cannot be found later under a fixed tag.
        super.show(manager, String.valueOf(System.currentTimeMillis()));
        return this;
    }

    public BaseFragmentDialog withDuration(int duration) {
        this.mDuration = duration;
        return this;
    }

    public BaseFragmentDialog withEffect(Effectstype type) {
        this.type = type;
        return this;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        FragmentActivity activity = getActivity();
        // Lets the host activity react to the dismiss without registering a listener on the
        // dialog.
        if (activity instanceof DialogInterface.OnDismissListener) {
            ((DialogInterface.OnDismissListener) activity).onDismiss(dialogInterface);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
