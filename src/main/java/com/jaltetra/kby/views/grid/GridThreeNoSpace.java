/*
 * Shows a row of three images, each loaded from one entry of a content list and each passing taps
 * on to a callback. initView inflates the layout and caches the three images and the top divider.
 * setData then sets the background, keeps the list, and binds entries 0, 1 and 2 to the three
 * images. onClick maps a tapped image back to the same index and hands that entry's first-model
 * auth to the listener from setOnViewClickCallBack, so setData must run before taps can do
 * anything.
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

public class GridThreeNoSpace extends GridBaseView implements View.OnClickListener {
    private ImageView ivFirst;
    private ImageView ivSecond;
    private ImageView ivThird;
    private View topLine;
    private Context mContext;
    private IOnViewClickCallBack onViewClickCallBack;
    private List<ContentBean.ChildrenBean> mDatas;

    public GridThreeNoSpace(@NonNull Context context) {
        super(context);
    }

    public GridThreeNoSpace(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GridThreeNoSpace(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView(Context context, AttributeSet attrs) {
        mContext = context;
        // With attachToRoot true, inflate adds the layout's children to this view and returns this
        // view, so the lookups below search this view's own children.
        View convertView = LayoutInflater.from(context).inflate(R.layout.view_image_three_no_space, this, true);
        ivFirst = convertView.findViewById(R.id.ivFirst);
        ivSecond = convertView.findViewById(R.id.ivSecond);
        ivThird = convertView.findViewById(R.id.ivThird);
        topLine = convertView.findViewById(R.id.topLine);

    }

    private void setDataAndCallBack(ImageView imageView, List<ContentBean.ChildrenBean> datas, int index, int corner) {
        // The listener is cleared first, so a slot whose entry is null or fails to bind stays
        // untappable after a rebind.
        imageView.setOnClickListener(null);
        try {
            // An index past the end of the list, a null list or an empty model list throws into
            // the catch. A null entry skips the load and keeps whatever image was shown before.
            if (datas.get(index) != null) {
                GlideUtil.loadImageWithCornerRadius(datas.get(index).model.get(0).attr.btnImg, imageView, R.drawable.zhanwei,corner);
                imageView.setOnClickListener(this);
            }

        } catch (Exception e) {
            // A failure is only logged with its index, so one bad slot does not stop the next slot
            // from binding.
            LogUtils.logInfo("NormalTitleBar", e.getMessage() + "===" + index);
        }

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int index = 0;
        // Each image id maps back to the list index it was bound with in setData. An unknown id is
        // only tracked.
        switch (v.getId()) {
            case R.id.ivFirst:
                index = 0;
                break;
            case R.id.ivSecond:
                index = 1;
                break;
            case R.id.ivThird:
                index = 2;
                break;
            default:
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
        }
        if (onViewClickCallBack != null) {
            onViewClickCallBack.onViewClick(mDatas.get(index).model.get(0).auth);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void setData(String titleColor, List<ContentBean.ChildrenBean> datas, int cornerRadius) {
        setTitleBgColor(ColorUtils.parseColor(titleColor));
        // The list is kept by reference for onClick, which reads it at tap time.
        this.mDatas = datas;
        setDataAndCallBack(ivFirst, datas, 0,cornerRadius);
        setDataAndCallBack(ivSecond, datas, 1,cornerRadius);
        setDataAndCallBack(ivThird, datas, 2,cornerRadius);

    }

    public void setOnViewClickCallBack(IOnViewClickCallBack onViewClickCallBack) {
        this.onViewClickCallBack = onViewClickCallBack;
    }

    /**
     * 设置标题栏的背景色
     *
     * @param color 背景色
     */
    public void setTitleBgColor(@ColorInt int color) {
        // Zero means no color here, so a parsed value of 0 leaves the previous background in
        // place.
        if (color != 0) {
            setBackgroundColor(color);
        }
    }

    @Override
    public void setTopLineVisible(int visibility) {
        // Takes a View visibility constant, such as View.GONE, and applies it only to the divider.
        topLine.setVisibility(visibility);
    }
}
