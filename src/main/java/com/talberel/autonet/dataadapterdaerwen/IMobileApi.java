/*
 * Declares the Retrofit service contract the mobile client uses to reach the server. Each method
 * builds one HTTP request and returns an unexecuted retrofit2.Call typed to its response bean. No
 * method has a fixed path: each takes its address as the first @Url argument, and a relative
 * address resolves against the base URL of the Retrofit instance that created the proxy. Request
 * data goes either in a @Body bean, serialized by that instance's converter, or in @Query pairs
 * appended to the address. Nothing is sent until execute() or enqueue() runs on the Call, and a
 * non-2xx reply comes back as an unsuccessful Response with a null body, not as an exception.
 */
package com.talberel.autonet.dataadapterdaerwen;

import com.talberel.autonet.dataadapterdaerwen.bean.BRMAlarmGetAlarmFaceRecognitionInfoParam;
import com.talberel.autonet.dataadapterdaerwen.bean.BRMAlarmGetAlarmFaceRecognitionInfoResp;
import com.talberel.autonet.dataadapterdaerwen.bean.BRMAlarmGetAlarmProceduresParam;
import com.talberel.autonet.dataadapterdaerwen.bean.BRMAlarmGetAlarmProceduresResp;
import com.talberel.autonet.dataadapterdaerwen.bean.BRMAlarmGetAlarmTypesParam;
import com.talberel.autonet.dataadapterdaerwen.bean.BRMAlarmGetAlarmTypesResp;
import com.talberel.autonet.dataadapterdaerwen.bean.BRMAlarmHandleAlarmParam;
import com.talberel.autonet.dataadapterdaerwen.bean.BRMAlarmHandleAlarmResp;
import com.talberel.autonet.dataadapterdaerwen.bean.BRMAlarmQueryAlarmsParam;
import com.talberel.autonet.dataadapterdaerwen.bean.BRMAlarmQueryAlarmsResp;
import com.talberel.autonet.dataadapterdaerwen.bean.BRMAlarmQueryFaceAlarmsParam;
import com.talberel.autonet.dataadapterdaerwen.bean.BRMAlarmQueryFaceAlarmsResp;
import com.talberel.autonet.dataadapterdaerwen.bean.BRMConfigAlarmLinkRecordResp;
import com.talberel.autonet.dataadapterdaerwen.bean.BRMConfigGetEmapInfoParam;
import com.talberel.autonet.dataadapterdaerwen.bean.BRMConfigGetEmapInfoResp;
import com.talberel.autonet.dataadapterdaerwen.bean.BRMConfigGetFtpConfigsParam;
import com.talberel.autonet.dataadapterdaerwen.bean.BRMConfigGetFtpConfigsResp;
import com.talberel.autonet.dataadapterdaerwen.bean.BRMDeviceGetCurrentMediaVKParam;
import com.talberel.autonet.dataadapterdaerwen.bean.BRMDeviceGetCurrentMediaVKResp;
import com.talberel.autonet.dataadapterdaerwen.bean.BRMDeviceGetMediaVKsParam;
import com.talberel.autonet.dataadapterdaerwen.bean.BRMDeviceGetMediaVKsResp;
import com.talberel.autonet.dataadapterdaerwen.bean.BRMUserGetMenuRightsParam;
import com.talberel.autonet.dataadapterdaerwen.bean.BRMUserGetMenuRightsResp;
import com.talberel.autonet.dataadapterdaerwen.bean.BRMUserGetRightUsersParam;
import com.talberel.autonet.dataadapterdaerwen.bean.BRMUserGetRightUsersResp;
import com.talberel.autonet.dataadapterdaerwen.bean.BRMUserGetUserDataParam;
import com.talberel.autonet.dataadapterdaerwen.bean.BRMUserGetUserDataResp;
import com.talberel.autonet.dataadapterdaerwen.bean.BRMVideoAnalyseGetHumansParam;
import com.talberel.autonet.dataadapterdaerwen.bean.BRMVideoAnalyseGetHumansResp;
import com.talberel.autonet.dataadapterdaerwen.bean.BRMVideoAnalyseGetNonVehiclesParam;
import com.talberel.autonet.dataadapterdaerwen.bean.BRMVideoAnalyseGetNonVehiclesResp;
import com.talberel.autonet.dataadapterdaerwen.bean.BRMVideoAnalyseGetVehiclesParam;
import com.talberel.autonet.dataadapterdaerwen.bean.BRMVideoAnalyseGetVehiclesResp;
import com.talberel.autonet.dataadapterdaerwen.bean.DMSPtzGetPresetPointsParam;
import com.talberel.autonet.dataadapterdaerwen.bean.DMSPtzGetPresetPointsResp;
import com.talberel.autonet.dataadapterdaerwen.bean.DMSPtzOperateCameraParam;
import com.talberel.autonet.dataadapterdaerwen.bean.DMSPtzOperateCameraResp;
import com.talberel.autonet.dataadapterdaerwen.bean.DMSPtzOperateDirectParam;
import com.talberel.autonet.dataadapterdaerwen.bean.DMSPtzOperateDirectResp;
import com.talberel.autonet.dataadapterdaerwen.bean.DMSPtzOperatePresetPointParam;
import com.talberel.autonet.dataadapterdaerwen.bean.DMSPtzOperatePresetPointResp;
import com.talberel.autonet.dataadapterdaerwen.bean.DMSPtzSitPositionParam;
import com.talberel.autonet.dataadapterdaerwen.bean.DMSPtzSitPositionResp;
import com.talberel.autonet.dataadapterdaerwen.bean.DevicesManagerCollectionChannelsAddParam;
import com.talberel.autonet.dataadapterdaerwen.bean.DevicesManagerCollectionChannelsAddResp;
import com.talberel.autonet.dataadapterdaerwen.bean.DevicesManagerCollectionChannelsQueryResp;
import com.talberel.autonet.dataadapterdaerwen.bean.DevicesManagerCollectionOrganizationsAddParam;
import com.talberel.autonet.dataadapterdaerwen.bean.DevicesManagerCollectionOrganizationsAddResp;
import com.talberel.autonet.dataadapterdaerwen.bean.DevicesManagerCollectionOrganizationsQueryResp;
import com.talberel.autonet.dataadapterdaerwen.bean.EVOAuthLoginParam;
import com.talberel.autonet.dataadapterdaerwen.bean.EVOAuthLoginResp;
import com.talberel.autonet.dataadapterdaerwen.bean.EVOAuthLogoutResp;
import com.talberel.autonet.dataadapterdaerwen.bean.EVOAuthModifyPWDParam;
import com.talberel.autonet.dataadapterdaerwen.bean.EVOAuthModifyPWDResp;
import com.talberel.autonet.dataadapterdaerwen.bean.EVOAuthPublicKeyResp;
import com.talberel.autonet.dataadapterdaerwen.bean.EVOAuthUpdateSessionParam;
import com.talberel.autonet.dataadapterdaerwen.bean.EVOAuthUpdateSessionResp;
import com.talberel.autonet.dataadapterdaerwen.bean.EVOBRMGetClientVersionResp;
import com.talberel.autonet.dataadapterdaerwen.bean.EVOBRMGetConfigResp;
import com.talberel.autonet.dataadapterdaerwen.bean.EVOBRMGetDeviceOrgParam;
import com.talberel.autonet.dataadapterdaerwen.bean.EVOBRMGetDeviceOrgResp;
import com.talberel.autonet.dataadapterdaerwen.bean.EVOBRMGetDevicesParam;
import com.talberel.autonet.dataadapterdaerwen.bean.EVOBRMGetDevicesResp;
import com.talberel.autonet.dataadapterdaerwen.bean.EVOBRMGetMQConfigCertParam;
import com.talberel.autonet.dataadapterdaerwen.bean.EVOBRMGetMQConfigCertResp;
import com.talberel.autonet.dataadapterdaerwen.bean.EVOBRMGetMQConfigParam;
import com.talberel.autonet.dataadapterdaerwen.bean.EVOBRMGetMQConfigResp;
import com.talberel.autonet.dataadapterdaerwen.bean.EVOBRMGetMenuRightResp;
import com.talberel.autonet.dataadapterdaerwen.bean.EVOBRMGetUserDetailResp;
import com.talberel.autonet.dataadapterdaerwen.bean.EVOBRMGetUserMenusResp;
import com.talberel.autonet.dataadapterdaerwen.bean.EVOBRMHeartbeatParam;
import com.talberel.autonet.dataadapterdaerwen.bean.EVOBRMHeartbeatResp;
import com.talberel.autonet.dataadapterdaerwen.bean.EVOBRMInstallPackageResp;
import com.talberel.autonet.dataadapterdaerwen.bean.EVOBRMSubSystemVersionResp;
import com.talberel.autonet.dataadapterdaerwen.bean.EVOBRMVersionResp;
import com.talberel.autonet.dataadapterdaerwen.bean.EVOECMAppQueryAlarmsParam;
import com.talberel.autonet.dataadapterdaerwen.bean.EVOECMAppQueryAlarmsResp;
import com.talberel.autonet.dataadapterdaerwen.bean.EVOECMGetAlarmProceduresResp;
import com.talberel.autonet.dataadapterdaerwen.bean.EVOECMGetAlarmTypesResp;
import com.talberel.autonet.dataadapterdaerwen.bean.EVOECMGetLinkPictureResp;
import com.talberel.autonet.dataadapterdaerwen.bean.EVOECMHandleAlarmParam;
import com.talberel.autonet.dataadapterdaerwen.bean.EVOECMHandleAlarmResp;
import com.talberel.autonet.dataadapterdaerwen.bean.EVOECMQueryAlarmsCountParam;
import com.talberel.autonet.dataadapterdaerwen.bean.EVOECMQueryAlarmsCountResp;
import com.talberel.autonet.dataadapterdaerwen.bean.EVOECMQueryAlarmsParam;
import com.talberel.autonet.dataadapterdaerwen.bean.EVOECMQueryAlarmsResp;
import com.talberel.autonet.dataadapterdaerwen.bean.EVOECMSubscribMQInfoParam;
import com.talberel.autonet.dataadapterdaerwen.bean.EVOECMSubscribMQInfoResp;
import com.talberel.autonet.dataadapterdaerwen.bean.EVOECMUnSubscribMQInfoResp;
import com.talberel.autonet.dataadapterdaerwen.bean.EVOLINKAGEDeviceParam;
import com.talberel.autonet.dataadapterdaerwen.bean.EVOLINKAGEDeviceResp;
import com.talberel.autonet.dataadapterdaerwen.bean.EVOLINKAGESubscribeOrderResp;
import com.talberel.autonet.dataadapterdaerwen.bean.EVOLINKAGESubscribeParam;
import com.talberel.autonet.dataadapterdaerwen.bean.EVOLINKAGESubscribeResp;
import com.talberel.autonet.dataadapterdaerwen.bean.EVORUNSDbQuerySettingResp;
import com.talberel.autonet.dataadapterdaerwen.bean.EVOVIMSControlDoorParam;
import com.talberel.autonet.dataadapterdaerwen.bean.EVOVIMSControlDoorResp;
import com.talberel.autonet.dataadapterdaerwen.bean.EVOVIMSGetServiceInfoResp;
import com.talberel.autonet.dataadapterdaerwen.bean.EVOVIMSGetUserPhoneNumResp;
import com.talberel.autonet.dataadapterdaerwen.bean.ExpressaccessdoorconfigGlobalControlDoorParam;
import com.talberel.autonet.dataadapterdaerwen.bean.ExpressaccessdoorconfigGlobalControlDoorResp;
import com.talberel.autonet.dataadapterdaerwen.bean.ExpressaccessdoorcontrolDoorParam;
import com.talberel.autonet.dataadapterdaerwen.bean.ExpressaccessdoorcontrolDoorResp;
import com.talberel.autonet.dataadapterdaerwen.bean.ExpressaccessdoorcontrolElevatorParam;
import com.talberel.autonet.dataadapterdaerwen.bean.ExpressaccessdoorcontrolElevatorResp;
import com.talberel.autonet.dataadapterdaerwen.bean.ExpressaccessdoorgetGlobalControlConfigResp;
import com.talberel.autonet.dataadapterdaerwen.bean.ExpressaccessdoorgetGlobalControlStatusResp;
import com.talberel.autonet.dataadapterdaerwen.bean.ExpressaccessdoorglobalControlDoorParam;
import com.talberel.autonet.dataadapterdaerwen.bean.ExpressaccessdoorglobalControlDoorResp;
import com.talberel.autonet.dataadapterdaerwen.bean.ExpressaccesspersonbatchDeletePersonResp;
import com.talberel.autonet.dataadapterdaerwen.bean.ExpressaccesspersongetDepartmentTreeResp;
import com.talberel.autonet.dataadapterdaerwen.bean.ExpressaccesspersongetPersonListResp;
import com.talberel.autonet.dataadapterdaerwen.bean.ExpressaccesspersongetPersonPicListParam;
import com.talberel.autonet.dataadapterdaerwen.bean.ExpressaccesspersongetPersonPicListResp;
import com.talberel.autonet.dataadapterdaerwen.bean.ExpressaccesspersongetPersonResp;
import com.talberel.autonet.dataadapterdaerwen.bean.ExpressconfiggetFtpConfigInfoResp;
import com.talberel.autonet.dataadapterdaerwen.bean.ExpressdevicedictionaryResp;
import com.talberel.autonet.dataadapterdaerwen.bean.ExpressloggetAccessControlLogParam;
import com.talberel.autonet.dataadapterdaerwen.bean.ExpressloggetAccessControlLogResp;
import com.talberel.autonet.dataadapterdaerwen.bean.ExpressresourcegetVideoRealationResp;
import com.talberel.autonet.dataadapterdaerwen.bean.ExpressservergetServiceResp;
import com.talberel.autonet.dataadapterdaerwen.bean.ExpressvtalkCallLoggetCallLogListParam;
import com.talberel.autonet.dataadapterdaerwen.bean.ExpressvtalkCallLoggetCallLogListResp;
import com.talberel.autonet.dataadapterdaerwen.bean.ExpressvtalkCallLoggetCallNumbersParam;
import com.talberel.autonet.dataadapterdaerwen.bean.ExpressvtalkCallLoggetCallNumbersResp;
import com.talberel.autonet.dataadapterdaerwen.bean.ExpressvtalkPhonegetUserSubscribeStatusResp;
import com.talberel.autonet.dataadapterdaerwen.bean.ExpressvtalkPhonesetUserDeviceTokenParam;
import com.talberel.autonet.dataadapterdaerwen.bean.ExpressvtalkPhonesetUserDeviceTokenResp;
import com.talberel.autonet.dataadapterdaerwen.bean.ExpressvtalkPhonesetUserSubscribeStatusParam;
import com.talberel.autonet.dataadapterdaerwen.bean.ExpressvtalkPhonesetUserSubscribeStatusResp;
import com.talberel.autonet.dataadapterdaerwen.bean.JIPTaskPatrolTaskDetailParam;
import com.talberel.autonet.dataadapterdaerwen.bean.JIPTaskPatrolTaskDetailResp;
import com.talberel.autonet.dataadapterdaerwen.bean.JIPTaskPatrolTaskParam;
import com.talberel.autonet.dataadapterdaerwen.bean.JIPTaskPatrolTaskResp;
import com.talberel.autonet.dataadapterdaerwen.bean.JIPTaskgetUserIdResp;
import com.talberel.autonet.dataadapterdaerwen.bean.JIPTasknfcChangeParam;
import com.talberel.autonet.dataadapterdaerwen.bean.JIPTasknfcChangeResp;
import com.talberel.autonet.dataadapterdaerwen.bean.JIPTasknfcDetailResp;
import com.talberel.autonet.dataadapterdaerwen.bean.JIPTasknfcParam;
import com.talberel.autonet.dataadapterdaerwen.bean.JIPTasknfcResp;
import com.talberel.autonet.dataadapterdaerwen.bean.JIPTasknfcswinglParam;
import com.talberel.autonet.dataadapterdaerwen.bean.JIPTasknfcswinglResp;
import com.talberel.autonet.dataadapterdaerwen.bean.ResourceTreeGetDeviceOrgResp;
import com.talberel.autonet.dataadapterdaerwen.bean.ResourceTreeGetDevicesParam;
import com.talberel.autonet.dataadapterdaerwen.bean.ResourceTreeGetDevicesResp;
import com.talberel.autonet.dataadapterdaerwen.bean.SSRecordGetAlarmRecordsParam;
import com.talberel.autonet.dataadapterdaerwen.bean.SSRecordGetAlarmRecordsResp;
import com.talberel.autonet.dataadapterdaerwen.bean.SSRecordGetChannelMonthRecordStatusParam;
import com.talberel.autonet.dataadapterdaerwen.bean.SSRecordGetChannelMonthRecordStatusResp;
import com.talberel.autonet.dataadapterdaerwen.bean.SSRecordQueryRecordsParam;
import com.talberel.autonet.dataadapterdaerwen.bean.SSRecordQueryRecordsResp;
import com.talberel.autonet.dataadapterdaerwen.bean.VSLVersionGetVersionResp;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.Url;

// 移动端接口调用
public interface IMobileApi {

    /**
     * The argument is named id, but it is the whole DMSPtzGetPresetPointsParam bean. The converter
     * serializes every field that bean exposes into the POST body, not a bare identifier.
     */
    @POST()
    retrofit2.Call<DMSPtzGetPresetPointsResp> dMSPtzGetPresetPoints(
            @Url String url,
            @Body DMSPtzGetPresetPointsParam id
    );

    /**
     * Posts a DMSPtzOperateDirectParam to the caller's url. The annotation fixes the HTTP method,
     * and only the url argument picks the endpoint, so the caller must pass the address that
     * matches this bean type.
     */
    @POST()
    retrofit2.Call<DMSPtzOperateDirectResp> dMSPtzOperateDirect(
            @Url String url,
            @Body DMSPtzOperateDirectParam direct_param
    );

    /**
     * Like the other PTZ calls above, this one sends its whole parameter bean as the POST body.
     * The typed DMSPtzOperatePresetPointResp is produced only if the converter can map the reply
     * into that class.
     */
    @POST()
    retrofit2.Call<DMSPtzOperatePresetPointResp> dMSPtzOperatePresetPoint(
            @Url String url,
            @Body DMSPtzOperatePresetPointParam operatePresetPoint
    );

    /**
     * Each Call returned here can be executed once. A caller that retries a failed position
     * request must call clone() on the Call, or invoke this method again, rather than re-executing
     * the same instance.
     */
    @POST()
    retrofit2.Call<DMSPtzSitPositionResp> dMSPtzSitPosition(
            @Url String url,
            @Body DMSPtzSitPositionParam sitPosition
    );

    /**
     * The body argument is named channelId but typed BRMUserGetUserDataParam. The request carries
     * whatever that bean holds, so the caller fills the bean rather than passing a raw channel
     * value.
     */
    @POST()
    retrofit2.Call<BRMUserGetUserDataResp> bRMUserGetUserData(
            @Url String url,
            @Body BRMUserGetUserDataParam channelId
    );

    @GET()
    retrofit2.Call<BRMConfigAlarmLinkRecordResp> bRMConfigAlarmLinkRecord(
            @Url String url
    );

    /**
     * The channelId argument is again the full BRMDeviceGetMediaVKsParam bean sent as the POST
     * body. The reply is deserialized into BRMDeviceGetMediaVKsResp.
     */
    @POST()
    retrofit2.Call<BRMDeviceGetMediaVKsResp> bRMDeviceGetMediaVKs(
            @Url String url,
            @Body BRMDeviceGetMediaVKsParam channelId
    );

    @POST()
    retrofit2.Call<BRMDeviceGetCurrentMediaVKResp> bRMDeviceGetCurrentMediaVK(
            @Url String url,
            @Body BRMDeviceGetCurrentMediaVKParam channelId
    );

    /**
     * Posts the query bean. Any paging or filter values live inside BRMAlarmQueryAlarmsParam,
     * because this method adds no query-string parameters of its own.
     */
    @POST()
    retrofit2.Call<BRMAlarmQueryAlarmsResp> bRMAlarmQueryAlarms(
            @Url String url,
            @Body BRMAlarmQueryAlarmsParam queryAlarms
    );

    /**
     * Sends a BRMAlarmHandleAlarmParam as a POST. This is one of several alarm-handling entries in
     * this interface; the PUT-based eVOECMHandleAlarm further down targets a different request
     * shape.
     */
    @POST()
    retrofit2.Call<BRMAlarmHandleAlarmResp> bRMAlarmHandleAlarm(
            @Url String url,
            @Body BRMAlarmHandleAlarmParam handleAlarm
    );

    /**
     * Face-alarm queries use their own param and response beans. The url must point at an endpoint
     * that accepts BRMAlarmQueryFaceAlarmsParam.
     */
    @POST()
    retrofit2.Call<BRMAlarmQueryFaceAlarmsResp> bRMAlarmQueryFaceAlarms(
            @Url String url,
            @Body BRMAlarmQueryFaceAlarmsParam param
    );

    /**
     * Posts the procedures request as a body bean. The GET-based eVOECMGetAlarmProcedures below
     * passes similar lookups as query parameters instead.
     */
    @POST()
    retrofit2.Call<BRMAlarmGetAlarmProceduresResp> bRMAlarmGetAlarmProcedures(
            @Url String url,
            @Body BRMAlarmGetAlarmProceduresParam param
    );

    /**
     * Returns a Call whose successful body is a BRMAlarmGetAlarmFaceRecognitionInfoResp. On a
     * non-2xx status, Response.body() is null and errorBody() holds the raw reply.
     */
    @POST()
    retrofit2.Call<BRMAlarmGetAlarmFaceRecognitionInfoResp> bRMAlarmGetAlarmFaceRecognitionInfo(
            @Url String url,
            @Body BRMAlarmGetAlarmFaceRecognitionInfoParam param
    );

    /**
     * Fetches FTP configuration by POST with a param bean. The GET-only
     * expressconfiggetFtpConfigInfo further down needs no body.
     */
    @POST()
    retrofit2.Call<BRMConfigGetFtpConfigsResp> bRMConfigGetFtpConfigs(
            @Url String url,
            @Body BRMConfigGetFtpConfigsParam param
    );

    /**
     * Alarm types are requested here by POST body. eVOECMGetAlarmTypes below does it by GET with a
     * language query parameter.
     */
    @POST()
    retrofit2.Call<BRMAlarmGetAlarmTypesResp> bRMAlarmGetAlarmTypes(
            @Url String url,
            @Body BRMAlarmGetAlarmTypesParam param
    );

    /**
     * Posts a SSRecordGetChannelMonthRecordStatusParam. Whatever selects the channel and month
     * must be set inside that bean before the call.
     */
    @POST()
    retrofit2.Call<SSRecordGetChannelMonthRecordStatusResp> sSRecordGetChannelMonthRecordStatus(
            @Url String url,
            @Body SSRecordGetChannelMonthRecordStatusParam param
    );

    /**
     * Record search by POST body. The result arrives as one SSRecordQueryRecordsResp per executed
     * Call.
     */
    @POST()
    retrofit2.Call<SSRecordQueryRecordsResp> sSRecordQueryRecords(
            @Url String url,
            @Body SSRecordQueryRecordsParam param
    );

    /**
     * Alarm-record search sends its own param bean. The method adds no URL parameters.
     */
    @POST()
    retrofit2.Call<SSRecordGetAlarmRecordsResp> sSRecordGetAlarmRecords(
            @Url String url,
            @Body SSRecordGetAlarmRecordsParam param
    );

    /**
     * Posts the e-map info request. The reply maps to BRMConfigGetEmapInfoResp through the
     * Retrofit instance's converter.
     */
    @POST()
    retrofit2.Call<BRMConfigGetEmapInfoResp> bRMConfigGetEmapInfo(
            @Url String url,
            @Body BRMConfigGetEmapInfoParam param
    );

    /**
     * A general camera operation by POST body, separate from the direction, preset-point and
     * position calls above.
     */
    @POST()
    retrofit2.Call<DMSPtzOperateCameraResp> dMSPtzOperateCamera(
            @Url String url,
            @Body DMSPtzOperateCameraParam param
    );

    /**
     * The three video-analysis calls from here on share one shape: url plus a typed param bean,
     * posted, with a typed response.
     */
    @POST()
    retrofit2.Call<BRMVideoAnalyseGetHumansResp> bRMVideoAnalyseGetHumans(
            @Url String url,
            @Body BRMVideoAnalyseGetHumansParam param
    );

    /**
     * Vehicle results come back as BRMVideoAnalyseGetVehiclesResp. Only the bean type and url
     * differ from the humans call.
     */
    @POST()
    retrofit2.Call<BRMVideoAnalyseGetVehiclesResp> bRMVideoAnalyseGetVehicles(
            @Url String url,
            @Body BRMVideoAnalyseGetVehiclesParam param
    );

    /**
     * Same pattern for non-vehicle results. The caller supplies the matching url for each of the
     * three.
     */
    @POST()
    retrofit2.Call<BRMVideoAnalyseGetNonVehiclesResp> bRMVideoAnalyseGetNonVehicles(
            @Url String url,
            @Body BRMVideoAnalyseGetNonVehiclesParam param
    );

    /**
     * Menu-rights lookup by POST body. This differs from eVOBRMGetMenuRight, which is a GET with a
     * terminal query parameter.
     */
    @POST()
    retrofit2.Call<BRMUserGetMenuRightsResp> bRMUserGetMenuRights(
            @Url String url,
            @Body BRMUserGetMenuRightsParam param
    );

    /**
     * Posts a BRMUserGetRightUsersParam and returns the right-users reply. The method has no
     * query-string arguments.
     */
    @POST()
    retrofit2.Call<BRMUserGetRightUsersResp> bRMUserGetRightUsers(
            @Url String url,
            @Body BRMUserGetRightUsersParam param
    );

    /***********************************巡检API开始***********************************/
    @POST()
    retrofit2.Call<JIPTasknfcswinglResp> jIPTasknfcswingl(
            @Url String url,
            @Body JIPTasknfcswinglParam jIPTasknfcswinglParam
    );

    /**
     * The JIPTask calls share the url-plus-body pattern. Here the whole JIPTasknfcParam bean is
     * posted.
     */
    @POST()
    retrofit2.Call<JIPTasknfcResp> jIPTasknfc(
            @Url String url,
            @Body JIPTasknfcParam jIPTasknfcParam
    );

    /**
     * 获取当前登录用户ID描述
     */
    @GET()
    retrofit2.Call<JIPTaskgetUserIdResp> jIPTaskgetUserId(
            @Url String url
    );


    @GET()
    retrofit2.Call<JIPTasknfcDetailResp> jIPTasknfcDetail(
            @Url String url
    );


    /**
     * Sent as PUT, not POST, with JIPTasknfcChangeParam as the body. An endpoint that accepts only
     * POST would reject it.
     */
    @PUT()
    retrofit2.Call<JIPTasknfcChangeResp> jIPTasknfcChange(
            @Url String url,
            @Body JIPTasknfcChangeParam jIPTasknfcChangeParam
    );


    /**
     * 批量获取巡检任务信息描述
     */
    @POST()
    retrofit2.Call<JIPTaskPatrolTaskResp> jIPTaskPatrolTask(
            @Url String url,
            @Body JIPTaskPatrolTaskParam jIPTaskPatrolTaskParam
    );


    /**
     * 获取单个巡检任务详细信息描述
     */
    @POST()
    retrofit2.Call<JIPTaskPatrolTaskDetailResp> jIPTaskPatrolTaskDetail(
            @Url String url,
            @Body JIPTaskPatrolTaskDetailParam jIPTaskPatrolTaskDetailParam
    );

    /***********************************ServiceInfo***********************************/
    @GET()
    retrofit2.Call<ExpressservergetServiceResp> expressservergetService(
            @Url String url
    );

    /**
     * GET with no parameters. The FTP configuration comes back as
     * ExpressconfiggetFtpConfigInfoResp.
     */
    @GET()
    retrofit2.Call<ExpressconfiggetFtpConfigInfoResp> expressconfiggetFtpConfigInfo(
            @Url String url
    );

    /**
     * DELETE with no body: personIds travels as one query value. If personIds is null, Retrofit
     * omits the parameter, so the DELETE reaches url with no personIds at all.
     */
    @DELETE()
    retrofit2.Call<ExpressaccesspersonbatchDeletePersonResp> expressaccesspersonbatchDeletePerson(
            @Url String url,
            @Query("personIds") String personIds
    );

    /**
     * keyWord is an optional filter in practice. A null value drops the parameter, while an empty
     * string sends "keyWord=" with no value.
     */
    @GET()
    retrofit2.Call<ExpressaccesspersongetDepartmentTreeResp> expressaccesspersongetDepartmentTree(
            @Url String url,
            @Query("keyWord") String keyWord
    );

    /**
     * GET without arguments beyond url. Which person is fetched depends entirely on the url
     * string.
     */
    @GET()
    retrofit2.Call<ExpressaccesspersongetPersonResp> expressaccesspersongetPerson(
            @Url String url
    );

    /**
     * Every argument is a String query value, and a null one is left out. For example, page="1",
     * pagesize="20" and all others null yields "?page=1&pagesize=20". needCardNum therefore has to
     * be passed as text, such as "true", rather than as a boolean.
     */
    @GET()
    retrofit2.Call<ExpressaccesspersongetPersonListResp> expressaccesspersongetPersonList(
            @Url String url,
            @Query("page") String page,
            @Query("pagesize") String pagesize,
            @Query("orderType") String orderType,
            @Query("direction") String direction,
            @Query("needCardNum") String needCardNum,
            @Query("deparmentId") String deparmentId,
            @Query("key") String key,
            @Query("channelId") String channelId,
            @Query("personType") String personType
    );

    /**
     * Picture-list lookup goes by POST body, unlike the GET-based person list above.
     */
    @POST()
    retrofit2.Call<ExpressaccesspersongetPersonPicListResp> expressaccesspersongetPersonPicList(
            @Url String url,
            @Body ExpressaccesspersongetPersonPicListParam expressaccesspersongetPersonPic
    );

    /**
     * Two optional query values. For example, types="a" and locale=null produces only "?types=a".
     */
    @GET()
    retrofit2.Call<ExpressdevicedictionaryResp> expressdevicedictionary(
            @Url String url,
            @Query("types") String types,
            @Query("locale") String locale
    );

    /**
     * Door control posts an ExpressaccessdoorcontrolDoorParam. Compare eVOVIMSControlDoor below,
     * which uses a different bean and url.
     */
    @POST()
    retrofit2.Call<ExpressaccessdoorcontrolDoorResp> expressaccessdoorcontrolDoor(
            @Url String url,
            @Body ExpressaccessdoorcontrolDoorParam controlDoorParam
    );

    /**
     * Reads the global-control configuration by GET. It is paired with
     * expressaccessdoorconfigGlobalControlDoor, which writes configuration by POST.
     */
    @GET()
    retrofit2.Call<ExpressaccessdoorgetGlobalControlConfigResp> expressaccessdoorgetGlobalControlConfig(
            @Url String url
    );

    /**
     * Reads the global-control status by GET. It is paired with
     * expressaccessdoorglobalControlDoor, which posts the change.
     */
    @GET()
    retrofit2.Call<ExpressaccessdoorgetGlobalControlStatusResp> expressaccessdoorgetGlobalControlStatus(
            @Url String url
    );

    /**
     * Posts the global door-control command. A caller wanting the resulting state issues the
     * status GET above as a separate Call.
     */
    @POST()
    retrofit2.Call<ExpressaccessdoorglobalControlDoorResp> expressaccessdoorglobalControlDoor(
            @Url String url,
            @Body ExpressaccessdoorglobalControlDoorParam globalControlDoorParam
    );

    /**
     * Posts configuration for global door control. The method's name and param type differ from
     * the previous method only in the config prefix, so check which one is invoked.
     */
    @POST()
    retrofit2.Call<ExpressaccessdoorconfigGlobalControlDoorResp> expressaccessdoorconfigGlobalControlDoor(
            @Url String url,
            @Body ExpressaccessdoorconfigGlobalControlDoorParam configGlobalControlDoorParam
    );

    /**
     * Elevator control shares the door-control pattern: url plus a typed body posted once per
     * Call.
     */
    @POST()
    retrofit2.Call<ExpressaccessdoorcontrolElevatorResp> expressaccessdoorcontrolElevator(
            @Url String url,
            @Body ExpressaccessdoorcontrolElevatorParam elevatorParam
    );

    /**
     * GET with only url. The resource to relate has to be selected inside the url string.
     */
    @GET()
    retrofit2.Call<ExpressresourcegetVideoRealationResp> expressresourcegetVideoRealation(
            @Url String url
    );

    /**
     * Call-log list by POST body, so any paging or filter fields belong inside
     * ExpressvtalkCallLoggetCallLogListParam.
     */
    @POST()
    retrofit2.Call<ExpressvtalkCallLoggetCallLogListResp> expressvtalkCallLoggetCallLogList(
            @Url String url,
            @Body ExpressvtalkCallLoggetCallLogListParam callLogListParam
    );

    /**
     * Call-number lookup, also by POST body, with its own param and response beans.
     */
    @POST()
    retrofit2.Call<ExpressvtalkCallLoggetCallNumbersResp> expressvtalkCallLoggetCallNumbers(
            @Url String url,
            @Body ExpressvtalkCallLoggetCallNumbersParam callNumbersParam
    );

    /**
     * Reads the current subscribe status by GET. expressvtalkPhonesetUserSubscribeStatus below
     * changes it by POST.
     */
    @GET()
    retrofit2.Call<ExpressvtalkPhonegetUserSubscribeStatusResp> expressvtalkPhonegetUserSubscribeStatus(
            @Url String url
    );

    /**
     * Posts the device-token bean. The token value itself is whatever the caller places in
     * ExpressvtalkPhonesetUserDeviceTokenParam.
     */
    @POST()
    retrofit2.Call<ExpressvtalkPhonesetUserDeviceTokenResp> expressvtalkPhonesetUserDeviceToken(
            @Url String url,
            @Body ExpressvtalkPhonesetUserDeviceTokenParam phonesetUserDeviceTokenParam
    );

    /**
     * Sets the subscribe status through a POST body. Reading the result back takes a separate GET
     * via expressvtalkPhonegetUserSubscribeStatus.
     */
    @POST()
    retrofit2.Call<ExpressvtalkPhonesetUserSubscribeStatusResp> expressvtalkPhonesetUserSubscribeStatus(
            @Url String url,
            @Body ExpressvtalkPhonesetUserSubscribeStatusParam param
    );

    /**
     * Access-control log search by POST body, returning ExpressloggetAccessControlLogResp.
     */
    @POST()
    retrofit2.Call<ExpressloggetAccessControlLogResp> expressloggetAccessControlLog(
            @Url String url,
            @Body ExpressloggetAccessControlLogParam accessControlLogParam
    );

    /**
     * Adding collection channels is a PUT with a body bean, not a POST.
     */
    @PUT()
    retrofit2.Call<DevicesManagerCollectionChannelsAddResp> devicesManagerCollectionChannelsAdd(
            @Url String url,
            @Body DevicesManagerCollectionChannelsAddParam param
    );

    /**
     * nodeType is a primitive int, so it is always sent, even when 0. For example, keyWord=null,
     * nodeType=0, nodeCodes="x", page="1", pageSize="10" gives
     * "?nodeType=0&nodeCodes=x&page=1&pageSize=10". Note this method uses pageSize, while the
     * person list above uses pagesize.
     */
    @GET()
    retrofit2.Call<DevicesManagerCollectionChannelsQueryResp> devicesManagerCollectionChannelsQuery(
            @Url String url,
            @Query("keyWord") String keyWord,
            @Query("nodeType") int nodeType,
            @Query("nodeCodes") String nodeCodes,
            @Query("page") String page,
            @Query("pageSize") String pageSize
    );

    /**
     * Adding organizations to the collection also uses PUT with a body bean.
     */
    @PUT()
    retrofit2.Call<DevicesManagerCollectionOrganizationsAddResp> devicesManagerCollectionOrganizationsAdd(
            @Url String url,
            @Body DevicesManagerCollectionOrganizationsAddParam param
    );

    /**
     * Plain GET listing collection organizations. Any filtering must come from the url.
     */
    @GET()
    retrofit2.Call<DevicesManagerCollectionOrganizationsQueryResp> devicesManagerCollectionOrganizationsQuery(
            @Url String url
    );


    /**
     * Logout is a bodiless GET. The reply maps to EVOAuthLogoutResp only if the server returns a
     * body the converter can read.
     */
    @GET()
    retrofit2.Call < EVOAuthLogoutResp > eVOAuthLogout(@Url String url);

    /**
     * Fetches a public key with username as the sole query value. A null username sends the
     * request with no query string.
     */
    @GET()
    retrofit2.Call<EVOAuthPublicKeyResp> eVOAuthPublicKey(@Url String url,@Query("username") String username);

    /**
     * Login posts EVOAuthLoginParam as the body. The interface enforces no call order, so any
     * sequencing with the public-key call is up to the caller.
     */
    @POST()
    retrofit2.Call<EVOAuthLoginResp> eVOAuthLogin(@Url String url,
                                                  @Body EVOAuthLoginParam loginParam);

    /**
     * Both config selectors are ints and always present. For example, configType=1 and configSeq=2
     * yields "?configType=1&configSeq=2".
     */
    @GET()
    retrofit2.Call<EVOBRMGetConfigResp> eVOBRMGetConfig(@Url String url,@Query("configType") int configType,@Query("configSeq") int configSeq);

    /**
     * terminal is a String here but an int in eVOBRMGetUserMenus. Both are written into the query
     * as text, such as "terminal=1".
     */
    @GET()
    retrofit2.Call< EVOBRMGetMenuRightResp> eVOBRMGetMenuRight(@Url String url, @Query("terminal") String terminal);


    /**
     * GET with one language query value, omitted when null.
     */
    @GET()
    retrofit2.Call<EVOECMGetAlarmTypesResp> eVOECMGetAlarmTypes(@Url String url, @Query("language") String language);

    /**
     * Three query values; dbType is always sent because it is an int. For example, alarmCode="A",
     * dbType=0, alarmDate=null yields "?alarmCode=A&dbType=0".
     */
    @GET()
    retrofit2.Call<EVOECMGetAlarmProceduresResp> eVOECMGetAlarmProcedures(@Url String url,@Query("alarmCode") String alarmCode,@Query("dbType") int dbType,@Query("alarmDate") String alarmDate);


    /**
     * Takes the same three query parameters as the procedures call above, so the same alarm
     * identifiers can be reused to fetch the linked picture.
     */
    @GET()
    retrofit2.Call<EVOECMGetLinkPictureResp> eVOECMGetLinkPicture(@Url String url,@Query("alarmCode") String alarmCode,@Query("dbType") int dbType,@Query("alarmDate") String alarmDate);


    /**
     * Alarm handling here is a PUT with EVOECMHandleAlarmParam as the body.
     */
    @PUT()
    retrofit2.Call < EVOECMHandleAlarmResp> eVOECMHandleAlarm(@Url String url,
                                                              @Body EVOECMHandleAlarmParam handleAlarmParam);

    /**
     * Unsubscribe is a DELETE keyed by the name query value. With name null, the parameter is
     * dropped and only url is requested.
     */
    @DELETE()
    retrofit2.Call < EVOECMUnSubscribMQInfoResp> eVOECMUnSubscribMQInfo(@Url String url, @Query("name") String name);


    /**
     * Count query by POST body, kept separate from the list query below so each returns its own
     * response type.
     */
    @POST()
    retrofit2.Call<EVOECMQueryAlarmsCountResp> eVOECMQueryAlarmsCount(@Url String url,
                                                                      @Body EVOECMQueryAlarmsCountParam queryAlarmsCountParam);


    /**
     * Alarm list query by POST body with EVOECMQueryAlarmsParam.
     */
    @POST()
    retrofit2.Call<EVOECMQueryAlarmsResp> eVOECMQueryAlarms(@Url String url,
                        @Body EVOECMQueryAlarmsParam queryAlarmsParam);


    /**
     * Subscribe is a POST with a body bean, whereas unsubscribe above is a DELETE with a query
     * value.
     */
    @POST()
    retrofit2.Call<EVOECMSubscribMQInfoResp> eVOECMSubscribMQInfo(@Url String url,
                                              @Body EVOECMSubscribMQInfoParam subscribMQInfoParam);


    /**
     * Posts the EVOLINKAGEDeviceParam bean and returns EVOLINKAGEDeviceResp.
     */
    @POST()
    retrofit2.Call < EVOLINKAGEDeviceResp > eVOLINKAGEDevice(@Url String url,
                                                             @Body EVOLINKAGEDeviceParam linkageDeviceParam);


    /**
     * Posts a linkage subscription. The GET below reads subscription order without any body.
     */
    @POST()
    retrofit2.Call < EVOLINKAGESubscribeResp> eVOLINKAGESubscribe(@Url String url,
                                                                 @Body EVOLINKAGESubscribeParam linkageSubscribeParam);


    /**
     * Bodiless GET. Any selection must be part of the url.
     */
    @GET()
    retrofit2.Call < EVOLINKAGESubscribeOrderResp> eVOLINKAGESubscribeOrder(@Url String url);

    /**
     * Door control through its own bean type, distinct from the expressaccessdoor calls above.
     */
    @POST()
    retrofit2.Call < EVOVIMSControlDoorResp> eVOVIMSControlDoor(@Url String url, @Body EVOVIMSControlDoorParam vimsControlDoorParam);

    /**
     * GET with only a url, returning EVOVIMSGetUserPhoneNumResp.
     */
    @GET()
    retrofit2.Call<EVOVIMSGetUserPhoneNumResp> eVOVIMSGetUserPhoneNum(@Url String url);

    /**
     * App-side alarm query by POST body with its own param bean, separate from eVOECMQueryAlarms.
     */
    @POST()
    retrofit2.Call<EVOECMAppQueryAlarmsResp> eVOECMAppQueryAlarms(@Url String url,
                                                                  @Body EVOECMAppQueryAlarmsParam appQueryAlarmsParam);


    /**
     * Bodiless GET returning service info.
     */
    @GET()
    retrofit2.Call<EVOVIMSGetServiceInfoResp> eVOVIMSGetServiceInfo(@Url String url);

    /**
     * Bodiless GET returning database query settings.
     */
    @GET()
    retrofit2.Call<EVORUNSDbQuerySettingResp> eVORUNSDbQuerySetting(@Url String url);


    /**
     * Bodiless GET for the version.
     */
    @GET()
    retrofit2.Call<EVOBRMVersionResp> eVOBRMVersion(@Url String url);



    /**
     * The subsystem is chosen by the systemName query value. If it is null, the request goes out
     * without it.
     */
    @GET()
    retrofit2.Call<EVOBRMSubSystemVersionResp> eVOBRMSubSystemVersion(@Url String url,
                                               @Query("systemName") String systemName);


    /**
     * Heartbeat posts EVOBRMHeartbeatParam. Each beat needs a fresh Call, because a Call cannot be
     * executed twice.
     */
    @POST()
    retrofit2.Call<EVOBRMHeartbeatResp> eVOBRMHeartbeat(@Url String url,
                                                        @Body  EVOBRMHeartbeatParam heartbeatParam);

    /**
     * Bodiless GET returning EVOBRMGetClientVersionResp.
     */
    @GET()
    retrofit2.Call<EVOBRMGetClientVersionResp> eVOBRMGetClientVersion(@Url String url);

    /**
     * terminal is an int here, so it is always sent, even when 0.
     */
    @GET()
    retrofit2.Call<EVOBRMGetUserMenusResp> eVOBRMGetUserMenus(@Url String url,
                                                              @Query("terminal") int terminal);

    /**
     * category is always sent as an int, while type is dropped when null. For example, category=2
     * and type=null yields "?category=2".
     */
    @GET()
    retrofit2.Call<EVOBRMInstallPackageResp> eVOBRMInstallPackage(@Url String url,
                                                              @Query("category") int category,
                                                              @Query("type") String type);


    /**
     * Bodiless GET for the user detail. Which user is returned depends only on the url and the
     * request as sent.
     */
    @GET()
    retrofit2.Call<EVOBRMGetUserDetailResp> eVOBRMGetUserDetail(@Url String url);

    /**
     * Device-org lookup by POST body. resourceTreeGetDeviceOrg below does a similar lookup by GET
     * with query values.
     */
    @POST()
    retrofit2.Call<EVOBRMGetDeviceOrgResp> eVOBRMGetDeviceOrg(@Url String url,
                                         @Body EVOBRMGetDeviceOrgParam deviceOrgParam);

    /**
     * Posts EVOBRMGetDevicesParam. resourceTreeGetDevices below uses a different param bean.
     */
    @POST()
    retrofit2.Call<EVOBRMGetDevicesResp> eVOBRMGetDevices(@Url String url,
                                      @Body EVOBRMGetDevicesParam getDevicesParam);

    /**
     * channelTypes is a List, so Retrofit repeats the key once per element and skips null
     * elements. For example, ["1","2"] yields "channelTypes=1&channelTypes=2", and an empty list
     * adds nothing.
     */
    @GET()
    retrofit2.Call<ResourceTreeGetDeviceOrgResp> resourceTreeGetDeviceOrg(@Url String url,
                                                     @Query("orgCode") String orgCode,
                                                     @Query("channelTypes")List<String> channelTypes,
                                                     @Query("sort") String sort);

    /**
     * POST counterpart for devices in the resource tree, taking ResourceTreeGetDevicesParam as the
     * body.
     */
    @POST()
    retrofit2.Call<ResourceTreeGetDevicesResp> resourceTreeGetDevices(@Url String url,
                                                @Body ResourceTreeGetDevicesParam getDevicesParam);

    /**
     * Posts EVOBRMGetMQConfigCertParam and returns the certificate reply.
     */
    @POST()
    retrofit2.Call<EVOBRMGetMQConfigCertResp> eVOBRMGetMQConfigCert(@Url String url,
                                                   @Body EVOBRMGetMQConfigCertParam mqConfigCertParam);

    /**
     * Posts EVOBRMGetMQConfigParam. It is separate from the certificate call above, and each has
     * its own response type.
     */
    @POST()
    retrofit2.Call<EVOBRMGetMQConfigResp> eVOBRMGetMQConfig(@Url String url,
                                      @Body EVOBRMGetMQConfigParam mqConfigParam);

    /**
     * Password change by POST. The parameter is named modifyPSWParam, but its type is
     * EVOAuthModifyPWDParam, which is what gets serialized.
     */
    @POST()
    retrofit2.Call<EVOAuthModifyPWDResp> eVOAuthModifyPWD(@Url String url,
                                                          @Body EVOAuthModifyPWDParam modifyPSWParam);


    /**
     * Posts EVOAuthUpdateSessionParam. Each use needs a new Call, since Calls are single-shot.
     */
    @POST()
    retrofit2.Call<EVOAuthUpdateSessionResp> eVOAuthUpdateSession(@Url String url,
                                       @Body EVOAuthUpdateSessionParam updateSessionParam);

    /**
     * Bodiless GET returning VSLVersionGetVersionResp, and the last endpoint in this interface.
     */
    @GET()
    retrofit2.Call<VSLVersionGetVersionResp> vSLVersionGetVersion(@Url String url);


}
