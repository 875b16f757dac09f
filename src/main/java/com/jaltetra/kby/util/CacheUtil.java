/*
 * Keeps small string caches as files in the app's private storage. Text goes in either raw or as
 * JSON built from an object, is written as UTF-8 with MODE_PRIVATE, and comes back whole through
 * readFile. A write and a later read only meet when both pass the same fileName, such as one of
 * the constants below. Write and delete failures end in empty handlers, so callers never learn of
 * them. clearCompressCache separately empties one subfolder of the FileUtils cache directory.
 */
package com.jaltetra.kby.util;

import android.content.Context;
import android.os.Build;

import io.reactivex.rxjava3.core.Observable;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;

import app.common.StorageKeys;

public class CacheUtil {

    /**
     * The Consumer ignores the seeded empty string and deletes the private file named fileName;
     * the lambda after it passes any error to the empty handleDeleteError.
     */
    public static void deleteCacheFile(final String fileName, final Context context) {
        Observable.just("")
                .observeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) throws Throwable {
                context.deleteFile(fileName);
            }
        }, throwable -> handleDeleteError(throwable));
    }

    public static void clearCompressCache(Context context) {
        File appDir = FileUtils.getCacheDirectory(context);
        if (appDir != null && appDir.exists()) {
            appDir = new File(appDir, StorageKeys.LUBAN_CACHE_DIR);
        }
        // Only the subfolder is ever cleared. A null or missing base directory leaves appDir
        // failing this test, and an existing base without the subfolder leaves appDir pointing at
        // the missing subfolder.
        if (appDir != null && appDir.exists()) {
            FileUtils.clearDirectory(context, appDir);
        }
    }

    /**
     * Returns the whole private file as one string, or "" when opening or reading throws, for
     * example when nothing was ever written under fileName.
     */
    public static String readFile(String fileName, Context context) {
        FileInputStream in = null;
        try {
            in = context.openFileInput(fileName);
            // The buffer size comes from available(), and a single read call fills it.
            byte[] buffer = new byte[in.available()];
            in.read(buffer);

            //默认转成utf-8，以免出现中文乱码的情况
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                return (new String(buffer, StandardCharsets.UTF_8));
            } else {
                return (new String(buffer));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return "";
    }

    /**
     * The Function turns obj into JSON through JsonUtil before the Consumer writes that text.
     */
    public static void writeObjectAsync(final Object obj, final String fileName, final Context context) {
        Observable.just(obj).map(new Function<Object, String>() {
            @Override
            public String apply(Object o) throws Throwable {
                return JsonUtil.getInstance().toJson(o);
            }
        }).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .subscribe(new Consumer<String>() {
            @Override
            public void accept(String gsonStr) throws Throwable {
                FileOutputStream out = null;
                try {

                    // MODE_PRIVATE replaces any existing file, so each call overwrites the
                    // previous cache instead of appending to it.
                    out = context.openFileOutput(fileName, Context.MODE_PRIVATE);
                    out.write(gsonStr.getBytes(StandardCharsets.UTF_8));
                    out.flush();
                } catch (IOException e) {
                    // An IOException is printed here and not rethrown, so nothing outside this
                    // block sees it.
                    e.printStackTrace();
                } finally {
                    if (out != null) {
                        try {
                            out.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }, throwable -> handleObjectWriteError(throwable));
    }

    /**
     * Same write as writeObjectAsync, but json is stored exactly as given, with no serialization
     * step.
     */
    public static void writeStringAsync(final String json, final String fileName, final Context context) {

        Observable.just(json)
                .observeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .subscribe(new Consumer<String>() {
            @Override
            public void accept(String gsonStr) throws Throwable {
                FileOutputStream out = null;
                try {

                    out = context.openFileOutput(fileName, Context.MODE_PRIVATE);
                    out.write(gsonStr.getBytes(StandardCharsets.UTF_8));
                    out.flush();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (out != null) {
                        try {
                            out.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }, throwable -> handleStringWriteError(throwable));
    }

    /**
     * All three handlers are empty, so a failed delete or write is dropped with no log or
     * callback.
     */
    private static void handleDeleteError(Throwable throwable) {
    }

    private static void handleObjectWriteError(Throwable throwable) {
    }

    private static void handleStringWriteError(Throwable throwable) {
    }

    /**
     * 缓存首页
     */
    public static final String HOME_INDEX_CACHE = "homeIndexCache";

    /**
     * Like HOME_INDEX_CACHE, this is a fixed file name; a write method and readFile reach the same
     * private file only when given the same constant.
     */
    public static final String HOME_CENTER_CACHE = "homeCenterCache";


    /**
     * 缓存教育证首页
     */
    public static final String EDU_INDEX_CACHE = "eduIndexCache";

    public static final String EDU_BAR_CACHE = "eduBarCache";
}
