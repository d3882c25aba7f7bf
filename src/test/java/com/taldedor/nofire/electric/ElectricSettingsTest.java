/*
 * Drives the electric-device settings screens under Robolectric against the test server, and
 * checks both what the screens show and what the server holds afterwards. Each test binds a device
 * by serial, starts a screen with its id under the DeviceId extra, and then acts on views, tagged
 * dialogs and route lists. The private helpers read server state directly, so assertions can poll
 * with waitFor until a change has reached the backend. Started activities are taken from the
 * shadow's queue in the order the taps launched them.
 */
package com.taldedor.nofire.electric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.taldedor.nofire.R;
import com.taldedor.nofire.activity.DeviceLinkageActivity;
import com.taldedor.nofire.activity.RenewActivity;
import com.taldedor.nofire.activity.electric.ElectricDevicesKongKaiSettingActivity;
import com.taldedor.nofire.activity.electric.ElectricDevicesOpenCloseSettingActivity;
import com.taldedor.nofire.activity.electric.ElectricDevicesSettingActivity;
import com.taldedor.nofire.bean.DeviceListBean;
import com.taldedor.nofire.bean.ElectricDetailBean;
import com.taldedor.nofire.bean.ElectricKongKaiSettingRouteBean;
import com.taldedor.nofire.helper.UserHelper;
import com.taldedor.nofire.http.HttpUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import androidx.appcompat.app.AppCompatActivity;

public class ElectricSettingsTest extends DeviceTest {

    /**
     * Asks the server for the device detail with the current token and sid. blockingFirst makes
     * the call synchronous, so it can run inside a waitFor condition.
     */
    private static ElectricDetailBean detail(String id) {
        return HttpUtil.request().getElectricDetail(UserHelper.getToken(), UserHelper.getSid(), id).blockingFirst().data;
    }

    /**
     * Returns the circuit routes the server holds for the device, in the server's order. Tests
     * index into this list by position, and that order need not match the screen's row order.
     */
    private static List<ElectricKongKaiSettingRouteBean.DeviceRouteBean> routes(String id) {
        return HttpUtil.request().getElectricalWiringListByDevID(UserHelper.getToken(), UserHelper.getSid(), id).blockingFirst().data.getDevice_route();
    }

    /** The dialog fragment a screen showed under a tag, once it is up. */
    private static View dialog(AppCompatActivity a, String tag) {
        // The fragment is added asynchronously after the click, so looking it up at once may give
        // null. This wait is not asserted, so if no dialog appears, the getView call on the next
        // line throws a NullPointerException.
        waitFor(() -> a.getSupportFragmentManager().findFragmentByTag(tag) != null);
        return ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag(tag)).getView();
    }

    /**
     * The caller must pass an id that resolves to a TextView under root, or the cast throws.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void aTapBeforeTheDetailHasLoadedAsksToReload() {
        // The screen is opened with an id other than the bound device's, so it has no detail when
        // the tap comes.
        bind("DQ0003");
        ElectricDevicesSettingActivity a = start(ElectricDevicesSettingActivity.class, "DeviceId", "999999");
        // Runs pending main-looper work so the screen's load attempt has finished before the tap.
        shadowOf(getMainLooper()).idle();
        click(a.findViewById(R.id.rlKongKaiSheZhi));
        assertEquals("该设备异常，请重新加载此页", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void settingsShowTheDeviceAndSendOnlyWhatTheUserChanges() {
        DeviceListBean d = bind("DQ0002");
        ElectricDevicesSettingActivity a = start(ElectricDevicesSettingActivity.class, "DeviceId", d.device_id);
        // Waiting on the name proves the detail response arrived; the other fields come from the
        // same response, so they are read at once.
        assertTrue(waitFor(() -> text(a.getWindow().getDecorView(), R.id.tvName).equals("设备DQ0002")));
        assertEquals("正常", text(a.getWindow().getDecorView(), R.id.tvState));
        assertEquals("80", text(a.getWindow().getDecorView(), R.id.tvSingle));
        assertTrue(((CheckBox) a.findViewById(R.id.checkboxPush)).isChecked());
        // Filling switches and checkboxes from the response must not count as user changes; if it
        // did, an update would be sent and the success toast would show.
        assertFalse("loading sends nothing back", ShadowToast.showedToast("操作成功"));

        a.findViewById(R.id.switchKongZhiPeiJian).performClick();
        a.findViewById(R.id.switchDianHuaGaoJing).performClick();
        CheckBox note = a.findViewById(R.id.checkboxNote);
        // The checkbox is pressed before its click, so its change counts as the user's and is
        // sent, unlike the silent fill during loading.
        note.setPressed(true);
        note.performClick();
        // Polls the server until all three changes have landed: close state 0, phone alarm 1,
        // message note 1.
        assertTrue(waitFor(() -> {
            ElectricDetailBean b = detail(d.device_id);
            return "0".equals(b.getIsClose()) && "1".equals(b.getTelephoneAlarmState()) && "1".equals(b.getMsgNote());
        }));

        click(a.findViewById(R.id.rlName));
        View name = dialog(a, "AlterNameDialog");
        ((EditText) name.findViewById(R.id.etName)).setText("配电箱");
        name.findViewById(R.id.tvSubmit).performClick();
        // The new name reaches the server first, and the screen's name field is updated from it
        // afterwards.
        assertTrue(waitFor(() -> "配电箱".equals(detail(d.device_id).getDeviceName())));
        assertTrue(waitFor(() -> text(a.getWindow().getDecorView(), R.id.tvName).equals("配电箱")));

        click(a.findViewById(R.id.rlPushTelNum));
        View phone = dialog(a, "AlterPhoneCallNumDialog");
        ((EditText) phone.findViewById(R.id.etName)).setText("13900139000");
        ((EditText) phone.findViewById(R.id.etPinLv)).setText("2000");
        // The dialog caps the push frequency: typing 2000 leaves 1440 in the field, and that
        // capped value is what the server stores.
        assertEquals("1440", text(phone, R.id.etPinLv));
        phone.findViewById(R.id.tvSubmit).performClick();
        assertTrue(waitFor(() -> text(a.getWindow().getDecorView(), R.id.tvPushPhoneNum).equals("13900139000")));
        assertEquals("1440", detail(d.device_id).getPushfrequency());

        // This goes straight to the server; a code of 0 is required before the navigation taps are
        // checked.
        assertEquals(0, HttpUtil.request().updateElectricalDevicePushTime(UserHelper.getToken(), UserHelper.getSid(), d.device_id, "22:00", "07:30").blockingFirst().code);   // across midnight, as for a gas device
        click(a.findViewById(R.id.rlKongKaiSheZhi));
        // The circuit-settings tap forwards the same device id under the DeviceId extra.
        assertEquals(d.device_id, shadowOf(a).getNextStartedActivity().getStringExtra("DeviceId"));
        click(a.findViewById(R.id.rlEndDate));
        Intent renew = shadowOf(a).getNextStartedActivity();
        assertEquals(RenewActivity.class.getName(), renew.getComponent().getClassName());
        assertEquals("0303", renew.getStringExtra("deviceType"));
        click(a.findViewById(R.id.tv_device_linkage));
        Intent linkage = shadowOf(a).getNextStartedActivity();
        assertEquals(DeviceLinkageActivity.class.getName(), linkage.getComponent().getClassName());
        // Linkage is keyed by the device serial, not by the id used elsewhere.
        assertEquals("DQ0002", linkage.getStringExtra("device_sn"));

        // Deleting finishes the screen, and afterwards the first address's device list on the
        // server is empty.
        click(a.findViewById(R.id.btnDelete));
        assertTrue(waitFor(a::isFinishing));
        assertTrue(HttpUtil.request().myEquipmentList(UserHelper.getToken(), UserHelper.getSid()).blockingFirst().data.get(0).getListmodel().isEmpty());
    }

    @Test
    public void aWrongPushNumberIsRefusedAndKeepsTheOldOne() {
        DeviceListBean d = bind("DQ0003");
        ElectricDevicesSettingActivity a = start(ElectricDevicesSettingActivity.class, "DeviceId", d.device_id);
        assertTrue(waitFor(() -> text(a.getWindow().getDecorView(), R.id.tvName).equals("设备DQ0003")));
        click(a.findViewById(R.id.rlPushTelNum));
        View phone = dialog(a, "AlterPhoneCallNumDialog");
        ((EditText) phone.findViewById(R.id.etName)).setText("12345");
        ((EditText) phone.findViewById(R.id.etPinLv)).setText("30");
        phone.findViewById(R.id.tvSubmit).performClick();
        // The error toast shows and nothing is saved, so the server's call number stays empty.
        assertTrue(toast("请输入正确的手机号"));
        assertEquals("", detail(d.device_id).getCallPhoneNum());
    }

    @Test
    public void circuitsSwitchOffOneThenAllThroughTheTotalRoute() {
        DeviceListBean d = bind("DQ0004");
        ElectricDevicesOpenCloseSettingActivity a = start(ElectricDevicesOpenCloseSettingActivity.class, "DeviceId", d.device_id);
        RecyclerView list = a.findViewById(R.id.recycle);
        // The adapter is set asynchronously, so the wait checks it is non-null before counting its
        // four routes.
        assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 4));
        click(a.findViewById(R.id.btnOpen));
        // Pressing open with no row selected only shows the nothing-to-submit toast.
        assertTrue("nothing selected", toast("无可提交的数据"));

        // The list is measured and laid out by hand so that findViewHolderForAdapterPosition has
        // bound holders to return. This is repeated after each reload because rows are rebound.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // Row 0 of the list is the total route.
        assertEquals("总路", text(list.findViewHolderForAdapterPosition(0).itemView, R.id.tvRouteName));
        // Selecting row 1 and pressing close switches off one circuit only: server route 0 goes to
        // 0 while route 1 stays 1.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        click(a.findViewById(R.id.btnClose));
        assertTrue(waitFor(() -> "0".equals(routes(d.device_id).get(0).getRoute_open_state())));
        assertEquals("1", routes(d.device_id).get(1).getRoute_open_state());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(10));   // the screen reloads 10 s after a switch
        assertTrue(waitFor(() -> {
            list.measure(0, 0);
            list.layout(0, 0, 1000, 2000);
            return text(list.findViewHolderForAdapterPosition(1).itemView, R.id.tvRouteState).equals("分闸");
        }));
        // After the reload the chosen row reads off (分闸), while the total row still reads on (合闸).
        assertTrue(ShadowToast.showedToast("处理成功"));
        assertEquals("合闸", text(list.findViewHolderForAdapterPosition(0).itemView, R.id.tvRouteState));

        // Selecting the total row and closing switches off the rest. The wait is on server route
        // 2, and after the next reload the total row itself reads off.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        click(a.findViewById(R.id.btnClose));
        assertTrue(waitFor(() -> "0".equals(routes(d.device_id).get(2).getRoute_open_state())));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(waitFor(() -> {
            list.measure(0, 0);
            list.layout(0, 0, 1000, 2000);
            return text(list.findViewHolderForAdapterPosition(0).itemView, R.id.tvRouteState).equals("分闸");
        }));
    }

    @Test
    public void circuitRenamedInTheDialogIsSavedAndShownOnReload() {
        DeviceListBean d = bind("DQ0005");
        ElectricDevicesKongKaiSettingActivity a = start(ElectricDevicesKongKaiSettingActivity.class, "DeviceId", d.device_id);
        RecyclerView list = a.findViewById(R.id.recycle);
        // The rename starts from the name text of row 1, not from the row itself.
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 3));
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tvRouteName).performClick();
        View dlg = dialog(a, "AlterDialog");
        ((EditText) dlg.findViewById(R.id.etName)).setText(" ");
        // A single space counts as an empty name and is refused with a toast.
        dlg.findViewById(R.id.tvSubmit).performClick();
        assertTrue(toast("线路名称为空"));
        ((EditText) dlg.findViewById(R.id.etName)).setText("卧室");
        dlg.findViewById(R.id.tvSubmit).performClick();
        // Submitting the dialog changes only the row on screen; the server keeps the old name
        // until the screen action saves it.
        assertEquals("插座", routes(d.device_id).get(1).getRoute_name());

        action(a).performClick();
        assertTrue(waitFor(() -> "卧室".equals(routes(d.device_id).get(1).getRoute_name())));
        assertTrue(waitFor(() -> {
            list.measure(0, 0);
            list.layout(0, 0, 1000, 2000);
            return text(list.findViewHolderForAdapterPosition(1).itemView, R.id.tvRouteName).equals("卧室");
        }));
        // Saving routes leaves the device name header unchanged.
        assertEquals("设备DQ0005", text(a.getWindow().getDecorView(), R.id.tvName));
    }
}
