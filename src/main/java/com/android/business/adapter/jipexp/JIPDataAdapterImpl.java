/*
 * Fetches patrol task lists, task details, user ids and NFC tag data from a remote gateway, and
 * sends NFC tag uploads, edits and check-ins, converting between request and response beans and
 * the app's JIP entity types. Each working method builds a parameter bean or formats a path from
 * the URL constants at the bottom. It sends the request through the mobile API taken from
 * DataAdapterDaErWenImpl's singleton, runs it with RetrofitHelperProxy.executeCall and maps the
 * response. Failed writes and empty lookups raise BusinessException with code 1, while the task
 * list query returns null instead. Callers share one instance reached through getInstance.
 */
package com.android.business.adapter.jipexp;

import android.content.Context;

import com.android.business.adapter.DataAdapterDaErWenImpl;
import com.android.business.client.RetrofitHelperProxy;
import com.android.business.entity.MenuRightInfo;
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
import com.android.business.exception.BusinessException;
import com.talberel.autonet.dataadapterdaerwen.bean.JIPTaskPatrolTaskDetailParam;
import com.talberel.autonet.dataadapterdaerwen.bean.JIPTaskPatrolTaskDetailResp;
import com.talberel.autonet.dataadapterdaerwen.bean.JIPTaskPatrolTaskParam;
import com.talberel.autonet.dataadapterdaerwen.bean.JIPTaskPatrolTaskResp;
import com.talberel.autonet.dataadapterdaerwen.bean.JIPTaskgetUserIdResp;
import com.talberel.autonet.dataadapterdaerwen.bean.JIPTasknfcChangeParam;
import com.talberel.autonet.dataadapterdaerwen.bean.JIPTasknfcDetailResp;
import com.talberel.autonet.dataadapterdaerwen.bean.JIPTasknfcParam;
import com.talberel.autonet.dataadapterdaerwen.bean.JIPTasknfcswinglParam;

import java.util.ArrayList;
import java.util.List;

public class JIPDataAdapterImpl implements JIPDataAdapterInterface {

    /**
     * Returns the single instance held by the nested Instance class; the JVM creates it when that
     * holder class is first initialized, which happens on the first call here, so no locking is
     * needed.
     */
    public static JIPDataAdapterImpl getInstance() {
        return JIPDataAdapterImpl.Instance.instance;
    }

    @Override
    public void init(Context context) {
    }

    @Override
    public void createDataAdapter(String terminalUUID) throws BusinessException {

    }

    @Override
    public void initServer(String ip, int port) throws BusinessException {

    }

    @Override
    public boolean clearPswd() throws BusinessException {
        return false;
    }


    @Override public JIPUserInfo Login(LoginEntity faceUrl) throws BusinessException {
        return null;
    }

    @Override public void unRegisterApp(LoginEntity loginEntity) throws BusinessException {

    }

    @Override public void saveUserNameAndPassWord(String User, String Pwd) throws BusinessException {

    }

    @Override
    public List<JIPAlarmInfo> getAlarmInfos(JIPAlarmInfoCondition condition, int pageIndex, int numPerPage)
            throws BusinessException {
        return null;
    }

    @Override public JIPAlarmInfo getAlarmDetailInfo(JIPAlarmDetailInfoCondition condition) throws BusinessException {
        return null;
    }

    @Override public void dealAlarmInfo(JIPAlarmDealInfo dealInfo) throws BusinessException {

    }

    /**
     * Queries one page of patrol tasks. The page number and size come from the condition's pageNo
     * and pageSize, and the type string goes straight into the request bean.
     */
    @Override
    public List<JIPClassInfo> getClassInfos(JIPClassInfoCondition condition, int pageIndex, int numPerPage, String type)
            throws BusinessException {
        //接口地址
        String url = URL_class_search2;
        List<JIPClassInfo> JIPClassInfoList = null;
        // Concatenating with an empty string turns the status into the String that the request
        // bean takes.
        String patrolStat = "" + condition.getPatrolStat();
        int pageSize = condition.getPageSize();
        int pageNo = condition.getPageNo();
        JIPClassInfoList = new ArrayList<JIPClassInfo>();
        JIPTaskPatrolTaskParam jipTaskPatrolTaskParam = new JIPTaskPatrolTaskParam(patrolStat, pageNo, pageSize,
                type);
        JIPTaskPatrolTaskResp resp = RetrofitHelperProxy.executeCall(
                DataAdapterDaErWenImpl.getInstance().getiMobileApi().jIPTaskPatrolTask(url, jipTaskPatrolTaskParam));
        // Only a non-null response flagged success is mapped; anything else falls through to the
        // null result below.
        if (resp != null && resp.success) {
            JIPClassInfo JIPClassInfo;
            JIPTaskPatrolTaskResp.DataBean data = resp.data;
            List<JIPTaskPatrolTaskResp.DataBean.PageDataBean> pageDataBeanList = data.pageData;
            for (int i = 0; i < pageDataBeanList.size(); i++) {
                JIPTaskPatrolTaskResp.DataBean.PageDataBean bean = pageDataBeanList.get(i);
                JIPClassInfo = new JIPClassInfo();
                JIPClassInfo.setClassName(bean.ruleName);
                JIPClassInfo.setClassId("" + bean.id);
                JIPClassInfo.setPatrolStat("" + bean.stat);
                // The rule name fills both the class name and the group name.
                JIPClassInfo.setPatrolGroupName(bean.ruleName);
                JIPClassInfo.setPatrolGroupUserNames(bean.userNames);
                JIPClassInfo.setStartTimeStr(bean.startTime);
                JIPClassInfo.setEndTimeStr(bean.endTime);
                // Every entry carries the same server-wide row count, so a caller can read the
                // total from any element; for example, a page of 3 tasks out of 25 gives three
                // items, each with total 25.
                JIPClassInfo.setTotal(data.totalRows);
                JIPClassInfoList.add(JIPClassInfo);


            }
        } else {
            // Null, rather than an empty list, tells the caller that the request failed; a
            // successful reply with no rows yields an empty list.
            JIPClassInfoList = null;
        }

        return JIPClassInfoList;
    }


    /**
     * Loads one task with its route checkpoints, keyed by the condition's user id and record id,
     * with the record id turned into a String by concatenation.
     */
    @Override
    public JIPClassInfo getClassDetailInfo(JIPClassDetailInfoCondition condition)
            throws BusinessException {

        String userId = condition.getUserId();
        String recordId = condition.getRecordId() + "";
        JIPTaskPatrolTaskDetailParam taskParam = new JIPTaskPatrolTaskDetailParam(userId, recordId);
        // The path is the task search URL plus "/detail", which is the same string as
        // URL_JIP_TASK_DETAIL.
        JIPTaskPatrolTaskDetailResp resp = RetrofitHelperProxy.executeCall(
                DataAdapterDaErWenImpl.getInstance().getiMobileApi().jIPTaskPatrolTaskDetail(URL_class_search2 + "/detail", taskParam));
        JIPTaskPatrolTaskDetailResp.DataBean data = resp.data;
        // When the reply has no data, the method returns null rather than throwing.
        if (data != null) {
            JIPClassInfo jipClassInfo = new JIPClassInfo();
            jipClassInfo.setClassName(data.ruleName);
            jipClassInfo.setClassId(data.id);
            jipClassInfo.setPatrolStat(data.stat);
            jipClassInfo.setPatrolGroupUserNames(data.userNames);
            jipClassInfo.setStartTimeStr(data.startTime);
            jipClassInfo.setEndTimeStr(data.endTime);
            // The numeric seq is stored as text in sortStat.
            jipClassInfo.setSortStat(data.seq + "");

            List<JIPTaskPatrolTaskDetailResp.DataBean.RoutesBean> routesBeans = data.routes;
            List<JIPClassInfo.RuleChannel> ruleChannelList = new ArrayList<JIPClassInfo.RuleChannel>();
            JIPClassInfo.RuleChannel ruleChannel = null;
            // Each route becomes a RuleChannel holding its channel name, swipe time and status as
            // text, kept in the server's order.
            for (int i = 0; i < routesBeans.size(); i++) {
                ruleChannel = new JIPClassInfo.RuleChannel();
                ruleChannel.setChannelName(routesBeans.get(i).channelName);
                ruleChannel.setSwipTimeStr(routesBeans.get(i).swipeTime);
                ruleChannel.setStat(routesBeans.get(i).stat + "");
                ruleChannelList.add(ruleChannel);
            }
            jipClassInfo.setRuleChannelList(ruleChannelList);
            return jipClassInfo;

        }
        return null;
    }


    @Override public void dealClassInfo(JIPClassMemoInfo memoInfo) throws BusinessException {

    }

    /**
     * Substitutes civilId into the %s of URL_JIP_USERID, so "42" gives
     * "/evo-apigw/evo-brm/1.0.0/user/42", and returns the person id from the reply.
     */
    @Override public String getUserId(String civilId) throws BusinessException {
        JIPTaskgetUserIdResp jipTaskgetUserIdResp = RetrofitHelperProxy.executeCall(
                DataAdapterDaErWenImpl.getInstance().getiMobileApi().jIPTaskgetUserId(String.format(URL_JIP_USERID, civilId)));

        // A reply with an empty data block counts as a failed lookup and is reported with code 1.
        if (jipTaskgetUserIdResp.data == null) {
            throw new BusinessException(1);
        }
        return jipTaskgetUserIdResp.data.personId;
    }

    @Override public MenuRightInfo getMenuRightInfo() throws BusinessException {
        return null;
    }

    @Override public String getCacheUserName() throws BusinessException {
        return null;
    }

    /**
     * Sends a new tag's code and name; a reply not flagged success raises code 1.
     */
    @Override
    public void uploadNFCTag(String code, String name) throws BusinessException {
        JIPTasknfcParam jipTasknfcParam = new JIPTasknfcParam(code, name);
        if (!RetrofitHelperProxy.executeCall(
                DataAdapterDaErWenImpl.getInstance().getiMobileApi().jIPTasknfc(URL_uplaod_nfc, jipTasknfcParam)).success) {
            throw new BusinessException(1);

        }
    }

    /**
     * Uses the same NFC path as uploadNFCTag but a separate API method. The bean takes code, id,
     * name in that order, unlike this method's id, code, name.
     */
    @Override
    public void changeNFCTag(String id, String code, String name) throws BusinessException {
        JIPTasknfcChangeParam jipTasknfcChangeParam = new JIPTasknfcChangeParam(code, id, name);
        if (!RetrofitHelperProxy.executeCall(
                DataAdapterDaErWenImpl.getInstance().getiMobileApi().jIPTasknfcChange(URL_uplaod_nfc, jipTasknfcChangeParam)).success) {
            throw new BusinessException(1);

        }
    }

    /**
     * Records a check-in at a tag for a user. The bean takes userId before code, the reverse of
     * this method's parameters, and a reply not flagged success raises code 1.
     */
    @Override
    public void patrolNFCTag(String code, String userId) throws BusinessException {
        JIPTasknfcswinglParam jipTasknfcswinglParam = new JIPTasknfcswinglParam(userId, code);
        if (!RetrofitHelperProxy.executeCall(
                DataAdapterDaErWenImpl.getInstance().getiMobileApi().jIPTasknfcswingl(URL_nfc_check, jipTasknfcswinglParam)).success) {
            throw new BusinessException(1);

        }
    }


    /**
     * Fetches one tag by formatting its id into URL_JIP_NFC_DETAIL and copies its code, id and
     * name into a JIPNfcInfo; a reply without data raises code 1.
     */
    @Override
    public JIPNfcInfo getNFCDetail(String id) throws BusinessException {
        JIPTasknfcDetailResp resp = RetrofitHelperProxy.executeCall(
                DataAdapterDaErWenImpl.getInstance().getiMobileApi().jIPTasknfcDetail(String.format(URL_JIP_NFC_DETAIL, id)));
        if (resp.data == null) {
            throw new BusinessException(1);
        }

        JIPNfcInfo info = new JIPNfcInfo();
        JIPTasknfcDetailResp.DataBean data = resp.data;
        info.setCode(data.code);
        info.setId(data.id);
        info.setName(data.name);
        return info;
    }


    /**
     * Holder class whose static field creates the singleton when the holder is first initialized.
     */
    static class Instance {
        static JIPDataAdapterImpl instance = new JIPDataAdapterImpl();
    }


    /**
     * Paths are relative to the gateway; the ones containing %s are completed by String.format
     * before use.
     */
    public static final String URL_JIP_USERID = "/evo-apigw/evo-brm/1.0.0/user/%s"; // 人员信息接口

    public static final String URL_class_search2 = "/evo-apigw/evo-jpatrol/1.0.0/record/tasks"; // 任务打卡查询

    public static final String URL_uplaod_nfc = "/evo-apigw/evo-jpatrol/1.0.0/nfc"; // 上传NFC标签、NFC标签修改

    public static final String URL_nfc_check = "/evo-apigw/evo-jpatrol/1.0.0/record/nfcswing";   // 签到

    public static final String URL_JIP_NFC_DETAIL = "/evo-apigw/evo-jpatrol/1.0.0/nfc/%s";   // nfc详情

    public static final String URL_JIP_TASK_DETAIL = "/evo-apigw/evo-jpatrol/1.0.0/record/tasks/detail";

}
