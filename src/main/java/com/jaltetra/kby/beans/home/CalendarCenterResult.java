/*
 * Result type for a month of schedule data: datas gives the month with its start and end time,
 * then one entry per date, each with its own plan time range, selection flag and list of plans.
 */
package com.jaltetra.kby.beans.home;

import com.jaltetra.kby.beans.BaseResult;

import java.util.List;

//获取日程月查询结果
public class CalendarCenterResult extends BaseResult {

    public DatasBean datas;

    public static class DatasBean {

        public String bizMonth;
        public String startTime;
        public String endTime;
        public List<DateListVOSBean> dateListVOS;

        public static class DateListVOSBean {

            public String label;
            public String dayOfWeek;
            public String date;
            public String isHoliday;
            public String dayPlanStartTime;
            public String dayPlanEndTime;
            public int selected;//是否选中
            public List<DateListBean> dateList;

            public static class DateListBean {

                public String id;
                public String title;
                public String address;
                public String startTime;
                public String endTime;
                public String typeName;
                public String isFinishWork;
                public String typeId;
                /**
                 * Held as an int, as colour is in CalendarBean.PlanListBean.
                 */
                public int typeColor;
                /**
                 * All-day marker kept as a string, like isFinishWork above it.
                 */
                public String allDay;
            }
        }
    }
}
