/*
 * Holds one calendar event as exchanged with the server, together with the local account it
 * belongs to. Every value is a string except the list of reminder times.
 */
package com.jaltetra.kby.beans.calendar;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class CalendarBean {
    public String appAccountId;
    public String appAccountName;
    public String appAccountType;
    public String appEventId;
    public String serverEventId;
    public String eventTitle;
    public String eventLocationText;
    public String eventAllDay;
    public String eventStartTime;
    public String eventEndTime;
    public String eventDuration;
    public String eventDescText;
    public String eventDescUrl;
    public String eventRule;
    public String eventRuleDate;
    public List<Long> notifyTimeList;

    public CalendarBean(){
        // The reminder list starts empty rather than null, so callers can add times without a null
        // check.
        notifyTimeList = new ArrayList<>();
    }

    /**
     * Joins the text and the URL when both are non-empty, with no separator, so "a" and "b" give
     * "ab". An empty or null part is skipped, and if both are empty the result is "".
     */
    public String getEventDescText() {
        if (TextUtils.isEmpty(eventDescText)) {
            if (TextUtils.isEmpty(eventDescUrl)) {
                return "";
            } else {
                return eventDescUrl;
            }
        } else {
            if (TextUtils.isEmpty(eventDescUrl)) {
                return eventDescText;
            } else {
                return eventDescText.concat(eventDescUrl);
            }
        }
    }
}
