/*
 * Singleton facade for group and device queries: group calls are forwarded to a GroupLoader,
 * device and key calls go to a DeviceQueryManager, and the BRM version is pushed to both. Both
 * loaders read isCompress() from this same singleton.
 */
package com.android.business.adapter.groupexp;

import com.android.business.adapter.DeviceWithChannelList;
import com.android.business.entity.GroupInfo;
import com.android.business.entity.VictoryKey;
import com.android.business.exception.BusinessException;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class GroupDataAdapterImp implements GroupDataAdapterInterface {
    GroupLoader mGroupLoader = new GroupLoader();
    DeviceQueryManager mDevLoader = new DeviceQueryManager();
    private boolean isCompress = true;

    @Override
    public void setCompress(boolean compress) {
        isCompress = compress;
    }

    @Override
    public void setBrmVersion(String version){
        mGroupLoader.setBrmVersion(version);
        mDevLoader.setBrmVersion(version);
    }

    /**
     * Holder-class idiom: the instance is created when Instance is first loaded, which the JVM
     * does once and in a thread-safe way.
     */
    public static GroupDataAdapterImp getInstance() {
        return Instance.instance;
    }

    private static class Instance {
        static GroupDataAdapterImp instance = new GroupDataAdapterImp();
    }


    @Override
    public void setUserFunction(List<String> funList) throws BusinessException {

    }

    @Override
    public GroupInfo queryGroupInfo(String groupId) throws BusinessException {
        return mGroupLoader.queryGroupInfo(groupId);
    }

    @Override
    public List<GroupInfo> queryGroupTree(String groupId) throws BusinessException {
        return mGroupLoader.queryGroupTree(groupId);
    }

    @Override
    public DeviceWithChannelList getDeviceList(String organizationID,List<String> list) throws BusinessException{
        return mDevLoader.queryOrgDevList(organizationID,list);
    }

    @Override
    public DeviceWithChannelList getDeviceList(List<String> list) throws BusinessException {
        return mDevLoader.queryDevList(list);
    }

    @Override
    public DeviceWithChannelList getDeviceListByChannelList(List<String> list) throws BusinessException {
        // A null or empty list throws BusinessException with code 10 instead of returning null.
        if(list == null||list.size() == 0){
            throw new BusinessException(10);
        }
        // channel ids look like "<deviceCode>$...", collect the distinct device codes
        Set<String> devlist = new HashSet<>();
        for (String cha:list){
            // Only ids with a "$" after at least one character count: "D01$1$0$0" gives "D01",
            // while "$5" and "D01" are skipped, and the set drops duplicate codes. If no id
            // qualifies, the empty list makes queryDevList return null.
            int positon = cha.indexOf("$");
            if(positon>0){
                devlist.add(cha.substring(0,positon));
            }
        }

        return getDeviceList(new ArrayList<>(devlist));
    }

    @Override
    public void queryChannelStatus(String channelId, int cameraConditionMode) throws BusinessException {

    }

    @Override
    public VictoryKey getCurrentMediaVK(String deviceCode) throws BusinessException {
        return mDevLoader.getCurrentMediaVK(deviceCode);
    }

    @Override
    public List<VictoryKey> getMediaVKs(String deviceCode, long beginTime, long endTime) throws BusinessException {
        return mDevLoader.getMediaVKs(deviceCode, beginTime, endTime);
    }

    /**
     * Returns false whatever setCompress stored, so both loaders take the plain API client branch.
     */
    public boolean isCompress() {
        return false;
    }
}
