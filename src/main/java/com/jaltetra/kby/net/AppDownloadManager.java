/*
 * Downloads one URL into one local file and resumes from the bytes already on disk. setTarget must
 * be called before start. start builds a Range header from the file's current length and runs a
 * Retrofit streaming call on an I/O thread. The anonymous observer writes the body into the file
 * chunk by chunk, updates the shared status field and posts every listener callback to the main
 * thread. start stores the subscription handle in disposable, and pause and cancel dispose
 * whichever handle the latest start stored.
 */
package com.jaltetra.kby.net;

import android.text.TextUtils;
import android.util.Log;

import listener.FileProgressListener;

import retrofit2.http.Header;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import app.colorlog.LogUtils;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;

/**
 * Resumable single-file download. The Range header starts at targetFile's current length; the bytes
 * are appended to it when the server sends that range, else they replace it.
 */
public class AppDownloadManager {

  /**
   * Each value is written by one place only: cancel sets STATE_NONE, pause sets STATE_PAUSED,
   * onNext sets STATE_DOWNLOADING, onError sets STATE_FAILED and onComplete sets STATE_FINISHED.
   */
  public static int STATE_NONE = -1;
  public static int STATE_DOWNLOADING = 1;
  public static int STATE_PAUSED = 0;
  public static int STATE_FAILED = 2;
  public static int STATE_FINISHED = 3;
  private Retrofit retrofit;

  public interface DownloadApi {
    @retrofit2.http.GET
    @Streaming
    Observable<Response<ResponseBody>> download(@Header("Range") String range, @Url String url);
  }

  public int getStatus() {
    return status;
  }

  private String baseUrl;

  public AppDownloadManager() {
    baseUrl = "https://m.app.example/";
    initRetrofit();
  }

  private void initRetrofit() {
    OkHttpClient.Builder okhttpBuilder = new OkHttpClient.Builder();
    // 设置超时
    OkHttpClient okHttpClient = okhttpBuilder
        .connectTimeout(20, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .writeTimeout(30, TimeUnit.SECONDS)
        .build();
    retrofit = new Retrofit.Builder()
        .client(okHttpClient)
        .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
        .baseUrl(baseUrl)
        .build();
  }

  private String downloadUrl;

  private File targetFile;

  // 0 暂停, -1 未知 1 下载中 2 下载失败 3 下载完成
  private int status = -1;

  private io.reactivex.rxjava3.disposables.Disposable disposable;

  private FileProgressListener listener;

  /**
   * Disposing cancels the running call but keeps the partly written file, so the next start
   * resumes from its length. onNext reports an IOException only while the subscription is
   * undisposed, so a read that fails after this point leaves status at STATE_PAUSED.
   */
  public int pause() {
    if (disposable != null && !disposable.isDisposed()) {
      disposable.dispose();
    }
    status = STATE_PAUSED;
    return status;
  }

  public AppDownloadManager setTarget(File targetFile, String downloadUrl,
      FileProgressListener listener) {
    this.targetFile = targetFile;
    this.downloadUrl = downloadUrl;
    this.listener = listener;
    return this;
  }

  public int start() {

    if (targetFile == null || TextUtils.isEmpty(downloadUrl)) {
      LogUtils.logDebug("AppDownloadManager", "缺少下载参数");
      return -1;
    }

    // Example: a file that already holds 1000 bytes gives the header bytes=1000-, and a missing
    // file gives bytes=0-, which asks for the whole resource.
    long totalBytesRead = 0;
    if (targetFile != null && targetFile.exists()) {
      totalBytesRead = targetFile.length();
    }

    // 指定Range, 从已下载的字节处继续
    String range = "bytes=" + totalBytesRead + "-";
    retrofit.create(DownloadApi.class).download(range, downloadUrl)
        .subscribeOn(Schedulers.io())
        .subscribe(new Observer<Response<ResponseBody>>() {

          private void notifyStart(ResponseBody body, String unused)
              throws Throwable {
            listener.onStart(body.contentLength());
          }

          private void notifyProgress(ResponseBody body, Long totalBytes)
              throws Throwable {
            listener.onProgress(body.contentLength(), totalBytes);
          }

          private void notifyComplete(String unused) throws Throwable {
            listener.onComplete();
          }

          private void notifyError(Throwable error, String unused) throws Throwable {
            listener.onError(error);

          }

          @Override
          public void onSubscribe(io.reactivex.rxjava3.disposables.Disposable d) {
            disposable = d;
          }

          @Override
          public void onNext(Response<ResponseBody> response) {
            // A non-2xx response writes no bytes. The subscription is disposed and onError is
            // called directly with an HttpException.
            if (!response.isSuccessful()) {
              disposable.dispose();
              onError(new HttpException(response));
              return;
            }
            ResponseBody body = response.body();
            // onStart is posted only when status is not already STATE_DOWNLOADING. The length
            // passed is this response's contentLength, which for a 206 covers only the remaining
            // bytes, for example 4000 of a 5000-byte file resumed at 1000.
            if (status != STATE_DOWNLOADING) {
              Observable.just("").observeOn(AndroidSchedulers.mainThread())
                  .subscribe(it -> notifyStart(body, it));
              status = STATE_DOWNLOADING;
            }
            //  bis输入流, fos输出流
            InputStream bis = null;
            FileOutputStream fileOutputStream = null;
            try {
              bis = body.byteStream();
              // appended after the partial file only when the server sent the range asked for
              // (206); a server that ignores Range sends the whole file (200), which replaces it
              fileOutputStream = new FileOutputStream(targetFile, response.code() == 206);
              byte data[] = new byte[2048];
              // current counts only the bytes of this response, so progress compares it with the
              // same response's length, and bytes from an earlier run are not included.
              long current = 0;
              int count;
              while ((count = bis.read(data)) != -1) {
                fileOutputStream.write(data, 0, count);
                current += count;
                // One main-thread progress event is posted per read, so a 1 MB body yields at
                // least 512 events, because each read returns at most 2048 bytes.
                Observable.just(current).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(it -> notifyProgress(body, it));
              }
            } catch (IOException e) {
              e.printStackTrace();
              // This check stops a pause or cancel that has already disposed the call from turning
              // into STATE_FAILED and an onError callback.
              if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
                onError(e);
              }
            } finally {
              // Flushing and closing even after an error keeps the bytes already written in the
              // file, and the next start resumes from there.
              try {
                if (fileOutputStream != null) {
                  fileOutputStream.flush();
                  fileOutputStream.close();
                }
                if (bis != null) {
                  bis.close();
                }
              } catch (IOException e2) {
                Log.e("saveFile", e2.getMessage());
              }
            }

          }

          @Override
          public void onError(Throwable error) {
            status = STATE_FAILED;
            Observable.just("").observeOn(AndroidSchedulers.mainThread())
                .subscribe(it -> notifyError(error, it));
          }

          @Override
          public void onComplete() {
            status = STATE_FINISHED;
            Observable.just("").observeOn(AndroidSchedulers.mainThread())
                .subscribe(it -> notifyComplete(it));
          }
        });
    return 1;
  }

  /**
   * Works like pause except that status becomes STATE_NONE. targetFile stays on disk, so a later
   * start still resumes from its length.
   */
  public int cancel() {
    if (disposable != null && !disposable.isDisposed()) {
      disposable.dispose();
    }
    status = STATE_NONE;
    return status;
  }


}
