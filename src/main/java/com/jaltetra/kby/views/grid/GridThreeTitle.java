/*
 * Puts a styled title over a row of three images taken from one content list. Entry 0 carries the
 * title text and style attributes, and entries 1, 2 and 3 feed the first, second and third image.
 * setData sets the background, keeps the list, formats the title through setTitle, and binds each
 * image with this view as its click listener. onClick converts a tapped image back to its entry
 * index and passes that entry's first-model auth to the callback, so four entries are needed for a
 * full row.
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

public class GridThreeTitle extends GridBaseView implements View.OnClickListener {
    private ImageView ivFirst;
    private ImageView ivSecond;
    private ImageView ivThird;
    private TextView tvTitle;
    private View topLine;
    private Context mContext;
    private IOnViewClickCallBack onViewClickCallBack;
    private List<ContentBean.ChildrenBean> mDatas;

    public GridThreeTitle(@NonNull Context context) {
        super(context);
    }

    public GridThreeTitle(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GridThreeTitle(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView(Context context, AttributeSet attrs) {
        mContext = context;
        // attachToRoot true makes convertView this view, so all lookups search this view's
        // children.
        View convertView = LayoutInflater.from(context).inflate(R.layout.view_image_title_three, this, true);
        tvTitle = convertView.findViewById(R.id.tvTitle);
        ivFirst = convertView.findViewById(R.id.ivFirst);
        ivSecond = convertView.findViewById(R.id.ivSecond);
        ivThird = convertView.findViewById(R.id.ivThird);
        topLine = convertView.findViewById(R.id.topLine);

    }

    private void setDataAndCallBack(ImageView imageView, List<ContentBean.ChildrenBean> datas, int index, int corner) {
        // Here the listener is cleared only when binding throws. A null entry keeps both the
        // listener and the image from an earlier bind.
        try {
            // Example: with a three-entry list, index 3 throws IndexOutOfBoundsException, and the
            // catch blanks the third image and removes its listener.
            if (datas.get(index) != null) {
                GlideUtil.loadImageWithCornerRadius(datas.get(index).model.get(0).attr.btnImg, imageView, R.drawable.zhanwei, corner);
                imageView.setOnClickListener(this);
            }

        } catch (Exception e) {
            // Clearing both the listener and the drawable stops a failed slot from showing or
            // reporting stale data.
            imageView.setOnClickListener(null);
            imageView.setImageDrawable(null);
            // Only the message and list index are logged. The remaining slots still bind.
            LogUtils.logInfo("NormalTitleBar", e.getMessage() + "===" + index);
        }

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int index = 0;
        // Offsets match setData: the first image is entry 1, because entry 0 is the title.
        switch (v.getId()) {
            case R.id.ivFirst:
                index = 1;
                break;
            case R.id.ivSecond:
                index = 2;
                break;
            case R.id.ivThird:
                index = 3;
                break;
            default:
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
        }
        if (onViewClickCallBack != null) {
            // The auth comes from the first model of the tapped entry, the same model whose image
            // was loaded.
            onViewClickCallBack.onViewClick(mDatas.get(index).model.get(0).auth);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void setData(String titleColor, List<ContentBean.ChildrenBean> datas, int cornerRadius) {

        setTitleBgColor(ColorUtils.parseColor(titleColor));
        // Kept by reference so onClick can resolve taps later.
        this.mDatas = datas;
        // This read is outside any try, so an empty list or an entry 0 without models throws from
        // setData before any image binds. Any non-empty titleTextFW, titleTextFS or titleTextLine
        // switches on bold, italic or underline. For example, FS "italic" alone gives ITALIC.
        setTitle(ColorUtils.parseColor(datas.get(0).model.get(0).attr.titleTextColor),
                datas.get(0).model.get(0).attr.titleText,
                !TextUtils.isEmpty(datas.get(0).model.get(0).attr.titleTextFW),
                !TextUtils.isEmpty(datas.get(0).model.get(0).attr.titleTextFS),
                !TextUtils.isEmpty(datas.get(0).model.get(0).attr.titleTextLine));

        // Indices 1 to 3, leaving entry 0 to the title.
        setDataAndCallBack(ivFirst, datas, 1, cornerRadius);
        setDataAndCallBack(ivSecond, datas, 2, cornerRadius);
        setDataAndCallBack(ivThird, datas, 3, cornerRadius);
    }

    public void setOnViewClickCallBack(IOnViewClickCallBack onViewClickCallBack) {
        this.onViewClickCallBack = onViewClickCallBack;
    }

    public GridThreeTitle setTitle(@ColorInt int color, String title, boolean isBold, boolean isItalic, boolean isUnderline) {

        // Every branch sets the typeface, so a style from an earlier call never lingers. With
        // neither flag it resets to NORMAL.
        if (isItalic && isBold) {
            //实现混合效果
            tvTitle.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD_ITALIC);
        } else if (isItalic) {
            //实现斜体效果
            tvTitle.setTypeface(Typeface.SANS_SERIF, Typeface.ITALIC);
        } else if (isBold) {
            //实现加粗效果
            tvTitle.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
        } else {
            tvTitle.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
        }
        // setFlags replaces all paint flags with underline plus anti-alias; a later call without
        // underline clears only the underline flag.
        if (isUnderline) {
            tvTitle.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        } else {
            tvTitle.setPaintFlags(tvTitle.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
        }

        // Zero color and empty title are both treated as absent, leaving the previous color or
        // text in place.
        if (color != 0) {
            tvTitle.setTextColor(color);
        }
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        // Returns this view for call chaining.
        return this;
    }

    /**
     * 设置标题栏的背景色
     *
     * @param color 背景色
     */
    public void setTitleBgColor(@ColorInt int color) {
        // A color of 0 leaves the current background untouched.
        if (color != 0) {
            setBackgroundColor(color);
        }
    }

    @Override
    public void setTopLineVisible(int visibility) {
        // Applies the given View visibility constant to the divider alone.
        topLine.setVisibility(visibility);
    }
}
