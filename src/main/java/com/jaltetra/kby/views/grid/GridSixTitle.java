/*
 * Shows a styled title and up to six tappable images from a list of content entries, and reports
 * each tap to a registered callback. Element 0 of the list carries the title settings, and
 * elements 1 to 6 feed the image slots, so filling every slot takes seven entries. initView
 * inflates the layout and assigns the fields the other methods use, so it must run first. setData
 * stores the list, styles the title, then binds each slot. onClick reads the same list with the
 * same offset of one and passes the chosen element's first model's auth value to the callback
 * before reporting the click to the Sensors Data tracker.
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

/**
 * @desc 带标题的六个图片
 */
public class GridSixTitle extends GridBaseView implements View.OnClickListener {

    private Context mContext;
    private View topLine;
    /**
     * Element 0 holds the title settings, and elements 1 to 6 back ivFirst to ivSix.
     */
    private List<ContentBean.ChildrenBean> mDatas;
    private IOnViewClickCallBack onViewClickCallBack;
    private TextView tvTitle;

    private ImageView ivFirst;
    private ImageView ivSecond;
    private ImageView ivThird;
    private ImageView ivFore;
    private ImageView ivFive;
    private ImageView ivSix;

    public GridSixTitle(@NonNull Context context) {
        super(context);
    }

    public GridSixTitle(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GridSixTitle(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Clears the listener, loads the first model's button image with the placeholder and corner
     * radius, and re-attaches the listener only if that succeeded. Exceptions are caught and
     * logged with the index. For example, with five entries, indexes 5 and 6 throw, so ivFive and
     * ivSix keep their old image and stay untappable. A null entry is skipped silently.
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
        View view = LayoutInflater.from(context).inflate(R.layout.view_image_title_six, this, true);
        tvTitle = view.findViewById(R.id.tvTitle);
        ivFirst = view.findViewById(R.id.ivFirst);
        ivSecond = view.findViewById(R.id.ivSecond);
        ivThird = view.findViewById(R.id.ivThird);
        ivFore = view.findViewById(R.id.ivFore);
        ivFive = view.findViewById(R.id.ivFive);
        ivSix = view.findViewById(R.id.ivSix);
        topLine = view.findViewById(R.id.topLine);
    }


    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Each index is one more than the slot's position because element 0 is the title: ivFirst
        // reads 1 and ivSix reads 6, matching setData. Only bound slots carry this listener, so
        // these lookups succeeded at bind time.
        switch (view.getId()) {
            case R.id.ivFirst:
                if (onViewClickCallBack != null) {
                    onViewClickCallBack.onViewClick(mDatas.get(1).model.get(0).auth);
                }
                break;
            case R.id.ivSecond:
                if (onViewClickCallBack != null) {
                    onViewClickCallBack.onViewClick(mDatas.get(2).model.get(0).auth);
                }

                break;
            case R.id.ivThird:
                if (onViewClickCallBack != null) {
                    onViewClickCallBack.onViewClick(mDatas.get(3).model.get(0).auth);
                }
                break;
            case R.id.ivFore:
                if (onViewClickCallBack != null) {
                    onViewClickCallBack.onViewClick(mDatas.get(4).model.get(0).auth);
                }
                break;
            case R.id.ivFive:
                if (onViewClickCallBack != null) {
                    onViewClickCallBack.onViewClick(mDatas.get(5).model.get(0).auth);
                }
                break;
            case R.id.ivSix:
                if (onViewClickCallBack != null) {
                    onViewClickCallBack.onViewClick(mDatas.get(6).model.get(0).auth);
                }
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public void setData(String bgColor, List<ContentBean.ChildrenBean> datas, int leftRadius) {
        setTitleBgColor(ColorUtils.parseColor(bgColor));
        this.mDatas = datas;
        // The title is read from element 0 outside any try block, so an empty list, a null first
        // element or an empty model list throws out of setData before any image is bound. Each
        // style flag is true for any non-empty string. For example, titleTextFW "x" with an empty
        // titleTextFS gives bold without italic.
        setTitle(ColorUtils.parseColor(datas.get(0).model.get(0).attr.titleTextColor)
                , datas.get(0).model.get(0).attr.titleText
                , !TextUtils.isEmpty(datas.get(0).model.get(0).attr.titleTextFW)
                , !TextUtils.isEmpty(datas.get(0).model.get(0).attr.titleTextFS)
                , !TextUtils.isEmpty(datas.get(0).model.get(0).attr.titleTextLine));
        // Image slots start at index 1, after the title element.
        setDataAndCallBack(ivFirst, datas, 1, leftRadius);
        setDataAndCallBack(ivSecond, datas, 2, leftRadius);
        setDataAndCallBack(ivThird, datas, 3, leftRadius);
        setDataAndCallBack(ivFore, datas, 4, leftRadius);
        setDataAndCallBack(ivFive, datas, 5, leftRadius);
        setDataAndCallBack(ivSix, datas, 6, leftRadius);
    }

    public void setOnViewClickCallBack(IOnViewClickCallBack onViewClickCallBack) {
        this.onViewClickCallBack = onViewClickCallBack;
    }

    /**
     * 设置标题
     */
    public GridSixTitle setTitle(@ColorInt int titleFontColor, String titleContent, boolean boldFont, boolean isItalic, boolean underLine) {
        // Both flags are tested first so that together they pick BOLD_ITALIC, and a typeface is
        // set in every case, so rebinding without flags resets an earlier style. Underlining
        // replaces the paint's flags with underline plus anti-alias, while removing it clears only
        // the underline bit. A color of 0 keeps the current text color, and empty text keeps the
        // current title.
        if (isItalic && boldFont)
            //设置标题斜体加粗字体
            tvTitle.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD_ITALIC);
        else if (isItalic)
            //设置标题斜体
            tvTitle.setTypeface(Typeface.SANS_SERIF, Typeface.ITALIC);
        else if (boldFont)
            //设置标题加粗字体
            tvTitle.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
        else
            //设置标题默认
            tvTitle.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);

        //设置标题下划线
        if (underLine)
            tvTitle.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        else
            tvTitle.setPaintFlags(tvTitle.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);

        //设置标题文本颜色
        if (titleFontColor != 0)
            tvTitle.setTextColor(titleFontColor);

        //设置标题文本
        if (!TextUtils.isEmpty(titleContent))
            tvTitle.setText(titleContent);

        // Returns the view itself so calls can be chained.
        return this;
    }

    /**
     * 设置标题背景色
     */
    public void setTitleBgColor(@ColorInt int color) {
        // A parsed color of 0 leaves the background unchanged, so fully transparent black can't be
        // set here.
        if (color != 0)
            setBackgroundColor(color);
    }

    /**
     * 设置上分隔线
     */
    @Override
    public void setTopLineVisible(int visibility) {
        // Depends on topLine assigned in initView.
        topLine.setVisibility(visibility);
    }
}
