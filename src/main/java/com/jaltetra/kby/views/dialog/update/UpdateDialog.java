/*
 * Shows a non-cancellable update prompt with an optional message, a cancel button and a confirm
 * button. onCreateView inflates the binding and fills the message; setUiBeforeShow, which relies
 * on that binding, subscribes to both buttons with separate one-second throttles. Cancel closes
 * the dialog itself before calling btnLeftClick, while confirm only calls btnRightClick and leaves
 * dismissal to the listener.
 */
package com.jaltetra.kby.views.dialog.update;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.valdenix.baselibrary.views.dialog.IConfirmCancelClickListener;
import com.valdenix.baselibrary.views.dialog.base.BaseDialog;
import com.jaltetra.kby.databinding.DialogUploadAppBinding;
import com.jakewharton.rxbinding4.view.RxView;

import kotlin.Unit;

import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * desc   : 应用更新弹窗 涉及到点击取消和更新操作
 */
public class UpdateDialog extends BaseDialog<UpdateDialog> {

    private DialogUploadAppBinding mViewBinding;
    private IConfirmCancelClickListener confirmCancelClickListener;
    private final String updateMessage;

    public UpdateDialog(Context context,String updateMessage,IConfirmCancelClickListener confirmCancelClickListener) {
        super(context);
        this.updateMessage = updateMessage;
        this.confirmCancelClickListener = confirmCancelClickListener;
    }

    @Override
    public View onCreateView() {
        dismissAnim(null);
        //使得其不能被取消
        setCancelable(false);
        //使得其点击外面不能关闭弹窗
        setCanceledOnTouchOutside(false);
        mViewBinding =DialogUploadAppBinding.inflate(LayoutInflater.from(mContext));
        // 更新内容
        if(!TextUtils.isEmpty(updateMessage)){
            mViewBinding.tvMessage.setText(updateMessage);
        }
        return mViewBinding.getRoot();
    }

    @Override
    public void setUiBeforeShow() {
        //点击间隔设置
        RxView.clicks(mViewBinding.tvCancel)
                .throttleFirst(1,TimeUnit.SECONDS)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit clickEvent) throws Throwable {
                        // Dismissal happens even with a null listener, so cancel always closes the
                        // dialog; the listener runs after it is closed.
                        dismiss();
                        if(confirmCancelClickListener != null){
                            confirmCancelClickListener.btnLeftClick();
                        }
                    }
                });
        RxView.clicks(mViewBinding.tvConfirm)
                .throttleFirst(1,TimeUnit.SECONDS)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit clickEvent) throws Throwable {
                        // No dismiss here: the dialog stays visible after confirm unless the
                        // listener closes it.
                        if(confirmCancelClickListener != null){
                            confirmCancelClickListener.btnRightClick();
                        }

                    }
                });
    }
}
