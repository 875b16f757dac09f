/*
 * A five-slot bottom navigation bar built from one inflated layout, where slot 0 can swap its
 * icons for a back-to-top image. setData must run first: it stores the list and the selected
 * index, attaches analytics beans, styles slot 0 inline and the other four slots through
 * setDataAndCallBack. Each slot is filled through setText, setSubState and setClickListener. A tap
 * maps the view id to a slot index and goes to the re-click callback when that index equals
 * selectPosition, otherwise to the click callback. isBackToTop and showTopStatus hold the
 * back-to-top state that the four show and hint methods read and change.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.jaltetra.kby.R;
import com.jaltetra.kby.beans.home.AttrBean;
import com.jaltetra.kby.beans.home.ContentBean;
import com.jaltetra.kby.beans.home.ModelBean;
import com.jaltetra.kby.beans.sensor.HomeSensorBean;
import com.jaltetra.kby.util.GlideUtil;
import com.jaltetra.kby.views.IInsertDataCallBack;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import app.dimen.DensityUtil;

import java.util.List;

import app.colorlog.ColorUtils;
import app.colorlog.LogUtils;

public class BottomFiveCenterBig extends FrameLayout {

    private static final String TAG = "BottomFive";
    private Context mContext;

    private View rlFirst;
    private ImageView ivFirstFG;
    private ImageView ivFirstBG;

    private TextView tvFirst;

    private View rlSecond;
    private ImageView ivSecondFG;
    private ImageView ivSecondBG;
    private TextView tvSecond;

    private View rlThird;
    private ImageView ivThirdFG;
    private ImageView ivThirdBG;

    private View rlFore;
    private ImageView ivForeFG;
    private ImageView ivForeBG;
    private TextView tvFore;


    private View rlFive;
    private ImageView ivFiveFG;
    private ImageView ivFiveBG;
    private TextView tvFive;

    private TextView tvBottomFirstSub;
    private TextView tvBottomSecondSub;
    private TextView tvBottomThirdSub;
    private TextView tvBottomForeSub;
    private TextView tvBottomFiveSub;
    private ImageView ivFirstBackToTop;
    /**
     * Children list from the last setData call; the back-to-top methods read entry 0, so they need
     * setData to have run.
     */
    private List<ContentBean.ChildrenBean> mData;
    /**
     * True only when slot 0's backToTop attribute is exactly "1", set in setData.
     */
    private boolean isBackToTop;
    private int showTopStatus = 0;//1：显示回到顶部  其他：正常显示
    private IOnBottomViewClickCallBack onViewClickCallBack;
    private IOnViewReClickCallBack onViewReClickCallBack;
    /**
     * Index 0–4 of the highlighted slot. Only setData changes it; taps do not, so a host that
     * wants a new highlight must call setData again.
     */
    private int selectPosition;
    private IInsertDataCallBack insertDataCallBack;

    public BottomFiveCenterBig(@NonNull Context context) {
        super(context);
        initView(context, null);
    }

    public BottomFiveCenterBig(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // initView reads no attributes, so XML attributes reach only the FrameLayout super
        // constructor.
        initView(context, null);
    }

    public BottomFiveCenterBig(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, null);
    }

    private void initView(@NonNull Context context, @Nullable AttributeSet attrs) {
        mContext = context;
        // Inflates with attachToRoot true, so the slot views become children of this FrameLayout
        // and the lookups below search that tree.
        View view = LayoutInflater.from(context).inflate(R.layout.view_bottom_five_center_big, this, true);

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
        tvBottomThirdSub = view.findViewById(R.id.tvBottomThirdSub);

        rlFore = view.findViewById(R.id.rlFore);
        ivForeFG = view.findViewById(R.id.ivForeFG);
        ivForeBG = view.findViewById(R.id.ivForeBG);
        tvFore = view.findViewById(R.id.tvFore);
        tvBottomForeSub = view.findViewById(R.id.tvBottomForeSub);

        rlFive = view.findViewById(R.id.rlFive);
        ivFiveFG = view.findViewById(R.id.ivFiveFG);
        ivFiveBG = view.findViewById(R.id.ivFiveBG);
        tvFive = view.findViewById(R.id.tvFive);
        tvBottomFiveSub = view.findViewById(R.id.tvBottomFiveSub);

    }

    // 为第 tagPosition 个按钮设置图片、文字、角标和点击事件
    private void setDataAndCallBack(View root, ImageView ivActive, ImageView ivNormal, TextView tv, TextView subText, List<ContentBean.ChildrenBean> mData, int tagPosition) {

        try {
            // A null entry hides the whole slot. An index past the list end throws instead, and
            // the catch below logs it, leaving that slot as inflated.
            if (mData.get(tagPosition) != null) {
                // Both images are always loaded; the visibility calls below decide which of the
                // two shows.
                GlideUtil.loadImageWithPlaceholder(mData.get(tagPosition).model.get(0).attr.activeBtnImg, ivActive, 0);
                GlideUtil.loadImageWithPlaceholder(mData.get(tagPosition).model.get(0).attr.btnImg, ivNormal, 0);

                // Selected slots take the configured text color, unselected ones the fixed black_3
                // resource. In either case, setText keeps the current color if the value is 0.
                if (selectPosition == tagPosition) {
                    ivActive.setVisibility(VISIBLE);
                    ivNormal.setVisibility(INVISIBLE);
                    this.setText(tv,
                            ColorUtils.parseColor(mData.get(tagPosition).model.get(0).attr.btnTextColor),
                            mData.get(tagPosition).model.get(0).attr.btnText,
                            !TextUtils.isEmpty(mData.get(tagPosition).model.get(0).attr.btnTextFW),
                            !TextUtils.isEmpty(mData.get(tagPosition).model.get(0).attr.btnTextFS),
                            !TextUtils.isEmpty(mData.get(tagPosition).model.get(0).attr.btnTextLine));
                } else {
                    this.setText(tv,
                            ContextCompat.getColor(mContext, R.color.black_3),
                            mData.get(tagPosition).model.get(0).attr.btnText,
                            !TextUtils.isEmpty(mData.get(tagPosition).model.get(0).attr.btnTextFW),
                            !TextUtils.isEmpty(mData.get(tagPosition).model.get(0).attr.btnTextFS),
                            !TextUtils.isEmpty(mData.get(tagPosition).model.get(0).attr.btnTextLine));
                    ivActive.setVisibility(INVISIBLE);
                    ivNormal.setVisibility(VISIBLE);
                }

                // Badge text is never bold, italic or underlined here; only type, link and
                // background color come from the data.
                setSubState(subText, mData.get(tagPosition).model.get(0).attr.subscriptType, mData.get(tagPosition).model.get(0).auth.infUrl,
                        ColorUtils.parseColor(mData.get(tagPosition).model.get(0).attr.subscriptBg), false, false, false);
                setClickListener(root, mData.get(tagPosition).model.get(0));
            } else {
                root.setVisibility(GONE);
            }
        } catch (Exception e) {
            // Failures such as an empty model list or a null attr are logged with the slot index,
            // and the rest of setData still runs for later slots.
            LogUtils.logInfo("NormalTitleBar", e.getMessage() + "===" + tagPosition);
        }
    }

    /**
     * @param bottomSub     角标控件
     * @param subscriptType 角标类型  2、3（文本数字角标）4（小红点）其他（隐藏角标）
     * @param url           回调给 insertDataCallBack 的地址
     * @param color         角标背景色，0 表示不修改
     * @param isBold        是否是粗体
     * @param isItalic      是否是斜体
     * @param isUnderline   是否加下划线
     */
    private void setSubState(TextView bottomSub, String subscriptType, String url,
                             @ColorInt int color, boolean isBold, boolean isItalic, boolean isUnderline) {
        // Maps the subscriptType string to a layout index. "2" and "3" become text badges, "4"
        // becomes a dot, and "1" maps to 3. Index 3 has no case below, so "1" hides the badge just
        // like an unknown type does. A null subscriptType hides the badge too.
        int subIndex = -1;
        // Null is mapped to "" so the string switch cannot throw and falls to the default.
        switch (subscriptType == null ? "" : subscriptType) {
            case "1":
                subIndex = 3;
                break;
            case "2":
                subIndex = 0;
                break;
            case "3":
                subIndex = 1;
                break;
            case "4":
                subIndex = 2;
                break;
            default:
                break;
        }

        // The badge view is shown before styling so that only the default branch has to hide it.
        bottomSub.setVisibility(VISIBLE);
        switch (subIndex) {
            case 2://小红点
                bottomSub.setText("");
                // The cast requires the badge background in the layout to be a GradientDrawable;
                // any other background throws ClassCastException here.
                GradientDrawable drawable = (GradientDrawable) bottomSub.getBackground();
                if (color != 0) {
                    drawable.setColor(color);
                }
                // A 4dp radius on an 8dp by 8dp box makes the dot a circle.
                drawable.setCornerRadius(DensityUtil.dpToPx(mContext, 4.0F));
                bottomSub.getLayoutParams().width = (DensityUtil.dpToPx(mContext, 8.0F));
                bottomSub.getLayoutParams().height = (DensityUtil.dpToPx(mContext, 8.0F));
                bottomSub.setBackground(drawable);
                // Only the visible badge types are reported, and the callback receives the raw
                // type string, not the mapped index.
                if (insertDataCallBack != null) {
                    insertDataCallBack.urlViewCallBack(bottomSub, subscriptType, url);
                }

                break;
            case 0:
            case 1://文本数字角标  设置text
                drawable = (GradientDrawable) bottomSub.getBackground();
                if (color != 0) {
                    drawable.setColor(color);
                }
                // A 7dp radius on a 14dp height rounds the ends fully. The 14dp minimum width lets
                // one digit sit in a circle while longer text widens it into a pill.
                drawable.setCornerRadius(DensityUtil.dpToPx(mContext, 7.0F));
                bottomSub.setMinWidth(DensityUtil.dpToPx(mContext, 14.0F));
                bottomSub.getLayoutParams().height = (DensityUtil.dpToPx(mContext, 14.0F));
                bottomSub.setBackground(drawable);

                if (isItalic && isBold) {
                    bottomSub.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD_ITALIC);
                } else if (isItalic) {
                    bottomSub.setTypeface(Typeface.SANS_SERIF, Typeface.ITALIC);
                } else if (isBold) {
                    bottomSub.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
                } else {
                    bottomSub.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
                }
                if (isUnderline) {
                    // Unlike setText, nothing clears the underline when isUnderline is false;
                    // every caller in this class passes false.
                    bottomSub.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                }
                if (insertDataCallBack != null) {
                    insertDataCallBack.urlViewCallBack(bottomSub, subscriptType, url);
                }
                break;
            default:
                // Hides the badge. The visible types above are shown again before the switch.
                bottomSub.setVisibility(INVISIBLE);
        }

    }

    /**
     * Leaves back-to-top mode and shows slot 0's active image. It does nothing unless back-to-top
     * is enabled and backToTopText is non-empty.
     */
    public void hintBackToTop() {
        if (isBackToTop && !TextUtils.isEmpty(mData.get(0).model.get(0).attr.backToTopText)) {
            showTopStatus = 0;
            ivFirstBG.setVisibility(INVISIBLE);
            ivFirstFG.setVisibility(VISIBLE);
            ivFirstBackToTop.setVisibility(INVISIBLE);
        }
    }

    /**
     * Shows slot 0's normal image and hides the other two. Both branches give the same result, and
     * showTopStatus is left as it was.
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

    /**
     * Enters back-to-top mode (showTopStatus 1) with the same gate as hintBackToTop, and leaves
     * only the back-to-top image visible in slot 0.
     */
    public void showBackToTop() {
        if (isBackToTop && !TextUtils.isEmpty(mData.get(0).model.get(0).attr.backToTopText)) {
            showTopStatus = 1;
            ivFirstBG.setVisibility(INVISIBLE);
            ivFirstFG.setVisibility(INVISIBLE);
            ivFirstBackToTop.setVisibility(VISIBLE);
        }
    }

    /**
     * While back-to-top mode is on, keeps the back-to-top image in slot 0. Otherwise it shows the
     * active image.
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
     * Returns this so calls can be chained. A null TextView makes the whole call a no-op; slot 2
     * relies on this because it has no label.
     */
    public BottomFiveCenterBig setText(TextView tv, @ColorInt int color, String content, boolean isBold, boolean isItalic, boolean isUnderline) {
        if (tv == null)
            return this;
        if (isItalic && isBold) {
            tv.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD_ITALIC);
        } else if (isItalic) {
            tv.setTypeface(Typeface.SANS_SERIF, Typeface.ITALIC);
        } else if (isBold) {
            tv.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
        } else {
            tv.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
        }
        if (isUnderline) {
            // setFlags replaces all paint flags; a later call without underline clears it.
            tv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        } else {
            // Clears only the underline bit and keeps the other paint flags.
            tv.getPaint().setFlags(tv.getPaint().getFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
        }
        // A color of 0 leaves the TextView's current color, so an unparsed or missing color keeps
        // the earlier one.
        if (color != 0) {
            tv.setTextColor(color);
        }
        // Empty or null text removes the label with GONE, so it takes no layout space.
        if (!TextUtils.isEmpty(content)) {
            tv.setText(content);
            tv.setVisibility(VISIBLE);
        } else {
            tv.setVisibility(GONE);
        }
        return this;
    }

    /**
     * 0 is treated as "no color", and the existing background stays.
     */
    public void setBgColor(@ColorInt int color) {
        if (color != 0) {
            setBackgroundColor(color);
        }
    }

    /**
     * The slot is found from the clicked view's id, so this only resolves for the five slot
     * containers. Any other view reports position -1.
     */
    public void setClickListener(View view, ModelBean bean) {
        view.setOnClickListener((v) -> {
            int postion = -1;
            switch (v.getId()) {
                case R.id.rlFive:
                    postion = 4;
                    break;
                case R.id.rlSecond:
                    postion = 1;
                    break;
                case R.id.rlThird:
                    postion = 2;
                    break;
                case R.id.rlFore:
                    postion = 3;
                    break;
                case R.id.rlFirst:
                    postion = 0;
                    break;
            }
            // A tap on the slot already selected counts as a re-click and also passes the
            // back-to-top flag and text. Any other tap goes to onViewClick with the slot index.
            if (selectPosition == postion) {
                LogUtils.logDebug(TAG, "重复点击了");
                if (onViewReClickCallBack != null) {
                    onViewReClickCallBack.reClick(isBackToTop, postion, bean.auth, bean.attr.backToTopText);
                }
            } else {
                LogUtils.logDebug(TAG, "点击了" + postion);
                if (onViewClickCallBack != null) {
                    onViewClickCallBack.onViewClick(postion, bean.auth);
                }
            }

            // Analytics tracking runs after the callbacks, for every tap, whether or not a
            // listener is set.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * Stores the list and selection first, because the click listeners and setDataAndCallBack
     * compare against selectPosition.
     */
    public void setData(int selectPosition, AttrBean attr, List<ContentBean.ChildrenBean> mData) {
        this.mData = mData;
        this.selectPosition = selectPosition;
        //设置埋点数据
        for (ContentBean.ChildrenBean bean : mData) {
            // Null children get no analytics bean; for slots 1–4 they are hidden later in
            // setDataAndCallBack.
            if (bean == null) continue;
            HomeSensorBean homeSensorBean = new HomeSensorBean();
            homeSensorBean.assemblyName = attr.componentName;
            homeSensorBean.elementName = bean.model.get(0).attr.btnText;
            // Each child's auth object gets a bean holding the component name and its button text,
            // and the click callbacks later receive that same auth.
            bean.model.get(0).auth.sensorBean = homeSensorBean;
        }
        setBgColor(ColorUtils.parseColor(attr.componentBg));

        // Slot 0 is read without a null check or try block, so a null first entry or an empty list
        // throws from setData.
        ModelBean bean = mData.get(0).model.get(0);
        GlideUtil.loadImageWithPlaceholder(bean.attr.activeBtnImg, ivFirstFG, 0);

        // The back-to-top image is only loaded here; it stays as the layout set it until
        // showBackToTop or showSelectImage changes it.
        GlideUtil.loadImageWithPlaceholder(bean.attr.backToTopImg, ivFirstBackToTop, 0);
        GlideUtil.loadImageWithPlaceholder(bean.attr.btnImg, ivFirstBG, 0);
        // TextUtils.equals accepts null, so a missing backToTop value disables the feature.
        isBackToTop = TextUtils.equals("1", bean.attr.backToTop);

        // Same selected and unselected styling as setDataAndCallBack, done inline because slot 0
        // also has the back-to-top image.
        if (selectPosition == 0) {
            ivFirstFG.setVisibility(VISIBLE);
            ivFirstBG.setVisibility(INVISIBLE);
            setText(tvFirst
                    , ColorUtils.parseColor(bean.attr.btnTextColor),
                    bean.attr.btnText,
                    !TextUtils.isEmpty(bean.attr.btnTextFW),
                    !TextUtils.isEmpty(bean.attr.btnTextFS),
                    !TextUtils.isEmpty(bean.attr.btnTextLine));
        } else {
            setText(tvFirst,
                    ContextCompat.getColor(mContext, R.color.black_3),
                    bean.attr.btnText,
                    !TextUtils.isEmpty(bean.attr.btnTextFW),
                    !TextUtils.isEmpty(bean.attr.btnTextFS),
                    !TextUtils.isEmpty(bean.attr.btnTextLine));
            ivFirstFG.setVisibility(INVISIBLE);
            ivFirstBG.setVisibility(VISIBLE);
        }
        setSubState(tvBottomFirstSub, bean.attr.subscriptType, bean.auth.infUrl, ColorUtils.parseColor(bean.attr.subscriptBg),
                false, false, false);
        setClickListener(rlFirst, bean);


        // Slots 1–4 go through setDataAndCallBack, which hides null entries and logs any slot that
        // fails without stopping the others.
        setDataAndCallBack(rlSecond, ivSecondFG, ivSecondBG, tvSecond, tvBottomSecondSub, mData, 1);

        // The null label means slot 2 gets images, badge and click handling but no text.
        setDataAndCallBack(rlThird, ivThirdFG, ivThirdBG, null, tvBottomThirdSub, mData, 2);

        setDataAndCallBack(rlFore, ivForeFG, ivForeBG, tvFore, tvBottomForeSub, mData, 3);

        setDataAndCallBack(rlFive, ivFiveFG, ivFiveBG, tvFive, tvBottomFiveSub, mData, 4);
    }

    /**
     * Either listener may be null or left unset; the click handler checks each one before calling
     * it.
     */
    public void setOnViewClickCallBack(IOnBottomViewClickCallBack onViewClickCallBack) {
        this.onViewClickCallBack = onViewClickCallBack;
    }

    public void setOnViewReClickCallBack(IOnViewReClickCallBack onViewReClickCallBack) {
        this.onViewReClickCallBack = onViewReClickCallBack;
    }

    /**
     * Receives every visible badge view with its type and link each time setSubState shows one.
     */
    public void setInsertDataCallBack(IInsertDataCallBack insertDataCallBack) {
        this.insertDataCallBack = insertDataCallBack;
    }
}
