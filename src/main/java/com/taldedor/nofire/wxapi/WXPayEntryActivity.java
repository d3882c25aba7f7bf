/*
 * Reuses the parent's intent handling and replaces only onResp. A pay response posts MyDeviceEvent
 * and shows a toast on success, and shows a failure toast otherwise.
 */
package com.taldedor.nofire.wxapi;

import com.taldedor.nofire.eventbean.MyDeviceEvent;
import com.taldedor.nofire.util.T;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付回调页: 续费支付成功时发 MyDeviceEvent（RenewActivity 收到后关闭，设备列表刷新），否则提示支付失败;
 * 收到回调的方式与授权登录回调页相同
 */
public class WXPayEntryActivity extends WXEntryActivity {

    @Override
    public void onResp(BaseResp resp) {
        // Other response types, auth among them, get no toast and no event here, but the activity
        // still finishes.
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
