package stack;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The live activities in creation order, fed by performance.ActivityLifecycleMonitor, and the
 * count of started ones, which tells whether the app is in the background.
 */
public class ActivityStack {

    private static final ActivityStack INSTANCE = new ActivityStack();

    private final List<Activity> activities = new ArrayList<>();
    private int started;

    public static ActivityStack getInstance() {
        return INSTANCE;
    }

    public synchronized void addActivity(Activity activity) {
        activities.add(activity);
    }

    public synchronized void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /** The most recently created activity that is not destroyed, or null. */
    public synchronized Activity getTopActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    public synchronized void onStart() {
        started++;
    }

    public synchronized void onStop() {
        if (started > 0) started--;
    }

    public synchronized boolean isInBackground() {
        return started == 0;
    }
}
