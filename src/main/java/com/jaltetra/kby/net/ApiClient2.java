package com.jaltetra.kby.net;

import android.content.Context;
import android.text.TextUtils;

import com.jaltetra.kby.app.ApplicationConfig;
import com.jaltetra.kby.beans.event.UpDateAppEvent;
import com.valdenix.baselibrary.utils.AppUtils;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.HttpCookie;
import java.net.URI;
import java.util.concurrent.TimeUnit;

import api.network.ApiService;
import api.network.PersistentCookieStore;
import app.common.AppConstants;
import app.common.UrlBuilder;
import app.common.UserSession;
import app.dimen.SharedPrefsStore;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;

/**
 * Holds the Retrofit ApiService. The base URL is the system property kby.baseUrl when set (e.g. a
 * local stub server), else AppConstants.BASE_URL. reset() (login, logout) drops the cookies and
 * builds the client again on next use.
 */
public class ApiClient2 {

    private static final ApiClient2 instance = new ApiClient2();
    private ApiService apiService;
    private CookieManager cookies;

    public static ApiClient2 getInstance() {
        return instance;
    }

    /** The setting kby.baseUrl, or AppConstants.BASE_URL, ending in '/'. */
    public static String baseUrl() {
        String setting = System.getProperty("kby.baseUrl", AppConstants.BASE_URL);
        return setting.endsWith("/") ? setting : setting + "/";
    }

    public synchronized ApiService getApiService() {
        if (apiService == null) {
            Context context = ApplicationConfig.getInstance().getApplicationContext();
            String baseUrl = baseUrl();
            // ucs pages follow the same base
            UrlBuilder.webBaseUrl = baseUrl;
            cookies = new CookieManager(new PersistentCookieStore(context), CookiePolicy.ACCEPT_ALL);
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(20, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(chain -> intercept(chain, context, baseUrl))
                    .build();
            apiService = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                    .addConverterFactory(new Converter.Factory() {
                        @Override
                        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
                            return new BaseResultConverter<>(type);
                        }
                    })
                    .build()
                    .create(ApiService.class);
        }
        return apiService;
    }

    public synchronized void reset() {
        if (cookies != null) {
            cookies.getCookieStore().removeAll();
        }
        apiService = null;
    }

    /** Adds the app headers and cookies, and reports a changed appVersion response header. */
    private Response intercept(Interceptor.Chain chain, Context context, String baseUrl) throws IOException {
        String url = chain.request().url().toString();
        // Absolute URLs built on the built-in base go to the configured one too.
        if (url.startsWith(AppConstants.BASE_URL)) {
            url = baseUrl + url.substring(AppConstants.BASE_URL.length());
        }
        URI uri = HttpUrl.get(url).uri();
        Request.Builder builder = chain.request().newBuilder().url(url)
                .header("User-Agent", AppUtils.getUserAgent(context))
                .header("Token", UserSession.getInstance().getToken())
                .header("tenantId", AppConstants.TENANT_CODE);
        StringBuilder cookie = new StringBuilder();
        for (HttpCookie c : cookies.getCookieStore().get(uri)) {
            cookie.append(cookie.length() > 0 ? "; " : "").append(c.getName()).append('=').append(c.getValue());
        }
        if (cookie.length() > 0) {
            builder.header("Cookie", cookie.toString());
        }
        Response response = chain.proceed(builder.build());
        cookies.put(uri, response.headers().toMultimap());
        String appVersion = response.header("appVersion");
        if (!TextUtils.isEmpty(appVersion) && !appVersion.equals(SharedPrefsStore.getInstance().getString("appVersion", ""))) {
            SharedPrefsStore.getInstance().putString("appVersion", appVersion);
            EventBus.getDefault().post(new UpDateAppEvent(appVersion));
        }
        return response;
    }
}
