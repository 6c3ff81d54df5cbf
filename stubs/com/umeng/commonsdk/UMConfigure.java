/*
 * Stand-in for the Umeng analytics SDK's set-up (com.umeng.commonsdk), which no registry here
 * serves. It reports nowhere: it keeps and logs what it is given, for a caller to read.
 */
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static boolean logEnabled;
    public static boolean processEvent;
    public static String appKey;
    public static String channel;
    public static int deviceType;

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void setProcessEvent(boolean enabled) {
        processEvent = enabled;
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        UMConfigure.appKey = appKey;
        UMConfigure.channel = channel;
        UMConfigure.deviceType = deviceType;
        Log.i("UMConfigure", "init appKey=" + appKey + ", channel=" + channel);
    }
}
