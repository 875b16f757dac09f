/*
 * Result type whose datas holds a show-income flag, set-password and detail URLs, and the list of
 * WalletBean fields.
 */
package com.jaltetra.kby.beans.home;

import com.jaltetra.kby.beans.BaseResult;

import java.util.List;

//我的钱包数据
public class WalletResult extends BaseResult {

    public DatasBean datas;

    public static class DatasBean {
        public boolean showIncome;
        public String setPasswordUrl;
        public String detailUrl;
        public List<WalletBean> fieldList;
    }
}
