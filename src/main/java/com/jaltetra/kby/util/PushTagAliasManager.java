/*
 * Builds JPush tag sets from a user's employee flag, authorization state and policy numbers, and
 * handles JPush alias and tag results. On the timeout codes, and only while the network is
 * available, it schedules a retry one minute later. Retries run through a Handler whose messages
 * call JPushInterface.setAlias or setTags with the Context stored by withContext, so withContext
 * must have run before a retry fires. Each of these JPush calls gets a new random sequence number
 * from generateSequence.
 */
package com.jaltetra.kby.util;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import common.NetworkUtil;
import app.dimen.TextFormatUtil;
import app.dimen.ToastUtil;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;

import com.jaltetra.kby.R;
import com.jaltetra.kby.app.ApplicationConfig;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

import app.colorlog.LogUtils;

/**
 * 推送别名，标签管理工具类
 */
public class PushTagAliasManager {
    /**
     * 设置别名
     */
    private static final int MSG_SET_ALIAS = 1001;
    /**
     * 设置标签
     */
    private static final int MSG_SET_TAGS = 1002;
    /**
     * Volatile for the double-checked locking in getInstance.
     */
    private static volatile PushTagAliasManager instance = null;
    /**
     * Set by withContext and read only when a delayed retry message is handled; it stays null
     * until withContext runs.
     */
    private Context context;

    /**
     * 设置handler,用于接收设置别名，标签回调之后，重新设置别名，标签
     */
    private final Handler handler =new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // msg.what picks the JPush call. The instanceof checks skip any message whose payload
            // is not a String alias or a tag Set.
            switch (msg.what){
                case MSG_SET_ALIAS:
                    if (msg.obj != null && msg.obj instanceof String) {
                        //调用JPush接口来设置别名。
                        JPushInterface.setAlias(context,
                                generateSequence(),
                                (String) msg.obj);
                    }
                    break;
                case MSG_SET_TAGS:
                    if (msg.obj != null && msg.obj instanceof Set) {
                        //调用JPush接口来设置标签。
                        JPushInterface.setTags(context,
                                generateSequence(),
                                (Set<String>) msg.obj);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    private PushTagAliasManager() {
    }

    /**
     * 拼接标签
     * @param is_employee 1:员工 其他:非员工
     * @param isAuth true:已授权 false:未授权
     * @param policyNo 保单号列表(JSON数组)
     */
    private String buildTags(String is_employee,boolean isAuth,String policyNo){
        // Joins the tags with commas in a fixed order: the employee tag when is_employee is
        // non-empty, then "auth" when isAuth, then each entry of the policyNo JSON array. E.g.
        // "1", true, ["P1","P2"] gives "is_employee,auth,P1,P2", while "0", false and an empty
        // policyNo give "not_employee".
        StringBuilder sTags = new StringBuilder();
        //1当前登陆用户是员工
        if(!TextUtils.isEmpty(is_employee)){
            if("1".equals(is_employee)){
                sTags.append("is_employee");
            }else{
                sTags.append("not_employee");
            }
        }
        if(isAuth){
            if(!TextUtils.isEmpty(sTags)){
                sTags.append(",");
                sTags.append("auth");
            }else{
                sTags.append("auth");
            }
        }
        if(!TextUtils.isEmpty(policyNo)){
            // The separator is added before the array is parsed. If policyNo parses to no entries,
            // the string ends in a comma, and String.split in getTagSet drops the resulting empty
            // last field.
            if(!TextUtils.isEmpty(sTags)){
                sTags.append(",");
            }
            List<String> sArray = JsonUtil.getInstance().parseJsonArray(policyNo,String.class);
            if (sArray != null && sArray.size() > 0) {
                for (int i = 0; i < sArray.size(); i++) {
                    // Adds a comma between entries only, none after the last one.
                    if (i != (sArray.size() - 1)) {
                        sTags.append(sArray.get(i));
                        sTags.append(",");
                    } else {
                        sTags.append(sArray.get(i));
                    }
                }
            }
        }
        return sTags.toString();
    }

    /**
     * 获取单例
     */
    public static PushTagAliasManager getInstance(){
        if(instance == null){
            synchronized (PushTagAliasManager.class){
                if(instance ==null)
                    instance = new PushTagAliasManager();
            }
        }
        return instance;
    }

    /**
     * 这个是自定义的随机数方法
     */
    public static int generateSequence() {
        Random random = new Random();
        int max = 50000;
        int min = 1000;
        // nextInt(50000) yields 0..49999; mod 49001 folds 49001..49999 back to 0..998, and adding
        // 1000 gives 1000..50000. E.g. 49500 % 49001 = 499, and 499 + 1000 = 1499.
        return random.nextInt(max) % (max - min + 1) + min;
    }

    public void onAliasResult(Context context,JPushMessage jPushMessage){
        String alias = jPushMessage.getAlias();
        String logs = "";
        // An alias of "0" is logged as an unbind and any other non-null alias as a bind; a null
        // alias leaves the log prefix empty.
        if(alias != null){
            if(TextUtils.equals("0",alias)){
                logs = "极光解绑";
            }else{
                logs = "极光绑定";
            }
        }
        int errorCode = jPushMessage.getErrorCode();
        switch (errorCode){
            case 0:
                //设置成功
                LogUtils.logDebug("TAG",logs + "成功! alias = " + alias);
                break;
            // 6024 falls through to the same handling as 6002. With network available the same
            // alias is queued for setAlias again in a minute; otherwise the result is only logged.
            case 6002: //超时
            case 6024:
                LogUtils.logDebug("TAG",logs + "超时! alias = " + alias);
                if(NetworkUtil.isNetworkAvailable(context)){
                    retrySetAlias(alias);
                }else{
                    LogUtils.logDebug("TAG","极光" + "  ! No network");
                }
                break;
            default:
                LogUtils.logDebug("TAG","极光 Failed with errorCode = " + errorCode);
                break;
        }
    }

    /**
     * Splits the string from buildTags into an insertion-ordered set, so duplicates collapse and
     * the order is kept. If any tag fails TextFormatUtil.isValidName, a toast is shown and null is
     * returned, so callers must handle null. With isClearTag the tags are still built and checked,
     * then an empty set is returned.
     */
    public Set<String> getTagSet(String policyNo,String is_employee, boolean isAuth,boolean isClearTag){
        String sTags = buildTags(is_employee, isAuth,policyNo);
        Set<String> set = new LinkedHashSet<>();
        if (!TextUtils.isEmpty(sTags)) {
            String[] strSet = sTags.split(",");
            if (strSet != null && strSet.length > 0) {
                for (int i = 0; i < strSet.length; i++) {
                    String s = strSet[i];
                    if (!TextFormatUtil.isValidName(s)) {
                        ToastUtil.showShortToastRes(ApplicationConfig.getInstance(), R.string.error_push_error);
                        return null;
                    }
                    set.add(s);
                }
            }
            LogUtils.logDebug("TAG","极光 tags = " + set.toString());
        }
        //清除标签时返回空的set
        if (isClearTag) {
            LogUtils.logDebug("TAG","极光 " + " clear tag");
            set.clear();
        }
        return set;
    }

    /**
     * Stores the Context the retry handler later passes to JPush and returns this for chaining,
     * e.g. getInstance().withContext(ctx).
     */
    public PushTagAliasManager withContext(Context context){
        this.context = context;
        return this;
    }

    /**
     * 设置别名，一分钟后重试
     */
    public void retrySetAlias(String alias){
        // The message carries the alias as obj, and 1*60*1000 ms is one minute. Each call posts
        // its own message, so repeated timeouts queue separate retries.
        handler.sendMessageDelayed(handler.obtainMessage(MSG_SET_ALIAS,alias), 1 * 60 * 1000);
    }

    /**
     * 设置标签，一分钟后重试
     */
    public void retrySetTags(Set<String> tags){
        handler.sendMessageDelayed(handler.obtainMessage(MSG_SET_TAGS,tags), 1 * 60 * 1000);
    }

    /**
     * For tag results, 6002 and 6024 each queue the tags reported in the JPushMessage for a retry
     * a minute later if the network is available. 6018 is neither logged nor retried, and every
     * other code is logged.
     */
    public void onTagAliasResult(Context context,JPushMessage jPushMessage){
        switch (jPushMessage.getErrorCode()) {
            case 0:
                //设置成功
                LogUtils.logDebug("TAG","极光 Set tag and alias success");
                break;
            case 6002: //超时
                LogUtils.logDebug("TAG"," 极光 Failed to set alias and tags due to timeout. Try again after 60s.");
                if (NetworkUtil.isNetworkAvailable(context)) {
                    retrySetTags(jPushMessage.getTags());
                } else {
                    LogUtils.logDebug("TAG","极光 No network");
                }
                break;
            case 6024:
                LogUtils.logDebug("TAG"," 极光 Failed to set alias and tags due to timeout. Try again after 60s.");
                if (NetworkUtil.isNetworkAvailable(context)) {
                    retrySetTags(jPushMessage.getTags());
                } else {
                    LogUtils.logDebug("TAG","极光 No network");
                }
                break;
            case 6018:
                //不做处理
                break;
            default:
                LogUtils.logDebug("TAG","极光 Failed with errorCode = " + jPushMessage.getErrorCode());
                break;
        }
    }

    /**
     * 空实现
     */
    public void setAlias(String employeeNo){
    }

    /**
     * 空实现
     */
    public void setTags(String is_employee, String tels, boolean isAuth, boolean isClearTag){
    }


}
