/*
 * Handles the WeChat SDK's callback intents. Every intent, whether it creates the activity or
 * reaches it again, goes to App.api.handleIntent, which calls onReq or onResp back on this
 * activity. A successful auth response posts its code on the default EventBus as a LoginEvent.
 * Every path ends in finish(), so the activity never stays on screen.
 */
package com.taldedor.nofire.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.taldedor.nofire.base.App;
import com.taldedor.nofire.eventbean.LoginEvent;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信回调页: 授权登录成功时把授权 code 以 LoginEvent("wechat", code) 发给登录页
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handle(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent() in step with the intent being handled when the activity is reused
        // rather than recreated.
        setIntent(intent);
        handle(intent);
    }

    private void handle(Intent intent) {
        // With no api set up, or when handleIntent returns false, no callback follows, so the
        // activity closes here.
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
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            // The cast holds because the response type has already been checked to be
            // COMMAND_SENDAUTH.
            EventBus.getDefault().post(new LoginEvent("wechat", ((SendAuth.Resp) resp).code));
        }
        finish();
    }
}
