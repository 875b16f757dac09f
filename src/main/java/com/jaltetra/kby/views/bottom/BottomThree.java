/*
 * Builds a three-tab bottom bar from a list of tab configurations and reports taps to listeners.
 * setData stores the list and the selected index and tags each tab with analytics data. It then
 * fills the first tab inline, including its optional back-to-top image, and fills the second and
 * third tabs through setDataAndCallBack. Both paths share setText for labels, setSubState for
 * corner badges and setClickListener for taps. Each tab has a highlighted foreground image and a
 * plain background image, and which one shows depends on whether its index equals selectPosition.
 * The first tab can also swap to a back-to-top image, tracked in showTopStatus and switched by the
 * show/hint methods, which rely on setData having run.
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

/***
 * 底部菜单 三个按钮
 */
public class BottomThree extends FrameLayout {
    //回顶部隐藏/显示状态
    private int showTopStatus = 0;
    // 是否展示回到顶部
    private boolean isBackToTop;
    /**
     * Listeners are optional; when one is null the matching tap only gets analytics tracking.
     */
    private IOnBottomViewClickCallBack onViewClickCallBack;
    private IOnViewReClickCallBack onViewReClickCallBack;
    private ImageView ivFirstFG;
    private ImageView ivFirstBG;
    private ImageView ivFirstBackToTop;
    private TextView tvFirst;
    private TextView tvBottomFirstSub;
    private ImageView ivSecondFG;
    private ImageView ivSecondBG;
    private TextView tvSecond;
    private TextView tvBottomSecondSub;
    private ImageView ivThirdFG;
    private ImageView ivThirdBG;
    private TextView tvThird;
    private TextView tvBottomThirdSub;
    private Context mContext;
    private View rlFirst;
    private View rlSecond;
    private View rlThird;
    /**
     * Tab configurations from the last setData call; each entry's first model supplies the images,
     * label, badge and auth data.
     */
    private List<ContentBean.ChildrenBean> mData;
    /**
     * Index of the tab drawn as selected. Only setData sets it; taps compare against it but do not
     * change it.
     */
    private int selectPosition;
    /**
     * Optional receiver of badge views with their raw type string and url; when it is null,
     * setSubState skips the hand-off.
     */
    private IInsertDataCallBack insertDataCallBack;

    public BottomThree(@NonNull Context context) {
        super(context);
        initView(context, null);
    }

    public BottomThree(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, null);
    }

    public BottomThree(@NonNull Context context, @Nullable AttributeSet attrs,
                       int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, null);
    }

    private void initView(@NonNull Context context, @Nullable AttributeSet attrs) {
        mContext = context;
        // Attaches the inflated layout to this view, so every id looked up below must exist in
        // that layout.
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
    }

    /**
     * Fills one of the later tabs from models[position] the same way setData fills the first, but
     * without the back-to-top image. A null entry hides the whole tab with GONE. Any exception,
     * such as a list with fewer than three entries or an empty model list, is caught and logged
     * with the position, and the tab keeps whatever state it had reached.
     */
    private void setDataAndCallBack(View view,
                                    final ImageView ivFG, final ImageView ivBG,
                                    final TextView textView,
                                    TextView tvBottomSub,
                                    final List<ContentBean.ChildrenBean> models,
                                    int position) {
        try {
            if (models.get(position) != null) {
                // 加载图片
                // 获取背景，以及高亮图标
                GlideUtil.loadImageWithPlaceholder(models.get(position).model.get(0).attr.activeBtnImg, ivFG, 0);
                GlideUtil.loadImageWithPlaceholder(models.get(position).model.get(0).attr.btnImg, ivBG, 0);
                // 设置
                if (this.selectPosition == position) {
                    // 获取文字
                    ivFG.setVisibility(VISIBLE);
                    ivBG.setVisibility(INVISIBLE);
                    // The style flags are presence checks: any non-empty btnTextFW gives bold,
                    // btnTextFS gives italic and btnTextLine gives underline, whatever their
                    // content.
                    this.setText(textView,
                            ColorUtils.parseColor(models.get(position).model.get(0).attr.btnTextColor),
                            models.get(position).model.get(0).attr.btnText,
                            !TextUtils.isEmpty(models.get(position).model.get(0).attr.btnTextFW),
                            !TextUtils.isEmpty(models.get(position).model.get(0).attr.btnTextFS),
                            !TextUtils.isEmpty(models.get(position).model.get(0).attr.btnTextLine)
                    );
                } else {
                    // Unselected tab: the label is forced to the black_3 resource colour, and the
                    // configured colour is ignored.
                    this.setText(textView,
                            ContextCompat.getColor(mContext, R.color.black_3),
                            models.get(position).model.get(0).attr.btnText,
                            !TextUtils.isEmpty(models.get(position).model.get(0).attr.btnTextFW),
                            !TextUtils.isEmpty(models.get(position).model.get(0).attr.btnTextFS),
                            !TextUtils.isEmpty(models.get(position).model.get(0).attr.btnTextLine)
                    );
                    ivFG.setVisibility(INVISIBLE);
                    ivBG.setVisibility(VISIBLE);
                }

                // 设置角标
                setSubState(tvBottomSub, models.get(position).model.get(0).attr.subscriptType,
                        models.get(position).model.get(0).auth.infUrl,
                        ColorUtils.parseColor(models.get(position).model.get(0).attr.subscriptBg), false, false, false);
                // Replaces any earlier listener on this tab container with one bound to this
                // model.
                setClickListener(view, models.get(position).model.get(0));
            } else {
                view.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            LogUtils.logInfo("NormalTitleBar", e.getMessage() + "===" + position);
        }
    }

    /**
     * 设置角标
     * @param view 对应展示视图
     * @param type 图标类型
     * @param subscriptBg 角标背景色
     * @param isThick 是否字体加粗
     * @param isItalics 是否字体斜体
     * @param hasUnderline 是否有下换线
     */
    private void setSubState(TextView view,
                             String type,
                             String url,
                             @ColorInt int subscriptBg,
                             boolean isThick,
                             boolean isItalics,
                             boolean hasUnderline
    ) {
        // Maps the configured subscript type to a display shape: "4" gives 2 (coloured dot), "2"
        // gives 0 and "3" gives 1 (pill with text). "1", any other value and every unmatched case
        // fall to default, which hides the badge, as does a null type.
        int typeNum = -1;
        switch (type == null ? "" : type) {
            case "1": {
                typeNum = 3;
                break;
            }
            case "2": {
                typeNum = 0;
                break;
            }
            case "3": {
                typeNum = 1;
                break;
            }
            case "4": {
                typeNum = 2;
                break;
            }
            default:
                break;
        }
        // The badge is made visible first; only the default branch hides it again.
        view.setVisibility(VISIBLE);
        switch (typeNum) {
            // 彩点
            case 2: {
                view.setText("");
                // The badge's layout background must be a GradientDrawable or this cast throws. A
                // zero colour keeps the drawable's current fill.
                GradientDrawable gradientDrawable = (GradientDrawable) view.getBackground();
                if (subscriptBg != 0) {
                    // 设置背景
                    gradientDrawable.setColor(subscriptBg);
                }
                gradientDrawable.setCornerRadius(DensityUtil.dpToPx(mContext, 4.0F));

                // An 8dp square with a 4dp radius draws a circle. The text was cleared above, so
                // only the dot shows.
                view.getLayoutParams().width = (DensityUtil.dpToPx(mContext, 8.0F));
                view.getLayoutParams().height = (DensityUtil.dpToPx(mContext, 8.0F));
                view.setBackground(gradientDrawable);
                if (insertDataCallBack != null) {
                    // Hands the badge view, the original type string and the url to the callback.
                    insertDataCallBack.urlViewCallBack(view, type, url);
                }
                break;
            }
            case 0:
            case 1: {
                GradientDrawable gradientDrawable1 = (GradientDrawable) view.getBackground();
                if (subscriptBg != 0) {
                    // 设置背景
                    gradientDrawable1.setColor(subscriptBg);
                }
                // A 7dp radius on a box 14dp tall fully rounds the ends. The 14dp minimum width
                // keeps a single character circular, and longer text stretches the box into a
                // pill.
                gradientDrawable1.setCornerRadius(DensityUtil.dpToPx(mContext, 7.0F));
                view.setMinWidth(DensityUtil.dpToPx(mContext, 14.0F));
                view.getLayoutParams().height = (DensityUtil.dpToPx(mContext, 14.0F));
                view.setBackground(gradientDrawable1);
                // Every caller here passes false for all three styles, so this ends in the normal
                // sans-serif face.
                if (isItalics && isThick) {
                    view.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD_ITALIC);
                } else if (isItalics) {
                    view.setTypeface(Typeface.SANS_SERIF, Typeface.ITALIC);
                } else if (isThick) {
                    view.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
                } else {
                    view.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
                }
                if (hasUnderline) {
                    view.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                }
                if (insertDataCallBack != null) {
                    insertDataCallBack.urlViewCallBack(view, type, url);
                }
                break;
            }
            default:
                view.setVisibility(INVISIBLE);
                break;
        }
    }

    /**
     * 隐藏回顶部
     */
    public void hintBackToTop() {
        // isBackToTop is only set true inside setData, so mData is already assigned here. The swap
        // also needs non-empty backToTopText on the first tab.
        if (isBackToTop) {
            if (!TextUtils.isEmpty(mData.get(0).model.get(0).attr.backToTopText)) {
                // 隐藏回顶部
                showTopStatus = 0;
                ivFirstBG.setVisibility(INVISIBLE);
                ivFirstFG.setVisibility(VISIBLE);
                ivFirstBackToTop.setVisibility(INVISIBLE);
            }
        }
    }

    public void hintSelectImage() {
        // Both branches leave only the plain background image visible, so the first tab looks
        // unselected whatever showTopStatus holds.
        if (isBackToTop && showTopStatus == 1) {
            // 展示回顶部
            ivFirstBackToTop.setVisibility(INVISIBLE);
            ivFirstFG.setVisibility(INVISIBLE);
            ivFirstBG.setVisibility(VISIBLE);
        } else {
            // 展示普通图标
            ivFirstBackToTop.setVisibility(INVISIBLE);
            ivFirstFG.setVisibility(INVISIBLE);
            ivFirstBG.setVisibility(VISIBLE);
        }
    }

    public void setBgColor(@ColorInt int color) {
        // A zero colour is skipped and the current background stays.
        if (color != 0) {
            setBackgroundColor(color);
        }
    }

    public void setClickListener(View view, final ModelBean model) {
        // The lambda captures the model it was built with, so only a new call to this method picks
        // up changed configuration.
        view.setOnClickListener(v -> {
            int position = -1;
            // Maps the tab container id to its index. Any other view gives -1, which goes to
            // onViewClick unless selectPosition is also -1.
            switch (v.getId()) {
                case R.id.rlFirst: {
                    position = 0;
                    break;
                }
                case R.id.rlSecond: {
                    position = 1;
                    break;
                }
                case R.id.rlThird: {
                    position = 2;
                    break;
                }
                default:
                    break;
            }
            // A re-click passes this tab's backToTopText along with isBackToTop. That flag always
            // comes from the first tab's configuration, whichever tab was tapped.
            if (selectPosition == position) {
                // 重复点击
                LogUtils.logDebug("BottomFive", "重复点击了");
                if (onViewReClickCallBack != null) {
                    onViewReClickCallBack.reClick(isBackToTop, position, model.auth, model.attr.backToTopText);
                }
            } else {
                // 点击位置
                LogUtils.logDebug("BottomFive", "点击了" + position);
                // 点击了
                if (onViewClickCallBack != null) {
                    onViewClickCallBack.onViewClick(position, model.auth);
                }
            }
            // Analytics tracking runs on every tap, after the callbacks.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * children must hold a non-null first entry with at least one model, because the first tab
     * reads children.get(0) without checks. Later entries may be null or missing. selectPosition
     * decides which tab starts highlighted.
     */
    public void setData(int selectPosition,
                        AttrBean attr,
                        List<ContentBean.ChildrenBean> children) {
        this.mData = children;
        this.selectPosition = selectPosition;
        for (ContentBean.ChildrenBean childrenBean : children) {
            if (childrenBean == null) continue;
            // Attaches the component name and button label to each tab's auth data, so click
            // callbacks receive them through AuthBean.
            HomeSensorBean homeSensorBean = new HomeSensorBean();
            homeSensorBean.assemblyName = attr.componentName;
            homeSensorBean.elementName = childrenBean.model.get(0).attr.btnText;
            childrenBean.model.get(0).auth.sensorBean = homeSensorBean;
        }
        // 刷新背景
        setBgColor(ColorUtils.parseColor(attr.componentBg));
        // 获取背景，以及高亮图标
        // 设置第一个
        ModelBean model = children.get(0).model.get(0);
        GlideUtil.loadImageWithPlaceholder(model.attr.activeBtnImg, ivFirstFG, 0);
        GlideUtil.loadImageWithPlaceholder(model.attr.backToTopImg, ivFirstBackToTop, 0);
        GlideUtil.loadImageWithPlaceholder(model.attr.btnImg, ivFirstBG, 0);
        // Only the exact string "1" enables back-to-top; null or any other value disables it.
        isBackToTop = TextUtils.equals("1", model.attr.backToTop);
        if (selectPosition == 0) {
            // 获取文字
            ivFirstFG.setVisibility(VISIBLE);
            ivFirstBG.setVisibility(INVISIBLE);
            this.setText(tvFirst,
                    ColorUtils.parseColor(model.attr.btnTextColor),
                    model.attr.btnText,
                    !TextUtils.isEmpty(model.attr.btnTextFW),
                    !TextUtils.isEmpty(model.attr.btnTextFS),
                    !TextUtils.isEmpty(model.attr.btnTextLine)
            );
        } else {
            this.setText(tvFirst,
                    ContextCompat.getColor(mContext, R.color.black_3),
                    model.attr.btnText,
                    !TextUtils.isEmpty(model.attr.btnTextFW),
                    !TextUtils.isEmpty(model.attr.btnTextFS),
                    !TextUtils.isEmpty(model.attr.btnTextLine)
            );
            ivFirstFG.setVisibility(INVISIBLE);
            ivFirstBG.setVisibility(VISIBLE);
        }
        // Unlike the later tabs, failures while filling the first tab are not caught and reach the
        // caller.
        setSubState(tvBottomFirstSub, model.attr.subscriptType, model.auth.infUrl, ColorUtils.parseColor(model.attr.subscriptBg), false, false, false);
        setClickListener(rlFirst, model);
        // 设置第二个
        setDataAndCallBack(rlSecond, ivSecondFG, ivSecondBG, tvSecond, tvBottomSecondSub, children, 1);
        // 设置第三个
        setDataAndCallBack(rlThird, ivThirdFG, ivThirdBG, tvThird, tvBottomThirdSub, children, 2);
    }

    public void setInsertDataCallBack(IInsertDataCallBack insertDataCallBack) {
        this.insertDataCallBack = insertDataCallBack;
    }

    public void setOnViewClickCallBack(IOnBottomViewClickCallBack onViewClickCallBack) {
        this.onViewClickCallBack = onViewClickCallBack;
    }

    public void setOnViewReClickCallBack(IOnViewReClickCallBack onViewReClickCallBack) {
        this.onViewReClickCallBack = onViewReClickCallBack;
    }

    /**
     * Returns this so calls can be chained. Either bold or italic alone picks that face, and both
     * together pick bold italic.
     */
    public BottomThree setText(TextView textView, @ColorInt int textColor, String text,
                               boolean isThick, boolean isItalics, boolean hasUnderline) {
        if (isItalics && isThick) {
            textView.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD_ITALIC);
        } else if (isItalics) {
            textView.setTypeface(Typeface.SANS_SERIF, Typeface.ITALIC);
        } else if (isThick) {
            textView.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
        } else {
            textView.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
        }
        // A call without underline clears the flag an earlier call set on a reused TextView.
        if (hasUnderline) {
            textView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        } else {
            textView.getPaint().setFlags(textView.getPaint().getFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
        }
        // A zero colour leaves the label's current text colour in place.
        if (textColor != 0) {
            textView.setTextColor(textColor);
        }
        // Null or empty text hides the label with GONE, so it takes no space in the tab.
        if (!TextUtils.isEmpty(text)) {
            textView.setText(text);
            textView.setVisibility(VISIBLE);
        } else {
            textView.setVisibility(GONE);
        }
        return this;
    }

    /**
     * 是否展示回到顶部
     */
    public void showBackToTop() {
        // Status 1 makes showSelectImage keep the back-to-top image instead of the highlight. Both
        // tab images are hidden so only the back-to-top image shows.
        if (isBackToTop) {
            if (!TextUtils.isEmpty(mData.get(0).model.get(0).attr.backToTopText)) {
                // 展示回到顶部
                showTopStatus = 1;
                ivFirstBG.setVisibility(INVISIBLE);
                ivFirstFG.setVisibility(INVISIBLE);
                ivFirstBackToTop.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * 展示选中图片
     */
    public void showSelectImage() {
        // Restores the selected look: the back-to-top image if showBackToTop last switched it on,
        // otherwise the highlighted foreground.
        if (isBackToTop && showTopStatus == 1) {
            // 展示回顶部
            ivFirstBackToTop.setVisibility(VISIBLE);
            ivFirstBG.setVisibility(INVISIBLE);
            ivFirstFG.setVisibility(INVISIBLE);
        } else {
            // 展示普通图标
            ivFirstBackToTop.setVisibility(INVISIBLE);
            ivFirstBG.setVisibility(INVISIBLE);
            ivFirstFG.setVisibility(VISIBLE);
        }
    }
}
