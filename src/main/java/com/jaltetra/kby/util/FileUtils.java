/*
 * Android file helpers for choosing a cache directory, measuring files and folders, hashing,
 * reading whole files into bytes, clearing folders and writing shareable images. bytesToHex turns
 * the digest from getFileMd5 into lowercase hex. clearDirectory recurses into itself and calls
 * scanMediaFile for image-like paths before deleting them. saveBase64File and saveBitmap return
 * Observables that write into the same share folder after emptying its plain files, so that folder
 * holds only the latest output. Most methods report failure by returning 0, null or "" rather than
 * throwing.
 */
package com.jaltetra.kby.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;
import androidx.core.os.EnvironmentCompat;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import app.colorlog.LogUtils;
import app.common.StorageKeys;
import com.valdenix.baselibrary.utils.MediaScanHelper;
import com.valdenix.baselibrary.utils.part.DirectoryUtils;

public class FileUtils {
    /**
     * Unit selectors for formatSize; any other value yields "0.0".
     */
    public final static int UNIT_B = 1;
    public final static int UNIT_KB = 2;
    public final static int UNIT_MB = 3;
    public final static int UNIT_GB = 4;


    /**
     * 字节数组转换为16进制表示的字符串
     *
     * @return String 16进制字符串
     */
    public static String bytesToHex(byte[] b) {

        char hexDigit[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8',

                '9', 'a', 'b', 'c', 'd', 'e', 'f'};

        // Two hex characters per byte, so a 16-byte MD5 digest gives 32 characters and an empty
        // array gives "".
        char[] hexChars = new char[b.length * 2];
        int index = 0;

        for (byte b1 : b) {

            // Masking with 0xff undoes sign extension: byte -89 becomes 167, whose high nibble 10
            // gives 'a' and low nibble 7 gives '7', so the pair is "a7".
            int v1 = b1 & 0xff;

            hexChars[index++] = hexDigit[v1 >>> 4 & 0xf];

            hexChars[index++] = hexDigit[v1 & 0xf];
        }

        return new String(hexChars);
    }


    /**
     * 清空文件夹，删除其中的文件和子文件夹，图片文件删除前会通知媒体扫描
     *
     * @param dirPath 路径
     */

    public static void clearDirectory(Context context, File dirPath) {

        // Walks the tree depth first; a missing dirPath, or one whose listing returns null, is
        // left untouched.
        if (dirPath.exists()) {

            File[] files = dirPath.listFiles();

            if (files != null) {

                for (File file : files) {

                    if (file.isDirectory()) {
                        // Subfolders are emptied before their own delete, because File.delete
                        // removes a directory only when it is empty; a failed delete is ignored
                        // and the loop moves on.
                        clearDirectory(context, file);
                        try {
                            file.delete();
                        } catch (Exception e) {

                        }
                        continue;
                    }
                    if (file.exists()) {
                        clearDirectory(context, file);
                        try {
                            // The match is on the whole absolute path, so any file inside a folder
                            // whose name contains ".jpg" or ".png" also gets a scan request, made
                            // before the file is removed.
                            if (file.getAbsolutePath().contains(".jpg") || file.getAbsolutePath().contains(".png")) {
                                scanMediaFile(context, file);
                            }
                            file.delete();
                        } catch (Exception e) {

                        }
                    }
                }
            }
        }
    }

    public static void scanMediaFile(Context context, File file) {
        // The path is handed to a MediaScanHelper whose completion listener only writes a log
        // line; the client object is not kept.
        MediaScanHelper mediaScanClient = new MediaScanHelper(context, file.getPath(), new MediaScanHelper.ScanListener() {
            @Override
            public void onFinish() {
                Log.i("SingleMediaScanner", "scan finish!");
            }
        });
    }

    /**
     * 格式化单位
     *
     * @param size     字节数
     * @param sizeType 目标单位
     * @return 换算后的大小，未知单位为0.0
     */
    public static String formatSize(long size, int sizeType) {
        double fileSize = 0;
        // Rounding goes through text: 1536 bytes with UNIT_KB gives 1.5, formatted as "1.50",
        // parsed back to 1.5 and returned as "1.5"; zero bytes formats as ".00" and returns "0.0".
        DecimalFormat df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
        switch (sizeType) {
            case UNIT_B:
                fileSize = Double.parseDouble(df.format((double) size));
                break;
            case UNIT_KB:
                fileSize = Double.parseDouble(df.format(size / 1024d));
                break;
            case UNIT_MB:
                fileSize = Double.parseDouble(df.format(size / 1024d / 1024d));
                break;
            case UNIT_GB:
                fileSize = Double.parseDouble(df.format(size / 1024d / 1024d / 1024d));
                break;
        }
        return String.valueOf(fileSize);
    }

    /**
     * 获取文件夹大小
     *
     * @param file File实例
     * @return long 单位为B
     */
    public static long getFolderSize(java.io.File file) {
        // Null or non-directory input counts as 0 bytes.
        if (file == null) return 0;
        if (!file.isDirectory()) return 0;

        long size = 0;
        java.io.File[] fileList = file.listFiles();
        if (fileList == null) return 0;

        for (java.io.File aFileList : fileList) {
            if (aFileList.isFile()) {
                size = size + aFileList.length();

            } else if (aFileList.isDirectory()) {
                // A subfolder adds its own length entry as well as the sum of its contents, so the
                // total includes directory entry sizes and not only file data.
                size = size + aFileList.length();
                size = size + getFolderSize(aFileList);

            }
        }
        return size;
    }


    /**
     * Returns the MD5 hex digest of a file, or null if it is not a file or cannot be read
     */
    public static String getFileMd5(File file) {
        // Reads in 1 KB chunks, so large files never need a full buffer; any exception, such as a
        // missing algorithm or a failed read, makes the method return null.
        if (file.isFile()) {
            byte buffer[] = new byte[1024];
            int len;
            MessageDigest digest;
            try {
                digest = MessageDigest.getInstance("MD5");
                try (FileInputStream in = new FileInputStream(file)) {
                    while ((len = in.read(buffer, 0, 1024)) != -1) {
                        digest.update(buffer, 0, len);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            // digest() yields 16 bytes, which bytesToHex renders as 32 lowercase hex characters.
            return bytesToHex(digest.digest());
        } else {
            return null;
        }
    }


    /**
     * 获取缓存文件夹
     *
     * @param context 上下文
     * @return 缓存目录文件夹 或 null（外部缓存目录不可用）
     */
    public static File getCacheDirectory(Context context) {
        File appCacheDir = null;
        // The external cache is preferred when media is mounted or external storage is not
        // removable, and in that branch a null external cache gives null with no fallback. The
        // internal getCacheDir is used only when external storage is removable and unmounted.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                || !Environment.isExternalStorageRemovable()) {
            if (context.getExternalCacheDir() != null) {
                appCacheDir = context.getExternalCacheDir();
            }
        } else {
            appCacheDir = context.getCacheDir();
        }

        return appCacheDir;
    }

    /**
     * 获取缓存文件夹路径
     *
     * @param context 上下文
     * @return 缓存目录路径 或 ""（外部缓存目录不可用）
     */
    public static String getCacheDirectoryPath(Context context) {
        File appCacheDir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                || !Environment.isExternalStorageRemovable()) {
            // Mirrors getCacheDirectory, but reports an unavailable external cache as "" instead
            // of null.
            if (context.getExternalCacheDir() == null) {
                return "";
            } else {
                appCacheDir = context.getExternalCacheDir();
            }
        } else {
            appCacheDir = context.getCacheDir();
        }

        return appCacheDir.getPath();
    }

    /**
     * 获取文件大小
     *
     * @param file 文件对象
     * @return 文件的大小, 不是目录|获取异常 为0; 注意 不包括 文件夹中的文件大小
     */
    public static long getFileSize(java.io.File file) {
        long size = 0;
        if (!file.exists()) {
            LogUtils.logInfo("FileUtils", "getFileSize:文件不存在,");
            size = 0;
            return size;
        } else if (file.isFile()) {
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(file);
                // The channel size is the file length in bytes; an IOException leaves size at 0.
                size = fis.getChannel().size();

            } catch (java.io.IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (fis != null) {
                        fis.close();
                    }
                } catch (java.io.IOException e) {
                    e.printStackTrace();
                }
            }
        } else {
            // 不支持目录文件
            size = 0;
            LogUtils.logInfo("FileUtils", "getFileSize:不支持目录文件");
            return size;
        }
        return size;

    }

    public static String getUriForQq(Context context, File file) {
        if (file != null && file.exists()) {
            // The authority is the package name plus ".FileProvider" and must match a FileProvider
            // declared for the app, or getUriForFile throws. Read permission on the resulting
            // content URI then goes to the fixed package in pkg. Returns null when file is null or
            // missing.
            Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".FileProvider", file);
            String pkg = "com.tencent.mobileqq";
            context.grantUriPermission(pkg, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            return uri.toString();
        } else {
            return null;
        }
    }

    public static String getUriForWeChat(Context context, File file) {
        if (file != null && file.exists()) {
            // Same as getUriForQq except for the package that receives the grant.
            Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".FileProvider", file);
            String pkg = "com.tencent.mm";
            context.grantUriPermission(pkg, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            return uri.toString();
        } else {
            return null;
        }
    }

    /**
     * Reads the whole file at path into memory in 1 KB chunks; returns null if the file is missing
     * or a read fails.
     */
    public static byte[] readFileBytes(String path) {
        FileInputStream in = null;
        ByteArrayOutputStream out = null;
        try {
            in = new FileInputStream(path);
            out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len = 0;
            while (-1 != (len = in.read(buffer))) {
                out.write(buffer, 0, len);
            }
            return out.toByteArray();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static Observable<File> saveBase64File(Context context, String fileName, String base64, String imgType) {
        return Observable.create(new ObservableOnSubscribe<File>() {
            @Override
            public void subscribe(@androidx.annotation.NonNull ObservableEmitter<File> emitter) throws Throwable {
                // With no fileName, the current time in milliseconds names the file, so "" with
                // imgType "png" gives "<millis>.png"; otherwise the name is fileName plus "." plus
                // imgType.
                String newFileName = "";
                if (TextUtils.isEmpty(fileName)) {
                    newFileName = String.valueOf(System.currentTimeMillis()).concat(".").concat(imgType);
                } else {
                    newFileName = fileName.concat(".").concat(imgType);
                }
                FileOutputStream out = null;
                File dir = new File(context.getExternalFilesDir(null), StorageKeys.SHARE_DIR);
                // An existing share folder has its plain files deleted first while subfolders are
                // kept, so each save leaves only the newest file there; saveBitmap clears the same
                // folder.
                if (!dir.exists()) {
                    dir.mkdirs();
                } else {
                    File[] files = dir.listFiles();
                    for (File file : files) {
                        if (file.isFile()) {
                            file.delete();
                        }
                    }
                }
                File photoFile = new File(dir, newFileName);
                // The whole decoded payload is held in memory and written in one call.
                byte[] decodedString = Base64.decode(base64, Base64.DEFAULT);
                try {
                    out = new FileOutputStream(photoFile.getPath());
                    out.write(decodedString);
                    // The file is emitted only after its bytes are written, and then the stream
                    // completes; a FileNotFoundException goes to onError instead.
                    emitter.onNext(photoFile);
                    emitter.onComplete();
                } catch (FileNotFoundException e) {
                    emitter.onError(e);
                } finally {
                    try {
                        if (out != null) {
                            out.close();
                        }
                    } catch (IOException ioException) {
                    }
                }
            }
        }).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io());
    }


    public static Observable<File> saveBitmap(Context context, String fileName, Bitmap bitmap) {

        return Observable.create(new ObservableOnSubscribe<File>() {
            @Override
            public void subscribe(@androidx.annotation.NonNull ObservableEmitter<File> emitter) throws Throwable {
                String newFileName = "";
                if (TextUtils.isEmpty(fileName)) {
                    // Names follow saveBase64File's rule, with ".png" fixed as the extension.
                    newFileName = String.valueOf(System.currentTimeMillis()).concat(".png");
                } else {
                    newFileName = fileName.concat(".png");
                }

                BufferedOutputStream stream = null;

                File dir = new File(context.getExternalFilesDir(null), StorageKeys.SHARE_DIR);
                if (!dir.exists()) {
                    dir.mkdirs();
                } else {
                    File[] files = dir.listFiles();
                    for (File file : files) {
                        if (file.isFile()) {
                            file.delete();
                        }
                    }
                }
                File photoFile = new File(dir, newFileName);


                try {
                    stream = new BufferedOutputStream(new FileOutputStream(photoFile));
                    // Quality 90 applies to the JPEG format passed here; flush pushes the buffered
                    // bytes into the file before it is emitted.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
                    stream.flush();
                    emitter.onNext(photoFile);
                    emitter.onComplete();
                } catch (FileNotFoundException e) {
                    emitter.onError(e);
                } finally {
                    try {
                        if (stream != null) {
                            stream.close();
                        }
                    } catch (IOException e) {
                    }
                }


            }
        }).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io());
    }

    /**
     * Builds a File path for an image without creating the file on disk.
     */
    public static File createImageFile(String filename, Context context) {

        File imagesDir = null;
        String extension = "jpg";
        try {
            String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
            // A failure while resolving the media directory for the jpg MIME type is printed and
            // treated like a null result.
            imagesDir = DirectoryUtils.getPublicDir(mimeType);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (imagesDir == null) {
            // The fallback is the app-specific Pictures folder under external files storage.
            imagesDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        }

        File imageFile = new File(imagesDir, filename);
        // Returns null when the storage holding the chosen path is not mounted, so callers must
        // check for null before writing.
        if (!Environment.MEDIA_MOUNTED.equals(EnvironmentCompat.getStorageState(imageFile))) {
            return null;
        }
        return imageFile;
    }

}
