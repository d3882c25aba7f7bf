/*
 * Builds a shareable promotion card: a chosen background image, the user's display name and a QR
 * code for a personal share link, all inside one layout that can be captured as a bitmap. The
 * comma-separated image list from the intent feeds a three-column picker, and each tap changes
 * nowImg and the large image. The title-bar share action captures the card into bmp and reveals
 * the share panel. The panel's four options send bmp to WeChat with target 1 or 2, copy the share
 * link, or save bmp to a file.
 */
package com.taldedor.nofire.activity.promotion;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldedor.nofire.R;
import com.taldedor.nofire.adapter.ShareAdapter;
import com.taldedor.nofire.base.App;
import com.taldedor.nofire.base.BaseActivity;
import com.taldedor.nofire.bean.ShareBean;
import com.taldedor.nofire.helper.UserHelper;
import com.taldedor.nofire.util.CreateQRCode;
import com.taldedor.nofire.util.T;
import com.taldedor.nofire.util.WxShareUtil;
import com.taldedor.nofire.widget.TitleBar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PromotionCardActivity extends BaseActivity {
    private RecyclerView rv;
    private ShareAdapter adapter = new ShareAdapter();
    private ImageView img,img_ewm;
    private RelativeLayout rlSahre;
    private LinearLayout ll1,ll2,ll3,ll4,ll_share;
    /**
     * Last captured bitmap of the card. It stays null until getImage succeeds.
     */
    private Bitmap bmp;
    private TextView tv_name,tv_cancel;
    /**
     * Path of the background currently shown. It starts as the first list entry and changes on
     * each picker tap.
     */
    private String nowImg;
    private String name;
    private String imgUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_share);
        initTitleBar("推广名片",R.id.titlebar);
        // The "img" extra must be present, because initView calls split on it.
        imgUrl = getIntent().getStringExtra("img");
        titlebar.addAction(new TitleBar.ImageAction(R.drawable.share) {
            @Override
            public void performAction(View view) {
                getImage();
            }
        });
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On first start this runs after initView, so img, ll_share and tv_cancel are already
        // bound. Returning from another app shows the current background again with the share
        // panel closed.
        adapter.notifyDataSetChanged();
        // The stored path is appended to a fixed host prefix, as in the picker's click handler.
        Glide.with(this).load("https://images.example"+nowImg).into(img);
        ll_share.setVisibility(View.GONE);
        tv_cancel.setVisibility(View.GONE);
    }

    private void initView(){
        // A non-empty real name is used as it is; otherwise the user name is masked. The name
        // needs at least four characters for both substring calls to work. For example,
        // "abcdefghijk" becomes "abc****hijk".
        if (!UserHelper.getRealUserName().equals("")){
            name = UserHelper.getRealUserName();
        }else {
            // mask the middle of the user name, keeping the first 3 and last 4 characters
            name = UserHelper.getUserName().substring(0,3) + "****" + UserHelper.getUserName().substring(UserHelper.getUserName().length() - 4,UserHelper.getUserName().length());
        }
        // For example, "a.png,b.png" gives two picker items and sets nowImg to "a.png"; a string
        // with no comma gives one item.
        String[] strs = imgUrl.split(",");
        nowImg = strs[0];
        List<ShareBean.DataBean> dataBeans = new ArrayList<>();
        for (int i =0; i < strs.length;i++){
            ShareBean.DataBean bean = new ShareBean.DataBean();
            bean.setImg(strs[i]);
            dataBeans.add(bean);
        }
        adapter.setNewData(dataBeans);
        rlSahre = findViewById(R.id.rl_share);
        ll_share = findViewById(R.id.ll_share);
        ll1 = findViewById(R.id.ll1);
        ll2 = findViewById(R.id.ll2);
        ll3 = findViewById(R.id.ll3);
        ll4 = findViewById(R.id.ll4);
        rv = findViewById(R.id.rv);
        img = findViewById(R.id.img);
        img_ewm = findViewById(R.id.img_ewm);
        tv_name = findViewById(R.id.tv_name);
        tv_cancel = findViewById(R.id.tv_cancel);
        ll1.setOnClickListener(this);
        ll2.setOnClickListener(this);
        ll3.setOnClickListener(this);
        ll4.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);

        // Three columns of thumbnails.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        rv.setLayoutManager(manager);
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked item's path becomes nowImg, so onResume later reloads the same
                // choice.
                ShareBean.DataBean dataBean = (ShareBean.DataBean) adapter.getItem(position);
                nowImg = dataBean.getImg();
                Glide.with(PromotionCardActivity.this).load("https://images.example"+dataBean.getImg()).into(img);
            }
        });
        tv_name.setText("您的好友“"+name+"”");
        // The QR code encodes a share link built from the user's eid and display name; the copy
        // option puts the same link on the clipboard.
        img_ewm.setImageBitmap(CreateQRCode.createQRCode("http://www.share.example/home/QMXFShare?id="+  UserHelper.getEid() + "&name=" + name));
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()){
            case R.id.ll1:
                // Both WeChat options stop with a message when WeChat is not installed.
                if (!App.api.isWXAppInstalled()) {
                    T.showShort(context,"您手机尚未安装微信，请安装后再试");
                    return;
                }
                WxShareUtil.share(bmp,1);
                break;
            case R.id.ll2:
                if (!App.api.isWXAppInstalled()) {
                    T.showShort(context,"您手机尚未安装微信，请安装后再试");
                    return;
                }
                WxShareUtil.share(bmp,2);
                break;
            case R.id.ll3:
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // The copied text matches the link encoded in the QR code.
                ClipData mClipData = ClipData.newPlainText("Label","http://www.share.example/home/QMXFShare?id="+  UserHelper.getEid() + "&name=" + name);
                cm.setPrimaryClip(mClipData);
                // The toast reads the text back from the clipboard to show what was copied.
                T.showShort(this,"复制成功" + cm.getText());
                ll_share.setVisibility(View.GONE);
                tv_cancel.setVisibility(View.GONE);
                break;
            case R.id.ll4:
                try {
                    // Saving needs a captured card, so it works only after the share action has
                    // set bmp.
                    if (bmp != null){
                        WxShareUtil.saveFile(bmp,"",this);
                        T.showShort(this,"保存成功");
                        ll_share.setVisibility(View.GONE);
                        tv_cancel.setVisibility(View.GONE);
                    }else {
                        T.showShort(this,"请稍后再试");
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tv_cancel:
                ll_share.setVisibility(View.GONE);
                tv_cancel.setVisibility(View.GONE);
                break;
        }
    }

    private void getImage() {
        try {
            // Any Throwable from the capture is caught. bmp then keeps its earlier value, which is
            // null if no capture has ever succeeded.
            bmp = WxShareUtil.captureView(rlSahre);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // The share panel and its cancel button appear only when a bitmap is available.
        if (bmp == null) {
            T.showShort(this,"请稍后再试");
        } else {
            ll_share.setVisibility(View.VISIBLE);
            tv_cancel.setVisibility(View.VISIBLE);
        }
    }
}
