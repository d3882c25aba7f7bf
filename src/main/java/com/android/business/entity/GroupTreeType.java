/*
 * Integer codes for the kinds of group tree: preview, playback, alarm query, device, door and
 * video talk run from 1 to 6, while custom sits apart at 0x74, which is 116. TreeDef is an empty
 * source-only marker.
 */
package com.android.business.entity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class GroupTreeType {

    //播放
    public static final int TREE_TYPE_PREVIEW = 0X01;
    //回放
    public static final int TREE_TYPE_PLAYBACK = 0X02;
    //告警查询
    public static final int TREE_TYPE_ALARMQUERY = 0X03;
    //设备树
    public static final int TREE_TYPE_DEVICE = 0X04;
    //门禁
    public static final int TREE_TYPE_DOOR = 0X05;
    //可视对讲
    public static final int TREE_TYPE_VIDEOTALK = 0X06;
    //自定义
    public static final int TREE_TYPE_CUSTOM = 0X74;


    @Retention(RetentionPolicy.SOURCE)
    public @interface TreeDef {}
}
