/*
 * Routes every GlideUrl that Glide loads into a TokenStreamFetcher that does the network request.
 * Glide calls Factory.build to get a loader, then buildLoadData for each request. The factory
 * hands its OkHttpClient to each loader, and each loader passes it to each fetcher, so one client
 * serves all image loads unless a different one is passed to the factory.
 */
package api.network;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;

import com.bumptech.glide.load.model.ModelLoaderFactory;

import java.io.InputStream;

import okhttp3.OkHttpClient;

import com.bumptech.glide.load.Options;

/**
 * @类描述: 自定义 Glide 数据加载器，所有 GlideUrl 均交给 TokenStreamFetcher 加载
 */
public class GlideUrlLoader implements ModelLoader<GlideUrl, InputStream> {

    private final OkHttpClient client;

    public GlideUrlLoader(OkHttpClient client) {
        this.client = client;
    }

    /**
     * Uses the GlideUrl itself as the source key and ignores width, height and options, so the
     * same URL requested at different sizes shares one source key.
     */
    @Nullable
    @Override
    public ModelLoader.LoadData<InputStream> buildLoadData(@NonNull GlideUrl model,
                                                       int width,
                                                       int height,
                                                       @NonNull Options options) {
        return new ModelLoader.LoadData<>(model, new TokenStreamFetcher(client, model));
    }

    /**
     * Returns true for every URL, so every GlideUrl model takes the token fetch path.
     */
    @Override
    public boolean handles(@NonNull GlideUrl model) {
        return true;
    }

    public static class Factory implements ModelLoaderFactory<GlideUrl, InputStream> {
        private OkHttpClient client;
        /**
         * Created once, on first use of the no-argument constructor. It is volatile so the
         * double-checked read in getSharedClient sees a fully built client.
         */
        private static volatile OkHttpClient sharedClient;

        public Factory() {
            this(getSharedClient());
        }

        // 懒加载共享的 OkHttpClient（双重检查锁）
        private static OkHttpClient getSharedClient() {
            if (sharedClient == null) {
                synchronized (Factory.class) {
                    if (sharedClient == null) {
                        sharedClient = new OkHttpClient();
                    }
                }
            }
            return sharedClient;
        }

        public Factory(OkHttpClient client) {
            this.client = client;
        }

        @Override
        public void teardown() {
            // Do nothing.
        }

        @NonNull
        @Override
        public ModelLoader<GlideUrl, InputStream> build(
                @NonNull com.bumptech.glide.load.model.MultiModelLoaderFactory multiFactory) {
            return new GlideUrlLoader(client);
        }
    }
}
