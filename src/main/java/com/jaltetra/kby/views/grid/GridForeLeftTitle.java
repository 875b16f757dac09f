/*
 * Renders a styled title above four corner-rounded images, all built from one list of ChildrenBean
 * entries, and forwards image taps to a callback. initView inflates the layout and caches the
 * views, and it must run before setData. setData styles the title from entry 0's first model, then
 * loads entries 1 to 4 into the four images. onClick maps a tapped image back to that same entry
 * and gives its first model's auth to the listener set with setOnViewClickCallBack.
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

public class GridForeLeftTitle extends GridBaseView implements View.OnClickListener {

    public GridForeLeftTitle(@NonNull Context context) {
        super(context);
    }

    public GridForeLeftTitle(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GridForeLeftTitle(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private View topLine;

    private Context mContext;
    private IOnViewClickCallBack onViewClickCallBack;

    /**
     * Holds the list reference given to setData. Entry 0 is the title, and entries 1 to 4 are the
     * images.
     */
    private List<ContentBean.ChildrenBean> mDatas;

    private TextView tvTitle;
    private ImageView ivFirst;
    private ImageView ivSecond;
    private ImageView ivThird;
    private ImageView ivFore;


    /**
     * Until this has run, tvTitle and the images are null, so setData, setTitle and
     * setTopLineVisible would throw.
     */
    @Override
    public void initView(Context context, AttributeSet attrs) {
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.view_image_title_fore_left, this, true);
        tvTitle = view.findViewById(R.id.tvTitle);
        ivFirst = view.findViewById(R.id.ivFirst);
        ivSecond = view.findViewById(R.id.ivSecond);
        ivThird = view.findViewById(R.id.ivThird);
        ivFore = view.findViewById(R.id.ivFore);
        topLine = view.findViewById(R.id.topLine);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        int i;
        // The index is shifted by one to skip the title entry. For example, a tap on ivFore gives
        // i = 4, the fifth entry, whose image setData put into that view.
        switch (view.getId()) {
            case R.id.ivFirst:
                i = 1;
                break;
            case R.id.ivSecond:
                i = 2;
                break;
            case R.id.ivThird:
                i = 3;
                break;
            case R.id.ivFore:
                i = 4;
                break;
            default:
                // A view other than the four images is still tracked but raises no callback.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
        }
        if (null != onViewClickCallBack) {
            // This is reached only for an image that got this listener in setData, so index i
            // existed in that list.
            onViewClickCallBack.onViewClick(mDatas.get(i).model.get(0).auth);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * The title lookups are not guarded, so an empty list or an entry 0 with no model throws here.
     * The image loads after it do catch their own failures.
     */
    public void setData(String bgColor, List<ContentBean.ChildrenBean> datas, int radius) {
        setTitleBgColor(ColorUtils.parseColor(bgColor));
        mDatas = datas;
        // Style flags come from whether each attribute string is non-empty. For example, a
        // titleTextFS of "1" turns italic on, and a null or "" value leaves it off.
        setTitle(ColorUtils.parseColor(datas.get(0).model.get(0).attr.titleTextColor),
                datas.get(0).model.get(0).attr.titleText,
                !TextUtils.isEmpty(datas.get(0).model.get(0).attr.titleTextFW),
                !TextUtils.isEmpty(datas.get(0).model.get(0).attr.titleTextFS),
                !TextUtils.isEmpty(datas.get(0).model.get(0).attr.titleTextLine));
        // Indices 1 to 4 must stay in step with the indices in onClick.
        setDataAndCallBack(ivFirst, datas, 1, radius);
        setDataAndCallBack(ivSecond, datas, 2, radius);
        setDataAndCallBack(ivThird, datas, 3, radius);
        setDataAndCallBack(ivFore, datas, 4, radius);
    }

    private void setDataAndCallBack(ImageView imageView, List<ContentBean.ChildrenBean> datas, int index, int radius) {
        // The listener is cleared first, so a view whose data is missing stays unclickable after
        // reuse.
        imageView.setOnClickListener(null);
        try {
            // A list with fewer than five entries throws IndexOutOfBoundsException for the last
            // images. The catch logs the error with that index and continues.
            if (datas.get(index) != null) {
                GlideUtil.loadImageWithCornerRadius(datas.get(index).model.get(0).attr.btnImg, imageView, R.drawable.zhanwei, radius);
                imageView.setOnClickListener(this);
            }
        } catch (Exception e) {
            LogUtils.logInfo("NormalTitleBar", e.getMessage() + "===" + index);
        }
    }

    public void setOnViewClickCallBack(IOnViewClickCallBack onViewClickCallBack) {
        this.onViewClickCallBack = onViewClickCallBack;
    }

    /**
     * Sets the typeface style, underline, color and text in that order, and returns this for
     * chaining.
     */
    public GridForeLeftTitle setTitle(@ColorInt int color, String title, boolean bold, boolean italic, boolean underline) {

        // Bold and italic together give BOLD_ITALIC, either one alone gives its own style, and
        // neither gives NORMAL.
        if (italic && bold) {
            tvTitle.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD_ITALIC);
        } else if (italic) {
            tvTitle.setTypeface(Typeface.SANS_SERIF, Typeface.ITALIC);
        } else if (bold) {
            tvTitle.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
        } else {
            tvTitle.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
        }

        // 设置下划线
        if (underline) {
            // setFlags overwrites all paint flags; a later call without underline clears it.
            tvTitle.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        } else {
            // Only the underline bit is removed, and all other paint flags are kept.
            tvTitle.setPaintFlags(tvTitle.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
        }
        // A color of 0 is treated as "not given" and keeps the current text color.
        if (color != 0)
            tvTitle.setTextColor(color);
        // An empty or null title leaves the existing text in place.
        if (!TextUtils.isEmpty(title))
            tvTitle.setText(title);
        return this;
    }

    public void setTitleBgColor(@ColorInt int color) {
        // A color of 0 leaves the background as it was.
        if (color != 0)
            setBackgroundColor(color);
    }

    @Override
    public void setTopLineVisible(int visibility) {
        topLine.setVisibility(visibility);
    }
}
