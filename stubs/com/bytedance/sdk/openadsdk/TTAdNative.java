/*
 * Stand-in for the tt ad SDK (com.bytedance.sdk.openadsdk), which no registry here serves: ad
 * loads. It serves test ads: a load answers on the main thread, with onError when the ad's code id
 * is empty.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class TTAdNative {
    public static final int ERROR_CODE_NO_CODE_ID = 40006;

    /**
     * The interaction type of the native test ads (4 download, 2 and 3 a page, 5 a call); a
     * caller may pick another before a load.
     */
    public static int testAdInteractionType = 4;

    /**
     * When set, native loads find no ad to fill and answer with an empty list.
     */
    public static boolean testAdNoFill = false;

    private final Context context;

    public interface NativeAdListener {
        void onError(int code, String message);

        void onNativeAdLoad(List<TTNativeAd> ads);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }

    TTAdNative(Context context) {
        this.context = context;
    }

    public void loadNativeAd(final AdSlot adSlot, final NativeAdListener listener) {
        answer(adSlot, listener, new Runnable() {
            @Override
            public void run() {
                // The test ad's image is a file of this app, which may not be there.
                String imageUrl = new File(context.getFilesDir(), "tt_test_ad.png").getPath();
                List<TTNativeAd> ads = new ArrayList<>();
                for (int i = 0; !testAdNoFill && i < Math.max(1, adSlot.adCount); i++) {
                    ads.add(new TTNativeAd("Test ad " + adSlot.codeId, "A test ad of the stand-in",
                            new TTImage(adSlot.imgAcceptedWidth, adSlot.imgAcceptedHeight, imageUrl),
                            testAdInteractionType));
                }
                listener.onNativeAdLoad(ads);
            }
        });
    }

    public void loadFullScreenVideoAd(AdSlot adSlot, final FullScreenVideoAdListener listener) {
        answer(adSlot, listener, new Runnable() {
            @Override
            public void run() {
                listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd());
                listener.onFullScreenVideoCached();
            }
        });
    }

    public void loadRewardVideoAd(final AdSlot adSlot, final RewardVideoAdListener listener) {
        answer(adSlot, listener, new Runnable() {
            @Override
            public void run() {
                listener.onRewardVideoAdLoad(new TTRewardVideoAd(adSlot.rewardName, adSlot.rewardAmount));
                listener.onRewardVideoCached();
            }
        });
    }

    /**
     * Runs the load on the main thread, or reports the error there when the code id is empty.
     */
    private static void answer(final AdSlot adSlot, final Object listener, final Runnable load) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(adSlot.codeId)) {
                    load.run();
                } else if (listener instanceof NativeAdListener) {
                    ((NativeAdListener) listener).onError(ERROR_CODE_NO_CODE_ID, "code id is empty");
                } else if (listener instanceof FullScreenVideoAdListener) {
                    ((FullScreenVideoAdListener) listener).onError(ERROR_CODE_NO_CODE_ID, "code id is empty");
                } else {
                    ((RewardVideoAdListener) listener).onError(ERROR_CODE_NO_CODE_ID, "code id is empty");
                }
            }
        });
    }
}
