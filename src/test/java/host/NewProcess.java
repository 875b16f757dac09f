package host;

import com.jaltetra.kby.manager.AppState;
import com.jaltetra.kby.net.ApiClient2;
import com.jaltetra.kby.update.download.DownloadManager;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import app.calendar.LaunchRecordDao;
import app.calendar.UploadRecordDb;
import app.common.UserSession;
import app.dimen.SharedPrefsStore;

/** Robolectric keeps static fields between tests: a test that starts the app as a new install resets the singletons here. */
public final class NewProcess {

    private NewProcess() {
    }

    public static void start() throws Exception {
        reset();
        LocalServer.startStubServer();
    }

    /** A new process of the installed app: its singletons start afresh, its files and settings are kept. */
    static void reset() {
        for (Class<?> c : new Class<?>[] {SharedPrefsStore.class, UserSession.class, LaunchRecordDao.class}) {
            ReflectionHelpers.setStaticField(c, "instance", null);
        }
        ReflectionHelpers.setStaticField(UploadRecordDb.class, "db", null);
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        ReflectionHelpers.setStaticField(DownloadManager.InstanceHolder.class, "instance", ReflectionHelpers.callConstructor(DownloadManager.class));
        AppState fresh = new AppState();
        for (Field f : AppState.class.getDeclaredFields()) {
            if (!Modifier.isStatic(f.getModifiers())) {
                ReflectionHelpers.setField(AppState.getInstance(), f.getName(), ReflectionHelpers.getField(fresh, f.getName()));
            }
        }
        ApiClient2.getInstance().reset();
    }
}
