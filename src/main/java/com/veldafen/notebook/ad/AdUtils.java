/*
 * Wraps the Pangle splash-ad SDK. initAd starts the SDK through TTAdManagerHolder once the stored
 * consent flag is set. requestAdView builds an ad slot, asks the shared TTAdManager for a splash
 * ad, and passes each SDK callback on to the caller's AdListener. It gets that manager from the
 * same holder that initAd initializes. Every relay checks the listener for null first, so callers
 * may pass none.
 */
package com.veldafen.notebook.ad;

import android.content.Context;
import android.view.View;

import com.blankj.utilcode.util.SPStaticUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.bytedance.sdk.openadsdk.TTSplashAd;

public class AdUtils {

    /**
     * These are the callbacks a caller of requestAdView receives. Load, error and timeout come
     * from the load request; the rest come from the loaded ad's interaction listener.
     */
    public interface AdListener {

        void onError(int errorCode, String msg);

        void onAdLoad(TTSplashAd splashAd);

        void onAdSkip();

        void onAdTimeOver();

        void onAdShow(View view, int adType);

        void onAdClicked(View view, int adType);

        void onTimeout();
    }

    /**
     * The SDK is initialized only when SPStaticUtils.getBoolean("isAgree") returns true. Otherwise this does nothing.
     */
    public static void initAd(Context context){
        if (SPStaticUtils.getBoolean("isAgree")){
            TTAdManagerHolder.init(context);
        }
    }

    /**
     * The flag only chooses which accepted-size setter the slot gets: express view size or image
     * size, both 1080 by 1920. Each request creates a new TTAdNative from the caller's context.
     */
    public static void requestAdView(boolean setIsExpress, Context context, AdListener adListener){
        AdSlot adSlot;
        if (setIsExpress) {
            adSlot = new AdSlot.Builder()
                    .setCodeId("YOUR_SPLASH_CODE_ID")
                    .setExpressViewAcceptedSize(1080, 1920)
                    .build();
        } else {
            adSlot = new AdSlot.Builder()
                    .setCodeId("YOUR_SPLASH_CODE_ID")
                    .setImageAcceptedSize(1080, 1920)
                    .build();
        }
        adSlot.setSplashButtonType(2);
        TTAdManager ttAdManager = TTAdManagerHolder.get();
        TTAdNative ttAdNative = ttAdManager.createAdNative(context);
        ttAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int errorCode, String message) {
                if (adListener != null){
                    adListener.onError(errorCode, message);
                }
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                // The interaction listener is attached only to a non-null ad, but onAdLoad below
                // is still forwarded when ad is null. An AdListener must therefore handle a null
                // splash ad.
                if (ad != null) {
                    ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, int type) {
                            if (adListener != null){
                                adListener.onAdClicked(view, type);
                            }
                        }

                        @Override
                        public void onAdShow(View view, int type) {
                            if (adListener != null){
                                adListener.onAdShow(view, type);
                            }
                        }

                        @Override
                        public void onAdSkip() {
                            if (adListener != null){
                                adListener.onAdSkip();
                            }
                        }

                        @Override
                        public void onAdTimeOver() {
                            if (adListener != null){
                                adListener.onAdTimeOver();
                            }
                        }
                    });
                }
                if (adListener != null){
                    adListener.onAdLoad(ad);
                }

            }

            // This is the load request's own timeout, separate from onAdTimeOver, which comes from
            // a shown ad's interaction listener.
            @Override
            public void onTimeout() {
                if (adListener != null){
                    adListener.onTimeout();
                }
            }
        });
    }

    /**
     * Builds a config with debug logging on and a custom controller that denies location and
     * phone-state access. TTAdManagerHolder builds its own config for the SDK init rather than
     * using this one.
     */
    private static TTAdConfig buildConfig(Context context) {
        return new TTAdConfig.Builder()
                .appId("YOUR_PANGLE_APP_ID")
                .useTextureView(false)
                .allowShowNotify(true)
                .debug(true)
                .directDownloadNetworkType(4, 3)
                .supportMultiProcess(false)
                .needClearTaskReset()
                .customController(new TTCustomController() {

                    @Override
                    public boolean isCanUseLocation() {
                        return false;
                    }

                    @Override
                    public boolean isCanUsePhoneState() {
                        return false;
                    }
                })
                .build();
    }
}
