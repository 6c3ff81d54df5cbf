package com.alnotor.lib;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;

/**
 * Base of the ad managers. Every ad event reaches the game as one JSON message: the ad type, the
 * event and a message.
 */
public abstract class AdMgr {
    // 广告类型
    public static final int TYPE_REWARD_AD = 1;
    public static final int TYPE_BANNER_AD = 2;
    public static final int TYPE_FULL_SCREEN_AD = 3;

    // 广告事件
    public static final int LOAD_SUCCESS = 1;
    public static final int LOAD_FAILED = 2;
    public static final int SHOW = 3;
    public static final int CLICK = 4;
    public static final int CLOSE = 5;
    public static final int PLAY_SUCCESS = 6;
    public static final int PLAY_FAILED = 7;
    public static final int SKIP = 8;

    /**
     * Set by showRewardAd for each show attempt; cleared when that show ends.
     */
    protected boolean isRewardAdShowing = false;
    protected boolean hasRewardAdShow = false;
    protected boolean hasRewardAdGetRewarded = false;

    public abstract void loadRewardAd(Activity activity, String adUnitId);

    public abstract void showRewardAd(Activity activity, String adUnitId);

    public static void sendAdCallback(int type, int status) {
        sendAdCallback(type, status, "");
    }

    public static void sendAdCallback(int type, int status, String msg) {
        JSONObject json = new JSONObject();
        json.put("adType", type);
        json.put("status", status);
        json.put("msg", msg);
        SdkMgr.sendMsgToUnity(json.toJSONString());
    }

    /**
     * PLAY_SUCCESS reaches the game once a show, though an SDK may report it twice. A show ends on
     * CLOSE or on a failure, so the next showRewardAd is not dropped.
     */
    protected void processRewardAdCallback(int status, String msg) {
        if (status == SHOW) {
            hasRewardAdShow = true;
        } else if (status == PLAY_SUCCESS) {
            if (hasRewardAdGetRewarded) {
                return;
            }
            hasRewardAdGetRewarded = true;
        } else if (status == CLOSE || status == PLAY_FAILED || status == LOAD_FAILED) {
            isRewardAdShowing = false;
        }
        sendAdCallback(TYPE_REWARD_AD, status, msg);
    }
}
