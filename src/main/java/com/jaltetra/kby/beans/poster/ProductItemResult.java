/*
 * Response holder whose datas pairs a product name with a nested page of PosterItemBean entries
 * plus int paging counts.
 */
package com.jaltetra.kby.beans.poster;

import com.jaltetra.kby.beans.BaseResult;

import java.util.List;

public class ProductItemResult extends BaseResult {


    public DatasBean datas;

    public static class DatasBean {

        public String productName;

        public PageBean page;

        public static class PageBean {

            public int total;
            public List<PosterItemBean> list;
            public int pageNum;
            public int pageSize;
            public int size;
            public int pages;



        }
    }
}
