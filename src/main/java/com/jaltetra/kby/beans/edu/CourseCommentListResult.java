/*
 * Paged response of course comments: a total count and the CourseCommentsBean entries.
 */
package com.jaltetra.kby.beans.edu;

import com.jaltetra.kby.beans.BaseResult;

import java.util.List;

public class CourseCommentListResult extends BaseResult {

    public DatasBean datas;

    public static class DatasBean {
        public int total;
        public List<CourseCommentsBean> list;
    }
}
