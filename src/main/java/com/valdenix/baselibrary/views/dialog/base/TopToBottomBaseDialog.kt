package com.valdenix.baselibrary.views.dialog.base

import android.animation.ObjectAnimator
import android.content.Context
import android.view.View

/**
 * Centred dialog that leaves downwards; subclasses give the entry (e.g. [DialogTranslationYSet]).
 */
abstract class TopToBottomBaseDialog<T : TopToBottomBaseDialog<T>>(context: Context?) : BaseDialog<T>(context!!) {
    init {
        dismissAnim(object : BaseAnimatorSet() {
            override fun setAnimation(view: View?) {
                val height = view!!.resources.displayMetrics.heightPixels.toFloat()
                animatorSet.play(ObjectAnimator.ofFloat(view, "translationY", 0f, height))
            }
        })
    }
}
