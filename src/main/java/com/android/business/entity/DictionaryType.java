/*
 * String constants naming dictionary type codes for vehicle, non-motor vehicle and clothing
 * attributes. The values are strings, so comparisons against them need equals rather than ==.
 */
package com.android.business.entity;

public class DictionaryType {

    /** 车牌颜色 */
    public static final String PLATE_COLOR = "22";

    /** 车身颜色 */
    public static final String CAR_COLOR = "2001";
    
    /** 车辆类型 */
    public static final String CAR_TYPE = "2054";

    /** 车辆品牌 */
    public static final String CAR_BRAND = "2016";

    /** 非机动车类型 */
    public static final String NON_VECHILE_TYPE = "2052";

    /** 非机动车颜色 */
    public static final String NON_VECHILE_COLOR = "2053";

    /** 衣服颜色。9041*/ 
    public static final String CLOTH_COLOR = "9041";


}
