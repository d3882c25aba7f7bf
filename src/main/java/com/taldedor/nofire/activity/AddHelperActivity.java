/*
 * Shows a form that adds an emergency contact. The address spinner is filled from AddressBean rows
 * stored locally. On submit the inputs are checked in order and addContact is sent with the
 * session token and sid. On success it posts MyHelperEvent so pages listening on EventBus can
 * reload, then it closes.
 */
package com.taldedor.nofire.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.taldedor.nofire.R;
import com.taldedor.nofire.adapter.SpinnerAdapter;
import com.taldedor.nofire.base.BaseActivity;
import com.taldedor.nofire.base.BaseHttpResult;
import com.taldedor.nofire.bean.AddressBean;
import com.taldedor.nofire.eventbean.MyHelperEvent;
import com.taldedor.nofire.helper.RequestHelper;
import com.taldedor.nofire.helper.UserHelper;
import com.taldedor.nofire.http.HttpUtil;
import com.taldedor.nofire.util.T;

import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePal;

import java.util.List;

/**
 * 添加紧急联系人: 姓名、手机号、所属地址
 */
public class AddHelperActivity extends BaseActivity {
    private EditText tv_name, tv_phone;
    private Spinner spinner;
    private List<AddressBean> addressList;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, AddHelperActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_helper);
        initTitleBar("添加联系人", R.id.titlebar);
        tv_name = findViewById(R.id.tv_name);
        tv_phone = findViewById(R.id.tv_phone);
        spinner = findViewById(R.id.spinner);
        // Read once from the local LitePal table, so addresses added elsewhere while this page is
        // open only show when it is opened again.
        addressList = LitePal.findAll(AddressBean.class);
        spinner.setAdapter(new SpinnerAdapter(context, addressList));
        findViewById(R.id.tv_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() != R.id.tv_submit) return;
        String name = tv_name.getText().toString().trim();
        String phone = tv_phone.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            T.showShort(context, "请输入姓名");
            return;
        }
        // Only the length is checked, so any 11 characters pass, digits or not, while a
        // 10-character entry stops here.
        if (phone.length() != 11) {
            T.showShort(context, "请输入正确的手机号");
            return;
        }
        // Compared with the stored user name, which AlterPhoneActivity sets to the account's phone
        // number after a change.
        if (phone.equals(UserHelper.getUserName())) {
            T.showShort(context, "不能添加自己的手机号");
            return;
        }
        // Checked last, so an empty address table is reported only once the name and phone are
        // valid.
        if (addressList == null || addressList.isEmpty()) {
            T.showShort(context, "请先添加地址");
            return;
        }
        // The spinner position indexes the same list the adapter was built from. The check above
        // ensures the list is not empty before get() runs.
        String addressId = addressList.get(spinner.getSelectedItemPosition()).getAddress_id();
        RequestHelper.run(context, HttpUtil.request().addContact(UserHelper.getToken(), UserHelper.getSid(), phone, name, addressId, "1", ""),
                new RequestHelper.OnResult<BaseHttpResult>() {
                    @Override
                    public void onResult(BaseHttpResult result) {
                        T.showShort(context, "添加成功");
                        EventBus.getDefault().post(new MyHelperEvent());
                        finish();
                    }
                });
    }
}
