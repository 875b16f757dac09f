/*
 * A standard title bar with a centred title, left and right buttons set from a drawable id or a
 * network URL, and a bottom divider. initView inflates the binding, shows the divider and reads
 * the TitleBar_titleBar_bg attribute, defaulting to white. Most setters return this for chaining.
 * Those that change a side's visibility call setTvMargin afterwards, which derives the title's
 * side margins from the visibility of the left and right container layouts.
 */
package com.valdenix.baselibrary.views.title

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import app.dimen.DensityUtil
import com.valdenix.baselibrary.R
import com.valdenix.baselibrary.databinding.BaseViewTitlebarNormalLayoutBinding
import com.valdenix.baselibrary.utils.GlideUtil
import kotlin.jvm.JvmOverloads

class NormalTitleBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    BaseTitleBar(context, attrs, defStyleAttr) {
    /**
     * Created in initView and dereferenced with !! everywhere, so no setter may run before
     * initView.
     */
    private var mViewBinding: BaseViewTitlebarNormalLayoutBinding? = null

    // 重新设置左、右按钮是否展示后，标题的Margin变化
    private fun setTvMargin() {
        // A container that is not VISIBLE gives 20dp and a visible one gives 45dp, so a shown left
        // button with a gone right one yields margins of 45dp and 20dp.
        val leftMargin = if (mViewBinding!!.layoutTitleLeft.visibility != VISIBLE) DensityUtil.dp2px(mContext, 20f) else DensityUtil.dp2px(mContext, 45f)
        val rightMargin = if (mViewBinding!!.layoutTitleRight.visibility != VISIBLE) DensityUtil.dp2px(mContext, 20f) else DensityUtil.dp2px(mContext, 45f)

        val layoutParams = mViewBinding!!.tvTitle.layoutParams as RelativeLayout.LayoutParams
        layoutParams.setMargins(leftMargin, 0, rightMargin, 0)
    }

    override fun initView(context: Context?, attrs: AttributeSet?): View {
        mViewBinding = BaseViewTitlebarNormalLayoutBinding.inflate(LayoutInflater.from(context), this, false)
        mViewBinding!!.viewTitleBottomLine.visibility = View.VISIBLE

        if (attrs != null) {
            val typedArray = context!!.obtainStyledAttributes(attrs, R.styleable.TitleBar)
            // The colour attribute is read with getInt, and base_white is used when it is unset.
            this.setBackgroundColor(typedArray.getInt(R.styleable.TitleBar_titleBar_bg, ContextCompat.getColor(context, R.color.base_white)))
            typedArray.recycle()
        }
        return mViewBinding!!.root
    }

    // 设置底部线的背景色
    fun setLinesBackground(@ColorInt color: Int) {
        mViewBinding!!.viewTitleBottomLine.setBackgroundColor(color)
    }

    // 设置标题文字
    fun setTextTitle(title: String?): NormalTitleBar {
        mViewBinding!!.tvTitle.text = title
        return this
    }

    // 设置整个标题背景色
    fun setTitleBgColor(@ColorInt color: Int) {
        this.setBackgroundColor(color)
    }

    override fun setTitleBottomLineVisible(visible: Int) {
        mViewBinding!!.viewTitleBottomLine.visibility = visible
    }

    // 设置标题图片（网络图片加载），地址为空时隐藏
    fun setTitleImage(
        view: View,
        image: ImageView?,
        @ColorInt color: Int,
        url: String?
    ): NormalTitleBar {
        // view is the container that is shown or hidden, and image is the load target. A null or
        // empty url hides the container, a loaded image shows the base_zhanwei placeholder first,
        // and a colour of 0 keeps the container's background.
        if (TextUtils.isEmpty(url)) {
            view.visibility = GONE
        } else {
            GlideUtil.loadImageWithPlaceholder(url, image, R.drawable.base_zhanwei)
            view.visibility = VISIBLE
            if (color != 0) {
                view.setBackgroundColor(color)
            }
        }
        setTvMargin()
        return this
    }

    fun setTitleLeftClick(click: OnClickListener?): NormalTitleBar {
        // The listener is attached only while the icon is VISIBLE; otherwise any earlier listener
        // stays in place, unlike setTitleRightClick, which clears it.
        if (mViewBinding!!.ivTitleLeft.visibility == VISIBLE) {
            mViewBinding!!.ivTitleLeft.setOnClickListener(click)
        }
        return this
    }

    // 设置标题左边图片（网络图片加载）
    fun setTitleLeftImage(@ColorInt color: Int, url: String?): NormalTitleBar {
        if (TextUtils.isEmpty(url)) {
            mViewBinding!!.layoutTitleLeft.visibility = GONE
        } else {
            GlideUtil.loadImageWithPlaceholder(url, mViewBinding!!.ivTitleLeft, R.drawable.base_zhanwei)
            mViewBinding!!.layoutTitleLeft.visibility = VISIBLE
            if (color != 0) {
                mViewBinding!!.layoutTitleLeft.setBackgroundColor(color)
            }
        }
        setTvMargin()
        return this
    }

    // 设置左边按钮是否显示
    fun setTitleLeftVisible(visible: Int): NormalTitleBar {
        // This toggles the icon view, while setTvMargin reads the container layout's visibility,
        // so the margins follow the container.
        mViewBinding!!.ivTitleLeft.visibility = visible
        setTvMargin()
        return this
    }

    fun setTitleRightClick(click: OnClickListener?): NormalTitleBar {
        // A hidden icon gets a null listener.
        if (mViewBinding!!.ivTitleRight.visibility == VISIBLE) {
            mViewBinding!!.ivTitleRight.setOnClickListener(click)
        } else {
            mViewBinding!!.ivTitleRight.setOnClickListener(null)
        }
        return this
    }

    // 根据通用包R文件加载一张图片为右边按钮
    fun setTitleRightImage(@DrawableRes resId: Int): NormalTitleBar {
        // A resource id of 0 hides the whole right container.
        if (resId == 0) {
            mViewBinding!!.layoutTitleRight.visibility = GONE
        } else {
            mViewBinding!!.ivTitleRight.setImageDrawable(ContextCompat.getDrawable(mContext, resId))
            mViewBinding!!.layoutTitleRight.visibility = VISIBLE
        }
        setTvMargin()
        return this
    }

    // 设置右边按钮是否显示
    fun setTitleRightVisible(visible: Int): NormalTitleBar {
        mViewBinding!!.ivTitleRight.visibility = visible
        setTvMargin()
        return this
    }

    // 设置标题右边图片（网络图片加载）
    fun setTitleRightImage(@ColorInt color: Int, url: String?): NormalTitleBar {
        // A null or empty url hides the right container; otherwise the image loads with the
        // base_zhanwei placeholder, and a colour of 0 keeps the container's background.
        if (TextUtils.isEmpty(url)) {
            mViewBinding!!.layoutTitleRight.visibility = GONE
        } else {
            GlideUtil.loadImageWithPlaceholder(url, mViewBinding!!.ivTitleRight, R.drawable.base_zhanwei)
            mViewBinding!!.layoutTitleRight.visibility = VISIBLE
            if (color != 0) {
                mViewBinding!!.layoutTitleRight.setBackgroundColor(color)
            }
        }
        setTvMargin()
        return this
    }

    // 根据通用包R文件加载一张图片为左边按钮
    fun setTitleLeftImage(@DrawableRes resId: Int): NormalTitleBar {
        // A resource id of 0 hides the whole left container.
        if (resId == 0) {
            mViewBinding!!.layoutTitleLeft.visibility = GONE
        } else {
            mViewBinding!!.ivTitleLeft.setImageDrawable(ContextCompat.getDrawable(mContext, resId))
            mViewBinding!!.layoutTitleLeft.visibility = VISIBLE
        }
        setTvMargin()
        return this
    }
}
