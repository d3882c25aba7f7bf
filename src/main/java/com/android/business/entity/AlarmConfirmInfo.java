package com.android.business.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * Alarm confirmation record; the defaults stand for "not set".
 */
public class AlarmConfirmInfo extends DataInfo {
    public int channelNo = 0;//报警通道号
    public String alarmSrcDevId = "";//报警设备编码
    public long alarmOccurTime = 0;//报警发生时间
    public long confirmTime = 0;//确认时间
    /**
     * -1 matches ALARM_DEALWITH_ALL in AlarmDealwithType, i.e. no state chosen.
     */
    public int dealWith = -1;//状态（未处理，已处理，正处理，已派单，忽略）
    public int alarmType = 0;//报警类型
    public String alarmMessage = "";//报警信息
    /**
     * Default is 1, the "occur" event.
     */
    public int eventType = AlarmEventType.ALARM_EVENT_OCCUR.getValue();//报警事件：1 发生,2 消失,3 脉冲
    public String alarmId = "";//报警ID
    public String handleUser = "";//当前处理人
    public String handleStatus = "";//当前处理状态
    public String dispatchUser = "";//派单目标用户
    public List<String> mailReceivers = new ArrayList<>();
    public String comment = "";//处理意见
}
