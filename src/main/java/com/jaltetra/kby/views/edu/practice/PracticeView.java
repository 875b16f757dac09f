/*
 * Builds an answer card: a vertical list of PracticeOptionView rows, one per option bean, where
 * child i matches optionsListBeans entry i. A click, when isCanSelected is true, updates the row,
 * copies every row's state back into the beans' isSelected and tells the listener whether any
 * option is now chosen. showAnswer then colours each chosen row right or wrong according to its
 * bean.
 */
package com.jaltetra.kby.views.edu.practice;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.jaltetra.kby.beans.edu.PracticeBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

/**
 * @description：答案卡
 */

public class PracticeView extends LinearLayout {
    private Context context;
    /**
     * Whether any option was selected at the last scan; reset to false before each click's scan.
     */
    private boolean userSelected;

    private UserSelectedListener userSelectedListener;
    /**
     * Public and false by default, so taps do nothing except tracking until a caller sets it to
     * true.
     */
    public boolean isCanSelected;
    private List<PracticeBean.OptionsListBean> optionsListBeans;

    public PracticeView(Context context) {
        super(context);
        init(context, null);
    }

    public PracticeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public PracticeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        this.setOrientation(VERTICAL);
    }

    private void setUserIsSelected() {
        // The loop stops at the first selected row, so userSelected ends true if any row is
        // selected; with no children it keeps the false set in onClick.
        for (int i = 0; i < getChildCount(); i++) {
            PracticeOptionView practiceOptionView = (PracticeOptionView) getChildAt(i);
            userSelected = practiceOptionView.getState();
            if (userSelected) {
                break;
            }
        }
        if (userSelectedListener != null) {
            userSelectedListener.userSelectedListener(userSelected);
        }
    }

    public void changeDataSelectedState() {
        for (int i = 0; i < getChildCount(); i++) {
            PracticeOptionView practiceOptionView = (PracticeOptionView) getChildAt(i);
            // Child i maps to bean i, so the list must be at least as long as the child count.
            optionsListBeans.get(i).isSelected = practiceOptionView.getState();
        }
    }

    public void changeSelectedStateFalse() {
        for (int i = 0; i < getChildCount(); i++) {
            optionsListBeans.get(i).isSelected = false;
            getChildAt(i).setSelected(false);
        }
    }

    public void setData(List<PracticeBean.OptionsListBean> optionsListBeans, boolean isSingle) {
        removeAllViews();
        this.optionsListBeans = optionsListBeans;
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Each label is code, a dot, a space, then content, so code A with content 12 gives A. 12;
        // each row starts in its bean's saved isSelected state.
        for (int i = 0; i < optionsListBeans.size(); i++) {
            PracticeOptionView optionView = new PracticeOptionView(context);
            optionView.setData(optionsListBeans.get(i).code + ". " + optionsListBeans.get(i).content, isSingle);
            optionView.setSelected(optionsListBeans.get(i).isSelected);
            optionView.setOnClickListener(new OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (!isCanSelected) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    userSelected = false;
                    // In single mode every row is cleared first, so the toggle below always
                    // selects and tapping the option already chosen keeps it chosen; in multiple
                    // mode the tap flips only that row.
                    if (isSingle) {
                        changeSelectedStateFalse();
                    }

                    if (v instanceof PracticeOptionView) {
                        v.setSelected(!((PracticeOptionView) v).getState());
                        changeDataSelectedState();
                    }
                    setUserIsSelected();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            addView(optionView, lp);
        }
    }

    public void setUserSelectedListener(UserSelectedListener userSelectedListener) {
        this.userSelectedListener = userSelectedListener;
    }

    public interface UserSelectedListener {
        void userSelectedListener(boolean userSelected);
    }

    public void showAnswer(){
        // Only selected rows are marked: answerFlag "1" gives the right look and any other value
        // the wrong look; unselected rows, even correct ones, stay as they are.
        for (int i = 0; i < optionsListBeans.size(); i++) {
            PracticeOptionView practiceOptionView = (PracticeOptionView) getChildAt(i);
            if (practiceOptionView.getState()){
                if (!optionsListBeans.get(i).answerFlag.equals("1")){
                    practiceOptionView.showError();
                } else {
                    practiceOptionView.showTrue();
                }

            }
        }
    }
}
