/*
 * Exercises the platform facade end to end against VideoPlatformServer. session() points the live
 * view's platform property at a freshly started and reset server, then opens a live view on a
 * bound camera. Each test then calls the singleton DataAdapterInterface and checks both the
 * returned values and the server's recorded state, such as ptz, door, subscriptions and swipes.
 * Error paths are checked by the errorCode carried in BusinessException. The server is reset
 * before every test, so fixtures such as presets, folders, door persons and dictionary entries are
 * its initial data, and alarms and records are created inside the test that reads them.
 */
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

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Other purposes of the video platform SDK, through its facade from the live view's session. */
public class DahuaPlatformTest extends AppTest {
    /**
     * One process-wide instance from getInstance(), so every test works on the same object,
     * including the message callback and subscription state; the tests rely on session() having
     * left it with a usable session.
     */
    final DataAdapterInterface sdk = DataAdapterImpl.getInstance();

    @Before
    public void session() {
        // Set first, so that the live view opened below reaches the server that start() just
        // brought up; start() returns the value this property needs.
        System.setProperty(PlayOnlineActivity.PLATFORM_PROPERTY, VideoPlatformServer.start());
        // Clears what earlier tests left on the server (alarms, subscriptions, swipes, deleted
        // persons), so counts such as presets.size() == 2 or the three dictionary entries hold in
        // any test order.
        VideoPlatformServer.reset();
        DahuaCameraTest.bindCamera(DahuaCameraTest.SN);
        DahuaCameraTest.openLiveView();
    }

    @Test
    public void alarmsArePushedOverMqToTheCallbackWhileSubscribedAndAnEndedSessionIsReported() throws Exception {
        // Thread-safe list because messages may be added from another thread while waitFor polls
        // size() from the test thread.
        List<String> messages = new CopyOnWriteArrayList<>();
        sdk.registerMessageCallback(messages::add);
        // Logout must leave no subscription and login must create exactly one; a second
        // subscription would deliver each alarm twice and break the size() == 1 wait below.
        sdk.logout();
        assertTrue(VideoPlatformServer.subscriptions().isEmpty());
        sdk.login("nofire", "Nofire@2024", "", "", 0, 0);
        assertEquals(1, VideoPlatformServer.subscriptions().size());
        String first = VideoPlatformServer.raiseAlarm(CHANNEL, 15, 2, "客厅");
        // waitFor yields a boolean, hence assertTrue; exactly one push must arrive for the first
        // alarm.
        assertTrue(waitFor(() -> messages.size() == 1));
        JSONObject alarm = new JSONObject(messages.get(0));
        assertEquals(com.android.business.common.PushMessageCode.DPSDK_CMD_REPORT_ALARM.getValue(), alarm.getInt("cmd"));
        assertEquals(first, alarm.getString("alarmCode"));
        // The second alarm is raised while unsubscribed, so the expected count goes from 1 to 2,
        // never 3, and a delivered second alarm would make messages.get(1) carry the wrong
        // alarmCode.
        sdk.setSubscribeMessageState(false);
        VideoPlatformServer.raiseAlarm(CHANNEL, 18, 1, "客厅");
        sdk.setSubscribeMessageState(true);
        String third = VideoPlatformServer.raiseAlarm(CHANNEL, 15, 1, "客厅");
        assertTrue(waitFor(() -> messages.size() == 2));
        assertEquals(third, new JSONObject(messages.get(1)).getString("alarmCode"));

        // the platform ends the session: the next request wakes the heartbeat, whose refresh is refused
        VideoPlatformServer.endSessions();
        // Any request serves to wake the heartbeat; this call is only the trigger and its result
        // is ignored.
        sdk.getUserGetMenuRights();
        assertTrue(waitFor(() -> messages.size() == 3));
        // The third message must carry this cmd value rather than the alarm-report code, which
        // sets the ended-session report apart from an alarm.
        assertEquals(27001007, new JSONObject(messages.get(2)).getInt("cmd"));
    }

    @Test
    public void ptzTurnsZoomsGoesToPresetsAndPositions() throws Exception {
        // operatePTZ returns 0 on success, and the server keeps the last command per channel as
        // text; left at speed 1 must come out as "direct 3 1".
        assertEquals(0, sdk.operatePTZ(ChannelInfo.PtzOperation.left, CHANNEL, 1, false));
        assertEquals("direct 3 1", VideoPlatformServer.ptz(CHANNEL));
        assertEquals(0, sdk.operatePTZ(ChannelInfo.PtzOperation.zoomAdd, CHANNEL, 1, false));
        // Zoom is sent as a different kind of command from a direction, so only its "camera "
        // prefix is pinned.
        assertTrue(VideoPlatformServer.ptz(CHANNEL).startsWith("camera "));
        List<PtzPrePointInfo> presets = sdk.queryPtzPrePoints(CHANNEL);
        assertEquals(2, presets.size());
        // Goto is addressed by the preset number 2, not by the name argument, so the server
        // records "preset 2".
        assertEquals(0, sdk.operatePtzPrePoint(PtzPrePointInfo.PtzPrePointOperation.Goto, CHANNEL, 2, "窗户", ""));
        assertEquals("preset 2", VideoPlatformServer.ptz(CHANNEL));
        // The arguments go in as strings; the server records the first three joined by commas.
        sdk.operateSitPostion("10", "20", "1", CHANNEL, "5");
        assertEquals("position 10,20,1", VideoPlatformServer.ptz(CHANNEL));
        try {
            // An unknown channel fails with errorCode 1 instead of returning a non-zero result.
            sdk.operatePTZ(ChannelInfo.PtzOperation.up, "0504999999$1$0$0", 1, false);
            fail();
        } catch (BusinessException e) {
            assertEquals(1, e.errorCode);
        }
    }

    @Test
    public void favouriteFoldersKeepTheChannelsAddedToThem() throws Exception {
        List<FavOrgInfo> folders = sdk.loadFavOrgs();
        // Folder index 1 starts empty; adding the same channel twice below must leave a single
        // member, and the folder then reports a child.
        assertEquals("楼道", folders.get(1).getName());
        assertFalse(folders.get(1).isHasChild());
        ChannelInfo channel = new ChannelInfo();
        channel.setChnSncode(CHANNEL);
        assertTrue(sdk.addChannelsToFavOrg("F002", Arrays.asList(channel, channel)));
        // The member's name comes from the server, since the ChannelInfo sent carried only its
        // code.
        List<FavChannelInfo> in = sdk.loadFavChannels("F002");
        assertEquals(1, in.size());
        assertEquals("客厅", in.get(0).getName());
        assertTrue(sdk.loadFavOrgs().get(1).isHasChild());
        ChannelInfo unknown = new ChannelInfo();
        unknown.setChnSncode("0504999999$1$0$0");
        // An unknown channel is reported by a false return, not by an exception as in operatePTZ.
        assertFalse(sdk.addChannelsToFavOrg("F002", Arrays.asList(unknown)));
    }

    @Test
    public void dictionaryGivesATypesEntriesOrOne() throws Exception {
        // A null code returns every entry of the type (three for 2001), and a code narrows the
        // result to that one entry.
        assertEquals(3, sdk.queryDictionary("2001", null).size());
        List<PltmDictionaryInfo> red = sdk.queryDictionary("2001", "2");
        assertEquals("红色", red.get(0).name);
        try {
            // An unknown type throws errorCode 1 rather than returning an empty list.
            sdk.queryDictionary("9999", null);
            fail();
        } catch (BusinessException e) {
            assertEquals(1, e.errorCode);
        }
    }

    @Test
    public void phoneRegistersForAlarmPushAndSwitchesItOnAndOff() throws Exception {
        // The device is stored under the id given as the third argument, with the token as
        // deviceCode, which is how pushDevice("1") finds it.
        sdk.registerDevice("token-1", "push-9", "1");
        assertEquals("token-1", VideoPlatformServer.pushDevice("1").get("deviceCode").getAsString());
        // Push is off right after registration and then follows the string "true" or "false"
        // passed to setAlarmSubscribeStatus.
        assertFalse(sdk.getAlarmSubscribeStatus("1"));
        sdk.setAlarmSubscribeStatus("1", "true", "alarm", "evo-event", "token-1");
        assertTrue(sdk.getAlarmSubscribeStatus("1"));
        sdk.setAlarmSubscribeStatus("1", "false", "alarm", "evo-event", "token-1");
        assertFalse(sdk.getAlarmSubscribeStatus("1"));
        // An empty token registers nothing, so pushDevice returns null for that id.
        sdk.registerDevice("", "push-9", "2");
        assertEquals(null, VideoPlatformServer.pushDevice("2"));
    }

    @Test
    public void eMapServerAndIntercomServiceCallLogSubscriptionAndToken() throws Exception {
        com.android.business.entity.MapServerInfo map = sdk.getMapServerInfo(false);
        assertEquals("10.0.0.8", map.getIp());
        assertEquals("8314", map.getPort());
        assertEquals("5080", sdk.getServiceStatus());
        // The narrower window with an empty fourth argument gives one call, and the wider window
        // with "1" gives two; both arguments change between the calls, so their effects are not
        // told apart here.
        List<com.android.business.entity.VideoTalkInfo> calls = sdk.getCallLogList("2026-01-01 00:00:00", "2026-01-31 23:59:59", "1", "", null);
        assertEquals(1, calls.size());
        assertEquals("8001", calls.get(0).getCallNumber());
        assertEquals(2, sdk.getCallLogList("2026-01-01 00:00:00", "2026-12-31 23:59:59", "1", "1", null).size());

        assertEquals("0", sdk.getUserSubscribeStatus());
        // "1" is accepted and the later "yes" is ignored, so the status stays "1".
        sdk.setUserSubscribeStatus("1");
        sdk.setUserSubscribeStatus("yes");
        assertEquals("1", sdk.getUserSubscribeStatus());
        // The token is stored against the logged-in account, which is how talkToken finds it under
        // "nofire".
        sdk.setUserDeviceToken("1", "phone-token-7", "phone");
        assertEquals("phone-token-7", VideoPlatformServer.talkToken("nofire").get("objCode").getAsString());
    }

    @Test
    public void alarmsShowTheirDetailAndPicturesAndAreHandled() throws Exception {
        // The fifth argument attaches a picture, which getAlarmLinkPictures later returns as the
        // only entry.
        String code = VideoPlatformServer.raiseAlarm(CHANNEL, 15, 2, "客厅", "http://platform.example/a1.jpg");
        assertEquals("移动侦测", sdk.queryAlarmTypes("zh").get(0).getAlarmTypeInfoList().get(0).getAlarmName());
        com.android.business.entity.AlarmMessageInfo alarm = sdk.getAlarmDetailByCode(code, null);
        // A newly raised alarm reads as unhandled, "0".
        assertEquals("0", alarm.getHandleStatus());
        assertEquals(Arrays.asList("http://platform.example/a1.jpg"), sdk.getAlarmLinkPictures(code, null));

        com.android.business.entity.AlarmConfirmInfo confirm = new com.android.business.entity.AlarmConfirmInfo();
        confirm.alarmId = code;
        // dealWith 2 is read back as handle status "2" through getAlarmProcedures.
        confirm.dealWith = 2;
        confirm.handleUser = "nofire";
        confirm.alarmMessage = "已查看, 误报";
        confirm.alarmOccurTime = alarm.getTime();
        assertEquals(0, sdk.dealAlarm(confirm));
        assertEquals("2", sdk.getAlarmProcedures(code, null).getHandleStatus());
        // For an unknown alarm, dealAlarm returns -1 while getAlarmDetailByCode throws errorCode
        // 1, so the two calls report the same case differently.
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
        // N1 is the id the test expects the uploaded tag to get; the rename is checked through
        // getNFCDetail.
        sdk.changeNFCTag("N1", "04A1B2", "一楼东消防栓");
        assertEquals("一楼东消防栓", sdk.getNFCDetail("N1").getName());
        sdk.patrolNFCTag("04A1B2", "1");
        // A swipe is recorded as the user id, "@", and the tag code.
        assertEquals(Arrays.asList("1@04A1B2"), VideoPlatformServer.nfcSwings());
        // Each row names the call and its bad tag: an empty code on upload and an unknown code on
        // swipe must both fail with errorCode 1.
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
        // Command 5 succeeds and sets the door state to "1"; command 7 is refused with errorCode 2
        // and must leave that state unchanged.
        assertTrue(sdk.setDoorCmd(CHANNEL, 5, 0, 0));
        assertEquals("1", VideoPlatformServer.door(CHANNEL));
        try {
            sdk.setDoorCmd(CHANNEL, 7, 0, 0);
            fail();
        } catch (BusinessException e) {
            assertEquals(2, e.errorCode);
        }
        assertEquals("1", VideoPlatformServer.door(CHANNEL));
        // An empty department code asks for the top level, whose first department has one child.
        assertEquals(1, sdk.getDoorDepartment("").get(0).getChildNum());
        // Pages start at 1: page 1 of size 2 holds two persons, and page 2 starts with the third.
        assertEquals(2, sdk.getDoorPeopleList(1, 2).size());
        assertEquals("王", sdk.getDoorPeopleList(2, 2).get(0).getFirstName());
        // Deleting two of the three persons leaves only P2.
        assertTrue(sdk.deleteDoorPeople(Arrays.asList("P1", "P3")));
        List<com.android.business.entity.DoorPersonInfo> left = sdk.getDoorPeopleList(1, 20);
        assertEquals(1, left.size());
        assertEquals("P2", left.get(0).getPersonId());
    }

    @Test
    public void accessControlShowsAPersonsDetailAndPictures() throws Exception {
        com.android.business.entity.DoorPersonDetailInfo p2 = sdk.getDoorPeopleDetail("P2");
        assertEquals("李", p2.getFirstName());
        assertEquals("13800000002", p2.getTelNumber());
        assertEquals(1, p2.getCardNum());
        assertEquals(1, p2.getFingerPrints());
        assertEquals(Arrays.asList(CHANNEL, "0504000002$1$0$0"), p2.getDoorChannelIds());
        // A person without an expiry reads 0, while P1 carries a non-zero value.
        assertEquals(0, p2.getExpiredTime());
        assertEquals(1830297600L, sdk.getDoorPeopleDetail("P1").getExpiredTime());
        // Ids are taken in the given order and the unknown P9 is not listed: page 1 of size 2
        // holds P3, with an empty picture, and P1, and page 2 starts with P2.
        List<com.android.business.entity.DoorPersonPiclInfo> pics = sdk.getDoorPersonPicList(1, 2, Arrays.asList("P3", "P9", "P1", "P2"));
        assertEquals(2, pics.size());
        assertEquals("", pics.get(0).getPic());
        assertEquals("http://platform.example/p1.jpg", pics.get(1).getPic());
        assertEquals("P2", sdk.getDoorPersonPicList(2, 2, Arrays.asList("P3", "P9", "P1", "P2")).get(0).getPersonId());
        // After the deletion, P1's detail fails with errorCode 1, while an empty id or a null id
        // list fails with 10, so missing records and missing arguments are told apart.
        sdk.deleteDoorPeople(Arrays.asList("P1"));
        for (String id : new String[]{"", "P1", null}) {
            try {
                if (id == null) sdk.getDoorPersonPicList(1, 2, null);
                else sdk.getDoorPeopleDetail(id);
                fail();
            } catch (BusinessException e) {
                assertEquals("P1".equals(id) ? 1 : 10, e.errorCode);
            }
        }
    }

    @Test
    public void accessLogListsDoorCommandsAndSwipesByItsFilters() throws Exception {
        VideoPlatformServer.swipeCard(CHANNEL, "10001", "1", "2020-01-05 08:00:00");
        VideoPlatformServer.swipeCard("0504000002$1$0$0", "10001", "2", "2020-02-01 18:00:00");
        VideoPlatformServer.swipeCard(CHANNEL, "99999", "1", "2020-02-02 09:00:00");
        sdk.setDoorCmd(CHANNEL, 6, 0, 0);
        // Three swipes plus one door command give four entries when every filter is empty.
        List<com.android.business.entity.AccessControlLogInfo> all = sdk.expressloggetAccessControlLog(1, 20, "", null, "", "", "", "", "", "", "", "", "");
        assertEquals(4, all.size());
        assertEquals("0", all.get(3).getSubeventType());
        // The third argument "1", a one-month window and P1 leave a single entry at 客厅 with
        // sub-event "1".
        List<com.android.business.entity.AccessControlLogInfo> jan = sdk.expressloggetAccessControlLog(1, 20, "1", null,
                "2020-01-01 00:00:00", "2020-01-31 23:59:59", "", "", "", "", "", "", "P1");
        assertEquals(1, jan.size());
        assertEquals("客厅", jan.get(0).getChannelName());
        assertEquals("1", jan.get(0).getSubeventType());
        // Paging also starts at 1 here: page 2 of size 1 still has an entry, and it carries an
        // empty person id.
        List<com.android.business.entity.AccessControlLogInfo> refused = sdk.expressloggetAccessControlLog(2, 1, "1", null, "", "", "", "0", "", "", "", "", "");
        assertEquals(1, refused.size());
        assertEquals("", refused.get(0).getPersonId());
        // A channel list plus "1" as the eleventh argument leaves two of the entries on CHANNEL.
        assertEquals(2, sdk.expressloggetAccessControlLog(1, 20, "", Arrays.asList(CHANNEL), "", "", "", "", "", "", "1", "", "").size());
    }

    @Test
    public void doorsShowTheirVideoCallTheElevatorAndStayOpenByGlobalControl() throws Exception {
        // The door channel lists two linked video channels; a video channel has none and gives an
        // empty list, while an unknown channel throws.
        assertEquals(Arrays.asList("0504000002$1$0$0", "0504000002$1$0$1"), sdk.getVideoIds(CHANNEL));
        assertTrue(sdk.getVideoIds("0504000002$1$0$0").isEmpty());
        assertTrue(sdk.callElevator("0504000002$1$0$1"));
        // callElevator returns true even for an unknown channel, yet the server records only the
        // known call.
        assertTrue(sdk.callElevator("0504999999$1$0$0"));
        assertEquals(Arrays.asList("0504000002$1$0$1"), VideoPlatformServer.elevatorCalls());
        assertEquals("0", sdk.getGloblalOpen());
        // Only the known channel is kept open: the unknown channel and the null list change
        // nothing, so the set stays [CHANNEL] and the flag stays "1".
        sdk.setGlobalOpen(Arrays.asList(CHANNEL), "1");
        sdk.setGlobalOpen(Arrays.asList("0504999999$1$0$0"), "1");
        sdk.setGlobalOpen(null, "0");
        assertEquals(Arrays.asList(CHANNEL), VideoPlatformServer.globalOpen());
        assertEquals("1", sdk.getGloblalOpen());
        // An empty list with "0" clears both the flag and the channel list, which then reads as
        // null rather than empty.
        sdk.setGlobalOpen(new java.util.ArrayList<String>(), "0");
        assertEquals("0", sdk.getGloblalOpen());
        assertEquals(null, sdk.getGloblalChannels());
        // An unknown video source fails with 1, and an empty elevator channel fails with 10.
        for (String bad : new String[]{"video", "elevator"}) {
            try {
                if (bad.equals("video")) sdk.getVideoIds("0504999999$1$0$0");
                else sdk.callElevator("");
                fail();
            } catch (BusinessException e) {
                assertEquals(bad.equals("video") ? 1 : 10, e.errorCode);
            }
        }
    }

    @Test
    public void videoAnalysisFindsCapturesByTimeChannelsAndAttributes() throws Exception {
        com.android.business.entity.vdoanalyse.HumanSearchInfo human = new com.android.business.entity.vdoanalyse.HumanSearchInfo();
        human.channelIds.addAll(Arrays.asList(CHANNEL, "0504000002$1$0$0"));
        human.coatColor.add("5");
        // Pages start at 0 here: page 0 of size 1 gives H2 and page 1 gives H3, the two captures
        // with coat colour 5 on the two channels.
        List<com.android.business.entity.vdoanalyse.VAHumanInfo> red = sdk.queryVdoAysHumanList(0, 1, human);
        assertEquals("H2", red.get(0).id);
        assertEquals("红色", red.get(0).coatColorName);
        assertEquals(1, red.get(0).trousersColor);
        assertEquals("H3", sdk.queryVdoAysHumanList(1, 1, human).get(0).id);
        // An end time keeps only the captures up to it, leaving one of the two.
        human.endTime = 1767300000L;
        assertEquals(1, sdk.queryVdoAysHumanList(0, 10, human).size());
        try {
            // A search with no channels or attributes at all is refused with errorCode 17.
            sdk.queryVdoAysHumanList(0, 10, new com.android.business.entity.vdoanalyse.HumanSearchInfo());
            fail();
        } catch (BusinessException e) {
            assertEquals(17, e.errorCode);
        }

        com.android.business.entity.vdoanalyse.VehicleSearchInfo car = new com.android.business.entity.vdoanalyse.VehicleSearchInfo();
        // A plate matches on a part of its text, so "A123" finds 浙A12345.
        car.plate.add("A123");
        List<com.android.business.entity.vdoanalyse.VAVehicleInfo> cars = sdk.queryVdoAysVehicleList(0, 10, car);
        assertEquals(1, cars.size());
        assertEquals("浙A12345", cars.get(0).plate);
        assertEquals("蓝色", cars.get(0).plateColorName);
        assertEquals("红色", cars.get(0).carColorName);
        // Adding an unknown channel makes the whole query return null, whereas the rider-number
        // filter below yields an empty list.
        car.channelIds.add("0504999999$1$0$0");
        assertEquals(null, sdk.queryVdoAysVehicleList(0, 10, car));

        com.android.business.entity.vdoanalyse.NonVehicleSearchInfo bike = new com.android.business.entity.vdoanalyse.NonVehicleSearchInfo();
        bike.carType.add("5");
        List<com.android.business.entity.vdoanalyse.VANonVehicleInfo> bikes = sdk.queryVdoAysNonVehicleList(0, 10, bike);
        assertEquals(1, bikes.size());
        assertEquals("白色", bikes.get(0).carColorName);
        assertEquals(1, bikes.get(0).faceInfos.get(0).mask);
        bike.riderNum = "2";
        assertEquals(0, sdk.queryVdoAysNonVehicleList(0, 10, bike).size());
    }

    @Test
    public void patrolTasksListByStateAndShowTheSwipesOfTheirRoutes() throws Exception {
        String me = sdk.getUserId("nofire");
        assertEquals("1", me);
        assertTrue(sdk.isInitialPassword("2"));
        com.android.business.entity.jip.JIPClassInfoCondition open = new com.android.business.entity.jip.JIPClassInfoCondition();
        // Patrol state 1 with page 2 of size 1 gives task "3", and each task carries the total of
        // matching tasks, 2; page 0 returns null, so these pages start at 1.
        open.setPatrolStat(1);
        open.setPageNo(2);
        open.setPageSize(1);
        List<com.android.business.entity.jip.JIPClassInfo> tasks = sdk.getClassInfos(open, 0, 0, "nofire");
        assertEquals(1, tasks.size());
        assertEquals("3", tasks.get(0).getClassId());
        assertEquals(2, tasks.get(0).getTotal());
        open.setPageNo(0);
        assertEquals(null, sdk.getClassInfos(open, 0, 0, "nofire"));

        // Swiping the route's tag as user "1" marks that point "1" with a swipe time in record 3,
        // while the second point stays "0"; the same record for user "2" shows no swipe, so swipes
        // are kept per user.
        sdk.uploadNFCTag("04A1B2", "一楼东消防栓");
        sdk.patrolNFCTag("04A1B2", me);
        com.android.business.entity.jip.JIPClassDetailInfoCondition which = new com.android.business.entity.jip.JIPClassDetailInfoCondition();
        which.setRecordId(3);
        which.setUserId(me);
        List<com.android.business.entity.jip.JIPClassInfo.RuleChannel> routes = sdk.getClassDetailInfo(which).getRuleChannelList();
        assertEquals("一楼东消防栓", routes.get(0).getChannelName());
        assertEquals("1", routes.get(0).getStat());
        assertFalse(routes.get(0).getSwipTimeStr().isEmpty());
        assertEquals("0", routes.get(1).getStat());
        which.setUserId("2");
        assertEquals("0", sdk.getClassDetailInfo(which).getRuleChannelList().get(0).getStat());
        // An unknown record returns null, while an unknown account passed to getUserId throws
        // errorCode 1.
        which.setRecordId(99);
        assertEquals(null, sdk.getClassDetailInfo(which));
        try {
            sdk.getUserId("nobody");
            fail();
        } catch (BusinessException e) {
            assertEquals(1, e.errorCode);
        }
    }

    @Test
    public void alarmsArePagedAndFilteredBySourceTypeGradeTimeAndHandling() throws Exception {
        String first = VideoPlatformServer.raiseAlarm(CHANNEL, 15, 2, "客厅");
        VideoPlatformServer.raiseAlarm(CHANNEL, 18, 2, "客厅");
        VideoPlatformServer.raiseAlarm("0504000002$1$0$0", 15, 2, "门口");
        String last = VideoPlatformServer.raiseAlarm(CHANNEL, 15, 1, "客厅");
        List<String> room = Arrays.asList(CHANNEL);
        List<Integer> motion = Arrays.asList(15), unhandled = Arrays.asList(0);
        // Four alarms are raised: first (type 15, grade 2), a type 18 alarm, one on the door
        // channel, and last (type 15, grade 1). Room, type 15 and unhandled match two of them,
        // returned newest first at one per page: page 1 is last, page 2 is first, and page 3 is
        // empty.
        assertEquals(last, sdk.queryEVOAlarm(null, room, null, null, 0, 0, motion, 1, unhandled, 1, 0, 0, 0).get(0).getAlarmId());
        assertEquals(first, sdk.queryEVOAlarm(null, room, null, null, 0, 0, motion, 2, unhandled, 1, 0, 0, 0).get(0).getAlarmId());
        assertTrue(sdk.queryEVOAlarm(null, room, null, null, 0, 0, motion, 3, unhandled, 1, 0, 0, 0).isEmpty());
        // Grade 2 alone matches the first three alarms, and newest-first order puts first at index
        // 2.
        List<com.android.business.entity.AlarmMessageInfo> grade2 = sdk.queryEVOAlarm(null, null, Arrays.asList(2), null, 0, 0, null, 1, null, 10, 0, 0, 0);
        assertEquals(3, grade2.size());
        assertEquals(first, grade2.get(2).getAlarmId());
        // Times here are in milliseconds: a start an hour ahead matches nothing, and an end an
        // hour ahead keeps all three CHANNEL alarms.
        long hourLater = System.currentTimeMillis() + 3600000L;
        assertTrue(sdk.queryEVOAlarm(null, room, null, null, hourLater, 0, null, 1, null, 10, 0, 0, 0).isEmpty());
        assertEquals(3, sdk.queryEVOAlarm(null, room, null, null, 0, hourLater, null, 1, null, 10, 0, 0, 0).size());
        // No alarm has been handled, so handle status 2 matches nothing.
        assertTrue(sdk.queryEVOAlarm(null, room, null, null, 0, 0, null, 1, Arrays.asList(2), 10, 0, 0, 0).isEmpty());
    }

    @Test
    public void faceAlarmsLinkPlansFtpAlarmRecordingsAndTheLastAlarmOfASource() throws Exception {
        String door = "0504000002$1$0$0";
        // null until the source has raised an alarm.
        assertEquals(null, sdk.getLastAlarmBySourceId(CHANNEL));
        String motion = VideoPlatformServer.raiseAlarm(CHANNEL, 15, 2, "客厅", "http://platform.example/m1.jpg");
        String face = VideoPlatformServer.raiseAlarm(door, 19, 1, "门口", "http://platform.example/f1.jpg");
        // The face detail is null until the server records a recognition for that alarm;
        // afterwards both the detail and the source's last alarm carry the recognized person.
        assertEquals(null, sdk.queryFaceAlarmDetailInfo(face));
        VideoPlatformServer.recognize(face, "F1", "92");
        assertEquals("赵六", sdk.queryFaceAlarmDetailInfo(face).getName());
        // Each source keeps its own latest alarm, so the door alarm raised later does not replace
        // CHANNEL's.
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
        // Of the two records on the channel, only the one added with 2 as its last argument is
        // returned, so the list has one entry starting at 1000.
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
        // Type "61" with CHANNEL excludes both the type 62 alarm and the type 61 alarm on the door
        // channel.
        List<com.android.business.entity.DoorQueryAlarmInfo> found = sdk.queryDoorAlarm(CHANNEL, Arrays.asList("61"), null, 0, 0, 1, 10);
        assertEquals(1, found.size());
        assertEquals(forced, found.get(0).getAlarmCode());
        // Page 2 of size 1 returns the second alarm raised, so this list runs oldest first, unlike
        // queryEVOAlarm.
        assertEquals(second, sdk.queryDoorAlarm(CHANNEL, null, null, 0, 0, 2, 1).get(0).getAlarmCode());
        // Start times here are in seconds rather than the milliseconds queryEVOAlarm takes; a
        // start an hour ahead matches nothing.
        assertTrue(sdk.queryDoorAlarm(CHANNEL, null, null, System.currentTimeMillis() / 1000 + 3600, 0, 1, 10).isEmpty());

        // Handling with status 2 shows up both here under status "2" and in queryEVOAlarm under
        // handle status 2, so both queries read one alarm record.
        assertTrue(sdk.handleDoorAlarm(forced, "nofire", 2, "已到场处理", Arrays.asList("1")));
        found = sdk.queryDoorAlarm(CHANNEL, null, Arrays.asList("2"), 0, 0, 1, 10);
        assertEquals(1, found.size());
        assertEquals(com.android.business.entity.DoorQueryAlarmInfo.HandleStatus.Handled, found.get(0).getHandleStatus());
        assertEquals("已到场处理", found.get(0).getHandleMessage());
        assertEquals(forced, sdk.queryEVOAlarm(null, null, null, null, 0, 0, null, 1, Arrays.asList(2), 10, 0, 0, 0).get(0).getAlarmId());
        try {
            // An empty alarm code fails with errorCode 10.
            sdk.handleDoorAlarm("", "nofire", 2, "", null);
            fail();
        } catch (BusinessException e) {
            assertEquals(10, e.errorCode);
        }
    }
}
