/*
 * One calendar day with its label, weekday, holiday flag, detail URL and selection state, plus a
 * list of plans each carrying type, colour, place and time range.
 */
package com.jaltetra.kby.beans.home;

import java.util.List;

public class CalendarBean {
    public String label;
    public String dayOfWeek;
    public String day;
    public String isHoliday;
    public String detailUrl;
    public int selected;

    public List<PlanListBean> planList;

    public static class PlanListBean {
        public String id;
        public String name;
        public String type;
        public int colour;
        public String address;
        public String startTime;
        public String endTime;
        public String isCheck;
        public String isCreator;
    }
}
