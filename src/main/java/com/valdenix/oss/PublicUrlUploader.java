/*
 * Uploads a local file to an OSS bucket and, on success, reports a public URL for the new object
 * instead of its key. A single shared instance holds one UploadCallback; a caller creates a client
 * with createClient, sets the listener, then calls uploadImage, which starts an asynchronous put
 * and waits until it finishes. getPublicUrl turns bucket and object key into the URL through the
 * same OSS client that did the upload. All uploads through the singleton report to the listener
 * set last.
 */
package com.valdenix.oss;

import android.content.Context;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.valdenix.bean.OSSImageUploadInfo;
import com.valdenix.bean.OSSUploadConfig;

import callback.UploadCallback;

/**
 * description: 公有资源上传工具类
 */
public class PublicUrlUploader {
    /**
     * Holder idiom: the instance is created once, when the JVM first loads this nested class on
     * the first getInstance call.
     */
    public static class InstanceHolder {
        private static final PublicUrlUploader instance = new PublicUrlUploader();

        private InstanceHolder() {}

        public static PublicUrlUploader getInstance() {
            return InstanceHolder.instance;
        }
    }

    private PublicUrlUploader() {}

    public static PublicUrlUploader getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Shared by all uploads through the singleton; only setListener changes it, and each callback
     * checks it for null.
     */
    private UploadCallback listener;    //上传监听

    /**
     * 上传公有资源
     */
    public void uploadImage(OSS oss, OSSImageUploadInfo uploadInfo) {
        // 构造上传请求
        // 参数含义：1.上传到OSS的Bucket名称，2.上传到OSS的文件名称，3.本地文件路径
        PutObjectRequest put = new PutObjectRequest(uploadInfo.bucketName, uploadInfo.serverPath, uploadInfo.localFilePath);
        // 设置CRC64校验
        put.setCRC64(OSSRequest.CRC64Config.YES);
        // 设置进度回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                // The multiply comes before the divide so small fractions survive: 256 of 1024
                // bytes is 25600 / 1024 = 25 percent.
                int progress = (int) (currentSize * 100 / totalSize);
                if (listener != null) {
                    listener.onProgress(progress);
                }
            }
        });

        // 异步上传
        OSSAsyncTask<PutObjectResult> task = oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                if (listener != null) {
                    // The URL is built from the bucket and key of the finished request, and only
                    // when a listener is set to receive it.
                    String url = PublicUrlUploader.getInstance().getPublicUrl(oss,
                            request.getBucketName(), request.getObjectKey());
                    listener.uploadComplete(url);
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // The checks are independent, so with both exceptions present uploadFail is called
                // twice, first with the fixed code NetError.
                if (clientExcepion != null) {
                    //该异常为客户端异常，如网络异常等
                    if (listener != null) {
                        listener.uploadFail("NetError", clientExcepion.getMessage());
                    }
                }
                if (serviceException != null) {
                    //该异常为OSS服务端异常
                    if (listener != null) {
                        listener.uploadFail(serviceException.getErrorCode(), serviceException.getRawMessage());
                    }
                }
            }
        });
        // 等待直到任务完成
        task.waitUntilFinished();
    }

    /**
     * Uses the OSS client passed in, so the URL is built for that client's endpoint.
     */
    public String getPublicUrl(OSS oss, String bucketName, String objectKey) {
        //当bucket的权限是公有读时能访问
        return oss.presignPublicObjectURL(bucketName, objectKey);
    }

    /**
     * 创建OSS客户端
     */
    public OSS createClient(Context context, OSSUploadConfig config) {
        // A new client is built per call from the STS key id, secret and security token in config.
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(config.accessKeyId, config.accessKeySecret, config.securityToken);
        // Timeouts are in milliseconds, so 15 seconds each; at most 5 requests run at once, each
        // retried up to 2 times on error.
        ClientConfiguration configuration = new ClientConfiguration();
        //连接超时
        configuration.setConnectionTimeout(1000 * 15);
        //socket超时
        configuration.setSocketTimeout(1000 * 15);
        //最大并发请求数
        configuration.setMaxConcurrentRequest(5);
        //最大错误重试次数
        configuration.setMaxErrorRetry(2);
        return new OSSClient(context, config.endpoint, credentialProvider, configuration);
    }

    /**
     * Returns this so setListener and uploadImage can be chained.
     */
    public PublicUrlUploader setListener(UploadCallback listener) {
        this.listener = listener;
        return this;
    }

}
