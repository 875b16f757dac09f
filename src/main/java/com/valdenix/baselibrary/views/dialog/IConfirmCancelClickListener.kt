/*
 * Button callbacks for the message dialogs, each called before the dialog dismisses.
 */
package com.valdenix.baselibrary.views.dialog

interface IConfirmCancelClickListener {
    fun btnRightClick()
    fun btnLeftClick()
}
