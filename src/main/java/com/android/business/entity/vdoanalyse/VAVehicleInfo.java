package com.android.business.entity.vdoanalyse;

import com.android.business.entity.DataInfo;

/**
 * One vehicle capture. Each coded field is paired with a name field, such as plateColor with
 * plateColorName, and the code reads its values from VADict.PlateColor.
 */
public class VAVehicleInfo extends DataInfo {
    public long captureTime;//抓拍时间,为格式化时间
    public String id;
    public String channelId;
    public String pictureUrl;//场景图
    public String plateImageUrl;//车牌抓图
    public String plate;//车牌号
    public int plateColor;//车牌类型
    public String plateColorName;//车牌类型
    public int carType;//车辆类型
    public String carTypeName;//车辆类型
    public int carBrand;//车辆品牌
    public String carBrandName;//车辆品牌
    public int carColor;//车身颜色
    public String carColorName;//车身颜色
    public int carImageLeft;//大图绘框位置
    public int carImageRight;//大图绘框位置
    public int carImageBottom;//大图绘框位置
    public int carImageTop;//大图绘框位置
}
