/*
 * Shows four corner-rounded images from a list of ChildrenBean entries in the left-hand four-image
 * layout, and forwards image taps to a callback. initView inflates the layout and caches the
 * images and the top line, and it must run before setData. setData stores the list and fills the
 * images from entries 0 to 3. onClick turns a tapped image back into its entry index and hands
 * that entry's first model's auth to the listener from setOnViewClickCallBack.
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

public class GridForeLeft extends GridBaseView implements View.OnClickListener {

    public GridForeLeft(@NonNull Context context) {
        super(context);
    }

    public GridForeLeft(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GridForeLeft(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private View topLine;

    private Context mContext;
    private IOnViewClickCallBack onViewClickCallBack;

    /**
     * Holds the list reference passed to setData. onClick reads from it using the same indices
     * that setData loaded.
     */
    private List<ContentBean.ChildrenBean> mDatas;

    private ImageView ivFirst;
    private ImageView ivSecond;
    private ImageView ivThird;
    private ImageView ivFore;


    /**
     * Every field is assigned here, so setData and setTopLineVisible depend on this having run
     * first.
     */
    @Override
    public void initView(Context context, AttributeSet attrs) {
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.view_image_fore_left, this, true);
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
        // Indices 0 to 3 follow the load order in setData. For example, ivSecond gives i = 1, the
        // second entry.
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
                // A click on anything other than the four images is tracked and then dropped.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
        }
        if (null != onViewClickCallBack) {
            onViewClickCallBack.onViewClick(mDatas.get(i).model.get(0).auth);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * There is no title here, so entry 0 goes into the first image rather than a heading.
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
        // Removing the listener first means an image left without data after a reuse cannot
        // trigger onClick.
        imageView.setOnClickListener(null);
        try {
            // An index past the end of the list, or an empty model list, throws here. The catch
            // then logs the message with the index, and that image stays unclickable.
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
        // A color of 0 leaves the background untouched.
        if (color != 0)
            setBackgroundColor(color);
    }

    @Override
    public void setTopLineVisible(int visibility) {
        topLine.setVisibility(visibility);
    }
}
