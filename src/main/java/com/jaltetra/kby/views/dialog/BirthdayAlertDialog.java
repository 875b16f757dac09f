/*
 * Shows a birthday greeting dialog in one of two styles. The style follows the staff flag passed
 * in, but one tenant code forces the customer style. onCreateView inflates the layout and sets the
 * message. It then sizes the image and places the message and button by editing their
 * RelativeLayout params, and picks the button label from the reward flag. setUiBeforeShow wires
 * the image area and the button to one listener callback and the close view to dismiss, skipping
 * any view that was not found. The listener setter returns the dialog for chaining.
 */
package com.jaltetra.kby.views.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.common.AppConstants;
import app.dimen.DensityUtil;

import com.jaltetra.kby.R;
import com.valdenix.baselibrary.views.dialog.base.BaseDialog;

public class BirthdayAlertDialog extends BaseDialog<BirthdayAlertDialog> {

    /**
     * isInsiders picks the staff style; hasReward picks between the two button labels inside
     * either style.
     */
    private boolean isInsiders, hasReward;
    private String nameAndMessage;
    private View rlImageLayout, viewClose;
    private ImageView ivBirthdayImage;
    private TextView tvNameAndMessage, tvJumpVoucher;
    private BirthdayBtnClickListener birthdayBtnClickListener;

    public BirthdayAlertDialog(Context context, boolean isInsiders, String nameAndMessage,boolean hasReward) {
        super(context);
        this.isInsiders = isInsiders;
        this.nameAndMessage = nameAndMessage;
        this.hasReward = hasReward;
    }

    @Override
    public View onCreateView() {
        // Passes null as the dismiss animation and sets the cancel flags before inflating: plain
        // cancel is turned off while outside-touch cancel is turned on.
        dismissAnim(null);
        setCancelable(false);
        setCanceledOnTouchOutside(true);
        View inflate = View.inflate(context, R.layout.dialog_alert_birthday, null);
        rlImageLayout = inflate.findViewById(R.id.rlImageLayout);
        ivBirthdayImage = inflate.findViewById(R.id.ivBirthdayImage);
        tvNameAndMessage = inflate.findViewById(R.id.tvNameAndMessage);
        tvJumpVoucher = inflate.findViewById(R.id.tvJumpVoucher);
        viewClose = inflate.findViewById(R.id.viewClose);

        tvNameAndMessage.setText(nameAndMessage);

        // Runs after construction and overwrites the field itself, so for this tenant the staff
        // style is never shown, whatever the caller passed.
        if (TextUtils.equals(AppConstants.TENANT_CODE, "T0003")) {
            isInsiders = false;
        }
        if (isInsiders) {
            //内部员工
            ivBirthdayImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.birthday_dialog_insiders));
            // The image, message and button params are cast to RelativeLayout params, so each view
            // must sit directly in a RelativeLayout in this layout. Sizes are converted from dp to
            // pixels, e.g. 279 by 410 dp for the staff image.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivBirthdayImage.getLayoutParams();
            layoutParams.width = DensityUtil.dpToPx(context, 279);
            layoutParams.height = DensityUtil.dpToPx(context, 410);

            tvNameAndMessage.setTextColor(ContextCompat.getColor(context, R.color.red_9a391b));

            RelativeLayout.LayoutParams messageParams = (RelativeLayout.LayoutParams) tvNameAndMessage.getLayoutParams();
            // setMargins takes left, top, right, bottom, so the message is offset 92 dp from the
            // top with 20 dp on the left and 65 dp on the right.
            messageParams.setMargins(DensityUtil.dpToPx(context, 20), DensityUtil.dpToPx(context, 92), DensityUtil.dpToPx(context, 65), 0);

            tvJumpVoucher.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            tvJumpVoucher.setTextColor(ContextCompat.getColor(context, R.color.white));
            tvJumpVoucher.setPadding(DensityUtil.dpToPx(context, 28),DensityUtil.dpToPx(context, 8),DensityUtil.dpToPx(context, 28),DensityUtil.dpToPx(context, 8));

            RelativeLayout.LayoutParams buttonParams = (RelativeLayout.LayoutParams) tvJumpVoucher.getLayoutParams();
            buttonParams.setMargins(0, DensityUtil.dpToPx(context, 299), 0, 0);

            // Staff labels are written without spaces; the customer branch uses the same
            // characters separated by spaces.
            if(hasReward) {
                tvJumpVoucher.setText("查看生日福利");
            }else {
                tvJumpVoucher.setText("收下祝福");
            }
        } else {
            //普通客户
            ivBirthdayImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.birthday_dialog));
            // The customer style uses a 270 by 464 dp image, a message 240 dp down with 25 dp side
            // margins, and a button 351 dp down with a wider 70 dp horizontal padding.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivBirthdayImage.getLayoutParams();
            layoutParams.width = DensityUtil.dpToPx(context, 270);
            layoutParams.height = DensityUtil.dpToPx(context, 464);

            tvNameAndMessage.setTextColor(ContextCompat.getColor(context, R.color.orange_ffe9cd));

            RelativeLayout.LayoutParams messageParams = (RelativeLayout.LayoutParams) tvNameAndMessage.getLayoutParams();
            messageParams.setMargins(DensityUtil.dpToPx(context, 25), DensityUtil.dpToPx(context, 240), DensityUtil.dpToPx(context, 25), 0);

            tvJumpVoucher.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
            tvJumpVoucher.setTextColor(ContextCompat.getColor(context, R.color.orange_ff6a26));
            tvJumpVoucher.setPadding(DensityUtil.dpToPx(context, 70),DensityUtil.dpToPx(context, 10),DensityUtil.dpToPx(context, 70),DensityUtil.dpToPx(context, 10));

            RelativeLayout.LayoutParams buttonParams = (RelativeLayout.LayoutParams) tvJumpVoucher.getLayoutParams();
            buttonParams.setMargins(0, DensityUtil.dpToPx(context, 351), 0, 0);

            if(hasReward) {
                tvJumpVoucher.setText("查 看 生 日 福 利");
            }else {
                tvJumpVoucher.setText("收 下 祝 福");
            }
        }

        return inflate;
    }

    /**
     * Returns this so it can chain before show; with no listener set, the image and button taps do
     * nothing.
     */
    public BirthdayAlertDialog setBirthdayBtnClickListener(BirthdayBtnClickListener listener) {
        this.birthdayBtnClickListener = listener;
        return this;
    }

    @Override
    public void setUiBeforeShow() {
        if (rlImageLayout != null) {
            // The image area and the button both call the same jumpToVoucher callback, and neither
            // tap dismisses the dialog here.
            rlImageLayout.setOnClickListener(v -> {
                if (birthdayBtnClickListener != null) {
                    birthdayBtnClickListener.jumpToVoucher();
                }
            });
        }
        if (tvJumpVoucher != null) {
            tvJumpVoucher.setOnClickListener(v -> {
                if (birthdayBtnClickListener != null) {
                    birthdayBtnClickListener.jumpToVoucher();
                }
            });
        }
        // The close view only dismisses; it does not notify the listener.
        if (viewClose != null) {
            viewClose.setOnClickListener(v -> {
                dismiss();
            });
        }
    }

    /**
     * A single callback shared by the image area and the button.
     */
    public interface BirthdayBtnClickListener {
        void jumpToVoucher();
    }
}
