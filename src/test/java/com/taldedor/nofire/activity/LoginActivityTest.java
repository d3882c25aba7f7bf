/*
 * Tests the sign-in screens under Robolectric against the test server classes NofireServer,
 * AccountArea and WeChatOAuth, which create accounts, bind social ids and issue codes. Captcha
 * keys are read from each screen's private key field, and the test waits until the server has
 * issued a code for that key before typing it, so the request and the typing stay in order. The
 * tests start with consent already given, except the privacy-dialog test, which starts without it.
 * Each flow finishes by logging in, which proves what the server stored.
 */
package com.taldedor.nofire.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.CheckBox;
import android.widget.EditText;

import com.taldedor.nofire.AppTest;
import com.taldedor.nofire.R;
import cn.jpush.android.api.JPushInterface;
import com.taldedor.nofire.bean.LoginBean;
import com.taldedor.nofire.helper.UserHelper;
import com.taldedor.nofire.util.PrefUtils;
import com.taldedor.nofire.wxapi.WXEntryActivity;
import com.taldedor.server.AccountArea;
import com.taldedor.server.NofireServer;
import com.taldedor.server.WeChatOAuth;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.tauth.Tencent;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class LoginActivityTest extends AppTest {

    @After
    public void signOutOfQQ() {
        // Clears the QQ open id that a test set, so no later test logs in through QQ by accident.
        Tencent.setTestOpenId(null);
    }

    private LoginActivity open(boolean consented) {
        // Without consent, the screen opens with its privacy dialog on top, as the dialog test
        // shows.
        if (consented) consented();
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void loginWith(LoginActivity login, String phone, String pwd, boolean privacy) {
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_pwd, pwd);
        ((CheckBox) login.findViewById(R.id.cb_privacy)).setChecked(privacy);
        // The checkbox is set before the click, because the privacy check comes first.
        login.findViewById(R.id.bt_login).performClick();
    }

    @Test
    public void knownUserLogsInAndOpensMainWithTheBean() {
        NofireServer.addUser("13800138000", "secret1");
        LoginActivity login = open(true);
        loginWith(login, "13800138000", "secret1", true);
        Activity main = next(login);
        assertEquals(MainActivity.class, main.getClass());
        // The main screen gets the login result as a serializable extra.
        assertEquals("13800138000", ((LoginBean) main.getIntent().getSerializableExtra("bean")).getUser_number());
        // The number is also kept in preferences under UserNumber.
        assertEquals("13800138000", PrefUtils.getPrefString(login, "UserNumber", ""));
        assertTrue(login.isFinishing());
    }

    @Test
    public void loginChecksInputThenShowsServerMessageOrGoesToRegistration() {
        NofireServer.addUser("13800138000", "secret1");
        LoginActivity login = open(true);
        // The checks run in order: privacy first, then a 10-digit phone number, then a 5-character
        // password against the 6–18 rule.
        loginWith(login, "13800138000", "secret1", false);
        assertEquals("请先阅读并同意《隐私协议》", ShadowToast.getTextOfLatestToast());
        loginWith(login, "1380013800", "secret1", true);
        assertEquals("手机号输入有误请重新输入", ShadowToast.getTextOfLatestToast());
        loginWith(login, "13800138000", "12345", true);
        assertEquals("请输入6～18位数字或字母", ShadowToast.getTextOfLatestToast());
        loginWith(login, "13800138000", "wrong12", true);
        // A well-formed but wrong password reaches the server, and its message is shown as a
        // toast.
        assertTrue(waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(shadowOf(login).getNextStartedActivity());

        // A number with no account leads to registration instead of to a message.
        loginWith(login, "13900139000", "secret1", true);
        assertEquals(RegistActivity.class, next(login).getClass());
    }

    @Test
    public void registrationWithCaptchaAndSmsCodeLetsTheNewUserLogIn() {
        LoginActivity login = open(true);
        login.findViewById(R.id.tv_register).performClick();
        Activity regist = next(login);
        // Registration is opened with a request to fetch a captcha image.
        assertTrue(regist.getIntent().getBooleanExtra("getImgCode", false));
        // The captcha is issued under this key, so the code typed must match it.
        String key = ReflectionHelpers.getField(regist, "key");
        assertTrue(waitFor(() -> NofireServer.captcha(key) != null));

        type(regist, R.id.et_phone, "13700137000");
        // This picks a code that is certain to differ from the issued one.
        type(regist, R.id.et_code, "0000".equals(NofireServer.captcha(key)) ? "1111" : "0000");
        regist.findViewById(R.id.bt_send_code).performClick();
        assertTrue(waitFor(() -> "校验码错误".equals(ShadowToast.getTextOfLatestToast())));
        // Tapping the image fetches a new captcha under a new key, so the key is read again.
        regist.findViewById(R.id.img_code).performClick();
        String key2 = ReflectionHelpers.getField(regist, "key");
        assertTrue(waitFor(() -> NofireServer.captcha(key2) != null));
        type(regist, R.id.et_code, NofireServer.captcha(key2));
        regist.findViewById(R.id.bt_send_code).performClick();
        // A correct captcha lets the server issue an SMS code for the number.
        assertTrue(waitFor(() -> NofireServer.smsCode("13700137000") != null));

        type(regist, R.id.et_auth_code, NofireServer.smsCode("13700137000"));
        type(regist, R.id.et_pwd, "newpass1");
        type(regist, R.id.et_ensure_pwd, "newpass2");
        regist.findViewById(R.id.bt_submit).performClick();
        // Mismatched passwords are refused before anything is sent.
        assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());
        type(regist, R.id.et_ensure_pwd, "newpass1");
        ((CheckBox) regist.findViewById(R.id.cb_protocol)).setChecked(true);
        regist.findViewById(R.id.bt_submit).performClick();
        assertTrue(waitFor(regist::isFinishing));

        // Logging in with the new password shows that the account was created.
        loginWith(login, "13700137000", "newpass1", true);
        assertEquals(MainActivity.class, next(login).getClass());
    }

    @Test
    public void forgotPasswordInThreeStepsReplacesThePassword() {
        NofireServer.addUser("13800138000", "oldpass1");
        LoginActivity login = open(true);
        login.findViewById(R.id.tv_forget).performClick();
        ForgetActivity forget = (ForgetActivity) next(login);
        // The captcha key is read the same way as on the registration screen.
        String key = ReflectionHelpers.getField(forget, "key");
        assertTrue(waitFor(() -> NofireServer.captcha(key) != null));
        type(forget, R.id.et_phone, "13800138000");
        type(forget, R.id.et_code, NofireServer.captcha(key));
        forget.findViewById(R.id.bt_send_code).performClick();
        assertTrue(waitFor(() -> NofireServer.smsCode("13800138000") != null));
        forget.findViewById(R.id.bt_next).performClick();
        // The code step refuses to go on while the SMS code is empty.
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
        type(forget, R.id.et_auth_code, NofireServer.smsCode("13800138000"));
        forget.findViewById(R.id.bt_next).performClick();
        // An accepted code reveals the password panel on the same screen.
        assertEquals(android.view.View.VISIBLE, forget.findViewById(R.id.ll_psw).getVisibility());
        type(forget, R.id.et_pwd, "newpass1");
        type(forget, R.id.et_ensure_pwd, "newpass1");
        forget.findViewById(R.id.bt_submit).performClick();
        assertTrue(waitFor(() -> forget.findViewById(R.id.ll_success).getVisibility() == android.view.View.VISIBLE));

        loginWith(login, "13800138000", "oldpass1", true);
        // The old password is refused afterwards, and the next line's login with the new one
        // succeeds.
        assertTrue(waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast())));
        loginWith(login, "13800138000", "newpass1", true);
        assertEquals(MainActivity.class, next(login).getClass());
    }

    @Test
    public void qqLoginSendsTheOpenIdAndCancelStaysHere() {
        NofireServer.addUser("13800138000", "secret1");
        // The account is bound to a QQ open id only.
        AccountArea.bindSocial("13800138000", "QQOPENID1", null);
        LoginActivity login = open(true);
        ((CheckBox) login.findViewById(R.id.cb_privacy)).setChecked(true);
        login.findViewById(R.id.img_qq).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // With no open id from QQ, the first tap starts nothing.
        assertNull(shadowOf(login).getNextStartedActivity());

        Tencent.setTestOpenId("QQOPENID1");
        login.findViewById(R.id.img_qq).performClick();
        assertEquals(MainActivity.class, next(login).getClass());
        // The QQ id is kept in UserHelper after login.
        assertEquals("QQOPENID1", UserHelper.getQQId());
    }

    @Test
    public void weChatCallbackSignsInTheBoundUserAndAnUnissuedCodeStaysHere() {
        NofireServer.addUser("13800138000", "secret1");
        AccountArea.bindSocial("13800138000", null, "WXOPENID1");
        LoginActivity login = open(true);
        ((CheckBox) login.findViewById(R.id.cb_privacy)).setChecked(true);
        login.findViewById(R.id.img_wechart).performClick();
        // With no WeChat app installed, the tap only shows a toast.
        assertEquals("您手机尚未安装微信，请安装后再登录", ShadowToast.getTextOfLatestToast());

        weChatAnswers("NEVERISSUED");
        // A code the OAuth side never issued maps to no account, and the screen stays.
        assertTrue(waitFor(() -> "请输入手机号".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(shadowOf(login).getNextStartedActivity());

        // A code issued for the bound open id signs that user in.
        weChatAnswers(WeChatOAuth.issueCode("WXOPENID1"));
        assertEquals(MainActivity.class, next(login).getClass());
        assertEquals("WXOPENID1", UserHelper.getWeChartId());
    }

    /** The WeChat app hands its auth code back through WXEntryActivity. */
    private static void weChatAnswers(String code) {
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendAuth.Resp resp = new SendAuth.Resp();
        // errCode 0 is the success result handed back by the WeChat SDK.
        resp.errCode = 0;
        resp.code = code;
        entry.onResp(resp);
        // The entry screen closes itself once it has handled the response.
        assertTrue(entry.isFinishing());
    }

    @Test
    public void privacyDialogOpensThePolicyAndAgreeingInitialisesTheSdks() {
        // Consent is not given here, so setup shows the privacy dialog.
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = controller.get();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(PermissionIntroduceActivity.class, next(login).getClass());
        // back from the policy: the dialog asks again
        controller.pause().stop().restart().resume();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(JPushInterface.isInitialized());
        // Consent is stored under ShowPermissions, which is what consented() stands for in the
        // other tests.
        assertTrue(PrefUtils.getPrefBoolean(login, "ShowPermissions", false));
        // Even after consent, the policy stays reachable from the login screen.
        login.findViewById(R.id.ll_ys).performClick();
        assertEquals(PermissionIntroduceActivity.class, next(login).getClass());
    }

    @Test
    public void registerAndResetFragmentsWorkWhenStartedByTheirIntents() {
        consented();
        // The tag picks the register fragment inside the full-screen host activity.
        android.content.Intent regist = new android.content.Intent(RuntimeEnvironment.getApplication(), com.taldedor.nofire.base.AllScreenActivity.class).putExtra("tag", "regist");
        Activity r = Robolectric.buildActivity(com.taldedor.nofire.base.AllScreenActivity.class, regist).setup().get();
        type(r, R.id.et_phone, "13700137000");
        // No captcha step here: the SMS code is requested straight from the phone number.
        r.findViewById(R.id.bt_send_code).performClick();
        assertTrue(waitFor(() -> NofireServer.smsCode("13700137000") != null));
        type(r, R.id.et_auth_code, NofireServer.smsCode("13700137000"));
        type(r, R.id.et_pwd, "first12");
        type(r, R.id.et_ensure_pwd, "first12");
        ((CheckBox) r.findViewById(R.id.cb_protocol)).setChecked(true);
        r.findViewById(R.id.bt_submit).performClick();
        assertTrue(waitFor(() -> ShadowToast.showedToast("注册成功")));

        // The forget_pwd tag hosts the reset fragment for the account just registered.
        android.content.Intent forget = new android.content.Intent(RuntimeEnvironment.getApplication(), com.taldedor.nofire.base.AllScreenActivity.class).putExtra("tag", "forget_pwd");
        Activity f = Robolectric.buildActivity(com.taldedor.nofire.base.AllScreenActivity.class, forget).setup().get();
        type(f, R.id.et_phone, "13700137000");
        f.findViewById(R.id.bt_send_code).performClick();
        assertTrue(waitFor(() -> NofireServer.smsCode("13700137000") != null));
        type(f, R.id.et_auth_code, NofireServer.smsCode("13700137000"));
        type(f, R.id.et_pwd, "second1");
        type(f, R.id.et_ensure_pwd, "second1");
        f.findViewById(R.id.bt_submit).performClick();
        assertTrue(waitFor(() -> ShadowToast.showedToast("设置成功")));
        LoginActivity login = open(true);
        // Only the reset password logs in, which shows both fragments acted on the same account.
        loginWith(login, "13700137000", "second1", true);
        assertEquals(MainActivity.class, next(login).getClass());
    }
}
