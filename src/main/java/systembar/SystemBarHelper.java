package systembar;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.view.WindowManager;

/**
 * Window set-up of the course player screen.
 */
public class SystemBarHelper {

    /** The screen stays on while the course page is shown. */
    public static void setupWindow(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /** A translucent, hardware-accelerated window, so the video surface shows without flicker. */
    public static void setupPlayerWindow(Activity activity) {
        activity.getWindow().setFormat(PixelFormat.TRANSLUCENT);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
    }
}
