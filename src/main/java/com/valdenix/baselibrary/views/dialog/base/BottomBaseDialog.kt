package com.valdenix.baselibrary.views.dialog.base

import android.content.Context
import android.view.Gravity
import android.view.animation.Animation
import android.view.animation.TranslateAnimation

/**
 * Full-width dialog at the bottom of the window that slides up in and down out.
 */
abstract class BottomBaseDialog<T : BottomBaseDialog<T>>(context: Context?) : BottomTopBaseDialog<T>(context) {

    init {
        widthScale = 1f
        innerShowAnim = TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f)
        innerDismissAnim = TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f)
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
        llTop!!.gravity = Gravity.BOTTOM
        llTop!!.setPadding(left, top, right, bottom)
    }
}
