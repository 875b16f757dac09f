/*
 * A titled icon grid view. initView inflates the layout and caches its title, grid, root and
 * divider views. setMDataContentBean then styles the component from the ContentBean attributes and
 * fills the grid with an IconSingleRankAdapter. Call setSource and setListener before
 * setMDataContentBean, because the adapter copies the source and both callbacks into its own
 * fields when it is built; later calls do not reach an adapter already set. setMargin and
 * setTopLineVisible act on the cached root layout and divider.
 */
package com.jaltetra.kby.views.icons;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public class IconDynamicView extends IconsBaseView {

    /**
     * Both callbacks are public and are handed unchanged to each item adapter created in
     * setMDataContentBean.
     */
    public IOnViewClickCallBack onClickCallBack;
    public IInsertDataCallBack insertCallBack;
    private TextView tvTitle;
    private RecyclerView recyclerView;
    private View clRootLayout;
    private View topLine;
    private String source;

    public IconDynamicView(@NonNull Context context) {
        super(context);
    }

    public IconDynamicView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public IconDynamicView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Inflating with attachToRoot true adds the layout's views as children of this view, so the
     * lookups below find them under the returned view.
     */
    @Override
    public void initView(Context mContext, AttributeSet attrs) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_dynamic_view, this, true);
        clRootLayout = view.findViewById(R.id.clRootLayout);
        tvTitle = view.findViewById(R.id.tvTitle);
        recyclerView = view.findViewById(R.id.recyclerView);
        topLine = view.findViewById(R.id.topLine);
    }

    public void setListener(IInsertDataCallBack insertCallBack, IOnViewClickCallBack clickCallBack) {
        this.onClickCallBack = clickCallBack;
        this.insertCallBack = insertCallBack;
    }

    public void setSource(String source) {
        this.source = source;
    }

    /**
     * Each call builds a new GridLayoutManager and adapter, replacing what the grid showed before;
     * spanCount sets the columns, so 4 gives rows of four icons. Each title style flag is true
     * whenever its attribute string is non-empty, whatever that string holds.
     */
    public IconDynamicView setMDataContentBean(Context context, LifecycleTransformer transformer, int imageSize, ContentBean data, int spanCount) {
        setBackgroundColor(ColorUtils.parseColor(data.attr.componentBg));
        setMarginTop(data.attr.spaceWithComponent);
        setTitle(ColorUtils.parseColor(data.attr.titleTextColor), data.attr.titleText, !TextUtils.isEmpty(data.attr.titleTextFW), !TextUtils.isEmpty(data.attr.titleTextFS), !TextUtils.isEmpty(data.attr.titleTextLine));
        // With no item animator, item inserts and changes in this grid appear at once without
        // animation.
        recyclerView.setItemAnimator(null);
        recyclerView.setLayoutManager(new GridLayoutManager(context, spanCount));
        IconSingleRankAdapter adapter = new IconSingleRankAdapter(data.children, imageSize, transformer, insertCallBack, onClickCallBack, source);
        recyclerView.setAdapter(adapter);
        return this;
    }

    /**
     * Picks one of four sans-serif styles from the two flags: isFakeBold true with isSkewX false
     * gives BOLD, and both true gives BOLD_ITALIC. A color of 0, which is also fully transparent
     * black, leaves the current text color. A null or empty title leaves the current text in
     * place. Returns this so calls can be chained.
     */
    public IconDynamicView setTitle(@ColorInt int color, String title, boolean isFakeBold, boolean isSkewX, boolean isUnderline) {
        if (isSkewX && isFakeBold) {
            tvTitle.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD_ITALIC);
        } else if (isSkewX) {
            tvTitle.setTypeface(Typeface.SANS_SERIF, Typeface.ITALIC);
        } else if (isFakeBold) {
            tvTitle.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
        } else {
            tvTitle.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
        }
        // 下划线
        if (isUnderline) {
            // Underline and anti-alias are added to the existing paint flags; the underline is
            // cleared again when the flag is off so a reused view does not keep it.
            tvTitle.setPaintFlags(tvTitle.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        } else {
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
     * Edits the root layout's existing params in place, assuming they are MarginLayoutParams; no
     * layout is requested here, so the margin applies on the next layout pass.
     */
    @Override
    public void setMargin(int top) {
        ((ViewGroup.MarginLayoutParams) clRootLayout.getLayoutParams()).topMargin = top;
    }

    /**
     * visible takes a View visibility constant such as View.VISIBLE or View.GONE.
     */
    @Override
    public void setTopLineVisible(int visible) {
        topLine.setVisibility(visible);
    }
}
