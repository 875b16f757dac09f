/*
 * Home-page promotion dialog that slides in horizontally from the side. It loads one remote image
 * sized to fit the screen. A forcePopup of "1" makes it non-cancellable, hides the close icon and
 * keeps it open after the image is tapped. Any other value, including null, allows cancelling and
 * closes the dialog on an image tap. Set both listeners with setBtnClickListener before showing,
 * since setUiBeforeShow subscribes to both views and calls the listeners directly.
 */
package com.jaltetra.kby.views.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.jaltetra.kby.R;
import com.jaltetra.kby.util.GlideUtil;
import com.valdenix.baselibrary.views.dialog.base.DialogTranslationXSet;
import com.valdenix.baselibrary.views.dialog.base.LeftToRightBaseDialog;
import com.jakewharton.rxbinding4.view.RxView;

import kotlin.Unit;

import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * 首页左边进入的活动
 */
public class IndexLeftToRightActiveDialog extends LeftToRightBaseDialog<IndexLeftToRightActiveDialog> {

    private ImageView ivAdImage;
    private ImageView ivClose;
    private String imgUrl;
    private String forcePopup;

    public IndexLeftToRightActiveDialog(Context context,String imgUrl, String forcePopup) {
        super(context);
        this.imgUrl = imgUrl;
        this.forcePopup = forcePopup;
    }

    @Override
    public View onCreateView() {
        showAnim(new DialogTranslationXSet());
        // TextUtils.equals accepts null, so a null forcePopup counts as not forced.
        setCancelable(TextUtils.equals("1", forcePopup)?false:true);
        setCanceledOnTouchOutside(TextUtils.equals("1", forcePopup)?false:true);
        View view = View.inflate(context, R.layout.dialog_index_active, null);
        ivAdImage = view.findViewById(R.id.ivAdImage);
        ivClose = view.findViewById(R.id.ivClose);

        GlideUtil.loadImageFitScreen(imgUrl, ivAdImage);
        ivClose.setVisibility(TextUtils.equals("1", forcePopup) ? View.GONE : View.VISIBLE);
        return view;
    }

    /**
     * Public and set as a pair: the image click calls the first listener and the close click calls
     * the second.
     */
    public View.OnClickListener onClickSaveListener;
    public View.OnClickListener onClickCloseListener;

    public void setBtnClickListener( View.OnClickListener onClickSave,View.OnClickListener onClickCancel) {
        this.onClickSaveListener = onClickSave;
        this.onClickCloseListener = onClickCancel;
    }

    @Override
    public void setUiBeforeShow() {
        // throttleFirst passes the first click and drops any others within the next second, so a
        // quick double tap fires the listener once.
        RxView.clicks(ivAdImage).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Unit>() {
            @Override
            public void accept(Unit clickEvent) throws Throwable {
                // The listener runs before the forced check; with forcePopup "1" the dialog stays
                // open after the tap.
                onClickSaveListener.onClick(ivAdImage);
                //强制弹出,不能关闭弹窗
                if(!TextUtils.equals("1", forcePopup)) dismiss();
            }
        });
        RxView.clicks(ivClose).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Unit>() {
            @Override
            public void accept(Unit clickEvent) throws Throwable {
                // A close tap notifies the listener and then always dismisses. The icon is GONE
                // when the popup is forced, so the user cannot reach this path then.
                onClickCloseListener.onClick(ivClose);
                dismiss();
            }
        });
    }
}
