package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.CalendarContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.speech.SpeechRecognizer;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.ViewConfiguration;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewAnimator;

import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.JsonParser;

import cn.jpush.android.api.JPushInterface;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.shadows.ShadowViewRootImpl;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * The host's part of starting the app under Robolectric: launches the manifest's launcher activity, starts the
 * activities and services that the app itself starts, plays the device and the system screens (see step), runs a
 * user's steps, and after each step prints the visible screen and saves a PNG of it.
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
    /** The system screens (other apps' activities) waiting to answer the activity that opened them. */
    private final Map<Intent, Activity> waiting = new HashMap<>();
    private final Set<SurfaceView> surfacesUp = new HashSet<>();
    private final File screens = new File("target/screens");
    private int shot;
    private int toastsShown;
    /** How many of each page's scripts the screens have shown. */
    private final Map<WebView, Integer> scriptsShown = new WeakHashMap<>();
    /** The window focus that each window was last given. */
    private final Map<View, Boolean> focus = new WeakHashMap<>();

    /** The device: its calendar provider, and the manifest's services, whose binder every bind gets. */
    public AppHost() {
        CameraStandIn.reset();
        Robolectric.setupContentProvider(CalendarProviderStandIn.class, CalendarContract.AUTHORITY);
        services();
    }

    private void services() {
        try {
            for (ServiceInfo s : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_SERVICES).services) {
                bindable(Class.forName(s.name).asSubclass(Service.class));
            }
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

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
    private void bindable(Class<? extends Service> cls) {
        Service service = Robolectric.buildService(cls).create().get();
        ComponentName name = new ComponentName(app, cls);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent().setComponent(name), name, service.onBind(null));
        bound.put(cls.getName(), service);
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
                    // a stopped one is restarted and started before it gets the intent
                    restart(activities.get(i));
                    activities.get(i).newIntent(intent);
                    return;
                }
            }
        }
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // the screen underneath pauses, and stops unless the new one lets it show through (translucent, floating)
            ActivityController<? extends Activity> under = activities.isEmpty() ? null : activities.get(activities.size() - 1);
            if (under != null && "RESUMED".equals(state(under))) {
                under.pause();
            }
            activities.add(Robolectric.buildActivity(cls, intent).setup());
            if (under != null && !"STOPPED".equals(state(under)) && !seeThrough(top())) {
                under.stop();
                // as the system does with a stopped activity's window
                under.get().getWindow().getDecorView().setVisibility(View.INVISIBLE);
            }
        } catch (ClassNotFoundException e) {
            toSystem(intent); // another app's screen
        }
    }

    /** The controller's lifecycle state: RESUMED, PAUSED, STOPPED ... */
    private static String state(ActivityController<? extends Activity> c) {
        return String.valueOf(ReflectionHelpers.<Object>getField(c, "currentState"));
    }

    /** Whether the activity's window lets the one underneath show (a translucent or floating theme). */
    private static boolean seeThrough(Activity activity) {
        TypedArray a = activity.getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowIsTranslucent, android.R.attr.windowIsFloating});
        try {
            return a.getBoolean(0, false) || a.getBoolean(1, false);
        } finally {
            a.recycle();
        }
    }

    /** A system screen (dialer, picker, permission dialog ...): the steps answer it as the user would. */
    private void toSystem(Intent intent) {
        System.out.println("[host] intent to the system: " + intent);
        sentToSystem.add(intent);
        if (requestCode(intent) >= 0) {
            waiting.put(intent, top());
        }
    }

    /** The system screen opened last for a result that waits for the user: a permission dialog, or another. */
    private Intent waitingScreen(boolean permission) {
        for (int i = sentToSystem.size() - 1; i >= 0; i--) {
            Intent asked = sentToSystem.get(i);
            if (waiting.containsKey(asked) && permission == PackageManager.ACTION_REQUEST_PERMISSIONS.equals(asked.getAction())) {
                return asked;
            }
        }
        if (permission) {
            return null;
        }
        throw new IllegalStateException("no system screen waits for an answer");
    }

    /** The system screen closes with this result to the activity that opened it. */
    private void answer(Intent asked, int code, Intent data) {
        shadowOf(waiting.remove(asked)).receiveResult(asked, code, data);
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
            focus();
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
                toSystem(next);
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
        // as on a phone: the finished ones pause, the one now on top comes back (restarted and started if it was
        // stopped, the results handed on, resumed), then the finished ones stop and are destroyed
        List<ActivityController<? extends Activity>> done = new ArrayList<>();
        for (int i = activities.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = activities.get(i);
            if (c.get().isFinishing()) {
                activities.remove(i);
                if ("RESUMED".equals(state(c))) {
                    c.pause();
                }
                done.add(c);
            }
        }
        ActivityController<? extends Activity> back = activities.isEmpty() ? null : activities.get(activities.size() - 1);
        if (back != null) {
            restart(back);
        }
        for (ActivityController<? extends Activity> c : done) {
            returnResult(c.get());
        }
        if (back != null && !"RESUMED".equals(state(back))) {
            back.resume();
        }
        for (ActivityController<? extends Activity> c : done) {
            if (!"STOPPED".equals(state(c))) {
                c.stop();
            }
            c.destroy();
            // the system removes the windows that the activity left open (its dialogs)
            WindowManagerGlobal.getInstance().closeAll(ReflectionHelpers.getField(c.get(), "mToken"), null, null);
        }
    }

    /** A stopped activity is restarted and started, and its window shows again. */
    private static void restart(ActivityController<? extends Activity> c) {
        if ("STOPPED".equals(state(c))) {
            c.get().getWindow().getDecorView().setVisibility(View.VISIBLE);
            c.restart();
        }
    }

    /**
     * As the window manager does: the topmost shown window that takes focus (an activity's, a dialog's, a focusable
     * pop-up's) has the window focus, and every other window loses it.
     */
    private void focus() {
        List<View> shown = roots();
        View focused = null;
        for (int i = shown.size() - 1; i >= 0 && focused == null; i--) {
            if ((((WindowManager.LayoutParams) shown.get(i).getLayoutParams()).flags & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) == 0) {
                focused = shown.get(i);
            }
        }
        for (View v : ReflectionHelpers.<List<View>>getField(WindowManagerGlobal.getInstance(), "mViews")) {
            boolean has = v == focused;
            if (v.getViewRootImpl() != null && focus.getOrDefault(v, v.hasWindowFocus()) != has) {
                focus.put(v, has);
                ((ShadowViewRootImpl) Shadow.extract(v.getViewRootImpl())).callWindowFocusChanged(has);
            }
        }
    }

    /** A finished activity that was started for a result hands its result to the activity that started it. */
    private void returnResult(Activity done) {
        Object[] start = startedBy.remove(done);
        if (start != null && start[0] != null && !((Activity) start[0]).isFinishing() && requestCode((Intent) start[1]) >= 0) {
            shadowOf((Activity) start[0]).receiveResult((Intent) start[1], shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        }
    }

    /** The request code of a start for a result, or -1 (a plain start, or not through the instrumentation). */
    private static int requestCode(Intent intent) {
        try {
            return ReflectionHelpers.getField(ReflectionHelpers.callInstanceMethod(Shadow.extract(InstrumentationRegistry.getInstrumentation()),
                    "getTargetAndRequestCodeForIntent", ReflectionHelpers.ClassParameter.from(Intent.class, intent)), "requestCode");
        } catch (RuntimeException e) {
            return -1;
        }
    }

    public Activity top() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1).get();
    }

    /** Runs steps separated by ';' (an argument's own ';' escaped as '\;'). */
    public void run(String steps) {
        for (String step : steps(steps)) {
            step(step);
        }
    }

    /** The steps in a line of steps: separated by ';' that no backslash escapes. */
    public static List<String> steps(String steps) {
        List<String> list = new ArrayList<>();
        for (String step : steps.split("(?<!\\\\);")) {
            if (!step.trim().isEmpty()) {
                list.add(step.trim());
            }
        }
        return list;
    }

    /** Ends the app: finishes and destroys every activity still running. */
    public void close() {
        for (int i = activities.size() - 1; i >= 0; i--) {
            activities.get(i).get().finish();
        }
        followStarts();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * One step: tap:ID|TEXT, type:ID:TEXT, swipe:ID, drag:ID:FROM:TO, allow, back, wait:MS, js:METHOD[:ARG|ARG...], restart,
     * link:URI, push:JSON, load:URL, answer[:FILE], cancel, camera:IMAGE, say:TEXT, key:ID; '\;' and '\|' stand for ';' and '|',
     * {base} for the stub server's address.
     */
    public void step(String step) {
        step = step.replace("{base}", System.getProperty("kby.baseUrl", ""));
        int colon = step.trim().indexOf(':');
        String name = colon < 0 ? step.trim() : step.trim().substring(0, colon);
        String raw = colon < 0 ? "" : step.trim().substring(colon + 1).replace("\\;", ";");
        String arg = raw.replace("\\|", "|");
        String[] p = arg.split(":", 2);
        switch (name) {
            case "tap":
                // a finger on a text lands on the view around it that takes the tap
                View t = find(arg);
                int link = t instanceof TextView ? link((TextView) t, arg) : -1;
                if (link >= 0) {
                    // a link inside a text: the finger lands on its middle character
                    touch((TextView) t, link + arg.length() / 2);
                    break;
                }
                while (!t.isClickable() && t.getParent() instanceof View) {
                    t = (View) t.getParent();
                }
                t.performClick();
                break;
            case "type":
                ((EditText) find(p[0])).setText(p[1]);
                break;
            case "swipe":
                View v = find(arg);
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
                drag((ViewGroup) find(p[0]), Integer.parseInt(p[1].split(":")[0]), Integer.parseInt(p[1].split(":")[1]));
                break;
            case "allow":
                allow();
                break;
            case "back":
                top().onBackPressed();
                break;
            case "wait":
                settle(Long.parseLong(arg));
                break;
            case "js":
                String[] args = p.length > 1 ? raw.substring(p[0].length() + 1).split("(?<!\\\\)\\|", -1) : new String[0];
                for (int i = 0; i < args.length; i++) {
                    args[i] = args[i].replace("\\|", "|");
                }
                bridgeCall(p[0], args);
                break;
            case "restart":
                // the user leaves the app and starts it again from the launcher: a new process, the app's data kept
                close();
                NewProcess.reset();
                services();
                launch(null);
                break;
            case "link":
                // a tapped link: the system starts the app for it, bringing a running app's task to the front
                launch(new Intent(Intent.ACTION_VIEW, Uri.parse(arg))
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | (activities.isEmpty() ? 0 : Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT)));
                break;
            case "push":
                JPushInterface.openNotification(app, arg);
                break;
            case "load":
                // the page follows a link: its WebViewClient takes it, or else the WebView loads it
                WebView web = webView();
                if (!shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, arg)) {
                    web.loadUrl(arg);
                }
                break;
            case "answer":
                pick(arg.isEmpty() ? null : new File(arg).getAbsoluteFile());
                break;
            case "cancel":
                answer(waitingScreen(false), Activity.RESULT_CANCELED, null);
                break;
            case "camera":
                camera(arg);
                break;
            case "say":
                Bundle said = new Bundle();
                said.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(List.of(arg)));
                shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(said);
                break;
            case "key":
                key((TextView) find(arg));
                break;
            default:
                throw new IllegalArgumentException("unknown step " + step);
        }
        settle(1500);
    }

    /** The user allows what the system's permission dialog asks, or else the installs that its settings screen asks for. */
    private void allow() {
        Intent dialog = waitingScreen(true);
        if (dialog != null) {
            String[] names = dialog.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
            shadowOf(app).grantPermissions(names);
            answer(dialog, Activity.RESULT_OK, new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                    .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[names.length]));
        } else if (!sentToSystem.isEmpty() && Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES.equals(sentToSystem.get(sentToSystem.size() - 1).getAction())) {
            shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        } else {
            throw new IllegalStateException("no system screen asks for a permission");
        }
    }

    /** The system screen (picker, camera, capture consent ...) returns OK: with this file, or with an empty result. */
    private void pick(File file) {
        Intent asked = waitingScreen(false), data = new Intent();
        Uri out = asked.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        if (file != null && out != null) {
            // a camera app writes its photo where the app asked
            try (OutputStream to = app.getContentResolver().openOutputStream(out)) {
                to.write(Files.readAllBytes(file.toPath()));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        } else if (file != null) {
            data.setData(Uri.fromFile(file));
        }
        answer(asked, Activity.RESULT_OK, data);
    }

    /** The keyboard's action key on a field: its editor action, or Enter where the field takes no action (several lines). */
    private void key(TextView field) {
        field.requestFocus();
        EditorInfo info = new EditorInfo();
        InputConnection input = field.onCreateInputConnection(info);
        if ((info.imeOptions & EditorInfo.IME_FLAG_NO_ENTER_ACTION) != 0) {
            field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
            field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        } else {
            input.performEditorAction(info.imeOptions & EditorInfo.IME_MASK_ACTION);
        }
    }

    /** The previews on the screen come up (a SurfaceView's holder, a TextureView's texture), and the cameras see this picture. */
    private void camera(String file) {
        for (View v : shown(roots(), new ArrayList<>())) {
            if (v instanceof SurfaceView && surfacesUp.add((SurfaceView) v)) {
                ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) v).getFakeSurfaceHolder();
                for (SurfaceHolder.Callback c : new ArrayList<>(holder.getCallbacks())) {
                    c.surfaceCreated(holder);
                }
            } else if (v instanceof TextureView && !((TextureView) v).isAvailable() && v.isAttachedToWindow()) {
                // as a device does at the view's first frame: its texture, handed to its listener
                TextureView preview = (TextureView) v;
                ReflectionHelpers.setField(preview, "mSurface", new SurfaceTexture(false));
                if (preview.getSurfaceTextureListener() != null) {
                    preview.getSurfaceTextureListener().onSurfaceTextureAvailable(preview.getSurfaceTexture(), v.getWidth(), v.getHeight());
                }
            }
        }
        if (!CameraStandIn.show(BitmapFactory.decodeFile(file))) {
            throw new IllegalStateException("no camera previews on the screen");
        }
    }

    /** The shown views of these windows and all their shown descendants. */
    private static List<View> shown(List<View> views, List<View> into) {
        for (View v : views) {
            if (v.isShown()) {
                into.add(v);
                if (v instanceof ViewGroup) {
                    List<View> children = new ArrayList<>();
                    for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                        children.add(((ViewGroup) v).getChildAt(i));
                    }
                    shown(children, into);
                }
            }
        }
        return into;
    }

    /** A finger's long press on row FROM of a list, moved onto row TO and lifted (drag to reorder). */
    private void drag(ViewGroup list, int from, int to) {
        View a = list.getChildAt(from), b = list.getChildAt(to);
        float x = a.getX() + a.getWidth() / 2f, y = a.getY() + a.getHeight() / 2f, y2 = b.getY() + b.getHeight() / 2f;
        y2 += (y2 - y) / Math.abs(to - from) / 4; // a bit past the target's middle, so the rows swap
        long t = SystemClock.uptimeMillis();
        // frames come as the clock goes, as on a device: a list that scrolls itself each frame (a row dragged to its edge)
        // would otherwise get its next frame at once, without end
        ShadowChoreographer.setPaused(true);
        try {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
            for (int i = 1; i <= 20; i++) {
                list.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y + (y2 - y) * i / 20, 0));
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            }
            list.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y2, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        } finally {
            ShadowChoreographer.setPaused(false);
        }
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
            View v = id != 0 ? findShown(roots.get(i), id, null) : null;
            if (v == null) {
                v = findShown(roots.get(i), 0, key);
            }
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    /** The shown view with this id (first in the tree), or else showing this text (topmost first). */
    private static View findShown(View v, int id, String text) {
        if (!v.isShown()) {
            return null;
        }
        if (id != 0 ? v.getId() == id : v instanceof TextView && (text.contentEquals(((TextView) v).getText()) || link((TextView) v, text) >= 0)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            int n = ((ViewGroup) v).getChildCount();
            for (int i = 0; i < n; i++) {
                View found = findShown(((ViewGroup) v).getChildAt(id != 0 ? i : n - 1 - i), id, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Where the link (clickable span) that reads this text starts in a text view's text, or -1. */
    private static int link(TextView v, String text) {
        if (v.getText() instanceof Spanned) {
            Spanned s = (Spanned) v.getText();
            for (ClickableSpan c : s.getSpans(0, s.length(), ClickableSpan.class)) {
                if (text.contentEquals(s.subSequence(s.getSpanStart(c), s.getSpanEnd(c)))) {
                    return s.getSpanStart(c);
                }
            }
        }
        return -1;
    }

    /** A finger's tap on the text's character at this offset, which the text's movement method takes. */
    private static void touch(TextView v, int offset) {
        Layout layout = v.getLayout();
        int line = layout.getLineForOffset(offset);
        float x = v.getTotalPaddingLeft() + layout.getPrimaryHorizontal(offset) + 1;
        float y = v.getTotalPaddingTop() + (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f;
        tapAt(v, x, y);
    }

    /** A finger on the middle of the shown view with this id or text: whatever lies on top there takes the tap. */
    public void finger(String key) {
        View v = find(key);
        int[] at = new int[2];
        v.getLocationInWindow(at);
        tapAt(v.getRootView(), at[0] + v.getWidth() / 2f, at[1] + v.getHeight() / 2f);
        settle(2000);
    }

    /** A finger's tap at this point of the view (in its own coordinates). */
    private static void tapAt(View v, float x, float y) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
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

    /** The windows on the screen, bottom first: not those of a stopped activity (its own, its dialogs', its pop-ups'). */
    public List<View> roots() {
        List<View> all = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        List<WindowManager.LayoutParams> params = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mParams");
        Set<IBinder> hidden = new HashSet<>();
        for (int i = 0; i < all.size(); i++) {
            if (all.get(i).getVisibility() != View.VISIBLE && params.get(i).type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION) {
                hidden.add(params.get(i).token);
                hidden.add(all.get(i).getWindowToken());
            }
        }
        List<View> views = new ArrayList<>();
        for (int i = 0; i < all.size(); i++) {
            if (all.get(i).getVisibility() == View.VISIBLE && all.get(i).getWidth() > 0 && !hidden.contains(params.get(i).token)) {
                views.add(all.get(i));
            }
        }
        return views;
    }

    /** Prints the visible views with their ids and texts, and saves a PNG of the screen. */
    public String screen(String name) {
        StringBuilder out = new StringBuilder("== screen " + name + " (" + (top() == null ? "no activity" : top().getClass().getName()) + ")");
        // the window title when the activity set one of its own (no title bar shows it on this app's theme)
        if (top() != null && !top().getTitle().toString().equals(app.getApplicationInfo().loadLabel(app.getPackageManager()).toString())) {
            out.append(" window title \"").append(top().getTitle()).append('"');
        }
        out.append('\n');
        List<View> roots = roots();
        for (View root : roots) {
            print(root, "", out);
        }
        // the toasts shown since the last screen
        List<Toast> toasts = shadowOf(app).getShownToasts();
        for (; toastsShown < toasts.size(); toastsShown++) {
            View view = toasts.get(toastsShown).getView();
            out.append("Toast \"").append(view instanceof TextView ? ((TextView) view).getText() : ReflectionHelpers.getField(Shadow.extract(toasts.get(toastsShown)), "text")).append("\"\n");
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
            File file = new File(screens, String.format("%02d-%.40s.png", ++shot, name.replaceAll("[^A-Za-z0-9_-]", "_")));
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
        if (v instanceof WebView) {
            // no page is rendered here: its address, and the scripts that the app ran on it since the last screen
            List<String> run = scripts((WebView) v);
            out.append(String.format(" url=%.120s", ((WebView) v).getUrl()));
            for (String js : run.subList(Math.min(scriptsShown.getOrDefault(v, 0), run.size()), run.size())) {
                out.append(String.format(" js=%.120s", js));
            }
            scriptsShown.put((WebView) v, run.size());
        }
        out.append(" [").append(v.getWidth()).append('x').append(v.getHeight()).append("]\n");
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                print(((ViewGroup) v).getChildAt(i), indent + "  ", out);
            }
        }
    }

    /** The scripts that the app ran on this page, in order. */
    public static List<String> scripts(WebView page) {
        return ((Scripts) Shadow.extract(page)).run;
    }

    /**
     * A ViewAnimator (a news ticker's ViewSwitcher) as a phone runs it: Robolectric's own shadow keeps the shown child
     * apart from the field that ViewSwitcher.getNextView reads, so from the second turn on the ticker filled the shown
     * child and showed the blank one.
     */
    @Implements(ViewAnimator.class)
    public static class Switchers extends ShadowViewGroup {
    }

    /** The WebView as the host sees it: it keeps every script that the app runs on the page (Robolectric keeps the last). */
    @Implements(WebView.class)
    public static class Scripts extends ShadowWebView {
        private final List<String> run = new ArrayList<>();

        @Implementation
        @Override
        protected void evaluateJavascript(String script, ValueCallback<String> callback) {
            run.add(script);
            super.evaluateJavascript(script, callback);
        }

        @Implementation
        @Override
        protected void loadUrl(String url) {
            if (url != null && url.startsWith("javascript:")) {
                run.add(url); // a script run as a link
            }
            super.loadUrl(url);
        }
    }
}
