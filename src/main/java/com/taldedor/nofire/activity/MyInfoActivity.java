/*
 * Shows a profile page that reloads the user's info on every resume. The name, phone, head image
 * and address list are filled from that answer. The activity owns the address list and shares it
 * with the adapter, so it is refilled in place and the adapter is notified. Tapping the name opens
 * UpdateNameActivity with the current text. Returning from it resumes this page, which reloads the
 * data.
 */
package com.taldedor.nofire.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taldedor.nofire.R;
import com.taldedor.nofire.adapter.MyInfoAddressAdapter;
import com.taldedor.nofire.base.BaseActivity;
import com.taldedor.nofire.base.BaseHttpResult;
import com.taldedor.nofire.bean.AddressBean;
import com.taldedor.nofire.bean.UserInfo;
import com.taldedor.nofire.helper.ImageHelper;
import com.taldedor.nofire.helper.RequestHelper;
import com.taldedor.nofire.helper.UserHelper;
import com.taldedor.nofire.http.HttpUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的资料: 头像、姓名、手机号和我的地址
 */
public class MyInfoActivity extends BaseActivity {
    /**
     * Final and handed to the adapter once. Assigning a new list instead of refilling this one
     * would leave the adapter showing the old entries.
     */
    private final List<AddressBean> addresses = new ArrayList<>();
    private MyInfoAddressAdapter adapter;
    private TextView tv_name, tv_phone;
    private ImageView iv_header;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, MyInfoActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_info);
        initTitleBar("我的资料", R.id.titlebar);
        iv_header = findViewById(R.id.iv_header);
        tv_name = findViewById(R.id.tv_name);
        tv_phone = findViewById(R.id.tv_phone);
        tv_name.setOnClickListener(this);
        RecyclerView rv = findViewById(R.id.rv_address);
        rv.setLayoutManager(new LinearLayoutManager(context));
        adapter = new MyInfoAddressAdapter(context, addresses, R.layout.item_my_info_address);
        rv.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Placed in onResume rather than onCreate, so changes made on other pages show when the
        // user returns.
        RequestHelper.run(context, HttpUtil.request().getUserInfo(UserHelper.getToken(), UserHelper.getSid()),
                new RequestHelper.OnResult<BaseHttpResult<UserInfo>>() {
                    @Override
                    public void onResult(BaseHttpResult<UserInfo> result) {
                        UserInfo info = result.data;
                        // A null data leaves the previous values on screen.
                        if (info == null) return;
                        tv_name.setText(info.getUser_name());
                        tv_phone.setText(info.getPhone_number());
                        ImageHelper.setHeadImage(context, iv_header, info.getUser_head());
                        addresses.clear();
                        // If the answer has no address list, the list is emptied rather than
                        // keeping old entries.
                        if (info.getAddresslist() != null) addresses.addAll(info.getAddresslist());
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_name) {
            startActivity(new Intent(context, UpdateNameActivity.class).putExtra("name", tv_name.getText().toString()));
        }
    }
}
