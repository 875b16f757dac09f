/*
 * Lays out a title above two corner-rounded images and fills them from a list of exactly three
 * entries: entry 0 supplies the title text and style, and entries 1 and 2 supply the two images.
 * initView inflates the layout and caches the child views, so every later setter depends on it
 * having run first. setData sets the background, checks the list size, stores the list in mDatas,
 * styles the title and loads both images. onClick maps the tapped image back to index 1 or 2 of
 * mDatas, hands that entry's auth value to the registered callback, then reports the click to
 * Sensors analytics.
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

import app.dimen.CollectionUtil;

import java.util.List;

import app.colorlog.ColorUtils;
import app.colorlog.LogUtils;

public class GridTwoTitle extends GridBaseView implements View.OnClickListener {

    private TextView tvTitle;
    private ImageView ivFirst;
    private ImageView ivSecond;
    private Context mContext;
    private IOnViewClickCallBack onViewClickCallBack;
    private View topLine;
    private List<ContentBean.ChildrenBean> mDatas;

    public GridTwoTitle(@NonNull Context context) {
        super(context);
    }

    public GridTwoTitle(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GridTwoTitle(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView(Context context, AttributeSet attributeSet) {
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.view_image_title_two, this, true);
        tvTitle = view.findViewById(R.id.tvTitle);
        ivFirst = view.findViewById(R.id.ivFirst);
        ivSecond = view.findViewById(R.id.ivSecond);
        topLine = view.findViewById(R.id.topLine);
    }

    /**
     * Bold and italic map onto one of four SANS_SERIF styles. A color of 0 or an empty title
     * leaves the current value in place, and the method returns this so calls can be chained.
     */
    public GridTwoTitle setTitle(@ColorInt int color, String title, boolean blod, boolean italic, boolean line) {
        if (italic && blod) {
            tvTitle.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD_ITALIC);
        } else if (italic) {
            tvTitle.setTypeface(Typeface.SANS_SERIF, Typeface.ITALIC);
        } else if (blod) {
            tvTitle.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
        } else {
            tvTitle.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
        }

        // The underline flag is added when line is true and cleared when it is false.
        if (line) {
            // setFlags replaces the paint's whole flag set with underline plus anti-aliasing,
            // while the other branch clears only the underline bit and keeps every other flag.
            tvTitle.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        } else {
            tvTitle.setPaintFlags(tvTitle.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
        }
        // Zero is treated as "no color", so fully transparent black (0x00000000) can never be
        // applied here.
        if (color != 0) {
            tvTitle.setTextColor(color);
        }

        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        return this;
    }

    /**
     * The listener is cleared before loading, so an entry that fails leaves its image unclickable.
     * Any exception is logged with the index and swallowed, such as an index past the end, a null
     * model or an empty model list.
     */
    private void setDataAndCallBack(ImageView iv, List<ContentBean.ChildrenBean> childrenBeans, int i, int radius) {
        iv.setOnClickListener(null);
        try {
            if (childrenBeans.get(i) != null) {
                GlideUtil.loadImageWithCornerRadius(childrenBeans.get(i).model.get(0).attr.btnImg, iv, R.drawable.zhanwei, radius);
                iv.setOnClickListener(this);
            }
        } catch (Exception e) {
            LogUtils.logInfo("NormalTitleBar", e.getMessage() + "===" + i);
        }
    }

    /**
     * title背景色
     *
     * @param color
     */
    public void setTitleBgColor(@ColorInt int color) {
        // If parseColor yields 0, the previous background is kept.
        if (color != 0) {
            this.setBackgroundColor(color);
        }
    }

    @Override
    public void setTopLineVisible(int visible) {
        topLine.setVisibility(visible);
    }

    public void setData(String paddingColor, List<ContentBean.ChildrenBean> datas, int radius) {
        //背景颜色
        setTitleBgColor(ColorUtils.parseColor(paddingColor));
        // Anything other than three entries returns early, after the background has already
        // changed; mDatas, the title, the images and their listeners stay as the last valid call
        // left them.
        if (CollectionUtil.isListEmpty(datas) || datas.size() != 3) {
            LogUtils.logInfo("GridTwo", "填充数据错误");
            return;
        }
        // Stored before the images get listeners, because onClick reads entries from this list.
        mDatas = datas;
        //标题属性
        setTitle(ColorUtils.parseColor(datas.get(0).model.get(0).attr.titleTextColor),
                datas.get(0).model.get(0).attr.titleText,
                !TextUtils.isEmpty(datas.get(0).model.get(0).attr.titleTextFW),//加粗属性
                !TextUtils.isEmpty(datas.get(0).model.get(0).attr.titleTextFS),//是否斜体
                !TextUtils.isEmpty(datas.get(0).model.get(0).attr.titleTextLine));//是否下划线
        // Indices 1 and 2 must match the positions onClick assigns to ivFirst and ivSecond.
        setDataAndCallBack(ivFirst, datas, 1, radius);
        setDataAndCallBack(ivSecond, datas, 2, radius);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int position;
        // Any other view id only gets tracked and never reaches the callback.
        switch (v.getId()) {
            case R.id.ivFirst:
                position = 1;
                break;
            case R.id.ivSecond:
                position = 2;
                break;
            default:
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
        }
        if (onViewClickCallBack != null) {
            // Listeners are attached only after a three-entry list passed the size check and was
            // stored, so positions 1 and 2 are in range here.
            onViewClickCallBack.onViewClick(mDatas.get(position).model.get(0).auth);
        }
        // Tracking runs after the callback, so each matched click is reported exactly once.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void setOnViewClickCallBack(IOnViewClickCallBack callBack) {
        this.onViewClickCallBack = callBack;
    }
}
