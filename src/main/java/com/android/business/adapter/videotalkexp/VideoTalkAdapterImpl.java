/*
 * Fetches video talk call logs and a service port from the server through one shared adapter
 * instance. Each method builds a request for a fixed path and runs it through
 * RetrofitHelperProxy.executeCall, which turns known server error codes into exceptions. A null
 * reply then becomes BusinessException(1). getCallLogList copies each returned page entry into a
 * VideoTalkInfo, and getServiceStatus returns one string field of the reply.
 */
package com.android.business.adapter.videotalkexp;

import com.android.business.adapter.DataAdapterDaErWenImpl;
import com.android.business.client.RetrofitHelperProxy;
import com.android.business.entity.VideoTalkInfo;
import com.android.business.exception.BusinessException;
import com.talberel.autonet.dataadapterdaerwen.bean.ExpressservergetServiceResp;
import com.talberel.autonet.dataadapterdaerwen.bean.ExpressvtalkCallLoggetCallLogListParam;
import com.talberel.autonet.dataadapterdaerwen.bean.ExpressvtalkCallLoggetCallLogListResp;

import java.util.ArrayList;
import java.util.List;

public class VideoTalkAdapterImpl implements VideoTalkAdapterInterface {
    static final String URI_CALLLOG = "/OBMS/vtalk/callLogList";
    /**
     * The %s slot takes a service name; getServiceStatus fills it with "SwitchCenter", giving
     * /evo-apigw/admin/API/server/serviceStatus/SwitchCenter.
     */
    static final String URI_SERVICESTATUS = "/evo-apigw/admin/API/server/serviceStatus/%s";

    /**
     * The JVM creates the instance only when getInstance first touches Instance. Class
     * initialization runs once, so every caller gets the same object.
     */
    static class Instance {
        static VideoTalkAdapterImpl instance = new VideoTalkAdapterImpl();
    }

    public static VideoTalkAdapterImpl getInstance() {
        return Instance.instance;
    }


    @Override
    public List<VideoTalkInfo> getCallLogList(String beginTime, String endTime, String callType, String endState, List<String> callManTypes) throws BusinessException {
        // The bean's constructor takes the filters in a different order from this method's
        // parameters: callManTypes first and the two times last.
        ExpressvtalkCallLoggetCallLogListParam param = new ExpressvtalkCallLoggetCallLogListParam(callManTypes, callType, endState, beginTime, endTime);
        ExpressvtalkCallLoggetCallLogListResp expressvtalkCallLoggetCallLogListResp = RetrofitHelperProxy.executeCall(DataAdapterDaErWenImpl.getInstance().getiMobileApi().expressvtalkCallLoggetCallLogList(URI_CALLLOG, param));
        // A failed call arrives here as null, because the proxy only prints transport errors, so
        // this is where the failure becomes an exception.
        if (expressvtalkCallLoggetCallLogListResp == null) {
            throw new BusinessException(1);
        }
        List<VideoTalkInfo> list = new ArrayList<>();
        // The result keeps the server's page order, with one VideoTalkInfo per entry.
        for (ExpressvtalkCallLoggetCallLogListResp.DataBean.PageDataBean pageDataBean : expressvtalkCallLoggetCallLogListResp.data.pageData) {
            VideoTalkInfo videoTalkInfo = new VideoTalkInfo();
            videoTalkInfo.setCallNumber(pageDataBean.callNumber);
            videoTalkInfo.setDeviceName(pageDataBean.deviceName);
            videoTalkInfo.setCallTime(pageDataBean.callTime);
            videoTalkInfo.setTalkTime(pageDataBean.talkTime);
            videoTalkInfo.setFormatTalkTime(pageDataBean.formatTalkTime);
            videoTalkInfo.setCallType(pageDataBean.callType);
            videoTalkInfo.setEndState(pageDataBean.endState);
            videoTalkInfo.setId(pageDataBean.id);
            list.add(videoTalkInfo);
        }

        return list;
    }

    @Override
    public String getServiceStatus() throws BusinessException {
        String tag = "SwitchCenter";
        ExpressservergetServiceResp expressservergetServiceResp = RetrofitHelperProxy.executeCall(DataAdapterDaErWenImpl.getInstance().getiMobileApi().expressservergetService(String.format(URI_SERVICESTATUS, tag)));
        if (expressservergetServiceResp == null) {
            throw new BusinessException(1);
        }
        // The caller receives the reply's servicePort string.
        return expressservergetServiceResp.data.servicePort;
    }

}
