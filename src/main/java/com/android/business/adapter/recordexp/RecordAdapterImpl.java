/*
 * Queries recorded video for a channel through three remote calls and turns the replies into
 * RecordInfo objects. Each public method fills a request bean with client details from ApiClient,
 * a method name and a data bean. It runs that bean through RetrofitHelperProxy.executeCall on the
 * API from the shared data adapter and throws BusinessException when the reply is null. Enum
 * arguments go out as numeric strings, and numeric strings in replies come back as enums, with
 * unknown codes falling back to the All values. Callers share one instance through getInstance,
 * and the class keeps only constant paths.
 */
package com.android.business.adapter.recordexp;

import android.text.TextUtils;

import com.android.business.adapter.DataAdapterDaErWenImpl;
import com.android.business.client.RetrofitHelperProxy;
import com.android.business.entity.RecordInfo;
import com.android.business.exception.BusinessException;
import com.android.business.utils.TimeDataHelper;
import com.talberel.autonet.dataadapterdaerwen.bean.SSRecordGetAlarmRecordsParam;
import com.talberel.autonet.dataadapterdaerwen.bean.SSRecordGetAlarmRecordsResp;
import com.talberel.autonet.dataadapterdaerwen.bean.SSRecordGetChannelMonthRecordStatusParam;
import com.talberel.autonet.dataadapterdaerwen.bean.SSRecordGetChannelMonthRecordStatusResp;
import com.talberel.autonet.dataadapterdaerwen.bean.SSRecordQueryRecordsParam;
import com.talberel.autonet.dataadapterdaerwen.bean.SSRecordQueryRecordsResp;
import com.talberel.retrofitlib.api.ApiClient;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 录像能力接口
 */
public class RecordAdapterImpl implements RecordAdapterInterface {
	//服务接口
	private final String URI_QUERY_RECORD = "/evo-apigw/admin/API/SS/Record/QueryRecords";
	/**
	 * Like the other paths, each is used twice per call: as the request path and again inside the
	 * request's data bean.
	 */
	private final String URI_QUERY_RECORD_MASK = "/evo-apigw/admin/API/SS/Record/GetChannelMonthRecordStatus";
	private final String URI_QUERY_ALARM_RECORD = "/evo-apigw/admin/API/SS/Record/GetAlarmRecords";

	public RecordAdapterImpl() {

	}

	/**
	 * Returns the instance held by the nested Instance class, which is only initialised on first
	 * access, so creation is lazy and happens once under class initialisation.
	 */
	public static RecordAdapterInterface getInstance() {
		return Instance.instance;
	}


	//单例
	static class Instance {
		static RecordAdapterImpl  instance = new RecordAdapterImpl();
	}

	@Override
	public List<RecordInfo> queryRecord(String channelId, RecordInfo.RecordResource resource, RecordInfo.RecordEventType type, long start,
								 long end, RecordInfo.StreamType streamType) throws BusinessException {
		// Each code stays an empty string when its enum value has no case below.
		List<RecordInfo> beans = null;
		String srecordType, srecordSource, sStreamType;
		srecordType = srecordSource = sStreamType = "";

		// A null streamType, resource or type throws NullPointerException, because switching on an
		// enum dereferences it.
		switch (streamType) {
			case All_Type:
				sStreamType = "0";
				break;
			case Main_Type:
				sStreamType = "1";
				break;
			case Assist_Type:
				sStreamType = "2";
				break;
			default:
				break;
		}
		switch (resource) {
			case All:
				srecordSource = "1";
				break;
			case Device:
				srecordSource = "2";
				break;
			case Platform:
				srecordSource = "3";
				break;
			default:
				break;
		}
		// Only five event types have codes, with Normal sent as "7"; others such as Timer leave
		// srecordType empty.
		switch (type) {
			case All:
				srecordType = "0";
				break;
			case Manual:
				srecordType = "1";
				break;
			case Alarm:
				srecordType = "2";
				break;
			case Motion_Detect:
				srecordType = "3";
				break;
			case Normal:
				srecordType = "7";
				break;
			default:
				break;
		}

		// start and end are sent as decimal strings, and the empty strings fill request fields
		// this method does not set.
		SSRecordQueryRecordsParam param = new SSRecordQueryRecordsParam(
				ApiClient.getInstance().getClientType(),
				ApiClient.getInstance().getClientMac(),
				ApiClient.getInstance().getClientPushId(),
				ApiClient.getInstance().getProject() ,
				"SS.Record.QueryRecords",
				new SSRecordQueryRecordsParam.DataBean(URI_QUERY_RECORD,channelId,""+start,""+end,srecordSource,srecordType,"","",sStreamType,"","")
		);
		SSRecordQueryRecordsResp resp = RetrofitHelperProxy.executeCall(
				DataAdapterDaErWenImpl.getInstance()
						.getiMobileApi()
						.sSRecordQueryRecords(URI_QUERY_RECORD,
								param
						));
		// A null reply is reported as BusinessException(1) rather than as an empty list.
		if (resp == null) {
			throw new BusinessException(1);
		}

		// Null data or records in the reply throw NullPointerException here, while an empty
		// records list gives an empty result.
		List<SSRecordQueryRecordsResp.DataBean.RecordsBean> tmpList = resp.data.records;
		beans = new ArrayList<RecordInfo>();
		for (SSRecordQueryRecordsResp.DataBean.RecordsBean recordsBean:tmpList) {
			// fileLength is parsed as an int, so a non-numeric or out-of-int-range value throws
			// NumberFormatException; the other fields are converted in convertRecordResultToBean.
			RecordInfo  recordInfo = convertRecordResultToBean(recordsBean.startTime,recordsBean.endTime,recordsBean.recordName,
					Integer.parseInt(recordsBean.fileLength),recordsBean.recordSource,recordsBean.recordType,recordsBean.streamId,channelId,
					recordsBean.diskId,recordsBean.ssId);
			beans.add(recordInfo);
		}
		// Sorts ascending by start time, e.g. starts 300, 100, 200 come out as 100, 200, 300.
		Collections.sort(beans, new MyRecordComparator());
		return beans;
	}
	class MyRecordComparator implements Comparator<RecordInfo> {
		@Override
		public int compare(RecordInfo lhs, RecordInfo rhs) {
			if (lhs == null || rhs == null) {
				return -1;
			}

			// The long difference is reduced to its sign rather than cast to int, since a cast
			// keeps only the low 32 bits and a gap of 4294967296 would become 0.
			long result = lhs.getStartTime() - rhs.getStartTime();
			if (result == 0) {
				return 0;
			}

			return result > 0 ? +1 : -1;
		}
	}


	/**
	 * Unlike queryRecord, the list keeps the server's order and every field is converted inline.
	 */
	@Override
	public List<RecordInfo> QueryAlarmRecord(String channelId) throws BusinessException {
		SSRecordGetAlarmRecordsParam param = new SSRecordGetAlarmRecordsParam(
				ApiClient.getInstance().getClientType(),
				ApiClient.getInstance().getClientMac(),
				ApiClient.getInstance().getClientPushId(),
				ApiClient.getInstance().getProject() ,
				"SS.Record.GetAlarmRecords",
				new SSRecordGetAlarmRecordsParam.DataBean(
						URI_QUERY_ALARM_RECORD,
						channelId
						)
		);
		SSRecordGetAlarmRecordsResp resp = RetrofitHelperProxy.executeCall(
				DataAdapterDaErWenImpl.getInstance()
						.getiMobileApi()
						.sSRecordGetAlarmRecords(URI_QUERY_ALARM_RECORD,
								param
						));
		if (resp == null) {
			throw new BusinessException(1);
		}
		List<RecordInfo> recordList = new ArrayList<RecordInfo>();
		List<SSRecordGetAlarmRecordsResp.DataBean.RecordsBean> tmpList = resp.data.records;
		for (SSRecordGetAlarmRecordsResp.DataBean.RecordsBean recordsBean:tmpList) {
			RecordInfo recordInfo = new RecordInfo();
			// Long.parseLong here and Integer.valueOf below throw NumberFormatException on null or
			// non-numeric fields.
			recordInfo.setStartTime(Long.parseLong(recordsBean.startTime));
			recordInfo.setEndTime(Long.parseLong(recordsBean.endTime));
			recordInfo.setFileName(recordsBean.recordName);
			recordInfo.setFileLength(Long.parseLong(recordsBean.fileLength));

			RecordInfo.RecordEventType recordEventType = RecordInfo.RecordEventType.All;
			RecordInfo.RecordResource recordResource = RecordInfo.RecordResource.All;
			RecordInfo.StreamType streamType = RecordInfo.StreamType.All_Type;

			// Source codes other than 1 to 3 keep the All default set above.
			switch (Integer.valueOf(recordsBean.recordSource)) {
				case 1:
					recordResource = RecordInfo.RecordResource.All;
					break;
				case 2:
					recordResource = RecordInfo.RecordResource.Device;
					break;
				case 3:
					recordResource = RecordInfo.RecordResource.Platform;
					break;
				default:
					break;
			}

			recordInfo.setRecordResource(recordResource);

			// Code 8 has no case here and stays All, while convertRecordResultToBean maps it to
			// File_Transform.
			switch (Integer.valueOf(recordsBean.recordType)) {
				case 0:
					recordEventType = RecordInfo.RecordEventType.All;
					break;
				case 1:
					recordEventType = RecordInfo.RecordEventType.Manual;
					break;
				case 2:
					recordEventType = RecordInfo.RecordEventType.Alarm;
					break;
				case 3:
					recordEventType = RecordInfo.RecordEventType.Motion_Detect;
					break;
				case 4:
					recordEventType = RecordInfo.RecordEventType.Video_Lost;
					break;
				case 5:
					recordEventType = RecordInfo.RecordEventType.Video_Shelter;
					break;
				case 6:
					recordEventType = RecordInfo.RecordEventType.Timer;
					break;
				case 7:
					recordEventType = RecordInfo.RecordEventType.All_Day;
					break;
				default:
					break;
			}
			recordInfo.setEventType(recordEventType);

			switch (Integer.valueOf(recordsBean.streamId)) {
				case 0:
					streamType = RecordInfo.StreamType.All_Type;
					break;
				case 1:
					streamType = RecordInfo.StreamType.Main_Type;
					break;
				case 2:
					streamType = RecordInfo.StreamType.Assist_Type;
					break;
				default:
					break;
			}

			// The camera id comes from the reply's channelId, not the argument, and the file
			// handle is the stream id number.
			recordInfo.setSsId(Integer.valueOf(recordsBean.ssId));
			recordInfo.setDiskId(recordsBean.diskId);
			recordInfo.setFileHandle(Integer.valueOf(recordsBean.streamId));
			recordInfo.setStreamType(streamType);
			recordInfo.setCameraId(recordsBean.channelId);

			recordList.add(recordInfo);
		}
		return recordList;
	}

	/**
	 * Returns the reply's days string unchanged for the month derived from uMonth.
	 */
	@Override
	public String QueryRecordDate(String channelId, RecordInfo.RecordResource RecordType, RecordInfo.RecordEventType EventType, long uMonth)
			throws BusinessException {
		// Device maps to "2", Platform to "3" through the later check that overrides the else
		// branch, and any other value, null included, to "1".
		String resource = "2";
		if (RecordType == RecordInfo.RecordResource.Device) {
			resource = "2";
		} else {
			resource = "1";
		}
		if (RecordType == RecordInfo.RecordResource.Platform) {
			resource = "3";
		}

		// uMonth is multiplied by 1000 before formatting; dashes are removed and six characters
		// kept, so a yyyy-MM-dd result becomes yyyyMM, and fewer than six characters would throw
		// StringIndexOutOfBoundsException.
		String date = TimeDataHelper.getDateYMD(uMonth*1000).replace("-", "").substring(0,6);
		SSRecordGetChannelMonthRecordStatusParam param = new SSRecordGetChannelMonthRecordStatusParam(
				ApiClient.getInstance().getClientType(),
				ApiClient.getInstance().getClientMac(),
				ApiClient.getInstance().getClientPushId(),
				ApiClient.getInstance().getProject() ,
				"SS.Record.GetChannelMonthRecordStatus",
				new SSRecordGetChannelMonthRecordStatusParam.DataBean(
						URI_QUERY_RECORD_MASK,
						resource,
						channelId,
						date
				)
		);
		SSRecordGetChannelMonthRecordStatusResp resp = RetrofitHelperProxy.executeCall(
				DataAdapterDaErWenImpl.getInstance()
						.getiMobileApi()
						.sSRecordGetChannelMonthRecordStatus(URI_QUERY_RECORD_MASK,
								param
						));
		if (resp == null) {
			throw new BusinessException(1);
		}
		// Null data in the reply throws NullPointerException.
		String days = resp.data.days;
		return days;

	}




	/**
	 * Builds a RecordInfo from reply strings, matching codes with TextUtils.equals, so null codes
	 * fall back to All instead of throwing.
	 */
	private RecordInfo convertRecordResultToBean(String startTime,String endTime,String recordname,int fileLength, String recordsource,
										 String recordtype,String streamid,String channelId,String diskId,String ssId){

		RecordInfo recordInfo = new RecordInfo();
		recordInfo.setStartTime(Long.parseLong(startTime));
		recordInfo.setEndTime(Long.parseLong(endTime));
		recordInfo.setFileName(recordname);
		recordInfo.setCameraId(channelId);
		recordInfo.setFileLength(fileLength);
		RecordInfo.RecordResource recordResource = RecordInfo.RecordResource.All;

		// The else branch resets to All and the "2" check may then override it, giving "3"
		// Platform, "2" Device and anything else All.
		if (android.text.TextUtils.equals(recordsource, "3")) {
			recordResource = RecordInfo.RecordResource.Platform;
		} else {
			recordResource = RecordInfo.RecordResource.All;
		}

		if (android.text.TextUtils.equals(recordsource,"2")) {
			recordResource = RecordInfo.RecordResource.Device;
		}
		recordInfo.setRecordResource(recordResource);


		RecordInfo.RecordEventType recordEventType = RecordInfo.RecordEventType.All;

		// Later checks override the else branch: "1" to "8" each select their own type, while any
		// other value or null stays All.
		if (android.text.TextUtils.equals(recordtype,"1")) {
			recordEventType = RecordInfo.RecordEventType.Manual;
		} else {
			recordEventType = RecordInfo.RecordEventType.All;
		}

		if (android.text.TextUtils.equals(recordtype,"2")) {
			recordEventType = RecordInfo.RecordEventType.Alarm;
		}

		if (android.text.TextUtils.equals(recordtype,"3")) {
			recordEventType = RecordInfo.RecordEventType.Motion_Detect;
		}

		if (android.text.TextUtils.equals(recordtype,"4")) {
			recordEventType = RecordInfo.RecordEventType.Video_Lost;
		}

		if (android.text.TextUtils.equals(recordtype,"5")) {
			recordEventType = RecordInfo.RecordEventType.Video_Shelter;
		}

		if (android.text.TextUtils.equals(recordtype,"6")) {
			recordEventType = RecordInfo.RecordEventType.Timer;
		}

		if (android.text.TextUtils.equals(recordtype,"7")) {
			recordEventType = RecordInfo.RecordEventType.All_Day;
		}


		if (android.text.TextUtils.equals(recordtype,"8")) {
			recordEventType = RecordInfo.RecordEventType.File_Transform;
		}

		recordInfo.setEventType(recordEventType);
		// streamid and ssId go through Integer.valueOf, so null or non-numeric values throw
		// NumberFormatException.
		recordInfo.setFileHandle(Integer.valueOf(streamid));
		recordInfo.setDiskId(diskId);
		recordInfo.setSsId(Integer.valueOf(ssId));
		return recordInfo;
	}

}
