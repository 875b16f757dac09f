/*
 * Builds a five-tab bottom navigation bar from server content beans and reports tab clicks to
 * listeners. setData is the entry point: it stores the list, attaches an analytics bean to each
 * tab's auth, sets up the first tab inline and tabs 1 to 4 through setDataAndCallBack. Each tab
 * then gets its label from setText, its corner badge from setSubState, a count request from
 * requestInfUrlData and a listener from setClickListener. Only the first tab can switch into a
 * back-to-top state, tracked in showTopStatus, and the methods that do so read mData, so they need
 * setData to have run first. The insert-data callback should be set before setData, since badges
 * only reach it as they are styled.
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
 * 底部导航栏
 */
public class BottomFiveInside extends BottomViewBase {

    /**
     * Receives each badge view styled in count or dot mode by setSubState, with its subscript type
     * and infUrl; badges styled before this is assigned are never passed to it.
     */
    private IInsertDataCallBack insertDataCallBack;

    /**
     * Active icons, loaded from activeBtnImg and shown only on the tab whose index equals
     * selectPosition.
     */
    private ImageView ivFirstFG, ivSecondFG, ivForeFG, ivThirdFG, ivFiveFG;
    /**
     * Shown on the first tab in place of both its other icons while showTopStatus is 1; loaded
     * from backToTopImg in setData.
     */
    private ImageView ivFirstBackToTop;
    /**
     * Normal icons, loaded from btnImg and shown on every tab that is not selected.
     */
    private ImageView ivFirstBG, ivSecondBG, ivThirdBG, ivForeBG, ivFiveBG;
    /**
     * Tab labels, styled by setText; a label whose text is empty is set GONE.
     */
    private TextView tvFirst, tvSecond, tvFore, tvThird, tvFive;
    private Context mContext;

    /**
     * Set only by setData; showBackToTop and hintBackToTop read entry 0, so they may only be
     * called after setData.
     */
    private List<ContentBean.ChildrenBean> mData;
    /**
     * Corner badges of the tabs, shaped by setSubState and filled by the count request in
     * requestInfUrlData.
     */
    private TextView tvBottomFirstSub, tvBottomSecondSub, tvBottomForeSub, tvBottomThirdSub,
            tvBottomFiveSub;
    /**
     * Clickable tab containers; their view ids are what setClickListener turns into the positions
     * 0 to 4.
     */
    private View rlFirst, rlSecond, rlThird, rlFore, rlFive;
    private boolean isBackToTop; //判断是否是返回顶部

    /**
     * 0为显示选中样式
     * 1为显示回到顶部
     */
    private int showTopStatus = 0;

    //默认选中的是第一个
    private int selectPosition = 0;
    /**
     * Notified when the clicked tab differs from selectPosition.
     */
    private IOnBottomViewClickCallBack onViewClickCallBack;
    /**
     * Notified when the clicked tab equals selectPosition, along with isBackToTop and the
     * back-to-top text.
     */
    private IOnViewReClickCallBack onViewReClickCallBack;

    /**
     * Each constructor inflates the same layout through initView, which does not read the
     * attribute set.
     */
    public BottomFiveInside(@NonNull Context context) {
        super(context);
        initView(context, null);
    }

    public BottomFiveInside(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, null);
    }

    public BottomFiveInside(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, null);
    }

    /**
     * Inflates with this as parent and attachToRoot true, so the returned view is this view; every
     * lookup below needs these ids in view_bottom_five.
     */
    private void initView(@NonNull Context context, @Nullable AttributeSet attrs) {
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.view_bottom_five, this, true);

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

        rlFive = view.findViewById(R.id.rlFive);
        ivFiveFG = view.findViewById(R.id.ivFiveFG);
        ivFiveBG = view.findViewById(R.id.ivFiveBG);
        tvFive = view.findViewById(R.id.tvFive);
        tvBottomFiveSub = view.findViewById(R.id.tvBottomFiveSub);
    }

    /**
     * 设置数据和点击监听
     */

    private void setDataAndCallBack(LifecycleTransformer lifecycle, View rootView,
                                    ImageView imageActive, ImageView imageNormal,
                                    TextView textDes, TextView subDes,
                                    List<ContentBean.ChildrenBean> data, int position) {
        // Any failure for this tab, such as a missing model list, is only
        // logged; the tab keeps whatever the layout showed before.
        try {
            // A null entry hides the whole tab; a list shorter than position + 1 throws instead,
            // which the catch below only logs.
            if (data.get(position) != null) {
                // Only the first model of each entry is read.
                GlideUtil.loadImageWithPlaceholder(data.get(position).model.get(0).attr.activeBtnImg, imageActive, 0);
                GlideUtil.loadImageWithPlaceholder(data.get(position).model.get(0).attr.btnImg, imageNormal, 0);
                // With setData(..., 3, ...), only the call for position 3 takes this branch; the
                // other tabs get the normal style.
                if (selectPosition == position) {
                    imageActive.setVisibility(VISIBLE);
                    imageNormal.setVisibility(INVISIBLE);
                    setText(textDes, ColorUtils.parseColor(data.get(position).model.get(0).attr.btnTextColor),
                            data.get(position).model.get(0).attr.btnText, !TextUtils.isEmpty(data.get(position).model.get(0).attr.btnTextFW),
                            !TextUtils.isEmpty(data.get(position).model.get(0).attr.btnTextFS), !TextUtils.isEmpty(data.get(position).model.get(0).attr.btnTextLine));
                } else {
                    // Unselected tabs use the fixed black_3 colour instead of btnTextColor, but
                    // still take bold, italic and underline from the server fields.
                    setText(textDes, ContextCompat.getColor(mContext, R.color.black_3),
                            data.get(position).model.get(0).attr.btnText,
                            !TextUtils.isEmpty(data.get(position).model.get(0).attr.btnTextFW),
                            !TextUtils.isEmpty(data.get(position).model.get(0).attr.btnTextFS),
                            !TextUtils.isEmpty(data.get(position).model.get(0).attr.btnTextLine));

                    imageActive.setVisibility(INVISIBLE);
                    imageNormal.setVisibility(VISIBLE);
                }
                // All style flags are false, so the badge text is reset to plain sans-serif.
                setSubState(subDes, data.get(position).model.get(0).attr.subscriptType, data.get(position).model.get(0).auth.infUrl,
                        ColorUtils.parseColor(data.get(position).model.get(0).attr.subscriptBg),
                        false, false, false);
                // The count request runs after the badge is shaped, and the listener is set last,
                // once the tab is fully set up.
                requestInfUrlData(lifecycle, data.get(position).model.get(0), subDes);
                setClickListener(rootView, data.get(position).model.get(0));
            } else {
                rootView.setVisibility(GONE);
            }
        } catch (Exception e) {
            LogUtils.logInfo("NormalTitleBar", e.getMessage() + "===" + position);
        }
    }

    /**
     * Shapes the badge by subscript type: a 14dp pill for counts, an 8dp dot, or hidden; the count
     * and dot modes also hand the badge to insertDataCallBack.
     */
    private void setSubState(TextView bsub, String subscriptType, String infUrl, @ColorInt int fontBg, boolean bold, boolean italicsText, boolean underline) {
        int mode = -1;
        // Maps the server's subscript code to a display mode: "1" gives mode 3, which falls to the
        // default and hides the badge; "2" and "3" give the rounded count badge; "4" gives the
        // plain dot. A null subscriptType falls to the default and hides the badge.
        switch (subscriptType == null ? "" : subscriptType) {
            case "1":
                mode = 3;
                break;
            case "2":
                mode = 0;
                break;
            case "3":
                mode = 1;
                break;
            case "4":
                mode = 2;
                break;
            default:
                break;
        }
        // Made visible first, so the default branch below is the only way the badge ends up
        // hidden.
        bsub.setVisibility(VISIBLE);
        switch (mode) {
            case 0:
            case 1:
                // The cast needs the layout to give the badge a GradientDrawable background, which
                // is recoloured and reshaped here.
                GradientDrawable drawable = (GradientDrawable) bsub.getBackground();
                // A colour value of 0 leaves the layout's own background colour.
                if (fontBg != 0)
                    drawable.setColor(fontBg);
                // A 7dp radius on a 14dp height rounds the ends fully: one digit at the minimum
                // width gives a circle, longer counts a pill.
                drawable.setCornerRadius(DensityUtil.dp2px(mContext, 7));
                bsub.setMinWidth(DensityUtil.dp2px(mContext, 14));
                bsub.getLayoutParams().height = DensityUtil.dp2px(mContext, 14);
                bsub.setBackground(drawable);
                if (italicsText && bold) {
                    bsub.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD_ITALIC);
                } else if (italicsText) {
                    bsub.setTypeface(Typeface.SANS_SERIF, Typeface.ITALIC);
                } else if (bold) {
                    bsub.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
                } else {
                    bsub.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
                }
                if (underline) {
                    bsub.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                }
                // Passes the badge on so the receiver can set its content.
                if (insertDataCallBack != null) {
                    insertDataCallBack.urlViewCallBack(bsub, subscriptType, infUrl);
                }
                break;
            case 2:
                // A dot shows no text, so any earlier count is cleared.
                bsub.setText("");
                GradientDrawable dot = (GradientDrawable) bsub.getBackground();
                if (fontBg != 0)
                    dot.setColor(fontBg);
                // A 4dp radius on an 8dp square makes a round dot.
                dot.setCornerRadius(DensityUtil.dp2px(mContext, 4));
                bsub.getLayoutParams().width = DensityUtil.dp2px(mContext, 8);
                bsub.getLayoutParams().height = DensityUtil.dp2px(mContext, 8);
                bsub.setBackground(dot);
                if (insertDataCallBack != null) {
                    insertDataCallBack.urlViewCallBack(bsub, subscriptType, infUrl);
                }
                break;
            default:
                // INVISIBLE rather than GONE keeps the badge's space in the layout.
                bsub.setVisibility(INVISIBLE);
                break;
        }
    }

    //返回顶部
    @Override
    public void showBackToTop() {
        // Acts only when backToTop is "1" and backToTopText is non-empty; otherwise the first tab
        // keeps its current look.
        if (isBackToTop && !TextUtils.isEmpty(mData.get(0).model.get(0).attr.backToTopText)) {
            showTopStatus = 1;
            ivFirstBG.setVisibility(INVISIBLE);
            ivFirstFG.setVisibility(INVISIBLE);
            ivFirstBackToTop.setVisibility(VISIBLE);
            tvFirst.setText(mData.get(0).model.get(0).attr.backToTopText);
        }
    }

    //选中
    @Override
    public void hintBackToTop() {
        // Restores the first tab's normal label. The guard mirrors showBackToTop, so an empty
        // btnText does not leave the back-to-top label in place.
        if (isBackToTop && !TextUtils.isEmpty(mData.get(0).model.get(0).attr.backToTopText)) {
            showTopStatus = 0;
            ivFirstBG.setVisibility(INVISIBLE);
            ivFirstFG.setVisibility(VISIBLE);
            ivFirstBackToTop.setVisibility(INVISIBLE);
            // Puts back the normal label that showBackToTop replaced.
            tvFirst.setText(mData.get(0).model.get(0).attr.btnText);
        }
    }

    /**
     * While the back-to-top state is on, selecting the first tab keeps the back-to-top icon
     * instead of the active icon.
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
     * Whatever showTopStatus holds, the first tab ends up showing only its normal icon.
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
     * No request is made unless the model, its attr and auth, subscriptType and infUrl are all
     * non-null; infParam is passed on as it is.
     */
    public void requestInfUrlData(LifecycleTransformer lifecycle, ModelBean modelBean, final TextView textView) {
        if (modelBean != null && modelBean.attr != null && modelBean.attr.subscriptType != null &&
                modelBean.auth != null && modelBean.auth.infUrl != null) {
            ApiClient.getInstance().loadMessageCount(lifecycle, modelBean.attr.subscriptType, modelBean.auth.infUrl,
                    modelBean.auth.infParam, textView);
        }
    }

    /**
     * A colour of 0 leaves the current background unchanged, so fully transparent black cannot be
     * set here.
     */
    public void setBgColor(@ColorInt int color) {
        if (color != 0)
            setBackgroundColor(color);
    }

    public void setClickListener(View view, ModelBean modelBean) {
        // The lambda holds on to this modelBean, so a click reports the auth from the data of the
        // setData call that set the listener.
        view.setOnClickListener((v -> {
            int currentPosition = -1;
            // Any id other than the five containers leaves the position at -1.
            switch (v.getId()) {
                case R.id.rlFirst:
                    currentPosition = 0;
                    break;
                case R.id.rlSecond:
                    currentPosition = 1;
                    break;
                case R.id.rlThird:
                    currentPosition = 2;
                    break;
                case R.id.rlFore:
                    currentPosition = 3;
                    break;
                case R.id.rlFive:
                    currentPosition = 4;
                    break;
            }
            // selectPosition only changes in setData, so a click counts as repeated only when it
            // matches the position last passed there.
            if (selectPosition == currentPosition) {
                LogUtils.logDebug("BottomFive", "重复点击了");
                if (onViewReClickCallBack != null) {
                    // Reads modelBean.attr, so every model given a listener needs a non-null attr.
                    onViewReClickCallBack.reClick(isBackToTop, currentPosition, modelBean.auth, modelBean.attr.backToTopText);
                }
            } else {
                LogUtils.logDebug("BottomFive", "点击了" + currentPosition);
                if (onViewClickCallBack != null) {
                    onViewClickCallBack.onViewClick(currentPosition, modelBean.auth);
                }
            }
            // Every click goes to the analytics tracker after the callbacks, whether it was
            // repeated or not.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }));
    }

    /**
     * Fills all five tabs from dataList and marks the tab at selectPosition as selected.
     */
    @Override
    public void setData(LifecycleTransformer lifecycle, int selectPosition, AttrBean parentAttrBean, List<ContentBean.ChildrenBean> dataList) {
        mData = dataList;
        this.selectPosition = selectPosition;
        // Attaches an analytics bean to every tab's auth before any click listener is set, so
        // clicks carry the component and button names. Null entries are skipped; this throws if an
        // entry's model or its auth is null.
        for (ContentBean.ChildrenBean childrenBean : dataList) {
            // Null entries are skipped here; for tabs 1 to 4, setDataAndCallBack later hides them.
            if (childrenBean == null) continue;
            HomeSensorBean homeSensorBean = new HomeSensorBean();
            homeSensorBean.assemblyName = parentAttrBean.componentName;
            homeSensorBean.elementName = childrenBean.model.get(0).attr.btnText;
            childrenBean.model.get(0).auth.sensorBean = homeSensorBean;
        }
        // The bar background comes from the parent component, not from any tab.
        setBgColor(ColorUtils.parseColor(parentAttrBean.componentBg));
        // The first tab is set up outside any try block, so an empty list or a null first entry
        // makes setData throw before tabs 1 to 4 are filled.
        ModelBean first = dataList.get(0).model.get(0);
        GlideUtil.loadImageWithPlaceholder(first.attr.activeBtnImg, ivFirstFG, 0);
        GlideUtil.loadImageWithPlaceholder(first.attr.backToTopImg, ivFirstBackToTop, 0);
        GlideUtil.loadImageWithPlaceholder(first.attr.btnImg, ivFirstBG, 0);

        // Only the exact string "1" turns the back-to-top feature on; null or any other value
        // turns it off.
        isBackToTop = TextUtils.equals("1", first.attr.backToTop);
        // Mirrors setDataAndCallBack: selecting the first tab gives the server text colour,
        // otherwise black_3 and the normal icon.
        if (selectPosition == 0) {
            ivFirstFG.setVisibility(VISIBLE);
            ivFirstBG.setVisibility(INVISIBLE);
            // Any non-empty btnTextFW, btnTextFS or btnTextLine switches on bold, italic or
            // underline; the value itself is not read.
            setText(tvFirst, ColorUtils.parseColor(first.attr.btnTextColor), first.attr.btnText,
                    !TextUtils.isEmpty(first.attr.btnTextFW), !TextUtils.isEmpty(first.attr.btnTextFS),
                    !TextUtils.isEmpty(first.attr.btnTextLine));
        } else {
            setText(tvFirst, ContextCompat.getColor(mContext, R.color.black_3),
                    first.attr.btnText, !TextUtils.isEmpty(first.attr.btnTextFW),
                    !TextUtils.isEmpty(first.attr.btnTextFS),
                    !TextUtils.isEmpty(first.attr.btnTextLine));
            ivFirstFG.setVisibility(INVISIBLE);
            ivFirstBG.setVisibility(VISIBLE);
        }
        // Badge style flags are false, as for the other tabs.
        setSubState(tvBottomFirstSub, first.attr.subscriptType, first.auth.infUrl, ColorUtils.parseColor(first.attr.subscriptBg), false,
                false, false);
        requestInfUrlData(lifecycle, first, tvBottomFirstSub);
        setClickListener(rlFirst, first);
        // Each of tabs 1 to 4 catches its own failure, so one bad entry does not stop the tabs
        // after it.
        setDataAndCallBack(lifecycle, rlSecond, ivSecondFG, ivSecondBG, tvSecond, tvBottomSecondSub, dataList, 1);
        setDataAndCallBack(lifecycle, rlThird, ivThirdFG, ivThirdBG, tvThird, tvBottomThirdSub, dataList, 2);
        setDataAndCallBack(lifecycle, rlFore, ivForeFG, ivForeBG, tvFore, tvBottomForeSub, dataList, 3);
        setDataAndCallBack(lifecycle, rlFive, ivFiveFG, ivFiveBG, tvFive, tvBottomFiveSub, dataList, 4);
    }

    @Override
    public void setInsertDataCallBack(IInsertDataCallBack insertDataCallBack) {
        this.insertDataCallBack = insertDataCallBack;
    }

    @Override
    public void setOnViewClickCallBack(IOnBottomViewClickCallBack callBack) {
        this.onViewClickCallBack = callBack;
    }

    @Override
    public void setOnViewReClickCallBack(IOnViewReClickCallBack callBack) {
        this.onViewReClickCallBack = callBack;
    }

    /**
     * Returns this so calls can be chained. The underline flag sets the underline paint flag, and a
     * call without it clears the flag again.
     */
    public BottomFiveInside setText(TextView textView, @ColorInt int fontColor, String fontText, boolean bold, boolean italics, boolean underline) {
        // Picks one of the four sans-serif styles from the two flags; italics with bold gives bold
        // italic.
        if (italics && bold) {
            textView.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD_ITALIC);
        } else if (italics) {
            textView.setTypeface(Typeface.SANS_SERIF, Typeface.ITALIC);
        } else if (bold) {
            textView.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
        } else {
            textView.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
        }
        if (underline) {
            textView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        } else {
            // Clears only the underline bit, leaving anti-aliasing and the other paint flags as
            // they were.
            textView.getPaint().setFlags(textView.getPaint().getFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
        }
        // A colour of 0 keeps the label's current colour.
        if (fontColor != 0)
            textView.setTextColor(fontColor);

        // Empty or null text hides the label with GONE, so it takes no space in the tab.
        if (!TextUtils.isEmpty(fontText)) {
            textView.setText(fontText);
            textView.setVisibility(VISIBLE);
        } else {
            textView.setVisibility(GONE);
        }
        return this;
    }

}
