/*
 * Result type whose datas lists image entries, each an image URL plus a link URL.
 */
package com.jaltetra.kby.beans.home;

import com.jaltetra.kby.beans.BaseResult;

import java.util.List;

//新闻三图
public class NewsPicThreeResult extends BaseResult {

    public List<DatasBean> datas;

    public static class DatasBean {

        public String imageUrl;
        public String url;
    }
}
