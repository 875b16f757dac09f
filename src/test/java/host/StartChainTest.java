package host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jaltetra.kby.home.HomeActivity;
import com.jaltetra.kby.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The start chain of the start command: agreement dialog, guide pages, home with the server's dashboard. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartChainTest extends AppTest {

    /** A first start as a user goes through it: agree, then swipe through the three guide pages. */
    public static final String FIRST_START = "tap:buttonOK;swipe:vpGuidePager;swipe:vpGuidePager;swipe:vpGuidePager";

    @Test
    public void firstStartAgreesSwipesThroughGuideAndShowsServerDashboard() {
        host.launch(null);
        assertTrue(host.screen("start").contains("#buttonOK"));
        assertEquals(SplashActivity.class, host.top().getClass());

        host.run(FIRST_START);
        String home = host.screen("home");
        assertEquals(HomeActivity.class, host.top().getClass());
        // entries of the home page config that the stub server hands out
        assertTrue(home, home.contains("\"海报\"") && home.contains("\"关于我们\""));
    }
}
