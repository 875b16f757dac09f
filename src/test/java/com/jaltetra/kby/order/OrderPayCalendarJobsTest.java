package com.jaltetra.kby.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.provider.CalendarContract;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.calendar.CalendarHelper;
import app.common.UrlBuilder;
import app.dimen.ActivityNavigator;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jaltetra.kby.beans.calendar.CalendarBean;
import com.jaltetra.kby.manager.AppState;
import com.jaltetra.kby.net.ApiClient2;
import com.jaltetra.kby.renewal.RenewalIndexWebActivity;
import com.jaltetra.kby.util.RsaUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import host.AppHost;
import host.LocalServer;

/** Orders, renewals, paying in a page and the calendar sync, run from the app's own screens on the stub server. */
@RunWith(RobolectricTestRunner.class)
public class OrderPayCalendarJobsTest {

    private final AppHost host = new AppHost();
    private String base;

    @Before
    public void pointAtStubServer() {
        base = LocalServer.startStubServer();
        ApiClient2.getInstance().reset();
    }

    @After
    public void dropKey() {
        System.clearProperty("kby.jni.a");
    }

    /** Agrees in the launch dialog, opens a web page as the app does and logs in there as the login page does. */
    private WebView loggedInPage(String path) throws Exception {
        host.launch(null);
        if (AppState.getInstance().agreementState == -1) {
            // the agreement is asked once; the app's state outlives a test
            host.step("tap:buttonOK");
        }
        ActivityNavigator.startCommonWebActivity(host.top(), UrlBuilder.resolveUrl(path));
        host.settle(1500);
        host.logIn("13800001001");
        host.settle(1000);
        return AppHost.findType(host.roots(), WebView.class);
    }

    private JsonObject post(String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.setRequestProperty("Token", "kby-demo-token-1001");
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        try (Scanner in = new Scanner(c.getInputStream(), "UTF-8")) {
            return JsonParser.parseString(in.useDelimiter("\\A").next()).getAsJsonObject();
        }
    }

    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
    }

    private String title(SlidingTabLayout tabs, int i) {
        return tabs.getTitleView(i).getText().toString();
    }

    @Test
    public void myOrders() throws Exception {
        loggedInPage("ucs/index");
        host.step("js:genUserOrder");
        host.screen("orders");
        assertEquals(OrderIndexWebActivity.class, host.top().getClass());
        WebView page = ((OrderIndexWebActivity) host.top()).fragments.get(0).webView;
        assertEquals(List.of("javascript:onWebResume()"), AppHost.scripts(page)); // the shown tab's page is told it resumed
        host.step("tap:ivTitleRight");
        assertEquals("javascript:showPromotionFeeAction('0')", shadowOf(page).getLastEvaluatedJavascript());

        host.step("tap:tvMoreTab");
        host.step("drag:rvOrderTabSort:2:1");
        RecyclerView list = (RecyclerView) host.find("rvOrderTabSort");
        list.scrollToPosition(list.getAdapter().getItemCount() - 1); // the user scrolls down to the confirm button
        host.settle(500);
        host.screen("order-sort");
        host.step("tap:tvDragFooterConfirm");
        assertEquals(OrderIndexWebActivity.class, host.top().getClass());
        SlidingTabLayout tabs = (SlidingTabLayout) host.find("tlOrderWebIndex");
        assertEquals("全部 已生效 待支付", title(tabs, 0) + " " + title(tabs, 1) + " " + title(tabs, 2));
        JsonObject saved = post("gateway/kbc-bsc/api/noauth/orderconfig/userOrderList", "{}");
        assertEquals("t2", saved.getAsJsonArray("datas").get(1).getAsJsonObject().get("tabId").getAsString());
    }

    @Test
    public void renewals() throws Exception {
        loggedInPage("ucs/index");
        host.step("js:genRenewalListWeb:已续保|y=2025&m=03");
        host.screen("renewals");
        assertEquals(RenewalIndexWebActivity.class, host.top().getClass());
        assertEquals("2025年03月", ((TextView) host.find("tvTitle")).getText().toString());
        assertEquals(2, ((SlidingTabLayout) host.find("tlRenewalWebIndex")).getCurrentTab());
        WebView page = AppHost.findType(host.roots(), WebView.class);
        host.step("tap:tvTitle");
        host.step("tap:tv_finish");
        assertEquals("javascript:renewalSelectTime('2025年03月')", shadowOf(page).getLastEvaluatedJavascript());
    }

    private static String payData(String type, String info, Map<String, Object> keys) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : RsaUtils.encryptByPrivateKey(info.getBytes(StandardCharsets.UTF_8), RsaUtils.getPrivateKey(keys))) {
            hex.append(String.format("%02x", b));
        }
        return "{\"type\":\"" + type + "\",\"data\":\"" + hex + "\"}";
    }

    @Test
    public void payInPage() throws Exception {
        Map<String, Object> keys = RsaUtils.generateKeyPair();
        System.setProperty("kby.jni.a", RsaUtils.getPublicKey(keys));
        WebView page = loggedInPage("mpls/product?productId=P001");
        host.bridgeCall("payCallAPP", payData("alipay", "app_id=2021&biz_content={\"out_trade_no\":\"O1001\",\"total_amount\":\"99.00\"}", keys));
        host.settle(1500);
        assertEquals("javascript:payCallback('0')", shadowOf(page).getLastEvaluatedJavascript());
        host.bridgeCall("payCallAPP", payData("wechat", "{\"appid\":\"wx1\",\"partnerid\":\"p\",\"prepayid\":\"pp\",\"noncestr\":\"n\","
                + "\"timestamp\":\"1\",\"packages\":\"Sign=WXPay\",\"sign\":\"s\"}", keys));
        host.settle(1000);
        assertEquals("未安装微信", toast());
    }

    @Test
    public void payDataOfAnotherKeyIsRefused() throws Exception {
        System.setProperty("kby.jni.a", RsaUtils.getPublicKey(RsaUtils.generateKeyPair()));
        WebView page = loggedInPage("mpls/product?productId=P001");
        host.bridgeCall("payCallAPP", payData("alipay", "app_id=2021", RsaUtils.generateKeyPair()));
        host.settle(1000);
        assertEquals("支付数据解析错误", toast());
        assertEquals("javascript:payCallback('0')", shadowOf(page).getLastEvaluatedJavascript());
    }

    @Test
    public void calendarSync() throws Exception {
        loggedInPage("ucs-tm/index");
        SimpleDateFormat hour = new SimpleDateFormat("yyyy-MM-dd HH:");
        String before = hour.format(new Date());
        host.step("js:openCalendarTask:T-1|林晓|U1001");
        host.step("allow");
        host.step("wait:12000");
        // the sync's time on the 24-hour clock
        String synced = host.screen("synced");
        assertTrue(synced, synced.contains("的日历中查看\n" + before) || synced.contains("的日历中查看\n" + hour.format(new Date())));
        JsonObject task = post("gateway/kbc-ucs-tm/api/tm/schedule/syncdata/findTaskProgress", "{\"id\":\"T-1\"}");
        assertEquals("4", task.getAsJsonObject("datas").get("stsCode").getAsString());
        try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(CalendarContract.Events.CONTENT_URI, null,
                CalendarContract.Events.ACCOUNT_NAME + "=?", new String[]{"林晓"}, null)) {
            assertEquals(7, c.getCount());
        }
        // the account's events list the server events they hold
        List<String> held = new ArrayList<>();
        for (CalendarBean event : CalendarHelper.getEventsForAccount(RuntimeEnvironment.getApplication())) {
            held.add(event.serverEventId);
        }
        Collections.sort(held);
        assertEquals(Arrays.asList("E01", "E02", "E03", "E04", "E05", "E06", "E07"), held);
    }
}
