/*
 * Draws a stroked arc that starts at twelve o'clock and sweeps clockwise in proportion to progress
 * out of 100. The init block reads the color and line width from the CircleProgressBar styleable
 * and creates the Paint and RectF. onMeasure then configures both from the measured width, and
 * onDraw draws the arc with them. Setting progress or text invalidates the view.
 */
package com.valdenix.baselibrary.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.valdenix.baselibrary.R

class CircularProgressView @JvmOverloads constructor(
    private val mContext: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : View(mContext, attrs, defStyle) {

    /**
     * Both stay null until init() runs, and onMeasure and onDraw assert them with !!, so init()
     * must come before the first measure.
     */
    private var mPaint: Paint? = null
    private var mAngle = 0

    private var rectF: RectF? = null

    //Progress bar color
    private var progressBarColor = 0


    //Progress line width
    private var lineWidth = 0

    var progress = 0
        set(progress) {
            // Integer math: 25 gives 25 * 360 / 100 = 90 degrees, 33 gives 118, and 150 is stored
            // as 100 with a full 360 sweep.
            if (progress > MAX_PROGRESS) {
                field = MAX_PROGRESS
                mAngle = 360
            } else {
                field = progress
                mAngle = progress * 360 / MAX_PROGRESS
            }
            invalidate()
        }

    var text: String? = null
        set(text) {
            field = text
            this.invalidate()
        }

    fun init(attrs: AttributeSet?) {
        mPaint = Paint()
        rectF = RectF()
        val array = mContext.obtainStyledAttributes(attrs, R.styleable.CircleProgressBar)
        progressBarColor =
            array.getColor(R.styleable.CircleProgressBar_progressColor, ContextCompat.getColor(mContext, R.color.base_red_ff3333))
        // Falls back to 20 pixels when the attribute is absent.
        lineWidth = array.getDimensionPixelOffset(R.styleable.CircleProgressBar_lineWidth, 20)
        array.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        //Draw the outer circular progress
        canvas.drawArc(rectF!!, -90f, mAngle.toFloat(), false, mPaint!!)
        canvas.save()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        //How much is the outer circle radius
        val radius = measuredWidth / 2 - lineWidth / 2
        //Brush initialization
        mPaint!!.isAntiAlias = true //Anti-aliasing
        mPaint!!.strokeWidth = lineWidth.toFloat() //line width
        mPaint!!.style = Paint.Style.STROKE //Set to hollow
        mPaint!!.color = progressBarColor

        // Width 200 and lineWidth 20 give radius 90 and a rect from 30 to 170; the stroke, centred
        // on that edge, then spans 20 to 180. Only measuredWidth is used, for both axes.
        rectF!!.set(
            (measuredWidth / 2 - radius + lineWidth).toFloat(),
            (measuredWidth / 2 - radius + lineWidth).toFloat(),
            (measuredWidth / 2 + radius - lineWidth).toFloat(),
            (measuredWidth / 2 + radius - lineWidth).toFloat()
        )
    }

    companion object {
        private const val MAX_PROGRESS = 100
    }

    /**
     * Runs after the property initializers above it, so the fields init() fills are not reset
     * afterwards.
     */
    init {
        init(attrs)
    }
}
