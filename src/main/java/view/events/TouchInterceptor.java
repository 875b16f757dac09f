/*
 * Returns true to claim a touch event; the dispatcher returns false when none is set.
 */
package view.events;

import android.view.MotionEvent;

/** 触摸拦截器扩展接口*/
public interface TouchInterceptor {
    boolean onInterceptTouch(MotionEvent e);
}
