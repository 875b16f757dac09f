/*
 * Holds a user's profile, login token and account flags. Most flags are String codes "0" or "1",
 * as the field comments say, so they must be compared as strings; gender is the only int and reads
 * 0 when unset.
 */
package com.jaltetra.kby.beans.user;

public class UserInfoBean {

    public String id;

    public String parentId;

    public String studioId;

    public String userName;

    public String setWalletPassword;

    public int gender;

    public String createTime;

    public String showPromotionFee;

    /**
     * tenantLogo, customerPhone, companyName and loadingGif have no matching field in
     * UserInfoBeanDatas; the other fields share names and types with it.
     */
    public String tenantLogo;

    //BIND_WECHAT("0") : "未绑定"  BIND_WECHAT("1") : "绑定"
    public String bindWechat;

    public String openId;

    public String userType;

    public String nickName;

    public String phone;

    //登陆完整信息中返回
    public String customerPhone;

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

    //登陆完整信息中返回
    public String companyName;

    //USER_STATUS_NO("0") : "正常"   USER_STATUS_YES("1") : "禁用"
    public String blocked;

    //0开启动画，1关闭动画
    public String loadingGif;



}
