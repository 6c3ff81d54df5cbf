/*
 * Drives one round of the game's calls against the SDK layer and prints the results instead of
 * asserting them. It sets the user, loads then shows a reward ad per platform, shows and removes
 * both banners, shows each full-screen ad twice, and logs one event and one login. It then dumps
 * the records Unity, Umeng, Aliyun and AppLog hold.
 */
package com.alnotor.lib;

import com.alibaba.sdk.android.man.MANAnalytics;
import com.alibaba.sdk.android.man.MANServiceProvider;
import com.bytedance.applog.GameReportHelper;
import com.umeng.analytics.MobclickAgent;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;

import java.util.List;

/**
 * The start (README): no test. The app is opened as the launcher does it (SdkTestBase), then this
 * does the Unity scripts' part and prints what reaches the game and what analytics kept.
 */
public class GameExample extends SdkTestBase {

    @Test
    public void play() {
        SdkMgr.setUserId("player1");
        for (String platform : new String[]{"tt", "gdt"}) {
            SdkMgr.instance.loadRewardAd(activity, "reward_unit", platform);
            // Idled before the show, so the show finds the ad already loaded rather than failing
            // and loading.
            idle();
            SdkMgr.instance.showRewardAd(activity, "reward_unit", platform);
            idle();
        }
        SdkMgr.gdtAdMgr.showBannerAd(activity, "banner_unit");
        SdkMgr.toutiaoAdMgr.showBannerAd(activity, "banner_unit");
        idle();
        SdkMgr.gdtAdMgr.removeBannerAd(activity, "banner_unit");
        SdkMgr.toutiaoAdMgr.removeBannerAd(activity);
        // Two passes, since a first full-screen show with nothing loaded fails and loads, and only
        // the second one plays.
        for (int i = 0; i < 2; i++) {
            SdkMgr.gdtAdMgr.showFullScreenAd(activity, "interstitial_unit");
            SdkMgr.toutiaoAdMgr.showFullScreenAd(activity, "video_unit");
            idle();
        }
        SdkMgr.logEvent("level_up", "{\"level\":2}", "{\"vip\":1}");
        // false marks an old user, so this updates the Aliyun account rather than registering and
        // reporting to AppLog.
        SdkMgr.onUserLogin("player1", false);

        for (String[] message : UnityPlayer.sentMessages) {
            System.out.println("to Unity " + message[0] + "." + message[1] + ": " + message[2]);
        }
        for (MobclickAgent.Event event : MobclickAgent.events) {
            System.out.println("Umeng event " + event.name + " " + event.attributes);
        }
        MANAnalytics man = MANServiceProvider.getService().getMANAnalytics();
        System.out.println("Aliyun hits " + man.hits + ", new users " + man.registeredUsers);
        for (List<Object> event : GameReportHelper.events) {
            System.out.println("AppLog " + event);
        }
    }
}
