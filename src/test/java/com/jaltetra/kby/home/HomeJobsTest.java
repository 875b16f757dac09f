package com.jaltetra.kby.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.colorlog.ColorUtils;
import app.common.UserSession;
import app.dimen.ActivityNavigator;
import app.dimen.DensityUtil;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jaltetra.kby.R;
import com.jaltetra.kby.beans.event.RequestAdFinishEvent;
import com.jaltetra.kby.beans.home.AttrBean;
import com.jaltetra.kby.beans.home.AuthBean;
import com.jaltetra.kby.beans.home.ContentBean;
import com.jaltetra.kby.beans.home.FeedItemBean;
import com.jaltetra.kby.home.index.HomeIndexAdapter;
import com.jaltetra.kby.manager.AppState;
import com.jaltetra.kby.setting.AboutUsActivity;
import com.jaltetra.kby.update.UpdateAppActivity;
import com.jaltetra.kby.views.banner.Banner;
import com.jaltetra.kby.views.bottom.BottomFactory;
import com.jaltetra.kby.views.bottom.BottomFive;
import com.jaltetra.kby.views.bottom.BottomFiveCenterBig;
import com.jaltetra.kby.views.bottom.BottomThree;
import com.jaltetra.kby.views.bottom.BottomViewBase;
import com.jaltetra.kby.views.news.NewsBaseView;
import com.jaltetra.kby.views.news.NewsFactory;
import com.jaltetra.kby.views.news.scrollView.SingleLineTextView;
import com.jaltetra.kby.views.news.scrollView.TwoLineView;
import com.jaltetra.kby.views.title.ListTitle;
import com.jaltetra.kby.views.wallet.WalletView;
import com.trello.rxlifecycle4.RxLifecycle;
import com.valdenix.baselibrary.views.title.CenterTitleViewFore;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.TestScheduler;
import io.reactivex.rxjava3.subjects.PublishSubject;

import host.AppHost;
import host.LocalServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The home dashboard and the personal centre, from the launcher against the stub server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// the server remembers the day's birthday greeting, so centreShowsUserWalletAndBirthdayGreeting, its first visit, goes
// before messagesAndService and wallet
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class HomeJobsTest {
    private AppHost host;

    @Before
    public void start() {
        LocalServer.startStubServer();
        UserSession.getInstance().clear();
        host = new AppHost();
        host.launch(null);
        if (AppState.getInstance().agreementState == -1) {
            // the agreement is asked once; the app's state outlives a test
            step("tap:buttonOK");
        }
        // past the guide pages the splash opens home this way
        ActivityNavigator.startWebActivity(host.top(), HomeActivity.class, null, null);
        host.settle(3000);
        if (host.top() instanceof UpdateAppActivity) {
            host.step("tap:tvCancel");
        }
        try {
            step("tap:ivClose"); // the home ad, shown once
        } catch (IllegalArgumentException noAd) {
            // already seen
        }
    }

    @After
    public void close() {
        host.close();
    }

    private JsonObject post(String path, String json, String token) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("kby.baseUrl") + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.setRequestProperty("Token", token);
        c.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        return JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** Tapping "我的" while logged out opens the login page; it logs the user in at the server and tells the app. */
    private void logIn(String phone) throws Exception {
        step("tap:我的");
        host.logIn(phone);
        step("back");
    }

    /** One user step; an optional update offered meanwhile is put off ("later"), as a user would. */
    private void step(String step) {
        host.step(step);
        if (host.top() instanceof UpdateAppActivity) {
            host.step("tap:tvCancel");
        }
    }

    private String pageUrl() {
        return host.webView().getUrl();
    }

    private String text(String id) {
        return ((TextView) host.find(id)).getText().toString();
    }

    /** Logs the seed user in and opens the centre, closing the birthday card that the day's first visit shows. */
    private void openCentre() throws Exception {
        logIn("13800001001");
        step("tap:我的");
        if (host.screen("centre").contains("#viewClose")) {
            step("tap:viewClose"); // the birthday card, at the day's first visit
        }
    }

    /** Scrolls the home list down to the feed tabs (that loads the first page) and up to its cards. */
    private void scrollToFeed() {
        RecyclerView list = (RecyclerView) host.find("rvIndexFragment");
        list.scrollBy(0, 900);
        host.settle(2000);
        // the first page came in once the tabs showed; bring its cards up
        ((StaggeredGridLayoutManager) list.getLayoutManager()).scrollToPositionWithOffset(1, 0);
        host.settle(1000);
    }

    /** A colour the page configuration leaves blank ("  ") gives the default instead of a crash. */
    @Test
    public void blankConfigColourGivesTheDefault() {
        assertEquals(Color.TRANSPARENT, ColorUtils.parseColor("  "));
    }

    @Test
    public void homeDashboard() {
        // components of the server's page config: banner, icon grid, news, feed tabs, bottom bar
        assertEquals("首页", text("tvFirst"));
        host.find("全部");
        host.find("精选资讯");
        step("tap:关于我们"); // operateAuth 1: open to all
        assertTrue(host.top() instanceof AboutUsActivity);
        step("back");
        step("tap:贺卡"); // operateAuth 2: the login prompt instead
        assertTrue(host.top() instanceof HomeActivity);
        step("tap:buttonOK");
        assertTrue(pageUrl(), pageUrl().contains("ucs/login"));
    }

    @Test
    public void adWithoutShowTypeStillPopsUp() {
        // an ad as the splash hands it over, with an image but no showType field: the centred pop-up shows
        AppState.getInstance().indexAdJson = "{\"id\":\"AD9\",\"type\":\"4\",\"imageUrl\":\"" + System.getProperty("kby.baseUrl")
                + "img/ad-index.png?w=600&h=800\",\"actionType\":\"3\",\"actionUrl\":\"app_cards\",\"notes\":\"首页弹窗\"}";
        AppState.getInstance().adPopupFlag = 0;
        EventBus.getDefault().post(new RequestAdFinishEvent());
        host.settle(1500);
        step("tap:ivClose");
        assertTrue(host.top() instanceof HomeActivity);
    }

    @Test
    public void bannerLoopsAndOpensItsItem() {
        Banner banner = AppHost.findType(host.roots(), Banner.class);
        int shown = banner.getCurrentItem();
        // the loop turns a page every 3 s of the main looper's clock (settle runs that clock faster than the wall clock)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals((shown + 1) % 3, banner.getCurrentItem());
        while (banner.getCurrentItem() != 0) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        }
        // a finger's tap on the first item opens its product page
        long t = SystemClock.uptimeMillis();
        banner.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 50, 0));
        banner.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 100, 50, 0));
        host.settle(1500);
        assertTrue(pageUrl(), pageUrl().contains("mpls/product?productId=P001"));
    }

    /** A three-picture news row (newsNavPicThree) of the page config is built with its items; a tap opens its item. */
    @Test
    public void newsThreePicturesOpenTheirItems() {
        List<ContentBean.ChildrenBean> items = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            items.add(new Gson().fromJson("{\"model\":[{\"attr\":{\"btnImg\":\"" + System.getProperty("kby.baseUrl")
                    + "img/grid-1.png?w=100&h=60\"},\"auth\":{\"actionType\":\"1\",\"actionUrl\":\"news/" + i + "\"}}]}", ContentBean.ChildrenBean.class));
        }
        List<AuthBean> taps = new ArrayList<>();
        NewsBaseView row = NewsFactory.createNewsView(RxLifecycle.bind(PublishSubject.create()), host.top(), "newsNavPicThree",
                items, new AttrBean(), taps::add);
        row.findViewById(R.id.ivThird).performClick();
        assertEquals("news/2", taps.get(0).actionUrl);
    }

    /** The news tickers run while their screen shows and stop while it is away; one stopped before its news came is no crash. */
    @Test
    public void newsTickersRunWhileTheirScreenShows() {
        TestScheduler clock = new TestScheduler(); // the tickers' timers
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        try {
            LifecycleOwner home = (LifecycleOwner) host.top();
            SingleLineTextView oneLine = new SingleLineTextView(host.top()).addBannerLifecycleObserver(home);
            TwoLineView twoLines = new TwoLineView(host.top());
            twoLines.setTextList(new ArrayList<>(List.of("甲", "乙", "丙", "丁")));
            twoLines.setAnimTime();
            twoLines.addBannerLifecycleObserver(home);
            host.settle(300);
            ViewGroup pair = (ViewGroup) twoLines.getCurrentView(); // the first pair shows at once
            assertEquals("甲乙", ((TextView) pair.getChildAt(0)).getText() + "" + ((TextView) pair.getChildAt(1)).getText());
            clock.advanceTimeBy(3, TimeUnit.SECONDS);
            host.settle(300);
            assertEquals("丙", ((TextView) ((ViewGroup) twoLines.getCurrentView()).getChildAt(0)).getText().toString());
            step("tap:关于我们"); // home stops
            assertFalse(twoLines.isScroll());
            oneLine.setTextList(new ArrayList<>(List.of("甲", "乙")));
            oneLine.setAnimTime();
            step("back");
            assertEquals("甲", ((TextView) oneLine.getCurrentView()).getText().toString());
        } finally {
            RxJavaPlugins.reset();
        }
    }

    /** The home bar (bottomNavFive) built from five tabs; firstAttr is the first tab's attr JSON. */
    private BottomViewBase homeBar(String firstAttr) {
        List<ContentBean.ChildrenBean> tabs = new ArrayList<>();
        tabs.add(new Gson().fromJson("{\"model\":[{\"attr\":" + firstAttr + ",\"auth\":{}}]}", ContentBean.ChildrenBean.class));
        for (String name : new String[]{"学习", "海报", "消息", "我的"}) {
            tabs.add(new Gson().fromJson("{\"model\":[{\"attr\":{\"btnText\":\"" + name + "\",\"subscriptType\":\"1\"},\"auth\":{}}]}", ContentBean.ChildrenBean.class));
        }
        return BottomFactory.createBottomView(host.top(), RxLifecycle.bind(PublishSubject.create()), 0, "bottomNavFive",
                new AttrBean(), tabs, null, null, null);
    }

    @Test
    public void bottomBarFirstTabWithoutBadge() {
        // a tab configured without any badge has no subscriptType; the bar is still built
        BottomViewBase bar = homeBar("{\"btnText\":\"首页\"}");
        assertEquals("首页", ((TextView) bar.findViewById(R.id.tvFirst)).getText().toString());
        assertEquals("消息", ((TextView) bar.findViewById(R.id.tvFore)).getText().toString());
    }

    @Test
    public void bottomBarIconOnlyFirstTabLeavesBackToTop() {
        // an icon-only first tab (no btnText) with back-to-top: scrolling down shows it, back up restores the icon
        BottomViewBase bar = homeBar("{\"subscriptType\":\"1\",\"backToTop\":\"1\",\"backToTopText\":\"回顶部\"}");
        bar.showBackToTop();
        assertEquals(View.VISIBLE, bar.findViewById(R.id.ivFirstBackToTop).getVisibility());
        bar.hintBackToTop();
        assertEquals(View.INVISIBLE, bar.findViewById(R.id.ivFirstBackToTop).getVisibility());
        assertEquals(View.VISIBLE, bar.findViewById(R.id.ivFirstFG).getVisibility());
    }

    /** The first tab's back-to-top icon is its backToTopImg; backToTop only switches the mode on. */
    @Test
    public void bottomBarsLoadTheBackToTopImage() {
        List<ContentBean.ChildrenBean> tabs = new ArrayList<>();
        tabs.add(new Gson().fromJson("{\"model\":[{\"attr\":{\"btnText\":\"首页\",\"backToTop\":\"1\",\"backToTopText\":\"回顶部\",\"backToTopImg\":\""
                + System.getProperty("kby.baseUrl") + "img/tab-top.png?w=64&h=64\"},\"auth\":{}}]}", ContentBean.ChildrenBean.class));
        BottomFive five = new BottomFive(host.top());
        five.setData(0, new AttrBean(), tabs);
        BottomThree three = new BottomThree(host.top());
        three.setData(0, new AttrBean(), tabs);
        BottomFiveCenterBig big = new BottomFiveCenterBig(host.top());
        big.setData(0, new AttrBean(), tabs);
        host.settle(1500);
        for (View bar : new View[]{five, three, big}) {
            assertNotNull(bar.getClass().getSimpleName(), ((ImageView) bar.findViewById(R.id.ivFirstBackToTop)).getDrawable());
        }
    }

    /** A tap on another tab can be undone: the tab selected before is highlighted again and the tapped one greyed. */
    @Test
    public void bottomBarBackToOldPosition() {
        List<ContentBean.ChildrenBean> tabs = new ArrayList<>();
        for (String name : new String[]{"首页", "学习", "海报", "消息", "我的"}) {
            tabs.add(new Gson().fromJson("{\"model\":[{\"attr\":{\"btnText\":\"" + name + "\",\"btnTextColor\":\"#FF0000\"},\"auth\":{}}]}", ContentBean.ChildrenBean.class));
        }
        BottomFive five = new BottomFive(host.top());
        five.setData(0, new AttrBean(), tabs);
        five.findViewById(R.id.rlThird).performClick();
        five.setData(2, new AttrBean(), tabs); // the host shows the tapped tab, then takes the switch back
        five.backToOldPosition();
        assertEquals(View.INVISIBLE, five.findViewById(R.id.ivThirdFG).getVisibility());
        assertEquals(Color.RED, ((TextView) five.findViewById(R.id.tvFirst)).getCurrentTextColor());
    }

    /** A list title set again without its link no longer takes taps, so no stale action is sent. */
    @Test
    public void listTitleWithoutLinkTakesNoTap() {
        List<AuthBean> clicked = new ArrayList<>();
        ListTitle title = new ListTitle(host.top());
        title.setOnViewClickCallBack(clicked::add);
        title.setData(new AttrBean(), List.of(new Gson().fromJson("{\"model\":[{\"attr\":{\"titleText\":\"常用工具\",\"linkTextShow\":\"1\"},\"auth\":{}}]}", ContentBean.ChildrenBean.class)));
        title.setData(new AttrBean(), List.of(new Gson().fromJson("{\"model\":[{\"attr\":{\"titleText\":\"学习记录\",\"linkTextShow\":\"0\"},\"auth\":{}}]}", ContentBean.ChildrenBean.class)));
        title.performClick();
        assertFalse(title.isClickable());
        assertTrue(clicked.isEmpty());
    }

    /** A tap on the wallet's header before its data came does nothing instead of crashing. */
    @Test
    public void walletHeaderTapBeforeData() {
        List<String> opened = new ArrayList<>();
        WalletView wallet = new WalletView(host.top());
        wallet.setDetailCallBack((isDetail, status, setPasswordUrl, page) -> opened.add(page));
        wallet.findViewById(R.id.clTopLayout).performClick();
        assertTrue(opened.isEmpty());
    }

    @Test
    public void productFeed() throws Exception {
        logIn("13800001001");
        scrollToFeed();
        step("tap:康泰终身重疾险");
        assertTrue(pageUrl(), pageUrl().contains("mpls/product?productId=P001&token=kby-demo-token-1001&userId=U1001"));
        step("back");
        scrollToFeed();
        RecyclerView list = (RecyclerView) host.find("rvIndexFragment");
        for (int i = 0; i < list.getChildCount(); i++) {
            View poster = list.getChildAt(i).findViewById(com.jaltetra.kby.R.id.ivFirstPoster);
            if (poster != null && poster.isShown()) {
                poster.performClick(); // P003 is a recommended image
                break;
            }
        }
        host.settle(1500);
        assertTrue(host.top() instanceof FeedPosterShowActivity);
    }

    @Test
    public void shareProduct() throws Exception {
        logIn("13800001001");
        scrollToFeed();
        step("tap:tvSecShare");
        // the app recorded the share at the server: another share of P001 makes two
        JsonObject shares = post("gateway/kbc-ucs/api/noauth/share/behavior", "{\"sourceId\":\"P001\"}", "");
        assertEquals(2, shares.getAsJsonObject("datas").get("shares").getAsInt());
    }

    @Test
    public void discountRates() {
        scrollToFeed();
        HomeIndexAdapter feed = (HomeIndexAdapter) ((RecyclerView) host.find("rvIndexFragment")).getAdapter();
        FeedItemBean p001 = feed.getData().stream().filter(i -> "P001".equals(i.productId)).findFirst().get();
        // the discount tag is switched off in HomeIndexAdapter, so the test enters at the listener the fragment registered
        ReflectionHelpers.<HomeIndexAdapter.OnItemClickListener>getField(feed, "itemClickListener").onItemClick(p001);
        host.settle(1500);
        host.screen("j12");
        assertEquals("康泰终身重疾险", text("tvDiscountTitle"));
        RecyclerView grid = (RecyclerView) host.find("rvDiscountGrid");
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < grid.getChildCount(); i++) {
            View row = grid.getChildAt(i);
            rows.append(((TextView) row.findViewById(R.id.tvDiscountText)).getText()).append(' ')
                .append(((TextView) row.findViewById(R.id.tvDiscountRate)).getText()).append(';');
        }
        // P001's rates in the server's seed, under the header row the fragment adds
        assertEquals("缴费年期 折标率;5年交 12%;10年交 18%;20年交 25%;", rows.toString());
    }

    @Test
    public void search() throws Exception {
        JsonObject hot = post("gateway/kbc-bsc/api/noauth/search/hotWords?channel=1", "{}", "");
        StringBuilder words = new StringBuilder();
        hot.getAsJsonObject("datas").getAsJsonArray("hotWords").forEach(w -> words.append(words.length() > 0 ? "、" : "").append(w.getAsString()));
        assertEquals(words.toString(), ((TextView) host.find("tvTitleSearch")).getHint().toString());
        step("tap:tvTitleSearch");
        assertTrue(pageUrl(), pageUrl().contains("search/index"));
    }

    @Test
    public void centreShowsUserWalletAndBirthdayGreeting() throws Exception {
        logIn("13800001001");
        host.finger("ivFiveBG"); // the 我的 icon
        assertEquals("林晓", text("tvName"));
        assertEquals("12860.50", text("tvWalletNum"));
        // the birthday greeting's button lies on its picture
        assertTrue(host.find("tvJumpVoucher").getBottom() <= host.find("ivBirthdayImage").getBottom());
        host.find("时间管理");
    }

    @Test
    public void centreNeedsProfessionalCertification() throws Exception {
        logIn("13800001002");
        step("tap:我的");
        host.find("tvNotAuth"); // not certified: the centre stays shut
        assertEquals(HomeActivity.TAB_HOME, ((HomeActivity) host.top()).currentTab);
    }

    /** A fling of the centre past the title bar's fade range makes the bar opaque, and one back to the top clears it. */
    @Test
    public void centreTitleBarFollowsAFling() throws Exception {
        openCentre();
        View bar = AppHost.findType(host.roots(), CenterTitleViewFore.class);
        host.find("svCenterLayout").scrollTo(0, 5000);
        host.settle(300);
        assertEquals(255, bar.getBackground().getAlpha());
        host.find("svCenterLayout").scrollTo(0, 0);
        host.settle(300);
        assertEquals(0, bar.getBackground().getAlpha());
    }

    /** A title bar given only its default icons keeps them past the fade's midpoint. */
    @Test
    public void centreTitleBarWithDefaultIconsOnly() {
        CenterTitleViewFore bar = new CenterTitleViewFore(host.top());
        bar.setImageDefault(0, R.drawable.center_notify_icon, R.drawable.center_setting_icon, R.drawable.center_service_icon);
        bar.setBackgroundAlpha(DensityUtil.dp2px(host.top(), 150f), bar);
        assertNotNull(((ImageView) bar.findViewById(R.id.ivTitleRightFirst)).getDrawable());
    }

    @Test
    public void wallet() throws Exception {
        openCentre();
        step("tap:我的钱包"); // eye open: hides at once
        assertEquals("****", text("tvWalletNum"));
        step("tap:我的钱包"); // eye shut: the security password first
        step("type:etPassWord:000000");
        step("tap:buttonOK");
        assertEquals("安全密码错误", text("tvErrorToast"));
        step("type:etPassWord:123456");
        step("tap:buttonOK");
        assertTrue(AppState.getInstance().wallet.datas.showIncome);
        assertEquals("12860.50", text("tvWalletNum")); // shown when the window has the focus back
        step("tap:积分");
        assertTrue(pageUrl(), pageUrl().contains("ucs/wallet/points"));
        post("gateway/kbc-ucs/api/wallet/account/app/balance/hidden", "{}", "kby-demo-token-1001"); // changed at the server
        step("back");
        assertEquals("****", text("tvWalletNum")); // asked again when the centre comes back
    }

    @Test
    public void messagesAndService() throws Exception {
        logIn("13800001001");
        step("tap:我的");
        JsonObject unread = post("gateway/kbc-ucs/api/message/unread/count", "{}", "kby-demo-token-1001");
        assertEquals(unread.get("datas").getAsString(), text("tvTitleRightFirstSub"));
        step("tap:layoutTitleRightFirst");
        assertTrue(pageUrl(), pageUrl().contains("kbc-ews/myMessage"));
        step("back");
        step("tap:layoutTitleRightThird");
        assertTrue(pageUrl(), pageUrl().contains("km/service?tenant_id=T0003"));
    }
}
