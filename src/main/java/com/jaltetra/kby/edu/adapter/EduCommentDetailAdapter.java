/*
 * Binds the replies under a comment: sender, recipient, content and time, each with a reply button
 * and a report button. Clicks go to a single OnReplyActionListener set through setListener.
 * Without a listener, clicks are only tracked. Click handlers are set again on every bind, so a
 * recycled row always acts on its current reply.
 */
package com.jaltetra.kby.edu.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jaltetra.kby.R;
import com.jaltetra.kby.beans.edu.CommentReplyBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import com.chad.library.adapter.base.module.LoadMoreModule;

import java.util.List;

public class EduCommentDetailAdapter extends BaseQuickAdapter<CommentReplyBean, BaseViewHolder> implements LoadMoreModule {
    /**
     * onReply receives the reply's commentId and the name to reply to. onReport receives the
     * reply's commentId.
     */
    public interface OnReplyActionListener {
        void onReply(String replyTo, String replyToName);

        void onReport(String commentId);
    }

    private OnReplyActionListener listener;

    public EduCommentDetailAdapter(List<CommentReplyBean> data) {
        super(R.layout.item_edu_comment_detail, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder viewHolder, CommentReplyBean data) {
        TextView replyName = viewHolder.getView(R.id.tvReplyName);
        TextView replyCommentName = viewHolder.getView(R.id.tvReplyCommentName);
        TextView replyContent = viewHolder.getView(R.id.tvReplyContent);
        TextView replyCommentTime = viewHolder.getView(R.id.tvReplyCommentTime);
        TextView reply = viewHolder.getView(R.id.xb_commentreplylist_cell_reply);
        TextView report = viewHolder.getView(R.id.tvReportReply);

        replyName.setText(data.getFromName());
        replyCommentName.setText(data.getToName());
        replyContent.setText(data.content);
        replyCommentTime.setText(data.sendTime);

        // New lambdas replace the previous ones on each bind, which keeps recycled views pointing
        // at the bean now shown.
        reply.setOnClickListener(v -> onReplyClick(data, v));
        report.setOnClickListener(v -> onReportClick(data, v));
    }

    /**
     * The click is tracked whether or not a listener is set.
     */
    @SensorsDataInstrumented
    private void onReportClick(CommentReplyBean data, View v) {
        if (listener != null) {
            listener.onReport(data.commentId);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * The reply's sender becomes the target, so a response is addressed to whoever wrote this
     * reply.
     */
    @SensorsDataInstrumented
    private void onReplyClick(CommentReplyBean data, View v) {
        if (listener != null) {
            listener.onReply(data.commentId, data.getFromName());
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void setListener(OnReplyActionListener onClickListener) {
        this.listener = onClickListener;
    }
}
