/*
 * Shows and drives the upload of one recorded video, keyed by uploadId, whose local file is the
 * orderCode-named mp4 in the cache directory built from orderCode and parentId. Callers call
 * initData first, then addUploadListener to register one reused listener on the shared
 * ResumableUploader, then startUpload; removeUploadListener detaches it. startUpload fetches
 * temporary storage credentials through ApiClient and hands the file to the uploader. Each
 * uploader event is written to UploadRecordDb, forwarded to the app-wide listener in AppState and
 * shown on the drag view. A finished transfer is marked done (status 1) only after
 * requestUploadSuccess reports it to the server.
 */
package com.jaltetra.kby.views.record;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.sdk.android.oss.OSS;
import com.valdenix.bean.OSSResumeConfig;
import com.valdenix.bean.OSSResumeUploadInfo;
import com.valdenix.oss.ResumableUploader;
import com.jaltetra.kby.beans.record.UploadOSSInfoBean;
import com.jaltetra.kby.beans.record.UploadRecordBean;
import com.jaltetra.kby.databinding.ViewUploadIndexFloatingBinding;
import com.jaltetra.kby.manager.AppState;
import com.jaltetra.kby.net.ApiClient;
import com.jaltetra.kby.util.FileUtils;
import com.valdenix.baselibrary.utils.part.DirectoryUtils;
import com.jaltetra.kby.views.BlockQuickClickListener;

import app.dimen.ToastUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;

import java.io.File;

import io.reactivex.rxjava3.functions.Consumer;

import upload.UploadListener;

import app.calendar.UploadRecordDb;

/**
 * Floating upload badge for one recorded video, identified by uploadId. It drives the shared
 * ResumableUploader and mirrors each upload event into UploadRecordDb, the upload listener in AppState
 * and the drag view.
 */
public class UploadIndexFloatingView extends FrameLayout {

    private ViewUploadIndexFloatingBinding mViewBinding;
    /**
     * Key into UploadRecordDb for every read and status write. The listener and the click handler
     * read this field when an event arrives, so updataUploadId sends later events to the new
     * record.
     */
    private String uploadId;
    /**
     * Last message received by uploadFail, returned by getErrorMsg; it stays null until a failure
     * arrives.
     */
    private String errorMsg;
    /**
     * Created once by addUploadListener and then reused, so registering and clearing always pass
     * the same instance to ResumableUploader.
     */
    private UploadListener resumeUploadListener;
    private ClickCallBack clickCallBack;


    public UploadIndexFloatingView(@NonNull Context context) {
        super(context);
        initView(context);

    }


    public UploadIndexFloatingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);

    }

    public UploadIndexFloatingView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);

    }

    private void initView(Context context) {
        mViewBinding = ViewUploadIndexFloatingBinding.inflate(LayoutInflater.from(context), this, false);
        addView(mViewBinding.getRoot());
    }

    /**
     * Confirms a finished transfer with the server. It rebuilds the local file path from the
     * stored record and sends orderCode, parentId, uploadId, the file's MD5 and byte length, and
     * serverPath. On the reply it sets status 1, or status 0 with the server message, tells
     * AppState's listener, and updates the drag view.
     */
    private void requestUploadSuccess(String serverPath) {
        UploadOSSInfoBean uploadOSSInfoBean = new UploadOSSInfoBean();
        UploadRecordBean uploadRecordBean = UploadRecordDb.getInstance(getContext()).getRecordByUploadId(uploadId);
        File cacheDir = DirectoryUtils.getDoubleCacheDir(getContext(), uploadRecordBean.orderCode, uploadRecordBean.parentId);
        File videoFile = new File(cacheDir, uploadRecordBean.orderCode + ".mp4");
        uploadOSSInfoBean.orderCode = uploadRecordBean.orderCode;
        uploadOSSInfoBean.parentId = uploadRecordBean.parentId;
        uploadOSSInfoBean.uploadId = uploadRecordBean.uploadId;
        // MD5 and size are read from the local file at confirm time, after the transfer, rather
        // than from values kept during the upload.
        uploadOSSInfoBean.fileMD5 = FileUtils.getFileMd5(videoFile);
        uploadOSSInfoBean.fileSize = String.valueOf(videoFile.length());
        uploadOSSInfoBean.serverPath = serverPath;
        ApiClient.getInstance().saveVideoInfo(getContext(), uploadOSSInfoBean, (isSuccess, msg) -> {
            if (isSuccess) {
                UploadRecordDb.getInstance(getContext()).setStatus(1, uploadId);
                if (AppState.getInstance().uploadListener != null) {
                    AppState.getInstance().uploadListener.uploadSuccess();
                }

            } else {
                UploadRecordDb.getInstance(getContext()).updateStatus(0, uploadId, msg);
                if (AppState.getInstance().uploadListener != null) {
                    AppState.getInstance().uploadListener.uploadFail("clientError", msg);
                }
            }
            // update the view on the main thread
            Observable.just("").observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
                @Override
                public void accept(String ignored) throws Throwable {
                    if (isSuccess) {
                        mViewBinding.dragView.setSuccess();
                    } else {
                        mViewBinding.dragView.setError();
                    }
                }
            });
        });
    }

    /**
     * Builds the listener on the first call only, but registers it on the singleton uploader on
     * every call. Call it before startUpload so the uploader's events reach this view.
     */
    public void addUploadListener() {

        if (resumeUploadListener == null) {
            resumeUploadListener = new UploadListener() {
                @Override
                public void updateProgress(int progress, int totalSize) {
                    UploadRecordDb.getInstance(getContext()).updateProgress(progress, uploadId);
                    if (AppState.getInstance().uploadListener != null) {
                        AppState.getInstance().uploadListener.updateProgress(progress, totalSize);
                    }
                    // update the view on the main thread
                    Observable.just("").observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
                        @Override
                        public void accept(String ignored) throws Throwable {
                            setProgress(progress);
                        }
                    });
                }

                // Left empty, because this view treats a transfer as done only through
                // uploadComplete followed by the server confirm in requestUploadSuccess.
                @Override
                public void uploadSuccess() {
                }

                @Override
                public void uploadCancel() {
                    // Status 3 is the paused state that initData also writes and shows; a later
                    // startUpload can resume from it.
                    UploadRecordDb.getInstance(getContext()).setStatus(3, uploadId);
                    if (AppState.getInstance().uploadListener != null) {
                        AppState.getInstance().uploadListener.uploadCancel();
                    }
                    // update the view on the main thread
                    Observable.just("").observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
                        @Override
                        public void accept(String ignored) throws Throwable {
                            mViewBinding.dragView.setPause();

                        }
                    });
                }

                @Override
                public void uploadComplete(String filePath) {
                    // Status 2 with the server path is written before the confirm request. If that
                    // request fails or the app stops, startUpload finds status 2 with a path and
                    // repeats only the confirm instead of uploading again.
                    UploadRecordDb.getInstance(getContext()).updateStatusAndServerPath(2, uploadId, filePath);
                    if (AppState.getInstance().uploadListener != null) {
                        // Tells the app-wide listener that the transfer reached 100; totalSize is
                        // passed as 0 here.
                        AppState.getInstance().uploadListener.updateProgress(100, 0);
                    }
                    requestUploadSuccess(filePath);
                }

                @Override
                public void uploadFail(String errorCode, String errorMessage) {
                    // Saved before the status write, so getErrorMsg returns the newest failure
                    // text.
                    errorMsg = errorMessage;
                    UploadRecordDb.getInstance(getContext()).updateStatus(0, uploadId, errorMessage);
                    if (AppState.getInstance().uploadListener != null) {
                        AppState.getInstance().uploadListener.uploadFail(errorCode, errorMessage);
                    }
                    // update the view on the main thread
                    Observable.just("").observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
                        @Override
                        public void accept(String ignored) throws Throwable {
                            mViewBinding.dragView.setError();
                        }
                    });
                }
            };


        }
        ResumableUploader.getInstance().setListener(resumeUploadListener);

    }

    public void cancelUpload() {
        ResumableUploader.getInstance().cancelUpload();
    }

    public String getErrorMsg() {
        return errorMsg;

    }

    /**
     * Binds the view to a record. The click handler is set before the lookup, so taps reach the
     * callback even when the record or the file is missing. Both of those cases return early and
     * leave the thumbnail and progress unset; a missing file also shows a toast.
     */
    public void initData(String uploadId, ClickCallBack clickCallBack) {
        this.uploadId = uploadId;
        this.clickCallBack = clickCallBack;
        mViewBinding.dragView.setOnClickListener(new BlockQuickClickListener() {
            @Override
            public void onBlockQuickClick(@Nullable View v) {
                if (clickCallBack != null) {
                    // Reads the field rather than the parameter, so a later updataUploadId changes
                    // the id passed to the callback.
                    clickCallBack.onClickCallBack(UploadIndexFloatingView.this.uploadId);
                }
            }
        });
        UploadRecordBean uploadRecordBean = UploadRecordDb.getInstance(getContext()).getRecordByUploadId(uploadId);
        if (uploadRecordBean == null) {
            return;
        }
        File cacheDir = DirectoryUtils.getDoubleCacheDir(getContext(), uploadRecordBean.orderCode, uploadRecordBean.parentId);
        File videoFile = new File(cacheDir, uploadRecordBean.orderCode + ".mp4");
        if (!videoFile.exists()) {
            ToastUtil.showShortToastText(getContext(), "视频不存在");
            return;
        }
        setVideoViewPath(videoFile.getPath());
        // On init the task is always shown as paused. Any running state from an earlier session is
        // set to 3 with its message cleared, unless it is done (1) or has a stored server path (2).
        boolean hasServerPath = uploadRecordBean.status == 2 && !TextUtils.isEmpty(uploadRecordBean.serverPath);
        if (uploadRecordBean.status != 1 && !hasServerPath) {
            UploadRecordDb.getInstance(getContext()).updateStatus(3, uploadId, "");
        }
        mViewBinding.dragView.initProgress(uploadRecordBean.progress);
        mViewBinding.dragView.setPause();
    }

    /**
     * Detaches only if addUploadListener has run; the same instance is passed so the uploader can
     * match it.
     */
    public void removeUploadListener() {
        if (resumeUploadListener != null) {
            ResumableUploader.getInstance().clearListener(resumeUploadListener);
        }
    }

    public void setProgress(int progress) {
        mViewBinding.dragView.setProgress(progress);

    }

    public void setVideoViewPath(String videoPath) {
        mViewBinding.dragView.setVideoViewPath(videoPath);
    }

    /**
     * Picks one of four paths from the stored record. No record shows a toast. Status 1 shows
     * success without any network call. Status 2 with a server path re-runs only the confirm.
     * Anything else fetches credentials and starts the transfer.
     */
    public void startUpload() {
        UploadRecordBean uploadRecordBean = UploadRecordDb.getInstance(getContext()).getRecordByUploadId(uploadId);
        if (uploadRecordBean == null) {
            ToastUtil.showShortToastText(getContext(), "启动任务失败，请到详情页操作");
            return;
        }
        if (uploadRecordBean.status == 1) {
            //已经上传完成
            ToastUtil.showShortToastText(getContext(), "视频已经上传完成，请勿重复上传");
            UploadRecordDb.getInstance(getContext()).setStatus(1, uploadId);
            mViewBinding.dragView.setSuccess();
            return;
        }
        if (uploadRecordBean.status == 2 && !TextUtils.isEmpty(uploadRecordBean.serverPath)) {
            //拿到server path后退出
            requestUploadSuccess(uploadRecordBean.serverPath);
            return;
        }

        ApiClient.getInstance().fetchUploadOssInfo(getContext(), uploadRecordBean.orderCode, uploadRecordBean.parentId, uploadId, (datasBean, errorMsg) -> {
            // A null result means the fetch failed. The failure goes through the same listener as
            // an uploader failure (status 0, AppState, error view), then the status is written
            // again and the message is shown.
            if (datasBean == null) {
                if (resumeUploadListener != null) {
                    resumeUploadListener.uploadFail("", errorMsg);
                }
                UploadRecordDb.getInstance(getContext()).updateStatus(0, uploadId, errorMsg);
                ToastUtil.showShortToastText(getContext(), errorMsg);
                return;
            }
            // The server can report the video as already finished even when the local record is
            // not status 1; the local record is then set to status 1 to match.
            if (TextUtils.equals("1", datasBean.finished)) {
                ToastUtil.showShortToastText(getContext(), "视频已经上传完成，请勿重复上传");
                UploadRecordDb.getInstance(getContext()).setStatus(1, uploadId);
                mViewBinding.dragView.setSuccess();
                return;
            }
            // Status 2 here marks the transfer as started. startUpload takes the confirm-only path
            // for status 2 only when a server path is also stored.
            UploadRecordDb.getInstance(getContext()).setStatus(2, uploadId);
            // The client is built from the temporary credentials and the endpoint in the fetch
            // reply.
            OSSResumeConfig ossConfig = new OSSResumeConfig();
            ossConfig.accessKeyId = datasBean.accessKeyId;
            ossConfig.accessKeySecret = datasBean.accessKeySecret;
            ossConfig.securityToken = datasBean.securityToken;
            ossConfig.endpoint = datasBean.endpoint;
            OSS ossClient = ResumableUploader.getInstance().createClient(getContext(), ossConfig);

            //upload mp4 file
            OSSResumeUploadInfo video = new OSSResumeUploadInfo();
            video.uploadId = uploadId;
            video.bucketName = datasBean.bucketName;
            File cacheDir = DirectoryUtils.getDoubleCacheDir(getContext(), uploadRecordBean.orderCode, uploadRecordBean.parentId);
            File videoFile = new File(cacheDir, uploadRecordBean.orderCode + ".mp4");
            // The remote object is named after uploadId, not orderCode, under the path the server
            // returned.
            video.setPath(datasBean.path, uploadId + ".mp4");
            video.expiration = datasBean.expiration;
            video.localFilePath = videoFile.getPath();
            video.recordFilePath = DirectoryUtils.getUploadCacheDir(getContext()).getPath();
            // The drag view switches to its uploading look before the transfer is handed to the
            // uploader.
            mViewBinding.dragView.startUpload();
            ResumableUploader.getInstance().startUpload(ossClient, video);
        });
    }

    /**
     * Changes only the id field; it does not reload the record, thumbnail or progress that
     * initData showed.
     */
    public void updataUploadId(String uploadId) {
        this.uploadId = uploadId;
    }

    public interface ClickCallBack {
        void onClickCallBack(String uploadId);
    }
}
