/*
 * Result type whose datas lists news items, each with a path, title and article id.
 */
package com.jaltetra.kby.beans.home;

import com.jaltetra.kby.beans.BaseResult;

import java.util.List;

//获取新闻数据
public class NewsOneScrollResult extends BaseResult {

    public List<DatasBean> datas;

    public static class DatasBean {

        public String path;
        public String title;
        public String articleId;
    }
}
