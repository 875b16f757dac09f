/*
 * Screen for replying to one comment. It reads the comment id and the replied-to name from the
 * intent and shows the name in the input hint. When the title bar's right button is tapped, it
 * sends the trimmed text with an anonymity flag. The isSubmitting flag blocks repeat taps from the
 * moment of tapping until the request returns or the text is rejected as empty. When the server
 * reports the reply as sent, the screen posts a ReplyCommentEvent carrying the comment id on the
 * default EventBus and closes.
 */
package com.jaltetra.kby.edu.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.core.content.ContextCompat;

import app.colorlog.KeyboardUtils;
import app.colorlog.LogUtils;
import app.dimen.DensityUtil;
import app.dimen.ToastUtil;

import com.jaltetra.kby.R;
import com.jaltetra.kby.beans.edu.ReplyCommentResult;
import com.jaltetra.kby.beans.event.edu.ReplyCommentEvent;
import com.jaltetra.kby.databinding.ActivityEduReplyCommentBinding;
import com.jaltetra.kby.net.ApiClient2;
import com.jaltetra.kby.uibase.BaseActivity;
import com.jaltetra.kby.util.JsonUtil;
import com.trello.rxlifecycle4.android.ActivityEvent;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

public class EduReplyCommentActivity extends BaseActivity
{
    private ActivityEduReplyCommentBinding binding;

    private String commentId;
    private String replyName;

    /**
     * True from a submit tap until the empty-text check fails or the response or error arrives, so
     * one reply cannot be posted twice.
     */
    private boolean isSubmitting;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.binding = ActivityEduReplyCommentBinding.inflate(this.getLayoutInflater());
        this.setContentView(this.binding.getRoot());

        // Missing extras come back null; a null replyName appears as "null" in the hint through
        // string concatenation.
        this.commentId = this.getIntent().getStringExtra("commentId");
        this.replyName = this.getIntent().getStringExtra("replyName");

        this.setupTitleBar();
        this.setupAnonymousToggle();
    }

    private void setupTitleBar()
    {
        this.binding.replyEdit.setHint("回复@" + this.replyName);

        // Styles the right title text as a red rounded button with dp-based padding, placed 15dp
        // from the right edge and centred vertically.
        TextView textView = this.binding.titleBar.getRightText();
        textView.setBackground(ContextCompat.getDrawable(this.appContext, R.drawable.corner_radius3_redd94c3d));
        textView.setTextColor(ContextCompat.getColor(this.appContext, R.color.white));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13.0F);
        textView.setPadding(DensityUtil.dp2px(this.appContext, 7.0F), DensityUtil.dp2px(this.appContext, 5.0F), DensityUtil.dp2px(this.appContext, 7.0F), DensityUtil.dp2px(this.appContext, 5.0F));

        RelativeLayout.LayoutParams rightParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rightParams.setMargins(0, 0, DensityUtil.dp2px(this.appContext, 15.0F), 0);
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL);
        rightParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        this.binding.titleBar
                .setIvLeftClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        onBackPressed();
                    }
                });
        this.binding.titleBar
                .setTitles(R.string.edu_reply_comment)
                .setRightText(R.string.edu_commit)
                .setRightTextParams(rightParams)
                .setTvRightClickListener(v -> onSubmitClick(v));

    }

    private void onSubmitClick(View v)
    {
        if (this.isSubmitting)
        {
            return;
        }
        this.isSubmitting = true;
        this.submitReply();
    }

    private void submitReply()
    {
        String replyText = this.binding.replyEdit.getText().toString().trim();
        // The toggle's selected state is sent as "1" for anonymous and "0" otherwise.
        String anonymousVal = this.binding.anonymousText.isSelected() ? "1" : "0";

        // Empty after trimming: the flag is reset so the user can try again, and no request is
        // sent.
        if (TextUtils.isEmpty(replyText))
        {
            this.isSubmitting = false;
            ToastUtil.showShortToastText(this.appContext, "回复内容不能为空");
            return;
        }

        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("commentId", this.commentId);
        params.put("content", replyText);
        params.put("anonymity", anonymousVal);

        ApiClient2.getInstance().getApiService()
                .commitCommentReply(JsonUtil.getInstance().buildRequestBody(params))
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> handleReplyResult(result), error -> handleReplyError(error));
    }

    private void handleReplyResult(ReplyCommentResult result) throws Throwable
    {
        // If the server reports the reply as not sent, nothing is shown, but the flag is still
        // reset so another tap is allowed.
        if (result.datas.isSentSuccess())
        {
            EventBus.getDefault().post(new ReplyCommentEvent(this.commentId));
            // The toast uses the application context, so it can still appear after this screen
            // starts closing.
            this.onBackPressed();
            ToastUtil.showShortToastText(this.appContext, "回复成功");
        }

        this.isSubmitting = false;
    }

    private void handleReplyError(Throwable error) throws Throwable
    {
        // Reset first so a failed request can be retried.
        this.isSubmitting = false;

        String errMsg = error.getMessage();
        if (TextUtils.isEmpty(errMsg))
        {
            errMsg = "添加回复失败";
        }

        ToastUtil.showShortToastText(this.appContext, errMsg);
    }

    private void setupAnonymousToggle()
    {
        this.binding.anonymousText.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The view's selected state is the value submitReply reads; the icon is swapped to
                // match it.
                if (!binding.anonymousText.isSelected())
                {
                    binding.anonymousText.setSelected(true);
                    binding.anonymousText.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(appContext, R.drawable.edu_evaluate_anonymous), null, null, null);
                }
                else
                {
                    binding.anonymousText.setSelected(false);
                    binding.anonymousText.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(appContext, R.drawable.edu_evaluate_not_anonymous), null, null, null);
                }
            }
        });
    }

    @Override
    public void onBackPressed()
    {
        // Hiding the keyboard is wrapped so that an exception there is only logged and closing
        // still goes ahead.
        try
        {
            KeyboardUtils.hideKeyboard(this.binding.replyEdit);
        }
        catch (Exception e)
        {
            LogUtils.logInfo("InputTools:", "隐藏键盘异常");
        }

        super.onBackPressed();
    }
}
