/*
 * Tests the emergency and mutual-aid contacts screen: the list grouped by address with the
 * property contact first, confirming before dialing, editing and deleting through the
 * MyHelperFragment dialog, adding from the title bar's pop-up menu, and a mutual-aid request that
 * a neighbour accepts. userAt seeds and logs in a user with an address in 宝石小区, and
 * contactsOnServer reads the stored contacts back for comparison. List rows are built fresh from
 * the adapter with getChildView, so no layout pass is needed and each read reflects the adapter's
 * current data. menu reaches the pop-up by clicking the last clickable image in the title bar.
 */
package com.taldedor.nofire.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.taldedor.nofire.AppTest;
import com.taldedor.nofire.R;
import com.taldedor.nofire.bean.AddressBean;
import com.taldedor.nofire.bean.UserInfo;
import com.taldedor.nofire.helper.UserHelper;
import com.taldedor.nofire.http.HttpUtil;
import com.taldedor.server.NofireServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Emergency and mutual-aid contacts. */
public class MyHelperActivityTest extends AppTest {

    /** Logs in a user with an address in 宝石小区 (which has a property contact) and returns the address id. */
    private static String userAt(String phone, String detail) {
        // The same password is used for every user, so login can switch between them later.
        NofireServer.addUser(phone, "secret1");
        login(phone, "secret1");
        // The detail is appended to a fixed address in 宝石小区, so two users, for example "1-101" and
        // "2-202", end up in the same community.
        String id = (String) HttpUtil.request().addOrAlterAddress(UserHelper.getToken(), UserHelper.getSid(), "浙江省杭州市西湖区北山街道宝石小区" + detail, "宝石小区", "3", null,
                "浙江省", "杭州市", "西湖区", "330106", "33010601", "北山街道", "3301060101", "家").blockingFirst().data;
        // Logs in again after the address is added, so the session is taken with the address in
        // place.
        login(phone, "secret1");
        return id;
    }

    private static List<UserInfo> contactsOnServer() {
        List<UserInfo> all = new ArrayList<>();
        // The server returns one entry per address, and the contacts are flattened in that order.
        // With one address, index 0 is the property and index 1 the first added contact.
        for (AddressBean a : HttpUtil.request().getMyContact(UserHelper.getToken(), UserHelper.getSid()).blockingFirst().data) all.addAll(a.getMyContact());
        return all;
    }

    private static ExpandableListView list(Activity a) {
        ExpandableListView lv = a.findViewById(R.id.listView);
        // The adapter is set only once the contacts have loaded, so callers wait for it.
        assertTrue(waitFor(() -> lv.getExpandableListAdapter() != null));
        return lv;
    }

    private static View child(Activity a, int group, int child) {
        ExpandableListView lv = list(a);
        // Passing a null convertView makes the adapter inflate a new row, so the view reflects the
        // adapter's current data without a layout pass.
        return lv.getExpandableListAdapter().getChildView(group, child, false, null, lv);
    }

    private static String name(Activity a, int group, int child) {
        return ((TextView) child(a, group, child).findViewById(R.id.tv_name)).getText().toString();
    }

    private static DialogFragment helperDialog(FragmentActivity a) {
        // Idling first lets the dialog's show transaction commit, so findFragmentByTag can find
        // it.
        shadowOf(Looper.getMainLooper()).idle();
        return (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("MyHelperFragment");
    }

    private static void addAction(Activity a) {
        ViewGroup bar = a.findViewById(R.id.titlebar);
        List<ImageView> images = new ArrayList<>();
        // Collects the title bar's clickable images in depth-first order and clicks the last one
        // as the add action; with none, get throws IndexOutOfBoundsException.
        collect(bar, images);
        images.get(images.size() - 1).performClick();
    }

    private static void collect(View v, List<ImageView> out) {
        // Only images with a click listener count, so decorative icons are skipped.
        if (v instanceof ImageView && v.hasOnClickListeners()) out.add((ImageView) v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    private static void menu(Activity a, int item) {
        addAction(a);
        // Clicks the pop-up list entry at the given position with a null view; position 0 leads to
        // adding a contact and position 1 to choosing a mutual-aid contact.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((ListView) popup.getContentView()).performItemClick(null, item, item);
    }

    @Test
    public void groupedListShowsPropertyAndCallsAContactAfterAsking() {
        String addressId = userAt("13800138000", "1-101");
        HttpUtil.request().addContact(UserHelper.getToken(), UserHelper.getSid(), "13600136000", "李四", addressId, "1", "").blockingFirst();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        MyHelperActivity helper = Robolectric.buildActivity(MyHelperActivity.class).setup().get();
        ExpandableListAdapter adapter = list(helper).getExpandableListAdapter();
        // The group title is the district followed by the community name.
        assertEquals("西湖区宝石小区", ((TextView) adapter.getGroupView(0, true, null, list(helper)).findViewById(R.id.tv_name)).getText().toString());
        // The property contact comes first, with "(物业)" after its name.
        assertEquals("宝石小区物业(物业)", name(helper, 0, 0));
        assertEquals("李四", name(helper, 0, 1));
        assertEquals("13600136000", ((TextView) child(helper, 0, 1).findViewById(R.id.tv_phone_num)).getText().toString());

        // In flat positions the group row is 0, the property 1 and 李四 2, so position 2 picks 李四.
        list(helper).performItemClick(child(helper, 0, 1), 2, 0);
        AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The confirmation names the contact before anything is dialed.
        assertEquals("是否拨打给李四？", shadowOf(ask).getMessage().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent dial = shadowOf(helper).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13600136000", dial.getDataString());
    }

    @Test
    public void callingWithoutThePhonePermissionStillOpensTheDialer() {
        // CALL_PHONE is not granted here; the dialer still opens because ACTION_DIAL needs no
        // permission.
        String addressId = userAt("13800138000", "1-101");
        HttpUtil.request().addContact(UserHelper.getToken(), UserHelper.getSid(), "13600136000", "李四", addressId, "1", "").blockingFirst();
        MyHelperActivity helper = Robolectric.buildActivity(MyHelperActivity.class).setup().get();
        list(helper).performItemClick(child(helper, 0, 1), 2, 0);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("tel:13600136000", shadowOf(helper).getNextStartedActivity().getDataString());
    }

    @Test
    public void editChecksThePhoneThenSavesAndDeleteRemoves() {
        String addressId = userAt("13800138000", "1-101");
        HttpUtil.request().addContact(UserHelper.getToken(), UserHelper.getSid(), "13600136000", "李四", addressId, "1", "").blockingFirst();
        MyHelperActivity helper = Robolectric.buildActivity(MyHelperActivity.class).setup().get();
        // tv_edit on the row opens the MyHelperFragment dialog with the contact's data filled in.
        child(helper, 0, 1).findViewById(R.id.tv_edit).performClick();
        DialogFragment edit = helperDialog(helper);
        EditText phone = edit.getDialog().findViewById(R.id.tv_phone);
        assertEquals("13600136000", phone.getText().toString());
        // The user's own number is rejected locally, so the toast is read at once.
        phone.setText("13800138000");
        edit.getDialog().findViewById(R.id.tv_submit).performClick();
        assertEquals("不能添加自己的手机号", ShadowToast.getTextOfLatestToast());
        // Ten digits fail the phone-number check.
        phone.setText("1360013600");
        edit.getDialog().findViewById(R.id.tv_submit).performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) edit.getDialog().findViewById(R.id.tv_name)).setText("李四叔");
        phone.setText("13600136001");
        edit.getDialog().findViewById(R.id.tv_submit).performClick();
        // the list reloads on MyHelperEvent
        assertTrue(waitFor(() -> "李四叔".equals(name(helper, 0, 1))));
        // Index 1 skips the property contact; the server now holds the new number.
        assertEquals("13600136001", contactsOnServer().get(1).getPhone_number());

        child(helper, 0, 1).findViewById(R.id.tv_edit).performClick();
        DialogFragment again = helperDialog(helper);
        // meanwhile deleted on another phone: the backend's answer counts as deleted
        HttpUtil.request().deleteContact(UserHelper.getToken(), UserHelper.getSid(), contactsOnServer().get(1).getMy_friend_id()).blockingFirst();
        again.getDialog().findViewById(R.id.tv_delete).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The server's reply for a contact that is already gone is reported as "联系人已被删除".
        assertTrue(waitFor(() -> ShadowToast.showedToast("联系人已被删除")));
        // Only the property contact remains under the address.
        assertTrue(waitFor(() -> list(helper).getExpandableListAdapter().getChildrenCount(0) == 1));
    }

    @Test
    public void addMenuAddsAContactAndTheListFollows() {
        userAt("13800138000", "1-101");
        MyHelperActivity helper = Robolectric.buildActivity(MyHelperActivity.class).setup().get();
        // Menu position 0 opens AddHelperActivity.
        menu(helper, 0);
        Activity add = next(helper);
        assertEquals(AddHelperActivity.class, add.getClass());
        ((EditText) add.findViewById(R.id.tv_name)).setText("王五");
        ((EditText) add.findViewById(R.id.tv_phone)).setText("13800138000");
        // The own-number check also runs on the add screen, before any request.
        add.findViewById(R.id.tv_submit).performClick();
        assertEquals("不能添加自己的手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.tv_phone)).setText("13500135000");
        add.findViewById(R.id.tv_submit).performClick();
        assertTrue(waitFor(add::isFinishing));
        // The new contact follows the property contact under the same address.
        assertTrue(waitFor(() -> list(helper).getExpandableListAdapter().getChildrenCount(0) == 2 && "王五".equals(name(helper, 0, 1))));
        // the same number twice at one address: the server's message
        Activity twice = Robolectric.buildActivity(AddHelperActivity.class).setup().get();
        ((EditText) twice.findViewById(R.id.tv_name)).setText("王五");
        ((EditText) twice.findViewById(R.id.tv_phone)).setText("13500135000");
        // This second AddHelperActivity is built directly rather than through the menu; the
        // duplicate is refused by the server, not locally.
        twice.findViewById(R.id.tv_submit).performClick();
        assertTrue(waitFor(() -> "该联系人已存在".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void mutualAidContactWithANeighbourShowsReadOnlyAndTheNeighbourAccepts() {
        // The neighbour is created first, so the user logged in last, at 1-101, owns the session
        // used below.
        userAt("13900139000", "2-202");          // the neighbour
        userAt("13800138000", "1-101");
        MyHelperActivity helper = Robolectric.buildActivity(MyHelperActivity.class).setup().get();
        menu(helper, 1);
        Activity pick = next(helper);
        ExpandableListView people = pick.findViewById(R.id.add_contactor_lv);
        // Choosing before picking anyone only shows a toast.
        pick.findViewById(R.id.tv_choose).performClick();
        assertEquals("请先选择联系人", ShadowToast.getTextOfLatestToast());
        // The candidates appear as a single group once loaded.
        assertTrue(waitFor(() -> people.getExpandableListAdapter() != null && people.getExpandableListAdapter().getGroupCount() == 1));
        // Flat position 1 is the first child of the only group, the neighbour.
        people.performItemClick(null, 1, 0);
        pick.findViewById(R.id.tv_choose).performClick();
        assertTrue(waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing()));
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ListView addresses = content.findViewById(R.id.rv_same_addressList);
        // The two users share exactly one address, so there is one entry to pick.
        assertEquals(1, addresses.getCount());
        addresses.performItemClick(null, 0, 0);
        content.findViewById(R.id.tv_confirm).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(waitFor(pick::isFinishing));
        assertTrue(waitFor(() -> list(helper).getExpandableListAdapter().getChildrenCount(0) == 2));
        // img_doudle marks a mutual-aid contact; its row shows the neighbour's number even before
        // acceptance.
        assertEquals(View.VISIBLE, child(helper, 0, 1).findViewById(R.id.img_doudle).getVisibility());
        assertEquals("13900139000", ((TextView) child(helper, 0, 1).findViewById(R.id.tv_phone_num)).getText().toString());

        // the neighbour sees the request under "new contacts" and accepts it
        login("13900139000", "secret1");
        // Logged in as the neighbour, the same screen shows their side of the request.
        MyHelperActivity theirs = Robolectric.buildActivity(MyHelperActivity.class).setup().get();
        // The dot on "new contacts" signals a pending request.
        assertTrue(waitFor(() -> theirs.findViewById(R.id.dot).getVisibility() == View.VISIBLE));
        theirs.findViewById(R.id.new_contact).performClick();
        Activity requests = next(theirs);
        RecyclerView rv = requests.findViewById(R.id.recycle);
        assertTrue(waitFor(() -> rv.findViewHolderForAdapterPosition(0) != null));
        assertEquals("13800138000", ((TextView) rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_new_phone_num)).getText().toString());
        // Accepting the only request adds the requester to the neighbour's own list.
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_accept).performClick();
        // The neighbour's address group now holds the property and the requester.
        assertTrue(waitFor(() -> list(theirs).getExpandableListAdapter().getChildrenCount(0) == 2));
        // The server is read with the neighbour's session; after acceptance, the contact carries a
        // user id and state 3.
        assertNotNull(contactsOnServer().get(1).getUser_id());
        assertEquals(3, contactsOnServer().get(1).getState());
    }
}
