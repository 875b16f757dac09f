/*
 * Binds course comments: avatar, commenter name, like count, date and text. The name is "匿名" for
 * an anonymous comment, otherwise the name, or the phone number when the name is empty. The like
 * control is clickable only while isThumbs is not "1". A click first informs the PraiseListener,
 * then sets isThumbs to "1" on the bean and switches the view to the liked look straight away. A
 * later rebind therefore keeps the liked state. Liking is one-way: a liked row has no click
 * handler.
 */
package com.jaltetra.kby.edu.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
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

import java.util.List;

/**
 * Describe:课程评价
 *
 */
public class EduCourseCommentsAdapter extends BaseQuickAdapter<CourseCommentsBean, BaseViewHolder> {

    /**
     * Used to resolve the colors and icons of the like control.
     */
    private Context context;

    public EduCourseCommentsAdapter(Context context, List data) {
        super(R.layout.item_edu_course_comments, data);
        this.context = context;
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, CourseCommentsBean itemBean) {

        ImageView commentAvatar = holder.getView(R.id.ivCommenterAvatar);
        GlideUtil.loadImageWithPlaceholder(itemBean.avatar, commentAvatar, R.drawable.user_img);

        TextView tvCommenterName = holder.getView(R.id.tvCommenterName); // 评论人昵称
        // An anonymity of exactly "1" hides both the name and the phone. Otherwise the phone is
        // shown when getName() returns null or "".
        if (TextUtils.equals("1", itemBean.anonymity)) {
            tvCommenterName.setText("匿名");
        } else {
            if (TextUtils.isEmpty(itemBean.getName())) {
                tvCommenterName.setText(itemBean.phone);
            } else {
                tvCommenterName.setText(itemBean.getName());
            }
        }

        TextView commentPraise = holder.getView(R.id.tvPraiseNum); // 点赞
        // A count of "0" shows the word 赞 instead of a number. Any other value is shown as it is,
        // and a null count leaves the label empty.
        if (TextUtils.equals("0", itemBean.thumbs)) {
            commentPraise.setText("赞");
        } else {
            commentPraise.setText(itemBean.thumbs);
        }
        if (TextUtils.equals(itemBean.isThumbs, "1")) { // 已点赞
            commentPraise.setTextColor(ContextCompat.getColor(context, R.color.red_D94C3D));
            Drawable praiseIcon = ContextCompat.getDrawable(context, R.drawable.edu_course_praise);
            commentPraise.setCompoundDrawablesWithIntrinsicBounds(praiseIcon, null, null, null);
            // The handler is cleared here because a recycled view may still hold the handler of an
            // unliked row it showed before.
            commentPraise.setOnClickListener(null);
        } else { // 未点赞
            commentPraise.setTextColor(ContextCompat.getColor(context, R.color.gray_ac));
            Drawable praiseIcon = ContextCompat.getDrawable(context, R.drawable.edu_course_unpraise);
            commentPraise.setCompoundDrawablesWithIntrinsicBounds(praiseIcon, null, null, null);
            // Only an unliked row gets a handler. It captures this row's bean and view, so the
            // click updates exactly this comment.
            commentPraise.setOnClickListener(v -> onPraiseClick(itemBean, commentPraise, v));
        }

        TextView tvCommentDate = holder.getView(R.id.tvCommentDate); // 评论时间
        tvCommentDate.setText(itemBean.sendTime);

        TextView tvCommentsContent = holder.getView(R.id.tvCommentsContent); // 评论内容
        tvCommentsContent.setText(itemBean.content);
    }

    @SensorsDataInstrumented
    private void onPraiseClick(CourseCommentsBean itemBean, TextView commentPraise, View v) {
        // Without a listener, nothing changes except the analytics event. The view only switches
        // to liked after the like has been reported.
        if (listener != null) {
            listener.onPraise(itemBean.commentId);
            // Setting the flag on the bean means a later bind of this row draws the liked state
            // instead of going back to unliked. The count text is not changed here.
            itemBean.isThumbs = "1";
            commentPraise.setTextColor(ContextCompat.getColor(context, R.color.red_D94C3D));
            Drawable praiseIcon = ContextCompat.getDrawable(context, R.drawable.edu_course_praise);
            commentPraise.setCompoundDrawablesWithIntrinsicBounds(praiseIcon, null, null, null);
            // Removing the handler stops the same view from sending a second like.
            commentPraise.setOnClickListener(null);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Stays null until setListener is called. While it is null, clicks change nothing.
     */
    private PraiseListener listener;

    public void setListener(PraiseListener listener) {
        this.listener = listener;
    }

    public interface PraiseListener {
        void onPraise(String id);
    }
}
