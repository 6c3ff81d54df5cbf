/*
 * Stand-in for the tt ad SDK (com.bytedance.sdk.openadsdk), which no registry here serves: a full-
 * screen video. Showing the test ad plays it through at once (show, completion, close), once.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.util.Log;

public class TTFullScreenVideoAd {
    private FullScreenVideoAdInteractionListener listener;
    private boolean shown;

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity) {
        if (shown) {
            Log.w("TTFullScreenVideoAd", "already shown");
            return;
        }
        shown = true;
        listener.onAdShow();
        listener.onVideoComplete();
        listener.onAdClose();
    }
}
