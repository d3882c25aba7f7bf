/*
 * Tests the personal tab of MainActivity. Each row must open its screen, and the test also covers
 * the work-order web page, the customer-service call that waits for the CALL_PHONE permission, the
 * update check, logout and the avatar upload. meTab logs in, switches to the tab and clears
 * earlier launches. click, opened and answer are shared by other test classes: they tap, read what
 * the tap started, or press a dialog button. Each of them idles the main looper, so that posted
 * work and Butter Knife's one-click-per-turn rule do not swallow the next step.
 */
package com.taldedor.nofire.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.taldedor.nofire.AppTest;
import com.taldedor.nofire.R;
import com.taldedor.nofire.activity.AddressManagementActivity;
import com.taldedor.nofire.activity.DeviceListActivity;
import com.taldedor.nofire.activity.FamilySafetyTestActivity;
import com.taldedor.nofire.activity.InsuranceListActivity;
import com.taldedor.nofire.activity.LoginActivity;
import com.taldedor.nofire.activity.MainActivity;
import com.taldedor.nofire.activity.MineInfoActivity;
import com.taldedor.nofire.activity.MyHelperActivity;
import com.taldedor.nofire.activity.PermissionIntroduceActivity;
import com.taldedor.nofire.activity.WebviewActivity;
import com.taldedor.nofire.activity.insurance.InsuranceMainActivity;
import com.taldedor.nofire.helper.UserHelper;
import com.taldedor.nofire.http.HttpUtil;
import com.taldedor.server.NofireServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import droidninja.filepicker.FilePickerActivity;
import droidninja.filepicker.FilePickerConst;

public class PersonalCentreTest extends AppTest {

    static MainActivity meTab() {
        // The user must exist on NofireServer before login, and login must come before
        // MainActivity is built so that the activity starts with a session.
        NofireServer.addUser("13800138000", "secret1");
        login("13800138000", "secret1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.rb_me);
        // rl_header belongs to the tab's fragment and only exists once that fragment's view is
        // built, so its presence shows the tab is ready.
        waitFor(() -> main.findViewById(R.id.rl_header) != null);
        // Clears launches made during setup, so that opened() and getNextStartedActivity() see
        // only what the test's clicks start.
        shadowOf(main).clearNextStartedActivities();
        return main;
    }

    /** A tap; Butter Knife takes one click per main-loop turn. */
    static void click(Activity a, int id) {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        a.findViewById(id).performClick();
    }

    /**
     * Taps, then reads and removes the next queued launch.
     */
    static String opened(Activity a, int id) {
        click(a, id);
        Intent i = shadowOf(a).getNextStartedActivity();
        // Returns null when nothing was started and the class name for an explicit intent.
        // Otherwise it returns the action and data joined by a space: for example, an intent with
        // action A and data tel:1 gives "A tel:1".
        return i == null ? null : i.getComponent() != null ? i.getComponent().getClassName() : i.getAction() + " " + i.getData();
    }

    /** Taps a button of the dialog on top (the app uses both AlertDialog kinds). */
    static void answer(int which) {
        // The latest dialog is cast to the platform AlertDialog or else to the AppCompat one. Any
        // other dialog type ends in a ClassCastException.
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (d instanceof AlertDialog) ((AlertDialog) d).getButton(which).performClick();
        else ((androidx.appcompat.app.AlertDialog) d).getButton(which).performClick();
        // Idling lets the work posted by the button's listener run before the caller checks the
        // result.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void rowsOpenTheirScreensAndLogoutClearsTheSession() {
        MainActivity main = meTab();
        // screens and rows are paired by index, so both arrays must keep the same length and
        // order.
        Class<?>[] screens = {MineInfoActivity.class, DeviceListActivity.class, MyHelperActivity.class, PermissionIntroduceActivity.class,
                AddressManagementActivity.class, InsuranceMainActivity.class, InsuranceListActivity.class, FamilySafetyTestActivity.class};
        int[] rows = {R.id.rl_header, R.id.rl_device_band, R.id.rl_my_help_peopele, R.id.rl_ysxy, R.id.rl_address_management,
                R.id.llInsurance, R.id.img_bx, R.id.llYaoQing};
        for (int i = 0; i < rows.length; i++) assertEquals(screens[i].getName(), opened(main, rows[i]));

        click(main, R.id.rl_sub_order);
        // rl_sub_order opens the web screen with a URL that carries the user's eid as unitUserId.
        Activity web = next(main);
        assertEquals(WebviewActivity.class, web.getClass());
        assertTrue(visibleTexts(web).contains("提交工单"));
        assertTrue(shadowOf((android.webkit.WebView) web.findViewById(R.id.webview)).getLastLoadedUrl()
                .startsWith("http://orders.example/#/?unitUserId=" + UserHelper.getEid()));

        // customer service: the call waits for CALL_PHONE, which MainActivity hands back to the tab
        click(main, R.id.rl_kf);
        // Confirming the dialog makes the app request the permission, which Robolectric records as
        // a started intent with ACTION_REQUEST_PERMISSIONS.
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(main).getNextStartedActivity().getAction());
        // Delivers a granted CALL_PHONE result with request code 0 to MainActivity, which must
        // pass it on to the tab so that the dial happens.
        main.onRequestPermissionsResult(0, new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals("tel:" + UserHelper.getTel(), dial.getData().toString());
        // The second call row also asks for confirmation, then dials a fixed number instead of the
        // user's own tel.
        click(main, R.id.rl_phone_delete);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("tel:400-000-0000", shadowOf(main).getNextStartedActivity().getData().toString());

        // Publishes a newer version on the fake server, so that the update check finds it and
        // shows a dialog naming 2.1.5.
        com.taldedor.server.AccountArea.publishVersion(68, "2.1.5");
        click(main, R.id.rl_check_update);
        assertTrue(waitFor(() -> visibleTexts(main).contains("新版本 2.1.5")));
        // Dismissing with the negative button leaves the tab in place for the logout step.
        answer(DialogInterface.BUTTON_NEGATIVE);

        click(main, R.id.bt_logout);
        // A confirmed logout must open LoginActivity, finish MainActivity and empty the stored
        // token.
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
        assertEquals("", UserHelper.getToken());
    }

    @Test
    public void avatarIsPickedAndUploaded_deniedStorageIsReported() throws Exception {
        MainActivity main = meTab();
        // The first tap happens before storage is granted, so it shows a dialog. Confirming leads
        // to a request, and a denied result must end in a toast.
        click(main, R.id.iv_header);          // no storage permission yet: ask first
        answer(DialogInterface.BUTTON_POSITIVE);
        main.onRequestPermissionsResult(100, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("请打开权限", ShadowToast.getTextOfLatestToast());

        // With WRITE_EXTERNAL_STORAGE granted, the next tap skips the dialog and opens
        // FilePickerActivity directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(main, R.id.iv_header);
        Intent pick = shadowOf(main).getNextStartedActivity();
        assertEquals(FilePickerActivity.class.getName(), pick.getComponent().getClassName());
        // Writes a three-byte file in the cache dir, whose path the picker result will carry.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "me.jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        // Hands MainActivity a RESULT_OK from the picker with a one-path KEY_SELECTED_MEDIA list,
        // as the picker would return it.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(FilePickerConst.KEY_SELECTED_MEDIA, new ArrayList<>(Arrays.asList(photo.getPath()))));
        assertTrue(waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast())));
        // The head image saved on the server must end with the picked file's name, and UserHelper
        // must hold the same value.
        String head = HttpUtil.request().getUserInfo(UserHelper.getToken(), UserHelper.getSid()).blockingFirst().data.getUser_head();
        assertTrue(head.endsWith("me.jpg"));
        assertEquals(head, UserHelper.getHeadImage());
    }
}
