/*
 * Requests Android runtime permissions for an activity through RxPermissions and pairs each system
 * prompt with an explanatory dialog. Both request paths first move onto the main thread. They use
 * findFirstDenied to pick the first type, in the caller's order, that still lacks a grant, and
 * show a rationale dialog if the request is still pending after a short delay. On denial they may
 * offer a dialog that opens the app's system settings page. The callback path requests one type at
 * a time and calls itself again after each grant, while the rationale path requests every mapped
 * permission at once and reports nothing back. The RxPermissions instance, the rationale dialog
 * and the denied counter live on the instance and are shared by all requests, and the static
 * helpers expose them to other code.
 */
package com.valdenix.baselibrary.utils.permission;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.FragmentActivity;

import com.valdenix.baselibrary.R;
import com.valdenix.baselibrary.views.dialog.IConfirmCancelClickListener;
import com.valdenix.baselibrary.views.dialog.MessageConfirmBtnDialogV;
import com.valdenix.baselibrary.views.dialog.NotificationDialog_V2;
import com.tbruyelle.rxpermissions3.RxPermissions;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;




/**
 * 权限请求器
 */
@SuppressLint("CheckResult")
public class PermissionRequester {

    /**
     * Held weakly so a pending request does not keep a finished activity alive; each request body
     * returns without doing anything once get() yields null.
     */
    public WeakReference<FragmentActivity> activityRef;
    /**
     * Created from the activity passed at construction and used for every grant check and request
     * afterwards.
     */
    private RxPermissions rxPermissions;
    /**
     * Rationale dialog, created lazily by the first request that finds a denied type and then
     * reused; both request paths dismiss it when the system answers.
     */
    private NotificationDialog_V2 dialog;
    /**
     * Running total of individual ungranted permission names counted by findFirstDenied; only the
     * callback path resets it to zero, so repeated rationale-path requests keep adding to it.
     */
    private int deniedCount;
    private ActivityResultLauncher<Intent> resultLauncher;

    public PermissionRequester(FragmentActivity activity) {
        bindActivity(activity);
    }

    /**
     * Clears dialog so the next request creates a fresh one against this activity; rxPermissions
     * is built only if none exists yet.
     */
    private void bindActivity(FragmentActivity activity) {
        activityRef = new WeakReference<>(activity);
        dialog = null;
        if (rxPermissions == null) {
            rxPermissions = new RxPermissions(activity);
        }
    }

    /**
     * 带回调的权限请求
     */
    public void requestPermissionsWithCallback(PermissionType[] permissions, PermissionCallback callback) {
        // Delegates to the private method, which also calls itself after each granted type until
        // none is left.
        requestWithCallback(permissions, callback);
    }


    /**
     * 带回调的权限请求
     */
    private void requestWithCallback(PermissionType[] permissions, PermissionCallback callback) {
        // Emitting a dummy value and observing it on the main thread makes the body run on the
        // main thread, whatever thread the caller uses; the dialogs and the Handler below rely on
        // that.
        Observable.just("")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ignored -> {
            FragmentActivity activity = activityRef.get();
            // When the activity has gone, the callback gets neither success nor denial.
            if (activity == null) return;
            // Reset so the count after this pass reflects only the names still denied now.
            deniedCount = 0;

            List<String> newPermissions = new ArrayList<>();
            // Types are checked in array order, and only the first one with any ungranted name is
            // requested in this pass.
            PermissionType showPermissions = findFirstDenied(permissions);

            // 如果没有权限需要请求，直接成功
            if (showPermissions == null) {
                if (callback != null) {
                    // Reached both when everything was already granted and at the end of the
                    // chain, after the last remaining type is granted.
                    callback.onSuccess();
                }
                return;
            }

            if (dialog == null) {
                dialog = new NotificationDialog_V2(activity);
            }

            // One-element arrays let the lambdas below change flags declared in this scope, which
            // captured plain locals cannot.
            final boolean[] rationaleShown = {false};
            final boolean[] awaitingResult = {true};
            String permissionTitle = activity.getString(showPermissions.getTitleRes());
            String permissionDescription = activity.getString(showPermissions.getDescriptionRes());
            String title = String.format("isShowPermission%s", showPermissions.getKey());

          
            // The result handler clears awaitingResult, so a pending delayed task never opens the rationale
            // dialog once the system has answered. Every outcome dismisses the shared dialog.
            rxPermissions.requestEachCombined(showPermissions.getPermissions()).subscribe(permission -> {
                // requestEachCombined merges the states of all names in the type into one result,
                // so granted means every one of them was granted.
                awaitingResult[0] = false;
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (permission.granted) {
                    // Asks again: the next denied type is requested, success comes when none is left.
                    requestWithCallback(permissions, callback);
                } else {
                     // The flag is still false only if the system answered before the 300 ms task
                     // ran, for example by returning a denial without prompting; only then is the
                     // settings dialog offered.
                     if (!rationaleShown[0]) {
                            showSettingsDialog(activity, permissionTitle, permissionDescription);
                        }
                    if (callback != null) {
                        // A denial ends the chain: later types in the array are not requested, and
                        // onDenied is called once.
                        callback.onDenied();
                    }
                
                }
            });

            // A no-argument Handler binds to the current thread's looper, here the main thread;
            // the task shows the rationale only if no result has arrived within 300 ms.
            new Handler().postDelayed(() -> {
                if (awaitingResult[0]) {
                    rationaleShown[0] = true;
                    // Setting rationaleShown before showing keeps the denial branch from adding
                    // the settings dialog to a request that was already explained.
                    dialog.setTitle(permissionTitle + "：").setContent(permissionDescription).show();
                }
            }, 300);
        }, throwable -> {
              onCallbackError(throwable);
              if (callback != null) {
                  callback.onDenied();
              }
           });
    }


    /**
     * Delegates to requestPermissionsWithRationale; no callback is involved, so the caller learns
     * nothing about the outcome.
     */
    public void requestPermissions(String message, PermissionType[] permissions) {
      
            requestPermissionsWithRationale(permissions);
      
    }

    /**
     * 使用RxPermissions请求权限
     */
    public void requestPermissionsWithRationale(PermissionType[] permissions) {
        // Same main-thread hop as the callback path; the emitted empty string becomes the prefix
        // handed to buildMessage.
        Observable.just("")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(messagePrefix -> {

                    FragmentActivity activity = activityRef.get();
                    if (activity == null) return;

                    List<String> newPermissions = new ArrayList<>();
                    // Fills newPermissions with the Android names mapped from every recognised
                    // type, granted or not; types outside the six handled in
                    // buildPermissionMessage add nothing.
                    String message = buildMessage(this, messagePrefix, permissions, newPermissions);
                    String[] perms = newPermissions.toArray(new String[0]);
                    // Decides only whether to request at all and which type's text the dialogs
                    // show; deniedCount is not reset first, so it grows across calls.
                    PermissionType showPermissions = findFirstDenied(permissions);

                    // 如果没有权限需要请求，直接返回
                    if (showPermissions == null) {
                        return;
                    }

                    if (dialog == null) {
                        dialog = new NotificationDialog_V2(activity);
                    }

                    final boolean[] awaitingResult = {true};
                    String permissionTitle = activity.getString(showPermissions.getTitleRes());
                    String permissionDescription = activity.getString(showPermissions.getDescriptionRes());
                    String title = String.format("isShowPermission%s", showPermissions.getKey());

                 

                    // Unlike the callback path, every mapped name is requested in one call, and a
                    // single boolean comes back that is true only when all of them are granted.
                    rxPermissions.request(perms)
                            .subscribe(granted -> {
                                awaitingResult[0] = false;
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                                if (!granted) {
                                    // Shown on any denial here, even when the rationale dialog was
                                    // visible.
                                    showSettingsDialog(activity, permissionTitle, permissionDescription);
                                }
                            });

                    // Same pending check as the callback path, but with a 400 ms delay.
                    new Handler().postDelayed(() -> {
                        if (awaitingResult[0]) {
                            dialog.setTitle(permissionTitle + "：").setContent(permissionDescription).show();
                        }
                    }, 400);
                }, throwable -> {
                    // Errors go to onRequestError, whose body is empty, so a failure here ends
                    // without any report.
                    onRequestError(throwable);
                    // 请求失败处理
                });
    }

    /**
     * 构建权限消息
     */
    private String buildPermissionMessage(String message, PermissionType[] permissions, List<String> permissionList) {
        // Builds the prefix, then one parenthesised label per type still lacking a grant, then a
        // fixed suffix, while collecting the names to request into permissionList.
        StringBuilder messageBuild = new StringBuilder(message);

        // Matching compares the type's key with six constants; any other type adds neither names
        // nor a label, and a repeated type adds its names twice.
        for (PermissionType permissionsEnum : permissions) {
            if (PermissionType.CAMERA.getKey().equals(permissionsEnum.getKey())) {
                permissionList.add("android.permission.CAMERA");
              
                // The label depends on the current grant state, but the names are added to the
                // list regardless, so already granted permissions are still requested.
                if (!areAllGranted("android.permission.CAMERA")) {
                    messageBuild.append("(相机)");
                }
            } else if (PermissionType.WRITE_EXTERNAL_STORAGE.getKey().equals(permissionsEnum.getKey())) {
                permissionList.add("android.permission.WRITE_EXTERNAL_STORAGE");
                permissionList.add("android.permission.READ_EXTERNAL_STORAGE");
              
                if (!areAllGranted("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")) {
                    messageBuild.append("(存储管理)");
                }
            } else if (PermissionType.RECORD_AUDIO.getKey().equals(permissionsEnum.getKey())) {
                permissionList.add("android.permission.RECORD_AUDIO");
                permissionList.add("android.permission.MODIFY_AUDIO_SETTINGS");
              
                if (!areAllGranted("android.permission.RECORD_AUDIO", "android.permission.MODIFY_AUDIO_SETTINGS")) {
                    messageBuild.append("(麦克风)");
                }
            } else if (PermissionType.ACCESS_COARSE_LOCATION.getKey().equals(permissionsEnum.getKey())) {
                // The location type maps to both fine and coarse location, so holding only one of
                // them still adds the label.
                permissionList.add("android.permission.ACCESS_FINE_LOCATION");
                permissionList.add("android.permission.ACCESS_COARSE_LOCATION");
              
                if (!areAllGranted("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION")) {
                    messageBuild.append("(定位)");
                }
            } else if (PermissionType.WRITE_CALENDAR.getKey().equals(permissionsEnum.getKey())) {
                permissionList.add("android.permission.READ_CALENDAR");
                permissionList.add("android.permission.WRITE_CALENDAR");
              
                if (!areAllGranted("android.permission.READ_CALENDAR", "android.permission.WRITE_CALENDAR")) {
                    messageBuild.append("(日历)");
                }
            } else if (PermissionType.READ_PHONE_STATE.getKey().equals(permissionsEnum.getKey())) {
                permissionList.add("android.permission.READ_PHONE_STATE");
              
                if (!areAllGranted("android.permission.READ_PHONE_STATE")) {
                    messageBuild.append("(手机状态)");
                }
            }
        }
        // Example: with an empty prefix, CAMERA granted and either audio name missing, the result
        // is "(麦克风)权限，请您授权后使用".
        messageBuild.append("权限，请您授权后使用");

        return messageBuild.toString();
    }

    /**
     * 按权限名称构建权限消息
     */
    @Deprecated
    private String buildLegacyMessage(String message, String[] permissions, List<String> permissionList) {
        // Same mapping as buildPermissionMessage, but each input string is compared with a type's
        // key rather than being a type, so unknown strings are skipped.
        StringBuilder messageBuild = new StringBuilder(message);

        for (String permissionsEnum : permissions) {
            if (PermissionType.CAMERA.getKey().equals(permissionsEnum)) {
                permissionList.add("android.permission.CAMERA");
              
                if (!areAllGranted("android.permission.CAMERA")) {
                    messageBuild.append("(相机)");
                }
            } else if (PermissionType.WRITE_EXTERNAL_STORAGE.getKey().equals(permissionsEnum)) {
                permissionList.add("android.permission.WRITE_EXTERNAL_STORAGE");
                permissionList.add("android.permission.READ_EXTERNAL_STORAGE");
              
                if (!areAllGranted("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")) {
                    messageBuild.append("(存储管理)");
                }
            } else if (PermissionType.RECORD_AUDIO.getKey().equals(permissionsEnum)) {
                permissionList.add("android.permission.RECORD_AUDIO");
                permissionList.add("android.permission.MODIFY_AUDIO_SETTINGS");
              
                if (!areAllGranted("android.permission.RECORD_AUDIO", "android.permission.MODIFY_AUDIO_SETTINGS")) {
                    messageBuild.append("(麦克风)");
                }
            } else if (PermissionType.ACCESS_COARSE_LOCATION.getKey().equals(permissionsEnum)) {
                permissionList.add("android.permission.ACCESS_FINE_LOCATION");
                permissionList.add("android.permission.ACCESS_COARSE_LOCATION");
              
                if (!areAllGranted("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION")) {
                    messageBuild.append("(定位)");
                }
            } else if (PermissionType.WRITE_CALENDAR.getKey().equals(permissionsEnum)) {
                permissionList.add("android.permission.READ_CALENDAR");
                permissionList.add("android.permission.WRITE_CALENDAR");
              
                if (!areAllGranted("android.permission.READ_CALENDAR", "android.permission.WRITE_CALENDAR")) {
                    messageBuild.append("(日历)");
                }
            } else if (PermissionType.READ_PHONE_STATE.getKey().equals(permissionsEnum)) {
                permissionList.add("android.permission.READ_PHONE_STATE");
              
                if (!areAllGranted("android.permission.READ_PHONE_STATE")) {
                    messageBuild.append("(手机状态)");
                }
            }
        }
        messageBuild.append("权限，请您授权后使用");

        return messageBuild.toString();
    }

    /**
     * 查找第一个被拒绝的权限
     */
    public PermissionType findFirstDenied(PermissionType... permissions) {
        // Returns the first type, in argument order, with at least one ungranted name, or null
        // when every name is granted or the array is empty.
        PermissionType showPermissions = null;
        for (PermissionType permissionsEnum : permissions) {
            for (String permission : permissionsEnum.getPermissions()) {
                if (!rxPermissions.isGranted(permission)) {
                    if (showPermissions == null) {
                        showPermissions = permissionsEnum;
                    }
                    // Counts names rather than types and keeps counting past the first hit.
                    // Example: a first type with one denied name and a second with two denied
                    // names returns the first type and adds 3 to deniedCount.
                    deniedCount++;
                }
            }
        }
        return showPermissions;
    }

    /**
     * 检查所有权限是否已授予
     */
    public boolean areAllGranted(String... permissions) {
        // Returns false at the first ungranted name; with no arguments the loop is skipped and the
        // result is true.
        boolean result = false;
        for (String permission : permissions) {
            if (!rxPermissions.isGranted(permission)) {
                return result;
            }
        }
        result = true;
        return result;
    }

    /**
     * 显示设置跳转对话框
     */
    private void showSettingsDialog(FragmentActivity activity, String title, String message) {
        // The listener captures the activity strongly for as long as this dialog lives.
        new MessageConfirmBtnDialogV(activity)
                .setTextViewTitle(title)
                .setTextViewMessage(message)
                .setLeftBtnText(activity.getApplicationContext().getString(R.string.forbid))
                .setRightBtnText(activity.getApplicationContext().getString(R.string.agree))
                .setClickListener(new IConfirmCancelClickListener() {
                    // The forbid button triggers no action here.
                    @Override
                    public void btnLeftClick() {

                    }

                    @Override
                    public void btnRightClick() {
                        // Tries the settings app's app-details screen by explicit component first.
                        // If starting it throws, for example because that component does not exist
                        // on the device, it falls back to an implicit intent with the same action
                        // and package URI, and a second failure is only printed.
                        try {
                            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                            ComponentName cm = new ComponentName("com.android.settings", "com.android.settings.applications.InstalledAppDetails");
                            intent.setComponent(cm);
                            // The "package:" URI tells the details screen which app to show.
                            intent.setData(Uri.parse("package:" + activity.getApplicationContext().getPackageName()));
                            activity.startActivity(intent);
                        } catch (Exception e) {
                           e.printStackTrace();
                           try {
                               Intent fallback = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                               fallback.setData(Uri.parse("package:" + activity.getApplicationContext().getPackageName()));
                               activity.startActivity(fallback);
                           } catch (Exception e2) {
                               e2.printStackTrace();
                           }
                        }
                    }
                }).show();
    }

    /**
     * Lets code outside the class open the same settings dialog; requester must not be null.
     */
    public static void showSettingsDialogStatic(PermissionRequester requester, FragmentActivity activity,
                                       String title, String message) {
        // 与 showSettingsDialog 逻辑相同，复用
        requester.showSettingsDialog(activity, title, message);
    }

    // ==================== 静态辅助方法 ====================
    public static NotificationDialog_V2 getDialog(PermissionRequester requester) {
        // Null until a request has found a denied type.
        return requester.dialog;
    }

    public static int getDeniedCount(PermissionRequester requester) {
        // Holds the count from the last findFirstDenied pass, plus earlier passes from
        // rationale-path calls, which do not reset it.
        return requester.deniedCount;
    }

    public static RxPermissions getRxPermissions(PermissionRequester requester) {
        return requester.rxPermissions;
    }

    public static void setDialog(PermissionRequester requester, NotificationDialog_V2 dialog) {
        // Replacing the dialog changes what both request paths show and dismiss.
        requester.dialog = dialog;
    }

    public static void setDeniedCount(PermissionRequester requester, int count) {
        requester.deniedCount = count;
    }

    public static String buildMessage(PermissionRequester requester, String tips,
                                        PermissionType[] permissions, List<String> perList) {
        // Fills perList as a side effect with the Android names for the recognised types.
        return requester.buildPermissionMessage(tips, permissions, perList);
    }

    /**
     * Errors from the main-thread hop arrive here; the caller then reports them to the callback
     * as a denial.
     */
    private static void onCallbackError(Throwable throwable) throws Throwable {
        // 回调请求失败处理
    }

    /**
     * Receives errors from the main-thread hop in requestPermissionsWithRationale; the body is
     * empty and that path has no callback, so such failures stop here.
     */
    private static void onRequestError(Throwable throwable) throws Throwable {
        // 请求失败处理
    }
}
