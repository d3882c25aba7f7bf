/*
 * Tests the screens that ActivityUtils starters open. Each starter launches a host activity, and
 * the fragment it shows in layout_content depends on the intent. open runs a starter against the
 * Application, takes the intent it queued and builds that activity with the same intent, so the
 * host sees exactly what a real caller would send. shown returns the fragment now in
 * layout_content. The last test puts the property fragments in a plain AppCompatActivity and
 * checks only their toasts and their empty lists.
 */
package com.taldedor.nofire.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.taldedor.nofire.AppTest;
import com.taldedor.nofire.R;
import com.taldedor.nofire.base.App;
import com.taldedor.nofire.util.ActivityUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.function.Consumer;

public class TaggedScreensTest extends AppTest {

    /** Calls the starter as its caller would and opens the screen it asks for. */
    static FragmentActivity open(Consumer<Application> starter) {
        Application app = RuntimeEnvironment.getApplication();
        // The starter is given the Application context. The launch is then queued on the
        // Application's shadow, not on an activity's.
        starter.accept(app);
        Intent i = shadowOf(app).getNextStartedActivity();
        try {
            // Builds the activity named by the intent's component. asSubclass throws
            // ClassCastException if that class is not an Activity, and the cast below requires a
            // FragmentActivity.
            Activity a = Robolectric.buildActivity(Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class), i).setup().get();
            // Idling runs the fragment transactions and posted work the host queued during setup,
            // so shown() can find the fragment.
            shadowOf(android.os.Looper.getMainLooper()).idle();
            return (FragmentActivity) a;
        } catch (ClassNotFoundException e) {
            // Wrapping the checked exception lets callers use open without a throws clause, and a
            // missing class still fails the test.
            throw new AssertionError(e);
        }
    }

    static Fragment shown(FragmentActivity a) {
        return a.getSupportFragmentManager().findFragmentById(R.id.layout_content);
    }

    @Test
    public void commonTitleTagsShowTheirPages() {
        FragmentActivity help = open(ActivityUtils::startHelpContactActivity);
        assertTrue(shown(help) instanceof HelpContactFragment);
        assertTrue(visibleTexts(help).contains("互助联系人"));
        help.findViewById(R.id.bt_footer).performClick();
        assertEquals("添加联系人", ShadowToast.getTextOfLatestToast());
        SwipeRefreshLayout refresh = help.findViewById(R.id.swipeRefreshLayout);
        // The refresh indicator is already on right after opening.
        assertTrue(refresh.isRefreshing());
        assertTrue(waitFor(() -> !refresh.isRefreshing()));     // the placeholder refresh ends after 3 s

        FragmentActivity warn = open(ActivityUtils::startWarnMsgActivity);
        assertTrue(shown(warn) instanceof WarnMsgListFragment);
        assertTrue(visibleTexts(warn).contains("警情消息"));

        FragmentActivity level = open(ActivityUtils::startImproveLevelActivity);
        assertTrue(visibleTexts(level).contains("提升防护等级"));
        assertEquals(5, ((ListView) level.findViewById(R.id.list_item)).getAdapter().getCount());

        FragmentActivity code = open(ActivityUtils::startMyQcodeActivity);
        ImageView qr = code.findViewById(R.id.iv);
        // Tapping with an empty field must leave the image without a drawable.
        code.findViewById(R.id.bt).performClick();                  // nothing typed: no code
        assertEquals(null, qr.getDrawable());
        ((EditText) code.findViewById(R.id.et)).setText("13800138000");
        code.findViewById(R.id.bt).performClick();
        assertNotNull(qr.getDrawable());
        // Generating a code also clears the input field.
        assertEquals("", ((EditText) code.findViewById(R.id.et)).getText().toString());
    }

    @Test
    public void allScreenTagsShowTheirPages() {
        ((App) RuntimeEnvironment.getApplication()).initOtherSDK();   // as after the privacy consent
        assertTrue(shown(open(ActivityUtils::startForgetPwdActivity)) instanceof ForgetPwdFragment);
        assertTrue(shown(open(ActivityUtils::startRegistActivity)) instanceof RegistFragment);
        FragmentActivity add = open(ActivityUtils::startAddDeviceActivity);
        assertTrue(shown(add) instanceof AddDeviceFragment);
        // The fragment's own back button must finish its host activity.
        shown(add).getView().findViewById(R.id.iv_back).performClick();
        assertTrue(add.isFinishing());
    }

    @Test
    public void propertyPagesShowWhatTheyFill() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new PropertyPersonalFragment()).commitNow();
        // The edit and push-message rows only show toasts.
        host.findViewById(R.id.ll_edit).performClick();
        assertEquals("编辑页面", ShadowToast.getTextOfLatestToast());
        host.findViewById(R.id.rl_push_msg).performClick();
        assertEquals("推送消息", ShadowToast.getTextOfLatestToast());
        for (Fragment list : new Fragment[]{PropertyOwnerListFragment.newInstance(), new PropertyFireMsgFragment()}) {
            // A fresh host for each fragment means findViewById(R.id.listView) finds that
            // fragment's list, not one left from the previous fragment.
            AppCompatActivity h = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
            h.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
            assertEquals(0, ((ListView) h.findViewById(R.id.listView)).getCount());    // no data source: an empty list
        }
    }
}
