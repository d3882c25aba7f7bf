/*
 * Declares the user-session operations an implementation must supply: login returning a UserInfo,
 * logout, password checks and changes, menu and permission lookups, platform, sub-system and map
 * server queries, push token and subscription settings, and update lookup. Most methods declare
 * BusinessException, so callers must be ready for any of these calls to fail.
 */
package com.android.business.adapter.userexp;

import com.android.business.callback.IMessageCallback;
import com.android.business.entity.AppUpdateInfo;
import com.android.business.entity.EnvironmentInfo;
import com.android.business.entity.MapServerInfo;
import com.android.business.entity.MenuRightInfo;
import com.android.business.entity.UserInfo;
import com.android.business.exception.BusinessException;

import java.util.List;

/**
 * 用户相关接口(登录，获取平台信息等）
 */

public interface UserAdapterInterface {

    void setWebPort(int webPort);

    void getSubSystemVersion(String typeName) throws BusinessException;

    void getPlatform(UserInfo user) throws BusinessException;

    /**
     * 获取登录密码密钥
     */
    String getEncryptPswd();

    /**
     * Returns map server details as a MapServerInfo; the effect of the refresh flag is left to
     * each implementation.
     */
    MapServerInfo getMapServerInfo(boolean refresh) throws BusinessException;

    /**
     * 使用用户名和密码进行登录
     */
    UserInfo login(String userName, String password, String MacAddress, String deviceToken, int appType) throws BusinessException;

    /**
     * 退出登录
     */
    boolean logout() throws BusinessException;

    List<String> getUserFunction() throws BusinessException;

    String getUserName();

    /**
     * 判断是否为初始密码
     */
    boolean isInitialPassword(String name) throws BusinessException;

    /**
     * 修改当前登录用户密码
     */
    boolean modifyPWD(String userName, String oldPSW, String newPSW, String confirmPSW) throws BusinessException;

    int getSqliteConfig() throws BusinessException;

    /**
     * 获取终端电话
     */
    String getCallNumber() throws BusinessException;

    /**
     * Receives an EnvironmentInfo to initialize from, and can fail with BusinessException.
     */
    void initEnvironmentInfo(EnvironmentInfo eInfo) throws BusinessException;

    /**
     * 检查用户是否有该菜单的权限
     */
    boolean hasMenuRight(String menuStr);

    void undate();

    /**
     * 获取用户区域权限树
     */
    MenuRightInfo getUserGetMenuRights() throws BusinessException;

    /**
     * 设置回调接口着,用于通讯协议内容变化回调
     *
     * @param callback 用于接收返回数据
     */
    void setCallback(IMessageCallback callback);

    /**
     * Subscription status is read and written as a plain String, so the getter and setter must
     * agree on the values they use.
     */
    String getUserSubscribeStatus() throws BusinessException;

    void setUserSubscribeStatus(String status) throws BusinessException;

    /**
     * 获取资源所属用户
     *
     * @param resourceId 资源id
     */
    List<String> getUsersByResourceId(String resourceId) throws BusinessException;

    /**
     * 设置用户推送消息的设备信息
     *
     * @param userName    用户名
     * @param deviceToken 设备token
     * @param deviceType  设备类型
     */
    void setUserDeviceToken(String userName, String deviceToken, String deviceType) throws BusinessException;

    /**
     * Returns application update details as an AppUpdateInfo, or fails with BusinessException.
     */
    AppUpdateInfo getVersion() throws BusinessException;

}
