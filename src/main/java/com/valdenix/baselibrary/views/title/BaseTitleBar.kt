/*
 * Abstract base for title bars that, while it is being built, asks the subclass for its content
 * through initView and adds the returned view as its child. It also turns a state string into a
 * top margin and a bottom-line visibility, which the subclass applies through
 * setTitleBottomLineVisible.
 */
package com.valdenix.baselibrary.views.title

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import app.dimen.DensityUtil
import com.valdenix.baselibrary.views.BaseView

abstract class BaseTitleBar @JvmOverloads constructor(
    var mContext: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseView(mContext, attrs, defStyleAttr) {

    /**
     * initView runs inside the base constructor, so a subclass's initView executes before that
     * subclass's own property initializers.
     */
    init {
        addViewFun(mContext, attrs)
    }

    abstract fun initView(context: Context?, attrs: AttributeSet?): View?
    abstract fun setTitleBottomLineVisible(visibility: Int)

    private fun addViewFun(context: Context, attrs: AttributeSet?) {
        addView(initView(context, attrs))
    }

    /**
     * Only "1", "2" and "3" are recognised: "1" sets no margin and hides the line, "2" hides it
     * with a 5dp margin, "3" sets no margin and shows it. Null or any other string falls through
     * to no margin and a hidden line. Only the passed params object changes, so the caller must
     * apply it to a view.
     */
    fun setMarginTop(state: String?, layoutParams: ViewGroup.MarginLayoutParams) {
        if (state != null) {
            when (state) {
                "1" -> {
                    layoutParams.topMargin = 0
                    setTitleBottomLineVisible(View.GONE)
                    return
                }
                "2" -> {
                    setTitleBottomLineVisible(View.GONE)
                    layoutParams.topMargin = DensityUtil.dip2px(mContext, 5f)
                    return
                }
                "3" -> {
                    layoutParams.topMargin = 0
                    setTitleBottomLineVisible(View.VISIBLE)
                    return
                }
            }
        }
        layoutParams.topMargin = 0
        setTitleBottomLineVisible(View.GONE)
    }
}
