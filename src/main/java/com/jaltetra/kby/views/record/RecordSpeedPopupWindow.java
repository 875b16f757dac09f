/*
 * A popup listing up to three playback speeds (fast, normal and slow) taken from an OrderInfoBean.
 * The constructor inflates the layout and hides each option whose speed string is empty. It wires
 * the rest so that a tap stores that string as currentSpeed and passes it to the listener.
 * freshStatus colours the option that matches currentSpeed orange and the others white. It runs at
 * construction and each time the popup is shown through the four-argument showAsDropDown. Tapping
 * an option does not dismiss the popup itself.
 */
package com.jaltetra.kby.views.record;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.jaltetra.kby.R;
import com.jaltetra.kby.beans.record.OrderInfoBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

/**
 * 倍速调节弹窗
 */
public class RecordSpeedPopupWindow extends PopupWindow {

    private final View mainView;
    /**
     * Supplies the three speed strings. It must be non-null because the constructor reads its
     * fields directly.
     */
    private OrderInfoBean infoData;
    /**
     * The selected speed string, updated by taps and compared against infoData in freshStatus.
     */
    private String currentSpeed;
    private Activity activity;
    private TextView tvFastSpeed;
    private View vLineFast;
    private TextView tvNormalSpeed;
    private View vLineNormal;
    private TextView tvSlowSpeed;

    /**
     * itemClickListener may be null, in which case taps only update currentSpeed.
     */
    public RecordSpeedPopupWindow(Activity activity, OrderInfoBean infoData, String currentSpeed, ItemClickListener itemClickListener) {
        super();
        this.infoData = infoData;
        this.currentSpeed = currentSpeed;
        this.activity = activity;

        this.mainView = LayoutInflater.from(activity).inflate(R.layout.popwin_record_speed, null);
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        //这里把布局放入了弹窗
        this.setContentView(mainView);
        tvFastSpeed = mainView.findViewById(R.id.tvFastSpeed);
        vLineFast = mainView.findViewById(R.id.vLineFast);
        // An empty fast value hides only tvFastSpeed. The divider below it is tied to the normal
        // option.
        if (!TextUtils.isEmpty(infoData.fast)) {
            tvFastSpeed.setOnClickListener(v -> {
                this.currentSpeed = infoData.fast;
                if (itemClickListener != null) {
                    itemClickListener.selectItemSpeed(this.currentSpeed);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        } else {
            tvFastSpeed.setVisibility(View.GONE);
        }
        tvNormalSpeed = mainView.findViewById(R.id.tvNormalSpeed);
        vLineNormal = mainView.findViewById(R.id.vLineNormal);
        if (!TextUtils.isEmpty(infoData.normal)) {
            tvNormalSpeed.setOnClickListener(v -> {
                this.currentSpeed = infoData.normal;
                if (itemClickListener != null) {
                    itemClickListener.selectItemSpeed(this.currentSpeed);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        } else {
            // Each divider is hidden together with the option that follows it: vLineFast with
            // normal, and vLineNormal with slow.
            vLineFast.setVisibility(View.GONE);
            tvNormalSpeed.setVisibility(View.GONE);
        }
        tvSlowSpeed = mainView.findViewById(R.id.tvSlowSpeed);
        if (!TextUtils.isEmpty(infoData.slow)) {
            tvSlowSpeed.setOnClickListener(v -> {
                this.currentSpeed = infoData.slow;
                if (itemClickListener != null) {
                    itemClickListener.selectItemSpeed(this.currentSpeed);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        } else {
            vLineNormal.setVisibility(View.GONE);
            tvSlowSpeed.setVisibility(View.GONE);
        }
        // 刷新状态
        freshStatus();
        // The transparent background leaves only the inflated layout visible.
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(false);
        setAnimationStyle(R.style.Anim_PopRecord);
    }

    /**
     * Checks normal first, then fast, and highlights slow for anything else, including a null
     * currentSpeed or one that matches no option. If fast and normal hold the same string, normal
     * is highlighted.
     */
    public void freshStatus() {
        if (TextUtils.equals(currentSpeed, infoData.normal)) {
            tvFastSpeed.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.white));
            tvSlowSpeed.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.white));
            tvNormalSpeed.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.orange_ff8429));

        } else if (TextUtils.equals(currentSpeed, infoData.fast)) {
            tvFastSpeed.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.orange_ff8429));
            tvNormalSpeed.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.white));
            tvSlowSpeed.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.white));
        } else {
            tvFastSpeed.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.white));
            tvSlowSpeed.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.orange_ff8429));
            tvNormalSpeed.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.white));
        }
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        super.showAsDropDown(anchor, xoff, yoff, gravity);
        // Recolours after showing, so the highlight matches the latest currentSpeed.
        freshStatus();
    }

    /**
     * Receives the tapped speed string exactly as it is stored in infoData.
     */
    public interface ItemClickListener {
        void selectItemSpeed(String speed);
    }
}
