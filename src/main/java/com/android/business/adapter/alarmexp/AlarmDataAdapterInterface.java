/*
 * Declares the alarm operations an adapter must supply, and it holds no logic of its own. The
 * operations cover setting up an environment, handling one alarm, looking up types per language,
 * servers, linkage records and pictures, face details and paged alarm queries. Every method
 * declares BusinessException, so callers must catch or rethrow it.
 */
package com.android.business.adapter.alarmexp;

import com.android.business.entity.AlarmConfirmInfo;
import com.android.business.entity.AlarmMessageInfo;
import com.android.business.entity.AlarmSchemeLinkInfo;
import com.android.business.entity.AlarmTypeGroupInfo;
import com.android.business.entity.EnvironmentInfo;
import com.android.business.entity.FtpServerInfo;
import com.android.business.exception.BusinessException;

import java.util.List;

/**
 * 报警能力接口
 */
public interface AlarmDataAdapterInterface {
	void initEnvironmentInfo(EnvironmentInfo envInfo) throws BusinessException;

	int dealAlarm(AlarmConfirmInfo alarmConfirmInfo) throws BusinessException;

	List<AlarmTypeGroupInfo> queryAlarmTypes(String languageId) throws BusinessException;

	FtpServerInfo getFtpServerInfo() throws BusinessException;

	/**
	 * alarmOccurTime is a boxed Long, so null can be passed with alarmId; getAlarmLinkPictures
	 * takes the same pair.
	 */
	AlarmMessageInfo getAlarmProcedures(String alarmId, Long alarmOccurTime) throws BusinessException;

	AlarmMessageInfo.FaceInfo queryFaceAlarmDetailInfo(String alarmId) throws BusinessException;

	/**
	 * Takes both list and single-value forms of the type and level filters (alarmTypes with
	 * alarmType, levels with level), a long start and end stamp, and a page number, page size and
	 * total.
	 */
	List<AlarmMessageInfo> queryEVOAlarm(List<String> channelIds, List<String> chIds, List<Integer> eventTypes, String levels, long startStamp,
										 long finalStamp, List<Integer> alarmTypes, int pageNo, List<Integer> handleStatuList, int pageSize, int alarmType,
										 int level, long total) throws BusinessException;

	List<AlarmSchemeLinkInfo> getAllAlarmLinkRecord() throws BusinessException;

	List<String> getAlarmLinkPictures(String alarmId, Long alarmOccurTime) throws BusinessException;

	AlarmMessageInfo getLastAlarmBySourceId(String channelId) throws BusinessException;
}
