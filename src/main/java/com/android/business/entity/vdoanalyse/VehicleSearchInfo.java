package com.android.business.entity.vdoanalyse;

import com.android.business.entity.DataInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Vehicle filters are lists of strings; an empty list leaves that attribute unfiltered.
 */
public class VehicleSearchInfo extends DataInfo {
    public List<String> plateColor = new ArrayList<String>();//车牌颜色 1:蓝色 2:黄色 3:白色 4:黑色 100:其它
    public List<String> carBrand = new ArrayList<String>();//车辆品牌 上汽大众(或313c)  丰田 大众 本田 通用 日产 宝马 奔驰 奥迪 铃木 标致 雪佛兰 三菱 福特 马自达 沃尔沃 现代 起亚 雷克萨斯 MINI 沃尔沃 法拉利
    /**
     * -1 stands for every type, so it should not be combined with other carType values.
     */
    public List<String> carType = new ArrayList<String>(); //车型   1:SUV 2:MPV，-1:ALL
    public List<String> plate = new ArrayList<String>(); //车牌号码,模糊搜索
    public List<String> channelIds = new ArrayList<String>();//通道id
    public List<String> carColor = new ArrayList<String>();//车身颜色 白色 灰色 黄色 蓝色  黑色 绿色 棕色
    public long startTime; //格式化时间
    public long endTime; //格式化时间
}
