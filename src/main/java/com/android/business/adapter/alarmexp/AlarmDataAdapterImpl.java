/*
 * Adapter that turns alarm requests into HTTP calls through the mobile API from
 * DataAdapterDaErWenImpl, then maps the returned beans into the app's alarm entity types. It holds
 * one piece of shared state, the environment info set by initEnvironmentInfo. Every method that
 * builds an evo-event path or sends a dbType reads that field, so initEnvironmentInfo must run
 * before any of them. Requests come in two styles: evo-event paths, which take the sub-version
 * through String.format plus plain arguments, and BRM calls, which wrap the path in a bean
 * carrying client type, MAC, push id, project and a method-name string. getLastAlarmBySourceId
 * sends two BRM queries, one for plain alarms and one for face alarms, and returns whichever alarm
 * is newer.
 */
package com.android.business.adapter.alarmexp;

import android.text.TextUtils;

import com.android.business.adapter.DataAdapterDaErWenImpl;
import com.android.business.client.RetrofitHelperProxy;
import com.android.business.entity.AlarmConfirmInfo;
import com.android.business.entity.AlarmDealwithType;
import com.android.business.entity.AlarmEventType;
import com.android.business.entity.AlarmMessageInfo;
import com.android.business.entity.AlarmSchemeLinkInfo;
import com.android.business.entity.AlarmSchemeLinkVideo;
import com.android.business.entity.AlarmTypeGroupInfo;
import com.android.business.entity.AlarmTypeInfo;
import com.android.business.entity.EnvironmentInfo;
import com.android.business.entity.FtpServerInfo;
import com.android.business.entity.TreeParamInfo;
import com.android.business.exception.BusinessException;
import com.android.business.utils.StringHelper;
import com.android.business.utils.TimeDataHelper;
import com.talberel.autonet.dataadapterdaerwen.bean.BRMAlarmGetAlarmFaceRecognitionInfoParam;
import com.talberel.autonet.dataadapterdaerwen.bean.BRMAlarmGetAlarmFaceRecognitionInfoResp;
import com.talberel.autonet.dataadapterdaerwen.bean.BRMAlarmQueryAlarmsParam;
import com.talberel.autonet.dataadapterdaerwen.bean.BRMAlarmQueryAlarmsResp;
import com.talberel.autonet.dataadapterdaerwen.bean.BRMAlarmQueryFaceAlarmsParam;
import com.talberel.autonet.dataadapterdaerwen.bean.BRMAlarmQueryFaceAlarmsResp;
import com.talberel.autonet.dataadapterdaerwen.bean.BRMConfigAlarmLinkRecordResp;
import com.talberel.autonet.dataadapterdaerwen.bean.EVOECMAppQueryAlarmsParam;
import com.talberel.autonet.dataadapterdaerwen.bean.EVOECMAppQueryAlarmsResp;
import com.talberel.autonet.dataadapterdaerwen.bean.EVOECMGetAlarmProceduresResp;
import com.talberel.autonet.dataadapterdaerwen.bean.EVOECMGetAlarmTypesResp;
import com.talberel.autonet.dataadapterdaerwen.bean.EVOECMGetLinkPictureResp;
import com.talberel.autonet.dataadapterdaerwen.bean.EVOECMHandleAlarmParam;
import com.talberel.autonet.dataadapterdaerwen.bean.EVOECMHandleAlarmResp;
import com.talberel.autonet.dataadapterdaerwen.bean.ExpressconfiggetFtpConfigInfoResp;
import com.talberel.retrofitlib.api.ApiClient;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * One shared instance reached through getInstance. Most methods send one request and map its
 * answer; getLastAlarmBySourceId sends two.
 */
public class AlarmDataAdapterImpl implements AlarmDataAdapterInterface {

    /**
     * Reading the holder's static field triggers class initialization of Instance on first use
     * only, so the adapter is created lazily and exactly once by the JVM's class-init rules.
     */
    public static AlarmDataAdapterImpl getInstance() {
        return AlarmDataAdapterImpl.Instance.instance;
    }

    /**
     * Holder class whose only job is to delay creation of the singleton until getInstance first
     * touches it.
     */
    static class Instance {
        static AlarmDataAdapterImpl instance = new AlarmDataAdapterImpl();
    }

    /**
     * Request paths. Those containing %s are filled with the evo-event sub-version, e.g.
     * URI_GET_ALARM_TYPES with sub-version "X" becomes "/evo-apigw/evo-event/X/alarm/types". The
     * BRM paths are also copied into the request wrapper's DataBean.
     */
    static final String URI_GET_FTP_CONFIG = "/evo-apigw/admin/API/BRM/Config/GetFtpConfigs";
    static final String URI_GET_ALARM_TYPES = "/evo-apigw/evo-event/%s/alarm/types";
    static final String URI_GET_FACE_ALARMS = "/admin/API/BRM/Alarm/Face/QueryAlarms";
    static final String URI_QUERY_ALARMS = "/admin/API/BRM/Alarm/QueryAlarms";
    static final String URI_GET_ALARM_LINK_VIDEO = "/evo-apigw/admin/evo-event/getAllAlarmLinkRecord";
    static final String URL_GET_ALARM_LINK_PICTURES = "/evo-apigw/evo-event/%s/alarm-record/picture";
    static final String URI_GET_FACE_ALARM_DETAIL = "/evo-apigw/admin/API/BRM/Alarm/GetAlarmFaceRecognitionInfo";
    static final String URI_HANDLE_DOOR_ALARM = "/evo-apigw/evo-event/%s/alarm-record/stat";
    static final String URI_GET_ALARM_PROCEDURES = "/evo-apigw/evo-event/%s/alarm-record/detail";
    static final String URI_QUERY_DOOR_ALARM = "/evo-apigw/evo-event/%s/alarm-record/page/client";

    /**
     * Null until initEnvironmentInfo runs. getSubVersion and getDbType are called on it without a
     * null check, so every evo-event method depends on it being set first.
     */
    private EnvironmentInfo mEnvInfo = null;

    @Override
    public void initEnvironmentInfo(EnvironmentInfo envInfo) throws BusinessException {
        // Keeps the caller's reference, so later changes made through that same object are seen by
        // this adapter.
        mEnvInfo = envInfo;
    }

    /**
     * Sends one handling record for an alarm. Returns 0 when the server answers with data, and -1
     * when the response or its data is missing or success is the string "false".
     */
    @Override
    public int dealAlarm(AlarmConfirmInfo alarmConfirmInfo) throws BusinessException {
        int dealWith = alarmConfirmInfo.dealWith;
        String subVersion = mEnvInfo.getSubVersion("evo-event");
        int dbType = mEnvInfo.getDbType();

        // alarmOccurTime is scaled by 1000 before formatting, the same seconds-to-milliseconds
        // step used in getAlarmProcedures and getAlarmLinkPictures; e.g. 1700000000 becomes
        // 1700000000000. The long literal makes the product a long.
        String timeStr = TimeDataHelper.getDateEN(alarmConfirmInfo.alarmOccurTime * 1000L);
        // The no-argument getDateEN() supplies the handling time as "now", while timeStr carries
        // the alarm's own occurrence time. The server gets both.
        EVOECMHandleAlarmParam param = new EVOECMHandleAlarmParam(alarmConfirmInfo.alarmId, alarmConfirmInfo.handleUser,
                dealWith, alarmConfirmInfo.alarmMessage, TimeDataHelper.getDateEN(), dbType, timeStr);
        EVOECMHandleAlarmResp result = RetrofitHelperProxy.executeCall(DataAdapterDaErWenImpl.getInstance().getiMobileApi()
                .eVOECMHandleAlarm(String.format(URI_HANDLE_DOOR_ALARM, subVersion), param));

        // success is compared as text. Any value other than "false", including null, counts as
        // success as long as data is present.
        if (result == null || null == result.data || "false".equals(result.success))
            return -1;

        return 0;
    }

    /**
     * Flattens a three-level tree (tree entries, then affiliations, then alarm types) into one
     * group per affiliation that has at least one alarm type. The top-level entries only act as
     * containers and never become groups themselves.
     */
    @Override
    public List<AlarmTypeGroupInfo> queryAlarmTypes(String languageId) throws BusinessException {
        String subVersion = mEnvInfo.getSubVersion("evo-event");
        EVOECMGetAlarmTypesResp result = RetrofitHelperProxy.executeCall(DataAdapterDaErWenImpl.getInstance().getiMobileApi()
                .eVOECMGetAlarmTypes(String.format(URI_GET_ALARM_TYPES, subVersion), languageId));

        // Returns null, not an empty list, when the server gives no tree entries. An empty list
        // can still come back further down if every affiliation is skipped.
        if (result.data == null || result.data.alarmTypeTreeList == null || result.data.alarmTypeTreeList.isEmpty())
            return null;

        List<AlarmTypeGroupInfo> alarmTypeList = new ArrayList<>();
        List<EVOECMGetAlarmTypesResp.DataBean.AlarmTypeTreeListBean> alarmTypeTreeList = result.data.alarmTypeTreeList;
        for (EVOECMGetAlarmTypesResp.DataBean.AlarmTypeTreeListBean alarmTreeBean : alarmTypeTreeList) {
            // A tree entry without affiliations adds nothing. Skipping it also avoids iterating a
            // null list.
            if (alarmTreeBean.affiliationList == null || alarmTreeBean.affiliationList.isEmpty())
                continue;
            for (EVOECMGetAlarmTypesResp.DataBean.AlarmTypeTreeListBean.AffiliationListBean affiliationBean : alarmTreeBean.affiliationList) {
                if (affiliationBean.alarmTypeList == null || affiliationBean.alarmTypeList.isEmpty()) {
                    continue;
                }
                // Group id is the affiliation turned into text by string concatenation, so it
                // works whatever the bean's field type is.
                AlarmTypeGroupInfo alarmTypeGroup = new AlarmTypeGroupInfo();
                alarmTypeGroup.setGroupName(affiliationBean.affiliationName);
                alarmTypeGroup.setGroupId(affiliationBean.affiliation + "");
                // A TreeParamInfo is attached even when the server sends none; it then keeps its
                // default values.
                TreeParamInfo treeParam = new TreeParamInfo();
                if (affiliationBean.treeParam != null) {
                    treeParam.setType(affiliationBean.treeParam.type);
                    treeParam.setChCapability(affiliationBean.treeParam.chCapability);
                }
                alarmTypeGroup.setTreeParam(treeParam);
                List<AlarmTypeInfo> listAlarmTypeInfo = new ArrayList<>();
                for (EVOECMGetAlarmTypesResp.DataBean.AlarmTypeTreeListBean.AffiliationListBean.AlarmTypeListBean alarmType : affiliationBean.alarmTypeList) {
                    // If building an entry throws NumberFormatException, the stack trace is
                    // printed and only that entry is dropped. The rest of the group is still
                    // built.
                    try {
                        AlarmTypeInfo alarmTypeInfo = new AlarmTypeInfo();
                        alarmTypeInfo.setAlarmTypeId(alarmType.alarmType);
                        alarmTypeInfo.setAlarmName(alarmType.alarmTypeName);
                        listAlarmTypeInfo.add(alarmTypeInfo);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
                alarmTypeGroup.setAlarmTypeInfoList(listAlarmTypeInfo);
                alarmTypeList.add(alarmTypeGroup);
            }
        }
        return alarmTypeList;
    }

    /**
     * Returns FTP credentials and picks one URL, LAN or WAN, by comparing each path with the IP
     * the API client is using.
     */
    @Override
    public FtpServerInfo getFtpServerInfo() throws BusinessException {
        ExpressconfiggetFtpConfigInfoResp result = RetrofitHelperProxy.executeCall(DataAdapterDaErWenImpl.getInstance().getiMobileApi().expressconfiggetFtpConfigInfo(URI_GET_FTP_CONFIG));
        FtpServerInfo ftpServerInfo = new FtpServerInfo();
        // Returns null when the response or its data is missing. The FtpServerInfo created above
        // is then dropped.
        if (result == null || result.data == null)
            return null;
        ftpServerInfo.password = result.data.password;
        ftpServerInfo.userName = result.data.userName;
        String ip = ApiClient.getInstance().getIp();
        // The comparison is strict, so a tie goes to wanPath. For example, equal scores of 0.5 and
        // 0.5 choose WAN; 0.7 against 0.5 chooses LAN.
        if (StringHelper.getStringSimilarity(result.data.lanPath, ip) > StringHelper.getStringSimilarity(result.data.wanPath, ip)) {
            ftpServerInfo.url = result.data.lanPath;
        } else {
            ftpServerInfo.url = result.data.wanPath;
        }
        return ftpServerInfo;
    }

    /**
     * Fetches the processing detail of one alarm and maps it to an AlarmMessageInfo, read-marked
     * and carrying its pictures.
     */
    @Override
    public AlarmMessageInfo getAlarmProcedures(String alarmId, Long alarmOccurTime) throws BusinessException {
        String subVersion = mEnvInfo.getSubVersion("evo-event");
        int dbType = mEnvInfo.getDbType();

        try {
            // The id is percent-encoded as UTF-8 before being sent. Every Java platform must
            // support UTF-8, so the catch is not expected to run; if it did, the raw id would be
            // sent.
            alarmId = URLEncoder.encode(alarmId, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The null check comes before the multiplication because alarmOccurTime is a boxed Long,
        // and unboxing null would throw. With null, no occurrence time is sent.
        String timeStr = alarmOccurTime == null ? null : TimeDataHelper.getDateEN(alarmOccurTime * 1000L);
        EVOECMGetAlarmProceduresResp faceResp = RetrofitHelperProxy.executeCall(DataAdapterDaErWenImpl.getInstance().getiMobileApi()
                .eVOECMGetAlarmProcedures(String.format(URI_GET_ALARM_PROCEDURES, subVersion), alarmId, dbType, timeStr));

        // A missing response or missing data becomes BusinessException(1) rather than a null
        // result.
        if (faceResp == null || faceResp.data == null)
            throw new BusinessException(1);

        if (faceResp.data != null) {
            EVOECMGetAlarmProceduresResp.DataBean alarmInfo = faceResp.data;
            AlarmMessageInfo alarm = new AlarmMessageInfo();
            alarm.setAlarmId(alarmInfo.alarmCode);
            // alarmDate comes in two forms. Text containing ':' is parsed as a date-time and
            // divided by 1000 to get seconds; anything else is parsed as a plain number, on the
            // same scale as that result. A null or non-numeric value without ':' makes
            // Long.parseLong throw NumberFormatException.
            if (alarmInfo.alarmDate != null && alarmInfo.alarmDate.contains(":")) {
                alarm.setTime(TimeDataHelper.getTimeStamp(alarmInfo.alarmDate) / 1000L);
            } else {
                alarm.setTime(Long.parseLong(alarmInfo.alarmDate));
            }

            alarm.setName(alarmInfo.alarmPosition);
            alarm.setLevel(alarmInfo.alarmGrade);
            alarm.setAlarmType(alarmInfo.alarmType);
            alarm.setMessage(alarmInfo.handleMessage);
            alarm.setHandleUser(alarmInfo.handleUser);
            alarm.setHandleDate(alarmInfo.handleDate);
            // nodeCode decides the id kind: one containing '$' is stored as a channel id,
            // otherwise as a device id. E.g. "D1$1$0$0" becomes a channel and "D1" becomes a
            // device.
            if (!TextUtils.isEmpty(alarmInfo.nodeCode)) {
                alarm.setAlarmSourceId(alarmInfo.nodeCode);
                if (alarmInfo.nodeCode.contains("$")) {
                    alarm.setChannelId(alarmInfo.nodeCode);
                } else {
                    alarm.setDeviceId(alarmInfo.nodeCode);
                }
            }
            alarm.setHandleMessage(alarmInfo.handleMessage);
            alarm.setAlarmSourceId(alarmInfo.nodeCode);

            // Detail results are always marked as read. handleStat is kept both through
            // AlarmDealwithType.getValue and as its decimal text.
            alarm.setReadType(AlarmMessageInfo.ReadType.Readed);
            alarm.setDealWith(AlarmDealwithType.getValue(alarmInfo.handleStat));
            alarm.setHandleStatus(alarmInfo.handleStat + "");

            // Pictures come from two fields. The pictures list is copied in order with no dedupe.
            // Then each comma-separated entry of alarmPicture is added only if not already
            // present. E.g. pictures [a, b] and alarmPicture "b,c" give [a, b, c].
            if (alarmInfo.pictures != null && alarmInfo.pictures.size() > 0) {
                for (String picture : alarmInfo.pictures) {
                    alarm.getPicurlArray().add(picture);
                }
            }

            if (!TextUtils.isEmpty(alarmInfo.alarmPicture)) {
                String[] picturePath = alarmInfo.alarmPicture.split(",");
                for (String picUrl : picturePath) {
                    if (!alarm.getPicurlArray().contains(picUrl)) {
                        alarm.getPicurlArray().add(picUrl);
                    }
                }

            }
            return alarm;
        }
        return null;
    }

    /**
     * Fetches face-recognition detail for one alarm through a BRM-style wrapper carrying the
     * client's identity and the method name.
     */
    @Override
    public AlarmMessageInfo.FaceInfo queryFaceAlarmDetailInfo(String alarmId) throws BusinessException {
        BRMAlarmGetAlarmFaceRecognitionInfoParam param = new BRMAlarmGetAlarmFaceRecognitionInfoParam(ApiClient.getInstance().getClientType(), ApiClient.getInstance().getClientMac(),
                ApiClient.getInstance().getClientPushId(), ApiClient.getInstance().getProject(),
                "BRM.Alarm.GetAlarmFaceRecognitionInfo",
                new BRMAlarmGetAlarmFaceRecognitionInfoParam.DataBean(URI_GET_FACE_ALARM_DETAIL, alarmId));
        BRMAlarmGetAlarmFaceRecognitionInfoResp faceResp = RetrofitHelperProxy.executeCall(DataAdapterDaErWenImpl.getInstance().getiMobileApi()
                .bRMAlarmGetAlarmFaceRecognitionInfo(URI_GET_FACE_ALARM_DETAIL, param));

        // A missing response throws BusinessException(1), but a response without data returns
        // null, so callers must handle both outcomes.
        if (faceResp == null)
            throw new BusinessException(1);

        if (faceResp.data != null) {
            BRMAlarmGetAlarmFaceRecognitionInfoResp.DataBean faceInfo2 = faceResp.data;
            AlarmMessageInfo.FaceInfo sFaceInfo2 = new AlarmMessageInfo.FaceInfo();
            sFaceInfo2.setRepositoryName(faceInfo2.repositoryName);
            // An empty or null similarity is replaced by "0", so the field always holds text.
            sFaceInfo2.setSimilarity(TextUtils.isEmpty(faceInfo2.similarity) ? "0" : faceInfo2.similarity);
            sFaceInfo2.setGender(faceInfo2.gender);

            if (!TextUtils.isEmpty(faceInfo2.alarmTime)) {
                // alarmTime is read as seconds and stored as millisecond text: "1700000000"
                // becomes "1700000000000". An empty value leaves the time unset, and non-numeric
                // text throws NumberFormatException.
                sFaceInfo2.setTime(Long.parseLong(faceInfo2.alarmTime) * 1000L + "");
            }
            sFaceInfo2.setPersonId(faceInfo2.personId);
            sFaceInfo2.setPersonTypeName(faceInfo2.personTypeName);
            sFaceInfo2.setBirthday(faceInfo2.birthday);
            sFaceInfo2.setHousePhotoUrl(faceInfo2.repositoryImageUrl);
            sFaceInfo2.setFaceImageUrl(faceInfo2.detectionImageUrl);
            sFaceInfo2.setName(faceInfo2.name);
            sFaceInfo2.setNationality(faceInfo2.nationality);
            return sFaceInfo2;
        }
        return null;
    }

    /**
     * Builds one paged EVO alarm query and maps every row in the page into an AlarmMessageInfo,
     * using the same field rules as getAlarmProcedures.
     */
    private List<AlarmMessageInfo> queryAlarmsInnerByEVO(List<String> channelIds, List<String> chIds, List<Integer> eventTypes, String levels, long startStamp,
                                                         long finalStamp, List<Integer> alarmTypes, int pageNo, List<Integer> handleStatuList, int pageSize, int alarmType, int level, long total) throws BusinessException {
        String subVersion = mEnvInfo.getSubVersion("evo-event");
        int dbType = mEnvInfo.getDbType();
        List<AlarmMessageInfo> alarms = new ArrayList<>();
        // A stamp of 0 or less is sent as null, so the query has no bound on that side. Positive
        // stamps go straight to getDateEN without scaling; elsewhere in this class that formatter
        // receives seconds times 1000, so callers pass these stamps at that scale.
        EVOECMAppQueryAlarmsParam param = new EVOECMAppQueryAlarmsParam(chIds, channelIds, -1, alarmType, alarmTypes,
                startStamp > 0 ? TimeDataHelper.getDateEN(startStamp) : null, finalStamp > 0 ? TimeDataHelper.getDateEN(finalStamp) : null,
                eventTypes, levels, null, null, handleStatuList, pageSize, pageNo, null,
                null, total, dbType);

        EVOECMAppQueryAlarmsResp result = RetrofitHelperProxy.executeCall(DataAdapterDaErWenImpl.getInstance().getiMobileApi()
                .eVOECMAppQueryAlarms(String.format(URI_QUERY_DOOR_ALARM, subVersion), param));

        // A missing response throws BusinessException(1). A response without data or pageData
        // gives an empty list.
        if (result == null)
            throw new BusinessException(1);

        if (result.data != null && result.data.pageData != null) {
            List<EVOECMAppQueryAlarmsResp.DataBean.PageDataBean> alarmList = result.data.pageData;
            for (EVOECMAppQueryAlarmsResp.DataBean.PageDataBean alarmInfo : alarmList) {
                AlarmMessageInfo alarm = new AlarmMessageInfo();
                alarm.setAlarmId(alarmInfo.alarmCode);
                // Only this mapping copies the row id into realId, alongside the alarm code.
                // Detail results from getAlarmProcedures have no realId.
                alarm.setRealId(alarmInfo.id);
                // Same two-format date rule as in getAlarmProcedures: text with ':' is parsed and
                // divided by 1000, anything else is parsed as a number.
                if (alarmInfo.alarmDate != null && alarmInfo.alarmDate.contains(":")) {
                    alarm.setTime(TimeDataHelper.getTimeStamp(alarmInfo.alarmDate) / 1000L);
                } else {
                    alarm.setTime(Long.parseLong(alarmInfo.alarmDate));
                }

                alarm.setName(alarmInfo.alarmPosition);
                alarm.setLevel(alarmInfo.alarmGrade);
                alarm.setAlarmType(alarmInfo.alarmType);
                alarm.setMessage(alarmInfo.handleMessage);
                alarm.setHandleUser(alarmInfo.handleUser);
                alarm.setHandleDate(alarmInfo.handleDate);
                alarm.setHandleMessage(alarmInfo.handleMessage);
                // Same '$' rule as the detail mapping: a nodeCode containing it is stored as a
                // channel id, otherwise as a device id.
                if (!TextUtils.isEmpty(alarmInfo.nodeCode)) {
                    alarm.setAlarmSourceId(alarmInfo.nodeCode);
                    if (alarmInfo.nodeCode.contains("$")) {
                        alarm.setChannelId(alarmInfo.nodeCode);
                    } else {
                        alarm.setDeviceId(alarmInfo.nodeCode);
                    }
                }
                alarm.setAlarmSourceId(alarmInfo.nodeCode);

                alarm.setReadType(AlarmMessageInfo.ReadType.Readed);
                alarm.setDealWith(AlarmDealwithType.getValue(alarmInfo.handleStat));
                alarm.setHandleStatus(alarmInfo.handleStat + "");

                // Pictures are merged as in getAlarmProcedures: the list is copied in order, then
                // comma-separated extras are added only when not already present.
                if (alarmInfo.pictures != null && alarmInfo.pictures.size() > 0) {
                    for (String picture : alarmInfo.pictures) {
                        alarm.getPicurlArray().add(picture);
                    }
                }

                if (!TextUtils.isEmpty(alarmInfo.alarmPicture)) {
                    String[] picturePath = alarmInfo.alarmPicture.split(",");
                    for (String picUrl : picturePath) {
                        if (!alarm.getPicurlArray().contains(picUrl)) {
                            alarm.getPicurlArray().add(picUrl);
                        }
                    }
                }
                alarms.add(alarm);
            }
        }
        return alarms;
    }

    /**
     * Public entry point. It hands every argument unchanged to queryAlarmsInnerByEVO.
     */
    @Override
    public List<AlarmMessageInfo> queryEVOAlarm(List<String> channelIds, List<String> chIds, List<Integer> eventTypes, String levels, long startStamp,
                                                long finalStamp, List<Integer> alarmTypes, int pageNo, List<Integer> handleStatuList, int pageSize, int alarmType, int level, long total) throws BusinessException {
        return queryAlarmsInnerByEVO(channelIds, chIds, eventTypes, levels, startStamp, finalStamp, alarmTypes, pageNo, handleStatuList, pageSize, alarmType, level, total);
    }

    /**
     * Loads every alarm link plan with its linked video channels.
     */
    @Override
    public List<AlarmSchemeLinkInfo> getAllAlarmLinkRecord() throws BusinessException {
        BRMConfigAlarmLinkRecordResp result = RetrofitHelperProxy.executeCall(DataAdapterDaErWenImpl.getInstance().getiMobileApi().bRMConfigAlarmLinkRecord(URI_GET_ALARM_LINK_VIDEO));
        // A missing response throws BusinessException(1). A response without data or plans gives
        // an empty list.
        if (result == null)
            throw new BusinessException(1);
        List<AlarmSchemeLinkInfo> list = new ArrayList<>();
        if (result.data == null || result.data.alarmPlanList == null)
            return list;
        for (BRMConfigAlarmLinkRecordResp.DataBean.AlarmPlanListBean alarmPlan : result.data.alarmPlanList) {
            AlarmSchemeLinkInfo alarmSchemeLink = new AlarmSchemeLinkInfo();
            alarmSchemeLink.linkId = alarmPlan.linkId;
            alarmSchemeLink.prerecordTime = alarmPlan.prerecordTime;
            List<AlarmSchemeLinkVideo> linkVideoList = new ArrayList<>();
            // A plan without records still gets an empty video list, so alarmLinkVideos is never
            // left unset by this method.
            if (alarmPlan.alarmLinkRecordVos != null) {
                for (BRMConfigAlarmLinkRecordResp.DataBean.AlarmPlanListBean.AlarmLinkRecordVosBean alarmLinkRecordVosBean : alarmPlan.alarmLinkRecordVos) {
                    AlarmSchemeLinkVideo linkVideo = new AlarmSchemeLinkVideo();
                    linkVideo.codeChannelId = alarmLinkRecordVosBean.channelId;
                    linkVideo.strScreenId = alarmLinkRecordVosBean.screenId;
                    linkVideo.strChannelName = alarmLinkRecordVosBean.name;
                    linkVideo.strStreamType = alarmLinkRecordVosBean.streamType;
                    linkVideoList.add(linkVideo);
                }
            }
            alarmSchemeLink.alarmLinkVideos = linkVideoList;
            list.add(alarmSchemeLink);
        }


        return list;
    }

    /**
     * Returns linked picture URLs for one alarm. Unlike getAlarmProcedures, the id is sent without
     * URL encoding, and missing data gives an empty list instead of an exception.
     */
    @Override
    public List<String> getAlarmLinkPictures(String alarmId, Long alarmOccurTime) throws BusinessException {
        String subVersion = mEnvInfo.getSubVersion("evo-event");
        int dbType = mEnvInfo.getDbType();

        // The null check protects the unboxing of the Long. A present value is turned from seconds
        // into milliseconds before formatting.
        String timeStr = alarmOccurTime == null ? null : TimeDataHelper.getDateEN(alarmOccurTime * 1000L);
        EVOECMGetLinkPictureResp faceResp = RetrofitHelperProxy.executeCall(DataAdapterDaErWenImpl.getInstance().getiMobileApi()
                .eVOECMGetLinkPicture(String.format(URL_GET_ALARM_LINK_PICTURES, subVersion), alarmId, dbType, timeStr));

        // The response's own list is returned. Every missing level falls through to a fresh empty
        // list.
        if (faceResp != null && faceResp.data != null && faceResp.data.pictures != null) {
            return faceResp.data.pictures;
        }
        return new ArrayList<>();
    }

    /**
     * Finds the newest alarm for one channel by asking for the first row of one page, first from
     * the plain alarm query and then from the face alarm query. It returns whichever result is
     * present, or the later one when both are.
     */
    @Override
    public AlarmMessageInfo getLastAlarmBySourceId(String channelId) throws BusinessException {
        // 查询视频报警
        BRMAlarmQueryAlarmsParam.OrderInfoBean orderInfoBean = new BRMAlarmQueryAlarmsParam.OrderInfoBean();
        // Each setting is built twice, once per request bean type, with the same values, so both
        // queries are sent with matching order, page and filter.
        BRMAlarmQueryFaceAlarmsParam.OrderInfoBean orderInfoBean2 = new BRMAlarmQueryFaceAlarmsParam.OrderInfoBean();
        orderInfoBean.orderType = "1";
        orderInfoBean2.orderType = "1";
        orderInfoBean.direction = "1";
        orderInfoBean2.direction = "1";

        // Page 1 with page size 1, so each query returns at most one row: the first under the
        // given order.
        BRMAlarmQueryAlarmsParam.PageInfoBean pageInfo = new BRMAlarmQueryAlarmsParam.PageInfoBean();
        BRMAlarmQueryFaceAlarmsParam.PageInfoBean pageInfo2 = new BRMAlarmQueryFaceAlarmsParam.PageInfoBean();
        pageInfo.pageNo = String.valueOf(1);
        pageInfo2.pageNo = String.valueOf(1);
        pageInfo.pageSize = String.valueOf(1);
        pageInfo2.pageSize = String.valueOf(1);
        BRMAlarmQueryAlarmsParam.SearchInfoBean searchInfo = new BRMAlarmQueryAlarmsParam.SearchInfoBean();
        BRMAlarmQueryFaceAlarmsParam.SearchInfoBean searchInfo2 = new BRMAlarmQueryFaceAlarmsParam.SearchInfoBean();
        searchInfo.channelId = channelId;
        searchInfo2.channelId = channelId;
        // The filter allows handle statuses "0" and "1". The same list object is shared by both
        // search beans.
        List<String> handleStatuList = new ArrayList<>();
        handleStatuList.add("0");
        handleStatuList.add("1");
        searchInfo.handleStatus = handleStatuList;
        searchInfo2.handleStatus = handleStatuList;
        BRMAlarmQueryAlarmsParam param = new BRMAlarmQueryAlarmsParam(ApiClient.getInstance().getClientType(), ApiClient.getInstance().getClientMac(), ApiClient.getInstance().getClientPushId(),
                ApiClient.getInstance().getProject(), "BRM.Alarm.QueryAlarms", new BRMAlarmQueryAlarmsParam.DataBean(URI_QUERY_ALARMS, searchInfo, pageInfo, orderInfoBean));
        BRMAlarmQueryAlarmsResp result = RetrofitHelperProxy.executeCall(DataAdapterDaErWenImpl.getInstance().getiMobileApi().bRMAlarmQueryAlarms(URI_QUERY_ALARMS, param));
        AlarmMessageInfo alarmMessageInfo = null;

        if (result != null) {
            // Only the first alarm is read. Any further rows are ignored.
            Iterator alarmIterator = result.data.alarms.iterator();
            if (alarmIterator.hasNext()) {
                BRMAlarmQueryAlarmsResp.DataBean.AlarmsBean alarms = (BRMAlarmQueryAlarmsResp.DataBean.AlarmsBean) alarmIterator.next();
                alarmMessageInfo = new AlarmMessageInfo();
                alarmMessageInfo.setAlarmId(alarms.alarmCode);
                // Here alarmDate is parsed only as a plain number. There is no date-text branch as
                // in the EVO mappings.
                alarmMessageInfo.setTime(Long.parseLong(alarms.alarmDate));
                alarmMessageInfo.setLevel(Integer.parseInt(alarms.alarmGrade));
                alarmMessageInfo.setEventType(AlarmEventType.getValue(Integer.parseInt(alarms.alarmStatus)));
                alarmMessageInfo.setAlarmType(Integer.parseInt(alarms.alarmType));
                alarmMessageInfo.setChannelId(alarms.channelId);
                alarmMessageInfo.setMessage(alarms.handleMessage);
                alarmMessageInfo.setHandleUser(alarms.handleUser);
                alarmMessageInfo.setHandleDate(alarms.handleDate);
                // Source id and name fall back to the device when channelId is empty; otherwise
                // the channel's values are used.
                String id = TextUtils.isEmpty(alarms.channelId) ? alarms.deviceCode : alarms.channelId;
                alarmMessageInfo.setAlarmSourceId(id);
                alarmMessageInfo.setReadType(AlarmMessageInfo.ReadType.Readed);
                alarmMessageInfo.setName(TextUtils.isEmpty(alarms.channelId) ? alarms.deviceName : alarms.channelName);
                // map the server handle status to a power-of-two deal-with value
                int handleStatus = Integer.parseInt(alarms.handleStatus);
                // Worked values: status 0 becomes 5, giving 2^4 = 16; status 5 becomes 1, giving
                // 2^0 = 1; status 3 stays 3, giving 2^2 = 4.
                if (handleStatus == 0) {
                    handleStatus = 5;
                } else if (handleStatus == 5) {
                    handleStatus = 1;
                }

                // Math.pow works in doubles and the cast truncates. A status below 1 after
                // remapping would give a fraction, e.g. -1 gives 0.25, which becomes 0.
                alarmMessageInfo.setDealWith(AlarmDealwithType.getValue((int) Math.pow(2.0D, (double) (handleStatus - 1))));
                if (!TextUtils.isEmpty(alarms.picture)) {
                    // Picture URLs here are split on ';', not ',' as in the EVO mappings, and are
                    // added without dedupe.
                    String[] strings = alarms.picture.split(";");
                    String[] pictures = strings;
                    int pictureCount = strings.length;

                    for (int index = 0; index < pictureCount; ++index) {
                        String st = pictures[index];
                        alarmMessageInfo.getPicurlArray().add(st);
                    }
                }
            }
        }

        BRMAlarmQueryFaceAlarmsParam param2 = new BRMAlarmQueryFaceAlarmsParam(ApiClient.getInstance().getClientType(), ApiClient.getInstance().getClientMac(), ApiClient.getInstance().getClientPushId(),
                ApiClient.getInstance().getProject(), "BRM.Alarm.QueryFaceAlarms", new BRMAlarmQueryFaceAlarmsParam.DataBean(URI_GET_FACE_ALARMS, searchInfo2, pageInfo2, orderInfoBean2));
        BRMAlarmQueryFaceAlarmsResp result2 = RetrofitHelperProxy.executeCall(DataAdapterDaErWenImpl.getInstance().getiMobileApi().bRMAlarmQueryFaceAlarms(URI_GET_FACE_ALARMS, param2));
        AlarmMessageInfo alarmMessageInfo2 = null;
        if (result2 != null) {
            // The face query result is mapped with the same rules as the plain alarm above, plus a
            // FaceInfo built from the faceRecognition bean.
            Iterator faceAlarmIterator = result2.data.alarms.iterator();
            if (faceAlarmIterator.hasNext()) {
                BRMAlarmQueryFaceAlarmsResp.DataBean.AlarmsBean alarms = (BRMAlarmQueryFaceAlarmsResp.DataBean.AlarmsBean) faceAlarmIterator.next();
                alarmMessageInfo2 = new AlarmMessageInfo();
                alarmMessageInfo2.setAlarmId(alarms.alarmCode);
                alarmMessageInfo2.setTime(Long.parseLong(alarms.alarmDate));
                alarmMessageInfo2.setLevel(Integer.parseInt(alarms.alarmGrade));
                alarmMessageInfo2.setEventType(AlarmEventType.getValue(Integer.parseInt(alarms.alarmStatus)));
                alarmMessageInfo2.setAlarmType(Integer.parseInt(alarms.alarmType));
                alarmMessageInfo2.setChannelId(alarms.channelId);
                alarmMessageInfo2.setMessage(alarms.handleMessage);
                alarmMessageInfo2.setHandleUser(alarms.handleUser);
                alarmMessageInfo2.setHandleDate(alarms.handleDate);
                String id = TextUtils.isEmpty(alarms.channelId) ? alarms.deviceCode : alarms.channelId;
                alarmMessageInfo2.setAlarmSourceId(id);
                alarmMessageInfo2.setReadType(AlarmMessageInfo.ReadType.Readed);
                alarmMessageInfo2.setName(TextUtils.isEmpty(alarms.channelId) ? alarms.deviceName : alarms.channelName);
                // Same status remap as the plain alarm: 0 becomes 5, 5 becomes 1, and the value
                // then feeds the power-of-two step.
                int handleStatus = Integer.parseInt(alarms.handleStatus);
                if (handleStatus == 0) {
                    handleStatus = 5;
                } else if (handleStatus == 5) {
                    handleStatus = 1;
                }

                alarmMessageInfo2.setDealWith(AlarmDealwithType.getValue((int) Math.pow(2.0D, (double) (handleStatus - 1))));
                if (!TextUtils.isEmpty(alarms.picture)) {
                    String[] strings = alarms.picture.split(";");
                    String[] pictures = strings;
                    int pictureCount = strings.length;

                    for (int index = 0; index < pictureCount; ++index) {
                        String st = pictures[index];
                        alarmMessageInfo2.getPicurlArray().add(st);
                    }
                }
                AlarmMessageInfo.FaceInfo faceInfo = new AlarmMessageInfo.FaceInfo();
                faceInfo.setRepositoryName(alarms.faceRecognition.repositoryName);
                // An empty or null similarity becomes "0", matching queryFaceAlarmDetailInfo.
                faceInfo.setSimilarity(!TextUtils.isEmpty(alarms.faceRecognition.similarity) ? alarms.faceRecognition.similarity : "0");
                faceInfo.setGender(alarms.faceRecognition.gender);
                // The face time reuses the alarm time set above, scaled to milliseconds, not a
                // separate field.
                faceInfo.setTime(String.valueOf(alarmMessageInfo2.getTime() * 1000L));
                faceInfo.setPersonId(alarms.faceRecognition.personId);
                faceInfo.setPersonTypeName(alarms.faceRecognition.personTypeName);
                faceInfo.setBirthday(alarms.faceRecognition.birthday);
                faceInfo.setHousePhotoUrl(alarms.faceRecognition.repositoryImageUrl);
                faceInfo.setFaceImageUrl(alarms.faceRecognition.detectionImageUrl);
                faceInfo.setName(alarms.faceRecognition.name);
                faceInfo.setNationality(alarms.faceRecognition.nationality);
                alarmMessageInfo2.setFaceInfo(faceInfo);
            }
        }

        // If only one query produced an alarm, that alarm is returned. If neither did, the result
        // is null.
        if (alarmMessageInfo == null) {
            return alarmMessageInfo2;
        } else if (alarmMessageInfo2 == null) {
            return alarmMessageInfo;
        } else {
            // The comparison is strict, so equal times return the face alarm. E.g. times 100 and
            // 200 return the face alarm; 300 and 200 return the plain one.
            return alarmMessageInfo.getTime() > alarmMessageInfo2.getTime() ? alarmMessageInfo : alarmMessageInfo2;
        }
    }
}
