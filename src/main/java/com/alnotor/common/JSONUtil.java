package com.alnotor.common;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;

public class JSONUtil {
    /**
     * Empty, null or unparsable text gives null, which the callers treat as no attributes.
     */
    public static HashMap<String, Object> parseJSON2Map(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return new HashMap<>(JSON.parseObject(json));
        } catch (Exception e) {
            LogUtil.e("parseJSON2Map failed: " + json + ", " + e);
            return null;
        }
    }
}
