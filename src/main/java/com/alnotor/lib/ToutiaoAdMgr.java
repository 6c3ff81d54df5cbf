/*
 * Loads and shows ads from the TTAdSdk library (banner, full-screen video and rewarded video) and
 * turns each SDK event into an AdMgr callback code. initTTAdSdk must run first, because every load
 * and show calls createAdNative on the static ttAdManager, and a null manager throws a
 * NullPointerException. Full-screen and reward ads are loaded ahead into a field and cleared when
 * shown, so each loaded ad plays at most once. Banners are requested fresh on every showBannerAd
 * and rendered by BannerAdListener into a ToutiaoBannerView. SDK work is posted to the activity's
 * UI thread.
 */
package com.alnotor.lib;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.alnotor.common.BuildConfigUtil;
import com.alnotor.common.LogUtil;
import com.alnotor.constant.Constant;
import com.alnotor.lib.adview.ToutiaoBannerView;

import java.util.ArrayList;
import java.util.List;

public class ToutiaoAdMgr extends AdMgr {

    /**
     * Shared instance that callers use; the cached ads and banner views are instance fields, so
     * loads and shows must go through the same object to see each other's results.
     */
    public static ToutiaoAdMgr instance = new ToutiaoAdMgr();

    //某个错误码，初始化SDK异常
    private static int SDK_NO_INIT_OR_VERSION_ERROR_CODE = 40029;

    /**
     * Resolved lazily by getBannerContainer; the dislike callback also clears it.
     */
    private FrameLayout mBannerContainer;
    /**
     * The banner currently attached, or null after removeBannerAd detaches it.
     */
    private ToutiaoBannerView mBannerView;

    /**
     * Each of these three is replaced on every request by createAdNative, using the activity
     * passed to that call.
     */
    private TTAdNative mTTBannerAdNative;
    private TTAdNative mTTFullScreenAdNative;
    private TTAdNative mTTRewardAdNative;
    /**
     * Set by the reward load callback and cleared right after showRewardVideoAd; null means
     * showRewardAd fails and reloads.
     */
    private TTRewardVideoAd mRewardAd;
    /**
     * Set by the full-screen load callback and cleared on show, the same way as mRewardAd.
     */
    private TTFullScreenVideoAd mFullVideoAd;

    /**
     * Static and assigned only in initTTAdSdk.
     */
    public static TTAdManager ttAdManager;

    public static void initTTAdSdk(Application application) {
        // App id and name come from Constant, debug logging follows BuildConfigUtil.isDebug, and
        // multi-process support is turned off.
        ttAdManager = TTAdSdk.init(application,
                new TTAdConfig.Builder()
                        .appId(Constant.TT_APP_ID)
                        .useTextureView(false)
                        .appName(Constant.TT_APP_NAME)
                        .titleBarTheme(1)
                        .allowShowNotify(true)
                        .allowShowPageWhenScreenLock(true)
                        .debug(BuildConfigUtil.isDebug)
                        .directDownloadNetworkType(4, 3, 5)
                        .supportMultiProcess(false)//不支持多进程
                        .build());
        // The version is read back through TTAdSdk.getAdManager(), not through the returned
        // ttAdManager.
        LogUtil.d("ttad init, version = " + TTAdSdk.getAdManager().getSDKVersion());
    }

    //设置广告数据和点击事件
    private void setBannerAdData(ToutiaoBannerView bannerView, TTNativeAd ad) {
        // Fills the text, first image and action button from the ad, then registers the views so
        // that the SDK reports clicks and impressions, which become banner callbacks.
        bannerView.setTitle(ad.getTitle());
        bannerView.setDescp(ad.getDescription());
        View dislikeView = bannerView.getDisLikeView();
        Button createBtn = bannerView.getCreateButton();
        // The dislike view is wired even when the SDK gives no dislike dialog; its click then does
        // nothing.
        bindDislikeAction(ad, dislikeView);
        // Only the first image is used. If it is missing or invalid, the ImageView is left as the
        // view created it. Glide loads the image with SdkMgr.activity as its lifecycle owner.
        if (ad.getImageList() != null && !ad.getImageList().isEmpty()) {
            TTImage image = ad.getImageList().get(0);
            if (image != null && image.isValid()) {
                ImageView iv = bannerView.getImageView();
                Glide.with(SdkMgr.activity).load(image.getImageUrl()).into(iv);
            }
        }

        // The button's visibility and label depend on the interaction type. Type 4 also gets the
        // download activity and a logging download listener. Types 2 and 3 share the details
        // label, type 5 gets the call label, and any other value hides the button.
        switch (ad.getInteractionType()) {
            case 4:
                //下载类广告，设置下载所用的Activity
                ad.setActivityForDownloadApp(SdkMgr.activity);
                createBtn.setVisibility(View.VISIBLE);
                ad.setDownloadListener(new MyTTAppDownloadListener());
                break;
            case 2:
            case 3:
                createBtn.setVisibility(View.VISIBLE);
                createBtn.setText("查看详情");
                break;
            case 5:
                createBtn.setVisibility(View.VISIBLE);
                createBtn.setText("立即拨打");
                break;
            default:
                createBtn.setVisibility(View.GONE);
        }

        // The content view goes in as a click view and the button as a creative view.
        // onAdCreativeClick only logs, so only clicks on the content area send a CLICK callback.
        List<View> clickViews = new ArrayList<>();
        clickViews.add(mBannerView.getContentView());
        List<View> creativeViews = new ArrayList<>();
        creativeViews.add(createBtn);
        // Registration uses the field mBannerView rather than the bannerView parameter;
        // onNativeAdLoad passes the same object, so they match there.
        ad.registerViewForInteraction(mBannerView, clickViews, creativeViews, dislikeView, new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
                sendAdCallback(TYPE_BANNER_AD, CLICK);
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad) {
                LogUtil.d("native banner onAdCreativeClick");
            }

            @Override
            public void onAdShow(TTNativeAd ad) {
                sendAdCallback(TYPE_BANNER_AD, SHOW);
            }
        });
    }

    //绑定按钮或视频dislike点击后的行为和样式设置
    private void bindDislikeAction(TTNativeAd ad, View dislikeView) {
        // The dialog is built on SdkMgr.activity and may be null.
        TTAdDislike ttAdDislike = ad.getDislikeDialog(SdkMgr.activity);
        if (ttAdDislike != null) {
            ttAdDislike.setDislikeInteractionCallback(new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onSelected(int position, String value) {
                    //用户选择不喜欢原因后，移除广告展示
                    mBannerContainer.removeAllViews();
                }

                @Override
                public void onCancel() {

                }
            });
        }
        dislikeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ttAdDislike != null) {
                    ttAdDislike.showDislikeDialog();
                }
            }
        });
    }

    public void loadBannerAd(Activity activity, String bannerID) {

    }

    public void showBannerAd(final Activity activity, final String bannerID) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // No banner is cached: each call builds a new request for one native ad, and
                // BannerAdListener attaches the result, replacing any banner already shown.
                mTTBannerAdNative = ttAdManager.createAdNative(activity);
                //创建广告请求参数AdSlot
                AdSlot adSlot = new AdSlot.Builder()
                        .setCodeId(bannerID) //广告位id
                        .setSupportDeepLink(true)
                        .setImageAcceptedSize(Constant.TT_BANNER_AD_IMG_WIDTH, Constant.TT_BANNER_AD_IMG_HEIGHT)
                        .setNativeAdType(1)
                        .setAdCount(1) //请求广告数量为1
                        .build();
                //请求广告，加载到广告后拿到广告素材自定义渲染
                mTTBannerAdNative.loadNativeAd(adSlot, new BannerAdListener());
            }
        });
    }

    //移除bannerView
    public void removeBannerAd(Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The view is detached and the field cleared only while the banner is still
                // attached. A banner already removed by the dislike dialog keeps its reference.
                if (mBannerView != null && mBannerView.getParent() != null) {
                    getBannerContainer().removeView(mBannerView);
                    mBannerView = null;
                }
            }
        });
    }

    private FrameLayout getBannerContainer() {
        if (mBannerContainer == null) {
            // CustomUnityActivity.instance must exist before the first banner is added; the
            // container found then is kept for later calls.
            mBannerContainer = CustomUnityActivity.instance.getContentView();
        }
        return mBannerContainer;
    }

    public void loadFullScreenAd(final Activity activity, final String videoID) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The listener below only stores the ad and reports failure. Showing it is left to
                // showFullScreenAd.
                mTTFullScreenAdNative = ttAdManager.createAdNative(activity);
                AdSlot adSlot = new AdSlot.Builder()
                        .setCodeId(videoID)
                        .setSupportDeepLink(true)
                        .setOrientation(1)
                        .build();

                mTTFullScreenAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        // The error becomes text for the callback, for example code 5 with message
                        // "err" gives "code = 5, msg = err".
                        sendAdCallback(TYPE_FULL_SCREEN_AD, LOAD_FAILED, "code = " + code + ", msg = " + message);
                    }

                    @Override
                    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                        mFullVideoAd = ad;
                        // The interaction listener is attached at load time, so events from the
                        // later show map straight to AdMgr codes without going through the
                        // reward-style state tracking.
                        mFullVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                            @Override
                            public void onAdShow() {
                                AdMgr.sendAdCallback(TYPE_FULL_SCREEN_AD, AdMgr.SHOW);
                            }

                            @Override
                            public void onAdVideoBarClick() {
                                AdMgr.sendAdCallback(TYPE_FULL_SCREEN_AD, AdMgr.CLICK);
                            }

                            @Override
                            public void onAdClose() {
                                AdMgr.sendAdCallback(TYPE_FULL_SCREEN_AD, AdMgr.CLOSE);
                            }

                            @Override
                            public void onVideoComplete() {
                                // Completion is reported as PLAY_SUCCESS. A skip sends SKIP
                                // instead, and close sends CLOSE in both cases.
                                AdMgr.sendAdCallback(TYPE_FULL_SCREEN_AD, AdMgr.PLAY_SUCCESS);
                            }

                            @Override
                            public void onSkippedVideo() {
                                AdMgr.sendAdCallback(TYPE_FULL_SCREEN_AD, AdMgr.SKIP);
                            }
                        });
                    }

                    @Override
                    public void onFullScreenVideoCached() {
                        LogUtil.d("native fullScreenAd onFullScreenVideoCached");
                    }
                });
            }
        });
    }

    public void showFullScreenAd(final Activity activity, final String videoID) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // With nothing loaded the caller gets PLAY_FAILED at once and a load starts; the
                // caller has to call show again after that load completes.
                if (mFullVideoAd == null) {
                    LogUtil.d("native fullScreenAd is null, load...");
                    AdMgr.sendAdCallback(TYPE_FULL_SCREEN_AD, AdMgr.PLAY_FAILED);
                    loadFullScreenAd(activity, videoID);
                } else {
                    //在获取到广告后展示
                    mFullVideoAd.showFullScreenVideoAd(activity);
                    // Cleared after showing, so a second show without a new load takes the
                    // failure-and-reload path.
                    mFullVideoAd = null;
                }
            }
        });
    }

    @Override
    public void loadRewardAd(final Activity activity, final String videoID) {

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mTTRewardAdNative = ttAdManager.createAdNative(activity);
                // The reward name, amount (3), user id and extra data are fixed here and do not
                // come from the caller.
                AdSlot adSlot = new AdSlot.Builder()
                        .setCodeId(videoID)
                        .setSupportDeepLink(true)
                        .setRewardName("金币") //奖励的名称
                        .setRewardAmount(3)   //奖励的数量
                        .setUserID("user123")//用户id
                        .setMediaExtra("media_extra") //附加参数
                        .setExpressViewAcceptedSize(500,500) //期望模板广告view的size
                        .setOrientation(1) //期望视频的播放方向
                        .build();

                mTTRewardAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        // For example, code 7 and message "x" give "native rewardAd onError
                        // code=7, msg=x", which is both logged and passed on.
                        String msg = String.format("native rewardAd onError code=%s, msg=%s", code, message);
                        LogUtil.d(msg);
                        // All reward events go through processRewardAdCallback instead of
                        // sendAdCallback, so they take part in the show-state tracking that
                        // showRewardAd resets.
                        processRewardAdCallback(LOAD_FAILED, msg);
                    }

                    @Override
                    public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                        // A new show listener and download listener are attached to each loaded
                        // ad, so events always refer to the ad most recently stored.
                        mRewardAd = ad;
                        mRewardAd.setRewardAdInteractionListener(new RewardAdShowListener());
                        mRewardAd.setDownloadListener(new MyTTAppDownloadListener());
                    }

                    @Override
                    public void onRewardVideoCached() {
                        LogUtil.d("native rewardAd onRewardVideoCached");
                    }
                });
            }
        });
    }

    @Override
    public void showRewardAd(final Activity activity, final String rewardAdID) {
        // This guards against a second show while one is in progress. The caller gets no callback
        // in that case. processRewardAdCallback clears isRewardAdShowing when the show ends.
        if (isRewardAdShowing) {
            LogUtil.e("native rewardAd isShowing, return withour callback!");
            return;
        }

        // The flag is set on the calling thread before the work is posted, so a second call made
        // before the posted work runs is already turned away.
        isRewardAdShowing = true;
        // Both flags start false for each show attempt. processRewardAdCallback sets them from
        // the events of this show.
        hasRewardAdShow = false;
        hasRewardAdGetRewarded = false;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The failure message says the ad is not ready and to try later. It is followed by
                // a fresh load, so a later call can succeed.
                if (mRewardAd == null) {
                    processRewardAdCallback(PLAY_FAILED, "广告未加载好，稍后再试");
                    loadRewardAd(activity, rewardAdID);
                }
                else {
                    // Showing happens here, and the SDK reports the events of this show through
                    // RewardAdShowListener.
                    mRewardAd.showRewardVideoAd(activity);
                    //展示后清除，下次展示需重新加载
                    mRewardAd = null;
                }
            }
        });
    }

    /**
     * Maps each rewarded-video event to one AdMgr code through processRewardAdCallback; an empty
     * message is passed where the SDK gives no detail.
     */
    private class RewardAdShowListener implements TTRewardVideoAd.RewardAdInteractionListener {

        //视频广告的展示回调
        @Override
        public void onAdShow() {
            processRewardAdCallback(SHOW, "");
        }

        //视频广告的点击回调
        @Override
        public void onAdVideoBarClick() {
            processRewardAdCallback(AdMgr.CLICK, "");
        }

        //视频广告的关闭回调
        @Override
        public void onAdClose() {
            processRewardAdCallback(CLOSE, "");
        }

        //视频广告播放完成的回调
        @Override
        public void onVideoComplete() {
            LogUtil.d("native rewardAd onVideoComplete");
            processRewardAdCallback(AdMgr.PLAY_SUCCESS, "onVideoComplete");
        }

        @Override
        public void onVideoError() {
            // A playback error is reported as PLAY_FAILED, the same code used when no ad is
            // loaded.
            processRewardAdCallback(AdMgr.PLAY_FAILED, "");
        }

        //视频广告的验证的回调
        //rewardVerify：是否有效
        //rewardAmount：奖励的数量
        //rewardName：奖励的名称
        @Override
        public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
            LogUtil.d("native rewardAd onRewardVerify, 是否有效: " + rewardVerify + ", msg =" + rewardName);
            // Reward verification is reported as PLAY_SUCCESS, the same as video completion, and
            // processRewardAdCallback passes only the first on to the game. The verification flag
            // goes only into the message text; a false rewardVerify is not treated as a failure.
            processRewardAdCallback(AdMgr.PLAY_SUCCESS, "是否有效: " + rewardVerify + ", msg =" + rewardName);
        }

        @Override
        public void onSkippedVideo() {
            processRewardAdCallback(AdMgr.SKIP, "");
        }
    }


    //添加下载监听器，设置回调函数
    private class MyTTAppDownloadListener implements TTAppDownloadListener {
        /**
         * Each callback only logs, so download progress, failure and install never reach the game.
         * The listener is attached to download-type banners and to every loaded reward ad.
         */
        @Override
        public void onIdle() {
            LogUtil.d("TTAppDownloadListener onIdle，开始下载");
        }

        @Override
        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
            LogUtil.d("TTAppDownloadListener onDownloadActive，下载中");
        }

        @Override
        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
            LogUtil.d("TTAppDownloadListener onDownloadPaused，下载暂停");
        }

        @Override
        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
            LogUtil.d("TTAppDownloadListener onDownloadFailed，下载失败");
        }

        @Override
        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
            LogUtil.d("TTAppDownloadListener onDownloadFinished，下载完成");
        }

        @Override
        public void onInstalled(String fileName, String appName) {
            LogUtil.d("TTAppDownloadListener onInstalled，安装完成");
        }
    }

    private class BannerAdListener implements TTAdNative.NativeAdListener {
        @Override
        public void onError(int code, String msg) {
            // A banner load error is reported as PLAY_FAILED, not LOAD_FAILED, because for banners
            // loading and showing are one step started by showBannerAd.
            AdMgr.sendAdCallback(TYPE_BANNER_AD, PLAY_FAILED, msg);
        }

        @Override
        public void onNativeAdLoad(List<TTNativeAd> ads) {
            // Only the first ad is used, since the slot requests one. An empty list or a null
            // first element takes the PLAY_FAILED path.
            if (ads.isEmpty() || ads.get(0) == null) {
                AdMgr.sendAdCallback(TYPE_BANNER_AD, PLAY_FAILED, "return ad is null");
                return;
            }
            // The old banner must be detached before a new one is added, otherwise each successful
            // load stacks another view in the container. The SDK answers on the UI thread, so
            // removeBannerAd runs at once, before the add below.
            removeBannerAd(SdkMgr.activity);
            // A new view is built for each load on SdkMgr.activity, attached first and filled with
            // the ad's data afterwards.
            mBannerView = new ToutiaoBannerView(SdkMgr.activity);
            getBannerContainer().addView(mBannerView);
            setBannerAdData(mBannerView, ads.get(0));
        }
    }
}
