/*
 * Declares the two video talk server queries, a filtered call log list and a service lookup; both
 * may throw BusinessException.
 */
package com.android.business.adapter.videotalkexp;

import com.android.business.entity.VideoTalkInfo;
import com.android.business.exception.BusinessException;

import java.util.List;

public interface VideoTalkAdapterInterface {
    List<VideoTalkInfo> getCallLogList(String beginTime, String endTime, String callType, String endState, List<String> callManTypes)  throws BusinessException;

    String getServiceStatus() throws BusinessException;

}
