/*
 * Shows two corner-rounded images filled from entries 0 and 1 of a list, with no title. initView
 * inflates the layout and caches the views that setData and setTopLineVisible use. setData sets
 * the background, stores the list in mDatas and loads each image. onClick maps the tapped image
 * back to its index, passes that entry's auth value to the registered callback and then reports
 * the click to Sensors analytics.
 */
package com.jaltetra.kby.views.grid;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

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

public class SmallImageGridTwoRadius extends GridBaseView implements View.OnClickListener {

    private ImageView ivFirst;
    private ImageView ivSecond;
    private Context mContext;
    private IOnViewClickCallBack onViewClickCallBack;
    private View topLine;
    private List<ContentBean.ChildrenBean> mDatas;

    public SmallImageGridTwoRadius(@NonNull Context context) {
        super(context);
    }

    public SmallImageGridTwoRadius(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SmallImageGridTwoRadius(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView(Context context, AttributeSet attributeSet) {
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.view_small_image_two, this, true);
        ivFirst = view.findViewById(R.id.ivFirst);
        ivSecond = view.findViewById(R.id.ivSecond);
        topLine = view.findViewById(R.id.topLine);
    }

    /**
     * The listener is cleared before loading, so a missing or broken entry leaves its image
     * unclickable. Exceptions are logged with the index and swallowed.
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
        // A zero result from parseColor keeps the previous background.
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
        // There is no size or null check. A null list or a one-entry list ends up inside
        // setDataAndCallBack's catch, and the affected image gets no listener.
        mDatas = datas;

        // Indices 0 and 1 must match the positions onClick assigns.
        setDataAndCallBack(ivFirst, datas, 0, radius);
        setDataAndCallBack(ivSecond, datas, 1, radius);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int position;
        switch (v.getId()) {
            case R.id.ivFirst:
                position = 0;
                break;
            case R.id.ivSecond:
                position = 1;
                break;
            default:
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
        }
        if (onViewClickCallBack != null) {
            // Each image gets a listener only after its own index was read successfully from the
            // list now in mDatas, so the position is valid here.
            onViewClickCallBack.onViewClick(mDatas.get(position).model.get(0).auth);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void setOnViewClickCallBack(IOnViewClickCallBack callBack) {
        this.onViewClickCallBack = callBack;
    }
}
