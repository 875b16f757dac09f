/*
 * Shows a bottom dialog that asks for a wallet password and runs a verify cycle with its caller.
 * Confirm passes the trimmed password to the listener while showing a loading overlay and greying
 * the button; the caller reports failure through setErrorToast, which restores the red button,
 * hides the overlay and shows the message. Each show resets the field, error text, overlay and
 * button color, so the dialog can be reused across attempts.
 */
package com.jaltetra.kby.views.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.jaltetra.kby.R;
import com.jaltetra.kby.databinding.DialogWalletVerifyBinding;
import com.jaltetra.kby.util.GlideUtil;
import com.valdenix.baselibrary.views.dialog.base.BottomBaseDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import app.dimen.ToastUtil;

/**
 * 钱包密码验证弹框
 */
public class WalletVerifyDialog extends BottomBaseDialog<WalletVerifyDialog> {

    private DialogWalletVerifyBinding mViewBinding;
    private ConfirmClickListener confirmClickListener;
    private String title;
    private String hintText;
    /**
     * Toast shown for an empty password; when this is itself empty, a built-in default message is
     * used.
     */
    private String nullToast;
    private View.OnClickListener forgetPassword;

    public WalletVerifyDialog(Context context, String title, String nullToast, String hintText) {
        super(context);
        this.title = title;
        this.hintText = hintText;
        this.nullToast = nullToast;
    }

    @Override
    public View onCreateView() {
        dismissAnim(null);
        // Neither back nor outside touches close it; only the cancel icon, the forget-password
        // link with a listener set, or a dismiss call can.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        mViewBinding = DialogWalletVerifyBinding.inflate(LayoutInflater.from(context));
        if (!TextUtils.isEmpty(title)) {
            mViewBinding.textViewTitle.setText(title);
        }
        mViewBinding.etPassword.setHint(hintText);

        GlideUtil.loadGifResource(R.drawable.wallet_dialog_loading, mViewBinding.ivVerifyLoading);
        return mViewBinding.getRoot();
    }

    public void setConfirmClickListener(ConfirmClickListener confirmClickListener) {
        this.confirmClickListener = confirmClickListener;
    }

    /**
     * 展示错误信息
     */
    public void setErrorToast(String error) {
        // Needs the view already built, since it reaches every view through the binding.
        mViewBinding.buttonOk.setBackground(ContextCompat.getDrawable(context, R.drawable.corner_radius23_redff3333));
        mViewBinding.flVerifyLoading.setVisibility(View.INVISIBLE);
        mViewBinding.tvErrorToast.setText(error);
        mViewBinding.tvErrorToast.setVisibility(View.VISIBLE);
    }

    public WalletVerifyDialog setForgetPassword(View.OnClickListener forgetPassword) {
        this.forgetPassword = forgetPassword;
        return this;
    }

    @Override
    public void setUiBeforeShow() {
        // The overlay's own listener consumes taps, so while loading they do not reach the field
        // or buttons beneath it.
        mViewBinding.flVerifyLoading.setOnClickListener(v -> {
            // 拦截加载层的点击
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        mViewBinding.ivCancel.setOnClickListener(v -> {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        mViewBinding.buttonOk.setOnClickListener(v -> {
            // With no confirm listener set, the button does nothing but track the click.
            if (confirmClickListener != null) {
                // Trimmed, so input of only spaces counts as empty.
                String password = mViewBinding.etPassword.getText().toString().trim();
                if (TextUtils.isEmpty(password)) {
                    if (TextUtils.isEmpty(nullToast)) {
                        ToastUtil.showShortToastText(context, "密码不能为空");
                    } else {
                        ToastUtil.showShortToastText(context, nullToast);
                    }
                } else {
                    // Nothing in this handler hides the overlay again; it stays until
                    // setErrorToast or the next show.
                    mViewBinding.flVerifyLoading.setVisibility(View.VISIBLE);
                    // 设置 Loading 的时候按钮置灰
                    mViewBinding.buttonOk.setBackground(ContextCompat.getDrawable(context, R.drawable.corner_radius23_graycc));
                    confirmClickListener.confirmClick(password);
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        mViewBinding.tvForgetToast.setOnClickListener(v -> {
            // 点击忘记密码
            if (forgetPassword != null) {
                // The listener gets a null view, and the dialog closes only when a listener
                // exists.
                forgetPassword.onClick(null);
                dismiss();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

    }

    @Override
    public void show() {
        super.show();
        // These resets run after super.show, so they apply to the view already built.
        mViewBinding.etPassword.setText("");
        mViewBinding.tvErrorToast.setVisibility(View.INVISIBLE);
        mViewBinding.flVerifyLoading.setVisibility(View.INVISIBLE);
        mViewBinding.buttonOk.setBackground(ContextCompat.getDrawable(context, R.drawable.corner_radius23_redff3333));
    }

    public interface ConfirmClickListener {
        void confirmClick(String password);
    }
}
