/*
 * Binds report-reason options into tag rows, each showing the item's `descript` text and a
 * selected state taken from `isSelect`. A toggled option only changes appearance after the caller
 * updates `isSelect` and the row is rebound.
 */
package com.jaltetra.kby.edu.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jaltetra.kby.R;
import com.jaltetra.kby.beans.edu.ReportCommentBean;

import java.util.List;

public class EduReportCommentAdapter extends BaseQuickAdapter<ReportCommentBean, BaseViewHolder> {

    public EduReportCommentAdapter(List<ReportCommentBean> dataList) {
        super(R.layout.item_edu_report_comment, dataList);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, ReportCommentBean item) {
        TextView tvReportTag = holder.getView(R.id.tvReportTag);
        tvReportTag.setText(item.descript);
        tvReportTag.setSelected(item.isSelect);
    }
}
