/*
 * Registers the device with the platform's evo-linkage push service, switches alarm subscriptions
 * on or off, and reads back whether a subscription pushes. All three requests build their URL from
 * a format template. Its first %s is filled with the "evo-event" sub-version taken from the stored
 * EnvironmentInfo. initEnvironmentInfo must therefore run before any of these calls, or reading
 * mEnvInfo throws NullPointerException. The single instance also keeps the last device token set
 * through registerDevice or setDeviceToken.
 */
package com.android.business.adapter.pushexp;

import com.android.business.adapter.DataAdapterDaErWenImpl;
import com.android.business.client.RetrofitHelperProxy;
import com.android.business.entity.EnvironmentInfo;
import com.android.business.exception.BusinessException;
import com.talberel.autonet.dataadapterdaerwen.bean.EVOLINKAGEDeviceParam;
import com.talberel.autonet.dataadapterdaerwen.bean.EVOLINKAGESubscribeOrderResp;
import com.talberel.autonet.dataadapterdaerwen.bean.EVOLINKAGESubscribeParam;

import java.util.ArrayList;
import java.util.List;

public class PushAdapterImp implements PushAdapterInterface {

    private static final String DEVICE_TYPE = "6";
    private static final String REGISTER_DEVICE_URL = "/evo-apigw/evo-linkage/%s/app-push/device/item";
    private static final String GET_ALARM_SUBSCRIBE_STATUS_URL = "/evo-apigw/evo-linkage/%s/app-push/subscribe/order/%s";
    private static final String SET_ALARM_SUBSCRIBE_STATUS_URL = "/evo-apigw/evo-linkage/%s/app-push/subscribe";

    private String deviceToken;

    /**
     * Stays null until initEnvironmentInfo is called.
     */
    private EnvironmentInfo mEnvInfo = null;

    public static PushAdapterInterface getInstance() {
        return Instance.instance;
    }

    /**
     * Holder class: the instance is created on the first getInstance call, once, under the JVM's
     * class-initialisation lock.
     */
    static class Instance {
        static PushAdapterImp instance = new PushAdapterImp();
    }


    @Override
    public void initEnvironmentInfo(EnvironmentInfo mEnvInfo) throws BusinessException {
        this.mEnvInfo = mEnvInfo;
    }


    @Override
    public void registerDevice(String deviceCode, String clientPushId, String userId) throws BusinessException {
        // The token is stored before the request, so it is kept even if executeCall throws.
        this.deviceToken = deviceCode;
        String versionStr = mEnvInfo.getSubVersion("evo-event");
        // The language is fixed to "zh" and the device type to DEVICE_TYPE for every registration.
        EVOLINKAGEDeviceParam param = new EVOLINKAGEDeviceParam(userId, clientPushId, "zh", deviceCode, DEVICE_TYPE);

        RetrofitHelperProxy.executeCall(DataAdapterDaErWenImpl.getInstance().getiMobileApi()
                .eVOLINKAGEDevice(String.format(REGISTER_DEVICE_URL, versionStr), param));

    }


    @Override
    public void setAlarmSubscribeStatus(String userId, String enable, String systemCode, String moduleCode, String deviceCode) throws BusinessException {

        String versionStr = mEnvInfo.getSubVersion("evo-event");
        // Id and name are the same joined string, for example module "m" and device "d" give
        // "m.d".
        String subsystemId = moduleCode + "." + deviceCode;
        String subsystemName = moduleCode + "." + deviceCode;
        EVOLINKAGESubscribeParam.SubsystemBean subsystemBean = new EVOLINKAGESubscribeParam.SubsystemBean(3, subsystemId, subsystemName);

        EVOLINKAGESubscribeParam.ParamBean.MonitorsBean.EventsBean eventsBeans = new EVOLINKAGESubscribeParam.ParamBean.MonitorsBean.EventsBean(systemCode);
        List<EVOLINKAGESubscribeParam.ParamBean.MonitorsBean.EventsBean> listEvents = new ArrayList<>();
        listEvents.add(eventsBeans);

        EVOLINKAGESubscribeParam.ParamBean.MonitorsBean monitorsBeans = new EVOLINKAGESubscribeParam.ParamBean.MonitorsBean(userId, listEvents);
        List<EVOLINKAGESubscribeParam.ParamBean.MonitorsBean> listMonitors = new ArrayList<>();
        listMonitors.add(monitorsBeans);

        // Only the exact lowercase string "true" enables; "TRUE" or "1" disable, and a null enable
        // throws NullPointerException.
        boolean enabled = enable.equals("true");
        EVOLINKAGESubscribeParam.ParamBean paramBean = new EVOLINKAGESubscribeParam.ParamBean(enabled, listMonitors, subsystemBean);

        EVOLINKAGESubscribeParam param = new EVOLINKAGESubscribeParam(paramBean);

        RetrofitHelperProxy.executeCall(DataAdapterDaErWenImpl.getInstance().getiMobileApi()
                .eVOLINKAGESubscribe(String.format(SET_ALARM_SUBSCRIBE_STATUS_URL, versionStr), param));
    }

    @Override
    public boolean getAlarmSubscribeStatus(String orderId) throws BusinessException {
        // orderId fills the template's second %s, after the version string.
        String versionStr = mEnvInfo.getSubVersion("evo-event");
        EVOLINKAGESubscribeOrderResp resp = RetrofitHelperProxy.executeCall(DataAdapterDaErWenImpl.getInstance().getiMobileApi()
                .eVOLINKAGESubscribeOrder(String.format(GET_ALARM_SUBSCRIBE_STATUS_URL, versionStr, orderId)));

        // A null response reads as not subscribed; only the exact string "true" in pushStatus
        // counts as subscribed.
        return resp != null && resp.data.pushStatus.equals("true");
    }

    @Override
    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    @Override
    public String getDeviceToken() {
        return deviceToken;
    }


}
