/*
 * Stand-in for ByteDance's AppLog game events (com.bytedance.applog), which no registry here
 * serves. It reports nowhere: it keeps and logs each event's fields, for a caller to read.
 */
package com.bytedance.applog;

import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GameReportHelper {
    /**
     * Each event: its name, then its fields in the order they were given.
     */
    public static final List<List<Object>> events = new ArrayList<>();

    public static void onEventRegister(String method, boolean isSuccess) {
        report("register", method, isSuccess);
    }

    public static void onEventPurchase(String type, String name, String id, int num, String channel,
                                       String currency, boolean isSuccess, int amount) {
        report("purchase", type, name, id, num, channel, currency, isSuccess, amount);
    }

    private static void report(Object... event) {
        Log.i("GameReportHelper", Arrays.toString(event));
        events.add(Arrays.asList(event));
    }
}
