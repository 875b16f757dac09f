/*
 * Shows a styled title above three images, all driven by one content list. Entry 0 only supplies
 * the title text and its color, weight, slant and underline. Entries 1, 2 and 3 fill the first,
 * second and third image. setData applies the background, stores the list, styles the title
 * through setTitle, then binds the images. onClick maps each image back to its entry index (1 to
 * 3) and passes that entry's first-model auth to the callback. A list therefore needs four entries
 * for all three images to show and respond.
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

public class GridThreeRightTitle extends GridBaseView implements View.OnClickListener {
    private ImageView ivFirst;
    private ImageView ivSecond;
    private ImageView ivThird;
    private TextView tvTitle;
    private View topLine;
    private Context mContext;
    private IOnViewClickCallBack onViewClickCallBack;
    private List<ContentBean.ChildrenBean> mDatas;

    public GridThreeRightTitle(@NonNull Context context) {
        super(context);
    }

    public GridThreeRightTitle(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GridThreeRightTitle(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView(Context context, AttributeSet attrs) {
        mContext = context;
        // Attached to this view, so convertView is this view, and the title, images and divider
        // are looked up among its children.
        View convertView = LayoutInflater.from(context).inflate(R.layout.view_image_title_three_right, this, true);
        tvTitle = convertView.findViewById(R.id.tvTitle);
        ivFirst = convertView.findViewById(R.id.ivFirst);
        ivSecond = convertView.findViewById(R.id.ivSecond);
        ivThird = convertView.findViewById(R.id.ivThird);
        topLine = convertView.findViewById(R.id.topLine);

    }

    private void setDataAndCallBack(ImageView imageView, List<ContentBean.ChildrenBean> datas, int index, int corner) {
        // Starts each slot untappable, so only a slot that loads without throwing gets this view
        // as its listener.
        imageView.setOnClickListener(null);
        try {
            // A null entry skips both the load and the listener, leaving the previous image on
            // screen.
            if (datas.get(index) != null) {
                GlideUtil.loadImageWithCornerRadius(datas.get(index).model.get(0).attr.btnImg, imageView, R.drawable.zhanwei, corner);
                imageView.setOnClickListener(this);
            }

        } catch (Exception e) {
            // Logged failures include the index, here 1 to 3, not the image position 0 to 2.
            LogUtils.logInfo("NormalTitleBar", e.getMessage() + "===" + index);
        }

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int index = 0;
        // Indices are offset by one because entry 0 holds the title, matching the indices used in
        // setData.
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
            // Safe to index here whenever the listener was attached by setDataAndCallBack and the
            // list is unchanged since.
            onViewClickCallBack.onViewClick(mDatas.get(index).model.get(0).auth);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void setData(String titleColor, List<ContentBean.ChildrenBean> datas, int cornerRadius) {
        setTitleBgColor(ColorUtils.parseColor(titleColor));
        // Stored by reference for onClick. Entry 0 is read here but is never reached from a tap.
        this.mDatas = datas;
        // Unlike the image binding, this title read has no try, so an empty list or an entry 0
        // with no models throws out of setData. Each style flag is true for any non-empty string.
        // For example, titleTextFW "700" with empty titleTextFS and titleTextLine gives bold only.
        setTitle(ColorUtils.parseColor(datas.get(0).model.get(0).attr.titleTextColor),
                datas.get(0).model.get(0).attr.titleText,
                !TextUtils.isEmpty(datas.get(0).model.get(0).attr.titleTextFW),
                !TextUtils.isEmpty(datas.get(0).model.get(0).attr.titleTextFS),
                !TextUtils.isEmpty(datas.get(0).model.get(0).attr.titleTextLine));

        // Image slots start at index 1, skipping the title entry.
        setDataAndCallBack(ivFirst, datas, 1, cornerRadius);
        setDataAndCallBack(ivSecond, datas, 2, cornerRadius);
        setDataAndCallBack(ivThird, datas, 3, cornerRadius);
    }

    public void setOnViewClickCallBack(IOnViewClickCallBack onViewClickCallBack) {
        this.onViewClickCallBack = onViewClickCallBack;
    }

    public GridThreeRightTitle setTitle(@ColorInt int color, String title, boolean isBold, boolean isItalic, boolean isUnderline) {

        // Bold and italic combine into BOLD_ITALIC. With neither flag set the style resets to
        // NORMAL, so earlier styling never carries over.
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
        // A later call with isUnderline false clears the underline. setFlags replaces all paint
        // flags with these two.
        if (isUnderline) {
            tvTitle.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        } else {
            tvTitle.setPaintFlags(tvTitle.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
        }

        // A color of 0 keeps the current text color, and an empty title keeps the current text. A
        // rebind cannot blank the title.
        if (color != 0) {
            tvTitle.setTextColor(color);
        }
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        // Returns this view so calls can be chained.
        return this;
    }

    /**
     * 设置标题栏的背景色
     *
     * @param color 背景色
     */
    public void setTitleBgColor(@ColorInt int color) {
        // Applies to the whole view's background. A color of 0 is skipped.
        if (color != 0) {
            setBackgroundColor(color);
        }
    }

    @Override
    public void setTopLineVisible(int visibility) {
        // Changes only the divider's visibility.
        topLine.setVisibility(visibility);
    }
}
