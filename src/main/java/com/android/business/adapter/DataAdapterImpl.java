/*
 * Provides one process-wide facade that loads a concrete DataAdapterInterface implementation by
 * class name at run time and then forwards every interface call to it. createDataAdapter must run
 * first: it resolves the class by reflection, calls that class's static no-argument getInstance
 * method and stores the result in the shared delegate field that all the other methods read. Each
 * forwarding method passes its arguments in their declared order and returns the delegate's
 * result, or lets the delegate's exception through, adding no checks, caching or conversion. Until
 * a delegate has been stored, any forwarding call dereferences a null field and fails with
 * NullPointerException rather than BusinessException.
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

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class DataAdapterImpl implements DataAdapterInterface {

	private static final String TAG = "DataAdapterImpl";
	/**
	 * Delegate that receives every forwarded call; only initPlatformSDK assigns it, and it is null
	 * until that succeeds. Because the singleton is shared, a later successful createDataAdapter
	 * switches the target for all callers at once. The field is package-visible and not volatile.
	 */
	DataAdapterInterface mDataAdapterInterface;

	/**
	 * Private, so the only instance is the one the holder class creates; callers reach it through
	 * getInstance.
	 */
	private DataAdapterImpl() {

	}

	/**
	 * Returns the holder's field typed as the interface, so callers depend only on the contract.
	 * The first call initialises Instance, which constructs the object; every later call returns
	 * that same object, because the JVM runs a class's static initialisation once.
	 */
	public static DataAdapterInterface getInstance() {
		return Instance.instance;
	}

	/**
	 * Lazy holder. Its static field is created when this nested class is first initialised, which
	 * happens on the first getInstance call and not when DataAdapterImpl itself is loaded.
	 */
	static class Instance {
		static DataAdapterImpl instance = new DataAdapterImpl();
	}

	/**
	 * Resolves clssName with Class.forName, looks up a public no-argument method named
	 * getInstance, calls it with a null receiver and casts the result to DataAdapterInterface. A
	 * missing class throws BusinessException code 14 at once. Access, lookup and invocation
	 * failures are only printed and then fall through to the null check. Example: if the named
	 * class exists but has no getInstance, NoSuchMethodException is printed, the field is still
	 * null on a first call, and code 14 is thrown.
	 */
	@SuppressWarnings("rawtypes")
	private void initPlatformSDK(String clssName) throws BusinessException {
		Class apcls = null;
		try {
			apcls = Class.forName(clssName);
		} catch (ClassNotFoundException e) {
			// The ClassNotFoundException is dropped, so callers see only code 14, the same code
			// the null check below uses.
			throw new BusinessException(14);
		}

		Method method;
		try {
			// The empty Class array selects the overload with no parameters; a getInstance that
			// takes arguments would not match and would end in NoSuchMethodException.
			method = apcls.getMethod("getInstance", new Class[] {});
			// A null receiver works only for a static method, so the factory must be static.
			// InvocationTargetException wraps anything the factory itself throws. A returned
			// object of another type fails the cast with ClassCastException, which none of the
			// catch clauses handle.
			mDataAdapterInterface = (DataAdapterInterface) method.invoke(null,
					new Object[] {});
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}
		// One check covers both a factory that returned null and the three reflection failures
		// above, turning them all into the same code 14 error.
		if (mDataAdapterInterface == null) {
			throw new BusinessException(14);
		}
	}

	/**
	 * Public entry for loading the delegate; it must succeed before any other method here is used.
	 * A later call with another class name that resolves successfully replaces the delegate for
	 * every holder of the singleton.
	 */
	@Override
	public void createDataAdapter(String className) throws BusinessException {
		initPlatformSDK(className);
	}

	/**
	 * Hands over the EnvironmentInfo reference without reading any of its fields.
	 */
	@Override
	public void initEnvironmentInfo(EnvironmentInfo networkInfo)
			throws BusinessException {
		mDataAdapterInterface.initEnvironmentInfo(networkInfo);
	}

	/**
	 * Declares no checked exception, so only a runtime exception from the delegate can escape, or
	 * NullPointerException if no delegate is loaded yet.
	 */
	@Override
	public void setLogEnable(boolean isLogEnable) {
		mDataAdapterInterface.setLogEnable(isLogEnable);
	}

	/**
	 * Like setLogEnable, this is a plain flag setter with no checked exception. Any state it
	 * changes lives in the delegate, not here.
	 */
	@Override
	public void setSubscribe(boolean isSubscribe) {
		mDataAdapterInterface.setSubscribe(isSubscribe);
	}

	/**
	 * Forwards the flag unchanged; this class keeps no copy of it to report back later.
	 */
	@Override
	public void setMQEnable(boolean isMQEnable) {
		mDataAdapterInterface.setMQEnable(isMQEnable);
	}

	/**
	 * Address and timeout reach the delegate exactly as given. This wrapper does not validate the
	 * address string or the range of timeoutSeconds, so zero or negative timeouts pass through.
	 */
	@Override
	public void initServer(String address, int timeoutSeconds)
			throws BusinessException {
		mDataAdapterInterface.initServer(address, timeoutSeconds);
	}

	/**
	 * Returns the delegate's UserInfo object directly. Credentials, udid, client type and the two
	 * integer style options pass through without being stored or altered in this class.
	 */
	@Override
	public UserInfo login(String userName, String password,
			String udid, String clientType, int offLineDevicesStyle, int devicesSortStyle) throws BusinessException {
		return mDataAdapterInterface.login(userName, password, udid, clientType, offLineDevicesStyle, devicesSortStyle);
	}

	/**
	 * Variant of login that also takes a server address, appKey and securityCode. The six strings
	 * are forwarded in the same order they arrive.
	 */
	@Override
	public UserInfo oauthLogin(String address, String userName,
			String password, String appKey, String securityCode, String udid) throws BusinessException {
		return mDataAdapterInterface.oauthLogin(address, userName, password,
				appKey, securityCode, udid);
	}

	/**
	 * The boolean comes from the delegate. The delegate reference itself is kept, so calls made
	 * after logout still reach the same implementation.
	 */
	@Override
	public boolean logout() throws BusinessException {
		return mDataAdapterInterface.logout();
	}

	/**
	 * Takes a platform string and a session id and forwards both unchanged; no local session state
	 * exists here to clear.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public void delUserSession(String pltfrom, String sessionId) throws BusinessException {
		mDataAdapterInterface.delUserSession(pltfrom, sessionId);
	}

	/**
	 * The existence answer comes wholly from the delegate; an empty or null phone number is passed
	 * on without a check.
	 */
	@Override
	public boolean isExist(String phoneNumber) throws BusinessException {
		return mDataAdapterInterface.isExist(phoneNumber);
	}


	/**
	 * Returns whatever user object the delegate holds or fetches; this class caches nothing
	 * between calls.
	 */
	@Override
	@SuppressWarnings("deprecation")
	public UserInfo getUserInfo() throws BusinessException {
		return mDataAdapterInterface.getUserInfo();
	}

	/**
	 * The image bytes are passed as the same array reference; this wrapper makes no copy and does
	 * not check for null or zero length.
	 */
	@Override
	@SuppressWarnings("deprecation")
	public String updateUserIcon(byte[] bytes) throws BusinessException {
		return mDataAdapterInterface.updateUserIcon(bytes);
	}

	/**
	 * Forwards all five registration strings in declared order and returns the delegate's success
	 * flag.
	 */
	@Override
	public boolean registered(String userName, String password, String state,
			String tempPass, String phone) throws BusinessException {
		return mDataAdapterInterface.registered(userName, password, state, tempPass, phone);
	}

	/**
	 * The temporary code travels with the user name and new phone number to the delegate; nothing
	 * here checks the codes.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public boolean updatePhone(String userName, String phone, String tempPass)
			throws BusinessException {
		return mDataAdapterInterface.updatePhone(userName, phone, tempPass);
	}

	/**
	 * Old and new passwords go to the delegate unchanged; any check that they differ or meet a
	 * rule is outside this class.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public boolean updatePassword(String userName, String oldPass,
			String newPass) throws BusinessException {
		return mDataAdapterInterface.updatePassword(userName, oldPass, newPass);
	}

	/**
	 * Unlike updatePassword, this takes no old password, only the new one plus the temporary code.
	 */
	@Override
	public boolean resetPassword(String userNamePhone, String password,
			String tempPass) throws BusinessException {
		return mDataAdapterInterface.resetPassword(userNamePhone, password, tempPass);
	}

	/**
	 * Returns the delegate's result for the requested subscription state; this class keeps no copy
	 * of the state.
	 */
	@Override
	public boolean setSubscribeMessageState(boolean state)throws BusinessException {
		return mDataAdapterInterface.setSubscribeMessageState(state);
	}

	/**
	 * The offset is forwarded as is; paging limits and what an out-of-range offset returns are up
	 * to the delegate.
	 */
	@Override
	public List<ClientLoginInfo> getClientLoginInfo(int offset)
			throws BusinessException {
		return mDataAdapterInterface.getClientLoginInfo(offset);
	}

	/**
	 * The device filter, read type, keyValue cursor, ReadType direction, process filter and count
	 * go through in declared order, and the delegate's list is returned without being copied.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public List<AlarmMessageInfo> getAlarmMessages(String deviceId,
			String readtype, long keyValue, AlarmMessageInfo.ReadType direct, String isProcess, int num)
			throws BusinessException {
		return mDataAdapterInterface.getAlarmMessages(deviceId, readtype, keyValue, direct, isProcess, num);
	}

	/**
	 * The alarm id is a primitive long, so a missing value cannot be signalled with null here; the
	 * list comes straight from the delegate.
	 */
	@Override
	public List<AlarmVideoUrlInfo> getAlarmVideoUrl(long alarmID)
			throws BusinessException {
		return mDataAdapterInterface.getAlarmVideoUrl(alarmID);
	}

	/**
	 * The count comes straight from the delegate; this class keeps no counter of its own.
	 */
	@Override
	public int getUnreadAlarmMessageNumber() throws BusinessException {
		return mDataAdapterInterface.getUnreadAlarmMessageNumber();
	}

	/**
	 * The id list is forwarded as the same object. An empty or null list reaches the delegate
	 * unchanged because nothing here inspects it.
	 */
	@Override
	public boolean delAlarmMessages(String optType, String messageType,
			List<Long> messageIdList, AlarmMessageInfo.ReadType readType, String isProcess)
			throws BusinessException {
		return mDataAdapterInterface.delAlarmMessages(optType, messageType, messageIdList, readType, isProcess);
	}

	/**
	 * Takes the same arguments as delAlarmMessages without isProcess, and forwards them in that
	 * order.
	 */
	@Override
	public boolean markAlarmMessages(String optType, String messageType,
			List<Long> messageIdList, AlarmMessageInfo.ReadType readType)
			throws BusinessException {
		return mDataAdapterInterface.markAlarmMessages(optType, messageType, messageIdList, readType);
	}

	/**
	 * Paged by a keyValue cursor and a count, like the alarm message query; both go through
	 * unchanged.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public List<SystemMessageInfo> getSystemMessages(long keyValue, int num)
			throws BusinessException {
		return mDataAdapterInterface.getSystemMessages(keyValue, num);
	}

	/**
	 * The online status comes from the delegate for the given device id.
	 */
	@Override
	public boolean checkDeviceOnline(String deviceId) throws BusinessException {
		return mDataAdapterInterface.checkDeviceOnline(deviceId);
	}

	/**
	 * The one-argument overload calls the delegate's one-argument form, not the two-argument form
	 * with a default flag, so each overload keeps its own delegate behaviour.
	 */
	@Override
	public boolean checkDevcieBind(String deviceId) throws BusinessException {
		return mDataAdapterInterface.checkDevcieBind(deviceId);
	}

	/**
	 * Passes isFromNet along, so the delegate decides whether to use the network; this wrapper has
	 * no cache to fall back on.
	 */
	@Override
	public boolean checkDevcieBind(String deviceId, boolean isFromNet)
			throws BusinessException {
		return mDataAdapterInterface.checkDevcieBind(deviceId, isFromNet);
	}

	/**
	 * Returns the delegate's BindDeviceInfo; code, name and msgcode are forwarded in that order.
	 */
	@Override
	public BindDeviceInfo addDevice(String code, String name, String msgcode)
			throws BusinessException {
		return mDataAdapterInterface.addDevice(code, name, msgcode);
	}

	/**
	 * The clear flag comes first and the device id second, matching the delegate signature
	 * exactly.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public boolean delDevice(boolean clear,String deviceId) throws BusinessException {
		return mDataAdapterInterface.delDevice(clear,deviceId);
	}

	/**
	 * Returns nothing. Progress is read through the separate getUpgradeProgress call, and no state
	 * links the two calls in this class.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public void upgrade(String deviceId, String tempPass)
			throws BusinessException {
		mDataAdapterInterface.upgrade(deviceId, tempPass);
	}

	/**
	 * Each call asks the delegate afresh for the device's upgrade state; nothing is polled or
	 * stored here.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public UpgradeInfo getUpgradeProgress(String deviceId)
			throws BusinessException {
		return mDataAdapterInterface.getUpgradeProgress(deviceId);
	}


	/**
	 * Takes an ArrayList rather than a List, together with a needChannel flag; both reach the
	 * delegate untouched.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public DeviceWithChannelList queryDeviceList(ArrayList<String> codelist,
			boolean needChannel) throws BusinessException {
		return mDataAdapterInterface.queryDeviceList(codelist, needChannel);
	}

	/**
	 * The no-argument overload; the overloads that follow take device ids or group filters and
	 * each calls its matching delegate overload.
	 */
	@Override
	public DeviceWithChannelList getDeviceList() throws BusinessException {
		return mDataAdapterInterface.getDeviceList();
	}

	/**
	 * Overload chosen when the caller passes a List of device ids.
	 */
	@Override
	public DeviceWithChannelList getDeviceList(List<String> deviceIds)
			throws BusinessException {
		return mDataAdapterInterface.getDeviceList(deviceIds);
	}

	/**
	 * Looks devices up by channel ids rather than device ids; the id list passes through
	 * unchanged.
	 */
	@Override
	public DeviceWithChannelList getDeviceListByChannelList(
			List<String> channelIdList) throws BusinessException {
		return mDataAdapterInterface.getDeviceListByChannelList(channelIdList);
	}

	/**
	 * Returns the delegate's WifiInfo for the device; a device with no connection is reported
	 * however the delegate chooses.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public WifiInfo getConnectedWifi(String deviceid) throws BusinessException {
		return mDataAdapterInterface.getConnectedWifi(deviceid);
	}

	/**
	 * Returns the delegate's ArrayList itself, adding no copy.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public ArrayList<WifiInfo> getWifiList(String deviceId)
			throws BusinessException {
		return mDataAdapterInterface.getWifiList(deviceId);
	}

	/**
	 * Forwards the SSID and enable flag; no device id is taken here, so the delegate decides which
	 * device this applies to.
	 */
	@Override
	public void setWifiEnable(String ssid, boolean isenable)
			throws BusinessException {
		mDataAdapterInterface.setWifiEnable(ssid, isenable);
	}

	/**
	 * Returns the delegate's integer state unchanged; this class gives its values no meaning.
	 */
	@Override
	public int getAlarmEffect(String deviceId, String channelId)
			throws BusinessException {
		return mDataAdapterInterface.getAlarmEffect(deviceId, channelId);
	}

	/**
	 * optType comes first here, unlike the getter, and is forwarded as given.
	 */
	@Override
	public void setAlarmEffect(int optType, String deviceId, String channelId)
			throws BusinessException {
		mDataAdapterInterface.setAlarmEffect(optType, deviceId, channelId);
	}

	/**
	 * Returns the delegate's FormatSdcardResult; the card index is forwarded unchanged.
	 */
	@Override
	public ChannelInfo.FormatSdcardResult recoverSdcard(String deviceId, int nSdId)
			throws BusinessException {
		return mDataAdapterInterface.recoverSdcard(deviceId, nSdId);
	}

	/**
	 * Separate from recoverSdcard and backed by its own delegate method; the boolean result comes
	 * from the delegate.
	 */
	@Override
	public boolean initSdcard(String deviceId, int sdId)
			throws BusinessException {
		return mDataAdapterInterface.initSdcard(deviceId, sdId);
	}

	/**
	 * The method keeps its capitalised name to match the interface, and the status object comes
	 * from the delegate.
	 */
	@Override
	public SDCardStatusInfo QuerySDCardStatus(String deviceId, int sdcardid)
			throws BusinessException {
		return mDataAdapterInterface.QuerySDCardStatus(deviceId, sdcardid);
	}

	/**
	 * Returns a boolean reading from the delegate; the channel is given as an int here, not as a
	 * string id.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public boolean getFrameParameters(String deviceid, int channlId)
			throws BusinessException {
		return mDataAdapterInterface.getFrameParameters(deviceid, channlId);
	}

	/**
	 * Paired setter with the same device and int channel arguments plus the enable flag.
	 */
	@Override
	public void setFrameParameters(String deviceid, int channlId,
			boolean isenable) throws BusinessException {
		mDataAdapterInterface.setFrameParameters(deviceid, channlId, isenable);
	}

	/**
	 * Forwards four strings, with the message code last, and returns the delegate's success flag.
	 */
	@Override
	public boolean setName(String deviceid, String tempPass, String name,
			String MsgCode) throws BusinessException {
		return mDataAdapterInterface.setName(deviceid, tempPass, name, MsgCode);
	}

	/**
	 * Returns an ArrayList, while getAuthorityUserList below returns a List; each is the
	 * delegate's own object.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public ArrayList<ShareInfo> getShareUserList(String deviceId, int channelId)
			throws BusinessException {
		return mDataAdapterInterface.getShareUserList(deviceId, channelId);
	}

	/**
	 * Same device and channel keys as getShareUserList, forwarded to a separate delegate method.
	 */
	@Override
	public List<ShareInfo> getAuthorityUserList(String deviceId,
			int channelId) throws BusinessException {
		return mDataAdapterInterface.getAuthorityUserList(deviceId, channelId);
	}

	/**
	 * Java picks this overload for a single ShareInfo and the next one for a List; each calls the
	 * delegate's matching overload.
	 */
	@Override
	public void shareDevice(String pltfrom, int channelId, ShareInfo share)
			throws BusinessException {
		mDataAdapterInterface.shareDevice(pltfrom, channelId, share);
	}

	/**
	 * The list is handed over as the same object, so an empty list is passed on, not treated as a
	 * no-op here.
	 */
	@Override
	public void shareDevice(String pltfrom, int channelId,
			List<ShareInfo> share) throws BusinessException {
		mDataAdapterInterface.shareDevice(pltfrom, channelId, share);
	}

	/**
	 * Authorisation takes a device id where shareDevice takes a platform string; the list still
	 * passes through untouched.
	 */
	@Override
	public void authorizeDevice(String deviceId, int channelId, List<ShareInfo> list)
			throws BusinessException {
		mDataAdapterInterface.authorizeDevice(deviceId, channelId, list);
	}

	/**
	 * Keyed by platform and channel id only; no share entry is needed.
	 */
	@Override
	public void deleteSharedDevice(String pltfrom, int channelId)
			throws BusinessException {
		mDataAdapterInterface.deleteSharedDevice(pltfrom, channelId);
	}

	/**
	 * The JPEG bytes go over as the same array. The returned string is the delegate's result,
	 * unchanged.
	 */
	@Override
	public String setBackgroundImg(String deviceId, int channelId, byte[] jpgStream)
			throws BusinessException {
		return mDataAdapterInterface.setBackgroundImg(deviceId, channelId, jpgStream);
	}
	/**
	 * Returns the delegate's address string; nStreamType is forwarded without being checked
	 * against any range.
	 */
	@Override
	public String getRealVideoPlayAddress(String deviceId, String pltform,
			int channelId, int nStreamType) throws BusinessException {
		return mDataAdapterInterface.getRealVideoPlayAddress(deviceId, pltform, channelId, nStreamType);
	}

	/**
	 * Three-argument overload; the five-argument one below adds a time window and record type and
	 * calls its own delegate overload.
	 */
	@Override
	public String getRecordPlayAddress(String deviceId, String pltform,
			int channelId) throws BusinessException {
		return mDataAdapterInterface.getRecordPlayAddress(deviceId, pltform, channelId);
	}
	/**
	 * Talk address for a device and int channel; this class adds no caching between calls.
	 */
	@Override
	public String getTalkPlayAddress(String deviceId, int channelId)
			throws BusinessException {
		return mDataAdapterInterface.getTalkPlayAddress(deviceId, channelId);
	}

	/**
	 * The start and end times are longs passed as given; this wrapper does not check that start is
	 * before end.
	 */
	@Override
	public String getRecordPlayAddress(String deviceId, String platform,
			long nStartTime, long nEndTime, int recordType)
			throws BusinessException {
		return mDataAdapterInterface.getRecordPlayAddress(deviceId, platform, nStartTime, nEndTime, recordType);
	}

	/**
	 * Eight-argument overload with user, seek and favour times, event type and paging. All values
	 * go through in order, and the delegate's ArrayList comes back uncopied.
	 */
	@Override
	public ArrayList<RecordInfo> queryRecord(String deviceId, String platform,
			String user, long seekTime, long favorTime,
			RecordInfo.RecordEventType recordType, int beginIndex, int nCount)throws BusinessException {
		return mDataAdapterInterface.queryRecord(deviceId, platform, user, seekTime, favorTime, recordType, beginIndex, nCount);
	}

	/**
	 * Returns the delegate's boolean array reference itself, adding no copy.
	 */
	@Override
	public boolean[] queryRecordMask(String devId, String platform, int nDay, int monthdays) throws BusinessException {
		return mDataAdapterInterface.queryRecordMask(devId, platform, nDay, monthdays);
	}

	/**
	 * Cloud counterpart of queryRecord with the same shape minus the user argument.
	 */
	@Override
	public ArrayList<RecordInfo> queryCloudRecord(String deviceId,
			String platform, long seekTime, long favorTime,
			RecordInfo.RecordEventType recordType, int beginIndex, int nCount)
			throws BusinessException {
		return mDataAdapterInterface.queryCloudRecord(deviceId, platform, seekTime, favorTime, recordType, beginIndex, nCount);
	}

	/**
	 * Cloud counterpart of queryRecordMask; the array comes straight from the delegate.
	 */
	@Override
	public boolean[] queryCloudRecordMask(String devId, String platform,
			int nDay, int monthdays) throws BusinessException {
		return mDataAdapterInterface.queryCloudRecordMask(devId, platform, nDay, monthdays);
	}

	/**
	 * Overload keyed by resource type, event type, time window and stream type; it returns a List
	 * rather than an ArrayList.
	 */
	@Override
	public List<RecordInfo> queryRecord(String deviceId,
			RecordInfo.RecordResource recourceType, RecordInfo.RecordEventType recordEvent,
			long beginTime, long endTime, RecordInfo.StreamType streamType)throws BusinessException {
		return mDataAdapterInterface.queryRecord(deviceId, recourceType, recordEvent, beginTime, endTime, streamType);
	}

	/**
	 * Same as the previous overload with a trailing count, which picks the delegate's
	 * count-limited variant.
	 */
	@Override
	public List<RecordInfo> queryRecord(String deviceId,
			RecordInfo.RecordResource recourceType, RecordInfo.RecordEventType recordEvent,
			long beginTime, long endTime, RecordInfo.StreamType streamType, int count)
			throws BusinessException {
		return mDataAdapterInterface.queryRecord(deviceId, recourceType, recordEvent, beginTime, endTime, streamType, count);
	}

	/**
	 * Returns the delegate's string for the given device, resource, event and time; benchmarkTime
	 * is forwarded without interpretation.
	 */
	@Override
	public String queryRecordDate(String devId, RecordInfo.RecordResource resource,
			RecordInfo.RecordEventType eventType, long time, int benchmarkTime)
			throws BusinessException {
		return mDataAdapterInterface.queryRecordDate(devId, resource, eventType, time, benchmarkTime);
	}
	/**
	 * Takes only a device id; any filtering is left to the delegate.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public List<RecordInfo> queryAlarmRecord(String deviceId)
			throws BusinessException {
		return mDataAdapterInterface.queryAlarmRecord(deviceId);
	}
	/**
	 * Device id, channel id and type are all strings here and are forwarded in that order.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public List<AlarmPlanInfo> getAlarmPlanFromService(String deviceId,
			String channelId, String type) throws BusinessException {
		return mDataAdapterInterface.getAlarmPlanFromService(deviceId, channelId, type);
	}

	/**
	 * Applies one plan list to a list of device ids and one channel id; both lists go through as
	 * the same objects.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public boolean setAlarmPlanToService(List<String> deviceid,
			String channelId, List<AlarmPlanInfo> list)
			throws BusinessException {
		return mDataAdapterInterface.setAlarmPlanToService(deviceid, channelId, list);
	}

	/**
	 * Returns the delegate's send result for the phone number; nothing here limits how often it is
	 * called.
	 */
	@Override
	public boolean getValidCode(String phone) throws BusinessException {
		return mDataAdapterInterface.getValidCode(phone);
	}

	/**
	 * Checking the code is entirely the delegate's job; this class stores no previously sent code.
	 */
	@Override
	public boolean verifyValidCode(String phone, String valideCode) throws BusinessException {
		return mDataAdapterInterface.verifyValidCode(phone, valideCode);
	}

	/**
	 * Returns the delegate's version object unchanged.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public AppVersionInfo getAppVersionInfo() throws BusinessException {
		return mDataAdapterInterface.getAppVersionInfo();
	}

	/**
	 * Separate version query from getAppVersionInfo, backed by its own delegate method.
	 */
	@Override
	public AdverVersionInfo getAdverVersionInfo() throws BusinessException {
		return mDataAdapterInterface.getAdverVersionInfo();
	}

	/**
	 * Feedback text is forwarded as given, with no length or emptiness check.
	 */
	@Override
	public boolean feedback(String content) throws BusinessException {
		return mDataAdapterInterface.feedback(content);
	}

	/**
	 * Operation, action, step, duration and channel id go through in declared order, and the
	 * delegate's boolean is returned.
	 */
	@Override
	public boolean controlPTZ(ChannelInfo.PtzOperation operate, int optAction, int step,
			int duration, String channelId) throws BusinessException {
		return mDataAdapterInterface.controlPTZ(operate, optAction, step, duration, channelId);
	}

	/**
	 * Forwards a step value with no channel argument, so any effect on later PTZ calls lives in
	 * the delegate.
	 */
	@Override
	public void setStep(int step) throws BusinessException {
		mDataAdapterInterface.setStep(step);
	}

	/**
	 * Returns the delegate's int result; start is forwarded as given.
	 */
	@Override
	public int operatePTZ(ChannelInfo.PtzOperation operation, String cameraID, int param,
			boolean start) throws BusinessException {
		return mDataAdapterInterface.operatePTZ(operation, cameraID, param, start);
	}

	/**
	 * Preset list for one camera id, returned as the delegate's List.
	 */
	@Override
	public List<PtzPrePointInfo> queryPtzPrePoints(String cameraID)
			throws BusinessException {
		return mDataAdapterInterface.queryPtzPrePoints(cameraID);
	}

	/**
	 * Forwards the preset operation with the point number, name and image path; the int result
	 * comes from the delegate.
	 */
	@Override
	public int operatePtzPrePoint(PtzPrePointInfo.PtzPrePointOperation optionType,
			String channelId, int pointNum, String pointName, String jpgPath)
			throws BusinessException {
		return mDataAdapterInterface.operatePtzPrePoint(optionType, channelId, pointNum, pointName, jpgPath);
	}

	/**
	 * Five-string variant; note the spelling differs from the eight-argument operateSitPosition
	 * below, so they are separate delegate methods, not overloads.
	 */
	@Override
	public void operateSitPostion(String platform, String serverId,
			String deviceId, String userName, String password)
			throws BusinessException {
		mDataAdapterInterface.operateSitPostion(platform, serverId, deviceId, userName, password);
	}

	/**
	 * All eight arguments, including the trailing extra string, are forwarded in declared order.
	 */
	@Override
	public void operateSitPosition(String platform, int channelId, int positionID,
			int optionType, int dwIndex, int timeInterval, int randomeChann,
			String optionExtra) throws BusinessException {
		mDataAdapterInterface.operateSitPosition(platform, channelId, positionID, optionType, dwIndex, timeInterval, randomeChann, optionExtra);
	}

	/**
	 * Channel id is a long here, unlike the int channel ids elsewhere, and passes through without
	 * conversion.
	 */
	@Override
	public boolean setStorageOrder(String userName, String pltfrom,
			long channelID) throws BusinessException {
		return mDataAdapterInterface.setStorageOrder(userName, pltfrom, channelID);
	}

	/**
	 * Returns the delegate's OrderInfo for the user and platform.
	 */
	@Override
	public OrderInfo getStorageOrder(String userName, String pltfrom)
			throws BusinessException {
		return mDataAdapterInterface.getStorageOrder(userName, pltfrom);
	}

	/**
	 * Unfiltered list, returned as the delegate's List.
	 */
	@Override
	public List<OrderInfo> getAllStorageOrder() throws BusinessException {
		return mDataAdapterInterface.getAllStorageOrder();
	}

	/**
	 * Role list from the delegate; no local cache.
	 */
	@Override
	public List<UserRoleInfo> queryUserRole() throws BusinessException {
		return mDataAdapterInterface.queryUserRole();
	}

	/**
	 * Single group by id; the parent query follows.
	 */
	@Override
	public GroupInfo queryGroupInfo(String groupId) throws BusinessException {
		return mDataAdapterInterface.queryGroupInfo(groupId);
	}

	/**
	 * Children of the given parent id, returned as the delegate's List.
	 */
	@Override
	public List<GroupInfo> queryGroup(String strParentID)
			throws BusinessException {
		return mDataAdapterInterface.queryGroup(strParentID);
	}

	/**
	 * Six-argument overload with group ids, channel flag, search key, paging and sort column; the
	 * values pass through in order.
	 */
	@Override
	public DeviceWithChannelList getDeviceList(ArrayList<String> groupIds,
			boolean needChannels, String searchKey, int nStartIndex, int nCount, String orderByColumn)
			throws BusinessException {
		return mDataAdapterInterface.getDeviceList(groupIds, needChannels, searchKey, nStartIndex, nCount, orderByColumn);
	}

	/**
	 * Start index and item count are forwarded as given, so paging is the delegate's concern.
	 */
	@Override
	public DeviceWithChannelList queryGroupWithDeviceEx(String groupID, int nStartIndex, int itemCount, String groupLevel)
			throws BusinessException {
		return mDataAdapterInterface.queryGroupWithDeviceEx(groupID, nStartIndex, itemCount, groupLevel);
	}

	/**
	 * Platform values are passed as the same list object.
	 */
	@Override
	public DeviceWithChannelList queryGroupDevices(String groupID,
			List<String> platformValues) throws BusinessException {
		return mDataAdapterInterface.queryGroupDevices(groupID, platformValues);
	}

	/**
	 * Returns the delegate's result for starting discovery; the unsubscribe call below is
	 * independent here and returns nothing.
	 */
	@Override
	public boolean subscribeZBDeviceDiscovery(String deviceId,
			String channelId) throws BusinessException {
		return mDataAdapterInterface.subscribeZBDeviceDiscovery(deviceId, channelId);
	}

	/**
	 * Void counterpart to the subscribe call; no subscription state is kept in this class.
	 */
	@Override
	public void unSubscribeZBDeviceDiscovery(String deviceId, String channelId)
			throws BusinessException {
		mDataAdapterInterface.unSubscribeZBDeviceDiscovery(deviceId, channelId);
	}

	/**
	 * Renames one part on a device channel; the part id is a string while the channel id is an
	 * int.
	 */
	@Override
	public void renameChannelPart(String deviceId, int channelId,
			String partId, String name) throws BusinessException {
		mDataAdapterInterface.renameChannelPart(deviceId, channelId, partId, name);
	}

	/**
	 * Forwards six strings in declared order and returns the delegate's flag.
	 */
	@Override
	public boolean addChannelPart(String deviceId, String name,
			String partType, String id, String partPosition, String groupId)
			throws BusinessException {
		return mDataAdapterInterface.addChannelPart(deviceId, name, partType, id, partPosition, groupId);
	}

	/**
	 * Deletes by device, int channel and type string; returns nothing.
	 */
	@Override
	public void delChannelPart(String deviceId, int channelId, String type)
			throws BusinessException {
		mDataAdapterInterface.delChannelPart(deviceId, channelId, type);
	}

	/**
	 * Returns the delegate's ChannelInfo for the device and platform.
	 */
	@Override
	public ChannelInfo searchPartChannel(String deviceid, String platform)
			throws BusinessException {
		return mDataAdapterInterface.searchPartChannel(deviceid, platform);
	}

	/**
	 * Address string for a platform, straight from the delegate.
	 */
	@Override
	public String getServerAddress(String pltForm) throws BusinessException {
		return mDataAdapterInterface.getServerAddress(pltForm);
	}

	/**
	 * Four keys forwarded in order; the boolean result is the delegate's.
	 */
	@Override
	public boolean setOnceChannelPartPlan(String deviceId, int channelId,
			String pltform, String type) throws BusinessException {
		return mDataAdapterInterface.setOnceChannelPartPlan(deviceId, channelId, pltform, type);
	}

	/**
	 * Operation type and options string go through with the device and channel ids.
	 */
	@Override
	public boolean switchZBDevice(String deviceId, String channelId, int operationType, String options)
			throws BusinessException {
		return mDataAdapterInterface.switchZBDevice(deviceId, channelId, operationType, options);
	}

	/**
	 * shareId is a String here, though getComments below takes a long; nothing here converts
	 * between them.
	 */
	@Override
	public void addComment(String pltform, String shareId, String content)
			throws BusinessException {
		mDataAdapterInterface.addComment(pltform, shareId, content);
	}

	/**
	 * maxNumber is forwarded unchecked, so zero or negative limits reach the delegate.
	 */
	@Override
	public List<CommentInfo> getComments(VideoShareInfo shareInfo,
			long shareId, int maxNumber) throws BusinessException {
		return mDataAdapterInterface.getComments(shareInfo, shareId, maxNumber);
	}

	/**
	 * shareId is an int here; the share object, video version and origin version go along
	 * unchanged.
	 */
	@Override
	public VideoShareInfo getVideoShareDetail(VideoShareInfo shareInfo,
			int shareId, int videoVersion, String originVersion)
			throws BusinessException {
		return mDataAdapterInterface.getVideoShareDetail(shareInfo, shareId, videoVersion, originVersion);
	}

	/**
	 * This getter and the three methods after it each map to their own delegate method; none of
	 * them calls another here.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public int getBreathingLight(String deviceid, String platform) throws BusinessException {
		return mDataAdapterInterface.getBreathingLight(deviceid, platform);
	}

	/**
	 * Returns the delegate's result for setting the light value.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public boolean setBreathingLight(String deviceid, String platform, int data) throws BusinessException {
		return mDataAdapterInterface.setBreathingLight(deviceid, platform, data);
	}

	/**
	 * Variant getter with the same arguments as getBreathingLight.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public int getBreathingLightByDahua3(String deviceid, String platform) throws BusinessException {
		return mDataAdapterInterface.getBreathingLightByDahua3(deviceid, platform);
	}

	/**
	 * Variant setter that takes a cameraId and control value rather than a platform and data.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public boolean setBreathingLightByDahua3(String deviceid, String cameraId, int control) throws BusinessException {
		return mDataAdapterInterface.setBreathingLightByDahua3(deviceid, cameraId, control);
	}

	/**
	 * Void overload that takes the share object; any URL it produces is left in the delegate's
	 * hands, since nothing is returned here.
	 */
	@Override
	public void getVideoShowUrl(VideoShareInfo shareInfo)
			throws BusinessException {
		mDataAdapterInterface.getVideoShowUrl(shareInfo);
	}

	/**
	 * Overload keyed by a long share id that returns the URL string.
	 */
	@Override
	public String getVideoShowUrl(long shareId) throws BusinessException {
		return mDataAdapterInterface.getVideoShowUrl(shareId);
	}

	/**
	 * Type and condition arrays are handed over as the same references, along with offset and row
	 * count.
	 */
	@Override
	public List<VideoShareInfo> getVideoShareInfos(int offset, int rowCount,
			VideoShareInfo.VideoType[] types, VideoShareInfo.CategoryType singleType,
			VideoShareInfo.QueryCondition[] queryConditions) throws BusinessException {
		return mDataAdapterInterface.getVideoShareInfos(offset, rowCount, types, singleType, queryConditions);
	}

	/**
	 * Returns the delegate's int result; the option value is forwarded without checking.
	 */
	@Override
	public int updatePrize(String shareId, int option)
			throws BusinessException {
		return mDataAdapterInterface.updatePrize(shareId, option);
	}

	/**
	 * Returns the delegate's string map itself; timeLength and videoSize are longs passed as
	 * given.
	 */
	@Override
	public Map<String, String> addVideoShare(VideoShareInfo shareInfo,
			long timeLength, long videoSize, String imgAddress, String videoAddress)
			throws BusinessException {
		return mDataAdapterInterface.addVideoShare(shareInfo, timeLength, videoSize, imgAddress, videoAddress);
	}

	/**
	 * Deletes by share id string; returns nothing.
	 */
	@Override
	public void delShortVideo(String shareId) throws BusinessException {
		mDataAdapterInterface.delShortVideo(shareId);
	}

	/**
	 * Both old and new cover URLs go through, so the delegate can match on the old one.
	 */
	@Override
	public void updateShareCover(String shareId, String oldCoverUrl,
			String newCoverUrl) throws BusinessException {
		mDataAdapterInterface.updateShareCover(shareId, oldCoverUrl, newCoverUrl);
	}

	/**
	 * State object for the device channel, straight from the delegate.
	 */
	@Override
	public ShareStateInfo isShowedToVideoSquare(String deviceId,
			int channelId) throws BusinessException {
		return mDataAdapterInterface.isShowedToVideoSquare(deviceId, channelId);
	}

	/**
	 * Status string from the delegate; the channel is an int.
	 */
	@Override
	public String getChannelPartStatus(String deviceId, int channelId) throws BusinessException {
		return mDataAdapterInterface.getChannelPartStatus(deviceId, channelId);
	}

	/**
	 * num and the resource list are forwarded unchanged; the month count is not range-checked
	 * here.
	 */
	@Override
	public List<PowerInfo> getMonthPowerConsumption(int num, List<String> resourceInfo) throws BusinessException {
		return mDataAdapterInterface.getMonthPowerConsumption(num, resourceInfo);
	}

	/**
	 * Totals for the resource list, straight from the delegate.
	 */
	@Override
	public PowerStatisticsInfo getPowerConsumption(List<String> resourceInfo) throws BusinessException {
		return mDataAdapterInterface.getPowerConsumption(resourceInfo);
	}

	/**
	 * Percentage as reported by the delegate; no clamping to 0–100 happens here.
	 */
	@Override
	public int getPowerPercent(String deviceID, String channelID) throws BusinessException {
		return mDataAdapterInterface.getPowerPercent(deviceID, channelID);
	}

	/**
	 * The id list passes through as the same object together with the two codes.
	 */
	@Override
	public boolean delOnlineOfflineMessages(List<Long> idList,
			String modelCode, String msgcode) throws BusinessException {
		return mDataAdapterInterface.delOnlineOfflineMessages(idList, modelCode, msgcode);
	}

	/**
	 * Cursor, count and two mode strings go through in order.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public List<OnlineOfflineMessageInfo> getOnlineOfflineMessages(
			long keyValue, int num, String readMode, String loadMode) throws BusinessException {
		return mDataAdapterInterface.getOnlineOfflineMessages(keyValue, num, readMode, loadMode);
	}

	/**
	 * Six-argument overload of queryRecord without user or event type; it calls the delegate's
	 * matching overload.
	 */
	@Override
	public ArrayList<RecordInfo> queryRecord(String deviceId, String platform,
			long seekTime, long favorTime, int beginIndex, int nCount)
			throws BusinessException {
		return mDataAdapterInterface.queryRecord(deviceId, platform, seekTime, favorTime, beginIndex, nCount);
	}

	/**
	 * Gateway details for one device from the delegate.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public DeviceGatewayInfo getGatewayInfo(String deviceId)
			throws BusinessException {
		return mDataAdapterInterface.getGatewayInfo(deviceId);
	}

	/**
	 * The device id list and three filter strings are forwarded in order.
	 */
	@Override
	public DeviceHistoryInfo getDeviceHistoryInfo(List<String> deviceIdList,
			String address, String name, String machineType)
			throws BusinessException {
		return mDataAdapterInterface.getDeviceHistoryInfo(deviceIdList, address, name, machineType);
	}

	/**
	 * Both arguments are strings and pass through unconverted; the int result is the delegate's.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public int updateWFRnouse(String wfrId, String isnouse)
			throws BusinessException {
		return mDataAdapterInterface.updateWFRnouse(wfrId, isnouse);
	}

	/**
	 * The channel list is forwarded as the same object; the returned string is the delegate's.
	 */
	@Override
	public String uploadWfrPortalURL(String deviceid, List<String> channelList, String pltform )
			throws BusinessException {
		return mDataAdapterInterface.uploadWfrPortalURL(deviceid, channelList, pltform);
	}

	/**
	 * Returns only a boolean; any fetched items stay with the delegate.
	 */
	@Override
	public boolean getNewsList() throws BusinessException {
		return mDataAdapterInterface.getNewsList();
	}

	/**
	 * Volume list for the device and channel, as the delegate reports it.
	 */
	@Override
	public List<SoundInfo> getDeviceVolume(String devId, String channId) throws BusinessException {
		return mDataAdapterInterface.getDeviceVolume(devId, channId);
	}

	/**
	 * The map is a raw type and is forwarded unchecked, so its key and value types are whatever
	 * the caller put in.
	 */
	@Override
	public boolean setDeviceVolume(String devId, String channId, Map volumeValue) throws BusinessException {
		return mDataAdapterInterface.setDeviceVolume(devId, channId, volumeValue);
	}

	/**
	 * Server info from the delegate for one device.
	 */
	@Override
	public ARSServerInfo getARServerInfo(String deviceid) throws BusinessException {
		return mDataAdapterInterface.getARServerInfo(deviceid);
	}

	/**
	 * Forwards the device id, connected SSID and candidate list, and returns the delegate's
	 * string.
	 */
	@Override
	public String ConnectResultWifi(String devId, String connetedSSID, List<WifiInfo> list) throws BusinessException {
		return mDataAdapterInterface.ConnectResultWifi(devId, connetedSSID, list);
	}

	/**
	 * Returns the config string as the delegate gives it.
	 */
	@Override
	public String getAlarmModeConfig(String deviceId, String channelId, String platForm) throws BusinessException {
		return mDataAdapterInterface.getAlarmModeConfig(deviceId, channelId, platForm);
	}

	/**
	 * The execute string comes third, before the platform, matching the delegate's order.
	 */
	@Override
	public boolean setAlarmModeConfig(String deviceId, String channelId, String execute, String platForm) throws BusinessException {
		return mDataAdapterInterface.setAlarmModeConfig(deviceId, channelId, execute, platForm);
	}

	/**
	 * Shares for a given user and share type, straight from the delegate.
	 */
	@Override
	public List<ShareVideoInfo> getUserShareVideoInfo(UserInfo user, ShareVideoInfo.ShareType type) throws BusinessException {
		return mDataAdapterInterface.getUserShareVideoInfo(user, type);
	}

	/**
	 * Current user's shares of the given type.
	 */
	@Override
	public List<ShareVideoInfo> getMineShareVideoInfo(ShareVideoInfo.ShareType type) throws BusinessException {
		return mDataAdapterInterface.getMineShareVideoInfo(type);
	}

	/**
	 * The list of users to remove is passed as the same object.
	 */
	@Override
	public void cancelShareVideo(ShareVideoInfo shareinfos, List<String> deleteusers) throws BusinessException {
		mDataAdapterInterface.cancelShareVideo(shareinfos, deleteusers);
	}

	/**
	 * The video id is a long; the list of infos is forwarded unchanged.
	 */
	@Override
	public void setShareVideo(long videoId, List<String> infos) throws BusinessException {
		mDataAdapterInterface.setShareVideo(videoId, infos);
	}

	/**
	 * Returns the delegate's long result for the saved info.
	 */
	@Override
	public long saveShareVideoInfo(ShareVideoInfo videoInfo) throws BusinessException {
		return mDataAdapterInterface.saveShareVideoInfo(videoInfo);
	}

	/**
	 * The callback object is handed to the delegate; this class holds no reference to it, so it
	 * cannot unregister it itself.
	 */
	@Override
	public void registerMessageCallback(IMessageCallback callback) throws BusinessException {
		mDataAdapterInterface.registerMessageCallback(callback);
	}

	/**
	 * Separate registration from registerMessageCallback, passed to its own delegate method.
	 */
	@Override
	public void registerAlarmMessageCallback(IMessageCallback callback) throws BusinessException {
		mDataAdapterInterface.registerAlarmMessageCallback(callback);
	}

	/**
	 * Type, subtype and database id go through with the AlarmSrcType; the id string is the
	 * delegate's.
	 */
	@Override
	public String getSourceIdByAlarmType(String deviceId, int alarmType, int alarmSubType, int databaseDeviceId, AlarmSrcType type) throws BusinessException {
		return mDataAdapterInterface.getSourceIdByAlarmType(deviceId, alarmType, alarmSubType, databaseDeviceId, type);
	}

	/**
	 * Scheme list from the delegate.
	 */
	@Override
	public List<SchemeBaseInfo> getSchemeList() throws BusinessException {
		return mDataAdapterInterface.getSchemeList();
	}

	/**
	 * Detail for one scheme id.
	 */
	@Override
	public AlarmSchemeDetail getSchemeDetail(int SchemeId) throws BusinessException {
		return mDataAdapterInterface.getSchemeDetail(SchemeId);
	}

	/**
	 * The XML text is forwarded as is; no parsing or validation happens here.
	 */
	@Override
	public void setSchemeEnable(String xmlContent) throws BusinessException {
		mDataAdapterInterface.setSchemeEnable(xmlContent);
	}

	/**
	 * Six arguments, with the XML content last, are forwarded in order; the int result is the
	 * delegate's.
	 */
	@Override
	public int saveScheme(int schemeID, String schemeName, int schemeType, int isUsed, String uuid, String xmlContent) throws BusinessException {
		return mDataAdapterInterface.saveScheme(schemeID, schemeName, schemeType, isUsed, uuid, xmlContent);
	}

	/**
	 * Returns the delegate's int result for the deletion.
	 */
	@Override
	public int delScheme(int SchemeIdID) throws BusinessException {
		return mDataAdapterInterface.delScheme(SchemeIdID);
	}

	/**
	 * Confirmation object forwarded by reference; the int result is the delegate's.
	 */
	@Override
	public int dealAlarm(AlarmConfirmInfo alarm) throws BusinessException {
		return mDataAdapterInterface.dealAlarm(alarm);
	}

	/**
	 * Face detail for one alarm id string.
	 */
	@Override
	public AlarmMessageInfo.FaceInfo queryFaceAlarmDetailInfo(String idc) throws BusinessException {
		return mDataAdapterInterface.queryFaceAlarmDetailInfo(idc);
	}

	/**
	 * The time is a boxed Long, so null can be passed and reaches the delegate as null; nothing
	 * here unboxes it.
	 */
	@Override
	public AlarmMessageInfo getAlarmProcedures(String idc, Long time) throws BusinessException {
		return mDataAdapterInterface.getAlarmProcedures(idc, time);
	}

	/**
	 * Returns the delegate's long handle; this class neither keeps nor releases it.
	 */
	@Override
	public long getDPSDKEntityHandle() throws BusinessException {
		return mDataAdapterInterface.getDPSDKEntityHandle();
	}

	/**
	 * Status as an int for a channel id and control unit id.
	 */
	@Override
	public int queryChannelStatus(String channelId, int controlUnitId) throws BusinessException {
		return mDataAdapterInterface.queryChannelStatus(channelId, controlUnitId);
	}

	/**
	 * FTP details, straight from the delegate.
	 */
	@Override
	public FtpServerInfo queryAlarmImageFtpInfo() throws BusinessException {
		return mDataAdapterInterface.queryAlarmImageFtpInfo();
	}

	/**
	 * Flag setter forwarded unchanged; the effect lives in the delegate.
	 */
	@Override
	public void setCompressDeviceTreeXMLData(boolean compress) throws BusinessException {
		mDataAdapterInterface.setCompressDeviceTreeXMLData(compress);
	}

	/**
	 * UUID string for a device id from the delegate.
	 */
	@Override
	public String getUUIdByDevId(String deviceId) throws BusinessException {
		return mDataAdapterInterface.getUUIdByDevId(deviceId);
	}

	/**
	 * Five alarm fields go through in order; the int result is the delegate's.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public int sendAlarmToServer(String deviceId, int alarmStatusUpdateEventID, int alarmSubType, long alarmID, String alarmMsgLevel) throws BusinessException {
		return mDataAdapterInterface.sendAlarmToServer(deviceId, alarmStatusUpdateEventID, alarmSubType, alarmID, alarmMsgLevel);
	}

	/**
	 * The JSONObject is passed by reference; needPush and isHttp are ints forwarded as given, and
	 * the response string comes back unchanged.
	 */
	@Override
	public String sendGeneralJsonReq(String platform,JSONObject content,int needPush,int isHttp) throws BusinessException {
		return mDataAdapterInterface.sendGeneralJsonReq(platform, content, needPush, isHttp);
	}

	/**
	 * The door code, command type and two long time values are forwarded in order.
	 */
	@Override
	public boolean setDoorCmd(String doorCode, int doorCmdType,
			long doorCmdTimeOut, long lockTimeOpen) throws BusinessException {
		return mDataAdapterInterface.setDoorCmd(doorCode, doorCmdType, doorCmdTimeOut, lockTimeOpen);
	}

	/**
	 * Type and department code are ints here.
	 */
	@Override
	public List<DoorPersonInfo> getDoorPeopleList(int type,int departCode) throws BusinessException {
		return mDataAdapterInterface.getDoorPeopleList(type, departCode);
	}

	/**
	 * Department id is a string here, unlike the int code in getDoorPeopleList.
	 */
	@Override
	public List<DoorDepartmentInfo> getDoorDepartment(String departId)
			throws BusinessException {
		return mDataAdapterInterface.getDoorDepartment(departId);
	}

	/**
	 * The id list passes through as the same object, so an empty list is not short-circuited here.
	 */
	@Override
	public boolean deleteDoorPeople(List<String> peopleIds)
			throws BusinessException {
		return mDataAdapterInterface.deleteDoorPeople(peopleIds);
	}

	/**
	 * Detail for one person id.
	 */
	@Override
	public DoorPersonDetailInfo getDoorPeopleDetail(String emId)
			throws BusinessException {
		return mDataAdapterInterface.getDoorPeopleDetail(emId);
	}

	/**
	 * Id list for a door code, from the delegate.
	 */
	@Override
	public List<String> getVideoIds(String doorcode) throws BusinessException {
		return mDataAdapterInterface.getVideoIds(doorcode);
	}

	/**
	 * Offset and row count go through with the picture id list.
	 */
	@Override
	public List<DoorPersonPiclInfo> getDoorPersonPicList(int offset, int rowCount, List<String> picIdList) throws BusinessException {
		return mDataAdapterInterface.getDoorPersonPicList(offset, rowCount, picIdList);
	}

	/**
	 * Seven filters, including a long time window and a state, are forwarded in order.
	 */
	@Override
	public List<DoorQueryAlarmInfo> queryDoorAlarm(String devCode, List<String> eventTypes, List<String> resCodes, long fromTime, long endTime, int state, int offset)
			throws BusinessException {
		return mDataAdapterInterface.queryDoorAlarm(devCode, eventTypes, resCodes, fromTime, endTime, state, offset);
	}

	/**
	 * The log id list is forwarded with the message, time, finish flag and opinion text.
	 */
	@Override
	public boolean handleDoorAlarm(String alarmMsg, String processTime, int finish, String opinionContent, List<String> alarmLogID) throws BusinessException {
		return mDataAdapterInterface.handleDoorAlarm(alarmMsg, processTime, finish, opinionContent, alarmLogID);
	}

	/**
	 * Organisation info from the delegate.
	 */
	@Override
	public PltOrgUserInfo getUserOrg() throws BusinessException {
		return mDataAdapterInterface.getUserOrg();
	}

	/**
	 * Type groups for the given id.
	 */
	@Override
	public List<AlarmTypeGroupInfo> queryAlarmTypes(String aramTypeId)
			throws BusinessException {
		return mDataAdapterInterface.queryAlarmTypes(aramTypeId);
	}

	/**
	 * No checked exception; the list is handed to the delegate as the same object.
	 */
	@Override
	public void initAlarmTypesFromConfig(List<AlarmTypeGroupInfo> alarmTypes) {
		mDataAdapterInterface.initAlarmTypesFromConfig(alarmTypes);
	}

	/**
	 * Forwards the flag string and returns the delegate's result.
	 */
	@Override
	public boolean callElevator(String flag) throws BusinessException {
		return mDataAdapterInterface.callElevator(flag);
	}

	/**
	 * Eight paging and filter values, all strings apart from the two ints, are forwarded in order.
	 */
	@Override
	public List<VideoTalkLogInfo> expressloggetVideoTalkLog(int beginIndex,
			int nCount, String user, String devcode, String beginTime,
			String endTime, String isOk, String serType)
			throws BusinessException {
		return mDataAdapterInterface.expressloggetVideoTalkLog(beginIndex, nCount, user, devcode, beginTime, endTime, isOk, serType);
	}

	/**
	 * Thirteen paging and filter values are forwarded in the same order they are declared, with
	 * the people code list as the same object.
	 */
	@Override
	public List<AccessControlLogInfo> expressloggetAccessControlLog(
			int beginIndex, int nCount, String sourceCode, List<String> peopleCodes,
			String user, String createUser, String resCode, String areaCode,
			String beginTime, String endTime, String recordTime, String roomNo, String cause)
			throws BusinessException {
		return mDataAdapterInterface.expressloggetAccessControlLog(beginIndex, nCount, sourceCode, peopleCodes, user, createUser, 
 				resCode, areaCode, beginTime, endTime, recordTime, roomNo, cause);
	}

	/**
	 * Rule id list and status string go through unchanged.
	 */
	@Override
	public void setGlobalOpen(List<String> ruleIds, String status)
			throws BusinessException {
		mDataAdapterInterface.setGlobalOpen(ruleIds, status);
	}

	/**
	 * Status string from the delegate; the spelling matches the interface.
	 */
	@Override
	public String getGloblalOpen() throws BusinessException {
		return mDataAdapterInterface.getGloblalOpen();
	}

	/**
	 * Channel id list from the delegate.
	 */
	@Override
	public List<String> getGloblalChannels() throws BusinessException {
		return mDataAdapterInterface.getGloblalChannels();
	}

	/**
	 * Status string from the delegate.
	 */
	@Override
	public String getUserSubscribeStatus() throws BusinessException {
		return mDataAdapterInterface.getUserSubscribeStatus();
	}

	/**
	 * Forwards the status string; no local copy is kept.
	 */
	@Override
	public void setUserSubscribeStatus(String status) throws BusinessException {
		mDataAdapterInterface.setUserSubscribeStatus(status);
	}

	/**
	 * Platform, token and message types are forwarded in order.
	 */
	@Override
	public void setUserDeviceToken(String platform, String token,String messageTypes)
			throws BusinessException {
		mDataAdapterInterface.setUserDeviceToken(platform, token, messageTypes);
	}

	/**
	 * The two code lists go through, and the delegate's map is returned uncopied.
	 */
	@Override
	public Map<String, String> queryVtCallNumbersByCodes(
			List<String> deviceCodeList, List<String> channelCodeList)
			throws BusinessException {
		return mDataAdapterInterface.queryVtCallNumbersByCodes(deviceCodeList, channelCodeList);
	}

	/**
	 * No checked exception; the alarm id and flag are forwarded.
	 */
	@Override
	public void setSubscribeMsg(int subscribeAlarmID, boolean isSubscribe) {
		mDataAdapterInterface.setSubscribeMsg(subscribeAlarmID, isSubscribe);
	}

	/**
	 * Returns nothing; whatever it does with the UserInfo happens inside the delegate.
	 */
	@Override
	public void getPlatform(UserInfo user) throws BusinessException {
		mDataAdapterInterface.getPlatform(user);
	}

	/**
	 * Key for one channel, from the delegate.
	 */
	@Override
	public VictoryKey getCurrentMediaVK(String channelId)
			throws BusinessException {
		return mDataAdapterInterface.getCurrentMediaVK(channelId);
	}

	/**
	 * The start and end longs are forwarded with no order check.
	 */
	@Override
	public List<VictoryKey> getMediaVKs(String channelId, long start, long end)
			throws BusinessException {
		return mDataAdapterInterface.getMediaVKs(channelId, start, end);
	}

	/**
	 * Menu rights from the delegate.
	 */
	@Override
	public MenuRightInfo getUserGetMenuRights() throws BusinessException {
		return mDataAdapterInterface.getUserGetMenuRights();
	}

	/**
	 * No checked exception; the answer for the code comes entirely from the delegate.
	 */
	@Override
	public boolean hasMenuRight(String code) {
		return mDataAdapterInterface.hasMenuRight(code);
	}

	/**
	 * User tree list from the delegate.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public List<UserInfo> getUsersTree() throws BusinessException {
		return mDataAdapterInterface.getUsersTree();
	}

	/**
	 * User ids for a device code.
	 */
	@Override
	public List<String> getUsersByResourceId(String deviceCode) throws BusinessException {
		return mDataAdapterInterface.getUsersByResourceId(deviceCode);
	}

	/**
	 * The flag is forwarded and the delegate's server info is returned.
	 */
	@Override
	public MapServerInfo getMapServerInfo(boolean isAD) throws BusinessException {
		return mDataAdapterInterface.getMapServerInfo(isAD);
	}

	/**
	 * Channel point for one channel code.
	 */
	@Override
	public EMapChannelPoint queryEMapChannel(String channelCode) throws BusinessException {
		return mDataAdapterInterface.queryEMapChannel(channelCode);
	}

	/**
	 * The query entity is passed by reference.
	 */
	@Override
	public List<EMapPoint> queryRegionsPoints(EMapQueryEntity query) throws BusinessException {
		return mDataAdapterInterface.queryRegionsPoints(query);
	}

	/**
	 * Channels for one point id.
	 */
	@Override
	public List<EMapChannelPoint> queryClusterChannels(String pointID) throws BusinessException {
		return mDataAdapterInterface.queryClusterChannels(pointID);
	}

	/**
	 * Config from the delegate.
	 */
	@Override
	public EMapConfigInfo getEMapConfigInfo() throws BusinessException {
		return mDataAdapterInterface.getEMapConfigInfo();
	}

	/**
	 * Count for the query, as the delegate computes it.
	 */
	@Override
	public int queryChannelCounts(EMapQueryEntity query) throws BusinessException {
		return mDataAdapterInterface.queryChannelCounts(query);
	}

	/**
	 * Returns the delegate's map itself; this method declares no checked exception.
	 */
	@Override
	public Map<String, List<EMapChannelPoint>> getCacheChannelPointsMap() {
		return mDataAdapterInterface.getCacheChannelPointsMap();
	}

	/**
	 * No checked exception; the flag picks whether roots are included, as the delegate decides.
	 */
	@Override
	public List<GratingMap> queryGratingMaps(boolean hasRoot) {
		return mDataAdapterInterface.queryGratingMaps(hasRoot);
	}

	/**
	 * Channels for a map id, with no checked exception.
	 */
	@Override
	public List<EMapPoint> queryGratingChannels(String mapID) {
		return mDataAdapterInterface.queryGratingChannels(mapID);
	}

	/**
	 * Child maps for a map id.
	 */
	@Override
	public List<GratingMap> queryGratingChildMaps(String mapID) {
		return mDataAdapterInterface.queryGratingChildMaps(mapID);
	}

	/**
	 * Hands the caller's map to the delegate as the same object.
	 */
	@Override
	public void setChannelPointsMapOutSide(Map<String, List<EMapChannelPoint>> channelPointsMap) {
		mDataAdapterInterface.setChannelPointsMapOutSide(channelPointsMap);
	}

	/**
	 * Option type and map object forwarded; returns nothing.
	 */
	@Override
	public void modifyGratingMap(int optionType, GratingMap grartingMap) {
		mDataAdapterInterface.modifyGratingMap(optionType, grartingMap);
	}

	/**
	 * Address string with no checked exception.
	 */
	@Override
	public String getMapServerAddress() {
		return mDataAdapterInterface.getMapServerAddress();
	}

	/**
	 * Start time is a string and dateRange an int; both pass through unchecked.
	 */
	@Override
	public List<EMapPoint> getHistoryGisinfo(String deviceId, String channelId, String startTime, int dateRange) {
		return mDataAdapterInterface.getHistoryGisinfo(deviceId, channelId, startTime, dateRange);
	}

	/**
	 * Platform type int, straight from the delegate.
	 */
	@Override
	public int getPlatformType() {
		return mDataAdapterInterface.getPlatformType();
	}

	/**
	 * Start index, count and search info go through in order.
	 */
	@Override
	public List<VAHumanInfo> queryVdoAysHumanList(int startIndex, int nCount,
			HumanSearchInfo info) throws BusinessException {
		return mDataAdapterInterface.queryVdoAysHumanList(startIndex, nCount, info);
	}

	/**
	 * Vehicle counterpart of the human query, with the same paging arguments.
	 */
	@Override
	public List<VAVehicleInfo> queryVdoAysVehicleList(int startIndex, int nCount,
			VehicleSearchInfo info) throws BusinessException {
		return mDataAdapterInterface.queryVdoAysVehicleList(startIndex, nCount, info);
	}

	/**
	 * Non-vehicle counterpart, with the same paging arguments.
	 */
	@Override
	public List<VANonVehicleInfo> queryVdoAysNonVehicleList(int startIndex,
			int nCount, NonVehicleSearchInfo info) throws BusinessException {
		return mDataAdapterInterface.queryVdoAysNonVehicleList(startIndex, nCount, info);
	}

	/**
	 * Condition and search key strings forwarded.
	 */
	@Override
	public List<PltmDictionaryInfo> queryDictionary(String condition, String searchKey) throws BusinessException {
		return mDataAdapterInterface.queryDictionary(condition, searchKey);
	}

	/**
	 * Name, sort, start index and count forwarded in order.
	 */
	@Override
	public List<FaceRepositoryInfo> queryFaceRepositories(String name, String faceRepositorySort, int startIndex, int nCount) throws BusinessException {
		return mDataAdapterInterface.queryFaceRepositories(name, faceRepositorySort, startIndex, nCount);
	}

	/**
	 * Repository id, order info, group, start and count forwarded in order.
	 */
	@Override
	public List<FacePersonInfo> queryFaceRepositoryPersons(String faceRepstyId, String faceRepstyOrderInfo,String faceRepstyGroup, int nStartIndex, int nCount) throws BusinessException {
		return mDataAdapterInterface.queryFaceRepositoryPersons(faceRepstyId, faceRepstyOrderInfo, faceRepstyGroup, nStartIndex, nCount);
	}

	/**
	 * Returns the delegate's boolean for deleting one person.
	 */
	@Override
	public boolean deleteFacePerson(String code, String way, String personId) throws BusinessException {
		return mDataAdapterInterface.deleteFacePerson(code, way, personId);
	}

	/**
	 * Returns the delegate's string; the person object is passed by reference.
	 */
	@Override
	public String updateFacePerson(String code, String personId, FacePersonInfo personInfo) throws BusinessException {
		return mDataAdapterInterface.updateFacePerson(code, personId, personInfo);
	}

	/**
	 * Same shape as updateFacePerson, but with a type id in place of the person id.
	 */
	@Override
	public String addFacePerson(String code, String typeId, FacePersonInfo personInfo) throws BusinessException {
		return mDataAdapterInterface.addFacePerson(code, typeId, personInfo);
	}

	/**
	 * Type list for a code.
	 */
	@Override
	public List<FacePersonType> getFacePersonTypes(String code) throws BusinessException {
		return mDataAdapterInterface.getFacePersonTypes(code);
	}

	/**
	 * Person id comes first, then the code, unlike deleteFacePerson's order.
	 */
	@Override
	public FacePersonInfo getFacePersonDetail(String personId, String code) throws BusinessException {
		return mDataAdapterInterface.getFacePersonDetail(personId, code);
	}

	/**
	 * Ten filter and paging strings, with the group id list as the same object, are forwarded in
	 * order.
	 */
	@Override
	public List<FacePersonInfo> queryFacePersonsByFeature(String featureValue, String beginDate, List<String> faceGroupIds,
			String gender, String startAge, String endAge,
			String beardIndex, String glassIndex, String startIndex, String Limit) throws BusinessException {
		return mDataAdapterInterface.queryFacePersonsByFeature(featureValue, beginDate, faceGroupIds, gender, startAge, endAge,
				beardIndex, glassIndex, startIndex, Limit);
	}

	/**
	 * The search info object is passed by reference.
	 */
	@Override
	public List<SnapFaceInfo> querySnapFacePersonsByFeature(RecordSearchInfo fcsPictureSearchInfo) throws BusinessException {
		return mDataAdapterInterface.querySnapFacePersonsByFeature(fcsPictureSearchInfo);
	}

	/**
	 * The face data string and paging strings go through unchanged.
	 */
	@Override
	public List<FacePersonInfo> queryFacePersonsByPicture(String faceRepstyId, String faceData, String faceGroupIds,
			String beginDate, String startIndex, String count) throws BusinessException {
		return mDataAdapterInterface.queryFacePersonsByPicture(faceRepstyId, faceData, faceGroupIds, beginDate, startIndex, count);
	}

	/**
	 * Picture counterpart of the feature query, with the same search object type.
	 */
	@Override
	public List<SnapFaceInfo> querySnapFacePersonsByPicture(RecordSearchInfo fcsPictureSearchInfo) throws BusinessException {
		return mDataAdapterInterface.querySnapFacePersonsByPicture(fcsPictureSearchInfo);
	}

	/**
	 * Paging and five filters forwarded in order.
	 */
	@Override
	public List<VideoShareDataInfo> accessVideoShareList(int offset,
			int rowCount, String channelId, int channelType, int channelState,
			String hasChild, String status) throws BusinessException {
		return mDataAdapterInterface.accessVideoShareList(offset, rowCount, channelId, channelType, channelState, hasChild, status);
	}

	/**
	 * Both lists and the trailing channels string go through unchanged.
	 */
	@Override
	public List<VideoShareAddInfo> accessVideoShareAdd(
			List<VideoShareUserInfo> userInfos,
			List<VideoShareChannelInfo> channels, int isMySelf, String content,
			String channels2) throws BusinessException {
		return mDataAdapterInterface.accessVideoShareAdd(userInfos, channels, isMySelf, content, channels2);
	}

	/**
	 * Cancels by int video id; returns nothing.
	 */
	@Override
	public void accessVideoShareCancel(int videoId) throws BusinessException {
		mDataAdapterInterface.accessVideoShareCancel(videoId);
	}

	/**
	 * The alarm time is a boxed Long, so null reaches the delegate as null.
	 */
	@Override
	public AlarmMessageInfo getAlarmDetailByCode(String alarmCode, Long alarmTime) throws BusinessException {
		return mDataAdapterInterface.getAlarmDetailByCode(alarmCode, alarmTime);
	}

	/**
	 * Items for one menu code.
	 */
	@Override
	public List<MenuItem> getMenuAuths(String menuCode) throws BusinessException {
		return mDataAdapterInterface.getMenuAuths(menuCode);
	}

	/**
	 * Org list from the delegate.
	 */
	@Override
	public List<FavOrgInfo> loadFavOrgs() throws BusinessException {
		return mDataAdapterInterface.loadFavOrgs();
	}

	/**
	 * Channels for one org code.
	 */
	@Override
	public List<FavChannelInfo> loadFavChannels(String orgCode)
			throws BusinessException {
		return mDataAdapterInterface.loadFavChannels(orgCode);
	}

	/**
	 * The org object and new name are forwarded; the boolean is the delegate's.
	 */
	@Override
	public boolean renameFavOrg(FavOrgInfo orgInfo, String newName)
			throws BusinessException {
		return mDataAdapterInterface.renameFavOrg(orgInfo, newName);
	}

	/**
	 * Returns the delegate's created org for the code, name and order.
	 */
	@Override
	public FavOrgInfo addFavOrg(String orgCode, String name, int orderOrg)
			throws BusinessException {
		return mDataAdapterInterface.addFavOrg(orgCode, name, orderOrg);
	}

	/**
	 * The channel list is passed as the same object.
	 */
	@Override
	public boolean addChannelsToFavOrg(String orgCode, List<ChannelInfo> channels)
			throws BusinessException {
		return mDataAdapterInterface.addChannelsToFavOrg(orgCode, channels);
	}

	/**
	 * Both lists go through by reference.
	 */
	@Override
	public boolean batchDeleteFavData(List<FavOrgInfo> orgs,
			List<FavChannelInfo> results) throws BusinessException {
		return mDataAdapterInterface.batchDeleteFavData(orgs, results);
	}

	/**
	 * Removes one channel by org and channel code.
	 */
	@Override
	public boolean deleteSingleChannel(String orgCode, String channelCode)
			throws BusinessException {
		return mDataAdapterInterface.deleteSingleChannel(orgCode, channelCode);
	}

	/**
	 * Three lists are forwarded as given.
	 */
	@Override
	public boolean shareFavData(List<String> userIds, List<String> orgCodes,
			List<FavChannelInfo> orgInfos) throws BusinessException {
		return mDataAdapterInterface.shareFavData(userIds, orgCodes, orgInfos);
	}

	/**
	 * User list from the delegate.
	 */
	@Override
	public List<FavShareUserInfo> getFavShareUsers() throws BusinessException {
		return mDataAdapterInterface.getFavShareUsers();
	}

	/**
	 * Status string from the delegate.
	 */
	@Override
	public String getServiceStatus() throws BusinessException {
		return mDataAdapterInterface.getServiceStatus();
	}

	/**
	 * Three strings forwarded; the result string is the delegate's.
	 */
	@Override
	public String vtTalkUserRegister(String platform, String domainCode, String lGAccount)
			throws BusinessException {
		return mDataAdapterInterface.vtTalkUserRegister(platform, domainCode, lGAccount);
	}

	/**
	 * Result string from the delegate.
	 */
	@Override
	public String checkVtTalkUpdate() throws BusinessException {
		return mDataAdapterInterface.checkVtTalkUpdate();
	}

	/**
	 * The name, three time strings and state list go through in order.
	 */
	@Override
	public List<VideoTalkInfo> getCallLogList(String name, String startTimeStr, String endTimeStr, String endTimestamp, List<String> states)
			throws BusinessException {
		return mDataAdapterInterface.getCallLogList(name, startTimeStr, endTimeStr, endTimestamp, states);
	}

	/**
	 * Number string from the delegate.
	 */
	@Override
	public String getCallNumber() throws BusinessException {
		return mDataAdapterInterface.getCallNumber();
	}

	/**
	 * The account, password, transport type and base code are forwarded; the int result is the
	 * delegate's.
	 */
	@Override
	public int connectSCS(String userAccountStr, String passwdStr,
			int transportType, String baseDeviceCodeStr) throws BusinessException {
		return mDataAdapterInterface.connectSCS(userAccountStr, passwdStr, transportType, baseDeviceCodeStr);
	}

	/**
	 * Void counterpart to connectSCS; no connection state is kept here.
	 */
	@Override
	public void stopSCS() throws BusinessException {
		mDataAdapterInterface.stopSCS();
	}

	/**
	 * The address is a raw long and is not checked for zero here.
	 */
	@Override
	public int setRecvAudioCallBack(long callbackAddr)
			throws BusinessException {
		return mDataAdapterInterface.setRecvAudioCallBack(callbackAddr);
	}

	/**
	 * Request object in, the delegate's response object out.
	 */
	@Override
	public StartVtCallRespInfo startVtCall(StartVtCallInfo callinfo)
			throws BusinessException {
		return mDataAdapterInterface.startVtCall(callinfo);
	}

	/**
	 * Invite object in, the delegate's connect info out.
	 */
	@Override
	public CallConnectInfo inviteVtCall(InviteVtCallInfo callinfo)
			throws BusinessException {
		return mDataAdapterInterface.inviteVtCall(callinfo);
	}

	/**
	 * Call id, domain code, caller and start time are forwarded in order.
	 */
	@Override
	public int byeVtCall(String callId, int domainCode, int caller,
			long startTime) throws BusinessException {
		return mDataAdapterInterface.byeVtCall(callId, domainCode, caller, startTime);
	}

	/**
	 * The device code is an int here, like the domain code.
	 */
	@Override
	public int rejectVtCall(String callId, int domainCode, int caller, int DeviceCode)
			throws BusinessException {
		return mDataAdapterInterface.rejectVtCall(callId, domainCode, caller, DeviceCode);
	}

	/**
	 * The timestamp is an int here, while bye and stop take a long start time.
	 */
	@Override
	public int cancelVtCall(String callId, int domainCode, int caller,
			int reasonCode, int timestamp) throws BusinessException {
		return mDataAdapterInterface.cancelVtCall(callId, domainCode, caller, reasonCode, timestamp);
	}

	/**
	 * Six values, including receive state and a long start time, are forwarded in order.
	 */
	@Override
	public int stopVtCall(String callId, int domainCode, int caller,
			int reasonCode, int receiveState, long startTime)
			throws BusinessException {
		return mDataAdapterInterface.stopVtCall(callId, domainCode, caller, reasonCode, receiveState, startTime);
	}

	/**
	 * Department list for a base code.
	 */
	@Override
	public List<DeptGroupInfo> getDeptInfos(String baseDeptCode) throws BusinessException {
		return mDataAdapterInterface.getDeptInfos(baseDeptCode);
	}

	/**
	 * Two search bounds plus a per-call maximum and index go through unchanged.
	 */
	@Override
	public List<DeptUserInfo> getDeptUserInfos(DeptUserInfosCondition startSearch, DeptUserInfosCondition endSearch,
			int eachTimeGetMax, int index) throws BusinessException {
		return mDataAdapterInterface.getDeptUserInfos(startSearch, endSearch, eachTimeGetMax, index);
	}

	/**
	 * Detail for one department code.
	 */
	@Override
	public DeptGroupInfo getDeptDetailedInfo(String baseDeptCode)
			throws BusinessException {
		return mDataAdapterInterface.getDeptDetailedInfo(baseDeptCode);
	}

	/**
	 * The user list is passed as the same object.
	 */
	@Override
	public List<DeptUserDetailedInfo> getUserDetailedInfos(List<String> userList)
			throws BusinessException {
		return mDataAdapterInterface.getUserDetailedInfos(userList);
	}

	/**
	 * Time strings and the channel code list are forwarded in order.
	 */
	@Override
	public PassengerFlowInfo getCountsDataByChannels(
			String startTime, String endTime, List<String> channelCodes) throws BusinessException {
		return mDataAdapterInterface.getCountsDataByChannels(startTime, endTime, channelCodes);
	}

	/**
	 * The rule id is an int here, while queryAlarmStayNumberRuleInfo takes a string id.
	 */
	@Override
	public PassengerFlowInfo getCountsDataByRule(String startTime, String endTime, int ruleId) throws BusinessException {
		return mDataAdapterInterface.getCountsDataByRule(startTime, endTime, ruleId);
	}

	/**
	 * Start, limit and search word are forwarded.
	 */
	@Override
	public List<PassengerRuleInfo> getRuleList(int start, int limit, String searchWord) throws BusinessException {
		return mDataAdapterInterface.getRuleList(start, limit, searchWord);
	}

	/**
	 * Rule list from the delegate.
	 */
	@Override
	public List<PassengerRuleInfo> queryAlarmRules() throws BusinessException {
		return mDataAdapterInterface.queryAlarmRules();
	}

	/**
	 * Detail for an int rule id.
	 */
	@Override
	public PassengerRuleInfo queryAlarmRuleDetailById(int id)
			throws BusinessException {
		return mDataAdapterInterface.queryAlarmRuleDetailById(id);
	}

	/**
	 * The string rule id goes through unchanged.
	 */
	@Override
	public AlarmStayNumberRuleInfo queryAlarmStayNumberRuleInfo(String ruleId)
			throws BusinessException {
		return mDataAdapterInterface.queryAlarmStayNumberRuleInfo(ruleId);
	}

	/**
	 * Thirteen filters and paging values, including the maxID cursor, are forwarded in declared
	 * order.
	 */
	@Override
	public List<AlarmMessageInfo> queryEVOAlarm(List<String> resCodes, List<String> handleCodes, List<Integer> eventCodes,
			String isHandle, long fromTime, long endTime, List<Integer> priority, int hasCount, List<Integer> readState, int phaseIdx,
			int seek, int count, long maxID) throws BusinessException {
		return mDataAdapterInterface.queryEVOAlarm(resCodes, handleCodes, eventCodes, isHandle, fromTime, endTime, priority, hasCount, readState, phaseIdx,
				seek, count, maxID);
	}

	/**
	 * Link records from the delegate.
	 */
	@Override
	public List<AlarmSchemeLinkInfo> getAllAlarmLinkRecord() throws BusinessException {
		return mDataAdapterInterface.getAllAlarmLinkRecord();
	}

	/**
	 * The time is a boxed Long and may be null.
	 */
	@Override
	public List<String> getAlarmLinkPictures(String Code, Long time)
			throws BusinessException {
		return mDataAdapterInterface.getAlarmLinkPictures(Code, time);
	}

	/**
	 * Returns nothing, so any version it obtains stays in the delegate.
	 */
	@Override
	public void getSubSystemVersion(String subSystemVersionFlag) throws BusinessException {
		mDataAdapterInterface.getSubSystemVersion(subSystemVersionFlag);
	}

	/**
	 * No checked exception; the flag is forwarded.
	 */
	@Override
	public void setHeartBeatScreen(boolean screen) {
		mDataAdapterInterface.setHeartBeatScreen(screen);
	}

	/**
	 * Three strings are forwarded; returns nothing.
	 */
	@Override
	public void registerDevice(String deviceId, String deviceRegCode,String onlyTouchCodeAndDeviceCode) throws BusinessException {
		mDataAdapterInterface.registerDevice(deviceId, deviceRegCode, onlyTouchCodeAndDeviceCode);
	}

	/**
	 * Five strings go through in order, with the default status last.
	 */
	@Override
	public void setAlarmSubscribeStatus(String platform, String userAccount, String pushToken, String deviceToken, String defaultStatus)
			throws BusinessException {
		mDataAdapterInterface.setAlarmSubscribeStatus(platform, userAccount, pushToken, deviceToken, defaultStatus);
	}

	/**
	 * The boolean status for the token comes from the delegate.
	 */
	@Override
	public boolean getAlarmSubscribeStatus(String token) throws BusinessException {
		return mDataAdapterInterface.getAlarmSubscribeStatus(token);
	}

	/**
	 * No checked exception; no copy of the token is kept here.
	 */
	@Override
	public void setDeviceToken(String token) {
		mDataAdapterInterface.setDeviceToken(token);
	}

	/**
	 * Reads the token back from the delegate, not from this class.
	 */
	@Override
	public String getDeviceToken() {
		return mDataAdapterInterface.getDeviceToken();
	}

	/**
	 * Update info from the delegate.
	 */
	@Override
	public AppUpdateInfo getVersion() throws BusinessException {
		return mDataAdapterInterface.getVersion();
	}

	/**
	 * Int config value from the delegate.
	 */
	@Override
	public int getSqliteConfig() throws BusinessException {
		return mDataAdapterInterface.getSqliteConfig();
	}

	/**
	 * The four strings are forwarded in order, with the new password last.
	 */
	@Override
	public boolean modifyPWD(String currentTime, String phoneNumber, String loginAddress, String newPassWord) throws BusinessException {
		return mDataAdapterInterface.modifyPWD(currentTime, phoneNumber, loginAddress, newPassWord);
	}

	/**
	 * Compares nothing here; the answer is the delegate's.
	 */
	@Override
	public boolean isInitialPassword(String initialPassword) throws BusinessException {
		return mDataAdapterInterface.isInitialPassword(initialPassword);
	}

	/**
	 * Capitalised Login is distinct from login above and takes a LoginEntity.
	 */
	@Override
	public JIPUserInfo Login(LoginEntity loginEntity) throws BusinessException {
		return mDataAdapterInterface.Login(loginEntity);
	}

	/**
	 * Uses the same LoginEntity type as Login.
	 */
	@Override
	public void unRegisterApp(LoginEntity loginEntity) throws BusinessException {
		mDataAdapterInterface.unRegisterApp(loginEntity);
	}

	/**
	 * The condition, count, index and url are forwarded in order.
	 */
	@Override
	public List<JIPClassInfo> getClassInfos(JIPClassInfoCondition condition,
											int requestNum, int index, String url) throws BusinessException {
		return mDataAdapterInterface.getClassInfos(condition, requestNum, index, url);
	}

	/**
	 * The condition, count and index are forwarded.
	 */
	@Override
	public List<JIPAlarmInfo> getAlarmInfos(JIPAlarmInfoCondition info,
											int requestNum, int index) throws BusinessException {
		return mDataAdapterInterface.getAlarmInfos(info, requestNum, index);
	}

	/**
	 * The deal info object is passed by reference.
	 */
	@Override
	public void dealAlarmInfo(JIPAlarmDealInfo info) throws BusinessException {
		mDataAdapterInterface.dealAlarmInfo(info);
	}

	/**
	 * Detail for the given condition.
	 */
	@Override
	public JIPClassInfo getClassDetailInfo(JIPClassDetailInfoCondition info)
			throws BusinessException {
		return mDataAdapterInterface.getClassDetailInfo(info);
	}

	/**
	 * Alarm detail for the given condition.
	 */
	@Override
	public JIPAlarmInfo getAlarmDetailInfo(JIPAlarmDetailInfoCondition info)
			throws BusinessException {
		return mDataAdapterInterface.getAlarmDetailInfo(info);
	}

	/**
	 * The memo object is passed by reference.
	 */
	@Override
	public void dealClassInfo(JIPClassMemoInfo info) throws BusinessException {
		mDataAdapterInterface.dealClassInfo(info);
	}

	/**
	 * The Android Context is forwarded by reference, and this method declares no checked
	 * exception.
	 */
	@Override
	public void init(Context mContext) {
		mDataAdapterInterface.init(mContext);
	}

	/**
	 * Boolean result from the delegate.
	 */
	@Override
	public boolean clearPswd() throws BusinessException{
		return mDataAdapterInterface.clearPswd();
	}

	/**
	 * Cached name from the delegate; this class holds none.
	 */
	@Override
	public String getCacheUserName() throws BusinessException{
		return mDataAdapterInterface.getCacheUserName();
	}

	/**
	 * Both strings are forwarded unchanged for the delegate to keep.
	 */
	@Override
	public void saveUserNameAndPassWord(String userName, String passWord) throws BusinessException{
		mDataAdapterInterface.saveUserNameAndPassWord(userName, passWord);
	}

	/**
	 * Tag id and device code are forwarded.
	 */
	@Override
	public void uploadNFCTag(String nfcTagId, String deviceCode) throws BusinessException {
		mDataAdapterInterface.uploadNFCTag(nfcTagId, deviceCode);
	}

	/**
	 * The NFC code comes first, then the tag id and the device code.
	 */
	@Override
	public void changeNFCTag(String nfcCode, String nfcTagId, String deviceCode) throws BusinessException {
		mDataAdapterInterface.changeNFCTag(nfcCode, nfcTagId, deviceCode);
	}

	/**
	 * The code and message content are forwarded.
	 */
	@Override
	public void patrolNFCTag(String nfcCode, String msgContent) throws BusinessException {
		mDataAdapterInterface.patrolNFCTag(nfcCode, msgContent);
	}

	/**
	 * Detail for one NFC code.
	 */
	@Override
	public JIPNfcInfo getNFCDetail(String nfcCode) throws BusinessException {
		return mDataAdapterInterface.getNFCDetail(nfcCode);
	}

	/**
	 * Separate from getUserGetMenuRights; it calls its own delegate method.
	 */
	@Override
	public MenuRightInfo getMenuRightInfo() throws BusinessException {
		return mDataAdapterInterface.getMenuRightInfo();
	}

	/**
	 * User id string for a name.
	 */
	@Override
	public String getUserId(String userName) throws BusinessException {
		return mDataAdapterInterface.getUserId(userName);
	}

	/**
	 * Latest alarm for a source id, straight from the delegate.
	 */
	@Override
	public AlarmMessageInfo getLastAlarmBySourceId(String sourceId) throws BusinessException {
		return mDataAdapterInterface.getLastAlarmBySourceId(sourceId);
	}
}
