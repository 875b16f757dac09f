/*
 * Makes a dialog that pops up at the centre. Its content scales from nothing to full size around
 * its own centre and shrinks back the same way on dismiss, while the window animator sets scale a
 * view between 1.0 and 0.9. Showing starts when the dialog is attached to a window, and dismiss
 * always goes through dismissWithAnim; both methods are inherited from BottomTopBaseDialog, which
 * this class configures.
 */
package com.valdenix.baselibrary.views.dialog.base

import android.animation.ObjectAnimator
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.FrameLayout

/**
 * 功能：在中心弹出的对话框
 */
abstract class CenterBaseDialog<T : CenterBaseDialog<T>> @JvmOverloads constructor(context: Context?, animateView: View? = null) : BottomTopBaseDialog<T>(context) {
    /**
     * Each set is created on first request and reused for every later show or dismiss.
     */
    private var windowInAs: BaseAnimatorSet? = null
    private var windowOutAs: BaseAnimatorSet? = null

    public override fun getWindowInAs(): BaseAnimatorSet? {
        //默认窗口弹出动画
        if (windowInAs == null) {
            windowInAs = WindowInAs()
        }
        return windowInAs
    }

    public override fun getWindowOutAs(): BaseAnimatorSet? {
        //默认窗口退出动画
        if (windowOutAs == null) {
            windowOutAs = WindowOutAs()
        }
        return windowOutAs
    }

    override fun dismiss() {
        dismissWithAnim()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        showWithAnim()
    }

    override fun onStart() {
        super.onStart()
        // Makes the content container fill the window and centre its child, padded by the
        // inherited left, top, right and bottom values.
        llTop!!.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        llTop!!.gravity = Gravity.CENTER
        window!!.setGravity(Gravity.CENTER)
        llTop!!.setPadding(left, top, right, bottom)
    }

    inner class WindowInAs : BaseAnimatorSet() {
        override fun setAnimation(view: View?) {
            val scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 0.9f)
            val scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1.0f, 0.9f)
            animatorSet.playTogether(scaleX, scaleY)
        }
    }

    inner class WindowOutAs : BaseAnimatorSet() {
        override fun setAnimation(view: View?) {
            val scaleX = ObjectAnimator.ofFloat(view, "scaleX", 0.9f, 1.0f)
            val scaleY = ObjectAnimator.ofFloat(view, "scaleY", 0.9f, 1.0f)
            animatorSet.playTogether(scaleX, scaleY)
        }
    }

    init {
        this.animateView = animateView
        // Both animations pivot at 0.5 of the view's own size, so show grows from 0 to 1 around
        // the centre and dismiss is its exact reverse.
        innerShowAnim = ScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        innerDismissAnim = ScaleAnimation(1f, 0f, 1f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
    }
}
