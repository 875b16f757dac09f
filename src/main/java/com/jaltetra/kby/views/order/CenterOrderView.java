/*
 * Shows a card of order totals in four categories under a month and year label. It is filled first
 * from the result cached in AppState and then from a network request. initView inflates the
 * binding and shows any cached data. onAttachedToWindow calls requestOrderData, which binds the
 * click handlers and sends the request only when setTransformer has supplied a
 * LifecycleTransformer. A successful response replaces the AppState cache and refreshes the labels
 * through initData. Clicks on the more link and on the four category rows pass a fixed code string
 * to the CenterOrderClickListener, and setMarginTop and setTitle let the host adjust spacing, the
 * divider and the title.
 */
package com.jaltetra.kby.views.order;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.colorlog.ColorUtils;
import app.colorlog.LogUtils;
import app.dimen.DateRangeUtil;
import app.dimen.DensityUtil;

import com.jaltetra.kby.beans.home.AttrBean;
import com.jaltetra.kby.beans.order.CenterOrderResult;
import com.jaltetra.kby.databinding.ViewCenterOrderBinding;
import com.jaltetra.kby.manager.AppState;
import com.jaltetra.kby.net.ApiClient2;
import com.jaltetra.kby.util.JsonUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.trello.rxlifecycle4.LifecycleTransformer;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.rxjava3.functions.Consumer;

public class CenterOrderView extends FrameLayout {
    private ViewCenterOrderBinding mViewBinding;
    private Context mContext;
    /**
     * Ties the request to the host's lifecycle; while it is null, requestOrderData sends no
     * request.
     */
    private LifecycleTransformer<Object> lifecycleTransformer;
    private CenterOrderClickListener moreClickListener;

    public interface CenterOrderClickListener {
        void onItemClick(String code);
    }

    public CenterOrderView(@NonNull Context context) {
        this(context, null);
    }

    public CenterOrderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CenterOrderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //初始化视图
        initView(context);
    }

    private void initView(Context context) {
        mContext = context;
        mViewBinding = ViewCenterOrderBinding.inflate(LayoutInflater.from(context), this, false);
        // Cached data is bound before the root is added, so the card is already filled when a
        // cache exists.
        setCacheData();
        addView(mViewBinding.getRoot());
    }

    private void setCacheData() {
        if (AppState.getInstance().centerOrder != null) {
            //有缓存现显示缓存数据
            initData(AppState.getInstance().centerOrder.datas);
        }
    }

    /**
     * The parameter hides the field of the same name. The handlers capture whatever listener
     * requestOrderData passes, so no click reaches a listener until requestOrderData has run. The
     * more link sends an empty code.
     */
    private void setClickListener(CenterOrderClickListener moreClickListener) {
        mViewBinding.tvMore.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (moreClickListener != null) {
                    moreClickListener.onItemClick("");
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        mViewBinding.llFirst.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (moreClickListener != null) {
                    moreClickListener.onItemClick("寿险");
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        mViewBinding.llSecond.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (moreClickListener != null) {
                    moreClickListener.onItemClick("互联网");
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        mViewBinding.llThird.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (moreClickListener != null) {
                    moreClickListener.onItemClick("高医");
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        mViewBinding.llForth.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (moreClickListener != null) {
                    moreClickListener.onItemClick("团财");
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        //封装接口请求，初始化数据
        requestOrderData();
    }

    public void requestOrderData() {
        // Handlers are bound before the transformer check, so they are set even when no request is
        // made. setTransformer must be called before the view is attached for the request to run.
        setClickListener(moreClickListener);
        //获取最新订单数据更新本地显示和缓存
        if (lifecycleTransformer == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("businessMonthFlag", "1");
        // JsonUtil builds the request body from the map; the result passes through the lifecycle
        // transformer before the thread switches.
        ApiClient2.getInstance().getApiService().listCenterOrders(JsonUtil.getInstance().buildRequestBody(params))
                .compose(lifecycleTransformer)
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // The transformer is typed on Object, so the result is cast back. The cache is
                    // written before binding, so a view created later starts from this result.
                    CenterOrderResult centerOrderResult = (CenterOrderResult) result;
                    AppState.getInstance().centerOrder = centerOrderResult;
                    initData(centerOrderResult.datas);
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        // Failures are only logged; the view keeps the cached data or the layout's
                        // defaults.
                        LogUtils.logInfo("个人中心订单接口:", throwable.getMessage());
                    }
                });
    }

    private void initData(CenterOrderResult.DatasBean dataBean) {
        // endTime is parsed with the "yyyy-MM-dd HH:mm:ss" pattern and rewritten as the two-digit
        // month, a line break and the four-digit year.
        String dateTime = DateRangeUtil.reformatDate("yyyy-MM-dd HH:mm:ss", "MM\nyyyy", dataBean.endTime);
        SpannableString spannableString = new SpannableString(dateTime);
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(DensityUtil.dp2px(mContext, 25.0F));//设置字体大小
        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
        // The spans cover all but the last four characters. For the seven-character result
        // (two-digit month, newline, four-digit year) they cover indices 0 to 3, so the month is
        // bold at 25dp converted to pixels and the year stays plain.
        spannableString.setSpan(absoluteSizeSpan, 0, dateTime.length() - 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(styleSpan, 0, dateTime.length() - 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mViewBinding.tvCurrentTime.setText(spannableString);
        // Each category total is shown as the raw string from the response.
        mViewBinding.tvFirst.setText(dataBean.lifeInsuranceRecPrem);
        mViewBinding.tvSecond.setText(dataBean.internetInsuranceTakeInPrem);
        mViewBinding.tvThird.setText(dataBean.topCureTakeInPrem);
        mViewBinding.tvForth.setText(dataBean.propertyInsuranceTakeInPrem);
    }

    public void setTransformer(LifecycleTransformer<Object> lifecycleTransformer, CenterOrderClickListener moreClickListener) {
        this.lifecycleTransformer = lifecycleTransformer;
        this.moreClickListener = moreClickListener;
    }

    public void setMarginTop(String flag, ViewGroup.MarginLayoutParams marginLayoutParams) {
        // flag must not be null, because a switch on a string throws NullPointerException on null.
        // Only "2" adds a 5dp top margin and only "3" shows the divider; "0" and any other value
        // act like "1". The given layout params are changed in place, and this method does not
        // call setLayoutParams.
        switch (flag) {
            case "1":
                setTopLineVisible(GONE);
                marginLayoutParams.topMargin = 0;
                break;
            case "2":
                setTopLineVisible(GONE);
                marginLayoutParams.topMargin = DensityUtil.dp2px(mContext, 5);
                break;
            case "3":
                setTopLineVisible(VISIBLE);
                marginLayoutParams.topMargin = 0;
                break;
            case "0":
            default:
                setTopLineVisible(GONE);
                marginLayoutParams.topMargin = 0;
                break;
        }
    }

    public void setTopLineVisible(int visible) {
        this.mViewBinding.topLine.setVisibility(visible);
    }

    public void setTitle(@ColorInt int textColor, AttrBean attrBean, boolean isBold, boolean isItalic, boolean isUnderLine) {
        // componentBg is parsed by ColorUtils.parseColor and becomes the background of the whole
        // card.
        this.setBackgroundColor(ColorUtils.parseColor(attrBean.componentBg));
        //设置标题样式属性
        if (isItalic && isBold) {
            mViewBinding.tvTitle.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD_ITALIC);
        } else if (isItalic) {
            mViewBinding.tvTitle.setTypeface(Typeface.SANS_SERIF, Typeface.ITALIC);
        } else if (isBold) {
            mViewBinding.tvTitle.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
        } else {
            mViewBinding.tvTitle.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
        }

        if (isUnderLine) {
            // setFlags replaces every paint flag, so anti-aliasing is set again together with the
            // underline.
            mViewBinding.tvTitle.getPaint().setFlags(TextPaint.UNDERLINE_TEXT_FLAG | TextPaint.ANTI_ALIAS_FLAG);
        }

        // A color of 0 counts as unset and leaves the title's current color.
        if (textColor != 0) {
            mViewBinding.tvTitle.setTextColor(textColor);
        }

        // An empty or null name keeps the title text already in the layout.
        if (!TextUtils.isEmpty(attrBean.componentName)) {
            mViewBinding.tvTitle.setText(attrBean.componentName);
        }
    }

}
