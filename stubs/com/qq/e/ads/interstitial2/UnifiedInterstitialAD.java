/*
 * Stand-in for the gdt ad SDK (com.qq.e), which no registry here serves: an interstitial. It
 * serves a test video ad: a load answers on the main thread, with onNoAD when the ad unit id is
 * empty; a show plays it through at once (open, exposure, video, close), once.
 */
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.util.AdError;

public class UnifiedInterstitialAD {
    /**
     * The pattern type of a video ad; every test ad is one.
     */
    private static final int PATTERN_TYPE_VIDEO = 2;

    private final String posId;
    private final UnifiedInterstitialADListener listener;
    private UnifiedInterstitialMediaListener mediaListener;
    private boolean loaded;
    private boolean shown;

    public UnifiedInterstitialAD(Activity activity, String appId, String posId, UnifiedInterstitialADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    // A test video lasts no time and plays as asked, so these options change nothing here.
    public void setVideoOption(VideoOption videoOption) {
    }

    public void setMinVideoDuration(int seconds) {
    }

    public void setMaxVideoDuration(int seconds) {
    }

    public void setVideoPlayPolicy(int policy) {
    }

    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(posId)) {
                    listener.onNoAD(new AdError(4001, "posId is empty"));
                    return;
                }
                loaded = true;
                listener.onADReceive();
                listener.onVideoCached();
            }
        });
    }

    public int getAdPatternType() {
        return PATTERN_TYPE_VIDEO;
    }

    public void setMediaListener(UnifiedInterstitialMediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void show() {
        if (!loaded || shown) {
            Log.w("UnifiedInterstitialAD", "show: not loaded or already shown");
            return;
        }
        shown = true;
        listener.onADOpened();
        listener.onADExposure();
        if (mediaListener != null) {
            mediaListener.onVideoStart();
            mediaListener.onVideoComplete();
        }
        listener.onADClosed();
    }

    public void close() {
    }

    public void destroy() {
        loaded = false;
    }
}
