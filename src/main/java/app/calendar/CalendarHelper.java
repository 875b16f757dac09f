/*
 * Bridges the app's calendar beans and the Android calendar provider: it finds or creates one
 * local calendar per account, writes events and their reminders into it, deletes events by id or
 * by title, and reads events back as beans or maps. Event writes first go through
 * getOrCreateCalendarId, so every inserted event carries a calendar id the provider returned. Each
 * inserted event's provider id is saved against the bean's server id in CalendarEventStore, and
 * getEventsForAccount reads that mapping back. Start times arrive as strings parsed by
 * Timestamp.valueOf, and two of the readers format them back in the same layout through the shared
 * dateFormat. Reminder offsets are divided by 60 on write and multiplied by 60 on read.
 */
package app.calendar;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.CalendarContract;
import android.text.TextUtils;
import android.util.Log;

import app.common.UserSession;
import calendar.CalendarEventStore;
import app.dimen.CollectionUtil;

import com.jaltetra.kby.beans.calendar.CalendarBean;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class CalendarHelper {
    /**
     * Shared by every reader. Its layout is one that Timestamp.valueOf accepts, so a formatted
     * start or end string can be passed straight back into insertEvents. It formats in the JVM's
     * default time zone.
     */
    private static SimpleDateFormat dateFormat = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    /**
     * Written as the NAME column of every calendar that insertCalendar creates.
     */
    public static String calendarName = "KBao";

    // 插入多条事件
    public static int insertEvents(Context context, List<CalendarBean> calendarBeans,
                                   String accountName, String accountType) {
        // Finds the account's calendar or creates it. A negative id means neither worked, and no
        // event is inserted.
        int calendarId = getOrCreateCalendarId(context, accountName, accountType);
        if (calendarId < 0) {
            return 0;
        }
        int count = 0;
        for (CalendarBean calendarBean : calendarBeans) {
            ContentValues values = new ContentValues();
            values.put(CalendarContract.Events.CALENDAR_ID, calendarId);
            values.put(CalendarContract.Events.TITLE, calendarBean.eventTitle);
            values.put(CalendarContract.Events.EVENT_LOCATION, calendarBean.eventLocationText);
            values.put(CalendarContract.Events.DESCRIPTION, calendarBean.getEventDescText());
            // Every event is tagged with this fixed zone, whatever zone was used to parse its
            // start and end strings below.
            values.put(CalendarContract.Events.EVENT_TIMEZONE, "Asia/Shanghai");

            // Timestamp.valueOf needs the "yyyy-mm-dd hh:mm:ss" layout and throws
            // IllegalArgumentException otherwise. That throw leaves the loop, and events inserted
            // earlier in the list stay in the provider. The millis are stored as a decimal string.
            values.put(CalendarContract.Events.DTSTART, Timestamp.valueOf(calendarBean.eventStartTime).getTime() + "");
            // An event gets either DURATION or DTEND, never both. eventEndTime is parsed only when
            // no duration is given.
            if (!TextUtils.isEmpty(calendarBean.eventDuration)) {
                values.put(CalendarContract.Events.DURATION, calendarBean.eventDuration);
            } else {
                values.put(CalendarContract.Events.DTEND, Timestamp.valueOf(calendarBean.eventEndTime).getTime() + "");
            }
            values.put(CalendarContract.Events.ALL_DAY, calendarBean.eventAllDay);
            // "FREQ=NOREPEAT" marks a one-off event, and RRULE is then left unset.
            // TextUtils.equals is null-safe, so a null rule does not match and RRULE is written as
            // null.
            if (!TextUtils.equals("FREQ=NOREPEAT",calendarBean.eventRule)) {
                values.put(CalendarContract.Events.RRULE, calendarBean.eventRule);
            }
            // RDATE is written on every event, even when eventRuleDate is null.
            values.put(CalendarContract.Events.RDATE, calendarBean.eventRuleDate);
            // HAS_ALARM is set only when there are reminders to add. Otherwise the column keeps
            // the provider's default.
            if (!CollectionUtil.isListEmpty(calendarBean.notifyTimeList)) { // has alarm
                values.put(CalendarContract.Events.HAS_ALARM, true);
            }

            // The insert returns null on failure. Such an event gets no mapping and no reminders,
            // and it is not counted.
            Uri eventUri = context.getContentResolver().insert(CalendarContract.Events.CONTENT_URI, values);
            if (eventUri != null) {
                // 记录本地事件ID与服务端事件ID的对应关系
                CalendarEventStore.getInstance(context).saveEventMapping(String.valueOf(ContentUris.parseId(eventUri)),
                        calendarBean.serverEventId);
                if (!CollectionUtil.isListEmpty(calendarBean.notifyTimeList)) {
                    for (Long notifyTime : calendarBean.notifyTimeList) {
                        // 添加事件提醒
                        ContentValues reminderValues = new ContentValues();
                        reminderValues.put(CalendarContract.Reminders.EVENT_ID, ContentUris.parseId(eventUri));
                        // The stored value is divided by 60 and its sign is dropped. For example,
                        // -900 becomes 15 minutes and 90 becomes 1. The readers below multiply
                        // MINUTES by 60, so -900 reads back as 900.
                        reminderValues.put(CalendarContract.Reminders.MINUTES, Math.abs(notifyTime / 60));
                        reminderValues.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
                        // The result of each reminder insert is not checked. A failed reminder
                        // does not stop the event from being counted.
                        context.getContentResolver().insert(CalendarContract.Reminders.CONTENT_URI, reminderValues);
                    }
                }
                // Counts events whose own insert returned a URI. Failed events simply lower the
                // total returned to the caller.
                count++;
            }
        }
        return count;
    }

    /**
     * Queries first and creates a calendar only when none matches the account name and type. After
     * a successful create it queries again, so the id comes back as the int the query reads. It
     * returns -1 only when the create fails; the second query can still give -1 when it finds
     * nothing.
     */
    public static int getOrCreateCalendarId(Context context, String accountName, String accountType) {
        int calId = queryCalendarId(context, accountName, accountType);
        if (calId >= 0) {
            return calId;
        } else {
            if (insertCalendar(context, accountName, accountType) >= 0) {
                // insertCalendar's long id is used only as a success test. The returned value
                // comes from this fresh query.
                return queryCalendarId(context, accountName, accountType);
            } else {
                return -1;
            }
        }
    }

    /**
     * 添加日历
     * @return 新日历的ID，失败返回 -1
     */
    public static long insertCalendar(Context context, String accountName, String accountType) {
        ContentValues values = new ContentValues();

        values.put(CalendarContract.Calendars.NAME, calendarName);
        values.put(CalendarContract.Calendars.ACCOUNT_NAME, accountName);
        values.put(CalendarContract.Calendars.ACCOUNT_TYPE, accountType);
        values.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, accountName);
        values.put(CalendarContract.Calendars.VISIBLE, 1);
        values.put(CalendarContract.Calendars.CALENDAR_COLOR, Color.BLUE);
        // Owner access lets this app write events into the calendar it creates.
        values.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        values.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        values.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, "Asia/Shanghai");
        values.put(CalendarContract.Calendars.OWNER_ACCOUNT, accountName);
        values.put(CalendarContract.Calendars.CAN_ORGANIZER_RESPOND, 0);

        //path为是否同时是同步adapter身份，这里需要填true
        //accountName其实最后会变为ACCOUNT_NAME，accountType为ACCOUNT_TYPE
        Uri calendarUri = CalendarContract.Calendars.CONTENT_URI;
        // Creating a calendar row requires the caller to act as a sync adapter. The account name
        // and type in the URI must match the ones in the values.
        calendarUri = calendarUri.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, accountName)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, accountType)
                .build();


        Uri result = context.getContentResolver().insert(calendarUri, values);
        // The new row id is parsed from the returned URI. A null URI becomes -1, which
        // getOrCreateCalendarId treats as failure.
        return result == null ? -1 : ContentUris.parseId(result);

    }


    /**
     * 查询日历ID
     *
     * @return 日历ID，不存在返回 -1
     */
    public static int queryCalendarId(Context context, String accountName, String accountType) {
        // Matches both account name and type through bound arguments, so values containing quotes
        // need no escaping.
        Cursor cursor = context.getContentResolver().query(CalendarContract.Calendars.CONTENT_URI, null,
                "(" + CalendarContract.Calendars.ACCOUNT_NAME + " = ?) AND ("
                        + CalendarContract.Calendars.ACCOUNT_TYPE + " = ?)",
                new String[]{accountName, accountType}, null);
        // A null cursor is treated the same as finding no calendar.
        if (cursor == null) {
            if (cursor != null) {
                cursor.close();
            }
            return -1;
        }
        try {
            if (cursor.getCount() <= 0) {
                return -1;
            }
            // 存在，则返回
            cursor.moveToFirst();
            // When several calendars match the account, the first row in provider order is used.
            return cursor.getInt(cursor.getColumnIndex(CalendarContract.Calendars._ID));
        } finally {
            cursor.close();
        }
    }

    /**
     * 删除账号对应的日历
     *
     * @return 删除的行数
     */
    public static int deleteCalendars(Context context, String accountName, String accountType) {
        // Removes every calendar that matches the account name and type, and returns the
        // provider's count of deleted rows.
        return context.getContentResolver().delete(CalendarContract.Calendars.CONTENT_URI,
                "(" + CalendarContract.Calendars.ACCOUNT_NAME + " = ?) AND ("
                        + CalendarContract.Calendars.ACCOUNT_TYPE + " = ?)",
                new String[]{accountName, accountType});
    }


    /**
     * 按事件名称删除指定的事件
     *
     * @param eventName 事件名称
     */
    public static void deleteEventsByTitle(Context context, String eventName) {
        Uri eventUri = CalendarContract.Events.CONTENT_URI;
        // A single delete of every event whose title matches exactly, in all calendars and not
        // just this app's.
        context.getContentResolver().delete(eventUri, CalendarContract.Events.TITLE + "=?", new String[]{eventName});
    }


    /**
     * 删除标题为“每两周”的事件，title 参数不使用
     */
    public static void deleteDefaultTitledEvents(Context context, String title) {
        // Always deletes by the fixed title, whatever is passed in.
        removeEventsByTitle(context, "每两周");
    }

    /**
     * 删除指定 title 的事件
     *
     * @param context
     * @param title     事件的title
     * @return 始终为 0
     */
    public static int removeEventsByTitle(Context context, String title) {
        int result = 0;
        Uri eventUri = CalendarContract.Events.CONTENT_URI;
        // Reads every event in every calendar with all columns, then matches titles in Java one
        // row at a time.
        Cursor eventCursor = context.getContentResolver().query(eventUri,
                null, null, null, null);
        if (eventCursor == null) {
            if (eventCursor != null) {
                eventCursor.close();
            }
            return 0;
        }
        try {
            if (eventCursor.getCount() > 0) {
                eventCursor.moveToFirst();
                while (!eventCursor.isAfterLast()) {
                    String eventTitle = eventCursor.getString(eventCursor.getColumnIndex(CalendarContract.Events.TITLE));
                    // A null or empty title matches nothing. The comparison is exact and
                    // case-sensitive.
                    if (!TextUtils.isEmpty(title) && title.equals(eventTitle)) {
                        int id = eventCursor.getInt(eventCursor.getColumnIndex(CalendarContract.Events._ID));
                        // Each match is deleted through its own id URI while the cursor stays
                        // open, then iteration goes on to the next row.
                        Uri deleteUri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, id);
                        int rows = context.getContentResolver().delete(deleteUri, null, null);
                        // A -1 from delete ends the scan early. Later matches are left in place
                        // and the cursor is still closed by finally.
                        if (rows == -1) {
                            // some thing went wrong
                            return result;
                        }
                    }
                    eventCursor.moveToNext();
                }
            }
        } finally {
            eventCursor.close();
        }
        return result;
    }


    /**
     * 删除日历的指定id的事件
     *
     * @param context
     * @param id
     * @return 删除的行数，事件不存在时返回 -1
     */
    public static int deleteEventById(Context context, String id) {
        int result = 0;
        Cursor eventCursor = null;
        String[] eventStrings = new String[]{id};
        // The event id is bound as a string. This cursor is used only as a null check.
        eventCursor = context.getContentResolver().query(CalendarContract.Events.CONTENT_URI, null, "_id=?", eventStrings, null);
        if (eventCursor == null) {
            if (eventCursor != null) {
                eventCursor.close();
            }
            // -1 comes only from a null cursor. A missing event gives a non-null, empty cursor
            // here, so the method then returns 0.
            return -1;
        }
        Cursor reminderCursor = null;
        try {
            // This reminder query takes the same id as the event and is filtered by _id. Its only
            // effect is to gate the first delete below on getting a non-null cursor.
            reminderCursor = context.getContentResolver().query(CalendarContract.Reminders.CONTENT_URI, null, "_id=?", eventStrings, null);
            if (reminderCursor != null) {
                // The first delete runs only when the reminder query gave a cursor. Otherwise
                // result stays 0 until the second delete.
                result = context.getContentResolver().delete(CalendarContract.Events.CONTENT_URI, "_id=?", eventStrings);
            }
        } finally {
            if (eventCursor != null) {
                eventCursor.close();
            }
            if (reminderCursor != null) {
                reminderCursor.close();
            }
        }
        // Deletes the event again; when it is already gone this returns 0, and the rows deleted
        // by both calls are returned.
        result += context.getContentResolver().delete(CalendarContract.Events.CONTENT_URI, "_id=?", eventStrings);
        return result;
    }


    /**
     * 查询出所有的日历事件
     *
     * @param context
     */
    public static List<CalendarBean> getAllEvents(Context context) {
        // Returns the same list as getEventsForCurrentUser, which also includes calendar 1.
        return getEventsForCurrentUser(context);
    }

    /**
     * Builds one raw HashMap per live event, keyed with the same names as CalendarBean's fields.
     * Start and end are formatted through dateFormat, and reminder offsets are multiplied by 60.
     * It returns null when the event query yields no cursor.
     */
    public static List getCalendarEventMaps(Context context, String accountName, String accountType) {
        Map m = null;
        Cursor reminderCursor = null;
        List al = new ArrayList();
        int calId = queryCalendarId(context, accountName, accountType);
        String[] calendarStrings = null;
        if (calId == -1) {
            // With no calendar for the account, it reads events from calendar id 1 instead.
            calendarStrings = new String[]{"1"};
        } else {
            calendarStrings = new String[]{String.valueOf(calId)};
        }
        Cursor eventCursor = null;
        eventCursor = context.getContentResolver().query(CalendarContract.Events.CONTENT_URI, null, "(" + CalendarContract.Events.CALENDAR_ID + " = ?)", calendarStrings, null, null);
        if (eventCursor == null) {
            return null;
        }
        // A new map is made for each row, including rows skipped as deleted. Those maps are simply
        // dropped.
        while (eventCursor.moveToNext()) {
            m = new HashMap();

            // DELETED is tested only when the cursor has that column. Rows marked 1 are skipped.
            if (eventCursor.getColumnIndex(CalendarContract.Events.DELETED) != -1 && eventCursor.getLong(eventCursor.getColumnIndex(CalendarContract.Events.DELETED)) == 1) {
                continue;
            }
            m.put("appAccountType", eventCursor.getString(eventCursor.getColumnIndex(CalendarContract.Events.ACCOUNT_TYPE)));
            m.put("appAccountId", eventCursor.getString(eventCursor.getColumnIndex(CalendarContract.Events.CALENDAR_ID)));
            m.put("appAccountName", eventCursor.getString(eventCursor.getColumnIndex(CalendarContract.Events.ACCOUNT_NAME)));
            String appEventId = eventCursor.getString(eventCursor.getColumnIndex(CalendarContract.Events._ID));
            m.put("appEventId", appEventId);
            m.put("eventTitle", eventCursor.getString(eventCursor.getColumnIndex(CalendarContract.Events.TITLE)));
            m.put("eventDescText", eventCursor.getString(eventCursor.getColumnIndex(CalendarContract.Events.DESCRIPTION)));
            m.put("eventLocationText", eventCursor.getString(eventCursor.getColumnIndex(CalendarContract.Events.EVENT_LOCATION)));
            // DTSTART millis are formatted into the dateFormat layout. DTEND is read the same way
            // on the next line.
            m.put("eventStartTime", dateFormat.format(eventCursor.getLong(eventCursor.getColumnIndex(CalendarContract.Events.DTSTART))));
            m.put("eventEndTime", dateFormat.format(eventCursor.getLong(eventCursor.getColumnIndex(CalendarContract.Events.DTEND))));
            m.put("eventDuration", eventCursor.getString(eventCursor.getColumnIndex(CalendarContract.Events.DURATION)));
            m.put("eventAllDay", eventCursor.getString(eventCursor.getColumnIndex(CalendarContract.Events.ALL_DAY)));
            m.put("eventRule", eventCursor.getString(eventCursor.getColumnIndex(CalendarContract.Events.RRULE)));
            m.put("eventRuleDate", eventCursor.getString(eventCursor.getColumnIndex(CalendarContract.Events.RDATE)));

            try {
                String[] reminderStrings = new String[]{appEventId};

                reminderCursor = context.getContentResolver().query(CalendarContract.Reminders.CONTENT_URI, null, CalendarContract.Reminders.EVENT_ID + "=?", reminderStrings, null);
                if (reminderCursor != null) {
                    List<Long> alarmTimeList = new ArrayList<>();
                    while (reminderCursor.moveToNext()) {
                        // MINUTES is multiplied by 60. For example, a reminder stored as 15 comes
                        // back as 900.
                        alarmTimeList.add(reminderCursor.getLong(reminderCursor.getColumnIndex(CalendarContract.Reminders.MINUTES)) * 60);
                    }
                    // The notifyTimeList key is present only when the reminder query returned a
                    // cursor. A failed or null query leaves it absent.
                    m.put("notifyTimeList", alarmTimeList);
                }
            } catch (Exception e) {
                // A failure while reading reminders is logged, and the event's map is still added
                // to the list.
                Log.e("reminderCursor", e.getMessage());
            } finally {
                if (reminderCursor != null) {
                    reminderCursor.close();
                }
            }

            al.add(m);
        }
        // The event cursor is closed only after the loop has finished reading every row.
        if (eventCursor != null) {
            eventCursor.close();
        }
        return al;
    }

    /**
     * 查出日历ID为1或当前账号下的所有事件
     */
    public static List<CalendarBean> getEventsForCurrentUser(Context context) {
        Cursor eventCursor = null;
        Cursor reminderCursor = null;
        List<CalendarBean> al = new ArrayList<CalendarBean>();
        // Argument order follows the placeholders: calendar id "1", then the session's user name
        // as account name, then the session id as account type.
        String[] calendarStrings = new String[]{"1", UserSession.getInstance().getUserName(), UserSession.getInstance().getId()};
        // Returns events that are in calendar 1 or in the current account's calendars. An event
        // that meets both conditions is still returned once, because it is a single row.
        eventCursor = context.getContentResolver().query(CalendarContract.Events.CONTENT_URI, null, "(" + CalendarContract.Events.CALENDAR_ID + " = ?)or((" + CalendarContract.Events.ACCOUNT_NAME + " = ?) AND ("
                + CalendarContract.Events.ACCOUNT_TYPE + " = ?))", calendarStrings, null, null);
        if (eventCursor == null) {
            if (eventCursor != null) {
                eventCursor.close();
            }
            // Null, not an empty list, is returned when the query gives no cursor. Callers must
            // handle both.
            return null;
        }
        try {
            while (eventCursor.moveToNext()) {
                // The bean is built before the deleted check, and a skipped row's bean is never
                // added to the list.
                CalendarBean c = new CalendarBean();
                c.appAccountName = eventCursor.getString(eventCursor.getColumnIndex(CalendarContract.Events.ACCOUNT_NAME));
                c.appAccountType = eventCursor.getString(eventCursor.getColumnIndex(CalendarContract.Events.ACCOUNT_TYPE));
                c.appAccountId = eventCursor.getString(eventCursor.getColumnIndex(CalendarContract.Events.CALENDAR_ID));
                // 跳过已删除的事件
                if (eventCursor.getColumnIndex(CalendarContract.Events.DELETED) != -1 && eventCursor.getLong(eventCursor.getColumnIndex(CalendarContract.Events.DELETED)) == 1) {
                    continue;
                }

                c.appEventId = eventCursor.getString(eventCursor.getColumnIndex(CalendarContract.Events._ID));
                c.eventTitle = eventCursor.getString(eventCursor.getColumnIndex(CalendarContract.Events.TITLE));
                c.eventLocationText = eventCursor.getString(eventCursor.getColumnIndex(CalendarContract.Events.EVENT_LOCATION));
                c.eventDescText = eventCursor.getString(eventCursor.getColumnIndex(CalendarContract.Events.DESCRIPTION));
                // Start and end millis are formatted through the shared dateFormat, so they match
                // the string layout that insertEvents parses.
                c.eventStartTime = dateFormat.format(eventCursor.getLong(eventCursor.getColumnIndex(CalendarContract.Events.DTSTART)));
                c.eventEndTime = dateFormat.format(eventCursor.getLong(eventCursor.getColumnIndex(CalendarContract.Events.DTEND)));
                c.eventDuration = eventCursor.getString(eventCursor.getColumnIndex(CalendarContract.Events.DURATION));
                c.eventAllDay = eventCursor.getString(eventCursor.getColumnIndex(CalendarContract.Events.ALL_DAY));
                c.eventRule = eventCursor.getString(eventCursor.getColumnIndex(CalendarContract.Events.RRULE));
                c.eventRuleDate = eventCursor.getString(eventCursor.getColumnIndex(CalendarContract.Events.RDATE));

                try {
                    String[] reminderStrings = new String[]{c.appEventId};
                    reminderCursor = context.getContentResolver().query(CalendarContract.Reminders.CONTENT_URI, null, CalendarContract.Reminders.EVENT_ID + "=?", reminderStrings, null);
                    if (reminderCursor != null) {
                        while (reminderCursor.moveToNext()) {
                            // Reminders are appended to the bean's own list, with MINUTES
                            // multiplied by 60 as in the map reader.
                            c.notifyTimeList.add(reminderCursor.getLong(reminderCursor.getColumnIndex(CalendarContract.Reminders.MINUTES)) * 60);
                        }
                    }
                } catch (Exception e) {
                    // A failure while reading reminders is logged, and the event is still
                    // returned, possibly with only some of its reminders.
                    Log.e("reminderCursor", e.getMessage());
                } finally {
                    if (reminderCursor != null) {
                        reminderCursor.close();
                    }
                }
                al.add(c);
            }
        } finally {
            eventCursor.close();
        }
        return al;
    }

    /**
     * 查出当前账号下的所有事件，开始和结束时间保持原始毫秒值
     */
    public static List<CalendarBean> getEventsForAccount(Context context) {
        Cursor eventCursor = null;
        Cursor reminderCursor = null;
        List<CalendarBean> al = new ArrayList<CalendarBean>();
        // Session user name and id are bound as account name and type. Unlike
        // getEventsForCurrentUser, calendar 1 is not included.
        String[] calendarStrings = new String[]{UserSession.getInstance().getUserName(), UserSession.getInstance().getId()};
        eventCursor = context.getContentResolver().query(CalendarContract.Events.CONTENT_URI, null, "(" + CalendarContract.Events.ACCOUNT_NAME + " = ?) AND ("
                + CalendarContract.Events.ACCOUNT_TYPE + " = ?)", calendarStrings, null, null);
        if (eventCursor == null) {
            if (eventCursor != null) {
                eventCursor.close();
            }
            return null;
        }
        try {
            while (eventCursor.moveToNext()) {
                CalendarBean c = new CalendarBean();
                c.appAccountName = eventCursor.getString(eventCursor.getColumnIndex(CalendarContract.Events.ACCOUNT_NAME));
                c.appAccountType = eventCursor.getString(eventCursor.getColumnIndex(CalendarContract.Events.ACCOUNT_TYPE));
                c.appAccountId = eventCursor.getString(eventCursor.getColumnIndex(CalendarContract.Events.CALENDAR_ID));
                // 跳过已删除的事件
                if (eventCursor.getColumnIndex(CalendarContract.Events.DELETED) != -1 && eventCursor.getLong(eventCursor.getColumnIndex(CalendarContract.Events.DELETED)) == 1) {
                    continue;
                }

                c.appEventId = eventCursor.getString(eventCursor.getColumnIndex(CalendarContract.Events._ID));
                c.eventTitle = eventCursor.getString(eventCursor.getColumnIndex(CalendarContract.Events.TITLE));
                c.eventLocationText = eventCursor.getString(eventCursor.getColumnIndex(CalendarContract.Events.EVENT_LOCATION));
                c.eventDescText = eventCursor.getString(eventCursor.getColumnIndex(CalendarContract.Events.DESCRIPTION));
                // Start and end are kept as the provider's raw millisecond strings, not formatted.
                c.eventStartTime = eventCursor.getString(eventCursor.getColumnIndex(CalendarContract.Events.DTSTART));
                c.eventEndTime = eventCursor.getString(eventCursor.getColumnIndex(CalendarContract.Events.DTEND));
                c.eventDuration = eventCursor.getString(eventCursor.getColumnIndex(CalendarContract.Events.DURATION));
                c.eventAllDay = eventCursor.getString(eventCursor.getColumnIndex(CalendarContract.Events.ALL_DAY));
                c.eventRule = eventCursor.getString(eventCursor.getColumnIndex(CalendarContract.Events.RRULE));
                c.eventRuleDate = eventCursor.getString(eventCursor.getColumnIndex(CalendarContract.Events.RDATE));
                // serverEventId comes from the mapping saved in CalendarEventStore at insert.
                c.serverEventId = CalendarEventStore.getInstance(context).getServerEventId(c.appEventId);

                try {
                    String[] reminderStrings = new String[]{c.appEventId};
                    reminderCursor = context.getContentResolver().query(CalendarContract.Reminders.CONTENT_URI, null, CalendarContract.Reminders.EVENT_ID + "=?", reminderStrings, null);
                    if (reminderCursor != null) {
                        while (reminderCursor.moveToNext()) {
                            // Reminder offsets are restored by multiplying MINUTES by 60, the same
                            // scaling the other readers use.
                            c.notifyTimeList.add(reminderCursor.getLong(reminderCursor.getColumnIndex(CalendarContract.Reminders.MINUTES)) * 60);
                        }
                    }
                } catch (Exception e) {
                    Log.e("reminderCursor", e.getMessage());
                } finally {
                    if (reminderCursor != null) {
                        reminderCursor.close();
                    }
                }
                al.add(c);
            }
        } finally {
            eventCursor.close();
        }
        // Each bean also carries serverEventId looked up from CalendarEventStore. The rest matches
        // getEventsForCurrentUser apart from the raw times.
        return al;
    }

}
