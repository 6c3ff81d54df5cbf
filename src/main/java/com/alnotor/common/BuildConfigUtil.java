package com.alnotor.common;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public class BuildConfigUtil {
    /**
     * Stays false until checkIsDebug runs.
     */
    public static boolean isDebug = false;

    /**
     * Reads the app's own debuggable flag, so a release build never turns SDK debugging on.
     */
    public static void checkIsDebug(Context context) {
        isDebug = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        LogUtil.d("isDebug = " + isDebug);
    }
}
