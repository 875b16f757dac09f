/*
 * Shows two images side by side from the first two list entries; tapping one passes that entry's
 * auth to the callback and records the click with the analytics tracker. setData stores the list
 * and wires each image through setDataAndCallBack. onClick turns the view id back into index 0 or
 * 1, and a click from any other view is only tracked.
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
 * 2图
 */
public class GridTwo extends GridBaseView implements View.OnClickListener {

    private ImageView ivFirst;
    private ImageView ivSecond;
    private View topLine;
    private Context mContext;
    private List<ContentBean.ChildrenBean> mDatas;
    private IOnViewClickCallBack onViewClickCallBack;

    public GridTwo(@NonNull Context context) {
        super(context);
    }

    public GridTwo(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GridTwo(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void setDataAndCallBack(ImageView imageView, List<ContentBean.ChildrenBean> mDatas, int position, int radius) {
        // Removing the listener first means an image whose entry is null, or whose position throws
        // and is logged below, never fires onClick.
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
        View view = LayoutInflater.from(context).inflate(R.layout.view_image_two, this, true);
        ivFirst = view.findViewById(R.id.ivFirst);
        ivSecond = view.findViewById(R.id.ivSecond);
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
        } else {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        // No range check is made. A listener exists only if the entry at that index was present
        // when setData ran.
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
