/*
 * Paged response of collected courses: a total count and the CourseCollectBean entries.
 */
package com.jaltetra.kby.beans.edu;

import com.jaltetra.kby.beans.BaseResult;

import java.util.List;

public class CourseCollectResult extends BaseResult {

    public DatasBean datas;

    public static class DatasBean {
        public int total;
        public List<CourseCollectBean> list;
    }
}
