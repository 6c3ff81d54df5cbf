/*
 * Application entry that installs MultiDex before onCreate, then sets the debug flag before the
 * SDK setup that reads BuildConfigUtil.isDebug.
 */
package com.alnotor.lib;

import android.content.Context;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import com.alnotor.common.BuildConfigUtil;

public class MainApplication extends MultiDexApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        // Must come before initTTAppLog and initAliyunOneSdk, which both read
        // BuildConfigUtil.isDebug.
        BuildConfigUtil.checkIsDebug(this);
        ToutiaoAdMgr.initTTAdSdk(this);
        SdkMgr.initTTAppLog(this);
        SdkMgr.initAliyunOneSdk(this);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(base);
    }
}
