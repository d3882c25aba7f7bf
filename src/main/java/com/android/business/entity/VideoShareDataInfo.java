/*
 * Describes one video share record and makes it Parcelable: channel, sharer and shared user,
 * validity period, status, type, encrypted playback data and key index. Fields are public and also
 * have getters and setters, so both paths reach the same storage. The parcel order differs from
 * the declaration order. The constructor and writeToParcel share their own sequence, starting with
 * sharedName and ending with id, sharedCode and channelCode, and that sequence, not the field
 * list, is the contract.
 */
package com.android.business.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class VideoShareDataInfo implements Parcelable {

    /**
     * Declared first but parceled eighteenth, as a long between createTimeStr and sharedCode.
     */
    public long id;
    public String channelCode;//共享设备通道编号
    public String channelName;//共享设备通道名称
    /**
     * Each time is kept twice, as a raw string and a formatted string. Nothing here converts one
     * into the other, so each pair is set separately.
     */
    public String createTime;//数据创建时间
    public String createTimeStr;//数据创建时间格式化
    public int serviceCode;//服务代码
    public String endTime;//共享有效期限-结束时间
    public String endTimeStr;//共享有效期限-结束时间格式化
    public String failureReason;//共享失败原因
    public String startTime;//共享有效期限-开始时间
    public String startTimeStr;//共享有效期限-开始时间格式化
    /**
     * status and type are raw ints; this class defines no named values for them.
     */
    public int status;//共享状态
    public int type;//共享类型
    public String encryptedInfo;//加密点播相关信息
    public String keyIndex;//密钥索引
    public String memo;//备注
    public String sharedCode;//被共享用户code
    public String sharedName;//被共享用户昵称
    public String sharerCode;//共享用户code
    public String sharerName;//共享用户昵称

    /**
     * Leaves strings null and numbers 0, ready for setters or direct field assignment.
     */
    public VideoShareDataInfo() {

    }

    /**
     * Reads twenty values in the sequence shared with writeToParcel: the ints sit at positions 4,
     * 6 and 10 and the long at 18. A new field must go in at the same point on both sides, or
     * every later value is read from the wrong place.
     */
    protected VideoShareDataInfo(Parcel in) {
        sharedName = in.readString();
        startTimeStr = in.readString();
        encryptedInfo = in.readString();
        serviceCode = in.readInt();
        keyIndex = in.readString();
        status = in.readInt();
        startTime = in.readString();
        sharerCode = in.readString();
        endTimeStr = in.readString();
        type = in.readInt();
        endTime = in.readString();
        sharerName = in.readString();
        memo = in.readString();
        channelName = in.readString();
        failureReason = in.readString();
        createTime = in.readString();
        createTimeStr = in.readString();
        id = in.readLong();
        sharedCode = in.readString();
        channelCode = in.readString();
    }

    /**
     * Mirror of the Parcel constructor. flags is ignored, and null strings come back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sharedName);
        dest.writeString(startTimeStr);
        dest.writeString(encryptedInfo);
        dest.writeInt(serviceCode);
        dest.writeString(keyIndex);
        dest.writeInt(status);
        dest.writeString(startTime);
        dest.writeString(sharerCode);
        dest.writeString(endTimeStr);
        dest.writeInt(type);
        dest.writeString(endTime);
        dest.writeString(sharerName);
        dest.writeString(memo);
        dest.writeString(channelName);
        dest.writeString(failureReason);
        dest.writeString(createTime);
        dest.writeString(createTimeStr);
        dest.writeLong(id);
        dest.writeString(sharedCode);
        dest.writeString(channelCode);
    }

    /**
     * Framework entry point required by Parcelable; newArray only allocates an array filled with
     * nulls.
     */
    public static final Creator<VideoShareDataInfo> CREATOR = new Creator<VideoShareDataInfo>() {
        @Override
        public VideoShareDataInfo createFromParcel(Parcel in) {
            return new VideoShareDataInfo(in);
        }

        @Override
        public VideoShareDataInfo[] newArray(int size) {
            return new VideoShareDataInfo[size];
        }
    };

    /**
     * 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Accessors read and write the public fields directly with no checks, so assigning a field and
     * calling its setter do the same thing.
     */
    public String getSharedName() {
        return sharedName;
    }

    public void setSharedName(String sharedName) {
        this.sharedName = sharedName;
    }

    public String getStartTimeStr() {
        return startTimeStr;
    }

    public void setStartTimeStr(String startTimeStr) {
        this.startTimeStr = startTimeStr;
    }

    public String getEncryptedInfo() {
        return encryptedInfo;
    }

    public void setEncryptedInfo(String encryptedInfo) {
        this.encryptedInfo = encryptedInfo;
    }

    public int getServiceCode() {
        return serviceCode;
    }

    public void setServiceCode(int serviceCode) {
        this.serviceCode = serviceCode;
    }

    public String getKeyIndex() {
        return keyIndex;
    }

    public void setKeyIndex(String keyIndex) {
        this.keyIndex = keyIndex;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getSharerCode() {
        return sharerCode;
    }

    public void setSharerCode(String sharerCode) {
        this.sharerCode = sharerCode;
    }

    public String getEndTimeStr() {
        return endTimeStr;
    }

    public void setEndTimeStr(String endTimeStr) {
        this.endTimeStr = endTimeStr;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getSharerName() {
        return sharerName;
    }

    public void setSharerName(String sharerName) {
        this.sharerName = sharerName;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getFailureReason() {
        return failureReason;
    }

    public void setFailureReason(String failureReason) {
        this.failureReason = failureReason;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public void setCreateTimeStr(String createTimeStr) {
        this.createTimeStr = createTimeStr;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getSharedCode() {
        return sharedCode;
    }

    public void setSharedCode(String sharedCode) {
        this.sharedCode = sharedCode;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }
}
