/*
 * Shows a list of strings two at a time, rolling vertically to the next pair on a timer. The view
 * is a ViewSwitcher whose two children are built by makeView, each with a top and a bottom
 * TextView; setNextView fills the hidden child and switches to it. Style, text size and padding
 * must be set before setAnimTime installs the factory, because makeView reads them only when it
 * builds the children. startAutoScroll runs an RxJava interval that moves currentId forward by two
 * per tick, stopAutoScroll disposes it, and a lifecycle observer can drive both from onStart,
 * onStop and onDestroy. Taps report the list index of the tapped line to an OnItemClickListener.
 */
package com.jaltetra.kby.views.news.scrollView;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.ColorInt;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.lifecycle.LifecycleOwner;

import app.dimen.DensityUtil;

import com.jaltetra.kby.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.disposables.Disposable;

public class TwoLineView extends ViewSwitcher implements ViewSwitcher.ViewFactory, ScrollLifecycleObserver {
    private float mTextSize = 16;
    private int textColor = Color.BLACK;
    /**
     * Delay between switches in milliseconds; startScroll reads it when it builds the interval, so
     * a change takes effect only at the next start.
     */
    private int timeMillions = 3000; //动画切换的时间
    private boolean isInitFactory;
    private boolean isBold;
    private boolean italics;
    private boolean underLine;
    private Context mContext;
    /**
     * setAnimTime uses this both as the slide duration in milliseconds and as the slide distance
     * in pixels, and reads it only once.
     */
    private int animMillions = 300; //切换动画时长
    /**
     * Holds AUTO_SCROLL or STATE_STOP; startAutoScroll checks it so a running carousel is not
     * started again.
     */
    private int mScrollState = STATE_STOP;
    private int mPaddingLeftRight = 5;
    private OnItemClickListener itemClickListener;
    /**
     * Index in textList of the top line of the pair last shown. While it is -1 no list has been
     * set and taps are not reported. It only grows, and every read takes it modulo the list size.
     */
    private int currentId = -1; //当前id
    private Disposable disposable; //停止轮播使用
    private ArrayList<String> textList; //轮播的文本列表
    private static final int AUTO_SCROLL = 0;
    private static final int STATE_STOP = 1;

    public TwoLineView(Context context) {
        this(context, null);
    }

    public TwoLineView addBannerLifecycleObserver(LifecycleOwner owner) {
        if (owner != null) {
            // A null owner is ignored; otherwise the adapter wraps this view as its
            // ScrollLifecycleObserver.
            owner.getLifecycle().addObserver(new ScrollLifecycleObserverAdapter(owner, this));
        }
        return this;
    }

    /**
     * 是否在轮播
     **/
    public boolean isScroll() {
        return mScrollState == AUTO_SCROLL;
    }


    /**
     * offset is 0 for the top line and 1 for the bottom line; it is added to currentId to turn a
     * tap into a list index.
     */
    private void setTextStyle(TextView textView, final int offset) {
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setMaxLines(1);
        // The horizontal padding is given in dp and converted to pixels here; vertical padding is
        // zero.
        textView.setPadding(DensityUtil.dp2px(getContext(), mPaddingLeftRight), 0, DensityUtil.dp2px(getContext(), mPaddingLeftRight), 0);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, mTextSize); //设置字体大小，单位dp
        textView.setClickable(true);
        textView.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The reported index is (currentId + offset) modulo the list size. For a list of
                // five with currentId 4, a tap on the bottom line gives (4 + 1) % 5 = 0. Nothing
                // is reported before setTextList or while the list is empty.
                if (itemClickListener != null && textList.size() > 0 && currentId != -1) {
                    itemClickListener.onItemClick((currentId + offset) % textList.size());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        if (italics && isBold) {
            textView.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD_ITALIC);
        } else if (italics) {
            textView.setTypeface(Typeface.SANS_SERIF, Typeface.ITALIC);
        } else if (isBold) {
            textView.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
        } else {
            textView.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
        }

        if (underLine) {
            // setFlags replaces every paint flag, so anti-aliasing is set again together with the
            // underline.
            textView.getPaint().setFlags(TextPaint.UNDERLINE_TEXT_FLAG | TextPaint.ANTI_ALIAS_FLAG);
        }

        // A color of 0 counts as unset and leaves the TextView's default color.
        if (textColor != 0) {
            textView.setTextColor(textColor);
        }
    }

    @Override
    public View makeView() {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        ConstraintLayout constraintLayout = new ConstraintLayout(mContext);
        constraintLayout.setLayoutParams(layoutParams);
        TextView topTextView = new TextView(mContext);
        setTextStyle(topTextView, 0);
        TextView bottomTextView = new TextView(mContext);
        setTextStyle(bottomTextView, 1);
        constraintLayout.addView(topTextView);
        constraintLayout.addView(bottomTextView);

        // IDs are assigned before ConstraintSet.clone because the set keys its constraints by
        // child ID. Both children reuse the same IDs, and each child is its own parent layout.
        constraintLayout.setId(R.id.parentId);
        topTextView.setId(R.id.twoLineTopId);
        bottomTextView.setId(R.id.twoLineBottomId);
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(constraintLayout);
        constraintSet.createVerticalChain(ConstraintSet.PARENT_ID, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM,
                new int[]{topTextView.getId(), bottomTextView.getId()}, new float[]{1.f, 1.f}, ConstraintSet.CHAIN_SPREAD);
        constraintSet.applyTo(constraintLayout);
        return constraintLayout;
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        stopAutoScroll();
    }

    /**
     * Runs the timer while the owner is started and stops it when the owner stops.
     */
    @Override
    public void onStart(LifecycleOwner owner) {
        startAutoScroll();
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        stopAutoScroll();
    }

    public interface OnItemClickListener {
        public void onItemClick(int position);
    }

    public void setAnimMillions(int animMillions) {
        this.animMillions = animMillions;
    }

    /**
     * The isInitFactory flag makes later calls do nothing, so the children and animations are
     * built only once. This must run before setNextView or startScroll, because getNextView has no
     * child until the factory has built them.
     */
    public void setAnimTime() {
        if (isInitFactory) {
            return;
        }
        isInitFactory = true;
        setFactory(this);

        // The incoming child slides up from animMillions pixels below its place and the outgoing
        // one slides up by the same distance, both on an accelerating curve.
        Animation animInFromNormal = new TranslateAnimation(0, 0,
                animMillions, 0);
        animInFromNormal.setDuration(animMillions);
        animInFromNormal.setInterpolator(new AccelerateInterpolator());

        Animation animOutFromNormal = new TranslateAnimation(0, 0,
                0, -animMillions);
        animOutFromNormal.setDuration(animMillions);
        animOutFromNormal.setInterpolator(new AccelerateInterpolator());
        setInAnimation(animInFromNormal);
        setOutAnimation(animOutFromNormal);
    }

    public void setNextView(String topStr, String bottomStr) {
        // getNextView returns the hidden child, so the texts are filled off screen and showNext
        // then plays the slide.
        ConstraintLayout parentLayout = (ConstraintLayout) getNextView();
        TextView topTextView = (TextView) parentLayout.getChildAt(0);
        TextView bottomTextView = (TextView) parentLayout.getChildAt(1);
        topTextView.setText(topStr);
        bottomTextView.setText(bottomStr);
        showNext();
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setText(float textSize, int paddingLeftRight) {
        this.mTextSize = textSize;
        this.mPaddingLeftRight = paddingLeftRight;
    }

    /**
     * Copies the items into the view's own list and restarts at the first pair. The visible text
     * changes only at the next setNextView.
     */
    public void setTextList(ArrayList<String> textList) {
        this.textList.clear();
        this.textList.addAll(textList);
        this.currentId = 0;
    }

    public void setTextStillTime(int timeMillions) {
        this.timeMillions = timeMillions;
    }

    public void setTextStyle(@ColorInt int color, boolean isBold, boolean isItalic, boolean isUnderLine) {
        this.textColor = color;
        this.isBold = isBold;
        this.italics = isItalic;
        this.underLine = isUnderLine;
    }

    /**
     * 开始轮播
     **/
    public void startAutoScroll() {
        // An early return keeps a second start from touching the state or the timer.
        if (isScroll()) {
            return;
        }
        mScrollState = AUTO_SCROLL;
        startScroll();
    }

    public void startScroll() {
        // A live subscription means the timer is already running. A second one would move the
        // pairs forward twice per period.
        if (disposable != null && !disposable.isDisposed()) {
            return;
        }
        // The current pair shows at once; the first tick moves on to the next pair.
        if (textList.size() > 0) {
            setNextView(textList.get(currentId % textList.size()), textList.get((currentId + 1) % textList.size()));
        }
        // Each tick arrives on the main thread, moves currentId forward by two and shows that
        // pair. With five items starting at 0, the pairs go 0-1, 2-3, 4-0, 1-2, so an odd-length
        // list wraps across the pairing.
        disposable = Observable.interval(timeMillions, TimeUnit.MILLISECONDS)
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> {
                    if (textList.size() > 0) {
                        currentId = currentId + 2;
                        String topStr = textList.get(currentId % textList.size());
                        String bottomStr = textList.get((currentId + 1) % textList.size());
                        setNextView(topStr, bottomStr);
                    }
                }, throwable -> {
                    // errors are ignored
                });
    }

    /**
     * 停止轮播
     **/
    public void stopAutoScroll() {
        // The state is reset even when no timer runs, so a later startAutoScroll always proceeds.
        mScrollState = STATE_STOP;
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * textList is created here, and the one-argument constructor delegates to this one, so the
     * list is never null.
     */
    public TwoLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        textList = new ArrayList<>();
    }

}
