package com.taldedor.nofire.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taldedor.nofire.AppTest;
import com.taldedor.nofire.R;
import com.taldedor.nofire.bean.AddressBean;
import com.taldedor.nofire.bean.UserInfo;
import com.taldedor.nofire.fragment.AddressDialogFragment;
import com.taldedor.nofire.helper.UserHelper;
import com.taldedor.nofire.http.HttpUtil;
import com.taldedor.server.NofireServer;

import org.junit.Test;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Addresses. */
public class AddressManagementActivityTest extends AppTest {

    /**
     * Reads the saved addresses from the server, blocking, with the session that login() stored.
     */
    private static List<AddressBean> serverAddresses() {
        UserInfo info = HttpUtil.request().getUserInfo(UserHelper.getToken(), UserHelper.getSid()).blockingFirst().data;
        return info.getAddresslist();
    }

    /**
     * Areas load from the server, so the wait comes first; then the first item whose text matches
     * is clicked.
     */
    private static void pick(ListView list, String name) {
        assertTrue(waitFor(() -> {
            for (int i = 0; i < list.getCount(); i++) if (name.equals(String.valueOf(list.getItemAtPosition(i)))) return true;
            return false;
        }));
        for (int i = 0; i < list.getCount(); i++)
            if (name.equals(String.valueOf(list.getItemAtPosition(i)))) {
                list.performItemClick(null, i, i);
                return;
            }
    }

    /** Types into an autocomplete field and picks the suggestion, as a finger on the drop-down would. */
    private static void suggest(AutoCompleteTextView field, String typed) {
        // A ListView of its own shares the field's adapter, so its count is the number of
        // suggestions the filter has produced.
        ListView shown = new ListView(field.getContext());
        shown.setAdapter(field.getAdapter());
        // the suggestions arrive from the server: type again until they show
        assertTrue(waitFor(() -> {
            // Typing again on each round triggers filtering again until the server's answer fills
            // the adapter.
            field.setText(typed);
            return shown.getCount() > 0;
        }));
        // Calls the field's item listener directly with the first suggestion, as a tap on the
        // drop-down would.
        field.getOnItemClickListener().onItemClick(shown, null, 0, 0);
    }

    private static View row(Activity a, int position) {
        RecyclerView rv = a.findViewById(R.id.rv_address);
        // Rows exist only once the RecyclerView has laid them out, so this waits for the view
        // holder.
        assertTrue(waitFor(() -> rv.findViewHolderForAdapterPosition(position) != null));
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void addAnAddressThroughTheAreaPickerThenEditAndDeleteIt() {
        NofireServer.addUser("13800138000", "secret1");
        login("13800138000", "secret1");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ActivityController<AddressManagementActivity> controller = Robolectric.buildActivity(AddressManagementActivity.class).setup();
        Activity manage = controller.get();
        // A user with no addresses sees the empty view.
        assertTrue(waitFor(() -> manage.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE));
        manage.findViewById(R.id.bt_add).performClick();
        Activity add = next(manage);
        add.findViewById(R.id.bt_submit).performClick();
        // Submitting without an area is refused with a toast before any request is made.
        assertEquals("请选择当前区域", ShadowToast.getTextOfLatestToast());

        add.findViewById(R.id.img_select_area).performClick();
        // The picker was started for a result, so it is built by hand from that intent.
        Intent forResult = shadowOf(add).getNextStartedActivityForResult().intent;
        Activity picker = Robolectric.buildActivity(PickAddressActivity.class, forResult).setup().get();
        ListView areas = picker.findViewById(R.id.lv_area);
        pick(areas, "浙江省");
        pick(areas, "杭州市");
        pick(areas, "西湖区");
        // Picking the district, the third level, finishes the picker.
        assertTrue(picker.isFinishing());
        // The picker's result intent is handed back to the add screen by hand.
        shadowOf(add).receiveResult(forResult, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        // The chosen area shows as province, city and district separated by spaces.
        assertEquals("浙江省 杭州市 西湖区", ((TextView) add.findViewById(R.id.et_cur_area)).getText().toString());

        suggest(add.findViewById(R.id.et_street), "北山");
        // The first suggestion for each partial text is picked before the fields get their full
        // names below.
        suggest(add.findViewById(R.id.et_name), "宝石");
        ((AutoCompleteTextView) add.findViewById(R.id.et_street)).setText("北山街道");
        ((AutoCompleteTextView) add.findViewById(R.id.et_name)).setText("宝石小区");
        ((Spinner) add.findViewById(R.id.spinner_livingroom)).setSelection(2);
        ((EditText) add.findViewById(R.id.et_alias)).setText("家");
        ((EditText) add.findViewById(R.id.et_detailAddress)).setText("1-101");
        add.findViewById(R.id.bt_submit).performClick();
        assertTrue(waitFor(add::isFinishing));
        AddressBean saved = serverAddresses().get(0);
        // The saved area is province, city, district, street, community and detail joined with no
        // spaces.
        assertEquals("浙江省杭州市西湖区北山街道宝石小区1-101", saved.getAddress_area());
        assertEquals("3301060101", saved.getCommunityID());
        assertEquals("33010601", saved.getStreetID());
        assertEquals("3", saved.getHouse_square());
        assertEquals("宝石小区", LitePal.findAll(AddressBean.class).get(0).getAddress_community());
        // the home tab follows (AddressEvent)
        Spinner homeAddresses = home.findViewById(R.id.spinner_address);
        // The home tab gets the address without being rebuilt.
        assertTrue(waitFor(() -> homeAddresses.getVisibility() == View.VISIBLE && homeAddresses.getCount() == 1));
        assertEquals(saved.getAddress_area(), homeAddresses.getItemAtPosition(0));

        // back on the list: the new address, which opens for editing
        controller.pause().resume();
        Activity list = manage;
        row(list, 0).findViewById(R.id.linear_address).performClick();
        Activity edit = next(list);
        // The edit screen gets the chosen address under "MyInfoAddressBean".
        assertEquals(saved.getAddress_id(), ((AddressBean) edit.getIntent().getSerializableExtra("MyInfoAddressBean")).getAddress_id());
        assertEquals("1-101", ((EditText) edit.findViewById(R.id.et_detailAddress)).getText().toString());
        ((EditText) edit.findViewById(R.id.et_alias)).setText("老家");
        edit.findViewById(R.id.bt_submit).performClick();
        assertTrue(waitFor(edit::isFinishing));
        assertEquals("老家", serverAddresses().get(0).getAddress_Name());
        // Editing changed the address in place: the server still holds one.
        assertEquals(1, serverAddresses().size());

        // delete from the edit screen's title action
        Activity again = Robolectric.buildActivity(AddAddressActivity.class, edit.getIntent()).setup().get();
        assertTrue(visibleTexts(again).contains("删除"));
        // The action is found among the title bar's text views by its label.
        for (TextView t : textViews(again.findViewById(R.id.titlebar))) if ("删除".equals(t.getText().toString())) ((View) t).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(waitFor(again::isFinishing));
        assertEquals(0, serverAddresses().size());
        // The local copy is removed along with the server's.
        assertEquals(0, LitePal.findAll(AddressBean.class).size());
    }

    /**
     * Collects every text view under v depth-first, visible or not, unlike visibleTexts.
     */
    private static List<TextView> textViews(View v) {
        List<TextView> out = new java.util.ArrayList<>();
        if (v instanceof TextView) out.add((TextView) v);
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) out.addAll(textViews(((android.view.ViewGroup) v).getChildAt(i)));
        return out;
    }

    @Test
    public void listDeletesAfterConfirmingAndFollowsTheServer() {
        NofireServer.addUser("13800138000", "secret1");
        login("13800138000", "secret1");
        for (String c : new String[]{"宝石小区", "文新小区"})
            HttpUtil.request().addOrAlterAddress(UserHelper.getToken(), UserHelper.getSid(), "杭州" + c, c, "2", null,
                    "浙江省", "杭州市", "西湖区", "330106", "", "", "", c).blockingFirst();
        Spinner homeAddresses = Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.spinner_address);
        Activity manage = Robolectric.buildActivity(AddressManagementActivity.class).setup().get();
        // Rows follow the order of creation: 文新小区 second, so row 0 is 宝石小区.
        assertEquals("文新小区", ((TextView) row(manage, 1).findViewById(R.id.tvXiaoQuMing)).getText().toString());
        row(manage, 0).findViewById(R.id.btnDelete).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, serverAddresses().size());
        row(manage, 0).findViewById(R.id.btnDelete).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The confirmed delete leaves one row, and the one left is 文新小区.
        assertTrue(waitFor(() -> ((RecyclerView) manage.findViewById(R.id.rv_address)).getAdapter().getItemCount() == 1));
        assertEquals("文新小区", serverAddresses().get(0).getAddress_community());
        assertEquals(1, LitePal.findAll(AddressBean.class).size());
        assertTrue(waitFor(() -> homeAddresses.getCount() == 1));   // the home tab drops it (AddressEvent)
    }

    @Test
    public void addressDialogListsTheSavedAddressesAndHandsBackThePick() {
        NofireServer.addUser("13800138000", "secret1");
        login("13800138000", "secret1");
        HttpUtil.request().addOrAlterAddress(UserHelper.getToken(), UserHelper.getSid(), "杭州宝石小区", "宝石小区", "2", null,
                "浙江省", "杭州市", "西湖区", "330106", "", "", "", "家").blockingFirst();
        // Logging in again saves the new address from the login answer into the local table.
        login("13800138000", "secret1");
        AddressManagementActivity host = Robolectric.buildActivity(AddressManagementActivity.class).setup().get();
        AddressBean[] picked = new AddressBean[1];
        AddressDialogFragment dialog = AddressDialogFragment.newInstance(item -> picked[0] = item);
        dialog.show(host.getSupportFragmentManager(), "address");
        // Lets the dialog show and fill its list.
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = dialog.getDialog().findViewById(R.id.lv_address);
        // The list shows each address's full area text.
        assertEquals("杭州宝石小区", list.getItemAtPosition(0));
        list.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("宝石小区", picked[0].getAddress_community());
        // Picking an address closes the dialog, and the callback receives the whole AddressBean.
        assertTrue(dialog.getDialog() == null || !dialog.getDialog().isShowing());
    }
}
