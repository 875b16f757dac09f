package host;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (see README): starts the stub server, points the app at it, launches the app from its
 * launcher entry and runs the steps given in -Dsteps (separated by ';'), printing and saving the screen after each.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /** The settings point at the stub server before the app's process starts: Robolectric creates the application before each test. */
    @BeforeClass
    public static void settings() {
        LocalServer.startStubServer();
    }

    @Test
    public void start() throws Exception {
        NewProcess.start();
        AppHost host = new AppHost();
        host.launch(null);
        host.screen("start");
        for (String step : AppHost.steps(System.getProperty("steps", ""))) {
            host.step(step);
            host.screen(step);
        }
    }
}
