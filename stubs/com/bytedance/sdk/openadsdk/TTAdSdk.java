/*
 * Stand-in for the tt ad SDK (com.bytedance.sdk.openadsdk), which no registry here serves: its
 * start. The ad network is not rebuilt; the ads of this stand-in are test ads made on this machine.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.util.Log;

public class TTAdSdk {
    private static TTAdManager adManager;

    public static TTAdManager init(Context context, TTAdConfig config) {
        adManager = new TTAdManager(config);
        Log.i("TTAdSdk", "init appId=" + config.appId + ", appName=" + config.appName);
        return adManager;
    }

    public static TTAdManager getAdManager() {
        return adManager;
    }
}
