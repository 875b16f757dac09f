/*
 * Shows a styled title above three images. Entry 0 of the list supplies only the title attributes.
 * Entries 1 to 3 fill the first, second and third images, and onClick maps each image id to that
 * same offset before reporting the entry's auth. The click handler checks the callback, the list
 * and the index range before reading, so a tap whose entry is absent is only tracked.
 */
package com.jaltetra.kby.views.grid;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jaltetra.kby.R;
import com.jaltetra.kby.beans.home.ContentBean;
import com.jaltetra.kby.util.GlideUtil;
import com.jaltetra.kby.views.IOnViewClickCallBack;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import app.colorlog.ColorUtils;
import app.colorlog.LogUtils;

/**
 * 3图
 */
public class GridThreeTopTitle extends GridBaseView implements View.OnClickListener {

    private ImageView ivFirst;
    private ImageView ivSecond;
    private ImageView ivThird;
    private View topLine;
    private IOnViewClickCallBack onViewClickCallBack;
    private TextView tvTitle;
    private Context mContext;
    private List<ContentBean.ChildrenBean> mDatas;

    public GridThreeTopTitle(@NonNull Context context) {
        super(context);
    }

    public GridThreeTopTitle(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GridThreeTopTitle(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Listeners set by an earlier setData are not removed here and stay attached; onClick's range
     * check decides whether anything is reported. Exceptions, such as a list too short for the
     * position, are caught and logged with the position.
     */
    private void setDataAndCallBack(ImageView imageView, List<ContentBean.ChildrenBean> mDatas, int position, int radius) {
        try {
            if (mDatas.get(position) != null) {
                GlideUtil.loadImageWithCornerRadius(mDatas.get(position).model.get(0).attr.btnImg, imageView, R.drawable.zhanwei, radius);
                imageView.setOnClickListener(this);
            }
        } catch (Exception e) {
            LogUtils.logInfo("NormalTitleBar", e.getMessage() + "===" + position);
        }
    }

    @Override
    public void initView(Context context, AttributeSet attrs) {
        this.mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.view_image_title_three_top, this, true);
        tvTitle = view.findViewById(R.id.tvTitle);
        ivFirst = view.findViewById(R.id.ivFirst);
        ivSecond = view.findViewById(R.id.ivSecond);
        ivThird = view.findViewById(R.id.ivThird);
        topLine = view.findViewById(R.id.topLine);

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int index;
        int id = v.getId();
        if (id == R.id.ivFirst) {
            // Indexes start at 1 because entry 0 holds the title.
            index = 1;

        } else if (id == R.id.ivSecond) {
            index = 2;

        } else if (id == R.id.ivThird) {
            index = 3;

        } else {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        // index < size guards lists with fewer than four entries, for example a title plus two
        // images.
        if (onViewClickCallBack != null && mDatas != null && index < mDatas.size()) {
            onViewClickCallBack.onViewClick(mDatas.get(index).model.get(0).auth);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void setData(String bgColor, List<ContentBean.ChildrenBean> mDatas, int radius) {
        setTitleBgColor(ColorUtils.parseColor(bgColor));
        this.mDatas = mDatas;
        // A font flag is on when its attr string is non-empty. An empty list throws on get(0)
        // before any image is set.
        setTitle(ColorUtils.parseColor(mDatas.get(0).model.get(0).attr.titleTextColor),
                mDatas.get(0).model.get(0).attr.titleText,
                !TextUtils.isEmpty(mDatas.get(0).model.get(0).attr.titleTextFW),
                !TextUtils.isEmpty(mDatas.get(0).model.get(0).attr.titleTextFS),
                !TextUtils.isEmpty(mDatas.get(0).model.get(0).attr.titleTextLine));
        // Positions 1 to 3 match the indexes that onClick uses for the same views.
        setDataAndCallBack(ivFirst, mDatas, 1, radius);
        setDataAndCallBack(ivSecond, mDatas, 2, radius);
        setDataAndCallBack(ivThird, mDatas, 3, radius);
    }

    public void setOnViewClickCallBack(IOnViewClickCallBack onViewClickCallBack) {
        this.onViewClickCallBack = onViewClickCallBack;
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
    public GridThreeTopTitle setTitle(@ColorInt int color, String text, boolean isBold, boolean isItalic, boolean underline) {
        // Both flags set gives BOLD_ITALIC; the family is always SANS_SERIF.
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
            // Underline on makes the paint flags exactly underline plus anti-alias. Underline off
            // clears only the underline bit.
            tvTitle.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        } else {
            tvTitle.setPaintFlags(tvTitle.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
        }
        // A color of 0 keeps the current color, and empty text keeps the current text. Returns
        // this for chaining.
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
        topLine.setVisibility(isVisible);
    }
}
