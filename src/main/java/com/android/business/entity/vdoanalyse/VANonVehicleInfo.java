package com.android.business.entity.vdoanalyse;

import com.android.business.entity.DataInfo;

import java.io.Serializable;
import java.util.List;

/**
 * One non-vehicle capture. faceInfos stays null unless it is filled, so callers should check for
 * null before they loop over it.
 */
public class VANonVehicleInfo extends DataInfo{

    public long captureTime;//抓拍时间,为格式化时间
    public String id;
    public String channelId;
    public String pictureUrl;//场景图
    public String carImageUrl;//车抓图
    public int carImageLeft;//大图绘框位置
    public int carImageRight;//大图绘框位置
    public int carImageBottom;//大图绘框位置
    public int carImageTop;//大图绘框位置
    public int carType; //车型 0:未知，1:燃油三轮车，2:燃油二轮车，3:自行车，4:电瓶三轮车，5:电瓶二轮车
    public String carTypeName;
    public int carColor;//颜色 1:白色、2:灰色、3:黄色、4:红色、5:蓝色，、6:黑色、7:橙色、8:棕色、9:绿色、10:紫色、11:深灰色、12:青色、13:粉色
    public String carColorName;
    public int riderNum; //乘车人数 -1:未知，0或1:单人，2:以上：多人，
    public List<RiderFaceInfo> faceInfos;

    /**
     * Serializable, so changing its fields alters the serialized form.
     */
    public static class RiderFaceInfo implements Serializable{
        public String id;
        public String faceUrl;//骑车人对应人脸小图url
        public String faceOrder;//骑车人根据人脸位置排序 0:主驾，1:副主驾，2:后1，3:后2
        public int sex;//骑车人性别 -1:无性别信息，0:男，1:女
        public int glass;//眼镜  -1:无眼镜信息 0:无眼镜，1:有眼镜
        public int mask;//口罩  -1:无口罩信息 0:无口罩，1:有口罩
        public int mouth;//嘴巴  -1:无嘴巴信息 0:闭着嘴，1:张着嘴
        /**
         * Codes skip 2; only 0, 1 and 3 are listed.
         */
        public int complexion;//肤色  0:白种人，1:黄种人，3:黑种人
    }
}
