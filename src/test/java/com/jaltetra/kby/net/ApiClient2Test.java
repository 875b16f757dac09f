package com.jaltetra.kby.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.jaltetra.kby.beans.event.ServiceLoginOutEvent;
import com.jaltetra.kby.beans.user.UserInfoBeanDatas;
import com.jaltetra.kby.beans.user.UserInfoResult;
import com.jaltetra.kby.util.JsonUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import api.network.ServiceException2;
import app.common.UserSession;
import host.LocalServer;

/** The session's user info comes from the server for the token it holds; an unknown token logs out. */
@RunWith(RobolectricTestRunner.class)
public class ApiClient2Test {

    private final List<ServiceLoginOutEvent> logouts = new ArrayList<>();

    @Subscribe
    public void onLogout(ServiceLoginOutEvent event) {
        logouts.add(event);
    }

    @Before
    public void pointAtStubServer() {
        LocalServer.startStubServer();
        ApiClient2.getInstance().reset();
    }

    @Test
    public void userInfoForTheSessionToken() {
        UserSession.getInstance().setToken("kby-demo-token-1001");
        UserInfoResult result = ApiClient2.getInstance().getApiService()
                .getUserInfo(JsonUtil.getInstance().buildRequestBody(null)).blockingFirst();
        assertEquals(0, result.resp_code);
        assertEquals("U1001", result.datas.id);
    }

    /** JsonUtil's lists and maps hold the beans asked for, not Gson's generic maps. */
    @Test
    public void parsedListsAndMapsHoldTheGivenBeans() {
        String user = "{\"id\":\"U1001\"}";
        List<UserInfoBeanDatas> list = JsonUtil.getInstance().parseArrayList("[" + user + "]", UserInfoBeanDatas.class);
        assertEquals("U1001", list.get(0).id);
        Map<String, UserInfoBeanDatas> map = JsonUtil.getInstance().parseMap("{\"a\":" + user + "}", UserInfoBeanDatas.class);
        assertEquals("U1001", map.get("a").id);
    }

    @Test
    public void unknownTokenIsRefusedAndLogsOut() {
        UserSession.getInstance().setToken("no-such-token");
        EventBus.getDefault().register(this);
        try {
            ApiClient2.getInstance().getApiService().getUserInfo(JsonUtil.getInstance().buildRequestBody(null)).blockingFirst();
            throw new AssertionError("a refused token gave a result");
        } catch (RuntimeException e) {
            assertTrue(e instanceof ServiceException2 || e.getCause() instanceof ServiceException2);
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertEquals(1, logouts.size());
    }

    /** Images load through the app's token loader: the server answers only when the sealed token opens with the shared key. */
    @Test
    @SuppressWarnings("unchecked")
    public void imageRequestCarriesTheSealedToken() throws Exception {
        UserSession.getInstance().setToken("kby-demo-token-1001");
        GlideUrl url = new GlideUrl(System.getProperty("kby.baseUrl") + "img/banner.png?w=16&h=16");
        DataFetcher<InputStream> fetcher = (DataFetcher<InputStream>) Glide.get(RuntimeEnvironment.getApplication()).getRegistry()
                .getModelLoaders(url).get(0).buildLoadData(url, 16, 16, new com.bumptech.glide.load.Options()).fetcher;
        byte[][] data = new byte[1][];
        fetcher.loadData(Priority.NORMAL, new DataFetcher.DataCallback<InputStream>() {
            @Override
            public void onDataReady(InputStream in) {
                try {
                    data[0] = in.readAllBytes();
                } catch (java.io.IOException e) {
                    throw new AssertionError(e);
                }
            }

            @Override
            public void onLoadFailed(Exception e) {
                throw new AssertionError(e);
            }
        });
        assertEquals("PNG", new String(data[0], 1, 3, "US-ASCII"));
    }
}
