/*
 * Response wrapper reporting a calendar task's state. It carries a status code and message
 * together with the task, user and agent identifiers.
 */
package com.jaltetra.kby.beans.calendar;

import com.jaltetra.kby.beans.BaseResult;

public class CalendarTaskStateResult extends BaseResult {

    public DatasBean datas;

    public static class DatasBean {

        public String id;
        public String stsCode;
        public String kbUserId;
        public String agentCode;
        public String stsMsg;
    }
}
