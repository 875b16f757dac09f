/*
 * Shows up to three tappable images using the view_image_three_left layout and reports taps to a
 * registered callback. initView inflates the layout and assigns the image and divider fields, so
 * it has to run before any other call. setData stores the list and binds slot n to element n for n
 * from 0 to 2. onClick reads that same list at the tapped slot's index, passes the first model's
 * auth value to the callback, and reports the click to the Sensors Data tracker.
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
 * 三个图片
 */
public class GridThreeLeft extends GridBaseView implements View.OnClickListener {

    private Context mContext;
    private View topLine;
    /**
     * The list from setData; onClick relies on it matching the bound slots.
     */
    private List<ContentBean.ChildrenBean> mDatas;
    private IOnViewClickCallBack onViewClickCallBack;

    private ImageView ivFirst;
    private ImageView ivSecond;
    private ImageView ivThird;

    public GridThreeLeft(@NonNull Context context) {
        super(context);
    }

    public GridThreeLeft(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GridThreeLeft(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The listener is dropped first and restored only after the first model's button image loads
     * without an exception, so a slot missing data stays untappable. Exceptions from a short or
     * null list, or an empty model list, are caught and logged with the index. For example, with
     * one entry, indexes 1 and 2 throw and those two slots keep whatever image they showed. A null
     * entry is skipped without logging.
     */
    private void setDataAndCallBack(ImageView iv, List<ContentBean.ChildrenBean> datas, int pos, int leftRadius) {
        iv.setOnClickListener(null);
        try {
            if (datas.get(pos) != null) {
                GlideUtil.loadImageWithCornerRadius(datas.get(pos).model.get(0).attr.btnImg, iv, R.drawable.zhanwei, leftRadius);
                iv.setOnClickListener(this);
            }
        } catch (Exception e) {
            LogUtils.logInfo("NormalTitleBar", e.getMessage() + "===" + pos);
        }
    }

    @Override
    public void initView(Context context, AttributeSet attrs) {
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.view_image_three_left, this, true);
        ivFirst = view.findViewById(R.id.ivFirst);
        ivSecond = view.findViewById(R.id.ivSecond);
        ivThird = view.findViewById(R.id.ivThird);
        topLine = view.findViewById(R.id.topLine);
    }


    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Only bound slots have this listener, and binding already read model.get(0), so these
        // lookups succeed unless mDatas changed.
        switch (view.getId()) {
            case R.id.ivFirst:
                if (onViewClickCallBack != null) {
                    onViewClickCallBack.onViewClick(mDatas.get(0).model.get(0).auth);
                }
                break;
            case R.id.ivSecond:
                if (onViewClickCallBack != null) {
                    onViewClickCallBack.onViewClick(mDatas.get(1).model.get(0).auth);
                }

                break;
            case R.id.ivThird:
                if (onViewClickCallBack != null) {
                    onViewClickCallBack.onViewClick(mDatas.get(2).model.get(0).auth);
                }
                break;
        }
        // Called for every click, with or without a callback.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Fixed order: ivFirst, ivSecond and ivThird read indexes 0, 1 and 2; extra entries are
     * ignored.
     */
    public void setData(String bgColor, List<ContentBean.ChildrenBean> datas, int leftRadius) {
        setTitleBgColor(ColorUtils.parseColor(bgColor));
        this.mDatas = datas;
        setDataAndCallBack(ivFirst, datas, 0, leftRadius);
        setDataAndCallBack(ivSecond, datas, 1, leftRadius);
        setDataAndCallBack(ivThird, datas, 2, leftRadius);
    }

    public void setOnViewClickCallBack(IOnViewClickCallBack onViewClickCallBack) {
        this.onViewClickCallBack = onViewClickCallBack;
    }

    /**
     * 设置标题背景色
     */
    public void setTitleBgColor(@ColorInt int color) {
        // A value of 0 keeps the existing background, so fully transparent black can't be set.
        if (color != 0)
            setBackgroundColor(color);
    }

    /**
     * 设置上分隔线
     */
    @Override
    public void setTopLineVisible(int visibility) {
        // Needs topLine from initView.
        topLine.setVisibility(visibility);
    }
}
