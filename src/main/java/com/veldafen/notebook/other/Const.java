/*
 * String constants shared across the app; the privacy-policy and user-service-agreement titles are
 * built by appending fixed suffixes to APPNAME, so renaming the app changes both.
 */
package com.veldafen.notebook.other;

public class Const {

    public static final String APPNAME = "时光记事本";
    public static final String WXAPPID = "YOUR_WX_APP_ID";

    public static final String CJSAPPID = "YOUR_CSJ_APP_ID";
    public static final String CJSSPLASHCODEID = "YOUR_CSJ_SPLASH_CODE_ID";

    public static final String APPPRIVACY = APPNAME + "隐私权政策";
    public static final String APPUSERSERVICE = APPNAME + "用户服务协议";
}
