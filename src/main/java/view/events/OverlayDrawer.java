/*
 * Draws onto the canvas at an x, y position for a given page index.
 */
package view.events;

import android.graphics.Canvas;

/**覆盖层绘制接口*/
public interface OverlayDrawer {
    void draw(Canvas canvas, float x, float y, int pageIndex);
}
