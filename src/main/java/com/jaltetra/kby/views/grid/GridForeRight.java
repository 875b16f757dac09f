/*
 * Shows four corner-rounded images from a list of ChildrenBean entries in the right-hand
 * four-image layout, and forwards image taps to a callback. initView inflates the layout and
 * caches the images and the top line, and it must run before setData. setData stores the list and
 * loads entries 0 to 3 in order. onClick maps the tapped image back to its entry and passes that
 * entry's first model's auth to the listener given to setOnViewClickCallBack.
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

public class GridForeRight extends GridBaseView implements View.OnClickListener {

    public GridForeRight(@NonNull Context context) {
        super(context);
    }

    public GridForeRight(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GridForeRight(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private View topLine;

    private Context mContext;
    private IOnViewClickCallBack onViewClickCallBack;

    /**
     * Holds the list reference from setData. onClick indexes it with the same positions that
     * setData used.
     */
    private List<ContentBean.ChildrenBean> mDatas;

    private ImageView ivFirst;
    private ImageView ivSecond;
    private ImageView ivThird;
    private ImageView ivFore;


    /**
     * The view fields stay null until this runs, so setData and setTopLineVisible must come after
     * it.
     */
    @Override
    public void initView(Context context, AttributeSet attrs) {
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.view_image_fore_right, this, true);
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
        // There is no title entry, so the positions are 0 to 3. For example, ivThird gives i = 2,
        // the third entry.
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
                // A view outside the four images is tracked and then ignored.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
        }
        if (null != onViewClickCallBack) {
            onViewClickCallBack.onViewClick(mDatas.get(i).model.get(0).auth);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * The background is applied first, and a parsed value of 0 leaves it unchanged.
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
        // The listener is cleared first, so an image that fails to get data stays unclickable and
        // onClick does not look up its entry.
        imageView.setOnClickListener(null);
        try {
            // A list with fewer than four entries, or an entry whose model list is empty, throws
            // here. The catch logs the message with the index and skips that image.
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
