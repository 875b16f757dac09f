/*
 * Message dialog with an optional title, an optional message, and left and right buttons,
 * configured through chained setters that only store values. onCreateView reads those values once
 * to set texts and visibilities, so setters called after it has run change nothing on screen. The
 * dialog ignores back presses and outside touches. Each button calls the listener, if one is set,
 * and then dismisses.
 */
package com.valdenix.baselibrary.views.dialog

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import com.valdenix.baselibrary.databinding.BaseDialogMessageBtnHBinding
import com.valdenix.baselibrary.views.dialog.base.BaseDialog

class MessageConfirmBtnDialogH(
    context: Context?
) : BaseDialog<MessageConfirmBtnDialogH>(context!!) {
    private var mViewBinding: BaseDialogMessageBtnHBinding? = null
    /**
     * Cleared by the setHidden methods; a non-empty button text overrides them in onCreateView.
     */
    private var showRightBtn = true
    private var showLeftBtn = true
    private var messageStr: String? = null
    private var titleStr: String? = null
    private var leftBtnText: String? = null
    private var rightBtnText: String? = null
    private var btnClickListener: IConfirmCancelClickListener? = null

    override fun onCreateView(): View {
        dismissAnim(null)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        mViewBinding = BaseDialogMessageBtnHBinding.inflate(LayoutInflater.from(mContext))
        // A null or empty title or message hides its view with GONE.
        if (!TextUtils.isEmpty(titleStr)) {
            mViewBinding?.textViewTitle?.text = titleStr
        } else {
            mViewBinding?.textViewTitle?.visibility = View.GONE
        }
        if (!TextUtils.isEmpty(messageStr)) {
            mViewBinding?.textViewMessage?.text = messageStr
        } else {
            mViewBinding?.textViewMessage?.visibility = View.GONE
        }
        if (!showLeftBtn) {
            mViewBinding?.buttonLeft?.visibility = View.GONE
        }
        if (!showRightBtn) {
            mViewBinding?.buttonRight?.visibility = View.GONE
        }
        // Runs after the hide flags, so text wins: setHiddenLeftBtn() together with
        // setLeftBtnText("No") still shows the left button.
        if (!TextUtils.isEmpty(leftBtnText)) {
            mViewBinding?.buttonLeft?.text = leftBtnText
            mViewBinding?.buttonLeft?.visibility = View.VISIBLE
        }
        if (!TextUtils.isEmpty(rightBtnText)) {
            mViewBinding?.buttonRight?.text = rightBtnText
            mViewBinding?.buttonRight?.visibility = View.VISIBLE
        }
        // The divider is only shown when both buttons are visible
        if (mViewBinding?.buttonRight?.visibility == View.VISIBLE) {
            // Reached when the right button shows but the left does not, for example when left is
            // hidden and has no left text.
            if (mViewBinding?.buttonLeft?.visibility != View.VISIBLE) {
                mViewBinding?.viewDivider?.visibility = View.GONE
            }
        } else {
            mViewBinding?.viewDivider?.visibility = View.GONE
        }
        return mViewBinding!!.root
    }

    /**
     * Null leaves both buttons only dismissing the dialog.
     */
    fun setClickListener(btnClickListener: IConfirmCancelClickListener?): MessageConfirmBtnDialogH {
        this.btnClickListener = btnClickListener
        return this
    }

    fun setHiddenLeftBtn(): MessageConfirmBtnDialogH {
        showLeftBtn = false
        return this
    }

    fun setHiddenRightBtn(): MessageConfirmBtnDialogH {
        showRightBtn = false
        return this
    }

    fun setLeftBtnText(leftBtnText: String?): MessageConfirmBtnDialogH {
        this.leftBtnText = leftBtnText
        return this
    }

    fun setRightBtnText(rightBtnText: String?): MessageConfirmBtnDialogH {
        this.rightBtnText = rightBtnText
        return this
    }

    fun setTextViewMessage(messageStr: String?): MessageConfirmBtnDialogH {
        this.messageStr = messageStr
        return this
    }

    fun setTextViewTitle(titleStr: String?): MessageConfirmBtnDialogH {
        this.titleStr = titleStr
        return this
    }

    override fun setUiBeforeShow() {
        // In both handlers the listener is called before dismiss.
        mViewBinding!!.buttonRight.setOnClickListener {
            if (btnClickListener != null) {
                btnClickListener!!.btnRightClick()
            }
            dismiss()
        }
        mViewBinding!!.buttonLeft.setOnClickListener {
            if (btnClickListener != null) {
                btnClickListener!!.btnLeftClick()
            }
            dismiss()
        }
    }
}
