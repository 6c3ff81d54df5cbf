/*
 * Stand-in for the gdt ad SDK (com.qq.e), which no registry here serves: an interstitial's video
 * events.
 */
package com.qq.e.ads.interstitial2;

import com.qq.e.comm.util.AdError;

public interface UnifiedInterstitialMediaListener {
    void onVideoInit();

    void onVideoLoading();

    void onVideoReady(long duration);

    void onVideoStart();

    void onVideoPause();

    void onVideoComplete();

    void onVideoError(AdError videoError);

    void onVideoPageOpen();

    void onVideoPageClose();
}
