/*
 * Exercises the hose screens under Robolectric against the app's own user requests. bindHose() and
 * hoses() set up and read the stored hoses directly, which lets a test open a screen on a known
 * hose and then check what a screen saved. shown() and find() look for a text first in the dialogs
 * that are still showing and then in the window, and tap() climbs from the match to the view that
 * handles the click. That way pickers and confirm dialogs can be driven like the screen itself.
 * Each test that needs an address calls home() first.
 */
package com.taldedor.nofire.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.taldedor.nofire.R;
import com.taldedor.nofire.activity.hose.AddHoseActivity;
import com.taldedor.nofire.activity.hose.ChangeHoseActivity;
import com.taldedor.nofire.activity.hose.HoseCheckIntroduceActivity;
import com.taldedor.nofire.activity.hose.HoseCommonSenseActivity;
import com.taldedor.nofire.activity.hose.HoseManagerActivity;
import com.taldedor.nofire.adapter.MyHoseAdapter;
import com.taldedor.nofire.bean.HoseAddressBean;
import com.taldedor.nofire.bean.hose.HoseDetailBean;
import com.taldedor.nofire.helper.UserHelper;
import com.taldedor.nofire.http.HttpUtil;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/** My hoses by address, register, the care page with its remaining life, edit; the guide page and the simple list. */
public class HoseTest extends DeviceTestBase {

    private String bindHose(String type, String location, LocalDate installed) {
        // The install date is sent in LocalDate's ISO form, and the new hose's id is returned for
        // use in intents.
        return HttpUtil.requestForUser().bindHose(UserHelper.getToken(), UserHelper.getSid(), addressId, type, location, installed.toString())
                .blockingFirst().data.hoseid;
    }

    private static List<HoseAddressBean> hoses() {
        // The hoses come back grouped by address, and each group carries its hoses in hosesList.
        return HttpUtil.requestForUser().getHoseList(UserHelper.getToken(), UserHelper.getSid()).blockingFirst().data;
    }

    /** The view showing this text in any open dialog (newest first), else in the screen. */
    private static View shown(Activity a, String text) {
        List<android.app.Dialog> dialogs = org.robolectric.shadows.ShadowDialog.getShownDialogs();
        // The walk runs newest first, and dialogs that were dismissed but are still listed are
        // skipped.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            View v = dialogs.get(i).isShowing() ? find(dialogs.get(i).getWindow().getDecorView(), text) : null;
            if (v != null) return v;
        }
        // The window is searched only when no dialog that is still showing has the text.
        return find(a.getWindow().getDecorView(), text);
    }

    private static View find(View v, String text) {
        // The match is depth-first, on the whole text, exactly as displayed.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View f = find(((android.view.ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        return null;
    }

    /** Taps the view showing this text, or the row around it that takes the tap. */
    private static void tap(Activity a, String text) {
        View v = shown(a, text);
        assertNotNull(text, v);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        // Lets the screen react to the click before the test inspects it.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void registerAHoseFieldByFieldThenItsCarePageOpens() {
        // The address picker below lists the address that home() leaves behind.
        home();
        AddHoseActivity add = start(AddHoseActivity.class, new Intent());
        assertTrue(waitFor(() -> text(add, "橡胶软管") != null));
        // Each refused submit names the first field still missing, in the order type, install
        // time, address and location.
        click(add, "提交");
        assertTrue(toast("请选择软管类型"));
        tap(add, "橡胶软管");
        click(add, "提交");
        assertTrue(toast("请选择安装时间"));
        add.findViewById(R.id.tv_time_install).performClick();
        click(add, "确定");   // the picker opens at today
        // The picked day is shown in the same ISO form as LocalDate.toString().
        assertEquals(LocalDate.now().toString(), text(add, R.id.tv_time_install));
        click(add, "提交");
        assertTrue(toast("请选择地址"));
        add.findViewById(R.id.tv_selete_address).performClick();
        assertTrue(waitFor(() -> shown(add, "幸福路1号") != null));
        // The row's text view is taken to be a direct child of the picker's ListView.
        ListView addresses = (ListView) shown(add, "幸福路1号").getParent();
        addresses.performItemClick(null, 0, 0);
        assertEquals("幸福路1号", text(add, R.id.tv_selete_address));
        click(add, "提交");
        assertTrue(toast("请选择安装位置"));
        add.findViewById(R.id.tv_location).performClick();
        assertTrue(waitFor(() -> shown(add, "阳台") != null));
        tap(add, "阳台");
        click(add, "提交");

        // Submitting opens the care page for the new hose, and closes the form.
        HoseCommonSenseActivity care = (HoseCommonSenseActivity) next(add);
        assertTrue(add.isFinishing());
        assertTrue(toast("处理成功"));
        // The first address group holds the only hose, which is the one just saved.
        HoseDetailBean saved = hoses().get(0).hosesList.get(0);
        assertEquals(saved.hoseid, care.getIntent().getStringExtra("hoseId"));
        assertEquals("阳台", saved.hoseaddressname);
        // The hint is built from the address, the location and the type, plus that type's life of
        // 18 months.
        assertTrue(waitFor(() -> text(care, R.id.tv_hint).startsWith("您幸福路1号阳台安装的是橡胶软管，使用寿命是18个月。")));
        assertEquals("已更换软管", text(care, R.id.tv_changed_hose));   // more than 30 days left
    }

    @Test
    public void hosesAreGroupedByAddressAndDeletedAfterConfirming() {
        home();
        // The first hose is installed today. The second is older, so its expiry can be checked.
        String first = bindHose("1", "1", LocalDate.now());
        bindHose("2", "3", LocalDate.of(2020, 1, 15));
        HoseManagerActivity manager = start(HoseManagerActivity.class, new Intent());
        assertTrue(waitFor(() -> text(manager, "不锈钢波纹管") != null));
        assertNotNull(text(manager, "幸福路1号"));
        // The expiry is shown in slash form, eight years after the install date passed just above.
        assertNotNull(text(manager, "餐厅  |  到期时间: 2028/01/15"));
        ExpandableListView list = manager.findViewById(R.id.listview);
        // In the expandable list's flat positions, 0 is the address header and 1 is its first
        // hose.
        list.performItemClick(null, 1, 0);   // the first hose
        assertEquals(first, shadowOf(manager).getNextStartedActivity().getStringExtra("hoseId"));

        ((View) text(manager, "橡胶软管").getParent().getParent()).findViewById(R.id.btnDelete).performClick();
        click(manager, "取消");
        // Cancelling leaves both hoses on the server.
        assertEquals(2, hoses().get(0).hosesList.size());
        ((View) text(manager, "橡胶软管").getParent().getParent()).findViewById(R.id.btnDelete).performClick();
        click(manager, "确定");
        assertTrue(waitFor(() -> toast("删除成功") && text(manager, "橡胶软管") == null));
        assertEquals(1, hoses().get(0).hosesList.size());
        // The add button opens the registration form.
        manager.findViewById(R.id.bt_submit).performClick();
        assertEquals(AddHoseActivity.class.getName(), shadowOf(manager).getNextStartedActivity().getComponent().getClassName());

        // the simple list, which nothing in the app builds, asks the same screen to confirm
        MyHoseAdapter simple = new MyHoseAdapter(manager, new ArrayList<>(hoses().get(0).hosesList), R.layout.item_hose_child_layout);
        EasyRVHolder holder = simple.onCreateViewHolder(list, 0);
        simple.onBindViewHolder(holder, 0);
        holder.getView(R.id.btnDelete).performClick();
        // The confirm dialog is shown on the manager screen that the adapter was built with.
        click(manager, "确定");
        // With its last hose gone, no address group remains, and the screen shows its empty view.
        assertTrue(waitFor(() -> hoses().isEmpty() && manager.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE));
    }

    @Test
    public void carePageWarnsInTheLastMonthAndCallsService() {
        home();
        UserHelper.setTel("400-000-0000");   // as login stores it
        // 18 months of life minus (18 months minus 10 days) leaves 10 days, which is inside the
        // last month.
        String hose = bindHose("1", "1", LocalDate.now().minusMonths(18).plusDays(10));
        HoseCommonSenseActivity care = start(HoseCommonSenseActivity.class, new Intent().putExtra("hoseId", hose));
        assertTrue(waitFor(() -> text(care, R.id.tv_hint).endsWith("您家的软管使用寿命还剩余10天。")));
        // Under 30 days left, the button urges a replacement instead of offering an edit.
        assertEquals("及时更换软管", text(care, R.id.tv_changed_hose));
        // The care page's web view loads a fixed article.
        assertEquals("http://www.portal.example//PH_Patrol_html/NewDetail?NewID=new92ad02c69d8f21d79",
                shadowOf((android.webkit.WebView) care.findViewById(R.id.webview)).getLastLoadedUrl());

        // The permission is granted up front so the call path runs without a runtime request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(care, "上门服务");
        click(care, "确定");
        Intent dial = shadowOf(care).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial target is tel: followed by the number stored in UserHelper.
        assertEquals("tel:400-000-0000", dial.getDataString());

        // This id was never bound, so the detail request fails.
        HoseCommonSenseActivity missing = start(HoseCommonSenseActivity.class, new Intent().putExtra("hoseId", "999"));
        assertTrue(waitFor(() -> !org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing()));   // the detail refused
        missing.findViewById(R.id.tv_changed_hose).performClick();   // no detail loaded: nothing to edit
        // Without a loaded detail, the button starts nothing.
        assertNull(shadowOf(missing).getNextStartedActivity());
    }

    @Test
    public void editKeepsTheStoredTypeAndDateUntilChanged() {
        home();
        String hose = bindHose("1", "2", LocalDate.of(2025, 3, 1));
        HoseCommonSenseActivity care = start(HoseCommonSenseActivity.class, new Intent().putExtra("hoseId", hose));
        assertTrue(waitFor(() -> text(care, R.id.tv_hint).length() > 0));
        care.findViewById(R.id.tv_changed_hose).performClick();
        // Opening the edit form closes the care page.
        ChangeHoseActivity change = (ChangeHoseActivity) next(care);
        assertTrue(care.isFinishing());
        // The form is prefilled with the stored install date in ISO form.
        assertEquals("2025-03-01", text(change, R.id.tv_time_install));
        assertTrue(waitFor(() -> text(change, "不锈钢波纹管") != null));
        tap(change, "不锈钢波纹管");
        // Only the type changes, so the stored date is sent back unchanged.
        click(change, "提交");
        assertTrue(waitFor(() -> toast("处理成功")));
        assertTrue(change.isFinishing());
        HoseDetailBean saved = hoses().get(0).hosesList.get(0);
        assertEquals("不锈钢波纹管", saved.hosestypename);
        // The new expiry is counted from the kept install date, eight years on, at midnight, in
        // slash form.
        assertEquals("2033/03/01 00:00:00", saved.expiretime);
    }

    @Test
    public void hoseCheckGuideLoadsItsPage() {
        // The guide needs no login and no address; it only loads its fixed page.
        HoseCheckIntroduceActivity guide = start(HoseCheckIntroduceActivity.class, new Intent());
        assertEquals("http://www.hose-guide.example//PH_Patrol_html/NewDetail?NewID=newc6e74f92f88aadb87",
                shadowOf((android.webkit.WebView) guide.findViewById(R.id.webview)).getLastLoadedUrl());
    }
}
