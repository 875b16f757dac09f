/*
 * Dialog with a single text field whose typed text is handed to a listener when OK is pressed.
 * onCreateView inflates the view and sets the field hint. setUiBeforeShow subscribes to OK clicks,
 * hides the keyboard, passes the text on and then dismisses. A null context throws at construction
 * because of the !! on it.
 */
package com.valdenix.baselibrary.views.dialog

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import com.valdenix.baselibrary.databinding.BaseDialogInputBinding
import com.valdenix.baselibrary.views.dialog.base.BaseDialog
import com.jakewharton.rxbinding4.view.clicks
import app.colorlog.KeyboardUtils
import java.util.concurrent.TimeUnit

class InputDialog(
    context: Context?,
    private val confirmClickListener: InputConfirmClickListener?,
    private val textMessage: String
) : BaseDialog<InputDialog>(
    context!!
) {
    private var mViewBinding: BaseDialogInputBinding? = null
    override fun onCreateView(): View {
        dismissAnim(null)
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        mViewBinding = BaseDialogInputBinding.inflate(LayoutInflater.from(mContext))
        // An empty message keeps the layout's own hint.
        if (!TextUtils.isEmpty(textMessage)) mViewBinding?.editTextInput?.hint = textMessage
        return mViewBinding!!.root
    }

    override fun setUiBeforeShow() {
        // Ignore repeated taps on the OK button within one second
        mViewBinding!!.buttonOK.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                // The keyboard is hidden before the listener runs; the text passed on is not
                // checked and may be empty.
                KeyboardUtils.hideKeyboard(mViewBinding!!.editTextInput)
                if (confirmClickListener != null) {
                    confirmClickListener.confirmClick(mViewBinding!!.editTextInput.text.toString())
                }
                dismiss()
            }
    }

    interface InputConfirmClickListener {
        fun confirmClick(text: String?)
    }
}
