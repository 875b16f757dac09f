/*
 * Shows a dialog with one text field, optionally carrying a hint, and an OK button; on OK it hides
 * the keyboard, passes the typed text to the listener and closes. onCreateView builds the view and
 * keeps the field and button, which setUiBeforeShow then wires, so setUiBeforeShow relies on
 * onCreateView having run first.
 */
package com.jaltetra.kby.views.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.jaltetra.kby.R;
import com.valdenix.baselibrary.views.dialog.base.BaseDialog;
import com.jakewharton.rxbinding4.view.RxView;

import app.colorlog.KeyboardUtils;

import kotlin.Unit;

import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * 输入内容的dialog
 */
public class InputDialog extends BaseDialog<InputDialog> {
    private View buttonOK;
    private InputConfirmClickListener confirmClickListener;
    private EditText textViewMessage;
    /**
     * Used only as the field's hint, never as preset text; null or empty leaves the layout's own
     * hint.
     */
    private String textMessage;

    public InputDialog(Context context, InputConfirmClickListener confirmClickListener, String textMessage) {
        super(context);
        this.confirmClickListener = confirmClickListener;
        this.textMessage = textMessage;
    }

    @Override
    public View onCreateView() {
        dismissAnim(null);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        View view = View.inflate(context, R.layout.dialog_input, null);
        textViewMessage = view.findViewById(R.id.textViewMessage);
        if (!TextUtils.isEmpty(textMessage)) {
            textViewMessage.setHint(textMessage);
        }
        buttonOK = view.findViewById(R.id.buttonOK);
        return view;
    }

    @Override
    public void setUiBeforeShow() {
        if (buttonOK != null) {
            // throttleFirst lets only the first click in each one-second window through, so a
            // quick double tap delivers the text once.
            RxView.clicks(buttonOK).throttleFirst(1,
                    TimeUnit.SECONDS).subscribe(new Consumer<Unit>() {
                @Override
                public void accept(Unit aVoid) throws Throwable {
                    KeyboardUtils.hideKeyboard(textViewMessage);
                    if (confirmClickListener != null) {
                        // The text is sent exactly as typed, untrimmed, and may be empty.
                        String text = textViewMessage.getText().toString();
                        //回调输入内容
                        confirmClickListener.confirmClick(text);
                    }
                    // Dismisses even when no listener was given.
                    dismiss();
                }
            });
        }
    }

    public interface InputConfirmClickListener {
        void confirmClick(String inputContent);
    }
}
