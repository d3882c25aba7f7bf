package com.android.business.entity.vdoanalyse;

import com.android.business.entity.DataInfo;

/**
 * One human capture. Each box is stored as four int edges, left, right, top and bottom, apart from
 * the image it sits on.
 */
public class VAHumanInfo extends DataInfo {
    public long captureTime;//抓拍时间,为格式化时间
    public String id;
    public String channelId;
    public String pictureUrl;//场景图
    public String humanImageUrl;//人背抓图
    public String faceImageUrl;//人脸抓图
    /**
     * The colour comes as both a code and a ready name; the two are not checked against each
     * other.
     */
    public int trousersColor;//裤子颜色
    public String trousersColorName;//裤子颜色
    public int humanImageLeft;//小图绘框位置
    public int humanImageRight;//小图绘框位置
    public int humanImageBottom;//小图绘框位置
    public int humanImageTop;//小图绘框位置
    public int faceImageLeft;//小图绘框位置
    public int faceImageRight;//小图绘框位置
    public int faceImageBottom;//小图绘框位置
    public int faceImageTop;//小图绘框位置
    public int gender;//性别
    /**
     * Age is one int even though the comment lists ranges; the code does not show how those bands
     * map to the value.
     */
    public int age; //年龄 1-15  16-20  21-25 26-35  36-50  51-65  >65
    public int beard;//胡子 0:无 1:微须 2:浓密
    public int hat;//帽子(戴帽子识别) 0:未识别到，1:没有戴帽子，2:戴帽子
    public int mask;//口罩(带口罩识别)  0:未知，1:未识别到 ，2:没有戴，3:戴口罩
    public int glasses;//戴眼镜 0:无  1:读书镜(近视镜) 2:太阳镜
    public int emotion;//情绪识别 0. 微笑 1. 生气 2. 难过 3. 仇恨 4. 害怕 5. 惊讶 6. 平静 7. 大笑 8. 高兴 9.困惑 10. 尖叫
    public int trousers;//裤子  0:未识别到，1:茶色长裤， 2:茶色短裤，3:其它颜色长裤，4:其它颜色短裤  5.长裙（人体识别新增）
    public int coat;//上衣 0:未识别到，1:短袖，2:长袖 (人体识别新增) 3:长袖风衣  4:长袖羽绒衣 5:长袖棉服 6:长袖皮衣 7:长袖皮风衣 8:长袖斗篷 9:短袖西装  10:半截袖上衣 11:长袖马甲 12:坎肩
    public int bag;//背包 0:未识别到，1:双肩包，2:背包，3:单肩包，4:手提袋，5:手提包，6:手提箱
    public String coatColor;//上衣颜色
    public String coatColorName;//上衣颜色
}
