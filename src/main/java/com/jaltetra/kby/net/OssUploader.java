/*
 * Uploads one file Uri to OSS in three chained asynchronous steps. First it fetches upload
 * credentials and a target path. Next it uploads the file under a random UUID name plus its
 * extension. Last it registers the resulting URL through saveFileInfoToOss under bizTag. Except
 * for a null fileUri, which returns without calling back, each outcome reaches the one
 * FileSaveCallback through onFilesSaved, with "1" and a message when any step fails.
 */
package com.jaltetra.kby.net;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.alibaba.sdk.android.oss.OSS;
import com.valdenix.baselibrary.utils.StringUtils;
import com.valdenix.bean.OSSFileUploadInfo;
import com.valdenix.bean.OSSUploadConfig;
import com.valdenix.oss.FileUploader;
import com.jaltetra.kby.beans.record.RecordOSSScripResult;

import java.util.ArrayList;
import java.util.List;

import api.network.FileSaveCallback;
import callback.UploadCallback;

public class OssUploader {

  /**
   * bizTag is not passed along with the calls; uploadByUrl reads it from this field after both
   * asynchronous steps.
   */
  public String bizTag;
  public Uri fileUri;

  private void fetchOssConfig(Context context, Uri fileUri, FileSaveCallback callback) {
    ApiClient.getInstance().fetchOssConfig(context,
        (ossConfigData, msg) -> {
          // A null config ends the chain: the callback gets "1" with the fetch's message, and no
          // upload starts.
          if (ossConfigData == null) {
            if (callback != null) {
              callback.onFilesSaved(null, "1", msg);
            }
          } else {
            uploadFile(context, ossConfigData, fileUri, callback);
          }
        }
    );
  }

  /**
   * Both upload outcomes end here, and uploadFail passes null. A null or empty URL reports "1" at
   * once. Otherwise the URL is registered, and the status is "0" when data comes back and "1" when
   * it is null.
   */
  private void uploadByUrl(Context context, String fileUrl, FileSaveCallback callback) {
    if (TextUtils.isEmpty(fileUrl)) {
      if (callback != null) {
        callback.onFilesSaved(null, "1", "上传OSS失败");
      }
    } else {
      List<String> uploadedFileUrlList = new ArrayList<>();
      uploadedFileUrlList.add(fileUrl);
      ApiClient.getInstance().saveFileInfoToOss(context, uploadedFileUrlList, bizTag,
          (data, msg) -> {
            if (callback != null) {
              callback.onFilesSaved(data, data == null ? "1" : "0", msg);
            }
          });
    }
  }

  private void uploadFile(Context context, RecordOSSScripResult.DatasBean ossConfigData,
      Uri fileUri, FileSaveCallback callback) {
    OSSUploadConfig uploadConfig = new OSSUploadConfig();
    uploadConfig.accessKeyId = ossConfigData.accessKeyId;
    uploadConfig.accessKeySecret = ossConfigData.accessKeySecret;
    uploadConfig.securityToken = ossConfigData.securityToken;
    uploadConfig.endpoint = ossConfigData.endpoint;
    OSSFileUploadInfo fileInfo = new OSSFileUploadInfo();
    fileInfo.expiration = ossConfigData.expiration;
    OSS oss = FileUploader.getInstance().createClient(context, uploadConfig);
    // 通过Content Resolver获取要访问的资源的元数据
    ContentResolver resolver = context.getContentResolver();
    // This holds the file extension for the MIME type, not the MIME type itself. A file Uri has
    // no type, so its extension comes from the file name.
    String extension =
        MimeTypeMap.getSingleton().getExtensionFromMimeType(resolver.getType(fileUri));
    if (extension == null) {
      extension = MimeTypeMap.getFileExtensionFromUrl(fileUri.toString());
    }

    // Example: a content Uri typed image/jpeg yields a name of the form uuid.jpg, which is placed
    // under the configured path.
    String ossFileName = StringUtils.generateUuid().concat(".").concat(extension);
    fileInfo.setPath(ossConfigData.path, ossFileName);
    fileInfo.bucketName = ossConfigData.bucketName;
    fileInfo.localFileUri = fileUri;
    FileUploader.getInstance()
        .setListener(new UploadCallback() {
          @Override
          public void uploadComplete(String url) {
            uploadByUrl(context, url, callback);
          }

          @Override
          public void uploadFail(String errorCode, String errorMessage) {
            uploadByUrl(context, null, callback);
          }

          @Override
          public void onProgress(int progress) {

          }
        })
        .uploadFile(oss, fileInfo);
  }

  /**
   * Returns at once. The result arrives through callback after the config fetch, the upload and
   * the registration have run.
   */
  public void upload(Context context, Uri fileUri, String bizTag, FileSaveCallback callback) {
    if (fileUri == null) {
      return;
    }
    this.fileUri = fileUri;
    this.bizTag = bizTag;
    fetchOssConfig(context, fileUri, callback);
  }
}
