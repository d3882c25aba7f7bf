package com.taldedor.nofire;

import android.app.Activity;

import com.taldedor.nofire.activity.WelcomeActivity;
import com.taldedor.nofire.helper.UserHelper;
import com.taldedor.nofire.util.PrefUtils;
import com.taldedor.server.NofireServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The start command (see README): the app under Robolectric against the server stand-in. It launches
 * WelcomeActivity through the manifest's App, follows the screens it opens, and prints what the last
 * one shows. -Dphone=... -Dpwd=... start it with those credentials saved (the user is made on the stand-in).
 */
public class StartApp extends AppTest {

    @Test
    public void start() {
        String phone = System.getProperty("phone");
        if (phone != null) {
            // The password defaults to "123456" when only the phone is given.
            String pwd = System.getProperty("pwd", "123456");
            NofireServer.addUser(phone, pwd);
            // Marks the app as opened before with consent given, as if the user had agreed
            // earlier.
            PrefUtils.setPrefBoolean(RuntimeEnvironment.getApplication(), "AppTagFirstLogin", false);
            PrefUtils.setPrefBoolean(RuntimeEnvironment.getApplication(), "ShowPermissions", true);
            UserHelper.setUserName(phone);
            UserHelper.setPwd(pwd);
        }
        Activity screen = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // screen is set to each new activity before next(screen) asks what it starts. The loop
        // stops when nothing new starts within 10 s, and with no phone it stops after the welcome
        // screen.
        for (Activity next = screen; next != null; next = phone == null ? null : next(screen)) {
            screen = next;
        }
        // The condition is never true, so this runs the looper for the full 10 s to let late
        // answers reach the screen before it is printed.
        waitFor(() -> false);
        System.out.println("== " + screen.getClass().getSimpleName());
        for (String text : visibleTexts(screen)) {
            System.out.println(text);
        }
    }
}
