/*
 * Checks what opening the app sets up: the ad SDK and AppLog config, Aliyun analytics, the
 * splash's hand-off to CustomUnityActivity, and a few small SdkMgr and GdtAdMgr calls the game
 * makes. Each test runs after SdkTestBase.launch has started the splash and then the activity it
 * opened, so the assertions read the state those starts left behind.
 */
package com.alnotor.lib;

import android.content.Intent;

import com.alibaba.sdk.android.man.MANAnalytics;
import com.alibaba.sdk.android.man.MANServiceProvider;
import com.alnotor.constant.Constant;
import com.bytedance.applog.AppLog;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.qq.e.ads.cfg.GDTAD;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.umeng.commonsdk.UMConfigure;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AppStartTest extends SdkTestBase {

    @Test
    public void appStartsTheAdSdkAndAnalytics() {
        assertEquals(Constant.TT_APP_ID, TTAdSdk.getAdManager().config.appId);
        // ToutiaoAdMgr keeps the very manager object that TTAdSdk hands out, so its ad requests
        // carry the app id configured above.
        assertSame(TTAdSdk.getAdManager(), ToutiaoAdMgr.ttAdManager);
        assertEquals(Constant.TT_ACTION_APP_ID, AppLog.config.appId);
        assertEquals(Constant.TT_ACTION_CHANNEL, AppLog.config.channel);
        MANAnalytics man = MANServiceProvider.getService().getMANAnalytics();
        // The start logs nobody in; the game reports its own user with onUserLogin.
        assertFalse(man.registeredUsers.contains("testId"));
        assertTrue(man.initialized);
        assertEquals(Constant.CHANNEL, man.channel);
        // 1.0.0 is the app's version name, the same value getAppVersionName returns in the last
        // test.
        assertEquals("1.0.0", man.appVersion);
    }

    @Test
    public void splashOpensTheUnityActivityWhichSetsUpSdkMgr() {
        Intent next = activity.getIntent();
        assertEquals(CustomUnityActivity.class.getName(), next.getComponent().getClassName());
        // The flags must be exactly these two, so an existing CustomUnityActivity on top is reused
        // rather than stacked; any added flag fails the equality.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, next.getFlags());
        assertTrue(splash.isFinishing());

        assertSame(activity, SdkMgr.activity);
        assertSame(activity, CustomUnityActivity.instance);
        assertEquals(Constant.GDT_APP_ID, GDTAD.appId);
        assertEquals(Constant.GDT_AD_CHANNEL, GlobalSetting.channel);
        assertEquals(Constant.UM_APP_KEY, UMConfigure.appKey);

        SdkMgr.sendMsgToUnity("OnLogin", "ok");
        // A message reaches Unity as object, method and argument, and the game-side object here is
        // NativeCallbackDispatcher.
        assertArrayEquals(new String[]{"NativeCallbackDispatcher", "OnLogin", "ok"}, UnityPlayer.sentMessages.get(0));
        // The two-argument form sends nothing while the activity is not the game's.
        SdkMgr.activity = splash;
        SdkMgr.sendMsgToUnity("OnLogin", "again");
        assertEquals(1, UnityPlayer.sentMessages.size());
    }

    @Test
    public void smallCallsTheGameUses() {
        assertSame(SdkMgr.toutiaoAdMgr, SdkMgr.GetCurAdMgr("tt"));
        assertSame(SdkMgr.gdtAdMgr, SdkMgr.GetCurAdMgr("gdt"));
        assertEquals("1.0.0", SdkMgr.getAppVersionName(activity));
        // Auto-play policy 0 (Wi-Fi only) plays by hand without Wi-Fi; 1 and 2 map as they are.
        assertEquals(2, GdtAdMgr.getVideoPlayPolicy(0, activity));
        assertEquals(1, GdtAdMgr.getVideoPlayPolicy(1, activity));
        assertEquals(2, GdtAdMgr.getVideoPlayPolicy(2, activity));
        // A policy outside 0 to 2 falls back to 0, as 3 shows.
        assertEquals(0, GdtAdMgr.getVideoPlayPolicy(3, activity));
    }
}
