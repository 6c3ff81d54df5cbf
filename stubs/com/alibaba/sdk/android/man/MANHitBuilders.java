/*
 * Stand-in for Aliyun's mobile analytics SDK (com.alibaba.sdk.android.man): builds a custom hit
 * as a map of its event name, page and properties.
 */
package com.alibaba.sdk.android.man;

import java.util.HashMap;
import java.util.Map;

public class MANHitBuilders {
    public static class MANCustomHitBuilder {
        public static final String EVENT_NAME = "_event";
        public static final String EVENT_PAGE = "_page";

        private final Map<String, String> hit = new HashMap<>();

        public MANCustomHitBuilder(String eventName) {
            hit.put(EVENT_NAME, eventName);
        }

        public MANCustomHitBuilder setEventPage(String page) {
            hit.put(EVENT_PAGE, page);
            return this;
        }

        public MANCustomHitBuilder setProperty(String key, String value) {
            hit.put(key, value);
            return this;
        }

        public Map<String, String> build() {
            return new HashMap<>(hit);
        }
    }
}
