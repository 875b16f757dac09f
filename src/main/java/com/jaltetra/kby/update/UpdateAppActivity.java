/*
 * Shows an update prompt for the version passed in the launching intent, then downloads and
 * installs the APK. onCreate reads the intent extras and shows either a forced or an optional
 * dialog, and confirming leads to checkPermissionAndDownload. That method either installs a cached
 * APK whose MD5 and version check out, or starts and binds VersionService and opens a progress
 * dialog. The service reports through EventBus AppLoadingEvents, which onEventMainThread turns
 * into dialog text. Taps on the progress dialog call back into the bound service through
 * toggleDownload, which does nothing until the connection has delivered the service.
 */
package com.jaltetra.kby.update;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.valdenix.baselibrary.utils.AppUtils;
import com.jaltetra.kby.util.FileUtils;
import com.valdenix.baselibrary.utils.part.DirectoryUtils;
import com.valdenix.baselibrary.utils.permission.PermissionRequester;
import com.valdenix.baselibrary.views.dialog.IConfirmCancelClickListener;
import com.valdenix.baselibrary.views.dialog.base.BaseDialog;
import com.jaltetra.kby.R;
import com.jaltetra.kby.beans.event.AppLoadingEvent;
import com.jaltetra.kby.databinding.ActivityUpdateAppBinding;
import com.jaltetra.kby.manager.AppState;
import com.jaltetra.kby.uibase.BaseActivity;
import com.jaltetra.kby.update.download.DownloadManager;
import com.jaltetra.kby.views.dialog.update.DownLoadingProgressDialog;
import com.jaltetra.kby.views.dialog.update.ForcedUpdateDialog;
import com.jaltetra.kby.views.dialog.update.UpdateDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.colorlog.LogUtils;
import app.common.StorageKeys;
import app.dimen.ToastUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.concurrent.TimeUnit;

import com.valdenix.baselibrary.utils.permission.PermissionCallback;

import io.reactivex.rxjava3.functions.Consumer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.valdenix.baselibrary.utils.permission.PermissionType;

/**
 * app更新的Activity
 */
public class UpdateAppActivity extends BaseActivity
{

    private ActivityUpdateAppBinding binding;

    //下载地址
    public String downloadUrl;
    //version 版本号
    public String version;
    //content 内容
    private String content;
    //updateType 是否强更，"1"为强更
    public String updateType;
    //安装包的md5
    private String md5Hex;
    //apk大小
    private String fileSize;

    /**
     * Created only in startDownloadService and null before that, which is why each unbind checks
     * it first.
     */
    private ServiceConnection serviceConnection;

    //是否绑定了服务 服务之间进行通信
    private boolean isBound = false;
    /**
     * Set only by onServiceConnected and never cleared, so it can outlive the binding;
     * toggleDownload relies on this to still install after installApk has unbound.
     */
    private VersionService versionService = null;

    /**
     * Holds either the forced or the optional update dialog; the permission callback dismisses it
     * just before the download starts.
     */
    private BaseDialog dialog;
    /**
     * Null until a download starts, so every event handler and onDestroy checks it before use.
     */
    private DownLoadingProgressDialog progressDialog;

    /**
     * 点击下载时进行的操作
     *
     * @param view
     */
    private void toggleDownload(View view)
    {
        // Clicks before the service connection arrives do nothing, because a non-null service is
        // required. After the binding is released, only a finished download can still be installed.
        if (versionService != null && (isBound
                || versionService.getDownloadStatus() == DownloadManager.STATE_COMPLETE))
        {
            // Each branch re-reads the state from the download manager. A running download is
            // paused, an errored or stopped one is resumed, and a complete one is installed; any
            // other state leaves the tap unhandled.
            if (versionService.getDownloadStatus() == DownloadManager.STATE_DOWNLOADING)
            {
                versionService.pauseDownload();
                // The button text names the next action, so after a pause it offers to continue.
                progressDialog.setStatusText("继续下载");
                progressDialog.setTitleText("已暂停下载");
            } else if (versionService.getDownloadStatus() == DownloadManager
                    .STATE_ERROR)
            {
                // Resuming restarts the service's progress timer and the download, and the texts
                // switch back to the downloading state.
                versionService.resumeDownload();
                progressDialog.setStatusText("暂停");
                progressDialog.setTitleText(AppUtils.getAppName(appContext).concat
                        (appContext.getString(R.string.app_downloading)));
            } else if (versionService.getDownloadStatus() == DownloadManager
                    .STATE_STOPPED)
            {
                versionService.resumeDownload();
                progressDialog.setStatusText("暂停");
                progressDialog.setTitleText(AppUtils.getAppName(appContext).concat
                        (appContext.getString(R.string.app_downloading)));
            } else if (versionService.getDownloadStatus() == DownloadManager.STATE_COMPLETE)
            {
                // Installing may release the binding, but the notification can still be cancelled
                // because versionService stays referenced.
                installApk();
                versionService.cancelNotification();
            }
        }
    }

    /**
     * 安装apk
     */
    private void installApk()
    {
        // 针对8.0及以上的手机进行权限控制 判断有没有安装未知来源应用的权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !appContext.getPackageManager()
                .canRequestPackageInstalls()) {

            // Without the unknown-sources permission nothing is installed; the user is told where
            // to grant it.
            ToastUtil.showShortToastText(appContext,"需要在设置->应用管理->快保中授权\"安装应用未知来源\"");

            // A 600 ms timer delivered on the main thread opens the settings screen shortly after
            // the toast. The method then returns, so the user has to tap install again after
            // granting.
            Observable.timer(600, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>()
                    {
                        @Override
                        public void accept(Long aLong) throws Throwable
                        {
                            openUnknownSourcesSettings();
                        }
                    });
            return;
        }

        // Same folder and name that VersionService renames a verified download to, for example
        // APP_FILE_PREFIX followed by version 2.3.0 and ".apk".
        File apkFolder = DirectoryUtils.getAppFilesDirForExtension(appContext, "apk");
        File installFile = new File(apkFolder, StorageKeys.APP_FILE_PREFIX.concat(version)
                .concat(".apk"));

        try
        {
            // The chmod runs as a separate process that is awaited and then released before the
            // install intent starts. Any failure is only printed.
            String[] cmds = {"chmod", "644", installFile.getPath()};
            ProcessBuilder builder = new ProcessBuilder(cmds);
            Process process = builder.start();
            process.waitFor();
            process.destroy();
        } catch (Exception e)
        {
            e.printStackTrace();
        }

        Intent intent;
        // From O the dedicated install action is used; earlier versions open the package with a
        // view intent and the APK MIME type.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            appContext.getPackageManager().canRequestPackageInstalls();
            intent = new Intent(Intent.ACTION_INSTALL_PACKAGE);
        } else
        {
            intent = new Intent(Intent.ACTION_VIEW);
        }
        // Required because the activity is started from the application context rather than from
        // this activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        Uri data;
        // From N, file URIs may not be passed to other apps, so a FileProvider content URI with a
        // read grant is used; earlier versions pass the plain file URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
        {
            data = FileProvider.getUriForFile(appContext, "com.RX.InsuranceForAndroid.FileProvider",
                    installFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else
        {
            data = Uri.fromFile(installFile);
        }
        intent.setDataAndType(data, "application/vnd.android.package-archive");
        appContext.startActivity(intent);

        // isBound is cleared before unbinding so that onDestroy does not unbind a second time. The
        // service keeps running because it was also started, not only bound.
        if (serviceConnection != null && isBound)
        {
            isBound = false;
            unbindService(serviceConnection);
        }
    }

    /**
     * 打开安装未知来源权限设置的界面
     */
    private void openUnknownSourcesSettings()
    {
        Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        appContext.startActivity(intent);
    }

    /**
     * 检查存储权限，再进行下载
     */
    public void checkPermissionAndDownload()
    {
        // Created on first use and kept for later taps.
        if (permissionHelper == null)
        {
            permissionHelper = new PermissionRequester(this);
        }
        PermissionType[] permissionTypes = {
                PermissionType.WRITE_EXTERNAL_STORAGE,
        };

        permissionHelper.requestPermissionsWithCallback(permissionTypes, new PermissionCallback()
        {
            @Override
            public void onSuccess()
            {
                // 检查文件系统是否存在文件
                File apkFolder = DirectoryUtils.getAppFilesDirForExtension(appContext, "apk");
                File installFile = new File(apkFolder, StorageKeys.APP_FILE_PREFIX.concat(version)
                        .concat(".apk"));
                // A cached package is reused only when its MD5 equals the expected one and its
                // version name differs from the installed app's. A wrong MD5 deletes the file, and
                // every other case falls through to a fresh download.
                if (installFile.exists())
                {
                    String realMd5 = FileUtils.getFileMd5(installFile);
                    if (TextUtils.equals(md5Hex, realMd5))
                    {
                        PackageInfo lPackageInfo = getPackageManager()
                                .getPackageArchiveInfo(installFile.getPath(), PackageManager.GET_ACTIVITIES);
                        if (lPackageInfo != null)
                        {
                            if (!TextUtils.equals(AppUtils.getVersionName(appContext), lPackageInfo.versionName))
                            {
                                // 如果本来的版本号与安装包的版本号不一致，即直接去安装
                                installApk();
                                return;
                            }
                        }
                    } else
                    {
                        // md5不一致，先删除之前的Apk
                        installFile.delete();
                    }
                }

                // Closes the prompt before startDownloadService opens the progress dialog in its
                // place.
                dialog.dismiss();
                startDownloadService();
            }

            // A denial leaves the update dialog showing, so the user can confirm again.
            @Override
            public void onDenied()
            {

            }
        });
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        binding = ActivityUpdateAppBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        EventBus.getDefault().register(this);

        // version must be present, because it is concatenated into the APK file names on every
        // path.
        downloadUrl = getIntent().getStringExtra("downloadUrl");
        version = getIntent().getStringExtra("version");
        content = getIntent().getStringExtra("content");
        updateType = getIntent().getStringExtra("updateType");
        md5Hex = getIntent().getStringExtra("md5Hex");
        fileSize = getIntent().getStringExtra("fileSize");

        LogUtils.logInfo("UpdateAppActivity", content);

        // Only "1" forces the update: the forced dialog's single button leads to the download,
        // while the optional dialog's left button simply finishes this screen.
        if (TextUtils.equals(updateType, "1"))
        {
            dialog = new ForcedUpdateDialog(this, content, new View.OnClickListener()
            {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v)
                {
                    checkPermissionAndDownload();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            dialog.show();
        } else
        {
            dialog = new UpdateDialog(this, content, new IConfirmCancelClickListener()
            {
                @Override
                public void btnLeftClick()
                {
                    UpdateAppActivity.this.finish();
                }

                @Override
                public void btnRightClick()
                {
                    checkPermissionAndDownload();
                }
            });
            dialog.show();
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Unbinds only if installApk has not already done so.
        if (serviceConnection != null && isBound)
        {
            unbindService(serviceConnection);
        }
        if (dialog != null && dialog.isShowing())
        {
            dialog.dismiss();
        }
        if (progressDialog != null && progressDialog.isShowing())
        {
            progressDialog.dismiss();
        }
        // Leaving this screen resets the shared update-screen flag in app state.
        AppState.getInstance().updateScreenShown = false;
    }

    // 屏蔽返回键
    @Override
    public void onBackPressed()
    {
    }

    /**
     * Runs on the main thread for events posted from the service's worker threads. Status 0
     * carries the formatted total size, 1 a percentage, 3 completion, 4 a download error and 5 an
     * MD5 mismatch. Every update is skipped while the progress dialog is missing or hidden.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AppLoadingEvent event)
    {
        if (event.loadStatus == 0)
        {
            if (progressDialog != null && progressDialog.isShowing())
            {
                progressDialog.setTotalSize(event.loadTotalSize);
            }
        } else if (event.loadStatus == 1)
        {
            if (progressDialog != null && progressDialog.isShowing())
            {
                progressDialog.setProgress(event.loadProgress);
            }
        } else if (event.loadStatus == 3)
        {
            if (progressDialog != null && progressDialog.isShowing())
            {
                progressDialog.setProgress(event.loadProgress);
                progressDialog.setStatusText("安装");
                progressDialog.setTitleText(AppUtils.getAppName(appContext)
                        .concat(appContext.getString(R.string.app_download_success)));
            }
        } else if (event.loadStatus == 4)
        {
            if (progressDialog != null && progressDialog.isShowing())
            {
                progressDialog.setStatusText("继续下载");
                progressDialog.setTitleText("下载异常，已暂停下载");
            }
        } else if (event.loadStatus == 5)
        {
            if (progressDialog != null && progressDialog.isShowing())
            {
                // Progress returns to zero because the service deleted the mismatched temp file.
                progressDialog.setProgress(0);
                progressDialog.setStatusText("重新下载");
                progressDialog.setTitleText("下载文件出错，已暂停下载");
            }
        }
    }

    /**
     * The service is started before it is bound, so it survives the unbind in installApk. On O and
     * later it must go foreground, which VersionService does in onStartCommand.
     */
    public void startDownloadService()
    {
        Intent intent = new Intent(appContext, VersionService.class);
        intent.putExtra("downloadUrl", downloadUrl);
        intent.putExtra("version", version);
        // These keys must match the ones read in VersionService.onStartCommand; size and MD5
        // travel as strings.
        intent.putExtra("serviceFileSize", fileSize);
        intent.putExtra("downloadFileMd5", md5Hex);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            appContext.startForegroundService(intent);
        } else
        {
            appContext.startService(intent);
        }

        serviceConnection = new ServiceConnection()
        {

            @Override
            public void onServiceDisconnected(ComponentName name)
            {
                isBound = false;
            }

            @Override
            public void onServiceConnected(ComponentName name, IBinder service)
            {
                isBound = true;
                VersionService.LocalBinder binder = (VersionService.LocalBinder) service;
                versionService = binder.getService();
            }
        };
        // Binding is asynchronous, so versionService stays null, and dialog taps do nothing, until
        // onServiceConnected runs.
        bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        // 创建 ProgressDialog 并更新
        progressDialog = new DownLoadingProgressDialog(this, new View.OnClickListener()
        {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v)
            {
                toggleDownload(v);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // The dialog's button is the only control for pause, resume and install while downloading.
        progressDialog.show();
    }
}
