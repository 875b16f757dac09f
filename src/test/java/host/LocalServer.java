package host;

import java.io.File;

import stubs.server.StubServer;

/** Starts the stub server on this machine and points the app's base URL setting at it, and the video SDK stand-in at the seeded videos. */
public final class LocalServer {

    private LocalServer() {
    }

    public static String startStubServer() {
        String base = "http://127.0.0.1:" + StubServer.start(0) + "/";
        System.setProperty("kby.baseUrl", base);
        // the native key part (JniUtil stand-in) for this machine: with the app's prefix it makes a 32-byte AES key
        if (System.getProperty("kby.jni.b") == null) System.setProperty("kby.jni.b", "local-test");
        // the video SDK stand-in's folder: each seeded course's <vid>.json (and its trial clip's) and <vid>.mp4
        if (System.getProperty("kby.polyv.dir") == null && System.getenv("KBY_POLYV_DIR") == null) {
            System.setProperty("kby.polyv.dir", new File("stubs/server/videos").getAbsolutePath());
        }
        return base;
    }
}
