/*
 * Plays one camera channel's live stream and, in parallel, logs this app into the video platform
 * so the playback screen can query recordings. onCreate reads the stored platform token and
 * resolves host and port. It registers a camera in window 0 only when a channel is given, and
 * onResume and onPause start and stop that camera. The login runs as a background task that first
 * waits for any logout left running by a previous instance, and onDestroy starts the logout the
 * next instance will wait on. Token, token type, server address and the current instance are
 * shared through static fields.
 */
package com.taldedor.nofire.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.android.business.adapter.DataAdapterImpl;
import com.android.business.adapter.DataAdapterInterface;
import com.android.business.entity.ChannelInfo;
import com.android.business.entity.EnvironmentInfo;
import com.android.business.entity.UserInfo;
import com.android.business.exception.BusinessException;
import com.android.dahua.dhplaycomponent.IMediaPlayListener;
import com.android.dahua.dhplaycomponent.PlayManagerProxy;
import com.android.dahua.dhplaycomponent.camera.RTCamera.ExpressRTCamera;
import com.android.dahua.dhplaycomponent.camera.RTCamera.ExpressRTCameraParam;
import com.android.dahua.dhplaycomponent.common.PlayStatusType;
import com.android.dahua.dhplaycomponent.windowcomponent.window.PlayWindow;
import com.taldedor.nofire.R;
import com.taldedor.nofire.activity.dh_camera.PlayBackActivity;
import com.taldedor.nofire.async.AsyncBuilder;
import com.taldedor.nofire.base.BaseActivity;
import com.taldedor.nofire.util.PrefUtils;

/**
 * 大华摄像头实时画面: extras "chnSncode"(通道号), "DeviceId"(设备id).
 * 用后台给的平台令牌(DahuaToken)播放通道的实时视频; 同时按 SDK 要求的顺序建立平台会话
 * (createDataAdapter, initEnvironmentInfo, initServer, login), 录像回放页的查询用这个会话.
 * 平台令牌和服务地址放在静态字段里供回放页读取; 设置页删除设备时关闭本页(instance).
 */
public class PlayOnlineActivity extends BaseActivity implements View.OnClickListener {
    /** 系统属性: 视频平台地址 "ip:port"(http), 未设置时用正式平台(https) */
    public static final String PLATFORM_PROPERTY = "nofire.platform";
    /**
     * Default address in host:port form. When the effective host equals it, both the stream and
     * the platform environment use https; any other host uses http.
     */
    private static final String PLATFORM_HOST = "evo.service.example:443";
    /** 本应用在视频平台上的账号 */
    static final String PLATFORM_USER = "nofire";
    static final String PLATFORM_PASSWORD = "Nofire@2024";
    /**
     * Class name handed to createDataAdapter.
     */
    static final String DELEGATE = "com.android.business.adapter.DataAdapterDaErWenImpl";

    /**
     * Set in onCreate and cleared in onDestroy only while it still points at this instance, so an
     * older instance being destroyed cannot unset a newer one.
     */
    public static PlayOnlineActivity instance;
    /**
     * These are static so the playback screen can read them; every onCreate overwrites them.
     */
    public static String access_token;
    public static String token_type;
    public static String setServerIP = "";
    public static int setServerPort;
    /** 上一个实时画面关闭时的平台登出; 下一个实时画面等它结束再登录, 免得自己的会话被它登出 */
    private static Thread logoutThread;

    private PlayManagerProxy mPlayManager;
    private TextView tvState;
    private String chnSncode, deviceId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setContentView(R.layout.activity_play_online);
        initTitleBar("实时画面", R.id.titlebar);
        // Both default to empty when nothing is stored, and the stream parameters and
        // Authorization header are then built from the empty values.
        access_token = PrefUtils.getPrefString(context, "DahuaToken", "");
        token_type = PrefUtils.getPrefString(context, "DahuaTokenType", "");
        String host = System.getProperty(PLATFORM_PROPERTY, PLATFORM_HOST);
        // The host string needs a colon followed by an integer port, otherwise the split index or
        // parseInt throws inside onCreate. Example: "h:8320" gives IP "h" and port 8320.
        setServerIP = host.split(":")[0];
        setServerPort = Integer.parseInt(host.split(":")[1]);
        chnSncode = getIntent().getStringExtra("chnSncode");
        deviceId = getIntent().getStringExtra("DeviceId");
        tvState = findViewById(R.id.tv_state);
        ((TextView) findViewById(R.id.tv_device)).setText("设备: " + (deviceId == null ? "" : deviceId));
        ((TextView) findViewById(R.id.tv_channel)).setText(chnSncode == null ? "未选择通道" : "通道: " + chnSncode);
        findViewById(R.id.btn_playback).setOnClickListener(this);
        findViewById(R.id.btn_setting).setOnClickListener(this);
        mPlayManager = new PlayManagerProxy();
        mPlayManager.init(this, (PlayWindow) findViewById(R.id.playWindow));
        mPlayManager.setOnMediaPlayListener(new IMediaPlayListener() {
            @Override
            public void onPlayeStatusCallback(int windowIndex, PlayStatusType statusType, int param) {
                // The update is posted to the UI thread before tvState is touched. Only a played
                // status (clears the text) and a failed or network-abort status (shows the
                // failure) change it.
                runOnUiThread(() -> {
                    if (statusType == PlayStatusType.eStreamPlayed) tvState.setText("");
                    else if (statusType == PlayStatusType.ePlayFailed || statusType == PlayStatusType.eNetworkaAbort) tvState.setText("播放失败");
                });
            }
        });
        // Without a channel no camera is added, so playCurpage in onResume has nothing to play.
        if (!TextUtils.isEmpty(chnSncode)) {
            ExpressRTCameraParam param = new ExpressRTCameraParam();
            param.setCameraID(chnSncode);
            param.setStreamType(1);
            param.setDpRestToken(access_token);
            param.setServerIP(setServerIP);
            param.setServerPort(setServerPort);
            // The header value is the token type and the token joined by one space; for example,
            // type "Bearer" and token "x" give "Bearer x".
            param.setAuthorization(token_type + " " + access_token);
            param.setUri("/evo-apigw/admin/API/MTS/Video/StartVideo");
            param.setUser_client(6);
            // The flag is 1 only for the default host, matching setHttps in loginPlatform.
            param.setUseHttps(host.equals(PLATFORM_HOST) ? 1 : 0);
            mPlayManager.addCamera(0, new ExpressRTCamera(param));
        }
        // The stream authenticates with the token set above; the login started here is independent
        // of it.
        loginPlatform(host);
    }

    /**
     * 平台会话: 先 createDataAdapter, 再 initEnvironmentInfo(initServer 要用环境里的 https), 再 initServer, 最后 login
     */
    private void loginPlatform(final String host) {
        AsyncBuilder.createTask(new AsyncBuilder.BusinessTask<UserInfo>() {
            @Override
            public UserInfo doInBackground() throws Exception {
                // Waits for the logout started by a previous instance's onDestroy, so that logout
                // cannot end the session created below.
                if (logoutThread != null) logoutThread.join();
                DataAdapterInterface dataAdapter = DataAdapterImpl.getInstance();
                dataAdapter.createDataAdapter(DELEGATE);
                EnvironmentInfo env = new EnvironmentInfo();
                env.setHost(host);
                env.setHttps(host.equals(PLATFORM_HOST));
                env.setApplication(getApplicationContext());
                env.setClientType("6");
                dataAdapter.initEnvironmentInfo(env);
                dataAdapter.initServer(setServerIP, setServerPort);
                UserInfo user = dataAdapter.login(PLATFORM_USER, PLATFORM_PASSWORD, "", "", 0, 0);
                // A null user becomes BusinessException code 1, which onError shows in the status
                // line.
                if (user == null) throw new BusinessException(1);
                return user;
            }
        }).resultInMain(this, new AsyncBuilder.ResultListener<UserInfo>() {
            // Success needs no UI change; the session is left for the playback screen to use.
            @Override
            public void onSuccess(UserInfo result) {
            }

            @Override
            public void onError(BusinessException e) {
                // Shows the error code in the same status line that the play listener writes to.
                tvState.setText("视频平台登录失败(" + e.errorCode + ")");
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Playback restarts on every resume and is stopped in onPause, so the stream does not run
        // while the screen is paused.
        mPlayManager.playCurpage();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mPlayManager.stopAll();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_playback:
                if (TextUtils.isEmpty(chnSncode)) {
                    showToast("未选择通道");
                    return;
                }
                ChannelInfo channelInfo = new ChannelInfo();
                channelInfo.setChnSncode(chnSncode);
                // Playback receives only the channel code; its queries rely on the platform
                // session logged in above.
                PlayBackActivity.open(this, channelInfo);
                break;
            case R.id.btn_setting:
                // Passes the device id and channel; the settings screen can close this page
                // through instance.
                DhDevicesSettingActivity.startActivity(this, deviceId, null, chnSncode);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        if (instance == this) instance = null;
        mPlayManager.unitPlayManager();
        // Logout runs on its own thread, and the thread is kept in a static field so the next
        // instance's login can join it first. Any exception during logout is dropped.
        logoutThread = new Thread(() -> {
            try {
                DataAdapterImpl.getInstance().logout();
            } catch (Exception ignored) {
            }
        });
        logoutThread.start();
        super.onDestroy();
    }
}
