package host;

import stubs.server.StubServer;

/** Starts the stub server on this machine and points the app's base URL setting at it. */
public final class LocalServer {

    private LocalServer() {
    }

    public static String startStubServer() {
        String base = "http://127.0.0.1:" + StubServer.start(0) + "/";
        System.setProperty("kby.baseUrl", base);
        // the native key part (JniUtil stand-in) for this machine: with the app's prefix it makes a 32-byte AES key
        if (System.getProperty("kby.jni.b") == null) System.setProperty("kby.jni.b", "local-test");
        return base;
    }
}
