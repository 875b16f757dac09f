/*
 * Copies downloaded images, bitmaps, local files, content-URI data, open streams and Base64 text
 * into shared public storage, and reports how each save went. Each asynchronous save wraps its
 * work in a one-item RxJava Observable. The map step runs on the IO scheduler, and the consumers
 * run on the main thread, where they show a toast, log, or call the FileProgressListener. Inside
 * the map step, API 29 and above mostly writes through a MediaStoreItemInserter. Older versions
 * write a file into the directory DirectoryUtils picks for the MIME type and then ask FileUtils to
 * scan it. The string helpers at the top derive the name and extension that choose the MIME type,
 * so an unknown extension stops a save before any output is opened.
 */
package com.jaltetra.kby.util.part;

import com.valdenix.baselibrary.utils.part.DirectoryUtils;
import com.valdenix.baselibrary.utils.part.MediaStoreItemInserter;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.UnsupportedSchemeException;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.MimeTypeMap;

import androidx.annotation.RequiresApi;

import com.jaltetra.kby.R;
import com.jaltetra.kby.util.FileUtils;

import app.dimen.ToastUtil;
import app.dimen.DateRangeUtil;

import io.reactivex.rxjava3.core.Observable;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.regex.Pattern;

import app.colorlog.LogUtils;

import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;

import androidx.annotation.NonNull;

import listener.FileProgressListener;

/**
 * 保存内容到公共目录
 *
 */
public class PublicStorageUtil {

    /**
     * 获取文件的扩展名
     *
     * @param path 文件物理路径
     * @return 文件扩展名,不包含点
     */
    public static String getFileExtension(String path) {
        // TextUtils.isEmpty treats null as empty, so both null and "" fall through to the
        // empty-string result. Example: "/a/b.photo.jpg?w=1#top" loses "#top", then "?w=1", then
        // the directory, leaving "b.photo.jpg", which gives "jpg".
        if (!TextUtils.isEmpty(path)) {
            int endIndex = path.lastIndexOf('#');
            // The check is > 0, not >= 0, so a '#' at index 0 is kept. Only a fragment after at
            // least one character is removed.
            if (endIndex > 0) {
                path = path.substring(0, endIndex);
            }

            endIndex = path.lastIndexOf('?');
            if (endIndex > 0) {
                path = path.substring(0, endIndex);
            }

            // Only the last path segment is searched for a dot. This keeps a dot in a directory
            // name, as in "/v1.2/file", from yielding "2/file".
            endIndex = path.lastIndexOf('/');
            if (endIndex >= 0) {
                path = path.substring(endIndex + 1);
            }
            // The cut at the first '&' covers query-like text that appears without a '?'. For
            // example, "img.png&w=1" becomes "img.png".
            if (path.contains("&")) {
                path = path.substring(0, path.indexOf('&'));
            }
            // The last dot decides the result, so "a.tar.gz" gives "gz". A segment with no dot
            // gives "", which getMimeType later rejects.
            endIndex = path.lastIndexOf('.');
            if (endIndex >= 0) {
                return path.substring(endIndex + 1);
            }
        }
        return "";
    }

    /**
     * This strips only from the last dot and does no URL or directory handling. "report.v2.pdf"
     * becomes "report.v2", and ".hidden" becomes "". A name with no dot, or null, is returned
     * unchanged.
     */
    public static String removeExtension(String fileName){
        String path = fileName;
        if (!TextUtils.isEmpty(path)) {
            int endIndex = path.lastIndexOf('.');
            if (endIndex >= 0) {
                return path.substring(0,endIndex);
            }
        }
        return path;
    }

    /**
     * 获取文件的主文件名
     *
     * @param path 文件物理路径
     * @return 文件名,不包含点
     */
    public static String getFileBaseName(String path) {
        // The '#', '?' and '/' trimming matches getFileExtension, but the '&' cut is not applied
        // here.
        if (!TextUtils.isEmpty(path)) {
            int endIndex = path.lastIndexOf('#');
            if (endIndex > 0) {
                path = path.substring(0, endIndex);
            }

            endIndex = path.lastIndexOf('?');
            if (endIndex > 0) {
                path = path.substring(0, endIndex);
            }

            endIndex = path.lastIndexOf('/');
            if (endIndex >= 0) {
                path = path.substring(endIndex + 1);
            }

            // The whitelist allows only ASCII letters, digits, '_', '.', '-', '(', ')' and '%'.
            // Any other character, such as a space or a CJK letter, makes the result "". For
            // example, "photo (1).jpg" fails because of its space, while "a-b_(1).tar.gz" gives
            // "a-b_(1).tar".
            if (!path.isEmpty()) {
                // 判断是否为文件名
                String regex = "[a-zA-Z_0-9\\.\\-\\(\\)%]+";
                if (Pattern.matches(regex, path)) {

                    // A segment that passes the regex but has no dot, such as "README", also
                    // returns "" rather than the whole segment.
                    endIndex = path.lastIndexOf('.');
                    if (endIndex >= 0) {
                        return path.substring(0, endIndex);
                    }

                }
            }
        }
        return "";
    }

    /**
     * 根据扩展名获取Mime
     *
     * @param extension 文件后缀
     */
    public static String getMimeType(String extension) throws UnsupportedSchemeException {
        // MimeTypeMap returns null for an unknown extension and for "". Every save path calls this
        // before opening output, so an unsupported type throws here and nothing is written.
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        if (TextUtils.isEmpty(mime)) {
            // This message reaches users: the error consumers show a throwable's own message in a
            // toast.
            throw new UnsupportedSchemeException("不支持的类型");
        }
        return mime;
    }

    /**
     * @param context  context
     * @param imageUrl URL
     */
    public static void saveImageFromUrl(Context context, String imageUrl) {
        // The Integer that map returns is only a success signal, and the success consumer ignores
        // its value. The Disposable from subscribe is not kept, so a started save cannot be
        // cancelled from here.
        Observable.just(imageUrl).map(new Function<String, Integer>() {
            @Override
            public Integer apply(String url) throws Throwable {
                // Glide's submit().get() blocks until the download finishes. That is acceptable
                // only because this map step runs on Schedulers.io(), never on the main thread.
                byte[] bm = com.bumptech.glide.Glide.with(context).as(byte[].class).load(url).submit().get();

                // The file name is "IMG_" plus a timestamp string. The extension comes from the
                // URL, so a URL whose last segment has no dot fails at getMimeType with "不支持的类型".
                String name = String.format("IMG_%s", DateRangeUtil.currentTimestampName());
                String exe = getFileExtension(url);


                String mimeType = getMimeType(exe);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    MediaStoreItemInserter msi = new MediaStoreItemInserter(context, name, mimeType);
                    Uri outerUri = msi.insertUri;
                    // A null insertUri means no MediaStore row exists to write into, so the save
                    // is aborted. The error consumer then shows this exception's message.
                    if (outerUri == null) {
                        LogUtils.logInfo("PartitionStorageUtil", "sandBoxToPublic insertUri is Null");
                        throw new Exception("sandBoxToPublic insertUri is Null");
                    } else {
                        OutputStream os = null;
                        try {
                            // Any failure while writing or publishing is rethrown as
                            // IOException("存储失败"). The original cause is dropped, so the toast
                            // shows only that text.
                            os = msi.contentResolver.openOutputStream(outerUri);
                            os.write(bm);
                            os.close();

                            // Clearing the values and sending only IS_PENDING = 0 through update()
                            // publishes the item to other apps. This runs only after the bytes are
                            // written and the stream is closed.
                            msi.contentValues.clear();
                            msi.contentValues.put(MediaStore.Audio.Media.IS_PENDING, 0);
                            msi.update();

                        } catch (Exception e) {
                            throw new IOException("存储失败");
                        } finally {
                            // The stream may already be closed on the success path. A second close
                            // is harmless, and errors from it are swallowed so they cannot replace
                            // an exception already in flight.
                            if (os != null) {
                                try {
                                    os.close();
                                } catch (IOException ignored) {
                                }
                            }
                        }
                    }
                } else {

                    // Pre-Q path: the public directory is chosen from the MIME type. If the
                    // timestamp name is already taken, a "_<millis>" suffix is added, for example
                    // "IMG_x.jpg" becoming "IMG_x_1700000000000.jpg".
                    File saveDir = DirectoryUtils.getPublicDir(mimeType);
                    File outerFile = new File(saveDir, name + "." + exe);
                    if (outerFile.exists()) {
                        outerFile = new File(saveDir, name + "_" + System.currentTimeMillis() + "." + exe);
                    }

                    OutputStream os = null;
                    // 只有写入成功后才通知刷新
                    boolean saved = false;
                    try {
                        os = new FileOutputStream(outerFile);
                        os.write(bm);
                        // The flag is set only after write() returns, so a failed write skips the
                        // media scan in finally.
                        saved = true;
                    } catch (Exception e) {
                        throw new IOException("存储失败");
                    } finally {
                        if (os != null) {
                            try {
                                // The scan runs only after flush and close succeed. If close
                                // throws, the IOException is swallowed, the scan is skipped, and
                                // the save still reports success.
                                os.flush();
                                os.close();
                                if (saved) {
                                    FileUtils.scanMediaFile(context, outerFile);
                                }
                            } catch (IOException ignored) {
                            }
                        }
                    }
                }

                return 1;
            }

        }).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer s) throws Throwable {
                // The consumers run on the main thread because of observeOn, which makes the toast
                // calls valid here.
                ToastUtil.showShortToastRes(context, R.string.save_success);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Throwable {
                // A throwable with a null or empty message falls back to the generic "保存失败" text.
                String text = throwable.getMessage();
                if (TextUtils.isEmpty(text)) {
                    text = "保存失败";
                }
                ToastUtil.showShortToastText(context, text);
            }
        });
    }

    @RequiresApi(Build.VERSION_CODES.Q)
    public static void copyFileToPublic(Context context, @NonNull File textFile, FileProgressListener callback) {
        // This is the copy variant of moveFileToPublic: delOriginal is false, so the source file
        // is kept.
        moveFileToPublic(context, textFile, false, callback);
    }

    @RequiresApi(Build.VERSION_CODES.Q)
    public static void moveFileToPublic(Context context, @NonNull File textFile, boolean delOriginal, FileProgressListener callback) {
        // The MediaStore display name is the file name without its extension. The MIME type comes
        // from the extension, so "notes.txt" gives name "notes" and extension "txt".
        Observable.just(textFile).map(new Function<File, Integer>() {
            @Override
            public Integer apply(File file) throws Throwable {
                String name = removeExtension(file.getName());
                String exe = getFileExtension(file.getName());
                String mimeType = getMimeType(exe);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    MediaStoreItemInserter msi = new MediaStoreItemInserter(context, name, mimeType);
                    Uri outerUri = msi.insertUri;
                    if (outerUri == null) {
                        LogUtils.logInfo("PartitionStorageUtil", "sandBoxToPublic insertUri is Null");
                        throw new Exception("sandBoxToPublic insertUri is Null");
                    } else {
                        OutputStream os = null;
                        InputStream is = null;
                        try {
                            os = msi.contentResolver.openOutputStream(outerUri);
                            is = new FileInputStream(file);
                            // Buffering is layered on after the raw streams are stored in os and
                            // is. This lets the finally block close whichever wrapper exists, and
                            // closing a wrapper also closes the raw stream under it.
                            os = new BufferedOutputStream(os);
                            is = new BufferedInputStream(is);
                            byte[] buf = new byte[2048];
                            int len = 0;
                            // onStart is posted to the main thread through its own one-shot
                            // Observable. On this branch no onProgress calls are made; only the
                            // pre-Q branch reports progress per chunk.
                            if (callback!=null){
                                Observable.just("").observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                                        .subscribe(s -> callback.onStart(file.length()));
                            }
                            // read returns -1 at end of stream, which ends the loop. Each chunk is
                            // at most 2048 bytes.
                            while ((len = is.read(buf)) > 0) {
                                os.write(buf, 0, len);
                            }
                            is.close();
                            os.close();

                            // The pending flag is cleared only after both streams are closed, so
                            // other apps see the item only once its contents are complete.
                            msi.contentValues.clear();
                            msi.contentValues.put(MediaStore.Audio.Media.IS_PENDING, 0);
                            msi.update();

                        } catch (Exception e) {
                            throw new IOException("存储失败");
                        } finally {
                            if (is != null) {
                                try {
                                    is.close();
                                } catch (IOException ignored) {
                                }
                            }
                            if (os != null) {
                                try {
                                    os.close();
                                } catch (IOException ignored) {
                                }
                            }
                        }
                    }
                } else {

                    // The fallback copies into a public directory with the same "_<millis>"
                    // collision suffix used by the other saves.
                    File saveDir = DirectoryUtils.getPublicDir(mimeType);
                    File outerFile = new File(saveDir, name + "." + exe);
                    if (outerFile.exists()) {
                        outerFile = new File(saveDir, name + "_" + System.currentTimeMillis() + "." + exe);
                    }

                    FileOutputStream os = null;
                    FileInputStream is = null;
                    // 只有复制成功后才通知刷新
                    boolean saved = false;
                    try {
                        os = new FileOutputStream(outerFile);
                        is = new FileInputStream(file);
                        byte[] buf = new byte[2048];
                        int len = 0;
                        long currentProgress = 0;
                        // The total given to onProgress comes from FileUtils.getFileSize, while
                        // onStart receives file.length(). Any change to either should keep them in
                        // the same unit.
                        long totalProgress = FileUtils.getFileSize(file);
                        if (callback!=null){
                            Observable.just("").observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                                    .subscribe(s -> callback.onStart(file.length()));
                        }
                        // Example: a 5000-byte file is read as 2048, 2048 and 904 bytes. This
                        // posts onProgress(total, 2048), then 4096, then 5000, each to the main
                        // thread in turn.
                        while ((len = is.read(buf)) > 0) {
                            os.write(buf, 0, len);
                            currentProgress += len;
                            if (callback != null) {
                                Observable.just(currentProgress).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                                        .subscribe(current -> callback.onProgress(totalProgress, current));
                            }
                        }
                        saved = true;
                    } catch (Exception e) {
                        throw new IOException("存储失败");
                    } finally {
                        if (os != null) {
                            try {
                                os.flush();
                                os.close();
                                if (saved) {
                                    FileUtils.scanMediaFile(context, outerFile);
                                }
                            } catch (IOException ignored) {
                            }
                        }
                        if (is != null) {
                            try {
                                is.close();
                            } catch (IOException ignored) {
                            }
                        }
                    }
                }
                return 1;
            }

        }).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer s) throws Throwable {
                LogUtils.logInfo("PartitionStorageUtil", "数据转移成功");
                // The original is deleted only after the copy has succeeded and the consumer runs
                // on the main thread. The boolean returned by delete() is ignored, so a failed
                // delete still reports onComplete.
                if (delOriginal) {
                    textFile.delete();
                }
                if (callback != null) {
                    callback.onComplete();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Throwable {
                // On failure the listener receives the throwable, usually IOException("存储失败").
                // This method only logs the message and shows no toast, unlike the other async
                // saves.
                if (callback != null) {
                    callback.onError(throwable);
                }
                String text = throwable.getMessage();
                if (TextUtils.isEmpty(text)) {
                    text = "保存失败";
                }
                LogUtils.logInfo("PartitionStorageUtil", text);
            }
        });
    }

    @RequiresApi(Build.VERSION_CODES.Q)
    public static void copyUriToPublic(Context context,
                                       Uri inputUri,
                                       @NonNull File textFile,
                                       FileProgressListener callback) {
        Observable.just(textFile).map(new Function<File, Integer>() {
            @Override
            public Integer apply(File pdfFile) throws Throwable {
                // The name, extension and MIME type are taken from the destination file, not from
                // inputUri. An unsupported extension on textFile therefore fails before the URI is
                // opened.
                String name = removeExtension(pdfFile.getName());
                String exe = getFileExtension(pdfFile.getName());
                String mimeType = getMimeType(exe);
                // Any previous file at the destination is removed before copying starts.
                if (pdfFile.exists()) {
                    pdfFile.delete();
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    InputStream is = null;
                    OutputStream os = null;
                    // On API 29 and above the content behind inputUri is streamed through the
                    // ContentResolver into textFile itself, with no MediaStore insert. If
                    // openInputStream returns null, the read throws, and the error is reported as
                    // "存储失败".
                    try {
                        is = context.getContentResolver().openInputStream(inputUri);
                        os = new FileOutputStream(pdfFile);
                        byte[] bt = new byte[2048];
                        int len = 0;
                        while ((len = is.read(bt)) > 0) {
                            os.write(bt, 0, len);
                        }
                        // Flushing and closing inside try surfaces write errors as "存储失败". The
                        // repeated close in finally is then a no-op.
                        os.flush();
                        os.close();
                        is.close();
                    } catch (Exception e) {
                        throw new IOException("存储失败");
                    } finally {
                        if (os != null) {
                            try {
                                os.flush();
                                os.close();
                            } catch (IOException ignored) {
                            }
                        }
                        if (is != null) {
                            try {
                                is.close();
                            } catch (IOException ignored) {
                            }
                        }
                    }
                } else {

                    File saveDir = DirectoryUtils.getPublicDir(mimeType);
                    File outerFile = new File(saveDir, name + "." + exe);
                    // The same collision rule is used as above: an existing name gets a
                    // "_<millis>" suffix instead of being overwritten.
                    if (outerFile.exists()) {
                        outerFile = new File(saveDir, name + "_" + System.currentTimeMillis() + "." + exe);
                    }

                    FileOutputStream os = null;
                    FileInputStream is = null;
                    // 只有复制成功后才通知刷新
                    boolean saved = false;
                    try {
                        os = new FileOutputStream(outerFile);
                        is = new FileInputStream(pdfFile);
                        byte[] buf = new byte[2048];
                        int len = 0;
                        while ((len = is.read(buf)) > 0) {
                            os.write(buf, 0, len);
                        }
                        saved = true;
                    } catch (Exception e) {
                        throw new IOException("存储失败");
                    } finally {
                        if (os != null) {
                            try {
                                os.flush();
                                os.close();
                                if (saved) {
                                    FileUtils.scanMediaFile(context, outerFile);
                                }
                            } catch (IOException ignored) {
                            }
                        }
                        if (is != null) {
                            try {
                                is.close();
                            } catch (IOException ignored) {
                            }
                        }
                    }
                }
                return 1;
            }

        }).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer s) throws Throwable {
                // On success the toast is shown before onComplete. On failure, below, onError is
                // called before the toast.
                ToastUtil.showShortToastRes(context, R.string.save_success);
                if (callback != null) {
                    callback.onComplete();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Throwable {
                if (callback != null) {
                    callback.onError(throwable);
                }
                String text = throwable.getMessage();
                if (TextUtils.isEmpty(text)) {
                    text = "保存失败";
                }
                ToastUtil.showShortToastText(context, text);
            }
        });
    }

    public static void saveBitmapAsJpg(Context context, Bitmap bitmap, FileProgressListener callback) {
        // This is a convenience wrapper that fixes the format to "jpg", which saves as JPEG at
        // quality 100.
        saveBitmapToPublic(context, bitmap, "jpg", callback);
    }

    public static void saveBitmapToPublic(Context context, Bitmap bitmap, String exe, FileProgressListener callback) {
        Observable.just(bitmap).map(new Function<Bitmap, Integer>() {
            @Override
            public Integer apply(Bitmap bitmap) throws Throwable {
                // The format check is an exact, case-sensitive match. "JPG" or "webp" skips every
                // branch and reaches the UnsupportedSchemeException at the end of apply.
                if (TextUtils.equals("png", exe) || TextUtils.equals("jpg", exe) || TextUtils.equals("jpeg", exe)) {
                    String mimeType = getMimeType(exe);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        String name = String.format("IMG_%s", DateRangeUtil.currentTimestampName());
                        MediaStoreItemInserter msi = new MediaStoreItemInserter(context, name, mimeType);
                        Uri outerUri = msi.insertUri;
                        if (outerUri == null) {
                            LogUtils.logInfo("PartitionStorageUtil", "sandBoxToPublic insertUri is Null");
                            throw new Exception("sandBoxToPublic insertUri is Null");
                        } else {
                            // "png" is saved losslessly; both "jpg" and "jpeg" are saved as JPEG
                            // at quality 100. This branch has no catch block, so a failure here
                            // reaches the error consumer with its own message rather than "存储失败".
                            msi.writeBitmap(bitmap, TextUtils.equals("png", exe));
                        }
                    } else {

                        // Unlike the file-copy paths, the pre-Q bitmap save does no existence
                        // check. If a file with the same timestamp name exists, FileOutputStream
                        // overwrites it.
                        String name = String.format("IMG_%s", DateRangeUtil.currentTimestampName());

                        File saveDir = DirectoryUtils.getPublicDir(mimeType);
                        File outerFile = new File(saveDir, name + "." + exe);

                        FileOutputStream os = null;
                        // 只有写入成功后才通知刷新
                        boolean saved = false;
                        try {
                            os = new FileOutputStream(outerFile);
                            if (TextUtils.equals("png", exe)) {
                                // PNG is lossless, so Android ignores the quality argument. JPEG
                                // uses 100, the highest quality. The return value of compress is
                                // not checked, so saved becomes true as soon as compress returns
                                // without throwing.
                                bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
                            } else {
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
                            }
                            saved = true;
                        } catch (Exception e) {
                            throw new IOException("存储失败");
                        } finally {
                            if (os != null) {
                                try {
                                    os.flush();
                                    os.close();
                                    if (saved) {
                                        FileUtils.scanMediaFile(context, outerFile);
                                    }
                                } catch (IOException ignored) {
                                }
                            }
                        }
                    }
                    return 1;
                }
                // This is reached only when exe is not one of the three accepted strings, after no
                // output has been created.
                throw new UnsupportedSchemeException("不支持的类型");
            }
        }).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer s) throws Throwable {
                // This save calls onComplete before the toast. copyUriToPublic and
                // saveBase64ToPublic call it after the toast.
                if (callback != null) {
                    callback.onComplete();
                }
                ToastUtil.showShortToastRes(context, R.string.save_success);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Throwable {
                if (callback != null) {
                    callback.onError(throwable);
                }
                String text = throwable.getMessage();
                if (TextUtils.isEmpty(text)) {
                    text = "保存失败";
                }
                ToastUtil.showShortToastText(context, text);
            }
        });
    }

    /**
     * This does the same work as saveBitmapToPublic but on the calling thread, with no toast or
     * listener. Failures are thrown to the caller, so it should not be called on the main thread
     * for large bitmaps.
     */
    public static void saveBitmapSync(Context context, Bitmap bitmap, String exe) throws Exception {
        if (TextUtils.equals("png", exe) || TextUtils.equals("jpg", exe) || TextUtils.equals("jpeg", exe)) {
            String mimeType = getMimeType(exe);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                String name = String.format("IMG_%s", DateRangeUtil.currentTimestampName());
                MediaStoreItemInserter msi = new MediaStoreItemInserter(context, name, mimeType);
                Uri outerUri = msi.insertUri;
                if (outerUri == null) {
                    LogUtils.logInfo("PartitionStorageUtil", "sandBoxToPublic insertUri is Null");
                    throw new Exception("sandBoxToPublic insertUri is Null");
                } else {
                    // No catch wraps this call, so an exception from writeBitmap reaches the
                    // caller unchanged rather than as "存储失败".
                    msi.writeBitmap(bitmap, TextUtils.equals("png", exe));
                }
            } else {

                String name = String.format("IMG_%s", DateRangeUtil.currentTimestampName());

                File saveDir = DirectoryUtils.getPublicDir(mimeType);
                // As in the async version, an existing file with this name is overwritten, not
                // renamed.
                File outerFile = new File(saveDir, name + "." + exe);

                FileOutputStream os = null;
                // 只有写入成功后才通知刷新
                boolean saved = false;
                try {
                    os = new FileOutputStream(outerFile);
                    if (TextUtils.equals("png", exe)) {
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
                    } else {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
                    }
                    saved = true;
                } catch (Exception e) {
                    throw new IOException("存储失败");
                } finally {
                    if (os != null) {
                        try {
                            os.flush();
                            os.close();
                            if (saved) {
                                FileUtils.scanMediaFile(context, outerFile);
                            }
                        } catch (IOException ignored) {
                        }
                    }
                }
            }
            // The return prevents falling through to the unsupported-type throw after a successful
            // save.
            return;
        }
        throw new UnsupportedSchemeException("不支持的类型");
    }

    /**
     * This copies a file into public storage without deleting the source and without progress
     * callbacks. Success calls only onComplete and shows no toast; failure calls onError and shows
     * a toast.
     */
    public static void saveFileToPublic(Context context, File textFile, FileProgressListener callback) {
        Observable.just(textFile).map(new Function<File, Integer>() {
            @Override
            public Integer apply(File file) throws Throwable {
                String name = removeExtension(file.getName());
                String exe = getFileExtension(file.getName());
                String mimeType = getMimeType(exe);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    MediaStoreItemInserter msi = new MediaStoreItemInserter(context, name, mimeType);
                    Uri outerUri = msi.insertUri;
                    if (outerUri == null) {
                        LogUtils.logInfo("PartitionStorageUtil", "sandBoxToPublic insertUri is Null");
                        throw new Exception("sandBoxToPublic insertUri is Null");
                    } else {
                        OutputStream os = null;
                        InputStream is = null;
                        try {
                            // The raw streams are used unbuffered, in 2048-byte chunks, unlike
                            // moveFileToPublic.
                            os = msi.contentResolver.openOutputStream(outerUri);
                            is = new FileInputStream(file);
                            byte[] buf = new byte[2048];
                            int len = 0;
                            while ((len = is.read(buf)) > 0) {
                                os.write(buf, 0, len);
                            }
                            is.close();
                            os.close();

                            // The item is published by clearing IS_PENDING only after the whole
                            // copy has been written and both streams closed.
                            msi.contentValues.clear();
                            msi.contentValues.put(MediaStore.Audio.Media.IS_PENDING, 0);
                            msi.update();

                        } catch (Exception e) {
                            throw new IOException("存储失败");
                        } finally {
                            if (os != null) {
                                try {
                                    os.close();
                                } catch (IOException ignored) {
                                }
                            }
                            if (is != null) {
                                try {
                                    is.close();
                                } catch (IOException ignored) {
                                }
                            }
                        }
                    }
                } else {

                    File saveDir = DirectoryUtils.getPublicDir(mimeType);
                    File outerFile = new File(saveDir, name + "." + exe);
                    if (outerFile.exists()) {
                        outerFile = new File(saveDir, name + "_" + System.currentTimeMillis() + "." + exe);
                    }

                    FileOutputStream os = null;
                    FileInputStream is = null;
                    // 只有复制成功后才通知刷新
                    boolean saved = false;
                    try {
                        os = new FileOutputStream(outerFile);
                        is = new FileInputStream(file);
                        byte[] buf = new byte[2048];
                        int len = 0;
                        while ((len = is.read(buf)) > 0) {
                            os.write(buf, 0, len);
                        }
                        saved = true;
                    } catch (Exception e) {
                        throw new IOException("存储失败");
                    } finally {
                        if (os != null) {
                            try {
                                os.flush();
                                os.close();
                                if (saved) {
                                    FileUtils.scanMediaFile(context, outerFile);
                                }
                            } catch (IOException ignored) {
                            }
                        }
                        if (is != null) {
                            try {
                                is.close();
                            } catch (IOException ignored) {
                            }
                        }
                    }
                }
                return 1;
            }
        }).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer s) throws Throwable {
                if (callback != null) {
                    callback.onComplete();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Throwable {
                if (callback != null) {
                    callback.onError(throwable);
                }
                String text = throwable.getMessage();
                if (TextUtils.isEmpty(text)) {
                    text = "保存失败";
                }
                ToastUtil.showShortToastText(context, text);
            }
        });
    }

    /**
     * The caller's stream is consumed on the IO thread and closed here in every case, success or
     * failure. The caller must not reuse it afterwards. The extension is given separately from
     * originalName, and only exe chooses the MIME type.
     */
    public static void saveStreamToPublic(Context context, FileInputStream fis, String originalName, String exe, FileProgressListener callback) {
        Observable.just(fis).map(new Function<FileInputStream, Integer>() {
            @Override
            public Integer apply(FileInputStream is) throws Throwable {
                // Only the extension is removed from originalName. On the pre-Q path, "clip.tmp"
                // with exe "mp4" becomes "clip.mp4".
                String name = removeExtension(originalName);
                String mimeType = getMimeType(exe);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    MediaStoreItemInserter msi = new MediaStoreItemInserter(context, name, mimeType);
                    Uri outerUri = msi.insertUri;
                    if (outerUri == null) {
                        LogUtils.logInfo("PartitionStorageUtil", "sandBoxToPublic insertUri is Null");
                        throw new Exception("sandBoxToPublic insertUri is Null");
                    } else {
                        OutputStream os = null;
                        try {
                            os = msi.contentResolver.openOutputStream(outerUri);
                            byte[] buf = new byte[2048];
                            int len = 0;
                            while ((len = is.read(buf)) > 0) {
                                os.write(buf, 0, len);
                            }
                            // The input is closed on success as well as in finally. The second
                            // close in finally is a no-op, and its errors are swallowed.
                            is.close();
                            os.close();

                            msi.contentValues.clear();
                            msi.contentValues.put(MediaStore.Audio.Media.IS_PENDING, 0);
                            msi.update();

                        } catch (Exception e) {
                            throw new IOException("存储失败");
                        } finally {
                            if (os != null) {
                                try {
                                    os.close();
                                } catch (IOException ignored) {
                                }
                            }
                            if (is != null) {
                                try {
                                    is.close();
                                } catch (IOException ignored) {
                                }
                            }
                        }
                    }
                } else {

                    File saveDir = DirectoryUtils.getPublicDir(mimeType);
                    File outerFile = new File(saveDir, name + "." + exe);
                    if (outerFile.exists()) {
                        outerFile = new File(saveDir, name + "_" + System.currentTimeMillis() + "." + exe);
                    }

                    FileOutputStream os = null;
                    // 只有复制成功后才通知刷新
                    boolean saved = false;
                    try {
                        os = new FileOutputStream(outerFile);
                        byte[] buf = new byte[2048];
                        int len = 0;
                        // Unlike the other pre-Q copies, the source here is the caller's stream,
                        // so any bytes already read from it before this call are not copied.
                        while ((len = is.read(buf)) > 0) {
                            os.write(buf, 0, len);
                        }
                        saved = true;
                    } catch (Exception e) {
                        throw new IOException("存储失败");
                    } finally {
                        if (os != null) {
                            try {
                                os.flush();
                                os.close();
                                if (saved) {
                                    FileUtils.scanMediaFile(context, outerFile);
                                }
                            } catch (IOException ignored) {
                            }
                        }
                        if (is != null) {
                            try {
                                is.close();
                            } catch (IOException ignored) {
                            }
                        }
                    }
                }
                return 1;
            }
        }).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer s) throws Throwable {
                if (callback != null) {
                    callback.onComplete();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Throwable {
                if (callback != null) {
                    callback.onError(throwable);
                }
                String text = throwable.getMessage();
                if (TextUtils.isEmpty(text)) {
                    text = "保存失败";
                }
                ToastUtil.showShortToastText(context, text);
            }
        });
    }

    /**
     * 保存base64
     *
     * @param context     context
     * @param base64Str   base64字符串
     * @param fileName    文件名
     * @param saveCallback 保存结果回调
     */
    public static void saveBase64ToPublic(Context context, String base64Str, String fileName, FileProgressListener saveCallback) {
        // The Base64 text is the Observable's item, and fileName supplies both the display name
        // and the extension that selects the MIME type.
        Observable.just(base64Str).map(new Function<String, Integer>() {
            @Override
            public Integer apply(String b64) throws Throwable {
                String name = removeExtension(fileName);
                String exe = getFileExtension(fileName);
                String mimeType = getMimeType(exe);
                // Decoding happens before any output is created, so malformed Base64 leaves
                // nothing behind. Base64.decode then throws IllegalArgumentException, and its own
                // message, not "存储失败", is shown in the toast. DEFAULT mode accepts line breaks
                // inside the text.
                byte[] bytes = Base64.decode(b64, Base64.DEFAULT);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    MediaStoreItemInserter msi = new MediaStoreItemInserter(context, name, mimeType);
                    Uri outerUri = msi.insertUri;
                    if (outerUri == null) {
                        LogUtils.logInfo("PartitionStorageUtil", "sandBoxToPublic insertUri is Null");
                        throw new Exception("sandBoxToPublic insertUri is Null");
                    } else {
                        OutputStream os = null;
                        try {
                            os = msi.contentResolver.openOutputStream(outerUri);
                            // The whole decoded payload is written in one call, so memory use
                            // grows with the size of the decoded data.
                            os.write(bytes);
                            os.close();

                            msi.contentValues.clear();
                            msi.contentValues.put(MediaStore.Audio.Media.IS_PENDING, 0);
                            msi.update();

                        } catch (Exception e) {
                            throw new IOException("存储失败");
                        } finally {
                            if (os != null) {
                                try {
                                    os.close();
                                } catch (IOException ignored) {
                                }
                            }
                        }
                    }
                } else {

                    File saveDir = DirectoryUtils.getPublicDir(mimeType);
                    File outerFile = new File(saveDir, name + "." + exe);
                    // An existing public file keeps its name; the new copy gets a "_<millis>"
                    // suffix, as in the other pre-Q saves.
                    if (outerFile.exists()) {
                        outerFile = new File(saveDir, name + "_" + System.currentTimeMillis() + "." + exe);
                    }

                    FileOutputStream os = null;
                    // 只有写入成功后才通知刷新
                    boolean saved = false;
                    try {
                        os = new FileOutputStream(outerFile);
                        os.write(bytes);
                        saved = true;
                    } catch (Exception e) {
                        throw new IOException("存储失败");
                    } finally {
                        if (os != null) {
                            try {
                                os.flush();
                                os.close();
                                if (saved) {
                                    FileUtils.scanMediaFile(context, outerFile);
                                }
                            } catch (IOException ignored) {
                            }
                        }
                    }
                }
                return 1;
            }
        }).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer s) throws Throwable {
                // The success toast comes before saveCallback.onComplete. Both run on the main
                // thread because of observeOn.
                ToastUtil.showShortToastRes(context, R.string.save_success);
                if (saveCallback != null) {
                    saveCallback.onComplete();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Throwable {
                if (saveCallback != null) {
                    saveCallback.onError(throwable);
                }
                String text = throwable.getMessage();
                if (TextUtils.isEmpty(text)) {
                    text = "保存失败";
                }
                ToastUtil.showShortToastText(context, text);
            }
        });
    }


}
