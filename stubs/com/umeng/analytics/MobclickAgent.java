/*
 * Stand-in for the Umeng analytics SDK's events (com.umeng.analytics), which no registry here
 * serves. It reports nowhere: it keeps and logs each event with its attributes, for a caller.
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MobclickAgent {
    public enum PageMode {
        AUTO, MANUAL
    }

    public static class Event {
        public final String name;
        public final Map<String, Object> attributes;

        Event(String name, Map<String, Object> attributes) {
            this.name = name;
            this.attributes = attributes;
        }
    }

    public static PageMode pageMode;
    public static final List<Event> events = new ArrayList<>();

    public static void setPageCollectionMode(PageMode mode) {
        pageMode = mode;
    }

    public static void onEvent(Context context, String eventId) {
        onEventObject(context, eventId, new HashMap<String, Object>());
    }

    public static void onEventObject(Context context, String eventId, Map<String, Object> attributes) {
        Log.i("MobclickAgent", "event " + eventId + " " + attributes);
        events.add(new Event(eventId, new HashMap<>(attributes)));
    }
}
