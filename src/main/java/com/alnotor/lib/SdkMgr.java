/*
 * Static hub between the Unity game and the native SDKs: it holds the current Activity, starts the
 * analytics and ad SDKs, and routes calls to the ad manager for a platform. Login and custom
 * events fan out to the analytics services that have reporting code here: Umeng and Aliyun for
 * events, ByteDance AppLog and Aliyun for logins. Results go back to Unity through
 * UnitySendMessage on a fixed object name. init must run before anything that reads the static
 * activity, such as Umeng event logging and GdtAdMgr's video settings.
 */
package com.alnotor.lib;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.alibaba.sdk.android.man.MANHitBuilders;
import com.alibaba.sdk.android.man.MANService;
import com.alibaba.sdk.android.man.MANServiceProvider;
import com.bytedance.applog.AppLog;
import com.bytedance.applog.GameReportHelper;
import com.bytedance.applog.InitConfig;
import com.alnotor.common.BuildConfigUtil;
import com.alnotor.common.JSONUtil;
import com.alnotor.common.LogUtil;
import com.alnotor.constant.Constant;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.util.HashMap;
import java.util.Map;

public class SdkMgr {
    /**
     * Name of the Unity GameObject that receives every message sent from here.
     */
    public static String UNITY_CALLBACK_CLASS_NAME = "NativeCallbackDispatcher";
    public static String UNITY_CALLBACK_NAME = "OnNativeCallback";

    public static SdkMgr instance = new SdkMgr();
    /**
     * Set by init and read by umLogEvent, by sendMsgToUnity's type check and by
     * GdtAdMgr.setVideoOption; it stays null until init runs.
     */
    public static Activity activity;

    public static ToutiaoAdMgr toutiaoAdMgr = ToutiaoAdMgr.instance;
    public static GdtAdMgr gdtAdMgr = GdtAdMgr.instance;

    private SdkMgr() {
    }

    /**
     * Stores the activity before starting the GDT SDK, so later ad and event calls have a context.
     */
    public static void init(Activity activity) {
        SdkMgr.activity = activity;
        GdtAdMgr.initGdtAdSdk(activity);
    }

    public static void initUmeng(Activity context) {
        UMConfigure.setLogEnabled(false);
        UMConfigure.setProcessEvent(true);
        // The empty last argument is passed in the slot after the device type.
        UMConfigure.init(context, Constant.UM_APP_KEY, Constant.CHANNEL, UMConfigure.DEVICE_TYPE_PHONE, "");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    /**
     * 字节跳动游戏行为数据采集
     */
    public static void initTTAppLog(Application application) {
        InitConfig config = new InitConfig(Constant.TT_ACTION_APP_ID, Constant.TT_ACTION_CHANNEL);
        config.setUriConfig(0);
        config.setEnablePlay(true);
        // Log output follows the debug flag that MainApplication sets before calling this method.
        AppLog.setEnableLog(BuildConfigUtil.isDebug);
        AppLog.init(application, config);
    }

    /**
     * 阿里云UserTrack
     */
    public static void initAliyunOneSdk(Application application) {
        MANService manService = MANServiceProvider.getService();
        if (BuildConfigUtil.isDebug) {
            manService.getMANAnalytics().turnOnDebug();
        }
        // Crash reporting is turned off before init, so the Aliyun SDK starts without it.
        manService.getMANAnalytics().turnOffCrashReporter();
        manService.getMANAnalytics().setChannel(Constant.CHANNEL);
        manService.getMANAnalytics().init(application, application.getApplicationContext());
        // The version is set after init; if the lookup fails, the version reported is "0.0.0".
        manService.getMANAnalytics().setAppVersion(getAppVersionName(application));
    }

    /**
     * 用户登录
     *
     * @param isNewUser 是否新用户
     */
    public static void onUserLogin(String userId, boolean isNewUser) {
        LogUtil.d("is new user ? " + isNewUser);
        toutiaoReportUserLoginEvent(userId, isNewUser);
        aliyunReportUserLoginEvent(userId, isNewUser);
    }

    /**
     * For new users only, reports a register event and a purchase event built from the literal
     * values below; userId is not passed to either call.
     */
    private static void toutiaoReportUserLoginEvent(String userId, boolean isNewUser) {
        if (isNewUser) {
            GameReportHelper.onEventRegister("demoapp", true);
            // 上报付费行为
            String value = "gift";
            String content = "flower";
            String iosproductid = "001";
            String currencytype = "¥";
            int currencyamount = 1;
            String orderid = "demoapp";
            GameReportHelper.onEventPurchase(value, content, iosproductid, 1, orderid, currencytype, true, currencyamount);
        }
    }

    /**
     * New users are registered under userId; returning users only have their account updated, with
     * an empty first argument.
     */
    private static void aliyunReportUserLoginEvent(String userId, boolean isNewUser) {
        MANService manService = MANServiceProvider.getService();
        if (isNewUser) {
            //新用户 用户注册事件
            manService.getMANAnalytics().userRegister(userId);
        } else {
            //老用户 记录服务器返回的 userId
            manService.getMANAnalytics().updateUserAccount("", userId);
        }
    }

    public void loadRewardAd(Activity activity, String adUnitId, String platform) {
        // Unknown platform names fall back to the GDT manager, and a null platform throws a
        // NullPointerException inside GetCurAdMgr.
        AdMgr adMgr = GetCurAdMgr(platform);
        adMgr.loadRewardAd(activity, adUnitId);
    }

    public void showRewardAd(Activity activity, String adUnitId, String platform) {
        AdMgr adMgr = GetCurAdMgr(platform);
        adMgr.showRewardAd(activity, adUnitId);
    }

    ///////////////////////////////////////////////////////////////////////////
    // Unity Communication
    ///////////////////////////////////////////////////////////////////////////

    public static void sendMsgToUnity(String msg) {
        // Sends to OnNativeCallback with no check on the activity type, unlike the two-argument
        // overload.
        UnityPlayer.UnitySendMessage(UNITY_CALLBACK_CLASS_NAME, UNITY_CALLBACK_NAME, msg);
    }

    public static void sendMsgToUnity(String methodName, String msg) {
        // Messages are sent only when the stored activity is a UnityPlayerActivity; otherwise the
        // message is dropped with a warning.
        if (activity instanceof UnityPlayerActivity) {
            UnityPlayer.UnitySendMessage(UNITY_CALLBACK_CLASS_NAME, methodName, msg);
        } else {
            LogUtil.w("activity not instance of UnityPlayerActivity");
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // LifeCycle Methods
    ///////////////////////////////////////////////////////////////////////////

    public static void attachBaseContext(Context context) {

    }

    public static void onCreate(final Activity activity) {
    }

    public static void onStart(final Activity activity) {
    }

    public static void onResume(final Activity activity) {
    }

    public static void onPause(final Activity activity) {
    }

    public static void onDestroy(final Activity activity) {
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public static void onConfigurationChanged() {

    }

    public static void onStop(final Activity activity) {

    }

    public static void onNewIntent(Intent intent) {
    }

    public static void onRestart(final Activity activity) {

    }

    ///////////////////////////////////////////////////////////////////////////
    // Ad Method
    ///////////////////////////////////////////////////////////////////////////

    public static AdMgr GetCurAdMgr(String adPlatform) {
        // The platform string is compared with equals on the argument, so it must not be null.
        if (adPlatform.equals(Constant.AD_PLATFORM_TT)) {
            return toutiaoAdMgr;
        } else if (adPlatform.equals(Constant.AD_PLATFORM_GDT)) {
            return gdtAdMgr;
        } else {
            LogUtil.e("wrong ad platform!");
            return gdtAdMgr;
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // LogEvent
    ///////////////////////////////////////////////////////////////////////////
    public static void logEvent(String eventName, String dataJson, String extraJson) {
        // Only dataJson is logged, not extraJson.
        LogUtil.d(String.format("native logEvent: %s, data: %s", eventName, dataJson));
        // Either map can be null when its JSON is empty or cannot be parsed; both helpers below
        // handle null.
        HashMap<String, Object> dataMap = JSONUtil.parseJSON2Map(dataJson);
        HashMap<String, Object> extraMap = JSONUtil.parseJSON2Map(extraJson);

        // Umeng runs first because aliyunLogEvent merges extraMap into dataMap in place, so Umeng
        // sees only the data fields.
        umLogEvent(eventName, dataMap);
        aliyunLogEvent(eventName, dataMap, extraMap);
    }

    /**
     * A null or empty map sends a plain event with no parameters.
     */
    private static void umLogEvent(String eventName, HashMap<String, Object> map) {
        if (map == null || map.isEmpty()) {
            MobclickAgent.onEvent(activity, eventName);
        } else {
            MobclickAgent.onEventObject(activity, eventName, map);
        }
    }

    private static void aliyunLogEvent(String eventName, HashMap<String, Object> map, HashMap<String, Object> extraMap) {
        MANHitBuilders.MANCustomHitBuilder customHitBuilder = new MANHitBuilders.MANCustomHitBuilder(eventName);
        customHitBuilder.setEventPage("game");
        if (extraMap == null) {
            extraMap = new HashMap<>();
        }

        // Extra fields are added only when the data map has entries; with empty data the event
        // goes out with no properties, and extraMap is dropped.
        if (map != null && (!map.isEmpty())) {
            //合并上报
            map.putAll(extraMap);
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                String value = "";
                // Null values are sent as empty strings, and everything else as its toString text.
                if (entry.getValue() != null) {
                    value = entry.getValue().toString();
                }
                customHitBuilder.setProperty(entry.getKey(), value);
            }
        }
        MANService manService = MANServiceProvider.getService();
        manService.getMANAnalytics().getDefaultTracker().send(customHitBuilder.build());
    }

    public static void setUserId(String userId) {
        LogUtil.d("SetUserId userId=" + userId);
    }
    ///////////////////////////////////////////////////////////////////////////
    // Other Util Method
    ///////////////////////////////////////////////////////////////////////////

    public static String getAppVersionName(Context context) {
        // Any failure in the package lookup is printed and replaced by "0.0.0", so callers never
        // receive an exception from here.
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            LogUtil.d("getAppVersionName =" + packageInfo.versionName);
            return packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "0.0.0";
    }
}
