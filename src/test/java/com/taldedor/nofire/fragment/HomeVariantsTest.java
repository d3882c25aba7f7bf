/*
 * Robolectric tests that put two variants of the home tab into MainActivity and check what they
 * show and launch for the test account's addresses and devices. hosting swaps the variant into
 * fl_content and empties the queue of started activities, so that started() later reads only what
 * a click launched. The first test drives HomeFragment: it checks the expandable address groups, a
 * reload after MyDeviceEvent, the share and analysis buttons, the reuse of a battery cell, the
 * state with no address, and a late insurance answer. The second test checks that
 * NewHomeSafeFragment's device count follows the address chosen in the spinner.
 */
package com.taldedor.nofire.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.taldedor.nofire.AppTest;
import com.taldedor.nofire.R;
import com.taldedor.nofire.activity.DeviceDetailActivity;
import com.taldedor.nofire.activity.MainActivity;
import com.taldedor.nofire.activity.PlayOnlineActivity;
import com.taldedor.nofire.activity.WarnMsgListActivity;
import com.taldedor.nofire.activity.promotion.ShareActivity;
import com.taldedor.nofire.adapter.HomeDeviceAdapter;
import com.taldedor.nofire.bean.AddressBean;
import com.taldedor.nofire.bean.DeviceListBean;
import com.taldedor.nofire.eventbean.MyDeviceEvent;
import com.taldedor.nofire.helper.UserHelper;
import com.taldedor.nofire.http.HttpUtil;

import com.chad.library.adapter.base.BaseViewHolder;

import org.greenrobot.eventbus.EventBus;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;

public class HomeVariantsTest extends AppTest {

    /** The variant replaces the home tab in MainActivity, the only host its casts allow. */
    static MainActivity hosting(Fragment f, String... communities) {
        // The activity comes from HomeSafeFragmentTest.mainWith with the given community names.
        // commitNow makes the fragment's view exist before this method returns.
        MainActivity main = HomeSafeFragmentTest.mainWith(communities);
        main.getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, f).commitNow();
        // Without this, an activity that the host started while it was being set up would be the
        // one started() returns, instead of the one a later click launched.
        shadowOf(main).clearNextStartedActivities();
        return main;
    }

    /**
     * Robolectric removes the activity it returns from its queue, so each click is checked against
     * its own launch. If nothing was started, getNextStartedActivity gives null and getComponent
     * throws.
     */
    static String started(MainActivity main) {
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void homeFragmentShowsOneExpandedGroupPerAddress() {
        HomeFragment home = HomeFragment.newInstance();
        MainActivity main = hosting(home, "阳光小区", "和平小区");
        ExpandableListView groups = home.getView().findViewById(R.id.listview);
        // Two community names give two groups. Checking that group 1 is expanded shows that the
        // last group, not only the first, opens on its own.
        assertTrue(waitFor(() -> groups.getExpandableListAdapter() != null && groups.getExpandableListAdapter().getGroupCount() == 2));
        assertTrue(groups.isGroupExpanded(1));
        assertTrue(waitFor(() -> groups.getLayoutParams().height > 0));
        // The list's height with two groups, kept so it can be compared after a third address is
        // added.
        int twoGroups = groups.getLayoutParams().height;
        // blockingFirst waits for the server's answer, so the event posted next makes the fragment
        // read a list that already holds the new address.
        HttpUtil.request().addOrAlterAddress(UserHelper.getToken(), UserHelper.getSid(), "和平小区2号", "和平小区", "2",
                null, "省", "市", "区", "1", "2", "街道", "3", "家").blockingFirst();
        EventBus.getDefault().post(new MyDeviceEvent());      // as after binding a device: the list is read again
        assertTrue(waitFor(() -> groups.getExpandableListAdapter().getGroupCount() == 3));
        assertTrue(groups.getLayoutParams().height > twoGroups);   // sized from the list it now holds
        home.getView().findViewById(R.id.img_share).performClick();
        assertEquals(ShareActivity.class.getName(), started(main));
        home.getView().findViewById(R.id.img_analysis).performClick();
        assertEquals(PlayOnlineActivity.class.getName(), started(main));

        // a recycled device cell: a battery above 20 after a low one shows no battery icon
        HomeDeviceAdapter cells = new HomeDeviceAdapter(main);
        DeviceListBean low = new DeviceListBean(), full = new DeviceListBean();
        low.type = full.type = "0303";
        low.battery_Compower = "5";
        full.battery_Compower = "80";
        cells.setNewData(Arrays.asList(low, full));
        // One holder is created and bound to position 0, battery 5, and then to position 1,
        // battery 80, as a RecyclerView does when it reuses a cell. The icon must be cleared and
        // not left over from the low battery.
        BaseViewHolder cell = cells.onCreateViewHolder(groups, 0);
        cells.onBindViewHolder(cell, 0);
        cells.onBindViewHolder(cell, 1);
        assertNull(((ImageView) cell.getView(R.id.img_power)).getDrawable());

        // every address removed: the bind prompt, and no device left in "my devices"
        RecyclerView mine = home.getView().findViewById(R.id.ry_bandlist);
        assertEquals(1, mine.getAdapter().getItemCount());
        // The adapter only changes when MyDeviceEvent is posted below, so the group count stays
        // fixed while the loop deletes each group's address_id on the server.
        for (int i = 0; i < groups.getExpandableListAdapter().getGroupCount(); i++) {
            HttpUtil.request().deleteMyAddress(UserHelper.getToken(), UserHelper.getSid(),
                    ((AddressBean) groups.getExpandableListAdapter().getGroup(i)).getAddress_id()).blockingFirst();
        }
        EventBus.getDefault().post(new MyDeviceEvent());
        assertTrue(waitFor(() -> home.getView().findViewById(R.id.ll_bind).getVisibility() == View.VISIBLE));
        assertEquals(0, mine.getAdapter().getItemCount());

        // an insurance answer that comes after the page was closed changes nothing
        List<Throwable> crashes = new ArrayList<>();
        // Errors that RxJava cannot deliver go into this list instead of being rethrown, so a late
        // answer that failed would show up in the assertion below.
        RxJavaPlugins.setErrorHandler(crashes::add);
        main.getSupportFragmentManager().beginTransaction().remove(home).commitNow();
        // Calls the private request after the fragment has been removed, so its answer reaches a
        // fragment that has no view.
        ReflectionHelpers.callInstanceMethod(home, "getInsuranceData");
        // Runs the main looper so that the answer is handled before the check.
        shadowOf(main.getMainLooper()).idle();
        // "[]" is what an empty list prints, meaning no error was collected.
        assertEquals("[]", crashes.toString());
    }

    @Test
    public void newHomeSafeFragmentCountsDevicesOfTheChosenAddress() {
        NewHomeSafeFragment home = NewHomeSafeFragment.newInstance();
        MainActivity main = hosting(home, "阳光小区", "和平小区");
        TextView count = home.getView().findViewById(R.id.tv_devnum);
        Spinner spinner = home.getView().findViewById(R.id.spinner_address);
        // The spinner holds three entries for the two addresses. The count starts at 1, for the
        // entry that is selected first.
        assertTrue(waitFor(() -> spinner.getCount() == 3 && "1".equals(count.getText().toString())));
        // Entry 2 has no device, so the count drops to 0. Going back to entry 1 brings it back to
        // 1.
        spinner.setSelection(2);
        assertTrue(waitFor(() -> "0".equals(count.getText().toString())));
        spinner.setSelection(1);
        assertTrue(waitFor(() -> "1".equals(count.getText().toString())));
        RecyclerView devices = home.getView().findViewById(R.id.ry_bandlist);
        // A click on the first device row opens its detail page.
        HomeSafeFragmentTest.row(devices, 0).performClick();
        assertEquals(DeviceDetailActivity.class.getName(), started(main));
        home.getView().findViewById(R.id.img_gg).performClick();
        assertEquals(WarnMsgListActivity.class.getName(), started(main));
    }
}
