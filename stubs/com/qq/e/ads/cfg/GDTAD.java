/*
 * Stand-in for the gdt ad SDK (com.qq.e), which no registry here serves: its start. The ad
 * network is not rebuilt; the ads of this stand-in are test ads made on this machine.
 */
package com.qq.e.ads.cfg;

import android.content.Context;
import android.util.Log;

public class GDTAD {
    public static String appId;

    public interface InitListener {
        void onSuccess();
    }

    public static void initSDK(Context context, String appId, InitListener listener) {
        GDTAD.appId = appId;
        Log.i("GDTAD", "initSDK appId=" + appId);
        listener.onSuccess();
    }
}
