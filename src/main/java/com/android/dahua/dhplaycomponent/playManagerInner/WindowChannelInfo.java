/*
 * Holds playback state for one window: its index, the camera played there plus a second camera, a
 * set of boolean flags, record and progress times, and a lazily created map of extra attributes.
 * Most fields are public alongside plain getters and setters, so any holder can change them
 * directly without going through the accessors. AudioTalkerListener reads the camera from here to
 * decide how talk results are translated.
 */
package com.android.dahua.dhplaycomponent.playManagerInner;

import com.android.dahua.dhplaycomponent.camera.inner.Camera;

import java.io.Serializable;
import java.util.Hashtable;

public class WindowChannelInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    public int winIndex;
    /**
     * AudioTalkerListener checks the concrete class of this camera to choose between the RTSP and
     * DSS result tables.
     */
    public Camera cameraParam;
    /**
     * Starts true, unlike the boolean flags that default to false. Nothing in this class clears
     * it, so a caller must use the setter.
     */
    private boolean isFirstPlayResult = true;
    public Camera brotherCameraParam;
    private boolean isTsFlow = false;
    private int baseStamp = 0;
    public boolean isOpenAudio;
    public boolean isNeedOpenAudio;
    public boolean isPlaying;
    public boolean isPlayed;
    public boolean isTalking;
    public boolean isRecording;
    public boolean isOpenPtz;
    public boolean isOpenSitPosition;
    public boolean isResumeFlag;
    public boolean isPause;
    public boolean isCloseByUser;
    /**
     * The three times start at -1 while currentProgress starts at 0. Nothing here resets them, so
     * a reused instance keeps its earlier values until the setters run.
     */
    private long mp4StartTime = -1;

    private long recordStartTime = -1;
    private long recordEndTime = -1;

    private long currentProgress = 0;
    public boolean isOpenFishEye;

    /**
     * Created on the first set rather than at construction; until then get and remove return null.
     */
    private Hashtable<String, Object> extandAttributeTable = null;

    public int getWinIndex() {
        return winIndex;
    }

    public void setWinIndex(int winIndex) {
        this.winIndex = winIndex;
    }

    public Camera getCameraParam() {
        return cameraParam;
    }

    public void setCameraParam(Camera cameraParam) {
        this.cameraParam = cameraParam;
    }

    public Camera getBrotherCameraParam() {
        return brotherCameraParam;
    }

    public void setBrotherCameraParam(Camera brotherCameraParam) {
        this.brotherCameraParam = brotherCameraParam;
    }

    public boolean isOpenAudio() {
        return isOpenAudio;
    }

    public void setOpenAudio(boolean openAudio) {
        this.isOpenAudio = openAudio;
    }

    public boolean isNeedOpenAudio() {
        return isNeedOpenAudio;
    }

    public void setNeedOpenAudio(boolean needOpenAudio) {
        this.isNeedOpenAudio = needOpenAudio;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public void setPlaying(boolean playing) {
        this.isPlaying = playing;
    }

    public boolean isPlayed() {
        return isPlayed;
    }

    public void setPlayed(boolean played) {
        this.isPlayed = played;
    }

    public boolean isTalking() {
        return isTalking;
    }

    public void setTalking(boolean talking) {
        this.isTalking = talking;
    }

    public boolean isRecording() {
        return isRecording;
    }

    public void setRecording(boolean recording) {
        this.isRecording = recording;
    }

    public boolean isOpenPtz() {
        return isOpenPtz;
    }

    public void setOpenPtz(boolean openPtz) {
        this.isOpenPtz = openPtz;
    }

    public boolean isOpenSitPosition() {
        return isOpenSitPosition;
    }

    public void setOpenSitPosition(boolean openSitPosition) {
        this.isOpenSitPosition = openSitPosition;
    }

    public boolean isResumeFlag() {
        return isResumeFlag;
    }

    public void setResumeFlag(boolean resumeFlag) {
        this.isResumeFlag = resumeFlag;
    }

    public boolean isPause() {
        return isPause;
    }

    public void setPause(boolean pause) {
        this.isPause = pause;
    }

    public long getMp4StartTime() {
        return mp4StartTime;
    }

    public void setMp4StartTime(long startTime) {
        this.mp4StartTime = startTime;
    }

    public int getBaseStamp() {
        return baseStamp;
    }

    public void setBaseStamp(int baseStamp) {
        this.baseStamp = baseStamp;
    }

    public boolean isFirstPlayResult() {
        return isFirstPlayResult;
    }

    public void setFirstPlayResult(boolean firstPlayResult) {
        this.isFirstPlayResult = firstPlayResult;
    }

    public boolean isTsFlow() {
        return isTsFlow;
    }

    public void setTsFlow(boolean isTsFlow) {
        this.isTsFlow = isTsFlow;
    }

    public long getRecordStartTime() {
        return recordStartTime;
    }

    public void setRecordStartTime(long recordStartTime) {
        this.recordStartTime = recordStartTime;
    }

    public long getRecordEndTime() {
        return recordEndTime;
    }

    public void setRecordEndTime(long recordEndTime) {
        this.recordEndTime = recordEndTime;
    }

    public long getCurrentProgress() {
        return currentProgress;
    }

    public void setCurrentProgress(long currentProgress) {
        this.currentProgress = currentProgress;
    }

    public void setOpenFishEye(boolean isOpenFishEye) {
        this.isOpenFishEye = isOpenFishEye;
    }

    public boolean isOpenFishEye() {
        return isOpenFishEye;
    }

    public void setCloseByUser(boolean isCloseByUser) {
        this.isCloseByUser = isCloseByUser;
    }

    public boolean isCloseByUser() {
        return isCloseByUser;
    }

    /**
     * Returns null both for a missing key and before any value has been set. Once the table
     * exists, a null key makes Hashtable.containsKey throw NullPointerException.
     */
    public Object getExtandAttributeValue(String key) {
        if (null != extandAttributeTable && extandAttributeTable.containsKey(key)) {
            return extandAttributeTable.get(key);
        }
        return null;
    }

    /**
     * The table is created even when value is null. A null value is silently dropped and leaves
     * any earlier value for that key in place, so use removeExtandAttributeValue to clear a key.
     */
    public void setExtandAttributeValue(String key, Object value) {
        if (null == extandAttributeTable) {
            extandAttributeTable = new Hashtable<String, Object>();
        }

        if (null != value) {
            extandAttributeTable.put(key, value);
        }
    }

    /**
     * Returns the removed value, or null when the key was absent or no table exists yet.
     */
    public Object removeExtandAttributeValue(String key) {
        if (null == extandAttributeTable) {
            return null;
        }

        return extandAttributeTable.remove(key);
    }
}
