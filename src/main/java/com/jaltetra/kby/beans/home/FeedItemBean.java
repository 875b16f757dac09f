/*
 * Describes one feed product card with prices, labels, redirect and comparison links, share data
 * and a nested WeChat auth object; getAllLabels puts saleLabels before marketLabels, so the first
 * getRedCount entries of its result are the sale labels.
 */
package com.jaltetra.kby.beans.home;

import app.dimen.CollectionUtil;

import java.util.ArrayList;
import java.util.List;

public class FeedItemBean {
    public String productName;
    public String feedPicUrl;

    public String minPrem;
    public String payPeriodLabel;
    public String commissionShowType;
    public List<String> conditionLabels;


    public String redirectType;
    public String redirectUrl;
    public String productMinImgPath;
    public String productId;
    /*图标路径*/
    public String cornerPicUrl;
    public String feedRedirectUrl;
    /*头部*/
    public String homeHeaderImgPath;
    /*特征标签或市场运营配置标签*/
    public List<String> saleLabels;
    /*权益*/
    public List<String> marketLabels;

    public String shareId;
    public String suggestMessage;
    public String title;

    public WechatAuthDTOBean wechatAuthDTO;
    /*保险责任地址*/
    public String productDataLink;
    /*比价地址*/
    public String productDetailLink;
    /*是否推荐*/
    public String recommendType;//3是推荐,其他是普通
    /*公司id*/
    public String companyId;

    public static class WechatAuthDTOBean {

        public String dataType;
        public String sourceId;
        public String sourceName;
        public String wechatAuthUrl;
    }

    /**
     * Builds a fresh list on each call, skipping a source CollectionUtil.isListEmpty reports as
     * empty; saleLabels [a,b] and marketLabels [c] give [a,b,c].
     */
    public List<String> getAllLabels() {
        List<String> list = new ArrayList<>();
        if(!CollectionUtil.isListEmpty(saleLabels))
            list.addAll(saleLabels);
        if(!CollectionUtil.isListEmpty(marketLabels))
            list.addAll(marketLabels);
        return list;
    }

    /**
     * Returns 0 when saleLabels is reported empty, else its size; with [a,b] it gives 2.
     */
    public int getRedCount() {
        return CollectionUtil.isListEmpty(saleLabels) ? 0 : saleLabels.size();
    }
}
