/*
 * Stand-in for the tt ad SDK (com.bytedance.sdk.openadsdk), which no registry here serves: an ad
 * request. Only what changes the test ads is kept.
 */
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    final String codeId;
    final int imgAcceptedWidth;
    final int imgAcceptedHeight;
    final int adCount;
    final String rewardName;
    final int rewardAmount;

    private AdSlot(Builder builder) {
        codeId = builder.codeId;
        imgAcceptedWidth = builder.imgAcceptedWidth;
        imgAcceptedHeight = builder.imgAcceptedHeight;
        adCount = builder.adCount;
        rewardName = builder.rewardName;
        rewardAmount = builder.rewardAmount;
    }

    public static class Builder {
        private String codeId;
        private int imgAcceptedWidth;
        private int imgAcceptedHeight;
        private int adCount = 1;
        private String rewardName;
        private int rewardAmount;

        public Builder setCodeId(String codeId) {
            this.codeId = codeId;
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            imgAcceptedWidth = width;
            imgAcceptedHeight = height;
            return this;
        }

        public Builder setAdCount(int adCount) {
            this.adCount = adCount;
            return this;
        }

        public Builder setRewardName(String rewardName) {
            this.rewardName = rewardName;
            return this;
        }

        public Builder setRewardAmount(int rewardAmount) {
            this.rewardAmount = rewardAmount;
            return this;
        }

        /**
         * From here through setExpressViewAcceptedSize, this stub drops its argument and the built
         * request keeps nothing of it. The SDK's AdSlot keeps each of these settings in the
         * request.
         */
        public Builder setSupportDeepLink(boolean support) {
            return this;
        }

        public Builder setNativeAdType(int type) {
            return this;
        }

        public Builder setOrientation(int orientation) {
            return this;
        }

        public Builder setUserID(String userId) {
            return this;
        }

        public Builder setMediaExtra(String mediaExtra) {
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            return this;
        }

        public AdSlot build() {
            return new AdSlot(this);
        }
    }
}
