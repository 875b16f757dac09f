package com.jaltetra.kby.home;

import static host.StartChainTest.FIRST_START;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jaltetra.kby.beans.event.FreshStudioInfoEvent;
import com.jaltetra.kby.beans.home.AuthBean;
import com.jaltetra.kby.net.ApiClient2;
import com.jaltetra.kby.views.center.CenterViewTop;
import com.jaltetra.kby.views.dialog.auth.AddValdeNixAlertDialog;
import com.jaltetra.kby.views.dialog.auth.NotAuthDialog;
import com.jaltetra.kby.web.activity.CommonWebActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.calendar.LaunchRecordDao;
import app.common.UserSession;
import app.dimen.SharedPrefsStore;
import host.AppHost;
import host.AppTest;

/** Session bootstrap, sign in and out through the login page's bridge, certification, profile pages. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SessionJobsTest extends AppTest {

    private FreshStudioInfoEvent studioEvent;

    /** The user JSON the login page hands to kbLoginSuccess: the server's getUserInfo answer for this token. */
    private static JsonObject user(String token) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("kby.baseUrl") + "gateway/kbc-ucs/api/user/getUserInfo").openConnection();
        c.setRequestMethod("POST");
        c.setRequestProperty("Token", token);
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonObject("datas");
        }
    }

    /** First start to home; "我的" opens the login page for a guest, where the user logs in. */
    private void logIn(JsonObject user) {
        host.launch(null);
        host.run(FIRST_START + ";tap:rlFive");
        assertTrue(host.top().getIntent().getStringExtra("webViewUrl").contains("ucs/login?isBackAction=1"));
        host.bridgeCall("kbLoginSuccess", user.toString());
        host.settle(1500);
    }

    private String lastJs() {
        return shadowOf(host.webView()).getLastEvaluatedJavascript();
    }

    /** A later start with a session loads the tenant and records the launch for the user. */
    @Test
    public void laterStartBootstrapsSession() throws Exception {
        logIn(user("kby-demo-token-1001"));
        host.close();
        host.launch(null);
        host.settle(4000);
        assertTrue(host.top() instanceof HomeActivity);
        assertTrue(SharedPrefsStore.getInstance().getString("tenantInfo", "").contains("T0003"));
        assertEquals("U1001", LaunchRecordDao.getInstance(RuntimeEnvironment.getApplication()).queryAll().get(0).get("userId"));
    }

    /** When the server can't be reached, home offers a retry, which loads the tenant once it answers. */
    @Test
    public void tenantFailureOffersRetry() {
        String base = System.getProperty("kby.baseUrl");
        System.setProperty("kby.baseUrl", "http://127.0.0.1:1/");
        ApiClient2.getInstance().reset();
        host.launch(null);
        host.run(FIRST_START);
        assertTrue(host.screen("no server").contains("网络异常，请检查网络重试"));

        System.setProperty("kby.baseUrl", base);
        ApiClient2.getInstance().reset();
        host.step("tap:重新获取");
        assertFalse(host.screen("retried").contains("网络异常"));
        assertTrue(SharedPrefsStore.getInstance().getString("tenantInfo", "").contains("T0003"));
    }

    /** WeChat sign-in answers -1 without WeChat; kbLoginSuccess fills the session, getUserMark reads it, logout clears it. */
    @Test
    public void signInAndOut() throws Exception {
        host.launch(null);
        host.run(FIRST_START + ";tap:rlFive");
        host.step("js:wxLoginAction:");
        assertEquals("javascript:wxLoginActionResult('-1')", lastJs());
        host.step("js:kbLoginSuccess:" + user("kby-demo-token-1001"));
        assertEquals("U1001", UserSession.getInstance().getId());
        host.step("js:getUserMark:2");
        assertTrue(lastJs(), lastJs().contains("kby-demo-token-1001"));

        host.step("js:logout");
        assertFalse(UserSession.getInstance().isLoggedIn());
        assertTrue(host.top() instanceof HomeActivity);
    }

    /** A session the server no longer accepts (401) is logged out. */
    @Test
    public void rejectedSessionLogsOut() throws Exception {
        JsonObject stale = user("kby-demo-token-1001");
        stale.addProperty("token", "kby-expired-token");
        logIn(stale);
        host.settle(1500);
        assertFalse(UserSession.getInstance().isLoggedIn());
    }

    /** An uncertified user meets the not-certified dialog at the centre; its page's real-person check answers the page. */
    @Test
    public void certificationDialogAndRealPersonCheck() throws Exception {
        logIn(user("kby-demo-token-1002"));
        host.run("back;tap:rlFive");
        assertTrue(ShadowDialog.getLatestDialog() instanceof NotAuthDialog);
        host.step("tap:tvStartAuth");
        assertTrue(host.top().getIntent().getStringExtra("webViewUrl").contains("ucs/userAuth"));
        host.step("js:aliRPVerify:TX1002");
        assertTrue(lastJs(), lastJs().startsWith("javascript:aliRPVerifyResultMessage('AUDIT_NOT'"));
    }

    /** The certification rules: operateAuth 1 passes, 3 needs certification, 5 an employee (U1002 has neither). */
    @Test
    public void authLevels() throws Exception {
        logIn(user("kby-demo-token-1002"));
        host.step("back");
        HomeActivity home = (HomeActivity) host.top();
        home.handleAction(new AuthBean("1", "activity/kickoff", "3"));
        assertTrue(ShadowDialog.getLatestDialog() instanceof NotAuthDialog);
        home.handleAction(new AuthBean("1", "activity/kickoff", "5"));
        assertTrue(ShadowDialog.getLatestDialog() instanceof AddValdeNixAlertDialog);
        home.handleAction(new AuthBean("1", "activity/kickoff", "1"));
        host.settle(500);
        assertTrue(host.top() instanceof CommonWebActivity);
    }

    /** The page's genUsc opens the centre; its header opens the profile page with the session; a studio update is announced. */
    @Test
    public void profilePageAndStudioUpdate() throws Exception {
        logIn(user("kby-demo-token-1001"));
        host.step("js:genUsc");
        AppHost.findType(host.roots(), CenterViewTop.class).performClick();
        host.settle(1500);
        String url = host.top().getIntent().getStringExtra("webViewUrl");
        assertTrue(url, url.contains("ucs/personalData") && url.contains("token=kby-demo-token-1001") && url.contains("userId=U1001"));

        EventBus.getDefault().register(this);
        host.step("js:kbStudioUserInfoUpdateSuccess");
        EventBus.getDefault().unregister(this);
        assertTrue(studioEvent != null);
    }

    @Subscribe
    public void onStudio(FreshStudioInfoEvent event) {
        studioEvent = event;
    }
}
