/*
 * Base for the electrical-area screen tests. bind creates a session when needed, then binds a
 * device at a fresh address and returns it. The other helpers start activities, click past a
 * wall-clock guard, reach the title bar's right action and check toasts.
 */
package com.taldedor.nofire.electric;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.taldedor.nofire.AppTest;
import com.taldedor.nofire.R;
import com.taldedor.nofire.bean.AddressBean;
import com.taldedor.nofire.bean.DeviceListBean;
import com.taldedor.nofire.helper.UserHelper;
import com.taldedor.nofire.http.HttpUtil;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;


/** Devices of the electrical area bound through the app's own client, and small screen helpers. */
public abstract class DeviceTest extends AppTest {

    /** Logs a user in, binds a device at a new address and returns it as the device list gives it. */
    static DeviceListBean bind(String sn) {
        // Logs in only when no token is held, so later binds in the same process reuse the
        // session.
        if (UserHelper.getToken() == null || UserHelper.getToken().isEmpty()) {
            login("13800138000");
        }
        // A new address is created on every call, and its id comes back as the response data.
        String addressId = (String) HttpUtil.request().addOrAlterAddress(UserHelper.getToken(), UserHelper.getSid(), "幸福路1号", "幸福小区", "3",
                "", "浙江", "杭州", "西湖", "1", "2", "街道", "3", "家").blockingFirst().data;
        HttpUtil.requestForHt().bindDevice(UserHelper.getToken(), UserHelper.getSid(), sn, addressId, "", "设备" + sn, null, null, "", "客厅", "").blockingFirst();
        // Searches every address's device list for the serial. If none matches, it throws an
        // AssertionError that names the serial.
        for (AddressBean a : HttpUtil.request().myEquipmentList(UserHelper.getToken(), UserHelper.getSid()).blockingFirst().data) {
            for (DeviceListBean d : a.getListmodel()) {
                if (d.device_sn.equals(sn)) {
                    return d;
                }
            }
        }
        throw new AssertionError(sn);
    }

    static <T extends Activity> T start(Class<T> cls, String key, java.io.Serializable value) {
        // setup() takes the activity through its lifecycle up to visible, so its views and load
        // requests have started before it is returned.
        return Robolectric.buildActivity(cls, new Intent().putExtra(key, value)).setup().get();
    }

    /** A click after the screens' one-second double-click guard (it reads the wall clock). */
    static void click(View v) {
        try {
            // Sleeps a full second before the click so a second press on a screen falls outside
            // its one-second guard.
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        v.performClick();
    }

    /** The first action on the right of the screen's title bar. */
    static View action(Activity a) {
        ViewGroup bar = a.findViewById(R.id.titlebar);
        // Child 2 of the title bar, then its first child. This depends on the title bar's child
        // order.
        return ((ViewGroup) bar.getChildAt(2)).getChildAt(0);
    }

    static boolean toast(String text) {
        return waitFor(() -> ShadowToast.showedToast(text));
    }
}
