/*
 * Stand-in for Aliyun's mobile analytics SDK (com.alibaba.sdk.android.man), which no registry
 * here serves. It gives the one analytics service.
 */
package com.alibaba.sdk.android.man;

public class MANServiceProvider {
    private static final MANService service = new MANService();

    public static MANService getService() {
        return service;
    }
}
