/*
 * Paged course list response: page size, total, page count and the course entries.
 */
package com.jaltetra.kby.beans.edu;

import com.jaltetra.kby.beans.BaseResult;

import java.util.List;

public class CourseResult extends BaseResult {


    public DatasBean datas;

    public static class DatasBean {
        public int size;
        public int total;
        public int pages;
        public List<CourseListBean> dataList;


    }
}
