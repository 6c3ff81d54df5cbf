/*
 * Stand-in for the tt ad SDK (com.bytedance.sdk.openadsdk), which no registry here serves: a reward
 * video. Showing the test ad plays it through at once (show, completion, reward check with the
 * request's reward, close), once.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.util.Log;

public class TTRewardVideoAd {
    private final String rewardName;
    private final int rewardAmount;
    private RewardAdInteractionListener listener;
    private boolean shown;

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName);

        void onSkippedVideo();
    }

    TTRewardVideoAd(String rewardName, int rewardAmount) {
        this.rewardName = rewardName;
        this.rewardAmount = rewardAmount;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    // A test ad downloads nothing.
    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public void showRewardVideoAd(Activity activity) {
        if (shown) {
            Log.w("TTRewardVideoAd", "already shown");
            return;
        }
        shown = true;
        listener.onAdShow();
        listener.onVideoComplete();
        listener.onRewardVerify(true, rewardAmount, rewardName);
        listener.onAdClose();
    }
}
