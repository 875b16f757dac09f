/*
 * One grid cell holding an icon, a label and a badge, filled from a ModelBean by setData. setData
 * stores the lifecycle transformer and auth fields first, because setSubState styles the badge by
 * subscriptType and getSubMessage then hands those stored values to ApiClient to load a count into
 * the badge view. Clicks are routed by the AuthBean's actionUrl to IShowHintClick or
 * IOnViewClickCallBack, and each is reported to SensorsDataAutoTrackHelper. The insert callback
 * must be set before setData, while the click callbacks are read only at click time.
 */
package com.jaltetra.kby.views.icons;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jaltetra.kby.R;
import com.jaltetra.kby.beans.home.AuthBean;
import com.jaltetra.kby.beans.home.ModelBean;
import com.jaltetra.kby.net.ApiClient;
import com.jaltetra.kby.util.GlideUtil;
import com.jaltetra.kby.views.IInsertDataCallBack;
import com.jaltetra.kby.views.IOnViewClickCallBack;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.trello.rxlifecycle4.LifecycleTransformer;

import app.dimen.DensityUtil;

import app.colorlog.ColorUtils;

/**
 * 宫格icon视图
 */
public class SingleRankView extends FrameLayout {

    private View rlRootView;
    private ImageView ivFirstFG;
    private TextView tvFirst;
    private TextView tvFirstSub;
    private ImageView ivFirstSub;

    private Context mContext;

    /**
     * Kept for getSubMessage, which hands it to ApiClient with the request.
     */
    private LifecycleTransformer transformer;
    /**
     * These three are copied from the model by setData and read again on every getSubMessage call.
     */
    private String infUrl;
    private String infParam;
    private String subscriptType;

    private IShowHintClick showHintClick;
    private IInsertDataCallBack insertDataCallBack;
    private IOnViewClickCallBack onViewClickCallBack;

    public SingleRankView(@NonNull Context context) {
        super(context);
        // initView does not use attrs, so the null here has no effect.
        initView(context, null);
    }

    public SingleRankView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, null);
    }

    public SingleRankView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, null);
    }

    /**
     * msgVisible is the subscript type: "2" and "3" give a pill 14dp high and at least 14dp wide
     * with 7dp corners, so its ends are half circles; "4" gives an 8dp square with 4dp corners, a
     * round dot; any other value hides the badge with INVISIBLE, keeping its space. A null type
     * throws at the switch.
     */
    private void setSubState(TextView tvFirstSub, String msgVisible, @ColorInt int subscriptBg, boolean subTextFW, boolean subTextFS, boolean subTextLine) {
        switch (msgVisible) {
            case "2":
            case "3":
                // The badge's background must be a GradientDrawable or this cast throws
                // ClassCastException; a subscriptBg of 0 keeps its existing color.
                GradientDrawable background = (GradientDrawable) tvFirstSub.getBackground();
                int color = subscriptBg != 0 ? subscriptBg : 0;
                if (color != 0) {
                    background.setColor(color);
                }
                background.setCornerRadius(DensityUtil.dip2px(mContext, 7));
                tvFirstSub.setMinWidth(DensityUtil.dip2px(mContext, 14));
                tvFirstSub.getLayoutParams().height = DensityUtil.dip2px(mContext, 14);
                tvFirstSub.setBackground(background);

                // setData passes false for all three style flags, so from there the badge is
                // always NORMAL with no underline.
                if (subTextFS && subTextFW) {
                    tvFirstSub.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD_ITALIC);
                } else if (subTextFS) {
                    tvFirstSub.setTypeface(Typeface.SANS_SERIF, Typeface.ITALIC);
                } else if (subTextFW) {
                    tvFirstSub.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
                } else {
                    tvFirstSub.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
                }
                if (subTextLine) {
                    tvFirstSub.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                }
                // Optional; receives the badge view, the type and the URL before the count request
                // starts.
                if (insertDataCallBack != null) {
                    insertDataCallBack.urlViewCallBack(tvFirstSub, msgVisible, infUrl);
                }
                // Relies on infUrl, infParam, subscriptType and transformer already stored by
                // setData.
                getSubMessage();

                break;
            case "4":
                GradientDrawable subBackground = (GradientDrawable) tvFirstSub.getBackground();
                int colorBg = subscriptBg != 0 ? subscriptBg : 0;
                if (colorBg != 0) {
                    subBackground.setColor(colorBg);
                }
                subBackground.setCornerRadius(DensityUtil.dip2px(mContext, 4));
                // Unlike the pill, both width and height are fixed here.
                tvFirstSub.getLayoutParams().width = DensityUtil.dip2px(mContext, 8);
                tvFirstSub.getLayoutParams().height = DensityUtil.dip2px(mContext, 8);
                tvFirstSub.setBackground(subBackground);

                if (insertDataCallBack != null) {
                    insertDataCallBack.urlViewCallBack(tvFirstSub, msgVisible, infUrl);
                }
                getSubMessage();

                break;
            default:
                tvFirstSub.setVisibility(INVISIBLE);
        }
    }

    public void getSubMessage() {
        // Before any setData call all four fields are still null.
        ApiClient.getInstance().loadMessageCount(transformer, subscriptType, infUrl, infParam, tvFirstSub);
    }

    public void initView(Context mContext, AttributeSet attrs) {
        this.mContext = mContext;
        // attachToRoot is true, so the lookups below search the inflated children.
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_icon_rank_single, this, true);
        rlRootView = view.findViewById(R.id.rlRootView);
        ivFirstFG = view.findViewById(R.id.ivFirstFG);
        tvFirst = view.findViewById(R.id.tvFirst);
        tvFirstSub = view.findViewById(R.id.tvFirstSub);
        ivFirstSub = view.findViewById(R.id.ivFirstSub);
    }

    public void setOnClickShowHint(IShowHintClick showHintClick) {
        this.showHintClick = showHintClick;
    }

    public void setInsertDataCallBack(IInsertDataCallBack insertDataCallBack) {
        this.insertDataCallBack = insertDataCallBack;
    }

    public void setOnViewClickCallBack(IOnViewClickCallBack onViewClickCallBack) {
        this.onViewClickCallBack = onViewClickCallBack;
    }


    public void clearData() {

    }

    /**
     * dwidth is in pixels; 0 keeps the layout's icon size, any other value makes the icon a dwidth
     * by dwidth square.
     */
    public void setData(LifecycleTransformer transformer, int dwidth, ModelBean moduleData) {
        this.transformer = transformer;

        if (dwidth != 0) {
            ivFirstFG.getLayoutParams().height = dwidth;
            ivFirstFG.getLayoutParams().width = dwidth;
        }
        GlideUtil.loadImageWithPlaceholder(moduleData.attr.btnImg, ivFirstFG, 0);

        // Any non-empty style string turns that style on, so a btnTextFS of "0" still makes the
        // label italic.
        setText(tvFirst, ColorUtils.parseColor(moduleData.attr.btnTextColor), moduleData.attr.btnText, !TextUtils.isEmpty(moduleData.attr.btnTextFW), !TextUtils.isEmpty(moduleData.attr.btnTextFS), !TextUtils.isEmpty(moduleData.attr.btnTextLine));

        // Stored before setSubState, whose count request reads them.
        infUrl = moduleData.auth.infUrl;
        infParam = moduleData.auth.infParam;
        subscriptType = moduleData.attr.subscriptType;
        setSubState(tvFirstSub, moduleData.attr.subscriptType, ColorUtils.parseColor(moduleData.attr.subscriptBg), false, false, false);

        // Registered last; each setData replaces the listener from the previous call with one
        // bound to the new AuthBean.
        setClickListener(moduleData.auth);
    }

    public void setClickListener(AuthBean data) {
        setOnClickListener(v -> {
            // Two fixed actionUrl values go to the hint callbacks; any other value, null included,
            // passes the whole AuthBean to onViewClick. Each branch skips its callback when none
            // is set but still reports the click.
            if (TextUtils.equals(data.actionUrl, "\u6536\u8d77")) {
                if (showHintClick != null) {
                    showHintClick.onHintClick();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            } else if (TextUtils.equals(data.actionUrl, "\u66f4\u591a")) {
                if (showHintClick != null) {
                    showHintClick.onShowClick();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            } else {
                if (onViewClickCallBack != null) {
                    onViewClickCallBack.onViewClick(data);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Same style rules as IconTitleView's setTitle, but empty text hides the label with INVISIBLE
     * so the cell keeps its space; setFlags replaces every paint flag, and this returns the view
     * for chaining.
     */
    public SingleRankView setText(TextView tv, @ColorInt int textColor, String textContent, boolean title_fw, boolean title_fs, boolean title_line) {
        if (title_fs && title_fw) {
            tv.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD_ITALIC);
        } else if (title_fs) {
            tv.setTypeface(Typeface.SANS_SERIF, Typeface.ITALIC);
        } else if (title_fw) {
            tv.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
        } else {
            tv.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
        }
        if (title_line) {
            tv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }
        if (textColor != 0) {
            tv.setTextColor(textColor);
        }
        if (!TextUtils.isEmpty(textContent)) {
            tv.setText(textContent);
            tv.setVisibility(VISIBLE);
        } else {
            tv.setVisibility(INVISIBLE);
        }
        return this;
    }

    public void setSource(String source) {
        // "index" gives rlRootView a 10dp top margin and any other value, null included, gives 0;
        // the params are changed in place and apply at the next layout pass.
        if (TextUtils.equals(source, "index")) {
            MarginLayoutParams param = (MarginLayoutParams) rlRootView.getLayoutParams();
            param.topMargin = DensityUtil.dip2px(mContext, 10);
        } else {
            MarginLayoutParams param = (MarginLayoutParams) rlRootView.getLayoutParams();
            param.topMargin = 0;
        }
    }

}
