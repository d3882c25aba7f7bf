package com.android.business.adapter.pushexp;

import com.android.business.entity.EnvironmentInfo;
import com.android.business.exception.BusinessException;

public interface PushAdapterInterface {

    /**
     * Must be called before any other method, because the URLs depend on this environment.
     */
    void initEnvironmentInfo(EnvironmentInfo environmentInfo) throws BusinessException;

    /**
     * 注册设备
     *
     * @param deviceToken  设备码
     * @param clientPushId
     * @param userId
     */
    void registerDevice(String deviceToken, String clientPushId, String userId) throws BusinessException;

    /**
     * 订阅告警
     *
     * @param userId
     * @param enable
     * @param systemCode
     * @param moduleCode
     * @param deviceCode
     */
    void setAlarmSubscribeStatus(String userId, String enable, String systemCode, String moduleCode, String deviceCode) throws BusinessException;

    /**
     * 获取告警订阅状态
     *
     * @return
     */
    boolean getAlarmSubscribeStatus(String deviceToken) throws BusinessException;

    /**
     * 设置设备码
     *
     * @param deviceCode
     */
    void setDeviceToken(String deviceCode);

    /**
     * 获取设备码
     *
     * @return
     */
    String getDeviceToken();
}
