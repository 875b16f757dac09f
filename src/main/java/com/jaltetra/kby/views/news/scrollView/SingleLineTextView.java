/*
 * Rotates a list of strings through a TextSwitcher, one line at a time. The style setters only
 * store values, and makeView applies them to each child TextView. They therefore take effect only
 * when called before setAnimTime installs the factory, because the switcher creates its two
 * children at that point. startAutoScroll runs an RxJava interval that advances to the next string
 * on the main thread every timeMillions, and stopAutoScroll disposes it. Passing a lifecycle owner
 * to addBannerLifecycleObserver ties start and stop to that owner. A click on the shown line
 * reports its index to OnItemClickListener.
 */
package com.jaltetra.kby.views.news.scrollView;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.ColorInt;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import app.dimen.DensityUtil;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.disposables.Disposable;

public class SingleLineTextView extends TextSwitcher implements ViewSwitcher.ViewFactory,
    ScrollLifecycleObserver {

    private Context mContext;
    /**
     * 新闻 item 的相关设置
     */
    private float mTextSize = 16;
    private int mPaddingLeftRight = 5;
    private int textColor = Color.BLACK;
    private boolean isBold;
    private boolean italics;
    private boolean underLine;
    /**
     * The pause between lines, in milliseconds, used as the interval period.
     */
    private int timeMillions = 3000;
    /**
     * Serves both as the slide duration in milliseconds and as the vertical slide distance in
     * pixels.
     */
    private int animMillions = 300;

    private static final int AUTO_SCROLL = 0;
    private static final int STATE_STOP = 1;
    private int mScrollState = STATE_STOP;
    // 新闻数据
    private ArrayList<String> textList;
    /**
     * Counts every line shown since setTextList without wrapping, and the list index is taken
     * modulo the list size. It is -1 until setTextList is called.
     */
    private int currentId = -1;
    // 点击新闻回调
    private OnItemClickListener itemClickListener;
    /**
     * The running interval subscription. It is null or disposed while not scrolling.
     */
    private Disposable disposable;
    private boolean isInitFactory;

    public SingleLineTextView(Context context) {
        this(context, null);
    }

    public SingleLineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        this.textList = new ArrayList<>();
    }

    /**
     * 添加生命周期的监听
     * @param lifecycleOwner
     */
    public SingleLineTextView addBannerLifecycleObserver(LifecycleOwner lifecycleOwner) {
        if (lifecycleOwner != null) {
            Lifecycle lifecycle = lifecycleOwner.getLifecycle();
            ScrollLifecycleObserverAdapter adapter = new ScrollLifecycleObserverAdapter(lifecycleOwner, this);
            lifecycle.addObserver(adapter);
        }
        return this;
    }

    public boolean isScroll() {
        return mScrollState == AUTO_SCROLL;
    }

    @Override
    public View makeView() {
        TextView textView = new TextView(mContext);
        setTextStyle(textView);
        return textView;
    }

    /**
     * 设置新闻 item 的文字大小和左右的间距
     * @param textSize
     * @param paddingLeftRight
     */
    public void setText(float textSize, int paddingLeftRight) {
        this.mTextSize = textSize;
        this.mPaddingLeftRight = paddingLeftRight;
    }

    public void setAnimMillions(int animMillions) {
        this.animMillions = animMillions;
    }

    /**
     * 设置滚动动画的时长
     */
    public void setAnimTime() {
        // The guard makes setFactory and the animations install only once, since later calls
        // return before changing anything.
        if (isInitFactory) return;

        isInitFactory = true;

        setFactory(this);
        // The new line slides up from animMillions pixels below, and the old line slides out the
        // same distance above. With 300 this is 300 px in 300 ms for each.
        TranslateAnimation inAnim = new TranslateAnimation(0, 0, animMillions, 0);
        inAnim.setDuration(animMillions);
        inAnim.setInterpolator(new AccelerateInterpolator());
        TranslateAnimation outAnim = new TranslateAnimation(0, 0, 0, -animMillions);
        outAnim.setDuration(animMillions);
        outAnim.setInterpolator(new AccelerateInterpolator());
        setInAnimation(inAnim);
        setOutAnimation(outAnim);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * 设置数据列表
     */
    public void setTextList(ArrayList<String> textList) {
        // Copies the items, so later changes to the caller's list have no effect. Scrolling
        // restarts from the first item but is not started here.
        this.textList.clear();
        this.textList.addAll(textList);
        currentId = 0;
    }

    /**
     * 设置文本驻留时间
     */
    public void setTextStillTime(int timeMillions) {
        this.timeMillions = timeMillions;
    }

    /**
     * 设置文本显示样式
     * @param textColor
     * @param isBold
     * @param italics
     * @param underLine
     */
    public void setTextStyle(@ColorInt int textColor, boolean isBold, boolean italics, boolean underLine) {
        this.textColor = textColor;
        this.isBold = isBold;
        this.italics = italics;
        this.underLine = underLine;
    }

    /**
     * 复原滑动
     */
    public void startAutoScroll() {
        // Repeated calls while already scrolling do nothing. Calling startScroll directly skips
        // this state check.
        if (isScroll()) return;

        mScrollState = AUTO_SCROLL;

        startScroll();
    }

    public void startScroll() {
        if (disposable == null || disposable.isDisposed()) {
            // Before setTextList (id -1) or with no items nothing is shown until a tick finds items.
            if (textList.size() > 0) {
                setText(textList.get(currentId % textList.size()));
            }

            // Shows the current line at once, then advances on each tick. With 3 items and
            // currentId 0 the lines go 0, then 1, 2, 0 on ids 1, 2, 3. Errors are ignored by the
            // empty handler.
            disposable = Observable.interval(timeMillions, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(tick -> {
                    if (textList.size() > 0) {
                        setText(textList.get(++currentId % textList.size()));
                    }
                }, throwable -> {
                });
        }
    }

    /**
     * 停止翻页
     */
    public void stopAutoScroll() {
        // currentId is kept, so the next start shows the same line again before advancing.
        mScrollState = STATE_STOP;

        if (disposable != null) {
            if (!disposable.isDisposed()) {
                disposable.dispose();
            }
        }
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        stopAutoScroll();
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        // Scrolls while the owner is visible and stops while it is in the background.
        startAutoScroll();
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        stopAutoScroll();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private void setTextStyle(TextView textView) {
        textView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setMaxLines(1);
        textView.setPadding(DensityUtil.dp2px(getContext(), mPaddingLeftRight), 0, DensityUtil.dp2px(getContext(), mPaddingLeftRight), 0);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, mTextSize);
        textView.setClickable(true);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The shown line's index is currentId modulo the list size. Nothing is reported
                // before setTextList or while the list is empty.
                if (itemClickListener != null && textList.size() > 0 && currentId != -1) {
                    itemClickListener.onItemClick(currentId % textList.size());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Both flags together select BOLD_ITALIC, and either flag alone selects its own style.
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
            // Replaces all paint flags with underline plus anti-alias. With underLine false the
            // default flags are left as they are.
            textView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }

        if (textColor != 0) {
            textView.setTextColor(textColor);
        }
    }
}
