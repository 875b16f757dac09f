/*
 * Message dialog with an optional title, an optional message, and left and right buttons, built
 * with chained setters that only store values, which onCreateView reads once. The left button can
 * also take a color resource. The divider rule differs from MessageConfirmBtnDialogH: the divider
 * is hidden whenever either button text is empty, whatever the buttons' visibility. The
 * constructor needs a non-null Activity, asserted with !!, and the dialog ignores back presses and
 * outside touches.
 */
package com.valdenix.baselibrary.views.dialog

import android.app.Activity
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.valdenix.baselibrary.databinding.BaseDialogMessageBtnVBinding
import com.valdenix.baselibrary.views.dialog.base.BaseDialog

/**
 * 对话框-提示消息
 */
class MessageConfirmBtnDialogV(
    activity: Activity?
) : BaseDialog<MessageConfirmBtnDialogV>(activity!!) {
    private var mViewBinding: BaseDialogMessageBtnVBinding? = null
    private var showRightBtn = true
    private var showLeftBtn = true
    private var messageStr: String? = null
    private var titleStr: String? = null
    private var leftBtnText: String? = null
    private var rightBtnText: String? = null

    /**
     * Holds a color resource id, not a resolved color; 0 means none was chosen.
     */
    @ColorRes
    private var leftBtnTextColor = 0
    private var btnClickListener: IConfirmCancelClickListener? = null

    override fun onCreateView(): View {
        dismissAnim(null)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        mViewBinding = BaseDialogMessageBtnVBinding.inflate(LayoutInflater.from(mContext))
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
        // Non-empty text overrides setHiddenLeftBtn and shows the button.
        if (!TextUtils.isEmpty(leftBtnText)) {
            mViewBinding?.buttonLeft?.text = leftBtnText
            // The color only applies together with left text; calling setLeftBtnTextColor alone
            // changes nothing.
            if (leftBtnTextColor != 0) {
                mViewBinding?.buttonLeft?.setTextColor(ContextCompat.getColor(mContext, leftBtnTextColor))
            }
            mViewBinding?.buttonLeft?.visibility = View.VISIBLE
        }
        if (!TextUtils.isEmpty(rightBtnText)) {
            mViewBinding?.buttonRight?.text = rightBtnText
            mViewBinding?.buttonRight?.visibility = View.VISIBLE
        }
        // Decided by texts, not visibility. With both texts empty and no hide calls, both buttons
        // stay shown but the divider is gone. With both texts set, it stays even after
        // setHiddenLeftBtn, because the text shows the button again.
        if (TextUtils.isEmpty(leftBtnText) || TextUtils.isEmpty(rightBtnText)) {
            mViewBinding?.viewDivider?.visibility = View.GONE
        }
        return mViewBinding!!.root
    }

    fun setClickListener(btnClickListener: IConfirmCancelClickListener?): MessageConfirmBtnDialogV {
        this.btnClickListener = btnClickListener
        return this
    }

    fun setHiddenLeftBtn(): MessageConfirmBtnDialogV {
        showLeftBtn = false
        return this
    }

    fun setHiddenRightBtn(): MessageConfirmBtnDialogV {
        showRightBtn = false
        return this
    }

    fun setLeftBtnText(leftBtnText: String?): MessageConfirmBtnDialogV {
        this.leftBtnText = leftBtnText
        return this
    }

    fun setLeftBtnTextColor(@ColorRes leftBtnTextColor: Int): MessageConfirmBtnDialogV {
        this.leftBtnTextColor = leftBtnTextColor
        return this
    }

    fun setRightBtnText(rightBtnText: String?): MessageConfirmBtnDialogV {
        this.rightBtnText = rightBtnText
        return this
    }

    fun setTextViewMessage(messageStr: String?): MessageConfirmBtnDialogV {
        this.messageStr = messageStr
        return this
    }

    fun setTextViewTitle(titleStr: String?): MessageConfirmBtnDialogV {
        this.titleStr = titleStr
        return this
    }

    override fun setUiBeforeShow() {
        // The listener is called before dismiss; a null listener leaves the button only dismissing
        // the dialog.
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
