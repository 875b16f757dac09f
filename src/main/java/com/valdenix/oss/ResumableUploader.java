/*
 * Runs one resumable multipart upload at a time through a shared instance, keeping a record of
 * finished parts so an interrupted or cancelled upload can continue later. startUpload starts the
 * asynchronous task and returns at once; the SDK's progress and completion callbacks update the
 * shared uploading flag and report to the current UploadListener. cancelUpload cancels the stored
 * task and sends the cancel event itself, which is why the failure callback stays silent on a
 * cancel message. Progress reports are limited to changes in whole percent and carry a
 * remaining-time estimate built from startTime and lastProgress.
 */
package com.valdenix.oss;

import android.content.Context;
import android.os.SystemClock;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.ResumableUploadRequest;
import com.alibaba.sdk.android.oss.model.ResumableUploadResult;
import com.valdenix.bean.OSSResumeConfig;
import com.valdenix.bean.OSSResumeUploadInfo;

import java.io.File;

import upload.UploadListener;

/**
 * description: 断点续传上传工具类
 */
public class ResumableUploader {

    public static class InstanceHolder {
        private static final ResumableUploader instance = new ResumableUploader();

        private InstanceHolder() {}

        public static ResumableUploader getInstance() {
            return instance;
        }
    }

    private ResumableUploader() {}

    public static ResumableUploader getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Replaced by setListener and removed by clearListener only while it still matches; each
     * callback reads it when it runs, not when the upload started.
     */
    private UploadListener listener;    //上传回调
    /**
     * True from startUpload until success, failure or cancelUpload; it blocks a second startUpload
     * and makes progress events after a cancel be dropped.
     */
    public boolean uploading;   //上传中标识
    private OSSAsyncTask uploadTask;    //异步任务
    private OSSResumeUploadInfo uploadInfo; //上传信息

    /**
     * Clears listener, upload info and task, but leaves uploading, startTime and lastProgress
     * unchanged.
     */
    private void resetState() {
        listener = null;
        uploadInfo = null;
        uploadTask = null;
    }

    private void clearUploadInfo() {
        uploadInfo = null;
    }

    /**
     * 设置监听事件
     */
    public void setListener(UploadListener listener) {
        this.listener = listener;
    }

    /**
     * 开始上传
     */
    public void startUpload(OSS oss, OSSResumeUploadInfo info) {
        // A call while an upload runs is ignored with no callback, and its info is not stored.
        if (uploading) {
            return;
        }
        uploading = true;
        this.uploadInfo = info;
        // recordFilePath is created as a directory, with any missing parents, since it is handed
        // to the request as the place for the record of finished parts; keeping that record on
        // cancel lets a later startUpload with the same path continue.
        File  file = new File(info.recordFilePath);
        if(!file.exists()){
            file.mkdirs();
        }
        // 创建断点上传请求，参数中给出断点记录文件的保存路径
        ResumableUploadRequest request = new ResumableUploadRequest(info.bucketName, info.serverPath,
                info.localFilePath, info.recordFilePath);
        // 分片大小为1MB
        request.setPartSize(1 * 1024 * 1024);
        // 取消上传时不删除断点记录
         request.setDeleteUploadOnCancelling(false);
        // The first remaining-time estimate measures elapsed time from this moment.
        startTime=  SystemClock.uptimeMillis();
        lastProgress = 0;
        // 设置进度回调
        request.setProgressCallback(new OSSProgressCallback<ResumableUploadRequest>() {
            @Override
            public void onProgress(ResumableUploadRequest request, long currentSize, long totalSize) {
                // Events that arrive after cancelUpload cleared the flag are dropped.
                if (!uploading) {
                    return;
                }
                if (listener != null ) {
                    int progress= (int) (currentSize * 100 / totalSize);
                    // Repeated percents are skipped, so two events at 37 give one update; 100
                    // always passes, and when lastProgress is already 100 the estimate is 0.
                    if( lastProgress==progress&& progress!=100) return;
                    long nowtime= SystemClock.uptimeMillis();
                    // Remaining-time estimate in ms: elapsed time since the last reported percent
                    // divided by the percent gained since lastProgress, times the percent left. For
                    // example, 20000 ms elapsed with progress 20 and lastProgress 0 gives 1000 ms
                    // per percent times 80, which is 80000 ms. Both steps use long integer division.
                    int surplusTime= progress==lastProgress ? 0 : (int) ( ((nowtime-startTime)/(progress-lastProgress))*(100-progress) );
                    // Saving the new percent and time makes the next estimate cover only the
                    // interval since this update.
                    lastProgress = progress;
                    startTime = nowtime;
                    listener.updateProgress(progress,surplusTime);
                }
            }
        });

        // The task is kept so cancelUpload can cancel it; startUpload does not wait for it.
        uploadTask=  oss.asyncResumableUpload(request, new OSSCompletedCallback<ResumableUploadRequest, ResumableUploadResult>() {
            @Override
            public void onSuccess( ResumableUploadRequest request, ResumableUploadResult result) {
                uploading = false;
                if (listener != null ) {
                    // Reports the serverPath this upload was started with, as the object key.
                    listener.uploadComplete(info.serverPath);
                }
            }

            @Override
            public void onFailure(ResumableUploadRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // Cleared before the listener check, so a new startUpload can run even when no
                // listener is set.
                uploading = false;
                if (listener != null ) {
                    // Defaults used when a client exception carries a message none of the checks
                    // below match is not the case; they survive only if no later branch replaces
                    // them.
                    String errCode = "clientError";
                    String errMsg = "您的网络异常，已为您暂停上传";
                    if (clientExcepion != null) {
                        // 本地异常如网络异常等
                        String msg = clientExcepion.getMessage();
                        // A cancel message is treated as a manual cancel; cancelUpload already
                        // sent uploadCancel when it was the cause, so no failure is reported.
                        if (msg != null && msg.contains("multipart cancel")) {
                            // 手动取消
                            return;
                        } else if (msg != null && msg.contains("No address associated with hostname")) {
                            // 网络异常
                            msg = "您的网络异常，已为您暂停上传";
                        } else if (msg != null && msg.contains("Failed to connect")) {
                            msg = "您的网络异常，已为您暂停上传";
                        }
                        // Other client messages are passed on unchanged, a null message included,
                        // with errCode left as clientError.
                        errMsg = msg;
                    } else {
                        // With no client exception the code becomes 000, unless a service
                        // exception replaces it below.
                        errCode = "000";
                        errMsg = "发生未知错误";
                    }
                    // A service exception's code and message replace anything set above, so a call
                    // with both exceptions reports only the service error.
                    if (serviceException != null) {
                        // 服务异常
                        errCode = serviceException.getErrorCode();
                        errMsg = serviceException.getMessage();
                    }
                    listener.uploadFail(errCode, errMsg);
                }
            }
        });

    }

    /**
     * 取消上传
     */
    public void cancelUpload() {
        // The isCanceled check keeps a task that is already cancelled from being cancelled again.
        if (uploadTask != null && !uploadTask.isCanceled()) {
            uploadTask.cancel();
        }
        // uploadCancel fires only while an upload is running, so a second cancelUpload sends
        // nothing.
        if (listener != null && uploading) {
            listener.uploadCancel();
        }
        uploading = false;
    }

    public String getUploadId() {
        // uploadInfo stays set after the upload ends, so this returns the last started upload's
        // id; with no info stored it returns an empty string.
        if (uploadInfo != null) {
            return uploadInfo.uploadId;
        }
        return "";
    }

    /**
     * 上传客户端
     */
    public OSS createClient(Context context, OSSResumeConfig config) {
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(config.accessKeyId,config.accessKeySecret, config.securityToken);
        // Timeouts are in milliseconds, so 60 seconds each; at most 4 requests run at once and a
        // failed request is retried up to 2 times.
        ClientConfiguration configuration = new ClientConfiguration();
        //连接超时
        configuration.setConnectionTimeout(1000 * 60);
        //socket超时
        configuration.setSocketTimeout(1000 * 60);
        //最大并发请求数
        configuration.setMaxConcurrentRequest(4);
        //最大错误重试次数
        configuration.setMaxErrorRetry(2);
        return new OSSClient(context, config.endpoint, credentialProvider, configuration);
    }

    public boolean isUploading() {
        return uploading;
    }

    /** Clears the listener only while it is the given one, so a later view's listener stays. */
    public void clearListener(UploadListener owner) {
        if (listener == owner) {
            listener = null;
        }
    }
    /**
     * Shared by all uploads through the singleton. startUpload resets startTime and lastProgress.
     */
    public long startTime;
    public int lastProgress=0;
}
