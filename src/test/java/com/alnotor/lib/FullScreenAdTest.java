/*
 * Checks full-screen shows for gdt (an interstitial) and tt (a full-screen video). A show with
 * nothing loaded reports PLAY_FAILED and starts a load, and the next show plays. The test also
 * checks what each platform reports along the way.
 */
package com.alnotor.lib;

import org.junit.Test;

import java.util.Arrays;

import static com.alnotor.lib.AdMgr.CLOSE;
import static com.alnotor.lib.AdMgr.LOAD_FAILED;
import static com.alnotor.lib.AdMgr.LOAD_SUCCESS;
import static com.alnotor.lib.AdMgr.PLAY_FAILED;
import static com.alnotor.lib.AdMgr.PLAY_SUCCESS;
import static com.alnotor.lib.AdMgr.SHOW;
import static com.alnotor.lib.AdMgr.TYPE_FULL_SCREEN_AD;
import static org.junit.Assert.assertEquals;

public class FullScreenAdTest extends SdkTestBase {
    private static final String F_LOAD = ev(TYPE_FULL_SCREEN_AD, LOAD_SUCCESS);
    private static final String F_FAILED = ev(TYPE_FULL_SCREEN_AD, PLAY_FAILED);
    private static final String F_SHOW = ev(TYPE_FULL_SCREEN_AD, SHOW);
    private static final String F_CLOSE = ev(TYPE_FULL_SCREEN_AD, CLOSE);

    @Test
    public void gdtInterstitialLoadsOnAFailedShowThenPlays() {
        SdkMgr.gdtAdMgr.showFullScreenAd(activity, "inter1");
        idle();
        // gdt reports the failure first, then the LOAD_SUCCESS of the load it started.
        assertEquals(Arrays.asList(F_FAILED, F_LOAD), adEvents());
        SdkMgr.gdtAdMgr.showFullScreenAd(activity, "inter1");
        idle();
        assertEquals(Arrays.asList(F_SHOW, F_CLOSE), adEvents());

        // An empty unit id fails at load time with LOAD_FAILED, whereas a failed show gives
        // PLAY_FAILED.
        SdkMgr.gdtAdMgr.loadFullScreenAd(activity, "");
        idle();
        assertEquals(Arrays.asList(ev(TYPE_FULL_SCREEN_AD, LOAD_FAILED)), adEvents());
    }

    @Test
    public void ttFullScreenVideoLoadsOnAFailedShowThenPlaysOnce() {
        SdkMgr.toutiaoAdMgr.showFullScreenAd(activity, "video1");
        idle();
        // tt reports only the failure, with no LOAD_SUCCESS, yet the next show plays.
        assertEquals(Arrays.asList(F_FAILED), adEvents());
        SdkMgr.toutiaoAdMgr.showFullScreenAd(activity, "video1");
        idle();
        // tt adds PLAY_SUCCESS when the video completes, which the gdt interstitial does not.
        assertEquals(Arrays.asList(F_SHOW, ev(TYPE_FULL_SCREEN_AD, PLAY_SUCCESS), F_CLOSE), adEvents());
        SdkMgr.toutiaoAdMgr.showFullScreenAd(activity, "video1");
        idle();
        // One load plays once: after a played video, the next show fails again.
        assertEquals(Arrays.asList(F_FAILED), adEvents());
    }
}
