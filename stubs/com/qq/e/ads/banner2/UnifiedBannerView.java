/*
 * Stand-in for the gdt ad SDK (com.qq.e), which no registry here serves: a banner view. It serves
 * a test banner, a solid bar with one word: loadAD loads it on the main thread (onNoAD when the ad
 * unit id is empty), then it is exposed; a tap is a click.
 */
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qq.e.comm.util.AdError;

public class UnifiedBannerView extends FrameLayout {
    private final String posId;
    private final UnifiedBannerADListener listener;

    public UnifiedBannerView(Activity activity, String appId, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.posId = posId;
        this.listener = listener;
        setBackgroundColor(Color.rgb(0x1E, 0x88, 0xE5));
        TextView word = new TextView(activity);
        word.setText("AD");
        word.setTextColor(Color.WHITE);
        addView(word, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onADClicked();
            }
        });
    }

    public void loadAD() {
        post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(posId)) {
                    listener.onNoAD(new AdError(4001, "posId is empty"));
                    return;
                }
                listener.onADReceive();
                listener.onADExposure();
            }
        });
    }

    public void destroy() {
        setOnClickListener(null);
    }
}
