/*
 * Checks reward ads through SdkMgr.instance with a platform name. It covers each platform's events
 * across load and show, one reward per show, and a show dropped while another runs. It also covers
 * unknown platforms going to gdt and gdt refusing a used or nearly expired ad. load and show idle
 * the main looper after each call, so the SDK callbacks have run before events are read.
 */
package com.alnotor.lib;

import com.qq.e.ads.rewardvideo.RewardVideoAD;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import static com.alnotor.lib.AdMgr.CLOSE;
import static com.alnotor.lib.AdMgr.LOAD_FAILED;
import static com.alnotor.lib.AdMgr.LOAD_SUCCESS;
import static com.alnotor.lib.AdMgr.PLAY_FAILED;
import static com.alnotor.lib.AdMgr.PLAY_SUCCESS;
import static com.alnotor.lib.AdMgr.SHOW;
import static com.alnotor.lib.AdMgr.TYPE_REWARD_AD;
import static org.junit.Assert.assertEquals;

public class RewardAdTest extends SdkTestBase {
    private static final String R_LOAD = ev(TYPE_REWARD_AD, LOAD_SUCCESS);
    private static final String R_SHOW = ev(TYPE_REWARD_AD, SHOW);
    private static final String R_REWARD = ev(TYPE_REWARD_AD, PLAY_SUCCESS);
    private static final String R_CLOSE = ev(TYPE_REWARD_AD, CLOSE);
    private static final String R_FAILED = ev(TYPE_REWARD_AD, PLAY_FAILED);

    private void load(String platform) {
        SdkMgr.instance.loadRewardAd(activity, "reward1", platform);
        idle();
    }

    private void show(String platform) {
        SdkMgr.instance.showRewardAd(activity, "reward1", platform);
        idle();
    }

    @Test
    public void rewardAdPlaysOnBothPlatformsAndAgainAfterANewLoad() {
        for (int i = 0; i < 2; i++) {
            load("tt");
            show("tt");
            // tt reports PLAY_SUCCESS on completion and on verification: the game gets it once.
            assertEquals(Arrays.asList(R_SHOW, R_REWARD, R_CLOSE), adEvents());
            // A tt load reports nothing, while gdt reports LOAD_SUCCESS; the second pass proves
            // each finished show leaves the next load and show working.
            load("gdt");
            show("gdt");
            assertEquals(Arrays.asList(R_LOAD, R_SHOW, R_REWARD, R_CLOSE), adEvents());
        }
    }

    @Test
    public void showWithNothingLoadedFailsAndLoads() {
        show("tt");
        assertEquals(Arrays.asList(R_FAILED), adEvents());
        show("tt");
        // A failed tt show still loads, so this show plays without a load call in between.
        assertEquals(Arrays.asList(R_SHOW, R_REWARD, R_CLOSE), adEvents());
        show("gdt");
        // gdt's failed show reports the LOAD_SUCCESS of the load it started.
        assertEquals(Arrays.asList(R_FAILED, R_LOAD), adEvents());
    }

    @Test
    public void showWhileShowingIsDropped() throws Exception {
        load("tt");
        adEvents();
        // From another thread the show waits for the main thread, so the second one comes mid-show.
        Thread game = new Thread(new Runnable() {
            @Override
            public void run() {
                SdkMgr.instance.showRewardAd(activity, "reward1", "tt");
                SdkMgr.instance.showRewardAd(activity, "reward1", "tt");
            }
        });
        game.start();
        game.join();
        idle();
        // Only one show's events: the second call came while isRewardAdShowing was still set and
        // produced nothing.
        assertEquals(Arrays.asList(R_SHOW, R_REWARD, R_CLOSE), adEvents());
    }

    @Test
    public void unknownPlatformGoesToGdt() {
        load("other");
        // Only a gdt load reports LOAD_SUCCESS, so this shows gdt took the unknown name.
        assertEquals(Arrays.asList(R_LOAD), adEvents());
    }

    @Test
    public void gdtAdAlreadyShownOrNearExpiryFailsAndReloads() {
        load("gdt");
        show("gdt");
        adEvents();
        show("gdt");
        // A gdt ad already shown is refused; the show fails and loads another.
        assertEquals(Arrays.asList(R_FAILED, R_LOAD), adEvents());
        // Less than a second before the new ad expires.
        ShadowLooper.idleMainLooper(RewardVideoAD.EXPIRE_MILLIS - 500, TimeUnit.MILLISECONDS);
        // With 500 ms left, under the one-second margin, the ad is refused and replaced.
        show("gdt");
        assertEquals(Arrays.asList(R_FAILED, R_LOAD), adEvents());
        // A fresh ad plays.
        show("gdt");
        assertEquals(Arrays.asList(R_SHOW, R_REWARD, R_CLOSE), adEvents());
    }

    @Test
    public void emptyAdUnitIdFailsToLoadWithTheErrorCodeAndMessage() {
        SdkMgr.instance.loadRewardAd(activity, "", "gdt");
        idle();
        // gdt's msg is the error code joined directly to the message, with no separator, while tt
        // wraps code and message in its own text below.
        assertEquals("4001posId is empty", lastMsg());
        SdkMgr.instance.loadRewardAd(activity, "", "tt");
        idle();
        assertEquals("native rewardAd onError code=40006, msg=code id is empty", lastMsg());
        assertEquals(Arrays.asList(ev(TYPE_REWARD_AD, LOAD_FAILED), ev(TYPE_REWARD_AD, LOAD_FAILED)), adEvents());
    }
}
