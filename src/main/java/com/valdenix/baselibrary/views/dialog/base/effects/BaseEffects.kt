package com.valdenix.baselibrary.views.dialog.base.effects

import android.animation.AnimatorSet
import android.view.View

/**
 * Entry effect of a dialog view; the dialog gives its pixel size before [start].
 */
abstract class BaseEffects {
    protected var mWidth = 0
    protected var mHeight = 0
    private var mDuration = 700L

    fun setmWidth(width: Int) {
        mWidth = width
    }

    fun setmHeight(height: Int) {
        mHeight = height
    }

    fun setDuration(duration: Int) {
        mDuration = duration.toLong()
    }

    fun start(view: View) {
        val set = AnimatorSet()
        setupAnimation(view, set)
        set.duration = mDuration
        set.start()
    }

    protected abstract fun setupAnimation(view: View, set: AnimatorSet)
}
