/*
 * One wallet field: value, name, description, detail link, and flags for recently acquired or
 * soon-expiring amounts.
 */
package com.jaltetra.kby.beans.home;

//我的钱包配置
public class WalletBean {

    public String filedValue;
    public String filedName;
    public String fileDesc;
    /*跳转详情*/
    public String detailUrl;
    /*是否是新获取的金额*/
    public boolean recentlyAcquired;

    /*是否是快到期*/
    public boolean willExpireSoon;
}
