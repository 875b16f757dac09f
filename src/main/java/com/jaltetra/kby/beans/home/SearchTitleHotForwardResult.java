/*
 * Result type whose datas wraps one list of hot search words as strings.
 */
package com.jaltetra.kby.beans.home;

import com.jaltetra.kby.beans.BaseResult;

import java.util.List;

//最新搜索热词
public class SearchTitleHotForwardResult extends BaseResult {

    public DatasBean datas;

    public static class DatasBean {
        public List<String> hotWords;
    }
}
