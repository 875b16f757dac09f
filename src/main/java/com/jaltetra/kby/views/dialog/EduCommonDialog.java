/*
 * Simple notice dialog with an optional title, an optional message and one OK button that calls
 * dismiss. Both cancel flags are off. Call setTextTitle and setTextMessage before the view is
 * created, because onCreateView reads them once and copies them into the text views.
 */
package com.jaltetra.kby.views.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jaltetra.kby.R;
import com.valdenix.baselibrary.views.dialog.base.BaseDialog;

public class EduCommonDialog extends BaseDialog<EduCommonDialog> {
    private Button buttonOK;
    private String textMessage, textTitle;
    private TextView textViewMessage, textViewTitle;

    public EduCommonDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        dismissAnim(null);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        View inflate = View.inflate(context, R.layout.dialog_rank_rule, null);
        textViewTitle = inflate.findViewById(R.id.textViewTitle);
        textViewMessage = inflate.findViewById(R.id.textViewMessage);

        buttonOK = inflate.findViewById(R.id.buttonOK);

        // A null or empty string leaves the layout's own text in place.
        if (!TextUtils.isEmpty(textTitle)) {
            textViewTitle.setText(textTitle);
        }
        if (!TextUtils.isEmpty(textMessage)) {
            textViewMessage.setText(textMessage);
        }

        return inflate;
    }


    /**
     * Returns this for chaining, e.g. new EduCommonDialog(ctx).setTextTitle(t).setTextMessage(m).
     */
    public EduCommonDialog setTextMessage(String textMessage) {
        this.textMessage = textMessage;
        return this;
    }

    public EduCommonDialog setTextTitle(String textTitle) {
        this.textTitle = textTitle;
        return this;
    }


    @Override
    public void setUiBeforeShow() {
        if (buttonOK != null) {
            buttonOK.setOnClickListener(v -> {
                dismiss();
            });
        }
    }
}
