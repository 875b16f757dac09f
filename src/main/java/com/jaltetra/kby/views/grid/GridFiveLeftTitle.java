/*
 * Five-image block under a title, laid out by view_image_title_five_left. setData uses child 0
 * only for the title text and styling and binds children 1 to 5 to the five images. onClick
 * therefore maps ivFirst to 1 through ivFive to 5 before passing that child's first model auth
 * value to the callback. setTitle can also be called directly and returns the view for chaining.
 */
package com.jaltetra.kby.views.grid;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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

public class GridFiveLeftTitle extends GridBaseView implements View.OnClickListener  {


    private ImageView ivFirst;
    private ImageView ivSecond;
    private ImageView ivThird;
    private ImageView ivFore;
    private ImageView ivFive;
    private TextView tvTitle;
    private View topLine;


    private IOnViewClickCallBack onViewClickCallBack;
    private List<ContentBean.ChildrenBean> mDatas;

    /**
     * Shadows the public mContext of GridBaseView; both get the same context during construction.
     */
    private Context mContext;

    public GridFiveLeftTitle(@NonNull Context context) {
        super(context);
    }

    public GridFiveLeftTitle(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GridFiveLeftTitle(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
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
        // Clearing first leaves a slot without a listener when its child is null, missing or fails
        // to load; the caught exception is logged with index i, and the image keeps what it showed
        // before.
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
        // Assigned during the base constructor; the value survives because this field has no
        // initializer to run afterward.
        this.mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.view_image_title_five_left,this,true);
        tvTitle = view.findViewById(R.id.tvTitle);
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
        // Indexes start at 1 because child 0 holds the title, matching the offsets setData binds.
        int overPosition = 0;
        switch (v.getId()){
            case R.id.ivFirst:{
                overPosition = 1;
                break;
            }
            case R.id.ivSecond:{
                overPosition=2;
                break;
            }
            case R.id.ivThird:{
                overPosition=3;
                break;
            }
            case R.id.ivFore:{
                overPosition=4;
                break;
            }
            case R.id.ivFive:{
                overPosition=5;
                break;
            }
            default:{
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
        }


        // The child lookup runs only when a callback is set; tracking is reported on both exits.
        if(onViewClickCallBack!=null)
            onViewClickCallBack.onViewClick(mDatas.get(overPosition).model.get(0).auth);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

 
    public void setData(String bg, List<ContentBean.ChildrenBean> datas,int radius){
        setTitleBgColor(ColorUtils.parseColor(bg));
        this.mDatas = datas;

        // Child 0 must exist with a model: an empty or null list throws here before any image is
        // bound. Each style flag is on when its attribute is any non-empty string, whatever its
        // content, so a titleTextFW of "normal" still makes the title bold.
        setTitle(ColorUtils.parseColor(datas.get(0).model.get(0).attr.titleTextColor),datas.get(0).model.get(0).attr.titleText
                ,!TextUtils.isEmpty(datas.get(0).model.get(0).attr.titleTextFW),
                !TextUtils.isEmpty(datas.get(0).model.get(0).attr.titleTextFS),
                !TextUtils.isEmpty(datas.get(0).model.get(0).attr.titleTextLine));


        setDataAndCallBack(ivFirst,datas,1,radius);
        setDataAndCallBack(ivSecond,datas,2,radius);
        setDataAndCallBack(ivThird,datas,3,radius);
        setDataAndCallBack(ivFore,datas,4,radius);
        setDataAndCallBack(ivFive,datas,5,radius);

    }


    public void setOnViewClickCallBack(IOnViewClickCallBack callBack){
        this.onViewClickCallBack = callBack;
    }

    public GridFiveLeftTitle setTitle(@ColorInt int color, String title, boolean isBold, boolean isitalic, boolean isUnderline) {
        // Both flags give BOLD_ITALIC, and every branch sets SANS_SERIF, so a font family set in
        // the layout is replaced.
        if (isitalic && isBold){ //粗斜体
            tvTitle.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD_ITALIC);
        }else if(isitalic){ //斜体
            tvTitle.setTypeface(Typeface.SANS_SERIF, Typeface.ITALIC);
        }else if (isBold){ //粗体
            tvTitle.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
        }else{
            tvTitle.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
        }

        // Turning the underline on replaces all paint flags with just underline and anti-alias,
        // dropping any others the TextView had; the else branch clears only the underline bit.
        if (isUnderline) {
            // A later call without underline clears the flag again.
            tvTitle.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        } else {
            tvTitle.setPaintFlags(tvTitle.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
        }

        // A colour of 0 keeps the current text colour, and an empty or null title keeps the
        // current text.
        if (color != 0) {
            tvTitle.setTextColor(color);
        }

        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        return this;
    }

    public void setTitleBgColor(@ColorInt int bgColor){
        // A parsed value of 0 leaves the background untouched; only non-zero colours are applied.
        if(bgColor==0){

        }else{
            this.setBackgroundColor(bgColor);

        }
    }

    @Override
    public void setTopLineVisible(int visible) {
        topLine.setVisibility(visible);
    }
}
