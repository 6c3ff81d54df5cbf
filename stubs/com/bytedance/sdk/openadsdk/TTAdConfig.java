/*
 * Stand-in for the tt ad SDK (com.bytedance.sdk.openadsdk), which no registry here serves: the
 * settings it is started with. Only those that change what the stand-in does are kept.
 */
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {
    public final String appId;
    public final String appName;
    public final boolean debug;

    private TTAdConfig(Builder builder) {
        appId = builder.appId;
        appName = builder.appName;
        debug = builder.debug;
    }

    public static class Builder {
        private String appId;
        private String appName;
        private boolean debug;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder appName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        /**
         * This setter and the others down to supportMultiProcess drop their arguments in this
         * stub. The SDK's TTAdConfig keeps each of these settings.
         */
        public Builder useTextureView(boolean useTextureView) {
            return this;
        }

        public Builder titleBarTheme(int theme) {
            return this;
        }

        public Builder allowShowNotify(boolean allow) {
            return this;
        }

        public Builder allowShowPageWhenScreenLock(boolean allow) {
            return this;
        }

        public Builder directDownloadNetworkType(int... networkTypes) {
            return this;
        }

        public Builder supportMultiProcess(boolean support) {
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig(this);
        }
    }
}
