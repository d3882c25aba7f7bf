/*
 * Door-sensor state. The arming fields have setters and can be edited in place, while openState
 * has only a getter. Missing ints read as 0, which means disarmed, schedule off and door closed.
 */
package com.taldedor.nofire.bean.menci_wenshidu;

/**
 * 描述：门磁详情（getMenci）
 */
public class MenciDetailBean {

    /**
     * 布防状态 1 布防，0 撤防
     */
    private int armingState;
    /**
     * 定时布防 1 开，0 关
     */
    private int aotoArming;
    /**
     * 定时布防的星期，如 "1,3,5"
     */
    private String armingDateFrame;
    /**
     * 定时布防时间段 "HH:mm:ss-HH:mm:ss"
     */
    private String armingTimeFrame;
    /**
     * 门状态 0 关，1 开
     */
    private int openState;

    public int getArmingState() {
        return armingState;
    }

    public void setArmingState(int armingState) {
        this.armingState = armingState;
    }

    public int getAotoArming() {
        return aotoArming;
    }

    public void setAotoArming(int aotoArming) {
        this.aotoArming = aotoArming;
    }

    public String getArmingDateFrame() {
        return armingDateFrame;
    }

    /**
     * Stored as given; nothing here checks the comma-separated weekday format, so callers must
     * build it correctly.
     */
    public void setArmingDateFrame(String armingDateFrame) {
        this.armingDateFrame = armingDateFrame;
    }

    public String getArmingTimeFrame() {
        return armingTimeFrame;
    }

    /**
     * Also stored unchecked, so the caller must keep the start-end pattern with a single '-'
     * between the two times.
     */
    public void setArmingTimeFrame(String armingTimeFrame) {
        this.armingTimeFrame = armingTimeFrame;
    }

    public int getOpenState() {
        return openState;
    }
}
