/*
 * Shows a web page in an in-app WebView with a title taken from the title extra. JavaScript and
 * DOM storage are enabled, and back walks the page history before closing the screen.
 */
package com.taldedor.nofire.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.taldedor.nofire.R;
import com.taldedor.nofire.base.BaseActivity;

/**
 * 网页: extras "title", "url"
 */
public class WebviewActivity extends BaseActivity {
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        String title = getIntent().getStringExtra("title");
        initTitleBar(TextUtils.isEmpty(title) ? "" : title, R.id.titlebar);
        webView = findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("url");
        // With no url, the view stays blank.
        if (!TextUtils.isEmpty(url)) webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
