/*
 * Stand-in for the tt ad SDK (com.bytedance.sdk.openadsdk), which no registry here serves: an ad's
 * image.
 */
package com.bytedance.sdk.openadsdk;

import android.text.TextUtils;

public class TTImage {
    private final int width;
    private final int height;
    private final String imageUrl;

    public TTImage(int width, int height, String imageUrl) {
        this.width = width;
        this.height = height;
        this.imageUrl = imageUrl;
    }

    public boolean isValid() {
        return width > 0 && height > 0 && !TextUtils.isEmpty(imageUrl);
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
