package com.taldedor.nofire.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.taldedor.nofire.R;
import com.taldedor.nofire.base.BaseActivity;
import com.taldedor.nofire.util.PrefUtils;

/**
 * 大华摄像头实时画面: extras "chnSncode"(通道号), "DeviceId"(设备序列号).
 * 播放组件不在本构建内, 画面区域只显示通道信息; 平台令牌和服务地址放在静态字段里供回放页读取.
 */
public class PlayOnlineActivity extends BaseActivity {
    public static PlayOnlineActivity instance;
    public static String access_token;
    public static String token_type;
    public static String setServerIP = "";
    public static int setServerPort;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setContentView(R.layout.activity_play_online);
        initTitleBar("实时画面", R.id.titlebar);
        access_token = PrefUtils.getPrefString(context, "DahuaToken", "");
        token_type = PrefUtils.getPrefString(context, "DahuaTokenType", "");
        String chnSncode = getIntent().getStringExtra("chnSncode");
        String deviceId = getIntent().getStringExtra("DeviceId");
        ((TextView) findViewById(R.id.tv_device)).setText("设备: " + (deviceId == null ? "" : deviceId));
        ((TextView) findViewById(R.id.tv_channel)).setText(chnSncode == null ? "未选择通道" : "通道: " + chnSncode);
    }

    @Override
    protected void onDestroy() {
        if (instance == this) instance = null;
        super.onDestroy();
    }
}
