package com.jaltetra.kby.views.edu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.jaltetra.kby.databinding.ViewEduTitlebarLayoutBinding;

/**
 * Title bar of the learning screens: back icon, title, two optional right icons, an optional right
 * text and a bottom line. Setters return the bar for chaining.
 */
public class EduTitleBar extends FrameLayout {
    private final ViewEduTitlebarLayoutBinding binding;

    public EduTitleBar(@NonNull Context context) {
        this(context, null);
    }

    public EduTitleBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EduTitleBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = ViewEduTitlebarLayoutBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public EduTitleBar setTitles(String title) {
        binding.titleBarTitle.setText(title);
        return this;
    }

    public EduTitleBar setTitles(@StringRes int title) {
        binding.titleBarTitle.setText(title);
        return this;
    }

    /** Hides (true) or shows the bottom line. */
    public EduTitleBar setLineHidden(boolean hidden) {
        binding.grayBottomLine.setVisibility(hidden ? View.GONE : View.VISIBLE);
        return this;
    }

    public EduTitleBar setTitleBarBackSrc(@DrawableRes int src) {
        binding.titleBarBack.setImageResource(src);
        return this;
    }

    public EduTitleBar setIvLeftClickListener(OnClickListener listener) {
        binding.titleBarBack.setOnClickListener(listener);
        return this;
    }

    public EduTitleBar setBg(@ColorRes int color) {
        int value = ContextCompat.getColor(getContext(), color);
        binding.getRoot().setBackgroundColor(value);
        binding.titleContent.setBackgroundColor(value);
        return this;
    }

    public EduTitleBar setIvRight1WithSrc(@DrawableRes int src) {
        binding.ivRight1.setImageResource(src);
        binding.ivRight1.setVisibility(View.VISIBLE);
        return this;
    }

    public EduTitleBar setIvRight2WithSrc(@DrawableRes int src) {
        binding.ivRight2.setImageResource(src);
        binding.ivRight2.setVisibility(View.VISIBLE);
        return this;
    }

    public EduTitleBar setIvRight1Listener(OnClickListener listener) {
        binding.ivRight1.setOnClickListener(listener);
        return this;
    }

    public EduTitleBar setIvRight2Listener(OnClickListener listener) {
        binding.ivRight2.setOnClickListener(listener);
        return this;
    }

    public EduTitleBar setRightText(@StringRes int text) {
        binding.tvRight.setText(text);
        binding.tvRight.setVisibility(View.VISIBLE);
        return this;
    }

    public EduTitleBar setRightTextColor(@ColorRes int color) {
        binding.tvRight.setTextColor(ContextCompat.getColor(getContext(), color));
        return this;
    }

    public EduTitleBar setRightTextParams(RelativeLayout.LayoutParams params) {
        binding.tvRight.setLayoutParams(params);
        return this;
    }

    public EduTitleBar setTvRightClickListener(OnClickListener listener) {
        binding.tvRight.setOnClickListener(listener);
        return this;
    }

    public TextView getRightText() {
        return binding.tvRight;
    }
}
