/*
 * Binds first-level category names into a list. The row at selectedPosition is drawn highlighted:
 * red bold text, a vertical-line drawable and a white background. Every other row gets gray text,
 * a transparent-looking drawable and a light background. Selection is held only as an index, so a
 * change shows only when rows are bound again.
 */
package com.jaltetra.kby.edu.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jaltetra.kby.R;
import com.jaltetra.kby.beans.edu.ClassificationFirstResult;

import com.chad.library.adapter.base.module.LoadMoreModule;

import java.util.List;

public class EduClassificationFirstAdapter extends
        BaseQuickAdapter<ClassificationFirstResult.DatasBean, BaseViewHolder> implements LoadMoreModule {

    /**
     * Defaults to 0, so the first row starts highlighted.
     */
    private int selectedPosition;
    private Context context;


    public EduClassificationFirstAdapter(Context context, List<ClassificationFirstResult.DatasBean> data) {
        super(R.layout.item_edu_classification_first, data);
        this.context = context;
    }

    @Override
    public void convert(@NonNull BaseViewHolder viewHolder, ClassificationFirstResult.DatasBean data) {
        TextView textview = viewHolder.getView(R.id.tvCourseSort);
        textview.setText(data.nodeName);
        // Compares against the holder's adapter position. Both branches set colour, typeface,
        // drawable and background, so a recycled view never keeps another row's look.
        if (viewHolder.getAdapterPosition() == selectedPosition) {
            textview.setTextColor(ContextCompat.getColor(context, R.color.red_d44838));
            textview.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            textview.setCompoundDrawablesWithIntrinsicBounds(R.drawable.edu_subtitle_vertical_line, 0, 0, 0);
            textview.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        } else {
            textview.setTextColor(ContextCompat.getColor(context, R.color.black_3));
            textview.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
            textview.setCompoundDrawablesWithIntrinsicBounds(R.drawable.iv_left_tran, 0, 0, 0);
            textview.setBackgroundColor(ContextCompat.getColor(context, R.color.gray_fa));
        }
    }

    /**
     * Only stores the index and triggers no redraw; the caller has to notify the adapter for the
     * highlight to move.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }
}
