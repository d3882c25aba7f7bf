/*
 * Declares the operations a business layer can ask of a platform data adapter. These cover server
 * setup and connection, login and account changes, device, channel and group queries, recording
 * search and playback addresses, and PTZ and device settings. They also cover alarm messages and
 * plans, maps, face and passenger-flow data, door access, favourites, video sharing and intercom
 * calls. The interface holds no instance state, so any connection, session or cache belongs to the
 * implementing class, as does any required order of calls. Most methods declare the checked
 * BusinessException, while a small set of local switches and map accessors declare none. Device
 * queries return DeviceWithChannelList from this package, and the nested AlarmSrcType carries the
 * flag passed to getSourceIdByAlarmType.
 */
package com.android.business.adapter;

import android.content.Context;

import com.android.business.AlarmStayNumberRuleInfo;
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

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Every member is implicitly public and abstract, so getPowerConsumption, written without a
 * modifier, is as public as the rest. Overloaded names such as getDeviceList, queryRecord,
 * getRecordPlayAddress, shareDevice and checkDevcieBind are told apart by parameter count and
 * types, so the argument list alone selects which one a call binds to.
 */
public interface DataAdapterInterface {
	/**
	 * 
	 * @param serverId doman server
	 * @throws BusinessException
	 */
	public void createDataAdapter(String serverId) throws BusinessException;
	/**
	 * Takes the Android Context and declares no checked exception, so a failure here cannot reach
	 * the caller as BusinessException, and there is no return value to check.
	 */
	public void init(Context context);
	/**
	 * Accepts the same List of AlarmTypeGroupInfo that queryAlarmTypes returns, so a list fetched
	 * there can be passed here without conversion; no checked exception is declared.
	 */
	public void initAlarmTypesFromConfig(List<AlarmTypeGroupInfo> alarmTypes);
	/**
	 * 连接服务器
	 * @param serverIp
	 * @param serverPort
	 * @param type
	 * @param token
	 * @return
	 * @throws BusinessException
	 */
	public int connectSCS(String serverIp,String serverPort,int type,String token)throws BusinessException;
	/**
	 * Receives SSID and password together with a WifiInfo list, the element type getWifiList
	 * produces, and reports its outcome as a String rather than a boolean.
	 */
	public String ConnectResultWifi(String ssid, String pwd, List<WifiInfo> list) throws BusinessException;
	/**
	 * Returns nothing, so success is signalled only by returning without BusinessException.
	 */
	public void initServer(String domain,int type) throws BusinessException;
	/**
	 * 停止服务
	 */
	public void stopSCS()throws BusinessException;
	/**
	 * 判断用户是否存在
	 * @param code 
	 * @return
	 * @throws BusinessException
	 * */
	public boolean isExist(String code) throws BusinessException;
	/**
	 * 注册
	 * 
	 * @param user 用户名
	 * @param pin  密码
	 * @param ip   ip:域名或ip
	 * @param port 端口
	 * @param confirmpwd 确认密码
	 * @return
	 * @throws BusinessException
	 */
	public boolean registered(String user,String pin,String ip,String port,String confirmpwd)throws BusinessException;
	/**
	 * Combines an identifying string with an int shareType and hands back a ShareStateInfo object
	 * rather than a flag, so the caller reads the state from that object.
	 */
	public ShareStateInfo isShowedToVideoSquare(String identifying, int shareType) throws BusinessException;	
	/**
	 * Returns a primitive long rather than an object, so there is no null case; the meaning of the
	 * number is fixed by the implementation.
	 */
	public long getDPSDKEntityHandle()throws BusinessException;

	/**
	 * 登录
	 * 
	 * @param userName 账户名称
	 * @param pwd 密码
	 * @param userType 用户类型
	 * @param org  组织全路径
	 * @throws BusinessException
	 */
	public UserInfo login(String userName,String pwd,String userType,String org,int clientType,int type)throws BusinessException;
	/**
	 * Returns the same UserInfo type as login, but authenticates with an access token and an
	 * authType string instead of a password, adds clientId and extra strings, and has no
	 * clientType or type ints.
	 */
	public UserInfo oauthLogin(String userName, String accessToken, String authType, String org, String clientId, String extra) throws BusinessException;
	/**
	 * Three argument-free version lookups start here, each with its own entity type:
	 * AppUpdateInfo, then AppVersionInfo and AdverVersionInfo.
	 */
	public AppUpdateInfo getVersion() throws BusinessException;
	public AppVersionInfo getAppVersionInfo() throws BusinessException;
	public AdverVersionInfo getAdverVersionInfo() throws BusinessException;
	/**
	 * Takes no arguments, so which user name it reports is decided by state held in the
	 * implementation.
	 */
	public String getCacheUserName() throws BusinessException;
	/**
	 * Returns void, so the caller learns of failure only through BusinessException.
	 */
	public void saveUserNameAndPassWord(String userName, String password) throws BusinessException;
	
	/**
	 * 登出
	 * @throws BusinessException
	 */
	public boolean logout()throws BusinessException;
	/**
	 * 获取平台信息
	 * */
	public void getPlatform(UserInfo user) throws BusinessException;
	/**
	 * Returns an int and declares no checked exception, unlike getPlatform above, which returns
	 * void and so can hand back its result only through the passed UserInfo or the adapter's own
	 * state.
	 */
	public int getPlatformType();
	/**
	 * Returns a single UserInfo with no arguments, while getUsersTree below returns a List of the
	 * same type.
	 */
	public UserInfo getUserInfo() throws BusinessException;
	public List<UserInfo> getUsersTree() throws BusinessException;
	
	/**
	 * 获取视频域服务器地址
	 */
	public String getServerAddress(String url) throws BusinessException;
	
	/**
	 * Two argument-free MenuRightInfo getters sit next to getMenuAuths, which returns MenuItem
	 * entries for a given userId.
	 */
	public MenuRightInfo getMenuRightInfo() throws BusinessException;
	public MenuRightInfo getUserGetMenuRights() throws BusinessException;
	public List<MenuItem> getMenuAuths(String userId) throws BusinessException;
	/**
	 * Declares no checked exception and returns a plain boolean, so it can be used directly in a
	 * condition without a try block.
	 */
	public boolean hasMenuRight(String menuCode);
	
	/**
	 * 获取告警预案列表
	 * */
	public List<SchemeBaseInfo> getSchemeList() throws BusinessException;
	
	/**
	 * 获取告警预案详情
	 * @param schemeId 预案ID
	 * */
	public AlarmSchemeDetail getSchemeDetail(int schemeId) throws BusinessException;
	
	/**
	 * 删除预案
	 * @param schemeId 预案Id
	 * @retun 预案id
	 * */
	public int delScheme(int schemeId) throws BusinessException;
	
	/**
	 * 更新或添加预案
	 * @param schemeId 预案Id
	 * @param name 预案名称
	 * @param enable 是否开启
	 * @param desc 描述
	 * @param level 预案等级
	 * @param devInfo 关联设备
	 * @return 预案Id
	 * */
	public int saveScheme(int schemeId, String name, int enable, int level, String devInfo, String desc) throws BusinessException;
	/**
	 * Takes the whole scheme setting as one String, unlike saveScheme, which receives id, name,
	 * enable, level, devices and description as separate arguments.
	 */
	public void setSchemeEnable(String schemeInfo) throws BusinessException;
	
	/**
	 * Returns only a boolean with no arguments, so no news items are handed back through this
	 * call.
	 */
	public boolean getNewsList() throws BusinessException;
	/**
	 * Returns the status as a String whose format is left to the implementation.
	 */
	public String getServiceStatus() throws BusinessException;	
	
	/**
	 * getValidCode takes only the phone number, and verifyValidCode takes the phone plus a code;
	 * both report through a boolean.
	 */
	public boolean getValidCode(String phone) throws BusinessException;
	public boolean verifyValidCode(String phone,String code) throws BusinessException;
	/**
	 * modifyPWD takes old password, new password and a confirmation. updatePassword below takes
	 * old and new with no confirmation, and resetPassword takes new and confirmation with no old
	 * password. All three return boolean.
	 */
	public boolean modifyPWD(String user,String oldPwd,String pwd,String confirmPwd) throws BusinessException;
	public boolean resetPassword(String user,String pwd,String confirmpwd) throws BusinessException;
	public boolean updatePassword(String user, String oldPwd, String pwd) throws BusinessException;
	public boolean updatePhone(String user, String phone, String code) throws BusinessException;
	public boolean isInitialPassword(String user) throws BusinessException;
	
	/**
	 * 发送反馈消息
	 * @return
	 * @throws BusinessException
	 */
	public boolean feedback(String content) throws BusinessException;
	/**
	 * Passes an EnvironmentInfo in and returns void, so any result is kept by the implementation
	 * or written into that object.
	 */
	public void initEnvironmentInfo(EnvironmentInfo resource) throws BusinessException;
	
    
    /**
     * DeviceWithChannelList is not imported, so it resolves within this package; the no-argument
     * form and the List form of getDeviceList are chosen by arity.
     */
    public DeviceWithChannelList getDeviceList() throws BusinessException;
    public DeviceWithChannelList getDeviceList(List<String> deviceIds) throws BusinessException;
    /**
     * Selects by channel ids instead of device ids but returns the same DeviceWithChannelList
     * type.
     */
    public DeviceWithChannelList getDeviceListByChannelList(List<String> channelIds) throws BusinessException;
    /**
     * Requires an ArrayList of device types, not any List, plus a hasPtz flag, so a caller holding
     * another List implementation has to copy it into an ArrayList first.
     */
    public DeviceWithChannelList queryDeviceList(ArrayList<String> deviceType, boolean hasPtz) throws BusinessException;
    /**
     * Adds hasPtz, an order string, pageSize before pageNo, and a groupId. Because the ids must be
     * an ArrayList, a variable typed as List compiles only against the single-argument overload.
     */
    public DeviceWithChannelList getDeviceList(ArrayList<String> deviceIds, boolean hasPtz, 
    		String order, int pageSize, int pageNo, String groupId) throws BusinessException;
    /**
     * queryGroup returns a List of GroupInfo for a group id, while queryGroupInfo below returns
     * one GroupInfo for the same kind of id.
     */
    public List<GroupInfo> queryGroup(String groupId) throws BusinessException;
    public GroupInfo queryGroupInfo(String groupId) throws BusinessException;
    /**
     * Both group device queries return DeviceWithChannelList. This one filters by a List of device
     * ids, while queryGroupWithDeviceEx below pages with pageNo, pageSize and an order string
     * instead.
     */
    public DeviceWithChannelList queryGroupDevices(String groupId, List<String> deviceIds) throws BusinessException;
    public DeviceWithChannelList queryGroupWithDeviceEx(String groupId, int pageNo, int pageSize, String order) throws BusinessException;
    /**
     * Returns a BindDeviceInfo rather than a boolean, so the caller reads the bind outcome from
     * that object.
     */
    public BindDeviceInfo addDevice(String deviceId, String deviceName, String password) throws BusinessException;
    public boolean checkDeviceOnline(String deviceId) throws BusinessException;
    /**
     * Maps a device id to a String; checkDeviceOnline above answers a boolean for the same kind of
     * id.
     */
    public String getUUIdByDevId(String deviceId) throws BusinessException;
    /**
     * First of four queryRecord overloads. This one and the next take device and channel id
     * strings, an int streamType and a pageNo, and return an ArrayList; the two that take
     * RecordResource use the StreamType enum instead and return a List.
     */
    public ArrayList<RecordInfo> queryRecord(String deviceId, String channelId, long startTime, long endTime, 
    		int streamType, int pageNo) throws BusinessException;
    /**
     * 默认查询全部录像
     * 
     * @param deviceId
     * @param channelId
     * @param startTime
     * @param endTime
     * @param streamType
     * @param pageNo
     * @return
     * @throws BusinessException  */
    public ArrayList<RecordInfo> queryRecord(String deviceId, String channelId, String txt, long startTime, long endTime, 
    		RecordInfo.RecordEventType eventType, int streamType, int pageNo) throws BusinessException;
    /*
     * 查询设备录像信息
     * @param deviceId 设备ID或者分组ID
     * @param resource 设备或者分组
     * @param startTime 开始时间
     * @param endTime 结束时间
     * @param streamType 码流类型
     * return 录像列表
     * */
    public List<RecordInfo> queryRecord(String deviceId, RecordInfo.RecordResource resource, RecordInfo.RecordEventType eventType, long startTime, long endTime, 
    		RecordInfo.StreamType streamType) throws BusinessException;
    /*
     * 查询设备录像信息
     * @param deviceId 设备ID或者分组ID
     * @param resource 设备或者分组
     * @param startTime 开始时间
     * @param endTime 结束时间
     * @param streamType 码流类型
     * @param pageNo 查询页码
     * return 录像列表
     * */
    public List<RecordInfo> queryRecord(String deviceId, RecordInfo.RecordResource resource, RecordInfo.RecordEventType eventType, long startTime, long endTime, 
    		RecordInfo.StreamType streamType, int pageNo) throws BusinessException;
    /**
     * 
     * @param deviceId 设备Id
     * @param resource 逻辑资源类型
     * @param eventType 事件类型
     * @param startTime 事件开始时间
     * @param pageNo 查询页码
     * */
    public String queryRecordDate(String deviceId, RecordInfo.RecordResource resource, RecordInfo.RecordEventType eventType, long startTime, int pageNo) throws BusinessException;
    
    /**
     * Returns a boolean array for one year and month rather than a list of records, with length
     * and index meaning set by the implementation; queryCloudRecordMask below has the identical
     * parameter list.
     */
    public boolean[] queryRecordMask(String deviceId, String channelId, int year, int month) throws BusinessException;
    public boolean[] queryCloudRecordMask(String deviceId, String channelId, int year, int month) throws BusinessException;
    /**
     * Mirrors the eight-argument queryRecord overload minus the text argument, and likewise
     * returns an ArrayList.
     */
    public ArrayList<RecordInfo> queryCloudRecord(String deviceId, String channelId, long startTime, long endTime, 
    		RecordInfo.RecordEventType eventType, int streamType, int pageNo) throws BusinessException;
    
    /**
     * The two overloads resolve a playback address String, one by an int recordId and the other by
     * a long time range plus int streamType; getRealVideoPlayAddress adds a streamProtocol for
     * live video.
     */
    public String getRecordPlayAddress(String deviceId, String channelId,int recordId) throws BusinessException;
    public String getRecordPlayAddress(String deviceId, String channelId, long startTime, 
    		long endTime, int streamType) throws BusinessException;
    public String getRealVideoPlayAddress(String deviceId, String channelId, int streamType, 
    		int streamProtocol) throws BusinessException;
    /**
     * Unlike the playback methods, the talk address takes an int channel number instead of a
     * channel id string.
     */
    public String getTalkPlayAddress(String deviceId, int channelNo) throws BusinessException;
    /**
     * Takes a long handle and returns an int result code whose values the implementation defines.
     */
    public int setRecvAudioCallBack(long handle) throws BusinessException;
    
    /**
     * Every subscription argument, level and arming included, is a String, and channelIds and
     * alertTypes are single strings rather than lists.
     */
    public void setAlarmSubscribeStatus(String deviceId, String channelIds, String alertTypes, 
    		String level, String arming) throws BusinessException;
    /**
     * Reads the status for a user id, not for a device, and returns only a boolean.
     */
    public boolean getAlarmSubscribeStatus(String userId) throws BusinessException;
    
    /**
     * initSdcard reports a boolean while recoverSdcard returns a ChannelInfo.FormatSdcardResult,
     * so the two report their outcome differently; both address the card by device id and int
     * channel number.
     */
    public boolean initSdcard(String deviceId, int channelNo) throws BusinessException;
    public ChannelInfo.FormatSdcardResult recoverSdcard(String deviceId, int channelNo) 
    		throws BusinessException;
    public boolean setName(String deviceId,String type, String name,String text) throws BusinessException;
    /**
     * Returns void, so the version it asks for is not returned by this call.
     */
    public void getSubSystemVersion(String deviceId) throws BusinessException;
    /**
     * Of the two getVideoShowUrl overloads, this one returns void and can pass its URL back only
     * through the VideoShareInfo object or adapter state; the next takes a long videoId and
     * returns the URL String.
     */
    public void getVideoShowUrl(VideoShareInfo videoShare) throws BusinessException;
    public String getVideoShowUrl(long videoId) throws BusinessException;
    /**
     * getWifiList returns an ArrayList of WifiInfo for a device, getConnectedWifi returns a single
     * WifiInfo, and setWifiEnable switches with a boolean.
     */
    public ArrayList<WifiInfo> getWifiList(String deviceId) throws BusinessException;
    public WifiInfo getConnectedWifi(String deviceId) throws BusinessException;
    public void setWifiEnable(String deviceId, boolean enable) throws BusinessException;
    public ARSServerInfo getARServerInfo(String url) throws BusinessException;
    /**
     * setFrameParameters and getFrameParameters form a set/get pair over the same device id and
     * int channel number with a boolean value.
     */
    public void setFrameParameters(String deviceId, int channelNo, boolean enable) 
    		throws BusinessException;
    public boolean getFrameParameters(String deviceId, int channelNo) throws BusinessException;
    /**
     * The breathing-light speed is read as an int and written through the speed argument; these
     * take a channel id String, unlike the user-id variants further down.
     */
    public int getBreathingLight(String deviceId, String channelId) throws BusinessException;
	public boolean setBreathingLight(String deviceId, String channelId,int speed) throws BusinessException;
	public List<SoundInfo> getDeviceVolume(String deviceId, String channelId) throws BusinessException;
	/**
	 * The settings map is a raw Map, so the compiler checks neither key nor value types, while the
	 * read side returns a typed List of SoundInfo.
	 */
	public boolean setDeviceVolume(String deviceId, String channelId, Map map) throws BusinessException;
	/**
	 * Sends the image as a byte array for a serial number and int channel number, and returns a
	 * String.
	 */
	public String setBackgroundImg(String serialno, int channelNo, byte[] buf) throws BusinessException;
	/**
	 * PTZ commands come in two shapes: operatePTZ takes a ChannelInfo.PtzOperation with an int
	 * channel and a boolean controlType and returns an int, while controlPTZ adds speed and preset
	 * and returns a boolean.
	 */
	public int operatePTZ(ChannelInfo.PtzOperation command, String deviceId, int channelId, boolean controlType) throws BusinessException;
	/**
	 * The PtzPrePointInfo.PtzPrePointOperation value picks the preset action, with name and remark
	 * strings; queryPtzPrePoints below lists presets by device id alone.
	 */
	public int operatePtzPrePoint(PtzPrePointInfo.PtzPrePointOperation opr,String deviceId, int channelId,String name,String remark) throws BusinessException;
	public boolean controlPTZ(ChannelInfo.PtzOperation command,int speed,int channelNo,int preset,String deviceId) throws BusinessException;
	
	 public List<PtzPrePointInfo> queryPtzPrePoints(String deviceId) throws BusinessException;
	/**
	 * Passes five int parameters and one String whose meanings are fixed by the implementation.
	 */
	public void operateSitPosition(String deviceId, int channelId, int para1, int para2, int para3, int para4, int para5, String para6) throws BusinessException;
	/**
	 * A separate method from operateSitPosition, not an overload, since the names differ; all five
	 * arguments here are Strings.
	 */
	public void operateSitPostion(String time,String domain,String nickname,String password,String extra)throws BusinessException;
	/**
	 * Returns void, so the taskId that getUpgradeProgress expects is not obtained from this call.
	 */
	public void upgrade(String url, String key) throws BusinessException;
	public UpgradeInfo getUpgradeProgress(String taskId) throws BusinessException;
	/**
	 * getAllStorageOrder lists orders, getStorageOrder reads one for a device and channel id, and
	 * setStorageOrder assigns one by a long orderId.
	 */
	public List<OrderInfo> getAllStorageOrder() throws BusinessException;
	public SDCardStatusInfo QuerySDCardStatus(String deviceId, int channelNo)throws BusinessException;
	public OrderInfo getStorageOrder(String deviceId,String channelId) throws BusinessException;
	public boolean setStorageOrder(String deviceId,String channelId,long orderId) throws BusinessException;
	
	/**
	 * unRegisterApp and Login take the same LoginEntity; Login, capitalised, is a separate method
	 * from login above and returns JIPUserInfo rather than UserInfo.
	 */
	public void unRegisterApp(LoginEntity entity) throws BusinessException;
	public JIPUserInfo Login(LoginEntity entity) throws BusinessException;
	
	/**
	 * Takes the URLs as a List of strings and returns a single String.
	 */
	public String uploadWfrPortalURL(String wfrDeviceCode, List<String> url,String userId) throws BusinessException;
	public List<AlarmSchemeLinkInfo> getAllAlarmLinkRecord() throws BusinessException;
	public void setAlarmEffect(int identifying, String taskId,String userId) throws BusinessException;
	public void setStep(int Step ) throws BusinessException;
	/**
	 * These five switches declare no checked exception and return void, so they can be called
	 * without a try block; setSubscribeMsg pairs an int time with the state flag.
	 */
	public void setHeartBeatScreen(boolean enable);
	public void setLogEnable(boolean enable);
	public void setSubscribeMsg(int time,boolean state);
	public void setSubscribe(boolean state);
	public void setMQEnable(boolean enable);
	/**
	 * Unlike the switches above it, this one declares BusinessException.
	 */
	public void setCompressDeviceTreeXMLData(boolean compress) throws BusinessException;
	public List<ClientLoginInfo> getClientLoginInfo(int size) throws BusinessException;
	/**
	 * Message pages are keyed by a long timestamp and an int number. The online/offline variant
	 * also narrows by user and device id, and its delete companion removes entries by a List of
	 * Long ids.
	 */
	public List<SystemMessageInfo> getSystemMessages(long timestamp, int number) throws BusinessException ;
	public List<OnlineOfflineMessageInfo> getOnlineOfflineMessages(long timestamp, int number, String userId, String deviceId) throws BusinessException;
	public boolean delOnlineOfflineMessages(List<Long> ids, String userId, String deviceId) throws BusinessException;
	public int sendAlarmToServer (String deviceId, int channelNo, int status, long timestamp, String alarmInfo) throws BusinessException;
	public DeviceGatewayInfo getGatewayInfo (String deviceId)throws BusinessException;
	public boolean setSubscribeMessageState(boolean isReceive)throws BusinessException;
	/**
	 * Sends a JSONObject body to the given URL and returns a String; method and timeout are int
	 * values whose coding the implementation defines.
	 */
	public String sendGeneralJsonReq(String url, JSONObject body, int method, int timeout) throws BusinessException;
	
	public boolean callElevator(String floor)throws BusinessException;
	public String checkVtTalkUpdate() throws BusinessException;
	/**
	 * Returns the unread count as an int, while getAlarmMessages below pages by timestamp and
	 * number, filtered by an AlarmMessageInfo.ReadType and a counts string.
	 */
	public int getUnreadAlarmMessageNumber() throws BusinessException;
	public List<AlarmMessageInfo> getAlarmMessages(String userId, String deviceId, long timestamp, AlarmMessageInfo.ReadType type, String counts , int number) throws BusinessException;
	/**
	 * markAlarmMessages and delAlarmMessages take the same user, device, id list and ReadType; the
	 * delete call additionally takes the counts string.
	 */
	public boolean markAlarmMessages(String userId, String deviceId, List<Long> ids, AlarmMessageInfo.ReadType type) throws BusinessException;
	public boolean delAlarmMessages(String userId, String deviceId, List<Long> ids, AlarmMessageInfo.ReadType type,String counts) throws BusinessException;
	/**
	 * The next three lookups take an alarm code String and a boxed Long alarmId, so null is
	 * expressible for the id. Two return AlarmMessageInfo, while getAlarmLinkPictures returns a
	 * List of String.
	 */
	public AlarmMessageInfo getAlarmDetailByCode(String alarmCode, Long alarmId) throws BusinessException;
	public AlarmMessageInfo getAlarmProcedures(String alarmCode, Long alarmId) throws BusinessException;
	public List<String> getAlarmLinkPictures(String alarmCode, Long alarmId) throws BusinessException;
	public AlarmMessageInfo getLastAlarmBySourceId(String sourceId) throws BusinessException;
	/**
	 * Returns the nested AlarmMessageInfo.FaceInfo type for one alarm code rather than a whole
	 * AlarmMessageInfo.
	 */
	public AlarmMessageInfo.FaceInfo queryFaceAlarmDetailInfo(String alarmCode) throws BusinessException;
	/**
	 * Takes lists of device ids, channel ids, alarm types, grades and source types, a keyword and
	 * a long time range. pageNo and pageSize page the result, and sortType and lastId are passed
	 * through as well.
	 */
	public List<AlarmMessageInfo> queryEVOAlarm(List<String> deviceIds, List<String> channelIds, List<Integer> alarmTypes,
			String keyword, long startTime, long endTime, List<Integer> alarmGrades, int handleStatus, List<Integer> sourceTypes,
			int pageNo, int pageSize, int sortType, long lastId) throws BusinessException;
	/**
	 * srcType is the nested AlarmSrcType declared at the end of this interface, whose single field
	 * is the bChannel flag.
	 */
	public String getSourceIdByAlarmType(String deviceId, int channelNo, int alarmType, int unitType, AlarmSrcType srcType) throws BusinessException;
	
	/**
	 * The second overload adds an isShared flag; both return a boolean for one device id.
	 */
	public boolean checkDevcieBind(String deviceId)throws BusinessException;
	public boolean checkDevcieBind(String deviceId, boolean isShared)throws BusinessException;
	
	public PltOrgUserInfo getUserOrg() throws BusinessException;
	
	/**
	 * The shareDevice overloads differ only in taking one ShareInfo or a List of them for the same
	 * device id and int channel number; authorizeDevice takes a List in the same shape.
	 */
	public void shareDevice(String deviceId, int channelNo,ShareInfo shareInfo) throws BusinessException ;
	
	public void deleteSharedDevice(String deviceId, int deletetype) throws BusinessException ;
	
	/**
	 * Subscribe status is written and read as a String here, unlike setSubscribe above, which
	 * takes a boolean.
	 */
	public void setUserSubscribeStatus(String state) throws BusinessException;
	public String getUserSubscribeStatus() throws BusinessException;
	public void shareDevice(String deviceId, int channelNo, List<ShareInfo> listShareinfo) throws BusinessException ;
	public void authorizeDevice(String deviceId, int channelNo, List<ShareInfo> listShareinfos) throws BusinessException;
	/**
	 * getAuthorityUserList returns a List while getShareUserList returns an ArrayList, both of
	 * ShareInfo for a device and channel.
	 */
	public List<ShareInfo> getAuthorityUserList(String deviceId, int channelNo) throws BusinessException ;
	public ArrayList<ShareInfo> getShareUserList(String deviceId, int channelNo) throws BusinessException;
	/**
	 * uploadNFCTag takes a code and a name, changeNFCTag a tag id with the old name and a remark,
	 * getNFCDetail returns a JIPNfcInfo, and patrolNFCTag takes a check task id and a tag id.
	 */
	public void uploadNFCTag(String NFCCode,String name) throws BusinessException;
	public void delShortVideo(String groupCode) throws BusinessException;

	public void changeNFCTag(String tagId, String originName, String remark) throws BusinessException;
	public JIPNfcInfo getNFCDetail(String tagId) throws BusinessException;
	public void patrolNFCTag(String checkTaskId, String tagId) throws BusinessException;
	
	/**
	 * The list query pages with pageIndex and pageSize using a condition object, while the detail
	 * and deal calls each take their own condition type.
	 */
	public List<JIPAlarmInfo> getAlarmInfos(JIPAlarmInfoCondition condition,int pageIndex, int pageSize) throws BusinessException;
	public JIPAlarmInfo getAlarmDetailInfo(JIPAlarmDetailInfoCondition condition) throws BusinessException;
	public void dealAlarmInfo(JIPAlarmDealInfo condition) throws BusinessException;
	
	/**
	 * Takes a condition object plus two int ages and a classId string.
	 */
	public List<JIPClassInfo> getClassInfos(JIPClassInfoCondition condition, int age,int age2, String classId) throws BusinessException;
	public JIPClassInfo getClassDetailInfo(JIPClassDetailInfoCondition condition) throws BusinessException;
	public void dealClassInfo(JIPClassMemoInfo condition) throws BusinessException;
	
	/**
	 * The grating map methods declare no checked exception, so errors there cannot reach callers
	 * as BusinessException. modifyGratingMap takes an int orgId while queryGratingChannels takes
	 * the org id as a String.
	 */
	public void modifyGratingMap(int orgId,GratingMap map);
	public List<GratingMap> queryGratingMaps(boolean hasChild);
	public List<GratingMap> queryGratingChildMaps(String id);
	public List<EMapPoint> queryGratingChannels(String orgId);
	/**
	 * getEMapConfigInfo and getMapServerInfo declare BusinessException but getMapServerAddress
	 * does not; getMapServerInfo takes a refresh flag.
	 */
	public EMapConfigInfo getEMapConfigInfo() throws BusinessException;
	public String getMapServerAddress();
	public MapServerInfo getMapServerInfo(boolean refresh) throws BusinessException;
	public List<EMapChannelPoint> queryClusterChannels(String clusterId) throws BusinessException;
	/**
	 * queryRegionsPoints and queryChannelCounts take the same EMapQueryEntity, one returning the
	 * points and the other an int count.
	 */
	public List<EMapPoint> queryRegionsPoints(EMapQueryEntity entity) throws BusinessException;
	public int queryChannelCounts(EMapQueryEntity entity) throws BusinessException;
	
	public EMapChannelPoint queryEMapChannel(String channelId) throws BusinessException;
	/**
	 * Returns the map type that setChannelPointsMapOutSide accepts, String keys with lists of
	 * EMapChannelPoint; neither method declares a checked exception.
	 */
	public Map<String,List<EMapChannelPoint>> getCacheChannelPointsMap();
    /**
     * 设置计算机映射页面的map
     * @param map map
     */
    public void setChannelPointsMapOutSide(Map<String,List<EMapChannelPoint>> map);
	
	// 车辆检测
	public List<VAVehicleInfo> queryVdoAysVehicleList(int pageNo, int pageSize, VehicleSearchInfo data) throws BusinessException;
	// 人员检测
	public List<VAHumanInfo> queryVdoAysHumanList(int pageNo, int pageSize, HumanSearchInfo data) throws BusinessException;
	// 非机动车检测
	public List<VANonVehicleInfo> queryVdoAysNonVehicleList(int pageNo, int pageSize, NonVehicleSearchInfo data)
			throws BusinessException;
	
	/**
	 * Repository and person queries page by pageNo and pageSize, while queryFacePersonsByPicture
	 * takes no paging arguments and filters by start and end time strings, with similarity passed
	 * as a String.
	 */
	public List<FaceRepositoryInfo> queryFaceRepositories(String repositoryName, String repositoryType, int pageNo, int pageSize) throws BusinessException;
	public List<FacePersonInfo> queryFaceRepositoryPersons(String repositoryId, String personName, String personType, int pageNo, int pageSize) throws BusinessException;
	public List<FacePersonInfo> queryFacePersonsByPicture(String repositoryId, String picture, String similarity, String personType, String startTime, String endTime) throws BusinessException;
	/**
	 * Accepts both a single repositoryId and a List of repositoryIds, plus person fields, all as
	 * Strings.
	 */
	public List<FacePersonInfo> queryFacePersonsByFeature(String repositoryId, String personName, List<String> repositoryIds, String gender,
			String certificateType, String certificateNo, String birthStart, String birthEnd, String province, String city) throws BusinessException;
	public FacePersonInfo getFacePersonDetail(String repositoryId, String personId) throws BusinessException;
	public List<FacePersonType> getFacePersonTypes(String repositoryId) throws BusinessException;
	/**
	 * addFacePerson and updateFacePerson share one signature, a repository id, a picture String
	 * and a FacePersonInfo, and both return a String; deleteFacePerson returns a boolean.
	 */
	public String addFacePerson(String repositoryId, String picture, FacePersonInfo person) throws BusinessException;
	public String updateFacePerson(String repositoryId, String picture, FacePersonInfo person) throws BusinessException;
	public boolean deleteFacePerson(String repositoryId, String personId, String personName) throws BusinessException;
	/**
	 * Both snapshot searches take a RecordSearchInfo and return lists of SnapFaceInfo.
	 */
	public List<SnapFaceInfo> querySnapFacePersonsByFeature(RecordSearchInfo searchInfo) throws BusinessException;
	public List<SnapFaceInfo> querySnapFacePersonsByPicture(RecordSearchInfo searchInfo) throws BusinessException;
	
	/**
	 * The rule list takes pageNo, pageSize and a keyword. Counts can be read per int ruleId or per
	 * List of channel ids, both returning PassengerFlowInfo with the time range as Strings.
	 */
	public List<PassengerRuleInfo> getRuleList(int pageNo, int pageSize, String keyword) throws BusinessException;
	public PassengerFlowInfo getCountsDataByRule(String startTime, String endTime, int ruleId) throws BusinessException;
	public PassengerFlowInfo getCountsDataByChannels(String startTime, String endTime, List<String> channelIds) throws BusinessException;
	public List<PassengerRuleInfo> queryAlarmRules() throws BusinessException;
	/**
	 * Takes the rule id as an int, while the stay-number rule lookup below takes its id as a
	 * String.
	 */
	public PassengerRuleInfo queryAlarmRuleDetailById(int ruleId) throws BusinessException;
	public AlarmStayNumberRuleInfo queryAlarmStayNumberRuleInfo(String ruleId) throws BusinessException;
	
	public List<UserRoleInfo> queryUserRole () throws BusinessException;
	/**
	 * Fetched by a trigger id String and returned as RecordInfo, the same type the queryRecord
	 * overloads return.
	 */
	public List<RecordInfo> queryAlarmRecord (String triggerId) throws BusinessException;
	public FtpServerInfo queryAlarmImageFtpInfo () throws BusinessException;
	
	public List<DoorPersonInfo> getDoorPeopleList(int pageNo, int pageSize) throws BusinessException;
	public List<DoorDepartmentInfo> getDoorDepartment(String id) throws BusinessException;
	public boolean deleteDoorPeople(List<String> idList)throws BusinessException;
	/**
	 * Takes an int result and a List of subject ids and reports a boolean.
	 */
	public boolean handleDoorAlarm(String eventId,String description, int result, String personId,List<String> subjectIdList)throws BusinessException;
	/**
	 * Takes the time range as long values, unlike the access control log below, which passes its
	 * times as Strings.
	 */
	public boolean setDoorCmd(String personId,int type,long startTime,long endTime)throws BusinessException;
	public DoorPersonDetailInfo getDoorPeopleDetail(String id)throws BusinessException;
	public List<DoorPersonPiclInfo> getDoorPersonPicList(int pageNo, int pageSize,List<String> pictrueList)throws BusinessException;
	/**
	 * Takes a maxUuid String, door and user id lists, a long time range, an int processType and a
	 * pageNo, with no page size argument.
	 */
	public List<DoorQueryAlarmInfo> queryDoorAlarm(String maxUuid,List<String> door,List<String> userId,long startTime,long endTime,int processType,int pageNo)throws BusinessException;
	/**
	 * Takes thirteen arguments, paging first; every filter after that is a String except
	 * channelIds, which is a List.
	 */
	public List<AccessControlLogInfo> expressloggetAccessControlLog(int pageNo, int pageSize, String personCode, List<String> channelIds,
			String personName, String cardNumber, String openType, String openResult, String startTime, String endTime,
			String orgCode, String sort, String sortType) throws BusinessException;
	/**
	 * Uses the same paging-first layout with eight arguments, all filters as Strings.
	 */
	public List<VideoTalkLogInfo> expressloggetVideoTalkLog(int pageNo, int pageSize, String callType, String talkStatus,
			String callNumber, String startTime, String endTime, String sort) throws BusinessException;
	/**
	 * addChannelPart returns a boolean and takes its type as a String, while rename and delete
	 * take the type as an int and return void.
	 */
	public boolean addChannelPart(String parentPartId,String name, String description, String type,String partId,String channelId) throws BusinessException;
	public void renameChannelPart(String partId, int type,String name,String newName) throws BusinessException;
	public void delChannelPart(String partId, int type,String name) throws BusinessException;
	public ChannelInfo searchPartChannel(String partId,String partCId) throws BusinessException;
	/**
	 * partCId is an int here but a String in searchPartChannel above.
	 */
	public boolean setOnceChannelPartPlan(String partId, int partCId,String p2,String p3) throws BusinessException;
	public String getChannelPartStatus(String id,int page) throws BusinessException;
	public List<PltmDictionaryInfo> queryDictionary(String type,String parentCode) throws BusinessException;
	public void delUserSession(String user,String session) throws BusinessException;
	public String getUserId(String name) throws BusinessException;
	/**
	 * addFavOrg returns a FavOrgInfo, loadFavOrgs lists them, and loadFavChannels lists channels
	 * for one org id.
	 */
	public FavOrgInfo addFavOrg(String orgName, String orgDesc, int orgType) throws BusinessException;
	public List<FavOrgInfo> loadFavOrgs() throws BusinessException;
	public List<FavChannelInfo> loadFavChannels(String orgId) throws BusinessException;
	public List<FavShareUserInfo> getFavShareUsers() throws BusinessException;
	/**
	 * Takes user and org ids as Strings but channels as FavChannelInfo objects.
	 */
	public boolean shareFavData(List<String> userIds, List<String> orgIds, List<FavChannelInfo> listChannel) throws BusinessException;
	/**
	 * Takes the icon as a byte array and returns a String.
	 */
	public String updateUserIcon(byte[] content) throws BusinessException;
	public boolean renameFavOrg(FavOrgInfo org, String name) throws BusinessException;
	/**
	 * addChannelsToFavOrg takes ChannelInfo objects, while batchDeleteFavData takes FavOrgInfo and
	 * FavChannelInfo lists.
	 */
	public boolean addChannelsToFavOrg(String userId, List<ChannelInfo> listChannel) throws BusinessException;
	public boolean deleteSingleChannel(String userId, String domain) throws BusinessException;
	public boolean batchDeleteFavData(List<FavOrgInfo> listFavOrg, List<FavChannelInfo> listChannel) throws BusinessException;
	public boolean delDevice(boolean isLine, String domain) throws BusinessException;
	/**
	 * Takes a List of device ids, then type and time range as Strings.
	 */
	public DeviceHistoryInfo getDeviceHistoryInfo(List<String> device, String type, String startTime, String endTime) throws BusinessException;
	public List<DeptGroupInfo> getDeptInfos(String deptCode) throws BusinessException;
	/**
	 * Takes two DeptUserInfosCondition objects plus int type and size.
	 */
	public List<DeptUserInfo> getDeptUserInfos(DeptUserInfosCondition condition,DeptUserInfosCondition condition2,int type, int size) throws BusinessException;
	public DeptGroupInfo getDeptDetailedInfo(String deptId) throws BusinessException;
	public List<DeptUserDetailedInfo> getUserDetailedInfos(List<String> userIds) throws BusinessException;

	/**
	 * Returns the same list type that initAlarmTypesFromConfig accepts.
	 */
	public List<AlarmTypeGroupInfo> queryAlarmTypes(String type) throws BusinessException;
	/**
	 * Reads an int for a user and device id; setAlarmEffect above takes a different argument set,
	 * an int identifying, a task id and a user id.
	 */
	public int getAlarmEffect(String userId, String deviceId)throws BusinessException;
	/**
	 * The alarm mode config is read and written as a String content keyed by user, device and
	 * alarm type.
	 */
	public String getAlarmModeConfig(String userId, String deviceId, String alarmType)throws BusinessException;
	public boolean setAlarmModeConfig(String userId,String deviceId,String alarmType,String content)throws BusinessException;
	/**
	 * These two take a user id and device id with an int param, returning int and boolean, and
	 * have no channel argument.
	 */
	public int getBreathingLightByDahua3(String userId,String deviceId)throws BusinessException;
	public boolean setBreathingLightByDahua3(String userId,String deviceId,int param)throws BusinessException;
	
	
	/**
	 * Returns a Map from String to String for the given codes and channel codes.
	 */
	public Map<String, String> queryVtCallNumbersByCodes(List<String>codes,List<String>channelCodes)throws BusinessException;
	/**
	 * Plans are set for a List of channel ids and read back for one channel, with startPage and
	 * session passed as Strings.
	 */
	public boolean setAlarmPlanToService(List<String>channelIds ,String user,List<AlarmPlanInfo> alarms)throws BusinessException;
	public List<AlarmPlanInfo> getAlarmPlanFromService(String channelId,String startPage,String session)throws BusinessException;
	/**
	 * Takes pageSize before pageNo, the reverse of most paged methods here, plus arrays of
	 * VideoType and QueryCondition.
	 */
	public List<VideoShareInfo> getVideoShareInfos(int pageSize, int pageNo, VideoShareInfo.VideoType[] videoTypes,
			VideoShareInfo.CategoryType categoryType, VideoShareInfo.QueryCondition[] queryConditions) throws BusinessException;
	public VideoShareInfo getVideoShareDetail(VideoShareInfo videoShare, int videoType, int pageNo, String userId) throws BusinessException;
	public List<String> getVideoIds(String userId) throws BusinessException;
	/**
	 * Returns a Map of Strings rather than an entity, with the time range as long values, while
	 * accessVideoShareList below takes its times as Strings.
	 */
	public Map<String, String> addVideoShare(VideoShareInfo videoShare, long startTime, long endTime, String title, String description) throws BusinessException;
	public void updateShareCover(String videoId, String coverUrl, String userId) throws BusinessException;
	/**
	 * Comments are paged by a long timestamp and an int count.
	 */
	public List<CommentInfo> getComments(VideoShareInfo videoShare, long timestamp, int count) throws BusinessException;
	public void addComment(String videoId, String userId, String content) throws BusinessException;
	public List<VideoShareDataInfo> accessVideoShareList(int pageNo, int pageSize, String keyword, int shareType, int status,
			String startTime, String endTime) throws BusinessException;
	/**
	 * Takes user and channel lists, an int validDays and a String time range;
	 * accessVideoShareCancel below takes an int share id.
	 */
	public List<VideoShareAddInfo> accessVideoShareAdd(List<VideoShareUserInfo> users, List<VideoShareChannelInfo> channels,
			int validDays, String startTime, String endTime) throws BusinessException;
	public void accessVideoShareCancel(int shareId) throws BusinessException;
	/**
	 * Subscribing returns a boolean while unsubscribing returns void, both keyed by device id and
	 * type; switchZBDevice takes an int type and a String value.
	 */
	public boolean subscribeZBDeviceDiscovery(String deviceId,String devicetype) throws BusinessException;
	public void unSubscribeZBDeviceDiscovery(String deviceId,String devicetype) throws BusinessException;
	public boolean switchZBDevice(String deviceId , String channelId,int type,String value) throws BusinessException;
	
	public void setUserDeviceToken(String user,String userId,String token)throws BusinessException;
	/**
	 * The user form takes a UserInfo and the mine form only the ShareType. saveShareVideoInfo
	 * returns a long, and setShareVideo takes a long shareId.
	 */
	public List<ShareVideoInfo> getUserShareVideoInfo(UserInfo ui, ShareVideoInfo.ShareType shareType)throws BusinessException;
	public List<ShareVideoInfo> getMineShareVideoInfo(ShareVideoInfo.ShareType shareType)throws BusinessException;
	public long saveShareVideoInfo(ShareVideoInfo shareVideoInfo)throws BusinessException;
	public void cancelShareVideo(ShareVideoInfo shareVideoInfo,List<String> users)throws BusinessException;
	public void setShareVideo(long shareId,List<String> users)throws BusinessException;
	/**
	 * Takes a long id and returns a List of AlarmVideoUrlInfo.
	 */
	public List<AlarmVideoUrlInfo> getAlarmVideoUrl(long id)throws BusinessException;
	
	/**
	 * VTO
	 * */
	/**
	 * 未分配电话号码请求
	 * @param userCd user code
	 * @param deviceCd device code
	 * @param deviceType device type
	 * */
	public String vtTalkUserRegister(String userCd, String deviceCd, String deviceType) throws BusinessException;
	public String getCallNumber() throws BusinessException;
	
	/**
	 * VTO
	 * */
	/**
	 * @param groupCd 设备组code
	 * @param vtType 设备类型
	 * @param start 开始
	 * @param count 个数
	 * */
	public List<VideoTalkInfo> getCallLogList(String groupCd, String vtType, String start, String count, List<String> deviceList) throws BusinessException;
	
	/**
	 * VTO
	 * */
	/**
	 * 开始VTO
	 * @param inviteInfo 邀请通话信息
	 * */
	public CallConnectInfo inviteVtCall(InviteVtCallInfo inviteInfo) throws BusinessException;
	/**
	 * VTO
	 * @param callId 发请求返回的callId
	 * @param reason 通话结束原因
	 * @param callDuration 通话时长
	 * @param callType 呼叫类型
	 * */
	public int byeVtCall(String callId, int callType, int reason, long callDuration) throws BusinessException;
	
	/**
	 * VTO
	 * 开始VTO
	 * @param startCallInfo 开始通话请求参数
	 * */
	public StartVtCallRespInfo startVtCall(StartVtCallInfo startCallInfo) throws BusinessException;
	/**
	 * VTO
	 * 停止对讲
	 * @param callId 发请求返回的callId
	 * @param reason 通话结束原因
	 * @param callType 呼叫类型
	 * @param clientType 客户端种类
	 * @param callTimeStamp 时间戳
	 * */
	public int stopVtCall(String callId, int reason, int videoCount, int callType, int clientType, long callTimeStamp) throws BusinessException;
	
	/**
	 * VTO
	 * 取消通话
	 * @param callId 发请求返回的callId
	 * @param reason 通话结束原因
	 * @param callType 呼叫类型
	 * @param clientType 客户端种类
	 * */
	public int cancelVtCall(String callId, int reason, int videoCount, int callType, int clientType) throws BusinessException;
	
	/**
	 * VTO
	 * 拒绝呼叫
	 * @param callId 发请求返回的callId
	 * @param reason 通话结束原因
	 * @param callType 呼叫类型
	 * @param clientType 客户端种类
	 * */
	public int rejectVtCall(String callId, int reason, int callType, int clientType) throws BusinessException;
	
	/**
	 * setDeviceToken and getDeviceToken declare no checked exception, while registerDevice and
	 * setUserDeviceToken, which also carry a token, declare BusinessException.
	 */
	public void setDeviceToken(String token);
	public String getDeviceToken();
	public void registerDevice(String userId, String deviceType, String token) throws BusinessException;
	/**
	 * Both registrations take the same IMessageCallback type and return void.
	 */
	public void registerMessageCallback(IMessageCallback callback) throws BusinessException;
	public void registerAlarmMessageCallback(IMessageCallback callback) throws BusinessException;
	
	public int dealAlarm(AlarmConfirmInfo confirmInfo) throws BusinessException;
	
	public boolean clearPswd() throws BusinessException;
	
	
	
	public int updatePrize(String userName,int code) throws BusinessException;
	
	public List<String> getUsersByResourceId(String id) throws BusinessException;
	
	/**
	 * Monthly figures are requested per int year for a List of ids; getPowerConsumption below
	 * takes the same id list and returns one PowerStatisticsInfo.
	 */
	public List<PowerInfo> getMonthPowerConsumption(int year, List<String> ids) throws BusinessException;
	
	PowerStatisticsInfo getPowerConsumption(List<String> ids) throws BusinessException;
	
	public int getPowerPercent(String srcCode, String key) throws BusinessException;
	
	/**
	 * Declares no checked exception; times are Strings and intervalTime is an int.
	 */
	public List<EMapPoint> getHistoryGisinfo(String startTime,String endTime,String channelId, int intervalTime);

	public int getSqliteConfig() throws BusinessException;
	
	/** 车载 相关 **/
	// 查询 车载可用键值 
	public List<VictoryKey> getMediaVKs(String mediaCode, long beginTime, long endTime)throws BusinessException;
	// 获取 当前车载设备 正在使用的键值
	public VictoryKey getCurrentMediaVK(String mediaCode)throws BusinessException;

	/**
	 * Returns an int for a device id and an int channel id.
	 */
	public int queryChannelStatus(String deviceId, int channelId) throws BusinessException;

	/**
	 * The global channel list is read as Strings, and the open value is read as a String and
	 * written together with a List of channel ids.
	 */
	public List<String> getGloblalChannels() throws BusinessException;
	public String getGloblalOpen() throws BusinessException;
	public void setGlobalOpen(List<String> channelIds, String open) throws BusinessException;
	
	public int updateWFRnouse(String device, String dcsDeviceCode) throws BusinessException;

	/**
	 * A class nested in an interface is implicitly public and static, so it can be created as new
	 * DataAdapterInterface.AlarmSrcType() with no adapter instance, using the default constructor.
	 */
	class AlarmSrcType {
		/**
		 * A public mutable field with no initializer, so it is false until a caller sets it; it is
		 * the only state the class carries.
		 */
		public boolean bChannel;
	}
}
