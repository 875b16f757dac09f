/*
 * Builds a title bar with a left image area, a title and right-side text. The view is inflated
 * from a view binding in initView and then configured through chained setters that return the same
 * instance. Every setter that can change whether the left area or right text is shown ends by
 * calling setTvMargin, which recomputes the title's side margins from current visibility. The
 * click setters attach a listener only to a view that is already visible, so visibility, image and
 * text setters should run first. All setters dereference the binding, so initView must have run
 * before any of them.
 */
package com.valdenix.baselibrary.views.title

import android.content.Context
import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

import app.dimen.DensityUtil

import com.valdenix.baselibrary.R
import com.valdenix.baselibrary.databinding.BaseViewTitlebarRightTextLayoutBinding
import com.valdenix.baselibrary.utils.GlideUtil

class RightTextTitleBar : BaseTitleBar {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Inflates the layout without attaching it to this view and returns the root for the caller to
     * add. When attributes are given, the background color attribute is applied, falling back to
     * base white.
     */
    override fun initView(context: Context?, attrs: AttributeSet?): View {
        mViewBinding = BaseViewTitlebarRightTextLayoutBinding.inflate(
            LayoutInflater.from(context),
            this,
            false
        )

        if (attrs != null) {
            val ta = context!!.obtainStyledAttributes(attrs, R.styleable.TitleBar)
            // The attribute is read as a color value; the default is the resolved white color.
            val bgColor = ta.getColor(R.styleable.TitleBar_titleBar_bg, ContextCompat.getColor(context, R.color.base_white))
            setBackgroundColor(bgColor)
            ta.recycle()
        }

        return mViewBinding!!.root
    }

    private var mViewBinding: BaseViewTitlebarRightTextLayoutBinding? = null

    override fun setTitleBottomLineVisible(visibility: Int) {
        mViewBinding!!.viewBottomLine.visibility = visibility
    }

    fun setTitleLeftVisible(visibility: Int): RightTextTitleBar {
        mViewBinding!!.ivLeft.visibility = visibility
        setTvMargin()
        return this
    }

    fun setTitleLeftImage(@DrawableRes resId: Int): RightTextTitleBar {
        // A resource id of 0 hides the whole left area instead of loading an image.
        if (resId == 0) {
            mViewBinding!!.leftLayout.visibility = View.GONE
        } else {
            mViewBinding!!.ivLeft.setImageDrawable(ContextCompat.getDrawable(mContext, resId))
            mViewBinding!!.leftLayout.visibility = View.VISIBLE
        }
        setTvMargin()
        return this
    }

    fun setTitleLeftImage(
        @ColorInt backgroundColor: Int,
        url: String?
    ): RightTextTitleBar {
        // A null or empty url hides the left area. Otherwise the image loads through GlideUtil
        // with a placeholder, and a background color of 0 leaves the area's existing background.
        if (TextUtils.isEmpty(url)) {
            mViewBinding!!.leftLayout.visibility = View.GONE
        } else {
            GlideUtil.loadImageWithPlaceholder(
                url!!,
                mViewBinding!!.ivLeft,
                R.drawable.base_zhanwei
            )
            mViewBinding!!.leftLayout.visibility = View.VISIBLE
            if (backgroundColor != 0)
                mViewBinding!!.leftLayout.setBackgroundColor(backgroundColor)
        }
        setTvMargin()
        return this
    }

    fun setTitleLeftClick(listener: OnClickListener?): RightTextTitleBar {
        // The listener is set only if the left image view itself is visible at this moment;
        // leftLayout's visibility is not checked here.
        if (mViewBinding!!.ivLeft.visibility == View.VISIBLE)
            mViewBinding!!.ivLeft.setOnClickListener(listener)
        return this
    }

    fun setTitleRightVisible(visibility: Int): RightTextTitleBar {
        mViewBinding!!.tvRight.visibility = visibility
        setTvMargin()
        return this
    }

    fun setTitleRightText(
        @ColorInt color: Int,
        text: String?
    ): RightTextTitleBar {
        // Null or empty text hides the right text, and a color of 0 keeps its current text color.
        if (TextUtils.isEmpty(text)) {
            mViewBinding!!.tvRight.visibility = View.GONE
        } else {
            mViewBinding!!.tvRight.visibility = View.VISIBLE
            mViewBinding!!.tvRight.text = text
            if (color != 0)
                mViewBinding!!.tvRight.setTextColor(color)
        }
        setTvMargin()
        return this
    }

    fun setTitleRightTextSize(size: Int): RightTextTitleBar {
        // The size is interpreted in sp.
        mViewBinding!!.tvRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, size.toFloat())
        return this
    }

    fun setTitleRightClick(listener: OnClickListener?): RightTextTitleBar {
        // When the right text is hidden, no listener is attached, so a later setTitleRightText
        // that shows it needs this call repeated.
        if (mViewBinding!!.tvRight.visibility == View.VISIBLE)
            mViewBinding!!.tvRight.setOnClickListener(listener)
        return this
    }

    // Give the title a 20dp side margin wherever the left or right element is not shown
    private fun setTvMargin() {
        // Example: with the left area hidden and the right text shown, the margins become
        // dp2px(20) on the left and 0 on the right; with both shown, both margins are 0. The
        // existing layout params are changed in place.
        val left =
            if (mViewBinding!!.leftLayout.visibility == View.VISIBLE) 0 else DensityUtil.dp2px(mContext, 20f)
        val right =
            if (mViewBinding!!.tvRight.visibility == View.VISIBLE) 0 else DensityUtil.dp2px(mContext, 20f)
        (mViewBinding!!.tvTitle.layoutParams as RelativeLayout.LayoutParams).setMargins(left, 0, right, 0)
    }

    fun setTextTitle(text: String?): RightTextTitleBar {
        mViewBinding!!.tvTitle.text = text
        return this
    }

    fun setTitle(
        @ColorInt textColor: Int,
        text: String?, isBold: Boolean, isItalic: Boolean, isUnderline: Boolean
    ): RightTextTitleBar {
        // The typeface is always reset to sans serif, so any custom font on the title is replaced.
        if (isItalic && isBold) {
            mViewBinding!!.tvTitle.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD_ITALIC);
        } else if (isItalic) {
            mViewBinding!!.tvTitle.setTypeface(Typeface.SANS_SERIF, Typeface.ITALIC);
        } else if (isBold) {
            mViewBinding!!.tvTitle.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
        } else {
            mViewBinding!!.tvTitle.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
        }
        if (isUnderline)
            // This overwrites every paint flag with underline plus antialias; passing false later
            // does not remove an earlier underline.
            mViewBinding!!.tvTitle.paint.flags = Paint.UNDERLINE_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
        // A color of 0 keeps the current color, and empty text keeps the current title, unlike
        // setTextTitle, which assigns the text unconditionally.
        if (textColor != 0)
            mViewBinding!!.tvTitle.setTextColor(textColor)
        if (!TextUtils.isEmpty(text))
            mViewBinding!!.tvTitle.setText(text)
        return this
    }

    fun setTitleBgColor(@ColorInt color: Int) {
        // A color of 0 is ignored, so a fully transparent background cannot be set through this
        // method.
        if (color != 0)
            setBackgroundColor(color)
    }
}
