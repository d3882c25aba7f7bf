/*
 * Parcelable pair of a user code and a user name for the shared side of a video share.
 */
package com.android.business.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class VideoShareUserInfo implements Parcelable {

    private String sharedCode;//userid
    private String sharedName;//用户名称

    public VideoShareUserInfo() {

    }

    /**
     * Reads sharedCode, then sharedName, the same order writeToParcel writes them. Changing the
     * order on one side alone would swap the two values on arrival, with no error.
     */
    protected VideoShareUserInfo(Parcel in) {
        sharedCode = in.readString();
        sharedName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sharedCode);
        dest.writeString(sharedName);
    }

    /**
     * Framework entry point required by Parcelable; newArray only allocates an array filled with
     * nulls.
     */
    public static final Creator<VideoShareUserInfo> CREATOR = new Creator<VideoShareUserInfo>() {
        @Override
        public VideoShareUserInfo createFromParcel(Parcel in) {
            return new VideoShareUserInfo(in);
        }

        @Override
        public VideoShareUserInfo[] newArray(int size) {
            return new VideoShareUserInfo[size];
        }
    };

    /**
     * 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getSharedCode() {
        return sharedCode;
    }

    public void setSharedCode(String sharedCode) {
        this.sharedCode = sharedCode;
    }

    public String getSharedName() {
        return sharedName;
    }

    public void setSharedName(String sharedName) {
        this.sharedName = sharedName;
    }
}
