package calendar;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps which local calendar event holds which server event (server id to local id), so a sync
 * can report the phone's copies back to the server.
 */
public class CalendarEventStore {

    private static CalendarEventStore instance;
    private final SharedPreferences prefs;

    private CalendarEventStore(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("calendar_event_map", Context.MODE_PRIVATE);
    }

    public static synchronized CalendarEventStore getInstance(Context context) {
        if (instance == null) {
            instance = new CalendarEventStore(context);
        }
        return instance;
    }

    /** A later sync of the same server event replaces its local id. */
    public void saveEventMapping(String appEventId, String serverEventId) {
        if (!TextUtils.isEmpty(serverEventId)) {
            prefs.edit().putString(serverEventId, appEventId).apply();
        }
    }

    /** The server event that a local event holds, or null for one that no sync made. */
    public String getServerEventId(String appEventId) {
        for (Map.Entry<String, ?> e : prefs.getAll().entrySet()) {
            if (TextUtils.equals(appEventId, String.valueOf(e.getValue()))) {
                return e.getKey();
            }
        }
        return null;
    }

    /** One entry {appEventId, serverEventId} per synced event. */
    public List<Map<String, String>> getEvents() {
        List<Map<String, String>> events = new ArrayList<>();
        for (Map.Entry<String, ?> e : prefs.getAll().entrySet()) {
            Map<String, String> m = new HashMap<>();
            m.put("appEventId", String.valueOf(e.getValue()));
            m.put("serverEventId", e.getKey());
            events.add(m);
        }
        return events;
    }
}
