/*
 * Robolectric tests of the service-renewal screen: price totals, the quantity limit, Alipay and
 * WeChat payment results, and the improve-level list. Each renewal test binds a device through the
 * DeviceTestBase helpers and then opens RenewActivity. It opens either with the device detail as
 * the "bean" extra, or with only an id and a type. PayTask.setTestPaid switches the Alipay
 * outcome, and the test instance subscribes to EventBus to count MyDeviceEvent posts. The @After
 * method resets both, so state set in one test does not leak into the next.
 */
package com.taldedor.nofire.renew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.alipay.sdk.app.PayTask;
import com.taldedor.nofire.R;
import com.taldedor.nofire.activity.DeviceListActivity;
import com.taldedor.nofire.activity.DeviceTestBase;
import com.taldedor.nofire.activity.RenewActivity;
import com.taldedor.nofire.base.CommonTitleActivity;
import com.taldedor.nofire.eventbean.MyDeviceEvent;
import com.taldedor.nofire.helper.UserHelper;
import com.taldedor.nofire.http.HttpUtil;
import com.taldedor.nofire.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

/** Renewing a device's service, paying, and the improve-level list. */
public class RenewTest extends DeviceTestBase {
    /**
     * Collects every MyDeviceEvent posted while this instance is registered; only the Alipay test
     * registers.
     */
    private final List<MyDeviceEvent> events = new ArrayList<>();

    @Subscribe
    public void on(MyDeviceEvent e) {
        events.add(e);
    }

    /**
     * Resets the paid flag and unregisters after every test. Registration is checked first because
     * most tests never register.
     */
    @After
    public void unpaid() {
        PayTask.setTestPaid(false);
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
    }

    private static void plus(Activity a, int times) {
        ViewGroup amount = a.findViewById(R.id.amount_view);
        // Child 2 of the amount view is taken to be the plus button.
        for (int i = 0; i < times; i++) amount.getChildAt(2).performClick();
    }

    @Test
    public void renewFromTheDeviceDetailAndPayByAlipay() {
        home();
        String id = bind("YG00001", "客厅烟感");
        EventBus.getDefault().register(this);
        // Fetches the device detail synchronously and passes it in as the "bean" extra.
        Intent fromDetail = new Intent().putExtra("bean", HttpUtil.request().getYGDeviceDetail(UserHelper.getToken(), UserHelper.getSid(), id).blockingFirst().data);
        RenewActivity a = start(RenewActivity.class, fromDetail);
        assertEquals("客厅烟感", text(a, R.id.tv_device_name));
        // One year costs 199.0. After two plus taps, three years give 3 × 199.0 = 597.0.
        assertEquals("199.0", text(a, R.id.tv_total_money));
        plus(a, 2);
        assertEquals("597.0", text(a, R.id.tv_total_money));
        a.findViewById(R.id.bt_pay).performClick();                 // WeChat, the default, is not installed here
        assertTrue(toast("请安装微信应用"));
        a.findViewById(R.id.rb_alipay).performClick();
        a.findViewById(R.id.bt_pay).performClick();
        // With the paid flag unset, Alipay reports failure and the screen stays open.
        assertTrue(waitFor(() -> toast("支付失败")));
        assertFalse(a.isFinishing());
        PayTask.setTestPaid(true);
        a.findViewById(R.id.bt_pay).performClick();
        assertTrue(waitFor(() -> toast("续费成功") && a.isFinishing()));
        // A successful renewal posts exactly one MyDeviceEvent.
        assertEquals(1, events.size());
        DeviceListActivity list = start(DeviceListActivity.class, new Intent());   // the three years bought show in my devices
        // Duration.toDays truncates. For example, at noon the span to midnight four years ahead is
        // a whole number of days minus 12 hours, which counts as one day fewer.
        String left = "客厅  |  剩余服务时间: " + Duration.between(LocalDateTime.now(), LocalDate.now().plusYears(4).atStartOfDay()).toDays() + "天";
        assertTrue(waitFor(() -> visibleTexts(list).contains(left)));
    }

    @Test
    public void renewFromTheElectricalSettingsUpToTen() {
        home();
        String id = bind("DQ00001", "配电箱");
        // Given only an id and type, the screen loads the device itself, so the test waits for the
        // serial number to appear.
        RenewActivity a = start(RenewActivity.class, new Intent().putExtra("deviceId", id).putExtra("deviceType", "0303"));
        assertTrue(waitFor(() -> "DQ00001".equals(text(a, R.id.tv_device_sn))));
        plus(a, 12);
        // After 12 taps the count in child 1 stays at 10, the cap.
        assertEquals("10", ((android.widget.TextView) ((ViewGroup) a.findViewById(R.id.amount_view)).getChildAt(1)).getText().toString());
    }

    @Test
    public void weChatPayResultClosesTheRenewal() {
        home();
        String id = bind("YG00001", "客厅烟感");
        RenewActivity a = start(RenewActivity.class, new Intent().putExtra("bean", HttpUtil.request().getYGDeviceDetail(UserHelper.getToken(), UserHelper.getSid(), id).blockingFirst().data));
        WXPayEntryActivity w = start(WXPayEntryActivity.class, new Intent());
        PayResp cancelled = new PayResp();
        cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        // onResp is called directly; the result acts on the renewal screen started above, not on
        // this one.
        w.onResp(cancelled);
        assertTrue(toast("支付失败"));
        // A cancelled payment toasts failure and leaves the renewal open.
        assertFalse(a.isFinishing());
        PayResp paid = new PayResp();
        paid.errCode = BaseResp.ErrCode.ERR_OK;
        w.onResp(paid);
        // A successful result toasts at once and closes the renewal screen.
        assertTrue(toast("续费成功") && a.isFinishing());
    }

    @Test
    @Config(qualifiers = "w360dp-h1400dp")
    public void improveLevelListsTheDevicesToInstall() {
        Activity a = start(CommonTitleActivity.class, new Intent().putExtra("tag", "improve_level"));
        assertTrue(visibleTexts(a).containsAll(List.of("分数20", "立即安装", "分数100", "已安装")));
    }
}
