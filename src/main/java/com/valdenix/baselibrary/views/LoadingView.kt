/*
 * Image view that has Glide load the page_loading drawable into itself as an animated GIF as soon
 * as it is built; the context is asserted non-null before it reaches the superclass.
 */
package com.valdenix.baselibrary.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.valdenix.baselibrary.R

class LoadingView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context!!, attrs, defStyleAttr) {

    private fun initView(){
        Glide.with(context)
            .asGif()
            .load(R.drawable.page_loading)
            .into(this)
    }

    init {
        initView()
    }
}
