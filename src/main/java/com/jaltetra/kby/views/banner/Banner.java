package com.jaltetra.kby.views.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import com.jaltetra.kby.views.banner.adapter.BannerImageAdapter;
import com.jaltetra.kby.views.banner.config.IndicatorConfig;
import com.jaltetra.kby.views.banner.indicator.RectangleIndicator;
import com.jaltetra.kby.views.banner.util.BannerLifecycleObserver;
import com.jaltetra.kby.views.banner.util.BannerLifecycleObserverAdapter;
import com.jaltetra.kby.views.banner.util.BannerUtils;

/**
 * Horizontal pager of banner items that loops: after the last item comes the first again. It turns
 * the page every few seconds unless auto loop is off, pauses while touched, and follows the
 * lifecycle owner given to {@link #addBannerLifecycleObserver}.
 */
public class Banner extends FrameLayout implements BannerLifecycleObserver {
    private static final long LOOP_TIME = 3000;

    private final ViewPager2 viewPager;
    private BannerImageAdapter<?> adapter;
    private RectangleIndicator indicator;
    private boolean indicatorAttached;
    private OnBannerListener listener;
    private boolean autoLoop = true;
    private boolean started;

    public interface OnBannerListener {
        void onBannerClick(Object data, int position);
    }

    private final Runnable loopTask = new Runnable() {
        @Override
        public void run() {
            int count = getRealCount();
            if (!autoLoop || count <= 1) {
                return;
            }
            int page = viewPager.getCurrentItem();
            // Back onto a real page first, in case the last scroll did not settle.
            if (page >= count + 1) {
                viewPager.setCurrentItem(1, false);
                page = 1;
            }
            viewPager.setCurrentItem(page + 1);
            postDelayed(this, LOOP_TIME);
        }
    };

    public Banner(@NonNull Context context) {
        this(context, null);
    }

    public Banner(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Banner(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager2(context);
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                int count = getRealCount();
                if (state != ViewPager2.SCROLL_STATE_IDLE || count <= 1) {
                    return;
                }
                // The copy pages at both ends jump to the real item they show.
                int page = viewPager.getCurrentItem();
                if (page == 0) {
                    viewPager.setCurrentItem(count, false);
                } else if (page == count + 1) {
                    viewPager.setCurrentItem(1, false);
                }
            }
        });
    }

    public Banner setAdapter(BannerImageAdapter<?> adapter) {
        this.adapter = adapter;
        adapter.setOnBannerListener(listener);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(getRealCount() > 1 ? 1 : 0, false);
        updateIndicator();
        restart();
        return this;
    }

    /**
     * Index of the item shown now.
     */
    public int getCurrentItem() {
        return adapter == null ? 0 : adapter.getRealPosition(viewPager.getCurrentItem());
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
        if (adapter != null) {
            adapter.setOnBannerListener(listener);
        }
        return this;
    }

    public Banner addBannerLifecycleObserver(LifecycleOwner owner) {
        if (owner != null) {
            owner.getLifecycle().addObserver(new BannerLifecycleObserverAdapter(owner, this));
        }
        return this;
    }

    public Banner isAutoLoop(boolean autoLoop) {
        this.autoLoop = autoLoop;
        restart();
        return this;
    }

    public Banner setUserInputEnabled(boolean enabled) {
        viewPager.setUserInputEnabled(enabled);
        return this;
    }

    /**
     * Shows parts of the neighbour pages (left and right widths and page gap in dp) and scales the
     * pages beside the current one by scale.
     */
    public Banner setBannerGalleryEffect(int leftItemWidth, int rightItemWidth, int pageMargin, float scale) {
        int margin = (int) BannerUtils.dp2px(pageMargin);
        RecyclerView recyclerView = (RecyclerView) viewPager.getChildAt(0);
        recyclerView.setPadding((int) BannerUtils.dp2px(leftItemWidth) + margin, 0,
                (int) BannerUtils.dp2px(rightItemWidth) + margin, 0);
        recyclerView.setClipToPadding(false);
        viewPager.setOffscreenPageLimit(1);
        CompositePageTransformer transformer = new CompositePageTransformer();
        transformer.addTransformer(new MarginPageTransformer(margin));
        transformer.addTransformer((page, position) -> {
            float distance = Math.min(1f, Math.abs(position));
            page.setScaleY(1f - (1f - scale) * distance);
        });
        viewPager.setPageTransformer(transformer);
        return this;
    }

    public Banner setIndicator(RectangleIndicator indicator) {
        return setIndicator(indicator, true);
    }

    /**
     * attachToBanner false: the indicator is placed elsewhere in the layout and only driven here.
     */
    public Banner setIndicator(RectangleIndicator indicator, boolean attachToBanner) {
        if (this.indicator != null && indicatorAttached) {
            removeView(this.indicator);
        }
        this.indicator = indicator;
        indicatorAttached = attachToBanner;
        if (attachToBanner) {
            addView(indicator, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            placeIndicator();
        }
        updateIndicator();
        return this;
    }

    public Banner setIndicatorGravity(int gravity) {
        return configIndicator(config -> config.gravity = gravity);
    }

    public Banner setIndicatorMargins(IndicatorConfig.Margins margins) {
        return configIndicator(config -> config.margins = margins);
    }

    public Banner setIndicatorSelectedWidth(int width) {
        return configIndicator(config -> config.selectedWidth = width);
    }

    public Banner setIndicatorNormalWidth(int width) {
        return configIndicator(config -> config.normalWidth = width);
    }

    public Banner setIndicatorHeight(int height) {
        return configIndicator(config -> config.height = height);
    }

    public Banner setIndicatorRadius(int radius) {
        return configIndicator(config -> config.radius = radius);
    }

    public Banner setIndicatorSpace(int space) {
        return configIndicator(config -> config.space = space);
    }

    public Banner setIndicatorSelectedColorRes(int colorRes) {
        int color = ContextCompat.getColor(getContext(), colorRes);
        return configIndicator(config -> config.selectedColor = color);
    }

    public Banner setIndicatorNormalColorRes(int colorRes) {
        int color = ContextCompat.getColor(getContext(), colorRes);
        return configIndicator(config -> config.normalColor = color);
    }

    private interface ConfigChange {
        void apply(IndicatorConfig config);
    }

    private Banner configIndicator(ConfigChange change) {
        if (indicator != null) {
            change.apply(indicator.getIndicatorConfig());
            placeIndicator();
            indicator.requestLayout();
            indicator.invalidate();
        }
        return this;
    }

    private void placeIndicator() {
        if (indicator == null || !indicatorAttached) {
            return;
        }
        IndicatorConfig config = indicator.getIndicatorConfig();
        LayoutParams params = (LayoutParams) indicator.getLayoutParams();
        int horizontal = config.gravity == IndicatorConfig.LEFT ? Gravity.START
                : config.gravity == IndicatorConfig.RIGHT ? Gravity.END : Gravity.CENTER_HORIZONTAL;
        params.gravity = Gravity.BOTTOM | horizontal;
        params.setMargins(config.margins.leftMargin, config.margins.topMargin,
                config.margins.rightMargin, config.margins.bottomMargin);
        indicator.setLayoutParams(params);
    }

    private void updateIndicator() {
        if (indicator != null && adapter != null) {
            indicator.setPosition(getRealCount(), getCurrentItem());
        }
    }

    private int getRealCount() {
        return adapter == null ? 0 : adapter.getRealCount();
    }

    private void restart() {
        removeCallbacks(loopTask);
        if (started && autoLoop && getRealCount() > 1) {
            postDelayed(loopTask, LOOP_TIME);
        }
    }

    private void start() {
        started = true;
        restart();
    }

    private void stop() {
        started = false;
        removeCallbacks(loopTask);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            removeCallbacks(loopTask);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            restart();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        start();
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        start();
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        stop();
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        stop();
    }
}
