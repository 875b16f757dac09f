/*
 * Result type for one page of greeting items: datas holds the paging counters and the list of
 * GreetItemBean entries.
 */
package com.jaltetra.kby.beans.greetcard;

import com.jaltetra.kby.beans.BaseResult;

import java.util.List;

//祝福列表结果
public class GreetListResult extends BaseResult {

    public DatasBean datas;

    public static class DatasBean {

        public int total;
        public int pageSize;
        public int size;
        public int pageNum;
        public int pages;
        public List<GreetItemBean> list;
    }
}
