package com.valdenix.baselibrary.views.dialog.base

import android.animation.ObjectAnimator
import android.content.Context
import android.view.View

/**
 * Centred dialog that leaves to the right; subclasses give the entry (e.g. [DialogTranslationXSet]).
 */
abstract class LeftToRightBaseDialog<T : LeftToRightBaseDialog<T>>(context: Context?) : BaseDialog<T>(context!!) {
    init {
        dismissAnim(object : BaseAnimatorSet() {
            override fun setAnimation(view: View?) {
                val width = view!!.resources.displayMetrics.widthPixels.toFloat()
                animatorSet.play(ObjectAnimator.ofFloat(view, "translationX", 0f, width))
            }
        })
    }
}
