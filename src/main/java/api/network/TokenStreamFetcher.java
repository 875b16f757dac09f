/*
 * Fetches an image stream for Glide by POSTing an encrypted token as the request body to the
 * GlideUrl's address. loadData copies the URL's headers, sets the app's User-Agent, reads the
 * cached token, wraps it as JSON, encrypts it and runs the call synchronously. A failed call is
 * reported through onLoadFailed; a successful body is wrapped and passed to onDataReady. The
 * wrapped stream is kept in a field so cleanup can close it once Glide is done.
 */
package api.network;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.util.ContentLengthInputStream;
import com.valdenix.baselibrary.utils.AppUtils;
import com.jaltetra.kby.app.ApplicationConfig;
import com.jaltetra.kby.util.CryptoUtil;

import app.colorlog.LogUtils;
import app.dimen.CacheManager;
import app.dimen.SignatureConfig;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * @类描述: 自定义 Glide 数据获取器，以加密后的 Token 作为请求体并附带 User-Agent Header 获取 InputStream
 */
public class TokenStreamFetcher implements DataFetcher<InputStream> {

    private final OkHttpClient client;
    private final GlideUrl url;
    private InputStream stream;
    /**
     * Body of the last successful response. It is read after the try block to build the stream.
     */
    private ResponseBody response;

    public TokenStreamFetcher(OkHttpClient client, GlideUrl url) {
        this.client = client;
        this.url = url;
    }

    @Override
    public void loadData(@NonNull Priority priority,
                         @NonNull DataFetcher.DataCallback<? super InputStream> callback) {
        Request.Builder builder = new Request.Builder();
        for (Map.Entry<String, String> entry : url.getHeaders().entrySet()) {
            builder.addHeader(entry.getKey(), entry.getValue());
            // Each pass copies one header, then replaces any User-Agent with the one AppUtils
            // builds from the application context.
            builder.removeHeader("User-Agent").addHeader("User-Agent", AppUtils.getUserAgent(ApplicationConfig.getInstance().getApplicationContext()));
        }

        try {
            // An empty string is used when no token is cached, so the request still goes out with
            // an empty Token field.
            String token = CacheManager.getInstance().getString("token", "");

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("Token", token);
            String encryptToken = jsonObject.toString();

            String keyPrefix = SignatureConfig.getKeyPrefix();

            // 加密 Token JSON，作为请求体
            encryptToken = CryptoUtil.encrypt(encryptToken, keyPrefix);

            RequestBody requestBody = RequestBody.create(jsonMediaType, encryptToken);

            Request request = builder.url(url.toURL().toString()).post(requestBody).build();
            // execute blocks the calling thread until the response arrives.
            Response response = client.newCall(request).execute();
            // A non-2xx response is closed and turned into an IOException, so the catch reports it
            // through onLoadFailed.
            if (!response.isSuccessful()){
                LogUtils.logInfo("TAG", "Request failed with code: " + response.code());
                response.close();
                throw new IOException("Request failed with code: " + response.code());
            }
            this.response = response.body();

        } catch (Exception e) {
            // 请求失败时回调加载失败
            callback.onLoadFailed(e);
            return;
        }

        // This refers to the body field, because the local Response exists only inside the try
        // block.
        if (response != null) {
            long contentLength = response.contentLength();
            stream = ContentLengthInputStream.obtain(response.byteStream(), contentLength);
            callback.onDataReady(stream);
        }

    }

    @Override
    public void cleanup() {
        if (stream == null) return;
        try {
            stream.close();
        } catch (IOException e) {
            // ignore
        }
    }

    @Override
    public void cancel() {
    }

    @NonNull
    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @NonNull
    @Override
    public DataSource getDataSource() {
        // Tells Glide the data came from the network, which Glide's caching uses when deciding
        // what to store.
        return DataSource.REMOTE;
    }



    public static final MediaType jsonMediaType =
            MediaType.parse("application/json; charset=utf-8");
}
