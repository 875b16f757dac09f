package notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.jaltetra.kby.R;

/**
 * The notification of the app-update download: progress while downloading, then done. It uses
 * id 1011, the one VersionService starts in the foreground with.
 */
public class NotificationHelper {

    private static final int ID = 1011;
    private static final String CHANNEL_ID = "appUpdateChannelId";

    private final Context context;
    private final NotificationManager manager;
    private NotificationCompat.Builder builder;
    private int progress;

    public NotificationHelper(Context context) {
        this.context = context.getApplicationContext();
        manager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
        }
    }

    /** The download notification at the current progress (0 at first). */
    public Notification buildNotification(Context context) {
        builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.icon_base)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText("正在下载新版本")
                .setOnlyAlertOnce(true)
                .setOngoing(true)
                .setProgress(100, progress, false);
        return builder.build();
    }

    /** Shows the notification again, e.g. after a pause. */
    public void show() {
        manager.notify(ID, buildNotification(context));
    }

    /** Shows the notification with the progress from 0. */
    public void showProgress() {
        progress = 0;
        show();
    }

    public void updateProgress(int percent) {
        progress = percent;
        show();
    }

    public void showCompleted(String version) {
        Notification done = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.icon_base)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText("新版本 " + version + " 下载完成")
                .setAutoCancel(true)
                .build();
        manager.notify(ID, done);
    }

    public void cancel() {
        manager.cancel(ID);
    }

    /** Hides the notification when the download is paused or cancelled. */
    public void dismiss() {
        cancel();
    }
}
