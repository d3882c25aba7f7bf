/*
 * Holds search criteria as public string fields plus a list of channel ids, and carries them
 * through an Android Parcel. writeToParcel flattens the fields in one fixed sequence. The Parcel
 * constructor, reached through CREATOR, reads them back in that same sequence, so the two must
 * always change together. Getters and setters only read or assign the public fields, which callers
 * can also touch directly.
 */
package com.android.business.entity.fcs;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class RecordSearchInfo implements Parcelable {
    public String similarity;
    public String optional;
    public String endTime;
    /**
     * Gender and both age bounds start as empty strings rather than null, but a Parcel round trip
     * restores whatever was written, so a null set later comes back as null.
     */
    public String gender = "";
    public String page;
    public String locale;
    public String pageSize;
    public String emotion;
    public String glasses;
    public String endAge = "";
    public String beginTime;
    public String beginAge = "";
    /**
     * Starts as an empty list, so a freshly built object can take ids or be parcelled without a
     * null check.
     */
    public List<String> channelIds = new ArrayList<>();
    public String imageData;
    public String localPicPath;
    
    public String getSimilarity() {
        return similarity;
    }

    public void setSimilarity(String similarity) {
        this.similarity = similarity;
    }

    public String getOptional() {
        return optional;
    }

    public void setOptional(String optional) {
        this.optional = optional;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getLocale() {
        return locale;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public String getEmotion() {
        return emotion;
    }

    public void setEmotion(String emotion) {
        this.emotion = emotion;
    }

    public String getGlasses() {
        return glasses;
    }

    public void setGlasses(String glasses) {
        this.glasses = glasses;
    }

    public String getEndAge() {
        return endAge;
    }

    public void setEndAge(String endAge) {
        this.endAge = endAge;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getBeginAge() {
        return beginAge;
    }

    public void setBeginAge(String beginAge) {
        this.beginAge = beginAge;
    }

    public List<String> getChannelIds() {
        return channelIds;
    }

    /**
     * Keeps the caller's own list object rather than a copy, so later changes to that list show up
     * here, and a null argument replaces the empty default.
     */
    public void setChannelIds(List<String> channelIds) {
        this.channelIds = channelIds;
    }

    public String getImageData() {
        return imageData;
    }

    public void setImageData(String imageData) {
        this.imageData = imageData;
    }

    public String getLocalPicPath() {
        return localPicPath;
    }

    public void setLocalPicPath(String localPicPath) {
        this.localPicPath = localPicPath;
    }

    /**
     * Leaves every field without an initialiser null; only gender, the age bounds and channelIds
     * get defaults.
     */
    public RecordSearchInfo() {
    }

    /**
     * Writes fourteen strings and one string list in a sequence that differs from the field
     * declarations, with optional first and similarity last; the Parcel constructor reads in
     * exactly this sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(optional);
        dest.writeString(endTime);
        dest.writeString(gender);
        dest.writeString(page);
        dest.writeString(locale);
        dest.writeString(pageSize);
        dest.writeString(emotion);
        dest.writeString(glasses);
        dest.writeString(endAge);
        dest.writeString(beginTime);
        dest.writeString(beginAge);
        // writeStringList records the list length before its items, and writes a null list as a
        // marker that createStringArrayList turns back into null.
        dest.writeStringList(channelIds);
        dest.writeString(imageData);
        dest.writeString(localPicPath);
        // A field added here must be read at the matching position in the Parcel constructor;
        // otherwise each later read picks up a neighbour's value, just as reading similarity first
        // would return what was written for optional.
        dest.writeString(similarity);
    }

    /**
     * Android uses this static CREATOR to rebuild instances from a Parcel, and newArray to size
     * arrays when an array of this type is unparcelled.
     */
    public static final Parcelable.Creator<RecordSearchInfo> CREATOR
            = new Parcelable.Creator<RecordSearchInfo>() {
        public RecordSearchInfo createFromParcel(Parcel in) {
            return new RecordSearchInfo(in);
        }

        public RecordSearchInfo[] newArray(int size) {
            return new RecordSearchInfo[size];
        }
    };

    public RecordSearchInfo(Parcel in) {
        this.optional = in.readString();
        this.endTime = in.readString();
        this.gender = in.readString();
        this.page = in.readString();
        this.locale = in.readString();
        this.pageSize = in.readString();
        this.emotion = in.readString();
        this.glasses = in.readString();
        this.endAge = in.readString();
        this.beginTime = in.readString();
        this.beginAge = in.readString();
        // Yields a fresh ArrayList holding the written ids, or null when a null list was written.
        this.channelIds = in.createStringArrayList();
        this.imageData = in.readString();
        this.localPicPath = in.readString();
        this.similarity = in.readString();
    }

    /**
     * Returns 0 because no file descriptors are written into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
