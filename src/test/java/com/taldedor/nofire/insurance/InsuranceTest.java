/*
 * Tests the insurance flows on top of DeviceTestBase: which addresses may claim by device count,
 * filling and checking the free-policy form, the hub with its progress, applying for a policy, the
 * received-policy detail and the intro page. Helpers prepare server state directly through
 * HttpUtil. address creates an address and returns its id, devices binds a number of devices at an
 * address, and sms requests a code and reads it back from NofireServer. row finds the list row
 * that shows a text, and later waits out the screens' one-second guard against double taps, which
 * must pass before each tap that follows another.
 */
package com.taldedor.nofire.insurance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import android.app.AlertDialog;

import com.taldedor.nofire.R;
import com.taldedor.nofire.activity.DeviceTestBase;
import com.taldedor.nofire.activity.InsuranceActivity;
import com.taldedor.nofire.activity.InsuranceClauseActivity;
import com.taldedor.nofire.activity.InsuranceListActivity;
import com.taldedor.nofire.activity.IntroduceInsuranceActivity;
import com.taldedor.nofire.activity.insurance.InsuranceCommonWebActivity;
import com.taldedor.nofire.activity.insurance.InsuranceMainActivity;
import com.taldedor.nofire.activity.insurance.InsuranceReceivedDetailActivity;
import com.taldedor.nofire.activity.insurance.InsuranceUnReceivedDetailActivity;
import com.taldedor.nofire.activity.insurance.InsuranceUnReceivedDetailListDetailActivity;
import com.taldedor.nofire.helper.UserHelper;
import com.taldedor.nofire.http.HttpUtil;
import com.taldedor.server.NofireServer;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** My insurance, claiming the free policy, the insurance hub, applying, the policy detail, the intro page. */
@Config(qualifiers = "w360dp-h1400dp")
public class InsuranceTest extends DeviceTestBase {
    /**
     * Serial counter for bound devices. For example, devices(x, 12) binds YG00001 to YG00012, and
     * the next call starts at YG00013. JUnit makes a new instance for each test, so every test
     * starts again at 1.
     */
    private int sn = 1;

    private String address(String area) {
        // Saves the address on the server and returns the response's data, which is used as the
        // new address id.
        return (String) HttpUtil.request().addOrAlterAddress(UserHelper.getToken(), UserHelper.getSid(), area, "小区", "90", "",
                "浙江省", "杭州市", "西湖区", "1", "2", "文新街道", "3", "家").blockingFirst().data;
    }

    private void devices(String at, int n) {
        // bind reads the addressId field, so the field is pointed at the target address for the
        // loop and then set back.
        String keep = addressId;
        addressId = at;
        // Names restart at 0 on every call, but the serials stay unique.
        for (int i = 0; i < n; i++) bind(String.format("YG%05d", sn++), "烟感" + i);
        addressId = keep;
    }

    /** The row of a list that shows this text. */
    private static View row(Activity a, String text) {
        // The matching text view's parent is taken as the row, so the text must sit directly
        // inside the row layout.
        View v = text(a, text);
        if (v == null) throw new AssertionError("no row shows " + text);
        return (View) v.getParent();
    }

    private static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    private static String sms(String phone) {
        // Requests a code for the phone with type 5 and a signature made with MD5Util.get16, then
        // returns the code NofireServer recorded for that phone.
        HttpUtil.request().PhoneCheckNum(UserHelper.getToken(), UserHelper.getSid(), phone, 5, com.taldedor.nofire.util.MD5Util.get16(phone + "YOUR_SIGN_SALT")).blockingFirst();
        return NofireServer.smsCode(phone);
    }

    /** Lets the screen's guard against double taps (one second) pass before the next tap. */
    private static void later() {
        try {
            // The real sleep moves the wall clock and idleFor moves the main looper's clock, so
            // the guard is passed whichever clock it reads.
            Thread.sleep(1100);
        } catch (InterruptedException e) {
            // An interrupted sleep fails the test rather than continuing early.
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100));
    }

    @Test
    public void myInsuranceSplitsAddressesByDeviceCount() {
        home();
        // Twelve, six and two devices give one address in each band the list treats differently.
        devices(addressId, 12);
        devices(address("中山路6号"), 6);
        devices(address("解放路2号"), 2);
        InsuranceListActivity a = start(InsuranceListActivity.class, new Intent());
        // The row for the two-device address is the last one to load, so waiting for it means all
        // rows are shown.
        assertTrue(waitFor(() -> text(a, "已绑定设备  2个") != null));
        // The address with twelve devices goes straight to the intro screen and passes the address
        // along as an extra.
        row(a, "幸福路1号").findViewById(R.id.button).performClick();
        Intent claim = shadowOf(a).getNextStartedActivity();
        assertEquals(IntroduceInsuranceActivity.class.getName(), claim.getComponent().getClassName());
        assertEquals("幸福路1号", claim.getStringExtra("address"));
        row(a, "解放路2号").findViewById(R.id.button).performClick();   // fewer than 6: nothing happens
        assertNull(shadowOf(a).getNextStartedActivity());
        // The address with six devices asks for confirmation first, and confirming opens the same
        // screen for that address.
        row(a, "中山路6号").findViewById(R.id.button).performClick();
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(visibleTexts(a).contains("绑定满12台设备，可领取更高保额保险，确定现在领取？"));
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("中山路6号", shadowOf(a).getNextStartedActivity().getStringExtra("address"));
        // Child 2 of the title bar holds its actions, and the last action opens the explanation.
        ViewGroup actions = (ViewGroup) ((ViewGroup) a.findViewById(R.id.titlebar)).getChildAt(2);   // the title bar's actions
        actions.getChildAt(actions.getChildCount() - 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(visibleTexts(a).contains("保险说明"));
    }

    @Test
    public void claimTheFreePolicyThenViewIt() {
        home();
        devices(addressId, 12);
        Activity a = start(InsuranceActivity.class, new Intent().putExtra("addressId", addressId).putExtra("address", "幸福路1号"));
        // The address extra fills the read-only address field.
        assertEquals("幸福路1号", text(a, R.id.et_adress));
        click(a, "我确认为本人投保，且已阅读和了解《保险条款》");
        assertEquals(InsuranceClauseActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        type(a, R.id.et_username, "张三");
        type(a, R.id.et_cardnum, "330100199001011234");
        type(a, R.id.et_phone, "13900000001");
        // Sending a code must succeed before the server holds a code to read.
        a.findViewById(R.id.bt_send_code).performClick();
        assertTrue(waitFor(() -> toast("发送成功")));
        type(a, R.id.et_verification_code, NofireServer.smsCode("13900000001"));
        // The checkbox confirms the clause. Without it, submitting is refused, as the next test
        // shows.
        a.findViewById(R.id.checkbox).performClick();
        a.findViewById(R.id.bt_submit).performClick();
        assertTrue(waitFor(() -> toast("信息提交成功") && a.isFinishing()));

        InsuranceListActivity list = start(InsuranceListActivity.class, new Intent());
        assertTrue(waitFor(() -> text(list, "幸福路1号") != null));
        row(list, "幸福路1号").performClick();
        // Tapping a claimed row reopens InsuranceActivity in view mode: the saved fields are
        // filled, the phone field is disabled and submit is hidden.
        Activity view = start(InsuranceActivity.class, shadowOf(list).getNextStartedActivity());
        assertTrue(waitFor(() -> "张三".equals(text(view, R.id.et_username))));
        assertEquals("330100199001011234", text(view, R.id.et_cardnum));
        assertFalse(view.findViewById(R.id.et_phone).isEnabled());
        assertEquals(View.GONE, view.findViewById(R.id.bt_submit).getVisibility());
    }

    @Test
    public void claimFormChecksItsFieldsAndTheCode() {
        home();
        Activity a = start(InsuranceActivity.class, new Intent().putExtra("addressId", addressId).putExtra("address", "幸福路1号"));
        // Validation runs in order: an empty name is caught first, before any other field is
        // checked.
        a.findViewById(R.id.bt_submit).performClick();
        assertTrue(toast("姓名不能为空"));
        type(a, R.id.et_username, "张三");
        type(a, R.id.et_cardnum, "330100199001011234");
        // A number with ten digits is refused when sending the code.
        type(a, R.id.et_phone, "1390000000");
        a.findViewById(R.id.bt_send_code).performClick();
        assertTrue(toast("手机号格式不正确"));
        type(a, R.id.et_phone, "13900000001");
        // A code in the right form but never sent passes the local checks, so the server's reply
        // decides, and the screen must stay open.
        type(a, R.id.et_verification_code, "000000");
        a.findViewById(R.id.bt_submit).performClick();
        assertTrue(toast("请确认阅读保险条款"));
        a.findViewById(R.id.checkbox).performClick();
        a.findViewById(R.id.bt_submit).performClick();
        assertTrue(waitFor(() -> toast("验证码错误")));
        assertFalse(a.isFinishing());
    }

    @Test
    public void hubShowsProgressAndApplyingMovesThePolicyToReceived() {
        home();
        devices(addressId, 1);
        InsuranceMainActivity hub = start(InsuranceMainActivity.class, new Intent());
        assertTrue(waitFor(() -> text(hub, "家庭火灾升级险") != null));
        assertTrue(visibleTexts(hub).contains("1500"));   // 15 × progress 100
        assertFalse(row(hub, "家庭火灾升级险").findViewById(R.id.btnSubmit).isEnabled());   // needs 3 devices
        // With one device only the basic policy can be applied for. Its button opens the
        // unreceived-policy detail.
        row(hub, "家庭火灾财产险").findViewById(R.id.btnSubmit).performClick();
        Activity d = start(InsuranceUnReceivedDetailActivity.class, shadowOf(hub).getNextStartedActivity());
        assertTrue(waitFor(() -> text(d, "房屋主体") != null));
        assertNotNull(text(d, "5万元"));
        assertNull(text(d, "第三者责任"));   // three items here, the rest behind "more"
        click(d, "查看更多保障");
        Activity more = start(InsuranceUnReceivedDetailListDetailActivity.class, shadowOf(d).getNextStartedActivity());
        assertTrue(waitFor(() -> text(more, "第三者责任") != null));
        assertNotNull(text(more, "1万元"));

        // The tap on "more" earlier in this test started the guard, so the test waits before the
        // next taps.
        later();
        type(d, R.id.etTbName, "张三");
        type(d, R.id.etTbCardId, "330100199001011234");
        type(d, R.id.etTbPhone, "13900000001");
        // The code is requested with the applicant's phone and read back from NofireServer.
        d.findViewById(R.id.tvGetCode).performClick();
        assertTrue(waitFor(() -> toast("发送成功")));
        type(d, R.id.etCode, NofireServer.smsCode("13900000001"));
        type(d, R.id.etBbName, "张三");
        type(d, R.id.etBbCardId, "33010019900101123");   // one digit short
        type(d, R.id.etBbPhone, "13900000001");
        later();
        d.findViewById(R.id.tvAddress).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The address picker is a dialog listing the user's addresses. Picking the first one fills
        // tvAddress.
        android.widget.ListView places = ShadowDialog.getLatestDialog().findViewById(R.id.lv_address);
        places.performItemClick(places.getChildAt(0), 0, 0);
        assertEquals("幸福路1号", text(d, R.id.tvAddress));
        later();
        // Submitting opens a confirmation, and the ID check runs only after "确认投保" is tapped.
        d.findViewById(R.id.btnSubmit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        click(d, "确认投保");
        assertTrue(toast("请输入正确的身份证号"));
        type(d, R.id.etBbCardId, "330100199001011234");
        later();
        // With a valid ID the application goes through, and the detail screen finishes.
        d.findViewById(R.id.btnSubmit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        click(d, "确认投保");
        assertTrue(waitFor(() -> toast("投保成功") && d.isFinishing()));
        assertTrue(waitFor(() -> text(hub, "已保障") != null));   // the broadcast refreshed the received tab
    }

    @Test
    public void policyDetailLinksAndClaimsCall() {
        home();
        devices(addressId, 1);
        // Adds a received policy directly on the server, using a freshly requested SMS code.
        HttpUtil.request().addInsuranceInfo(UserHelper.getToken(), UserHelper.getSid(), "13900000001", "李四", "330100199001011234",
                "13900000001", "幸福路1号", sms("13900000001"), "1", "李四", "330100199001011234", "Y", addressId).blockingFirst();
        // Id "1" is the id the policy added above is expected to get.
        Activity a = start(InsuranceReceivedDetailActivity.class, new Intent().putExtra("InsuranceId", "1"));
        assertTrue(waitFor(() -> "李四".equals(text(a, R.id.tvPeopleName))));
        assertTrue(text(a, R.id.tvInsuranceId).startsWith("保单号：BD"));
        assertEquals("房屋主体 | 室内财产 | 临时住所 | 第三者责任", text(a, R.id.tvContent));
        click(a, "《保险条款》");
        Activity web = start(InsuranceCommonWebActivity.class, shadowOf(a).getNextStartedActivity());
        assertTrue(visibleTexts(web).contains("保险条款"));
        later();
        // With CALL_PHONE granted, confirming the dialog dials at once, with ACTION_DIAL to a
        // fixed claims number.
        shadowOf(a.getApplication()).grantPermissions(android.Manifest.permission.CALL_PHONE);
        click(a, "拨打理赔电话");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent dial = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-1234", dial.getDataString());
    }

    @Test
    public void introPageLeadsToTheClaimForm() {
        home();
        Activity a = start(IntroduceInsuranceActivity.class, new Intent().putExtra("addressId", addressId).putExtra("address", "幸福路1号"));
        // A tap anywhere on the root opens the claim form with the same addressId.
        a.findViewById(R.id.ll_root).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(InsuranceActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(addressId, next.getStringExtra("addressId"));
    }
}
