/*
 * Implements the door-access interface as one shared instance that turns each call into an HTTP
 * request. Each request goes through the API object returned by
 * DataAdapterDaErWenImpl.getInstance().getiMobileApi(), with one of the path constants below as
 * the first argument, and runs through RetrofitHelperProxy.executeCall, which hands back the
 * parsed response. Query methods throw BusinessException(1) when that response is null; otherwise
 * they copy the response beans field by field into the business entities, parsing numeric strings
 * into int or long. Command methods discard the response and return true once executeCall returns.
 * The class has no mutable fields, so calls need no particular order.
 */
package com.android.business.adapter.doorexp;

import android.text.TextUtils;

import com.android.business.adapter.DataAdapterDaErWenImpl;
import com.android.business.client.RetrofitHelperProxy;
import com.android.business.entity.AccessControlLogInfo;
import com.android.business.entity.DoorDepartmentInfo;
import com.android.business.entity.DoorPersonDetailInfo;
import com.android.business.entity.DoorPersonInfo;
import com.android.business.entity.DoorPersonPiclInfo;
import com.android.business.entity.DoorQueryAlarmInfo;
import com.android.business.exception.BusinessException;
import com.talberel.autonet.dataadapterdaerwen.bean.BRMAlarmHandleAlarmParam;
import com.talberel.autonet.dataadapterdaerwen.bean.BRMAlarmQueryAlarmsParam;
import com.talberel.autonet.dataadapterdaerwen.bean.BRMAlarmQueryAlarmsResp;
import com.talberel.autonet.dataadapterdaerwen.bean.ExpressaccessdoorconfigGlobalControlDoorParam;
import com.talberel.autonet.dataadapterdaerwen.bean.ExpressaccessdoorcontrolDoorParam;
import com.talberel.autonet.dataadapterdaerwen.bean.ExpressaccessdoorcontrolElevatorParam;
import com.talberel.autonet.dataadapterdaerwen.bean.ExpressaccessdoorgetGlobalControlStatusResp;
import com.talberel.autonet.dataadapterdaerwen.bean.ExpressaccesspersongetDepartmentTreeResp;
import com.talberel.autonet.dataadapterdaerwen.bean.ExpressaccesspersongetPersonListResp;
import com.talberel.autonet.dataadapterdaerwen.bean.ExpressaccesspersongetPersonPicListParam;
import com.talberel.autonet.dataadapterdaerwen.bean.ExpressaccesspersongetPersonPicListResp;
import com.talberel.autonet.dataadapterdaerwen.bean.ExpressaccesspersongetPersonResp;
import com.talberel.autonet.dataadapterdaerwen.bean.ExpressloggetAccessControlLogParam;
import com.talberel.autonet.dataadapterdaerwen.bean.ExpressloggetAccessControlLogResp;
import com.talberel.autonet.dataadapterdaerwen.bean.ExpressresourcegetVideoRealationResp;
import com.talberel.retrofitlib.api.ApiClient;

import java.util.ArrayList;
import java.util.List;

/**
 * 门禁业务数据适配实现
 */
public class DoorDataAdapterImpl implements DoorAdapterInterface {

    //查询全局常开状态的接口
    final static String URI_GLOBAL_CONTROL = "/OBMS/accessControl/door/globalControl/control";
    /**
     * Endpoint paths, each passed as the request path to its matching API method; only the two
     * containing %s are completed at call time with String.format.
     */
    final static String URI_CTRL_DOOR = "/OBMS/accessControl/door/control";
    final static String URI_CALL_ELEVATOR = "/OBMS/accessControl/elevator/call";
    final static String URI_QUERY_ACCESS_CONTROL_LOG = "/admin/API/log/accessControl";
    final static String URI_GET_PERSON_LIST = "/evo-apigw/OBMS/accessControl/personList";
    final static String URI_DELETE_PERSON = "/OBMS/accessControl/person";
    /**
     * getDoorPeopleDetail fills %s with the person id, e.g. "p01" gives
     * "/OBMS/accessControl/person/p01".
     */
    final static String URI_GET_PERSON_DETAIL = "/OBMS/accessControl/person/%s";
    final static String URI_GET_DOOR_DEPARTMENT = "/OBMS/accessControl/department/tree";
    final static String URI_GET_DOOR_PERSON_PIC_LIST = "/OBMS/accessControl/personList/pic";
    /**
     * The two alarm paths are used twice per call: as the request path and again inside the body's
     * DataBean.
     */
    final static String URI_QUERY_DOOR_ALARM = "/admin/API/BRM/Alarm/QueryAlarms";
    final static String URI_HANDLE_DOOR_ALARM = "/admin/API/BRM/Alarm/HandleAlarm";
    //全局常开监控点
    final static String URI_GLOBAL_CONFIG = "/OBMS/accessControl/door/globalControl/config";
    /**
     * getVideoIds fills %s with the channel id; a null id is formatted as the text "null" by
     * String.format.
     */
    final static String URI_GET_VIDEO_CHANNELS = "/admin/API/resource/videoRealation/%s";

    /**
     * Holder class: the JVM initializes Instance once, on the first getInstance call, under its
     * class-initialization lock, so concurrent first callers all receive the same object.
     */
    static class Instance {
        static DoorDataAdapterImpl instance = new DoorDataAdapterImpl();
    }

    /**
     * Returns the shared instance created by the Instance holder.
     */
    public static DoorDataAdapterImpl getInstance() {
        return Instance.instance;
    }

    @Override
    public List<String> getGloblalChannels() throws BusinessException {
        return null;
    }

    @Override
    public boolean setDoorCmd(String doorId, int cmdNo, long timeStart, long timeEnd) throws BusinessException {
        // Only command numbers 5 and 6 are accepted; any other value throws BusinessException(2)
        // before a request is made.
        if (cmdNo != 5 && cmdNo != 6) {
            throw new BusinessException(2);
        }
        // 5 is sent as "1" and 6 as "0", so setDoorCmd("d1", 5, 0, 0) posts door "d1" with cmd
        // "1".
        String cmd = (cmdNo == 5) ? "1" : "0";
        ExpressaccessdoorcontrolDoorParam param = new ExpressaccessdoorcontrolDoorParam(doorId, cmd);
        // The response is discarded, so a true result only means executeCall returned without
        // throwing.
        RetrofitHelperProxy.executeCall(DataAdapterDaErWenImpl.getInstance().getiMobileApi().expressaccessdoorcontrolDoor(URI_CTRL_DOOR, param));
        return true;
    }

    @Override
    public List<DoorPersonInfo> getDoorPeopleList(int pageNo, int pageSize) throws BusinessException {
        // Page number and size go out as decimal strings (pageNo 2 becomes "2"); the remaining
        // arguments are fixed: "0", "0", "0", "001" and three empty strings.
        ExpressaccesspersongetPersonListResp response = RetrofitHelperProxy.executeCall(DataAdapterDaErWenImpl.getInstance().getiMobileApi().expressaccesspersongetPersonList(URI_GET_PERSON_LIST,
                pageNo + "", pageSize + "", "0", "0", "0", "001", "", "", ""));
        // A null response is turned into BusinessException(1) instead of an empty list.
        if (null == response) {
            throw new BusinessException(1);
        }
        List<DoorPersonInfo> doorPersonInfoList = new ArrayList<>();
        // response.data and its pageData list must be non-null here; an empty pageData yields an
        // empty result list.
        for (ExpressaccesspersongetPersonListResp.DataBean.PageDataBean pageDataBean : response.data.pageData) {
            // cardType and gender become 0 when null or empty and otherwise go through
            // Integer.parseInt, so a non-numeric value such as "M" throws NumberFormatException.
            // The same converted cardType fills both the third and the eighth constructor
            // argument.
            DoorPersonInfo temp = new DoorPersonInfo(pageDataBean.personId, pageDataBean.roomId,
                    pageDataBean.cardType != null && !TextUtils.isEmpty(pageDataBean.cardType) ? Integer.parseInt(pageDataBean.cardType) : 0,
                    pageDataBean.firstName, pageDataBean.lastName, pageDataBean.departmentId,
                    pageDataBean.gender != null && !TextUtils.isEmpty(pageDataBean.gender) ? Integer.parseInt(pageDataBean.gender) : 0,
                    pageDataBean.cardType != null && !TextUtils.isEmpty(pageDataBean.cardType) ? Integer.parseInt(pageDataBean.cardType) : 0,
                    pageDataBean.cardNo, pageDataBean.hasFinger);
            doorPersonInfoList.add(temp);
        }
        return doorPersonInfoList;
    }

    @Override
    public List<DoorDepartmentInfo> getDoorDepartment(String exKey) throws BusinessException {
        // exKey is passed through unchanged as the department tree request argument.
        ExpressaccesspersongetDepartmentTreeResp response = RetrofitHelperProxy.executeCall(DataAdapterDaErWenImpl.getInstance().getiMobileApi().expressaccesspersongetDepartmentTree(URI_GET_DOOR_DEPARTMENT, exKey));
        if (null == response) {
            throw new BusinessException(1);
        }
        // data and departmentNodes must be non-null; each node becomes one DoorDepartmentInfo, in
        // response order.
        List<ExpressaccesspersongetDepartmentTreeResp.DataBean.DepartmentNodesBean> departmentNodesBeanList = response.data.departmentNodes;
        List<DoorDepartmentInfo> doorDepartmentInfoList = new ArrayList<>();
        for (ExpressaccesspersongetDepartmentTreeResp.DataBean.DepartmentNodesBean departmentNodesBean : departmentNodesBeanList) {
            // childNum is parsed with no empty check, so a null, empty or non-numeric count throws
            // NumberFormatException and the whole call fails.
            DoorDepartmentInfo temp = new DoorDepartmentInfo(departmentNodesBean.id, departmentNodesBean.name,
                    departmentNodesBean.parentId, departmentNodesBean.parentName, Integer.parseInt(departmentNodesBean.childNum));
            doorDepartmentInfoList.add(temp);
        }
        return doorDepartmentInfoList;
    }

    @Override
    public boolean deleteDoorPeople(List<String> cardList) throws BusinessException {
        // A null list is rejected with BusinessException(10); an empty list passes and sends an
        // empty string.
        if (null == cardList) {
            throw new BusinessException(10);
        }
        // Joins the entries with commas and no trailing comma: ["a","b","c"] becomes "a,b,c", and
        // a single entry "a" stays "a".
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < cardList.size(); i++) {
            if (i == cardList.size() - 1) {
                stringBuilder.append(cardList.get(cardList.size() - 1));
            } else {
                stringBuilder.append(cardList.get(i)).append(",");
            }
        }
        // The joined string is the only argument of the batch delete; the response is discarded
        // and true is returned once executeCall returns.
        RetrofitHelperProxy.executeCall(DataAdapterDaErWenImpl.getInstance().getiMobileApi().expressaccesspersonbatchDeletePerson(URI_DELETE_PERSON, stringBuilder.toString()));
        return true;
    }

    @Override
    public DoorPersonDetailInfo getDoorPeopleDetail(String personId) throws BusinessException {
        // TextUtils.isEmpty rejects both null and "" with BusinessException(10), which also keeps
        // the path from being built from an empty id.
        if (TextUtils.isEmpty(personId)) {
            throw new BusinessException(10);
        }
        ExpressaccesspersongetPersonResp expressaccesspersongetPersonResp = RetrofitHelperProxy.executeCall(DataAdapterDaErWenImpl.getInstance().getiMobileApi()
                .expressaccesspersongetPerson(String.format(URI_GET_PERSON_DETAIL,personId)));
        if (null == expressaccesspersongetPersonResp) {
            throw new BusinessException(1);
        }
        // data must be non-null; each of its four sections may be missing and is handled on its
        // own below.
        ExpressaccesspersongetPersonResp.BaseInfoBean baseInfo = expressaccesspersongetPersonResp.data.baseInfo;
        ExpressaccesspersongetPersonResp.DetailsBean details = expressaccesspersongetPersonResp.data.details;
        ExpressaccesspersongetPersonResp.AuthenticationBean authentication = expressaccesspersongetPersonResp.data.authentication;
        ExpressaccesspersongetPersonResp.AccessRightBean accessRight = expressaccesspersongetPersonResp.data.accessRight;
        DoorPersonDetailInfo doorPersonDetailInfo = new DoorPersonDetailInfo();
        // A missing section leaves the matching DoorPersonDetailInfo fields at whatever the
        // no-argument constructor sets.
        if (null != baseInfo) {
            doorPersonDetailInfo.setPersonId(baseInfo.personId);
            doorPersonDetailInfo.setFirstName(baseInfo.firstName);
            doorPersonDetailInfo.setLastName(baseInfo.lastName);
            // gender and cardType use the same rule as the person list: empty means 0, anything
            // else must parse as an int.
            doorPersonDetailInfo.setGender(baseInfo.gender != null && !TextUtils.isEmpty(baseInfo.gender) ? Integer.parseInt(baseInfo.gender) : 0);
            doorPersonDetailInfo.setCardType(!TextUtils.isEmpty(baseInfo.cardType) ? Integer.parseInt(baseInfo.cardType) : 0);
            doorPersonDetailInfo.setDepartmentId(baseInfo.departmentId);
        }
        if (null != details) {
            doorPersonDetailInfo.setEmail(details.email);
            doorPersonDetailInfo.setTelNumber(details.tel);
            // Both times are parsed as long; an empty string or null gives 0, and a non-numeric
            // value throws NumberFormatException.
            doorPersonDetailInfo.setInitialTime(TextUtils.isEmpty(details.initialTime) ? 0 : Long.parseLong(details.initialTime));
            doorPersonDetailInfo.setExpiredTime(!TextUtils.isEmpty(details.expireTime) ? Long.parseLong(details.expireTime) : 0L );
        }
        if (null != authentication) {
            // Any non-null cards object sets the count to 1, whatever it contains.
            if (null != authentication.cards) {
                doorPersonDetailInfo.setCardNum(1);//接口只返回一张卡
            }
            // The fingerprint count is the size of the list, so three entries give 3; a null list
            // leaves the field unset.
            if (null != authentication.fingerPrints) {
                doorPersonDetailInfo.setFingerPrints(authentication.fingerPrints.size());
            }
        }
        // Channel ids are copied only when both the section and its channelId are present.
        if (null != accessRight && null != accessRight.channelId) {
            doorPersonDetailInfo.setDoorChannelIds(accessRight.channelId);
        }
        return doorPersonDetailInfo;
    }

    @Override
    public List<DoorPersonPiclInfo> getDoorPersonPicList(int pageNo, int pageSize, List<String> personIds) throws BusinessException {
        // A null id list is rejected with BusinessException(10); an empty list is sent as is.
        if (null == personIds) {
            throw new BusinessException(10);
        }
        // Page number and size are converted to strings and sent in the request body together with
        // the id list.
        ExpressaccesspersongetPersonPicListParam expressaccesspersongetPersonPicListParam = new ExpressaccesspersongetPersonPicListParam(String.valueOf(pageNo), String.valueOf(pageSize), personIds);
        ExpressaccesspersongetPersonPicListResp expressaccesspersongetPersonPicListResp = RetrofitHelperProxy.executeCall(DataAdapterDaErWenImpl.getInstance().getiMobileApi().expressaccesspersongetPersonPicList(URI_GET_DOOR_PERSON_PIC_LIST, expressaccesspersongetPersonPicListParam));
        if (null == expressaccesspersongetPersonPicListResp) {
            throw new BusinessException(1);
        }
        List<DoorPersonPiclInfo> doorPersonPiclInfos = new ArrayList<>();
        // data and pageData must be non-null; results keep the order of pageData.
        for (int i = 0; i < expressaccesspersongetPersonPicListResp.data.pageData.size(); i++) {
            DoorPersonPiclInfo doorPersonPiclInfo = new DoorPersonPiclInfo();
            doorPersonPiclInfo.setPersonId(expressaccesspersongetPersonPicListResp.data.pageData.get(i).personId);
            // A null picture becomes "", so every returned item has a non-null pic; personId is
            // copied unchanged.
            doorPersonPiclInfo.setPic(expressaccesspersongetPersonPicListResp.data.pageData.get(i).pic == null ? "" : expressaccesspersongetPersonPicListResp.data.pageData.get(i).pic);
            doorPersonPiclInfos.add(doorPersonPiclInfo);
        }
        return doorPersonPiclInfos;
    }

    @Override
    public List<DoorQueryAlarmInfo> queryDoorAlarm(String channelId, List<String> alarmTypes, List<String> handleStatus, long startTime, long endTime, int pageNo, int pageSize) throws BusinessException {
        //排序参数
        BRMAlarmQueryAlarmsParam.OrderInfoBean orderInfoBean = new BRMAlarmQueryAlarmsParam.OrderInfoBean();
        // Sort order is fixed to orderType "1" and direction "0" for every query.
        orderInfoBean.orderType = "1";
        orderInfoBean.direction = "0";
        //分页查询参数
        BRMAlarmQueryAlarmsParam.PageInfoBean pageInfoBean = new BRMAlarmQueryAlarmsParam.PageInfoBean();
        // Paging values travel as decimal strings, e.g. pageNo 1 and pageSize 20 become "1" and
        // "20".
        pageInfoBean.pageNo = String.valueOf(pageNo);
        pageInfoBean.pageSize = String.valueOf(pageSize);
        //搜索参数
        BRMAlarmQueryAlarmsParam.SearchInfoBean searchInfoBean = new BRMAlarmQueryAlarmsParam.SearchInfoBean();
        // Start and end are the decimal text of the long arguments, copied with no unit
        // conversion.
        searchInfoBean.endAlarmDate = String.valueOf(endTime);
        searchInfoBean.startAlarmDate = String.valueOf(startTime);
        searchInfoBean.channelId = channelId;
        //告警状态和类型
        searchInfoBean.handleStatus = handleStatus;
        // The status and type lists are placed in the search object unchanged; null lists are
        // passed along as null.
        searchInfoBean.alarmType = alarmTypes;
        BRMAlarmQueryAlarmsParam.DataBean dataBean = new BRMAlarmQueryAlarmsParam.DataBean(URI_QUERY_DOOR_ALARM, searchInfoBean, pageInfoBean, orderInfoBean);
        // The envelope combines the client type, MAC, push id and project read from ApiClient with
        // the method name "BRM.Alarm.QueryAlarms" and the search, page and order data.
        BRMAlarmQueryAlarmsParam param = new BRMAlarmQueryAlarmsParam(ApiClient.getInstance().getClientType(), ApiClient.getInstance().getClientMac(), ApiClient.getInstance().getClientPushId(), ApiClient.getInstance().getProject(), "BRM.Alarm.QueryAlarms", dataBean);
        BRMAlarmQueryAlarmsResp response = RetrofitHelperProxy.executeCall(DataAdapterDaErWenImpl.getInstance().getiMobileApi().bRMAlarmQueryAlarms(URI_QUERY_DOOR_ALARM, param));
        if (null == response) {
            throw new BusinessException(1);
        }
        List<DoorQueryAlarmInfo> alarmInfos = new ArrayList<>();
        // data and its alarms list must be non-null; each alarm becomes one DoorQueryAlarmInfo, in
        // response order.
        for (BRMAlarmQueryAlarmsResp.DataBean.AlarmsBean alarmsBean : response.data.alarms) {
            DoorQueryAlarmInfo info = new DoorQueryAlarmInfo();
            info.setDeviceName(alarmsBean.deviceName);
            info.setAlarmCode(alarmsBean.alarmCode);
            // alarmDate, alarmGrade, alarmStatus and alarmType are parsed with no empty check, so
            // a null or non-numeric value in any alarm throws NumberFormatException and no list is
            // returned.
            info.setAlarmDate(Long.parseLong(alarmsBean.alarmDate));
            info.setAlarmGrade(Integer.parseInt(alarmsBean.alarmGrade));
            info.setAlarmId(alarmsBean.alarmId);
            info.setAlarmStatus(Integer.parseInt(alarmsBean.alarmStatus));
            info.setAlarmType(Integer.parseInt(alarmsBean.alarmType));
            info.setChannelName(alarmsBean.channelName);
            info.setChannelId(alarmsBean.channelId);
            info.setDeviceCode(alarmsBean.deviceCode);
            // handleDate alone is optional: an empty value gives 0.
            info.setHandleDate(TextUtils.isEmpty(alarmsBean.handleDate) ? 0 : Long.parseLong(alarmsBean.handleDate));
            info.setHandleMessage(alarmsBean.handleMessage);
            // Status strings "1" to "5" map to Handling, Handled, Misinformation, Ignore and
            // UnHandled; any other value, null included, leaves the handle status unset.
            if (TextUtils.equals("1", alarmsBean.handleStatus)) {
                info.setHandleStatus(DoorQueryAlarmInfo.HandleStatus.Handling);
            } else if (TextUtils.equals("2", alarmsBean.handleStatus)) {
                info.setHandleStatus(DoorQueryAlarmInfo.HandleStatus.Handled);
            } else if (TextUtils.equals("3", alarmsBean.handleStatus)) {
                info.setHandleStatus(DoorQueryAlarmInfo.HandleStatus.Misinformation);
            } else if (TextUtils.equals("4", alarmsBean.handleStatus)) {
                info.setHandleStatus(DoorQueryAlarmInfo.HandleStatus.Ignore);
            } else if (TextUtils.equals("5", alarmsBean.handleStatus)) {
                info.setHandleStatus(DoorQueryAlarmInfo.HandleStatus.UnHandled);
            }
            // The handler, picture, picture size and mail receivers are copied unchanged.
            info.setHandleUser(alarmsBean.handleUser);
            info.setPicture(alarmsBean.picture);
            info.setPictureSize(alarmsBean.pictureSize);
            info.setMailReceivers(alarmsBean.mailReceivers);
            alarmInfos.add(info);
        }
        return alarmInfos;
    }

    @Override
    public boolean handleDoorAlarm(String alarmId, String handleUser, int handleStatus, String handleRemark, List<String> ids) throws BusinessException {
        // Only an empty alarmId is rejected. The status goes out as a decimal string, the handling
        // message empty and the remark as the comment.
        if (TextUtils.isEmpty(alarmId)) {
            throw new BusinessException(10);
        }
        //告警处理对象参数
        BRMAlarmHandleAlarmParam.DataBean dataBean = new BRMAlarmHandleAlarmParam.DataBean(URI_HANDLE_DOOR_ALARM, alarmId, handleUser, handleStatus + "", "", ids, handleRemark);
        // Uses the same ApiClient envelope fields as queryDoorAlarm, with the method name
        // "BRM.Alarm.HandleAlarm".
        BRMAlarmHandleAlarmParam param = new BRMAlarmHandleAlarmParam(ApiClient.getInstance().getClientType(), ApiClient.getInstance().getClientMac(),
                ApiClient.getInstance().getClientPushId(), ApiClient.getInstance().getProject(), "BRM.Alarm.HandleAlarm", dataBean);
        // The response is discarded; true is returned once executeCall returns.
        RetrofitHelperProxy.executeCall(DataAdapterDaErWenImpl.getInstance().getiMobileApi().bRMAlarmHandleAlarm(URI_HANDLE_DOOR_ALARM, param));
        return true;
    }

    @Override
    public boolean callElevator(String ids) throws BusinessException {
        // TextUtils.isEmpty rejects null and "" with BusinessException(10); otherwise ids is sent
        // as one string with no splitting or checks.
        if(TextUtils.isEmpty(ids)) {
            throw new BusinessException(10);
        }
        ExpressaccessdoorcontrolElevatorParam param = new ExpressaccessdoorcontrolElevatorParam(ids);
        // The response is discarded and true is returned once executeCall returns.
        RetrofitHelperProxy.executeCall(DataAdapterDaErWenImpl.getInstance().getiMobileApi().expressaccessdoorcontrolElevator(URI_CALL_ELEVATOR, param));
        return true;
    }

    @Override
    public List<AccessControlLogInfo> expressloggetAccessControlLog(int pageNo, int pageSize, String eventType, List<String> channelIds, String startTime, String endTime,
                                                                    String logTag, String subeventType,
                                                                    String firstName, String lastName, String inOrOut, String departmentId, String personId) throws BusinessException {
        // Only the page number and size are converted, to strings; every filter, the time strings
        // included, is passed through unchanged, nulls as well.
        ExpressloggetAccessControlLogParam param = new ExpressloggetAccessControlLogParam(String.valueOf(pageNo), String.valueOf(pageSize), eventType, channelIds, startTime,
                endTime, logTag, subeventType, firstName, lastName, inOrOut,
                departmentId, personId);
        ExpressloggetAccessControlLogResp expressloggetAccessControlLogResp = RetrofitHelperProxy.executeCall(DataAdapterDaErWenImpl
                .getInstance().getiMobileApi().expressloggetAccessControlLog(URI_QUERY_ACCESS_CONTROL_LOG, param));
        // A null response is turned into BusinessException(1).
        if (null == expressloggetAccessControlLogResp) {
            throw new BusinessException(1);
        }
        List<AccessControlLogInfo> accessControlLogInfoList = new ArrayList<>();
        // data and records must be non-null; each record becomes one AccessControlLogInfo, in
        // response order.
        for (ExpressloggetAccessControlLogResp.DataBean.RecordsBean recordsBean : expressloggetAccessControlLogResp.data.records) {
            AccessControlLogInfo accessControlLogInfo = new AccessControlLogInfo();
            accessControlLogInfo.setAlarmCode(recordsBean.alarmCode);
            accessControlLogInfo.setChannelId(recordsBean.channelId);
            accessControlLogInfo.setChannelName(recordsBean.channelName);
            accessControlLogInfo.setDeviceName(recordsBean.deviceName);
            // time is copied as the raw response value with no parsing, unlike the alarm dates,
            // which are parsed to long.
            accessControlLogInfo.setTime(recordsBean.time);
            accessControlLogInfo.setEventType(recordsBean.eventType);
            accessControlLogInfo.setSubeventType(recordsBean.subeventType);
            accessControlLogInfo.setFirstName(recordsBean.firstName);
            accessControlLogInfo.setInOut(recordsBean.inOut);
            accessControlLogInfo.setLastName(recordsBean.lastName);
            accessControlLogInfo.setCarNum(recordsBean.carNum);
            accessControlLogInfo.setPersonId(recordsBean.personId);
            accessControlLogInfo.setStageId(recordsBean.stageId);
            accessControlLogInfo.setBuildingId(recordsBean.buildingId);
            accessControlLogInfo.setUnitId(recordsBean.unitId);
            accessControlLogInfo.setRoomId(recordsBean.roomId);
            accessControlLogInfoList.add(accessControlLogInfo);
        }
        return accessControlLogInfoList;
    }

    @Override
    public void setGlobalOpen(List<String> channelIds, String status) throws BusinessException {
        // A null channel list makes the method return without any request or exception; a non-null
        // list, even an empty one, is sent as the configuration body.
        if (null != channelIds) {
            ExpressaccessdoorconfigGlobalControlDoorParam param = new ExpressaccessdoorconfigGlobalControlDoorParam(channelIds);
            RetrofitHelperProxy.executeCall(DataAdapterDaErWenImpl.getInstance().getiMobileApi().expressaccessdoorconfigGlobalControlDoor(URI_GLOBAL_CONFIG, param));
        }
    }

    @Override
    public String getGloblalOpen() throws BusinessException {
        // The status request carries only the path, with no parameters.
        ExpressaccessdoorgetGlobalControlStatusResp expressaccessdoorgetGlobalControlStatusResp = RetrofitHelperProxy.executeCall(DataAdapterDaErWenImpl.getInstance().getiMobileApi().expressaccessdoorgetGlobalControlStatus(URI_GLOBAL_CONTROL));
        if (null == expressaccessdoorgetGlobalControlStatusResp) {
            throw new BusinessException(1);
        }
        // The status string from data is returned exactly as received; data must be non-null.
        return expressaccessdoorgetGlobalControlStatusResp.data.status;
    }

    @Override
    public List<String> getVideoIds(String channelId) throws BusinessException {
        // The channel id is formatted into the path; no emptiness check is done here.
        ExpressresourcegetVideoRealationResp expressresourcegetVideoRealationResp = RetrofitHelperProxy.executeCall(DataAdapterDaErWenImpl.getInstance().getiMobileApi()
                .expressresourcegetVideoRealation(String.format(URI_GET_VIDEO_CHANNELS,channelId)));
        if (null == expressresourcegetVideoRealationResp) {
            throw new BusinessException(1);
        }
        List<String> channels = new ArrayList<String>();
        // data and its realations list must be non-null; an empty list yields an empty result.
        List<ExpressresourcegetVideoRealationResp.DataBean.RealationsBean> list = expressresourcegetVideoRealationResp.data.realations;
        // Collects the deviceId of each relation in response order, keeping duplicates and nulls.
        for (ExpressresourcegetVideoRealationResp.DataBean.RealationsBean realationsBean : list) {
            channels.add(realationsBean.deviceId);
        }
        return channels;
    }
}
