/*
 * Shows one news item: it reads the "NewsID" extra, asks the news service for that item using the
 * signed-in user's token and sid, and renders the returned content as HTML in a single text view.
 * When the id is missing or empty, no request is made and only the title bar shows.
 */
package com.taldedor.nofire.activity;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import com.taldedor.nofire.R;
import com.taldedor.nofire.base.BaseActivity;
import com.taldedor.nofire.base.BaseHttpResult;
import com.taldedor.nofire.bean.NewsInfoBean;
import com.taldedor.nofire.helper.RequestHelper;
import com.taldedor.nofire.helper.UserHelper;
import com.taldedor.nofire.http.HttpUtil;

/**
 * 资讯详情: extra "NewsID"; 内容为 HTML
 */
public class NewsInfoActivity extends BaseActivity {
    private TextView tv_content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_info);
        initTitleBar("资讯详情", R.id.titlebar);
        tv_content = findViewById(R.id.tv_content);
        String newsId = getIntent().getStringExtra("NewsID");
        if (TextUtils.isEmpty(newsId)) return;
        RequestHelper.run(context, HttpUtil.requestForNews().getNewsInfo(UserHelper.getToken(), UserHelper.getSid(), newsId),
                new RequestHelper.OnResult<BaseHttpResult<NewsInfoBean>>() {
                    @Override
                    public void onResult(BaseHttpResult<NewsInfoBean> result) {
                        // A response without data or without content leaves the text view as it
                        // was laid out, and Html.fromHtml is not called.
                        if (result.data != null && result.data.getContent() != null) {
                            tv_content.setText(Html.fromHtml(result.data.getContent()));
                        }
                    }
                });
    }
}
