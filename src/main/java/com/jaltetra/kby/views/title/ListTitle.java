/*
 * Renders a one-line section header for a list component. setData tags every child's auth with an
 * analytics bean, applies the component background, and copies the first child's title style and
 * text into tvTitle. When that child's linkTextShow is "1", a trailing link text appears and the
 * whole header becomes clickable, passing the first child's auth, with its attached bean, to the
 * click callback. setMarginTop separately adjusts the caller's layout params and shows or hides
 * the top divider according to a mode string.
 */
package com.jaltetra.kby.views.title;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jaltetra.kby.R;
import com.jaltetra.kby.beans.home.AttrBean;
import com.jaltetra.kby.beans.home.ContentBean;
import com.jaltetra.kby.beans.sensor.HomeSensorBean;
import com.jaltetra.kby.views.IOnViewClickCallBack;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import app.colorlog.ColorUtils;
import app.colorlog.LogUtils;
import app.dimen.DensityUtil;

import java.util.List;

public class ListTitle extends FrameLayout {

    private TextView tvTitle;
    private TextView tvNext;
    private View topLine;

    /**
     * Kept so setMarginTop can convert dp to pixels.
     */
    private Context mContext;

    private IOnViewClickCallBack onViewClickCallBack;

    public ListTitle(@NonNull Context context) {
        super(context);
        initView(context, null);
    }

    public ListTitle(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, null);
    }

    public ListTitle(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, null);
    }

    private void initView(Context context, AttributeSet attrs) {
        mContext = context;
        // Attaching to this makes the returned view the ListTitle itself, so the three lookups
        // search its new children; topLine must be found here before setTopLineVisible can run.
        View inflate = LayoutInflater.from(context).inflate(R.layout.view_list_title, this, true);
        tvTitle = inflate.findViewById(R.id.tvTitle);
        tvNext = inflate.findViewById(R.id.tvNext);
        topLine = inflate.findViewById(R.id.topLine);
    }

    public void setOnViewClickCallBack(IOnViewClickCallBack onViewClickCallBack) {
        this.onViewClickCallBack = onViewClickCallBack;
    }

    /**
     * The sensor bean is stored on each child's first model's auth, the same object later passed
     * to onViewClick, so click handlers receive the component name and element title. This loop is
     * outside any try, so a child with an empty model list throws out of setData before anything
     * is styled. An empty children list skips the loop and then fails inside setDataAndCallBack's
     * try, where it is only logged.
     */
    public void setData(AttrBean assembly, List<ContentBean.ChildrenBean> children) {
        for (ContentBean.ChildrenBean child : children) {
            HomeSensorBean homeSensorBean = new HomeSensorBean();
            homeSensorBean.assemblyName = assembly.componentName;
            homeSensorBean.elementName = child.model.get(0).attr.titleText;
            child.model.get(0).auth.sensorBean = homeSensorBean;
        }

        setTitleBgColor(ColorUtils.parseColor(assembly.componentBg));
        setDataAndCallBack(tvTitle, children, 0);
    }

    /**
     * Modes: "1" gives no margin and no divider; "2" gives a 5dp margin (15px at density 3) and no
     * divider; "3" gives no margin and shows the divider; any other value behaves like "1". A null
     * mode throws from the string switch. Only the given params object is changed; nothing here
     * re-applies it to a view.
     */
    public void setMarginTop(String titleViewMode, ViewGroup.MarginLayoutParams layoutParams) {
        switch (titleViewMode) {
            case "1":
                layoutParams.topMargin = 0;
                setTopLineVisible(View.GONE);
                break;
            case "2":
                setTopLineVisible(View.GONE);
                layoutParams.topMargin = DensityUtil.dp2px(mContext, 5);
                break;
            case "3":
                layoutParams.topMargin = 0;
                setTopLineVisible(VISIBLE);
                break;
            default:
                layoutParams.topMargin = 0;
                setTopLineVisible(View.GONE);
                break;
        }
    }

    /**
     * Only position is null-checked; the title, link and click data are always read from element
     * 0. Any runtime exception, such as an empty list or a missing model, is caught and logged
     * under the tag "SearchTitleBar" with the position, keeping whatever was applied before the
     * failure.
     */
    private void setDataAndCallBack(TextView tvTitle, List<ContentBean.ChildrenBean> textLink, int position) {
        try {
            if (textLink.get(position) != null) {
                setTitle(tvTitle,
                        ColorUtils.parseColor(textLink.get(0).model.get(0).attr.titleTextColor),
                        textLink.get(0).model.get(0).attr.titleText,
                        !TextUtils.isEmpty(textLink.get(0).model.get(0).attr.titleTextFW),
                        !TextUtils.isEmpty(textLink.get(0).model.get(0).attr.titleTextFS),
                        !TextUtils.isEmpty(textLink.get(0).model.get(0).attr.titleTextLine));
            }

            // Only the exact string "1" shows the link; null or any other value takes the else
            // branch.
            if (TextUtils.equals("1", textLink.get(0).model.get(0).attr.linkTextShow)) {
                tvNext.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(textLink.get(0).model.get(0).attr.linkText)) {
                    tvNext.setText(textLink.get(0).model.get(0).attr.linkText);
                }

                // 设置动作回调
                setOnClickListener(v -> {
                    // The callback field is read at click time, so setOnViewClickCallBack may be
                    // called after setData.
                    if (onViewClickCallBack != null) {
                        onViewClickCallBack.onViewClick(textLink.get(0).model.get(0).auth);
                    }
                    // Analytics tracking runs on every click, even when no callback is set.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
            } else {
                tvNext.setVisibility(View.GONE);
                setOnClickListener(null);
                // setOnClickListener(null) leaves the view clickable, so clickability is dropped
                // afterwards to stop the header from consuming taps.
                setClickable(false);
            }
        } catch (Exception e) {
            LogUtils.logInfo("SearchTitleBar", e.getMessage() + "===" + position);
        }
    }

    /**
     * Non-empty FW and FS flags select the style: both give bold italic, FW alone gives bold, FS
     * alone gives italic; for example FW "1" with FS "" yields BOLD. An underline replaces all
     * paint flags with underline plus anti-aliasing; when false the flags are left untouched. A
     * color of 0 or an empty title keeps the current color or text. Returns this for chaining.
     */
    public ListTitle setTitle(TextView tvTitle, @ColorInt int color, String title, boolean titleTextFW,
                              boolean titleTextFS, boolean titleTextLine) {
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
            tvTitle.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }

        if (color != 0) {
            tvTitle.setTextColor(color);
        }
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }

        return this;
    }

    public void setTopLineVisible(int lineVisible) {
        topLine.setVisibility(lineVisible);
    }

    public void setTitleBgColor(@ColorInt int color) {
        // 0 is treated as "no color", so a fully transparent background can never be set here.
        if (color != 0) {
            setBackgroundColor(color);
        }
    }

}
