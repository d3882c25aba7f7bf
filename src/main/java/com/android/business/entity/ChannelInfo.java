/*
 * Mutable model of one device channel: identity, position, rights and capability masks, per-kind
 * input and output details, and enum-typed state, type, stream and category. Setters that take an
 * int map numeric codes onto the enums, with any unknown code falling back to a default rather
 * than failing. The nested enums and the Rights constants define the vocabulary used to read these
 * fields, and ChannelStreamType.getValue and ChannelCategory.valueOf convert between codes and
 * constants.
 */
package com.android.business.entity;

public class ChannelInfo extends DataInfo {

    private String deviceUuid;
    private int index;
    private String name;
    private double gpsX;
    private double gpsY;
    private String backgroudImgURL;
    private String sn;
    private String groupUId;
    private String ip;
    private String chnSncode;

    /**
     * Bit mask held in a long; individual bits are tested against the Rights constants below, for
     * example rights 0x0A has RECORD_PLAY (0x02) and PTZ (0x08) set.
     */
    private long rights;
    private long capability;
    private int sort;
    private boolean hasAddFav = false;
    private int relation;
    /**
     * Each per-kind detail object starts null and is only filled through its setter or, for video
     * input and output, the two-argument constructor.
     */
    private ChannelPicInputInfo mPicInputInfo;
    private ChannelMixInputInfo mMixInputInfo;
    private ChannelCameraInputInfo mCameraInputInfo;
    private ChannelVideoInputInfo mVideoInputInfo;
    private ChannelVideoOutputInfo mVideoOutputInfo;
    private ChannelDoorStatus mChannelDoorStatus;
    private ChannelState state;
    private ChannelType type;
    private ChannelStreamType streamType;
    private ChannelCategory category;

    /**
     * Sets the node type inherited from DataInfo to 3 for every channel; the other constructor
     * calls this first so it gets the same value.
     */
    public ChannelInfo() {
        mNodeType = 3;
    }

    public boolean isHasAddFav() {
        return hasAddFav;
    }

    public void setHasAddFav(boolean hasAddFav) {
        this.hasAddFav = hasAddFav;
    }
    public ChannelInfo(ChannelVideoInputInfo videoInputInfo,
                       ChannelVideoOutputInfo videoOutputInfo) {
        this();
        mVideoInputInfo = videoInputInfo;
        mVideoOutputInfo = videoOutputInfo;
    }

    public ChannelVideoInputInfo getVideoInputInfo() {
        return mVideoInputInfo;
    }

    public void setVideoInputInfo(ChannelVideoInputInfo videoInputInfo) {
        mVideoInputInfo = videoInputInfo;
    }

    public ChannelVideoOutputInfo getmVideoOutputInfo() {
        return mVideoOutputInfo;
    }

    public void setmVideoOutputInfo(ChannelVideoOutputInfo mVideoOutputInfo) {
        this.mVideoOutputInfo = mVideoOutputInfo;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ChannelState getState() {
        return state;
    }

    public void setState(ChannelState state) {
        this.state = state;
    }

    /**
     * Maps a numeric state: 1 gives Online and any other value, including 0 or negatives, gives
     * Offline, so Upgrade is never produced here.
     */
    public void setState(int value) {
        if (value == 1) {
            this.state = ChannelState.Online;
        } else {
            this.state = ChannelState.Offline;
        }
    }

    public String getBackgroudImgURL() {
        return backgroudImgURL;
    }

    public void setBackgroudImgURL(String backgroudImgURL) {
        this.backgroudImgURL = backgroudImgURL;
    }

    public String getDeviceUuid() {
        return deviceUuid;
    }

    public void setDeviceUuid(String deviceUuid) {
        this.deviceUuid = deviceUuid;
    }

    public ChannelType getType() {
        return type;
    }

    public void setType(ChannelType type) {
        this.type = type;
    }

    public ChannelStreamType getStreamType() {
        return streamType;
    }

    public void setStreamType(ChannelStreamType streamType) {
        this.streamType = streamType;
    }

    /**
     * Codes 1, 2 and 3 select Main, Assistant and Third; anything else, such as 0 or 4, falls back
     * to Main. ChannelStreamType.getValue performs the reverse mapping.
     */
    public void setStreamType(int type) {
        switch (type) {
            case 1:
                this.streamType = ChannelStreamType.Main;
                break;
            case 2:
                this.streamType = ChannelStreamType.Assistant;
                break;
            case 3:
                this.streamType = ChannelStreamType.Third;
                break;
            default:
                this.streamType = ChannelStreamType.Main;
                break;
        }
    }

    public ChannelCategory getCategory() {
        return category;
    }

    public void setCategory(ChannelCategory category) {
        this.category = category;
    }

    public String getChnSncode() {
        return chnSncode;
    }

    public void setChnSncode(String chnSncode) {
        this.chnSncode = chnSncode;
    }

    public int getRelation() {
        return relation;
    }

    public void setRelation(int relation) {
        this.relation = relation;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }


    public String getGroupUuId() {
        return groupUId;
    }

    public void setGroupUuId(String groupUId) {
        this.groupUId = groupUId;
    }

    /**
     * Made public so any caller can copy a channel; the copying and any CloneNotSupportedException
     * come from the superclass.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public long getRights() {
        return rights;
    }

    public void setRights(long rights) {
        this.rights = rights;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setPicInputInfo(ChannelPicInputInfo mPicInputInfo) {
        this.mPicInputInfo = mPicInputInfo;
    }

    public void setMixInputInfo(ChannelMixInputInfo mMixInputInfo) {
        this.mMixInputInfo = mMixInputInfo;
    }

    public void setCameraInputInfo(ChannelCameraInputInfo mCameraInputInfo) {
        this.mCameraInputInfo = mCameraInputInfo;
    }

    public ChannelCameraInputInfo getCameraInputInfo() {
        return mCameraInputInfo;
    }

    public ChannelDoorStatus getChannelDoorStatus() {
        return mChannelDoorStatus;
    }

    public void setChannelDoorStatus(ChannelDoorStatus mChannelDoorStatus) {
        this.mChannelDoorStatus = mChannelDoorStatus;
    }

    public long getCapability() {
        return capability;
    }

    public void setCapability(long capability) {
        this.capability = capability;
    }

    public double getGpsX() {
        return gpsX;
    }

    public void setGpsX(double gpsX) {
        this.gpsX = gpsX;
    }

    public double getGpsY() {
        return gpsY;
    }

    public void setGpsY(double gpsY) {
        this.gpsY = gpsY;
    }

    public enum SdcardStatus {
        Exception,
        Nor,
        Nocard,
        Initing
    }

    public enum PtzOperation {
        up, down, left, right, leftUp, rightUp, leftDown, rightDown, zoomin, zoomout, stop, Cruise, zoomAdd, focusAdd, apertureAdd, zoomReduce, focusReduce, apertureReduce
    }

    public enum ChannelType {
        Camera, PtzCamera, AlarmIn, AlarmOut, Door, Pic, MixVideoPic, Mac
    }

    public enum ChannelState {
        Online, Offline, Upgrade
    }

    public enum ChannelPartState {
        ON, OFF
    }

    public enum ChannelStreamType {
        Main, Assistant, Third;

        /**
         * Reverse of setStreamType(int): Main 1, Assistant 2, Third 3, and null also returns 1, so
         * null and Main yield the same code.
         */
        public static int getValue(ChannelStreamType streamType) {
            if (streamType == null) {
                return 1;
            }
            switch (streamType) {
                case Main:
                    return 1;
                case Assistant:
                    return 2;
                case Third:
                    return 3;
                default:
                    return 1;
            }
        }
    }

    /**
     * Single-bit flags for the rights mask; combine with | and test with (getRights() & FLAG) !=
     * 0. Values are not contiguous: bits 0x10, 0x20 and 0x1000 are not assigned here.
     */
    public class Rights {
        public static final int REAL_MONITOR = 1;
        public static final int RECORD_PLAY = 0x00000002;
        public static final int RECORD_DOWNLOAD = 0x00000004;
        public static final int PTZ = 0x00000008;

        public static final int ALARM_INPUT = 0x00000040;
        public static final int ALARM_OUTPUT = 0x00000080;
        public static final int MAMUAL_CONTROL = 0x00000100;
        public static final int DOOR_MANAGE = 0x00000400;
        public static final int QUERY_INOUT_REGISTER = 0x00000800;
        public static final int PIC_MONITOR = 0x00002000;

        /**
         * Listed out of numeric order; 0x200 lies between MAMUAL_CONTROL and DOOR_MANAGE by bit
         * position.
         */
        public static final int THIRD_DOOROUT = 0x00000200;
        public static final int VOICE_TALK = 0x00004000;
        public static final int VOICE_ALARMHOST = 0x00008000;
        public static final int RIGHT_PTZ_POINT = 0x00010000;
        public static final int ALARMMSG = 0x00040000;
        public static final int CONFIGURE = 0x00020000;

    }

    public enum CameraType {
        UNKNOW, Normal, HalfSD, CameraPtz, Evidence
    }

    /**
     * Each constant carries a numeric category code, given explicitly for all of them;
     * valueOf(int) maps a code back, so 7 returns doorChannel and an unlisted code such as 5
     * returns null.
     */
    public enum ChannelCategory {
        videoInputChannel(1), videoOutputChannel(2), alarmInputChannel(3), alarmOutputChannel(
                4), doorChannel(7), intercomChannel(8), peripheralChannel(
                10), intelligentRecognitionChannel(12), barrierChannel(14), displayChannel(
                16), parkingSpaceDetectionChannel(19), peripheralOutputChannel(20), mac(
                36), picInputChannel(110), mixInputChannel(111);

        /**
         * Would assign one more than the previous constant's code; every constant listed here
         * passes an explicit value, so this path applies only to a constant declared without
         * arguments.
         */
        private ChannelCategory() {
            this(Counter.nextValue);
        }

        /**
         * Records the code and advances the counter so a following no-argument constant would
         * continue from here, for example 112 after mixInputChannel(111).
         */
        private ChannelCategory(int value) {
            this.value = value;
            Counter.nextValue = value + 1;
        }

        /**
         * Holding the counter in a nested class lets the constructors update it, since an enum
         * constructor cannot refer to the enum's own non-constant static fields.
         */
        private static class Counter {
            private static int nextValue = 0;
        }

        private int value;

        public int getValue() {
            return value;
        }

        /**
         * Changes the code on the shared constant, which every holder of it sees, and valueOf(int)
         * and parse2Value then use the new code.
         */
        public void setValue(int value) {
            this.value = value;
        }

        /**
         * Returns the code as decimal text, for example "7" for doorChannel, or an empty string
         * for null.
         */
        public static final String parse2Value(ChannelCategory category) {
            if (category == null) {
                return "";
            }
            return String.valueOf(category.getValue());
        }

        /**
         * Linear scan over all constants; the first whose current code equals the argument wins,
         * and null is returned when none match, so callers must handle null.
         */
        public static ChannelCategory valueOf(int category) {
            for (ChannelCategory statusStr : ChannelCategory.values()) {
                if (category == statusStr.getValue()) {
                    return statusStr;
                }
            }
            return null;
        }

    }

    /**
     * Codes are 0 for Normal and single bits for the rest, with PassengerFlow at 0x10000.
     */
    public enum CameraFunction {
        Normal(0), SmartAlarm(1), FishEyeFunction(2), EFocus(4), ThermalImage(
                8), ThermalStatistic(16), CrossStatistic(32), AreaStatistic(
                64), FaceDetection(128), FaceRecognition(256), TargetCapture(
                512), PassengerFlow(0x00010000);

        private CameraFunction(long value) {
            this.value = value;
        }

        private long value;

        public long getValue() {
            return value;
        }

        public void setValue(long value) {
            this.value = value;
        }

        /**
         * Matches only an exact code, so a combined value such as 3 (SmartAlarm plus
         * FishEyeFunction) returns null rather than either constant; 0 returns Normal.
         */
        public static CameraFunction valueOf(long category) {
            for (CameraFunction statusStr : CameraFunction.values()) {
                if (category == statusStr.getValue()) {
                    return statusStr;
                }
            }
            return null;
        }
    }

    public enum ChannelDoorStatus {
        Open, Close
    }

    public enum FormatSdcardResult {
        StartRecover, NoSdcard, InRecover, AlreadyRecover, SdcardError
    }
}
