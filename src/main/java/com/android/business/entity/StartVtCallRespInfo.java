/*
 * Carries the session ids, ports, audio settings, RTP server address and call identifiers returned
 * when a call starts, and passes them between Android components or processes as a Parcelable. The
 * Parcel constructor and writeToParcel form a pair that walks the same fifteen fields in one fixed
 * order. CREATOR is the entry point the framework uses to rebuild an instance from that stream.
 * Everything else is plain accessors with no validation.
 */
package com.android.business.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class StartVtCallRespInfo implements Parcelable {

    private String strTransferNum;   //设备编号
    private int audioSessionId;  // 普通音频缺省值为0
    private int videoSessionId;
    private int audioPort;   // 普通语音端口
    private int videoPort;               //视频播放的端口
    private int audioType;
    private int audioBit;
    private int sampleRate;
    private String rtpServIP;
    private int rtpAPort;
    private int rtpVPort;
    private int callId;
    private int dlgId;
    private int tid;
    private long handle;

    /**
     * Leaves every int and handle at 0 and both strings null; fields are then filled through the
     * setters.
     */
    public StartVtCallRespInfo()
    {

    }

    /**
     * Reads in exactly the order writeToParcel writes. Adding, removing or reordering a field on
     * only one side shifts every later value; for example, swapping audioPort and videoPort here
     * would silently exchange the two ports.
     */
    protected StartVtCallRespInfo(Parcel in)
    {
        strTransferNum = in.readString();
        audioSessionId = in.readInt();
        videoSessionId = in.readInt();
        audioPort = in.readInt();
        videoPort = in.readInt();
        audioType = in.readInt();
        audioBit = in.readInt();
        sampleRate = in.readInt();
        rtpServIP = in.readString();
        rtpAPort = in.readInt();
        rtpVPort = in.readInt();
        callId = in.readInt();
        dlgId = in.readInt();
        tid = in.readInt();
        // handle is a long, so readLong must stay paired with writeLong; reading it as an int
        // would give a wrong value.
        handle = in.readLong();
    }

    /**
     * flags is ignored. Null strings survive the round trip, because writeString accepts null and
     * readString returns it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(strTransferNum);
        dest.writeInt(audioSessionId);
        dest.writeInt(videoSessionId);
        dest.writeInt(audioPort);
        dest.writeInt(videoPort);
        dest.writeInt(audioType);
        dest.writeInt(audioBit);
        dest.writeInt(sampleRate);
        dest.writeString(rtpServIP);
        dest.writeInt(rtpAPort);
        dest.writeInt(rtpVPort);
        dest.writeInt(callId);
        dest.writeInt(dlgId);
        dest.writeInt(tid);
        dest.writeLong(handle);
    }

    /**
     * The Parcelable contract requires this public static field named CREATOR; newArray only
     * allocates an array filled with nulls.
     */
    public static final Creator<StartVtCallRespInfo> CREATOR = new Creator<StartVtCallRespInfo>()
    {
        @Override
        public StartVtCallRespInfo createFromParcel(Parcel in)
        {
            return new StartVtCallRespInfo(in);
        }

        @Override
        public StartVtCallRespInfo[] newArray(int size)
        {
            return new StartVtCallRespInfo[size];
        }
    };

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents()
    {
        return 0;
    }


    /**
     * The accessors below store and return values unchanged, with no range checks on ports or ids.
     */
    public String getStrTransferNum()
    {
        return strTransferNum;
    }

    public void setStrTransferNum(String strTransferNum)
    {
        this.strTransferNum = strTransferNum;
    }

    public int getAudioSessionId()
    {
        return audioSessionId;
    }

    public void setAudioSessionId(int audioSessionId)
    {
        this.audioSessionId = audioSessionId;
    }

    public int getVideoSessionId()
    {
        return videoSessionId;
    }

    public void setVideoSessionId(int videoSessionId)
    {
        this.videoSessionId = videoSessionId;
    }

    public int getAudioPort()
    {
        return audioPort;
    }

    public void setAudioPort(int audioPort)
    {
        this.audioPort = audioPort;
    }

    public int getVideoPort()
    {
        return videoPort;
    }

    public void setVideoPort(int videoPort)
    {
        this.videoPort = videoPort;
    }

    public int getAudioType()
    {
        return audioType;
    }

    public void setAudioType(int audioType)
    {
        this.audioType = audioType;
    }

    public int getAudioBit()
    {
        return audioBit;
    }

    public void setAudioBit(int audioBit)
    {
        this.audioBit = audioBit;
    }

    public int getSampleRate()
    {
        return sampleRate;
    }

    public void setSampleRate(int sampleRate)
    {
        this.sampleRate = sampleRate;
    }

    public String getRtpServIP()
    {
        return rtpServIP;
    }

    public void setRtpServIP(String rtpServIP)
    {
        this.rtpServIP = rtpServIP;
    }

    public int getRtpAPort()
    {
        return rtpAPort;
    }

    public void setRtpAPort(int rtpAPort)
    {
        this.rtpAPort = rtpAPort;
    }

    public int getRtpVPort()
    {
        return rtpVPort;
    }

    public void setRtpVPort(int rtpVPort)
    {
        this.rtpVPort = rtpVPort;
    }

    public int getCallId()
    {
        return callId;
    }

    public void setCallId(int callId)
    {
        this.callId = callId;
    }

    public int getDlgId()
    {
        return dlgId;
    }

    public void setDlgId(int dlgId)
    {
        this.dlgId = dlgId;
    }

    public int getTid()
    {
        return tid;
    }

    public void setTid(int tid)
    {
        this.tid = tid;
    }

    public long getHandle()
    {
        return handle;
    }

    public void setHandle(long handle)
    {
        this.handle = handle;
    }
}
