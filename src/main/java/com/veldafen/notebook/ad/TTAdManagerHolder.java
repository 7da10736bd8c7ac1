/*
 * Keeps one cached TTAdManager and starts the Pangle SDK. When the SDK init succeeds or fails, or
 * when the SDK already reported success, AutoSize initialization is re-run on the main thread one
 * second later. The cached manager in sAdManager is filled lazily by get and is shared with
 * AdUtils.
 */
package com.veldafen.notebook.ad;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.Utils;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import me.jessyan.autosize.AutoSize;

public class TTAdManagerHolder {

    private static TTAdManager sAdManager;

    public static void init(Context context) {
        doInit(context);
    }

    //初始化广告sdk，完成后延迟重新初始化AutoSize
    private static void doInit(final Context context) {
        // Fetching the manager first means get returns this cached instance from here on.
        if (sAdManager == null) {
            get();
        }

        // With an empty app ID the SDK is skipped and AutoSize is initialized at once, without the
        // one-second delay.
        if (!TextUtils.isEmpty("YOUR_PANGLE_APP_ID")) {
            // An SDK that is already initialized is not initialized again; only the delayed
            // AutoSize check runs.
            if (TTAdSdk.isInitSuccess()) {
                ThreadUtils.runOnUiThreadDelayed(() -> AutoSize.checkAndInit(Utils.getApp()),1000);
            } else {
                TTAdSdk.init(context, buildConfig(context), new TTAdSdk.InitCallback() {
                    @Override
                    public void fail(int code, String msg) {
                        ThreadUtils.runOnUiThreadDelayed(() -> AutoSize.checkAndInit(Utils.getApp()),1000);
                    }

                    @Override
                    public void success() {
                        ThreadUtils.runOnUiThreadDelayed(() -> AutoSize.checkAndInit(Utils.getApp()),1000);
                    }
                });
            }
        } else {
            AutoSize.checkAndInit(Utils.getApp());
        }
    }

    private static TTAdConfig buildConfig(Context context) {
        //构建init参数
        TTAdConfig.Builder builder = new TTAdConfig.Builder();
        builder
                .appId("YOUR_PANGLE_APP_ID")
                .useTextureView(true) //使用TextureView控件播放视频
                .appName(AppUtils.getAppName()) //appname
                .titleBarTheme(1) //落地页主题
                .allowShowNotify(true) //是否允许sdk展示通知栏提示
                .allowShowPageWhenScreenLock(true) //是否在锁屏场景支持展示广告落地页
                .debug(false) //是否开启调试日志
                .directDownloadNetworkType(4, 3) //允许直接下载的网络状态集合
                .supportMultiProcess(false) //是否支持多进程，true支持
                .needClearTaskReset();

        return builder.build();
    }


    /**
     * Lazily caches TTAdSdk.getAdManager(). If that returns null, the field stays null and the
     * next call asks again.
     */
    public static TTAdManager get() {
        if (sAdManager == null) {
            sAdManager = TTAdSdk.getAdManager();
        }
        return sAdManager;
    }
}
