/*
 * Shows a modal message dialog with an optional title, an optional message and up to two buttons,
 * and neither the back key nor an outside tap closes it. Callers configure it through chained
 * setters that only store values, so those setters must run before onCreateView, which reads the
 * fields once to build and style the bound layout. setUiBeforeShow then wires both buttons to the
 * stored listener and relies on mViewBinding having been set by onCreateView. Button clicks only
 * forward to the listener, so closing the dialog is left to the listener's code.
 */
package com.valdenix.baselibrary.views.dialog

import android.app.Activity
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View

import com.valdenix.baselibrary.databinding.BaseDialogMessageBtnVBinding
import com.valdenix.baselibrary.views.dialog.base.BaseDialog

class MessageNoDismissDialogV(activity: Activity?) : BaseDialog<MessageNoDismissDialogV>(activity!!) {

    private var titleStr: String? = null
    private var messageStr: String? = null
    private var rightBtnText: String? = null
    private var leftBtnText: String? = null

    /**
     * The click handlers read this field when a click happens, so a listener set after
     * onCreateView still takes effect.
     */
    private var btnClickListener: IConfirmCancelClickListener? = null

    private var mViewBinding: BaseDialogMessageBtnVBinding? = null
    private var showRightBtn = true
    private var showLeftBtn = true

    public override fun onCreateView(): View {
        dismissAnim(null)
        // Together with the next line, this keeps back presses and touches outside the dialog from
        // closing it.
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        mViewBinding = BaseDialogMessageBtnVBinding.inflate(LayoutInflater.from(mContext))
        mViewBinding!!.tvMessage.gravity = Gravity.START
        // TextUtils.isEmpty is true for both null and "", so the title view is removed in either
        // case.
        if (!TextUtils.isEmpty(titleStr)) {
            mViewBinding!!.tvTitle.text = titleStr
        } else {
            mViewBinding!!.tvTitle.visibility = View.GONE
        }

        if (!TextUtils.isEmpty(messageStr)) {
            mViewBinding!!.tvMessage.text = messageStr
        } else {
            mViewBinding!!.tvMessage.visibility = View.GONE
        }

        // Hiding runs before the text checks below, so non-empty button text makes the button
        // visible again; for example, setHiddenLeftBtn plus setLeftBtnText("OK") still shows the
        // left button.
        if (!showLeftBtn)
            mViewBinding!!.btnLeft.visibility = View.GONE

        if (!showRightBtn)
            mViewBinding!!.btnRight.visibility = View.GONE

        if (!TextUtils.isEmpty(leftBtnText)) {
            mViewBinding!!.btnLeft.text = leftBtnText
            mViewBinding!!.btnLeft.visibility = View.VISIBLE
        }

        if (!TextUtils.isEmpty(rightBtnText)) {
            mViewBinding!!.btnRight.text = rightBtnText
            mViewBinding!!.btnRight.visibility = View.VISIBLE
        }

        // The divider between the buttons is only shown when both have text
        if (TextUtils.isEmpty(leftBtnText) || TextUtils.isEmpty(rightBtnText)) {
            mViewBinding!!.viewDivider.visibility = View.GONE
        }

        return mViewBinding!!.root
    }

    fun setClickListener(btnClickListener: IConfirmCancelClickListener?): MessageNoDismissDialogV {
        this.btnClickListener = btnClickListener
        return this
    }

    fun setHiddenLeftBtn(): MessageNoDismissDialogV {
        showLeftBtn = false
        return this
    }

    fun setHiddenRightBtn(): MessageNoDismissDialogV {
        showRightBtn = false
        return this
    }

    fun setLeftBtnText(leftBtnText: String?): MessageNoDismissDialogV {
        this.leftBtnText = leftBtnText
        return this
    }

    fun setRightBtnText(rightBtnText: String?): MessageNoDismissDialogV {
        this.rightBtnText = rightBtnText
        return this
    }

    fun setTextViewMessage(messageStr: String?): MessageNoDismissDialogV {
        this.messageStr = messageStr
        return this
    }

    fun setTextViewTitle(titleStr: String?): MessageNoDismissDialogV {
        this.titleStr = titleStr
        return this
    }

    public override fun setUiBeforeShow() {

        // With a null listener a click does nothing, and neither handler dismisses the dialog.
        mViewBinding!!.btnRight.setOnClickListener {
            if (btnClickListener != null) {
                btnClickListener!!.btnRightClick()
            }
        }

        mViewBinding!!.btnLeft.setOnClickListener {
            if (btnClickListener != null) {
                btnClickListener!!.btnLeftClick()
            }
        }

    }
}
