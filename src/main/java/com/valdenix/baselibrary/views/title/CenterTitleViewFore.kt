/*
 * A collapsing title bar with a left icon and three right icons, whose own background fades in as
 * the page scrolls and whose icons switch between a default set and a selected set. initView
 * inflates the binding and fixes the fade distance topHeight at 158dp. setBackgroundAlpha turns
 * each scroll offset into an alpha from 0 to 255 on this view's background and keeps
 * currentScrollStatus, so the two end states are applied once rather than on every event.
 * setImageDefault and setImageSelect store the icon resources that scrolling switches between, and
 * setDefaultBGColor gives the background that is faded. setRightTextSub drives a count badge on
 * the first right icon through setSubState.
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
import androidx.core.content.ContextCompat
import app.dimen.DensityUtil
import app.colorlog.LogUtils
import com.valdenix.baselibrary.R
import com.valdenix.baselibrary.databinding.BaseViewTitlebarCenterFourBinding
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

class CenterTitleViewFore : BaseTitleBar {
    /**
     * Created in initView and dereferenced with !! by every other method, so none of them may run
     * before initView.
     */
    private var mViewBinding: BaseViewTitlebarCenterFourBinding? = null

    var bgColor = 0
    /**
     * Holds one of the companion STATUS_ values and starts at STATUS_0, so a first event with
     * scrollY at or below zero leaves the alpha untouched.
     */
    private var currentScrollStatus = 0
    /**
     * Scroll distance in pixels over which the background goes from transparent to opaque; it
     * stays zero until initView sets it.
     */
    private var topHeight = 0

    @DrawableRes
    private var imgDefaultLeftRes = 0

    @DrawableRes
    private var imgDefaultRightFirstRes = 0

    @DrawableRes
    private var imgDefaultRightSecondRes = 0

    @DrawableRes
    private var imgDefaultRightThirdRes = 0

    /**
     * The selected resources are applied only when scroll progress passes 128, and a value of 0
     * means that icon keeps whatever image it has.
     */
    @DrawableRes
    private var imgSelectLeftRes = 0

    @DrawableRes
    private var imgSelectRightFirstRes = 0

    @DrawableRes
    private var imgSelectRightSecondRes = 0

    @DrawableRes
    private var imgSelectRightThirdRes = 0

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Values stored in currentScrollStatus: at or above the top, partway through the fade, and
     * past topHeight.
     */
    companion object {
        const val STATUS_0 = 0
        const val STATUS_SCROLL = 1
        const val STATUS_255 = 2
    }

    @Retention(AnnotationRetention.SOURCE)
    annotation class ScrollStatus

    /**
     * Styles a badge TextView by subMark. "4" clears the text and draws an 8dp dot. "2" and "3"
     * draw a pill 14dp tall with the requested typeface. "1" and any other value make it
     * INVISIBLE, so it still takes up its space. The view's background must be a GradientDrawable,
     * or the cast throws ClassCastException.
     */
    private fun setSubState(
        view: TextView,
        subMark: String,
        @ColorInt colors: Int,
        isBold: Boolean,
        isItalic: Boolean,
        isUnderline: Boolean
    ) {
        when (subMark) {
            "1" -> {
                view.visibility = INVISIBLE
            }

            "4" -> {
                // 只显示一个小圆点
                view.text = ""
                val drawable = view.background as GradientDrawable
                // A colour of 0 keeps the drawable's existing fill.
                if (colors != 0) {
                    drawable.setColor(colors)
                }
                // A 4dp radius is half the 8dp size, so the dot is a full circle.
                drawable.cornerRadius = DensityUtil.dp2px(mContext, 4f).toFloat()
                view.layoutParams.width = DensityUtil.dp2px(mContext, 8f)
                view.layoutParams.height = DensityUtil.dp2px(mContext, 8f)
                view.background = drawable
            }

            "3","2" -> {
                val drawable = view.background as GradientDrawable
                if (colors != 0) {
                    drawable.setColor(colors)
                }
                // A 7dp radius is half the 14dp height, so the ends are fully round, and minWidth
                // lets longer counts widen the pill.
                drawable.cornerRadius = DensityUtil.dp2px(mContext, 7f).toFloat()
                view.minWidth = DensityUtil.dp2px(mContext, 14f)
                view.layoutParams.height = DensityUtil.dp2px(mContext, 14f)
                view.background = drawable

                if (isItalic && isBold) {//粗体倾斜
                    view.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD_ITALIC)
                } else if (isItalic) {//斜体
                    view.setTypeface(Typeface.SANS_SERIF, Typeface.ITALIC)
                } else if (isBold) {//粗体
                    view.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD)
                } else {//正常
                    view.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL)
                }
                if (isUnderline) {
                    // This replaces all paint flags with underline plus antialias; when false, the
                    // flags are left alone, so an earlier underline stays.
                    view.paint.flags = Paint.UNDERLINE_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
                }
            }

            else -> {
                view.visibility = INVISIBLE
            }
        }
    }

    /**
     * Inflates without attaching and returns the root for the base class to place.
     */
    override fun initView(context: Context?, attrs: AttributeSet?): View {
        mViewBinding = BaseViewTitlebarCenterFourBinding.inflate(LayoutInflater.from(context), this, false)
        topHeight = DensityUtil.dp2px(mContext, 158f)
        return mViewBinding!!.root
    }

    // 根据滚动距离设置背景 0-255 透明度
    fun setBackgroundAlpha(scrollY: Int, titleBarView: View?) {
        // A null view returns before any state changes.
        if (titleBarView == null) {
            return
        }
        LogUtils.log("scrollY", "" + scrollY)
        // A fling can jump straight past either end of the range, so reaching zero or above
        // topHeight snaps the alpha once when arriving from any other state; repeated events there
        // then do nothing.
        if (scrollY <= 0) {
            //状态为滚动中状态
            if (currentScrollStatus != STATUS_0) {
                //状态设置为初始状态
                currentScrollStatus = STATUS_0
                //设置背景为完全透明状态
                background.mutate().alpha = 0
            }
        } else if (scrollY <= topHeight) {
            // The status is set on every event in range, so leaving the range at either end snaps
            // the alpha again.
            currentScrollStatus = STATUS_SCROLL
            // Worked example with topHeight 474px (158dp at density 3): scrollY 237 gives 127.5,
            // which truncates to 127; scrollY 240 gives 129.1, which truncates to 129.
            val progress: Int = (scrollY.toFloat() / topHeight * 255).toInt()
            LogUtils.log("progress", "" + progress)
            // The colour and icon swap runs on every event in range, not only when crossing 128.
            // The passed titleBarView turns gray with selected icons above 128, and red with
            // default icons at or below it.
            if (progress > 128) {
                titleBarView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.base_gray_eb))
                if (imgSelectLeftRes != 0) {
                    mViewBinding!!.ivTitleLeft.setImageDrawable(
                        ContextCompat.getDrawable(mContext, imgSelectLeftRes)
                    )
                }
                // As with the left icon, an icon without a selected resource keeps its image.
                if (imgSelectRightFirstRes != 0) {
                    mViewBinding!!.ivTitleRightFirst.setImageDrawable(ContextCompat.getDrawable(mContext, imgSelectRightFirstRes))
                }
                if (imgSelectRightSecondRes != 0) {
                    mViewBinding!!.ivTitleRightSecond.setImageDrawable(ContextCompat.getDrawable(mContext, imgSelectRightSecondRes))
                }
                if (imgSelectRightThirdRes != 0) {
                    mViewBinding!!.ivTitleRightThird.setImageDrawable(ContextCompat.getDrawable(mContext, imgSelectRightThirdRes))
                }
            } else {
                titleBarView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.base_red_df4f12))
                if (imgDefaultLeftRes != 0) {
                    mViewBinding!!.ivTitleLeft.setImageDrawable(ContextCompat.getDrawable(mContext, imgDefaultLeftRes))
                }
                // Unlike the left icon, the three right icons get their default resource without a
                // zero check.
                mViewBinding!!.ivTitleRightFirst.setImageDrawable(ContextCompat.getDrawable(mContext, imgDefaultRightFirstRes))
                mViewBinding!!.ivTitleRightSecond.setImageDrawable(ContextCompat.getDrawable(mContext, imgDefaultRightSecondRes))
                mViewBinding!!.ivTitleRightThird.setImageDrawable(ContextCompat.getDrawable(mContext, imgDefaultRightThirdRes))
            }
            //设置背景为渐变透明状态
            background.mutate().alpha = progress
        } else if (currentScrollStatus != STATUS_255) {
            // Past topHeight the alpha is set to 255 only once; further events past topHeight do
            // nothing until the offset drops back.
            currentScrollStatus = STATUS_255
            //设置背景为完全不透明状态
            background.mutate().alpha = 255
        }
    }

    /**
     * A colour of 0 falls back to base_white. The alpha then starts at 0, so the bar is
     * transparent until setBackgroundAlpha fades it in, and mutate keeps this alpha change off any
     * drawable that shares the same state.
     */
    fun setDefaultBGColor(@ColorInt colors: Int) {
        if (colors != 0) {
            this.setBackgroundColor(colors)
        } else {
            this.setBackgroundColor(ContextCompat.getColor(mContext, R.color.base_white))
        }
        background.mutate().alpha = 0
    }

    /**
     * Stores the defaults used by the lower half of the fade and shows them at once; a left value
     * of 0 leaves the left icon untouched.
     */
    fun setImageDefault(
        @DrawableRes imgLeft: Int,
        @DrawableRes imgFirst: Int,
        @DrawableRes imgSecond: Int,
        @DrawableRes imgThree: Int
    ) {
        imgDefaultLeftRes = imgLeft
        imgDefaultRightFirstRes = imgFirst
        imgDefaultRightSecondRes = imgSecond
        imgDefaultRightThirdRes = imgThree

        if (imgDefaultLeftRes != 0) {//兼容无左按钮功能
            mViewBinding!!.ivTitleLeft.setImageDrawable(ContextCompat.getDrawable(mContext, imgDefaultLeftRes))
        }
        mViewBinding!!.ivTitleRightFirst.setImageDrawable(ContextCompat.getDrawable(mContext, imgDefaultRightFirstRes))
        mViewBinding!!.ivTitleRightSecond.setImageDrawable(ContextCompat.getDrawable(mContext, imgDefaultRightSecondRes))
        mViewBinding!!.ivTitleRightThird.setImageDrawable(ContextCompat.getDrawable(mContext, imgDefaultRightThirdRes))
    }

    fun setImageOnClickListener(
        listenerLeft: OnClickListener?,
        listenerFirst: OnClickListener?,
        listenerSecond: OnClickListener?,
        listenerThird: OnClickListener?
    ) {
        // Listeners go on the container layouts rather than the icon views, and passing null
        // removes a listener.
        mViewBinding!!.layoutTitleLeft.setOnClickListener(listenerLeft)
        mViewBinding!!.layoutTitleRightFirst.setOnClickListener(listenerFirst)
        mViewBinding!!.layoutTitleRightSecond.setOnClickListener(listenerSecond)
        mViewBinding!!.layoutTitleRightThird.setOnClickListener(listenerThird)
    }

    //设置按钮选中哪个图片
    fun setImageSelect(
        @DrawableRes select_img_left: Int, @DrawableRes select_img_first: Int, @DrawableRes select_img_second: Int, @DrawableRes select_img_third: Int
    ) {
        // These are only stored here; nothing is shown until a scroll event passes 128.
        imgSelectLeftRes = select_img_left

        imgSelectRightFirstRes = select_img_first
        imgSelectRightSecondRes = select_img_second
        imgSelectRightThirdRes = select_img_third
    }

    override fun setTitleBottomLineVisible(visible: Int) {
        mViewBinding!!.viewTitleBottomLine.visibility = visible
    }

    /**
     * subText must parse as an Int, since toInt throws NumberFormatException for anything else. An
     * empty string or "0" hides the badge with GONE.
     */
    fun setRightTextSub(subText: String) {
        //目前只支持消息数目框，其他可进入扩展
        if (TextUtils.isEmpty(subText) || subText.toInt() == 0) {
            mViewBinding!!.tvTitleRightFirstSub.visibility = GONE
            return
        }
        // For example, "150" shows "99+", while "42" is shown as is.
        val textSub = if (subText.toInt() > 99) "99+" else subText
        mViewBinding!!.tvTitleRightFirstSub.text = textSub
        mViewBinding!!.tvTitleRightFirstSub.visibility = VISIBLE

        val cornerColor = ContextCompat.getColor(mContext, R.color.base_orange_FC9B1D)

        // Mark "3" gives the orange pill with the normal, non-underlined typeface.
        setSubState(mViewBinding!!.tvTitleRightFirstSub, "3", cornerColor, false, false, false)
    }
}
