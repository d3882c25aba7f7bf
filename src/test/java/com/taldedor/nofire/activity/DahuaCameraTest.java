package com.taldedor.nofire.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ExpandableListView;

import com.taldedor.nofire.AppTest;
import com.taldedor.nofire.R;
import com.taldedor.nofire.base.BaseHttpResult;
import com.taldedor.nofire.bean.LoginBean;
import com.taldedor.nofire.helper.UserHelper;
import com.taldedor.nofire.http.HttpUtil;
import com.taldedor.nofire.util.MD5Util;
import com.taldedor.server.NofireServer;
import com.taldedor.server.VideoPlatformServer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

/** Dahua cameras: live view from the device list, through the platform stand-in. */
public class DahuaCameraTest extends AppTest {
    static final String SN = "0504000001", CHANNEL = "0504000001$1$0$0";
    String deviceId;

    @Before
    public void camera() {
        System.setProperty(PlayOnlineActivity.PLATFORM_PROPERTY, VideoPlatformServer.start());
        VideoPlatformServer.reset();
        deviceId = bindCamera(SN);
    }

    /** A logged-in user (as LoginActivity stores it) with one address and the camera bound to it. */
    static String bindCamera(String sn) {
        NofireServer.addUser("13900000001", "secret1");
        BaseHttpResult<LoginBean> login = HttpUtil.request().login2("13900000001", MD5Util.get16("secret1"), "", null, null).blockingFirst();
        UserHelper.setToken(login.data.token);
        UserHelper.setSid(login.data.sid);
        String t = login.data.token, s = login.data.sid;
        HttpUtil.request().addOrAlterAddress(t, s, "幸福路1号", "幸福小区", "3", "", "江苏", "南京", "鼓楼", "1", "1", "街道", "1", "家").blockingFirst();
        String addressId = HttpUtil.request().getMyAddress(t, s).blockingFirst().data.get(0).getAddress_id();
        return HttpUtil.requestForHt().bindDevice(t, s, sn, addressId, "", "客厅摄像头", null, null, "", "客厅", "").blockingFirst().data.getDevid();
    }

    static PlayOnlineActivity openFromDeviceList() {
        DeviceListActivity list = Robolectric.buildActivity(DeviceListActivity.class).setup().get();
        ExpandableListView lv = list.findViewById(R.id.listview);
        assertTrue(waitFor(() -> lv.getExpandableListAdapter() != null && lv.getExpandableListAdapter().getGroupCount() > 0));
        lv.expandGroup(0);
        lv.performItemClick(null, 1, 0);
        return (PlayOnlineActivity) next(list);
    }

    @Test
    public void liveViewFromDeviceListPlaysTheChannelAndLogsInToThePlatform() {
        PlayOnlineActivity live = openFromDeviceList();
        assertEquals(CHANNEL, live.getIntent().getStringExtra("chnSncode"));
        assertEquals(deviceId, live.getIntent().getStringExtra("DeviceId"));
        assertTrue(waitFor(() -> visibleTexts(live).stream().anyMatch(t -> t.startsWith("实时 " + CHANNEL + "\n"))));
        assertTrue(waitFor(() -> VideoPlatformServer.requests().contains("POST /evo-apigw/evo-oauth/1.0.1/oauth/extend/token")));
        assertTrue(VideoPlatformServer.loggedIn(PlayOnlineActivity.access_token));
        assertFalse(visibleTexts(live).toString().contains("失败"));
    }
}
