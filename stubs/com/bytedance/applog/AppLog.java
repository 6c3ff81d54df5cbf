/*
 * Stand-in for ByteDance's AppLog SDK (com.bytedance.applog), which no registry here serves. It
 * reports nowhere: it keeps and logs the settings it is started with, for a caller to read.
 */
package com.bytedance.applog;

import android.content.Context;
import android.util.Log;

public class AppLog {
    public static boolean enableLog;
    public static InitConfig config;

    public static void setEnableLog(boolean enable) {
        enableLog = enable;
    }

    public static void init(Context context, InitConfig config) {
        AppLog.config = config;
        Log.i("AppLog", "init appId=" + config.appId + ", channel=" + config.channel);
    }
}
