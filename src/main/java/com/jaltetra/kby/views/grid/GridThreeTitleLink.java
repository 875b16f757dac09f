/*
 * Renders a home-page block made of a styled title, a "more" link and a horizontal strip of
 * images. setData treats the first list entry as the header: its first model's attr supplies the
 * text, color and font flags for the title and the link, and its auth is what a link click
 * reports. The remaining entries feed a GridThreeTitleLinkAdapter shown in the RecyclerView. Both
 * the link and the strip report clicks through the IOnViewClickCallBack, which is read at click
 * time, so setOnViewClickCallBack may come before or after setData. The views looked up in
 * initView must exist before setData or the styling setters run.
 */
package com.jaltetra.kby.views.grid;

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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jaltetra.kby.R;
import com.jaltetra.kby.beans.home.ContentBean;
import com.jaltetra.kby.views.IOnViewClickCallBack;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import app.dimen.DensityUtil;

import app.colorlog.ColorUtils;

import java.util.List;

/**
 * 首页模块item
 */
public class GridThreeTitleLink extends GridBaseView {
    private RecyclerView rvRecyclerView;
    private TextView tvTitle;
    private TextView tvMore;
    private View topLine;
    /**
     * Whole list from the last setData call; index 0 is the header entry, not an image.
     */
    private List<ContentBean.ChildrenBean> mDatas;
    /**
     * May stay null; every click handler checks it before use.
     */
    private IOnViewClickCallBack onViewClickCallBack;

    public GridThreeTitleLink(@NonNull Context context) {
        super(context);
    }

    public GridThreeTitleLink(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GridThreeTitleLink(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView(Context context, AttributeSet attrs) {
        // With attachToRoot set to true, inflate returns this view, so the lookups below search
        // the inflated layout inside it.
        View view = LayoutInflater.from(context).inflate(R.layout.view_image_three_title_link, this, true);
        tvTitle = view.findViewById(R.id.tvTitle);
        tvMore = view.findViewById(R.id.tvMore);
        rvRecyclerView = view.findViewById(R.id.rvRecyclerView);
        topLine = view.findViewById(R.id.topLine);
    }

    public void setData(String bgColor, List<ContentBean.ChildrenBean> mDatas, int radius) {
        // A parsed color of 0 is ignored by setTitleBgColor, so the background keeps its previous
        // value.
        setTitleBgColor(ColorUtils.parseColor(bgColor));

        this.mDatas = mDatas;
        // Each font flag is on when its attr string is non-empty, whatever that string holds. An
        // empty list throws here on get(0).
        setTitle(ColorUtils.parseColor(mDatas.get(0).model.get(0).attr.titleTextColor),
                mDatas.get(0).model.get(0).attr.titleText,
                !TextUtils.isEmpty(mDatas.get(0).model.get(0).attr.titleTextFW),
                !TextUtils.isEmpty(mDatas.get(0).model.get(0).attr.titleTextFS),
                !TextUtils.isEmpty(mDatas.get(0).model.get(0).attr.titleTextLine));
        setTextMore(ColorUtils.parseColor(mDatas.get(0).model.get(0).attr.baseLinksColor),
                mDatas.get(0).model.get(0).attr.baseLinksText,
                !TextUtils.isEmpty(mDatas.get(0).model.get(0).attr.baseLinksFW),
                !TextUtils.isEmpty(mDatas.get(0).model.get(0).attr.baseLinksFS),
                !TextUtils.isEmpty(mDatas.get(0).model.get(0).attr.baseLinksLine));
        // Before passing the header's auth on, the click copies the link text into that auth's
        // tracking element name. The analytics call runs whether or not a callback is set.
        tvMore.setOnClickListener(view -> {
            if (onViewClickCallBack != null) {
                mDatas.get(0).model.get(0).auth.sensorBean.elementName=mDatas.get(0).model.get(0).attr.baseLinksText;
                onViewClickCallBack.onViewClick(mDatas.get(0).model.get(0).auth);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        // The item decoration is added only once to the RecyclerView, so calling setData
        // more than once does not stack spacing.
        rvRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        // The 5 dp item spacing and 4 dp corner radius go to the decoration; dpToPx converts them
        // for the current screen density.
        int spacing = DensityUtil.dpToPx(mContext, 5.0F);
        int cornerRadius = DensityUtil.dpToPx(mContext, 4.0F);

        if (rvRecyclerView.getItemDecorationCount() == 0) {
            rvRecyclerView.addItemDecoration(new IndexEduItemDecoration(spacing, rvRecyclerView, cornerRadius));
        }
        // subList is a view backed by mDatas that starts after the header, so a list holding only
        // the header gives an empty strip. Each call builds a new adapter that replaces the old
        // one.
        BaseQuickAdapter<ContentBean.ChildrenBean, BaseViewHolder> adapter = new GridThreeTitleLinkAdapter(mDatas.subList(1, mDatas.size()), radius);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // position counts within the adapter's list, so position 0 is mDatas index 1.
                ContentBean.ChildrenBean contentBean = (ContentBean.ChildrenBean) adapter.getData().get(position);
                if (onViewClickCallBack != null) {
                    onViewClickCallBack.onViewClick(contentBean.model.get(0).auth);
                }
            }
        });
        rvRecyclerView.setAdapter(adapter);
    }

    public void setOnViewClickCallBack(IOnViewClickCallBack onViewClickCallBack) {
        this.onViewClickCallBack = onViewClickCallBack;
    }

    /**
     * 设置更多控件的样式
     *
     * @param color     颜色
     * @param text      内容
     * @param isBold    是否加粗 true加粗
     * @param isItalic  是否斜体 true斜体
     * @param underline 是否有下划线 true加下划线
     */
    public GridThreeTitleLink setTextMore(@ColorInt int color, String text, boolean isBold, boolean isItalic, boolean underline) {
        // Both flags set gives BOLD_ITALIC. The family is always SANS_SERIF, so any font family
        // from the layout is replaced.
        if (isItalic && isBold) {
            tvMore.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD_ITALIC);
        } else if (isItalic) {
            tvMore.setTypeface(Typeface.SANS_SERIF, Typeface.ITALIC);
        } else if (isBold) {
            tvMore.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
        } else {
            tvMore.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
        }
        if (underline) {
            // Turning underline on replaces all paint flags with only underline and anti-alias.
            // Turning it off clears just the underline bit and keeps the other flags.
            tvMore.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        } else {
            tvMore.setPaintFlags(tvMore.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
        }
        // 0 means keep the current color, so fully transparent can't be set through this method.
        if (color != 0) {
            tvMore.setTextColor(color);
        }

        // Null or empty text keeps whatever the view already shows. The method returns this so
        // calls can be chained.
        if (!TextUtils.isEmpty(text)) {
            tvMore.setText(text);
        }
        return this;
    }

    /**
     * 设置标题控件的样式
     *
     * @param color     颜色
     * @param text      内容
     * @param isBold    是否加粗 true加粗
     * @param isItalic  是否斜体 true斜体
     * @param underline 是否有下划线 true加下划线
     */
    public GridThreeTitleLink setTitle(@ColorInt int color, String text, boolean isBold, boolean isItalic, boolean underline) {
        // Same rules as setTextMore, applied to the title view: the typeface is chosen from the
        // two flags, underline on replaces the paint flags, a color of 0 is skipped and empty text
        // is skipped.
        if (isItalic && isBold) {
            tvTitle.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD_ITALIC);
        } else if (isItalic) {
            tvTitle.setTypeface(Typeface.SANS_SERIF, Typeface.ITALIC);
        } else if (isBold) {
            tvTitle.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
        } else {
            tvTitle.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
        }
        if (underline) {
            tvTitle.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        } else {
            tvTitle.setPaintFlags(tvTitle.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
        }
        if (color != 0) {
            tvTitle.setTextColor(color);
        }
        if (!TextUtils.isEmpty(text)) {
            tvTitle.setText(text);
        }
        return this;
    }

    public void setTitleBgColor(@ColorInt int color) {
        if (color != 0) {
            setBackgroundColor(color);
        }
    }

    @Override
    public void setTopLineVisible(int isVisible) {
        // Expects a View visibility constant such as VISIBLE or GONE for the divider at the top.
        topLine.setVisibility(isVisible);
    }
}
