/*
 * Renders one answer option as inflated text plus a state icon, with separate icon sets for
 * single-choice and multiple-choice questions. setData must run first: it looks up optionContent
 * and ivState and stores isSingle, which setSelected, showError and showTrue all use to pick the
 * colour and drawable. setSelected records the choice in state for getState, while showError and
 * showTrue only change the look.
 */
package com.jaltetra.kby.views.edu.practice;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.jaltetra.kby.R;

/**
 * @description：模考答案的item 设置
 */

public class PracticeOptionView extends FrameLayout {
    private Context context;
    private boolean isSingle;
    private View optionView;
    /**
     * Selection returned by getState; only setSelected sets it, and showError and showTrue leave
     * it unchanged.
     */
    private boolean state;
    private ImageView ivState;
    private TextView optionContent;
    public PracticeOptionView(Context context) {
        super(context);
        init(context, null);
    }

    public PracticeOptionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);

    }

    public PracticeOptionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);

    }

    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        optionView = LayoutInflater.from(context).inflate(R.layout.view_edu_practice_options, this, true);
    }

    public boolean getState() {
        return state;
    }

    public void setData(String optionContentData, boolean isSingle) {
        this.isSingle = isSingle;
        optionContent = optionView.findViewById(R.id.optionContent);
        optionContent.setText(optionContentData);
        // Size is 13 dp and the colour gray_57, but setSelected(false) below then resets the
        // colour to black_57 and the icon to its unselected form.
        optionContent.setTextSize(TypedValue.COMPLEX_UNIT_DIP,13);
        optionContent.setTextColor(ContextCompat.getColor(context,R.color.gray_57));
        ivState = optionView.findViewById(R.id.ivState);
        setSelected(false);
    }

    /**
     * Overrides View.setSelected without calling super, so the choice is kept in state for
     * getState; true shows gold text with a selected icon, false shows black text with an
     * unselected one, each in the single or multiple style.
     */
    @Override
    public void setSelected(boolean state) {
        this.state = state;
        if (state) {
            optionContent.setTextColor(ContextCompat.getColor(context,R.color.gold_ad8534));
            if (isSingle) {
                ivState.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.edu_practice_single_selected));
            } else {
                ivState.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.edu_practice_mchoise_selected));

            }
        } else {
            optionContent.setTextColor(ContextCompat.getColor(context,R.color.black_57));
            if (isSingle) {
                ivState.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.edu_practice_single_unselected));

            } else {
                ivState.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.edu_practice_mchoise_unselected));

            }
        }
    }

    /**
     * Marks the option wrong with red text and the wrong icon of its style; state is left as it
     * was.
     */
    public void showError(){
        optionContent.setTextColor(ContextCompat.getColor(context,R.color.red_D94C3D));
        if (isSingle) {
            ivState.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.edu_practice_single_wrong));
        } else {
            ivState.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.edu_practice_mchoise_wrong));

        }
    }
    /**
     * Marks the option right in green with the matching right icon; state is unchanged.
     */
    public void showTrue(){
        optionContent.setTextColor(ContextCompat.getColor(context,R.color.green_32b16c));
        if (isSingle) {
            ivState.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.edu_practice_single_right));
        } else {
            ivState.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.edu_practice_mchoise_right));

        }
    }

}
