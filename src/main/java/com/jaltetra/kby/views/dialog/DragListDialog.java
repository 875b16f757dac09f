/*
 * Centered overlay that plays an animated drag-to-sort guide. It can be cancelled by the back key
 * or by touching outside, and needs no setup before showing.
 */
package com.jaltetra.kby.views.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jaltetra.kby.R;
import com.valdenix.baselibrary.views.dialog.base.CenterBaseDialog;

/**
 * 拖拽列表排序的蒙层
 */
public class DragListDialog extends CenterBaseDialog<DragListDialog> {

    private ImageView ivOperation;

    public DragListDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        dismissAnim(null);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        View inflate = View.inflate(context, R.layout.dialog_drag_operation, null);
        ivOperation = inflate.findViewById(R.id.ivOperation);
        // asGif makes Glide decode the drawable resource as an animated GIF rather than a still
        // image.
        Glide.with(context).asGif().load(R.drawable.product_type_sort).into(ivOperation);
        return inflate;
    }

    @Override
    public void setUiBeforeShow() {

    }


}
