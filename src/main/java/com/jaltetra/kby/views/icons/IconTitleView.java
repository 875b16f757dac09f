/*
 * Shows a titled grid of icons: the title is styled from a ContentBean's attributes and the icons
 * are shown by an IconSingleRankAdapter in a grid RecyclerView. The IconsBaseView constructor
 * calls initView, which inflates the layout into this view and caches its parts. Callers store
 * callbacks with setListener and a tag with setSource, then call setMDataContentBean, which
 * applies background, spacing (setMarginTop calls back into setMargin and setTopLineVisible),
 * title style and adapter.
 */
package com.jaltetra.kby.views.icons;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltetra.kby.R;
import com.jaltetra.kby.beans.home.ContentBean;
import com.jaltetra.kby.views.IInsertDataCallBack;
import com.jaltetra.kby.views.IOnViewClickCallBack;
import com.trello.rxlifecycle4.LifecycleTransformer;

import app.colorlog.ColorUtils;

/**
 * 多icon显示视图
 */
public class IconTitleView extends IconsBaseView {

    private View clRootLayout;
    private TextView tvTitle;
    private RecyclerView recyclerView;
    private View topLine;
    /**
     * Public and also set by setListener; only read when setMDataContentBean builds the adapter,
     * so reassigning them later does not reach an adapter already built.
     */
    public IOnViewClickCallBack onClickCallBack;
    public IInsertDataCallBack insertCallBack;
    private String source;

    public void setListener(IInsertDataCallBack insertCallBack, IOnViewClickCallBack onClickCallBack) {
        this.onClickCallBack = onClickCallBack;
        this.insertCallBack = insertCallBack;
    }

    public IconTitleView(@NonNull Context context) {
        super(context);
    }

    public IconTitleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public IconTitleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView(Context mContext, AttributeSet attrs) {
        // attachToRoot is true, so the layout's views become children of this view and the lookups
        // below search them. This runs from the IconsBaseView constructor, before this class's
        // field initializers, so giving these fields an initializer would reset them after
        // inflation.
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_icon_title_view, this, true);
        clRootLayout = view.findViewById(R.id.clRootLayout);
        tvTitle = view.findViewById(R.id.tvTitle);
        recyclerView = view.findViewById(R.id.recyclerView);
        topLine = view.findViewById(R.id.topLine);
    }

    /**
     * Returns this view so calls can be chained. imageSize goes to the adapter, while the
     * String field set by setSource is passed separately. setListener must run first, because the
     * adapter receives whatever callbacks are stored at this point.
     */
    public IconTitleView setMDataContentBean(Context mContext, LifecycleTransformer transformer, int imageSize, ContentBean data, int spanCount) {
        setBackgroundColor(ColorUtils.parseColor(data.attr.componentBg));
        setMarginTop(data.attr.spaceWithComponent);
        // Any non-empty style attribute switches that style on, so a titleTextFW of "0" still
        // makes the title bold.
        setTitle(ColorUtils.parseColor(data.attr.titleTextColor), data.attr.titleText, !TextUtils.isEmpty(data.attr.titleTextFW), !TextUtils.isEmpty(data.attr.titleTextFS), !TextUtils.isEmpty(data.attr.titleTextLine));

        tvTitle.setText(data.attr.titleText);

        // With no item animator, rebinding items applies changes without animation.
        recyclerView.setItemAnimator(null);
        // spanCount is icons per row and must be at least 1, or GridLayoutManager throws
        // IllegalArgumentException; 10 children in 4 columns fill three rows.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, spanCount));
        IconSingleRankAdapter adapter = new IconSingleRankAdapter(data.children, imageSize, transformer, insertCallBack, onClickCallBack,  this.source);
        recyclerView.setAdapter(adapter);
        return this;
    }

    @Override
    public void setTopLineVisible(int visible) {
        topLine.setVisibility(visible);

    }

    @Override
    public void setMargin(int margin) {
        // Assumes clRootLayout's params are margin params; the field is changed in place and takes
        // effect at the next layout pass.
        MarginLayoutParams param = (MarginLayoutParams) clRootLayout.getLayoutParams();
        param.topMargin = margin;
    }

    public void setSource(String source) {
        this.source = source;
    }

    /**
     * Two flags pick one of four SANS_SERIF styles: fw true and fs false gives BOLD, both true
     * give BOLD_ITALIC. A textColor of 0 keeps the current color, empty text keeps the current
     * text, and setFlags replaces every paint flag with underline plus anti-alias.
     */
    public IconTitleView setTitle(@ColorInt int textColor, String textContent, boolean title_fw, boolean title_fs, boolean title_line) {
        if (title_fs && title_fw) {
            tvTitle.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD_ITALIC);
        } else if (title_fs) {
            tvTitle.setTypeface(Typeface.SANS_SERIF, Typeface.ITALIC);
        } else if (title_fw) {
            tvTitle.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
        } else {
            tvTitle.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
        }
        if (title_line) {
            tvTitle.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }
        if (textColor != 0) {
            tvTitle.setTextColor(textColor);
        }
        if (!TextUtils.isEmpty(textContent)) {
            tvTitle.setText(textContent);
        }
        return this;
    }

}
