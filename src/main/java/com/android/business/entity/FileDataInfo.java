/*
 * Describes one local media file for a list view: its path, name, video length and modification
 * time, plus list state such as the check mark, item type, time-header group and highlight style.
 * Item and view types are int constants, and the two nested annotations only tag the setter
 * parameters.
 */
package com.android.business.entity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class FileDataInfo extends DataInfo {

    /**
     * Source retention means the compiler discards its uses; having no members, it lists no
     * allowed values and only marks parameters meant to take the ITEM_ constants.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface FileType{

    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface ViewType{

    }

    /**
     * 0x01 is 1 and 0x10 is 16, so the two item types never share a bit.
     */
    public static final int ITEM_PICTURE = 0X01;  //图片类型
    public static final int ITEM_VIDEO = 0X10;  //视频类型

    public static final int VIEW_NORMAL = 0X0;
    public static final int VIEW_OBVIOUS = 0X01;



    private String strFilePath;  //文件路径
    private String strFileName;  //文件名称
    private String strVideoDuration;  //视频时长
    private String strModifyTime;  //文件修改时间
    private boolean isChecked;  //是否被选中
    private int itemType;   // 列表项类型
    private long headerId;  // 时间头文件夹id
    private int viewType; // 标记文件夹选中时背景框样式

    public long getHeaderId() {
        return headerId;
    }

    public void setHeaderId(long headerId) {
        this.headerId = headerId;
    }

    public String getStrFileName() {
        return strFileName;
    }

    public void setStrFileName(String strFileName) {
        this.strFileName = strFileName;
    }

    public String getStrModifyTime() {
        return strModifyTime;
    }

    public void setStrModifyTime(String strModifyTime) {
        this.strModifyTime = strModifyTime;
    }

    public String getStrFilePath() {
        return strFilePath;
    }

    public void setStrFilePath(String strFilePath) {
        this.strFilePath = strFilePath;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getStrVideoDuration() {
        return strVideoDuration;
    }

    public void setStrVideoDuration(String strVideoDuration) {
        this.strVideoDuration = strVideoDuration;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(@FileType int itemType) {
        this.itemType = itemType;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(@ViewType int viewType) {
        this.viewType = viewType;
    }

    /**
     * Flips isChecked: false becomes true, and a second call restores false.
     */
    public void changeCheckStatus() {
        isChecked =!isChecked;
    }

}
