package app.dimen;

import android.content.Context;
import android.content.SharedPreferences;

import com.jaltetra.kby.app.ApplicationConfig;

/**
 * Key-value cache of the session (token, user fields, ad and play state), kept in its own
 * SharedPreferences file so it survives restarts; clear() empties it on logout, unlike
 * SharedPrefsStore.
 */
public class CacheManager {

    private static final String PREFS_NAME = "APP_CACHE";
    private static final CacheManager instance = new CacheManager();

    private CacheManager() {
    }

    public static CacheManager getInstance() {
        return instance;
    }

    /**
     * Looked up on each call (the platform caches it), so the file always belongs to the current
     * Application.
     */
    private SharedPreferences prefs() {
        return ApplicationConfig.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public long getLong(String key, long defValue) {
        return prefs().getLong(key, defValue);
    }

    public void remove(String key) {
        prefs().edit().remove(key).apply();
    }

    public void clear() {
        prefs().edit().clear().apply();
    }
}
