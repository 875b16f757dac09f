/*
 * Reads, encodes, deletes and writes files, mostly in the app's internal storage. The static
 * readers work on the calling thread and let exceptions reach the caller. The instance methods,
 * reached through getInstance, catch failures, print them, and then return an empty string or do
 * nothing. Deletes and writes of internal files, and the read that feeds a callback, run through
 * RxJava on the io scheduler, so those methods return before the file work is done.
 */
package com.valdenix.baselibrary.utils;

import android.content.Context;
import android.util.Base64;
import android.util.Log;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import app.dimen.StringCallback;
import codec.Base64Encoder;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;

public class FileHelper {
    /**
     * volatile makes the instance written inside the lock visible to threads that read it in the
     * unlocked first check of getInstance.
     */
    private static volatile FileHelper instance;

    /**
     * Loads the whole file into one array sized from its length and returns what
     * Base64Encoder.encode gives for those bytes; a file that cannot be opened throws to the
     * caller.
     */
    public static String readFile(String filePath) throws Exception {
        File file = new File(filePath);
        long filelength = file.length();
        byte[] filecontent = new byte[(int) filelength];
        FileInputStream in = new FileInputStream(file);
        in.read(filecontent);
        in.close();
        return Base64Encoder.encode(filecontent);
    }


    public static byte[] readBytes(String sourcePath) throws Exception{
        FileInputStream sourceStream = new FileInputStream(sourcePath);
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] b = new byte[1024];
        int n;
        // Copies 1024 bytes at a time until read returns -1, so no length is needed up front; an
        // IOException reaches the caller.
        while ((n = sourceStream.read(b)) != -1) {
            bos.write(b, 0, n);
        }
        bos.close();
        sourceStream.close();

        return bos.toByteArray();
    }

    /**
     * Owns fis, which is closed in finally on every path past the null check. Any read or encode
     * failure yields an empty string, the same result as an empty file.
     */
    private String toBase64(FileInputStream fis) {
        ByteArrayOutputStream bos = null;

        if (fis == null) {
            return "";
        } else {
            try {
                bos = new ByteArrayOutputStream();
                // With this 3-byte buffer a 5-byte file is read as 3 then 2 bytes, and each count
                // is logged before it is copied.
                byte[] b = new byte[3];
                int len = 0;
                while ((len = fis.read(b)) != -1) {
                    Log.i("len", String.valueOf(len));
                    bos.write(b, 0, len);
                }
                byte[] bytes = bos.toByteArray();
                // NO_WRAP keeps the Base64 text on one line with no line breaks.
                return Base64.encodeToString(bytes, Base64.NO_WRAP);
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            } finally {
                try {
                    fis.close();
                    if (bos != null) {
                        bos.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The lock is taken only while no instance exists, and the second check stops two threads that
     * both saw null from each making one.
     */
    public static FileHelper getInstance() {
        if (instance == null) {
            synchronized (FileHelper.class) {
                if (instance == null) {
                    instance = new FileHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 删除 files 目录下的指定文件
     */
    public void deleteFileInFilesDir(Context context, String fileName) {
        // Deletion runs on the io scheduler, so the file may still exist when this returns; a file
        // that does not exist is skipped.
        Observable.just(fileName)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String fileName) throws Throwable {
                        File file = new File(context.getFilesDir(), fileName);
                        if (file.exists()) {
                            file.delete();
                        }
                    }
                });
    }

    /**
     * 删除内部存储指定文件
     *
     * @param context  上下文
     * @param fileName 文件名
     */
    public void deleteInternalFile(Context context, String fileName) {
        try {
            // Unlike deleteFileInFilesDir this runs on the calling thread, and any exception is
            // swallowed so callers never see a failure.
            context.deleteFile(fileName);
        } catch (Exception ignored) {
        }
    }

    public String encodeFileToBase64(File file) {
        if (file == null) return "";
        FileInputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // A file that could not be opened has had its exception printed and gives an empty string,
        // like a null file; otherwise toBase64 reads and closes the stream.
        if (fileInputStream == null) return "";

        return toBase64(fileInputStream);
    }

    /**
     * 读取内部存储指定文本
     */
    public void readInternalFile(Context context, String fileName, StringCallback callback) {
        // The read runs in map on the io scheduler and the text reaches the callback on the main
        // thread, decoded as UTF-8 to match writeInternalFile.
        Observable.just(fileName)
                .map(new Function<String, String>() {
                    @Override
                    public String apply(String fileName) throws Throwable {
                        FileInputStream inputStream = null;
                        try {
                            inputStream = context.openFileInput(fileName);
                            byte[] bytes = new byte[inputStream.available()];
                            inputStream.read(bytes);
                            return new String(bytes, StandardCharsets.UTF_8);
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            if (inputStream != null) {
                                try {
                                    inputStream.close();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        // Reached only after opening or reading failed, so a missing file and an
                        // empty one both give the callback an empty string.
                        return "";
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String text) throws Throwable {
                        if (callback != null) {
                            callback.onResult(text);
                        }
                    }
                });
    }

    /**
     * 写文本到内部存储
     */
    public void writeInternalFile(String message, String fileName, Context context) {
        // Returns at once; the write runs on the io scheduler and an IOException is only printed,
        // so callers learn nothing of failure.
        Observable.just(fileName)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String emittedFileName) throws Throwable {
                        FileOutputStream outputStream = null;
                        try {
                            // MODE_PRIVATE replaces any earlier content rather than appending. The
                            // captured fileName is used, and it is the same value as emittedFileName.
                            outputStream = context.openFileOutput(fileName, Context.MODE_PRIVATE);
                            byte[] bytes = message.getBytes(StandardCharsets.UTF_8);
                            outputStream.write(bytes);
                            outputStream.flush();
                        } catch (IOException e) {
                            e.printStackTrace();
                        } finally {
                            if (outputStream != null) {
                                try {
                                    outputStream.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                });
    }


}
