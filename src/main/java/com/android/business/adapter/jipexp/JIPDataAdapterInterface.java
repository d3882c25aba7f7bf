/*
 * Declares the data operations the patrol feature relies on: setup and login, alarm queries and
 * handling, patrol task lists and details, user lookup, and NFC tag upload, edit, check-in and
 * detail. JIPDataAdapterImpl implements it and is reached through its getInstance singleton. Every
 * operation except init declares BusinessException, which callers must handle.
 */
package com.android.business.adapter.jipexp;

import android.content.Context;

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

import java.util.List;

public interface JIPDataAdapterInterface {
    //重地巡更接口
    void init(Context context);

    void createDataAdapter(String terminalUUID) throws BusinessException;

    void initServer(String ip, int port) throws BusinessException;

    boolean clearPswd() throws BusinessException;

    JIPUserInfo Login(LoginEntity loginEntity) throws BusinessException;

    void unRegisterApp(LoginEntity loginEntity) throws BusinessException;

    void saveUserNameAndPassWord(String User, String Pwd) throws BusinessException;

    /**
     * 获取告警列表
     */
    List<JIPAlarmInfo> getAlarmInfos(JIPAlarmInfoCondition alarmInfoCondition, int page, int pageCount)
            throws BusinessException;

    /**
     * 获取告警详情
     *
     * @param alarmDetailInfoCondition
     * @return
     */
    JIPAlarmInfo getAlarmDetailInfo(JIPAlarmDetailInfoCondition alarmDetailInfoCondition)
            throws BusinessException;

    /**
     * 处理告警信息
     *
     * @param alarmDealInfo
     */
    void dealAlarmInfo(JIPAlarmDealInfo alarmDealInfo) throws BusinessException;

    /**
     * 获取巡更任务列表
     *
     * @param classInfoCondition
     * @return
     */
    List<JIPClassInfo> getClassInfos(JIPClassInfoCondition classInfoCondition, int page, int pageCount, String type)
            throws BusinessException;

    /**
     * 获取巡更任务详情
     *
     * @param classDetailInfoCondition
     * @return
     */
    JIPClassInfo getClassDetailInfo(JIPClassDetailInfoCondition classDetailInfoCondition)
            throws BusinessException;

    /**
     * 更新状态
     *
     * @param classMemoInfo
     */
    void dealClassInfo(JIPClassMemoInfo classMemoInfo) throws BusinessException;

    /**
     * Looks up the user id that belongs to a civil id; the implementation throws when the server
     * returns no data.
     */
    String getUserId(String civilId) throws BusinessException;

    MenuRightInfo getMenuRightInfo() throws BusinessException;

    /**
     * 获取帐号
     *
     * @throws BusinessException
     */
    String getCacheUserName() throws BusinessException;

    /**
     * Creates a tag record from a code and name. In the implementation this method, changeNFCTag
     * and patrolNFCTag each throw when the server reply is not flagged success.
     */
    void uploadNFCTag(String code, String name) throws BusinessException;

    /**
     * Edits the existing tag identified by id, giving it a new code and name.
     */
    void changeNFCTag(String id, String code, String name) throws BusinessException;

    /**
     * Records a check-in by userId at the tag with this code.
     */
    void patrolNFCTag(String code, String userId) throws BusinessException;

    /**
     * Returns the tag's code, id and name, and throws when the reply carries no data.
     */
    JIPNfcInfo getNFCDetail(String id) throws BusinessException;

}
