/*
 * Stand-in for the tt ad SDK (com.bytedance.sdk.openadsdk), which no registry here serves: a native
 * ad, drawn by the app in its own views.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.List;

public class TTNativeAd {
    private final String title;
    private final String description;
    private final TTImage image;
    private final int interactionType;

    public interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);

        void onAdCreativeClick(View view, TTNativeAd ad);

        void onAdShow(TTNativeAd ad);
    }

    TTNativeAd(String title, String description, TTImage image, int interactionType) {
        this.title = title;
        this.description = description;
        this.image = image;
        this.interactionType = interactionType;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public List<TTImage> getImageList() {
        return Collections.singletonList(image);
    }

    public int getInteractionType() {
        return interactionType;
    }

    // A test ad downloads nothing.
    public void setActivityForDownloadApp(Activity activity) {
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public TTAdDislike getDislikeDialog(Activity activity) {
        return new TTAdDislike();
    }

    /**
     * Taps on the click views and creative views are reported; the ad is shown once the
     * container has been laid out on screen.
     */
    public void registerViewForInteraction(final ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                           View dislikeView, final AdInteractionListener listener) {
        for (View view : clickViews) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onAdClicked(v, TTNativeAd.this);
                }
            });
        }
        for (View view : creativeViews) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onAdCreativeClick(v, TTNativeAd.this);
                }
            });
        }
        container.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdShow(TTNativeAd.this);
            }
        });
    }
}
