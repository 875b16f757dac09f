/*
 * Builds a four-tab bottom bar from a list of ContentBean children: each tab gets a selected and
 * an unselected icon, a styled label, a badge, and a click listener that reports taps to the
 * registered callbacks. setData is the entry point. It attaches an analytics bean to each item,
 * sets the bar background, configures tab 0 inline with its extra back-to-top image, and passes
 * tabs 1 to 3 to setDataAndCallBack. setData, the click listeners and the back-to-top methods
 * share selectPosition, isBackToTop, showTopStatus and mData, so setData must run before any click
 * or any back-to-top call. setSubState styles each badge and requestInfUrlData asks ApiClient for
 * its count.
 */
package com.jaltetra.kby.views.bottom;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.jaltetra.kby.R;
import com.jaltetra.kby.beans.home.AttrBean;
import com.jaltetra.kby.beans.home.AuthBean;
import com.jaltetra.kby.beans.home.ContentBean;
import com.jaltetra.kby.beans.home.ModelBean;
import com.jaltetra.kby.beans.sensor.HomeSensorBean;
import com.jaltetra.kby.net.ApiClient;
import com.jaltetra.kby.util.GlideUtil;
import com.jaltetra.kby.views.IInsertDataCallBack;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.trello.rxlifecycle4.LifecycleTransformer;

import app.dimen.DensityUtil;

import java.util.List;

import app.colorlog.ColorUtils;
import app.colorlog.LogUtils;

/**
 * Every view reference is bound once in initView. Every later method only changes the visibility,
 * text or style of those views.
 */
public class BottomFore extends BottomViewBase {

    /**
     * In each tab the FG image is the selected icon and the BG image is the unselected one;
     * exactly one of them is made visible. Tab 0 also has a back-to-top image, which replaces both
     * icons while showTopStatus is 1.
     */
    private ImageView ivFirstBG, ivFirstFG, ivFirstBackToTop, ivSecondBG, ivSecondFG, ivThirdBG, ivThirdFG, ivForeBG, ivForeFG;
    private TextView tvFirst, tvSecond, tvThird, tvFore;
    private View rlFirst, rlSecond, rlThird, rlFore;
    /**
     * Set to 1 by showBackToTop and back to 0 by hintBackToTop. showSelectImage and
     * hintSelectImage read it to choose which tab 0 image to show.
     */
    private int showTopStatus = 0;//1是返回顶部

    private IOnViewReClickCallBack onViewReClickCallBack;
    private IOnBottomViewClickCallBack onViewClickCallBack;
    private IInsertDataCallBack insertDataCallBack;
    /**
     * Holds the list from the last setData call. showBackToTop and hintBackToTop read element 0 of
     * it, so calling them before setData throws a NullPointerException.
     */
    private List<ContentBean.ChildrenBean> mData;
    private Context mContext;
    /**
     * True only when tab 0's backToTop attribute equals "1". It gates the back-to-top methods and
     * is passed to the re-click callback.
     */
    private boolean isBackToTop;
    /**
     * Index 0 to 3 of the tab drawn as selected. Only setData changes it; a click does not, so
     * moving the highlight needs another setData call.
     */
    private int selectPosition;
    private TextView tvBottomFirstSub;
    private TextView tvBottomSecondSub;
    private TextView tvBottomThirdSub;
    private TextView tvBottomForeSub;

    /**
     * Each constructor calls initView, which inflates the layout into this view and binds the
     * child views that setData writes to.
     */
    public BottomFore(@NonNull Context context) {
        super(context);
        initView(context, null);
    }

    public BottomFore(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, null);
    }

    public BottomFore(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, null);
    }

    private void initView(@NonNull Context context, @Nullable AttributeSet attrs) {
        mContext = context;
        // With attachToRoot true, the layout is added to this view and the returned view is this
        // one, so findViewById searches the inflated children.
        View view = LayoutInflater.from(context).inflate(R.layout.view_bottom_fore, this, true);
        rlFirst = view.findViewById(R.id.rlFirst);
        ivFirstFG = view.findViewById(R.id.ivFirstFG);
        ivFirstBG = view.findViewById(R.id.ivFirstBG);
        ivFirstBackToTop = view.findViewById(R.id.ivFirstBackToTop);
        tvFirst = view.findViewById(R.id.tvFirst);
        tvBottomFirstSub = view.findViewById(R.id.tvBottomFirstSub);
        rlSecond = view.findViewById(R.id.rlSecond);
        ivSecondFG = view.findViewById(R.id.ivSecondFG);
        ivSecondBG = view.findViewById(R.id.ivSecondBG);
        tvSecond = view.findViewById(R.id.tvSecond);
        tvBottomSecondSub = view.findViewById(R.id.tvBottomSecondSub);
        rlThird = view.findViewById(R.id.rlThird);
        ivThirdFG = view.findViewById(R.id.ivThirdFG);
        ivThirdBG = view.findViewById(R.id.ivThirdBG);
        tvThird = view.findViewById(R.id.tvThird);
        tvBottomThirdSub = view.findViewById(R.id.tvBottomThirdSub);
        rlFore = view.findViewById(R.id.rlFore);
        ivForeFG = view.findViewById(R.id.ivForeFG);
        ivForeBG = view.findViewById(R.id.ivForeBG);
        tvFore = view.findViewById(R.id.tvFore);
        tvBottomForeSub = view.findViewById(R.id.tvBottomForeSub);
    }

    @Override
    public void setData(LifecycleTransformer lifecycleProvider, int selectPosition, AttrBean attrBean, List<ContentBean.ChildrenBean> mData) {
        this.mData = mData;
        this.selectPosition = selectPosition;

        // Every non-null item gets a HomeSensorBean holding the component name and its first
        // model's button text, stored on that model's auth. That auth object is the one later
        // handed to the click callbacks.
        for (ContentBean.ChildrenBean mDatum : mData) {
            if (mDatum == null) continue;
            HomeSensorBean homeSensorBean = new HomeSensorBean();
            homeSensorBean.assemblyName = attrBean.componentName;
            homeSensorBean.elementName = mDatum.model.get(0).attr.btnText;
            mDatum.model.get(0).auth.sensorBean = homeSensorBean;
        }

        // setBgColor ignores 0, so a parsed color of 0 keeps the current background.
        this.setBgColor(ColorUtils.parseColor(attrBean.componentBg));

        //第一张图
        ModelBean modelBean = mData.get(0).model.get(0);
        // 加载图标
        GlideUtil.loadImageWithPlaceholder(modelBean.attr.activeBtnImg, ivFirstFG, 0);
        // The back-to-top image is loaded now, but its visibility is left alone until
        // showBackToTop or showSelectImage runs.
        GlideUtil.loadImageWithPlaceholder(modelBean.attr.backToTopImg, ivFirstBackToTop, 0);
        GlideUtil.loadImageWithPlaceholder(modelBean.attr.btnImg, ivFirstBG, 0);
        // TextUtils.equals accepts null, so backToTop values such as "1" give true, while "0", ""
        // or null give false.
        isBackToTop = TextUtils.equals("1", modelBean.attr.backToTop);
        // The selected tab uses its configured text color and FG icon; an unselected tab uses
        // R.color.black_3 and its BG icon. Bold, italic and underline turn on whenever the
        // matching attribute string is non-empty; for example any btnTextFW value, whatever it
        // says, makes the label bold.
        if (selectPosition == 0) {
            ivFirstFG.setVisibility(VISIBLE);
            ivFirstBG.setVisibility(INVISIBLE);
            setText(tvFirst, ColorUtils.parseColor(modelBean.attr.btnTextColor), modelBean.attr.btnText, !TextUtils.isEmpty(modelBean.attr.btnTextFW), !TextUtils.isEmpty(modelBean.attr.btnTextFS), !TextUtils.isEmpty(modelBean.attr.btnTextLine));
        } else {
            setText(tvFirst, ContextCompat.getColor(mContext, R.color.black_3), modelBean.attr.btnText, !TextUtils.isEmpty(modelBean.attr.btnTextFW), !TextUtils.isEmpty(modelBean.attr.btnTextFS), !TextUtils.isEmpty(modelBean.attr.btnTextLine));
            ivFirstFG.setVisibility(INVISIBLE);
            ivFirstBG.setVisibility(VISIBLE);
        }
        // The badge is always given normal, non-underlined text, because false is passed for bold,
        // italic and underline.
        setSubState(tvBottomFirstSub, modelBean.attr.subscriptType, modelBean.auth.infUrl, ColorUtils.parseColor(modelBean.attr.subscriptBg), false, false, false);
        // Like tabs 1 to 3, tab 0 calls requestInfUrlData, so its badge gets its count from
        // loadMessageCount.
        requestInfUrlData(lifecycleProvider, modelBean, tvBottomFirstSub);
        setClickListener(rlFirst, modelBean);


        // Tabs 1 to 3 are read by list index, so item i of mData always drives tab i.
        setDataAndCallBack(lifecycleProvider, rlSecond, ivSecondFG, ivSecondBG, tvSecond, tvBottomSecondSub, mData, 1);
        setDataAndCallBack(lifecycleProvider, rlThird, ivThirdFG, ivThirdBG, tvThird, tvBottomThirdSub, mData, 2);
        setDataAndCallBack(lifecycleProvider, rlFore, ivForeFG, ivForeBG, tvFore, tvBottomForeSub, mData, 3);
    }

    private void setDataAndCallBack(LifecycleTransformer lifecycleProvider, View rlFirst, ImageView ivFirstFG, ImageView ivFirstBG, TextView tvFirst, TextView tvBottomFirstSub, List<ContentBean.ChildrenBean> mData, int currentPosition) {
        // Any exception inside is caught and logged with the tab index, and the tab keeps whatever
        // state it reached before the failure. One example is an IndexOutOfBoundsException when
        // mData has only three items, which leaves tab 3 as the layout defined it.
        try {
            // A null item hides the whole tab container with GONE instead of configuring it.
            if (mData.get(currentPosition) != null) {
                GlideUtil.loadImageWithPlaceholder(mData.get(currentPosition).model.get(0).attr.activeBtnImg, ivFirstFG, 0);
                GlideUtil.loadImageWithPlaceholder(mData.get(currentPosition).model.get(0).attr.btnImg, ivFirstBG, 0);
                if (selectPosition == currentPosition) {
                    ivFirstFG.setVisibility(VISIBLE);
                    ivFirstBG.setVisibility(INVISIBLE);
                    setText(tvFirst, ColorUtils.parseColor(mData.get(currentPosition).model.get(0).attr.btnTextColor), mData.get(currentPosition).model.get(0).attr.btnText, !TextUtils.isEmpty(mData.get(currentPosition).model.get(0).attr.btnTextFW), !TextUtils.isEmpty(mData.get(currentPosition).model.get(0).attr.btnTextFS), !TextUtils.isEmpty(mData.get(currentPosition).model.get(0).attr.btnTextLine));
                } else {
                    setText(tvFirst, ContextCompat.getColor(mContext, R.color.black_3), mData.get(currentPosition).model.get(0).attr.btnText, !TextUtils.isEmpty(mData.get(currentPosition).model.get(0).attr.btnTextFW), !TextUtils.isEmpty(mData.get(currentPosition).model.get(0).attr.btnTextFS), !TextUtils.isEmpty(mData.get(currentPosition).model.get(0).attr.btnTextLine));
                    ivFirstFG.setVisibility(INVISIBLE);
                    ivFirstBG.setVisibility(VISIBLE);
                }
                setSubState(tvBottomFirstSub, mData.get(currentPosition).model.get(0).attr.subscriptType, mData.get(currentPosition).model.get(0).auth.infUrl, ColorUtils.parseColor(mData.get(currentPosition).model.get(0).attr.subscriptBg), false, false, false);
                requestInfUrlData(lifecycleProvider, mData.get(currentPosition).model.get(0), tvBottomFirstSub);
                setClickListener(rlFirst, mData.get(currentPosition).model.get(0));
            } else {
                rlFirst.setVisibility(GONE);
            }
        } catch (Exception e) {
            LogUtils.logInfo("NormalTitleBar", e.getMessage() + "===" + currentPosition);
        }

    }

    /**
     * The tab index comes from the clicked view's id, not from modelBean, so rlView must be one of
     * the four tab containers; any other view gives select = -1.
     */
    public void setClickListener(View rlView, ModelBean modelBean) {
        rlView.setOnClickListener(v -> {
            int select = -1;
            switch (v.getId()) {
                case R.id.rlFirst: {
                    select = 0;
                    break;
                }
                case R.id.rlSecond: {
                    select = 1;
                    break;
                }
                case R.id.rlThird: {
                    select = 2;
                    break;
                }
                case R.id.rlFore: {
                    select = 3;
                    break;
                }
            }
            //判断是否重复点击当前选中的位置
            if (selectPosition == select) {
                //点击的同一个位置的view
                LogUtils.logDebug("BottomFive", "重复点击了");
                // A tap on the tab that is already selected passes isBackToTop and that tab's
                // backToTopText to the re-click callback, and skips onViewClick.
                if (onViewReClickCallBack != null)
                    onViewReClickCallBack.reClick(isBackToTop, select, modelBean.auth, modelBean.attr.backToTopText);
                // The analytics tracking call runs on both paths; here it runs before the early
                // return.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            LogUtils.logDebug("BottomFive", "点击了" + select);
            // A tap on any other tab reports its index and its auth, which carries the sensor bean
            // attached in setData.
            if (onViewClickCallBack != null)
                onViewClickCallBack.onViewClick(select, modelBean.auth);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }


    /**
     * Returns this so calls can be chained. Bold and italic are mapped to one of the four
     * SANS_SERIF styles.
     */
    public BottomFore setText(TextView textView, @ColorInt int color, String text, boolean bold, boolean italic, boolean underline) {
        if (italic && bold) {
            textView.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD_ITALIC);
        } else if (italic) {
            textView.setTypeface(Typeface.SANS_SERIF, Typeface.ITALIC);
        } else if (bold) {
            textView.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
        } else {
            textView.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
        }
        if (underline) {
            // setFlags replaces all paint flags. The underline is removed again when underline is
            // false, so it does not stay on a reused view.
            textView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        } else {
            textView.getPaint().setFlags(textView.getPaint().getFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
        }
        // A color of 0 keeps the view's current text color.
        if (color != 0) {
            textView.setTextColor(color);
        }
        // Null or empty text hides the label with GONE, so a stale label from an earlier setData
        // is not left showing.
        if (!TextUtils.isEmpty(text)) {
            textView.setText(text);
            textView.setVisibility(VISIBLE);
        } else {
            textView.setVisibility(GONE);
        }
        return this;
    }

    /**
     * @param subscriptType 角标类型：2、3 显示为圆角标签，4 显示为圆点，其他隐藏
     */
    private void setSubState(TextView textView, String subscriptType, String url, @ColorInt int color, boolean bold, boolean italic, boolean underline) {
        // A null subscriptType is treated as an empty string, so it falls to the default case and
        // the badge is hidden.
        textView.setVisibility(VISIBLE);
        switch (subscriptType == null ? "" : subscriptType) {
            // Types "3" and "2" get the same pill style. Only the type string passed to
            // insertDataCallBack differs between them.
            case "3": {
                //角标
                GradientDrawable subscriptDrawable = (GradientDrawable) textView.getBackground();
                //背景颜色
                if (color != 0)
                    subscriptDrawable.setColor(color);
                //圆角半径
                subscriptDrawable.setCornerRadius(DensityUtil.dpToPx(mContext, 7.0F));
                // The radius of 7dp is half the 14dp height, so the pill gets fully round ends.
                // The minimum width of 14dp lets a one-digit badge render as a circle.
                textView.setMinWidth(DensityUtil.dpToPx(mContext, 14.0F));
                textView.getLayoutParams().height = DensityUtil.dpToPx(mContext, 14.0F);
                //背景样式
                textView.setBackground(subscriptDrawable);
                if (italic && bold) {
                    textView.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD_ITALIC);
                } else if (italic) {
                    textView.setTypeface(Typeface.SANS_SERIF, Typeface.ITALIC);
                } else if (bold) {
                    textView.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
                } else {
                    textView.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
                }
                // This adds the underline flag but never clears it, unlike setText.
                if (underline) {
                    textView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                }
                // insertDataCallBack receives the badge view, its type and its url. Badge text is
                // not set here.
                if (insertDataCallBack != null)
                    insertDataCallBack.urlViewCallBack(textView, subscriptType, url);
                break;
            }
            case "2": {
                //角标
                GradientDrawable subscriptDrawable = (GradientDrawable) textView.getBackground();
                //背景颜色
                if (color != 0)
                    subscriptDrawable.setColor(color);
                //圆角半径
                subscriptDrawable.setCornerRadius(DensityUtil.dpToPx(mContext, 7.0F));
                textView.setMinWidth(DensityUtil.dpToPx(mContext, 14.0F));
                textView.getLayoutParams().height = DensityUtil.dpToPx(mContext, 14.0F);
                //背景样式
                textView.setBackground(subscriptDrawable);
                if (italic && bold) {
                    textView.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD_ITALIC);
                } else if (italic) {
                    textView.setTypeface(Typeface.SANS_SERIF, Typeface.ITALIC);
                } else if (bold) {
                    textView.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
                } else {
                    textView.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
                }
                if (underline) {
                    textView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                }
                if (insertDataCallBack != null)
                    insertDataCallBack.urlViewCallBack(textView, subscriptType, url);
                break;
            }
            // Type "4" draws a dot: the text is cleared and the view is forced to 8 by 8 dp with a
            // 4dp radius, which makes a circle.
            case "4": {
                textView.setText("");
                GradientDrawable subscriptDrawable = (GradientDrawable) textView.getBackground();
                //背景颜色
                if (color != 0)
                    subscriptDrawable.setColor(color);
                //圆角半径
                subscriptDrawable.setCornerRadius(DensityUtil.dpToPx(mContext, 4.0F));
                textView.getLayoutParams().width = DensityUtil.dpToPx(mContext, 8.0F);
                textView.getLayoutParams().height = DensityUtil.dpToPx(mContext, 8.0F);
                //背景样式
                textView.setBackground(subscriptDrawable);
                if (insertDataCallBack != null)
                    insertDataCallBack.urlViewCallBack(textView, subscriptType, url);
                break;
            }
            // Any other type hides the badge with INVISIBLE, so it still takes its layout space.
            default: {
                textView.setVisibility(INVISIBLE);
                break;
            }
        }
    }


    /**
     * @param bgColor 背景颜色，为0时不设置
     */
    public void setBgColor(@ColorInt int bgColor) {
        // 0 means "not set", so a fully transparent color can never be applied through this
        // method.
        if (bgColor != 0)
            this.setBackgroundColor(bgColor);
    }

    /**
     * Each callback is held as a single reference, so a later call replaces the earlier one. Every
     * use checks for null first, so a null callback simply turns that event off.
     */
    @Override
    public void setOnViewReClickCallBack(IOnViewReClickCallBack onViewReClickCallBack) {
        this.onViewReClickCallBack = onViewReClickCallBack;
    }

    @Override
    public void setOnViewClickCallBack(IOnBottomViewClickCallBack onViewClickCallBack) {
        this.onViewClickCallBack = onViewClickCallBack;
    }

    /**
     * This must be set before setData, because setSubState calls it during setData for badge types
     * 2, 3 and 4.
     */
    @Override
    public void setInsertDataCallBack(IInsertDataCallBack insertDataCallBack) {
        this.insertDataCallBack = insertDataCallBack;
    }

    /**
     * This does nothing unless tab 0 enables back-to-top and has a non-empty backToTopText.
     * Otherwise it hides both tab 0 icons, shows the back-to-top image and puts backToTopText on
     * the label, keeping the label's color and style.
     */
    @Override
    public void showBackToTop() {
        if (!isBackToTop || TextUtils.isEmpty(mData.get(0).model.get(0).attr.backToTopText)) {
            return;
        }
        showTopStatus = 1;
        ivFirstBG.setVisibility(INVISIBLE);
        ivFirstFG.setVisibility(INVISIBLE);
        ivFirstBackToTop.setVisibility(VISIBLE);
        tvFirst.setText(mData.get(0).model.get(0).attr.backToTopText);
    }

    /**
     * Used for the selected look of tab 0. In back-to-top state the back-to-top image stays
     * visible; otherwise the FG icon is shown. The label is not changed.
     */
    public void showSelectImage() {
        if (isBackToTop && showTopStatus == 1) {
            ivFirstBackToTop.setVisibility(VISIBLE);
            ivFirstBG.setVisibility(INVISIBLE);
            ivFirstFG.setVisibility(INVISIBLE);
        } else {
            ivFirstBackToTop.setVisibility(INVISIBLE);
            ivFirstBG.setVisibility(INVISIBLE);
            ivFirstFG.setVisibility(VISIBLE);
        }
    }

    /**
     * Both branches produce the same result: the BG icon is visible and the other two images are
     * hidden, whatever showTopStatus is.
     */
    public void hintSelectImage() {
        if (isBackToTop && showTopStatus == 1) {
            ivFirstBackToTop.setVisibility(INVISIBLE);
            ivFirstFG.setVisibility(INVISIBLE);
            ivFirstBG.setVisibility(VISIBLE);
        } else {
            ivFirstBackToTop.setVisibility(INVISIBLE);
            ivFirstFG.setVisibility(INVISIBLE);
            ivFirstBG.setVisibility(VISIBLE);
        }
    }

    @Override
    public void hintBackToTop() {
        // The guard mirrors showBackToTop, so the normal state is restored whenever the
        // back-to-top state could have been shown, even with an empty btnText.
        if (!isBackToTop || TextUtils.isEmpty(mData.get(0).model.get(0).attr.backToTopText)) {
            return;
        }
        // Resetting showTopStatus means showSelectImage shows the FG icon again and stops showing
        // the back-to-top image.
        showTopStatus = 0;
        ivFirstBG.setVisibility(INVISIBLE);
        // The FG icon is made visible here, whatever selectPosition is, and the label goes back to
        // btnText.
        ivFirstFG.setVisibility(VISIBLE);
        ivFirstBackToTop.setVisibility(INVISIBLE);
        tvFirst.setText(mData.get(0).model.get(0).attr.btnText);
    }


    /**
     * No request is made if the model, attr, subscriptType, auth or infUrl is null. infParam is
     * passed on even when it is null.
     */
    public void requestInfUrlData(LifecycleTransformer lifecycleProvider, ModelBean modelBean, TextView textView) {
        if (modelBean == null ||
                modelBean.attr == null ||
                modelBean.attr.subscriptType == null ||
                modelBean.auth == null ||
                modelBean.auth.infUrl == null)
            return;
        // The request is given lifecycleProvider along with the badge type, url, params and the
        // badge view itself.
        ApiClient.getInstance().loadMessageCount(lifecycleProvider,
                modelBean.attr.subscriptType,
                modelBean.auth.infUrl,
                modelBean.auth.infParam,
                textView);
    }
}
