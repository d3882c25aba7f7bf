/*
 * Queries device, channel and media-key data from the EVO-BRM gateway through Retrofit calls and
 * turns the response beans into DeviceInfo, ChannelInfo and VictoryKey entities. A device query
 * sends the requested device codes. Each returned device then goes through readDevInfo for its own
 * fields, and through readUnits and readChannelInfo for its channels; the two results are bundled
 * into one DeviceWithChannelListBean per device. The device-list URL carries brmVersion, which
 * GroupDataAdapterImp pushes in through setBrmVersion, and each device query reads
 * GroupDataAdapterImp.isCompress() to pick the compressed or plain API client.
 */
package com.android.business.adapter.groupexp;

import android.text.TextUtils;

import com.android.business.adapter.DataAdapterDaErWenImpl;
import com.android.business.adapter.DeviceWithChannelList;
import com.android.business.adapter.DeviceWithChannelListBean;
import com.android.business.client.RetrofitHelperProxy;
import com.android.business.entity.ChannelCameraInputInfo;
import com.android.business.entity.ChannelInfo;
import com.android.business.entity.ChannelVideoInputInfo;
import com.android.business.entity.DeviceInfo;
import com.android.business.entity.DeviceType;
import com.android.business.entity.VictoryKey;
import com.android.business.exception.BusinessException;
import com.android.business.expressSDK.common.DeviceCommFunc;
import com.talberel.autonet.dataadapterdaerwen.bean.BRMDeviceGetCurrentMediaVKParam;
import com.talberel.autonet.dataadapterdaerwen.bean.BRMDeviceGetCurrentMediaVKResp;
import com.talberel.autonet.dataadapterdaerwen.bean.BRMDeviceGetMediaVKsParam;
import com.talberel.autonet.dataadapterdaerwen.bean.BRMDeviceGetMediaVKsResp;
import com.talberel.autonet.dataadapterdaerwen.bean.EVOBRMGetDevicesParam;
import com.talberel.autonet.dataadapterdaerwen.bean.EVOBRMGetDevicesResp;
import com.talberel.retrofitlib.api.ApiClient;

import java.util.ArrayList;
import java.util.List;

public class DeviceQueryManager {
    private static String TAG                     = "DeviceQueryManager";
    /**
     * Rights value assigned to every channel built by readChannelInfo.
     */
    private static final int defaultRight          = -1;


    // EVO-BRM
    private static final String URI_GET_DEVICES = "/evo-apigw/evo-brm/%s/device/list";
    //获取密钥接口
    private static final String URI_GET_CURRENT_MEDIA_VK = "/evo-apigw/admin/API/BRM/Device/GetCurrentMediaVK";
    /**
     * Unlike URI_GET_DEVICES, the two key endpoints have no version placeholder, so brmVersion
     * does not affect them.
     */
    private static final String URI_GET_MEDIA_VKS = "/evo-apigw/admin/API/BRM/Device/GetMediaVKs";
    /**
     * Fills the %s in URI_GET_DEVICES, e.g. "1.0.0" gives /evo-apigw/evo-brm/1.0.0/device/list; it
     * changes only through setBrmVersion.
     */
    private String brmVersion = "1.0.0";
    void setBrmVersion(String brmVersion){
        this.brmVersion = brmVersion;
    }
    /**
     *
     * @return null will be returned if the input is empty or the query gets no devices
     */
    public  DeviceWithChannelList queryDevList(List<String> devCodes)  throws BusinessException  {

        DeviceWithChannelList ret = null;

        if (devCodes == null || devCodes.size() == 0) {
            return ret;
        }

        List<String> busiModule = new ArrayList<>();

        // Sends an empty organization code and an empty business-module list along with the device
        // codes; queryOrgDevList differs only in passing its orgCode.
        EVOBRMGetDevicesParam param = new EVOBRMGetDevicesParam("",devCodes,busiModule);
        EVOBRMGetDevicesResp resp;
        // The flag only chooses which API client carries the call; the URL and parameter are
        // identical in both branches.
        if(GroupDataAdapterImp.getInstance().isCompress()){
            resp = RetrofitHelperProxy.executeCall(
                    DataAdapterDaErWenImpl.getInstance().getiMobileApiCompress().eVOBRMGetDevices(String.format(URI_GET_DEVICES,brmVersion),param));
        }else{
            resp = RetrofitHelperProxy.executeCall(
                    DataAdapterDaErWenImpl.getInstance().getiMobileApi().eVOBRMGetDevices(String.format(URI_GET_DEVICES,brmVersion),param));
        }


        if(resp.data.devices != null && resp.data.devices.size()!=0){
            ret = new DeviceWithChannelList();
            // Devices keep the order in which the response lists them.
            ret.setDevWithChannelList( devElementToBeanList(resp.data.devices));
        }

        return ret;
    }
    /**
     * Same request as queryDevList but scoped by orgCode; returns null for empty input or when the
     * response holds no devices, and exceptions from executeCall propagate to the caller.
     */
    DeviceWithChannelList queryOrgDevList(String orgCode,List<String > devCodes) throws BusinessException {

        if (devCodes == null || devCodes.size() == 0) {
            return null;
        }

        List<String> busiModule = new ArrayList<>();

        EVOBRMGetDevicesParam param = new EVOBRMGetDevicesParam(orgCode,devCodes,busiModule);
        EVOBRMGetDevicesResp resp;
        if(GroupDataAdapterImp.getInstance().isCompress()) {
            resp = RetrofitHelperProxy.executeCall(DataAdapterDaErWenImpl.getInstance().getiMobileApiCompress().eVOBRMGetDevices(String.format(URI_GET_DEVICES,brmVersion), param));
        }else{
            resp = RetrofitHelperProxy.executeCall(DataAdapterDaErWenImpl.getInstance().getiMobileApi().eVOBRMGetDevices(String.format(URI_GET_DEVICES,brmVersion), param));
        }

        if(resp.data.devices == null || resp.data.devices.size()==0){
            return null;
        }

        DeviceWithChannelList ret = new DeviceWithChannelList();
        ret.setDevWithChannelList( devElementToBeanList(resp.data.devices));

        return ret;
    }
    /**
     * Builds one bean per response device, in response order; both callers pass only a non-null,
     * non-empty list.
     */
    private  List<DeviceWithChannelListBean> devElementToBeanList(List<EVOBRMGetDevicesResp.DataBean.DevicesBean> devicesBeans){
        List<DeviceWithChannelListBean> res = new ArrayList<>();

        for(EVOBRMGetDevicesResp.DataBean.DevicesBean bean : devicesBeans){
            DeviceWithChannelListBean b = new DeviceWithChannelListBean();
            b.setDeviceInfo(readDevInfo(bean));
            b.setChannelList(readUnits(bean.units));
            res.add(b);
        }
        return res;
    }
    /**
     * The device code fills uuid, SN code and GB SN code alike, so all three identifiers are equal
     * on the result.
     */
    private  DeviceInfo readDevInfo(EVOBRMGetDevicesResp.DataBean.DevicesBean dev){

        DeviceInfo device = new DeviceInfo();

        device.setUuid(dev.deviceCode);
        device.setSnCode(dev.deviceCode);
        device.setGbSNCode(dev.deviceCode);

        device.setName(dev.deviceName);


        // Only isOnline == 1 counts as online; any other value, e.g. 0 or 2, becomes Offline.
        device.setState(dev.isOnline==1? DeviceInfo.DeviceState.Online:DeviceInfo.DeviceState.Offline);

        device.setGroupUuid(dev.ownerCode);


        // The call number prefers devExt.callNumber and falls back to sipId only when callNumber
        // is null, so an empty string is kept; without devExt none of these fields are set.
        if(dev.devExt != null){
            device.setCallNumber(dev.devExt.callNumber);
            if(dev.devExt.callNumber == null){
                device.setCallNumber(dev.devExt.sipId);
            }
            device.setVthRelatedConfirmVTOSipId(dev.devExt.vthRelatedConfirmVTOSipId);
        }


        // Category 1 with type 1 is forced to smart IPC before the generic DeviceCommFunc mapping,
        // which handles every other pair.
        if(dev.deviceCategory ==1 && dev.deviceType ==1){
            device.setType(DeviceType.DEV_TYPE_SMART_IPC);
        }else {
            DeviceType eType =DeviceCommFunc.covDeviceType (dev.deviceCategory,dev.deviceType);
            device.setType(eType);
        }

        return device;
    }

    /**
     * Returns null when the device has no units, otherwise a list, possibly empty, of channels
     * from units of type 1, 3 or 7; other unit types and units without channels are skipped.
     */
    private List<ChannelInfo> readUnits(List<EVOBRMGetDevicesResp.DataBean.DevicesBean.UnitsBean> units){

        if(units==null){
            return null;
        }

        List<ChannelInfo> channels =  new ArrayList<>();

        for(EVOBRMGetDevicesResp.DataBean.DevicesBean.UnitsBean unit :units){
            // unitType is compared through its string form, e.g. 7 becomes "7" and passes.
            if((unit.unitType+"").equals("1")||(unit.unitType+"").equals("3")||(unit.unitType+"").equals("7")){
                if(unit.channels != null){
                    for(EVOBRMGetDevicesResp.DataBean.DevicesBean.UnitsBean.ChannelsBean chan: unit.channels){
                        ChannelInfo channel = readChannelInfo(unit,chan);
                        if(channel!= null){
                            channels.add(channel);
                        }
                    }
                }else{
                    continue;
                }
            }else{
                continue;
            }

        }

        return channels;
    }



    /**
     * Maps one channel of a unit: unit type 1 becomes a video, picture or mixed input channel, and
     * other unit types go through ChannelCategory.valueOf.
     */
    private  ChannelInfo readChannelInfo( EVOBRMGetDevicesResp.DataBean.DevicesBean.UnitsBean unit,
                                          EVOBRMGetDevicesResp.DataBean.DevicesBean.UnitsBean.ChannelsBean channel){

        ChannelInfo chan =  new ChannelInfo();

        chan.setUuid(channel.channelCode);
        chan.setChnSncode(channel.channelCode);
        chan.setName(channel.channelName);
        chan.setIndex(channel.channelSeq);

        chan.setRights(defaultRight);

        // A non-empty capability other than "0" is used directly as the capability mask; a value
        // that fails Integer parsing is ignored and no capability is set. Otherwise the mask is
        // built from the chExt flags.
        if(!TextUtils.isEmpty(channel.capability) && !channel.capability.equals("0")){
            try{
                chan.setCapability(Integer.valueOf(channel.capability));
            }catch (Exception e){
            }
        }else {
            // Example: cameraFunctions "1" with faceFunctions "2" yields FishEyeFunction |
            // FaceRecognition; unknown codes add no bit, and a missing chExt leaves the mask at 0.
            int cameraFunc = 0;
            if(channel.chExt != null){
                if(!TextUtils.isEmpty(channel.chExt.cameraFunctions)){
                    if(TextUtils.equals(channel.chExt.cameraFunctions, "1")){
                        cameraFunc |= ChannelInfo.CameraFunction.FishEyeFunction.getValue();
                    }else if(TextUtils.equals(channel.chExt.cameraFunctions, "2")){
                        cameraFunc |= ChannelInfo.CameraFunction.EFocus.getValue();
                    }else if(TextUtils.equals(channel.chExt.cameraFunctions, "3")){
                        cameraFunc |= ChannelInfo.CameraFunction.ThermalImage.getValue();
                    }
                }

                if(!TextUtils.isEmpty(channel.chExt.faceFunctions)){
                    if(TextUtils.equals(channel.chExt.faceFunctions, "1")){
                        cameraFunc |= ChannelInfo.CameraFunction.FaceDetection.getValue();
                    }else if(TextUtils.equals(channel.chExt.faceFunctions, "2")){
                        cameraFunc |= ChannelInfo.CameraFunction.FaceRecognition.getValue();
                    }
                }
            }
            chan.setCapability(cameraFunc);
        }

        // isOnline is passed through unchanged, whereas readDevInfo maps it to a DeviceState.
        chan.setState(channel.isOnline);

        //视频输入单元，解析是摄像头或输入通道
        if((unit.unitType+"").equals("1")){
            ChannelInfo.CameraType cameFType = convertCameraType(channel.cameraType);
            //判断主辅码流支持状态
            if(unit.unitExt != null){
                // assistStream is copied only when unitExt is present; otherwise the stream type
                // keeps whatever ChannelInfo already holds.
                chan.setStreamType(unit.unitExt.assistStream);
            }

            // Every type-1 channel gets the camera type in its camera input info, and plain video
            // channels also get it in a video input info below.
            ChannelCameraInputInfo channelCameraInfo = new ChannelCameraInputInfo();
            channelCameraInfo.setCameraType(cameFType);
            chan.setCameraInputInfo(channelCameraInfo);

            // A missing channelType counts as "1" (video); a value other than "1", "2" or "3"
            // leaves the category and type unset.
            if(channel.channelType == null || channel.channelType.equals("1")){
                //摄像头，视频通道
                chan.setCategory(ChannelInfo.ChannelCategory.videoInputChannel);
                ChannelVideoInputInfo channelVideoInputInfo = new ChannelVideoInputInfo();
                channelVideoInputInfo.setCameraType(cameFType);
                chan.setVideoInputInfo(channelVideoInputInfo);
                if(cameFType == ChannelInfo.CameraType.CameraPtz){
                    chan.setType(ChannelInfo.ChannelType.PtzCamera);
                }else{
                    chan.setType(ChannelInfo.ChannelType.Camera);
                }
            }else if(channel.channelType.equals("2")){
                //图片通道
                chan.setCategory(ChannelInfo.ChannelCategory.picInputChannel);
                chan.setType(ChannelInfo.ChannelType.Pic);
            }else if(channel.channelType.equals("3")){
                //混合通道
                chan.setCategory(ChannelInfo.ChannelCategory.mixInputChannel);
                chan.setType(ChannelInfo.ChannelType.MixVideoPic);
            }
        }else {
            //报警输入，输出通道,门禁类型
            ChannelInfo.ChannelCategory categoty = ChannelInfo.ChannelCategory.valueOf(unit.unitType);
            if(categoty !=null){
                chan.setCategory(categoty);
                switch (chan.getCategory()){
                    case alarmInputChannel:
                        chan.setType(ChannelInfo.ChannelType.AlarmIn);
                        break;
                    case alarmOutputChannel:
                        chan.setType(ChannelInfo.ChannelType.AlarmOut);
                        break;
                    case doorChannel:
                        chan.setType(ChannelInfo.ChannelType.Door);
                        break;
                    default:
                        break;
                }
            }
        }

        return  chan;
    }
    /**
     * Accepts numeric or named codes: "2" or "Speeddome" gives CameraPtz, "3" or "Halfdome" gives
     * HalfSD, "4" or "Evidence" gives Evidence. Null, "Riflebolt" and anything else, such as "5",
     * stay Normal. Matching is case-sensitive, so "speeddome" stays Normal.
     */
    ChannelInfo.CameraType convertCameraType(String cameradev_Type){

        ChannelInfo.CameraType type = ChannelInfo.CameraType.Normal;

        if(cameradev_Type == null){
            return type;
        }

        if(cameradev_Type.equals("2")||cameradev_Type.equals("Speeddome")){
            type = ChannelInfo.CameraType.CameraPtz;
        }else if(cameradev_Type.equals("3")||cameradev_Type.equals("Halfdome")){
            type  = ChannelInfo.CameraType.HalfSD;
        }else if(cameradev_Type.equals("4")||cameradev_Type.equals("Evidence")){
            type  = ChannelInfo.CameraType.Evidence;
        }else if(cameradev_Type.equals("Riflebolt")){
            type  = ChannelInfo.CameraType.Normal;
        }
        return type;
    }

    /**
     * Fetches the device's current media key. The envelope carries the client type, MAC, push id
     * and project from ApiClient plus the method name, and its data part repeats the URI. This
     * call always uses the plain API client, whatever the compress flag says, and returns null
     * when the response or its data is missing.
     */
    VictoryKey getCurrentMediaVK(String deviceCode)throws BusinessException{
        BRMDeviceGetCurrentMediaVKParam param = new BRMDeviceGetCurrentMediaVKParam(
                ApiClient.getInstance().getClientType(),
                ApiClient.getInstance().getClientMac(),
                ApiClient.getInstance().getClientPushId(),
                ApiClient.getInstance().getProject(),
                "BRM.Device.GetCurrentMediaVK",
                new BRMDeviceGetCurrentMediaVKParam.DataBean(URI_GET_CURRENT_MEDIA_VK,deviceCode)
        );

        BRMDeviceGetCurrentMediaVKResp resp =  RetrofitHelperProxy.executeCall(DataAdapterDaErWenImpl.getInstance().getiMobileApi().bRMDeviceGetCurrentMediaVK(URI_GET_CURRENT_MEDIA_VK,param));

        if(resp == null || resp.data == null){
            return null;
        }

        VictoryKey key = new VictoryKey();

        key.setAlgorithm(resp.data.algorithm);
        key.setCreateDate(resp.data.createDate);
        key.setVkId(resp.data.vkId);
        key.setVkValue(resp.data.vkValue);

        return key;

    }

    /**
     * Fetches the device's media keys for a time range; beginTime and endTime are sent as decimal
     * strings, e.g. 1000 becomes "1000". Returns null if the response, its data or its key list is
     * missing, otherwise one VictoryKey per non-null entry, so the list can be empty.
     */
    List<VictoryKey> getMediaVKs(String deviceCode,long beginTime,long endTime)throws BusinessException {

        BRMDeviceGetMediaVKsParam param = new BRMDeviceGetMediaVKsParam(
                ApiClient.getInstance().getClientType(),
                ApiClient.getInstance().getClientMac(),
                ApiClient.getInstance().getClientPushId(),
                ApiClient.getInstance().getProject(),
                "BRM.Device.GetMediaVKs",
                new BRMDeviceGetMediaVKsParam.DataBean(URI_GET_MEDIA_VKS,deviceCode,""+beginTime,""+endTime)
        );

        BRMDeviceGetMediaVKsResp resp = RetrofitHelperProxy.executeCall(
                DataAdapterDaErWenImpl.getInstance().getiMobileApi().bRMDeviceGetMediaVKs(URI_GET_MEDIA_VKS,param));

        if (resp == null || resp.data == null || resp.data.vks == null) {
            return null;
        }
        List<BRMDeviceGetMediaVKsResp.DataBean.VksBean> vksBeans = resp.data.vks;

        List<VictoryKey> keys = new ArrayList<>();

        for(BRMDeviceGetMediaVKsResp.DataBean.VksBean vks:vksBeans){
            if(vks == null){
                continue;
            }


            VictoryKey key = new VictoryKey();

            key.setAlgorithm(vks.algorithm);
            key.setCreateDate(vks.createDate);
            key.setVkId(vks.vkId);
            key.setVkValue(vks.vkValue);

            keys.add(key);

        }

        return keys;

    }


}
