/*
 * Shows a non-cancellable forced-update dialog with an optional message and a single confirm
 * button. onCreateView inflates the binding and sets the message; setUiBeforeShow then wires the
 * confirm button, whose throttled clicks go to the download listener. Nothing here dismisses the
 * dialog, so it stays up until the caller closes it.
 */
package com.jaltetra.kby.views.dialog.update;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.valdenix.baselibrary.views.dialog.base.BaseDialog;
import com.jaltetra.kby.databinding.DialogUploadForcedAppBinding;
import com.jakewharton.rxbinding4.view.RxView;

import kotlin.Unit;

import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * desc   : 强制更新弹窗
 */
public class ForcedUpdateDialog extends BaseDialog<ForcedUpdateDialog> {

    private DialogUploadForcedAppBinding mViewBinding;
    private final String updateMessage;
    private  View.OnClickListener downLoadClickListener;

    public ForcedUpdateDialog(Context context,String updateMessage, View.OnClickListener downLoadClickListener) {
        super(context);
        this.updateMessage = updateMessage;
        this.downLoadClickListener = downLoadClickListener;
    }

    @Override
    public View onCreateView() {
        dismissAnim(null);
        //使得其不能被取消
        setCancelable(false);
        //使得其点击外面不能关闭弹窗
        setCanceledOnTouchOutside(false);
        mViewBinding =DialogUploadForcedAppBinding.inflate(LayoutInflater.from(mContext));
        // 更新内容
        if(!TextUtils.isEmpty(updateMessage)){
            mViewBinding.tvMessage.setText(updateMessage);
        }
        return mViewBinding.getRoot();
    }

    @Override
    public void setUiBeforeShow() {
        //点击间隔设置
        RxView.clicks(mViewBinding.tvConfirm)
                .throttleFirst(1,TimeUnit.SECONDS)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit clickEvent) throws Throwable {
                        // At most one click per second reaches here; a null listener makes the
                        // button do nothing, and the listener gets tvConfirm as its view.
                        if(downLoadClickListener != null){
                            downLoadClickListener.onClick(mViewBinding.tvConfirm);
                        }

                    }
                });
    }
}
