/*
 * Holds app-wide state in one lazily created instance, reached through getInstance. Its public
 * fields are read and written directly by callers. It also hands out increasing sequence numbers
 * and frees a shared bitmap.
 */
package com.jaltetra.kby.manager;

import android.graphics.Bitmap;

import com.jaltetra.kby.beans.home.CalendarCenterResult;
import com.jaltetra.kby.beans.home.WalletResult;
import com.jaltetra.kby.beans.order.CenterOrderResult;

import upload.UploadListener;

/**
 * application全局状态信息存储
 */

public class AppState {

    // 包含静态字段
    public static class AppStateHolder {
        /**
         * The holder class is not initialised until getInstance first touches it, so the instance
         * is created on first use.
         */
        private static final AppState instance = new AppState();

        private AppStateHolder() {
        }

        public static AppState getInstance() {
            return instance;
        }
    }

    // 返回单例对象
    public static AppState getInstance() {
        return AppStateHolder.getInstance();
    }

    public int loginState;
    public WalletResult wallet;
    public CalendarCenterResult calendarCenter;
    public CenterOrderResult centerOrder;
    public boolean updateScreenShown;
    public boolean welcomeShown;
    public UploadListener uploadListener;
    public String showPromotionFee;
    public int adPopupFlag;
    public String nickName;
    public String homeCenterVersion;
    public String eduBarVersion;
    public Bitmap bitmap;
    /**
     * This starts as an empty string rather than null, unlike the other String fields.
     */
    public String renewalSelectedTime = "";


    public String homeIndexVersion;
    public int agreementState;
    public String indexAdJson;
    public String eduIndexVersion;

    /**
     * Because the counter starts at 1 and nextSequence pre-increments, the first value returned is
     * 2, then 3, and so on.
     */
    private int sequence = 1;

    public int nextSequence() {
        return ++sequence;
    }

    /**
     * The field is cleared only after a successful recycle. Any exception is caught and ignored,
     * and the field then keeps its old value.
     */
    public void recycleBitmap() {
        try {
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
                bitmap = null;
            }
        } catch (Exception e) {

        }
    }

}
