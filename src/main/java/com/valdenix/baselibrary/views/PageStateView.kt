/*
 * Full-area LinearLayout that shows one page state at a time (a loading animation, an error or
 * empty-data image, or an empty-data text) by swapping its children. Each start method makes the
 * view visible, sets a background and installs the matching child, either through
 * changeCurrentView or through direct super.addView calls. stopLoadView only hides the view. The
 * loading view is built up front; the others are built on first use and reused, so the first image
 * or title passed usually sticks. Clicks on the error image are throttled and forwarded to the
 * registered listener's reload().
 */
package com.valdenix.baselibrary.views

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.valdenix.baselibrary.R
import com.jakewharton.rxbinding4.view.clicks
import java.util.concurrent.TimeUnit
import app.dimen.DensityUtil

class PageStateView : LinearLayout {
    /**
     * Assigned in initView by every constructor, before any child is created.
     */
    private lateinit var mContext: Context
    private var loadView: LoadingView? = null
    private var pageStateClickListener: PageStateClickListener? = null

    private var noDataImageView: ImageView? = null
    private var noDataTextView: TextView? = null
    private var errorView: View? = null

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    private fun changeCurrentView(view: View?) {
        // Skips the remove and re-add when the requested view is already the only child, which
        // avoids relayout on repeated calls.
        if (childCount != 1 || getChildAt(0) != view) {
            // Calls the overridden addView, which keeps at most one child; a null view leaves the
            // layout empty.
            removeAllViews()
            if (view != null) {
                addView(view)
            }
        }
    }

    private fun createErrorView(@DrawableRes resid: Int) {
        errorView = getImageView(resid)
        // Only the first click in each one-second window gets through; the listener is read at
        // click time, so setting it after creation still works.
        errorView!!.clicks().throttleFirst(1L, TimeUnit.SECONDS)
            .subscribe {
                if (pageStateClickListener != null) {
                    pageStateClickListener!!.reload()
                }
            }
    }

    private fun createLoadView() {
        // A 50dp square centred in the layout.
        val layoutParams =
            LayoutParams(DensityUtil.dp2px(mContext, 50f),
                DensityUtil.dp2px(mContext, 50f))
        layoutParams.gravity = Gravity.CENTER
        loadView = LoadingView(mContext).apply {
            this.layoutParams = layoutParams
        }
    }

    private fun createNoDataImageView(@DrawableRes resid: Int) {
        noDataImageView = getImageView(resid)
    }

    private fun createNoDataTextView(title: String) {
        noDataTextView = getTextView(title)
    }

    private fun getImageView(@DrawableRes resid: Int): ImageView {
        val layoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams.gravity = Gravity.CENTER
        val imageView = ImageView(mContext)
        // A resid of -1 leaves the image view without a drawable.
        if (resid != -1) {
            imageView.setImageResource(resid)
        }
        imageView.layoutParams = layoutParams
        return imageView
    }

    private fun getTextView(title: String): TextView {
        val layoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val edgetWidth = DensityUtil.dp2px(mContext, 40f)
        // 40dp side margins keep long titles away from the edges.
        layoutParams.setMargins(edgetWidth, 0, edgetWidth, 0)
        layoutParams.gravity = Gravity.CENTER
        val textView = TextView(mContext)
        textView.text = title
        textView.gravity = Gravity.CENTER
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f)
        textView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.page_state_text_bg))
        textView.setTextColor(ContextCompat.getColor(mContext, R.color.page_state_text))
        textView.layoutParams = layoutParams
        return textView
    }

    private fun initView(context: Context) {
        mContext = context
        createLoadView()
        setBackgroundColorWhite()
        // The empty listener makes the view clickable, so touches on the state overlay are
        // consumed instead of reaching views beneath it.
        setOnClickListener { }
        orientation = VERTICAL
        gravity = Gravity.CENTER
    }

    private fun setBackgroundColorWhite() {
        setBackgroundColor(ContextCompat.getColor(mContext, R.color.page_state_bg))
    }

    /**
     * Only this single-argument overload clears existing children; startNoTextView calls
     * super.addView directly so that image and text can coexist.
     */
    override fun addView(child: View) {
        if (childCount > 0) {
            removeAllViews()
        }
        super.addView(child)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    /**
     * Returns this for chaining; every start method except the two loading ones later overwrites
     * this color with white.
     */
    fun setBackgroundColorReturn(@ColorInt color: Int): PageStateView {
        setBackgroundColor(color)
        return this
    }

    fun setPageStateClickListener(pageStateClickListener: PageStateClickListener?) {
        this.pageStateClickListener = pageStateClickListener
    }

    fun startErrorView() {
        setBackgroundColor(Color.WHITE)
        visibility = VISIBLE
        if (errorView == null) {
            // errorView is cached and shared with startNoDataView, so its image is set on each
            // call.
            createErrorView(R.drawable.state_net_error)
        }
        (errorView as ImageView).setImageResource(R.drawable.state_net_error)
        changeCurrentView(errorView)
    }

    fun startLoadView() {
        // Leaves the background as the previous state set it, so after startTranLoadView it stays
        // transparent.
        visibility = VISIBLE
        changeCurrentView(loadView)
    }

    fun startNoDataView() {
        setBackgroundColor(Color.WHITE)
        visibility = VISIBLE
        // errorView may have been replaced by startNoDataView(resid); its image is reset just
        // below either way.
        if (errorView == null) {
            createErrorView(R.drawable.state_net_no_data)
        }
        (errorView as ImageView).setImageResource(R.drawable.state_net_no_data)
        changeCurrentView(errorView)
    }

    fun startNoImageView(@DrawableRes resid: Int) {
        setBackgroundColor(Color.WHITE)
        visibility = VISIBLE
        // Built once, so the resid of later calls is ignored: startNoImageView(A) then
        // startNoImageView(B) still shows A, and after startNoTextView it shows state_nodata_img.
        if (noDataImageView == null) {
            createNoDataImageView(resid)
        }
        changeCurrentView(noDataImageView)
    }

    fun startNoTextView(title: String) {
        setBackgroundColor(Color.WHITE)
        visibility = VISIBLE
        // The title only takes effect when the text view is first built; later titles are ignored.
        if (noDataTextView == null) {
            createNoDataTextView(title)
        }
        if (noDataImageView == null) {
            createNoDataImageView(R.drawable.state_nodata_img)
        }
        // Bypasses the single-child addView so the image sits above the text in the vertical
        // layout.
        removeAllViews()
        super.addView(noDataImageView)
        super.addView(noDataTextView)
    }

    fun startOnlyTextView(title: String) {
        setBackgroundColor(Color.WHITE)
        visibility = VISIBLE
        if (noDataTextView == null) {
            createNoDataTextView(title)
        }
        removeAllViews()
        // Direct super.addView, matching startNoTextView, after the clear.
        super.addView(noDataTextView)
    }

    fun startTranLoadView() {
        visibility = VISIBLE
        // Transparent, so the page content shows behind the loading animation.
        setBackgroundColor(Color.TRANSPARENT)
        changeCurrentView(loadView)
    }

    fun stopLoadView() {
        // Children stay attached and are reused by the next start call.
        visibility = GONE
    }

    interface PageStateClickListener {
        fun reload()
    }

    fun startNoDataView(@DrawableRes resid: Int) {
        // Drops the shared errorView so a new image with resid and its own click subscription is
        // built; startErrorView and startNoDataView() then reuse it after resetting its image.
        errorView = null
        setBackgroundColor(Color.WHITE)
        visibility = VISIBLE
        createErrorView(resid)
        changeCurrentView(errorView)
    }
}
