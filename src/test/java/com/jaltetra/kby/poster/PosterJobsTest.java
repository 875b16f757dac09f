package com.jaltetra.kby.poster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.jaltetra.kby.R;
import com.jaltetra.kby.net.ApiClient2;
import com.jaltetra.kby.util.RefreshState;
import com.jaltetra.kby.web.activity.CommonWebActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import app.common.UrlBuilder;
import app.dimen.ToastUtil;
import app.common.UserSession;
import host.AppHost;
import host.LocalServer;

/** Posters, from the app's own screens on the stub server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PosterJobsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final AppHost host = new AppHost();

    @Before
    public void setUp() {
        LocalServer.startStubServer();
        UserSession.getInstance().clear();
        ApiClient2.getInstance().reset();
    }

    /** The login page (as the app opens it) logs the seed user in and tells the app through its bridge. */
    public static void logIn(AppHost host) throws IOException {
        host.open(new Intent(RuntimeEnvironment.getApplication(), CommonWebActivity.class).putExtra("webViewUrl", UrlBuilder.resolveUrl("ucs/login?isBackAction=1")));
        host.logIn("13800001001");
        host.step("back");
    }

    /** A finger on the item at this position of a list. */
    private void tapItem(View list, int position) {
        ((RecyclerView) list).findViewHolderForAdapterPosition(position).itemView.performClick();
        host.settle(1500);
    }

    /** Waits (up to 10 s) until the poster is loaded and this text view filled. */
    void waitForText(String id) {
        for (int i = 0; i < 20 && ((TextView) host.find(id)).getText().length() == 0; i++) {
            host.settle(500);
        }
    }

    /** The text of the last toast (the app's toasts carry their own text view). */
    public static String toast() {
        Toast last = ReflectionHelpers.getStaticField(ToastUtil.class, "toast");
        return ((TextView) last.getView()).getText().toString();
    }

    /** The picture the app last put into the phone's gallery (MediaStore). */
    private ContentValues lastSavedPicture() {
        List<ShadowContentResolver.InsertStatement> saved = shadowOf(app.getContentResolver()).getInsertStatements();
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, saved.get(saved.size() - 1).getUri());
        return saved.get(saved.size() - 1).getContentValues();
    }

    private String top() {
        return host.top().getClass().getSimpleName();
    }

    @Test
    public void browseSearchAndCollect() throws IOException {
        logIn(host);
        host.open(new Intent(app, PosterIndexActivity.class).putExtra("refererTitle", "首页"));
        host.step("tap:节日");
        host.screen("festival posters");
        PosterIndexActivity index = (PosterIndexActivity) host.top();
        tapItem(index.fragments.get(1).getView().findViewById(R.id.recyclerPosterList), 1);
        waitForText("tvCollectTitle");
        host.screen("festival poster");
        assertEquals("中秋团圆", ((TextView) host.find("tvCollectTitle")).getText().toString());
        host.step("back");
        host.step("tap:rlContent");
        host.step("type:etSearchContent:中秋");
        host.step("key:etSearchContent");
        host.settle(1500);
        String search = host.screen("search");
        assertTrue(search, search.contains("\"没有更多数据\"")); // the list library's end, in the device's language
        tapItem(host.find("rvSearchResult"), 0);
        assertEquals("PosterDetailActivity", top());
        waitForText("tvCollectTitle");
        host.step("tap:收藏海报");
        assertEquals("收藏成功", toast());
        host.step("back");
        host.step("back");
        host.step("tap:rlContent");
        host.screen("history kept");
        host.find("中秋");
        host.step("back");
        host.step("tap:tvTitleRight");
        assertEquals("PosterCollectionActicity", top());
        host.step("tap:tvTitleRight");
        tapItem(host.find("rvCollectPoster"), 0);
        host.step("tap:tvDelete");
        assertEquals("已取消1个收藏", toast());
        host.screen("collection emptied");
    }

    @Test
    public void searchKeepsOlderHistory() throws IOException {
        // eleven searches stored from before: a new one goes in front and the eleventh stays stored
        String stored = "[\"k1\",\"k2\",\"k3\",\"k4\",\"k5\",\"k6\",\"k7\",\"k8\",\"k9\",\"k10\",\"k11\"]";
        try (OutputStream out = app.openFileOutput("posterSearchHistory", Context.MODE_PRIVATE)) {
            out.write(stored.getBytes(StandardCharsets.UTF_8));
        }
        host.open(new Intent(app, PosterSearchActivity.class));
        host.settle(1000);
        host.step("type:etSearchContent:中秋");
        host.step("key:etSearchContent");
        host.settle(1500);
        String saved = new String(Files.readAllBytes(app.getFileStreamPath("posterSearchHistory").toPath()),
                StandardCharsets.UTF_8);
        assertEquals("[\"中秋\",\"k1\",\"k2\",\"k3\",\"k4\",\"k5\",\"k6\",\"k7\",\"k8\",\"k9\",\"k10\",\"k11\"]", saved);
    }

    /** The lists' paging states come back from their codes as themselves. */
    @Test
    public void refreshStatesFromTheirCodes() {
        for (RefreshState state : RefreshState.values()) {
            assertEquals(state, RefreshState.fromCode(state.getCode()));
        }
    }

    /** A product page of the web container, as the app opens it. */
    private void openProductPage() {
        host.open(new Intent(app, CommonWebActivity.class).putExtra("webViewUrl", UrlBuilder.resolveUrl("mpls/product?productId=P001")));
    }

    @Test
    public void makeAndSaveAPersonalPoster() throws IOException {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        logIn(host);
        openProductPage();
        host.bridgeCall("kbNewPosterDetailAction", "PO10", "产品");
        host.settle(1500);
        assertEquals("PosterDetailActivity", top());
        waitForText("tvCollectTitle");
        host.step("tap:tvShowPhone");
        assertEquals(View.GONE, host.top().findViewById(R.id.tvPosterPhone).getVisibility());
        host.step("tap:rlPosterSelectQr");
        host.screen("qr choice");
        host.step("tap:添加微信");
        host.step("tap:tvBuildPoster");
        host.step("wait:2000");
        host.screen("poster made");
        assertEquals("PosterShowActivity", top());
        for (String target : new String[]{"保存图片", "微信", "朋友圈", "QQ", "QQ空间", "钉钉"}) {
            host.find(target); // each share target is on the screen to be tapped
        }
        tapItem(host.find("rvShare"), 0);
        assertEquals("image/jpeg", lastSavedPicture().getAsString(MediaStore.Images.Media.MIME_TYPE));
    }

    /** A finger on one of a product's posters opens it. */
    @Test
    public void openAProductPoster() throws IOException {
        logIn(host);
        openProductPage();
        host.bridgeCall("kbNewPosterListAction", "P001", "0");
        host.settle(1500);
        host.finger("ivPoster");
        assertEquals("PosterDetailActivity", top());
    }

    @Test
    public void turnAShareLinkIntoAPoster() throws IOException {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        logIn(host);
        openProductPage();
        host.bridgeCall("genPoster", System.getProperty("kby.baseUrl") + "img/poster-10.png?w=750&h=1334",
                System.getProperty("kby.baseUrl") + "mpls/product?productId=P001");
        host.step("wait:2000");
        host.screen("share poster");
        assertEquals("PosterCommonActivity", top());
        host.step("tap:" + app.getString(R.string.save));
        host.step("wait:1500");
        assertEquals("Pictures", lastSavedPicture().getAsString(MediaStore.Images.Media.RELATIVE_PATH));
    }
}
