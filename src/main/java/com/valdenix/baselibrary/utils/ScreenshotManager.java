/*
 * Detects new screenshots by watching the device's image media store and reports the newest JPEG
 * or PNG to a single listener. startObserving registers a ContentObserver whose handler runs on
 * the main looper, so each change is queried and reported on the main thread. startListener sets
 * the listener and the listening flag that the query checks, and both steps are needed before
 * anything is reported. Queries also need read and write storage permission. A change is dropped
 * within two seconds of the last check, and an image is reported only when it is recent, has
 * non-zero size and has a different path from the last one reported.
 */
package com.valdenix.baselibrary.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import app.colorlog.LogUtils;
import context.AppContextHolder;

public class ScreenshotManager {

    /**
     * Set by startListener and cleared by stopListener; while false, media changes are ignored
     * even though the observer stays registered.
     */
    private boolean listening;

    private static ScreenshotManager instance;
    private ScreenshotListener listener;
    private ScreenshotObserver observer;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String lastPath;
    /**
     * Starts at construction time, so changes in the first two seconds after the instance is made
     * are dropped too.
     */
    private long lastCheckTime = System.currentTimeMillis();

    public interface ScreenshotListener {
        void onScreenshot(String imagePath, int width, int height);

        void onStopped();
    }

    private ScreenshotManager() {
    }

    /**
     * Throws unless called on the main looper's thread; the message names an element of the
     * current stack when at least four frames exist.
     */
    private static void checkMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            StackTraceElement[] traceElements = Thread.currentThread().getStackTrace();
            String methodMsg = null;
            if (traceElements.length >= 4) {
                methodMsg = traceElements[3].toString();
            }
            throw new IllegalStateException("Call the method must be in main thread: " + methodMsg);
        }
    }

    private boolean hasStoragePermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    public static ScreenshotManager getInstance() {
        // The thread check comes before the lazy creation, so a call from another thread throws
        // even after the instance exists.
        checkMainThread();
        if (instance == null) {
            synchronized (ScreenshotManager.class) {
                if (instance == null) {
                    instance = new ScreenshotManager();
                }
            }
        }
        return instance;
    }

    private void queryLatestScreenshot() {
        Context context = AppContextHolder.provider.getContext();
        if (!hasStoragePermission(context)) {
            return;
        }
        if (!listening) {
            return;
        }
        long now = System.currentTimeMillis();
        // With lastCheckTime 9000 and now 10500 the gap is 1500 ms, so this change is dropped and
        // not retried; the time is updated before the query, whether or not an image is then
        // found.
        if (now - lastCheckTime < 2000L) {
            return;
        }
        lastCheckTime = now;

        // 使用 MediaStore API 获取最新图片
        String[] projection = {
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.DATE_ADDED,
                MediaStore.Images.Media.WIDTH,
                MediaStore.Images.Media.HEIGHT
        };

        String selection = MediaStore.Images.Media.MIME_TYPE + "=? or " +
                MediaStore.Images.Media.MIME_TYPE + "=?";
        String[] selectionArgs = {"image/jpeg", "image/png"};
        // Newest first, so moveToFirst lands on the most recently added image.
        String sortOrder = MediaStore.Images.Media.DATE_ADDED + " DESC";

        Cursor cursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection,
                selection,
                selectionArgs,
                sortOrder);

        if (cursor != null && cursor.moveToFirst()) {
            @SuppressLint("Range")
            String imagePath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            @SuppressLint("Range")
            long dateAdded = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.DATE_ADDED));
            @SuppressLint("Range")
            int width = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media.WIDTH));
            @SuppressLint("Range")
            int height = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media.HEIGHT));
            // All four values are read before closing, so none of the early returns below leaves
            // the cursor open.
            cursor.close();

            if (TextUtils.isEmpty(imagePath)) {
                return;
            }
            // 宽或高为 0 时忽略
            if (width == 0 || height == 0) {
                return;
            }
            // 避免重复截图
            if (TextUtils.equals(lastPath, imagePath)) {
                return;
            }
            // 只处理最近添加的图片: DATE_ADDED is in seconds, and a screenshot is at most 10 s old
            boolean isNewImage = now / 1000 - dateAdded <= 10;
            if (!isNewImage) {
                return;
            }
            // Recorded before the callback, so the same file seen on a later change is skipped.
            lastPath = imagePath;
            LogUtils.logInfo("ScreenShotListenManager", "imagePath=" + imagePath);
            if (listener != null) {
                listener.onScreenshot(imagePath, width, height);
            }
        } else if (cursor != null) {
            cursor.close();
        }
    }

    public void startObserving(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("The context must not be null.");
        }
        // A second call while observing does nothing. Permission is checked against the context
        // from AppContextHolder, not the one passed in, and the main-thread check runs only after
        // these early returns.
        if (observer != null) {
            return;
        }
        if (!hasStoragePermission(AppContextHolder.provider.getContext())) {
            return;
        }
        checkMainThread();
        observer = new ScreenshotObserver(handler);
        context.getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, observer);
    }

    public void startListener(ScreenshotListener listener) {
        LogUtils.logInfo("ScreenShotListenManager", "startListener");
        this.listener = listener;
        listening = true;
    }

    public void stopListener() {
        LogUtils.logInfo("ScreenShotListenManager", "stopListener");
        listening = false;
    }

    public void stopObserving(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("The context must not be null.");
        }
        checkMainThread();
        if (observer != null) {
            try {
                context.getContentResolver().unregisterContentObserver(observer);
            } catch (Exception e) {
                e.printStackTrace();
            }
            observer = null;
        }
        // With the listener dropped, later queries have no one to call until startListener sets
        // one again.
        listener = null;
    }

    // 媒体库变化时查询最新截图
    public static void onMediaChanged(ScreenshotManager manager) {
        manager.queryLatestScreenshot();
    }

    public class ScreenshotObserver extends ContentObserver {

        public ScreenshotObserver(Handler handler) {
            super(handler);
        }

        /**
         * Called through the main-looper handler given at construction, so the query and the
         * listener callback both run on the main thread.
         */
        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            onMediaChanged(ScreenshotManager.this);
        }
    }


}
