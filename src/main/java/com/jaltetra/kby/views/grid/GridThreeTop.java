/*
 * Shows three images side by side, loaded from the first three list entries; tapping one reports
 * that entry's auth. setData stores the list, then setDataAndCallBack loads each image and
 * attaches this view as its click listener. onClick maps the tapped view's id back to list index
 * 0, 1 or 2. A click from any other view is only tracked.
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

/**
 * 3图
 */
public class GridThreeTop extends GridBaseView implements View.OnClickListener {

    private ImageView ivFirst;
    private ImageView ivSecond;
    private ImageView ivThird;
    private View topLine;
    private IOnViewClickCallBack onViewClickCallBack;
    private List<ContentBean.ChildrenBean> mDatas;
    private Context mContext;

    public GridThreeTop(@NonNull Context context) {
        super(context);
    }

    public GridThreeTop(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GridThreeTop(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The old listener is cleared first, so an image whose entry is null or out of range stays
     * inert. Any exception, such as an index past the end of a short list, is caught and logged
     * with the position, and that image is left unloaded.
     */
    private void setDataAndCallBack(ImageView imageView, List<ContentBean.ChildrenBean> mDatas, int position, int radius) {
        imageView.setOnClickListener(null);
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
        View view = LayoutInflater.from(context).inflate(R.layout.view_image_three_top, this, true);
        ivFirst = view.findViewById(R.id.ivFirst);
        ivSecond = view.findViewById(R.id.ivSecond);
        ivThird = view.findViewById(R.id.ivThird);
        topLine = view.findViewById(R.id.topLine);

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        int index;
        if (id == R.id.ivFirst) {
            index = 0;

        } else if (id == R.id.ivSecond) {
            index = 1;
        } else if (id == R.id.ivThird) {
            index = 2;
        } else {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        // mDatas is read without a range check. This depends on the listener being attached only
        // for entries that existed when setData ran.
        if (onViewClickCallBack != null) {
            onViewClickCallBack.onViewClick(mDatas.get(index).model.get(0).auth);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void setData(String bgColor, List<ContentBean.ChildrenBean> mDatas, int radius) {
        // A parsed color of 0 leaves the background unchanged.
        setTitleBgColor(ColorUtils.parseColor(bgColor));
        this.mDatas = mDatas;
        setDataAndCallBack(ivFirst, mDatas, 0, radius);
        setDataAndCallBack(ivSecond, mDatas, 1, radius);
        setDataAndCallBack(ivThird, mDatas, 2, radius);
    }

    public void setOnViewClickCallBack(IOnViewClickCallBack onViewClickCallBack) {
        this.onViewClickCallBack = onViewClickCallBack;
    }

    public void setTitleBgColor(@ColorInt int color) {
        if (color != 0) {
            setBackgroundColor(color);
        }
    }

    @Override
    public void setTopLineVisible(int isVisible) {
        // Expects a View visibility constant for the top divider.
        topLine.setVisibility(isVisible);
    }
}
