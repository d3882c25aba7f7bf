package com.taldedor.nofire.activity;

import static com.taldedor.nofire.activity.DahuaCameraTest.CHANNEL;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.android.business.adapter.DataAdapterImpl;
import com.android.business.adapter.DataAdapterInterface;
import com.android.business.entity.ChannelInfo;
import com.android.business.entity.FavChannelInfo;
import com.android.business.entity.FavOrgInfo;
import com.android.business.entity.PltmDictionaryInfo;
import com.android.business.entity.PtzPrePointInfo;
import com.android.business.exception.BusinessException;
import com.taldedor.nofire.AppTest;
import com.taldedor.server.VideoPlatformServer;

import org.junit.Before;
import org.junit.Test;

import java.util.Arrays;
import java.util.List;

/** Other purposes of the video platform SDK, through its facade from the live view's session. */
public class DahuaPlatformTest extends AppTest {
    final DataAdapterInterface sdk = DataAdapterImpl.getInstance();

    @Before
    public void session() {
        System.setProperty(PlayOnlineActivity.PLATFORM_PROPERTY, VideoPlatformServer.start());
        VideoPlatformServer.reset();
        DahuaCameraTest.bindCamera(DahuaCameraTest.SN);
        DahuaCameraTest.openLiveView();
    }

    @Test
    public void ptzTurnsZoomsGoesToPresetsAndPositions() throws Exception {
        assertEquals(0, sdk.operatePTZ(ChannelInfo.PtzOperation.left, CHANNEL, 1, false));
        assertEquals("direct 3 1", VideoPlatformServer.ptz(CHANNEL));
        assertEquals(0, sdk.operatePTZ(ChannelInfo.PtzOperation.zoomAdd, CHANNEL, 1, false));
        assertTrue(VideoPlatformServer.ptz(CHANNEL).startsWith("camera "));
        List<PtzPrePointInfo> presets = sdk.queryPtzPrePoints(CHANNEL);
        assertEquals(2, presets.size());
        assertEquals(0, sdk.operatePtzPrePoint(PtzPrePointInfo.PtzPrePointOperation.Goto, CHANNEL, 2, "窗户", ""));
        assertEquals("preset 2", VideoPlatformServer.ptz(CHANNEL));
        sdk.operateSitPostion("10", "20", "1", CHANNEL, "5");
        assertEquals("position 10,20,1", VideoPlatformServer.ptz(CHANNEL));
        try {
            sdk.operatePTZ(ChannelInfo.PtzOperation.up, "0504999999$1$0$0", 1, false);
            fail();
        } catch (BusinessException e) {
            assertEquals(1, e.errorCode);
        }
    }

    @Test
    public void favouriteFoldersKeepTheChannelsAddedToThem() throws Exception {
        List<FavOrgInfo> folders = sdk.loadFavOrgs();
        assertEquals("楼道", folders.get(1).getName());
        assertFalse(folders.get(1).isHasChild());
        ChannelInfo channel = new ChannelInfo();
        channel.setChnSncode(CHANNEL);
        assertTrue(sdk.addChannelsToFavOrg("F002", Arrays.asList(channel, channel)));
        List<FavChannelInfo> in = sdk.loadFavChannels("F002");
        assertEquals(1, in.size());
        assertEquals("客厅", in.get(0).getName());
        assertTrue(sdk.loadFavOrgs().get(1).isHasChild());
        ChannelInfo unknown = new ChannelInfo();
        unknown.setChnSncode("0504999999$1$0$0");
        assertFalse(sdk.addChannelsToFavOrg("F002", Arrays.asList(unknown)));
    }

    @Test
    public void dictionaryGivesATypesEntriesOrOne() throws Exception {
        assertEquals(3, sdk.queryDictionary("2001", null).size());
        List<PltmDictionaryInfo> red = sdk.queryDictionary("2001", "2");
        assertEquals("红色", red.get(0).name);
        try {
            sdk.queryDictionary("9999", null);
            fail();
        } catch (BusinessException e) {
            assertEquals(1, e.errorCode);
        }
    }

    @Test
    public void phoneRegistersForAlarmPushAndSwitchesItOnAndOff() throws Exception {
        sdk.registerDevice("token-1", "push-9", "1");
        assertEquals("token-1", VideoPlatformServer.pushDevice("1").get("deviceCode").getAsString());
        assertFalse(sdk.getAlarmSubscribeStatus("1"));
        sdk.setAlarmSubscribeStatus("1", "true", "alarm", "evo-event", "token-1");
        assertTrue(sdk.getAlarmSubscribeStatus("1"));
        sdk.setAlarmSubscribeStatus("1", "false", "alarm", "evo-event", "token-1");
        assertFalse(sdk.getAlarmSubscribeStatus("1"));
        sdk.registerDevice("", "push-9", "2");
        assertEquals(null, VideoPlatformServer.pushDevice("2"));
    }

    @Test
    public void eMapServerAndIntercomServiceCallLogSubscriptionAndToken() throws Exception {
        com.android.business.entity.MapServerInfo map = sdk.getMapServerInfo(false);
        assertEquals("10.0.0.8", map.getIp());
        assertEquals("8314", map.getPort());
        assertEquals("5080", sdk.getServiceStatus());
        List<com.android.business.entity.VideoTalkInfo> calls = sdk.getCallLogList("2026-01-01 00:00:00", "2026-01-31 23:59:59", "1", "", null);
        assertEquals(1, calls.size());
        assertEquals("8001", calls.get(0).getCallNumber());
        assertEquals(2, sdk.getCallLogList("2026-01-01 00:00:00", "2026-12-31 23:59:59", "1", "1", null).size());

        assertEquals("0", sdk.getUserSubscribeStatus());
        sdk.setUserSubscribeStatus("1");
        sdk.setUserSubscribeStatus("yes");
        assertEquals("1", sdk.getUserSubscribeStatus());
        sdk.setUserDeviceToken("1", "phone-token-7", "phone");
        assertEquals("phone-token-7", VideoPlatformServer.talkToken("nofire").get("objCode").getAsString());
    }

    @Test
    public void alarmsShowTheirDetailAndPicturesAndAreHandled() throws Exception {
        String code = VideoPlatformServer.raiseAlarm(CHANNEL, 15, 2, "客厅", "http://platform.example/a1.jpg");
        assertEquals("移动侦测", sdk.queryAlarmTypes("zh").get(0).getAlarmTypeInfoList().get(0).getAlarmName());
        com.android.business.entity.AlarmMessageInfo alarm = sdk.getAlarmDetailByCode(code, null);
        assertEquals("0", alarm.getHandleStatus());
        assertEquals(Arrays.asList("http://platform.example/a1.jpg"), sdk.getAlarmLinkPictures(code, null));

        com.android.business.entity.AlarmConfirmInfo confirm = new com.android.business.entity.AlarmConfirmInfo();
        confirm.alarmId = code;
        confirm.dealWith = 2;
        confirm.handleUser = "nofire";
        confirm.alarmMessage = "已查看, 误报";
        confirm.alarmOccurTime = alarm.getTime();
        assertEquals(0, sdk.dealAlarm(confirm));
        assertEquals("2", sdk.getAlarmProcedures(code, null).getHandleStatus());
        confirm.alarmId = "A99";
        assertEquals(-1, sdk.dealAlarm(confirm));
        try {
            sdk.getAlarmDetailByCode("A99", null);
            fail();
        } catch (BusinessException e) {
            assertEquals(1, e.errorCode);
        }
    }

    @Test
    public void patrolTagsAreUploadedChangedAndSwiped() throws Exception {
        sdk.uploadNFCTag("04A1B2", "一楼消防栓");
        sdk.changeNFCTag("N1", "04A1B2", "一楼东消防栓");
        assertEquals("一楼东消防栓", sdk.getNFCDetail("N1").getName());
        sdk.patrolNFCTag("04A1B2", "1");
        assertEquals(Arrays.asList("1@04A1B2"), VideoPlatformServer.nfcSwings());
        for (String[] bad : new String[][]{{"upload", ""}, {"swipe", "FFFF"}}) {
            try {
                if (bad[0].equals("upload")) sdk.uploadNFCTag(bad[1], "x");
                else sdk.patrolNFCTag(bad[1], "1");
                fail();
            } catch (BusinessException e) {
                assertEquals(1, e.errorCode);
            }
        }
    }

    @Test
    public void accessControlOpensDoorsAndListsAndDeletesPersons() throws Exception {
        assertTrue(sdk.setDoorCmd(CHANNEL, 5, 0, 0));
        assertEquals("1", VideoPlatformServer.door(CHANNEL));
        try {
            sdk.setDoorCmd(CHANNEL, 7, 0, 0);
            fail();
        } catch (BusinessException e) {
            assertEquals(2, e.errorCode);
        }
        assertEquals("1", VideoPlatformServer.door(CHANNEL));
        assertEquals(1, sdk.getDoorDepartment("").get(0).getChildNum());
        assertEquals(2, sdk.getDoorPeopleList(1, 2).size());
        assertEquals("王", sdk.getDoorPeopleList(2, 2).get(0).getFirstName());
        assertTrue(sdk.deleteDoorPeople(Arrays.asList("P1", "P3")));
        List<com.android.business.entity.DoorPersonInfo> left = sdk.getDoorPeopleList(1, 20);
        assertEquals(1, left.size());
        assertEquals("P2", left.get(0).getPersonId());
    }

    @Test
    public void alarmsArePagedAndFilteredBySourceTypeGradeTimeAndHandling() throws Exception {
        String first = VideoPlatformServer.raiseAlarm(CHANNEL, 15, 2, "客厅");
        VideoPlatformServer.raiseAlarm(CHANNEL, 18, 2, "客厅");
        VideoPlatformServer.raiseAlarm("0504000002$1$0$0", 15, 2, "门口");
        String last = VideoPlatformServer.raiseAlarm(CHANNEL, 15, 1, "客厅");
        List<String> room = Arrays.asList(CHANNEL);
        List<Integer> motion = Arrays.asList(15), unhandled = Arrays.asList(0);
        assertEquals(last, sdk.queryEVOAlarm(null, room, null, null, 0, 0, motion, 1, unhandled, 1, 0, 0, 0).get(0).getAlarmId());
        assertEquals(first, sdk.queryEVOAlarm(null, room, null, null, 0, 0, motion, 2, unhandled, 1, 0, 0, 0).get(0).getAlarmId());
        assertTrue(sdk.queryEVOAlarm(null, room, null, null, 0, 0, motion, 3, unhandled, 1, 0, 0, 0).isEmpty());
        List<com.android.business.entity.AlarmMessageInfo> grade2 = sdk.queryEVOAlarm(null, null, Arrays.asList(2), null, 0, 0, null, 1, null, 10, 0, 0, 0);
        assertEquals(3, grade2.size());
        assertEquals(first, grade2.get(2).getAlarmId());
        long hourLater = System.currentTimeMillis() + 3600000L;
        assertTrue(sdk.queryEVOAlarm(null, room, null, null, hourLater, 0, null, 1, null, 10, 0, 0, 0).isEmpty());
        assertEquals(3, sdk.queryEVOAlarm(null, room, null, null, 0, hourLater, null, 1, null, 10, 0, 0, 0).size());
        assertTrue(sdk.queryEVOAlarm(null, room, null, null, 0, 0, null, 1, Arrays.asList(2), 10, 0, 0, 0).isEmpty());
    }

    @Test
    public void faceAlarmsLinkPlansFtpAlarmRecordingsAndTheLastAlarmOfASource() throws Exception {
        String door = "0504000002$1$0$0";
        assertEquals(null, sdk.getLastAlarmBySourceId(CHANNEL));
        String motion = VideoPlatformServer.raiseAlarm(CHANNEL, 15, 2, "客厅", "http://platform.example/m1.jpg");
        String face = VideoPlatformServer.raiseAlarm(door, 19, 1, "门口", "http://platform.example/f1.jpg");
        assertEquals(null, sdk.queryFaceAlarmDetailInfo(face));
        VideoPlatformServer.recognize(face, "F1", "92");
        assertEquals("赵六", sdk.queryFaceAlarmDetailInfo(face).getName());
        assertEquals(motion, sdk.getLastAlarmBySourceId(CHANNEL).getAlarmId());
        com.android.business.entity.AlarmMessageInfo last = sdk.getLastAlarmBySourceId(door);
        assertEquals(face, last.getAlarmId());
        assertEquals("赵六", last.getFaceInfo().getName());

        List<com.android.business.entity.AlarmSchemeLinkInfo> plans = sdk.getAllAlarmLinkRecord();
        assertEquals("10", plans.get(0).prerecordTime);
        assertEquals("楼道", plans.get(0).alarmLinkVideos.get(1).strChannelName);
        com.android.business.entity.FtpServerInfo ftp = sdk.queryAlarmImageFtpInfo();
        assertEquals("127.0.0.1:21", ftp.url);
        assertEquals("alarmftp", ftp.userName);
        VideoPlatformServer.addRecord(CHANNEL, 1000, 1060, 2);
        VideoPlatformServer.addRecord(CHANNEL, 2000, 2060, 1);
        assertEquals(1000, sdk.queryAlarmRecord(CHANNEL).get(0).getStartTime());
        assertEquals(1, sdk.queryAlarmRecord(CHANNEL).size());
    }

    @Test
    public void doorAlarmsAreListedAndHandled() throws Exception {
        String forced = VideoPlatformServer.raiseAlarm(CHANNEL, 61, 3, "客厅", "http://platform.example/d1.jpg");
        String second = VideoPlatformServer.raiseAlarm(CHANNEL, 62, 1, "客厅");
        VideoPlatformServer.raiseAlarm("0504000002$1$0$0", 61, 1, "门口");
        List<com.android.business.entity.DoorQueryAlarmInfo> found = sdk.queryDoorAlarm(CHANNEL, Arrays.asList("61"), null, 0, 0, 1, 10);
        assertEquals(1, found.size());
        assertEquals(forced, found.get(0).getAlarmCode());
        assertEquals(second, sdk.queryDoorAlarm(CHANNEL, null, null, 0, 0, 2, 1).get(0).getAlarmCode());
        assertTrue(sdk.queryDoorAlarm(CHANNEL, null, null, System.currentTimeMillis() / 1000 + 3600, 0, 1, 10).isEmpty());

        assertTrue(sdk.handleDoorAlarm(forced, "nofire", 2, "已到场处理", Arrays.asList("1")));
        found = sdk.queryDoorAlarm(CHANNEL, null, Arrays.asList("2"), 0, 0, 1, 10);
        assertEquals(1, found.size());
        assertEquals(com.android.business.entity.DoorQueryAlarmInfo.HandleStatus.Handled, found.get(0).getHandleStatus());
        assertEquals("已到场处理", found.get(0).getHandleMessage());
        assertEquals(forced, sdk.queryEVOAlarm(null, null, null, null, 0, 0, null, 1, Arrays.asList(2), 10, 0, 0, 0).get(0).getAlarmId());
        try {
            sdk.handleDoorAlarm("", "nofire", 2, "", null);
            fail();
        } catch (BusinessException e) {
            assertEquals(10, e.errorCode);
        }
    }
}
