package host;

import stubs.server.StubServer;

/** Starts the stub server on this machine and points the app's base URL setting at it. */
public final class LocalServer {

    private LocalServer() {
    }

    public static String startStubServer() {
        String base = "http://127.0.0.1:" + StubServer.start(0) + "/";
        System.setProperty("kby.baseUrl", base);
        return base;
    }
}
