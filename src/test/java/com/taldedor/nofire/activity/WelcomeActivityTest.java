/*
 * Drives WelcomeActivity through Robolectric. A first launch shows the four-page guide and a
 * privacy dialog. The dialog's neutral button sets App.api and the ShowPermissions preference, and
 * its negative button finishes the screen. A launch with AppTagFirstLogin false and
 * ShowPermissions true skips all of that and logs in with the user name and password held by
 * UserHelper. It lands on MainActivity when NofireServer knows that pair and on LoginActivity
 * otherwise.
 */
package com.taldedor.nofire.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.taldedor.nofire.AppTest;
import com.taldedor.nofire.R;
import com.taldedor.nofire.base.App;
import com.taldedor.nofire.bean.LoginBean;
import com.taldedor.nofire.helper.UserHelper;
import com.taldedor.nofire.util.PrefUtils;
import com.taldedor.server.NofireServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

public class WelcomeActivityTest extends AppTest {

    @Test
    public void firstLaunchShowsGuideAndPrivacyDialog_agreeInitialisesSdks() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertEquals(View.VISIBLE, welcome.findViewById(R.id.flGuide).getVisibility());
        assertEquals(4, ((ViewPager) welcome.findViewById(R.id.viewpager)).getAdapter().getCount());
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        // Idling the main looper runs the work queued by the click before the assertions read
        // App.api and the preference.
        shadowOf(getMainLooper()).idle();
        assertNotNull(App.api);
        assertTrue(PrefUtils.getPrefBoolean(welcome, "ShowPermissions", false));

        // No user name or password was set in this test, so skipping the guide after agreeing
        // leads to LoginActivity.
        welcome.findViewById(R.id.btnskip).performClick();
        assertEquals(LoginActivity.class, next(welcome).getClass());
    }

    @Test
    public void cancellingThePrivacyDialogFinishes() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void savedCredentialsLogInAndOpenMain() {
        NofireServer.addUser("13800138000", "secret1");
        Activity main = launchWithSavedLogin("13800138000", "secret1");
        assertEquals(MainActivity.class, main.getClass());
        // The login result reaches MainActivity as the serializable "bean" extra, and its token
        // must equal the one UserHelper holds afterwards.
        LoginBean bean = (LoginBean) main.getIntent().getSerializableExtra("bean");
        assertEquals("13800138000", bean.getUser_number());
        assertEquals(bean.token, UserHelper.getToken());
    }

    @Test
    public void wrongSavedPasswordLandsOnLogin() {
        NofireServer.addUser("13800138000", "secret1");
        assertEquals(LoginActivity.class, launchWithSavedLogin("13800138000", "wrong1").getClass());
    }

    private Activity launchWithSavedLogin(String phone, String pwd) {
        // Both flags are written before the activity is built, so setup() sees a returning user
        // and takes the saved-login path instead of the guide and privacy dialog.
        PrefUtils.setPrefBoolean(RuntimeEnvironment.getApplication(), "AppTagFirstLogin", false);
        PrefUtils.setPrefBoolean(RuntimeEnvironment.getApplication(), "ShowPermissions", true);
        UserHelper.setUserName(phone);
        UserHelper.setPwd(pwd);
        return next(Robolectric.buildActivity(WelcomeActivity.class).setup().get());
    }
}
