/*
 * Shows the launch screen and then opens MainActivity and finishes itself, after either a
 * three-second countdown or a splash ad. Without stored consent under "isAgree", or on one
 * particular channel string reported by AnalyticsConfig, doTimer drives the countdown through
 * TimerHandler. Otherwise AdUtils.requestAdView loads an ad, which is placed in ad_container on
 * load. The ad's skip, time-over, error and timeout callbacks each call goAc. onDestroy removes
 * any pending countdown step, so navigation does not fire afterward.
 */
package com.veldafen.notebook.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.StringUtils;

import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.veldafen.notebook.R;
import com.veldafen.notebook.ad.AdUtils;
import com.veldafen.notebook.base.BaseActivity;
import com.umeng.analytics.AnalyticsConfig;

import java.lang.ref.WeakReference;

public class SplashActivity extends BaseActivity {

    private CountDownTimer countDownTimer;
    private boolean isBackToForeground;

    public RelativeLayout start_menu;
    private boolean isReward;
    /**
     * Seconds left in the doTimer countdown. It is decremented before it is checked, and it is
     * never reset.
     */
    private int count = 3;
    private Runnable runnable;
    /**
     * Created in init only on the countdown paths. It stays null on the ad path, which is why
     * onDestroy checks it.
     */
    private TimerHandler mTimerHandler;
    public RelativeLayout web_menu;
    public TextView timer_count;
    private String serviceUserId;

    @BindView(R.id.ad_container)
    public FrameLayout ad_container;

    /**
     * Holds the activity only through a WeakReference. Here it serves only to post runnable with
     * delays.
     */
    public static class TimerHandler extends Handler {

        public WeakReference<SplashActivity> reference;

        public TimerHandler(SplashActivity activity) {
            reference = new WeakReference<SplashActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {

        }
    }

    /**
     * Trace from count 3: the first run at 1 s leaves 2 and reposts, the run at 2 s leaves 1, and
     * the run at 3 s reaches 0 and calls goAc. MainActivity therefore opens about three seconds
     * after init. The same Runnable reposts itself, which lets removeCallbacks(runnable) cancel
     * whichever step is pending.
     */
    private void doTimer() {
        runnable = new Runnable() {
            @Override
            public void run() {
                --count;
                if (count == 0) {
                    goAc();
                } else {
                    mTimerHandler.postDelayed(this, 1000);
                }
            }
        };
        mTimerHandler.postDelayed(runnable, 1000);
    }

    private void goBackground() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * finish removes the splash, so pressing back in MainActivity does not return here.
     */
    private void goMainAc() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public void init() {
        if (true == SPStaticUtils.getBoolean("isAgree")) {
            // Calling equals on the literal avoids a NullPointerException if getChannel returns
            // null.
            if ("xiaomi".equals(AnalyticsConfig.getChannel(this))) {
                mTimerHandler = new TimerHandler(SplashActivity.this);
                doTimer();
            } else {
                // This path posts no fallback timer, so leaving the splash relies on one of the ad
                // callbacks calling goAc.
                AdUtils.requestAdView(true, getApplicationContext(), new AdUtils.AdListener() {

                    @Override
                    public void onAdShow(View view, int type) {
                        // 展示
                    }

                    @Override
                    public void onAdClicked(View view, int type) {
                        // 点击
                    }

                    @Override
                    public void onAdSkip() {
                        // 跳过
                        goAc();
                    }

                    @Override
                    public void onAdTimeOver() {
                        // 结束
                        goAc();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // 加载失败
                        LogUtils.i("csj " + "onError" + msg);
                        goAc();
                    }

                    @Override
                    public void onTimeout() {
                        // 超时
                        LogUtils.i("csj " + "onTimeout");
                        goAc();
                    }

                    @Override
                    public void onAdLoad(TTSplashAd splashAd) {
                        // 加载成功
                        LogUtils.i("csj " + "onAdLoad");
                        // An early return here adds no view and calls no goAc.
                        if (ad_container == null) {
                            return;
                        }
                        if (splashAd == null) {
                            return;
                        }
                        View view = splashAd.getSplashView();
                        if (view == null) {
                            return;
                        }
                        ad_container.addView(view);  // 设置开屏广告视图
                    }
                });
            }
        } else {
            // Without consent the ad is never requested, and the plain countdown runs instead.
            mTimerHandler = new TimerHandler(SplashActivity.this);
            doTimer();
        }
    }

    public void goAc() {
        goMainAc();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_splash;
    }

    /**
     * The empty override skips the default back handling, so back cannot close the splash before
     * it navigates.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopTimer();
        // Drops the pending countdown step, so it does not open MainActivity after destroy.
        if (mTimerHandler != null) {
            mTimerHandler.removeCallbacks(runnable);
        }
    }

    /**
     * 设置计时器，计时结束跳转主页面
     */
    private void startTimer() {
        // The timer is built only once. A later call while the field is set restarts the same
        // instance.
        if (countDownTimer == null) {
            //初始化倒计时
            countDownTimer = new CountDownTimer(3 * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // When StringUtils.isTrimEmpty(serviceUserId) is false, navigation happens at that tick instead of
                    // waiting for onFinish.
                    if (!StringUtils.isTrimEmpty(serviceUserId)) {
                        stopTimer();
                        goAc();
                    }
                }

                @Override
                public void onFinish() {
                    // Stopping first clears the field before goAc finishes the activity, so the
                    // stopTimer in onDestroy finds nothing to cancel.
                    stopTimer();
                    goAc();
                }
            };
        }
        countDownTimer.start();
    }

    /**
     * 停止计时
     */
    private void stopTimer() {
        // Nulling the field after cancel lets startTimer build a fresh timer next time. It also
        // makes repeat stopTimer calls do nothing.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
