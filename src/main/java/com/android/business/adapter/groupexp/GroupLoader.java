/*
 * Loads the organization tree from the BRM device-org endpoint and maps each organization to a
 * GroupInfo with its parent code and the ids of its devices and channels. Both queries fetch the
 * whole tree with a null payId and the fixed CHANNEL_TYPES list, then either convert every
 * organization or pick one by its code. The URL version comes from brmVersion, which
 * GroupDataAdapterImp.setBrmVersion sets.
 */
package com.android.business.adapter.groupexp;

import com.android.business.adapter.DataAdapterDaErWenImpl;
import com.android.business.client.RetrofitHelperProxy;
import com.android.business.entity.GroupInfo;
import com.android.business.exception.BusinessException;
import com.talberel.autonet.dataadapterdaerwen.bean.EVOBRMGetDeviceOrgParam;
import com.talberel.autonet.dataadapterdaerwen.bean.EVOBRMGetDeviceOrgResp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GroupLoader {
    private static final String URI_QUERY_GROUP = "/evo-apigw/evo-brm/%s/tree/client/device-org";
    /**
     * Fixed list of type codes sent as the ids of every device-org request.
     */
    private static final List<Integer> CHANNEL_TYPES = Arrays.asList(1,2,3,4,5,6,7,8,10,11,12,14,15,33);
    private String brmVersion = "1.0.0";
    void setBrmVersion(String brmVersion){
        this.brmVersion = brmVersion;
    }
    /**
     * The groupID argument is not sent; the result lists every organization of the tree in
     * response order, or is null when data or organizations are missing.
     */
    public List<GroupInfo> queryGroupTree(String groupID) throws BusinessException {
        EVOBRMGetDeviceOrgResp resp =resourceTreeGetDeviceOrg(String.format(URI_QUERY_GROUP,brmVersion),null,CHANNEL_TYPES);
        if(resp.data == null || resp.data.organizations == null){
            return null;
        }

        List<GroupInfo> res = new ArrayList<>();

        for (EVOBRMGetDeviceOrgResp.DataBean.OrganizationsBean org :resp.data.organizations){
            res.add(readGroupElement(org));
        }

        return res;

    }

    /**
     * The code fills both uuid and group id, and parentCode fills both parent fields; the device
     * and channel lists are set only when the response has them, and otherwise keep whatever
     * GroupInfo already holds.
     */
    private GroupInfo readGroupElement(EVOBRMGetDeviceOrgResp.DataBean.OrganizationsBean org){

        GroupInfo group = new GroupInfo();

        group.setUuid(org.code);
        group.setGroupId(org.code);
        group.setGroupName(org.name);

        group.setGroupParentId(org.parentCode);
        group.setParentUuid(org.parentCode);


        if(org.device != null){
            List<String> devList = new ArrayList<>();
            for(EVOBRMGetDeviceOrgResp.DataBean.OrganizationsBean.DeviceBean devBean :org.device){
                devList.add(devBean.id);
            }
            group.setDevList(devList);
        }


        if(org.channel != null){
            List<String> channelList = new ArrayList<>();
            for(EVOBRMGetDeviceOrgResp.DataBean.OrganizationsBean.ChannelBean channelBean :org.channel){
                channelList.add(channelBean.id);
            }
            group.setChannelList(channelList);
        }

        return group;
    }


    /**
     * Returns null when the tree is empty, otherwise the first organization whose code equals
     * groupCode.
     */
    GroupInfo queryGroupInfo(String groupCode)throws BusinessException {


        EVOBRMGetDeviceOrgResp resp =resourceTreeGetDeviceOrg(String.format(URI_QUERY_GROUP,brmVersion),null,CHANNEL_TYPES);
        if(resp.data == null || resp.data.organizations == null || resp.data.organizations.size()== 0){
            return null;
        }

        for (EVOBRMGetDeviceOrgResp.DataBean.OrganizationsBean org :resp.data.organizations){
            if(org.code.equals(groupCode)){
                return readGroupElement(org);
            }
        }
        // no match: fall back to the first organization
        return readGroupElement(resp.data.organizations.get(0));

    }


    /**
     * payId and ids go into the request body; the compress flag only chooses which API client
     * sends it.
     */
    private EVOBRMGetDeviceOrgResp resourceTreeGetDeviceOrg(String url ,String payId,List<Integer> ids)throws BusinessException {

        EVOBRMGetDeviceOrgParam param = new EVOBRMGetDeviceOrgParam(
                payId,
                ids
        );

        if(GroupDataAdapterImp.getInstance().isCompress()){
            return RetrofitHelperProxy.executeCall(
                    DataAdapterDaErWenImpl.getInstance().getiMobileApiCompress().eVOBRMGetDeviceOrg(url,param));
        }
        return RetrofitHelperProxy.executeCall(
                DataAdapterDaErWenImpl.getInstance().getiMobileApi().eVOBRMGetDeviceOrg(url,param));
    }

}
