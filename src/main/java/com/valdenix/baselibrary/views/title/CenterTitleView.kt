/*
 * A collapsing title bar whose own background fades from transparent to opaque as a scroll offset
 * grows over a fixed height. Alongside the fade, a separate title view switches between two
 * background colors and two icon sets at the halfway point. The host feeds scroll offsets into
 * setBackgroundAlpha, while setDefaultBGColor installs the fading background and starts it
 * transparent. setImageDefault and setImageSelect register the two icon sets, and
 * currentScrollStatus records the last phase applied so the end states are not reapplied on every
 * scroll. A right-hand message badge is also shown, capped at "99+".
 */
package com.valdenix.baselibrary.views.title

import android.content.Context
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.IntDef
import androidx.core.content.ContextCompat
import app.dimen.DensityUtil
import app.colorlog.LogUtils
import com.valdenix.baselibrary.R
import com.valdenix.baselibrary.databinding.BaseViewTitlebarCenterBinding
import java.util.Objects

class CenterTitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseTitleBar(context, attrs, defStyleAttr) {

    /**
     * Filled by initView; every other method dereferences it with !!.
     */
    private var mViewBinding: BaseViewTitlebarCenterBinding? = null

    /**
     * Scroll phases: transparent at or above the top, partial inside the fade range, opaque beyond
     * it.
     */
    companion object {
        const val STATUS_0 = 0 // 初始状态
        const val STATUS_SCROLL = 1 // 中间状态
        const val STATUS_255 = 2 // 结束状态
    }

    /**
     * Starts at STATUS_0, so a first call with scrollY 0 leaves the background untouched.
     */
    @ScrollStatus
    private var currentScrollStatus = 0

    //头部高度
    private var topHeight = 0

    //默认背景颜色
    var bgColor = 0

    /**
     * Default icon resources, shown at once by setImageDefault and again whenever fade progress is
     * at most 128.
     */
    private var imgDefaultLeftRes = 0 // 左边图标
    private var imgDefaultRightFirstRes = 0 // 右边图标
    private var imgDefaultRightSecondRes = 0 // 右边图标
    /**
     * Alternative icon resources, only stored by setImageSelect and shown once fade progress
     * exceeds 128.
     */
    private var imgSelectLeftRes = 0
    private var imgSelectRightFirstRes = 0
    private var imgSelectRightSecondRes = 0

    override fun initView(
        context: Context?,
        attrs: AttributeSet?
    ): View {
        mViewBinding =
            BaseViewTitlebarCenterBinding.inflate(LayoutInflater.from(context), this, false)
        val view: View = mViewBinding!!.root
        // Fade distance is 165dp converted to pixels; offsets from 1 up to this value produce a
        // partial alpha.
        topHeight = DensityUtil.dip2px(mContext, 165f)

        return view
    }


    //设置背景透明值
    fun setBackgroundAlpha(
        scrollY: Int,
        flTitle: View?
    ) {
        // With no title view nothing changes, including the recorded scroll phase.
        if (flTitle == null) {
            return
        }
        LogUtils.logInfo("scrollY", "" + scrollY)
        // Resetting to transparent happens only when not already in the initial state, so repeated
        // calls at scroll zero do nothing.
        if (scrollY <= 0 && currentScrollStatus != STATUS_0) {
            currentScrollStatus = STATUS_0
            //设置初始状态
            background.mutate().alpha = 0
        } else if (scrollY in 1..topHeight) {
            // Unlike the two end phases, this branch runs again on every in-range call, resetting
            // colors and icons each time.
            currentScrollStatus = STATUS_SCROLL
            // Linear map of the offset to 0..255, truncated. With topHeight 330px, scrollY 165
            // gives 127 (red, default icons) and scrollY 200 gives 154 (gray, select icons).
            val progress = (scrollY.toFloat() / topHeight * 255).toInt()
            LogUtils.logInfo("progress", "" + progress)
            if (progress > 128) {
                // Past the midpoint the title view turns gray and the select icons replace the
                // defaults.
                flTitle.setBackgroundColor(ContextCompat.getColor(mContext, R.color.base_gray_eb))
                mViewBinding!!.leftImage.setImageDrawable(
                    ContextCompat.getDrawable(
                        mContext,
                        imgSelectLeftRes
                    )
                )
                mViewBinding!!.rightFirstImage.setImageDrawable(
                    ContextCompat.getDrawable(
                        mContext,
                        imgSelectRightFirstRes
                    )
                )
                mViewBinding!!.rightSecondImage.setImageDrawable(
                    ContextCompat.getDrawable(
                        mContext,
                        imgSelectRightSecondRes
                    )
                )
            } else {
                flTitle.setBackgroundColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.base_red_df4f12
                    )
                )
                mViewBinding!!.leftImage.setImageDrawable(
                    ContextCompat.getDrawable(
                        mContext,
                        imgDefaultLeftRes
                    )
                )
                mViewBinding!!.rightFirstImage.setImageDrawable(
                    ContextCompat.getDrawable(
                        mContext,
                        imgDefaultRightFirstRes
                    )
                )
                mViewBinding!!.rightSecondImage.setImageDrawable(
                    ContextCompat.getDrawable(
                        mContext,
                        imgDefaultRightSecondRes
                    )
                )
            }
            //设置滑动中状态
            background.mutate().alpha = progress
        } else if (scrollY > topHeight && currentScrollStatus != STATUS_255) {
            // Beyond the fade range the background is fully opaque; scrolling back into range
            // lowers it again through the middle branch.
            currentScrollStatus = STATUS_255
            //设置结束状态
            background.mutate().alpha = 255
        }
    }

    /**
     * A color of 0 is treated as unset and replaced by base_white, so fully transparent black
     * cannot be chosen here.
     */
    fun setDefaultBGColor(@ColorInt color: Int) {
        if (color != 0)
            setBackgroundColor(color)
        else
            setBackgroundColor(ContextCompat.getColor(mContext, R.color.base_white))
        // mutate() keeps the alpha change on this view's drawable alone; the bar starts invisible
        // until setBackgroundAlpha raises it.
        background.mutate().alpha = 0
    }

    //设置图标
    fun setImageDefault(
        @DrawableRes imgLeft: Int,
        @DrawableRes imgRightOne: Int,
        @DrawableRes imgRightTwo: Int
    ) {
        // Stored so setBackgroundAlpha can restore these icons when the offset drops back to the
        // first half.
        imgDefaultLeftRes = imgLeft
        imgDefaultRightFirstRes = imgRightOne
        imgDefaultRightSecondRes = imgRightTwo
        mViewBinding!!.leftImage.setImageDrawable(
            ContextCompat.getDrawable(
                mContext,
                imgDefaultLeftRes
            )
        )
        mViewBinding!!.rightFirstImage.setImageDrawable(
            ContextCompat.getDrawable(
                mContext,
                imgDefaultRightFirstRes
            )
        )
        mViewBinding!!.rightSecondImage.setImageDrawable(
            ContextCompat.getDrawable(
                mContext,
                imgDefaultRightSecondRes
            )
        )
    }

    //设置图标点击事件
    fun setImageOnClickListener(
        onLeftClickListener: View.OnClickListener?,
        onRightFirstClickListener: View.OnClickListener?,
        onRightSecondClickListener: View.OnClickListener?
    ) {
        // Listeners go on the click areas rather than the image views, and a null argument clears
        // that area's handler.
        mViewBinding!!.leftClick.setOnClickListener(onLeftClickListener)
        mViewBinding!!.rightFirstClick.setOnClickListener(onRightFirstClickListener)
        mViewBinding!!.rightSecondClick.setOnClickListener(onRightSecondClickListener)
    }

    //设置图标
    fun setImageSelect(
        @DrawableRes imgLeft: Int,
        @DrawableRes imgRightOne: Int,
        @DrawableRes imgRightTwo: Int
    ) {
        // Only stored here; these icons first appear when setBackgroundAlpha computes a progress
        // above 128.
        imgSelectLeftRes = imgLeft
        imgSelectRightFirstRes = imgRightOne
        imgSelectRightSecondRes = imgRightTwo
    }

    //设置消息
    fun setRightTextSub(
        subText: String
    ) {
        var newSubText = subText
        // subText must be a decimal integer: empty or "0" hides the badge, and non-numeric text
        // makes parseInt throw NumberFormatException. For example, "150" is shown as "99+".
        if (TextUtils.isEmpty(newSubText) || Integer.parseInt(newSubText) == 0) {
            mViewBinding!!.tvTitleRightFirstSub.visibility = View.GONE
        } else {
            if (Integer.parseInt(newSubText) > 99) {
                newSubText = "99+"
            }
            mViewBinding!!.tvTitleRightFirstSub.text = newSubText
            mViewBinding!!.tvTitleRightFirstSub.visibility = View.VISIBLE
            // Style "3" gives the badge an orange, 14dp-high pill with 7dp corners in plain
            // sans-serif.
            setSubState(
                mViewBinding!!.tvTitleRightFirstSub,
                "3",
                ContextCompat.getColor(mContext, R.color.base_orange_FC9B1D),
                false,
                false,
                false
            )
        }
    }

    //设置消息状态
    private fun setSubState(
        view: TextView,
        type: String,
        @ColorInt color: Int,
        isBold: Boolean,
        isItalic: Boolean,
        isUnderline: Boolean
    ) {
        // Type "1" and unknown types hide the badge but keep its space (INVISIBLE); "2" and "3"
        // style it as a pill, and "4" as an empty dot.
        when (type) {
            "1" -> {
                view.visibility = View.INVISIBLE
            }
            "2", "3" -> {
                val background =
                    view.background
                // The badge background must be a GradientDrawable. A missing one throws
                // NullPointerException with this message, and another drawable type throws
                // ClassCastException at the cast.
                Objects.requireNonNull(
                    background,
                    "null cannot be cast to non-null type android.graphics.drawable.GradientDrawable"
                )
                val gradientDrawable =
                    background as GradientDrawable
                // A color of 0 keeps whatever color the drawable already has.
                if (color != 0) gradientDrawable.setColor(color)
                gradientDrawable.cornerRadius =
                    DensityUtil.dip2px(mContext, 7f).toFloat()
                // minWidth lets two-digit or "99+" text widen the pill while the height stays
                // fixed at 14dp, and the 7dp radius rounds its ends.
                view.minWidth = DensityUtil.dip2px(mContext, 14f)
                view.layoutParams.height = DensityUtil.dip2px(mContext, 14f)
                view.background = gradientDrawable
                if (isBold && isItalic) {
                    view.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD_ITALIC)
                } else if (isItalic) {
                    view.setTypeface(Typeface.SANS_SERIF, Typeface.ITALIC)
                } else if (isBold) {
                    view.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD)
                } else {
                    view.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL)
                }
                if (isUnderline) {
                    // Assigning flags replaces the paint's existing flags with only underline and
                    // anti-aliasing rather than adding to them.
                    view.paint.flags =
                        Paint.UNDERLINE_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
                }
            }
            "4" -> {
                // Dot mode clears the text and makes the view a fixed 8dp circle, the 4dp radius
                // being half its side.
                view.text = ""
                val background =
                    view.background
                Objects.requireNonNull(
                    background,
                    "null cannot be cast to non-null type android.graphics.drawable.GradientDrawable"
                )
                val gradientDrawable =
                    background as GradientDrawable
                if (color != 0) gradientDrawable.setColor(color)
                gradientDrawable.cornerRadius =
                    DensityUtil.dip2px(mContext, 4f).toFloat()
                view.layoutParams.width = DensityUtil.dip2px(mContext, 8f)
                view.layoutParams.height = DensityUtil.dip2px(mContext, 8f)
                view.background = gradientDrawable
            }
            else -> {
                view.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Called by BaseTitleBar.setMarginTop to show or hide the line under the title.
     */
    override fun setTitleBottomLineVisible(visibility: Int) {
        mViewBinding!!.bottomLine.visibility = visibility
    }

    /**
     * Limits currentScrollStatus to the three phase constants for lint; SOURCE retention keeps
     * nothing at runtime.
     */
    @IntDef(STATUS_0, STATUS_SCROLL, STATUS_255)
    @Retention(
        AnnotationRetention.SOURCE
    )
    internal annotation class ScrollStatus
}
