package com.alnotor.constant;

/**
 * Ids, keys and channels of the SDKs. The ids are placeholders where the game's own ids go.
 */
public class Constant {
    public static final String CHANNEL = "official";

    // Umeng
    public static final String UM_APP_KEY = "umeng_app_key";

    // 字节跳动游戏行为数据采集 (AppLog)
    public static final String TT_ACTION_APP_ID = "tt_action_app_id";
    public static final String TT_ACTION_CHANNEL = CHANNEL;

    // Platform names that the game passes to SdkMgr
    public static final String AD_PLATFORM_TT = "tt";
    public static final String AD_PLATFORM_GDT = "gdt";

    // gdt (com.qq.e)
    public static final int GDT_AD_CHANNEL = 999;
    public static final String GDT_APP_ID = "gdt_app_id";

    // toutiao (com.bytedance.sdk.openadsdk)
    public static final String TT_APP_ID = "tt_app_id";
    public static final String TT_APP_NAME = "Alnotor";
    public static final int TT_BANNER_AD_IMG_WIDTH = 690;
    public static final int TT_BANNER_AD_IMG_HEIGHT = 388;
}
