/*
 * Signs the user in by phone and password, WeChat or QQ, then stores the returned session and
 * profile data and opens either the main screen or registration. onClick sets loginType first, and
 * loginRequest later reads it to decide which identity to send, so every path must set it before
 * calling in. The WeChat path sends an SDK auth request and resumes when a "wechat" LoginEvent
 * reaches refreshMyHelper. That event's code is then exchanged over two HTTP calls for an openid,
 * which is stored in UserHelper. The QQ path gets its openid through qqUiListener, which is fed
 * from onActivityResult. A privacy dialog must be accepted before the other SDKs start and before
 * the QQ client exists.
 */
package com.taldedor.nofire.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.taldedor.nofire.R;
import com.taldedor.nofire.base.App;
import com.taldedor.nofire.base.BaseActivity;
import com.taldedor.nofire.base.BaseHttpResult;
import com.taldedor.nofire.bean.AddressBean;
import com.taldedor.nofire.bean.LoginBean;
import com.taldedor.nofire.bean.LoginType;
import com.taldedor.nofire.bean.WeChatLoginTokenModel;
import com.taldedor.nofire.constants.Constants;
import com.taldedor.nofire.eventbean.LoginEvent;
import com.taldedor.nofire.helper.ErrorHelper;
import com.taldedor.nofire.helper.UserHelper;
import com.taldedor.nofire.http.HttpUtil;
import com.taldedor.nofire.util.CommonUtils;
import com.taldedor.nofire.util.GsonUtils;
import com.taldedor.nofire.util.L;
import com.taldedor.nofire.util.MD5Util;
import com.taldedor.nofire.util.PrefUtils;
import com.taldedor.nofire.util.T;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.LitePal;

/**
 * Registers itself on EventBus in onCreate and unregisters in onDestroy, so refreshMyHelper
 * receives login events only while this screen is alive.
 */
public class LoginActivity extends BaseActivity {
    private EditText et_phone;
    private EditText et_pwd;
    private TextView tv_register;
    private CheckBox cb_privacy;
    private LinearLayout ll_ys;
    /**
     * Nothing in this class assigns a value here, so the login request always sends the initial
     * value.
     */
    private String imei = "";
    private Context context;
    /**
     * Created only in permissionIntroduceDialog, either when the user taps agree or when the
     * agreement flag is already stored; the QQ click handler calls login on it.
     */
    private Tencent mTencent;
    /**
     * Written by onClick before each login attempt; loginRequest branches on it, and a null value
     * matches no branch, leaving both social ids empty.
     */
    private LoginType loginType;
    /**
     * Holds the last successful result of codeCheck and is false until one arrives; it is
     * forwarded to RegistActivity both from codeCheck and when a login has no user number.
     */
    private boolean getImgCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        context = this;
        // Must happen before the WeChat flow starts, because its result comes back only as a
        // LoginEvent.
        EventBus.getDefault().register(this);
        initViews();

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Asks the server whether an image code is needed, then opens registration for type 0 and the
     * forgot-password screen for any other type, passing the flag along. A non-zero result code
     * shows the server message and opens nothing.
     */
    private void codeCheck(final int type) {
        HttpUtil.request().verificationCheck()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseHttpResult>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseHttpResult o) {
                        if (o.code == 0) {
                            // Only the exact string "1" sets the flag; for example "0" or "true"
                            // both give false.
                            if (o.data.equals("1")) {
                                getImgCode = true;
                            } else {
                                getImgCode = false;
                            }
                            if (type == 0) {
                                Intent intent = new Intent(LoginActivity.this, RegistActivity.class);
                                intent.putExtra("getImgCode", getImgCode);
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(LoginActivity.this, ForgetActivity.class);
                                intent.putExtra("getImgCode", getImgCode);
                                startActivity(intent);
                            }
                        } else {
                            T.showShort(context, o.msg);

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        cancelLoading();
                        ErrorHelper.handle(context, e);
                    }

                    @Override
                    public void onComplete() {
                        cancelLoading();
                    }
                });
    }

    private void initViews() {
        et_phone = (EditText) findViewById(R.id.et_phone);
        et_pwd = (EditText) findViewById(R.id.et_pwd);
        cb_privacy = (CheckBox) findViewById(R.id.cb_privacy);
        ll_ys = findViewById(R.id.ll_ys);
        // Clicks on this view and the others below go to this activity's onClick, which dispatches
        // them by view id.
        findViewById(R.id.ll_ys).setOnClickListener(this);
        findViewById(R.id.tv_register).setOnClickListener(this);
        findViewById(R.id.bt_login).setOnClickListener(this);
        findViewById(R.id.tv_forget).setOnClickListener(this);
        findViewById(R.id.img_wechart).setOnClickListener(this);
        findViewById(R.id.img_qq).setOnClickListener(this);
        findViewById(R.id.iv_header).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
            }
        });
        // Runs on every creation; onRestart runs it again, so the gate reappears each time the
        // user comes back without having agreed.
        permissionIntroduceDialog();
    }

    /**
     * The "ShowPermissions" preference is written only by the agree button. Until then the dialog
     * cannot be dismissed by back or an outside tap. "View" opens the privacy page. "Cancel"
     * closes this screen. Agreeing starts the other SDKs, creates the QQ client and saves the
     * flag, so later calls take the else branch and only create the client.
     */
    private void permissionIntroduceDialog() {
        boolean hasShow = PrefUtils.getPrefBoolean(this, "ShowPermissions", false);
        if (!hasShow) {
            new AlertDialog.Builder(context)
                    .setCancelable(false)
                    .setMessage("您需要阅读并同意隐私政策，才可继续使用本应用。")
                    .setPositiveButton("去查看", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            PermissionIntroduceActivity.startActivity(context);
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    LoginActivity.this.finish();
                }
            }).setNeutralButton("同意", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ((App) getApplication()).initOtherSDK();
                    mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
                    PrefUtils.setPrefBoolean(context, "ShowPermissions", true);
                    dialog.dismiss();
                }
            }).show();
        } else {
            mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
        }
    }

    /**
     * These are fields, not locals, so the success callback can still read pwd after the request;
     * social logins set them to null so the password-saving step is skipped.
     */
    String phoneNum = "";
    String pwd = "";

    /**
     * Every login path passes through this checkbox test, including the QQ and WeChat callbacks,
     * so an unchecked box stops them here with a toast and no request.
     */
    private void loginRequest() {
        if (!cb_privacy.isChecked()) {
            Toast.makeText(LoginActivity.this, "请先阅读并同意《隐私协议》", Toast.LENGTH_SHORT).show();
            return;
        }
        String qqId = "";
        String weChartId = "";
        if (loginType == LoginType.phoneLogin) {
            phoneNum = et_phone.getText().toString();
            pwd = et_pwd.getText().toString();
            if (TextUtils.isEmpty(phoneNum) || TextUtils.isEmpty(pwd)) {
                CommonUtils.showToastShort(LoginActivity.this, "手机号或密码不能为空");
                return;
            }

            // The length must be exactly 11 characters; a 10-character entry such as "1380013800"
            // is rejected before any network call.
            if (phoneNum.length() != 11) {
                CommonUtils.showToastShort(LoginActivity.this, "手机号输入有误请重新输入");
                return;
            }
            // Only a minimum of 6 characters is enforced; longer input is passed through
            // unchanged.
            if (pwd.length() < 6) {
                CommonUtils.showToastShort(LoginActivity.this, "请输入6～18位数字或字母");
                return;
            }
            // Clearing both stored social ids keeps a stale QQ or WeChat id from being sent with a
            // later login.
            qqId = "";
            weChartId = "";
            UserHelper.setWeChartId("");
            UserHelper.setQQId("");
        } else if (loginType == LoginType.weChartLogin) {
            // Read back from UserHelper, where WXGetRefreshAccessToken stored it just before
            // calling this method.
            weChartId = UserHelper.getWeChartId();
            qqId = "";
            phoneNum = null;
            pwd = null;
            UserHelper.setQQId("");
        } else if (loginType == LoginType.QQLogin) {
            // Read back from UserHelper, where qqUiListener.onComplete stored it just before
            // calling this method.
            qqId = UserHelper.getQQId();
            weChartId = "";
            UserHelper.setWeChartId("");
            phoneNum = null;
            pwd = null;
        }
        // Each of the observer's onNext, onError and onComplete calls cancelLoading, so the
        // indicator closes on every outcome.
        showLoading();
        // The password goes through MD5Util.get16 before it is handed to login2; the other
        // arguments are passed as they are.
        HttpUtil.request()
                .login2(phoneNum, MD5Util.get16(pwd), imei, qqId, weChartId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseHttpResult<LoginBean>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseHttpResult<LoginBean> data) {
                        cancelLoading();
                        if (data.code == 0) {
                            try {
                                // Earlier user data is wiped first, keeping only the QQ and WeChat
                                // ids that were just prepared for this login. Each later field is
                                // written only when the server returns it non-empty, so a missing
                                // field stays cleared rather than keeping an old value.
                                UserHelper.clearUserDataWithNotQQAndWeChart();
                                if (!TextUtils.isEmpty(data.data.getUser_number())) {
                                    UserHelper.setUserName(data.data.getUser_number());
                                    PrefUtils.setPrefString(context, "UserNumber", data.data.getUser_number());
                                }
                                // The raw typed password is stored only for phone logins, because
                                // the social branches set pwd to null.
                                if (!TextUtils.isEmpty(pwd)) {
                                    UserHelper.setPwd(pwd);
                                }
                                if (!TextUtils.isEmpty(data.data.getUser_id())) {
                                    UserHelper.setEid(data.data.getUser_id());
                                    // Uses the user id as the push alias with sequence 0, so
                                    // pushes can target this account.
                                    JPushInterface.setAlias(LoginActivity.this, 0, data.data.getUser_id());
                                }

                                if (!TextUtils.isEmpty(data.data.token)) {
                                    UserHelper.setToken(data.data.token);
                                }
                                if (!TextUtils.isEmpty(data.data.sid)) {
                                    UserHelper.setSid(data.data.sid);
                                }
                                if (!TextUtils.isEmpty(data.data.getUser_name())) {
                                    UserHelper.setRealUserName(data.data.getUser_name());
                                }
                                if (!TextUtils.isEmpty(data.data.getCustomer_staff())) {
                                    UserHelper.setTel(data.data.getCustomer_staff());
                                }
                                if (!TextUtils.isEmpty(data.data.getUser_head())) {
                                    UserHelper.setHeadImage(data.data.getUser_head());
                                }
                                // The local address table is replaced as a whole; if the server
                                // sends no list, the table is left empty.
                                LitePal.deleteAll(AddressBean.class);
                                if (data.data.getAddresslist() != null) {
                                    LitePal.saveAll(data.data.getAddresslist());
                                }

                                // A non-empty user number counts as a complete account, so the
                                // main screen opens and this screen finishes. Otherwise
                                // registration opens with the user id when present, and this
                                // screen stays underneath.
                                if (!TextUtils.isEmpty(data.data.getUser_number())) {
                                    Intent intent = new Intent(context, MainActivity.class);
                                    intent.putExtra("bean", data.data);
                                    Constants.loginBean = data.data;
                                    startActivity(intent);
                                    finish();
                                } else {

                                    Intent intent = new Intent(LoginActivity.this, RegistActivity.class);
                                    if (!TextUtils.isEmpty(data.data.getUser_id())) {
                                        intent.putExtra("userId", data.data.getUser_id());
                                    }
                                    intent.putExtra("getImgCode", getImgCode);
                                    startActivity(intent);
                                }

                            } catch (Exception e) {
                                // Any exception while saving the response wipes all user data,
                                // social ids included, so a half-written session is not kept.
                                UserHelper.clearUserData();
                                T.showShort(context, "出现异常,请重新登录");
                            }
                        } else {
                            T.showShort(context, data.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        cancelLoading();
                        ErrorHelper.handle(context, e);
                    }

                    @Override
                    public void onComplete() {
                        cancelLoading();
                    }
                });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Each login button sets loginType before it starts its flow, because loginRequest depends
        // on it.
        switch (v.getId()) {
            case R.id.tv_register://注册
                codeCheck(0);
                break;
            case R.id.img_wechart://微信
                String APP_ID = Constants.APP_ID_WECHART;
                loginType = LoginType.weChartLogin;
                // The WeChat API object is shared through App and created only on first use here.
                if (App.api == null) {
                    App.api = WXAPIFactory.createWXAPI(this, APP_ID, true);
                }
                if (!App.api.isWXAppInstalled()) {
                    T.showShort(context, "您手机尚未安装微信，请安装后再登录");
                    return;
                }
                // This branch only sends the auth request; the login continues when a "wechat"
                // LoginEvent reaches refreshMyHelper.
                App.api.registerApp(APP_ID);
                final SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "wechat_sdk_xb_live_state";

                App.api.sendReq(req);
                break;
            case R.id.bt_login:
                loginType = LoginType.phoneLogin;
                loginRequest();
                break;
            case R.id.img_qq:
                loginType = LoginType.QQLogin;
                // Every qqUiListener callback cancels this indicator, so cancel, error and success
                // all close it.
                showLoading();
                mTencent.login(LoginActivity.this, "all", qqUiListener);
                break;
            case R.id.tv_forget://忘记密码
                codeCheck(1);
                break;
            case R.id.tv_protocol://用户使用协议
                CommonUtils.showToastShort(LoginActivity.this, "用户使用协议");
                break;

            case R.id.ll_ys:
                PermissionIntroduceActivity.startActivity(context);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Hands the QQ result to the SDK together with qqUiListener; without this forwarding none
        // of the listener's callbacks would run.
        Tencent.onActivityResultData(requestCode, resultCode, data, qqUiListener);
    }

    /**
     * Gets the openid out of the QQ login result and starts the server login with it.
     */
    private IUiListener qqUiListener = new IUiListener() {
        @Override
        public void onCancel() {
            cancelLoading();
        }

        @Override
        public void onComplete(Object o) {
            cancelLoading();
            try {
                // The result must be a JSONObject with an "openid" key; if the key is missing, the
                // JSONException is only printed and no login request is made.
                JSONObject jo = (JSONObject) o;
                String openId = jo.getString("openid");
                // It is stored before loginRequest runs, because loginRequest reads it back from
                // UserHelper when loginType is QQLogin.
                UserHelper.setQQId(openId);
                loginRequest();


            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(UiError arg0) {
            cancelLoading();
        }
    };

    /**
     * Runs on the main thread. A "wechat" event carries the authorization code for the token
     * exchange; any other type simply reruns loginRequest with the current loginType and stored
     * ids.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMyHelper(LoginEvent messageEvent) {
        if (messageEvent.getType().equals("wechat")) {
            WXGetAccessToken(messageEvent.getWechatId());
        } else {
            loginRequest();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning from the privacy page without agreeing shows the gate again; once agreed, this
        // call only recreates the QQ client.
        permissionIntroduceDialog();
    }

    /**
     * Step one of the WeChat exchange: the authorization code is traded at sns/oauth2/access_token
     * using grant_type authorization_code. OkHttp calls back on a background thread, so all UI
     * work goes through runOnUiThread. Only the refresh_token from the reply is used, and it is
     * passed on to WXGetRefreshAccessToken.
     */
    private void WXGetAccessToken(String WX_APP_TICKET) {
        showLoading();
        // A new client is built for each call and is not kept after the request.
        OkHttpClient client = new OkHttpClient();

        Request.Builder builder = new Request.Builder();
        HttpUrl.Builder httpBuilder = HttpUrl.parse(HttpUtil.url("https://api.weixin.qq.com/", "wx/") + "sns/oauth2/access_token").newBuilder();
        httpBuilder.addQueryParameter("appid", Constants.APP_ID_WECHART);
        httpBuilder.addQueryParameter("secret", "YOUR_WECHAT_APP_SECRET");
        httpBuilder.addQueryParameter("code", WX_APP_TICKET);
        httpBuilder.addQueryParameter("grant_type", "authorization_code");
        builder.url(httpBuilder.build());
        Request createRequest = builder.build();
        Call call = client.newCall(createRequest);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                L.d(e.getMessage());
                runOnUiThread(new Runnable() {
                    public void run() {
                        cancelLoading();
                        T.showShort(context, e.getMessage());
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read and parsed on the OkHttp thread before switching to the UI
                // thread; the parsed model is final so the Runnable can capture it.
                final WeChatLoginTokenModel weChatLoginToken = GsonUtils.fromJson(response.body().string(), WeChatLoginTokenModel.class);
                runOnUiThread(new Runnable() {
                    public void run() {
                        cancelLoading();
                        WXGetRefreshAccessToken(weChatLoginToken.getRefresh_token());
                    }
                });
            }

        });
    }

    /**
     * Step two of the WeChat exchange: the refresh token is traded at sns/oauth2/refresh_token,
     * and the openid in that reply becomes the WeChat id used for login.
     */
    private void WXGetRefreshAccessToken(String WX_APP_TICKET) {
        showLoading();
        OkHttpClient client = new OkHttpClient();

        Request.Builder builder = new Request.Builder();
        HttpUrl.Builder httpBuilder = HttpUrl.parse(HttpUtil.url("https://api.weixin.qq.com/", "wx/") + "sns/oauth2/refresh_token").newBuilder();
        httpBuilder.addQueryParameter("appid", Constants.APP_ID_WECHART);
        httpBuilder.addQueryParameter("refresh_token", WX_APP_TICKET);
        httpBuilder.addQueryParameter("grant_type", "refresh_token");
        builder.url(httpBuilder.build());
        Request createRequest = builder.build();
        Call call = client.newCall(createRequest);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                L.d(e.getMessage());
                runOnUiThread(new Runnable() {
                    public void run() {
                        cancelLoading();
                        T.showShort(context, e.getMessage());
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Parsed on the background thread; only the openid is captured for the UI-thread
                // Runnable.
                WeChatLoginTokenModel weChatLoginToken = GsonUtils.fromJson(response.body().string(), WeChatLoginTokenModel.class);
                final String openid = weChatLoginToken.getOpenid();
                runOnUiThread(new Runnable() {
                    public void run() {
                        // The id must be stored before loginRequest runs, since the weChartLogin
                        // branch reads it back from UserHelper.
                        UserHelper.setWeChartId(openid);
                        cancelLoading();
                        loginRequest();
                    }
                });
            }

        });
    }
}
