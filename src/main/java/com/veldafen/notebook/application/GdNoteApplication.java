/*
 * Sets up process-wide state once, when the process starts: a static application context, the
 * utility library, the share API handle registered with the app id from Const, the default note
 * and countdown columns, ads and screen-size adaptation. Both static fields stay null until
 * onCreate has run, so code must not read them earlier.
 */
package com.veldafen.notebook.application;

import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.Utils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.veldafen.notebook.ad.AdUtils;
import com.veldafen.notebook.manager.column.ColumnManager;
import com.veldafen.notebook.manager.column.cd.CtColumnManager;
import com.veldafen.notebook.other.Const;

import me.jessyan.autosize.AutoSize;

public class GdNoteApplication extends Application {

    private static Context context;

    /**
     * 微信分享接口
     */
    public static IWXAPI api;

    @Override
    public void onCreate() {
        super.onCreate();
        // Held statically so that code without a Context of its own can reach one through
        // getAppContext().
        context = getApplicationContext();
        Utils.init(this);

        api = WXAPIFactory.createWXAPI(this, Const.WXAPPID, true);
        // Registration must follow creation on the same object, and the static api field is
        // non-null only from this point on.
        api.registerApp(Const.WXAPPID);

        // 默认的"未分类"笔记本与倒计时分类
        ColumnManager.getInstance().init();
        CtColumnManager.getInstance().init();

        // 用户同意隐私政策后才初始化广告
        AdUtils.initAd(this);
        AutoSize.checkAndInit(this);
    }

    /**
     * Returns null if called before onCreate has run.
     */
    public static Context getAppContext() {
        return context;
    }
}
