/*
 * Parcelable record of a call connection: sequence number, audio and video session ids, callback
 * state, request time, group id, tid, call state flag and handle. writeToParcel and the Parcel
 * constructor must handle the fields in the same order, since a Parcel carries no field names;
 * CREATOR is how Android rebuilds the object from the stream. Beyond that the class is plain
 * getters and setters with no validation.
 */
package com.android.business.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class CallConnectInfo implements Parcelable {
    private int seq;
    private int audioSessionId;
    private int videoSessionId;
    private int callbackState;
    private long requestTime;
    private boolean callState;
    private String groupId;
    private int tid;
    private long handle;


    public CallConnectInfo() {
    }


    /**
     * Reads in exactly the order writeToParcel writes: seq, audio, video, callbackState,
     * requestTime, groupId, tid, callState, handle; adding or moving a field in one place without
     * the other shifts every later read.
     */
    protected CallConnectInfo(Parcel in) {
        seq = in.readInt();
        audioSessionId = in.readInt();
        videoSessionId = in.readInt();
        callbackState = in.readInt();
        requestTime = in.readLong();
        groupId = in.readString();
        tid = in.readInt();
        // The boolean travels as one byte, 1 for true and 0 for false, and any non-zero byte reads
        // back as true.
        callState = in.readByte() != 0;
        handle = in.readLong();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(seq);
        dest.writeInt(audioSessionId);
        dest.writeInt(videoSessionId);
        dest.writeInt(callbackState);
        dest.writeLong(requestTime);
        dest.writeString(groupId);
        dest.writeInt(tid);
        dest.writeByte((byte) (callState ? 1 : 0));
        dest.writeLong(handle);
    }

    /**
     * Android looks up this public static field by the name CREATOR when unparceling; renaming it
     * breaks reconstruction.
     */
    public static final Creator<CallConnectInfo> CREATOR = new Creator<CallConnectInfo>() {
        @Override
        public CallConnectInfo createFromParcel(Parcel in) {
            return new CallConnectInfo(in);
        }

        @Override
        public CallConnectInfo[] newArray(int size) {
            return new CallConnectInfo[size];
        }
    };

    public boolean isCallState() {
        return callState;
    }

    public void setCallState(boolean callState) {
        this.callState = callState;
    }

    public int getSeq() {
        return seq;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public int getAudioSessionId() {
        return audioSessionId;
    }

    public void setAudioSessionId(int audioSessionId) {
        this.audioSessionId = audioSessionId;
    }

    public int getVideoSessionId() {
        return videoSessionId;
    }

    public void setVideoSessionId(int videoSessionId) {
        this.videoSessionId = videoSessionId;
    }

    public int getCallbackState() {
        return callbackState;
    }

    public void setCallbackState(int callbackState) {
        this.callbackState = callbackState;
    }

    public long getRequestTime() {
        return requestTime;
    }

    public void setRequestTime(long requestTime) {
        this.requestTime = requestTime;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public int getTid() {
        return tid;
    }

    public void setTid(int tid) {
        this.tid = tid;
    }

    public long getHandle() {
        return handle;
    }

    public void setHandle(long handle) {
        this.handle = handle;
    }
}
