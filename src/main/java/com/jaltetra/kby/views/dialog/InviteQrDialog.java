/*
 * Shows a dialog with a QR code built from the given text and, when asked, the user's head image
 * laid over its center. The code bitmap is made once in onCreateView and recycled when the dialog
 * leaves the window.
 */
package com.jaltetra.kby.views.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import app.common.UserSession;
import app.dimen.DensityUtil;
import app.dimen.ToastUtil;

import com.jaltetra.kby.R;
import com.jaltetra.kby.util.GlideUtil;
import com.jaltetra.kby.util.ImageUtils;
import com.valdenix.baselibrary.views.dialog.base.BaseDialog;

/**
 * 二维码邀请弹框
 */
public class InviteQrDialog extends BaseDialog<InviteQrDialog> {
    private Bitmap bitmap;
    private Context context;

    private ImageView ivInvite;
    private ImageView ivInviteCenter;
    private String qrUrl;
    /**
     * Only the exact string "1" turns on the center image; the two-argument constructor leaves
     * this null, so no image is loaded.
     */
    private String isShowIcon;

    public InviteQrDialog(Context context, String qrUrl) {
        super(context);
        this.context = context;
        this.qrUrl = qrUrl;
    }

    public InviteQrDialog(Context context, String qrUrl, String isShowIcon) {
        super(context);
        this.context = context;
        this.qrUrl = qrUrl;
        this.isShowIcon = isShowIcon;
    }

    @Override
    public View onCreateView() {
        dismissAnim(null);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        View view = View.inflate(context, R.layout.dialog_invite_qr, null);
        ivInvite = view.findViewById(R.id.ivInvite);
        ivInviteCenter = view.findViewById(R.id.ivInviteCenter);

        if (!TextUtils.isEmpty(qrUrl)) {
            // The code is rendered 210dp square converted to pixels, e.g. 630 px on a 3x density
            // screen; a null result shows a toast and leaves the image view as laid out.
            bitmap = ImageUtils.createQrCode(qrUrl, DensityUtil.dpToPx(context, 210),
                    DensityUtil.dpToPx(context, 210), 1);
            if (bitmap == null) {
                ToastUtil.showShortToastText(context, "二维码图片加载失败");
            } else {
                ivInvite.setImageBitmap(bitmap);
            }
        }
        //二维码中间显示个人头像
        if (TextUtils.equals("1", isShowIcon)) {
            GlideUtil.loadImageWithPlaceholder(UserSession.getInstance().getHeadImage(), ivInviteCenter, 0);
        }

        return view;
    }

    @Override
    public void setUiBeforeShow() {
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (null != bitmap) {
            // Frees the bitmap's pixel memory once the dialog is detached from the window.
            bitmap.recycle();
        }
    }
}
