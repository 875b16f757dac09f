/*
 * Binds lecturer rows for three screens chosen by pageType: "lecturer", "courseList" and any other
 * value. The first two read the avatar, fan count and course count from pic, focus and course. The
 * default branch reads them from teacherPic, fansNum and courseNum. "courseList" also hides the
 * follow icon. Every row gets a new-course badge, the name, and a divider that is hidden on the
 * last item. Follow clicks go to the FocusListener with the teacherId, position and current
 * isFocus. The bean and the icon are left to the caller to update.
 */
package com.jaltetra.kby.edu.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jaltetra.kby.R;
import com.jaltetra.kby.beans.edu.TeacherInfoBean;
import com.jaltetra.kby.util.GlideUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import com.chad.library.adapter.base.module.LoadMoreModule;

import java.util.List;

/**
 * Describe:讲师
 *
 */
public class EduLecturerAdapter extends BaseQuickAdapter<TeacherInfoBean, BaseViewHolder> implements LoadMoreModule {

    /**
     * Set once in the constructor. It chooses which bean fields and which controls each row uses.
     */
    private String pageType;

    public EduLecturerAdapter(List<TeacherInfoBean> data, String type) {
        super(R.layout.item_edu_lecturer, data);
        this.pageType = type;
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, TeacherInfoBean itemBean) {

        ImageView attentionState = holder.getView(R.id.ivAttentionState); // 关注状态
        ImageView courseNew = holder.getView(R.id.ivNewCourse); // 最新课程
        ImageView authAvatar = holder.getView(R.id.ivAuthorAvatar); // 作者头像

        View line = holder.getView(R.id.line);

        // The badge shows only when hasNewCourse is exactly "1".
        if (TextUtils.equals("1", itemBean.hasNewCourse)) { // 更新标识
            courseNew.setVisibility(View.VISIBLE);
        } else {
            courseNew.setVisibility(View.GONE);
        }

        holder.setText(R.id.tvAuthorName, itemBean.teacherName); // 讲师昵称

        // Calling equals on the constant handles a null pageType, which simply falls through to
        // the default branch.
        if ("lecturer".equals(pageType)) {
            // An isFocus of "1" shows the followed icon. Any other value shows the not-followed
            // icon.
            if (TextUtils.equals("1", itemBean.isFocus)) { // 已关注
                attentionState.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.course_attention_after));
            } else {
                attentionState.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.course_attention_before));
            }
            GlideUtil.loadImageWithPlaceholder(itemBean.pic, authAvatar, R.drawable.user_img);
            // Counts are joined to their unit by string concatenation, so a focus of 12 becomes
            // "12粉丝".
            holder.setText(R.id.tvFansNum, itemBean.focus + "粉丝"); // 粉丝
            holder.setText(R.id.tvCourseNum, itemBean.course + "节课"); // 主讲课程节数
        } else if ("courseList".equals(pageType)) {
            // The follow icon is GONE here. The click handler attached below can't fire, because a
            // GONE view receives no touches.
            attentionState.setVisibility(View.GONE);
            GlideUtil.loadImageWithPlaceholder(itemBean.pic, authAvatar, R.drawable.user_img);
            holder.setText(R.id.tvFansNum, itemBean.focus + "粉丝"); // 粉丝
            holder.setText(R.id.tvCourseNum, itemBean.course + "节课"); // 主讲课程节数
        } else {
            if (TextUtils.equals("1", itemBean.isFocus)) { // 已关注
                attentionState.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.course_attention_after));
            } else {
                attentionState.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.course_attention_before));
            }

            // This branch reads different fields than the two named pages: teacherPic, fansNum and
            // courseNum.
            GlideUtil.loadImageWithPlaceholder(itemBean.teacherPic, authAvatar, R.drawable.user_img);
            holder.setText(R.id.tvFansNum, itemBean.fansNum + "粉丝"); // 粉丝
            holder.setText(R.id.tvCourseNum, itemBean.courseNum + "节课"); // 主讲课程节数
        }

        // The handler is rebound on each bind so that it refers to this row's bean and holder.
        attentionState.setOnClickListener(v -> onFocusClick(itemBean, holder, v));

        // The divider is hidden only on the last data row. With 5 items, position 4 equals 5 - 1,
        // so that row has no divider.
        if (holder.getAdapterPosition() == getData().size() - 1) {
            line.setVisibility(View.GONE);
        } else {
            line.setVisibility(View.VISIBLE);
        }
    }

    @SensorsDataInstrumented
    private void onFocusClick(TeacherInfoBean item, BaseViewHolder holder, View v) {
        if (listener != null) {
            // The current isFocus is passed as it stands so the caller can decide between follow
            // and unfollow. The adapter does not flip it.
            listener.onFocusToggle(item.teacherId, holder.getAdapterPosition(), item.isFocus);
        }
        // The click is sent to Sensors analytics whether or not a listener is set.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Stays null until setListener is called. Until then, clicks are only tracked.
     */
    private FocusListener listener;

    public void setListener(FocusListener listener) {
        this.listener = listener;
    }

    public interface FocusListener {
        void onFocusToggle(String id, int index, String isFocus);
    }
}
