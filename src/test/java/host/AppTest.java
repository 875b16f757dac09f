package host;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;

/** Base of the tests that start the app as a new install with the stub server, and end it afterwards. */
public abstract class AppTest {

    protected final AppHost host = new AppHost();

    /** The settings point at the stub server before the app's process starts: Robolectric creates the application before each test. */
    @BeforeClass
    public static void settings() {
        LocalServer.startStubServer();
    }

    @Before
    public void newProcess() throws Exception {
        NewProcess.start();
    }

    @After
    public void endApp() {
        host.close();
    }
}
