/*
 * Shows a non-cancellable dialog with a title, a 0–100 progress bar with matching percentage text,
 * a total-size label and one status button. onCreateView inflates the binding that every other
 * method writes to, so setProgress, setStatusText, setTitleText, setTotalSize and setUiBeforeShow
 * only work after it has run. Clicks on the status button are throttled and passed to the listener
 * given at construction, and the dialog never dismisses itself.
 */
package com.jaltetra.kby.views.dialog.update;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.valdenix.baselibrary.utils.AppUtils;
import com.valdenix.baselibrary.views.dialog.base.BaseDialog;
import com.jaltetra.kby.R;
import com.jaltetra.kby.databinding.DialogUploadProgressBinding;
import com.jakewharton.rxbinding4.view.RxView;

import kotlin.Unit;

import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * desc   :   应用下载进度条弹窗
 */
public class DownLoadingProgressDialog extends BaseDialog<DownLoadingProgressDialog> {

    private DialogUploadProgressBinding mViewBinding;
    private View.OnClickListener changeStatusClickListener;

    public DownLoadingProgressDialog(Context context,View.OnClickListener changeStatusClickListener) {
        super(context);
        this.changeStatusClickListener = changeStatusClickListener;
    }

    @Override
    public View onCreateView() {
        dismissAnim(null);
        //使得其不能被取消
       setCancelable(false);
       //使得其点击外面不能关闭弹窗
        setCanceledOnTouchOutside(false);
        mViewBinding = DialogUploadProgressBinding.inflate(LayoutInflater.from(mContext));
        // The default title is the app name followed by the downloading string; setTitleText
        // replaces the whole text.
        mViewBinding.downLoadTitle.setText(AppUtils.getAppName(mContext).concat(mContext.getString(R.string.app_downloading)));
        // A max of 100 makes setProgress take a percentage, e.g. 42 fills 42% of the bar and shows
        // "42%".
        mViewBinding.progressBar.setMax(100);
        return mViewBinding.getRoot();
    }

    /**
     * 传入下载进度以动态更新
     */
    public void setProgress(int progress){
        //设置进度文字
        mViewBinding.tvProgress.setText(progress + "%");//设置进度条要同一变换
        //设置并更新
        mViewBinding.progressBar.setProgress(progress);
    }

    /**
     * 设置状态按钮的内容
     */
    public void setStatusText(String statusText){
        mViewBinding.tvChangeStatus.setText(statusText);
    }

    /**
     * 设置标题内容
     */
    public void setTitleText(String titleText){
        mViewBinding.downLoadTitle.setText(titleText);
    }

    /**
     * 设置文件总大小
     */
    public void setTotalSize(String totalSize){
        // Only "M" is appended, so the caller passes an already-formatted megabyte figure: "12.5"
        // shows as "12.5M".
        mViewBinding.tvApkSize.setText(totalSize+"M");
    }

    @Override
    public void setUiBeforeShow() {
        // throttleFirst passes the first click and drops further ones for one second: clicks at 0
        // ms, 400 ms and 1200 ms deliver the first and third.
        RxView.clicks(mViewBinding.tvChangeStatus)
                .throttleFirst(1, TimeUnit.SECONDS) //设置防抖动 为1秒
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit clickEvent) throws Throwable {
                        // With a null listener, clicks are ignored; the listener receives
                        // tvChangeStatus as its view.
                        if(changeStatusClickListener != null){
                            changeStatusClickListener.onClick(mViewBinding.tvChangeStatus);
                        }

                    }
                });
    }
}
