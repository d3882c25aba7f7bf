/*
 * Holds filters for a non-motor-vehicle search: three string lists that start empty, a rider count
 * kept as a string, and start and end times as long values.
 */
package com.android.business.entity.vdoanalyse;

import com.android.business.entity.DataInfo;

import java.util.ArrayList;
import java.util.List;

public class NonVehicleSearchInfo extends DataInfo  {
    public List<String> carType =  new ArrayList<String>(); //车型 0:未知，1:燃油三轮车，2:燃油二轮车，3:自行车，4:电瓶三轮车，5:电瓶二轮车
    public List<String> channelIds =  new ArrayList<String>();// 通道id
    public List<String> carColor =  new ArrayList<String>();// 颜色 1:白色、2:灰色、3:黄色、4:红色、5:蓝色，、6:黑色、7:橙色、8:棕色、9:绿色、10:紫色、11:深灰色、12:青色、13:粉色
    public String riderNum; //乘车人数 -1:未知，0或1:单人，2:以上：多人，
    public long startTime; //格式化时间
    public long endTime; //格式化时间
}
