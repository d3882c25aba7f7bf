/*
 * Displays one explanation image: Glide loads the path from the "img" extra, after a fixed host
 * prefix, into the screen's only ImageView.
 */
package com.taldedor.nofire.activity.promotion;

import android.os.Bundle;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.taldedor.nofire.R;
import com.taldedor.nofire.base.BaseActivity;

public class PromotionExplainActivity extends BaseActivity {
    private ImageView img;
    String imgUrl = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_promotion_explain);
        initTitleBar("推广说明", R.id.titlebar);
        // img is bound before initView, so Glide already has its target view.
        img = findViewById(R.id.img);
        initView();
    }

    private void initView(){
        imgUrl = getIntent().getStringExtra("img");
        Glide.with(this).load("https://images.example" + imgUrl).into(img);
    }
}
