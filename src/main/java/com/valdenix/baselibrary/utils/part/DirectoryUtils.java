/*
 * Resolves the directories where media and cache files go, and creates any that are missing: the
 * app's internal and external cache, its external files area and shared external storage folders.
 * A file extension is first turned into a MIME type by MimeTypeMap, with an unknown one counted as
 * "other". The type then picks a Pictures, Movies or Music folder by substring match, and
 * Downloads for anything else. Free space is reported in megabytes or gigabytes, or as -1 when
 * external storage is not mounted or write permission is missing.
 */
package com.valdenix.baselibrary.utils.part;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.io.File;

public class DirectoryUtils {

    public static final String appDirName = "ValdeNix";
    public static final String doubleDirName = "Double";
    public static final String shortDirName = "Short";
    public static final String uploadCacheDirName = "UploadCache";

    public static File getInternalCacheDir(Context context) {
        File appCacheDir = context.getCacheDir();
        if (!appCacheDir.exists()) {
            appCacheDir.mkdir();
        }
        return appCacheDir;
    }

    public static File getSdCacheDir(Context context) {
        File appCacheDir = context.getExternalCacheDir();
        if (!appCacheDir.exists()) {
            appCacheDir.mkdir();
        }
        return appCacheDir;
    }

    /**
     * For "png" the type is image/png and the result is Pictures inside the external cache dir;
     * for an extension MimeTypeMap does not know, "other" matches no prefix and Downloads is used.
     */
    public static File getMediaCacheDir(Context context, String extension) {
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        File appCacheDir = context.getExternalCacheDir();
        File dirType = null;
        if (TextUtils.isEmpty(mimeType)) {
            mimeType = "other";
        }
        if (mimeType.contains("image/")) {
            dirType = new File(appCacheDir, Environment.DIRECTORY_PICTURES);
        } else if (mimeType.contains("video/")) {
            dirType = new File(appCacheDir, Environment.DIRECTORY_MOVIES);
        } else if (mimeType.contains("audio/")) {
            dirType = new File(appCacheDir, Environment.DIRECTORY_MUSIC);
        } else {
            dirType = new File(appCacheDir, Environment.DIRECTORY_DOWNLOADS);
        }
        if (!dirType.exists()) {
            // mkdirs also creates any missing parent, including the external cache dir itself.
            dirType.mkdirs();
        }
        return dirType;
    }

    public static File getDoubleCacheDir(Context context, String frontCameraName, String backCameraName) {
        File appCacheDir = getAppFilesDirForExtension(context, "mp4");
        // The camera names are appended with no separator, so "Double" with "0" and "1" gives the
        // folder Double01 under the Movies dir that "mp4" selects.
        File doubleDir = new File(appCacheDir, doubleDirName + frontCameraName + backCameraName);

        if (!doubleDir.exists()) {
            doubleDir.mkdirs();
        }
        return doubleDir;
    }

    public static File getUploadCacheDir(Context context) {
        // "mp4" maps to video/mp4, so the upload folder sits in the same Movies dir of the
        // external files area as getDoubleCacheDir's folders.
        File appCacheDir = getAppFilesDirForExtension(context, "mp4");
        File uploadCacheDir = new File(appCacheDir, uploadCacheDirName);
        if (!uploadCacheDir.exists()) {
            uploadCacheDir.mkdirs();
        }
        return uploadCacheDir;
    }

    public static File getExternalDirForExtension(String extension) throws Exception {
        // An extension with no known MIME type falls back to "other", as in getMediaCacheDir,
        // because getPublicDir needs a non-null type.
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        if (TextUtils.isEmpty(mimeType)) {
            mimeType = "other";
        }
        return getPublicDir(mimeType);
    }

    /**
     * mimeType must be non-null. Because this targets shared storage, it throws an Exception when
     * the storage state cannot be read or is anything other than mounted, which includes
     * read-only.
     */
    public static File getPublicDir(String mimeType) throws Exception {
        String externalStorageState;
        try {
            externalStorageState = Environment.getExternalStorageState();
        } catch (NullPointerException | IncompatibleClassChangeError e) {
            throw new Exception("未找到外部存储设备");
        }

        if (!Environment.MEDIA_MOUNTED.equals(externalStorageState)) {
            throw new Exception("外部存储状态异常");
        }

        File dirType = null;
        // Each branch appends appDirName under the chosen shared media folder, so image types land
        // in a subfolder of Pictures.
        if (mimeType.contains("image/")) {
            // The result is <external storage>/<media type directory>/ValdeNix, for example
            // Pictures/ValdeNix.
            dirType = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES);
            dirType = new File(dirType, appDirName);
        } else if (mimeType.contains("video/")) {
            dirType = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_MOVIES);
            dirType = new File(dirType, appDirName);
        } else if (mimeType.contains("audio/")) {
            dirType = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_MUSIC);
            dirType = new File(dirType, appDirName);
        } else {
            dirType = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOWNLOADS);
            dirType = new File(dirType, appDirName);
        }

        if (!dirType.exists()) {
            dirType.mkdirs();
        }
        return dirType;
    }

    public static File getAppFilesDirForExtension(Context context, String extension) {
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        File dirType = null;
        if (TextUtils.isEmpty(mimeType)) {
            mimeType = "other";
        }
        if (mimeType.contains("image/")) {
            // Unlike getPublicDir, no storage state is checked here; the folders are the app's own
            // under its external files area.
            dirType = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        } else if (mimeType.contains("video/")) {
            dirType = context.getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        } else if (mimeType.contains("audio/")) {
            dirType = context.getExternalFilesDir(Environment.DIRECTORY_MUSIC);
        } else {
            dirType = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        }
        if (!dirType.exists()) {
            dirType.mkdirs();
        }
        return dirType;
    }

    public static long getAvailableSpaceMb(Context context) {
        boolean externalStorageAvailable;
        // If reading the state throws, it stays empty, fails the mounted test below, and the
        // method returns -1.
        String state = "";
        try {
            state = Environment.getExternalStorageState();
        } catch (NullPointerException | IncompatibleClassChangeError e) {

        }
        if (Environment.MEDIA_MOUNTED.equals(state) && hasWritePermission(context)) {
            externalStorageAvailable = true;
        } else {
            externalStorageAvailable = false;
        }
        if (!externalStorageAvailable) {
            return -1;
        } else {
            // 数据分区的可用空间
            File path = Environment.getDataDirectory();
            StatFs stat = new StatFs(path.getPath());
            // For example, 262144 free blocks of 4096 bytes are 1073741824 bytes, which divide
            // down to 1024 MB.
            long blockSize = stat.getBlockSizeLong();
            long availableBlocks = stat.getAvailableBlocksLong();
            return ((blockSize * availableBlocks) / 1024 / 1024);
        }
    }

    public static float getAvailableSizeGb(Context context) {
        long mb = getAvailableSpaceMb(context);
        // -1 passes through as -1.0 so callers can still tell storage is unavailable; otherwise
        // the *100 and /100 cancel, leaving mb/1024, so 1536 MB gives 1.5.
        if (mb == -1) {
            return (float) mb;
        }
        return mb * 100.0f / 1024.0f / 100.0f;
    }

    private static boolean hasWritePermission(Context context) {
        // checkCallingOrSelfPermission succeeds when either this app or the process making an
        // incoming IPC call holds the permission.
        return context.checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

}
