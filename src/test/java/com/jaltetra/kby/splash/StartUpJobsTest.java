package com.jaltetra.kby.splash;

import static host.StartChainTest.FIRST_START;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.jaltetra.kby.home.HomeActivity;
import com.jaltetra.kby.views.dialog.auth.LoginAlertDialog;
import com.jaltetra.kby.web.activity.CommonWebActivity;
import com.valdenix.baselibrary.utils.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import app.dimen.SharedPrefsStore;
import host.AppTest;

/** Agreement, guide, splash ad and home pop-up, deep link; each from the launcher with the stub server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartUpJobsTest extends AppTest {

    private final Context app = RuntimeEnvironment.getApplication();

    /** The links open the server's agreement pages; disagree closes the app and keeps nothing; agree keeps the version, and a later start skips the dialog. */
    @Test
    public void agreement() {
        host.launch(null);
        host.step("tap:《kby隐私保护政策》");
        String page = host.top().getIntent().getStringExtra("webViewUrl");
        assertTrue(page, page.startsWith(System.getProperty("kby.baseUrl") + "ucs/readme?&type=4")); // as 关于我们's 隐私保护政策
        host.step("back");
        host.step("tap:buttonNO");
        assertNull(host.top());
        assertEquals("", SharedPrefsStore.getInstance().getString("showAgreeDialog", ""));

        host.launch(null);
        host.step("tap:buttonOK");
        assertEquals(AppUtils.getAppName(app) + AppUtils.getVersionCode(app), SharedPrefsStore.getInstance().getString("showAgreeDialog", ""));
        host.close();
        host.launch(null);
        assertFalse(host.screen("later start").contains("#buttonOK"));
    }

    /** The guide shows once; a later start shows the cached splash ad with its countdown, and skip goes home. */
    @Test
    public void laterStartSkipsGuideAndShowsSplashAd() {
        host.launch(null);
        host.run(FIRST_START);
        assertEquals(1, SharedPrefsStore.getInstance().getInt("guidePageVersion", -1));
        host.close();

        host.launch(null);
        String splash = host.screen("splash ad");
        assertTrue(splash, splash.contains("#ivAdImage") && splash.contains("\"跳过 ") && !splash.contains("#vpGuidePager"));
        host.step("tap:tvJump");
        assertTrue(host.top() instanceof HomeActivity);
    }

    /** The server's home pop-up shows on home; its tap goes through handleAction, whose login gate stops a guest. */
    @Test
    public void homePopUpTapMeetsLoginGate() {
        host.launch(null);
        host.run(FIRST_START);
        View ad = host.find("ivAdImage");
        assertTrue(ad.getHeight() > ad.getWidth()); // the 600×800 ad shows whole
        host.step("tap:ivAdImage");
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoginAlertDialog);
        host.step("tap:buttonOK");
        assertTrue(host.top() instanceof CommonWebActivity);
        assertTrue(host.top().getIntent().getStringExtra("webViewUrl").contains("ucs/login?isBackAction=1"));
    }

    /** A link with webType/webUrl opens the page in CommonWebActivity with the session's parameters. */
    @Test
    public void deepLinkOpensWebPage() {
        String page = System.getProperty("kby.baseUrl") + "activity/kickoff";
        host.launch(new Intent(Intent.ACTION_VIEW, Uri.parse("kby://open?webType=inner&webUrl=" + page)));
        host.run(FIRST_START);
        assertTrue(host.top() instanceof CommonWebActivity);
        String url = host.top().getIntent().getStringExtra("webViewUrl");
        assertTrue(url, url.startsWith(page + "?token=") && url.contains("&userId="));
        host.step("link:kby://open?webType=WH_WEB"); // no address: the page loads nothing and the app goes on
        host.step("back");
    }

    /** A link to an address off the app's web host is ignored, at the start and with the app running: no page gets the session's parameters. */
    @Test
    public void deepLinkToOtherHostIsIgnored() {
        host.launch(new Intent(Intent.ACTION_VIEW, Uri.parse("kby://open?webType=inner&webUrl=http://other.example/p")));
        host.run(FIRST_START);
        assertTrue(host.top() instanceof HomeActivity);
        host.step("link:kby://open?webType=WH_WEB&webUrl=http://other.example/q");
        assertTrue(host.top() instanceof HomeActivity);
    }
}
