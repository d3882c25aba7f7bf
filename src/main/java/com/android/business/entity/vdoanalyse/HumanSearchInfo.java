package com.android.business.entity.vdoanalyse;

import com.android.business.entity.DataInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Human search filters. A single attribute uses "" for no filter, while a list field left empty
 * means no values were chosen.
 */
public class HumanSearchInfo extends DataInfo {
    public String hat = "";//0:未识别到，1:没有戴帽子，2:戴帽子
    public String trousers = "";//茶色长裤 0:未识别到，1:茶色长裤， 2:茶色短裤，3:其它颜色长裤，4:其它颜色短裤
    public String gender = ""; //性别 0:未识别， 1:男，2:女
    public String coat = ""; //上衣（0:未识别到，1:短袖，2:长袖）
    public String bag = ""; //背包 0:未识别到，1:双肩包，2:背包，3:单肩包，4:手提袋，5:手提包，6:手提箱
    public List<String> trousersColor = new ArrayList<String>();// 裤子颜色 0.未知 1.白色 2.橙色 3.粉色 4.黑色 5.红色 6.黄色 7.灰色 8.蓝色 9.绿色 10.紫色 11.棕色
    public List<String> channelIds = new ArrayList<String>();//通道id
    public List<String> coatColor = new ArrayList<String>();// 上衣颜色 0.未知 1.白色 2.橙色 3.粉色 4.黑色 5.红色 6.黄色 7.灰色 8.蓝色 9.绿色 10.紫色 11.棕色
    /**
     * Times are long values, unlike the String times used in RecordSearchInfo.
     */
    public long startTime; //格式化时间
    public long endTime; //格式化时间
}
