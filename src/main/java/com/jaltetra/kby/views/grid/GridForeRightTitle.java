/*
 * Renders a title row and four images with rounded corners from one list of content children.
 * setData styles the title from child 0 and binds children 1 to 4 to the four image slots. Tapping
 * a bound image passes that child's first-model auth value to the registered callback. Every view
 * reference is filled in initView, so setData, setTitle and setTopLineVisible depend on it having
 * run. mDatas is the state that setData and onClick share.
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

public class GridForeRightTitle extends GridBaseView implements View.OnClickListener {
    private Context mContext;
    private IOnViewClickCallBack onViewClickCallBack;
    /**
     * Holds the list last passed to setData; onClick indexes it with the tapped slot's position, 1
     * to 4.
     */
    private List<ContentBean.ChildrenBean> mDatas;
    private ImageView ivFirst, ivSecond, ivThird,ivFore;
    private View topLine;
    private TextView tvTitle;

    public GridForeRightTitle(@NonNull Context context) {
        super(context);
    }

    public GridForeRightTitle(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GridForeRightTitle(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void setDataAndCallBack(ImageView view, List<ContentBean.ChildrenBean> data, int i, int radius) {
        // The old listener is cleared first, so a slot whose child is now missing or unreadable
        // stops responding to taps even if an earlier setData made it clickable.
        view.setOnClickListener(null);
        // Any exception is logged with the slot index and swallowed, so the other slots are still
        // bound; with a three-item list, get(3) throws and ivThird and ivFore stay untappable.
        try {
            if(data.get(i) != null){
                GlideUtil.loadImageWithCornerRadius(data.get(i).model.get(0).attr.btnImg,view,
                        R.drawable.zhanwei,radius);
                // The listener is attached only after model.get(0).attr was read without throwing,
                // which is what lets onClick read model.get(0) for the same index.
                view.setOnClickListener(this);
            }
        }catch(Exception e){
            LogUtils.logInfo("NormalTitleBar",e.getMessage()+"==="+i);
        }
    }

    @Override
    public void initView(Context context, AttributeSet attrs) {
        this.mContext = context;
        final View view = LayoutInflater.from(context).inflate(R.layout.view_image_title_fore_right, this, true);
        tvTitle = view.findViewById(R.id.tvTitle);
        ivFirst = view.findViewById(R.id.ivFirst);
        ivSecond = view.findViewById(R.id.ivSecond);
        ivThird = view.findViewById(R.id.ivThird);
        ivFore = view.findViewById(R.id.ivFore);
        topLine = view.findViewById(R.id.topLine);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Turns the image id back into the child index that setData bound to it; any other id is
        // only tracked and otherwise ignored.
        int index = 0;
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
            case R.id.ivFore:
                index = 4;
                break;
            default:
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
        }
        if (onViewClickCallBack != null) {
            // The index is in range when the listener came from a setData that ran to the end,
            // because that call set mDatas and attached listeners only to slots it could read.
            onViewClickCallBack.onViewClick(mDatas.get(index).model.get(0).auth);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Needs at least one child with a model; an empty list throws here, unlike the image slots,
     * which fail quietly. radius is used as the image corner radius.
     */
    public void setData(String bgColor, List<ContentBean.ChildrenBean> datas, int radius){
        // The background is applied before any child is read, so it still changes when the title
        // lookup below throws.
        setTitleBgColor(ColorUtils.parseColor(bgColor));
        this.mDatas = datas;
        // Item 0 carries the title settings, items 1-4 feed the four images
        setTitle(ColorUtils.parseColor(datas.get(0).model.get(0).attr.titleTextColor),
                datas.get(0).model.get(0).attr.titleText,
                !TextUtils.isEmpty(datas.get(0).model.get(0).attr.titleTextFW),
                !TextUtils.isEmpty(datas.get(0).model.get(0).attr.titleTextFS),
                !TextUtils.isEmpty(datas.get(0).model.get(0).attr.titleTextLine));

        // Each slot is bound on its own, so a missing child disables only that image.
        setDataAndCallBack(ivFirst, datas, 1, radius);
        setDataAndCallBack(ivSecond, datas, 2, radius);
        setDataAndCallBack(ivThird, datas, 3, radius);
        setDataAndCallBack(ivFore, datas, 4, radius);
    }

    public GridForeRightTitle setTitle(@ColorInt int textColor, String title, boolean isBold,
                                       boolean isItalic, boolean isUnderline) {
        // A style flag is true for any non-empty attribute string, so a titleTextFW of "normal"
        // still selects BOLD; both flags set give BOLD_ITALIC.
        if (isItalic && isBold) {
            tvTitle.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD_ITALIC);
        } else if (isItalic) {
            tvTitle.setTypeface(Typeface.SANS_SERIF, Typeface.ITALIC);
        } else if (isBold) {
            tvTitle.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
        } else {
            tvTitle.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
        }

        if (isUnderline) {
            // setFlags replaces all paint flags; a later call without isUnderline clears the
            // underline.
            tvTitle.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        } else {
            // Removes only the underline bit and keeps every other paint flag as it was.
            tvTitle.setPaintFlags(tvTitle.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
        }

        // 0, which is transparent black as a ColorInt, is treated as no color and keeps the
        // current text color.
        if (textColor != 0) {
            tvTitle.setTextColor(textColor);
        }

        // A null or empty title leaves the text already shown.
        if(!TextUtils.isEmpty(title)){
            tvTitle.setText(title);
        }
        return this;
    }

    public void setOnViewClickCallBack(IOnViewClickCallBack onViewClickCallBack) {
        this.onViewClickCallBack = onViewClickCallBack;
    }

    public void setTitleBgColor(@ColorInt int color) {
        // The same 0 rule as the text color applies: a 0 leaves the existing background.
        if (color != 0) {
            setBackgroundColor(color);
        }
    }

    @Override
    public void setTopLineVisible(int visible) {
        topLine.setVisibility(visible);
    }
}
