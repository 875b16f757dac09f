/*
 * Binds course comments. Each row shows an avatar loaded through GlideUtil with a placeholder, the
 * name, the praise count, the date, the reply count and the content, and the last row hides its
 * divider. Praise, reply and report clicks go to three separately set listener interfaces. Praise
 * state comes from isThumbs equal to "1". Tapping praise on an unpraised comment notifies the
 * listener, marks the bean, restyles the icon locally and removes the click handler so the same
 * row cannot be praised twice.
 */
package com.jaltetra.kby.edu.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jaltetra.kby.R;
import com.jaltetra.kby.beans.edu.CourseCommentsBean;
import com.jaltetra.kby.util.GlideUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import com.chad.library.adapter.base.module.LoadMoreModule;

import java.util.List;

public class EduCommentsFragmentAdapter extends BaseQuickAdapter<CourseCommentsBean, BaseViewHolder> implements LoadMoreModule {
    private final Context context;
    private OnPraiseListener praiseListener;
    private OnReplyListener replyListener;
    private OnReportListener reportListener;

    public interface OnPraiseListener {
        void onPraise(String id);
    }

    public interface OnReplyListener {
        void onReply(String commentId, String nickName);
    }

    public interface OnReportListener {
        void onReport(String commentId);
    }

    public EduCommentsFragmentAdapter(Context context, List<CourseCommentsBean> data) {
        super(R.layout.item_edu_comments_fragment, data);
        this.context = context;
    }

    @Override
    public void convert(@NonNull BaseViewHolder viewHolder, CourseCommentsBean data) {
        ImageView imageView = viewHolder.getView(R.id.ivCommenterAvatar);
        //加载图片
        GlideUtil.loadImageWithPlaceholder(data.avatar, imageView, R.drawable.user_img);

        TextView tvCommenterName = viewHolder.getView(R.id.tvCommenterName);
        tvCommenterName.setText(data.getName());

        TextView praiseNum = viewHolder.getView(R.id.tvPraiseNum);
        // A count of exactly "0" shows a text label instead of a number; any other value is shown
        // as-is.
        if (TextUtils.equals("0", data.thumbs)) {
            praiseNum.setText("赞");
        } else {
            praiseNum.setText(data.thumbs);
        }

        //是否点赞
        if (TextUtils.equals(data.isThumbs, "1")) {
            praiseNum.setTextColor(ContextCompat.getColor(context, R.color.red_D94C3D));
            praiseNum.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.edu_course_praise), null, null, null);
            praiseNum.setOnClickListener(null);
        } else {
            praiseNum.setTextColor(ContextCompat.getColor(context, R.color.gray_ac));
            praiseNum.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.edu_course_unpraise), null, null, null);
            praiseNum.setOnClickListener(v -> onPraiseClick(data, praiseNum, v));
        }

        TextView tvCommentDate = viewHolder.getView(R.id.tvCommentDate);
        tvCommentDate.setText(data.sendTime);

        TextView tvReplyCount = viewHolder.getView(R.id.commentReplyCount);
        tvReplyCount.setText(data.replyCount);

        TextView tvCommentsContent = viewHolder.getView(R.id.tvCommentsContent);
        tvCommentsContent.setText(data.content);

        View line = viewHolder.getView(R.id.line);

        // Hides the divider only on the final position: with five items, position 4 hides it.
        if (viewHolder.getAdapterPosition() - getHeaderLayoutCount() == getData().size() - 1) {
            line.setVisibility(View.GONE);
        } else {
            line.setVisibility(View.VISIBLE);
        }
        TextView reportComment = viewHolder.getView(R.id.reportComment);
        reportComment.setOnClickListener(v -> onReportClick(data, v));

        TextView tvReplyComment = viewHolder.getView(R.id.replyComment);
        tvReplyComment.setOnClickListener(v -> onReplyClick(data, v));
    }


    /**
     * Forwards the comment's id and display name. The click is tracked even without a listener.
     */
    @SensorsDataInstrumented
    private void onReplyClick(CourseCommentsBean data, View v) {
        if (replyListener != null) {
            replyListener.onReply(data.commentId, data.getName());
        }SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Forwards the comment's id to the report listener, if one is set, then tracks the click.
     */
    @SensorsDataInstrumented
    private void onReportClick(CourseCommentsBean data, View v) {
        if (reportListener != null) {
            reportListener.onReport(data.commentId);
        }SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Acts only when a praise listener exists. It sets isThumbs to "1" so a later bind draws the
     * row as praised. The count text is not changed here, and clearing the click handler blocks a
     * second praise.
     */
    @SensorsDataInstrumented
    private void onPraiseClick(CourseCommentsBean data, TextView praiseNum, View v) {
        if (praiseListener != null) {
            praiseListener.onPraise(data.commentId);
            data.isThumbs = "1";
            // 点赞效果
            praiseNum.setTextColor(ContextCompat.getColor(context, R.color.red_D94C3D));
            praiseNum.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.edu_course_praise), null, null, null);
            praiseNum.setOnClickListener(null);
        }SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * The listener is required for praise taps to have any visible effect.
     */
    public void setPraiseListener(OnPraiseListener praiseListener) {
        this.praiseListener = praiseListener;
    }

    public void setReplyListener(OnReplyListener replyListener) {
        this.replyListener = replyListener;
    }

    public void setReportListener(OnReportListener reportListener) {
        this.reportListener = reportListener;
    }
}
