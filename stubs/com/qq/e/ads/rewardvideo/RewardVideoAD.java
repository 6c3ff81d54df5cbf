/*
 * Stand-in for the gdt ad SDK (com.qq.e), which no registry here serves: a reward video. It
 * serves a test ad: a load answers on the main thread, with an error when the ad unit id is
 * empty; a show plays the whole video at once (show, exposure, completion, reward, close).
 */
package com.qq.e.ads.rewardvideo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.qq.e.comm.util.AdError;

public class RewardVideoAD {
    /**
     * How long a loaded test ad may be shown.
     */
    public static final long EXPIRE_MILLIS = 30 * 60 * 1000;

    private final String posId;
    private final RewardVideoADListener listener;
    private boolean loaded;
    private boolean shown;
    private long expireTimestamp;

    public RewardVideoAD(Context context, String appId, String posId, RewardVideoADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(posId)) {
                    listener.onError(new AdError(4001, "posId is empty"));
                    return;
                }
                loaded = true;
                expireTimestamp = SystemClock.elapsedRealtime() + EXPIRE_MILLIS;
                listener.onADLoad();
                listener.onVideoCached();
            }
        });
    }

    public boolean hasShown() {
        return shown;
    }

    public long getExpireTimestamp() {
        return expireTimestamp;
    }

    public void showAD() {
        if (!loaded || shown) {
            Log.w("RewardVideoAD", "showAD: not loaded or already shown");
            return;
        }
        shown = true;
        listener.onADShow();
        listener.onADExpose();
        listener.onVideoComplete();
        listener.onReward();
        listener.onADClose();
    }
}
