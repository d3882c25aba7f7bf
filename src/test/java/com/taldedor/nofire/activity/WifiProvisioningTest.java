/*
 * Exercises three Wi-Fi flows against EsptouchTask and the CameraArea device records. The first
 * binds a new gas device through ElectricDevicesAddWifiActivity and the screens it starts. The
 * second re-provisions a bound device through DeviceMainAddWifiActivity, and the third encodes the
 * network in WifiTwoCodeActivity's QR code. Each flow is walked screen by screen: the test takes
 * the activity that each click starts, clicks its next button, and then waits for a tagged dialog
 * fragment reporting success or failure. EsptouchTask.deviceAbsent decides whether a device
 * answers; it is static, so deviceBack clears it after every test and then calls closeAll.
 */
package com.taldedor.nofire.activity;

import static com.taldedor.nofire.activity.CameraWifiSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.taldedor.nofire.AppTest;
import com.taldedor.nofire.R;
import com.taldedor.nofire.activity.deviceConfigWifi.DeviceMainAddWifiActivity;
import com.taldedor.nofire.activity.deviceConfigWifi.WifiTwoCodeActivity;
import com.taldedor.nofire.activity.electric.ElectricDevicesAddWifiActivity;
import com.taldedor.nofire.base.App;
import com.taldedor.nofire.helper.UserHelper;
import com.taldedor.nofire.http.HttpUtil;
import com.taldedor.server.CameraArea;
import com.espressif.iot.esptouch.EsptouchTask;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Wi-Fi provisioning of gas and electrical devices (ESP-Touch), and the camera's Wi-Fi QR code. */
public class WifiProvisioningTest extends AppTest {

    @After
    public void deviceBack() {
        // The static flag would otherwise outlive the test and leave later tests with no answering
        // device.
        EsptouchTask.deviceAbsent = false;
        closeAll();
    }

    /**
     * The name "厨房燃气" and type "0202" passed here are the values the binding tests read back from
     * CameraArea.
     */
    private Activity wifiStep(String addressId) {
        Activity host = host();
        ElectricDevicesAddWifiActivity.startActivity(host, "RQ20260001", addressId, "厨房燃气", true, "0202", "厨房");
        return open(host);
    }

    @Test
    public void addGasDevice_provisionsTheWifiThenBinds() {
        String address = loginWithAddress();
        joinWifi("Home", "aa:bb:cc:dd:ee:01", true);
        Activity wifi = wifiStep(address);
        assertEquals("Home", text(wifi, R.id.tvWifi));
        ((EditText) wifi.findViewById(R.id.etWifiPsw)).setText("pw123456");
        wifi.findViewById(R.id.btnNext).performClick();
        // Each next click starts another screen, which open builds from the previous activity; the
        // three screens form the chain that the success dialog later closes.
        Activity light = open(wifi);
        light.findViewById(R.id.btnNext).performClick();
        Activity connecting = open(light);

        // The success dialog is a fragment tagged ElectricConnectSucceed, and its arguments carry
        // the id of the device just bound under DeviceId.
        assertTrue(waitFor(() -> dialog(connecting, "ElectricConnectSucceed") != null));
        String id = dialog(connecting, "ElectricConnectSucceed").getArguments().getString("DeviceId");
        assertEquals("厨房燃气", CameraArea.deviceField(id, "name"));
        assertEquals("0202", CameraArea.deviceField(id, "type"));
        // Cancelling the success dialog must finish all three provisioning screens, not only the
        // one showing it.
        clickText(dialog(connecting, "ElectricConnectSucceed").getDialog().getWindow().getDecorView(), "取消");
        assertTrue(waitFor(() -> wifi.isFinishing() && light.isFinishing() && connecting.isFinishing()));
    }

    @Test
    public void deviceThatNeverAnswers_showsTheFailureAndBindsNothing() {
        String address = loginWithAddress();
        // Set before the screens open, so the connecting step gets no answer from any device.
        EsptouchTask.deviceAbsent = true;
        joinWifi("Home", "aa:bb:cc:dd:ee:01", true);
        Activity wifi = wifiStep(address);
        ((EditText) wifi.findViewById(R.id.etWifiPsw)).setText("pw123456");
        wifi.findViewById(R.id.btnNext).performClick();
        Activity light = open(wifi);
        light.findViewById(R.id.btnNext).performClick();
        Activity connecting = open(light);
        assertTrue(waitFor(() -> dialog(connecting, "ElectricConnectFail") != null));
        // The first group of the equipment list stays empty after the failure, so nothing was
        // bound.
        assertTrue(HttpUtil.request().myEquipmentList(UserHelper.getToken(), UserHelper.getSid()).blockingFirst().data.get(0).getListmodel().isEmpty());
    }

    @Test
    public void wifiStep_needsAReadableNetworkAndAPassword() {
        String address = loginWithAddress();
        joinWifi("Home", null, true);   // connected, BSSID not yet known: "下一步" must not go on
        Activity wifi = wifiStep(address);
        ((EditText) wifi.findViewById(R.id.etWifiPsw)).setText("pw123456");
        // The password is filled in, so the refusal and its toast come from the missing BSSID
        // alone.
        wifi.findViewById(R.id.btnNext).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("请选择WiFi", ShadowToast.getTextOfLatestToast());

        // A refused click starts no further screen.
        assertNull(shadowOf(wifi).getNextStartedActivity());

        // Rejoining with a BSSID lets a fresh Wi-Fi step pass the network check, so the empty
        // password field is now what stops it.
        joinWifi("Home", "aa:bb:cc:dd:ee:01", true);
        Activity again = wifiStep(address);
        again.findViewById(R.id.btnNext).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void skip_bindsWithoutProvisioning() {
        String address = loginWithAddress();
        joinWifi("Home", "aa:bb:cc:dd:ee:01", true);
        Activity wifi = wifiStep(address);
        // Skipping goes straight to binding, with no password and no light screen, yet still ends
        // in the same success dialog and device record.
        clickText(wifi.getWindow().getDecorView(), "跳过");
        Activity binding = open(wifi);
        assertTrue(waitFor(() -> dialog(binding, "ElectricConnectSucceed") != null));
        assertEquals("厨房燃气", CameraArea.deviceField(dialog(binding, "ElectricConnectSucceed").getArguments().getString("DeviceId"), "name"));
    }

    @Test
    public void reprovisionBoundDevice_storesTheWifiAndReturnsToTheSettings() {
        String address = loginWithAddress();
        String id = bind(address, "DQ20260001", "配电箱");
        joinWifi("Office", "aa:bb:cc:dd:ee:02", true);
        Activity settings = host();
        App.addSucceedClass(settings);   // as ElectricDevicesSettingActivity registers itself
        DeviceMainAddWifiActivity.startActivity(settings, id, "0303");
        // Controllers are kept instead of bare activities so the screens can be destroyed at the
        // end, which is what shows that destroying them leaves the settings entry registered.
        ActivityController<? extends Activity> main = nextController(settings);
        ((EditText) main.get().findViewById(R.id.etWifiPsw)).setText("pw654321");
        main.get().findViewById(R.id.btnNext).performClick();
        ActivityController<? extends Activity> second = nextController(main.get());
        second.get().findViewById(R.id.btnNext).performClick();
        ActivityController<? extends Activity> third = nextController(second.get());

        assertTrue(waitFor(() -> dialog(third.get(), "ConfigWifiSucceed") != null));
        assertEquals("Office", CameraArea.deviceField(id, "wifiName"));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));   // the dialog closes itself
        // All three provisioning screens finish, while the settings screen that started them stays
        // open.
        assertTrue(main.get().isFinishing() && second.get().isFinishing() && third.get().isFinishing());
        assertFalse(settings.isFinishing());
        // Destroying the screens in the reverse of their opening order must not remove the
        // settings activity from App.EZBindActivitysSucceed.
        third.destroy();
        second.destroy();
        main.destroy();
        assertTrue(App.EZBindActivitysSucceed.contains(settings));   // a later unbind still closes the settings
        // This test registered the settings activity itself, so it removes it by hand.
        App.removeSucceedClass(settings);
    }

    @Test
    public void reprovisionWithNoDeviceAnswering_failsAndKeepsTheOldWifi() {
        String address = loginWithAddress();
        String id = bind(address, "RQ20260002", "燃气");
        EsptouchTask.deviceAbsent = true;
        joinWifi("Office", "aa:bb:cc:dd:ee:02", true);
        Activity settings = host();
        DeviceMainAddWifiActivity.startActivity(settings, id, "0202");
        Activity main = open(settings);
        ((EditText) main.findViewById(R.id.etWifiPsw)).setText("pw654321");
        main.findViewById(R.id.btnNext).performClick();
        Activity second = open(main);
        second.findViewById(R.id.btnNext).performClick();
        Activity third = open(second);
        assertTrue(waitFor(() -> dialog(third, "ConfigWifiFail") != null));
        // After the failure the device has no wifiName recorded.
        assertNull(CameraArea.deviceField(id, "wifiName"));
    }

    @Test
    public void cameraWifiQrCode_decodesToTheNetworkAndPassword() throws Exception {
        joinWifi("Sunflower", "aa:bb:cc:dd:ee:01", false);
        WifiTwoCodeActivity qr = track(Robolectric.buildActivity(WifiTwoCodeActivity.class).setup());
        // The permission result is delivered directly with request code 1 rather than through a
        // system prompt, and the screen then fills in the current network name.
        qr.onRequestPermissionsResult(1, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("Sunflower", text(qr, R.id.et_wifi_name));

        qr.findViewById(R.id.btn_creat).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // With no password, creation is refused with a toast and no image is set.
        assertEquals("请输入WiFi名称和密码", ShadowToast.getTextOfLatestToast());
        assertNull(((ImageView) qr.findViewById(R.id.image_ecode)).getDrawable());

        ((EditText) qr.findViewById(R.id.et_wifi_pass)).setText("pw123456");
        qr.findViewById(R.id.btn_creat).performClick();
        // The bitmap is read back as ARGB pixels and decoded with ZXing's MultiFormatReader, so
        // the test checks the QR content rather than the drawing.
        Bitmap bmp = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.image_ecode)).getDrawable()).getBitmap();
        int[] px = new int[bmp.getWidth() * bmp.getHeight()];
        bmp.getPixels(px, 0, bmp.getWidth(), 0, 0, bmp.getWidth(), bmp.getHeight());
        String json = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bmp.getWidth(), bmp.getHeight(), px)))).getText();
        // The QR text is a JSON object: s holds the network, p the password, and t must be exactly
        // 14 ASCII letters.
        JsonObject o = JsonParser.parseString(json).getAsJsonObject();
        assertEquals("Sunflower", o.get("s").getAsString());
        assertEquals("pw123456", o.get("p").getAsString());
        assertTrue(o.get("t").getAsString().matches("[a-zA-Z]{14}"));
    }
}
