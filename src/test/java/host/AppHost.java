package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The host's part of starting the app under Robolectric: launches the manifest's launcher activity, starts the
 * activities and services that the app itself starts, runs a user's steps (tap, type, swipe, back, wait, a web
 * page's bridge call), and after each step prints the visible screen and saves a PNG of it.
 */
public class AppHost {

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<? extends Activity>> activities = new ArrayList<>();
    /** Intents the app sent to the system (no component: dialer, map apps, pickers ...). */
    public final List<Intent> sentToSystem = new ArrayList<>();
    /** For each activity the app started: the activity that started it, and the intent. */
    private final Map<Activity, Object[]> startedBy = new HashMap<>();
    /** The app's services that its bindService reaches, by class name. */
    private final Map<String, Service> bound = new HashMap<>();
    private final List<Intent> startedWith = new ArrayList<>();
    /** How many of the app's broadcasts have been handed to the manifest's receivers. */
    private int broadcastsDone;
    private final File screens = new File("target/screens");
    private int shot;

    /** Launches the launcher activity (with the given data, if any) and lets the app settle. */
    public Activity launch(Intent extra) {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
        if (found.isEmpty()) {
            throw new IllegalStateException("no launcher activity in the manifest");
        }
        Intent intent = extra != null ? extra : main;
        intent.setComponent(new ComponentName(app, found.get(0).activityInfo.name));
        start(intent);
        settle(3000);
        return top();
    }

    /** Creates one of the app's services so that the app's bindService reaches it; the app's start of it reaches the same one. */
    public <T extends Service> T bindable(Class<T> cls) {
        T service = Robolectric.buildService(cls).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, cls), service.onBind(null));
        bound.put(cls.getName(), service);
        return service;
    }

    /** Starts a screen with the intent the app itself builds for it, and lets the app settle. */
    public Activity open(Intent intent) {
        start(intent);
        settle(3000);
        return top();
    }

    @SuppressWarnings("unchecked")
    private void start(Intent intent) {
        // singleTask or CLEAR_TOP: an activity of this class already running gets the intent, those above it finish
        if (launchMode(intent) == ActivityInfo.LAUNCH_SINGLE_TASK || (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            for (int i = activities.size() - 1; i >= 0; i--) {
                if (activities.get(i).get().getClass().getName().equals(intent.getComponent().getClassName())) {
                    for (int j = activities.size() - 1; j > i; j--) {
                        activities.get(j).get().finish();
                    }
                    activities.get(i).newIntent(intent);
                    return;
                }
            }
        }
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            activities.add(Robolectric.buildActivity(cls, intent).setup());
        } catch (ClassNotFoundException e) {
            // another app's screen (a system dialog): a test answers it as the user would
            System.out.println("[host] intent to the system: " + intent);
            sentToSystem.add(intent);
        }
    }

    private int launchMode(Intent intent) {
        try {
            return app.getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode;
        } catch (Exception e) {
            return ActivityInfo.LAUNCH_MULTIPLE;
        }
    }

    /** Runs the main looper and the app's background work for about the given time. */
    public void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            followStarts();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @SuppressWarnings("unchecked")
    private void followStarts() {
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            if (next.getComponent() == null) {
                System.out.println("[host] intent to the system: " + next);
                sentToSystem.add(next);
                continue;
            }
            Activity caller = top();
            start(next);
            if (top() != caller) {
                startedBy.put(top(), new Object[]{caller, next});
            }
        }
        while ((next = shadowOf(app).getNextStartedService()) != null) {
            try {
                Class<? extends Service> cls = (Class<? extends Service>) Class.forName(next.getComponent().getClassName());
                if (bound.containsKey(cls.getName())) {
                    // Robolectric lists a bindService's intent among the started ones: the intent it was started with, again, is the bind
                    if (!startedWith.contains(next)) {
                        startedWith.add(next);
                        bound.get(cls.getName()).onStartCommand(next, 0, 1);
                    }
                    continue;
                }
                Robolectric.buildService(cls, next).create().startCommand(0, 1);
            } catch (Exception e) {
                System.out.println("[host] service not started: " + next + " " + e);
            }
        }
        // the system hands each broadcast to the receivers the manifest declares for it (Robolectric doesn't)
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        while (broadcastsDone < sent.size()) {
            Intent b = sent.get(broadcastsDone++);
            for (ResolveInfo r : app.getPackageManager().queryBroadcastReceivers(b, 0)) {
                try {
                    ((BroadcastReceiver) Class.forName(r.activityInfo.name).getDeclaredConstructor().newInstance()).onReceive(app, b);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        for (int i = activities.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = activities.get(i);
            if (c.get().isFinishing()) {
                activities.remove(i);
                c.pause().stop().destroy();
                returnResult(c.get());
            }
        }
    }

    /** A finished activity that was started for a result hands its result to the activity that started it. */
    private void returnResult(Activity done) {
        Object[] start = startedBy.remove(done);
        if (start == null || start[0] == null || ((Activity) start[0]).isFinishing()) {
            return;
        }
        Object target;
        try {
            target = ReflectionHelpers.callInstanceMethod(Shadow.extract(InstrumentationRegistry.getInstrumentation()),
                    "getTargetAndRequestCodeForIntent", ReflectionHelpers.ClassParameter.from(Intent.class, start[1]));
        } catch (RuntimeException e) {
            return; // not started through the instrumentation (no request code known)
        }
        if (ReflectionHelpers.<Integer>getField(target, "requestCode") >= 0) {
            shadowOf((Activity) start[0]).receiveResult((Intent) start[1], shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        }
    }

    public Activity top() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1).get();
    }

    /** Runs steps separated by ';'. */
    public void run(String steps) {
        for (String step : steps.split(";")) {
            if (!step.trim().isEmpty()) {
                step(step);
            }
        }
    }

    /** Ends the app: finishes and destroys every activity still running. */
    public void close() {
        for (int i = activities.size() - 1; i >= 0; i--) {
            activities.get(i).get().finish();
        }
        followStarts();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** One step: tap:ID|TEXT, type:ID:TEXT, swipe:ID, drag:ID:FROM:TO, allow, back, wait:MS, js:METHOD[:ARG|ARG...]. */
    public void step(String step) {
        String[] p = step.trim().split(":", 3);
        switch (p[0]) {
            case "tap":
                // a finger on a text lands on the view around it that takes the tap
                View t = find(p[1]);
                while (!t.isClickable() && t.getParent() instanceof View) {
                    t = (View) t.getParent();
                }
                t.performClick();
                break;
            case "type":
                ((EditText) find(p[1])).setText(p[2]);
                break;
            case "swipe":
                View v = find(p[1]);
                if (v instanceof ViewPager) {
                    ((ViewPager) v).setCurrentItem(((ViewPager) v).getCurrentItem() + 1);
                } else {
                    // a finger's drag of 60 % of the width to the left
                    ViewPager2 pager = (ViewPager2) v;
                    pager.beginFakeDrag();
                    for (int i = 0; i < 6; i++) {
                        pager.fakeDragBy(-pager.getWidth() / 10f);
                        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
                    }
                    pager.endFakeDrag();
                }
                break;
            case "drag":
                drag((ViewGroup) find(p[1]), Integer.parseInt(p[2].split(":")[0]), Integer.parseInt(p[2].split(":")[1]));
                break;
            case "allow":
                // the user allows what the system's permission dialog asks for
                ShadowActivity.PermissionsRequest asked = shadowOf(top()).getLastRequestedPermission();
                shadowOf(app).grantPermissions(asked.requestedPermissions);
                top().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
                break;
            case "back":
                top().onBackPressed();
                break;
            case "wait":
                settle(Long.parseLong(p[1]));
                break;
            case "js":
                bridgeCall(p[1], p.length > 2 ? step.trim().substring(p[0].length() + p[1].length() + 2).split("\\|", -1) : new String[0]);
                break;
            default:
                throw new IllegalArgumentException("unknown step " + step);
        }
        settle(1500);
    }

    /** A finger's long press on row FROM of a list, moved onto row TO and lifted (drag to reorder). */
    private void drag(ViewGroup list, int from, int to) {
        View a = list.getChildAt(from), b = list.getChildAt(to);
        float x = a.getX() + a.getWidth() / 2f, y = a.getY() + a.getHeight() / 2f, y2 = b.getY() + b.getHeight() / 2f;
        y2 += (y2 - y) / Math.abs(to - from) / 4; // a bit past the target's middle, so the rows swap
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        for (int i = 1; i <= 20; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y + (y2 - y) * i / 20, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y2, 0));
    }

    /** Calls a method of the page's JS bridge object as the page would. */
    public Object bridgeCall(String method, String... args) {
        Object bridge = shadowOf(webView()).getJavascriptInterface("KBYAndroid");
        if (bridge == null) {
            throw new IllegalStateException("the page has no KBYAndroid bridge");
        }
        for (Method m : bridge.getClass().getMethods()) {
            if (m.getName().equals(method) && m.getParameterCount() == args.length) {
                try {
                    return m.invoke(bridge, (Object[]) args);
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        throw new IllegalArgumentException("no bridge method " + method + " with " + args.length + " arguments");
    }

    /** Logs a seed user in on the page on the screen as the login page does: the server's login answer goes to kbLoginSuccess. */
    public void logIn(String phone) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("kby.baseUrl") + "gateway/kbc-ucs/api/noauth/login").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.getOutputStream().write(("{\"phone\":\"" + phone + "\",\"password\":\"demo1234\"}").getBytes(StandardCharsets.UTF_8));
        String body = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        bridgeCall("kbLoginSuccess", JsonParser.parseString(body).getAsJsonObject().get("datas").toString());
    }

    /** The page's WebView on the screen. */
    public WebView webView() {
        WebView web = findType(roots(), WebView.class);
        if (web == null) {
            throw new IllegalStateException("no WebView on the screen");
        }
        return web;
    }

    /** The visible view with this id name, or else with this text, topmost window first. */
    public View find(String key) {
        // a user waits for a screen still loading: up to about 5 s
        for (int tries = 0; tries < 20; tries++) {
            View v = lookUp(key);
            if (v != null) {
                return v;
            }
            settle(250);
        }
        throw new IllegalArgumentException("nothing on the screen is " + key);
    }

    private View lookUp(String key) {
        int id = app.getResources().getIdentifier(key, "id", app.getPackageName());
        List<View> roots = roots();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View v = id != 0 ? roots.get(i).findViewById(id) : null;
            if (v == null || !v.isShown()) {
                v = findText(roots.get(i), key);
            }
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    private static View findText(View v, String text) {
        if (!v.isShown()) {
            return null;
        }
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = ((ViewGroup) v).getChildCount() - 1; i >= 0; i--) {
                View found = findText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static <T extends View> T findType(List<View> roots, Class<T> type) {
        for (int i = roots.size() - 1; i >= 0; i--) {
            T found = findType(roots.get(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static <T extends View> T findType(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = findType(((ViewGroup) v).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The windows on the screen, bottom first. */
    public List<View> roots() {
        List<View> views = new ArrayList<>();
        for (View v : ReflectionHelpers.<List<View>>getField(WindowManagerGlobal.getInstance(), "mViews")) {
            if (v.getVisibility() == View.VISIBLE && v.getWidth() > 0) {
                views.add(v);
            }
        }
        return views;
    }

    /** Prints the visible views with their ids and texts, and saves a PNG of the screen. */
    public String screen(String name) {
        StringBuilder out = new StringBuilder("== screen " + name + " (" + (top() == null ? "no activity" : top().getClass().getName()) + ")\n");
        List<View> roots = roots();
        for (View root : roots) {
            print(root, "", out);
        }
        System.out.print(out);
        if (!roots.isEmpty()) {
            View base = roots.get(0);
            Bitmap bitmap = Bitmap.createBitmap(base.getWidth(), base.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(Color.WHITE);
            for (View root : roots) {
                canvas.save();
                canvas.translate(Math.max(0, (base.getWidth() - root.getWidth()) / 2f), Math.max(0, (base.getHeight() - root.getHeight()) / 2f));
                root.draw(canvas);
                canvas.restore();
            }
            screens.mkdirs();
            File file = new File(screens, String.format("%02d-%s.png", ++shot, name.replaceAll("[^A-Za-z0-9_-]", "_")));
            try (FileOutputStream png = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return out.toString();
    }

    private void print(View v, String indent, StringBuilder out) {
        if (!v.isShown()) {
            return;
        }
        out.append(indent).append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            try {
                out.append(" #").append(app.getResources().getResourceEntryName(v.getId()));
            } catch (Exception ignored) {
                // an id made in code
            }
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.append(" \"").append(((TextView) v).getText()).append('"');
        }
        out.append(" [").append(v.getWidth()).append('x').append(v.getHeight()).append("]\n");
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                print(((ViewGroup) v).getChildAt(i), indent + "  ", out);
            }
        }
    }
}
