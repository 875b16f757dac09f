/*
 * Base for dialog fragments whose dim, position, size, cancel behaviour and window animation are
 * set by chained setters. The setters only store values in fields. Each onStart calls initParams,
 * which copies them into the window's layout attributes and, if an effect was chosen, starts its
 * animator with the final window size. Subclasses give the layout id in onCreate and fill the
 * inflated view through convertView, so configure the dialog before show.
 */
package com.valdenix.baselibrary.views.dialog.base

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.annotation.FloatRange
import androidx.annotation.LayoutRes
import androidx.annotation.StyleRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.valdenix.baselibrary.R

import app.dimen.DensityUtil

abstract class BaseFragmentDialog : DialogFragment() {


    /**
     * Window dim behind the dialog, from 0 to 1. It is 0.5 unless setDimAmout changes it.
     */
    private var mDimAmount = 0.5f
    private var mOutCancel = true
    /**
     * Subtracted from each side of the screen width, but only while mWidth is 0.
     */
    private var mMargin = 0
    /**
     * 0 selects the margin-based width. Any other value goes through DensityUtil.dp2px.
     */
    private var mWidth = 0 // 自定义宽度
    /**
     * 0 selects WRAP_CONTENT height.
     */
    private var mHeight = 0 // 自定义高度
    private var mShowBottomEnable = false
    private var mAnimStyle = 0
    private var mDuration = -1
    @JvmField
    var mContext: Context? = null
    /**
     * Optional effect from withEffect. While it is null, onStart runs no animator.
     */
    private var type: EffectsStyle? = null

    @LayoutRes
    var mLayoutResId = 0
    abstract fun convertView(holder: DViewHolder?, dialog: BaseFragmentDialog?)
    abstract fun setUpLayoutId(): Int


    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run here, before the dialog is built. The layout id is read once, when the
        // fragment is created.
        setStyle(STYLE_NO_TITLE, R.style.LightFragmentDialog)
        mLayoutResId = setUpLayoutId()
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The view is inflated without attaching, because the fragment adds it. convertView gets a
        // fresh DViewHolder, so subclasses bind views before the view is returned.
        val view = inflater.inflate(mLayoutResId, container, false)
        convertView(DViewHolder.create(view), this)
        return view
    }

    fun setDimAmout(@FloatRange(from = 0.0, to = 1.0) dimAmount: Float): BaseFragmentDialog {
        mDimAmount = dimAmount
        return this
    }

    fun setMargin(margin: Int): BaseFragmentDialog {
        mMargin = margin
        return this
    }

    fun setShowBottom(showBottom: Boolean): BaseFragmentDialog {
        mShowBottomEnable = showBottom
        return this
    }

    fun setOutCancel(outCancel: Boolean): BaseFragmentDialog {
        mOutCancel = outCancel
        return this
    }

    fun setAnimStyle(@StyleRes animStyle: Int): BaseFragmentDialog {
        mAnimStyle = animStyle
        return this
    }

    fun setSize(width: Int, height: Int): BaseFragmentDialog {
        mWidth = width
        mHeight = height
        return this
    }

    fun show(manager: FragmentManager?): BaseFragmentDialog {
        // Uses the millisecond clock as the fragment tag. A null manager throws
        // NullPointerException at the !!.
        super.show(manager!!, System.currentTimeMillis().toString())
        return this
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        val activity = activity
        // A hosting activity that implements OnDismissListener is told of every dismiss of this
        // dialog.
        if (activity is DialogInterface.OnDismissListener) activity.onDismiss(dialog)
    }


    override fun onStart() {
        super.onStart()
        // Runs on every start, so values changed between shows apply on the next start.
        initParams()
    }

    private fun initParams() {
        val window = dialog!!.window
        if (window != null) {
            val lp = window.attributes
            lp.dimAmount = mDimAmount
            lp.gravity = Gravity.CENTER
            if (mShowBottomEnable) {
                lp.gravity = Gravity.BOTTOM
            }
            if (mWidth == 0) {
                // Screen width from DensityUtil minus the converted margin, taken off both sides.
                lp.width = DensityUtil.getScreenWidth(mContext) - DensityUtil.dp2px(context, mMargin) * 2
            } else {
                lp.width = DensityUtil.dp2px(context, mWidth) // 自定义宽度
            }
            if (mHeight == 0) {
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            } else {
                lp.height = DensityUtil.dp2px(context, mHeight) // 自定义高度
            }
            if (mAnimStyle != 0) {
                window.setWindowAnimations(mAnimStyle) // 添加动画
            }
            // Assigning attributes back pushes the edited params to the window.
            window.attributes = lp
            if (type != null) {
                // The effect gets lp.width and lp.height. The height is WRAP_CONTENT (-2), not a
                // pixel size, when mHeight is 0.
                start(type, view, lp.width, lp.height)
            }
        }
        // This runs even when the window is null. False blocks both back-press cancel and
        // outside-touch cancel.
        isCancelable = mOutCancel
    }

    private fun start(type: EffectsStyle?, view: View?, width: Int, height: Int) {
        // Callers pass only a non-null type, but a style whose animator is null throws here.
        val animator = type!!.animator
        animator!!.setmWidth(width)
        animator.setmHeight(height)
        // -1 means no duration was set, and a negative value is used as its absolute value.
        // mDuration belongs to this dialog, so a value set on one dialog does not affect others.
        if (mDuration != -1) {
            animator.setDuration(Math.abs(mDuration))
        }
        // Animates the fragment's root view. requireView throws if onCreateView has not produced
        // one.
        animator.start(requireView())
    }

    fun withEffect(type: EffectsStyle?): BaseFragmentDialog {
        this.type = type
        return this
    }

    fun withDuration(duration: Int): BaseFragmentDialog {
        mDuration = duration
        return this
    }
}
