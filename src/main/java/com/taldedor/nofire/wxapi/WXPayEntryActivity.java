package com.taldedor.nofire.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.taldedor.nofire.base.App;
import com.taldedor.nofire.eventbean.MyDeviceEvent;
import com.taldedor.nofire.util.T;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付回调页: 续费支付成功时发 MyDeviceEvent（RenewActivity 收到后关闭，设备列表刷新），否则提示支付失败
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handle(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handle(intent);
    }

    private void handle(Intent intent) {
        if (App.api == null || !App.api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                EventBus.getDefault().post(new MyDeviceEvent());
                T.showShort(this, "续费成功");
            } else {
                T.showShort(this, "支付失败");
            }
        }
        finish();
    }
}
