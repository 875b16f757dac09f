/*
 * Shows a title above four images with rounded corners, inflated from view_image_title_fore, and
 * fills them all from one list of content children. setData styles the title from child 0 and
 * loads children 1 to 4 into the four image views. A tap on a loaded image sends that child's
 * first-model auth value to the callback set through setOnViewClickCallBack. The view fields are
 * found in initView, which must run before any setter. onClick reads mDatas, which setData
 * replaces on each call.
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

public class GridForeTitle extends GridBaseView implements View.OnClickListener {
    private Context mContext;
    private IOnViewClickCallBack onViewClickCallBack;
    /**
     * This is the list from the latest setData; onClick picks from it by the tapped image's slot
     * number.
     */
    private List<ContentBean.ChildrenBean> mDatas;
    private ImageView ivFirst, ivSecond, ivThird,ivFore;
    private View topLine;
    private TextView tvTitle;

    public GridForeTitle(@NonNull Context context) {
        super(context);
    }

    public GridForeTitle(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GridForeTitle(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void setDataAndCallBack(ImageView view, List<ContentBean.ChildrenBean> data,int i, int radius) {
        // Clearing the listener first means an image that fails to bind this time is no longer
        // clickable, whatever an earlier call did.
        view.setOnClickListener(null);
        // An out-of-range index or a missing model throws here, and the exception is caught and
        // logged with the index, so one bad child does not stop the rest from binding.
        try {
            if(data.get(i) != null){
                GlideUtil.loadImageWithCornerRadius(data.get(i).model.get(0).attr.btnImg,view,
                        R.drawable.zhanwei,radius);
                // The click listener is attached after the load call succeeds, so a clickable
                // image always has a readable model.get(0) at its index.
                view.setOnClickListener(this);
            }
        }catch(Exception e){
            LogUtils.logInfo("NormalTitleBar",e.getMessage()+"==="+i);
        }
    }

    @Override
    public void initView(Context context, AttributeSet attrs) {
        this.mContext = context;
        final View view = LayoutInflater.from(context).inflate(R.layout.view_image_title_fore, this, true);
        tvTitle = view.findViewById(R.id.tvTitle);
        ivFirst = view.findViewById(R.id.ivFirst);
        ivSecond = view.findViewById(R.id.ivSecond);
        ivThird = view.findViewById(R.id.ivThird);
        ivFore = view.findViewById(R.id.ivFore);
        topLine = view.findViewById(R.id.topLine);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int index = 0;
        // Each image id maps to the list position it was loaded from, ivFirst to 1 through ivFore
        // to 4; the order of the cases does not matter.
        switch (v.getId()) {
            case R.id.ivFirst:
                index = 1;
                break;
            case R.id.ivFore:
                index = 4;
                break;
            case R.id.ivSecond:
                index = 2;
                break;
            case R.id.ivThird:
                index = 3;
                break;
            default:
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
        }
        if (onViewClickCallBack != null) {
            // Safe to index once setData has finished, since only slots it read without error
            // carry this listener.
            onViewClickCallBack.onViewClick(mDatas.get(index).model.get(0).auth);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * A list without child 0 or its first model throws before any image is loaded; radius becomes
     * the corner radius of every image.
     */
    public void setData(String bgColor, List<ContentBean.ChildrenBean> datas, int radius){
        // A 0 from parsing leaves the background unchanged, as setTitleBgColor shows.
        setTitleBgColor(ColorUtils.parseColor(bgColor));
        this.mDatas = datas;
        // Item 0 carries the title settings, items 1-4 feed the four images
        setTitle(ColorUtils.parseColor(datas.get(0).model.get(0).attr.titleTextColor),
                datas.get(0).model.get(0).attr.titleText,
                !TextUtils.isEmpty(datas.get(0).model.get(0).attr.titleTextFW),
                !TextUtils.isEmpty(datas.get(0).model.get(0).attr.titleTextFS),
                !TextUtils.isEmpty(datas.get(0).model.get(0).attr.titleTextLine));

        // The slots are independent, so a list of four children loads three images and leaves
        // ivFore untappable.
        setDataAndCallBack(ivFirst, datas,1, radius);
        setDataAndCallBack(ivSecond, datas,2, radius);
        setDataAndCallBack(ivThird, datas,3, radius);
        setDataAndCallBack(ivFore, datas,4, radius);
    }

    public GridForeTitle setTitle(@ColorInt int textColor, String title, boolean isBold, boolean isItalic, boolean isUnderline) {
        // The flags come from non-emptiness, not content; any text in both titleTextFW and
        // titleTextFS gives BOLD_ITALIC, and neither gives NORMAL.
        if (isItalic && isBold) {
            tvTitle.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD_ITALIC);
        } else if (isItalic) {
            tvTitle.setTypeface(Typeface.SANS_SERIF, Typeface.ITALIC);
        } else if (isBold) {
            tvTitle.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
        } else {
            tvTitle.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
        }

        if (isUnderline) {
            // Overwrites every paint flag; a later call without underline undoes it.
            tvTitle.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        } else {
            // Clears just the underline bit and preserves the remaining paint flags.
            tvTitle.setPaintFlags(tvTitle.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
        }

        // A 0 color keeps the text color already set.
        if (textColor != 0) {
            tvTitle.setTextColor(textColor);
        }

        // A null or empty string keeps the existing title text.
        if(!TextUtils.isEmpty(title)){
            tvTitle.setText(title);
        }
        return this;
    }

    public void setOnViewClickCallBack(IOnViewClickCallBack onViewClickCallBack) {
        this.onViewClickCallBack = onViewClickCallBack;
    }

    public void setTitleBgColor(@ColorInt int color) {
        // A 0 color skips the call and keeps the current background.
        if (color != 0) {
            setBackgroundColor(color);
        }
    }

    @Override
    public void setTopLineVisible(int visible) {
        topLine.setVisibility(visible);
    }
}
