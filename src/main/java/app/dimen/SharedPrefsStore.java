/*
 * A process-wide singleton over one private SharedPreferences file, created lazily from
 * ApplicationConfig's instance on first use. Every write opens its own editor and calls apply.
 * apply updates the in-memory values at once and saves to disk in the background, so a read right
 * after a write already sees the new value.
 */
package app.dimen;

import android.content.Context;
import android.content.SharedPreferences;

import com.jaltetra.kby.app.ApplicationConfig;

/**
 * SharedPreferences工具类
 */
public class SharedPrefsStore {

    private static final String PREFS_NAME = "SAVE_DATA_NOT_CLEAR";
    private SharedPreferences prefs;

    /**
     * volatile lets the double-checked lock in getInstance publish a fully built object to other
     * threads.
     */
    private static volatile SharedPrefsStore instance;

    private SharedPrefsStore(Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static SharedPrefsStore getInstance() {
        if (instance == null) {
            synchronized (SharedPrefsStore.class) {
                if (instance == null) {
                    instance = new SharedPrefsStore(ApplicationConfig.getInstance());
                }
            }
        }
        return instance;
    }

    /**
     * Wipes every key in this one file and leaves other preference files alone.
     */
    public void clearAll() {
        SharedPreferences.Editor ed = prefs.edit();
        ed.clear();
        ed.apply();
    }

    /**
     * If a key was stored under another type, these getters throw ClassCastException.
     */
    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return prefs.getLong(key, defValue);
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }


    public void remove(String key) {
        SharedPreferences.Editor ed = prefs.edit();
        ed.remove(key);
        ed.apply();
    }

    /**
     * Several puts in a row are separate apply calls, not one atomic batch.
     */
    public void putBoolean(String key, boolean newValue) {

        SharedPreferences.Editor ed = prefs.edit();
        ed.putBoolean(key, newValue);
        ed.apply();
    }

    public void putInt(String key, int newValue) {

        SharedPreferences.Editor ed = prefs.edit();
        ed.putInt(key, newValue);
        ed.apply();
    }

    public void putLong(String key, long newValue) {
        SharedPreferences.Editor ed = prefs.edit();
        ed.putLong(key, newValue);
        ed.apply();
    }

    public void putString(String key, String newValue) {

        SharedPreferences.Editor ed = prefs.edit();
        ed.putString(key, newValue);
        ed.apply();
    }

}
