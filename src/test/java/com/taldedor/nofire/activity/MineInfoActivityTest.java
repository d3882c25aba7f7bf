/*
 * Exercises the personal info screen: editing the name, phone and password through the test
 * server, logging out, deleting the account, the return to login after a replaced or unknown
 * session, and the update check that downloads an APK and fires an install intent. Sub-screens are
 * reached by clicking rows on MineInfoActivity and picking up the started activity with next.
 * Server-side results are checked by calling login2 directly through loginWorks, which hashes the
 * password with MD5Util.get16 the same way. Server replies are read through waitFor, and locally
 * validated input is read from the latest toast right away.
 */
package com.taldedor.nofire.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.taldedor.nofire.AppTest;
import com.taldedor.nofire.R;
import com.taldedor.nofire.helper.UserHelper;
import com.taldedor.nofire.util.MD5Util;
import com.taldedor.nofire.http.HttpUtil;
import com.taldedor.server.AccountArea;
import com.taldedor.server.NofireServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** Personal info, session expiry and the update check. */
public class MineInfoActivityTest extends AppTest {

    /**
     * Sets the text directly, without key events.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static boolean loginWorks(String phone, String pwd) {
        try {
            // A missing token means the login failed, and any RuntimeException thrown out of
            // blockingFirst also counts as false. That covers an error reply and any other failure
            // alike.
            return HttpUtil.request().login2(phone, MD5Util.get16(pwd), "", "", "").blockingFirst().data.token != null;
        } catch (RuntimeException e) {
            return false;
        }
    }

    @Test
    public void showsNameAndPhoneAndEditsEachThroughTheServer() {
        NofireServer.addUser("13800138000", "secret1");
        login("13800138000", "secret1");
        ActivityController<MineInfoActivity> c = Robolectric.buildActivity(MineInfoActivity.class).setup();
        MineInfoActivity mine = c.get();
        // The phone number shows only after the user info has loaded, so it is read through
        // waitFor.
        assertTrue(waitFor(() -> text(mine, R.id.tv_phone).equals("13800138000")));

        mine.findViewById(R.id.rl_name).performClick();
        // next returns the activity that mine just started, here the name editor.
        Activity name = next(mine);
        // A name of a single space is rejected locally, and the toast is there without waiting.
        type(name, R.id.et_name, " ");
        name.findViewById(R.id.bt_submit).performClick();
        assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());
        type(name, R.id.et_name, "张三");
        name.findViewById(R.id.bt_submit).performClick();
        assertTrue(waitFor(name::isFinishing));

        mine.findViewById(R.id.rl_phone).performClick();
        Activity phone = next(mine);
        type(phone, R.id.et_phone, "13900139000");
        phone.findViewById(R.id.bt_send_code).performClick();
        assertTrue(waitFor(() -> NofireServer.smsCode("13900139000") != null));
        // Uses whichever of 000000 and 111111 differs from the code the server sent, so the
        // wrong-code path runs whatever that code is. For example, if the server sent 000000, the
        // test types 111111.
        type(phone, R.id.et_auth_code, "000000".equals(NofireServer.smsCode("13900139000")) ? "111111" : "000000");
        phone.findViewById(R.id.bt_submit).performClick();
        // This message comes from the server's reply, unlike the empty-name toast.
        assertTrue(waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast())));
        type(phone, R.id.et_auth_code, NofireServer.smsCode("13900139000"));
        phone.findViewById(R.id.bt_submit).performClick();
        assertTrue(waitFor(phone::isFinishing));

        mine.findViewById(R.id.rl_psw).performClick();
        Activity pwd = next(mine);
        // A wrong old password passes local checks and is rejected by the server with "原密码错误".
        type(pwd, R.id.et_old_pwd, "notmine");
        type(pwd, R.id.et_pwd, "secret2");
        type(pwd, R.id.et_ensure_pwd, "secret2");
        pwd.findViewById(R.id.bt_submit).performClick();
        assertTrue(waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast())));
        type(pwd, R.id.et_old_pwd, "secret1");
        pwd.findViewById(R.id.bt_submit).performClick();
        assertTrue(waitFor(pwd::isFinishing));

        // back on the screen, it shows what the server now holds
        c.pause().stop().restart().resume();
        // Both values must have come back from the server after the restart, not from the earlier
        // edit screens.
        assertTrue(waitFor(() -> text(mine, R.id.tv_username).equals("张三") && text(mine, R.id.tv_phone).equals("13900139000")));
        // The new number logs in only with the new password; the old password no longer works.
        assertTrue(loginWorks("13900139000", "secret2"));
        assertFalse(loginWorks("13900139000", "secret1"));
    }

    @Test
    public void logoutClearsTheSessionAndDeleteRemovesTheAccount() {
        NofireServer.addUser("13800138000", "secret1");
        login("13800138000", "secret1");
        MineInfoActivity mine = Robolectric.buildActivity(MineInfoActivity.class).setup().get();
        // Logging out asks first, and the positive button confirms.
        mine.findViewById(R.id.bt_logout).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(LoginActivity.class, next(mine).getClass());
        // The token is reset to the empty string, not to null.
        assertEquals("", UserHelper.getToken());

        login("13800138000", "secret1");
        MineInfoActivity again = Robolectric.buildActivity(MineInfoActivity.class).setup().get();
        // rl_phone_delete starts the account deletion, which also asks for confirmation.
        again.findViewById(R.id.rl_phone_delete).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(LoginActivity.class, next(again).getClass());
        assertEquals("注销成功", ShadowToast.getTextOfLatestToast());
        // After deletion the old credentials no longer yield a token.
        assertFalse(loginWorks("13800138000", "secret1"));
        // the number is free again: login goes on to registration
        assertEquals("", HttpUtil.request().login2("13800138000", MD5Util.get16("secret1"), "", "", "").blockingFirst().data.getUser_number());
    }

    @Test
    public void anExpiredOrReplacedSessionGoesBackToLogin() {
        NofireServer.addUser("13800138000", "secret1");
        login("13800138000", "secret1");
        // Keeps the first session, then logs in again so that the server replaces it.
        String oldToken = UserHelper.getToken(), oldSid = UserHelper.getSid();
        login("13800138000", "secret1");   // the same account on another phone
        // Putting the replaced token and sid back makes the activity's first request use a session
        // the server has superseded.
        UserHelper.setToken(oldToken);
        UserHelper.setSid(oldSid);
        // Only setup is needed; the request made while starting up gets the rejection.
        Robolectric.buildActivity(MineInfoActivity.class).setup();
        assertEquals(LoginActivity.class, startedByApp());
        // The server's reason for the rejection is shown as a toast.
        assertTrue(ShadowToast.showedToast("该账号已在其他设备登录!"));
        // The replaced session is also cleared locally.
        assertEquals("", UserHelper.getToken());

        // A token the server never issued also sends the user back to login.
        UserHelper.setToken("expired");
        Robolectric.buildActivity(MineInfoActivity.class).setup();
        assertEquals(LoginActivity.class, startedByApp());
    }

    private static androidx.appcompat.app.AlertDialog shownDialog() {
        // Waits until the latest dialog is the androidx AlertDialog and is showing. A framework
        // AlertDialog from earlier does not match.
        assertTrue(waitFor(() -> ShadowAlertDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog && ShadowAlertDialog.getLatestDialog().isShowing()));
        return (androidx.appcompat.app.AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    /** UserHelper starts the login page from the application context. */
    private static Class<?> startedByApp() {
        // A one-element array lets the lambda store the intent it finds.
        android.content.Intent[] i = new android.content.Intent[1];
        // The result of waitFor is ignored; if nothing was started, i[0] stays null and the next
        // line throws.
        waitFor(() -> (i[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        try {
            // Turns the class name into a Class so that callers compare against
            // LoginActivity.class.
            return Class.forName(i[0].getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void updateCheckSaysLatestOrDownloadsTheNewRelease() {
        NofireServer.addUser("13800138000", "secret1");
        login("13800138000", "secret1");
        // showTab(2) opens the personal tab, where rl_check_update lives.
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((MainActivity) main).showTab(2);
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.rl_check_update).performClick();
        // With no version published, the server reports that the app is up to date.
        assertTrue(waitFor(() -> ShadowToast.showedToast("已是最新版本")));

        // Publishes version 68 named 2.1.5; the name appears in the dialog text and in the APK
        // file name.
        AccountArea.publishVersion(68, "2.1.5");
        main.findViewById(R.id.rl_check_update).performClick();
        androidx.appcompat.app.AlertDialog dialog = shownDialog();
        assertEquals("新版本 2.1.5", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Accepting the update leads to the storage-permission prompt while that permission is not
        // granted.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // no storage permission yet: asked for, and the answer goes through MainActivity to the personal tab
        shownDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The request must start with WRITE_EXTERNAL_STORAGE.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Robolectric does not deliver permission results itself, so the result is fed in by hand
        // with request code 201 and both entries 0, which is PERMISSION_GRANTED.
        main.onRequestPermissionsResult(201, shadowOf(main).getLastRequestedPermission().requestedPermissions, new int[]{0, 0});
        // as on a phone, the public Download folder lies in the external storage (FileProvider's external-path)
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getParentFile().toPath());
        // Confirms the dialog that shows after the grant, which starts the download.
        shownDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The file name is "智慧巡防v" plus the version name plus ".apk", inside the public Download
        // folder.
        File apk = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "智慧巡防v2.1.5.apk");
        assertTrue(waitFor(apk::exists));
        Intent[] install = new Intent[1];
        // Started activities are consumed until one has ACTION_VIEW, so any other intent started
        // first is skipped.
        assertTrue(waitFor(() -> (install[0] = shadowOf(main).getNextStartedActivity()) != null && Intent.ACTION_VIEW.equals(install[0].getAction())));
        // The install URI uses the fileprovider authority and the "download" path. The name is
        // URI-encoded because it contains non-ASCII characters.
        assertEquals("content://com.taldedor.nofire.fileprovider/download/" + Uri.encode(apk.getName()), install[0].getData().toString());
    }
}
