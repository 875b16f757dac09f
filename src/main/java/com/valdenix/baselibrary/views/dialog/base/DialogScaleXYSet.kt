/*
 * Builds a pop-in effect. setAnimation scales the given view on both axes at once, from 0 to full
 * size, inside the inherited animatorSet.
 */
package com.valdenix.baselibrary.views.dialog.base

import android.animation.ObjectAnimator
import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager

/**
 * XY轴缩放动画效果
 */
class DialogScaleXYSet : BaseAnimatorSet() {
    public override fun setAnimation(view: View?) {
        // A null view throws at the !!.
        val windowManager = view!!.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val metrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(metrics)
        // Both scales start at 0, so the view begins invisible and grows to 1.0 around its pivot.
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(view, "scaleX", 0f, 1.0f),
                ObjectAnimator.ofFloat(view, "scaleY", 0f, 1.0f)
        )
    }
}
