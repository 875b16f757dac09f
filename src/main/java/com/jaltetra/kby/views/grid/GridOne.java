/*
 * Shows one image for a home-page component and forwards a tap on it to a callback. initView
 * inflates view_image_one into this view and keeps its ivFirst image and topLine divider. setData
 * applies the background colour, stores the item list and loads the first item's btnImg into
 * ivFirst with the given corner radius. A tap on ivFirst hands the first item's auth to the
 * callback, which is read at tap time, so it may be set before or after setData.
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

import java.util.List;

import app.colorlog.ColorUtils;
import app.colorlog.LogUtils;

/**
 * @Description 这个是单张图表
 */

public class GridOne extends GridBaseView implements View.OnClickListener {

    private ImageView ivFirst;
    private List<ContentBean.ChildrenBean> mDatas;
    private Context mContext;
    private IOnViewClickCallBack onViewClickCallBack;
    private View topLine;

    public GridOne(@NonNull Context context) {
        super(context);
    }

    public GridOne(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GridOne(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView(Context mContext, AttributeSet attrs) {
        this.mContext = mContext;
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_image_one, this, true);
        ivFirst = view.findViewById(R.id.ivFirst);
        topLine = view.findViewById(R.id.topLine);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivFirst:
                if (onViewClickCallBack != null) {
                    // Always reads the list saved by setData and its first item, matching the one
                    // image that setData loaded.
                    onViewClickCallBack.onViewClick(mDatas.get(0).model.get(0).auth);
                }
                break;
        }
    }


    public void setData(String bgColor, List<ContentBean.ChildrenBean> mData, int radius) {
        setTitleBgColor(ColorUtils.parseColor(bgColor));
        mDatas = mData;
        setDataAndCallBack(ivFirst, mData, 0, radius);
    }


    private void setDataAndCallBack(ImageView imageView, List<ContentBean.ChildrenBean> mData, int index, int radius) {
        // Cleared first so that if the item is missing or the load throws, the image stays
        // unclickable rather than keeping a listener from earlier data.
        imageView.setOnClickListener(null);
        try {
            if (mData.get(index) != null) {
                GlideUtil.loadImageWithCornerRadius(mData.get(index).model.get(0).attr.btnImg, imageView, R.drawable.zhanwei, radius);
                imageView.setOnClickListener(this);
            }
        } catch (Exception e) {
            // An empty list, a null model or attr, or a failure inside the loader ends here and is
            // logged with the index, leaving ivFirst without a listener.
            LogUtils.logInfo("GridOne", e.getMessage() + "===" + index);
        }

    }


    public void setOnViewClickCallBack(IOnViewClickCallBack onViewClickCallBack) {
        this.onViewClickCallBack = onViewClickCallBack;
    }

    public void setTitleBgColor(@ColorInt int color) {
        // A colour of 0 is skipped, so the background already set stays in place.
        if (color != 0) {
            setBackgroundColor(color);
        }
    }

    @Override
    public void setTopLineVisible(int visible) {
        topLine.setVisibility(visible);
    }

}
