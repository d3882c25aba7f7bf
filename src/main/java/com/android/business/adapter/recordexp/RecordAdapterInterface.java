/*
 * Declares the record queries the adapter implements, each reporting failures through
 * BusinessException.
 */
package com.android.business.adapter.recordexp;

import com.android.business.entity.RecordInfo;
import com.android.business.exception.BusinessException;

import java.util.List;

/**
 * 录像能力接口
 */
public interface RecordAdapterInterface  {
	/**
	 * Returns matching records in a time range, sorted by start time in RecordAdapterImpl.
	 */
	List<RecordInfo> queryRecord(String cameraID, RecordInfo.RecordResource type, RecordInfo.RecordEventType searchType, long uBeginTime, long uEndTime, RecordInfo.StreamType streamType) throws BusinessException;

	List<RecordInfo> QueryAlarmRecord(String channelId) throws BusinessException;

	String QueryRecordDate(String channelId, RecordInfo.RecordResource RecordType, RecordInfo.RecordEventType EventType, long uMonth) throws BusinessException;

}
