package com.jaltetra.kby.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jaltetra.kby.beans.event.ServiceLoginOutEvent;
import com.jaltetra.kby.beans.user.UserInfoResult;
import com.jaltetra.kby.util.JsonUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import api.network.ServiceException2;
import app.common.UserSession;
import host.LocalServer;

/** J05: the session's user info comes from the server for the token it holds; an unknown token logs out. */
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
}
