/*
 * Builds a title bar with an optional left image, a centred title and optional right-hand text,
 * all from an inflated layout. Setters return this so they can be chained, and the setters that
 * change the visibility of the left or right side end with setTvMargin, which keeps the title 20dp
 * from any side that has no visible neighbour. Click setters attach a listener only when the
 * target view is already visible, so set visibility (image or text) before adding the listener.
 */
package com.jaltetra.kby.views.title;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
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
import com.jaltetra.kby.util.GlideUtil;

import app.dimen.DensityUtil;

public class RightTextTitleBar extends BaseTitleBar {

    private ImageView ivTitleLeft;
    private TextView tvTitleLeftSub;
    /**
     * Container around the left image. setTitleLeftImage shows or hides this container rather than
     * the image view, and setTvMargin reads its visibility.
     */
    private View rlTitleLeft;
    private TextView tvTitle;
    private TextView tvTitleRight;
    private View titleBarBottomLine;
    /**
     * Inflated child that actually carries the bar's background colour; it is assigned only in
     * initView, and setBackgroundColor relies on that.
     */
    private View rootlayout;

    public RightTextTitleBar(@NonNull Context context) {
        super(context);
    }

    public RightTextTitleBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RightTextTitleBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Inflates the layout into this view and caches the child references. rootlayout is looked up
     * before the styled attribute is read because setBackgroundColor paints that view.
     */
    @Override
    public void initView(Context context, AttributeSet attrs) {
        inflate(context, R.layout.view_titlebar_right_text_layout, this);
        rootlayout = findViewById(R.id.rootlayout);
        rlTitleLeft = findViewById(R.id.rlTitleLeft);
        ivTitleLeft = findViewById(R.id.ivTitleLeft);
        tvTitleLeftSub = findViewById(R.id.tvTitleLeftSub);
        tvTitle = findViewById(R.id.tvTitle);
        tvTitleRight = findViewById(R.id.tvTitleRight);
        titleBarBottomLine = findViewById(R.id.titleBarBottomLine);
        if (attrs != null) {
            TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
            // Index 0 is read as a colour value, and white is the default when the attribute
            // is absent.
            setBackgroundColor(arr.getColor(R.styleable.TitleBar_titleBar_bg, ContextCompat.getColor(context, R.color.white)));
            // The TypedArray is recycled straight after its single read, as the framework requires
            // for obtained arrays.
            arr.recycle();
        }
    }

    /**
     * Overridden so the colour goes to the inner root layout instead of this container.
     */
    @Override
    public void setBackgroundColor(int color) {
        rootlayout.setBackgroundColor(color);
    }

    /**
     * Sets only the text and leaves typeface, flags and colour as they are; unlike setTitle, an
     * empty or null string is applied here as well.
     */
    public RightTextTitleBar setTextTitle(String title) {
        tvTitle.setText(title);
        return this;
    }

    /**
     * Typeface style comes from the two flags, always on SANS_SERIF: both true gives BOLD_ITALIC,
     * and (true, false) gives BOLD. A colour of 0 or an empty title counts as not given and keeps
     * the current value, so transparent black cannot be set through this method.
     */
    public RightTextTitleBar setTitle(@ColorInt int color, String title, boolean isBold, boolean isItalic, boolean isUnderline) {
        if (isBold && isItalic) {
            tvTitle.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD_ITALIC);
        } else if (isItalic) {
            tvTitle.setTypeface(Typeface.SANS_SERIF, Typeface.ITALIC);
        } else if (isBold) {
            tvTitle.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
        } else {
            tvTitle.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
        }
        // setFlags replaces every paint flag, so only underline and anti-aliasing stay set;
        // passing false later removes an underline set earlier.
        if (isUnderline) {
            //设置字体为下划线
            tvTitle.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        } else {
            // Clears only the underline bit and keeps every other paint flag.
            tvTitle.setPaintFlags(tvTitle.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
        }
        if (color != 0) {
            tvTitle.setTextColor(color);
        }
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        return this;
    }

    /**
     * 0 means no colour was supplied, and the current background stays.
     */
    public void setTitleBgColor(@ColorInt int titleBgColor) {
        if (titleBgColor != 0) {
            setBackgroundColor(titleBgColor);
        }
    }

    /**
     * The check is on the image view itself, not on rlTitleLeft, so the listener is dropped when
     * the image is not VISIBLE at call time.
     */
    public RightTextTitleBar setTitleLeftClick(OnClickListener listener) {
        if (ivTitleLeft.getVisibility() == View.VISIBLE) {
            ivTitleLeft.setOnClickListener(listener);
        }
        return this;
    }

    /**
     * An empty or null url hides the whole left container. Otherwise GlideUtil loads the image
     * with the placeholder shown meanwhile, and a non-zero colour fills the container behind the
     * image.
     */
    public RightTextTitleBar setTitleLeftImage(@ColorInt int color, String url) {
        if (TextUtils.isEmpty(url)) {
            rlTitleLeft.setVisibility(View.GONE);
        } else {
            GlideUtil.loadImageWithPlaceholder(url, ivTitleLeft, R.drawable.zhanwei);
            rlTitleLeft.setVisibility(View.VISIBLE);
            if (color != 0) {
                rlTitleLeft.setBackgroundColor(color);
            }
        }
        setTvMargin();
        return this;
    }

    /**
     * Resource-id variant: 0 hides the left container, and any other id is resolved at once
     * through ContextCompat using the base class's mContext.
     */
    public RightTextTitleBar setTitleLeftImage(@DrawableRes int imgResId) {
        if (imgResId == 0) {
            rlTitleLeft.setVisibility(View.GONE);
        } else {
            ivTitleLeft.setImageDrawable(ContextCompat.getDrawable(mContext, imgResId));
            rlTitleLeft.setVisibility(View.VISIBLE);
        }
        setTvMargin();
        return this;
    }

    /**
     * isShow is a View visibility constant. This changes the image, but setTvMargin reads
     * rlTitleLeft, so hiding only the image leaves the title's left margin at 0 while the
     * container stays VISIBLE.
     */
    public RightTextTitleBar setTitleLeftVisible(int isShow) {
        ivTitleLeft.setVisibility(isShow);
        setTvMargin();
        return this;
    }

    /**
     * The listener is attached only when the right text is already VISIBLE, so call
     * setTitleRightText with non-empty text first.
     */
    public RightTextTitleBar setTitleRightClick(OnClickListener listener) {
        if (tvTitleRight.getVisibility() == View.VISIBLE) {
            tvTitleRight.setOnClickListener(listener);
        }
        return this;
    }

    /**
     * Empty or null text sets the right label GONE. Otherwise the label is shown with the text,
     * and a non-zero colour recolours it.
     */
    public RightTextTitleBar setTitleRightText(@ColorInt int textColor, String text) {
        if (TextUtils.isEmpty(text)) {
            tvTitleRight.setVisibility(View.GONE);
        } else {
            tvTitleRight.setVisibility(View.VISIBLE);
            tvTitleRight.setText(text);
            if (textColor != 0) {
                tvTitleRight.setTextColor(textColor);
            }
        }
        setTvMargin();
        return this;
    }

    /**
     * The size is in dp (COMPLEX_UNIT_DIP), so 14 renders at 14dp and ignores the user's font
     * scale.
     */
    public RightTextTitleBar setTitleRightTextSize(int dpSize) {
        tvTitleRight.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dpSize);
        return this;
    }

    public RightTextTitleBar setTitleRightVisible(int isShow) {
        tvTitleRight.setVisibility(isShow);
        setTvMargin();
        return this;
    }

    /**
     * Toggles the divider view titleBarBottomLine; isShow is a View visibility constant.
     */
    @Override
    public void setTopLineVisible(int isShow) {
        titleBarBottomLine.setVisibility(isShow);
    }

    /**
     * Each side gets 20dp (converted by DensityUtil.dp2px) when its neighbour is not VISIBLE, with
     * INVISIBLE counted as absent, and 0 otherwise. Example: left container GONE and right text
     * VISIBLE gives margins (20dp in px, 0, 0, 0).
     */
    private void setTvMargin() {
        int leftMargin = 0;
        int rightMargin = 0;
        if (rlTitleLeft.getVisibility() != View.VISIBLE) {
            leftMargin = DensityUtil.dp2px(mContext, 20f);
        }
        if (tvTitleRight.getVisibility() != View.VISIBLE) {
            rightMargin = DensityUtil.dp2px(mContext, 20f);
        }
        // The cast requires the title's parent in the inflated layout to be a RelativeLayout; the
        // margins are written into that existing params object.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvTitle.getLayoutParams();
        layoutParams.setMargins(leftMargin, 0, rightMargin, 0);
    }
}
