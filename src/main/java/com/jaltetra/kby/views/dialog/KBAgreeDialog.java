/*
 * Shows a consent dialog that only its two buttons can close, with a message whose two link ranges
 * open web pages and two more ranges drawn dark and bold. Accepting stores the app name plus
 * version code under "showAgreeDialog" before calling the listener; declining only calls the
 * listener. Both paths dismiss the dialog. onCreateView builds the styled text and keeps the
 * buttons that setUiBeforeShow wires.
 */
package com.jaltetra.kby.views.dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.valdenix.baselibrary.utils.AppUtils;
import com.jaltetra.kby.R;
import com.valdenix.baselibrary.views.dialog.base.BaseDialog;
import com.jakewharton.rxbinding4.view.RxView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.common.UrlBuilder;
import app.dimen.ActivityNavigator;
import app.dimen.SharedPrefsStore;
import app.dimen.TextFormatUtil;

import kotlin.Unit;

import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * 第一次进入app提示
 */
public class KBAgreeDialog extends BaseDialog<KBAgreeDialog> {
    private View buttonOK, buttonNO;
    private AgreeOkListener agreeOkListener;
    private TextView textViewMessage;

    public KBAgreeDialog(Context context, AgreeOkListener agreeOkListener) {
        super(context);
        this.agreeOkListener = agreeOkListener;
    }

    @Override
    public View onCreateView() {
        dismissAnim(null);
        // Back press and outside touches are both off, so the user must pick a button.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        View view = View.inflate(context, R.layout.dialog_kb_agree, null);
        TextView textViewTitle = view.findViewById(R.id.textViewTitle);
        textViewMessage = view.findViewById(R.id.textViewMessage);
        //标题中加入app名称
        textViewTitle.setText(TextFormatUtil.formatString(context.getString(R.string.agreement),
                AppUtils.getAppName(context)));
        // Every span offset below is a fixed character position in the formatted text, shifted by
        // one or two app-name lengths depending on how many inserted names precede it; the offsets
        // hold only while the content string keeps its current layout, and setSpan throws if any
        // end runs past the text.
        int appNameLength = AppUtils.getAppNameLength(context);
        SpannableString spannableString = new SpannableString(TextFormatUtil.formatString(context.getString(R.string.agreement_content),
                AppUtils.getAppName(context), AppUtils.getAppName(context)));
        //特殊内容变蓝，点击跳转特定页面
        ClickableSpan privacyPolicySpan = new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // 文本颜色
                ds.setColor(ContextCompat.getColor(context, R.color.blue_3589ef));
                ds.setUnderlineText(false); // 将下划线设置为false
            }

            @Override
            @SensorsDataInstrumented
            public void onClick(@NonNull View v) {
                // Opens the type=4 readme page through the new-task navigator.
                ActivityNavigator.startCommonWebActivityNewTask(context, UrlBuilder.resolveUrl("ucs/readme?&type=4"));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }

        };

        // First link range: with an app name of 4 characters it covers offsets 6 to 18, end
        // exclusive.
        spannableString.setSpan(privacyPolicySpan, 6, 6 + appNameLength + 8,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //特殊内容变蓝，点击跳转特定页面
        ClickableSpan userAgreementSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // 文本颜色
                ds.setColor(ContextCompat.getColor(context, R.color.blue_3589ef));
                ds.setUnderlineText(false); // 将下划线设置为false
            }

            @Override
            @SensorsDataInstrumented
            public void onClick(@NonNull View v) {
                ActivityNavigator.startCommonWebActivityNewTask(context, UrlBuilder.resolveUrl("ucs/readme?type=3"));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }

        };

        // The second link starts one character after the first ends; for a 4-character name it
        // covers 19 to 31.
        spannableString.setSpan(userAgreementSpan, 6 + appNameLength + 9,
                6 + appNameLength * 2 + 17, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //两段特定文案加粗变黑
        ForegroundColorSpan exemptionClauseSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.black_3));
        // Color and bold share the same range, 127 to 133 for a 4-character name.
        spannableString.setSpan(exemptionClauseSpan, 6 + appNameLength * 2 + 113,
                6 + appNameLength * 2 + 119, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 6 + appNameLength * 2 + 113,
                6 + appNameLength * 2 + 119, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan disputeClauseSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.black_3));
        // Second dark bold range, 145 to 151 for a 4-character name.
        spannableString.setSpan(disputeClauseSpan, 6 + appNameLength * 2 + 131,
                6 + appNameLength * 2 + 137, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 6 + appNameLength * 2 + 131,
                6 + appNameLength * 2 + 137, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        textViewMessage.setText(spannableString);
        // Without LinkMovementMethod the clickable spans would not respond to taps.
        textViewMessage.setMovementMethod(LinkMovementMethod.getInstance());
        textViewMessage.setHighlightColor(ContextCompat.getColor(context, R.color.tran_p0));
        buttonOK = view.findViewById(R.id.buttonOK);
        buttonNO = view.findViewById(R.id.buttonNO);
        return view;
    }

    @Override
    public void setUiBeforeShow() {
        if (buttonOK != null) {
            // Each button accepts at most one click per second through throttleFirst.
            RxView.clicks(buttonOK).throttleFirst(1,
                    TimeUnit.SECONDS).subscribe(new Consumer<Unit>() {
                @Override
                public void accept(Unit aVoid) throws Throwable {
                    //记住用户同意协议
                    SharedPrefsStore.getInstance().putString("showAgreeDialog", AppUtils.getAppName(context) + AppUtils.getVersionCode(context));
                    if (agreeOkListener != null) {
                        agreeOkListener.agreeOkClick();
                    }
                    dismiss();
                }
            });
        }

        if (buttonNO != null) {
            RxView.clicks(buttonNO).throttleFirst(1,
                    TimeUnit.SECONDS).subscribe(new Consumer<Unit>() {
                @Override
                public void accept(Unit aVoid) throws Throwable {
                    if (agreeOkListener != null) {
                        // Declining saves nothing, so no refusal is recorded here.
                        agreeOkListener.dontAgreeClick();
                    }
                    dismiss();
                }
            });
        }
    }

    /**
     * Both callbacks run before the dialog dismisses.
     */
    public interface AgreeOkListener {
        void agreeOkClick();

        void dontAgreeClick();
    }
}
