/*
 * Wraps one inflated dialog view and caches child lookups by id in a SparseArray. After an id has
 * been found once, later access to it skips findViewById. Each setter fetches its view through
 * getView.
 */
package com.valdenix.baselibrary.views.dialog.base

import android.util.SparseArray
import android.view.View
import android.widget.TextView

import androidx.annotation.IdRes
import androidx.annotation.StringRes

class DViewHolder private constructor(private val convertView: View) {

    // 用来控制存放view的集合
    private val views = SparseArray<View>()

    // 把当前的View存放在views中，且返回一个当前的View
    fun <T : View> getView(@IdRes id: Int): T? {
        // An id that is not found stores null, which reads back as a miss, so it is searched again
        // on the next call.
        var view = views[id]
        if (view == null) {
            view = convertView.findViewById(id)
            views.put(id, view)
        }
        // The cast is unchecked, so a wrong T fails only where the caller uses the result.
        return view as T?
    }

    // 设置背景色
    fun setBackgroundColor(id: Int, backgroundColor: Int) {
        val view = getView<View>(id)
        // A missing id throws NullPointerException here, as it does in every setter below.
        view!!.setBackgroundColor(backgroundColor)
    }

    // 设置图片背景
    fun setBackgroundResource(id: Int, resource: Int) {
        val view = getView<View>(id)
        view!!.setBackgroundResource(resource)
    }

    // 设置监听
    fun setOnClickListener(id: Int, listener: View.OnClickListener?) {
        val view = getView<View>(id)
        view!!.setOnClickListener(listener)
    }

    // 设置文本
    fun setText(id: Int, text: String?): TextView {
        val view = getView<View>(id)
        // A view that is not a TextView throws ClassCastException.
        val tv = view as TextView?
        tv!!.text = text
        return tv
    }

    // 设置字体颜色
    fun setTextColor(id: Int, textColor: Int) {
        val view = getView<View>(id)
        (view as TextView?)!!.setTextColor(textColor)
    }

    //设置文本
    fun setText(id: Int, @StringRes stringId: Int): TextView {
        val view = getView<View>(id)
        val tv = view as TextView?
        tv!!.setText(stringId)
        return tv
    }

    companion object {
        @JvmStatic
        fun create(view: View): DViewHolder {
            return DViewHolder(view)
        }
    }
}
