/*
 * Robolectric tests of MainActivity's three tabs, and of the path a pushed alarm takes to its
 * popup. A push is delivered by calling PushMessageReceiver.onReceive directly with a JPush
 * intent, and the test then polls the support FragmentManager for the fragment tagged
 * "WarnMsgDialog". userWithDevice seeds the server with an account, address, contact and device,
 * and logs in before any MainActivity is built. AccountArea.raiseAlarm supplies the pushed JSON,
 * and AccountArea.alarm reads back msg_state to show that a popup button reached the server.
 */
package com.taldedor.nofire.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.taldedor.nofire.AppTest;
import com.taldedor.nofire.R;
import com.taldedor.nofire.constants.Constants;
import com.taldedor.nofire.helper.ActivityCollector;
import com.taldedor.nofire.helper.UserHelper;
import com.taldedor.nofire.http.HttpUtil;
import com.taldedor.nofire.receiver.PushMessageReceiver;
import com.taldedor.server.AccountArea;
import com.taldedor.server.NofireServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** MainActivity's tabs, and pushed alarms through PushMessageReceiver to WarnMsgDialogFragment. */
public class MainActivityTest extends AppTest {

    /** A user with an address in a community that has a property contact, one more contact, and a device there. */
    static String userWithDevice(String sn) {
        // Logging in fills UserHelper's token and sid, which every following request takes as
        // arguments.
        NofireServer.addUser("13800138000", "secret1");
        login("13800138000", "secret1");
        String t = UserHelper.getToken(), s = UserHelper.getSid();
        // blockingFirst makes each call synchronous, so the address id in data exists before the
        // contact and device refer to it.
        String addressId = (String) HttpUtil.request().addOrAlterAddress(t, s, "浙江省杭州市西湖区北山街道宝石小区1-101", "宝石小区", "3", null,
                "浙江省", "杭州市", "西湖区", "330106", "33010601", "北山街道", "3301060101", "家").blockingFirst().data;
        // This contact is the second of the two rows the call chooser lists in the false-alarm
        // test; tapping row 1 dials this number.
        HttpUtil.request().addContact(t, s, "13600136000", "李四", addressId, "1", "").blockingFirst();
        HttpUtil.requestForHt().bindDevice(t, s, sn, addressId, "", "厨房燃气", null, null, "", "厨房", "").blockingFirst();
        // Logging in again after the additions starts the session with the address and device
        // already on the server.
        login("13800138000", "secret1");
        return addressId;
    }

    /**
     * The activity is set up, and so resumed, before the message arrives. The alarm JSON travels
     * as the Content field of an outer JSON object, which is passed as the JPush message extra.
     * The waitFor assertion makes a popup that never appears fail here instead of in the caller.
     */
    private static MainActivity pushAlarm(String json) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        JsonObject message = new JsonObject();
        message.addProperty("Content", json);
        new PushMessageReceiver().onReceive(RuntimeEnvironment.getApplication(),
                new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).putExtra(JPushInterface.EXTRA_MESSAGE, message.toString()));
        assertTrue(waitFor(() -> dialog(main) != null));
        return main;
    }

    /**
     * Returns null both when the fragment is absent and when its dialog is not showing, so one
     * call covers "never shown" and "dismissed".
     */
    private static DialogFragment dialog(MainActivity main) {
        DialogFragment f = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("WarnMsgDialog");
        return f != null && f.getDialog() != null && f.getDialog().isShowing() ? f : null;
    }

    /**
     * Only valid while dialog(main) is non-null; otherwise the chained call throws.
     */
    private static View view(MainActivity main, int id) {
        return dialog(main).getDialog().findViewById(id);
    }

    /**
     * Reads msg_id from the pushed alarm JSON, the key that AccountArea.alarm looks the alarm up
     * by.
     */
    private static String msgId(String json) {
        return JsonParser.parseString(json).getAsJsonObject().get("msg_id").getAsString();
    }

    @Test
    public void tabsSwitchBetweenHomeNewsAndMe() {
        NofireServer.addUser("13800138000", "secret1");
        login("13800138000", "secret1");
        // whichFragment tracks the tab: 0 home, 1 news, 2 me.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(0, main.whichFragment);
        main.findViewById(R.id.rb_news).performClick();
        // The click posts its fragment transaction, so the main looper is idled before
        // whichFragment and the views are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, main.whichFragment);
        assertTrue(waitFor(() -> visibleTexts(main).contains("消防知识")));
        main.findViewById(R.id.rb_me).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, main.whichFragment);
        assertTrue(main.findViewById(R.id.rl_check_update).isShown());
        // Leaving the news tab must hide its content, not just add the me tab over it.
        assertFalse(visibleTexts(main).contains("消防知识"));
        main.findViewById(R.id.rb_home).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, main.whichFragment);
        assertFalse(main.findViewById(R.id.rl_check_update).isShown());
    }

    @Test
    public void alarmPushedWhileMainIsStoppedShowsWhenItComesBack() {
        userWithDevice("YG0002");
        String json = AccountArea.raiseAlarm("13800138000", "YG0002", "");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Pausing and stopping the activity puts it in the background before the push is
        // delivered.
        main.pause().stop();
        JsonObject message = new JsonObject();
        message.addProperty("Content", json);
        new PushMessageReceiver().onReceive(RuntimeEnvironment.getApplication(),
                new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).putExtra(JPushInterface.EXTRA_MESSAGE, message.toString()));
        shadowOf(Looper.getMainLooper()).idle();
        // While the activity is stopped, the popup must not be shown.
        assertNull(dialog(main.get()));
        // Restarting and resuming must bring up the alarm that arrived while the activity was
        // stopped.
        main.restart().resume();
        assertTrue(waitFor(() -> dialog(main.get()) != null));
        assertEquals("一键报警", ((TextView) view(main.get(), R.id.tvBaoJing)).getText().toString());
    }

    @Test
    public void pushedGasAlarmShowsThePopUp_callsPropertyAndMutesOnTheServer() {
        userWithDevice("RQ0001");
        String json = AccountArea.raiseAlarm("13800138000", "RQ0001", "12%LEL");
        MainActivity main = pushAlarm(json);
        assertEquals("浙江省杭州市西湖区北山街道宝石小区1-101", ((TextView) view(main, R.id.tvAddress)).getText().toString());
        assertEquals("燃气泄漏报警 12%LEL", ((TextView) view(main, R.id.tvMsg)).getText().toString());
        TextView call = (TextView) view(main, R.id.tvBaoJing);
        assertEquals("呼叫物业", call.getText().toString());
        // getNextStartedActivity consumes the queued intent, so later calls only see intents
        // started after this one.
        call.performClick();   // without the call permission: it is asked for, and the dialer opens all the same
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:05710000101", dial.getDataString());

        // A second activity and a second push bring the popup back for the mute path.
        main = pushAlarm(json);
        assertEquals(View.VISIBLE, view(main, R.id.btnNoSound).getVisibility());
        view(main, R.id.btnNoSound).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(DangerDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(msgId(json), detail.getStringExtra("id"));
        // The server update is asynchronous, so msg_state is polled until it reads "2".
        assertTrue(waitFor(() -> AccountArea.alarm("13800138000", msgId(json)).get("msg_state").getAsString().equals("2")));
    }

    @Test
    public void falseAlarmReachesTheServer_contactsChooserDials_closeDismisses() {
        userWithDevice("YG0001");
        String json = AccountArea.raiseAlarm("13800138000", "YG0001", "");
        // Here the call permission is granted beforehand; the dial intent is still checked only by
        // its tel: data.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        MainActivity main = pushAlarm(json);
        assertEquals("一键报警", ((TextView) view(main, R.id.tvBaoJing)).getText().toString());
        view(main, R.id.btnFriend).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment chooser = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("callphonefragment");
        assertNotNull(chooser);
        android.os.Parcel saved = android.os.Parcel.obtain();
        // Bundle.writeToParcel throws on any value a Parcel cannot hold, so this checks the
        // chooser's arguments without recreating the activity.
        chooser.requireArguments().writeToParcel(saved, 0);   // as when the state is saved with the chooser open
        saved.recycle();
        RecyclerView rows = chooser.getDialog().findViewById(R.id.recycle);
        // A detached RecyclerView has no child views until it is measured and laid out, so
        // getChildAt would return null without these two calls.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 1000);
        assertEquals(2, rows.getAdapter().getItemCount());
        // Row 1 is the second entry, the contact added by userWithDevice.
        rows.getChildAt(1).performClick();
        assertEquals("tel:13600136000", shadowOf(main).getNextStartedActivity().getDataString());

        view(main, R.id.btnNothing).performClick();
        assertEquals(DangerDetailActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(waitFor(() -> AccountArea.alarm("13800138000", msgId(json)).get("msg_state").getAsString().equals("2")));

        // A fresh push is needed because the previous button left the popup.
        main = pushAlarm(json);
        view(main, R.id.ivClose).performClick();
        // Dismissing the dialog is posted, so the looper runs before dialog() is expected to
        // return null.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, dialog(main));
    }

    @Test
    public void openedNotificationGoesToMainWhenRunningElseToWelcome() {
        // With no activity running, an opened notification must start WelcomeActivity.
        ActivityCollector.finishAll();
        Intent opened = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED)
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"id\":\"4711\",\"code\":1}")
                .putExtra(JPushInterface.EXTRA_ALERT, "燃气泄漏报警");
        new PushMessageReceiver().onReceive(RuntimeEnvironment.getApplication(), opened);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), started.getComponent().getClassName());
        // hasSend stays false until MainActivity consumes the opened notification.
        assertFalse(Constants.hasSend);

        NofireServer.addUser("13800138000", "secret1");
        login("13800138000", "secret1");
        // Setting up MainActivity consumes the pending notification: it starts the detail screen
        // for id 4711 and sets hasSend.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the open notification is consumed once: the alarm's detail
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals("4711", detail.getStringExtra("id"));
        assertTrue(Constants.hasSend);
        // Once MainActivity is running, the same opened notification starts MainActivity instead
        // of WelcomeActivity.
        new PushMessageReceiver().onReceive(RuntimeEnvironment.getApplication(), opened);
        started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
    }
}
