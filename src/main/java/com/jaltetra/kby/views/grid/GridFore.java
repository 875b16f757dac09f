/*
 * Renders a block of four corner-rounded images from a list of ChildrenBean entries and passes
 * image taps on to a callback. initView inflates the layout and caches the four images and the top
 * line, and it must run before setData. setData stores the list and loads entries 0 to 3 into the
 * images in order. onClick maps a tapped image back to its entry and hands that entry's first
 * model's auth to the listener set with setOnViewClickCallBack.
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

public class GridFore extends GridBaseView implements View.OnClickListener {

    public GridFore(@NonNull Context context) {
        super(context);
    }

    public GridFore(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GridFore(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private View topLine;

    private Context mContext;
    private IOnViewClickCallBack onViewClickCallBack;

    /**
     * Holds the list reference given to setData. onClick indexes into it by image position.
     */
    private List<ContentBean.ChildrenBean> mDatas;

    private ImageView ivFirst;
    private ImageView ivSecond;
    private ImageView ivThird;
    private ImageView ivFore;


    /**
     * Until this runs, the view fields are null, and setData or setTopLineVisible would throw.
     */
    @Override
    public void initView(Context context, AttributeSet attrs) {
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.view_image_fore, this, true);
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
        // Indices start at 0 because this block has no title entry. For example, ivFore gives i =
        // 3, the fourth entry, which is the one setData loaded into that view.
        switch (view.getId()) {
            case R.id.ivFirst:
                i = 0;
                break;
            case R.id.ivSecond:
                i = 1;
                break;
            case R.id.ivThird:
                i = 2;
                break;
            case R.id.ivFore:
                i = 3;
                break;
            default:
                // Any other view is tracked and otherwise ignored.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
        }
        if (null != onViewClickCallBack) {
            // Assumes the list still holds this index. That is true for the list setData saw,
            // since only images whose load succeeded got this listener.
            onViewClickCallBack.onViewClick(mDatas.get(i).model.get(0).auth);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * The background color is set first. A parsed value of 0 leaves the background unchanged.
     */
    public void setData(String bgColor, List<ContentBean.ChildrenBean> datas, int radius) {
        setTitleBgColor(ColorUtils.parseColor(bgColor));
        mDatas = datas;

        setDataAndCallBack(ivFirst, datas, 0, radius);
        setDataAndCallBack(ivSecond, datas, 1, radius);
        setDataAndCallBack(ivThird, datas, 2, radius);
        setDataAndCallBack(ivFore, datas, 3, radius);
    }

    private void setDataAndCallBack(ImageView imageView, List<ContentBean.ChildrenBean> datas, int index, int radius) {
        // The listener is cleared first, so an image whose entry is missing or throws stays
        // unclickable after a reuse.
        imageView.setOnClickListener(null);
        try {
            // A list with fewer than four entries throws IndexOutOfBoundsException for each
            // missing index. The catch logs the error with that index and moves on to the next
            // image.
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

    public void setTitleBgColor(@ColorInt int color) {
        // A color of 0 keeps the current background.
        if (color != 0)
            setBackgroundColor(color);
    }

    @Override
    public void setTopLineVisible(int visibility) {
        topLine.setVisibility(visibility);
    }
}
