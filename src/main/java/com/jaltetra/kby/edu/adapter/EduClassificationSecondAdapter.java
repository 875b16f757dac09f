/*
 * Binds second-level category names into cells of fixed size. Each cell's width is half of the
 * screen width minus 139dp, using integer division, and its height is 50dp. For example, on a
 * 1080px screen where 139dp converts to 417px, the width is (1080 - 417) / 2 = 331px.
 */
package com.jaltetra.kby.edu.adapter;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jaltetra.kby.R;
import com.jaltetra.kby.beans.edu.EduClassificationBean;

import app.dimen.DensityUtil;

import com.chad.library.adapter.base.module.LoadMoreModule;

import java.util.List;

public class EduClassificationSecondAdapter extends BaseQuickAdapter<EduClassificationBean, BaseViewHolder> implements LoadMoreModule {

    private Context context;

    private int itemWidth;
    private int itemHeight;

    public EduClassificationSecondAdapter(Context context, List<EduClassificationBean> data) {
        super(R.layout.item_edu_classification_second, data);
        this.context = context;
    }

    /**
     * Recomputed on every bind and also stored in itemHeight.
     */
    private int computeItemHeight() {
        itemHeight = DensityUtil.dp2px(context, 50);
        return itemHeight;
    }

    /**
     * Computed once and cached. A value of 0 marks it as not yet computed, so a result of 0 would
     * be recomputed on each call.
     */
    private int getItemWidth() {
        if (itemWidth == 0) {
            itemWidth = (DensityUtil.getScreenWidth(context) - DensityUtil.dp2px(context, 139)) / 2;
        }
        return itemWidth;
    }

    @Override
    public void convert(@NonNull BaseViewHolder viewHolder, EduClassificationBean data) {
        TextView textview = viewHolder.getView(R.id.textViewMenuItem);
        textview.setText(data.nodeName);
        // The cast requires the TextView's parent to be a LinearLayout; any other parent type
        // throws ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) textview.getLayoutParams();
        layoutParams.width = getItemWidth();
        layoutParams.height = computeItemHeight();
        textview.setLayoutParams(layoutParams);
    }

}
