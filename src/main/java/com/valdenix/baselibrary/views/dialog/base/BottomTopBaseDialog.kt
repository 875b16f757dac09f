package com.valdenix.baselibrary.views.dialog.base

import android.content.Context
import android.view.View
import android.view.animation.Animation

/**
 * Base of dialogs anchored in the window (bottom, centre): the content plays [innerShowAnim] /
 * [innerDismissAnim] unless property animations are set, and [animateView] (a view behind the
 * dialog) plays the window animations.
 */
abstract class BottomTopBaseDialog<T : BottomTopBaseDialog<T>>(context: Context?) : BaseDialog<T>(context!!) {
    protected var animateView: View? = null
    protected var innerShowAnim: Animation? = null
    protected var innerDismissAnim: Animation? = null
    protected var innerAnimDuration = 350L

    /** Padding of the frame around the content. */
    protected var left = 0
    protected var top = 0
    protected var right = 0
    protected var bottom = 0

    protected open fun getWindowInAs(): BaseAnimatorSet? = null

    protected open fun getWindowOutAs(): BaseAnimatorSet? = null

    protected fun showWithAnim() {
        val content = llContent ?: return
        val anim = innerShowAnim
        if (anim != null && !isShowAnimSet()) {
            anim.duration = innerAnimDuration
            content.startAnimation(anim)
        }
        animateView?.let { getWindowInAs()?.playOn(it) }
    }

    protected fun dismissWithAnim() {
        animateView?.let { getWindowOutAs()?.playOn(it) }
        if (playDismiss()) return
        val content = llContent
        val anim = innerDismissAnim
        if (content == null || anim == null || !isShowing) {
            superDismiss()
            return
        }
        anim.duration = innerAnimDuration
        content.startAnimation(anim)
        content.postDelayed({ superDismiss() }, innerAnimDuration)
    }
}
