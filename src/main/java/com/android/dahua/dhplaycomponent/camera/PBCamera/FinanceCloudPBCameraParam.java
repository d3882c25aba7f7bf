/*
 * Holds the parameters for playback from a finance cloud DSMS platform: token, server address and
 * port, https flag, device ID and channel, stream and protocol type, time range, source, and a
 * list of record files. Each record file is a nested RecordFile with its own name, ssID, handle,
 * disk and times. Accessors keep the field names as they stand, including underscores, and store
 * values without checks.
 */
package com.android.dahua.dhplaycomponent.camera.PBCamera;

import java.util.ArrayList;
import java.util.List;

public class FinanceCloudPBCameraParam {
    private String dpRestToken;
    /**
     * 设备IP
     */
    private String server_ip;
    /**
     * 设备端口
     */
    private int server_port;

    /**
     * 是否使用https。1为使用，0为不使用
     */
    private int isUseHttps;

    /********DSMS平台对应参数**********/
    /**
     *设备ID
     */
    private String deviceId;
    /**
     * 通道号
     */
    private int channelSeq;

    /**
     * 是否是辅码流，0为主码，1为辅码流
     */
    private int streamType;

    /**
     *协议类型
     */
    private String protocolType;

    /**
     * 录像开始时间
     */
    private int beginTime;
    /**
     * 录像结束时间
     */
    private int endTime;
    /**
     *0admin
     *1third
     * 2redlinux third
     */
    private int source;

    /**
     * Starts as an empty ArrayList, so getRecordFileList returns a non-null list until
     * setRecordFileList replaces it; the setter keeps whatever reference it is given, null
     * included.
     */
    private List<RecordFile> recordFileList = new ArrayList<RecordFile>();


    public String getDpRestToken() {
        return dpRestToken;
    }

    public void setDpRestToken(String dpRestToken) {
        this.dpRestToken = dpRestToken;
    }

    /**
     * The getter and setter names keep the underscore of server_ip and server_port.
     */
    public String getServer_ip() {
        return server_ip;
    }

    public void setServer_ip(String server_ip) {
        this.server_ip = server_ip;
    }

    public int getServer_port() {
        return server_port;
    }

    public void setServer_port(int server_port) {
        this.server_port = server_port;
    }

    public int getIsUseHttps() {
        return isUseHttps;
    }

    public void setIsUseHttps(int isUseHttps) {
        this.isUseHttps = isUseHttps;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public int getChannelSeq() {
        return channelSeq;
    }

    public void setChannelSeq(int channelSeq) {
        this.channelSeq = channelSeq;
    }

    public int getStreamType() {
        return streamType;
    }

    public void setStreamType(int streamType) {
        this.streamType = streamType;
    }

    public String getProtocolType() {
        return protocolType;
    }

    public void setProtocolType(String protocolType) {
        this.protocolType = protocolType;
    }

    public int getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(int beginTime) {
        this.beginTime = beginTime;
    }

    public int getEndTime() {
        return endTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    /**
     * Returns the int as stored; the values 0, 1 and 2 from the field comment are not enforced.
     */
    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public List<RecordFile> getRecordFileList() {
        return recordFileList;
    }

    public void setRecordFileList(List<RecordFile> recordFileList) {
        this.recordFileList = recordFileList;
    }

    /**
     * Describes one recorded segment: file name, ssID, server file handle, disk ID, and its own
     * begin and end times. Because it is static, it can be created with its no-argument
     * constructor without an outer instance.
     */
    public static class RecordFile {
       public RecordFile() {}

       private String fileName;
       /**
        * 云必填是0；私有云必填是1
        */
       private int ssID;
       /**
        * 服务器句柄
        */
       private int fileHandler;

       private String diskID;

       /**
        * These times are separate from the outer beginTime and endTime; nothing here checks that a
        * segment falls inside that range.
        */
       private int beginTime;

       private int endTime;

        public String getFileName() {
            return fileName;
        }

        public void setFileName(String fileName) {
           this.fileName = fileName;
        }

        public int getSsID() {
            return ssID;
        }

        /**
         * The ssId, fileHandle and diskId arguments are stored into ssID, fileHandler and diskID.
         */
        public void setSsID(int ssId) {
            this.ssID = ssId;
        }

        public int getFileHandler() {
            return fileHandler;
        }

        public void setFileHandler(int fileHandle) {
            this.fileHandler = fileHandle;
        }

        public String getDiskID() {
            return diskID;
        }

        public void setDiskID(String diskId) {
            this.diskID = diskId;
        }

        public int getBeginTime() {
            return beginTime;
        }

        public void setBeginTime(int beginTime) {
            this.beginTime = beginTime;
        }

        public int getEndTime() {
            return endTime;
        }

        public void setEndTime(int endTime) {
            this.endTime = endTime;
        }
   }
}
