/*
 * Data holder for a studio or business card profile made of string fields. getDesc builds one
 * display line from position2 and companyFullName.
 */
package com.jaltetra.kby.beans.poster;

import android.text.TextUtils;

public class StudioInfoBean {

    public String skinId;
    public String companyName;
    public String wechatNum;
    public String studioId;
    public String education;
    public String experience;
    public String sex;
    public String occupNo;
    public String tenantId;
    public String agentCode;
    public String cardName;
    public String belongTo;
    public String companyFullName;
    public String authName;
    public String wechatQrCode;
    public String cardPhone;
    public String position;
    public String headImage;
    public String employeeUser;
    public String position2;
    public String companyLogo;


    /**
     * Adds position2 plus a space, then companyFullName, skipping any that TextUtils.isEmpty
     * treats as empty. For example "A" and "B" give "A B", "A" alone gives "A " with a trailing
     * space, and neither gives "".
     */
    public String getDesc() {
        String desc = "";
        if (!TextUtils.isEmpty(position2)) {
            desc = desc + position2 + " ";
        }

        if (!TextUtils.isEmpty(companyFullName)) {
            desc = desc + companyFullName;
        }
        return desc;
    }

}
