/*
 * Paged poster response: datas carries the PosterItemBean list together with int totals and page
 * numbers, which read 0 when never set.
 */
package com.jaltetra.kby.beans.poster;

import com.jaltetra.kby.beans.BaseResult;

import java.util.List;

public class PosterListResult extends BaseResult {

    public DatasBean datas;

    public static class DatasBean {
        public int total;
        public List<PosterItemBean> list;
        public int pageNum;
        public int pageSize;
        public int size;
        public int pages;

    }
}
