/*
 * Builds a configurable top navigation bar with a centered title and optional left and right icon
 * slots, each slot holding an image, a badge and a click action. setData picks the layout from
 * titleKey and feeds the matching children to setTitle and setDataAndCallBack. Slot clicks are
 * forwarded to onViewClickCallBack, and badge content is delegated to insertDataCallBack. Every
 * method that changes slot visibility ends with setTvMargin, which re-spaces the title around
 * whichever slot containers are visible. The fluent setters offer the same slot controls for
 * screens that configure the bar by hand.
 */
package com.jaltetra.kby.views.title;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.jaltetra.kby.R;
import com.jaltetra.kby.beans.home.AttrBean;
import com.jaltetra.kby.beans.home.AuthBean;
import com.jaltetra.kby.beans.home.ContentBean;
import com.jaltetra.kby.util.GlideUtil;
import com.jaltetra.kby.views.IInsertDataCallBack;
import com.jaltetra.kby.views.IOnViewClickCallBack;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import app.colorlog.ColorUtils;
import app.colorlog.LogUtils;
import app.dimen.DensityUtil;

import java.util.List;

/**
 * 统一的标题栏
 */
public class NormalTitleBar extends BaseTitleBar {

    /**
     * Containers for the left and right slots; their visibility, not the icons', decides the title
     * margins in setTvMargin.
     */
    private View rlTitleLeft;
    private View rlTitleRight;
    private View titleBarBottomLine;
    private ImageView ivTitleLeft;
    private ImageView ivTitleRight;
    private TextView tvTitle;
    private TextView tvTitleLeftSub;
    private TextView tvTitleRightSub;

    private IOnViewClickCallBack onViewClickCallBack;
    /**
     * Fills badge views for subscript types 2 to 4. setSubState uses it without a null check, so
     * it has to be set before setData when those types occur; otherwise the exception is caught in
     * setDataAndCallBack and that slot never gets its click listener.
     */
    private IInsertDataCallBack insertDataCallBack;

    public NormalTitleBar(@NonNull Context context) {
        super(context);
    }

    public NormalTitleBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NormalTitleBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView(Context context, AttributeSet attrs) {
        // Inflates into this bar, so the following findViewById calls search the inflated children
        // and need these ids in view_titlebar_normal_layout.
        View.inflate(context, R.layout.view_titlebar_normal_layout, this);
        rlTitleLeft = findViewById(R.id.rlTitleLeft);
        rlTitleRight = findViewById(R.id.rlTitleRight);
        ivTitleLeft = findViewById(R.id.ivTitleLeft);
        tvTitleLeftSub = findViewById(R.id.tvTitleLeftSub);
        tvTitle = findViewById(R.id.tvTitle);
        ivTitleRight = findViewById(R.id.ivTitleRight);
        tvTitleRightSub = findViewById(R.id.tvTitleRightSub);
        titleBarBottomLine = findViewById(R.id.titleBarBottomLine);
        if (attrs != null) {
            // 获取属性集对象
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
            // titleBar_bg is read as a plain int, falling back to the white color resource when
            // the attribute is absent.
            int bgColor = ta.getInt(R.styleable.TitleBar_titleBar_bg, ContextCompat.getColor(context, R.color.white));
            // 把属性设置到当前View中
            setBackgroundColor(bgColor);
            // Must come after the last read from ta; the array is not usable afterwards.
            ta.recycle();  // 回收属性对象
        }
    }

    public void setData(String titleKey, AttrBean assembly, List<ContentBean.ChildrenBean> children) {
        // The background is applied first, so it still takes effect when the title or slot setup
        // below throws.
        setTitleBgColor(ColorUtils.parseColor(assembly.componentBg));

        // A null titleKey throws from the switch, and an unknown key leaves everything except the
        // background untouched. Child indexes per key: "topNavTitle" uses 0 for the title;
        // "topNavTitleLeft" uses 0 for the left slot and 1 for the title; "topNavTitleRight" uses
        // 0 for the title and 1 for the right slot; "topNavTitleTwo" uses 0, 1 and 2 for left,
        // title and right.
        switch (titleKey) {
            case "topNavTitle":     // 只有标题
                setTitle(
                        ColorUtils.parseColor(children.get(0).model.get(0).attr.titleTextColor),
                        children.get(0).model.get(0).attr.titleText,
                        !TextUtils.isEmpty(children.get(0).model.get(0).attr.titleTextFW),
                        !TextUtils.isEmpty(children.get(0).model.get(0).attr.titleTextFS),
                        !TextUtils.isEmpty(children.get(0).model.get(0).attr.titleTextLine));
                break;
            case "topNavTitleLeft": // 左图标题
                setDataAndCallBack(rlTitleLeft, ivTitleLeft, tvTitleLeftSub, children, 0);
                // This setTitle call is not guarded, so a list with fewer than two children throws
                // out of setData, whereas a failure in the left slot above is only logged.
                setTitle(
                        ColorUtils.parseColor(children.get(1).model.get(0).attr.titleTextColor),
                        children.get(1).model.get(0).attr.titleText,
                        !TextUtils.isEmpty(children.get(1).model.get(0).attr.titleTextFW),
                        !TextUtils.isEmpty(children.get(1).model.get(0).attr.titleTextFS),
                        !TextUtils.isEmpty(children.get(1).model.get(0).attr.titleTextLine));
                break;
            case "topNavTitleRight":    // 标题右图
                setTitle(
                        ColorUtils.parseColor(children.get(0).model.get(0).attr.titleTextColor),
                        children.get(0).model.get(0).attr.titleText,
                        !TextUtils.isEmpty(children.get(0).model.get(0).attr.titleTextFW),
                        !TextUtils.isEmpty(children.get(0).model.get(0).attr.titleTextFS),
                        !TextUtils.isEmpty(children.get(0).model.get(0).attr.titleTextLine));
                // The right slot is passed tvTitleRightSub as its badge view.
                setDataAndCallBack(rlTitleRight, ivTitleRight, tvTitleRightSub, children, 1);
                break;
            case "topNavTitleTwo":  // 双标题
                setDataAndCallBack(rlTitleLeft, ivTitleLeft, tvTitleLeftSub, children, 0);
                setTitle(
                        ColorUtils.parseColor(children.get(1).model.get(0).attr.titleTextColor),
                        children.get(1).model.get(0).attr.titleText,
                        !TextUtils.isEmpty(children.get(1).model.get(0).attr.titleTextFW),
                        !TextUtils.isEmpty(children.get(1).model.get(0).attr.titleTextFS),
                        !TextUtils.isEmpty(children.get(1).model.get(0).attr.titleTextLine));
                // The right icon renders its badge into tvTitleRightSub.
                setDataAndCallBack(rlTitleRight, ivTitleRight, tvTitleRightSub, children, 2);
                break;

        }
    }


    /**
     * The icon URL, the badge and the click data come from position. Errors are caught and
     * logged, so the slot may stay partly
     * configured.
     */
    private void setDataAndCallBack(View titleView,
                                    ImageView ivTitle,
                                    TextView tvTitleSub,
                                    List<ContentBean.ChildrenBean> children,
                                    int position) {
        try {
            if (children.get(position) != null) {
                // A color of 0 is passed, so the slot background is never changed here; an empty
                // btnImg hides the whole slot and recomputes the title margins.
                setTitleImage(titleView, ivTitle, 0, children.get(position).model.get(0).attr.btnImg);
                // The badge borrows the child's title style fields and receives auth.infUrl, which
                // is forwarded to insertDataCallBack.
                setSubState(tvTitleSub,
                        children.get(position).model.get(0).attr.subscriptType,
                        children.get(position).model.get(0).auth.infUrl,
                        ColorUtils.parseColor(children.get(position).model.get(0).attr.subscriptBg),
                        !TextUtils.isEmpty(children.get(position).model.get(0).attr.titleTextFW),
                        !TextUtils.isEmpty(children.get(position).model.get(0).attr.titleTextFS),
                        !TextUtils.isEmpty(children.get(position).model.get(0).attr.titleTextLine));
                // Attached last, so a failure in the image or badge step leaves the slot without a
                // click listener.
                setClickListener(titleView, children.get(position).model.get(0).auth);
            }
        } catch (Exception e) {
            LogUtils.logInfo("NormalTitleBar", e.getMessage() + "===" + position);
        }
    }

    /**
     * Wraps the auth in a listener that reads onViewClickCallBack at click time, so the callback
     * can be set after setData; the click is tracked for analytics even when no callback is set.
     */
    public void setClickListener(View v, AuthBean auth) {
        // 设置动作回调
        v.setOnClickListener(v1 -> {
            if (onViewClickCallBack != null) {
                onViewClickCallBack.onViewClick(auth);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v1);
        });
    }


    /**
     * Style selection: FW plus FS gives bold italic, FW alone bold, FS alone italic, neither
     * normal. A color of 0 or an empty title leaves the current color or text in place. Returns
     * this for chaining.
     */
    public NormalTitleBar setTitle(@ColorInt int color, String title, boolean titleTextFW,
                                   boolean titleTextFS,
                                   boolean titleTextLine) {
        if (titleTextFW && titleTextFS) {
            tvTitle.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD_ITALIC);
        } else if (titleTextFW) {
            tvTitle.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
        } else if (titleTextFS) {
            tvTitle.setTypeface(Typeface.SANS_SERIF, Typeface.ITALIC);
        } else {
            tvTitle.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
        }

        if (titleTextLine) {
            // This replaces all paint flags; an earlier underline is cleared when
            // titleTextLine is false.
            tvTitle.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        } else {
            tvTitle.getPaint().setFlags(tvTitle.getPaint().getFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
        }

        if (color != 0) {
            tvTitle.setTextColor(color);
        }
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }

        return this;
    }

    public void setTitleBgColor(@ColorInt int color) {
        if (color != 0) {
            setBackgroundColor(color);
        }
    }

    /**
     * type decides the badge shape: "2" and "3" give a rounded pill styled like text, "4" gives a
     * plain dot, and every other value hides the view. A null type throws from the switch. Cases 2
     * to 4 do not change the view's visibility themselves.
     */
    private void setSubState(TextView textView, String type, String url,
                             @ColorInt int subscriptBgColor,
                             boolean titleTextFW,
                             boolean titleTextFS,
                             boolean titleTextLine) {
        switch (type) {
            case "2":
            case "3":
                // The cast requires the badge background in the layout to be a GradientDrawable;
                // any other drawable throws ClassCastException, which setDataAndCallBack catches.
                GradientDrawable gradientDrawable = (GradientDrawable) textView.getBackground();
                if (subscriptBgColor != 0) {
                    gradientDrawable.setColor(subscriptBgColor);
                }
                // A 7dp radius on a 14dp-tall badge rounds the ends fully, and with a 14dp minimum
                // width a single character shows as a circle (42px across at density 3).
                gradientDrawable.setCornerRadius(DensityUtil.dp2px(mContext, 7));

                textView.setMinWidth(DensityUtil.dp2px(mContext, 14));
                textView.getLayoutParams().height = DensityUtil.dp2px(mContext, 14);
                textView.setBackground(gradientDrawable);

                if (titleTextFW && titleTextFS) {
                    textView.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD_ITALIC);
                } else if (titleTextFW) {
                    textView.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
                } else if (titleTextFS) {
                    textView.setTypeface(Typeface.SANS_SERIF, Typeface.ITALIC);
                } else {
                    textView.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
                }

                if (titleTextLine) {
                    textView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                } else {
                    textView.setPaintFlags(textView.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
                }

                // The badge text is supplied by the callback from type and url; nothing here sets
                // it.
                insertDataCallBack.urlViewCallBack(textView, type, url);
                break;
            case "4":
                // The dot carries no text; 8dp sides with a 4dp radius make it a circle, 24px wide
                // at density 3.
                textView.setText("");
                GradientDrawable gradientDrawable1 = (GradientDrawable) textView.getBackground();
                if (subscriptBgColor != 0) {
                    gradientDrawable1.setColor(subscriptBgColor);
                }
                gradientDrawable1.setCornerRadius(DensityUtil.dp2px(mContext, 4));

                textView.getLayoutParams().width = DensityUtil.dp2px(mContext, 8);
                textView.getLayoutParams().height = DensityUtil.dp2px(mContext, 8);

                textView.setBackground(gradientDrawable1);
                insertDataCallBack.urlViewCallBack(textView, type, url);
                break;
            default: // invisible
                // INVISIBLE rather than GONE keeps the badge's space in the layout.
                textView.setVisibility(INVISIBLE);
                break;
        }
    }

    @Override
    public void setTopLineVisible(int visibility) {
        // Here the line is at the bottom of the bar, unlike ListTitle's divider at the top.
        titleBarBottomLine.setVisibility(visibility);
    }

    //// 标题左侧操作 /////////////////////////////////////////////////////////////////////////////////////////////////////
    public NormalTitleBar setTitleLeftVisible(int visible) {
        // Only the icon changes; setTvMargin reads the rlTitleLeft container, so the title margins
        // stay as they were unless that container's visibility differs.
        ivTitleLeft.setVisibility(visible);
        setTvMargin();
        return this;
    }

    public NormalTitleBar setTitleLeftImage(@DrawableRes int imageRes) {
        // A resource id of 0 hides the whole left container, which widens the title's left margin
        // to 20dp.
        if (imageRes == 0) {
            rlTitleLeft.setVisibility(GONE);
        } else {
            ivTitleLeft.setImageDrawable(ContextCompat.getDrawable(mContext, imageRes));
            rlTitleLeft.setVisibility(VISIBLE);
        }
        setTvMargin();
        return this;
    }

    /**
     * Generic form used by setDataAndCallBack for either slot: the placeholder shows while the URL
     * loads, and an empty URL hides the slot.
     */
    public NormalTitleBar setTitleImage(View titleView, ImageView ivTitle, @ColorInt int color, String url) {
        if (TextUtils.isEmpty(url)) {
            titleView.setVisibility(GONE);
        } else {
            GlideUtil.loadImageWithPlaceholder(url, ivTitle, R.drawable.zhanwei);
            titleView.setVisibility(VISIBLE);
            if (color != 0) {
                titleView.setBackgroundColor(color);
            }
        }
        setTvMargin();
        return this;
    }

    public NormalTitleBar setTitleLeftImage(@ColorInt int color, String url) {
        if (TextUtils.isEmpty(url)) {
            rlTitleLeft.setVisibility(GONE);
        } else {
            GlideUtil.loadImageWithPlaceholder(url, ivTitleLeft, R.drawable.zhanwei);
            rlTitleLeft.setVisibility(VISIBLE);
            if (color != 0) {
                rlTitleLeft.setBackgroundColor(color);
            }
        }
        setTvMargin();
        return this;
    }

    public NormalTitleBar setTitleLeftClick(OnClickListener onClickListener) {
        // The listener is attached only if the icon is visible when this runs, so call it after
        // setting visibility; otherwise any earlier listener stays in place.
        if (ivTitleLeft.getVisibility() == VISIBLE) {
            ivTitleLeft.setOnClickListener(onClickListener);
        }
        return this;
    }

    //// 标题展示 /////////////////////////////////////////////////////////////////////////////////////////////////////
    public NormalTitleBar setTextTitle(String title) {
        // Sets the text as given, including null or empty, unlike setTitle, which ignores an empty
        // title.
        tvTitle.setText(title);
        return this;
    }


    //// 标题右侧操作 /////////////////////////////////////////////////////////////////////////////////////////////////////
    public NormalTitleBar setTitleRightVisible(int visible) {
        // As on the left side, only the icon changes here; the margins follow rlTitleRight.
        ivTitleRight.setVisibility(visible);
        setTvMargin();
        return this;
    }

    public NormalTitleBar setTitleRightImage(@DrawableRes int imageRes) {
        // A resource id of 0 hides the whole right container.
        if (imageRes == 0) {
            rlTitleRight.setVisibility(GONE);
        } else {
            ivTitleRight.setImageDrawable(ContextCompat.getDrawable(mContext, imageRes));
            rlTitleRight.setVisibility(VISIBLE);
        }
        setTvMargin();
        return this;
    }

    public NormalTitleBar setTitleRightImage(@ColorInt int color, String url) {
        if (TextUtils.isEmpty(url)) {
            rlTitleRight.setVisibility(GONE);
        } else {
            GlideUtil.loadImageWithPlaceholder(url, ivTitleRight, R.drawable.zhanwei);
            rlTitleRight.setVisibility(VISIBLE);
            if (color != 0) {
                rlTitleRight.setBackgroundColor(color);
            }
        }
        setTvMargin();
        return this;
    }

    public NormalTitleBar setTitleRightClick(OnClickListener onClickListener) {
        // Unlike setTitleLeftClick, a hidden icon has its listener cleared.
        if (ivTitleRight.getVisibility() == VISIBLE) {
            ivTitleRight.setOnClickListener(onClickListener);
        } else {
            ivTitleRight.setOnClickListener(null);
        }
        return this;
    }


    private void setTvMargin() {
        // A slot that is not VISIBLE, including INVISIBLE, gets 20dp, and a visible one gets 45dp.
        // For example, a visible left slot and a hidden right slot give 135px left and 60px right
        // at density 3.
        int leftMargin = rlTitleLeft.getVisibility() != VISIBLE ? DensityUtil.dp2px(mContext, 20) : DensityUtil.dp2px(mContext, 45);
        int rightMargin = rlTitleRight.getVisibility() != VISIBLE ? DensityUtil.dp2px(mContext, 20) : DensityUtil.dp2px(mContext, 45);
        // The cast requires tvTitle's parent to be a RelativeLayout. The params are changed in
        // place, and nothing here requests a new layout pass.
        RelativeLayout.LayoutParams tvTitlelayoutParams = (RelativeLayout.LayoutParams) tvTitle.getLayoutParams();
        tvTitlelayoutParams.setMargins(leftMargin, 0, rightMargin, 0);
    }


    public void setOnViewClickCallBack(IOnViewClickCallBack onViewClickCallBack) {
        // Read when a slot is clicked, so replacing it affects listeners that are already
        // attached.
        this.onViewClickCallBack = onViewClickCallBack;
    }

    public void setInsertDataCallBack(IInsertDataCallBack insertDataCallBack) {
        // Read during setData for badge types 2 to 4, so it should be set before setData.
        this.insertDataCallBack = insertDataCallBack;
    }
}
