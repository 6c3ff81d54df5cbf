/*
 * Thin wrappers over android.util.Log that write debug, warning and error lines, each under the
 * one tag alnotor.
 */
package com.alnotor.common;

import android.util.Log;

/**
 * The project's log, written under one tag.
 */
public class LogUtil {
    public static final String TAG = "alnotor";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void w(String msg) {
        Log.w(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
