/*
 * Stand-in for the gdt ad SDK (com.qq.e), which no registry here serves: interstitial events.
 */
package com.qq.e.ads.interstitial2;

import com.qq.e.comm.util.AdError;

public interface UnifiedInterstitialADListener {
    void onADReceive();

    void onVideoCached();

    void onNoAD(AdError adError);

    void onADExposure();

    void onADClicked();

    void onADLeftApplication();

    void onADOpened();

    void onADClosed();
}
