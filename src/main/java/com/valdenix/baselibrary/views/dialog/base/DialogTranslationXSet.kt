/*
 * Builds a slide-in from the left. The view's translationX runs from minus the display width to 0,
 * with the inherited duration.
 */
package com.valdenix.baselibrary.views.dialog.base

import android.animation.ObjectAnimator
import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager

/**
 * X轴位移动画效果
 */
class DialogTranslationXSet : BaseAnimatorSet() {
    public override fun setAnimation(view: View?) {
        val windowManager = view!!.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val metrics = DisplayMetrics()
        // Fills metrics with the default display size in pixels.
        windowManager.defaultDisplay.getMetrics(metrics)
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(view, "translationX", -metrics.widthPixels.toFloat(), 0f).setDuration(duration)
        )
    }
}
