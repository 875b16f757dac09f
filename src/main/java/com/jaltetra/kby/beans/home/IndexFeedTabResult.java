/*
 * Result type whose datas lists feed tabs, each with the name, id and type that FeedCacheBean also
 * stores.
 */
package com.jaltetra.kby.beans.home;

import com.jaltetra.kby.beans.BaseResult;

import java.util.List;

//获取首页FEED流tab信息
public class IndexFeedTabResult extends BaseResult {

    public List<DatasBean> datas;

    public static class DatasBean {

        public String menuName;
        public String menuId;
        public String menuType;
    }
}
