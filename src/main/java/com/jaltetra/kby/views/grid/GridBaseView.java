/*
 * Abstract base for grid blocks. Every constructor ends in the three-argument one, which stores
 * the context and calls the subclass's initView. setMarginTop maps a content-padding code to a top
 * margin and a top-line visibility, which each subclass applies through setTopLineVisible.
 */
package com.jaltetra.kby.views.grid;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valdenix.baselibrary.views.BaseView;

import app.dimen.DensityUtil;

public abstract class GridBaseView extends BaseView {

    public Context mContext;



    public GridBaseView(@NonNull Context context) {
        this(context,null);
    }


    //子布局的margin-top设置
    public void setMarginTop(String contentPadding, ViewGroup.MarginLayoutParams layoutParams){
        // "2" gives a 5 dp margin, "3" shows the line with no margin, and "1" or any other code
        // hides the line with no margin. Only the passed params object changes, and a null code
        // throws NullPointerException from the switch.
        switch (contentPadding){
            case "1":{
                layoutParams.topMargin = 0;
                setTopLineVisible(View.GONE);
                break;
            }
            case "2": {
                setTopLineVisible(View.GONE);
                layoutParams.topMargin = DensityUtil.dp2px(mContext,5);
                break;
            }
            case "3":{
                layoutParams.topMargin = 0;
                setTopLineVisible(View.VISIBLE);
                break;
            }
            default:{
                layoutParams.topMargin = 0;
                setTopLineVisible(View.GONE);
                break;
            }
        }
    }

    //设置头部边线是否显示
    public abstract void setTopLineVisible(int visible);

    public GridBaseView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public GridBaseView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mContext = context;
        // initView runs inside this constructor, before subclass field initializers run, so a
        // subclass field with an initializer would be overwritten after initView sets it.
        initView(context,attrs);
    }

    /**
     * 子类实现初始化操作
     * 也可以进行初始化数据等操作
     * @param context
     */
   public abstract void initView(Context context, @Nullable AttributeSet attrs);




}
