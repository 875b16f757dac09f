/*
 * Keeps the logged-in user's profile and tenant details in one process-wide UserInfoBean, mirrored
 * to CacheManager under keys named after each field. The singleton loads every field from
 * CacheManager when first created and again on refresh(). updateUserInfo and updateTenantInfo
 * parse JSON responses and write the fields into memory and then into CacheManager, while clear()
 * only nulls in-memory user fields. Getters never return null: they fall back to an empty string,
 * or to APP for the company name and 1 for showPromotionFee. UrlBuilder reads token, id, phone and
 * agentCode through these getters on every call.
 */
package app.common;

import android.text.TextUtils;

import com.jaltetra.kby.beans.user.TenantInfoResult;
import com.jaltetra.kby.beans.user.UserInfoBean;
import com.jaltetra.kby.beans.user.UserInfoBeanDatas;
import com.jaltetra.kby.util.JsonUtil;

import app.dimen.CacheManager;

public class UserSession {
    /**
     * Marked volatile so that a thread seeing a non-null instance also sees the fully constructed
     * object, which the double-checked locking in getInstance depends on.
     */
    private static volatile UserSession instance;
    /**
     * Created in loadFromPrefs and never set back to null, so the userInfo != null checks in the
     * getters pass after construction.
     */
    private UserInfoBean userInfo;

    /**
     * Loading runs inside the constructor, so the first getInstance() call reads every key from
     * CacheManager on the calling thread while it holds the class lock.
     */
    private UserSession() {
        loadFromPrefs();
    }

    /**
     * Checks once without the lock and again inside it, so only the first callers contend for the
     * lock and exactly one UserSession is created.
     */
    public static UserSession getInstance() {
        if (instance == null) {
            synchronized (UserSession.class) {
                if (instance == null) {
                    instance = new UserSession();
                }
            }
        }
        return instance;
    }

    /**
     * Refills every field from CacheManager, overwriting in-memory values, including any set since
     * the last load. User fields default to an empty string, so when nothing was stored,
     * getShowPromotionFee returns an empty string after a load, not its 1 fallback; that fallback
     * only appears once clear() has set the field to null.
     */
    private void loadFromPrefs() {
        if (userInfo == null) {
            // Only the first load creates the bean; refresh() reuses the same object.
            userInfo = new UserInfoBean();
        }
        // 首先建档，再加载
        userInfo.token = CacheManager.getInstance().getString("token", "");
        // Tenant fields default to null so their getters keep their own fallbacks.
        userInfo.companyName = CacheManager.getInstance().getString("companyName", null);
        userInfo.customerPhone = CacheManager.getInstance().getString("customerPhone", null);
        userInfo.tenantLogo = CacheManager.getInstance().getString("tenantLogo", null);
        userInfo.loadingGif = CacheManager.getInstance().getString("loadingGif", null);
        userInfo.id = CacheManager.getInstance().getString("id", "");
        userInfo.userName = CacheManager.getInstance().getString("userName", "");
        userInfo.nickName = CacheManager.getInstance().getString("nickName", "");
        userInfo.phone = CacheManager.getInstance().getString("phone", "");
        userInfo.headImage = CacheManager.getInstance().getString("headImage", "");
        userInfo.authStatus = CacheManager.getInstance().getString("authStatus", "");
        userInfo.userType = CacheManager.getInstance().getString("userType", "");
        userInfo.employeeUser = CacheManager.getInstance().getString("employeeUser", "");

        userInfo.setWalletPassword = CacheManager.getInstance().getString("setWalletPassword", "");
        userInfo.studioId = CacheManager.getInstance().getString("studioId", "");
        userInfo.setPassword = CacheManager.getInstance().getString("setPassword", "");
        userInfo.bindWechat = CacheManager.getInstance().getString("bindWechat", "");
        userInfo.openId = CacheManager.getInstance().getString("openId", "");
        userInfo.unionId = CacheManager.getInstance().getString("unionId", "");
        userInfo.parentId = CacheManager.getInstance().getString("parentId", "");

        userInfo.pushTags = CacheManager.getInstance().getString("pushTags", "");
        userInfo.showPromotionFee = CacheManager.getInstance().getString("showPromotionFee", "");
        userInfo.agentCode = CacheManager.getInstance().getString("agentCode", "");
    }

    /**
     * An empty or null token is ignored, so a user-info response without a token keeps the current
     * token, both in memory and in CacheManager.
     */
    public void setToken(String token) {
        // 过滤掉 null 或空字符串
        if (TextUtils.isEmpty(token)) {
            return;
        }
        userInfo.token = token;
        CacheManager.getInstance().putString("token", token);
    }

    /**
     * Rereads CacheManager, which also restores user fields that clear() nulled, because clear()
     * does not remove them from CacheManager.
     */
    public void refresh() {
        loadFromPrefs();
    }

    /**
     * Expects JSON for UserInfoBeanDatas; if it parses to null, nothing changes. Each user field
     * is copied as given, so a field missing from the response becomes null in memory and its
     * getter returns an empty string. Tenant fields are not touched here.
     */
    public void updateUserInfo(String result) {
        UserInfoBeanDatas userInfoResult = JsonUtil.getInstance().fromJson(result, UserInfoBeanDatas.class);
        if (userInfoResult == null) {
            return;
        }
        userInfo.id = userInfoResult.id;
        userInfo.userName = userInfoResult.userName;
        userInfo.nickName = userInfoResult.nickName;
        // The token goes through setToken, which stores it right away and skips empty values; the
        // other fields are stored together in the block below.
        setToken(userInfoResult.token);
        userInfo.phone = userInfoResult.phone;
        userInfo.headImage = userInfoResult.headImage;
        userInfo.authStatus = userInfoResult.authStatus;
        userInfo.userType = userInfoResult.userType;
        userInfo.employeeUser = userInfoResult.employeeUser;


        userInfo.setWalletPassword = userInfoResult.setWalletPassword;

        userInfo.studioId = userInfoResult.studioId;
        userInfo.parentId = userInfoResult.parentId;
        userInfo.setPassword = userInfoResult.setPassword;
        userInfo.bindWechat = userInfoResult.bindWechat;
        userInfo.openId = userInfoResult.openId;
        userInfo.unionId = userInfoResult.unionId;
        userInfo.pushTags = userInfoResult.pushTags;
        userInfo.showPromotionFee = userInfoResult.showPromotionFee;
        userInfo.agentCode = userInfoResult.agentCode;

        // Storing starts only after every in-memory field is set, so CacheManager receives the
        // same values just copied; the token was already stored by setToken.
        CacheManager.getInstance().putString("id", userInfoResult.id);
        CacheManager.getInstance().putString("userName", userInfoResult.userName);
        CacheManager.getInstance().putString("nickName", userInfoResult.nickName);
        CacheManager.getInstance().putString("phone", userInfoResult.phone);
        CacheManager.getInstance().putString("headImage", userInfoResult.headImage);
        CacheManager.getInstance().putString("authStatus", userInfoResult.authStatus);
        CacheManager.getInstance().putString("userType", userInfoResult.userType);
        CacheManager.getInstance().putString("employeeUser", userInfoResult.employeeUser);
        CacheManager.getInstance().putString("setWalletPassword", userInfoResult.setWalletPassword);
        CacheManager.getInstance().putString("studioId", userInfoResult.studioId);
        CacheManager.getInstance().putString("parentId", userInfoResult.parentId);
        CacheManager.getInstance().putString("setPassword", userInfoResult.setPassword);
        CacheManager.getInstance().putString("bindWechat", userInfoResult.bindWechat);
        CacheManager.getInstance().putString("openId", userInfoResult.openId);
        CacheManager.getInstance().putString("unionId", userInfoResult.unionId);
        CacheManager.getInstance().putString("pushTags", userInfoResult.pushTags);
        CacheManager.getInstance().putString("showPromotionFee", userInfoResult.showPromotionFee);
        CacheManager.getInstance().putString("agentCode", userInfoResult.agentCode);
    }

    /**
     * Parses a TenantInfoResult and copies the four tenant fields from datas.tenantInfo into
     * memory and then into CacheManager. A null companyName in the response makes getCompanyName
     * return APP.
     */
    public void updateTenantInfo(String result){
        TenantInfoResult tenantInfoResult = JsonUtil.getInstance().fromJson(result, TenantInfoResult.class);
        if (tenantInfoResult == null) {
            return;
        }
        // A response without datas or tenantInfo leaves the session untouched.
        if (tenantInfoResult.datas == null || tenantInfoResult.datas.tenantInfo == null) {
            return;
        }
        userInfo.companyName = tenantInfoResult.datas.tenantInfo.companyName;
        userInfo.customerPhone = tenantInfoResult.datas.tenantInfo.customerPhone;
        userInfo.tenantLogo = tenantInfoResult.datas.tenantInfo.tenantLogo;
        userInfo.loadingGif = tenantInfoResult.datas.tenantInfo.loadingGif;

        CacheManager.getInstance().putString("companyName", tenantInfoResult.datas.tenantInfo.companyName);
        CacheManager.getInstance().putString("customerPhone", tenantInfoResult.datas.tenantInfo.customerPhone);
        CacheManager.getInstance().putString("tenantLogo", tenantInfoResult.datas.tenantInfo.tenantLogo);
        CacheManager.getInstance().putString("loadingGif", tenantInfoResult.datas.tenantInfo.loadingGif);
    }

    /**
     * Nulls user fields in memory only; tenant fields are kept, and CacheManager keeps all its
     * values, so a later refresh() brings them back. With token null, getToken returns an empty
     * string and isLoggedIn becomes false.
     */
    public void clear() {
        userInfo.id = null;
        userInfo.userName = null;
        userInfo.nickName = null;
        userInfo.token = null;
        userInfo.phone = null;
        userInfo.headImage = null;
        userInfo.authStatus = null;
        userInfo.userType = null;
        userInfo.employeeUser = null;
        userInfo.studioId = null;
        userInfo.parentId = null;
        userInfo.setPassword = null;
        userInfo.bindWechat = null;
        userInfo.openId = null;
        userInfo.unionId = null;
        userInfo.showPromotionFee = null;
    }

    /**
     * 工号
     */
    public String getAgentCode() {
        // Like the other string getters, this falls back to an empty string when the bean or the
        // field is null, so UrlBuilder can pass the result straight to String.replace.
        return userInfo != null ? (userInfo.agentCode != null ? userInfo.agentCode : "") : "";
    }

    /**
     * 认证状态
     */
    public String getAuthStatus() {
        return userInfo != null ? (userInfo.authStatus != null ? userInfo.authStatus : "") : "";
    }

    public String getHeadImage() {
        return userInfo != null ? (userInfo.headImage != null ? userInfo.headImage : "") : "";
    }

    public String getBindWechat() {
        return userInfo != null ? (userInfo.bindWechat != null ? userInfo.bindWechat : "") : "";
    }

    public String getCompanyName() {
        // Falls back to APP rather than an empty string, so callers always get a non-empty name.
        return userInfo != null ? (userInfo.companyName != null ? userInfo.companyName : "APP") : "APP";
    }

    /**
     * 是否是员工(1是)
     */
    public String getEmployeeUser() {
        return userInfo != null ? (userInfo.employeeUser != null ? userInfo.employeeUser : "") : "";
    }

    /**
     * 是否是员工(1是)
     */
    public boolean isEmployee() {
        // TextUtils.equals accepts null, so a null field gives false; only the exact string 1
        // counts.
        return TextUtils.equals(userInfo.employeeUser, "1");
    }

    public String getNickName() {
        return userInfo != null ? (userInfo.nickName != null ? userInfo.nickName : "") : "";
    }

    /**
     * 返回微信 openId
     */
    public String getOpenId() {
        return userInfo != null ? (userInfo.openId != null ? userInfo.openId : "") : "";
    }

    public String getParentId() {
        return userInfo != null ? (userInfo.parentId != null ? userInfo.parentId : "") : "";
    }

    public String getPhone() {
        return userInfo != null ? (userInfo.phone != null ? userInfo.phone : "") : "";
    }

    public String getPushTags() {
        return userInfo != null ? (userInfo.pushTags != null ? userInfo.pushTags : "") : "";
    }

    public String getSetPassword() {
        return userInfo != null ? (userInfo.setPassword != null ? userInfo.setPassword : "") : "";
    }

    /**
     * 是否展示推广费(默认1)
     */
    public String getShowPromotionFee() {
        return userInfo != null ? (userInfo.showPromotionFee != null ? userInfo.showPromotionFee : "1") : "1";
    }

    public String getStudioId() {
        return userInfo != null ? (userInfo.studioId != null ? userInfo.studioId : "") : "";
    }

    public String getTenantLogo() {
        return userInfo != null ? (userInfo.tenantLogo != null ? userInfo.tenantLogo : "") : "";
    }

    /**
     * token
     */
    public String getToken() {
        return userInfo != null ? (userInfo.token != null ? userInfo.token : "") : "";
    }

    /**
     * 返回微信 unionId
     */
    public String getUnionId() {
        return userInfo != null ? (userInfo.unionId != null ? userInfo.unionId : "") : "";
    }

    /**
     * 用户 id
     */
    public String getId() {
        return userInfo != null ? (userInfo.id != null ? userInfo.id : "") : "";
    }

    public String getUserName() {
        return userInfo != null ? (userInfo.userName != null ? userInfo.userName : "") : "";
    }

    /**
     * 用户类型
     */
    public String getUserType() {
        return userInfo != null ? (userInfo.userType != null ? userInfo.userType : "") : "";
    }

    /**
     * 是否已经登录
     */
    public boolean isLoggedIn() {
        // Depends only on the token: true whenever getToken is non-empty, even if id and the other
        // fields are empty.
        return !TextUtils.isEmpty(getToken());
    }

    public String getSetWalletPassword() {
        return userInfo != null ? (userInfo.setWalletPassword != null ? userInfo.setWalletPassword : "") : "";
    }
}
