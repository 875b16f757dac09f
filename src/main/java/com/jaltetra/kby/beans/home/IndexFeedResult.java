/*
 * Result type whose datas holds a total count and one list of feed items.
 */
package com.jaltetra.kby.beans.home;

import com.jaltetra.kby.beans.BaseResult;

import java.util.List;

//首页feed流数据
public class IndexFeedResult extends BaseResult {

    public DatasBean datas;

    public static class DatasBean {

        public int total;
        public List<FeedItemBean> list;
    }
}
