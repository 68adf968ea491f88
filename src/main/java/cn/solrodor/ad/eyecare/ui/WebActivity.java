/*
 * Opens the "url" string extra in a WebView with scripts, zoom and storage enabled. Every link the
 * page follows is loaded back into the same WebView, and the back key walks that history before it
 * closes the activity.
 */
package cn.solrodor.ad.eyecare.ui;

import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;

import cn.solrodor.ad.eyecare.R;

public class WebActivity extends AppCompatActivity {

    private String url;
    private WebView webView;

    /**
     * onPageCommitVisible, overridden below, was added in API 23.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);

        webView = findViewById(R.id.webview);
        url = getIntent().getStringExtra("url");

        //是否允许执行js
        webView.getSettings().setJavaScriptEnabled(true);

        webView.getSettings().setUseWideViewPort(true);

        //缩放至屏幕大小
        webView.getSettings().setLoadWithOverviewMode(true);

        webView.getSettings().setPluginState(WebSettings.PluginState.ON);

        //设置支持缩放
        webView.getSettings().setSupportZoom(true);

        //设置出现缩放工具
        webView.getSettings().setBuiltInZoomControls(true);

        webView.getSettings().setDisplayZoomControls(false);

        //缓存模式
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        webView.getSettings().setAllowFileAccess(true); //设置可以访问文件

        webView.getSettings().setDomStorageEnabled(true);

        webView.getSettings().setDatabaseEnabled(true);

        webView.getSettings().setAppCacheEnabled(true);

        //支持自动适配
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);


        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        webView.getSettings().setLoadsImagesAutomatically(true);

        webView.getSettings().setDefaultTextEncodingName("utf-8");

        webView.loadUrl(url);
        webView.setWebViewClient(new WebViewClient() {
            // This override and onReceivedError below only call super and add no behaviour.
            @Override
            public void onPageCommitVisible(WebView view, String url) {
                super.onPageCommitVisible(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            // The link is loaded in this view and true is returned, which keeps navigation inside
            // the activity instead of handing it to another app.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                view.loadUrl(url);
                return true;

            }
        });

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the page history first; only when no history is left does the default
        // handling close the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }
}
