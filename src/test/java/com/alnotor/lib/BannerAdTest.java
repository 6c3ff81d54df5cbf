/*
 * Checks banners of both platforms inside the activity's banner layer: where they sit, which
 * events reach the game, that a new show replaces the old banner and that removal empties the
 * layer. For tt it also walks the interaction types to their button labels, the dislike view and
 * the empty-id and no-fill failures. adEvents clears what it reads, so each list holds only what
 * happened since the previous read.
 */
package com.alnotor.lib;

import android.graphics.Point;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alnotor.lib.adview.ToutiaoBannerView;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;

import java.util.Arrays;

import static com.alnotor.lib.AdMgr.CLICK;
import static com.alnotor.lib.AdMgr.LOAD_SUCCESS;
import static com.alnotor.lib.AdMgr.PLAY_FAILED;
import static com.alnotor.lib.AdMgr.SHOW;
import static com.alnotor.lib.AdMgr.TYPE_BANNER_AD;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

public class BannerAdTest extends SdkTestBase {

    @Test
    public void gdtBannerShowsAtTheBottomReplacesAndIsRemoved() {
        FrameLayout content = activity.getContentView();
        SdkMgr.gdtAdMgr.showBannerAd(activity, "banner1");
        // Runs the posted main-thread work, where the load and show callbacks arrive.
        idle();
        View first = content.getChildAt(0);
        assertTrue(first instanceof UnifiedBannerView);
        Point screen = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(screen);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) first.getLayoutParams();
        assertEquals(screen.x, params.width);
        // The height is the width over 6.4, rounded; a 480-pixel-wide screen gives 75.
        assertEquals(Math.round(screen.x / 6.4f), params.height);
        assertEquals(Gravity.BOTTOM, params.gravity);
        // performClick fires the listener the manager registered, which is what raises the CLICK
        // event.
        first.performClick();
        assertEquals(Arrays.asList(ev(TYPE_BANNER_AD, LOAD_SUCCESS), ev(TYPE_BANNER_AD, SHOW),
                ev(TYPE_BANNER_AD, CLICK)), adEvents());

        SdkMgr.gdtAdMgr.showBannerAd(activity, "banner1");
        assertEquals(1, content.getChildCount());
        // Still one child, but a different object: the old banner was taken out, not kept beside
        // the new one, and this holds right after showBannerAd returns, without idle.
        assertNotSame(first, content.getChildAt(0));
        SdkMgr.gdtAdMgr.removeBannerAd(activity, "banner1");
        assertEquals(0, content.getChildCount());
    }

    @Test
    public void ttBannerShowsTheAdLabelsItsButtonReplacesAndIsRemoved() {
        FrameLayout content = activity.getContentView();
        // Each pair is an interaction type and the label its button should carry; type 1 hides the
        // button instead.
        String[][] labels = {{"4", "立即下载"}, {"3", "查看详情"}, {"5", "立即拨打"}, {"1", null}};
        for (String[] label : labels) {
            // Set before each show; adEvents and launch put it back to 4.
            TTAdNative.testAdInteractionType = Integer.parseInt(label[0]);
            SdkMgr.toutiaoAdMgr.showBannerAd(activity, "banner1");
            idle();
            // One child on every pass, since each show replaces the banner left by the pass
            // before.
            assertEquals(1, content.getChildCount());
            ToutiaoBannerView banner = (ToutiaoBannerView) content.getChildAt(0);
            assertEquals("Test ad banner1", ((TextView) banner.findViewById(R.id.tt_banner_title)).getText().toString());
            assertEquals("A test ad of the stand-in", ((TextView) banner.findViewById(R.id.tt_banner_descp)).getText().toString());
            if (label[1] == null) {
                assertEquals(View.GONE, banner.getCreateButton().getVisibility());
            } else {
                assertEquals(label[1], banner.getCreateButton().getText().toString());
            }
        }
        // tt banners report only SHOW here, one per pass, with no LOAD_SUCCESS, unlike the gdt
        // banner above.
        assertEquals(Arrays.asList(ev(TYPE_BANNER_AD, SHOW), ev(TYPE_BANNER_AD, SHOW), ev(TYPE_BANNER_AD, SHOW),
                ev(TYPE_BANNER_AD, SHOW)), adEvents());
        SdkMgr.toutiaoAdMgr.removeBannerAd(activity);
        assertEquals(0, content.getChildCount());
    }

    @Test
    public void ttBannerClicksDislikeAndLoadErrors() {
        FrameLayout content = activity.getContentView();
        SdkMgr.toutiaoAdMgr.showBannerAd(activity, "banner1");
        idle();
        // Drops the setup's SHOW, so the next list holds only the click.
        adEvents();
        ToutiaoBannerView banner = (ToutiaoBannerView) content.getChildAt(0);
        // A click anywhere on the inflated content counts, not only one on the button.
        banner.getContentView().performClick();
        assertEquals(Arrays.asList(ev(TYPE_BANNER_AD, CLICK)), adEvents());
        // Dislike takes the banner away and leaves the game's view.
        banner.getDisLikeView().performClick();
        assertEquals(0, content.getChildCount());
        ViewGroup root = (ViewGroup) activity.findViewById(android.R.id.content);
        // The Unity view stays first under android.R.id.content; the banner layer comes after it.
        assertTrue(root.getChildAt(0) instanceof UnityPlayer);

        SdkMgr.toutiaoAdMgr.showBannerAd(activity, "");
        idle();
        // For a tt banner, the SDK's error text reaches the game as msg without a code, and the
        // status is PLAY_FAILED, not LOAD_FAILED.
        assertEquals("code id is empty", lastMsg());
        assertEquals(Arrays.asList(ev(TYPE_BANNER_AD, PLAY_FAILED)), adEvents());

        // No ad to fill: an empty list is a failed banner.
        TTAdNative.testAdNoFill = true;
        SdkMgr.toutiaoAdMgr.showBannerAd(activity, "banner1");
        idle();
        assertEquals(Arrays.asList(ev(TYPE_BANNER_AD, PLAY_FAILED)), adEvents());
    }
}
