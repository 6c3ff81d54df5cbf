/*
 * Stand-in for the gdt ad SDK (com.qq.e), which no registry here serves: video play options.
 * Test ads have no sound, so only the auto-play policy is kept.
 */
package com.qq.e.ads.cfg;

public class VideoOption {
    private final int autoPlayPolicy;

    private VideoOption(int autoPlayPolicy) {
        this.autoPlayPolicy = autoPlayPolicy;
    }

    public int getAutoPlayPolicy() {
        return autoPlayPolicy;
    }

    public static class Builder {
        private int autoPlayPolicy = 0;

        public Builder setAutoPlayMuted(boolean muted) {
            return this;
        }

        public Builder setAutoPlayPolicy(int policy) {
            autoPlayPolicy = policy;
            return this;
        }

        public Builder setDetailPageMuted(boolean muted) {
            return this;
        }

        public VideoOption build() {
            return new VideoOption(autoPlayPolicy);
        }
    }
}
