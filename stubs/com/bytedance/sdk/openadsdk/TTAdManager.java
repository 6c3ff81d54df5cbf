/*
 * Stand-in for the tt ad SDK (com.bytedance.sdk.openadsdk), which no registry here serves: the
 * manager that init gives.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    public final TTAdConfig config;

    TTAdManager(TTAdConfig config) {
        this.config = config;
    }

    public String getSDKVersion() {
        return "stand-in";
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}
