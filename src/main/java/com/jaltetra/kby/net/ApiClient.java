package com.jaltetra.kby.net;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.jaltetra.kby.beans.home.MessageCountResult;
import com.jaltetra.kby.beans.record.UploadOSSInfoBean;
import com.jaltetra.kby.util.JsonUtil;
import com.jaltetra.kby.util.PushTagAliasManager;
import com.trello.rxlifecycle4.LifecycleTransformer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import api.network.ApiService;
import api.network.ErrorCallback;
import api.network.OssConfigCallback;
import api.network.SaveFileCallback;
import api.network.ServiceException2;
import app.common.UserSession;
import callback.SavePathCallback;
import cn.jpush.android.api.JPushInterface;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Older facade over ApiClient2: server calls with their threading, whose results go to callbacks
 * (on the main thread) and into UserSession.
 */
public class ApiClient {

    private static final ApiClient instance = new ApiClient();

    public static ApiClient getInstance() {
        return instance;
    }

    public ApiService getApiService() {
        return ApiClient2.getInstance().getApiService();
    }

    /** Loads the user info into UserSession; the callback gets its JSON, or "" on failure. */
    public void fetchUserInfo(Context context, ErrorCallback callback) {
        loadUserInfo(true, callback);
    }

    public void refreshSession(Context context) {
        loadUserInfo(true, null);
    }

    /** Hands the user info JSON to the callback, which stores it; failures are not reported. */
    public void refreshUserInfo(Context context, ErrorCallback callback) {
        loadUserInfo(false, callback);
    }

    private void loadUserInfo(boolean store, ErrorCallback callback) {
        if (!UserSession.getInstance().isLoggedIn()) {
            if (store && callback != null) callback.onError("");
            return;
        }
        onMain(getApiService().getUserInfo(JsonUtil.getInstance().buildRequestBody(null))).subscribe(result -> {
            String json = JsonUtil.getInstance().toJson(result.datas);
            if (store) UserSession.getInstance().updateUserInfo(json);
            if (callback != null) callback.onError(json);
        }, e -> {
            if (store && callback != null) callback.onError("");
        });
    }

    /** Temporary OSS credentials for general uploads. */
    public void fetchOssConfig(Context context, OssConfigCallback callback) {
        onMain(getApiService().getOssStsToken(JsonUtil.getInstance().buildRequestBody(null)))
                .subscribe(result -> callback.ossConfig(result.datas, ""), e -> callback.ossConfig(null, message(e)));
    }

    /** Temporary OSS credentials for one recorded order video; datas.finished "1" = already uploaded. */
    public void fetchUploadOssInfo(Context context, String orderCode, String parentId, String uploadId, OssConfigCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("orderCode", orderCode);
        params.put("parentId", parentId);
        params.put("uploadId", uploadId);
        onMain(getApiService().getDoubleRecordStsToken(JsonUtil.getInstance().buildRequestBody(params)))
                .subscribe(result -> callback.ossConfig(result.datas, ""), e -> callback.ossConfig(null, message(e)));
    }

    /** Registers files already uploaded to OSS under bizTag. */
    public void saveFileInfoToOss(Context context, List<String> fileUrls, String bizTag, SaveFileCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("fileUrlList", fileUrls);
        params.put("bizTag", bizTag);
        onMain(getApiService().saveStsFileList(JsonUtil.getInstance().buildRequestBody(params)))
                .subscribe(result -> callback.onFilesSaved(result.datas, ""), e -> callback.onFilesSaved(null, message(e)));
    }

    /** Tells the server where a recorded video was stored on OSS. */
    public void saveVideoInfo(Context context, UploadOSSInfoBean bean, SavePathCallback callback) {
        Map<String, Object> params = JsonUtil.getInstance().parseMap(JsonUtil.getInstance().toJson(bean), Object.class);
        onMain(getApiService().uploadDoubleRecordFileV2(JsonUtil.getInstance().buildRequestBody(params)))
                .subscribe(result -> callback.savePathStatue(true, result.resp_msg), e -> callback.savePathStatue(false, message(e)));
    }

    /** Shows the count the endpoint returns in badge: empty or "0" hides it, types "2"/"3" show the number. */
    public void loadMessageCount(LifecycleTransformer<MessageCountResult> transformer, String subscriptType, String infUrl,
                                 String infParam, TextView badge) {
        Map<String, Object> params = null;
        try {
            params = JsonUtil.getInstance().parseMap(infParam, Object.class);
        } catch (RuntimeException e) {
            // not JSON: send the common fields only
        }
        getApiService().postToEndpointForCount(infUrl, JsonUtil.getInstance().buildRequestBody(params))
                .compose(transformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    boolean show = !TextUtils.isEmpty(result.datas) && !"0".equals(result.datas);
                    if (show && ("2".equals(subscriptType) || "3".equals(subscriptType))) {
                        badge.setText(result.datas);
                    }
                    badge.setVisibility(show ? View.VISIBLE : View.GONE);
                }, e -> { });
    }

    /** Binds the push alias to the user and sets the push tags (null tags: unchanged). */
    public void setPushTags(Context context, String userId, Set<String> tags) {
        if (!TextUtils.isEmpty(userId)) {
            JPushInterface.setAlias(context, PushTagAliasManager.generateSequence(), userId);
        }
        if (tags != null) {
            JPushInterface.setTags(context, PushTagAliasManager.generateSequence(), tags);
        }
    }

    private static <T> Observable<T> onMain(Observable<T> call) {
        return call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    private static String message(Throwable e) {
        if (e instanceof ServiceException2) {
            return ((ServiceException2) e).getDisplayMessage();
        }
        return "网络异常，请检查网络重试";
    }
}
