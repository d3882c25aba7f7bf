/*
 * Groups integer codes for video analysis attributes into static nested classes, one per
 * attribute, each holding only public static final int constants and no methods. As compile-time
 * constants, these values are copied into the classes that use them, so changing one means
 * recompiling those users.
 */
package com.android.business.entity.vdoanalyse;

public class VADict {

    /**
     * Codes 0 and 1 both mean no usable result; only 2 and 3 say whether a mask is worn.
     */
    public static class Mask {
        public static final int MASK_Unknown = 0;//未知
        public static final int MASK_Unrecognize = 1;//未识别到
        public static final int MASK_NotWeared = 2;//没戴口罩
        public static final int MASK_WEARED = 3;//戴口罩
    }

    /**
     * Codes run without gaps from 0 to 10, so a value v is a known emotion when 0 <= v <= 10.
     */
    public static class Emotion {
        public static final int EMT_Smile = 0;//微笑
        public static final int EMT_Angry = 1;//生气
        public static final int EMT_Sad = 2;//难过
        public static final int EMT_Hate = 3;//仇恨
        public static final int EMT_Scared = 4;//害怕
        public static final int EMT_Surprise = 5;//惊讶
        public static final int EMT_Normal = 6;//平静
        public static final int EMT_Laugh = 7;//大笑
        public static final int EMT_Happy = 8;//高兴
        public static final int EMT_Confused = 9;//困惑
        public static final int EMT_Scream = 10;//尖叫
    }

    /**
     * Unlike Mask and Gender, 0 here is a real state rather than unknown.
     */
    public static class Glasses {
        public static final int GLS_NotWear = 0;//没戴眼镜
        public static final int GLS_Reading = 1;//戴读书的眼镜
        public static final int GLS_Sun = 2;//戴太阳镜

    }

    public static class Gender {
        public static final int GD_Unknown = 0;//未知
        public static final int GD_Man = 1;//男
        public static final int GD_Women = 2;//女
    }

    /**
     * 衣服颜色
     */
    public static class ClothColor {
        public static final int ClothColor_UnKnown = 0;//未知
        public static final int ClothColor_White = 1;//白色
        public static final int ClothColor_Orange = 2;//橙色
        public static final int ClothColor_Pink = 3;//粉色
        public static final int ClothColor_Black = 4;//黑色
        public static final int ClothColor_Red = 5;//红色
        public static final int ClothColor_Yellow = 6;//黄色
        public static final int ClothColor_Gray = 7;//灰色
        public static final int ClothColor_Blue = 8;//蓝色
        public static final int ClothColor_Green = 9;//绿色
        public static final int ClothColor_Purple = 10;//紫色
        public static final int ClothColor_Brown = 11;//棕色
    }

    /**
     * 车牌颜色
     */
    public static class PlateColor {
        /**
         * Recognised colours use 1 to 4, while not recognised is 99 and other is 100, so a range
         * check of 1 to 4 rejects both special codes; no code here is 0.
         */
        public static final int PlateClr_Unrecognize = 99;//未识别
        public static final int PlateClr_Blue = 1;//蓝色
        public static final int PlateClr_Yellow = 2;//黄色
        public static final int PlateClr_White = 3;//白色
        public static final int PlateClr_Black = 4;//黑色
        public static final int PlateClr_Other = 100;//其它
    }

}
