/*
 * Holds one line's detail record: ids and name, int line and remote state codes, string readings,
 * a float usage total, a creation time string, and a type name and code. It shares LineBean's
 * readings but has no address, connection, warning or selection fields. In place of LineBean's int
 * Type it adds the creation time and the string type name and code.
 */
package com.taldedor.nofire.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime derives one from the fields. Any field change
 * alters it, and previously serialised instances will no longer read back.
 */
public class LineDetailBean implements Serializable {
    private String LineID;
    private String DevID;
    private String LineName;
    /**
     * These are ints defaulting to 0, so an unset state cannot be told apart from a state of 0.
     */
    private int LineState;
    private int RemoteState;
    private String nno;
    private String CurrentLoseNum;//剩余电流
    private String TemperNum;//温度值
    private String CurrentNum;//电流值
    private String VoltageNum;//电压值
    private String KwhNum;//剩余电量
    /**
     * Float precision applies, about seven significant digits, so very large totals are rounded
     * when stored.
     */
    private float AccumulatedElectricity;//已用电量
    /**
     * A String here, unlike the int field of the same name in LineBean.
     */
    private String nXiangWenDu;
    /**
     * Kept as the raw string; no parsing or time zone handling happens in this class.
     */
    private String CreateTime;
    /**
     * typeName and typeCode start lower-case, unlike the other fields, so anything matching fields
     * by name must use these exact spellings.
     */
    private String typeName;
    private String typeCode;

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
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

    public String getLineID() {
        return LineID;
    }

    public void setLineID(String lineID) {
        LineID = lineID;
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

    public String getnXiangWenDu() {
        return nXiangWenDu;
    }

    public void setnXiangWenDu(String nXiangWenDu) {
        this.nXiangWenDu = nXiangWenDu;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }
}
