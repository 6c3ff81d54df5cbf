/*
 * Stand-in for Aliyun's mobile analytics SDK (com.alibaba.sdk.android.man). It reports nowhere:
 * it keeps and logs its settings, users and hits, for a caller to read.
 */
package com.alibaba.sdk.android.man;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MANAnalytics {
    private static final String TAG = "MANAnalytics";

    public boolean debug;
    public boolean crashReporter = true;
    public boolean initialized;
    public String channel;
    public String appVersion;
    public final List<String> registeredUsers = new ArrayList<>();
    /**
     * Each account update: nick, userId.
     */
    public final List<String[]> userAccounts = new ArrayList<>();
    public final List<Map<String, String>> hits = new ArrayList<>();

    private final MANTracker tracker = new MANTracker();

    public class MANTracker {
        /**
         * In this stub, send only logs the hit and appends it to hits; Aliyun's real tracker
         * reports hits to its analytics service.
         */
        public void send(Map<String, String> hit) {
            Log.i(TAG, "hit " + hit);
            hits.add(hit);
        }
    }

    public void turnOnDebug() {
        debug = true;
    }

    public void turnOffCrashReporter() {
        crashReporter = false;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void init(Application application, Context context) {
        initialized = true;
        Log.i(TAG, "init channel=" + channel);
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void userRegister(String userId) {
        Log.i(TAG, "userRegister " + userId);
        registeredUsers.add(userId);
    }

    public void updateUserAccount(String nick, String userId) {
        Log.i(TAG, "updateUserAccount " + userId);
        userAccounts.add(new String[]{nick, userId});
    }

    public MANTracker getDefaultTracker() {
        return tracker;
    }
}
