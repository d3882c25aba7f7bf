/*
 * Shows the user's real name and account above a 400 by 400 QR code of the account text. The code
 * is generated on the device, with no request.
 */
package com.taldedor.nofire.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldedor.nofire.R;
import com.taldedor.nofire.base.BaseActivity;
import com.taldedor.nofire.helper.UserHelper;
import com.uuzuche.lib_zxing.activity.CodeUtils;

/**
 * 我的二维码: 内容为账号(手机号), 供他人扫码添加为联系人
 */
public class MyQCodeActivity extends BaseActivity {

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, MyQCodeActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_qcode);
        initTitleBar("我的二维码", R.id.titlebar);
        // Null values become empty strings. When the name is missing, the trim drops the two
        // spaces from the label, and when the account is missing, the code encodes empty text.
        String account = UserHelper.getUserName() == null ? "" : UserHelper.getUserName();
        String name = UserHelper.getRealUserName() == null ? "" : UserHelper.getRealUserName();
        ((TextView) findViewById(R.id.tv_name)).setText((name + "  " + account).trim());
        Bitmap bitmap = CodeUtils.createImage(account, 400, 400, null);
        ((ImageView) findViewById(R.id.iv_qcode)).setImageBitmap(bitmap);
    }
}
