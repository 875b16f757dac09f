/*
 * Response wrapper for a calendar download: a task id plus the events it returned, alongside the
 * inherited BaseResult fields.
 */
package com.jaltetra.kby.beans.calendar;

import com.jaltetra.kby.beans.BaseResult;

import java.util.List;

public class CalendarDownResult extends BaseResult {

    public DataBean datas;

    public static class DataBean {

        public String taskId;
        public List<CalendarBean> dataList;
    }
}
