/*
 * Stand-in for ByteDance's AppLog SDK (com.bytedance.applog), which no registry here serves:
 * the settings that AppLog.init is given.
 */
package com.bytedance.applog;

public class InitConfig {
    public final String appId;
    public final String channel;
    public int uriConfig;
    public boolean enablePlay;

    public InitConfig(String appId, String channel) {
        this.appId = appId;
        this.channel = channel;
    }

    public void setUriConfig(int uriConfig) {
        this.uriConfig = uriConfig;
    }

    public void setEnablePlay(boolean enablePlay) {
        this.enablePlay = enablePlay;
    }
}
