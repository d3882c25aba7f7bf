package com.taldedor.nofire;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taldedor.nofire.base.App;
import com.taldedor.nofire.base.BaseHttpResult;
import com.taldedor.nofire.bean.AddressBean;
import com.taldedor.nofire.bean.LoginBean;
import com.taldedor.nofire.constants.Constants;
import com.taldedor.nofire.helper.UserHelper;
import com.taldedor.nofire.http.HttpUtil;
import com.taldedor.nofire.util.MD5Util;
import com.taldedor.nofire.util.PrefUtils;
import com.taldedor.nofire.activity.PlayOnlineActivity;
import com.taldedor.server.NofireServer;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import com.taldedor.server.VideoPlatformServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Base of the screen tests: the server stand-in in-process, and waiting for the app's async work. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void startServer() {
        // The app's requests run on Rx's io scheduler; here they run when subscribed, and their answers
        // reach the screens through the main looper as usual, so a test sees them in the order they come.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        // Both servers' base URLs go into system properties that HttpUtil and PlayOnlineActivity
        // read.
        System.setProperty(HttpUtil.SERVER_PROPERTY, NofireServer.start());
        System.setProperty(PlayOnlineActivity.PLATFORM_PROPERTY, VideoPlatformServer.start());
        NofireServer.reset();
        // a new app process: no subscriber of an earlier test's activities is left on the bus
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
    }

    @After
    public void resetSchedulers() {
        // Puts back Rx's real io scheduler after each test.
        RxJavaPlugins.reset();
    }

    /** Registers a user and logs in as login(phone, pwd) does. */
    public static void login(String phone) {
        // Every user made here has the password "secret1".
        NofireServer.addUser(phone, "secret1");
        login(phone, "secret1");
    }

    /** The privacy policy was agreed to earlier: the SDKs start as WelcomeActivity starts them then. */
    public static void consented() {
        // initOtherSDK needs the consent flag saved first, as the welcome screen would have saved
        // it.
        PrefUtils.setPrefBoolean(RuntimeEnvironment.getApplication(), "ShowPermissions", true);
        ((App) RuntimeEnvironment.getApplication()).initOtherSDK();
    }

    /** Logs in through login2 and keeps the session as LoginActivity does. */
    public static LoginBean login(String phone, String pwd) {
        consented();
        // The password goes to login2 as its 16-character MD5 hash, and the first answer is
        // awaited.
        BaseHttpResult<LoginBean> r = HttpUtil.request().login2(phone, MD5Util.get16(pwd), "", "", "").blockingFirst();
        UserHelper.setUserName(phone);
        UserHelper.setPwd(pwd);
        UserHelper.setEid(r.data.getUser_id());
        UserHelper.setToken(r.data.token);
        UserHelper.setSid(r.data.sid);
        UserHelper.setTel(r.data.getCustomer_staff());
        PrefUtils.setPrefString(RuntimeEnvironment.getApplication(), "UserNumber", phone);
        // Clears old addresses before saving the new list, so logging in again does not leave
        // duplicates.
        LitePal.deleteAll(AddressBean.class);
        if (r.data.getAddresslist() != null) LitePal.saveAll(r.data.getAddresslist());
        // Screens read the logged-in user from this static field, so it must be set after the
        // helpers above.
        Constants.loginBean = r.data;
        return r.data;
    }

    /** Runs the main looper (and lets the io threads answer) until the condition holds, at most 10 s. */
    public static boolean waitFor(BooleanSupplier condition) {
        // 200 rounds, each advancing the main looper 100 ms and then sleeping 50 ms for other
        // threads: 10 s of real sleep and 20 s of looper time at most.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // An interrupt ends the wait as a failure.
                return false;
            }
        }
        return false;
    }

    /** Waits for the activity to start another one, and starts that one as the system would. */
    public static Activity next(Activity from) {
        Intent[] started = new Intent[1];
        // getNextStartedActivity removes the intent from the queue, so the first non-null one is
        // kept in started[0].
        waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        if (started[0] == null) {
            return null;
        }
        try {
            // The class comes from the intent's component; a class name that cannot be loaded
            // fails the test as an AssertionError.
            Class<? extends Activity> cls = Class.forName(started[0].getComponent().getClassName()).asSubclass(Activity.class);
            // setup() takes the new activity through create, start and resume, with the started
            // intent as its intent.
            return Robolectric.buildActivity(cls, started[0]).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The texts a person sees on the screen: the activity's window, then the dialog on top. */
    public static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        // Only the latest dialog is read, and only while it is showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            collect(dialog.getWindow().getDecorView(), texts);
        }
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A view that is not visible hides its whole subtree, so nothing below it is collected.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Text views with empty text are skipped; the rest are added depth-first in child order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
