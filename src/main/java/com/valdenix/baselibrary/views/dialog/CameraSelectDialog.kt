/*
 * Bottom dialog that lets the user choose between taking a photo, picking from the album, or
 * cancelling. onCreateView builds the view and sets the optional title. setUiBeforeShow then wires
 * the three buttons, and it needs mViewBinding already set by onCreateView because it dereferences
 * it with !!. Each choice dismisses the dialog first and then calls the listener, if one was set.
 */
package com.valdenix.baselibrary.views.dialog

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import com.valdenix.baselibrary.databinding.BaseDialogCameraSelectBinding
import com.valdenix.baselibrary.views.dialog.base.BottomBaseDialog

class CameraSelectDialog(
    context: Context?,
    private val textTitle: String
) : BottomBaseDialog<CameraSelectDialog>(context) {
    private var mViewBinding: BaseDialogCameraSelectBinding? = null
    private var cameraSelectClickListener: CameraSelectClickListener? = null
    override fun onCreateView(): View {
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        mViewBinding = BaseDialogCameraSelectBinding.inflate(LayoutInflater.from(mContext))
        // An empty title keeps whatever text the layout already has.
        if (!TextUtils.isEmpty(textTitle)) {
            mViewBinding?.textViewTitle?.setText(textTitle)
        }
        return mViewBinding!!.root
    }

    /**
     * Returns this so calls can be chained; passing null means the two choices only dismiss the
     * dialog.
     */
    fun setCameraSelectClickListener(cameraSelectClickListener: CameraSelectClickListener?): CameraSelectDialog {
        this.cameraSelectClickListener = cameraSelectClickListener
        return this
    }

    override fun setUiBeforeShow() {
        mViewBinding!!.buttonCancel.setOnClickListener {
            dismiss()
        }
        mViewBinding!!.buttonPhotoAlbum.setOnClickListener {
            dismiss()
            cameraSelectClickListener?.photoAlbumClick()
        }
        mViewBinding!!.buttonTakePhoto.setOnClickListener {
            dismiss()
            cameraSelectClickListener?.takePhotoClick()
        }
    }

    interface CameraSelectClickListener {
        fun takePhotoClick()
        fun photoAlbumClick()
    }

}
