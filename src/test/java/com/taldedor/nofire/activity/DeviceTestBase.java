/*
 * Base for activity tests that need a signed-in user with a saved address. home() logs in, adds an
 * address through the app's HTTP client and copies the server's address list into the local
 * LitePal store; bind() then attaches devices to that address. The other helpers read state back
 * through the same client, launch activities with Robolectric, and find and click views by their
 * visible text, searching a showing dialog before the activity. home() must run before bind(),
 * which passes the addressId that home() sets.
 */
package com.taldedor.nofire.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taldedor.nofire.AppTest;
import com.taldedor.nofire.bean.AddressBean;
import com.taldedor.nofire.bean.DeviceListBean;
import com.taldedor.nofire.helper.UserHelper;
import com.taldedor.nofire.http.HttpUtil;

import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A logged-in user with one address, devices bound through the app's own client, and finding views by their text. */
public abstract class DeviceTestBase extends AppTest {
    /**
     * Id the server returned when home() added the address; it stays null until home() runs, and
     * bind() sends it as the device's address.
     */
    protected String addressId;

    protected void home() {
        login("13900000001");
        // The response data is cast to String, so the add call is expected to answer with the new
        // address id; blockingFirst waits for it synchronously.
        addressId = (String) HttpUtil.request().addOrAlterAddress(UserHelper.getToken(), UserHelper.getSid(), "幸福路1号", "幸福小区", "90", "",
                "浙江省", "杭州市", "西湖区", "1", "2", "文新街道", "3", "家").blockingFirst().data;
        LitePal.initialize(org.robolectric.RuntimeEnvironment.getApplication());   // App does it once the privacy terms are agreed
        // Deleting before saving leaves the local table holding exactly the server's current
        // address list, with no rows from before.
        LitePal.deleteAll(AddressBean.class);
        LitePal.saveAll(HttpUtil.request().getUserInfo(UserHelper.getToken(), UserHelper.getSid()).blockingFirst().data.getAddresslist());
    }

    protected String bind(String sn, String name) {
        // Returns the device id the server assigns rather than the serial; device() later matches
        // on this id.
        return HttpUtil.requestForHt().bindDevice(UserHelper.getToken(), UserHelper.getSid(), sn, addressId, "", name, null, null, "", "客厅", "")
                .blockingFirst().data.getDevid();
    }

    /** The device as the list path gives it (null when the user no longer has it). */
    protected static DeviceListBean device(String id) {
        // Scans every address's device list and returns the first device whose device_id equals
        // id, so with duplicates the earlier address wins.
        for (AddressBean a : HttpUtil.request().myEquipmentList(UserHelper.getToken(), UserHelper.getSid()).blockingFirst().data)
            for (DeviceListBean d : a.getListmodel()) if (d.device_id.equals(id)) return d;
        return null;
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        // Setting the component on the intent lets callers pass a bare Intent that carries only
        // extras; setup() takes the activity through create, start and resume before it is
        // returned.
        return Robolectric.buildActivity(cls, intent.setClass(org.robolectric.RuntimeEnvironment.getApplication(), cls)).setup().get();
    }

    /** The view showing exactly this text: in the dialog on top, else in the activity. */
    protected static View text(Activity a, String text) {
        // Only the latest dialog is searched, and only while it shows, so views from a dismissed
        // dialog never match.
        Dialog d = ShadowDialog.getLatestDialog();
        View v = d != null && d.isShowing() ? find(d.getWindow().getDecorView(), text) : null;
        return v != null ? v : find(a.getWindow().getDecorView(), text);
    }

    protected static void click(Activity a, String text) {
        View v = text(a, text);
        // Fails with a message naming the missing text instead of a NullPointerException on the
        // click.
        if (v == null) throw new AssertionError("no view shows " + text);
        v.performClick();
        // Idling the main looper runs whatever the click posted, so callers can assert on its
        // effects right away.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static View find(View v, String text) {
        // The whole text must match exactly; the search is depth-first and returns the first match
        // in child order.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        return null;
    }

    protected static boolean toast(String text) {
        // Only the latest toast is compared; with no toast shown this is false, since equals on
        // null is false.
        return text.equals(ShadowToast.getTextOfLatestToast());
    }

    protected static String text(Activity a, int id) {
        // The cast is unchecked, so id must name a TextView in this activity or this call throws.
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
