/*
 * Shows a recorded order video from its cache folder, lets the user play, seek or delete it or
 * open the gallery, and runs its upload in stages. An upload first sends device details and the
 * recorded step list to the server, which returns an upload id that is stored per order and parent
 * id. It then fetches OSS credentials, writes a local upload record with status 2 and starts a
 * resumable upload, whose callbacks come back through a listener published in AppState. Stored
 * record statuses rebuild the screen on each start: 0 failed, 1 uploaded, 2 or 3 in progress or
 * paused. The uploading flag blocks playback, deletion and repeat starts while a request or an
 * upload is under way.
 */
package com.jaltetra.kby.record.screen;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.SeekBar;

import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.core.content.ContextCompat;

import com.alibaba.sdk.android.oss.OSS;
import com.valdenix.baselibrary.utils.AppUtils;
import com.valdenix.baselibrary.views.dialog.IConfirmCancelClickListener;
import com.valdenix.baselibrary.views.dialog.MessageConfirmBtnDialogV;
import com.valdenix.bean.OSSResumeConfig;
import com.valdenix.bean.OSSResumeUploadInfo;
import com.valdenix.oss.ResumableUploader;
import com.jaltetra.kby.R;
import com.jaltetra.kby.beans.event.CloseAllWebEvent;
import com.jaltetra.kby.beans.record.IndexRecordUploadEvent;
import com.jaltetra.kby.beans.record.RecordOSSScripResult;
import com.jaltetra.kby.beans.record.RecordStateEvent;
import com.jaltetra.kby.beans.record.RecordUploadStepInfoResult;
import com.jaltetra.kby.beans.record.UploadOSSInfoBean;
import com.jaltetra.kby.beans.record.UploadRecordBean;
import com.jaltetra.kby.databinding.ActivityRecordUploadBinding;
import com.jaltetra.kby.manager.AppState;
import com.jaltetra.kby.net.ApiClient;
import com.jaltetra.kby.net.ApiClient2;
import com.jaltetra.kby.net.state.NetworkStateManager;
import com.jaltetra.kby.net.state.NetworkType;
import com.jaltetra.kby.uibase.BaseActivity;
import com.jaltetra.kby.util.FileUtils;
import com.jaltetra.kby.util.JsonUtil;
import com.jaltetra.kby.util.part.PublicStorageUtil;
import com.valdenix.baselibrary.utils.part.DirectoryUtils;
import com.jaltetra.kby.views.BlockQuickClickListener;
import com.jaltetra.kby.views.dialog.RecordUploadHintDialog;
import com.jaltetra.kby.views.record.RecordCommonDialog;
import com.jaltetra.kby.views.record.TextureVideoView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.calendar.RecordStepDatabase;
import app.calendar.UploadRecordDb;
import app.common.UrlBuilder;
import app.common.UserSession;
import app.dimen.ActivityNavigator;
import app.dimen.ToastUtil;

import api.network.OssConfigCallback;

import listener.FileProgressListener;

import io.reactivex.rxjava3.core.Observable;

import java.io.File;
import java.text.MessageFormat;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;

import com.bumptech.glide.request.RequestOptions;

import upload.UploadListener;

import callback.SavePathCallback;

/**
 * Screen for one recorded video, identified by the orderNumber and parentId extras of the
 * launching intent. Every file path, database lookup and event here is keyed by that pair. Every
 * place that builds the video path uses the double-record cache directory for the pair and the
 * file name orderNumber plus .mp4.
 */
public class RecordUploadActivity extends BaseActivity {

    // 视图绑定
    private ActivityRecordUploadBinding binding;
    // 订单信息
    private String companyName;
    /**
     * Order code from the intent. It is also the video file name and, together with parentId, the
     * key for every step and upload lookup.
     */
    private String orderNumber;
    /**
     * Shown as the policy number line in the header, only when non-empty.
     */
    private String insureNum;
    /**
     * Shown as the product line in the header and stored in the local upload record.
     */
    private String productName;
    // 父级ID
    private String parentId;

    /**
     * Intent extra. Only the exact string "1" triggers copying the video to public storage, and
     * only on Android 10 and later.
     */
    private String isNeedCopy;

    /**
     * Intent extra. When it equals "floatingView", each success path opens the success web page
     * instead of posting RecordStateEvent with state 1.
     */
    private String sourcePage;
    // 视频时长
    private int timeLength;
    // 视频文件大小
    private long fileLength;
    // 是否正在上传
    private boolean uploading;
    // 上传监听器
    private UploadListener uploadListener;

    /**
     * 初始化视频预览
     */
    public void initVideoPreview() {
        // 显示视频背景和加载动画
        binding.ivVideoBG.setVisibility(View.VISIBLE);
        // The background and the loading mask stay visible until prepareVideoPlayback hides the
        // mask, either at once or after the public copy finishes or fails.
        binding.llLoadVideo.setVisibility(View.VISIBLE);

        // 获取缓存目录并检查文件稳定性
        File cacheDir = DirectoryUtils.getDoubleCacheDir(appContext, orderNumber, parentId);
        // The file is first checked for a stable size, so a video that is still being written is
        // not previewed or measured too early.
        File videoFile = new File(cacheDir, orderNumber + ".mp4");

        // 使用文件稳定性检查
        verifyFileStable(videoFile);
    }

    /**
     * 验证文件是否稳定
     *
     * @param file 要验证的文件
     */
    private void verifyFileStable(File file) {
        // 记录文件大小
        final long size = file.length();

        // 延迟检查文件变化
        Observable.timer(3, TimeUnit.SECONDS)
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .map(new Function<Long, Boolean>() {
                    // Runs on the io scheduler three seconds after the first size reading, and an
                    // unchanged length counts as finished writing. Example: 10,000,000 bytes at
                    // the start and 10,000,000 three seconds later gives true; 10,000,000 then
                    // 12,000,000 gives false.
                    @Override
                    public Boolean apply(Long aLong) throws Exception {
                        // 检查文件大小是否变化
                        return file.length() == size;
                    }
                })
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(com.trello.rxlifecycle4.android.ActivityEvent.DESTROY))
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean flag) throws Exception {
                        // A changed size starts the check again with a fresh reading, so polling
                        // repeats every three seconds until two readings match. The DESTROY
                        // binding drops a pending timer when the screen closes. A file that does
                        // not exist reads length 0 both times and counts as stable, which leaves
                        // prepareVideoPlayback to report it missing.
                        if (flag) {
                            // 文件稳定，准备视频播放
                            prepareVideoPlayback();
                        } else {
                            // 文件不稳定，继续检查
                            verifyFileStable(file);
                        }
                    }
                });
    }

    /**
     * 准备视频播放
     */
    public void prepareVideoPlayback() {
        File cacheDir = DirectoryUtils.getDoubleCacheDir(appContext, orderNumber, parentId);
        File videoFile = new File(cacheDir, orderNumber + ".mp4");

        // A missing file ends here with a toast, before the loading mask is hidden and before any
        // listener is attached to the video view.
        if (!videoFile.exists()) {
            ToastUtil.showShortToastText(appContext, "视频不存在");
            return;
        }

        // 设置视频大小信息
        fileLength = videoFile.length();
        // fileLength is stored here in bytes. The mobile-data warning and the part count sent with
        // the step info both reuse it, so both see 0 until this method has run.
        binding.tvVideoSize.setText(String.format("%sM", FileUtils.formatSize(fileLength, 3)));

        // 显示视频首帧
        RequestOptions options = new RequestOptions().frame(4000000L).centerCrop();
        // Glide's frame option takes microseconds, so 4,000,000 takes the frame at the 4 second
        // mark and shows it, center-cropped, as the cover image.
        com.bumptech.glide.Glide.with(appContext).load(videoFile).apply(options).into(binding.ivVideoFirstImage);

        // 设置视频播放器
        setupVideoPlayer(videoFile);

        // 设置播放点击事件
        binding.vvStartVideo.setOnClickListener(new BlockQuickClickListener() {
            @Override
            public void onBlockQuickClick(@Nullable View v) {
                // Tapping the video surface is refused while an upload or its preparatory requests
                // are running, which keeps playback from competing with them.
                if (uploading) {
                    ToastUtil.showShortToastText(appContext, "视频上传中，请勿操作");
                    return;
                }

                // 检查视频文件是否存在
                File cacheDir = DirectoryUtils.getDoubleCacheDir(appContext, orderNumber, parentId);
                File videoFile = new File(cacheDir, orderNumber + ".mp4");

                if (!videoFile.exists()) {
                    ToastUtil.showShortToastText(appContext, "没有可播放的视频");
                    return;
                }

                // 切换播放状态
                TextureVideoView.State state = binding.vvStartVideo.getmState();
                // Only the PLAY and PAUSE states toggle. A tap in any other state of the view
                // changes nothing.
                if (state == TextureVideoView.State.PLAY) {
                    binding.vvStartVideo.pause();
                    setPlaybackControls(false);
                } else if (state == TextureVideoView.State.PAUSE) {
                    binding.vvStartVideo.play();
                    setPlaybackControls(true);
                }
            }
        });

        // 处理Android 10+文件复制
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && TextUtils.equals("1", isNeedCopy)) {
            // With isNeedCopy "1" on Android 10 and later, the mask stays up while the copy runs
            // and shows its percentage, and it is hidden when the copy completes or fails. A
            // failed copy only adds a toast; playback and upload keep using the cache file.
            PublicStorageUtil.copyFileToPublic(appContext, videoFile, new FileProgressListener() {
                @Override
                public void onStart(long toCopySize) {
                }

                @Override
                public void onProgress(long toCopySize, long copiedSize) {
                    // The percentage is copied bytes over total bytes times 100, truncated to an
                    // int: 25 MB copied of 200 MB gives 12.5, shown as 12%.
                    binding.tvProgress.setText("复制视频，请稍候\n当前进度" +
                            ((int) (copiedSize * 1f / toCopySize * 100f)) + "%");
                }

                @Override
                public void onComplete() {
                    binding.pageStateView.stopLoadView();
                    binding.tvProgress.setText("视频处理中，请稍候");
                    binding.llLoadVideo.setVisibility(View.GONE);
                }

                @Override
                public void onError(Throwable e) {
                    binding.pageStateView.stopLoadView();
                    binding.tvProgress.setText("视频处理中，请稍候");
                    binding.llLoadVideo.setVisibility(View.GONE);
                    ToastUtil.showShortToastText(appContext, "复制出错");
                }
            });
        } else {
            // Without a copy, the mask goes away as soon as the file exists and the player has
            // been set up.
            binding.pageStateView.stopLoadView();
            binding.llLoadVideo.setVisibility(View.GONE);
        }
    }

    /**
     * 设置视频播放器
     *
     * @param videoFile 视频文件
     */
    public void setupVideoPlayer(File videoFile) {
        // 将File转换为Uri
        Uri videoUri = Uri.fromFile(videoFile);
        binding.vvStartVideo.setScaleType(0);
        // The duration and the seek bar range are not known here. They are filled in when
        // onVideoPrepared runs.
        binding.vvStartVideo.setDataSource(this, videoUri);

        // 设置监听器
        binding.vvStartVideo.setListener(new TextureVideoView.MediaPlayerListener() {
            @Override
            public void onVideoEnd() {
                setPlaybackControls(false);
            }

            // Stores the duration in whole seconds for the step info request, so 65,900 ms becomes
            // 65. The seek bar max keeps milliseconds, so seek bar positions can be passed
            // straight to seekTo.
            @Override
            public void onVideoPrepared() {
                // 获取视频时长（秒）
                timeLength = binding.vvStartVideo.getDuration() / 1000;
                // 设置播放进度条最大值（毫秒）
                binding.sbPlayProgress.setMax(binding.vvStartVideo.getDuration());
            }
        });
    }

    /**
     * 设置播放控制按钮显示状态
     *
     * @param isPlaying 是否正在播放
     */
    private void setPlaybackControls(boolean isPlaying) {
        // Playing shows the texture view and the seek bar above a hidden cover. Not playing
        // removes the player and the seek bar from layout and brings back the cover, background,
        // play and delete buttons.
        if (isPlaying) {
            // 播放状态
            binding.sbPlayProgress.setVisibility(View.VISIBLE);
            binding.vvStartVideo.setVisibility(View.VISIBLE);
            binding.ivVideoFirstImage.setVisibility(View.INVISIBLE);
            binding.ivVideoBG.setVisibility(View.INVISIBLE);
            binding.ivStartVideo.setVisibility(View.INVISIBLE);
            binding.ivDeleteVideo.setVisibility(View.INVISIBLE);
        } else {
            // 非播放状态
            binding.sbPlayProgress.setVisibility(View.GONE);
            binding.vvStartVideo.setVisibility(View.GONE);
            binding.ivVideoFirstImage.setVisibility(View.VISIBLE);
            binding.ivVideoBG.setVisibility(View.VISIBLE);
            binding.ivStartVideo.setVisibility(View.VISIBLE);
            binding.ivDeleteVideo.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 开始上传视频
     */
    public void startUpload() {

        // 检查是否有可用的uploadId
        String uploadId = RecordStepDatabase.getInstance(appContext).getUploadId(orderNumber, parentId);
        // 如果有uploadId，直接检查上传状态
        if (!TextUtils.isEmpty(uploadId)) {
            // An existing upload id means the server already accepted the step info, so that
            // request is skipped and the local record decides the next step. Without an id, device
            // info and the step list are sent first, but only when the step database has steps for
            // this order; otherwise the user is told to record again.
            checkUploadRecord(RecordStepDatabase.getInstance(appContext)
                    .getUploadId(orderNumber, parentId));
            return;
        }

        // 没有uploadId，检查是否有步骤数据
        if (RecordStepDatabase.getInstance(appContext).hasStep(orderNumber, parentId)) {
            // 上传设备信息
            reportDeviceInfo();
        } else {
            // 无步骤数据，提示重新录制
            ToastUtil.showShortToastText(appContext, "录制视频信息丢失，请重新录制");
        }
    }

    /**
     * 检查上传记录状态
     *
     * @param uploadId 上传ID
     */
    public void checkUploadRecord(String uploadId) {
        // Looks up the local record for this upload id. A null result means no upload has been
        // recorded on this device, and it falls through to a new upload.
        UploadRecordBean record = UploadRecordDb.getInstance(appContext).getRecordByUploadId(uploadId);

        // 有记录且路径存在，直接提交服务器路径
        if (record != null && record.status == 2 && !TextUtils.isEmpty(record.serverPath)) {
            // Status 2 with a server path means the file reached storage but saving its info did
            // not succeed, so only the save request is repeated.
            submitServerPath(record.serverPath);
            return;
        }

        // 视频已上传，提示是否重复上传
        if (record != null && record.status == 1) {
            // Status 1 means the video is already uploaded. A new upload starts only if the user
            // confirms; cancelling leaves everything unchanged.
            new MessageConfirmBtnDialogV(this)
                    .setTextViewTitle("双录视频上传")
                    .setTextViewMessage("视频已经上传成功，确认要重复上传么？")
                    .setLeftBtnText("取消")
                    .setRightBtnText("确认")
                    .setClickListener(new IConfirmCancelClickListener() {
                        @Override
                        public void btnLeftClick() {
                        }

                        @Override
                        public void btnRightClick() {
                            startUploadRecord(uploadId);
                        }
                    }).show();
            return;
        }

        // 开始新的上传记录
        startUploadRecord(uploadId);
    }

    /**
     * 开始上传记录
     *
     * @param uploadId 上传ID
     */
    private void startUploadRecord(String uploadId) {
        // uploading is set before the config request, so taps on play, delete or upload are
        // refused while the request is pending. The playback views are hidden and the play and
        // delete buttons removed.
        uploading = true;
        binding.sbPlayProgress.setVisibility(View.GONE);
        binding.vvStartVideo.setVisibility(View.GONE);
        binding.ivVideoFirstImage.setVisibility(View.VISIBLE);
        binding.ivVideoBG.setVisibility(View.VISIBLE);
        binding.ivStartVideo.setVisibility(View.GONE);
        binding.ivDeleteVideo.setVisibility(View.GONE);

        binding.ivUploadHint.setImageDrawable(ContextCompat.getDrawable(appContext, R.drawable.record_upload_horn));
        binding.tvUploadHint.setText("视频上传中退出当前页面，不影响视频文件上传");

        // 获取OSS上传配置
        ApiClient.getInstance().fetchUploadOssInfo(appContext, orderNumber, parentId, uploadId, new OssConfigCallback() {
            @Override
            public void ossConfig(RecordOSSScripResult.DatasBean bean, String msg) {
                // A null config ends the attempt. The record is marked status 0 with the message,
                // which refreshUploadStatus later shows as the failure reason, and the user can
                // retry from the dialog.
                if (bean == null) {
                    // 获取配置失败
                    uploading = false;
                    showUploadFailure(msg);
                    UploadRecordDb.getInstance(appContext).updateStatus(0, uploadId, msg);
                    ToastUtil.showShortToastText(appContext, msg);
                    return;
                }
                // finished "1" from the server means the file is already stored. The record is
                // marked 1, IndexRecordUploadEvent(false) is posted and the screen closes as after
                // a normal upload, without sending the file.
                if (TextUtils.equals("1", bean.finished)) {
                    // 服务器已存在视频记录
                    UploadRecordDb.getInstance(appContext).setStatus(1, uploadId);
                    if (TextUtils.equals(sourcePage, "floatingView")) {
                        // The order code is appended to the query string of the resolved success
                        // page URL.
                        String url = UrlBuilder.resolveUrl("lpt/uploadVideoSuccess?token={token}&tenantId={tenantId}")
                                .concat("&orderCode=")
                                .concat(orderNumber);

                        ActivityNavigator.startCommonWebActivityNoCountDown(RecordUploadActivity.this, url, false);
                    } else {
                        // 发送成功事件
                        org.greenrobot.eventbus.EventBus.getDefault().post(new RecordStateEvent(orderNumber, 1));
                    }
                    // The success toast shows for both the web-page branch and the event branch,
                    // before the screen finishes.
                    ToastUtil.showShortToastText(appContext, "上传成功");
                    // 通知独立上传UI更新
                    org.greenrobot.eventbus.EventBus.getDefault().post(new IndexRecordUploadEvent(false, uploadId));

                    // Playback is stopped before finish, matching the other exit paths of this
                    // screen.
                    binding.vvStartVideo.stop();
                    finish();
                } else {
                    // 准备开始上传
                    String uid = UserSession.getInstance().getId();
                    // The record is written with status 2 and an empty server path before the
                    // transfer starts, so a later start of this screen sees it as in progress or
                    // paused. IndexRecordUploadEvent(true) then announces the upload, and the
                    // listener must be in place before startUpload below.
                    UploadRecordDb.getInstance(appContext).insertRecord(
                            new UploadRecordBean(
                                    uid,
                                    orderNumber,
                                    parentId,
                                    uploadId,
                                    companyName,
                                    productName,
                                    insureNum,
                                    2,
                                    ""));

                    // 通知独立上传UI更新
                    org.greenrobot.eventbus.EventBus.getDefault().post(new IndexRecordUploadEvent(true, uploadId));

                    // 初始化上传监听器
                    initUploadListener();

                    // 创建OSS客户端
                    OSSResumeConfig ossConfig = new OSSResumeConfig();
                    // Credentials returned by the server build the OSS client for this attempt.
                    // The expiration is passed on with the upload info.
                    ossConfig.accessKeyId = bean.accessKeyId;
                    ossConfig.accessKeySecret = bean.accessKeySecret;
                    ossConfig.securityToken = bean.securityToken;
                    ossConfig.endpoint = bean.endpoint;

                    // The client is created fresh for each attempt from the credentials just
                    // received.
                    OSS oss = ResumableUploader.getInstance().createClient(appContext, ossConfig);
                    // 设置上传信息
                    OSSResumeUploadInfo ossResumeUploadInfo = new OSSResumeUploadInfo();
                    ossResumeUploadInfo.uploadId = uploadId;
                    ossResumeUploadInfo.bucketName = bean.bucketName;

                    File file = DirectoryUtils.getDoubleCacheDir(appContext, orderNumber, parentId);
                    File videoFile = new File(file, orderNumber + ".mp4");
                    // The object is stored under the server-given path with the name uploadId plus
                    // .mp4, while the local file keeps its order-number name.
                    ossResumeUploadInfo.setPath(bean.path, uploadId + ".mp4");
                    ossResumeUploadInfo.expiration = bean.expiration;
                    ossResumeUploadInfo.localFilePath = videoFile.getPath();

                    ossResumeUploadInfo.recordFilePath = DirectoryUtils.getUploadCacheDir(appContext).getPath();

                    // The upload views appear before the transfer begins, and the button switches
                    // to the grey style labelled 上传中.
                    uploading = true;
                    binding.cpbUploadProgress.setVisibility(View.VISIBLE);
                    binding.ivUploadStatue.setVisibility(View.VISIBLE);
                    binding.tvUploadStatue.setVisibility(View.VISIBLE);
                    binding.tvPauseHint.setVisibility(View.GONE);
                    binding.ivUploadStatue.setImageDrawable(ContextCompat.getDrawable(appContext, R.drawable.record_upload_pause));

                    UploadRecordBean insertedRecord = UploadRecordDb.getInstance(appContext).getRecordByUploadId(uploadId);
                    // insertedRecord is read back right after insertRecord, so the label starts
                    // from the stored progress, e.g. a stored 40 shows 已上传(40%).
                    binding.tvUploadStatue.setText(String.format(Locale.CHINA, "已上传(%d%%)", insertedRecord.progress));
                    binding.tvUploadVideo.setText("上传中");
                    binding.tvUploadVideo.setBackground(ContextCompat.getDrawable(appContext, R.drawable.corner_radius22_grayd1));

                    // 停止视频播放
                    binding.sbPlayProgress.setVisibility(View.GONE);
                    binding.vvStartVideo.setVisibility(View.GONE);
                    binding.ivVideoFirstImage.setVisibility(View.VISIBLE);
                    binding.ivVideoBG.setVisibility(View.VISIBLE);
                    binding.ivStartVideo.setVisibility(View.GONE);
                    binding.ivDeleteVideo.setVisibility(View.GONE);
                    // 停止播放
                    binding.vvStartVideo.stop();

                    // 开始上传
                    ResumableUploader.getInstance().startUpload(oss, ossResumeUploadInfo);
                }

            }

        });

    }

    /**
     * 更新本地上传进度
     *
     * @param currentSize 当前上传进度（百分比）
     * @param totalSize   最大值
     */
    public void updateUploadProgress(int currentSize, int totalSize) {
        // currentSize is treated as a percentage and clamped to the range 0 to 100 for both the
        // ring and the label. Example: 130 shows 100%, and -5 shows 0%.
        int progress = currentSize;
        if (currentSize > 100) {
            progress = 100;
        }
        if (currentSize < 0) {
            progress = 0;
        }
        // 更新进度条
        binding.cpbUploadProgress.setProgress(progress);
        // 更新进度文字
        binding.tvUploadStatue.setText(String.format(Locale.CHINA, "已上传(%d%%)", progress));
    }

    /**
     * 显示上传失败状态
     *
     * @param message 错误消息
     */
    private void showUploadFailure(String message) {
        // The same text goes into the dialog and the hint line. The dialog's 继续上传 button runs the
        // network check, so a retry starts again from startUpload.
        String text = "双录视频上传失败，原因是" + message + "，可以点击下方\"继续上传\"按钮重新上传。";
        new MessageConfirmBtnDialogV(this)
                .setTextViewTitle("双录视频上传")
                .setTextViewMessage(text)
                .setLeftBtnText("取消")
                .setRightBtnText("继续上传")
                .setClickListener(new IConfirmCancelClickListener() {
                    @Override
                    public void btnLeftClick() {
                    }

                    @Override
                    public void btnRightClick() {
                        checkNetworkBeforeUpload();
                    }
                }).show();

        binding.ivUploadHint.setImageDrawable(ContextCompat.getDrawable(appContext, R.drawable.record_upload_error));

        SpannableString spannableString = new SpannableString(text);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(appContext, R.color.orange_ff8429));
        // Colors characters 0 to 8, the fixed prefix 双录视频上传失败, in orange. The prefix always comes
        // first in the text, so the span fits whatever the message is.
        spannableString.setSpan(foregroundColorSpan, 0, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.tvUploadHint.setText(spannableString);

        binding.ivUploadStatue.setImageDrawable(ContextCompat.getDrawable(appContext, R.drawable.record_upload_fail));
        binding.tvUploadStatue.setText("上传失败");

        // The main button becomes the red 继续上传 button. Its click handler leads back to the network
        // check once uploading is false.
        binding.tvUploadVideo.setText("继续上传");
        binding.tvUploadVideo.setBackground(ContextCompat.getDrawable(appContext, R.drawable.corner_radius22_redff33));
    }

    /**
     * 提交服务器路径
     *
     * @param serverPath 服务器路径
     */
    public void submitServerPath(String serverPath) {
        UploadOSSInfoBean bean = new UploadOSSInfoBean();
        // The upload id is read again from the step database instead of being passed in, so it is
        // the id stored for this order and parent.
        bean.uploadId = RecordStepDatabase.getInstance(appContext).getUploadId(orderNumber, parentId);

        // Status 2 and the path are written before the save request. If the request fails or the
        // screen closes, checkUploadRecord finds the path and resubmits only the save.
        UploadRecordDb.getInstance(appContext).updateStatusAndServerPath(2, bean.uploadId, serverPath);

        File file = DirectoryUtils.getDoubleCacheDir(appContext, orderNumber, parentId);
        File videoFile = new File(file, orderNumber + ".mp4");

        bean.orderCode = orderNumber;
        bean.parentId = parentId;
        // The MD5 and the byte size are computed from the local cache file at the time of the save
        // request.
        bean.fileMD5 = FileUtils.getFileMd5(videoFile);
        bean.fileSize = String.valueOf(videoFile.length());
        bean.serverPath = serverPath;

        ApiClient.getInstance().saveVideoInfo(appContext, bean, new SavePathCallback() {
            @Override
            public void savePathStatue(boolean flag, String message) {
                // Success marks status 1 and ends the screen the same way as startUploadRecord and
                // onUploadSuccess do: success page or event, toast, IndexRecordUploadEvent(false),
                // stop and finish.
                if (flag) {
                    UploadRecordDb.getInstance(appContext).setStatus(1, bean.uploadId);
                    if (TextUtils.equals(sourcePage, "floatingView")) {
                        String url = UrlBuilder.resolveUrl("lpt/uploadVideoSuccess?token={token}&tenantId={tenantId}")
                                .concat("&orderCode=")
                                .concat(orderNumber);

                        ActivityNavigator.startCommonWebActivityNoCountDown(RecordUploadActivity.this, url, false);
                    } else {
                        // 发送成功事件
                        org.greenrobot.eventbus.EventBus.getDefault().post(new RecordStateEvent(orderNumber, 1));
                    }
                    ToastUtil.showShortToastText(appContext, "上传成功");
                    org.greenrobot.eventbus.EventBus.getDefault().post(new IndexRecordUploadEvent(false, bean.uploadId));

                    binding.vvStartVideo.stop();
                    finish();
                } else {
                    // A failed save keeps status 2 and the server path, so it can be retried from the path.
                    UploadRecordDb.getInstance(appContext).updateStatusAndServerPath(2, bean.uploadId, serverPath);
                    showUploadFailure(message);
                }
            }
        });
    }

    /**
     * 初始化上传回调监听器
     */
    private void initUploadListener() {
        // The listener is built once per screen instance and reused on later calls. Each callback
        // switches to the main thread before it touches views or the uploading flag.
        if (uploadListener == null) {
            uploadListener = new UploadListener() {

                @Override
                public void updateProgress(int progress, int max) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            updateUploadProgress(progress, max);
                        }
                    });
                }

                @Override
                public void uploadComplete(String content) {

                }

                // A failure clears uploading and shows the failure dialog, so the upload button
                // and the retry dialog work again.
                @Override
                public void uploadFail(String uploadId, String errMsg) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            uploading = false;
                            showUploadFailure(errMsg);
                        }
                    });
                }

                // On success uploading is cleared first, then onUploadSuccess runs the same
                // completion sequence as the other success paths.
                @Override
                public void uploadSuccess() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            uploading = false;
                            onUploadSuccess();
                        }
                    });
                }

                // A cancel leads to the paused view, with the progress read from the stored
                // record, and leaves the button ready to restart.
                @Override
                public void uploadCancel() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            uploading = false;
                            showPausedUploadState();
                        }
                    });
                }
            };
        }

        // The listener is stored in the shared AppState slot on every call, even when it was
        // already built, so a newly opened screen replaces an older one's listener. onDestroy
        // clears the slot only while it still holds this instance; onBackPressed clears it every
        // time.
        AppState.getInstance().uploadListener = uploadListener;
    }

    /**
     * 显示暂停上传状态
     */
    private void showPausedUploadState() {
        // The paused label uses the stored progress, e.g. 35 shows 已暂停上传(35%). It also shows the
        // pause hint and the red 继续上传 button, which restarts through the network check.
        String uploadId = RecordStepDatabase.getInstance(appContext)
                .getUploadId(orderNumber, parentId);
        UploadRecordBean recordBean = UploadRecordDb.getInstance(appContext)
                .getRecordByUploadId(uploadId);
        binding.tvUploadStatue.setText(MessageFormat.format("已暂停上传({0}%)", recordBean.progress));
        binding.tvPauseHint.setVisibility(View.VISIBLE);
        binding.ivUploadStatue.setImageDrawable(ContextCompat.getDrawable(appContext, R.drawable.record_upload_reupload));
        binding.tvUploadVideo.setText("继续上传");
        binding.tvUploadVideo.setBackground(ContextCompat.getDrawable(appContext, R.drawable.corner_radius22_redff33));
    }

    /**
     * 上传成功回调
     */
    public void onUploadSuccess() {
        // Shared completion sequence for a transfer that finished while this screen was listening.
        if (TextUtils.equals(sourcePage, "floatingView")) {
            String url = UrlBuilder.resolveUrl("lpt/uploadVideoSuccess?token={token}&tenantId={tenantId}")
                    .concat("&orderCode=")
                    .concat(orderNumber);

            ActivityNavigator.startCommonWebActivityNoCountDown(this, url, false);
        } else {
            // 发送成功事件
            org.greenrobot.eventbus.EventBus.getDefault().post(new RecordStateEvent(orderNumber, 1));
        }
        ToastUtil.showShortToastText(appContext, "上传成功");
        // 通知独立上传UI更新
        String uploadId = RecordStepDatabase.getInstance(appContext)
                .getUploadId(orderNumber, parentId);
        // The upload id for the event is read from the step database, because the uploader's
        // success callback carries no id.
        org.greenrobot.eventbus.EventBus.getDefault().post(new IndexRecordUploadEvent(false, uploadId));
        binding.vvStartVideo.stop();
        finish();
    }

    /**
     * 上传视频信息到服务器
     *
     * @param mobileInfo 手机设备信息
     */
    public void uploadVideoInfo(String mobileInfo) {
        File file = DirectoryUtils.getDoubleCacheDir(appContext, orderNumber, parentId);
        File videoFile = new File(file, orderNumber + ".mp4");

        // The step list, the file id and the record type are read from the step database for this
        // order and parent. The file id is sent as id and becomes the upload id if the server
        // returns none.
        List<Map<String, String>> stepMaps = RecordStepDatabase.getInstance(appContext).getStepMaps(orderNumber, parentId);
        String id = RecordStepDatabase.getInstance(appContext)
                .getFileId(orderNumber, parentId);

        String type = RecordStepDatabase.getInstance(appContext)
                .getRecordType(orderNumber, parentId);

        ArrayMap<String, Object> param = new ArrayMap<>();
        param.put("id", id);
        // parentId is sent only when it is present, so orders without a parent leave the key out
        // entirely.
        if (!TextUtils.isEmpty(parentId)) {
            param.put("parentId", parentId);
        }
        param.put("orderCode", orderNumber);
        param.put("mobileInfo", mobileInfo);
        param.put("imei", AppUtils.getCachedDeviceId(appContext, AppState.getInstance().agreementState != -1));
        param.put("localPath", videoFile.getPath());
        // fileLength and timeLength are the values set by prepareVideoPlayback and
        // onVideoPrepared, in bytes and whole seconds.
        param.put("fileSize", fileLength);
        param.put("timeLength", timeLength);
        param.put("lastModified", videoFile.lastModified());
        // Counts whole megabytes, rounded up. Examples: 5,242,880 bytes gives exactly 5 parts,
        // 5,242,881 bytes gives 6, and a length of 0 gives 0.
        param.put("partCount", fileLength % (1024 * 1024) == 0 ?
                (int) (fileLength / 1024 / 1024) : (int) (fileLength / 1024 / 1024) + 1);
        param.put("partSize", 10);
        param.put("fileExt", "mp4");
        param.put("trackList", stepMaps);
        // The MD5 of the local file is computed on the calling thread before the request is built.
        param.put("md5", FileUtils.getFileMd5(videoFile));
        param.put("recordType", type);

        ToastUtil.showShortToastText(appContext, "视频步骤信息上传中，请稍候");
        // The request is bound to DESTROY, so closing the screen drops the reply, and in that case
        // no upload id is stored for the order.
        ApiClient2.getInstance()
                .getApiService()
                .saveDoubleRecordFile(JsonUtil.getInstance().buildRequestBodyOrEmpty(param))
                .compose(bindUntilEvent(com.trello.rxlifecycle4.android.ActivityEvent.DESTROY))
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Consumer<RecordUploadStepInfoResult>() {
                    @Override
                    public void accept(RecordUploadStepInfoResult result) throws Throwable {
                        handleStepInfoResult(id, result);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        handleStepInfoError(throwable);
                    }
                });

    }

    /**
     * The title back arrow runs the same exit sequence as the system back button, then records the
     * click for analytics.
     */
    @SensorsDataInstrumented
    private void onTitleBackClick(View view) {
        onBackPressed();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void handleStepInfoResult(String id, RecordUploadStepInfoResult result) throws
            Throwable {
        // When the server returns no id, the local file id is stored and used as the upload id.
        // Either way the mapping is saved before checkUploadRecord, so later calls to startUpload
        // skip the step request.
        if (TextUtils.isEmpty(result.datas.id)) {
            ToastUtil.showShortToastText(appContext, "接口返回id为空");
            RecordStepDatabase.getInstance(appContext).insertUploadStep(orderNumber, id, parentId, id);
            checkUploadRecord(id);
        } else {
            RecordStepDatabase.getInstance(appContext).insertUploadStep(orderNumber, result.datas.id, parentId, id);
            checkUploadRecord(result.datas.id);
        }
    }

    private void handleStepInfoError(Throwable throwable) throws Throwable {
        String throwableMsg = throwable.getMessage();
        // Falls back to a fixed message when the throwable has no message, so the failure text
        // never shows an empty reason.
        if (TextUtils.isEmpty(throwableMsg)) {
            throwableMsg = "视频步骤信息上传异常";
        }
        showUploadFailure(throwableMsg);
    }

    private void retryUploadInfo(String mobileInfo) throws Throwable {
        // Forwards the collected device string to uploadVideoInfo.
        uploadVideoInfo(mobileInfo);
    }

    /**
     * 设置通用视图属性
     */
    private void setupViews() {
        // 设置标题
        binding.uploadVideoTitle
                .setTextTitle("双录视频上传")
                .setTitleLeftClick(this::onTitleBackClick);
        // 点击遮罩显示提示
        binding.llLoadVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Taps on the loading mask only show a toast, so the player and buttons underneath
                // cannot be used while the video is still being checked or copied.
                ToastUtil.showShortToastText(appContext, "视频处理中，请稍候");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // 设置订单信息
        if (!TextUtils.isEmpty(companyName)) {
            // Each header field is set only when it is non-empty; otherwise the layout's own text
            // stays.
            binding.tvOrderCompany.setText(companyName);
        }

        if (!TextUtils.isEmpty(orderNumber)) {
            binding.tvOrderNum.setText(String.format("订单号：%s", orderNumber));
        }

        if (!TextUtils.isEmpty(insureNum)) {
            binding.tvInsureNum.setText(String.format("投保单号：%s", insureNum));
        }

        if (!TextUtils.isEmpty(productName)) {
            binding.tvOrderName.setText(String.format("投保产品：%s", productName));
        }

        // 隐藏播放器初始状态
        binding.vvStartVideo.setVisibility(View.GONE);
    }

    /**
     * 绑定点击事件
     */
    public void bindClickListeners() {
        // 删除视频按钮点击
        binding.ivDeleteVideo.setOnClickListener(new BlockQuickClickListener() {
            @Override
            public void onBlockQuickClick(@Nullable View v) {
                // Deletion is refused during an upload, because the transfer reads the same cache
                // file.
                if (uploading) {
                    ToastUtil.showShortToastText(appContext, "视频上传中，请勿操作");
                    return;
                }

                // 停止视频播放
                binding.vvStartVideo.pause();
                // Playback is paused and the cover restored before the confirmation dialog, so a
                // cancel leaves a consistent, stopped view.
                setPlaybackControls(false);

                // 显示确认删除对话框
                new RecordCommonDialog(RecordUploadActivity.this)
                        .setTitle("投保提示")
                        .setMessage("请确认是否删除视频？")
                        .setClickListener(new RecordCommonDialog.RecordCommonClickListener() {
                            @Override
                            public void btnConfirmClick() {
                                // 删除视频文件
                                File doubleCacheDir = DirectoryUtils.getDoubleCacheDir(appContext,
                                        orderNumber, parentId);
                                // Confirming removes the cached video and the PDF folder for this
                                // order, then closes the screen.
                                File file = new File(doubleCacheDir, orderNumber + ".mp4");
                                if (file.exists()) {
                                    file.delete();
                                }

                                // 删除PDF文件
                                File dir = DirectoryUtils.getAppFilesDirForExtension(appContext, ".pdf");
                                File orderPdfDir = new File(dir, orderNumber);
                                FileUtils.clearDirectory(appContext, orderPdfDir);
                                binding.ivVideoFirstImage.setBackgroundColor(ContextCompat.getColor(appContext,
                                        R.color.gray_9b));
                                finish();
                            }

                            @Override
                            public void btnCancelClick() {
                            }
                        }).show();
            }
        });
        binding.cpbUploadProgress.setOnClickListener(new BlockQuickClickListener() {
            @Override
            public void onBlockQuickClick(@Nullable View v) {
                // Tapping the progress ring checks the global uploader first. If it is busy with
                // this video, a dialog offers to pause it (cancelUpload) or to carry on. If it is
                // busy with another order, a dialog names that order and blocks. Otherwise, unless
                // a request of this screen is pending, playback pauses and the network check
                // begins.
                String uploadId = RecordStepDatabase.getInstance(appContext)
                        .getUploadId(orderNumber, parentId);
                String uploadingId = ResumableUploader.getInstance().getUploadId();
                if (ResumableUploader.getInstance().isUploading()) {
                    if (TextUtils.equals(uploadId, uploadingId)) {
                        new MessageConfirmBtnDialogV(RecordUploadActivity.this)
                                .setTextViewTitle("双录视频上传")
                                .setTextViewMessage("您可以选择暂停上传或继续上传")
                                .setLeftBtnText("暂停上传")
                                .setRightBtnText("继续上传")
                                .setClickListener(new IConfirmCancelClickListener() {
                                    @Override
                                    public void btnLeftClick() {
                                        ResumableUploader.getInstance().cancelUpload();
                                    }

                                    @Override
                                    public void btnRightClick() {
                                    }
                                }).show();
                    } else {
                        // The order code of the running upload is read from its local record and
                        // shown in the message.
                        UploadRecordBean recordBean = UploadRecordDb.getInstance(appContext)
                                .getRecordByUploadId(uploadingId);
                        new MessageConfirmBtnDialogV(RecordUploadActivity.this)
                                .setTextViewTitle("双录视频上传")
                                .setTextViewMessage("当前已有双录视频(" + recordBean.orderCode + ")正在上传中，请完成后再上传其他视频。")
                                .setLeftBtnText("确定")
                                .setHiddenRightBtn()
                                .setLeftBtnTextColor(R.color.black_3)
                                .setClickListener(new IConfirmCancelClickListener() {
                                    @Override
                                    public void btnLeftClick() {
                                    }

                                    @Override
                                    public void btnRightClick() {
                                    }
                                })
                                .show();
                    }
                    return;
                }
                // Reached only when the uploader is idle. uploading can still be true while the
                // config or step request is pending, and then the tap is ignored.
                if (uploading) {
                    return;
                }
                binding.vvStartVideo.pause();
                RecordUploadActivity.this.checkNetworkBeforeUpload();


            }
        });
        // 保存到相册点击
        binding.tvSaveVideo.setOnClickListener(new BlockQuickClickListener() {
            @Override
            public void onBlockQuickClick(@Nullable View v) {
                // The hint dialog's button opens the device gallery app and pauses a playing
                // video, so it does not keep running behind the gallery.
                new RecordUploadHintDialog(RecordUploadActivity.this)
                        .setBtnClickListener(new View.OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(View v) {
                                Intent intent = new Intent();
                                intent.setAction(Intent.ACTION_MAIN);

                                // 添加类别，打开图库应用
                                intent.addCategory(Intent.CATEGORY_APP_GALLERY);

                                // 设置标志，不保留在历史栈中
                                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

                                // 启动活动
                                startActivity(intent);

                                if (binding.vvStartVideo
                                        .getmState() == TextureVideoView.State.PLAY) {
                                    binding.vvStartVideo.pause();
                                    setPlaybackControls(false);
                                }
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            }
                        }).show();

            }
        });
        // 开始上传点击
        binding.tvUploadVideo.setOnClickListener(new BlockQuickClickListener() {
            @Override
            public void onBlockQuickClick(@Nullable View v) {

                // Same checks as the progress ring, but the uploading flag is tested first. A tap
                // while this screen's request or upload is pending does nothing, even if the pause
                // dialog would apply.
                if (uploading) {
                    return;
                }
                String uploadId = RecordStepDatabase.getInstance(appContext)
                        .getUploadId(orderNumber, parentId);
                String uploadingId = ResumableUploader.getInstance().getUploadId();
                if (ResumableUploader.getInstance().isUploading()) {
                    if (TextUtils.equals(uploadId, uploadingId)) {
                        new MessageConfirmBtnDialogV(RecordUploadActivity.this)
                                .setTextViewTitle("双录视频上传")
                                .setTextViewMessage("您可以选择暂停上传或继续上传")
                                .setLeftBtnText("暂停上传")
                                .setRightBtnText("继续上传")
                                .setClickListener(new IConfirmCancelClickListener() {
                                    @Override
                                    public void btnLeftClick() {
                                        ResumableUploader.getInstance().cancelUpload();
                                    }

                                    @Override
                                    public void btnRightClick() {
                                    }
                                }).show();
                    } else {
                        UploadRecordBean recordBean = UploadRecordDb.getInstance(appContext)
                                .getRecordByUploadId(uploadingId);
                        new MessageConfirmBtnDialogV(RecordUploadActivity.this)
                                .setTextViewTitle("双录视频上传")
                                .setTextViewMessage("当前已有双录视频(" + recordBean.orderCode + ")正在上传中，请完成后再上传其他视频。")
                                .setLeftBtnText("确定")
                                .setHiddenRightBtn()
                                .setLeftBtnTextColor(R.color.black_3)
                                .setClickListener(new IConfirmCancelClickListener() {
                                    @Override
                                    public void btnLeftClick() {
                                    }

                                    @Override
                                    public void btnRightClick() {
                                    }
                                })
                                .show();
                    }
                    return;
                }
                binding.vvStartVideo.pause();
                RecordUploadActivity.this.checkNetworkBeforeUpload();
            }
        });

        // 开始播放点击
        binding.ivStartVideo.setOnClickListener(new BlockQuickClickListener() {
            @Override
            public void onBlockQuickClick(@Nullable View v) {
                // Playback is refused during an upload, just like tapping the video surface.
                if (uploading) {
                    ToastUtil.showShortToastText(appContext, "视频上传中，请勿操作");
                    return;
                }

                // A prepared player plays at once. Otherwise the data source is set again from the
                // cache file before play, after confirming that the file still exists.
                if (binding.vvStartVideo.ismIsVideoPrepared()) {
                    binding.vvStartVideo.play();
                    binding.sbPlayProgress.setVisibility(View.VISIBLE);
                } else {
                    // 检查视频文件
                    File cacheDir = DirectoryUtils.getDoubleCacheDir(appContext, orderNumber, parentId);
                    File videoFile = new File(cacheDir, orderNumber + ".mp4");

                    if (!videoFile.exists()) {
                        ToastUtil.showShortToastText(appContext, "没有可播放的视频");
                        return;
                    }

                    // 准备播放
                    setupVideoPlayer(videoFile);
                    binding.vvStartVideo.play();
                    binding.sbPlayProgress.setVisibility(View.VISIBLE);
                }

                // Reached on both play paths; it shows the player and hides the cover and the
                // buttons.
                setPlaybackControls(true);
            }
        });

        // 进度条监听
        binding.sbPlayProgress.setOnSeekBarChangeListener(seekBarListener);

        // 播放器进度回调
        binding.vvStartVideo.setProgressCallBck(new TextureVideoView.PlayerProgressCallBck() {
            @Override
            public void playerCallBack(int current, String event) {
                // A thumb held by the user (selected while tracking) is not moved back.
                if (!binding.sbPlayProgress.isSelected()) {
                    binding.sbPlayProgress.setProgress(current);
                }
            }
        });
    }

    /**
     * 进度条监听器
     */
    public SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Only programmatic changes are written back. Changes made by dragging take effect in
            // onStopTrackingTouch.
            if (!fromUser) {
                binding.sbPlayProgress.setProgress(progress);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // selected marks a drag in progress. The player's progress callback checks it, so the
            // thumb is not moved under the user's finger.
            if (!seekBar.isSelected()) {
                seekBar.setSelected(true);
            }
        }

        @Override
        @SensorsDataInstrumented
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Clearing selected hands the thumb back to the player's progress callback.
            if (seekBar.isSelected()) {
                seekBar.setSelected(false);
            }

            // 处理播放进度
            if (seekBar.getProgress() == binding.vvStartVideo.getDuration()) {
                // Dropping the thumb exactly at the end, where progress equals the duration in ms,
                // stops and restores the cover. Any other position seeks there and resumes, e.g.
                // dropping at 30,000 with a 60,000 max seeks to the 30 second mark.
                binding.vvStartVideo.stop();
                setPlaybackControls(false);
            } else {
                binding.vvStartVideo.seekTo(seekBar.getProgress());
                binding.vvStartVideo.play();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);

        }
    };

    private void refreshUploadState() {
        // Rebuilds the upload area from stored state when the screen is created. No upload id
        // shows the fresh 上传视频 state. The uploader busy with this id brings back the live view and
        // reattaches the listener. Anything else is decided by refreshUploadStatus from the local
        // record.
        String uploadId = RecordStepDatabase.getInstance(appContext).getUploadId(orderNumber, parentId);
        if (TextUtils.isEmpty(uploadId)) {
            // 尚未开始上传
            binding.cpbUploadProgress.setVisibility(View.INVISIBLE);
            binding.ivUploadStatue.setVisibility(View.GONE);
            binding.tvUploadStatue.setVisibility(View.GONE);
            binding.ivVideoBG.setVisibility(View.GONE);

            binding.ivStartVideo.setVisibility(View.VISIBLE);
            binding.sbPlayProgress.setVisibility(View.GONE);
            binding.ivDeleteVideo.setVisibility(View.VISIBLE);

            binding.tvUploadVideo.setBackground(ContextCompat.getDrawable(appContext, R.drawable.corner_radius22_redff33));
            binding.tvUploadVideo.setText("上传视频");// 上传视频
        } else {
            if (ResumableUploader.getInstance().isUploading()) {
                // 当前正在上传
                if (TextUtils.equals(uploadId, ResumableUploader.getInstance().getUploadId())) {
                    // 当前是此视频上传中
                    initUploadListener();
                    UploadRecordBean recordBean = UploadRecordDb.getInstance(appContext)
                            .getRecordByUploadId(uploadId);

                    // uploading is restored, so playback and deletion stay blocked while the
                    // earlier transfer continues. The ring and label start from the stored
                    // progress.
                    uploading = true;
                    binding.cpbUploadProgress.setVisibility(View.VISIBLE);
                    binding.ivUploadStatue.setVisibility(View.VISIBLE);
                    binding.tvUploadStatue.setVisibility(View.VISIBLE);
                    binding.ivVideoBG.setVisibility(View.VISIBLE);
                    binding.tvUploadHint.setText("视频上传中退出当前页面，不影响视频文件上传");

                    binding.ivStartVideo.setVisibility(View.GONE);
                    binding.sbPlayProgress.setVisibility(View.GONE);
                    binding.ivDeleteVideo.setVisibility(View.GONE);

                    binding.tvUploadStatue.setText(String.format(Locale.CHINA, "已上传(%d%%)", recordBean.progress));
                    binding.cpbUploadProgress.setProgress(recordBean.progress);
                    binding.tvUploadVideo.setText("上传中");
                    binding.tvUploadVideo.setBackground(ContextCompat.getDrawable(appContext, R.drawable.corner_radius22_grayd1));
                } else {
                    // 当前不是此视频上传中
                    refreshUploadStatus(uploadId);
                }
            } else {
                // 当前无文件上传
                refreshUploadStatus(uploadId);
            }
        }
    }

    /**
     * 根据状态刷新UI
     *
     * @param uploadId 上传ID
     */
    private void refreshUploadStatus(String uploadId) {
        UploadRecordBean recordBean = UploadRecordDb.getInstance(appContext)
                .getRecordByUploadId(uploadId);

        // No local record, even though an upload id exists, means the step info was saved but no
        // transfer was recorded. The screen shows the fresh state and the next start goes through
        // checkUploadRecord.
        if (recordBean == null) {
            // 无记录，显示初始状态
            binding.cpbUploadProgress.setVisibility(View.INVISIBLE);
            binding.ivUploadStatue.setVisibility(View.GONE);
            binding.tvUploadStatue.setVisibility(View.GONE);
            binding.ivVideoBG.setVisibility(View.GONE);

            binding.ivStartVideo.setVisibility(View.VISIBLE);
            binding.sbPlayProgress.setVisibility(View.GONE);
            binding.ivDeleteVideo.setVisibility(View.VISIBLE);

            binding.tvUploadVideo.setBackground(ContextCompat.getDrawable(appContext, R.drawable.corner_radius22_redff33));// 红色样式
            binding.tvUploadVideo.setText("上传视频");// 上传视频
        } else {
            // Status 0 shows the same failure layout as showUploadFailure but without the dialog,
            // using the stored error message.
            if (recordBean.status == 0) {// 失败
                // 上个视频上传失败
                binding.cpbUploadProgress.setVisibility(View.INVISIBLE);
                binding.ivUploadStatue.setVisibility(View.VISIBLE);
                binding.tvUploadStatue.setVisibility(View.VISIBLE);
                binding.ivVideoBG.setVisibility(View.VISIBLE);

                binding.ivStartVideo.setVisibility(View.GONE);
                binding.sbPlayProgress.setVisibility(View.GONE);
                binding.ivDeleteVideo.setVisibility(View.GONE);

                if (TextUtils.isEmpty(recordBean.errorMsg)) {
                    // A blank stored message is shown as 未知原因 so the sentence still reads
                    // correctly.
                    recordBean.errorMsg = "未知原因";
                }

                String text = "双录视频上传失败，原因是" + recordBean.errorMsg + "，可以点击下方\"继续上传\"按钮重新上传。";
                binding.ivUploadHint.setImageDrawable(ContextCompat.getDrawable(appContext, R.drawable.record_upload_error));
                SpannableString spannableString = new SpannableString(text);
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(appContext, R.color.orange_ff8429));
                spannableString.setSpan(foregroundColorSpan, 0, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                binding.tvUploadHint.setText(spannableString);

                binding.ivUploadStatue.setImageDrawable(ContextCompat.getDrawable(appContext, R.drawable.record_upload_fail));
                binding.tvUploadStatue.setText("上传失败");

                binding.tvUploadVideo.setText("继续上传");// 继续上传
                binding.tvUploadVideo.setBackground(ContextCompat.getDrawable(appContext, R.drawable.corner_radius22_redff33));
            } else if (recordBean.status == 2 || recordBean.status == 3) {// 进行中或暂停
                // Status 2 or 3 here means no live transfer exists for this id, because the caller
                // has already checked the uploader. The record is rewritten to 3 and shown as
                // paused with its stored progress.
                UploadRecordDb.getInstance(appContext).updateStatus(3, uploadId, "");
                // 显示上传进度
                binding.cpbUploadProgress.setVisibility(View.VISIBLE);
                binding.ivUploadStatue.setVisibility(View.VISIBLE);
                binding.tvUploadStatue.setVisibility(View.VISIBLE);
                binding.ivVideoBG.setVisibility(View.VISIBLE);

                binding.ivStartVideo.setVisibility(View.GONE);
                binding.sbPlayProgress.setVisibility(View.GONE);
                binding.ivDeleteVideo.setVisibility(View.GONE);
                binding.ivUploadStatue.setImageDrawable(ContextCompat.getDrawable(appContext, R.drawable.record_upload_reupload));
                binding.tvUploadStatue.setText(MessageFormat.format("已暂停上传({0}%)", recordBean.progress));
                binding.cpbUploadProgress.setProgress(recordBean.progress);
                binding.tvPauseHint.setVisibility(View.VISIBLE);

                binding.tvUploadHint.setText("视频上传中退出当前页面，不影响视频文件上传");
                binding.tvUploadVideo.setText("继续上传");
                binding.tvUploadVideo.setBackground(ContextCompat.getDrawable(appContext, R.drawable.corner_radius22_redff33));
            } else {// 其他状态
                // Any other status, including 1, shows the fresh state. A new start then reaches
                // the repeat-upload prompt in checkUploadRecord.
                binding.cpbUploadProgress.setVisibility(View.INVISIBLE);
                binding.ivUploadStatue.setVisibility(View.GONE);
                binding.tvUploadStatue.setVisibility(View.GONE);
                binding.ivVideoBG.setVisibility(View.GONE);

                binding.ivStartVideo.setVisibility(View.VISIBLE);
                binding.sbPlayProgress.setVisibility(View.GONE);
                binding.ivDeleteVideo.setVisibility(View.VISIBLE);

                binding.tvUploadVideo.setBackground(ContextCompat.getDrawable(appContext, R.drawable.corner_radius22_redff33));// 红色样式
                binding.tvUploadVideo.setText("上传视频");// 上传视频
            }
        }
    }

    /**
     * 检查网络状态
     */
    private void checkNetworkBeforeUpload() {
        // Every upload start passes through here. No network shows a toast; a connection other
        // than Wi-Fi asks for confirmation and shows fileLength as formatted by
        // FileUtils.formatSize; Wi-Fi starts at once.
        if (NetworkType.NONE == NetworkStateManager.getInstance().getNetworkType()) {
            ToastUtil.showShortToastText(appContext, "请检查您的网络连接");
        } else if (NetworkType.WIFI != NetworkStateManager.getInstance().getNetworkType()) {
            new RecordCommonDialog(this)
                    .setTitle("双录视频上传")
                    .setMessage(String.format("当前正在使用移动流量，上传视频预计消耗%sM流量，建议使用Wi-Fi上传。", FileUtils.formatSize(fileLength, 3)))
                    .setRightBtn("继续上传")
                    .setClickListener(new RecordCommonDialog.RecordCommonClickListener() {
                        @Override
                        public void btnConfirmClick() {
                            startUpload();
                        }

                        @Override
                        public void btnCancelClick() {

                        }
                    })
                    .show();
        } else {
            startUpload();
        }
    }

    /**
     * 收集设备信息后上传视频步骤信息
     */
    private void reportDeviceInfo() {
        // Builds a list of label and value pairs joined by "&" on the io scheduler, then sends it
        // with the step info on the main thread. If building the list fails, the step info is sent
        // with an empty device string instead.
        Observable.just(Build.VERSION.SDK_INT).map(new Function<Integer, String>() {
            @Override
            public String apply(Integer version) throws Exception {
                String a = "API级别:";
                String b = "手机的型号:";
                String c = "设备制造商:";
                String d = "产品的名称:";
                String e = "硬件名:";
                String f = "设备品牌:";
                String g = "内存大小:";
                String h = "可用:";
                String i = "app版本:";
                String braket = "&";
                // The result reads like "API级别:33&手机的型号:..." and ends with the app version code,
                // with memory sizes formatted by FileUtils.formatSize.
                return a + version + braket +
                        b + Build.MODEL + braket +
                        c + Build.MANUFACTURER + braket +
                        d + Build.PRODUCT + braket +
                        e + Build.HARDWARE + braket +
                        f + Build.BRAND + braket +
                        g + readTotalMemory() + braket +
                        h + readAvailableMemory() + braket +
                        i + AppUtils.getVersionCode(appContext);
            }
        }).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).subscribe(
                new Consumer<String>() {
                    @Override
                    public void accept(String mobileInfo) throws Throwable {
                        retryUploadInfo(mobileInfo);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        uploadVideoInfo("");
                    }
                });
    }

    /**
     * Total memory comes from ActivityManager.MemoryInfo.totalMem in bytes; readAvailableMemory
     * below does the same with availMem.
     */
    private String readTotalMemory() {
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        return FileUtils.formatSize(memoryInfo.totalMem, 3);
    }

    private String readAvailableMemory() {
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        return FileUtils.formatSize(memoryInfo.availMem, 3);
    }

    @Override
    public void onBackPressed() {
        // 发送退出事件
        org.greenrobot.eventbus.EventBus.getDefault().post(new RecordStateEvent(orderNumber, 2));
        org.greenrobot.eventbus.EventBus.getDefault().post(new CloseAllWebEvent());
        binding.vvStartVideo.stop();
        AppState.getInstance().uploadListener = null;
        super.onBackPressed();
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // 初始化ViewBinding
        binding = ActivityRecordUploadBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // 获取传入参数
        companyName = getIntent().getStringExtra("companyName");
        // The extras must be read before setupViews, which fills the header from them, and before
        // initVideoPreview, whose file path depends on orderNumber and parentId.
        orderNumber = getIntent().getStringExtra("orderNumber");
        insureNum = getIntent().getStringExtra("insureNum");
        productName = getIntent().getStringExtra("productName");
        parentId = getIntent().getStringExtra("parentId");
        isNeedCopy = getIntent().getStringExtra("isNeedCopy");
        sourcePage = getIntent().getStringExtra("sourcePage");
        // 设置界面和事件
        setupViews();
        // Listeners are bound before the preview starts, so the seek bar and the player progress
        // callback are in place when the video is prepared.
        bindClickListeners();

        // 初始化视频预览
        initVideoPreview();

        // 刷新上传状态
        refreshUploadState();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 确保停止视频播放
        binding.vvStartVideo.stop();
        // Clears the shared listener only while it still belongs to this instance, so a newer
        // screen for the same upload keeps receiving callbacks.
        if (AppState.getInstance().uploadListener == uploadListener) {
            AppState.getInstance().uploadListener = null;
        }
    }

}
