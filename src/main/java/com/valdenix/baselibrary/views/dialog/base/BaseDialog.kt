package com.valdenix.baselibrary.views.dialog.base

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout

/**
 * Dialog over the whole window: the view of [onCreateView] sits in a dimmed full-size frame
 * ([llTop]); a tap on the frame outside the content cancels when allowed. Optional property
 * animations play on the content when it shows and before it goes.
 */
abstract class BaseDialog<T : BaseDialog<T>>(context: Context) : Dialog(context) {
    @JvmField
    protected val mContext: Context = context

    /** The same context under the name the app's dialogs use. */
    @JvmField
    protected val context: Context = context

    protected var llTop: LinearLayout? = null
    protected var llContent: LinearLayout? = null

    /** Content width as a share of the screen width. */
    protected var widthScale = 0.85f

    private var showAnim: BaseAnimatorSet? = null
    private var dismissAnim: BaseAnimatorSet? = null
    private var cancelOutside = true
    private var dismissing = false

    abstract fun onCreateView(): View

    abstract fun setUiBeforeShow()

    @Suppress("UNCHECKED_CAST")
    fun showAnim(anim: BaseAnimatorSet?): T {
        showAnim = anim
        return this as T
    }

    @Suppress("UNCHECKED_CAST")
    fun dismissAnim(anim: BaseAnimatorSet?): T {
        dismissAnim = anim
        return this as T
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        val width = (context.resources.displayMetrics.widthPixels * widthScale).toInt()
        val content = LinearLayout(context)
        content.orientation = LinearLayout.VERTICAL
        content.gravity = Gravity.CENTER_HORIZONTAL
        // Taps on the content must not reach the frame, which cancels.
        content.isClickable = true
        content.addView(onCreateView())
        val top = LinearLayout(context)
        top.gravity = Gravity.CENTER
        top.addView(content, LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT))
        top.setOnClickListener { if (cancelOutside) dismiss() }
        llTop = top
        llContent = content
        setContentView(top, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        window?.let {
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            it.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            it.setDimAmount(0.5f)
        }
        setUiBeforeShow()
    }

    override fun setCanceledOnTouchOutside(cancel: Boolean) {
        cancelOutside = cancel
        super.setCanceledOnTouchOutside(cancel)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        dismissing = false
        val content = llContent
        if (content != null) showAnim?.playOn(content)
    }

    /**
     * Plays the dismiss animation when one is set, and closes when it has run.
     */
    override fun dismiss() {
        if (!playDismiss()) superDismiss()
    }

    /** Returns false when no dismiss animation is set or the dialog is not showing. */
    protected fun playDismiss(): Boolean {
        val anim = dismissAnim ?: return false
        val content = llContent?.takeIf { isShowing } ?: return false
        if (!dismissing) {
            dismissing = true
            anim.playOn(content)
            // Closed on a timer rather than an end callback, so it closes even if the animation is skipped.
            content.postDelayed({ superDismiss() }, anim.duration)
        }
        return true
    }

    fun superDismiss() {
        dismissing = false
        super.dismiss()
    }

    protected fun isShowAnimSet(): Boolean = showAnim != null
}
