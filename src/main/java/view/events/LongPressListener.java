/*
 * Callback for a long press, given the raw MotionEvent that was forwarded.
 */
package view.events;

import android.view.MotionEvent;

/**长按事件监听器接口*/
public interface LongPressListener {
    void onLongPress(MotionEvent e);
}
