/*
 * Open FrameLayout base that only forwards the three standard view constructors to its superclass
 * and declares a source-retained Visibility annotation with no members.
 */
package com.valdenix.baselibrary.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

open class BaseView : FrameLayout {
    @Retention(AnnotationRetention.SOURCE)
    annotation class Visibility;

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
}
