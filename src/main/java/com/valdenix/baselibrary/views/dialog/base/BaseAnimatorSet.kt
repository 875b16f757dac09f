package com.valdenix.baselibrary.views.dialog.base

import android.animation.AnimatorSet
import android.view.View

/**
 * A property animation played on one view; subclasses fill [animatorSet] in [setAnimation].
 */
abstract class BaseAnimatorSet {
    var duration: Long = 500
    protected var animatorSet = AnimatorSet()

    protected abstract fun setAnimation(view: View?)

    /**
     * Builds a fresh set for each play, so one instance can be played again.
     */
    fun playOn(view: View) {
        animatorSet = AnimatorSet()
        setAnimation(view)
        animatorSet.duration = duration
        animatorSet.start()
    }
}
