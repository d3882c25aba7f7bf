/*
 * Turns pan-tilt camera requests from the app into calls to the platform's DMS PTZ HTTP endpoints.
 * Every request is built the same way: the client type, MAC, push id and project from the shared
 * ApiClient, a method name, and a data bean that repeats the endpoint path. That request then goes
 * through the shared mobile API via RetrofitHelperProxy.executeCall. A null response is turned
 * into BusinessException(1). The public methods carry no state of their own between calls;
 * operatePTZ sorts each operation into a direction move or a camera lens change and sends it to
 * one of two private helpers.
 */
package com.android.business.adapter.ptzexp;

import com.android.business.adapter.DataAdapterDaErWenImpl;
import com.android.business.client.RetrofitHelperProxy;
import com.android.business.entity.ChannelInfo;
import com.android.business.entity.PtzPrePointInfo;
import com.android.business.exception.BusinessException;
import com.talberel.autonet.dataadapterdaerwen.bean.DMSPtzGetPresetPointsParam;
import com.talberel.autonet.dataadapterdaerwen.bean.DMSPtzGetPresetPointsResp;
import com.talberel.autonet.dataadapterdaerwen.bean.DMSPtzOperateCameraParam;
import com.talberel.autonet.dataadapterdaerwen.bean.DMSPtzOperateCameraResp;
import com.talberel.autonet.dataadapterdaerwen.bean.DMSPtzOperateDirectParam;
import com.talberel.autonet.dataadapterdaerwen.bean.DMSPtzOperateDirectResp;
import com.talberel.autonet.dataadapterdaerwen.bean.DMSPtzOperatePresetPointParam;
import com.talberel.autonet.dataadapterdaerwen.bean.DMSPtzOperatePresetPointResp;
import com.talberel.autonet.dataadapterdaerwen.bean.DMSPtzSitPositionParam;
import com.talberel.autonet.dataadapterdaerwen.bean.DMSPtzSitPositionResp;
import com.talberel.retrofitlib.api.ApiClient;

import java.util.ArrayList;
import java.util.List;

public class PtzAdapterImpl implements PtzAdapterInterface {

    /**
     * Each path is used twice per request: once as the Retrofit call's URL and once inside the
     * data bean.
     */
    private final String URI_PTZ_OPERATION = "/evo-apigw/admin/API/DMS/Ptz/OperateDirect";
    private final String URI_PTZ_OPERATION_CAMERA = "/evo-apigw/admin/API/DMS/Ptz/OperateCamera";
    private final String URI_PTZ_GET_PRESET = "/evo-apigw/admin/API/DMS/Ptz/GetPresetPoints";
    private final String URI_PTZ_TURN_PRESET = "/evo-apigw/admin/API/DMS/Ptz/OperatePresetPoint";
    private final String URI_PTZ_SIT_POSTION = "/evo-apigw/admin/API/DMS/Ptz/SitPosition";

    /**
     * Holder-class singleton: the JVM creates the instance only when getInstance first touches
     * Instance, and class initialisation makes that creation happen once even with several
     * threads.
     */
    private static class Instance {
        static PtzAdapterImpl instance = new PtzAdapterImpl();
    }

    public static PtzAdapterImpl getInstance() {
        return Instance.instance;
    }

    /**
     * Returns 0 when a request was sent and got a non-null response, and 1 when the operation
     * matched no case so no request was sent; a failed request throws from the helper instead.
     * Switching on a null operation throws NullPointerException.
     */
    @Override
    public int operatePTZ(ChannelInfo.PtzOperation operation, int runStatus, String channelId, boolean isStart)
            throws BusinessException {
        boolean isSuccess = false;
        // These starting values are overwritten by every listed case; they only reach a request if
        // a case sets type without setting them.
        String direction = "2";
        String speed = "1";
        // -1 marks an operation with no mapping, so the second switch skips it and nothing is
        // sent.
        int type = -1;
        // The eight moves map to direction codes "1" to "8" with type 0, in the order up, down,
        // left, right, leftUp, leftDown, rightUp, rightDown. Zoom, focus and aperture use "1" for
        // Add and "2" for Reduce, with types 1, 2 and 3.
        switch (operation) {
            case up:
                direction = "1";
                type = 0;
                break;
            case down:
                direction = "2";
                type = 0;
                break;
            case left:
                direction = "3";
                type = 0;
                break;
            case right:
                direction = "4";
                type = 0;
                break;
            case leftUp:
                direction = "5";
                type = 0;
                break;
            case leftDown:
                direction = "6";
                type = 0;
                break;
            case rightUp:
                direction = "7";
                type = 0;
                break;
            case rightDown:
                direction = "8";
                type = 0;
                break;
            case zoomAdd:
                direction = "1";
                type = 1;
                break;
            case zoomReduce:
                direction = "2";
                type = 1;
                break;
            case focusAdd:
                direction = "1";
                type = 2;
                break;
            case focusReduce:
                direction = "2";
                type = 2;
                break;
            case apertureAdd:
                direction = "1";
                type = 3;
                break;
            case apertureReduce:
                direction = "2";
                type = 3;
                break;
            default:
                break;
        }

        switch (type) {
            case 0://转向
                // When isStart is true the speed slot carries "0"; otherwise it carries the fixed
                // speed "1".
                isSuccess = operatePtzDirecton(channelId, String.valueOf(runStatus), direction, isStart ? "0" : speed);
                break;
            case 1://放大缩小
            case 2://调焦
            case 3://光圈调节
                // Example: zoomAdd with isStart false gives direction "1", startStop "1" and type
                // "1", sent to the OperateCamera endpoint.
                isSuccess = operateCamera(channelId, String.valueOf(runStatus), direction, isStart ? "0" : "1", String.valueOf(type));
                break;
            default:
                break;
        }
        return isSuccess ? 0 : 1;
    }

    @Override
    public List<PtzPrePointInfo> queryPtzPrePoints(String channelId) throws BusinessException {
        // The fixed method name travels with the data bean; each endpoint uses its own name
        // matching its path.
        DMSPtzGetPresetPointsParam param = new DMSPtzGetPresetPointsParam(ApiClient.getInstance().getClientType(),
                ApiClient.getInstance().getClientMac(),
                ApiClient.getInstance().getClientPushId(),
                ApiClient.getInstance().getProject(), "DMS.Ptz.GetPresetPoints",
                new DMSPtzGetPresetPointsParam.DataBean(URI_PTZ_GET_PRESET, channelId));

        DMSPtzGetPresetPointsResp resp = RetrofitHelperProxy.executeCall(DataAdapterDaErWenImpl.getInstance().getiMobileApi()
                .dMSPtzGetPresetPoints(URI_PTZ_GET_PRESET, param));
        if (resp == null) {
            throw new BusinessException(1);
        }
        List<PtzPrePointInfo> list = new ArrayList<>();

        // An empty presetPoints list gives an empty result list.
        for (DMSPtzGetPresetPointsResp.DataBean.PresetPointsBean presetPoint : resp.data.presetPoints) {
            PtzPrePointInfo ptzPrePointInfo = new PtzPrePointInfo();
            // The preset code arrives as a string; a value that is not a decimal integer makes
            // parseInt throw NumberFormatException.
            ptzPrePointInfo.setCode(Integer.parseInt(presetPoint.presetPointCode));
            ptzPrePointInfo.setName(presetPoint.presetPointName);
            list.add(ptzPrePointInfo);
        }
        return list;
    }

    @Override
    public int operatePtzPrePoint(PtzPrePointInfo.PtzPrePointOperation operation, String channelId, int presetCode, String presetName, String mark)
            throws BusinessException {
        // Only the channel, preset code and preset name come from the caller; the remaining
        // data-bean slots are the fixed "1" and empty strings.
        DMSPtzOperatePresetPointParam param = new DMSPtzOperatePresetPointParam(ApiClient.getInstance().getClientType(),
                ApiClient.getInstance().getClientMac(),
                ApiClient.getInstance().getClientPushId(),
                ApiClient.getInstance().getProject(), "DMS.Ptz.OperatePresetPoint",
                new DMSPtzOperatePresetPointParam.DataBean(URI_PTZ_TURN_PRESET, channelId, "1",
                        String.valueOf(presetCode), presetName, "", "", ""));

        DMSPtzOperatePresetPointResp resp = RetrofitHelperProxy.executeCall(DataAdapterDaErWenImpl.getInstance().getiMobileApi()
                .dMSPtzOperatePresetPoint(URI_PTZ_TURN_PRESET, param));

        if (resp == null) {
            throw new BusinessException(1);
        }
        // Success is always 0; failure is reported only by the exception thrown above.
        return 0;
    }

    /**
     * The value passed as type (operatePTZ's runStatus) fills two slots of the data bean, and the
     * speed comes before the direction.
     */
    private boolean operatePtzDirecton(String channelId, String type, String direction, String speed) throws BusinessException {
        DMSPtzOperateDirectParam param = new DMSPtzOperateDirectParam(ApiClient.getInstance().getClientType(),
                ApiClient.getInstance().getClientMac(),
                ApiClient.getInstance().getClientPushId(),
                ApiClient.getInstance().getProject(), "DMS.Ptz.OperateDirect",
                new DMSPtzOperateDirectParam.DataBean(URI_PTZ_OPERATION, channelId,
                        speed, direction, type, type, "", ""));

        DMSPtzOperateDirectResp resp = RetrofitHelperProxy.executeCall(DataAdapterDaErWenImpl.getInstance().getiMobileApi()
                .dMSPtzOperateDirect(URI_PTZ_OPERATION, param));

        // Returns true or throws, so operatePTZ's isSuccess can only be false when no helper ran.
        if (resp == null)
            throw new BusinessException(1);
        else
            return true;
    }

    /**
     * The bean receives its values in a different order from this method's parameters: type,
     * startStop, operation, then runStatus.
     */
    private boolean operateCamera(String channelId, String runStatus, String operation, String startStop, String type)
            throws BusinessException {
        DMSPtzOperateCameraParam param = new DMSPtzOperateCameraParam(ApiClient.getInstance().getClientType(),
                ApiClient.getInstance().getClientMac(),
                ApiClient.getInstance().getClientPushId(),
                ApiClient.getInstance().getProject(), "DMS.Ptz.OperateCamera",
                new DMSPtzOperateCameraParam.DataBean(URI_PTZ_OPERATION_CAMERA, channelId,
                        type, startStop, operation, runStatus,
                        "", ""));

        DMSPtzOperateCameraResp resp = RetrofitHelperProxy.executeCall(DataAdapterDaErWenImpl.getInstance().getiMobileApi()
                .dMSPtzOperateCamera(URI_PTZ_OPERATION_CAMERA, param));
        if (resp == null)
            throw new BusinessException(1);
        else
            return true;
    }

    @Override
    public void operateSitPostion(String PAN, String TILT, String ZOOM, String channelId, String speed) throws BusinessException {
        // The bean takes TILT, ZOOM, PAN in that order, not the PAN, TILT, ZOOM order of the
        // parameters, so keep this mapping when changing either side.
        DMSPtzSitPositionParam param = new DMSPtzSitPositionParam(ApiClient.getInstance().getClientType(),
                ApiClient.getInstance().getClientMac(),
                ApiClient.getInstance().getClientPushId(),
                ApiClient.getInstance().getProject(), "DMS.Ptz.SitPosition",
                new DMSPtzSitPositionParam.DataBean(URI_PTZ_SIT_POSTION, channelId,
                        TILT, ZOOM, PAN, speed, ""));
        DMSPtzSitPositionResp resp = RetrofitHelperProxy.executeCall(DataAdapterDaErWenImpl.getInstance().getiMobileApi()
                .dMSPtzSitPosition(URI_PTZ_SIT_POSTION, param));
        if (resp == null) {
            throw new BusinessException(1);
        }
    }

    /**
     * Answers 0 for any channel without contacting the server.
     */
    @Override
    public int queryChannelStatus(String channelId, int channelIndex) {
        return 0;
    }

}
