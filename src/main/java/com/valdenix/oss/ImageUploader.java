/*
 * Uploads a local image, given by file path, to an OSS bucket through a single shared instance,
 * and forwards progress, the finished object key or errors to one UploadCallback. createClient
 * builds a client from STS credentials, setListener stores the callback, and uploadImage starts an
 * asynchronous put and waits for it to finish. Because the listener is a singleton field, the last
 * listener set receives the events of every later upload.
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
 * description: 图片上传工具类
 */
public class ImageUploader {

    /**
     * Holder idiom: the JVM loads this nested class, and so creates the instance, once, on the
     * first getInstance call.
     */
    public static class InstanceHolder {
        private static final ImageUploader instance = new ImageUploader();

        private InstanceHolder() {}

        public static ImageUploader getInstance() {
            return InstanceHolder.instance;
        }
    }

    private ImageUploader() {}

    public static ImageUploader getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * One listener for all uploads through the singleton; it is only replaced by setListener, and
     * each callback checks it for null.
     */
    private UploadCallback listener;    //上传监听

    /**
     * 上传图片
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
                // Dividing after multiplying by 100 keeps small fractions, e.g. 300 of 1200 bytes
                // gives 30000 / 1200 = 25 percent.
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
                    // The object key reported here is the serverPath passed in uploadInfo.
                    listener.uploadComplete(request.getObjectKey());
                }

            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // Both exception checks run, so a call carrying both exceptions produces two
                // uploadFail calls, the client one with the fixed code NetError first.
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
     * 创建oss客户端
     */
    public OSS createClient(Context context, OSSUploadConfig config) {

        // Each call builds a new client from the STS key id, secret and security token; no client
        // is kept by this class.
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(config.accessKeyId, config.accessKeySecret, config.securityToken);

        // Timeouts are in milliseconds, 1000 * 15 being 15 seconds; up to 5 concurrent requests
        // and 2 retries per failed request.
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
     * 设置监听
     */
    public ImageUploader setListener(UploadCallback listener) {
        // Returns this so a listener can be set and an upload started in one chained expression.
        this.listener = listener;
        return this;
    }
}
