/*
 * Parcelable holder for the fields of a share addition: the shared user's name, the channel name,
 * a type, and a code whose meaning depends on that type. All four move between Android components
 * through the paired Parcel constructor and writeToParcel.
 */
package com.android.business.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class VideoShareAddInfo implements Parcelable {

    private String sharedName;//被共享用户名称
    private String channelName;//共享设备名称
    private int type;//指定被分享用户的方法
    private String code;//根据共享方式不同(上面的type)，传参不同

    public VideoShareAddInfo() {

    }

    /**
     * Reads string, string, int, string in the same order writeToParcel writes them. Changing one
     * side alone misaligns type and code.
     */
    protected VideoShareAddInfo(Parcel in) {
        sharedName = in.readString();
        channelName = in.readString();
        type = in.readInt();
        code = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sharedName);
        dest.writeString(channelName);
        dest.writeInt(type);
        dest.writeString(code);
    }

    /**
     * Framework entry point for rebuilding instances; newArray only allocates an array filled with
     * nulls.
     */
    public static final Creator<VideoShareAddInfo> CREATOR = new Creator<VideoShareAddInfo>() {
        @Override
        public VideoShareAddInfo createFromParcel(Parcel in) {
            return new VideoShareAddInfo(in);
        }

        @Override
        public VideoShareAddInfo[] newArray(int size) {
            return new VideoShareAddInfo[size];
        }
    };

    /**
     * 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getSharedName() {
        return sharedName;
    }

    public void setSharedName(String sharedName) {
        this.sharedName = sharedName;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
