package com.android.business.adapter.ptzexp;

import com.android.business.entity.ChannelInfo;
import com.android.business.entity.PtzPrePointInfo;
import com.android.business.exception.BusinessException;

import java.util.List;

/**
 * PTZ control contract: direction and camera commands, presets, absolute positioning, and channel
 * status.
 */
public interface PtzAdapterInterface {

    /**
     * 操作云台
     *
     * @param operation
     * @param channel
     * @param type
     * @param isStart
     * @return
     */
    int operatePTZ(ChannelInfo.PtzOperation operation, int channel, String type, boolean isStart) throws BusinessException;

    /**
     * 查询预设点列表
     *
     * @param channelId
     * @return
     */
    List<PtzPrePointInfo> queryPtzPrePoints(String channelId) throws BusinessException;

    /**
     * 设置或转向预设点
     *
     * @param operation
     * @param channelId
     * @param presetCode
     * @return
     */
    int operatePtzPrePoint(PtzPrePointInfo.PtzPrePointOperation operation, String channelId, int presetCode, String presetName, String mark) throws BusinessException;

    /**
     * 定位画面用
     *
     * @param PAN:水平转动量
     * @param TILT：垂直转动量
     * @param ZOOM：焦距变动量
     * @param channelId
     * @param speed:转动速度
     */
    void operateSitPostion(String PAN, String TILT, String ZOOM, String channelId, String speed) throws BusinessException;

    /**
     * @param channelId
     * @param channelIndex
     * @return
     */
    int queryChannelStatus(String channelId, int channelIndex);
}
