/*
 * Reads and edits a server-side favorites tree of directories and channels through one shared
 * adapter instance. Each call builds a request on an API object from DataAdapterDaErWenImpl, runs
 * it synchronously with RetrofitHelperProxy.executeCall, and copies the response beans into
 * FavOrgInfo or FavChannelInfo entities. Channel listing walks a directory's pages recursively, 20
 * entries per page, collecting into an instance field that getFavOrgChildChannelsDepth replaces
 * before each walk. Because that field belongs to the singleton, channel walks must not run at the
 * same time, or pages would be added to whichever list was assigned last.
 */
package com.android.business.adapter.favoriteexp;

import com.android.business.adapter.DataAdapterDaErWenImpl;
import com.android.business.client.RetrofitHelperProxy;
import com.android.business.entity.ChannelInfo;
import com.android.business.entity.FavChannelInfo;
import com.android.business.entity.FavOrgInfo;
import com.android.business.entity.FavShareUserInfo;
import com.android.business.exception.BusinessException;
import com.talberel.autonet.dataadapterdaerwen.bean.DevicesManagerCollectionChannelsAddParam;
import com.talberel.autonet.dataadapterdaerwen.bean.DevicesManagerCollectionChannelsAddResp;
import com.talberel.autonet.dataadapterdaerwen.bean.DevicesManagerCollectionChannelsQueryResp;
import com.talberel.autonet.dataadapterdaerwen.bean.DevicesManagerCollectionOrganizationsQueryResp;
import com.telberen.client.api.DevicesManager.Collection.DevicesManagerCollectionChannelsAdd;

import java.util.ArrayList;
import java.util.List;

public class FavQueryAdapterImpl implements FavQueryAdapterInterface{
    /**
     * Same path as URL_ADD_CHANNELS; the API method the path is passed to decides the operation, a
     * query here and an add there.
     */
    private static final String URL_GET_ALL_CHANNEL_LIST = "/evo-apigw/admin/API/devicesManager/collection/channels";
    private static final String URL_ADD_SINGLE_ORG = "/evo-apigw/admin/API/devicesManager/collection/organizations";//添加单个、文件树上多选
    private static final String URL_BATCH_DELETE = "/evo-apigw/admin/API/devicesManager/collection/batchDelete";//收藏夹删除
    private static final String URL_COLLECTION_SHARE = "/evo-apigw/admin/API/devicesManager/collection/share";//分享
    private static final String URL_GET_USERS = "/admin/API/BRM/User/GetUsers?token=";
    /**
     * Same path as URL_ADD_SINGLE_ORG; used here for the directory query.
     */
    private static final String URL_GET_ALL_ORG_LIST = "/evo-apigw/admin/API/devicesManager/collection/organizations";
    private static final String URL_ADD_CHANNELS = "/evo-apigw/admin/API/devicesManager/collection/channels";//添加通道

    /**
     * Volatile for safe double-checked publication in getInstance, which locks on the interface's
     * class object.
     */
    private volatile static FavQueryAdapterInterface mInstance = null;

    public static FavQueryAdapterInterface getInstance() {
        if (mInstance == null) {
            synchronized (FavQueryAdapterInterface.class) {
                if (mInstance == null) {
                    mInstance = new FavQueryAdapterImpl();
                }
            }
        }
        return mInstance;
    }

    @Override
    public List<FavOrgInfo> getChildOrgList() throws BusinessException {
        // Uses the API object from getiMobileApiTimeout, while the channel calls use
        // getiMobileApi.
        DevicesManagerCollectionOrganizationsQueryResp result = RetrofitHelperProxy.executeCall(DataAdapterDaErWenImpl.getInstance().getiMobileApiTimeout()
                .devicesManagerCollectionOrganizationsQuery(URL_GET_ALL_ORG_LIST));
        // A missing response, data or result list, or an empty list, all yield null rather than an
        // empty list, so callers must check for null.
        if(result == null || result.data == null || result.data.results == null || result.data.results.isEmpty()){
            return null;
        }
        List<FavOrgInfo> deviceList = new ArrayList<>();
        for(int i = 0; i < result.data.results.size(); i++){
            FavOrgInfo favOrgInfo = new FavOrgInfo();
            favOrgInfo.setName(result.data.results.get(i).name);
            favOrgInfo.setOrgCode(result.data.results.get(i).orgCode);
            // The server's parentOrgCode becomes parentCode and hasData becomes hasChild.
            favOrgInfo.setParentCode(result.data.results.get(i).parentOrgCode);
            favOrgInfo.setHasChild(result.data.results.get(i).hasData);
            favOrgInfo.setSort(result.data.results.get(i).sort);
            deviceList.add(favOrgInfo);
        }
        return deviceList;
    }

    /**
     * Accumulator filled by getChannelInfos and replaced with a new list at the start of each
     * getFavOrgChildChannelsDepth call; shared by every user of the singleton.
     */
    private List<FavChannelInfo> favChannelInfos;

    // 按每页20条分页查询，满页时继续查询下一页
    private void getChannelInfos(String orgCode, int pageNo) throws Exception{
        // Requests one page: the org code, the page number as a string and a fixed page size of
        // "20", with the remaining arguments passed as an empty string and 1.
        DevicesManagerCollectionChannelsQueryResp result = RetrofitHelperProxy.executeCall(DataAdapterDaErWenImpl.getInstance().getiMobileApi()
                .devicesManagerCollectionChannelsQuery(URL_GET_ALL_CHANNEL_LIST, "", 1, orgCode, ""+pageNo, "20"));
        if (result != null && result.data != null && result.data.results != null && !result.data.results.isEmpty()) {
            for(int i = 0; i < result.data.results.size(); i++){
                FavChannelInfo favChannelInfo = new FavChannelInfo();
                favChannelInfo.setName(result.data.results.get(i).channelName);
                favChannelInfo.setChannelCode(result.data.results.get(i).channelCode);
                favChannelInfo.setState(result.data.results.get(i).state);
                favChannelInfo.setParentCode(result.data.results.get(i).orgCode);
                // unitType is turned into a string by concatenation with "".
                favChannelInfo.setUnitType("" + result.data.results.get(i).unitType);
                favChannelInfos.add(favChannelInfo);
            }
            // A full page means more may follow. Example with 45 channels: pages 1 and 2 return 20
            // each and recurse, page 3 returns 5 and stops; with exactly 40, page 3 comes back
            // empty and the outer check ends the walk. Each page adds one stack frame.
            if(result.data.results.size() == 20){
                getChannelInfos(orgCode, pageNo+1);
            }
        }
    }


    @Override
    public List<FavChannelInfo> getFavOrgChildChannelsDepth(String orgCode) throws BusinessException {
        try {
            favChannelInfos = new ArrayList<>();
            // Any Exception during the walk is printed and swallowed, so the method returns the
            // pages gathered before the failure, e.g. 20 entries if page 2 fails; the result is
            // never null.
            getChannelInfos(orgCode, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return favChannelInfos;
    }

    @Override
    public boolean addChannelListToFav(String orgCode, List<ChannelInfo> channelInfos) throws BusinessException {
       // A null or empty input list still leads to a request, sent with an empty element list.
       List<DevicesManagerCollectionChannelsAdd.RequestData.DataElement> listChannel = new ArrayList<>();
        if(channelInfos != null && !channelInfos.isEmpty()){
            for(ChannelInfo channelInfo : channelInfos){
                DevicesManagerCollectionChannelsAdd.RequestData.DataElement channelAdd = new DevicesManagerCollectionChannelsAdd.RequestData.DataElement();
                channelAdd.channelCode = channelInfo.getChnSncode();
                channelAdd.deviceCode = channelInfo.getDeviceUuid();
                channelAdd.unitType = channelInfo.getNodeType();
                // Every element gets the same target directory code; chnSncode, deviceUuid and
                // nodeType fill channelCode, deviceCode and unitType.
                channelAdd.orgCode = orgCode;
                listChannel.add(channelAdd);
            }
        }
        DevicesManagerCollectionChannelsAddParam deviceBean = new DevicesManagerCollectionChannelsAddParam(listChannel);

        DevicesManagerCollectionChannelsAddResp addResp = RetrofitHelperProxy.executeCall(DataAdapterDaErWenImpl.getInstance().getiMobileApi()
                .devicesManagerCollectionChannelsAdd(URL_ADD_CHANNELS, deviceBean));
        // Success means only that executeCall returned a non-null response; its contents are not
        // examined.
        if(addResp != null) {
            return true;
        }
        return false;
    }

    @Override
    public FavOrgInfo createFavOrg(String parentOrg, String name, int sortValue) throws BusinessException {
        return null;
    }

    @Override
    public boolean renameFavOrg(FavOrgInfo favOrgInfo, String name) throws BusinessException {
        return false;
    }

    @Override
    public boolean delFavOrgsChls(List<FavOrgInfo> favOrgInfoList, List<FavChannelInfo> favChannelInfoList) throws BusinessException {
        return false;
    }

    @Override
    public boolean delSingleChannel(String channelCode, String deviceCode) throws BusinessException {
        return false;
    }

    @Override
    public List<FavShareUserInfo> getFavShareUsers() throws BusinessException {
        return null;
    }

    @Override
    public boolean shareFavs(List<String> selectUsers, List<String> selectOrg, List<FavChannelInfo> selectedChannelFavList) throws BusinessException {
        return false;
    }

}
