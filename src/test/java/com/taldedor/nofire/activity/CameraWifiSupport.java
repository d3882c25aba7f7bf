/*
 * Helpers shared by the Wi-Fi provisioning and camera tests, built on the app's own HTTP client
 * and UserHelper. A typical test calls loginWithAddress, then bind with the returned address id,
 * joinWifi to set the phone's connection, and host to get a caller screen. It then follows each
 * started Intent with open or nextController. Every controller created here goes into the static
 * opened list, and closeAll must run after each test so the list and the screens it holds do not
 * leak into the next test.
 */
package com.taldedor.nofire.activity;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.taldedor.nofire.AppTest;
import com.taldedor.nofire.bean.LoginBean;
import com.taldedor.nofire.helper.UserHelper;
import com.taldedor.nofire.http.HttpUtil;
import com.taldedor.nofire.util.MD5Util;
import com.taldedor.server.NofireServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.ArrayList;
import java.util.List;

/** What the Wi-Fi provisioning and camera tests share: a session with an address, the phone's Wi-Fi, screens started as their callers start them. */
final class CameraWifiSupport {

    /** Every screen a test opened: destroyed after it, so no countdown or dialog timer outlives the test. */
    private static final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

    /**
     * Only static helpers; no instance is ever made.
     */
    private CameraWifiSupport() {
    }

    /**
     * Use this for controllers built outside nextController, so closeAll also destroys them.
     */
    static <T extends Activity> T track(ActivityController<T> c) {
        opened.add(c);
        return c.get();
    }

    /** Starts the screen the activity started, as the system would (as AppTest.next, keeping it for closeAll). */
    static Activity open(Activity from) {
        return nextController(from).get();
    }

    /**
     * Destroys in reverse order of opening, so a screen is torn down before the screen that
     * started it.
     */
    static void closeAll() {
        for (int i = opened.size() - 1; i >= 0; i--) {
            try {
                opened.get(i).destroy();
            } catch (RuntimeException alreadyGone) {
                // destroyed by the test itself
            }
        }
        // The list is static and shared by every test in the run, so it is emptied here for the
        // next test.
        opened.clear();
    }

    /** Logs a new user in as LoginActivity stores the session and adds one address; returns its id. */
    static String loginWithAddress() {
        NofireServer.addUser("13800138000", "secret1");
        // Logs in with the get16 digest of the same password given to addUser, then stores the
        // returned user number, id, token and sid in UserHelper. Later requests read the session
        // from there.
        LoginBean b = HttpUtil.request().login2("13800138000", MD5Util.get16("secret1"), "", null, null).blockingFirst().data;
        UserHelper.setUserName(b.getUser_number());
        UserHelper.setEid(b.getUser_id());
        UserHelper.setToken(b.token);
        UserHelper.setSid(b.sid);
        // The address id is taken straight from the add call's result and turned into a String,
        // whatever type data has.
        return String.valueOf(HttpUtil.request().addOrAlterAddress(b.token, b.sid, "幸福路1号", "幸福小区", "80", "", "浙江省", "杭州市",
                "西湖区", "", "", "", "", "家").blockingFirst().data);
    }

    /** Binds a device as BindDeviceActivity does; returns the device id. */
    static String bind(String addressId, String sn, String name) {
        return HttpUtil.requestForHt().bindDevice(UserHelper.getToken(), UserHelper.getSid(), sn, addressId, "", name, null, null, null, "客厅", "")
                .blockingFirst().data.getDevid();
    }

    /** The phone joins a Wi-Fi network (bssid null: the network is not yet readable); location granted when asked. */
    static void joinWifi(String ssid, String bssid, boolean locationGranted) {
        Application app = RuntimeEnvironment.getApplication();
        // The permission is granted before the connection changes, so a screen that checks it on
        // the broadcast already sees it.
        if (locationGranted) shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(info).setBSSID(bssid);
        shadowOf((WifiManager) app.getSystemService(WifiManager.class)).setConnectionInfo(info);
        // A sticky broadcast is kept after sending, so a screen that registers its receiver later
        // still gets it.
        app.sendStickyBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION));   // the screens then read the connection
    }

    /** A plain screen to start others from (the caller's place). */
    static Activity host() {
        return track(Robolectric.buildActivity(AppCompatActivity.class).setup());
    }

    /** Starts the screen the activity started, as the system would, keeping its controller. */
    static ActivityController<? extends Activity> nextController(Activity from) {
        Intent[] started = new Intent[1];
        // Polls until the activity records a started Intent. waitFor's result is not checked here.
        AppTest.waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        try {
            // The class is loaded from the Intent's component name and built with that Intent, so
            // getIntent() in the new screen returns it. setup then runs create, start and resume.
            ActivityController<? extends Activity> c = Robolectric.buildActivity(Class.forName(started[0].getComponent().getClassName()).asSubclass(Activity.class), started[0]).setup();
            opened.add(c);
            return c;
        } catch (ClassNotFoundException e) {
            // A component naming a class that cannot be loaded fails the test instead of being
            // passed on as a checked exception.
            throw new AssertionError(e);
        }
    }

    /**
     * The cast needs an AppCompatActivity. The result is null when no fragment with that tag is
     * present.
     */
    static DialogFragment dialog(Activity a, String tag) {
        return (DialogFragment) ((AppCompatActivity) a).getSupportFragmentManager().findFragmentByTag(tag);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Clicks the view showing this text (a title bar action, a popup's row). */
    static void clickText(View root, String text) {
        View v = find(root, text);
        while (v != null && !v.isClickable()) v = (View) v.getParent();
        if (v == null) throw new AssertionError("no clickable " + text);
        v.performClick();
    }

    private static View find(View v, String text) {
        // Depth-first search in child order, and the first exact text match wins. contentEquals
        // compares the characters even when getText() is not a String.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        return null;
    }
}
