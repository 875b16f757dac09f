/*
 * Paged lecturer list response: total, page size, page count and the TeacherInfoBean entries.
 */
package com.jaltetra.kby.beans.edu;

import com.jaltetra.kby.beans.BaseResult;

import java.util.List;

public class EduLecturerAllListResult extends BaseResult {

    public DatasBean datas;

    public static class DatasBean {
        public int total;
        public int size;
        public int pages;
        public List<TeacherInfoBean> list;
    }
}
