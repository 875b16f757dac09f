/*
 * Reads, writes, deletes and Base64-encodes files, mostly in the app's private files directory
 * reached through a Context. The static helpers read a file path fully into memory on the calling
 * thread. The instance methods are reached through the lazily created singleton from getInstance
 * and move the blocking work onto RxJava's io scheduler. readString and writeFileWithCallback
 * deliver their result to a callback on the Android main thread, while saveString and
 * deleteFileAsync finish on the io thread and report nothing. Errors inside these workers are
 * printed and become an empty string or false instead of reaching the caller.
 */
package com.jaltetra.kby.util;

import android.content.Context;
import android.os.Build;
import android.util.Base64;
import android.util.Log;

import app.dimen.BooleanCallback;
import app.dimen.StringCallback;

import io.reactivex.rxjava3.core.Observable;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import io.reactivex.rxjava3.functions.Function;

/**
 * 存储文件
 */
public class FileUtils2 {
    /**
     * Set once by getInstance; volatile so the double-checked lock there sees a fully built object
     * from any thread.
     */
    private static volatile FileUtils2 instance;

    // 读取文件内容并转换为Base64
    public static String readFileAsBase64(String filePath) throws Exception {
        // Sizes the buffer from file.length() cast to int and fills it with one read call. The
        // stream is closed in finally even if the read throws, and the bytes then go to
        // codec.Base64Encoder.encode. A missing file throws FileNotFoundException from the
        // constructor.
        File file = new File(filePath);
        FileInputStream fis = new FileInputStream(file);
        byte[] buffer = new byte[(int) file.length()];
        try {
            fis.read(buffer);
        } finally {
            fis.close();
        }
        return codec.Base64Encoder.encode(buffer);
    }

    /**
     * Copies the file in 1024-byte chunks into a growing ByteArrayOutputStream until read returns
     * -1, so no length is needed up front; e.g. a 2500-byte file takes reads of 1024, 1024 and
     * 452. The input is closed in finally, and any I/O error propagates to the caller.
     */
    public static byte[] readFileBytes(String filePath) throws Exception{
        FileInputStream ios = new FileInputStream(filePath);
        ByteArrayOutputStream ous = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len ;
        try {
            while ( -1 != (len = ios.read(buffer)) ){
                ous.write(buffer,0,len);
            }
        } finally {
            ios.close();
        }
        // Closing a ByteArrayOutputStream leaves its data intact, so toByteArray still returns
        // everything written.
        ous.close();
        return ous.toByteArray();
    }

    /**
     * Drains the stream 3 bytes at a time into memory and returns one Base64 string without line
     * breaks (Base64.NO_WRAP). A null stream gives "", and so does any exception after it is
     * printed. Past the null check the stream passed in is always closed here, so callers must not
     * reuse it.
     */
    private String encodeStreamToBase64(FileInputStream inputStream) {
        if(inputStream == null){
            return "";
        }
        ByteArrayOutputStream byteArrayOutputStream = null;
        FileInputStream fileInputStream = inputStream;

        try {
            // 创建一个字节数组输出流用于存储读取的数据
            byteArrayOutputStream = new ByteArrayOutputStream();

            // 创建一个缓冲区用于读取数据
            byte[] buffer = new byte[3];

            int bytesRead;
            // 循环读取数据，直到读取完整个文件
            while ((bytesRead = fileInputStream.read(buffer)) != -1) {
                // Logs the byte count of every chunk under tag "len"; with the 3-byte buffer that
                // is one log line per 3 bytes or fewer.
                Log.i("len",String.valueOf(bytesRead));
                // 将读取的数据写入字节数组输出流
                byteArrayOutputStream.write(buffer, 0, bytesRead);
            }

            // 获取读取的数据字节数组
            byte[] fileBytes = byteArrayOutputStream.toByteArray();

            // 将字节数组转换为Base64字符串
            return Base64.encodeToString(fileBytes, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing in finally releases the input stream whether encoding returned or threw; a
            // failure while closing is only printed.
            try {
                fileInputStream.close();
                if(byteArrayOutputStream!= null){
                    byteArrayOutputStream.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * The unsynchronized first test skips the lock once instance exists. The second test inside
     * the lock stops two threads that both saw null from each creating an object.
     */
    public static FileUtils2 getInstance() {
        if (instance == null) {
            synchronized (FileUtils2.class) {
                if (instance == null) {
                    instance = new FileUtils2();
                }
            }
        }
        return instance;
    }

    /**
     * Deletes fileName under context.getFilesDir() on an io thread. The caller gets no result and
     * is not told whether the file existed or the delete succeeded.
     */
    public void deleteFileAsync(Context context, String fileName) {
        Observable.just(fileName)
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .subscribe(new io.reactivex.rxjava3.functions.Consumer<String>() {
                    @Override
                    public void accept(String name) throws Throwable {
                        // The name is resolved against the app's private files directory, the same
                        // place openFileOutput writes, so this pairs with saveString and
                        // writeFileWithCallback.
                        File file = new File(context.getFilesDir(), name);
                        if (file.exists()) {
                            file.delete();
                        }
                    }
                });
    }

    /**
     * Synchronous variant that runs on the calling thread. The boolean from Context.deleteFile is
     * dropped and any exception is swallowed, so callers learn nothing about the outcome.
     */
    public void deleteFile(Context context, String fileName) {
        try {
            context.deleteFile(fileName);
        } catch (Exception e) {
            return;
        }
    }

    /**
     * Reads the whole private file as UTF-8 text on an io thread and hands it to callback on the
     * main thread. A missing file or read error is printed and reported as "", so callers cannot
     * tell an empty file from a failure. A null callback just drops the result.
     */
    public void readString(Context context, String fileName, StringCallback callback) {
        Observable.just(fileName)
                .map(new Function<String, String>() {
                    @Override
                    public String apply(String name) throws Throwable {
                        FileInputStream fileInputStream = null;
                        try {
                            // Opens the outer fileName rather than the emitted name; both hold the
                            // same value here.
                            fileInputStream = context.openFileInput(fileName);
                            // The buffer is sized from available() and filled by a single read
                            // call.
                            byte[] buffer = new byte[fileInputStream.available()];
                            fileInputStream.read(buffer);
                            return new String(buffer, StandardCharsets.UTF_8);
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            if (fileInputStream != null) {
                                try {
                                    fileInputStream.close();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        return "";
                    }
                })
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.rxjava3.functions.Consumer<String>() {
                    @Override
                    public void accept(String s) throws Throwable {
                        if (callback != null) {
                            callback.onResult(s);
                        }
                    }
                });
    }

    /**
     * Writes content as UTF-8 to the private file fileName on an io thread. MODE_PRIVATE replaces
     * any earlier contents instead of appending. Nothing is returned, IOExceptions are only
     * printed, and the emitted value s is unused.
     */
    public void saveString(String content, String fileName, Context context) {
        Observable.just(fileName)
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .subscribe(new io.reactivex.rxjava3.functions.Consumer<String>() {
                    @Override
                    public void accept(String s) throws Throwable {
                        FileOutputStream fileOutputStream = null;
                        try {
                            fileOutputStream = context.openFileOutput(fileName, Context.MODE_PRIVATE);
                            fileOutputStream.write(content.getBytes(StandardCharsets.UTF_8));
                            fileOutputStream.flush();
                        } catch (IOException e) {
                            e.printStackTrace();
                        } finally {
                            if (fileOutputStream != null) {
                                try {
                                    fileOutputStream.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Writes on an io thread through writeFileSync and reports its true or false to callback on
     * the main thread. An error escaping the map goes to notifyFailure, which also reports false;
     * a successful write ends in callback.onResult(true).
     */
    public void writeFileWithCallback(String content, String fileName, Context context, BooleanCallback callback) {
        Observable.just(content)
                .map(fileContent -> {
                    // The content parameter is what gets written; fileContent is the same string
                    // emitted by Observable.just(content).
                    return writeFileSync(context, fileName, content, fileContent);
                })
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                        result -> notifyResult(callback, result),
                        error -> notifyFailure(callback, error)
                );
    }

    /**
     * Opens fileName in MODE_PRIVATE, which overwrites, then writes, flushes and returns true.
     * FileNotFoundException or IOException is printed and returns false, and the stream is closed
     * in finally on both paths.
     */
    private static Boolean writeFileSync(Context context, String fileName, String content, String fileContent) throws Throwable {
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = context.openFileOutput(fileName, Context.MODE_PRIVATE);
            // StandardCharsets exists from API 19 (KITKAT); below that, getBytes() uses the
            // platform default charset.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                fileOutputStream.write(content.getBytes(StandardCharsets.UTF_8));
            } else {
                fileOutputStream.write(content.getBytes());
            }
            fileOutputStream.flush();
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private static void notifyResult(BooleanCallback callback, Boolean result) throws Throwable {
        if (callback != null) {
            callback.onResult(result);
        }
    }

    /**
     * The error itself is discarded; the callback only sees false, the same value as a failed
     * write in writeFileSync.
     */
    private static void notifyFailure(BooleanCallback callback, Throwable error) throws Throwable {
        if (callback != null) {
            callback.onResult(false);
        }
    }

    /**
     * Opens the file and delegates to encodeStreamToBase64, which closes the stream. A null file,
     * or one that cannot be opened, returns "" instead of throwing.
     */
    public String encodeFileToBase64(File file) {
        if (file == null) return "";

        FileInputStream inputStream = null;
        try {
            inputStream = new FileInputStream(file);
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (inputStream == null) return "";

        return encodeStreamToBase64(inputStream);
    }
}
