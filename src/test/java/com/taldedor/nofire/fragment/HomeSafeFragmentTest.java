/*
 * Exercises the home dashboard fragment inside MainActivity under Robolectric, against a server
 * the tests drive through static NofireServer calls. Each test registers a user and logs in, then
 * creates addresses and binds devices through HttpUtil. It then builds MainActivity and polls with
 * waitFor until the asynchronous loads have filled the lists. Clicks are checked by the next
 * started activity or the latest toast. A later MainActivity, built in the same test, checks that
 * dialogs do not come back. Server state and the logged-in UserHelper token and sid are shared by
 * every step, so all setup has to happen before the activity is built.
 */
package com.taldedor.nofire.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import java.lang.reflect.Field;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.taldedor.nofire.AppTest;
import com.taldedor.nofire.R;
import com.taldedor.nofire.activity.AddAddressActivity;
import com.taldedor.nofire.activity.BindDeviceActivity;
import com.taldedor.nofire.activity.DeviceDetailActivity;
import com.taldedor.nofire.activity.MainActivity;
import com.taldedor.nofire.activity.NewsInfoActivity;
import com.taldedor.nofire.activity.ProductDetailsActivity;
import com.taldedor.nofire.activity.WarnMsgListActivity;
import com.taldedor.nofire.activity.EZRealPlayActivity;
import com.taldedor.nofire.activity.electric.ElectricDevicesDetailActivity;
import com.taldedor.nofire.activity.hose.AddHoseActivity;
import com.taldedor.nofire.activity.lock.LockDetailActivity;
import com.taldedor.nofire.activity.wisdomopen.WisdomOpenActivity;
import com.taldedor.nofire.bean.AddressBean;
import com.taldedor.nofire.bean.LoginBean;
import com.taldedor.nofire.helper.UserHelper;
import com.taldedor.nofire.http.HttpUtil;
import com.taldedor.nofire.widget.RatingBar;
import com.taldedor.server.NofireServer;

import org.junit.Test;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Relies on AppTest for the login, waitFor, next and visibleTexts helpers used throughout.
 */
public class HomeSafeFragmentTest extends AppTest {

    /**
     * Fixed credentials reused by every test and by each mainWith call.
     */
    static final String PHONE = "13800138000", PWD = "secret1";

    /** A user with the given addresses (community names) and, at the first, a smoke detector; returns MainActivity. */
    static MainActivity mainWith(String... communities) {
        // Registers and then logs in, so UserHelper holds the token and sid needed by the address
        // and bind requests below.
        NofireServer.addUser(PHONE, PWD);
        login(PHONE, PWD);
        String first = null;
        for (String c : communities) {
            // Each community gets an address named community plus "1号"; the response data is taken
            // as the new address id.
            String id = (String) HttpUtil.request().addOrAlterAddress(UserHelper.getToken(), UserHelper.getSid(), c + "1号", c, "2",
                    null, "省", "市", "区", "1", "2", "街道", "3", "家").blockingFirst().data;
            // Only the first id is kept, so the single device lands on the first address; with no
            // communities, first stays null and nothing is bound.
            if (first == null) first = id;
        }
        if (first != null) {
            // Binds the device named "厨房烟感", the text the dashboard test later expects in row 0.
            HttpUtil.requestForHt().bindDevice(UserHelper.getToken(), UserHelper.getSid(), "YG0001", first, "", "厨房烟感", null, null, "", "厨房", "").blockingFirst();
        }
        // A second login after the setup yields the LoginBean handed to MainActivity as the "bean"
        // extra.
        LoginBean bean = login(PHONE, PWD);
        // setup() runs create, start and resume, so the fragment's views exist once get() returns.
        return Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("bean", bean)).setup().get();
    }

    /**
     * Robolectric does not lay out a RecyclerView by itself, so it is measured and laid out at a
     * fixed 480 by 2000 first; otherwise findViewHolderForAdapterPosition returns null and the
     * itemView access throws.
     */
    static View row(RecyclerView list, int i) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    @Test
    public void dashboardShowsAddressesDevicesGradeAndOpensItsScreens() {
        // Two communities give the spinner "全部" plus two entries, hence the count of 3.
        MainActivity main = mainWith("阳光小区", "和平小区");
        RecyclerView devices = main.findViewById(R.id.ry_bandlist);
        RecyclerView types = main.findViewById(R.id.ry_device_type);
        // Waits until the device list holds exactly the one detector and the type list is
        // non-empty.
        assertTrue(waitFor(() -> devices.getAdapter().getItemCount() == 1 && types.getAdapter().getItemCount() > 0));
        Spinner spinner = main.findViewById(R.id.spinner_address);
        assertEquals(3, spinner.getCount());
        assertEquals("全部", spinner.getItemAtPosition(0));
        assertEquals("厨房烟感", ((TextView) row(devices, 0).findViewById(R.id.tv_name)).getText().toString());

        row(devices, 0).performClick();
        // getNextStartedActivity consumes the recorded intent, so each later check sees only the
        // intent of the click just before it.
        assertEquals(DeviceDetailActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        row(main.findViewById(R.id.ry_recommended), 0).performClick();    // the shop is not open yet
        assertEquals("敬请期待", ShadowToast.getTextOfLatestToast());
        row(types, 0).performClick();
        assertEquals(ProductDetailsActivity.class, next(main).getClass());
        main.findViewById(R.id.tv_add_device).performClick();
        assertEquals(BindDeviceActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.iv_report_msg).performClick();
        assertEquals(WarnMsgListActivity.class, next(main).getClass());

        // The banner's first child is the pager holding the slides, which appear only after the
        // banner data arrives, hence the wait.
        ViewGroup pager = (ViewGroup) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
        assertTrue(waitFor(() -> pager.getChildCount() > 0));
        pager.getChildAt(0).performClick();
        Activity news = next(main);
        assertEquals(NewsInfoActivity.class, news.getClass());
        // The news screen fills its text asynchronously, so its visible texts are polled.
        assertTrue(waitFor(() -> visibleTexts(news).toString().contains("社区消防演练")));
    }

    @Test
    public void dialogsOpenOnTheirConditionsOnce() {
        // no address: ask to complete it, only once per user
        MainActivity main = mainWith();
        // With no address, the dialog tagged "completeAddressDialog" is shown and the address
        // spinner is hidden.
        assertTrue(waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("completeAddressDialog") != null));
        assertEquals(View.INVISIBLE, main.findViewById(R.id.spinner_address).getVisibility());
        ((CompleteAddressDialogFragment) main.getSupportFragmentManager().findFragmentByTag("completeAddressDialog")).getView()
                .findViewById(R.id.tv_submit).performClick();
        assertEquals(AddAddressActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // A fresh MainActivity without the bean extra stands in for reopening as the same user;
        // waiting for the type adapter lets the home load finish before the dialog's absence is
        // checked.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> ((RecyclerView) again.findViewById(R.id.ry_device_type)).getAdapter() != null);
        assertNull(again.getSupportFragmentManager().findFragmentByTag("completeAddressDialog"));

        // one address with a device: no "全部"; the community's exam invitation and the insurance tip (progress 100)
        NofireServer.reset();
        MainActivity one = mainWith("阳光小区");
        assertTrue(waitFor(() -> one.getSupportFragmentManager().findFragmentByTag("MyHandler") instanceof ExamDialogFragment
                && one.getSupportFragmentManager().findFragmentByTag("InsuranceTipDialog") != null));
        // With one address the spinner holds only that address and no "全部" entry.
        assertEquals(1, ((Spinner) one.findViewById(R.id.spinner_address)).getCount());
        assertTrue(one.isHaveInsurance());
        ((ReceiveInsuranceTipDialogFragment) one.getSupportFragmentManager().findFragmentByTag("InsuranceTipDialog")).getView().findViewById(R.id.tv_cancel).performClick();
        MainActivity later = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> later.isHaveInsurance());
        // Neither the exam invitation nor the insurance tip may be shown again on a later open.
        assertNull(later.getSupportFragmentManager().findFragmentByTag("MyHandler"));
        assertNull(later.getSupportFragmentManager().findFragmentByTag("InsuranceTipDialog"));

        // an invitation that comes after the home page was closed shows nothing
        android.os.Message invitation = new android.os.Message();
        invitation.what = 1040;   // HANDLER_SHOW_EXAM_DIALOG
        // The handler wraps a fragment that was never attached; the test passes only if
        // handleMessage returns without throwing.
        new HomeSafeFragment.MyHandler(new HomeSafeFragment()).handleMessage(invitation);
        // and so does an insurance answer
        java.util.List<Throwable> crashes = new java.util.ArrayList<>();
        // RxJava errors no subscriber handles go to this global handler, so they are collected for
        // the check at the end instead of escaping.
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler(crashes::add);
        androidx.fragment.app.Fragment home = later.getSupportFragmentManager().findFragmentByTag("home");
        // commitNow removes the home fragment synchronously, so getInsuranceData runs on an
        // already-detached fragment.
        later.getSupportFragmentManager().beginTransaction().remove(home).commitNow();
        org.robolectric.util.ReflectionHelpers.callInstanceMethod(home, "getInsuranceData");
        // Idling the main looper runs the queued response handling before the crash list is read.
        shadowOf(later.getMainLooper()).idle();
        // An empty list prints as "[]", so any collected error fails this.
        assertEquals("[]", crashes.toString());
    }

    @Test
    public void addressChoiceFiltersDevicesAndGrade_refreshRereads_hintsFollowTheAddress() throws Exception {
        MainActivity main = mainWith("阳光小区", "和平小区");
        RecyclerView devices = main.findViewById(R.id.ry_bandlist);
        RecyclerView types = main.findViewById(R.id.ry_device_type);
        RatingBar stars = main.findViewById(R.id.ratingbar);
        Spinner spinner = main.findViewById(R.id.spinner_address);
        assertTrue(waitFor(() -> devices.getAdapter().getItemCount() == 1 && types.getAdapter().getItemCount() > 0));
        assertEquals(0.75f, stars.getStar(), 0.001);          // "全部": the mean of 1.5 and 0 stars
        spinner.setSelection(2);                                // 和平小区: nothing bound, all four types wanted
        assertTrue(waitFor(() -> devices.getAdapter().getItemCount() == 0 && types.getAdapter().getItemCount() == 4));
        assertEquals(0f, stars.getStar(), 0.001);
        spinner.setSelection(1);                                // 阳光小区: the smoke detector, three types still wanted
        assertTrue(waitFor(() -> devices.getAdapter().getItemCount() == 1 && types.getAdapter().getItemCount() == 3));
        assertEquals(1.5f, stars.getStar(), 0.001);

        main.findViewById(R.id.img_safe_hint).performClick();   // two rooms: five smoke detectors advised
        // The expected text includes two spaces between the label and the count and must match
        // exactly.
        assertTrue(waitFor(() -> visibleTexts(main).toString().contains("烟感设备  5个")));
        ((SafeHintDialogFragment) main.getSupportFragmentManager().findFragmentByTag("safeHint")).dismiss();

        assertEquals(View.VISIBLE, main.findViewById(R.id.llInsuranceTip).getVisibility());   // no hose yet
        main.findViewById(R.id.llInsuranceTip).performClick();
        assertEquals(AddHoseActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // The id of the second stored address, 和平小区, is read from the local LitePal table.
        String second = LitePal.findAll(AddressBean.class).get(1).getAddress_id();
        // This bind goes only to the server, so the dashboard still shows one device until a
        // refresh.
        HttpUtil.requestForHt().bindDevice(UserHelper.getToken(), UserHelper.getSid(), "RQ0001", second, "", "燃气", null, null, "", "厨房", "").blockingFirst();
        SwipeRefreshLayout refresh = main.findViewById(R.id.refresh);
        // SwipeRefreshLayout keeps its listener in the private field mListener; reading it by
        // reflection triggers a refresh without simulating a swipe.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();   // a pull: back to "全部", read again
        // After the refresh the list covers all addresses, so both devices appear and the spinner
        // is back at position 0.
        assertTrue(waitFor(() -> devices.getAdapter().getItemCount() == 2));
        assertEquals(0, spinner.getSelectedItemPosition());
    }

    @Test
    public void eachDeviceTypeOpensItsOwnScreen() {
        // Built by hand instead of with mainWith because this test needs four devices on one
        // address.
        NofireServer.addUser(PHONE, PWD);
        login(PHONE, PWD);
        String at = (String) HttpUtil.request().addOrAlterAddress(UserHelper.getToken(), UserHelper.getSid(), "阳光小区1号", "阳光小区", "2",
                null, "省", "市", "区", "1", "2", "街道", "3", "家").blockingFirst().data;
        // The serials are bound in the same order as the screens array below, so row i must open
        // screens[i].
        String[] serials = {"MS0001", "SX0001", "DQ0001", "03070001"};
        for (String sn : serials) {
            HttpUtil.requestForHt().bindDevice(UserHelper.getToken(), UserHelper.getSid(), sn, at, "", sn, null, null, "", "", "").blockingFirst();
        }
        // Logs in again after binding, and the activity is then built without the bean extra.
        login(PHONE, PWD);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView devices = main.findViewById(R.id.ry_bandlist);
        // Waits for all four rows before clicking any of them.
        assertTrue(waitFor(() -> devices.getAdapter().getItemCount() == 4));
        Class<?>[] screens = {LockDetailActivity.class, EZRealPlayActivity.class, ElectricDevicesDetailActivity.class, WisdomOpenActivity.class};
        for (int i = 0; i < screens.length; i++) {
            // Each click is matched to the screen at the same index, so the rows must keep the
            // binding order.
            row(devices, i).performClick();
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
