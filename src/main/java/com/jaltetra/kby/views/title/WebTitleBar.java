/*
 * Builds the title bar for web pages by inflating a layout that holds a back button, a close
 * button, a title, a right button area with an image and a text, and a bottom divider. initView
 * binds those children once and applies the XML title and background. Callers then configure the
 * bar through setters, several of which return the bar so calls can be chained, while the right
 * image and right text take their visibility flag and width as strings, and showing either one
 * hides the other.
 */
package com.jaltetra.kby.views.title;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.jaltetra.kby.R;
import com.jaltetra.kby.util.GlideUtil;

import app.dimen.DensityUtil;

import app.colorlog.ColorUtils;

public class WebTitleBar extends BaseTitleBar {
    private TextView titleBarTitle;
    private ImageView titleBarBack;
    private View rlRightButton;
    private TextView titleBarClose;
    private View titleBarBottomLine;
    private ImageView titleBarRight;
    private TextView titleBarRightText;

    public WebTitleBar(@NonNull Context context) {
        super(context);
    }

    public WebTitleBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public WebTitleBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView(Context context, @Nullable AttributeSet attrs) {
        // Inflates into this view itself, so every findViewById below searches only this bar's own
        // children.
        inflate(context, R.layout.view_titlebar_web_layout, this);
        titleBarBack = findViewById(R.id.titleBarBack);
        rlRightButton = findViewById(R.id.rlRightButton);
        titleBarRight = findViewById(R.id.titleBarRight);
        titleBarRightText = findViewById(R.id.titleBarRightText);
        titleBarClose = findViewById(R.id.titleBarClose);
        titleBarTitle = findViewById(R.id.titleBarTitle);
        titleBarBottomLine = findViewById(R.id.titleBarBottomLine);
        // With no XML attributes neither the title nor the background is set here, so the bar
        // keeps whatever the layout and base class give it.
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
            String title = array.getString(R.styleable.TitleBar_titleBar_title);
            // Falls back to the white color resource when titleBar_bg is absent from the XML.
            int titleBackgroundColor = array.getColor(R.styleable.TitleBar_titleBar_bg, ContextCompat.getColor(context, R.color.white));
            if (title != null) titleBarTitle.setText(title);
            setBackgroundColor(titleBackgroundColor);
            // Recycled only after both values have been read, since a recycled TypedArray must not
            // be read again.
            array.recycle();
        }
    }

    @Override
    public void setTopLineVisible(int visible) {

    }

    public void setBottomLineVisible(int visible) {
        titleBarBottomLine.setVisibility(visible);
    }

    /**
     * 右按钮点击事件
     */
    public WebTitleBar setRightClick(OnClickListener listener) {
        // The listener goes on the whole right button container, so it fires for a tap on either
        // the image or the text inside it.
        if (rlRightButton != null) rlRightButton.setOnClickListener(listener);
        return this;
    }

    public void setRightImage(String visible, String rightImg, String width) {
        // Only the exact string "1" shows the image, and it also hides the right text; any other
        // value, including null, hides the image and leaves the text as it was.
        if (TextUtils.equals("1",visible)) {
            titleBarRight.setVisibility(VISIBLE);
            titleBarRightText.setVisibility(GONE);
            GlideUtil.loadImageWithPlaceholder(rightImg,titleBarRight, 0);
        } else {
            titleBarRight.setVisibility(GONE);
        }
        // A null or empty width keeps the current layout width; otherwise the value is taken as
        // pixels and raised to at least 35dp, so at density 3 a width of "20" becomes 105. A
        // non-numeric width throws NumberFormatException.
        if(!TextUtils.isEmpty(width)){
            int w=Integer.parseInt(width);
            if(w<=DensityUtil.dp2px(mContext,35)){
                w=DensityUtil.dp2px(mContext,35);
            }
            titleBarRight.getLayoutParams().width=w;
        }
    }

    public void setRightText(String visible, String text, String color,String width) {
        // Mirror of setRightImage: "1" shows the text and hides the image, while any other value
        // hides only the text.
        if (TextUtils.equals("1",visible)) {
            titleBarRightText.setVisibility(VISIBLE);
            titleBarRight.setVisibility(GONE);
        } else {
            titleBarRightText.setVisibility(GONE);
        }
        // An empty text keeps the text already shown, but the color on the next line is applied on
        // every call.
        if (!TextUtils.isEmpty(text)) {
            titleBarRightText.setText(text);
        }
        titleBarRightText.setTextColor(ColorUtils.parseColor(color));
        // Same width rule as setRightImage: empty keeps the width, and numbers at or below 35dp in
        // pixels become 35dp.
        if(!TextUtils.isEmpty(width)){
            int w=Integer.parseInt(width);
            if(w<=DensityUtil.dp2px(mContext,35)){
                w=DensityUtil.dp2px(mContext,35);
            }
            titleBarRightText.getLayoutParams().width=w;
        }
    }

    /**
     * 设置标题
     */
    public WebTitleBar setTitle(String title) {
        titleBarTitle.setText(title);
        return this;
    }

    /**
     * 返回按钮点击事件
     */
    public WebTitleBar setTitleBarBackClick(OnClickListener listener) {
        if (titleBarBack != null) titleBarBack.setOnClickListener(listener);
        return this;
    }

    /**
     * 关闭按钮点击事件
     */
    public WebTitleBar setTitleBarCloseClick(OnClickListener listener) {
        if (titleBarClose != null) titleBarClose.setOnClickListener(listener);
        return this;
    }

    /**
     * 关闭按钮显示
     */
    public WebTitleBar setTitleBarCloseVisible(int visible) {
        // When the layout has no close button the call only returns the bar.
        if (titleBarClose != null) {
            titleBarClose.setVisibility(visible);

            // Only VISIBLE touches the title margins: the button was just made visible, so the
            // else branch applies and the title gets 80dp on both sides. GONE or INVISIBLE leave
            // the margins as they were.
            if (visible == VISIBLE) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) titleBarTitle.getLayoutParams();

                if (titleBarClose.getVisibility() == GONE || titleBarClose.getVisibility() == INVISIBLE) {
                    layoutParams.setMargins(DensityUtil.dp2px(getContext(), 80), 0, DensityUtil.dp2px(getContext(), 35), 0);
                } else {
                    layoutParams.setMargins(DensityUtil.dp2px(getContext(), 80), 0, DensityUtil.dp2px(getContext(), 80), 0);
                }
            }
        }

        return this;
    }

    /**
     * Takes a color resource id, not a color value, and resolves it through the context before
     * setting the background.
     */
    public void setTitleBarColor(@ColorRes int color) {
        this.setBackgroundColor(ContextCompat.getColor(mContext, color));
    }
}
