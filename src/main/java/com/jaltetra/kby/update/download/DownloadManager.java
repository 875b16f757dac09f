/*
 * Downloads one file into a target file with Retrofit and RxJava, resuming from the bytes already
 * on disk. configure must store the file, URL, expected size and listener before startDownload
 * sends a Range request. startDownload then streams the body on an io thread and posts onStart,
 * onProgress, onError and onComplete to the main thread. pause and cancel dispose the subscription
 * kept from onSubscribe and set the shared state field. The private constructor leaves
 * InstanceHolder as the only way to get an instance, so all callers share one.
 */
package com.jaltetra.kby.update.download;

import android.text.TextUtils;
import android.util.Log;

import com.jaltetra.kby.util.FileUtils;

import retrofit2.http.Url;
import retrofit2.http.Header;
import retrofit2.http.GET;
import retrofit2.http.Streaming;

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

import androidx.annotation.NonNull;

import io.reactivex.rxjava3.disposables.Disposable;

import io.reactivex.rxjava3.functions.Consumer;

import listener.FileProgressListener;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;

/**
 * Singleton that downloads one file at a time into targetFile, resuming from whatever bytes the
 * file already holds when the server sends that range. The state field moves through the STATE_
 * constants and callbacks reach the listener from configure.
 */
public class DownloadManager {
    /** 下载状态值定义 **/

    /** 没有下载, 准备下载 **/
    public static int STATE_NONE = -1;

    /** 下载中 **/
    public static int STATE_DOWNLOADING = 1;

    /** 下载停止 **/
    public static int STATE_STOPPED = 0;

    /** 下载错误 **/
    public static int STATE_ERROR = 2;

    /** 下载完毕 **/
    public static int STATE_COMPLETE = 3;

    /** 当前状态 **/
    private int state=-1;

    /** 目标文件 **/
    private File targetFile;

    /** 文件下载地址 **/
    private String fileUrl;

    /** 文件总大小（单位：byte） **/
    private long totalLength;

    /** 已下载的字节数byte **/
    private long downloadedBytes=0;

    /** 预期文件大小，提前设置，用于校验下载内容 **/
    private long fileSize=-1;

    /**
     * 更新下载进度的回调接口
     */
    private FileProgressListener listener;

    /**
     * Subscription of the running request, stored in onSubscribe; pause and cancel dispose it to
     * stop further events.
     */
    private Disposable disposable;

    private String baseUrl = "https://m.app.example/";

    /**
     * Built once in the constructor and reused to create a DownloadApi on every startDownload.
     */
    private Retrofit retrofit;

    /**
     * 单例
     */

    public static class InstanceHolder {
        /**
         * Created eagerly when InstanceHolder is first loaded, which the JVM does once, so
         * getInstance always returns this same object.
         */
        private static DownloadManager instance = new DownloadManager();

        public static DownloadManager get() {
            return instance;
        }
    }

    /**
     * A stall longer than the 30 s read timeout ends the stream with an IOException inside the
     * read loop of onNext.
     */
    private void initRetrofit() {
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
        retrofit = new Retrofit.Builder().client(okHttpClient)
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .baseUrl(baseUrl)
                .build();
    }

    private DownloadManager() {
        initRetrofit();
    }

    public static DownloadManager getInstance() {
        return InstanceHolder.get();
    }

    /**
     * One of the STATE_ values; a new instance starts at -1, which is STATE_NONE.
     */
    public int getState(){
        return state;
    }

    /**
     * 暂停下载
     */
    public int pause() {
        // The state becomes STATE_STOPPED even when nothing was running, and the partial file is
        // kept, so a later startDownload resumes from its length.
        if(disposable!=null&&!disposable.isDisposed()){
            disposable.dispose();
        }
        state = STATE_STOPPED;
        return state;
    }

    /**
     * 配置参数
     */
    public DownloadManager configure(File targetFile,final String fileUrl, long fileSize,  FileProgressListener  listener){
        // Only stores the values; no request starts until startDownload. A fileSize of -1 means
        // the expected size is unknown and skips the size check in onNext.
        this.targetFile = targetFile;
        this.fileUrl = fileUrl;
        this.fileSize = fileSize;
        this.listener = listener;
        return this;
    }

    /**
     * 开始下载
     */
    public int startDownload(){
        // Returns -1 without a request when the file or URL is missing; otherwise 1 right after
        // subscribing, before any byte arrives, so the result says nothing about success.
        if (targetFile == null || TextUtils.isEmpty(fileUrl)) {
            LogUtils.logInfo("AppDownloadManager", "缺少下载参数");
            return -1;
        }

        // Resume point: an existing file of 4096 bytes yields the header "bytes=4096-". If the
        // file is absent, the download starts at 0.
        downloadedBytes = 0;
        if (targetFile.exists()) {
            downloadedBytes = FileUtils.getFileSize(targetFile);
        }

        // A new proxy on each call; the interface keeps no state of its own.
        DownloadApi downloadApi = retrofit.create(DownloadApi.class);
        String range = "bytes=" + downloadedBytes + "-";

        /**
         * 请求网络
         */
        downloadApi.downloadFile(range, fileUrl)
              .subscribeOn(Schedulers.io())
              .observeOn(Schedulers.io())
              .subscribe(new Observer<Response<ResponseBody>>() {

                  @Override
                  public void onSubscribe(@NonNull Disposable d) {
                      disposable = d;
                  }

                  @Override
                  public void onNext(@NonNull Response<ResponseBody> response) {
                      // A non-2xx status becomes an HttpException passed to onError, which sets
                      // STATE_ERROR on the main thread and informs the listener.
                      if (!response.isSuccessful()) {
                          disposable.dispose();
                          onError(new HttpException(response));
                          return;
                      }
                      ResponseBody responseBody = response.body();
                      // A server that ignores Range sends the whole file (200), which replaces the
                      // partial one, so nothing is resumed.
                      if (response.code() != 206) {
                          downloadedBytes = 0;
                      }
                      // Runs whenever state is anything but STATE_DOWNLOADING, so onStart fires
                      // once per started download and a finished or failed one can start again.
                      if (state != STATE_DOWNLOADING) {
                          // Total is resume offset plus what the server still sends, e.g. 4096 on
                          // disk and contentLength 6000 give 10096. contentLength is -1 when
                          // unknown: the total is then the expected size (-1 when that is unknown too).
                          totalLength = responseBody.contentLength() == -1 ? fileSize : downloadedBytes + responseBody.contentLength();
                          // With an expected size of 1000 and a total of 1200, the file is
                          // deleted, so the next start requests from byte 0.
                          if ((DownloadManager.this.fileSize != -1) && (totalLength > DownloadManager.this.fileSize)) {
                              targetFile.delete();
                              onError(new Throwable("下载文件出错，请重新尝试下载"));
                              return;
                          }

                          // On the main thread, as the other callbacks.
                          Observable.just(totalLength)
                                  .observeOn(AndroidSchedulers.mainThread())
                                  .subscribe(new Consumer<Long>() {
                                      @Override
                                      public void accept(Long aLong) throws Throwable {
                                          listener.onStart(aLong);
                                      }
                                  });
                          state=STATE_DOWNLOADING;
                      }

                      // sum counts only this response's bytes and is added to downloadedBytes for
                      // progress, e.g. 4096 resumed plus 2048 read reports 6144.
                      byte[] buf = new byte[2048];
                      int len = 0;
                      long sum = 0;
                      InputStream is = null;
                      FileOutputStream fos = null;
                      try {
                          is = responseBody.byteStream();
                          // Appended after the bytes already on disk only when the server sent the
                          // range asked for (206); a whole file (200) overwrites them.
                          fos = new FileOutputStream(targetFile, response.code() == 206);
                          while ((len = is.read(buf)) != -1) {
                              fos.write(buf, 0, len);
                              sum += len;
                              final long downloadedLength = sum;
                              // Each chunk posts its own callback to the main thread; onProgress
                              // reads the totalLength and downloadedBytes fields when it runs.
                              Observable.just(downloadedLength)
                                      .observeOn(AndroidSchedulers.mainThread())
                                      .subscribe(new Consumer<Long>() {
                                      @Override
                                      public void accept(Long aLong) throws Throwable {
                                          listener.onProgress(totalLength,downloadedBytes+aLong);
                                      }

                                  });
                          }
                          fos.flush();
                      } catch (IOException e) {
                          // The error is only printed; the stream still completes afterwards, so
                          // the length check in onComplete decides what the listener hears.
                          e.printStackTrace();
                      } finally {
                          // Both streams are closed even when a read failed, so the file handle is
                          // released before onComplete checks the length.
                          try {
                              if (fos != null)
                                  fos.close();
                              if (is != null)
                                  is.close();
                          } catch (IOException e3) {
                              Log.e("saveFile", e3.getMessage());
                          }
                      }
                  }



                  // Reached from the network layer and from the checks in onNext and onComplete;
                  // state changes on the main thread just before the listener is told.
                  @Override
                  public void onError(@NonNull Throwable t) {
                      Observable.just("")
                              .observeOn(AndroidSchedulers.mainThread())
                              .subscribe(new Consumer<String>() {
                                  @Override
                                  public void accept(String s) throws Throwable {
                                      state=STATE_ERROR;
                                      listener.onError(t);
                                  }
                              });
                  }

                  @Override
                  public void onComplete() {
                      if (targetFile != null && targetFile.exists()) {
                          // Shorter than expected leaves the file in place so a later start
                          // resumes; longer deletes it because the content cannot be trusted to
                          // resume. An unknown total (-1) takes the file as it is.
                          if (targetFile.length()<totalLength){
                              onError(new Throwable("下载中断，请重新尝试下载"));
                          }else if (totalLength != -1 && targetFile.length()>totalLength){
                              targetFile.delete();
                              onError(new Throwable("下载失败，请重新尝试下载"));
                          }else {
                              // Success is reported one second later on the main thread, and only
                              // then does state become STATE_COMPLETE.
                              Observable.timer(1, TimeUnit.SECONDS)
                                      .observeOn(AndroidSchedulers.mainThread())
                                      .subscribe(new Consumer<Long>() {
                                          @Override
                                          public void accept(Long aLong) throws Throwable {
                                              state=STATE_COMPLETE;
                                              listener.onComplete();
                                          }
                                      });
                          }
                      } else {
                          // A target file that no longer exists at completion is reported as an
                          // error.
                          onError(new Throwable("下载文件丢失，请重新尝试下载"));
                      }

                  }


              });

        return 1;
    }

    /**
     * 取消下载
     */
    public int cancel() {
        // Same as pause except that state goes back to STATE_NONE; the partial file is kept, so
        // the next startDownload still resumes from it.
        if(disposable!=null&&!disposable.isDisposed()){
            disposable.dispose();
        }
        state = STATE_NONE;
        return state;
    }

    public interface DownloadApi {
        @GET
        @Streaming
        Observable<Response<ResponseBody>> downloadFile(@Header("Range") String range, @Url String url);
    }
}
