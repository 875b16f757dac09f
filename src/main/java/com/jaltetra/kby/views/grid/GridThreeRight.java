/*
 * Lays out three images from the right-aligned layout, each bound to one entry of a content list
 * and each reporting taps. After initView has cached the views, setData sets the background color
 * and stores the list. It then binds indices 0, 1 and 2 to the first, second and third image,
 * attaching this view as click listener only where loading succeeded. onClick resolves the tapped
 * image to the same index and hands that entry's first-model auth to the callback from
 * setOnViewClickCallBack. The list is read again on every tap.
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

public class GridThreeRight extends GridBaseView implements View.OnClickListener {
    private ImageView ivFirst;
    private ImageView ivSecond;
    private ImageView ivThird;
    private View topLine;
    private Context mContext;
    private IOnViewClickCallBack onViewClickCallBack;
    private List<ContentBean.ChildrenBean> mDatas;

    public GridThreeRight(@NonNull Context context) {
        super(context);
    }

    public GridThreeRight(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GridThreeRight(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView(Context context, AttributeSet attrs) {
        mContext = context;
        // Inflating into this view with attachToRoot true returns this view, so the three images
        // and the divider are its descendants.
        View convertView = LayoutInflater.from(context).inflate(R.layout.view_image_three_right, this, true);
        ivFirst = convertView.findViewById(R.id.ivFirst);
        ivSecond = convertView.findViewById(R.id.ivSecond);
        ivThird = convertView.findViewById(R.id.ivThird);
        topLine = convertView.findViewById(R.id.topLine);

    }

    private void setDataAndCallBack(ImageView imageView, List<ContentBean.ChildrenBean> datas, int index, int cornerRadius) {
        // Clearing before the try means a slot that fails, or whose entry is null, ends the bind
        // untappable rather than keeping an earlier listener.
        imageView.setOnClickListener(null);
        try {
            // A null entry neither loads nor attaches. Its image view keeps whatever it last
            // showed.
            if (datas.get(index) != null) {
                GlideUtil.loadImageWithCornerRadius(datas.get(index).model.get(0).attr.btnImg, imageView, R.drawable.zhanwei, cornerRadius);
                imageView.setOnClickListener(this);
            }

        } catch (Exception e) {
            // Only the message and index are logged. The other slots still bind.
            LogUtils.logInfo("NormalTitleBar", e.getMessage() + "===" + index);
        }

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int index = 0;
        // The index chosen here must match the one passed in setData, or a tap would report a
        // different entry's auth.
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
            // Only the first model of the entry is consulted, matching the model whose image was
            // loaded.
            onViewClickCallBack.onViewClick(mDatas.get(index).model.get(0).auth);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void setData(String titleColor, List<ContentBean.ChildrenBean> datas, int cornerRadius) {
        // A parsed color of 0 is ignored by setTitleBgColor.
        setTitleBgColor(ColorUtils.parseColor(titleColor));
        // Kept by reference, so changes to the caller's list show up in later taps.
        this.mDatas = datas;
        setDataAndCallBack(ivFirst, datas, 0, cornerRadius);
        setDataAndCallBack(ivSecond, datas, 1, cornerRadius);
        setDataAndCallBack(ivThird, datas, 2, cornerRadius);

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
        // Skipping 0 keeps the current background when no color was given.
        if (color != 0) {
            setBackgroundColor(color);
        }
    }

    @Override
    public void setTopLineVisible(int visibility) {
        // Expects View.VISIBLE, INVISIBLE or GONE and touches only the divider.
        topLine.setVisibility(visibility);
    }
}
