/*
 * Shows one insurance document page in a WebView. startActivity passes a title, onCreate strips
 * book-title marks from it, uses it as the title bar text, and loads the server page for that
 * title.
 */
package com.taldedor.nofire.activity.insurance;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.taldedor.nofire.BuildConfig;
import com.taldedor.nofire.R;
import com.taldedor.nofire.base.BaseActivity;

/**
 * 保险相关说明网页（投保须知、保险条款、平台服务协议、常见问题），按标题打开对应页面。
 */
public class InsuranceCommonWebActivity extends BaseActivity {

    private static final String TITLE = "title";

    /**
     * The title chooses which document page loads, so it must match a title the server page knows.
     */
    public static void startActivity(Context context, String title) {
        Intent intent = new Intent(context, InsuranceCommonWebActivity.class);
        intent.putExtra(TITLE, title);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insurance_common_web_layout);
        String title = getIntent().getStringExtra(TITLE);
        // A missing extra becomes an empty string so the replace calls below cannot fail on null.
        if (title == null) {
            title = "";
        }
        // 标题带书名号时去掉，如"《投保须知》"
        title = title.replace("《", "").replace("》", "");
        initTitleBar(title, R.id.titlebar);
        WebView webview = findViewById(R.id.webview);
        webview.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView.
        webview.setWebViewClient(new WebViewClient());
        // Uri.encode percent-encodes the title, so Chinese characters and symbols such as & cannot
        // break the query string.
        webview.loadUrl(BuildConfig.BASE_URL + "/PH_Patrol_html/InsuranceDoc?title=" + Uri.encode(title));
    }
}
