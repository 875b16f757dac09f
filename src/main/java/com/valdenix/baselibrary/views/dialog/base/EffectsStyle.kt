package com.valdenix.baselibrary.views.dialog.base

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import com.valdenix.baselibrary.views.dialog.base.effects.BaseEffects

/**
 * Entry effects for [BaseFragmentDialog.withEffect]; each read of [animator] gives a new one.
 */
enum class EffectsStyle {
    FadeIn {
        override val animator: BaseEffects
            get() = object : BaseEffects() {
                override fun setupAnimation(view: View, set: AnimatorSet) {
                    set.play(ObjectAnimator.ofFloat(view, "alpha", 0f, 1f))
                }
            }
    },
    SlideBottom {
        override val animator: BaseEffects
            get() = object : BaseEffects() {
                override fun setupAnimation(view: View, set: AnimatorSet) {
                    set.playTogether(ObjectAnimator.ofFloat(view, "translationY", mHeight.toFloat(), 0f),
                            ObjectAnimator.ofFloat(view, "alpha", 0f, 1f))
                }
            }
    },
    ScaleIn {
        override val animator: BaseEffects
            get() = object : BaseEffects() {
                override fun setupAnimation(view: View, set: AnimatorSet) {
                    set.playTogether(ObjectAnimator.ofFloat(view, "scaleX", 0.5f, 1f),
                            ObjectAnimator.ofFloat(view, "scaleY", 0.5f, 1f),
                            ObjectAnimator.ofFloat(view, "alpha", 0f, 1f))
                }
            }
    };

    abstract val animator: BaseEffects
}
