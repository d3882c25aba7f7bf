/*
 * Shows a hose check guide by loading a fixed web address into a WebView, with JavaScript enabled,
 * under a titled bar.
 */
package com.taldedor.nofire.activity.hose;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.taldedor.nofire.R;
import com.taldedor.nofire.base.BaseActivity;

public class HoseCheckIntroduceActivity extends BaseActivity {
    WebView webview;
    /**
     * Sends no extras, because the page to load is fixed in onCreate.
     */
    public static void start(Context context){
            Intent intent = new Intent(context,HoseCheckIntroduceActivity.class);
            context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hose_check_introduce);
        initTitleBar("软管检查", R.id.titlebar);
        webview = (WebView) findViewById(R.id.webview);
        // JavaScript is enabled before loadUrl so it applies to the page as it loads.
        webview.getSettings().setJavaScriptEnabled(true);
        webview.loadUrl("http://www.hose-guide.example//PH_Patrol_html/NewDetail?NewID=newc6e74f92f88aadb87");
    }
}
