/*
 * Shows course practice questions, each with a PracticeView of options, and records on each topic
 * whether an option is selected. A single flag, showingAnswer, switches every row between
 * answering and reviewing. setAnswerShown first requires every topic in topicList to have
 * userAnswer true, showing a toast otherwise. It then sets the flag and rebinds all rows, so
 * selection locks and the correct answer appears. topicList is the list reference given to the
 * constructor, and the selection callback writes userAnswer on the bean bound to each row.
 */
package com.jaltetra.kby.edu.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jaltetra.kby.R;
import com.jaltetra.kby.beans.edu.CourseDetailExercisesBean;
import com.jaltetra.kby.views.edu.practice.PracticeView;

import java.util.List;

/**
 * Describe: 课程-课练
 *
 */
public class EduCoursePracticeAdapter extends BaseQuickAdapter<CourseDetailExercisesBean.TopicListBean, BaseViewHolder> {

    private Context context;
    private final List<CourseDetailExercisesBean.TopicListBean> topicList;

    /**
     * Shared by all rows. While it is true, options can't be changed and each row shows its
     * answer.
     */
    private boolean showingAnswer; // 是否展示答案页面

    public EduCoursePracticeAdapter(Context context, List<CourseDetailExercisesBean.TopicListBean> data) {
        super(R.layout.item_edu_course_practice, data);
        this.context = context;
        this.topicList = data;
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, CourseDetailExercisesBean.TopicListBean bean) {
        TextView practiceQuestion = holder.getView(R.id.practiceQuestion);
        PracticeView practiceView = holder.getView(R.id.practiceView);
        TextView rightKey = holder.getView(R.id.rightKey);

        practiceQuestion.setText(bean.title);

        // A type of "1" passes true to setData, and any other type passes false. type must not be
        // null, because equals is called on it.
        if (bean.type.equals("1")) {
            practiceView.setData(bean.optionsList, true);
        } else {
            practiceView.setData(bean.optionsList, false);
        }
        // Selection is disabled once answers are shown, so a review can't change a recorded
        // choice.
        practiceView.isCanSelected = !showingAnswer;

        if (showingAnswer) {
            practiceView.showAnswer();
            // The label is "正确答案：" followed by the bean's answer text as it is.
            rightKey.setText("正确答案：" + bean.answer);
            rightKey.setVisibility(View.VISIBLE);
        }

        // The callback is rebound on each bind so that it writes to this row's bean.
        practiceView.setUserSelectedListener(userSelected -> recordUserAnswer(bean, userSelected));
    }

    /**
     * Stores whatever the option view reports: true once something is selected, false if it is
     * cleared.
     */
    private static void recordUserAnswer(CourseDetailExercisesBean.TopicListBean itemBean, boolean userSelected) {
        itemBean.userAnswer = userSelected;
    }

    // 判断所有题目是否已经做完
    public boolean checkAllAnswered() {
        // The scan stops at the first unanswered topic and shows one toast. An empty list passes
        // and returns true.
        for (int i = 0; i < topicList.size(); i++) {
            if (!topicList.get(i).userAnswer) {
                Toast.makeText(context, "您还有题目没有做完", Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        return true;
    }

    /**
     * 获取作答状态，showingAnswer == true时，展示答案
     */
    public boolean isAnswerShown() {
        return showingAnswer;
    }

    /**
     * 交卷操作
     */
    public boolean setAnswerShown(boolean show) {
        // 检查所有习题是否全部作业
        if (checkAllAnswered()) {
            // If any topic is unanswered, the flag stays as it was and false is returned. This
            // applies even to setAnswerShown(false).
            this.showingAnswer = show;
            // 通知更新UI
            notifyDataSetChanged();
            // notifyDataSetChanged has already rebound every row with the new flag before true is
            // returned.
            return true;
        }
        return false;
    }


}
