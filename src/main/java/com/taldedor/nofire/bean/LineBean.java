/*
 * Carries one monitored line's identity, int state and type codes, and its latest readings. Most
 * readings are strings and the used-energy total is a float, so arithmetic on the string readings
 * needs parsing first. Because the class is Serializable, a whole LineBean, including its
 * isChecked selection flag, can be put into a Bundle or Intent extra.
 */
package com.taldedor.nofire.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime computes one from the class shape. Adding,
 * removing or retyping a field changes it, and data serialised under the earlier shape then fails
 * to deserialise.
 */
public class LineBean implements Serializable {
    private String LineID;
    private String DevID;
    private String LineName;
    private String LineAdr;
    /**
     * ConnectType, LineState, RemoteState, WarinState and Type are ints here, while LineSetBean
     * keeps its matching fields as strings, so moving values between the two needs conversion,
     * e.g. "1" to 1.
     */
    private int ConnectType;
    private int LineState;
    private int RemoteState;
    private String nno;
    private int WarinState;
    private int Type;//线缆类型
    private String CurrentLoseNum;//剩余电流
    private String TemperNum;//温度值
    private String CurrentNum;//电流值
    private String VoltageNum;//电压值
    private String KwhNum;//剩余电量
    /**
     * A float keeps about seven significant digits, so large totals lose their last digits; for
     * example, 1234567.89 is stored as 1234567.875.
     */
    private float AccumulatedElectricity;//已用电量
    /**
     * Held as an int here but as a String in LineDetailBean, so copying between the two needs a
     * conversion.
     */
    private int nXiangWenDu;

    /**
     * Selection state that defaults to false. It is not transient, so it is serialised along with
     * the readings.
     */
    private boolean isChecked;

    public String getLineID() {
        return LineID;
    }

    public void setLineID(String lineID) {
        LineID = lineID;
    }

    public String getDevID() {
        return DevID;
    }

    public void setDevID(String devID) {
        DevID = devID;
    }

    public String getLineName() {
        return LineName;
    }

    public void setLineName(String lineName) {
        LineName = lineName;
    }

    public String getLineAdr() {
        return LineAdr;
    }

    public void setLineAdr(String lineAdr) {
        LineAdr = lineAdr;
    }

    public int getConnectType() {
        return ConnectType;
    }

    public void setConnectType(int connectType) {
        ConnectType = connectType;
    }

    public int getLineState() {
        return LineState;
    }

    public void setLineState(int lineState) {
        LineState = lineState;
    }

    public int getRemoteState() {
        return RemoteState;
    }

    public void setRemoteState(int remoteState) {
        RemoteState = remoteState;
    }

    public String getNno() {
        return nno;
    }

    public void setNno(String nno) {
        this.nno = nno;
    }

    public int getWarinState() {
        return WarinState;
    }

    public void setWarinState(int warinState) {
        WarinState = warinState;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public String getCurrentLoseNum() {
        return CurrentLoseNum;
    }

    public void setCurrentLoseNum(String currentLoseNum) {
        CurrentLoseNum = currentLoseNum;
    }

    public String getTemperNum() {
        return TemperNum;
    }

    public void setTemperNum(String temperNum) {
        TemperNum = temperNum;
    }

    public String getCurrentNum() {
        return CurrentNum;
    }

    public void setCurrentNum(String currentNum) {
        CurrentNum = currentNum;
    }

    public String getVoltageNum() {
        return VoltageNum;
    }

    public void setVoltageNum(String voltageNum) {
        VoltageNum = voltageNum;
    }

    public String getKwhNum() {
        return KwhNum;
    }

    public void setKwhNum(String kwhNum) {
        KwhNum = kwhNum;
    }

    public float getAccumulatedElectricity() {
        return AccumulatedElectricity;
    }

    public void setAccumulatedElectricity(float accumulatedElectricity) {
        AccumulatedElectricity = accumulatedElectricity;
    }

    public int getnXiangWenDu() {
        return nXiangWenDu;
    }

    public void setnXiangWenDu(int nXiangWenDu) {
        this.nXiangWenDu = nXiangWenDu;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
