/*
 * Contract for the group and device data adapter, covering group info and tree lookups, device
 * lists by device code, organization or channel id, the compress and BRM version settings, and the
 * current and historical media-key queries; most operations report failure through
 * BusinessException.
 */
package com.android.business.adapter.groupexp;

import com.android.business.adapter.DeviceWithChannelList;
import com.android.business.entity.GroupInfo;
import com.android.business.entity.VictoryKey;
import com.android.business.exception.BusinessException;

import java.util.List;

public interface GroupDataAdapterInterface {

    void setUserFunction(List<String> moduleList)throws BusinessException;

    GroupInfo queryGroupInfo(String groupId)throws BusinessException;

    List<GroupInfo> queryGroupTree(String groupId)throws BusinessException;

    /**
     * orgCode scopes the query to an organization, and list holds device codes.
     */
    DeviceWithChannelList getDeviceList(String orgCode,List<String>list)throws BusinessException;

    DeviceWithChannelList getDeviceList(List<String>list)throws BusinessException;

    DeviceWithChannelList getDeviceListByChannelList(List<String> list)throws BusinessException;

    void queryChannelStatus(String channelId,int cameraConditionMode)throws BusinessException;

    void setCompress(boolean compress);

    void setBrmVersion(String version);

    //获取当前密钥（共用接口）
    VictoryKey getCurrentMediaVK(String deviceCode)throws BusinessException;
    //获取历史密钥（共用接口）
    List<VictoryKey> getMediaVKs(String deviceCode,long beginTime,long endTime)throws BusinessException;
}
