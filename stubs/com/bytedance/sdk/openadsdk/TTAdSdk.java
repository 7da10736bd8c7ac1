// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), which no registry serves. No ad service is
// rebuilt: init always reports failure through InitCallback.fail, as there is no ad service.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {

    private static final int ERROR_NO_SERVICE = -1;

    private static final TTAdManager AD_MANAGER = new TTAdManager();

    public interface InitCallback {

        void success();

        void fail(int code, String msg);
    }

    public static void init(Context context, TTAdConfig config, InitCallback callback) {
        callback.fail(ERROR_NO_SERVICE, "no ad service");
    }

    public static boolean isInitSuccess() {
        return false;
    }

    public static TTAdManager getAdManager() {
        return AD_MANAGER;
    }
}
