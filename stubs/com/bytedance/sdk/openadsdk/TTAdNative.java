// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), which no registry serves. No ad service is
// rebuilt: a loader that answers every splash request with onError, as no ad can be had.
package com.bytedance.sdk.openadsdk;

public class TTAdNative {

    public interface SplashAdListener {

        void onError(int code, String message);

        void onSplashAdLoad(TTSplashAd ad);

        void onTimeout();
    }

    public void loadSplashAd(AdSlot adSlot, SplashAdListener listener) {
        listener.onError(-1, "no ad service");
    }
}
