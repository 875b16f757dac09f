/*
 * Renders a block with a styled title and five corner-rounded images, all built from one list of
 * ChildrenBean entries, and passes image taps on to a callback. initView inflates the layout and
 * caches its views, and it must run before setData. setData takes the title's text, color and
 * style from entry 0 and loads entries 1 to 5 into the five images. onClick maps a tapped image
 * back to that same entry and hands the entry's first model's auth to the listener registered with
 * setOnViewClickCallBack.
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

public class GridFiveRightTitle extends GridBaseView implements View.OnClickListener {

    public GridFiveRightTitle(@NonNull Context context) {
        super(context);
    }

    public GridFiveRightTitle(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GridFiveRightTitle(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private View topLine;

    private Context mContext;
    private IOnViewClickCallBack onViewClickCallBack;

    /**
     * Holds the same list reference that was passed to setData. onClick reads from it, so it must
     * still contain an entry for every image that setData made clickable.
     */
    private List<ContentBean.ChildrenBean> mDatas;

    private TextView tvTitle;
    private ImageView ivFirst;
    private ImageView ivSecond;
    private ImageView ivThird;
    private ImageView ivFore;
    private ImageView ivFive;


    /**
     * Assigns every child view field. setData, setTitle and setTopLineVisible dereference these
     * fields, so they throw a NullPointerException if called before this has run.
     */
    @Override
    public void initView(Context context, AttributeSet attrs) {
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.view_image_title_five_right, this, true);
        tvTitle = view.findViewById(R.id.tvTitle);
        ivFirst = view.findViewById(R.id.ivFirst);
        ivSecond = view.findViewById(R.id.ivSecond);
        ivThird = view.findViewById(R.id.ivThird);
        ivFore = view.findViewById(R.id.ivFore);
        ivFive = view.findViewById(R.id.ivFive);
        topLine = view.findViewById(R.id.topLine);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        int i;
        // The index is offset by one because entry 0 carries only the title. For example, a tap on
        // ivThird gives i = 3, the fourth entry, whose btnImg setData loaded into that same image.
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
            case R.id.ivFive:
                i = 5;
                break;
            default:
                // A view other than the five images is still reported to the tracker and then
                // ignored.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
        }
        // With no callback registered, a tap is only tracked.
        if (null != onViewClickCallBack) {
            onViewClickCallBack.onViewClick(mDatas.get(i).model.get(0).auth);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Entry 0 and its first model must exist, because the title lookups are not guarded and will
     * throw. Missing image entries are tolerated, since setDataAndCallBack catches the failure.
     */
    public void setData(String bgColor, List<ContentBean.ChildrenBean> datas, int radius) {
        setTitleBgColor(ColorUtils.parseColor(bgColor));
        mDatas = datas;
        // Each style flag is on when its attribute string is non-empty, whatever it contains. For
        // example, a titleTextFW of "bold" or of "x" both produce bold text.
        setTitle(ColorUtils.parseColor(datas.get(0).model.get(0).attr.titleTextColor),
                datas.get(0).model.get(0).attr.titleText,
                !TextUtils.isEmpty(datas.get(0).model.get(0).attr.titleTextFW),
                !TextUtils.isEmpty(datas.get(0).model.get(0).attr.titleTextFS),
                !TextUtils.isEmpty(datas.get(0).model.get(0).attr.titleTextLine));
        // Indices 1 to 5 match the ones onClick uses for the same views.
        setDataAndCallBack(ivFirst, datas, 1, radius);
        setDataAndCallBack(ivSecond, datas, 2, radius);
        setDataAndCallBack(ivThird, datas, 3, radius);
        setDataAndCallBack(ivFore, datas, 4, radius);
        setDataAndCallBack(ivFive, datas, 5, radius);
    }

    private void setDataAndCallBack(ImageView imageView, List<ContentBean.ChildrenBean> datas, int index, int radius) {
        // The listener is cleared first, so an image whose entry is absent, null or malformed
        // stays unclickable after reuse. onClick is then not reached for data that was missing
        // when setData ran.
        imageView.setOnClickListener(null);
        try {
            // If the list has no entry at this index, get throws IndexOutOfBoundsException, and an
            // empty model list throws on get(0). Both cases land in the catch, so no new image is
            // requested and the listener stays off.
            if (datas.get(index) != null) {
                GlideUtil.loadImageWithCornerRadius(datas.get(index).model.get(0).attr.btnImg, imageView, R.drawable.zhanwei, radius);
                imageView.setOnClickListener(this);
            }
        } catch (Exception e) {
            // The message ends with the failing index. For example, it ends in ===5 when the list
            // holds only five entries, because index 5 is then out of range.
            LogUtils.logInfo("NormalTitleBar", e.getMessage() + "===" + index);
        }
    }

    public void setOnViewClickCallBack(IOnViewClickCallBack onViewClickCallBack) {
        this.onViewClickCallBack = onViewClickCallBack;
    }

    /**
     * Applies style, color and text to the title, always on the sans-serif family, and returns
     * this so calls can be chained.
     */
    public GridFiveRightTitle setTitle(@ColorInt int color, String title, boolean bold, boolean italic, boolean underline) {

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
            // setFlags replaces all paint flags and keeps anti-aliasing only because it is listed
            // here. Passing false later removes an underline already set.
            tvTitle.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        } else {
            // Clears only the underline bit and leaves the other paint flags as they are.
            tvTitle.setPaintFlags(tvTitle.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
        }
        // A color of 0 leaves the current text color unchanged, so fully transparent black cannot
        // be set through this method.
        if (color != 0)
            tvTitle.setTextColor(color);
        // A null or empty title keeps whatever text the view already shows.
        if (!TextUtils.isEmpty(title))
            tvTitle.setText(title);
        return this;
    }

    /**
     * A color of 0 leaves the background as it was.
     */
    public void setTitleBgColor(@ColorInt int color) {
        if (color != 0)
            setBackgroundColor(color);
    }

    /**
     * Passes a View visibility constant straight to the top line view.
     */
    @Override
    public void setTopLineVisible(int visibility) {
        topLine.setVisibility(visibility);
    }
}
