/*
 * Holds the same user profile, token and "0"/"1" String flag codes as UserInfoBean, but has no
 * tenantLogo, customerPhone, companyName or loadingGif. Flags are compared as strings, and gender
 * is an int that reads 0 when unset.
 */
package com.jaltetra.kby.beans.user;

public class UserInfoBeanDatas {

    public String id;

    public String parentId;

    public String studioId;

    public String userName;

    public String setWalletPassword;

    public int gender;

    public String createTime;

    public String showPromotionFee;

    //BIND_WECHAT("0") : "未绑定"  BIND_WECHAT("1") : "绑定"
    public String bindWechat;

    public String openId;

    public String userType;

    public String nickName;

    public String phone;

    public String tenantId;

    //EMPLOYEE_NO("0") : "非员工" EMPLOYEE_NO("1") : "员工"
    public String employeeUser;

    public String agentCode;

    public String headImage;

    public String unionId;

    //SET_PASSWORD_NO("0") : "未设置"  SET_PASSWORD_NO("1") : "已设置"
    public String setPassword;

    public String pushTags;

    //NOT_AUTHENTICATION("0") : "未认证"   AUTHENTICATION("1") : "已认证"
    public String authStatus;

    public String token;

    //USER_STATUS_NO("0") : "正常"   USER_STATUS_YES("1") : "禁用"
    public String blocked;
}
