package host;

import org.junit.After;
import org.junit.Before;

/** Base of the tests that start the app as a new install with the stub server, and end it afterwards. */
public abstract class AppTest {

    protected final AppHost host = new AppHost();

    @Before
    public void newProcess() throws Exception {
        NewProcess.start();
    }

    @After
    public void endApp() {
        host.close();
    }
}
