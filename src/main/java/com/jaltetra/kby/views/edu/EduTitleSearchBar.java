package com.jaltetra.kby.views.edu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jaltetra.kby.databinding.ViewEduTitleSearchBinding;

/**
 * Title bar with a back icon and a search field; the field only opens the search (no typing here).
 */
public class EduTitleSearchBar extends FrameLayout {
    private final ViewEduTitleSearchBinding binding;

    public EduTitleSearchBar(@NonNull Context context) {
        this(context, null);
    }

    public EduTitleSearchBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EduTitleSearchBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = ViewEduTitleSearchBinding.inflate(LayoutInflater.from(context), this, true);
        binding.searchInput.setFocusable(false);
    }

    public EduTitleSearchBar setTitleLeftImage(@DrawableRes int src) {
        binding.backImage.setImageResource(src);
        return this;
    }

    public EduTitleSearchBar setLeftClick(OnClickListener listener) {
        binding.backImage.setOnClickListener(listener);
        return this;
    }

    public EduTitleSearchBar setSearchClick(OnClickListener listener) {
        binding.searchInput.setOnClickListener(listener);
        binding.rightButton.setOnClickListener(listener);
        return this;
    }
}
