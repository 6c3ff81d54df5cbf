/*
 * Stand-in for the tt ad SDK (com.bytedance.sdk.openadsdk), which no registry here serves: the
 * dislike dialog. No dialog is drawn: showing it picks the first reason at once.
 */
package com.bytedance.sdk.openadsdk;

public class TTAdDislike {
    private DislikeInteractionCallback callback;

    public interface DislikeInteractionCallback {
        void onSelected(int position, String value);

        void onCancel();
    }

    public void setDislikeInteractionCallback(DislikeInteractionCallback callback) {
        this.callback = callback;
    }

    public void showDislikeDialog() {
        if (callback != null) {
            callback.onSelected(0, "不感兴趣");
        }
    }
}
