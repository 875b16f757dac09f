/*
 * Shows four images from a list of exactly four items and reports taps on them. setData loads each
 * item's first-model btnImg into its slot with a placeholder and only then makes this view the
 * images' click listener, so onClick can rely on the stored list. onClick turns the tapped view
 * into an index from 0 to 3 and passes that item's auth to the callback from
 * setOnViewClickCallBack. setTitle and setTitleBgColor style the title and background, and
 * setMarginTop places the block under the module above it.
 */
package com.jaltetra.kby.views.news;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jaltetra.kby.R;
import com.jaltetra.kby.beans.home.AttrBean;
import com.jaltetra.kby.beans.home.ContentBean;
import com.jaltetra.kby.util.GlideUtil;
import com.jaltetra.kby.views.IOnViewClickCallBack;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.dimen.CollectionUtil;
import app.dimen.DensityUtil;

import java.util.List;

import app.colorlog.ColorUtils;
import app.colorlog.LogUtils;

public class NewsForeImage extends NewsBaseView implements View.OnClickListener {

    /**
     * Own copy of the context, assigned in initView during construction and used for the 5 dp
     * conversion.
     */
    private Context mContext;
    private ImageView ivNext;
    private ImageView ivFirst;
    private ImageView ivSecond;
    private ImageView ivThird;
    private ImageView ivFore;
    private TextView tvTitle;

    private IOnViewClickCallBack onViewClickCallBack;
    private View topLine;
    /**
     * Set only by an accepted setData call; onClick reads the tapped item from it.
     */
    private List<ContentBean.ChildrenBean> mDatas;

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int selectPos;
        // Only the four image ids map to an index; any other id is tracked and ignored. Example: a
        // tap on ivThird gives index 2, so the third item's auth goes to the callback.
        switch (v.getId()) {
            case R.id.ivFirst:
                selectPos = 0;
                break;
            case R.id.ivSecond:
                selectPos = 1;
                break;
            case R.id.ivThird:
                selectPos = 2;
                break;
            case R.id.ivFore:
                selectPos = 3;
                break;
            default:
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
        }
        // Without a callback the tap is still tracked but goes nowhere.
        if (onViewClickCallBack != null) {
            // Index 3 maps to the fourth item, which setData requires along with the ivFore listener.
            onViewClickCallBack.onViewClick(mDatas.get(selectPos).model.get(0).auth);
        }
        // Every path out of onClick calls the tracker exactly once.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public NewsForeImage(@NonNull Context context) {
        super(context);
    }

    public NewsForeImage(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NewsForeImage(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void initView(Context mContext, AttributeSet attrs) {
        this.mContext = mContext;
        // With attachToRoot true the layout is added to this view and inflate returns this view,
        // so the lookups below search its whole tree.
        View navView = LayoutInflater.from(mContext).inflate(R.layout.view_news_fore, this, true);
        tvTitle = navView.findViewById(R.id.tvTitle);
        ivNext = navView.findViewById(R.id.ivNext);
        ivFirst = navView.findViewById(R.id.ivFirst);
        ivSecond = navView.findViewById(R.id.ivSecond);
        ivThird = navView.findViewById(R.id.ivThird);
        ivFore = navView.findViewById(R.id.ivFore);
        topLine = navView.findViewById(R.id.topLine);
    }

    public void setData(AttrBean attrBean, List<ContentBean.ChildrenBean> mDatas) {
        // The background is applied before the list is checked, so it changes even when the data
        // is rejected.
        setTitleBgColor(ColorUtils.parseColor(attrBean.componentBg));
        // Exactly four items are required; null, empty or any other count only logs and leaves
        // old data and listeners.
        if (CollectionUtil.isListEmpty(mDatas) || mDatas.size() != 4) {
            LogUtils.logInfo("GridThree", "填充数据错误");
            return;
        }
        this.mDatas = mDatas;
        GlideUtil.loadImageWithPlaceholder(mDatas.get(0).model.get(0).attr.btnImg, ivFirst,
            R.drawable.zhanwei);
        GlideUtil.loadImageWithPlaceholder(mDatas.get(1).model.get(0).attr.btnImg, ivSecond,
            R.drawable.zhanwei);
        GlideUtil.loadImageWithPlaceholder(mDatas.get(2).model.get(0).attr.btnImg, ivThird,
            R.drawable.zhanwei);
        GlideUtil.loadImageWithPlaceholder(mDatas.get(3).model.get(0).attr.btnImg, ivFore,
            R.drawable.zhanwei);
        // Listeners are attached only after mDatas is stored; before a valid setData this view is
        // not the images' click listener.
        ivFirst.setOnClickListener(this);
        ivSecond.setOnClickListener(this);
        ivThird.setOnClickListener(this);
        ivFore.setOnClickListener(this);
    }

    /**
     * 控制距离上一个模块的高度
     */
    public void setMarginTop(String topMargin, ViewGroup.MarginLayoutParams marginLayoutParams) {
        // Code 1 gives no margin, 2 a 5 dp margin, 3 no margin with the top line shown, and any
        // other code no margin and no line; a null code throws.
        switch (topMargin) {
            case "1":
                setTopLineVisible(View.GONE);
                marginLayoutParams.topMargin = 0;
                break;
            case "2":
                setTopLineVisible(View.GONE);
                marginLayoutParams.topMargin = DensityUtil.dp2px(mContext, 5f);
                break;
            case "3":
                marginLayoutParams.topMargin = 0;
                setTopLineVisible(View.VISIBLE);
                break;
            default:
                marginLayoutParams.topMargin = 0;
                setTopLineVisible(View.GONE);
                break;
        }
    }

    public void setOnViewClickCallBack(IOnViewClickCallBack onViewClickCallBack) {
        this.onViewClickCallBack = onViewClickCallBack;
    }

    /**
     * 设置标题
     *
     * @param title       标题文字
     * @param needDivide  是否需要下划线
     * @param titleColor  标题的颜色
     */
    public NewsForeImage setTitle(@ColorInt int titleColor, String title, boolean isBold,
            boolean isItalic, boolean needDivide) {
        // Bold and italic are tested together first, since either alone would otherwise match its
        // single-style branch.
        if (isItalic && isBold) {// 既加黑加斜
            tvTitle.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD_ITALIC);
        } else if (isItalic) {// 斜体
            tvTitle.setTypeface(Typeface.SANS_SERIF, Typeface.ITALIC);
        } else if (isBold) {// 粗体
            tvTitle.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
        } else {
            tvTitle.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);// 正常显示
        }
        if (needDivide) {
            // Adds the underline while keeping the other paint flags.
            tvTitle.setPaintFlags(tvTitle.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        } else {
            // Clears only the underline bit, leaving anti-aliasing and other flags as they are.
            tvTitle.setPaintFlags(tvTitle.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
        }
        // A color of 0 keeps the current text color, so fully transparent black cannot be set
        // here; a null or empty title keeps the current text.
        if (titleColor != 0) {
            tvTitle.setTextColor(titleColor);
        }
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        return this;
    }

    /**
     * 设置标题背景色
     */
    public void setTitleBgColor(@ColorInt int titleBgcolor) {
        // A value of 0 means no change and keeps the current background.
        if (titleBgcolor != 0) {
            setBackgroundColor(titleBgcolor);
        }
    }

    /**
     * 设置TopLine可见
     */
    public void setTopLineVisible(int visible) {
        // Expects a View visibility constant such as View.VISIBLE or View.GONE.
        topLine.setVisibility(visible);
    }
}
