package com.jaltetra.kby.update;

import static com.jaltetra.kby.poster.PosterJobsTest.toast;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;

import com.jaltetra.kby.R;
import com.jaltetra.kby.net.AppDownloadManager;
import com.jaltetra.kby.update.download.DownloadManager;
import com.jaltetra.kby.web.activity.CommonWebActivity;
import com.sun.net.httpserver.HttpServer;
import com.valdenix.baselibrary.utils.part.DirectoryUtils;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import host.AppTest;
import host.StartChainTest;
import listener.FileProgressListener;

/** The app update, about us and push, run from the app's start on the stub server. */
@RunWith(RobolectricTestRunner.class)
public class UpdatePushJobsTest extends AppTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** A first start: agree, swipe through the guide, home. */
    private void start() {
        host.launch(null);
        host.run(StartChainTest.FIRST_START);
    }

    /** Home finds 3.2.0 for an installed 3.1.0 and opens the update screen. */
    private void updateFound() {
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "3.1.0";
        start();
        assertEquals(UpdateAppActivity.class, host.top().getClass());
    }

    /** The forced dialog (seed type "1") downloads the package and hands it to the installer. */
    @Test
    public void update() {
        updateFound();
        // the back key goes to the dialog's window: the forced dialog stays
        View dialog = host.find("tvConfirm").getRootView();
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        host.step("back");
        assertTrue(host.screen("update").contains("#tvConfirm"));
        host.step("tap:tvConfirm");
        host.step("allow");
        host.settle(2000);
        assertTrue(host.screen("downloaded").contains("#tvChangeStatus \"安装\""));
        host.step("tap:tvChangeStatus");
        // the system's settings for installing unknown apps: the user allows it and taps install again
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, host.sentToSystem.get(host.sentToSystem.size() - 1).getAction());
        host.step("allow");
        host.step("tap:tvChangeStatus");
        Intent install = host.sentToSystem.get(host.sentToSystem.size() - 1);
        assertEquals(Intent.ACTION_INSTALL_PACKAGE, install.getAction());
        String uri = install.getData().toString();
        assertTrue(uri, uri.startsWith("content://com.RX.InsuranceForAndroid.FileProvider/") && uri.endsWith("/kbyAndroid_3.2.0.apk"));
    }

    /** A package whose MD5 doesn't match (here: resumed onto damaged bytes) is downloaded again on the user's tap. */
    @Test
    public void updateMd5MismatchDownloadsAgain() throws Exception {
        File apkDir = DirectoryUtils.getAppFilesDirForExtension(app, "apk");
        apkDir.mkdirs();
        Files.write(new File(apkDir, "kbyAndroid_3.2.0appFileTemp").toPath(), new byte[100000]);
        updateFound();
        host.step("tap:tvConfirm");
        host.step("allow");
        host.settle(2000);
        assertTrue(host.screen("md5 mismatch").contains("#tvChangeStatus \"重新下载\""));
        host.step("tap:tvChangeStatus");
        host.settle(2000);
        assertTrue(host.screen("downloaded again").contains("#tvChangeStatus \"安装\""));
    }

    /**
     * A server on this machine that answers every request 200 with the whole of data, with no length (chunked) and no heed
     * to Range; it sends the rest after the first 1000 bytes once gate opens (at most 5 s).
     */
    private static HttpServer plainServer(byte[] data, CountDownLatch gate) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            ex.sendResponseHeaders(200, 0);
            ex.getResponseBody().write(data, 0, 1000);
            ex.getResponseBody().flush();
            try {
                gate.await(5, TimeUnit.SECONDS);
                ex.getResponseBody().write(data, 1000, data.length - 1000);
            } catch (Exception e) {
                // the client went away
            }
            ex.close();
        });
        server.start();
        return server;
    }

    /** A listener that notes "start" (on the main thread, where listeners update views), "complete" or "error". */
    private static FileProgressListener noting(List<String> events) {
        return new FileProgressListener() {
            @Override public void onStart(long total) { events.add(Looper.myLooper() == Looper.getMainLooper() ? "start" : "start off the main thread"); }
            @Override public void onProgress(long total, long current) { }
            @Override public void onComplete() { events.add("complete"); }
            @Override public void onError(Throwable error) { events.add("error"); }
        };
    }

    /** A package sent with no length and no heed to Range replaces the partial file, whole, and is reported complete. */
    @Test
    public void updateDownloadWithoutLength() throws Exception {
        HttpServer server = plainServer(new byte[5000], new CountDownLatch(0));
        File apk = new File(app.getCacheDir(), "update.apk");
        Files.write(apk.toPath(), new byte[100]);
        List<String> events = new ArrayList<>();
        DownloadManager.getInstance().configure(apk, "http://127.0.0.1:" + server.getAddress().getPort() + "/update.apk", -1, noting(events)).startDownload();
        host.settle(2500);
        server.stop(0);
        assertEquals(List.of("start", "complete"), events);
        assertEquals(5000, apk.length());
    }

    /** Resuming against a server that ignores Range: the whole file it sends replaces the partial one. */
    @Test
    public void resumeAgainstServerIgnoringRange() throws Exception {
        byte[] data = new byte[5000];
        data[0] = 7;
        HttpServer server = plainServer(data, new CountDownLatch(0));
        File file = new File(app.getCacheDir(), "course.mp4");
        Files.write(file.toPath(), new byte[100]);
        List<String> events = new ArrayList<>();
        new AppDownloadManager().setTarget(file, "http://127.0.0.1:" + server.getAddress().getPort() + "/course.mp4", noting(events)).start();
        host.settle(1000);
        server.stop(0);
        assertEquals(List.of("start", "complete"), events);
        assertArrayEquals(data, Files.readAllBytes(file.toPath()));
    }

    /** Cancelling through the bound service stops the download itself: the partial file stays for a later start. */
    @Test
    public void cancelStopsDownload() throws Exception {
        CountDownLatch gate = new CountDownLatch(1);
        HttpServer server = plainServer(new byte[5000], gate);
        Intent start = new Intent(app, VersionService.class).putExtra("version", "9.9.9")
                .putExtra("downloadUrl", "http://127.0.0.1:" + server.getAddress().getPort() + "/update.apk");
        VersionService service = Robolectric.buildService(VersionService.class, start).create().startCommand(0, 0).get();
        host.settle(500);
        service.cancelDownload();
        gate.countDown();
        host.settle(2500);
        server.stop(0);
        assertEquals(1000, new File(DirectoryUtils.getAppFilesDirForExtension(app, "apk"), "kbyAndroid_9.9.9appFileTemp").length());
    }

    /** Home → 关于我们: name and version, the version check finds 3.2.0 the latest, the service agreement. */
    @Test
    public void aboutUs() {
        start();
        host.step("tap:关于我们");
        assertTrue(host.screen("about").contains("#tvAppVersion \"kby: v3.2.0\""));
        host.step("tap:tvCheckUpdate");
        assertEquals("已是最新版本", toast());
        host.step("tap:tvServiceRight");
        assertTrue(host.webView().getUrl(), host.webView().getUrl().contains("ucs/readme?type=3"));
    }

    /** Login binds the push alias and tags; a tapped notification of type AppH5Skip opens its page. */
    @Test
    public void openPushNotification() throws Exception {
        start();
        host.step("tap:rlFive");
        host.logIn("13800001001");
        host.step("back");
        SharedPreferences push = app.getSharedPreferences("jpush_stand_in", 0);
        assertEquals("U1001", push.getString("alias", null));
        assertEquals(Set.of("is_employee", "agent", "T0003"), push.getStringSet("tags", null));
        String page = System.getProperty("kby.baseUrl") + "mpls/product?productId=P001";
        host.step("push:{\"type\":\"AppH5Skip\",\"webViewUrl\":\"" + page + "\"}");
        assertEquals(CommonWebActivity.class, host.top().getClass());
        assertEquals(page, host.top().getIntent().getStringExtra("webViewUrl"));
    }

    /** A push tag the push service can't take (a policy number with '-') is refused with a note; the login still binds the alias. */
    @Test
    public void invalidPushTagIsRefusedAtLogin() throws Exception {
        start();
        host.step("tap:rlFive");
        host.logIn("13800001003");
        assertEquals(app.getString(R.string.error_push_error), toast());
        SharedPreferences push = app.getSharedPreferences("jpush_stand_in", 0);
        assertEquals("U1003", push.getString("alias", null));
        assertNull(push.getStringSet("tags", null));
    }
}
