/*
 * Drives banner, interstitial and rewarded video ads through the GDT ad SDK, holding one live SDK
 * object of each kind in fields of the singleton instance. The public load, show and remove
 * methods move onto the UI thread with runOnUiThread, then replace or reuse the held object and
 * let the SDK report back to the private listener classes. Those listeners turn SDK events into
 * AdMgr status codes through sendAdCallback or processRewardAdCallback. Rewarded ads go load
 * first, then show: the load listener sets the flag that the show path checks, and each failed
 * show starts a fresh load. initGdtAdSdk is reached through SdkMgr.init.
 */
package com.alnotor.lib;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSON;
import com.alnotor.common.LogUtil;
import com.alnotor.constant.Constant;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.cfg.GDTAD;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.qq.e.comm.util.AdError;

public class GdtAdMgr extends AdMgr {
    /**
     * Shared singleton that SdkMgr hands out for the GDT platform; the reward listener also writes
     * its load flag through this field.
     */
    public static GdtAdMgr instance = new GdtAdMgr();

    /**
     * Set true only in MyGDTRewardAdListener.onADLoad and cleared at the start of each
     * loadRewardAd, so showRewardAd refuses an ad whose load has not reported success.
     */
    private boolean hasRewardAdLoad = false;
    private UnifiedBannerView mBannerView;
    private UnifiedInterstitialAD mInterstitialAd;   //插屏2.0
    private RewardVideoAD mRewardAd;

    /**
     * Cached parent for the banner view, filled on first use by getBannerContainer.
     */
    private FrameLayout mBannerContainer;

    /**
     * Sets the SDK channel before initSDK so the channel is in place when the SDK starts; only
     * success is logged, nothing is reported to Unity.
     */
    public static void initGdtAdSdk(Activity activity) {
        GlobalSetting.setChannel(Constant.GDT_AD_CHANNEL);
        GDTAD.initSDK(activity, Constant.GDT_APP_ID, new GDTAD.InitListener() {
            @Override
            public void onSuccess() {
                LogUtil.d("GDTAD init success!");
            }
        });
    }

    /**
     * Removes any current banner first; when called off the UI thread both runnables are queued in
     * order, so the old view is gone before the new one is built, and on the UI thread each runs
     * at once in call order.
     */
    public void showBannerAd(final Activity activity,final String adUnitId) {
        removeBannerAd(activity, adUnitId);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A new view and listener are made on every call, so each banner gets its own load
                // and its own callbacks.
                mBannerView = new UnifiedBannerView(activity,  Constant.GDT_APP_ID, adUnitId, new MyGDTBannerListener());
                getBannerContainer().addView(mBannerView, getGDTBannerLayoutParams(activity));
                mBannerView.loadAD();
            }
        });
    }

    public void loadBannerAd(final Activity activity, final String adUnitId) {
    }

    /**
     * Detaches and destroys the banner only if it is still attached; the field keeps the destroyed
     * view, and a later call skips it because its parent is then null.
     */
    public void removeBannerAd(final Activity activity, final String adUnitId) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mBannerView != null && mBannerView.getParent() != null) {
                    getBannerContainer().removeView(mBannerView);
                    mBannerView.destroy();
                }
            }
        });
    }

    /**
     * The container is read from CustomUnityActivity.instance once and reused by every later
     * banner call.
     */
    private FrameLayout getBannerContainer() {
        if (mBannerContainer == null) {
            mBannerContainer = CustomUnityActivity.instance.getContentView();
        }
        return mBannerContainer;
    }

    /**
     * Sizes the banner to the full screen width with height width / 6.4, pinned to the bottom; for
     * a 1080-pixel-wide screen, 1080 / 6.4 = 168.75, rounded to 169 pixels high.
     */
    private FrameLayout.LayoutParams getGDTBannerLayoutParams(Activity activity) {
        Point screenSize = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(screenSize);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                screenSize.x, Math.round(screenSize.x / 6.4f));
        params.gravity = Gravity.BOTTOM;
        return params;
    }


    /**
     * Keeps at most one interstitial: any previous one is closed and destroyed before a new one is
     * created and loaded.
     */
    public void loadFullScreenAd(final Activity activity, String adUnitId) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mInterstitialAd != null) {
                    mInterstitialAd.close();
                    mInterstitialAd.destroy();
                    mInterstitialAd = null;
                }

                UnifiedInterstitialADListener interstitialAdListener = new MyGDTInterAdListener();
                mInterstitialAd = new UnifiedInterstitialAD(activity, Constant.GDT_APP_ID, adUnitId, interstitialAdListener);

                // Video options are set before loadAD so they apply to the request being made.
                setVideoOption(mInterstitialAd);
                mInterstitialAd.loadAD();
            }
        });
    }

    /**
     * Shows whatever interstitial is held without checking that it finished loading; only a null
     * field is handled here.
     */
    public void showFullScreenAd(final Activity activity, final String adUnitId) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // With nothing held, the caller gets PLAY_FAILED at once and a load starts, so a
                // later show call can succeed.
                if (mInterstitialAd == null) {
                    LogUtil.d("native fullScreenAd is null, load...");
                    sendAdCallback(TYPE_FULL_SCREEN_AD, PLAY_FAILED);
                    loadFullScreenAd(activity, adUnitId);
                    return;
                }
                mInterstitialAd.show();
            }
        });
    }

    /**
     * Builds the video settings for an interstitial: unmuted, autoplay policy 1, unmuted landing
     * page, and video length from 0 to 30 seconds.
     */
    private void setVideoOption(UnifiedInterstitialAD iad) {
        VideoOption.Builder videoOptionBuilder = new VideoOption.Builder();
        VideoOption videoOption = videoOptionBuilder.setAutoPlayMuted(false)   // 不静音播放
                .setAutoPlayPolicy(1) // 总是自动播放
                .setDetailPageMuted(false)  // 落地页不静音
                .build();
        iad.setVideoOption(videoOption);  // 该 videoOption 为上一步创建的 VideoOption 对象
        iad.setMinVideoDuration(0);       // 仅拉取时长大于等于该值（单位秒）的视频广告
        iad.setMaxVideoDuration(30);      // 仅拉取时长小于等于该值（单位秒）的视频广告
        // The option was built with autoplay policy 1, so getVideoPlayPolicy takes its first
        // branch here and returns 1 without querying the network; it reads the context from
        // SdkMgr.activity, which SdkMgr.init sets.
        iad.setVideoPlayPolicy(getVideoPlayPolicy(videoOption.getAutoPlayPolicy(), SdkMgr.activity));
    }

    // 自动播放策略：0 仅 WiFi，1 总是，2 从不；返回播放策略：1 自动，2 手动，0 未知
    public static int getVideoPlayPolicy(int autoPlayPolicy, Context context) {
        // Example: policy 0 with Wi-Fi connected returns 1, policy 0 with no Wi-Fi returns 2, and
        // a value outside 0 to 2, such as 5, returns 0.
        if (autoPlayPolicy == 1) {
            return 1;
        } else if (autoPlayPolicy == 0) {
            ConnectivityManager connectivityManager =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // getNetworkInfo can return null when the device has no Wi-Fi network of that type,
            // which the null check maps to manual play.
            NetworkInfo networkInfo = connectivityManager.getNetworkInfo(
                    ConnectivityManager.TYPE_WIFI);
            if (networkInfo != null && networkInfo.isConnected()) {
                return 1;
            } else {
                return 2;
            }
        } else if (autoPlayPolicy == 2) {
            return 2;
        }
        return 0;
    }

    @Override
    public void loadRewardAd(final Activity activity, final String adUnitId) {
        // Every call makes a new RewardVideoAD and clears hasRewardAdLoad. This way a flag left
        // over from an earlier ad cannot let an unloaded one be shown.
        // 初始化激励视频广告
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hasRewardAdLoad = false;
                mRewardAd = new RewardVideoAD(activity, Constant.GDT_APP_ID, adUnitId, new MyGDTRewardAdListener());
                // 加载激励视频广告
                mRewardAd.loadAD();
            }
        });
    }

    @Override
    public void showRewardAd(final Activity activity, final String adUnitId) {
        // Guards against overlapping shows: while isRewardAdShowing is true, a call returns with
        // no callback at all.
        if (isRewardAdShowing) {
            LogUtil.e("native rewardAd isShowing, return withour callback!");
            return;
        }
        // The flags are set before the UI-thread hop, so a second call arriving before the
        // runnable runs is already rejected.
        isRewardAdShowing = true;
        hasRewardAdShow = false;
        hasRewardAdGetRewarded = false;
        // 展示激励视频广告
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Each of the three failure checks reports PLAY_FAILED with a message and then
                // starts a new load, so the caller can retry after the next LOAD_SUCCESS.
                if (!hasRewardAdLoad || mRewardAd == null) {
                    processRewardAdCallback(AdMgr.PLAY_FAILED, "广告未加载好，稍后再试");
                    loadRewardAd(activity, adUnitId);
                    return;
                }
                // An ad object can be shown once; after that a new RewardVideoAD has to be loaded.
                if (mRewardAd.hasShown()) {
                    processRewardAdCallback(AdMgr.PLAY_FAILED, "广告已经展示，请重新加载");
                    loadRewardAd(activity, adUnitId);
                    return;
                }
                // Example: with elapsedRealtime 50,000 ms and expiry 50,800 ms, 50,000 < 49,800 is
                // false, so the ad counts as expired.
                long delta = 1000;
                // 广告展示检查：距过期时间不足 1 秒时视为已过期
                boolean isTimeValid = SystemClock.elapsedRealtime() < (mRewardAd.getExpireTimestamp() - delta);
                if (!isTimeValid) {
                    processRewardAdCallback(AdMgr.PLAY_FAILED, "广告已经过期，请重新加载");
                    loadRewardAd(activity, adUnitId);
                    return;
                }
                mRewardAd.showAD();
            }
        });
    }

    /**
     * Maps rewarded-video SDK events to AdMgr codes: load, show, reward, click and close are
     * reported, while cache, expose and complete are only logged.
     */
    private class MyGDTRewardAdListener implements RewardVideoADListener {
        @Override
        public void onADLoad() {
            // Writes through the static instance; for the singleton this is the same object whose
            // flag showRewardAd reads.
            instance.hasRewardAdLoad = true;
            processRewardAdCallback(LOAD_SUCCESS, "");
        }

        @Override
        public void onVideoCached() {
            LogUtil.d("native rewardAd onVideoCached");
        }

        @Override
        public void onADShow() {
            processRewardAdCallback(SHOW, "");
        }

        @Override
        public void onADExpose() {
            LogUtil.d("native rewardAd onADExpose");
        }

        @Override
        public void onReward() {
            // The reward callback, not video completion, is what the caller receives as
            // PLAY_SUCCESS.
            processRewardAdCallback(PLAY_SUCCESS, "");
        }

        @Override
        public void onADClick() {
            processRewardAdCallback(CLICK, "");
        }

        @Override
        public void onVideoComplete() {
            LogUtil.d("native rewardAd onVideoComplete");
        }

        @Override
        public void onADClose() {
            processRewardAdCallback(CLOSE, "");
        }

        @Override
        public void onError(AdError adError) {
            LogUtil.d(String.format("native rewardAd onError adError = %s", JSON.toJSON(adError)));
            // Any SDK error, during load or play, is reported as LOAD_FAILED; the message is the
            // error code followed directly by the error text with no separator.
            processRewardAdCallback(LOAD_FAILED, adError.getErrorCode() + adError.getErrorMsg());
        }
    }

    /**
     * Maps interstitial SDK events to full-screen AdMgr codes; onADOpened and onADLeftApplication
     * report nothing.
     */
    private class MyGDTInterAdListener implements UnifiedInterstitialADListener {
        @Override
        public void onADReceive() {
            //视频类广告
            if (mInterstitialAd.getAdPatternType() == 2) {
                // The media listener is attached only to video ads, and it only logs playback
                // events.
                mInterstitialAd.setMediaListener(new MyGDTInterMediaAdListener());
            }
            sendAdCallback(TYPE_FULL_SCREEN_AD, LOAD_SUCCESS);
        }

        @Override
        public void onVideoCached() {
            LogUtil.d("native fullScreenAd onVideoCached");
        }

        @Override
        public void onNoAD(AdError adError) {
            LogUtil.d(String.format("native fullScreenAd onNoAD adError = %s", JSON.toJSON(adError)));
            // After LOAD_FAILED, mInterstitialAd still holds the failed object, so a later show
            // call goes to show() rather than the null path.
            sendAdCallback(TYPE_FULL_SCREEN_AD, LOAD_FAILED);
        }

        @Override
        public void onADExposure() {
            sendAdCallback(TYPE_FULL_SCREEN_AD, SHOW);
        }

        @Override
        public void onADClicked() {
            sendAdCallback(TYPE_FULL_SCREEN_AD, CLICK);
        }

        @Override
        public void onADLeftApplication() {
            LogUtil.d("native fullScreenAd onADLeftApplication");
        }

        @Override
        public void onADOpened() {

        }

        @Override
        public void onADClosed() {
            sendAdCallback(TYPE_FULL_SCREEN_AD, CLOSE);
        }
    }

    /**
     * Playback events for video interstitials; every method only logs, and none sends a callback.
     */
    private class MyGDTInterMediaAdListener implements UnifiedInterstitialMediaListener {
        @Override
        public void onVideoInit() {
            LogUtil.d("native fullScreenAd onVideoInit");
        }

        @Override
        public void onVideoLoading() {
            LogUtil.d("native fullScreenAd onVideoLoading");
        }

        @Override
        public void onVideoReady(long duration) {
            LogUtil.d("native fullScreenAd onVideoReady: " + duration);
        }

        @Override
        public void onVideoStart() {
            LogUtil.d("native fullScreenAd onVideoStart");
        }

        @Override
        public void onVideoPause() {
            LogUtil.d("native fullScreenAd onVideoPause");
        }

        @Override
        public void onVideoComplete() {
            LogUtil.d("native fullScreenAd onVideoComplete");
        }

        @Override
        public void onVideoError(AdError videoError) {
            LogUtil.d(String.format("native fullScreenAd onVideoError adError = %s", JSON.toJSON(videoError)));
        }

        @Override
        public void onVideoPageOpen() {
            LogUtil.d("native fullScreenAd onVideoPageOpen");
        }

        @Override
        public void onVideoPageClose() {
            LogUtil.d("native fullScreenAd onVideoPageClose");
        }
    }

    /**
     * Maps banner SDK events to banner AdMgr codes; overlay and leave-application events are only
     * logged.
     */
    private class MyGDTBannerListener implements UnifiedBannerADListener {
        @Override
        public void onNoAD(AdError adError) {
            LogUtil.d(String.format("native banner onNoAD adError = %s", JSON.toJSON(adError)));
            sendAdCallback(TYPE_BANNER_AD, LOAD_FAILED);
        }

        @Override
        public void onADReceive() {
            sendAdCallback(TYPE_BANNER_AD, LOAD_SUCCESS);
        }

        @Override
        public void onADExposure() {
            sendAdCallback(TYPE_BANNER_AD, SHOW);
        }

        @Override
        public void onADClosed() {
            sendAdCallback(TYPE_BANNER_AD, CLOSE);
        }

        @Override
        public void onADClicked() {
            sendAdCallback(TYPE_BANNER_AD, CLICK);
        }

        @Override
        public void onADLeftApplication() {
            LogUtil.d("native banner onADLeftApplication");
        }

        @Override
        public void onADOpenOverlay() {
            LogUtil.d("native banner onADOpenOverlay");
        }

        @Override
        public void onADCloseOverlay() {
            LogUtil.d("native banner onADCloseOverlay");
        }
    }
}
