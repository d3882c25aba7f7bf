/*
 * Serves as the single entry point the app uses for one server platform. It implements
 * DataAdapterInterface by forwarding each call to a feature adapter (user, group, PTZ, record,
 * door, alarm, map, video analysis, dictionary, face, favorites, video talk, push, JIP); the
 * private constructor collects these once behind a lazily created holder instance. Callers must
 * run initEnvironmentInfo first, which stores the EnvironmentInfo and configures ApiClient and
 * several adapters. Then initServer builds three Retrofit proxies of IMobileApi, and login
 * authenticates and wires MessageAdapter when MQ is enabled. State shared across calls is the
 * stored environment, the two MQ flags read at login, and the current map delegate. Many interface
 * methods have no delegate here and return fixed null, false, zero or empty values without any
 * request.
 */
package com.android.business.adapter;

import android.content.Context;

import com.android.business.AlarmStayNumberRuleInfo;
import com.android.business.adapter.alarmexp.AlarmDataAdapterImpl;
import com.android.business.adapter.alarmexp.AlarmDataAdapterInterface;
import com.android.business.adapter.dictionary.DictionaryQueryImpl;
import com.android.business.adapter.dictionary.DictionaryQueryInterface;
import com.android.business.adapter.doorexp.DoorAdapterInterface;
import com.android.business.adapter.doorexp.DoorDataAdapterImpl;
import com.android.business.adapter.faceexp.FaceDataAdaperImpl;
import com.android.business.adapter.faceexp.FaceDataAdapterInterface;
import com.android.business.adapter.favoriteexp.FavQueryAdapterImpl;
import com.android.business.adapter.favoriteexp.FavQueryAdapterInterface;
import com.android.business.adapter.groupexp.GroupDataAdapterImp;
import com.android.business.adapter.groupexp.GroupDataAdapterInterface;
import com.android.business.adapter.jipexp.JIPDataAdapterImpl;
import com.android.business.adapter.jipexp.JIPDataAdapterInterface;
import com.android.business.adapter.mapexp.MapDataAdapterImp;
import com.android.business.adapter.mapexp.MapDataAdapterInterface;
import com.android.business.adapter.messageexp.MessageAdapter;
import com.android.business.adapter.ptzexp.PtzAdapterImpl;
import com.android.business.adapter.ptzexp.PtzAdapterInterface;
import com.android.business.adapter.pushexp.PushAdapterImp;
import com.android.business.adapter.pushexp.PushAdapterInterface;
import com.android.business.adapter.recordexp.RecordAdapterImpl;
import com.android.business.adapter.recordexp.RecordAdapterInterface;
import com.android.business.adapter.userexp.HeartBeatImp;
import com.android.business.adapter.userexp.UserAdapterImp;
import com.android.business.adapter.userexp.UserAdapterInterface;
import com.android.business.adapter.vaexp.VdoAnlysDataAdapterImpl;
import com.android.business.adapter.vaexp.VdoAnlysDataAdapterInterface;
import com.android.business.adapter.videotalkexp.VideoTalkAdapterImpl;
import com.android.business.adapter.videotalkexp.VideoTalkAdapterInterface;
import com.android.business.callback.IMessageCallback;
import com.android.business.entity.ARSServerInfo;
import com.android.business.entity.AccessControlLogInfo;
import com.android.business.entity.AdverVersionInfo;
import com.android.business.entity.AlarmConfirmInfo;
import com.android.business.entity.AlarmMessageInfo;
import com.android.business.entity.AlarmPlanInfo;
import com.android.business.entity.AlarmSchemeDetail;
import com.android.business.entity.AlarmSchemeLinkInfo;
import com.android.business.entity.AlarmTypeGroupInfo;
import com.android.business.entity.AlarmVideoUrlInfo;
import com.android.business.entity.AppUpdateInfo;
import com.android.business.entity.AppVersionInfo;
import com.android.business.entity.BindDeviceInfo;
import com.android.business.entity.CallConnectInfo;
import com.android.business.entity.ChannelInfo;
import com.android.business.entity.ClientLoginInfo;
import com.android.business.entity.CommentInfo;
import com.android.business.entity.DeptGroupInfo;
import com.android.business.entity.DeptUserDetailedInfo;
import com.android.business.entity.DeptUserInfo;
import com.android.business.entity.DeptUserInfosCondition;
import com.android.business.entity.DeviceGatewayInfo;
import com.android.business.entity.DeviceHistoryInfo;
import com.android.business.entity.DoorDepartmentInfo;
import com.android.business.entity.DoorPersonDetailInfo;
import com.android.business.entity.DoorPersonInfo;
import com.android.business.entity.DoorPersonPiclInfo;
import com.android.business.entity.DoorQueryAlarmInfo;
import com.android.business.entity.EnvironmentInfo;
import com.android.business.entity.FavChannelInfo;
import com.android.business.entity.FavOrgInfo;
import com.android.business.entity.FavShareUserInfo;
import com.android.business.entity.FtpServerInfo;
import com.android.business.entity.GroupInfo;
import com.android.business.entity.InviteVtCallInfo;
import com.android.business.entity.MapServerInfo;
import com.android.business.entity.MenuItem;
import com.android.business.entity.MenuRightInfo;
import com.android.business.entity.OnlineOfflineMessageInfo;
import com.android.business.entity.OrderInfo;
import com.android.business.entity.PltOrgUserInfo;
import com.android.business.entity.PltmDictionaryInfo;
import com.android.business.entity.PowerInfo;
import com.android.business.entity.PowerStatisticsInfo;
import com.android.business.entity.PtzPrePointInfo;
import com.android.business.entity.RecordInfo;
import com.android.business.entity.SDCardStatusInfo;
import com.android.business.entity.SchemeBaseInfo;
import com.android.business.entity.ShareInfo;
import com.android.business.entity.ShareStateInfo;
import com.android.business.entity.ShareVideoInfo;
import com.android.business.entity.SoundInfo;
import com.android.business.entity.StartVtCallInfo;
import com.android.business.entity.StartVtCallRespInfo;
import com.android.business.entity.SystemMessageInfo;
import com.android.business.entity.UpgradeInfo;
import com.android.business.entity.UserInfo;
import com.android.business.entity.UserRoleInfo;
import com.android.business.entity.VictoryKey;
import com.android.business.entity.VideoShareAddInfo;
import com.android.business.entity.VideoShareChannelInfo;
import com.android.business.entity.VideoShareDataInfo;
import com.android.business.entity.VideoShareInfo;
import com.android.business.entity.VideoShareUserInfo;
import com.android.business.entity.VideoTalkInfo;
import com.android.business.entity.VideoTalkLogInfo;
import com.android.business.entity.WifiInfo;
import com.android.business.entity.emap.EMapChannelPoint;
import com.android.business.entity.emap.EMapConfigInfo;
import com.android.business.entity.emap.EMapPoint;
import com.android.business.entity.emap.EMapQueryEntity;
import com.android.business.entity.emap.GratingMap;
import com.android.business.entity.facehouse.FacePersonInfo;
import com.android.business.entity.facehouse.FacePersonType;
import com.android.business.entity.facehouse.FaceRepositoryInfo;
import com.android.business.entity.facehouse.SnapFaceInfo;
import com.android.business.entity.fcs.RecordSearchInfo;
import com.android.business.entity.jip.JIPAlarmDealInfo;
import com.android.business.entity.jip.JIPAlarmDetailInfoCondition;
import com.android.business.entity.jip.JIPAlarmInfo;
import com.android.business.entity.jip.JIPAlarmInfoCondition;
import com.android.business.entity.jip.JIPClassDetailInfoCondition;
import com.android.business.entity.jip.JIPClassInfo;
import com.android.business.entity.jip.JIPClassInfoCondition;
import com.android.business.entity.jip.JIPClassMemoInfo;
import com.android.business.entity.jip.JIPNfcInfo;
import com.android.business.entity.jip.JIPUserInfo;
import com.android.business.entity.jip.LoginEntity;
import com.android.business.entity.passenger.PassengerFlowInfo;
import com.android.business.entity.passenger.PassengerRuleInfo;
import com.android.business.entity.vdoanalyse.HumanSearchInfo;
import com.android.business.entity.vdoanalyse.NonVehicleSearchInfo;
import com.android.business.entity.vdoanalyse.VAHumanInfo;
import com.android.business.entity.vdoanalyse.VANonVehicleInfo;
import com.android.business.entity.vdoanalyse.VAVehicleInfo;
import com.android.business.entity.vdoanalyse.VehicleSearchInfo;
import com.android.business.exception.BusinessException;
import com.talberel.autonet.dataadapterdaerwen.IMobileApi;
import com.talberel.retrofitlib.api.ApiClient;
import com.talberel.retrofitlib.https.HttpsUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * One shared instance, reached through getInstance, so its fields (environment, proxies, flags,
 * delegates) are process-wide state that every caller sees and changes.
 */
public class DataAdapterDaErWenImpl implements DataAdapterInterface {
    final static private String TAG = "DataAdapterDaErWenImpl";

    /**
     * Account delegate for login, logout, passwords, subscription status, menu rights and
     * versions. It also receives the environment, the web port and the message callback.
     */
    private UserAdapterInterface user;
    /**
     * Device and organisation delegate. Login hands it the user's function list, and
     * setCompressDeviceTreeXMLData passes its flag straight into it.
     */
    private GroupDataAdapterInterface group;
    /**
     * These delegates are fixed in the constructor and never replaced, except map, which
     * setMapAdapterImpl can swap at any time for all callers.
     */
    private PtzAdapterInterface ptz;
    private RecordAdapterInterface record;
    private DoorAdapterInterface door;
    private AlarmDataAdapterInterface alarm;
    private MapDataAdapterInterface map;
    private VdoAnlysDataAdapterInterface vdoAnlyse;

    /**
     * Of this group only the push adapter receives initEnvironmentInfo; the others are used
     * exactly as their getInstance returned them.
     */
    private DictionaryQueryInterface dictionaryQueryInterface;
    private FaceDataAdapterInterface face;
    private FavQueryAdapterInterface favQueryAdapterInterface;
    private VideoTalkAdapterInterface videoTalkAdapterInterface;
    private PushAdapterInterface pushAdapterInterface;

    /**
     * Returns the default proxy built in initServer. It is null until initServer has run and is
     * replaced by a new object each time initServer runs again.
     */
    public IMobileApi getiMobileApi() {
        return iMobileApi;
    }

    /**
     * Same interface as getiMobileApi, but created from ApiClient's retrofitCompress builder; it
     * is null before initServer.
     */
    public IMobileApi getiMobileApiCompress() {
        return iMobileApiCompress;
    }

    /**
     * Same interface, created from ApiClient's retrofitTimeout builder; it is null before
     * initServer, like the other two.
     */
    public IMobileApi getiMobileApiTimeout() {
        return iMobileApiTimeout;
    }

    /**
     * The three proxies differ only in which ApiClient Retrofit builder produced them (retrofit,
     * retrofitCompress or retrofitTimeout). initServer assigns all three together, so they always
     * point at the same server.
     */
    private IMobileApi iMobileApi;
    private IMobileApi iMobileApiCompress;
    private IMobileApi iMobileApiTimeout;
    /**
     * Holds the most recent result of queryAlarmImageFtpInfo, including a null result. It starts
     * null.
     */
    private FtpServerInfo ftpServerInfo = null;
    /**
     * Environment saved by initEnvironmentInfo. initServer reads its HTTPS flag and login reads
     * its client type, so both throw NullPointerException if called before initEnvironmentInfo.
     */
    private EnvironmentInfo mEnvInfo = null;
    private JIPDataAdapterInterface jipDataAdapterInterface;
    /**
     * Both flags default to true and are read only in login. mqEnable decides whether
     * MessageAdapter is configured at all, and mSubscribe is the alarm subscription it then
     * receives. Changing either after login takes effect only at the next login.
     */
    private boolean mqEnable = true;
    private boolean mSubscribe = true;

    /**
     * Runs once, when the holder class initialises. Each feature delegate is taken from its own
     * getInstance here, so every forwarding method below uses these same stored references for the
     * life of the process.
     */
    private DataAdapterDaErWenImpl() {
        HttpsUtils.allowAllSSL();
        user = UserAdapterImp.getInstance();
        group = GroupDataAdapterImp.getInstance();
        ptz = PtzAdapterImpl.getInstance();
        record = RecordAdapterImpl.getInstance();

        door = DoorDataAdapterImpl.getInstance();
        alarm = AlarmDataAdapterImpl.getInstance();
        map = MapDataAdapterImp.getInstance();
        vdoAnlyse = VdoAnlysDataAdapterImpl.getInstance();
        dictionaryQueryInterface = DictionaryQueryImpl.getInstance();
        face = FaceDataAdaperImpl.getInstance();
        favQueryAdapterInterface = FavQueryAdapterImpl.getInstance();
        videoTalkAdapterInterface = VideoTalkAdapterImpl.getInstance();
        pushAdapterInterface = PushAdapterImp.getInstance();
        jipDataAdapterInterface = JIPDataAdapterImpl.getInstance();
    }

    /**
     * Holder idiom: the JVM initialises Instance, and so runs the private constructor, on the
     * first getInstance call. Class initialisation guarantees this happens exactly once, even with
     * concurrent first callers.
     */
    static class Instance {
        static DataAdapterDaErWenImpl instance = new DataAdapterDaErWenImpl();
    }

    /**
     * Every caller receives the same object, so an initServer or setMapAdapterImpl made by one
     * part of the app changes behaviour for all others.
     */
    public static DataAdapterDaErWenImpl getInstance() {
        return DataAdapterDaErWenImpl.Instance.instance;
    }

    /**
     * Must run before initServer and login. It saves envInfo, points ApiClient at the server
     * address and scheme from envInfo, and builds ApiClient's clients with the client identity. It
     * then passes envInfo to the heartbeat, user, alarm and push adapters. A null envInfo stores
     * null in mEnvInfo and then throws NullPointerException at the first getter.
     */
    @Override
    public void initEnvironmentInfo(EnvironmentInfo envInfo) throws BusinessException {
        mEnvInfo = envInfo;
        // The port is turned into text by string concatenation because ApiClient takes it as a
        // String; for example 8080 becomes "8080".
        String strPort = "";
        strPort += envInfo.getServerPort();
        ApiClient.getInstance().initEnvironment(envInfo.getServerIp(), strPort, envInfo.isHttps());
        ApiClient.getInstance().build(envInfo.getClientType(), envInfo.getClientMac(), envInfo.getClientPushId(), envInfo.getProject());

        // The heartbeat adapter is reached through its own getInstance rather than a field;
        // setHeartBeatScreen further down uses the same path.
        HeartBeatImp.getInstance().initEnvironmentInfo(envInfo);
        user.initEnvironmentInfo(envInfo);
        alarm.initEnvironmentInfo(envInfo);
        pushAdapterInterface.initEnvironmentInfo(envInfo);
    }

    /**
     * Only stores the flag. It reaches MessageAdapter at the next login that returns a non-null
     * user while MQ is enabled. To change the live subscription at once, use
     * setSubscribeMessageState instead.
     */
    @Override
    public void setSubscribe(boolean subscribe) {
        mSubscribe = subscribe;
    }

    /**
     * When false at login time, login skips MessageAdapter setup entirely, so no magic id, user id
     * or subscription is passed on. Set it before login for it to matter.
     */
    @Override
    public void setMQEnable(boolean enable) {
        mqEnable = enable;
    }

    /**
     * Needs initEnvironmentInfo first, because it reads mEnvInfo.isHttps(). It re-points ApiClient
     * at the given ip and port, replacing the address from the environment but keeping its HTTPS
     * setting, then rebuilds all three proxies. Callers that cached a proxy from a getter still
     * hold the earlier object.
     */
    @Override
    public void initServer(String ip, int port) throws BusinessException {
        // The user adapter receives the port as an int, before ApiClient is changed.
        user.setWebPort(port);
        // port + "" gives the decimal text of the int; for example 443 becomes "443".
        ApiClient.getInstance().initEnvironment(ip, port + "", mEnvInfo.isHttps());
        // Retrofit's create returns a dynamic implementation of IMobileApi whose calls go through
        // that Retrofit instance. The next two lines do the same with the compress and timeout
        // builders.
        iMobileApi = ApiClient.getInstance().retrofit().create(IMobileApi.class);
        iMobileApiCompress = ApiClient.getInstance().retrofitCompress().create(IMobileApi.class);
        iMobileApiTimeout = ApiClient.getInstance().retrofitTimeout().create(IMobileApi.class);
    }

    /**
     * Requires initEnvironmentInfo beforehand. It runs in three steps: authenticate through the
     * user adapter, configure MQ messaging if enabled, then load the user's function list into the
     * group adapter. A BusinessException from authentication reaches the caller, while one from
     * loading functions is only printed, so login still returns info.
     */
    @Override
    public UserInfo login(String userName, String password, String token, String dntc,
                          int expire, int pushStatus) throws BusinessException {
        UserInfo info;
        try {
            // The client type comes from the stored environment, not from the caller's arguments;
            // dntc and pushStatus go through unchanged.
            info = user.login(userName, password, dntc, mEnvInfo.getClientType(), pushStatus);
        } catch (BusinessException e) {
            throw e;
        }

        // A null info skips messaging setup, but login still continues to the function list and
        // returns null. For example, with mqEnable true and a user with magic id M and user id U,
        // MessageAdapter gets mEnvInfo, M and U, then the alarm subscription mSubscribe.
        if (mqEnable && info != null) {
            MessageAdapter.getInstance().setEvnPara(mEnvInfo, info.getMagicId(), info.userId);
            MessageAdapter.getInstance().setSubscribeAlarm(mSubscribe);
        }

        // This step runs after authentication whatever info turned out to be, including null.
        try {
            List<String> menus = user.getUserFunction();
            group.setUserFunction(menus);
        } catch (BusinessException e) {
            // Printing instead of rethrowing keeps a successful authentication from failing when
            // only the function list is unavailable; the group adapter then gets no new list from
            // this call.
            e.printStackTrace();
        }
        return info;
    }

    /**
     * 登出
     */
    @Override
    public boolean logout() throws BusinessException {
        // Unsubscribing comes first and always runs, even if the user adapter's logout then
        // throws. The boolean returned is the user adapter's result.
        MessageAdapter.getInstance().unSubscribe();
        return user.logout();
    }

    /**
     * 获取呼叫号码 SIPID/数字
     */
    @Override
    public String getCallNumber() throws BusinessException {
        return user.getCallNumber();
    }

    /**
     * 开启关闭接收消息功能
     */
    @Override
    public boolean setSubscribeMessageState(boolean subscribe) throws BusinessException {
        // Unlike setSubscribe, this changes the live MessageAdapter alarm subscription at once and
        // leaves mSubscribe untouched, so the next login reapplies the stored flag. It returns
        // true on every path that completes.
        if (subscribe) {
            MessageAdapter.getInstance().setSubscribeAlarm(true);
        } else {
            MessageAdapter.getInstance().setSubscribeAlarm(false);
        }
        return true;
    }


    /**
     * 查询设备列表
     *
     * @param key 设备在pltm分组登记的唯一编号
     * @return 设备及通道列表
     */
    @Override
    public DeviceWithChannelList getDeviceList(List<String> key) throws BusinessException {
        // Only this list-taking form reaches the group adapter; the no-argument and six-argument
        // getDeviceList overloads further down return null without a request.
        return group.getDeviceList(key);
    }

    /**
     * 查询设备列表
     *
     * @param channelList 分组中所有通道按资源ID
     * @return 设备及通道列表
     */
    @Override
    public DeviceWithChannelList getDeviceListByChannelList(List<String> channelList) throws BusinessException {
        // Forwarded to the group adapter's channel-based lookup; an empty channelList goes through
        // as given, with no local check.
        return group.getDeviceListByChannelList(channelList);
    }


    /**
     * 查询录像信息
     */
    @Override
    public List<RecordInfo> queryRecord(String channelId, RecordInfo.RecordResource recordResource,
                                        RecordInfo.RecordEventType recordType, long startTime, long stoptime, RecordInfo.StreamType streamType) throws BusinessException {
        // All six arguments are forwarded unchanged. The other queryRecord overloads further down
        // return null without a request, so the overload the caller picks decides whether anything
        // is queried.
        return record.queryRecord(channelId, recordResource, recordType, startTime, stoptime, streamType);
    }


    /**
     * 查询录像日期
     */
    @Override
    public String queryRecordDate(String channelId, RecordInfo.RecordResource recordResource,
                                  RecordInfo.RecordEventType recordType, long startTime, int year) throws BusinessException {
        return record.QueryRecordDate(channelId, recordResource, recordType, startTime);
    }

    @Override
    public List<RecordInfo> queryAlarmRecord(String channelId) throws BusinessException {
        // Only the channel id is sent; the record adapter's QueryAlarmRecord decides the time
        // range and record type.
        return record.QueryAlarmRecord(channelId);
    }

    @Override
    public int operatePTZ(ChannelInfo.PtzOperation operation, String deviceID,
                          int moveType, boolean stop) throws BusinessException {
        // The delegate takes the int moveType before the String deviceID, so the order differs
        // from this method's. Because the two types differ, swapping them by mistake would not
        // compile.
        return ptz.operatePTZ(operation, moveType, deviceID, stop);
    }

    /**
     * 查询PTZ预置点
     *
     * @param channelId 通道id
     */
    @Override
    public List<PtzPrePointInfo> queryPtzPrePoints(String channelId) throws BusinessException {
        return ptz.queryPtzPrePoints(channelId);
    }

    @Override
    public int operatePtzPrePoint(PtzPrePointInfo.PtzPrePointOperation operation, String channelID, int index, String name,String code)
            throws BusinessException {
        // Index, name and code go through unchanged; the operation value selects what the PTZ
        // adapter does with the preset.
        return ptz.operatePtzPrePoint(operation, channelID, index, name,code);
    }

    @Override
    public void operateSitPostion(String deviceID, String channelID, String x, String y, String scale)
            throws BusinessException {
        // x, y and scale stay strings end to end. No parsing or range check happens here, so
        // malformed values reach the PTZ adapter as given.
        ptz.operateSitPostion(deviceID, channelID, x, y, scale);
    }

    /**
     * 查询组织信息
     *
     * @param key 平台标识
     * @return GroupInfo 组织信息
     */
    @Override
    public GroupInfo queryGroupInfo(String key) throws BusinessException {
        // Returns a single GroupInfo for the key, whereas queryGroup below maps to the group
        // adapter's tree query and returns a list.
        return group.queryGroupInfo(key);
    }

    /**
     * 获取组织/设备树信息
     * 根设备传入PLTM编号，查询PLTM获取组织信息返回组织树信息
     *
     * @param key 组织或设备PLTM的编号或设备登陆标识
     * @return 如果是组织则返回组织Json 树
     */
    @Override
    public List<GroupInfo> queryGroup(String key) throws BusinessException {
        // The key may name either an organisation or a device, and the group adapter's
        // queryGroupTree resolves which.
        return group.queryGroupTree(key);
    }


    /**
     * 注册消息回调
     */
    @Override
    public void registerMessageCallback(IMessageCallback cb) throws BusinessException {
        // The same callback object goes to both MessageAdapter and the user adapter, so one
        // registration serves both paths. registerAlarmMessageCallback further down does nothing.
        MessageAdapter.getInstance().setMessageCallback(cb);
        user.setCallback(cb);
    }

    @Override
    public int dealAlarm(AlarmConfirmInfo alarmConfirmInfo) throws BusinessException {
        // The alarm adapter's integer result is returned unchanged; any meaning of its values is
        // defined there.
        return alarm.dealAlarm(alarmConfirmInfo);
    }

    @Override
    public AlarmMessageInfo.FaceInfo queryFaceAlarmDetailInfo(String id) throws BusinessException {
        return alarm.queryFaceAlarmDetailInfo(id);
    }

    @Override
    public AlarmMessageInfo getAlarmProcedures(String eventCode, Long eventId) throws BusinessException {
        return alarm.getAlarmProcedures(eventCode, eventId);
    }

    @Override
    public FtpServerInfo queryAlarmImageFtpInfo() throws BusinessException {
        // Assigns and returns in one expression: the alarm adapter's FTP info is stored in
        // ftpServerInfo and also handed back, including a null result.
        return ftpServerInfo = alarm.getFtpServerInfo();
    }

    @Override
    public void setCompressDeviceTreeXMLData(boolean flag) throws BusinessException {
        // Passes the flag straight to the group adapter's setCompress, with no local state kept
        // here.
        group.setCompress(flag);
    }

    @Override
    public boolean setDoorCmd(String deviceId, int ChannelId, long operateType, long doorStatus) throws BusinessException {
        // Channel id, operation type and door status are forwarded unchanged; the meaning of the
        // numeric values belongs to the door adapter.
        return door.setDoorCmd(deviceId, ChannelId, operateType, doorStatus);
    }

    @Override
    public List<DoorPersonInfo> getDoorPeopleList(int pageNo, int pageSize) throws BusinessException {
        // pageNo and pageSize go straight through, with no bounds check on zero or negative values
        // here.
        return door.getDoorPeopleList(pageNo, pageSize);
    }

    @Override
    public List<DoorDepartmentInfo> getDoorDepartment(String CodeId) throws BusinessException {
        return door.getDoorDepartment(CodeId);
    }

    @Override
    public boolean deleteDoorPeople(List<String> identifyCodes) throws BusinessException {
        // identifyCodes is forwarded as given, including an empty list; the boolean is the door
        // adapter's result.
        return door.deleteDoorPeople(identifyCodes);
    }

    @Override
    public DoorPersonDetailInfo
    getDoorPeopleDetail(String identifyCode) throws BusinessException {
        return door.getDoorPeopleDetail(identifyCode);
    }

    @Override
    public List<String> getVideoIds(String deviceId) throws BusinessException {
        return door.getVideoIds(deviceId);
    }

    @Override
    public List<DoorPersonPiclInfo> getDoorPersonPicList(int pageNo, int pageSize, List<String> identifyCodes) throws BusinessException {
        // The paging values and the identity code list are forwarded in the same order the door
        // adapter declares them.
        return door.getDoorPersonPicList(pageNo, pageSize, identifyCodes);
    }

    @Override
    public List<DoorQueryAlarmInfo>
    queryDoorAlarm(String codeId, List<String> devIds, List<String> channelIds
            , long starTime, long stopTime, int pageNo, int pageSize)
            throws BusinessException {
        // The time range and paging are forwarded unchanged. starTime and stopTime are longs here,
        // while the access-log query below takes its times as strings.
        return door.queryDoorAlarm(codeId, devIds, channelIds
                , starTime, stopTime, pageNo, pageSize);
    }

    @Override
    public boolean
    handleDoorAlarm(String eventId, String devId, int eventType, String comment, List<String> channelIds)
            throws BusinessException {
        // The comment text and channel id list pass through as given, for the event named by
        // eventId on device devId.
        return door.handleDoorAlarm(eventId, devId, eventType, comment, channelIds );
    }

    @Override
    public List<AlarmTypeGroupInfo> queryAlarmTypes(String userCode) throws BusinessException {
        // Alarm types are fetched per user code from the alarm adapter; initAlarmTypesFromConfig
        // further down does not feed this list.
        return alarm.queryAlarmTypes(userCode);
    }

    @Override
    public boolean callElevator(String deviceId) throws BusinessException {
        return door.callElevator(deviceId);
    }

    @Override
    public List<AccessControlLogInfo> expressloggetAccessControlLog(int pageNo, int pageSize, String codeId, List<String> devIds, String beginTime, String endTime, String people, String cardID, String accessName, String accessType, String type, String smd, String orderType)
            throws BusinessException {
        // All thirteen filters are forwarded in the same order. Everything except the two paging
        // ints and devIds is a String, so an order slip between string filters still compiles.
        return door.expressloggetAccessControlLog(pageNo, pageSize, codeId, devIds, beginTime, endTime, people, cardID, accessName, accessType, type, smd, orderType);
    }

    @Override
    public void setGlobalOpen(List<String> channelIds, String type) throws BusinessException {
        // setGlobalOpen and the two getGloblal readers below all go to the same door adapter, so
        // reads reflect that adapter's state after a set.
        door.setGlobalOpen(channelIds, type);
    }

    @Override
    public String getGloblalOpen() throws BusinessException {
        return door.getGloblalOpen();
    }

    @Override
    public List<String> getGloblalChannels() throws BusinessException {
        return door.getGloblalChannels();
    }

    @Override
    public String getUserSubscribeStatus() throws BusinessException {
        // The subscription status setter and getter both use the user adapter and take and give
        // the status as a String.
        return user.getUserSubscribeStatus();
    }

    @Override
    public void setUserSubscribeStatus(String status) throws BusinessException {
        user.setUserSubscribeStatus(status);
    }

    @Override
    public void setUserDeviceToken(String userName, String token, String type) throws BusinessException {
        // The device token is sent through the user adapter here, while setDeviceToken further
        // down stores one in the push adapter; the two do not share a value in this class.
        user.setUserDeviceToken(userName, token, type);
    }

    @Override
    public void getPlatform(UserInfo mUserInfo) throws BusinessException {
        // Returns nothing; any result lands in the passed UserInfo or in the user adapter, as that
        // adapter decides.
        user.getPlatform(mUserInfo);
    }

    @Override
    public VictoryKey getCurrentMediaVK(String key) throws BusinessException {
        // Key lookups for media go through the group adapter: the current key for one resource
        // here, and a time-ranged list in getMediaVKs.
        return group.getCurrentMediaVK(key);
    }

    @Override
    public List<VictoryKey> getMediaVKs(String resourceId, long startTime, long stopTime) throws BusinessException {
        return group.getMediaVKs(resourceId, startTime, stopTime);
    }

    @Override
    public MenuRightInfo getUserGetMenuRights() throws BusinessException {
        // Menu rights come from the user adapter here, while getMenuRightInfo further down comes
        // from the JIP adapter.
        return user.getUserGetMenuRights();
    }

    @Override
    public boolean hasMenuRight(String code) {
        // Declares no BusinessException, unlike most methods here, so callers need no try block;
        // the answer comes from the user adapter.
        return user.hasMenuRight(code);
    }

    @Override
    public List<String> getUsersByResourceId(String resourceId) throws BusinessException {
        return user.getUsersByResourceId(resourceId);
    }

    @Override
    public MapServerInfo getMapServerInfo(boolean forceSync) throws BusinessException {
        // Map server info comes from the user adapter, while getMapServerAddress below comes from
        // the map adapter.
        return user.getMapServerInfo(forceSync);
    }

    @Override
    public EMapChannelPoint queryEMapChannel(String channelId) throws BusinessException {
        // Every map method reads the map field at call time, so after setMapAdapterImpl they all
        // go to the replacement object.
        return map.queryEMapChannel(channelId);
    }

    @Override
    public List<EMapPoint> queryRegionsPoints(EMapQueryEntity entity) throws BusinessException {
        return map.queryRegionsPoints(entity);
    }

    @Override
    public List<EMapChannelPoint> queryClusterChannels(String objectId) throws BusinessException {
        return map.queryClusterChannels(objectId);
    }

    @Override
    public EMapConfigInfo getEMapConfigInfo() throws BusinessException {
        // getEMapConfigInfo maps to the map adapter's queryMapConfig.
        return map.queryMapConfig();
    }

    @Override
    public int queryChannelCounts(EMapQueryEntity entity) throws BusinessException {
        return map.queryChannelCounts(entity);
    }

    /**
     * Returns whatever map structure the map adapter holds; setChannelPointsMapOutSide below can
     * replace it from outside.
     */
    @Override
    public Map<String, List<EMapChannelPoint>> getCacheChannelPointsMap() {
        return map.getCacheChannelPointsMap();
    }

    @Override
    public List<GratingMap> queryGratingMaps(boolean isAll) {
        // The grating map queries below declare no BusinessException, so any failure inside the
        // map adapter can surface only as an unchecked exception.
        return map.queryGratingMaps(isAll);
    }

    @Override
    public List<EMapPoint> queryGratingChannels(String resId) {
        return map.queryGratingChannels(resId);
    }

    @Override
    public List<GratingMap> queryGratingChildMaps(String resId) {
        return map.queryGratingChildMaps(resId);
    }

    @Override
    public void modifyGratingMap(int index, GratingMap gratingMap) {
        // index and gratingMap go through unchanged; what index refers to is up to the map
        // adapter.
        map.modifyGratingMap(index, gratingMap);
    }

    @Override
    public void setChannelPointsMapOutSide(Map<String, List<EMapChannelPoint>> channelPointsMap) {
        map.setChannelPointsMapOutSide(channelPointsMap);
    }

    @Override
    public String getMapServerAddress() {
        return map.getMapServerAddress();
    }

    @Override
    public List<VAHumanInfo> queryVdoAysHumanList(int bgn, int count, HumanSearchInfo humanSearchInfo) throws BusinessException {
        // query...List maps to search...CaptureList on the video analysis adapter. The human,
        // vehicle and non-vehicle queries share the same bgn/count arguments ahead of their own
        // search object.
        return vdoAnlyse.searchVAHumanCaptureList(bgn, count, humanSearchInfo);
    }

    @Override
    public List<VAVehicleInfo> queryVdoAysVehicleList(int bgn, int count, VehicleSearchInfo vehicleSearchInfo) throws BusinessException {
        return vdoAnlyse.searchVehicleCaptureList(bgn, count, vehicleSearchInfo);
    }

    @Override
    public List<VANonVehicleInfo> queryVdoAysNonVehicleList(int bgn, int count, NonVehicleSearchInfo nonVehicleSearchInfo) throws BusinessException {
        return vdoAnlyse.searchNonVehicleCaptureList(bgn, count, nonVehicleSearchInfo);
    }

    @Override
    public List<PltmDictionaryInfo> queryDictionary(String parentCode, String pltmCode) throws BusinessException {
        // queryDictionary maps to the dictionary adapter's queryExpressDictionary, with parent and
        // platform codes in the same order.
        return dictionaryQueryInterface.queryExpressDictionary(parentCode, pltmCode);
    }

    @Override
    public List<FaceRepositoryInfo> queryFaceRepositories(String devId, String codeId, int pageNo, int pageSize) throws BusinessException {
        // Face library calls all take devId first, and most then take codeId; paging values are
        // forwarded without checks.
        return face.queryFaceRepositories(devId, codeId, pageNo, pageSize);
    }

    @Override
    public List<FacePersonInfo> queryFaceRepositoryPersons(String devId, String codeId, String queryParam, int pageNo, int pageSize) throws BusinessException {
        return face.queryFaceRepositoryPersons(devId, codeId, queryParam, pageNo, pageSize);
    }

    @Override
    public boolean deleteFacePerson(String devId, String codeId, String snalID) throws BusinessException {
        return face.deleteFacePerson(devId, codeId, snalID);
    }

    @Override
    public String updateFacePerson(String devId, String codeId, FacePersonInfo facePersonInfo) throws BusinessException {
        // updateFacePerson and addFacePerson both return the face adapter's String result
        // unchanged.
        return face.updateFacePerson(devId, codeId, facePersonInfo);
    }

    @Override
    public String addFacePerson(String devId, String codeId, FacePersonInfo facePersonInfo) throws BusinessException {
        return face.addFacePerson(devId, codeId, facePersonInfo);
    }

    @Override
    public List<FacePersonType> getFacePersonTypes(String devId) throws BusinessException {
        return face.getFacePersonTypes(devId);
    }

    @Override
    public FacePersonInfo getFacePersonDetail(String devId, String codeId) throws BusinessException {
        return face.getFacePersonDetail(devId, codeId);
    }

    @Override
    public List<FacePersonInfo> queryFacePersonsByFeature(String devId, String codeId, List<String> repositoryCodeIds, String name, String sex, String certType, String certNumber, String photoStarTime, String photoEndTime, String description) throws BusinessException {
        // Ten filters are forwarded in order. Every one except repositoryCodeIds is a String, so a
        // misplaced string argument still compiles.
        return face.queryFacePersonsByFeature(devId, codeId, repositoryCodeIds, name, sex, certType, certNumber, photoStarTime, photoEndTime, description);
    }

    @Override
    public List<SnapFaceInfo> querySnapFacePersonsByFeature(RecordSearchInfo recordSearchInfo) throws BusinessException {
        return face.querySnapFacePersonsByFeature(recordSearchInfo);
    }

    @Override
    public List<FacePersonInfo> queryFacePersonsByPicture(String devId, String codePath, String nasId, String blacklistid, String id, String gateSysId) throws BusinessException {
        return face.queryFacePersonsByPicture(devId, codePath, nasId, blacklistid, id, gateSysId);
    }

    @Override
    public List<SnapFaceInfo> querySnapFacePersonsByPicture(RecordSearchInfo recordSearchInfo) throws BusinessException {
        // The snap-face searches take a single RecordSearchInfo, unlike the library searches above
        // with their separate arguments.
        return face.querySnapFacePersonsByPicture(recordSearchInfo);
    }

    @Override
    public AlarmMessageInfo getAlarmDetailByCode(String eventCode, Long type) throws BusinessException {
        // Uses the same alarm call as getAlarmProcedures, with type passed in the eventId
        // position.
        return alarm.getAlarmProcedures(eventCode, type);
    }

    @Override
    public List<FavOrgInfo> loadFavOrgs() throws BusinessException {
        // loadFavOrgs maps to getChildOrgList and loadFavChannels to getFavOrgChildChannelsDepth;
        // follow these calls under the favorites adapter's own names.
        return favQueryAdapterInterface.getChildOrgList();
    }

    @Override
    public List<FavChannelInfo> loadFavChannels(String orgCode) throws BusinessException {
        return favQueryAdapterInterface.getFavOrgChildChannelsDepth(orgCode);
    }

    @Override
    public FavOrgInfo addFavOrg(String pOrgCode, String orgName, int orgType) throws BusinessException {
        // createFavOrg receives the parent code, name and orgType unchanged; the returned
        // FavOrgInfo is the adapter's.
        return favQueryAdapterInterface.createFavOrg(pOrgCode, orgName, orgType);
    }

    @Override
    public boolean renameFavOrg(FavOrgInfo favOrgInfo, String orgName) throws BusinessException {
        return favQueryAdapterInterface.renameFavOrg(favOrgInfo, orgName);
    }

    @Override
    public boolean addChannelsToFavOrg(String orgCode, List<ChannelInfo> channelInfos) throws BusinessException {
        return favQueryAdapterInterface.addChannelListToFav(orgCode, channelInfos);
    }

    @Override
    public boolean batchDeleteFavData(List<FavOrgInfo> favOrgInfos, List<FavChannelInfo> favChannelInfos) throws BusinessException {
        // Organisations and channels are deleted in one delegate call, delFavOrgsChls, which
        // returns a single boolean for both lists.
        return favQueryAdapterInterface.delFavOrgsChls(favOrgInfos, favChannelInfos);
    }

    @Override
    public boolean deleteSingleChannel(String orgCode, String channelCode) throws BusinessException {
        return favQueryAdapterInterface.delSingleChannel(orgCode, channelCode);
    }

    @Override
    public boolean shareFavData(List<String> userInfos, List<String> orgInfos, List<FavChannelInfo> channelInfos) throws BusinessException {
        // The user list and organisation list are plain String codes, while channels go as
        // FavChannelInfo objects.
        return favQueryAdapterInterface.shareFavs(userInfos, orgInfos, channelInfos);
    }

    @Override
    public List<FavShareUserInfo> getFavShareUsers() throws BusinessException {
        return favQueryAdapterInterface.getFavShareUsers();
    }

    @Override
    public String getServiceStatus() throws BusinessException {
        // Video talk service status and call logs come from the video talk adapter. The other
        // video talk calls further down have no delegate here.
        return videoTalkAdapterInterface.getServiceStatus();
    }

    @Override
    public List<VideoTalkInfo>
    getCallLogList(String beginTime, String endTime, String callDirect, String talkNumber, List<String> departCodes)
            throws BusinessException {
        return videoTalkAdapterInterface.getCallLogList(beginTime, endTime, callDirect, talkNumber, departCodes);
    }

    public void setMapAdapterImpl(MapDataAdapterInterface mockMapAdapterImpl) {
        map = mockMapAdapterImpl;
    }

    @Override
    public List<AlarmMessageInfo> queryEVOAlarm(List<String> eventCodes, List<String> devIds,
                                                List<Integer> states, String codeId,
                                                long startTime, long stoptime,
                                                List<Integer> eventLevels, int pageNo, List<Integer> inputType
            , int pageSize, int sortType, int filterName, long value) throws BusinessException {
        // Thirteen filters are forwarded in order. Several are List<Integer> or int, so a
        // misplaced argument of the same type still compiles.
        return alarm.queryEVOAlarm(eventCodes, devIds, states, codeId,
                startTime, stoptime,
                eventLevels, pageNo, inputType
                , pageSize, sortType, filterName, value);
    }

    @Override
    public List<AlarmSchemeLinkInfo> getAllAlarmLinkRecord() throws BusinessException {
        return alarm.getAllAlarmLinkRecord();
    }

    @Override
    public List<String> getAlarmLinkPictures(String eventCode, Long logId) throws BusinessException {
        // logId is a boxed Long forwarded as is, so a null reaches the alarm adapter unchanged.
        return alarm.getAlarmLinkPictures(eventCode, logId);
    }

    @Override
    public void getSubSystemVersion(String subSystem) throws BusinessException {
        // Returns nothing here; whatever the user adapter does with the subsystem version stays
        // inside it.
        user.getSubSystemVersion(subSystem);
    }

    @Override
    public void setHeartBeatScreen(boolean screenStatus) {
        // Goes to the heartbeat adapter's setScreenOn through its getInstance; declares no
        // BusinessException.
        HeartBeatImp.getInstance().setScreenOn(screenStatus);
    }

    @Override
    public void registerDevice(String accountName, String deviceToken, String platformType) throws BusinessException {
        // Push registration, alarm subscription and the device token all go to the same push
        // adapter that initEnvironmentInfo configured.
        pushAdapterInterface.registerDevice(accountName, deviceToken, platformType);
    }

    @Override
    public void setAlarmSubscribeStatus(String userName, String deviceToken, String accountName, String platformType, String statusCode) throws BusinessException {
        pushAdapterInterface.setAlarmSubscribeStatus(userName, deviceToken, accountName, platformType, statusCode);
    }

    @Override
    public boolean getAlarmSubscribeStatus(String userName) throws BusinessException {
        return pushAdapterInterface.getAlarmSubscribeStatus(userName);
    }

    @Override
    public void setDeviceToken(String deviceToken) {
        // Stores the token in the push adapter, and getDeviceToken below reads it back from the
        // same adapter.
        pushAdapterInterface.setDeviceToken(deviceToken);
    }

    @Override
    public String getDeviceToken() {
        return pushAdapterInterface.getDeviceToken();
    }

    @Override
    public AlarmMessageInfo
    getLastAlarmBySourceId(String sourceIndex)
            throws BusinessException {
        // Returns the alarm adapter's latest alarm for the source index, possibly null.
        return alarm.getLastAlarmBySourceId(sourceIndex);
    }

    @Override
    public AppUpdateInfo getVersion() throws BusinessException {
        return user.getVersion();
    }

    @Override
    public int getSqliteConfig() throws BusinessException {
        return user.getSqliteConfig();
    }

    @Override
    public boolean modifyPWD(String userName, String oldPSWD, String newPSWD, String confirmPSWD) throws BusinessException {
        // All three password strings go through unchanged; any check that new and confirm match is
        // the user adapter's.
        return user.modifyPWD( userName,  oldPSWD,  newPSWD,  confirmPSWD);
    }

    @Override
    public boolean isInitialPassword(String pltCode) throws BusinessException {
        return user.isInitialPassword(pltCode);
    }

    @Override
    public JIPUserInfo Login(LoginEntity mLoginEntity) throws BusinessException {
        // A separate login path through the JIP adapter. Unlike login, it does not configure
        // MessageAdapter or load the group function list.
        return jipDataAdapterInterface.Login(mLoginEntity);
    }

    @Override
    public void unRegisterApp(LoginEntity mLoginEntity) throws BusinessException {
        jipDataAdapterInterface.unRegisterApp(mLoginEntity);
    }

    @Override
    public List<JIPClassInfo>
    getClassInfos(JIPClassInfoCondition mClassInfoCondition, int page, int size, String loginName)
            throws BusinessException {
        // JIP class and alarm lists take a condition object plus page and size; loginName is
        // passed only for classes.
        return jipDataAdapterInterface.getClassInfos(mClassInfoCondition, page, size, loginName);
    }

    @Override
    public List<JIPAlarmInfo>
    getAlarmInfos(JIPAlarmInfoCondition mAlarmInfoCondition, int page, int size)
            throws BusinessException {
        return jipDataAdapterInterface.getAlarmInfos(mAlarmInfoCondition, page, size);
    }

    @Override
    public void dealAlarmInfo(JIPAlarmDealInfo mAlarmDealInfo) throws BusinessException {
        // Handling results for alarms and for classes go to two separate JIP calls, dealAlarmInfo
        // and dealClassInfo.
        jipDataAdapterInterface.dealAlarmInfo(mAlarmDealInfo);
    }

    @Override
    public JIPClassInfo
    getClassDetailInfo(JIPClassDetailInfoCondition mClassDetailInfoCondition)
            throws BusinessException {
        return jipDataAdapterInterface.getClassDetailInfo(mClassDetailInfoCondition);
    }

    @Override
    public JIPAlarmInfo
    getAlarmDetailInfo(JIPAlarmDetailInfoCondition mAlarmDetailInfoCondition)
            throws BusinessException {
        return jipDataAdapterInterface.getAlarmDetailInfo(mAlarmDetailInfoCondition);
    }

    @Override
    public void dealClassInfo(JIPClassMemoInfo mClassMemoInfo) throws BusinessException {
        jipDataAdapterInterface.dealClassInfo(mClassMemoInfo);
    }

    @Override
    public void init(Context context) {
        // Only the JIP adapter receives the Android Context; no other delegate is initialised
        // here.
        jipDataAdapterInterface.init(context);
    }

    @Override
    public boolean clearPswd() throws BusinessException {
        // Clearing the password, reading the cached user name and saving credentials all act on
        // the JIP adapter's storage, not on this class.
        return jipDataAdapterInterface.clearPswd();
    }

    @Override
    public String getCacheUserName() throws BusinessException {
        return jipDataAdapterInterface.getCacheUserName();
    }

    @Override
    public void saveUserNameAndPassWord(String userName, String passWord) throws BusinessException {
        jipDataAdapterInterface.saveUserNameAndPassWord(userName, passWord);
    }

    @Override
    public void uploadNFCTag(String userName, String nfsData) throws BusinessException {
        // NFC upload, change, patrol and detail calls are keyed by userName; changeNFCTag also
        // sends the old tag data.
        jipDataAdapterInterface.uploadNFCTag(userName, nfsData);
    }

    @Override
    public void
    changeNFCTag(String userName, String oldNfsData, String nfsData) throws BusinessException {
        jipDataAdapterInterface.changeNFCTag(userName, oldNfsData, nfsData);
    }

    @Override
    public void patrolNFCTag(String userName, String nfsData) throws BusinessException {
        jipDataAdapterInterface.patrolNFCTag(userName, nfsData);
    }

    @Override
    public JIPNfcInfo getNFCDetail(String userName) throws BusinessException {
        return jipDataAdapterInterface.getNFCDetail(userName);
    }

    @Override
    public MenuRightInfo getMenuRightInfo() throws BusinessException {
        // Menu rights from the JIP adapter, separate from getUserGetMenuRights, which uses the
        // user adapter.
        return jipDataAdapterInterface.getMenuRightInfo();
    }

    @Override
    public String getUserId(String userName) throws BusinessException {
        return jipDataAdapterInterface.getUserId(userName);
    }

    /**
     * From here to the end, almost every method makes no request and touches no delegate: each
     * returns null, false, zero or an empty array, or does nothing. Callers on this platform must
     * handle those results.
     */
    @Override
    public String ConnectResultWifi(String deviceCode, String resultCode,
                                    List<WifiInfo> wifiInfos) throws BusinessException {
        return null;
    }

    @Override
    public SDCardStatusInfo QuerySDCardStatus(String devcieCode, int portIndex) throws BusinessException {
        // Returns null, so callers must check before reading the SD card status.
        return null;
    }

    @Override
    public List<VideoShareAddInfo>
    accessVideoShareAdd(List<VideoShareUserInfo> shareUserInfos, List<VideoShareChannelInfo> shareChannelInfos, int validPeriod, String doorId, String shareAddInfo)
            throws BusinessException {
        // Returns null rather than an empty list.
        return null;
    }

    /**
     * Does nothing with shareEntity and throws nothing.
     */
    @Override
    public void accessVideoShareCancel(int shareEntity) throws BusinessException {

    }

    @Override
    public List<VideoShareDataInfo>
    accessVideoShareList(int page, int pageSize, String shareUser, int eventType, int eventLevel, String queryCondition, String cloudence)
            throws BusinessException {
        return null;
    }

    @Override
    public boolean addChannelPart(String code, String name, String periodDNTCode, String startTime, String days, String endTime) throws BusinessException {
        // Returns false for every input.
        return false;
    }

    @Override
    public void addComment(String context, String userName, String videoId) throws BusinessException {

    }

    @Override
    public BindDeviceInfo addDevice(String deviceCode, String deviceName, String deviceHost) throws BusinessException {
        return null;
    }

    @Override
    public Map<String, String> addVideoShare(VideoShareInfo videoShareInfo, long timeLimit, long sharedTime, String telephone, String devType) throws BusinessException {
        return null;
    }

    @Override
    public void authorizeDevice(String devType, int isMobile, List<ShareInfo> devIdList) throws BusinessException {

    }

    @Override
    public int byeVtCall(String userInfo, int callUUID, int callConnectId, long pltCode) throws BusinessException {
        // The video talk call controls here (bye, cancel, reject, stop) all return 0 without
        // contacting the video talk adapter.
        return 0;
    }

    @Override
    public void cancelShareVideo(ShareVideoInfo shareVideoInfo, List<String> deviceName) throws BusinessException {

    }

    @Override
    public int cancelVtCall(String updateTime, int userInfo, int unreadId, int userName, int onlineStatus) throws BusinessException {
        return 0;
    }

    @Override
    public boolean checkDevcieBind(String deviceId) throws BusinessException {
        // Both checkDevcieBind overloads return false, whatever the account flag.
        return false;
    }

    @Override
    public boolean checkDevcieBind(String deviceId, boolean account) throws BusinessException {
        return false;
    }

    @Override
    public boolean checkDeviceOnline(String devType) throws BusinessException {
        return false;
    }

    @Override
    public String checkVtTalkUpdate() throws BusinessException {
        return null;
    }

    @Override
    public int connectSCS(String cloudType, String serverPort, int serverId, String pagerID) throws BusinessException {
        return 0;
    }

    @Override
    public boolean controlPTZ(ChannelInfo.PtzOperation update, int session, int deviceIds, int sessionId, String message) throws BusinessException {
        // Returns false without a request; operatePTZ above is the overload-free PTZ path that
        // reaches the PTZ adapter.
        return false;
    }

    @Override
    public void createDataAdapter(String poiID) throws BusinessException {

    }

    @Override
    public boolean delAlarmMessages(String version, String mode, List<Long> userName, AlarmMessageInfo.ReadType type, String time) throws BusinessException {
        // Deleting and marking alarm messages both return false here with no request made.
        return false;
    }

    @Override
    public void delChannelPart(String groupId, int departTime, String departName) throws BusinessException {

    }

    @Override
    public boolean delDevice(boolean spaceId, String spaceName) throws BusinessException {
        return false;
    }

    @Override
    public boolean delOnlineOfflineMessages(List<Long> spaceId, String devType, String spaceName) throws BusinessException {
        return false;
    }

    @Override
    public int delScheme(int tn) throws BusinessException {
        return 0;
    }

    @Override
    public void delShortVideo(String mediaUrl) throws BusinessException {

    }

    @Override
    public void delUserSession(String userName, String password) throws BusinessException {

    }

    @Override
    public void deleteSharedDevice(String deviceCode, int userName) throws BusinessException {

    }

    @Override
    public List<VideoTalkLogInfo>
    expressloggetVideoTalkLog(int npage, int top, String fromNumber, String toNumber, String beginTime, String endTime, String callType, String callDirect)
            throws BusinessException {
        // Video talk logs come back null here, while getCallLogList above returns the video talk
        // adapter's list.
        return null;
    }

    @Override
    public boolean feedback(String userName) throws BusinessException {
        return false;
    }

    @Override
    public ARSServerInfo getARServerInfo(String userAccount) throws BusinessException {
        return null;
    }

    @Override
    public AdverVersionInfo getAdverVersionInfo() throws BusinessException {
        return null;
    }

    @Override
    public int getAlarmEffect(String userName, String isPrepare) throws BusinessException {
        return 0;
    }

    @Override
    public List<AlarmMessageInfo> getAlarmMessages(String agent, String voiceChn, long status, AlarmMessageInfo.ReadType type, String queryStatus, int msgId) throws BusinessException {
        // Returns null, so alarm message lists come only from queryEVOAlarm on this platform.
        return null;
    }

    @Override
    public String getAlarmModeConfig(String userName, String type, String jarName) throws BusinessException {
        return null;
    }

    @Override
    public List<AlarmPlanInfo> getAlarmPlanFromService(String planId, String planDescribe, String userName) throws BusinessException {
        return null;
    }

    @Override
    public List<AlarmVideoUrlInfo> getAlarmVideoUrl(long dftWarnPlan) throws BusinessException {
        return null;
    }

    @Override
    public List<OrderInfo> getAllStorageOrder() throws BusinessException {
        return null;
    }

    @Override
    public AppVersionInfo getAppVersionInfo() throws BusinessException {
        return null;
    }

    @Override
    public List<ShareInfo> getAuthorityUserList(String groupCode, int pageNo) throws BusinessException {
        return null;
    }

    @Override
    public int getBreathingLight(String devicePltmCode, String portCode) throws BusinessException {
        return 0;
    }

    @Override
    public int getBreathingLightByDahua3(String devicePltmCode, String portCode) throws BusinessException {
        return 0;
    }

    @Override
    public String getChannelPartStatus(String deviceId, int timeChn) throws BusinessException {
        return null;
    }

    @Override
    public List<ClientLoginInfo> getClientLoginInfo(int voiceChn) throws BusinessException {
        return null;
    }

    @Override
    public List<CommentInfo> getComments(VideoShareInfo mVideoId, long total, int sType) throws BusinessException {
        return null;
    }

    @Override
    public WifiInfo getConnectedWifi(String userCode) throws BusinessException {
        return null;
    }

    @Override
    public PassengerFlowInfo
    getCountsDataByChannels(String beginTime, String endTime, List<String> channels)
            throws BusinessException {
        return null;
    }

    @Override
    public PassengerFlowInfo getCountsDataByRule(String beginTime, String endTime, int ruleId) throws BusinessException {
        return null;
    }

    @Override
    public long getDPSDKEntityHandle() throws BusinessException {
        // Returns 0 as the handle.
        return 0;
    }

    @Override
    public DeptGroupInfo getDeptDetailedInfo(String userName) throws BusinessException {
        return null;
    }

    @Override
    public List<DeptGroupInfo> getDeptInfos(String groupName) throws BusinessException {
        return null;
    }

    @Override
    public List<DeptUserInfo> getDeptUserInfos(DeptUserInfosCondition type, DeptUserInfosCondition mDeptUserInfosCondition, int reqNo, int curPage) throws BusinessException {
        return null;
    }

    @Override
    public DeviceHistoryInfo getDeviceHistoryInfo(List<String> deviceIds, String beginTime, String endTime, String hostList) throws BusinessException {
        return null;
    }

    @Override
    public DeviceWithChannelList getDeviceList() throws BusinessException {
        // This no-argument overload returns null; only getDeviceList(List<String>) reaches the
        // group adapter.
        return null;
    }

    @Override
    public DeviceWithChannelList getDeviceList(ArrayList<String> psrMap, boolean pager, String pannoInfo, int ack, int chnID, String curRate) throws BusinessException {
        return null;
    }

    @Override
    public List<SoundInfo> getDeviceVolume(String alertType, String isPrepare) throws BusinessException {
        return null;
    }

    @Override
    public boolean getFrameParameters(String deviceId, int channelNo) throws BusinessException {
        return false;
    }

    @Override
    public DeviceGatewayInfo getGatewayInfo(String userInfo) throws BusinessException {
        return null;
    }

    @Override
    public List<EMapPoint> getHistoryGisinfo(String ignoreId, String code, String warnPlanID, int sortMode) {
        // Returns null and declares no BusinessException.
        return null;
    }

    @Override
    public List<MenuItem> getMenuAuths(String userName) throws BusinessException {
        return null;
    }

    @Override
    public List<ShareVideoInfo> getMineShareVideoInfo(ShareVideoInfo.ShareType type) throws BusinessException {
        return null;
    }

    @Override
    public List<PowerInfo> getMonthPowerConsumption(int sn, List<String> switchIds) throws BusinessException {
        return null;
    }

    @Override
    public boolean getNewsList() throws BusinessException {
        return false;
    }

    @Override
    public List<OnlineOfflineMessageInfo> getOnlineOfflineMessages(long version, int onlineStatus, String pageNo, String devType) throws BusinessException {
        return null;
    }

    @Override
    public int getPlatformType() {
        // Returns a fixed platform type constant without any request; it is the only method here
        // that reports which implementation is active.
        return 2;
    }

    @Override
    public PowerStatisticsInfo getPowerConsumption(List<String> switchIds) throws BusinessException {
        return null;
    }

    @Override
    public int getPowerPercent(String deviceId, String signpostGroupID) throws BusinessException {
        return 0;
    }

    @Override
    public String getRealVideoPlayAddress(String deviceId, String equipmentID, int curRate, int trueSignPost) throws BusinessException {
        // The real-time and playback address methods return null here, so the caller gets no URL
        // from this class.
        return null;
    }

    @Override
    public String getRecordPlayAddress(String redirectUrl, String callHandle, int eventId) throws BusinessException {
        return null;
    }

    @Override
    public String getRecordPlayAddress(String deviceId, String channelId, long startTime, long endTime, int speed) throws BusinessException {
        // The five-argument playback overload also returns null, like the three-argument one
        // above.
        return null;
    }

    @Override
    public List<PassengerRuleInfo> getRuleList(int pageNo, int pageSize, String status) throws BusinessException {
        return null;
    }

    @Override
    public AlarmSchemeDetail getSchemeDetail(int mapAdapterImpl) throws BusinessException {
        return null;
    }

    @Override
    public List<SchemeBaseInfo> getSchemeList() throws BusinessException {
        return null;
    }

    @Override
    public String getServerAddress(String serverId) throws BusinessException {
        return null;
    }

    @Override
    public ArrayList<ShareInfo> getShareUserList(String shareBonus, int bgn) throws BusinessException {
        return null;
    }

    @Override
    public String getSourceIdByAlarmType(String alarmEvent, int alarmType, int alarmSourceType, int deviceID, AlarmSrcType srcType) throws BusinessException {
        return null;
    }

    @Override
    public OrderInfo getStorageOrder(String version, String isFromOldVersion) throws BusinessException {
        return null;
    }

    @Override
    public List<SystemMessageInfo> getSystemMessages(long onlineStatus, int userName) throws BusinessException {
        return null;
    }

    @Override
    public String getTalkPlayAddress(String username, int pwd) throws BusinessException {
        return null;
    }

    @Override
    public String getUUIdByDevId(String devId) throws BusinessException {
        // Returns devId unchanged, so on this platform the UUID and the device id are the same
        // string.
        return devId;
    }

    @Override
    public int getUnreadAlarmMessageNumber() throws BusinessException {
        // Returns 0.
        return 0;
    }

    @Override
    public UpgradeInfo getUpgradeProgress(String equipmentID) throws BusinessException {
        return null;
    }

    @Override
    public List<DeptUserDetailedInfo> getUserDetailedInfos(List<String> userNames) throws BusinessException {
        return null;
    }

    @Override
    public UserInfo getUserInfo() throws BusinessException {
        // Returns null; the UserInfo returned by login is the only user object this class yields.
        return null;
    }

    @Override
    public PltOrgUserInfo getUserOrg() throws BusinessException {
        return null;
    }

    @Override
    public List<ShareVideoInfo> getUserShareVideoInfo(UserInfo sDeviceID, ShareVideoInfo.ShareType type) throws BusinessException {
        return null;
    }

    @Override
    public List<UserInfo> getUsersTree() throws BusinessException {
        return null;
    }

    @Override
    public boolean getValidCode(String userName) throws BusinessException {
        return false;
    }

    @Override
    public VideoShareInfo getVideoShareDetail(VideoShareInfo mVideoInfo, int videoID, int eventType, String musicPath) throws BusinessException {
        return null;
    }

    @Override
    public List<VideoShareInfo>
    getVideoShareInfos(int ntop, int nPage, VideoShareInfo.VideoType[] videoType, VideoShareInfo.CategoryType nType, VideoShareInfo.QueryCondition[] videoIds)
            throws BusinessException {
        return null;
    }

    @Override
    public String getVideoShowUrl(long sysUserCode) throws BusinessException {
        return null;
    }

    @Override
    public void getVideoShowUrl(VideoShareInfo mVideoInfo) throws BusinessException {

    }

    @Override
    public ArrayList<WifiInfo> getWifiList(String userName) throws BusinessException {
        return null;
    }

    @Override
    public void initAlarmTypesFromConfig(List<AlarmTypeGroupInfo> alarmTypes) {

    }

    @Override
    public boolean initSdcard(String userAccount, int moveType) throws BusinessException {
        return false;
    }

    @Override
    public CallConnectInfo inviteVtCall(InviteVtCallInfo userInfo) throws BusinessException {
        return null;
    }

    @Override
    public boolean isExist(String code) throws BusinessException {
        return false;
    }

    @Override
    public ShareStateInfo isShowedToVideoSquare(String devId, int isNew) throws BusinessException {
        return null;
    }

    @Override
    public boolean markAlarmMessages(String version, String mode, List<Long> userName, AlarmMessageInfo.ReadType type ) throws BusinessException {
        return false;
    }

    @Override
    public UserInfo oauthLogin(String rtspID, String gbCode, String accountName, String fingerprint, String deviceId, String domainCode) throws BusinessException {
        return null;
    }

    @Override
    public void operateSitPosition(String username, int recordScheduler, int createTimeString, int userKey, int module, int subModule, int index, String planName) throws BusinessException {

    }

    @Override
    public PassengerRuleInfo queryAlarmRuleDetailById(int ruleId) throws BusinessException {
        return null;
    }

    @Override
    public List<PassengerRuleInfo> queryAlarmRules() throws BusinessException {
        return null;
    }

    @Override
    public AlarmStayNumberRuleInfo
    queryAlarmStayNumberRuleInfo(String devId) throws BusinessException {
        return null;
    }

    @Override
    public int queryChannelStatus(String devId, int deviceCode) throws BusinessException {
        return 0;
    }

    @Override
    public ArrayList<RecordInfo>
    queryCloudRecord(String scsIP, String scsPort, long startTime, long endTime, RecordInfo.RecordEventType scsId
            , int status, int accDeviceTime)
            throws BusinessException {
        return null;
    }

    @Override
    public boolean[]
    queryCloudRecordMask(String channelId, String recordId, int days, int count)
            throws BusinessException {
        // Returns an empty array rather than null, so iterating callers see zero days without a
        // null check.
        return new boolean[0];
    }

    @Override
    public DeviceWithChannelList queryDeviceList(ArrayList<String> psrMap, boolean dry) throws BusinessException {
        return null;
    }

    @Override
    public DeviceWithChannelList queryGroupDevices(String departCode, List<String> devIds) throws BusinessException {
        return null;
    }

    @Override
    public DeviceWithChannelList queryGroupWithDeviceEx(String orgCode, int onlineStatus, int start, String size) throws BusinessException {
        return null;
    }

    @Override
    public ArrayList<RecordInfo> queryRecord(String userInfo, String fname, long sendTime, long recvTime, int nodeName, int acc) throws BusinessException {
        // This overload and the two below return null; only the six-argument queryRecord with a
        // StreamType last reaches the record adapter.
        return null;
    }

    @Override
    public ArrayList<RecordInfo>
    queryRecord(String loginName, String realVideoCallCardBefore, String recordCode, long timeoutTime, long startTime, RecordInfo.RecordEventType devicePlugIdString, int version, int ver)
            throws BusinessException {
        return null;
    }

    @Override
    public List<RecordInfo> queryRecord(String planConfigName, RecordInfo.RecordResource entryID, RecordInfo.RecordEventType alarmType, long oldPlanPeriod, long timeout, RecordInfo.StreamType timeStampLong, int alarmName) throws BusinessException {
        return null;
    }

    @Override
    public boolean[] queryRecordMask(String userName, String level, int verifyCode, int smtpPort) throws BusinessException {
        // Also an empty array, never null.
        return new boolean[0];
    }

    @Override
    public List<UserRoleInfo> queryUserRole() throws BusinessException {
        return null;
    }

    @Override
    public Map<String, String> queryVtCallNumbersByCodes(List<String> cardId, List<String> accountName) throws BusinessException {
        return null;
    }

    @Override
    public ChannelInfo.FormatSdcardResult recoverSdcard(String channelId, int channelNo) throws BusinessException {
        return null;
    }

    @Override
    public void registerAlarmMessageCallback(IMessageCallback alarmMessageCb) throws BusinessException {

    }

    @Override
    public boolean registered(String imageUrl, String entityToDenormalize, String version, String state, String tableName) throws BusinessException {
        return false;
    }

    @Override
    public int rejectVtCall( String serviceStatus, int userDevicePermission, int userID, int userInfo) throws BusinessException {
        return 0;
    }

    @Override
    public void renameChannelPart(String partId, int partType, String srcPart, String dstPart) throws BusinessException {

    }

    @Override
    public boolean resetPassword(String userName, String validcode, String pwd) throws BusinessException {
        return false;
    }

    @Override
    public int saveScheme(int key, String schemeDO, int dbVersion,int exeType,
                          String schemeDescription, String triggerDataType) throws BusinessException {
        return 0;
    }

    @Override
    public long saveShareVideoInfo(ShareVideoInfo mDeviceID) throws BusinessException {
        return 0;
    }

    @Override
    public ChannelInfo
    searchPartChannel(String decCamName, String mProductType)
            throws BusinessException {
        return null;
    }

    @Override
    public int sendAlarmToServer(String channelName, int command, int gpsInfo, long deviceSn, String userName) throws BusinessException {
        return 0;
    }

    @Override
    public String sendGeneralJsonReq(String sourceId, JSONObject clientId, int funcName, int mediaCap) throws BusinessException {
        // Returns null for any JSON request.
        return null;
    }

    @Override
    public void setAlarmEffect(int userName, String userId, String isPrepare) throws BusinessException {

    }

    @Override
    public boolean setAlarmModeConfig(String userName, String jarName, String modeCode, String status) throws BusinessException {
        return false;
    }

    @Override
    public boolean setAlarmPlanToService(List<String> planId, String planDescribe, List<AlarmPlanInfo> periodsLen) throws BusinessException {
        return false;
    }

    @Override
    public String setBackgroundImg(String alarmReason, int szName, byte[] alarmInfo) throws BusinessException {
        return null;
    }

    @Override
    public boolean setBreathingLight(String planConfigName, String devicePltmCode, int entryID) throws BusinessException {
        return false;
    }

    @Override
    public boolean setBreathingLightByDahua3(String planConfigName, String plan, int userName) throws BusinessException {
        return false;
    }

    @Override
    public boolean setDeviceVolume(String username, String deviceID, Map sipName) throws BusinessException {
        return false;
    }

    @Override
    public void setFrameParameters(String deviceId, int channelNo, boolean isEnableFrame) throws BusinessException {

    }

    /**
     * The flag is discarded and no logging state changes.
     */
    @Override
    public void setLogEnable(boolean enable) {

    }

    @Override
    public boolean setName(String err, String userId, String version, String version8) throws BusinessException {
        return false;
    }

    @Override
    public boolean setOnceChannelPartPlan(String userName, int gbCode, String newCameraId, String equPeriod) throws BusinessException {
        return false;
    }

    @Override
    public int setRecvAudioCallBack(long reportTime) throws BusinessException {
        return 0;
    }

    @Override
    public void setSchemeEnable(String schemeId) throws BusinessException {

    }

    @Override
    public void setShareVideo(long account, List<String> doorName) throws BusinessException {

    }

    @Override
    public void setStep(int step) throws BusinessException {

    }

    @Override
    public boolean setStorageOrder(String version, String nameSuffix, long realId) throws BusinessException {
        return false;
    }

    /**
     * Does nothing for any event type; setSubscribeMessageState is the method that changes
     * MessageAdapter's alarm subscription.
     */
    @Override
    public void setSubscribeMsg(int eventType, boolean subscribe) {

    }

    @Override
    public void setWifiEnable(String userName, boolean isPrepare) throws BusinessException {

    }

    @Override
    public void shareDevice(String mMobileNumberEditor, int userInfo, ShareInfo userKey) throws BusinessException {

    }

    @Override
    public void shareDevice(String entityId, int entityClass, List<ShareInfo> pagePath) throws BusinessException {

    }

    @Override
    public StartVtCallRespInfo startVtCall(StartVtCallInfo fragment) throws BusinessException {
        // Returns null.
        return null;
    }

    /**
     * Does nothing; no SCS connection is opened by connectSCS above either.
     */
    @Override
    public void stopSCS() throws BusinessException {

    }

    @Override
    public int stopVtCall(String userInfo, int userName, int entity, int serviceStatus, int width, long height) throws BusinessException {
        return 0;
    }

    @Override
    public boolean subscribeZBDeviceDiscovery(String deviceId, String devType) throws BusinessException {
        return false;
    }

    @Override
    public boolean switchZBDevice(String portCode, String isPrepare, int defCount, String voiceChn) throws BusinessException {
        return false;
    }

    @Override
    public void unSubscribeZBDeviceDiscovery(String pltCode, String personName) throws BusinessException {

    }

    @Override
    public boolean updatePassword(String ipAddress, String gbCode, String talkCard) throws BusinessException {
        return false;
    }

    @Override
    public boolean updatePhone(String version, String fname, String jsonArrayScore) throws BusinessException {
        return false;
    }

    @Override
    public int updatePrize(String userAccount, int version) throws BusinessException {
        return 0;
    }

    @Override
    public void updateShareCover(String mCurrentDevice, String updateTime, String devType) throws BusinessException {

    }

    @Override
    public String updateUserIcon(byte[] hw) throws BusinessException {
        // Returns null.
        return null;
    }

    @Override
    public int updateWFRnouse(String messageManagerV4, String devType) throws BusinessException {
        return 0;
    }

    @Override
    public void upgrade(String devType, String defCount) throws BusinessException {

    }

    @Override
    public String uploadWfrPortalURL(String version, List<String> mUserInfo, String type) throws BusinessException {
        return null;
    }

    @Override
    public boolean verifyValidCode(String userName, String validCode) throws BusinessException {
        return false;
    }

    /**
     * Returns null for every user.
     */
    @Override
    public String vtTalkUserRegister(String userName, String dntc, String type) throws BusinessException {
        return null;
    }
}
