/*
 * Draws a five-tab bottom bar from a list of tab entries and turns taps into callbacks. setData
 * fills every slot. It tags each entry's auth with a sensor bean and styles tab 0 inline, since
 * tab 0 alone may switch to a back-to-top image. It passes tabs 1 to 4 to setDataAndCallBack,
 * which loads an active image into each FG view and a normal one into each BG view, shows the
 * right one, styles the label and badge, and binds the click listener. Taps record oldPosition and
 * currentPosition, which backToOldPosition later reads to undo a switch, while four show/hint
 * methods swap the three tab-0 images and showTopStatus records the back-to-top state.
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

import app.colorlog.ColorUtils;
import app.colorlog.LogUtils;
import app.dimen.DensityUtil;

import java.util.List;

public class BottomFive extends FrameLayout {
    private Context mContext;
    /**
     * For every tab, FG holds the active image and BG the normal one; tab 0 also has a back-to-top
     * image.
     */
    private ImageView ivFirstFG;
    private ImageView ivFirstBG;
    private ImageView ivFirstBackToTop;
    private ImageView ivSecondFG;
    private ImageView ivSecondBG;
    private ImageView ivThirdFG;
    private ImageView ivThirdBG;
    private ImageView ivForeFG;
    private ImageView ivForeBG;
    private ImageView ivFiveFG;
    private ImageView ivFiveBG;

    private TextView tvFirst;
    private TextView tvSecond;
    private TextView tvThird;
    private TextView tvFore;
    private TextView tvFive;

    /**
     * Badge views styled by setSubState; their layout backgrounds must be GradientDrawables.
     */
    private TextView tvBottomFirstSub;
    private TextView tvBottomSecondSub;
    private TextView tvBottomThirdSub;
    private TextView tvBottomForeSub;
    private TextView tvBottomFiveSub;

    /**
     * Tappable containers; setClickListener maps their view ids to positions 0 to 4.
     */
    private View rlFirst;
    private View rlSecond;
    private View rlThird;
    private View rlFore;
    private View rlFive;


    /**
     * Each constructor inflates view_bottom_five into this layout, so every child view field is
     * set before any other method runs.
     */
    public BottomFive(@NonNull Context context) {
        super(context);
        initView(context, null);
    }

    public BottomFive(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, null);
    }

    public BottomFive(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, null);
    }

    /**
     * Set in setData from tab 0's backToTop value, where only "1" enables it. It gates the
     * back-to-top image and is passed to the re-click callback.
     */
    private boolean isBackToTop;
    /**
     * 1 while tab 0 shows its back-to-top image and 0 otherwise; only showBackToTop and
     * hintBackToTop change it.
     */
    private int showTopStatus = 0;
    /**
     * The list given to setData; backToOldPosition and showBackToTop read it, so setData must run
     * before them.
     */
    private List<ContentBean.ChildrenBean> mData;
    /**
     * Assigned only in setData, so a tap counts as a re-click only on the tab that setData
     * selected.
     */
    private int selectPosition;
    /**
     * On each tap of a different tab, oldPosition takes selectPosition and currentPosition the
     * tapped tab; backToOldPosition resets currentPosition to oldPosition.
     */
    private int oldPosition = 0;
    private int currentPosition = 0;

    private void initView(@NonNull Context context, @Nullable AttributeSet attrs) {
        mContext = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is true, so the layout's views become children of this FrameLayout and
        // findViewById on the result searches them.
        View inflate = inflater.inflate(R.layout.view_bottom_five, this, true);
        rlFirst = inflate.findViewById(R.id.rlFirst);
        ivFirstFG = inflate.findViewById(R.id.ivFirstFG);
        ivFirstBG = inflate.findViewById(R.id.ivFirstBG);
        ivFirstBackToTop = inflate.findViewById(R.id.ivFirstBackToTop);
        tvFirst = inflate.findViewById(R.id.tvFirst);
        tvBottomFirstSub = inflate.findViewById(R.id.tvBottomFirstSub);

        rlSecond = inflate.findViewById(R.id.rlSecond);
        ivSecondFG = inflate.findViewById(R.id.ivSecondFG);
        ivSecondBG = inflate.findViewById(R.id.ivSecondBG);
        tvSecond = inflate.findViewById(R.id.tvSecond);
        tvBottomSecondSub = inflate.findViewById(R.id.tvBottomSecondSub);

        rlThird = inflate.findViewById(R.id.rlThird);
        ivThirdFG = inflate.findViewById(R.id.ivThirdFG);
        ivThirdBG = inflate.findViewById(R.id.ivThirdBG);
        tvThird = inflate.findViewById(R.id.tvThird);
        tvBottomThirdSub = inflate.findViewById(R.id.tvBottomThirdSub);

        rlFore = inflate.findViewById(R.id.rlFore);
        ivForeFG = inflate.findViewById(R.id.ivForeFG);
        ivForeBG = inflate.findViewById(R.id.ivForeBG);
        tvFore = inflate.findViewById(R.id.tvFore);
        tvBottomForeSub = inflate.findViewById(R.id.tvBottomForeSub);

        rlFive = inflate.findViewById(R.id.rlFive);
        ivFiveFG = inflate.findViewById(R.id.ivFiveFG);
        ivFiveBG = inflate.findViewById(R.id.ivFiveBG);
        tvFive = inflate.findViewById(R.id.tvFive);
        tvBottomFiveSub = inflate.findViewById(R.id.tvBottomFiveSub);
    }

    /**
     * A textColor of 0 leaves the label's current color unchanged. Null or empty content sets the
     * label GONE, so it takes no space. Returns this so calls can be chained.
     */
    public BottomFive setText(final TextView textView,
                              @ColorInt int textColor, String content,
                              boolean isBold, boolean isItalic, boolean isUnderLine) {
        if (isItalic && isBold) {
            textView.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD_ITALIC);
        } else if (isItalic) {
            textView.setTypeface(Typeface.SANS_SERIF, Typeface.ITALIC);
        } else if (isBold) {
            textView.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
        } else {
            textView.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
        }
        // 添加下划线
        if (isUnderLine) {
            // Setting the flags outright keeps only underline and anti-alias and drops any other
            // paint flags; the else branch clears just the underline bit.
            textView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        } else {
            textView.getPaint().setFlags(textView.getPaint().getFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
        }

        // 颜色
        if (textColor != 0) {
            textView.setTextColor(textColor);
        }

        if (!TextUtils.isEmpty(content)) {
            textView.setText(content);
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }
        return this;

    }

    /**
     * Styles a tab's badge by subscriptType: "2" and "3" make a 14dp-high text badge, "4" makes an
     * 8dp dot, and any other value hides it.
     */
    private void setSubState(TextView textView,
                             String subscriptType,
                             String url,
                             @ColorInt int subscriptBg,
                             boolean isBold, boolean isItalic, boolean isUnderLine) {
        // A null subscriptType falls to the default and hides the badge.
        switch (subscriptType == null ? "" : subscriptType) {
            case "2":
            case "3": {
                //带文字的角标
                textView.setVisibility(View.VISIBLE);
                // The cast needs the badge's layout background to be a GradientDrawable; it is
                // changed in place and then set back on the view.
                final GradientDrawable subscriptDrawable = (GradientDrawable) textView.getBackground();
                // 颜色
                if (subscriptBg != 0) {
                    subscriptDrawable.setColor(subscriptBg);
                }
                // A 7dp radius on a 14dp height gives fully rounded ends, and the 14dp minimum
                // width turns a one-character badge into a circle.
                subscriptDrawable.setCornerRadius(DensityUtil.dp2px(mContext, 7));
                textView.setMinWidth(DensityUtil.dp2px(mContext, 14));
                textView.getLayoutParams().height = DensityUtil.dp2px(mContext, 14);
                textView.setBackground(subscriptDrawable);

                if (isItalic && isBold) {
                    textView.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD_ITALIC);
                } else if (isItalic) {
                    textView.setTypeface(Typeface.SANS_SERIF, Typeface.ITALIC);
                } else if (isBold) {
                    textView.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
                } else {
                    textView.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
                }
                // 添加下划线
                if (isUnderLine) {
                    textView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                }
                // The badge view, its type and the tab's infUrl go to the callback; the badge text
                // itself is never set in this branch.
                if (insertDataCallBack != null) {
                    insertDataCallBack.urlViewCallBack(textView, subscriptType, url);
                }

            }
            break;
            case "4": {
                //圆点提醒
                textView.setVisibility(View.VISIBLE);
                // Text is cleared so the dot shows only its background, and an 8dp square with a
                // 4dp radius draws as a circle.
                textView.setText("");
                final GradientDrawable subscriptDrawable = (GradientDrawable) textView.getBackground();
                // 颜色
                if (subscriptBg != 0) {
                    subscriptDrawable.setColor(subscriptBg);
                }
                subscriptDrawable.setCornerRadius(DensityUtil.dp2px(mContext, 4));
                textView.getLayoutParams().width = DensityUtil.dp2px(mContext, 8);
                textView.getLayoutParams().height = DensityUtil.dp2px(mContext, 8);
                textView.setBackground(subscriptDrawable);
                if (insertDataCallBack != null) {
                    insertDataCallBack.urlViewCallBack(textView, subscriptType, url);
                }
            }
            break;
            default:
                // INVISIBLE rather than GONE keeps the badge's space in the layout.
                textView.setVisibility(View.INVISIBLE);
                break;
        }
    }

    public void setBgColor(@ColorInt int bgColor) {
        // Zero leaves the layout's own background in place.
        if (bgColor != 0) {
            setBackgroundColor(bgColor);
        }
    }

    private IInsertDataCallBack insertDataCallBack;

    public void setInsertDataCallBack(IInsertDataCallBack insertDataCallBack) {
        this.insertDataCallBack = insertDataCallBack;
    }

    /**
     * Undoes the last tap's highlight and restores the earlier tab. The first switch re-highlights
     * only tabs 0 and 4; tab 0 goes through showSelectImage, so it honors the back-to-top state.
     * The second switch gives currentPosition its normal image and a black_3 label, then sets
     * currentPosition to oldPosition. Example: setData selected tab 0 and tab 2 was tapped, so old
     * is 0 and current is 2. This call re-highlights tab 0, greys tab 2 and leaves current at 0.
     * Before any tap, both values are 0, so the call only re-highlights tab 0.
     */
    public void backToOldPosition() {
        switch (oldPosition) {
            case 0:
                showSelectImage();
                tvFirst.setTextColor(ColorUtils.parseColor(mData.get(0).model.get(0).attr.btnTextColor));
                break;
            case 4:
                tvFive.setTextColor(ColorUtils.parseColor(mData.get(4).model.get(0).attr.btnTextColor));
                ivFiveBG.setVisibility(View.INVISIBLE);
                ivFiveFG.setVisibility(View.VISIBLE);
                break;
        }


        switch (currentPosition) {
            case 0:
                // Tab 0 is greyed only when returning to tab 4, and tab 4 below only when
                // returning to tab 0; other pairs leave these two tabs alone.
                if (oldPosition == 4) {
                    hintSelectImage();
                    tvFirst.setTextColor(ContextCompat.getColor(mContext, R.color.black_3));
                    currentPosition = oldPosition;
                }
                break;
            case 1:
                ivSecondFG.setVisibility(View.INVISIBLE);
                ivSecondBG.setVisibility(View.VISIBLE);
                tvSecond.setTextColor(ContextCompat.getColor(mContext, R.color.black_3));
                currentPosition = oldPosition;
                break;
            case 2:
                ivThirdFG.setVisibility(View.INVISIBLE);
                ivThirdBG.setVisibility(View.VISIBLE);
                tvThird.setTextColor(ContextCompat.getColor(mContext, R.color.black_3));
                currentPosition = oldPosition;
                break;
            case 3:
                ivForeFG.setVisibility(View.INVISIBLE);
                ivForeBG.setVisibility(View.VISIBLE);
                tvFore.setTextColor(ContextCompat.getColor(mContext, R.color.black_3));
                currentPosition = oldPosition;
                break;
            case 4:
                if (oldPosition == 0) {
                    ivFiveFG.setVisibility(View.INVISIBLE);
                    ivFiveBG.setVisibility(View.VISIBLE);
                    tvFive.setTextColor(ContextCompat.getColor(mContext, R.color.black_3));
                    currentPosition = oldPosition;
                }
                break;
        }
    }


    /**
     * Fills the tab at index from the first model of that entry. A null entry hides the tab with
     * GONE. Any exception is caught and logged with the index, leaving that tab as inflated.
     * Examples are a four-entry list reaching index 4, or an entry with no model.
     */
    private void setDataAndCallBack(
            View rlf,
            final ImageView btnImgS,
            final ImageView btnImgM,
            final TextView textView,
            final TextView statusView,
            final List<ContentBean.ChildrenBean> mTabEntities, int index) {

        try {
            if (mTabEntities.get(index) != null) {
                // FG (btnImgS) gets activeBtnImg and BG (btnImgM) gets btnImg. Both images always
                // load, and visibility picks which one shows.
                GlideUtil.loadImageWithPlaceholder(mTabEntities.get(index).model.get(0).attr.activeBtnImg,
                        btnImgS, 0);
                GlideUtil.loadImageWithPlaceholder(mTabEntities.get(index).model.get(0).attr.btnImg,
                        btnImgM, 0);

                if (selectPosition == index) {
                    btnImgS.setVisibility(VISIBLE);
                    btnImgM.setVisibility(INVISIBLE);
                    // Non-empty btnTextFW, btnTextFS and btnTextLine turn on bold, italic and
                    // underline; their contents are not read.
                    setText(textView,
                            ColorUtils.parseColor(mTabEntities.get(index).model.get(0).attr.btnTextColor),
                            mTabEntities.get(index).model.get(0).attr.btnText,
                            !TextUtils.isEmpty(mTabEntities.get(index).model.get(0).attr.btnTextFW),
                            !TextUtils.isEmpty(mTabEntities.get(index).model.get(0).attr.btnTextFS),
                            !TextUtils.isEmpty(mTabEntities.get(index).model.get(0).attr.btnTextLine));
                } else {
                    setText(textView,
                            ContextCompat.getColor(mContext, R.color.black_3),
                            mTabEntities.get(index).model.get(0).attr.btnText,
                            !TextUtils.isEmpty(mTabEntities.get(index).model.get(0).attr.btnTextFW),
                            !TextUtils.isEmpty(mTabEntities.get(index).model.get(0).attr.btnTextFS),
                            !TextUtils.isEmpty(mTabEntities.get(index).model.get(0).attr.btnTextLine));
                    btnImgS.setVisibility(INVISIBLE);
                    btnImgM.setVisibility(VISIBLE);
                }
                // Badges are never bold, italic or underlined here.
                setSubState(statusView,
                        mTabEntities.get(index).model.get(0).attr.subscriptType,
                        mTabEntities.get(index).model.get(0).auth.infUrl,
                        ColorUtils.parseColor(mTabEntities.get(index).model.get(0).attr.subscriptBg),
                        false, false, false);

                setClickListener(rlf, mTabEntities.get(index).model.get(0));
            } else {
                rlf.setVisibility(GONE);
            }
        } catch (Exception e) {
            LogUtils.logInfo("NormalTitleBar", e.getMessage() + "===" + index);
        }
    }

    /**
     * Needs a non-null attrBean and a non-empty list whose first entry is non-null and has a
     * model. Tab 0 is not inside a try, so a bad first entry throws instead of being logged.
     */
    public void setData(int selectPosition, final AttrBean attrBean, final List<ContentBean.ChildrenBean> mTabEntities) {
        this.mData = mTabEntities;
        this.selectPosition = selectPosition;
        //先为sensor数据中转站中添加需要的业务埋点数据
        for (ContentBean.ChildrenBean contentBean : mTabEntities) {
            // Null entries are skipped. Every other entry's first auth gets a bean naming the
            // component and the button text, and that same auth is what the click callbacks
            // receive.
            if (contentBean == null) continue;
            HomeSensorBean homeSensorBean = new HomeSensorBean();
            homeSensorBean.assemblyName = attrBean.componentName;
            homeSensorBean.elementName = contentBean.model.get(0).attr.btnText;
            contentBean.model.get(0).auth.sensorBean = homeSensorBean;
        }

        setBgColor(ColorUtils.parseColor(attrBean.componentBg));
        ModelBean model = mTabEntities.get(0).model.get(0);

        GlideUtil.loadImageWithPlaceholder(model.attr.activeBtnImg, ivFirstFG, 0);
        GlideUtil.loadImageWithPlaceholder(model.attr.backToTopImg, ivFirstBackToTop, 0);
        GlideUtil.loadImageWithPlaceholder(model.attr.btnImg, ivFirstBG, 0);
        //说明该按钮功能启用
        isBackToTop = TextUtils.equals("1", model.attr.backToTop);
            // Tab 0 is styled here rather than in setDataAndCallBack because it also loads the
            // back-to-top image and reads backToTop.
            if (selectPosition == 0) {
                ivFirstFG.setVisibility(VISIBLE);
                ivFirstBG.setVisibility(INVISIBLE);
                setText(tvFirst, ColorUtils.parseColor(model.attr.btnTextColor),
                        model.attr.btnText,
                        !TextUtils.isEmpty(model.attr.btnTextFW),
                        !TextUtils.isEmpty(model.attr.btnTextFS),
                        !TextUtils.isEmpty(model.attr.btnTextLine));
            } else {
                setText(tvFirst,
                        ContextCompat.getColor(mContext, R.color.black_3),
                        model.attr.btnText,
                        !TextUtils.isEmpty(model.attr.btnTextFW),
                        !TextUtils.isEmpty(model.attr.btnTextFS),
                        !TextUtils.isEmpty(model.attr.btnTextLine));
                ivFirstFG.setVisibility(INVISIBLE);
                ivFirstBG.setVisibility(VISIBLE);
            }

            setSubState(tvBottomFirstSub, model.attr.subscriptType, model.auth.infUrl,
                    ColorUtils.parseColor(model.attr.subscriptBg),
                    false, false, false);
            setClickListener(rlFirst, model);

        // setDataAndCallBack's try/catch lets a list of fewer than five entries still fill the
        // tabs it has.
        setDataAndCallBack(rlSecond, ivSecondFG, ivSecondBG, tvSecond, tvBottomSecondSub, mTabEntities, 1);
        setDataAndCallBack(rlThird, ivThirdFG, ivThirdBG, tvThird, tvBottomThirdSub, mTabEntities, 2);
        setDataAndCallBack(rlFore, ivForeFG, ivForeBG, tvFore, tvBottomForeSub, mTabEntities, 3);
        setDataAndCallBack(rlFive, ivFiveFG, ivFiveBG, tvFive, tvBottomFiveSub, mTabEntities, 4);

    }

    public void setClickListener(View view, final ModelBean model) {
            // The position comes from the view's id, so only the five containers map to 0 to 4.
            // Any other view gives -1, which is handled as a tap on another tab unless
            // selectPosition is also -1.
            view.setOnClickListener(v -> {
                int position = -1;
                int id = v.getId();
                if (id == R.id.rlFirst) {
                    position = 0;
                } else if (id == R.id.rlSecond) {
                    position = 1;
                } else if (id == R.id.rlThird) {
                    position = 2;
                } else if (id == R.id.rlFore) {
                    position = 3;
                } else if (id == R.id.rlFive) {
                    position = 4;
                }

                // A re-click reports isBackToTop and the model's backToTopText, while a tap
                // elsewhere reports only position and auth. Neither path changes selectPosition or
                // any image.
                if (selectPosition == position) {
                    LogUtils.logDebug("BottomFive", "重复点击了");
                    if (onViewReClickCallBack != null) {
                        onViewReClickCallBack.reClick(isBackToTop, position, model.auth, model.attr.backToTopText);
                    }

                } else {
                    LogUtils.logDebug("BottomFive", "点击了" + position);
                    // backToOldPosition undoes this switch: back to the selected tab, away from this one
                    oldPosition = selectPosition;
                    currentPosition = position;
                    if(onViewClickCallBack!=null){
                        onViewClickCallBack.onViewClick(position, model.auth);
                    }
                }
                // Every tap, re-click or not, is reported to the Sensors SDK after the callbacks
                // run.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
    }

    private IOnViewReClickCallBack onViewReClickCallBack;

    public void setOnViewReClickCallBack(IOnViewReClickCallBack onViewReClickCallBack) {
        this.onViewReClickCallBack = onViewReClickCallBack;
    }

    private IOnBottomViewClickCallBack onViewClickCallBack;

    public void setOnViewClickCallBack(IOnBottomViewClickCallBack onViewClickCallBack) {
        this.onViewClickCallBack = onViewClickCallBack;
    }

    public void showBackToTop() {
        // Acts only when back-to-top is on and tab 0 has backToTopText; it hides both of tab 0's
        // images.
        if (isBackToTop && !TextUtils.isEmpty(mData.get(0).model.get(0).attr.backToTopText)) {
            showTopStatus = 1;
            ivFirstBG.setVisibility(View.INVISIBLE);
            ivFirstFG.setVisibility(View.INVISIBLE);
            ivFirstBackToTop.setVisibility(View.VISIBLE);
        }
    }

    public void hintBackToTop() {
        // Same guard as showBackToTop. It ends with tab 0's active image shown, whether or not tab
        // 0 is the selected tab.
        if (isBackToTop && !TextUtils.isEmpty(mData.get(0).model.get(0).attr.backToTopText)) {
            showTopStatus = 0;
            ivFirstBG.setVisibility(View.INVISIBLE);
            ivFirstFG.setVisibility(View.VISIBLE);
            ivFirstBackToTop.setVisibility(View.INVISIBLE);
        }
    }

    public void hintSelectImage() {
        // Both branches show only tab 0's normal image and leave showTopStatus as it was, so a
        // later showSelectImage brings the back-to-top image back.
        if (isBackToTop && showTopStatus == 1) {
            ivFirstBackToTop.setVisibility(View.INVISIBLE);
            ivFirstFG.setVisibility(View.INVISIBLE);
            ivFirstBG.setVisibility(View.VISIBLE);

        } else {
            ivFirstBackToTop.setVisibility(View.INVISIBLE);
            ivFirstFG.setVisibility(View.INVISIBLE);
            ivFirstBG.setVisibility(View.VISIBLE);
        }
    }

    //展示首页选中图标
    public void showSelectImage() {
        // With back-to-top on and showTopStatus at 1, the back-to-top image replaces tab 0's
        // active image.
        if (isBackToTop && showTopStatus == 1) {
            //当前处于回到顶部状态
            ivFirstBackToTop.setVisibility(VISIBLE);
            ivFirstBG.setVisibility(View.INVISIBLE);
            ivFirstFG.setVisibility(View.INVISIBLE);

        } else {
            ivFirstBackToTop.setVisibility(View.INVISIBLE);
            ivFirstBG.setVisibility(View.INVISIBLE);
            ivFirstFG.setVisibility(View.VISIBLE);
        }
    }
}
