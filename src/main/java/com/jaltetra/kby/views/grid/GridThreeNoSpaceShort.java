/*
 * Same three-image row as the full-height grid, but inflated from the short layout. initView
 * caches the views, and setData binds list entries 0 to 2 to the first, second and third image. It
 * also attaches this view as the click listener only to images that loaded without error. onClick
 * turns the tapped image back into its index and passes that entry's first-model auth to the
 * registered callback. Taps before setData or without a callback only reach the tracking call.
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

public class GridThreeNoSpaceShort extends GridBaseView implements View.OnClickListener {
    private ImageView ivFirst;
    private ImageView ivSecond;
    private ImageView ivThird;
    private View topLine;
    private Context mContext;
    private IOnViewClickCallBack onViewClickCallBack;
    private List<ContentBean.ChildrenBean> mDatas;

    public GridThreeNoSpaceShort(@NonNull Context context) {
        super(context);
    }

    public GridThreeNoSpaceShort(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GridThreeNoSpaceShort(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView(Context context, AttributeSet attrs) {
        mContext = context;
        // Because the layout is attached to this view, convertView is this view itself.
        View convertView = LayoutInflater.from(context).inflate(R.layout.view_image_three_no_space_short, this, true);
        ivFirst = convertView.findViewById(R.id.ivFirst);
        ivSecond = convertView.findViewById(R.id.ivSecond);
        ivThird = convertView.findViewById(R.id.ivThird);
        topLine = convertView.findViewById(R.id.topLine);

    }

    private void setDataAndCallBack(ImageView imageView, List<ContentBean.ChildrenBean> datas, int index, int corner) {
        // A slot starts each bind untappable. It becomes tappable only after its image load call
        // returns without throwing.
        imageView.setOnClickListener(null);
        try {
            // Example: with a two-entry list, index 2 throws IndexOutOfBoundsException. It is
            // logged, and the third image keeps its old picture with no listener.
            if (datas.get(index) != null) {
                GlideUtil.loadImageWithCornerRadius(datas.get(index).model.get(0).attr.btnImg, imageView, R.drawable.zhanwei,corner);
                imageView.setOnClickListener(this);
            }

        } catch (Exception e) {
            // Catching here lets setData finish all three slots even when one entry is short or
            // malformed.
            LogUtils.logInfo("NormalTitleBar", e.getMessage() + "===" + index);
        }

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int index = 0;
        // The default branch covers any other view using this listener. It records the click and
        // skips the callback.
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
            // The index is valid whenever the listener was attached by setDataAndCallBack and the
            // list has not shrunk since.
            onViewClickCallBack.onViewClick(mDatas.get(index).model.get(0).auth);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void setData(String titleColor, List<ContentBean.ChildrenBean> datas, int cornerRadius) {
        // A parsed color of 0 is dropped by setTitleBgColor, so the background stays as it was.
        setTitleBgColor(ColorUtils.parseColor(titleColor));
        // Stored so onClick can look up the tapped entry later. A later setData replaces it.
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
        // Fully transparent black equals 0 and so cannot be applied through this method.
        if (color != 0) {
            setBackgroundColor(color);
        }
    }

    @Override
    public void setTopLineVisible(int visibility) {
        // Only the divider changes. The images keep their own visibility.
        topLine.setVisibility(visibility);
    }
}
