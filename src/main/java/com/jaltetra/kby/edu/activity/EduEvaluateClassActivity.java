/*
 * Lets the user write and submit a review for one course, identified by the goodsId intent extra.
 * The title bar's right text is restyled as a red submit button; tapping it runs submitEvaluation,
 * which checks the length, sends the text and the anonymity choice, and on success posts an
 * EvaluateCourseSuccessEvent and closes the screen. initListeners wires the anonymity toggle,
 * whose selected state is read at submit time, and a watcher that caps the text and updates the
 * character counter.
 */
package com.jaltetra.kby.edu.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.core.content.ContextCompat;

import com.jaltetra.kby.R;
import com.jaltetra.kby.beans.BaseResult;
import com.jaltetra.kby.beans.event.edu.EvaluateCourseSuccessEvent;
import com.jaltetra.kby.databinding.ActivityEvaluateClassBinding;
import com.jaltetra.kby.net.ApiClient2;
import com.jaltetra.kby.uibase.BaseActivity;
import com.jaltetra.kby.util.JsonUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.trello.rxlifecycle4.android.ActivityEvent;

import app.dimen.DensityUtil;
import app.dimen.ToastUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

public class EduEvaluateClassActivity extends BaseActivity {

    private ActivityEvaluateClassBinding binding;

    private String goodsId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityEvaluateClassBinding.inflate(this.getLayoutInflater());
        setContentView(binding.getRoot());
        // May be null if the caller omits it; it is sent as courseId and carried in the success
        // event.
        this.goodsId = this.getIntent().getStringExtra("goodsId");
        // The right text gets a rounded red background, white 13dp text and 7dp by 5dp padding,
        // and is pinned to the right edge, vertically centred, 15dp in.
        TextView tvRight = binding.titleBar.getRightText();
        tvRight.setBackground(ContextCompat.getDrawable(appContext, R.drawable.corner_radius3_redd94c3d));
        tvRight.setTextColor(ContextCompat.getColor(appContext, R.color.white));
        tvRight.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        tvRight.setPadding(DensityUtil.dp2px(appContext, 7), DensityUtil.dp2px(appContext, 5),
                DensityUtil.dp2px(appContext, 7), DensityUtil.dp2px(appContext, 5));
        RelativeLayout.LayoutParams lpRight = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lpRight.setMargins(0, 0, DensityUtil.dp2px(appContext, 15), 0);
        lpRight.addRule(RelativeLayout.CENTER_VERTICAL);
        lpRight.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        binding.titleBar.setTitles(R.string.edu_evaluate_course)
                .setRightText(R.string.edu_commit)
                .setRightTextParams(lpRight)
                .setIvLeftClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        onBackPressed();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                })
                .setTvRightClickListener(this::onSubmitClick);
        initListeners();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @SensorsDataInstrumented
    private void onSubmitClick(View v) {
        submitEvaluation();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void submitEvaluation() {
        // Length is checked after trimming, so e.g. "  abcd  " counts as 4 characters and is
        // rejected; anonymity is sent as "1" when the toggle is selected, otherwise "0".
        String content = binding.commentContentEdit.getText().toString().trim();
        String anonymity = binding.anonymousText.isSelected() ? "1" : "0";
        if (content.length() < 5) {
            ToastUtil.showShortToastText(appContext, "评价不少于5个字哟");
            return;
        }
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("courseId", goodsId);
        arrayMap.put("content", content);
        arrayMap.put("anonymity", anonymity);
        // A translucent loading view covers the form while the request runs.
        binding.pageStateView.startTranLoadView();
        // Tied to the DESTROY lifecycle event, with results handled on the main thread.
        ApiClient2.getInstance().getApiService()
                .commitComment(JsonUtil.getInstance().buildRequestBody(arrayMap))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onEvaluateSuccess, this::onEvaluateError);
    }

    private void onEvaluateSuccess(BaseResult result) throws Throwable {
        binding.pageStateView.startLoadView();
        // Posts the event with the reviewed goodsId so other subscribers can react, then leaves
        // this screen.
        EventBus.getDefault().post(new EvaluateCourseSuccessEvent(goodsId));
        ToastUtil.showShortToastText(appContext, "评论成功");
        onBackPressed();
    }

    private void onEvaluateError(Throwable throwable) throws Throwable {
        // Uncovers the form for another try; falls back to a fixed message when the error carries
        // none.
        binding.pageStateView.stopLoadView();
        String errorMsg = throwable.getMessage();
        ToastUtil.showShortToastText(appContext, TextUtils.isEmpty(errorMsg) ? "评论成功失败" : errorMsg);
    }

    private void initListeners() {
        // The selected state doubles as the anonymity flag read by submitEvaluation; the left
        // drawable is swapped to match it.
        binding.anonymousText.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (!binding.anonymousText.isSelected()) {
                    binding.anonymousText.setSelected(true);
                    binding.anonymousText.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(appContext, R.drawable.edu_evaluate_anonymous), null, null, null);
                } else {
                    binding.anonymousText.setSelected(false);
                    binding.anonymousText.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(appContext, R.drawable.edu_evaluate_not_anonymous), null, null, null);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        binding.commentContentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString();
                // Beyond 220 characters the last character is deleted, so typing the 221st leaves 220.
                // The deletion re-enters this watcher, which first writes "220/220", and the outer
                // call then overwrites the counter with "220/220" whose first three characters are
                // red.
                if (content.length() > 220) {
                    int textLength = binding.commentContentEdit.getText().toString().length();
                    binding.commentContentEdit.getEditableText().delete(textLength - 1, textLength);
                    ToastUtil.showShortToastText(appContext, "评价最多220个字");
                    SpannableString redSize = new SpannableString("220/220");
                    redSize.setSpan(new ForegroundColorSpan(ContextCompat.getColor(appContext, R.color.red_D94C3D)),
                            0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    binding.hintSizeText.setText(redSize);
                } else {
                    // Below the cap the counter shows the current length, e.g. 42 characters gives
                    // "42/220".
                    binding.hintSizeText.setText(binding.commentContentEdit.getText().toString().length() + "/220");
                }
            }
        });
    }
}
