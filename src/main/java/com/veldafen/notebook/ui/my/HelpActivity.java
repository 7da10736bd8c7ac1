/*
 * Shows one of several bundled HTML documents, chosen by the "type" extra, in a WebView with a
 * matching title, and shows a progress bar instead of the page while it loads. On Android M the
 * system write-settings screen opens first and the WebView is set up only when it returns, through
 * onActivityResult; on other versions init() sets it up at once. Once set up, the screen listens
 * for network changes and reloads the same document on reconnect, and the listener is removed in
 * onDestroy on Lollipop and later.
 */
package com.veldafen.notebook.ui.my;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.NetworkUtils;
import com.veldafen.notebook.R;
import com.veldafen.notebook.base.BaseActivity;

public class HelpActivity extends BaseActivity implements NetworkUtils.OnNetworkStatusChangedListener {

    @BindView(R.id.help_back_btn)
    public ImageView help_back_btn;
    @BindView(R.id.help_title)
    public TextView help_title;
    @BindView(R.id.help_webview)
    public WebView help_webview;
    @BindView(R.id.loading_bar)
    public ProgressBar loading_bar;
    private WebSettings settings;

    /**
     * Key from the launching intent that selects the document and title in loadHelpPage().
     */
    private String type;
    /**
     * Marks the write-settings request so onActivityResult sets up the WebView only when that
     * screen returns.
     */
    private static final int REQUEST_CODE_WRITE_SETTINGS = 2;
    private String fromClassName;

    @Override
    public void init() {

        type = getIntent().getStringExtra("type");

        initSetNetSpan();

        fromClassName = getIntent().getStringExtra("from_class");
        help_back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // On Android M (API 23) only, the system write-settings screen opens first and the WebView is set up
        // in onActivityResult, when that screen returns.
        if(Build.VERSION.SDK_INT == Build.VERSION_CODES.M){
            requestWriteSettings();
        }else{
            initWebview();
        }
    }

    private void initBar(){
    }

    private void initSetNetSpan(){
    }

    private void requestWriteSettings() {
        Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
        // The package: URI opens this app's own entry on the write-settings screen.
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivityForResult(intent, REQUEST_CODE_WRITE_SETTINGS);
    }

    private void initWebview(){
        // Registered only once the WebView is being set up, because onConnected() loads a page
        // into it.
        NetworkUtils.registerNetworkStatusChangedListener(this);

        settings = help_webview.getSettings();
        settings.setJavaScriptEnabled(true);
        // A cached copy is used whenever one exists, and the network only otherwise.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // The page stays hidden behind the progress bar from the start of each load until it
        // finishes.
        help_webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                loading_bar.setVisibility(View.GONE);
                help_webview.setVisibility(View.VISIBLE);
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                loading_bar.setVisibility(View.VISIBLE);
                help_webview.setVisibility(View.GONE);
                super.onPageStarted(view, url, favicon);
            }
        });

        loadHelpPage();

    }

    /**
     * Sets the title and asset URL together from type; any value other than "privacy", "user" or
     * "protect" falls back to the default privacy document.
     */
    private void loadHelpPage(){
        switch (type){
            case "privacy":
                help_title.setText("时光记事本隐私权政策");
                help_webview.loadUrl("file:///android_asset/privacy_vivo_ad.html");
                break;
            case "user":
                help_title.setText("时光记事本用户服务协议");
                help_webview.loadUrl("file:///android_asset/user_service.html");
                break;
            case "protect":
                help_title.setText("个人信息保护指引");
                help_webview.loadUrl("file:///android_asset/userinfo_protect.html");
                break;
            default:
                help_title.setText("时光记事本隐私权政策");
                help_webview.loadUrl("file:///android_asset/privacy.html");
                break;
        }
    }

    @Override
    public int getLayout() {
        return R.layout.activity_help;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The help page loads whether or not the write-settings right was granted.
        if (requestCode == REQUEST_CODE_WRITE_SETTINGS) {
            initWebview();
        }
    }

    @Override
    public void onConnected(NetworkUtils.NetworkType networkType) {
        loadHelpPage();
    }

    @Override
    public void onDisconnected() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            NetworkUtils.unregisterNetworkStatusChangedListener(this);
        }
    }

}
