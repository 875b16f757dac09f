/*
 * Keeps a LiveData value mirrored in storage. The constructor finds the value type from the
 * subclass's generic argument and loads the stored JSON for the key, and every setValue writes the
 * new value back. By default a Gson-backed SharedPreferences store is used.
 */
package com.easefun.polyvsdk.livedata;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import com.easefun.polyvsdk.PolyvSDKClient;
import com.easefun.polyvsdk.log.PolyvCommonLog;
import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 持久化LiveData。
 *
 * <p>该类每次调用 {@link #setValue(Object)} 都会自动持久化数据，具体持久化到哪里 使用者是可以通过
 * {@link #setStorage(Storage)} 设置，而该类默认持久化数据是使用 {@link SharedPrefsStorage}
 * 存储的。每当初始化该类的时候，会尝试从 {@link Storage} 中恢复数据，并覆盖到该类。</p>
 *
 * @param <T> LiveData 携带的数据类型（以 Json 格式保存）
 */
public abstract class PersistentLiveData<T> extends MutableLiveData<T> {
    /**
     * All instances share this one preferences file, so two instances with the same key read and
     * overwrite a single entry.
     */
    private static final String PREFS_NAME = "plv_auto_save_live_data";
    private final String key;
    private final Type valueType;

    public PersistentLiveData(String key) {
        this.key = key;
        // Works only when the runtime class directly extends PersistentLiveData with a concrete
        // argument; an anonymous subclass of PersistentLiveData<List<String>> yields List<String>,
        // and other cases give null or a type variable.
        this.valueType = resolveValueType(getClass());
        // Field initializers run before this body, so restoring always uses the default
        // SharedPrefsStorage; a storage set later through setStorage affects only saves.
        this.restoreValue();
    }

    private Storage<T> storage = new SharedPrefsStorage<>();

    public void setStorage(Storage<T> storage) {
        this.storage = storage;
    }

    @Override
    public void setValue(T value) {
        super.setValue(value);
        saveValue(getValue());
    }

    private void saveValue(T value) {
        storage.save(PREFS_NAME, key, value);
    }

    private void restoreValue() {
        T value = storage.load(PREFS_NAME, key, valueType);
        // super.setValue bypasses the saving override, so restoring does not write the loaded
        // value back; as with any LiveData setValue, construction must happen on the main thread.
        super.setValue(value);
    }

    private static Type resolveValueType(Class<?> clazz) {
        Type type = clazz.getGenericSuperclass();
        if (type instanceof ParameterizedType) {
            ParameterizedType parameterizedType = (ParameterizedType) type;
            return parameterizedType.getActualTypeArguments()[0];
        }
        return null;
    }

    public interface Storage<T> {
        /**
         * 保存数据
         *
         * @param storeName 存储文件名
         * @param key       数据键
         * @param value     数据值
         */
        void save(String storeName, String key, T value);

        /**
         * 加载数据
         *
         * @param storeName 存储文件名
         * @param key       数据键
         * @param type      数据类型
         * @return 恢复的数据（可能为 null）
         */
        T load(String storeName, String key, Type type);
    }

    /**
     * 通过 {@link SharedPreferences} 实现的存储
     */
    public static class SharedPrefsStorage<T> implements Storage<T> {
        private SharedPrefsStorage() {
        }

        @Override
        public void save(String storeName, String key, T value) {
            String jsonValue = new Gson().toJson(value);
            SharedPreferences prefs = openPrefs(storeName);
            if (prefs == null) {
                return;
            }
            prefs.edit().putString(key, jsonValue).apply();
        }

        @Override
        public T load(String storeName, String key, Type type) {
            SharedPreferences prefs = openPrefs(storeName);
            if (prefs == null) {
                return null;
            }
            // A missing key yields an empty string, which Gson turns into null, so a first run
            // restores null; malformed JSON is logged and also gives null.
            String json = prefs.getString(key, "");
            T value;
            try {
                value = new Gson().fromJson(json, type);
            } catch (Exception e) {
                PolyvCommonLog.exception(e);
                value = null;
            }
            return value;
        }

        @Nullable
        private static SharedPreferences openPrefs(String storeName) {
            // Without an application context from PolyvSDKClient, saves are dropped and loads
            // return null.
            if (PolyvSDKClient.getApplicationContext() == null) {
                return null;
            }
            return PolyvSDKClient.getApplicationContext().getSharedPreferences(storeName, Context.MODE_PRIVATE);
        }
    }
}
