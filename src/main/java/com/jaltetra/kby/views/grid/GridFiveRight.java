/*
 * Five image slots from view_image_five_right, following the same flow as GridFiveLeft. setData
 * sets the background, stores the children and binds children 0 to 4 to ivFirst through ivFive. A
 * tap on one of them passes the matching child's first model auth value to the callback. Each slot
 * loads only btnImg of its child's first model, with the given corner radius and the zhanwei
 * placeholder.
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

public class GridFiveRight extends GridBaseView implements View.OnClickListener  {


    private ImageView ivFirst;
    private ImageView ivSecond;
    private ImageView ivThird;
    private ImageView ivFore;
    private ImageView ivFive;
    private View topLine;

    private IOnViewClickCallBack onViewClickCallBack;
    private List<ContentBean.ChildrenBean> mDatas;

    /**
     * Separate from GridBaseView's public mContext, which holds the same context; written in
     * initView during the base constructor.
     */
    private Context mContext;

    public GridFiveRight(@NonNull Context context) {
        super(context);
    }

    public GridFiveRight(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GridFiveRight(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * 设置五张图标题的点击
     * @param imageView
     * @param beans
     * @param i
     * @param radius
     */
    private void setDataAndCallBack(ImageView imageView, List<ContentBean.ChildrenBean> beans, int i, int radius) {
        // Reset before loading, so a slot left without data by this call cannot fire onClick.
        // Exceptions such as a list shorter than five or a null model are caught, logged with i,
        // and leave that image as it was.
        imageView.setOnClickListener(null);
        try {
            if (beans.get(i) != null) {


                GlideUtil.loadImageWithCornerRadius(beans.get(i).model.get(0).attr.btnImg, imageView, R.drawable.zhanwei,radius);

                imageView.setOnClickListener(this);
            }
        } catch (Exception e) {
            LogUtils.logInfo("NormalTitleBar", e.getMessage() + "===" + i);
        }
    }


    @Override
    public void initView(Context context, @Nullable AttributeSet attrs) {
        this.mContext = context;
        // attachToRoot is true, so the returned view is this block and the ids are found among its
        // children.
        View view = LayoutInflater.from(context).inflate(R.layout.view_image_five_right,this,true);

        ivFirst = view.findViewById(R.id.ivFirst);
        ivSecond = view.findViewById(R.id.ivSecond);
        ivThird = view.findViewById(R.id.ivThird);
        ivFore = view.findViewById(R.id.ivFore);
        ivFive = view.findViewById(R.id.ivFive);

        topLine = view.findViewById(R.id.topLine);
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // Ids map to 0 through 4, the same indexes setData binds; a click from any other view is
        // only tracked.
        int overPosition = 0;
        switch (v.getId()){
            case R.id.ivFirst:{
                overPosition = 0;
                break;
            }
            case R.id.ivSecond:{
                overPosition=1;
                break;
            }
            case R.id.ivThird:{
                overPosition=2;
                break;
            }
            case R.id.ivFore:{
                overPosition=3;
                break;
            }
            case R.id.ivFive:{
                overPosition=4;
                break;
            }
            default:{
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
        }

        // mDatas is read only when a callback exists; it is the list from the most recent setData.
        if(onViewClickCallBack!=null)
            onViewClickCallBack.onViewClick(mDatas.get(overPosition).model.get(0).auth);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void setData(String bg, List<ContentBean.ChildrenBean> datas,int radius){
        setTitleBgColor(ColorUtils.parseColor(bg));
        this.mDatas = datas;
        setDataAndCallBack(ivFirst,datas,0,radius);
        setDataAndCallBack(ivSecond,datas,1,radius);
        setDataAndCallBack(ivThird,datas,2,radius);
        setDataAndCallBack(ivFore,datas,3,radius);
        setDataAndCallBack(ivFive,datas,4,radius);
    }


    public void setOnViewClickCallBack(IOnViewClickCallBack callBack){
        this.onViewClickCallBack = callBack;
    }

    public void setTitleBgColor(@ColorInt int bgColor){
        // Zero, which is Color.TRANSPARENT, is skipped, so the previous background stays.
        if(bgColor==0){

        }else{
            this.setBackgroundColor(bgColor);

        }
    }

    @Override
    public void setTopLineVisible(int visible) {
        // Called from GridBaseView.setMarginTop with VISIBLE or GONE; topLine is found in
        // initView, which has already run once the constructor returns.
        topLine.setVisibility(visible);
    }
}
