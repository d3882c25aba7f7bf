/*
 * Holds one line's configuration entirely as strings: identity and state fields, a set of values
 * read from upper-case keys such as VOLH, CURH and TMPH, a parallel set whose names end in w, and
 * two Object-typed fields. Every value, numeric or not, stays a string, so parsing and range
 * checks fall to whoever reads them. Gson fills annotated fields from the key given in
 * @SerializedName and all others from keys spelled exactly like the field, so the w-suffixed
 * fields come from keys such as VOLHw and LKIHw.
 */
package com.taldedor.nofire.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime computes one from the class structure. Any field
 * change breaks reading back instances serialised before it.
 */
public class LineSetBean implements Serializable {

    private String LineID;
    private String DevID;
    private String LineName;
    private String LineState;
    /**
     * SeqNum, ProductTypeId, ConnectType and the state fields are strings here, whereas LineBean
     * holds ConnectType and LineState as ints, so converting between them needs parsing, e.g. "2"
     * to 2.
     */
    private String SeqNum;
    private String ProductTypeId;
    private String ConnectType;
    private String RemoteState;
    private String CreateTime;
    private String nno;
    /**
     * The six unannotated fields from VOLHw to TMPHw keep their exact names as JSON keys, so they
     * never clash with the annotated keys VOLH to TMPH that sit beside them.
     */
    private String VOLHw;
    private String VOLLw;
    private String CURHw;
    private String PWRHw;
    private String LKIHw;
    private String TMPHw;
    /**
     * Annotated fields use lower-case Java names while reading upper-case keys, so the key VOLH
     * fills volh and is reached through getVolh and setVolh.
     */
    @SerializedName("VOLH")
    private String volh;
    @SerializedName("VOLL")
    private String voll;
    @SerializedName("CUTOFF")
    private String cutoff;
    /**
     * Unlike its neighbours it has no annotation, so only a key spelled WarinState fills it.
     */
    private String WarinState;
    @SerializedName("CURH")
    private String curh;
    @SerializedName("PWRH")
    private String pwrh;
    @SerializedName("LKIH")
    private String lkih;
    @SerializedName("TMPH")
    private String tmph;
    @SerializedName("FUN")
    private String fun;
    @SerializedName("LKDT")
    private String lkdt;
    @SerializedName("LKDI")
    private String lkdi;


    /**
     * Typed as Object, so Gson keeps whatever JSON value arrives: a string, a Double for numbers,
     * a map for a nested object, a list for an array, or null. Callers must check the runtime type
     * before casting.
     */
    private Object LineNNo;
    private Object LineTypeState;

    public String getSeqNum() {
        return SeqNum;
    }

    public void setSeqNum(String seqNum) {
        SeqNum = seqNum;
    }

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

    public String getConnectType() {
        return ConnectType;
    }

    public void setConnectType(String connectType) {
        ConnectType = connectType;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getLineState() {
        return LineState;
    }

    public void setLineState(String lineState) {
        LineState = lineState;
    }

    public String getProductTypeId() {
        return ProductTypeId;
    }

    public void setProductTypeId(String productTypeId) {
        ProductTypeId = productTypeId;
    }

    public String getRemoteState() {
        return RemoteState;
    }

    public void setRemoteState(String remoteState) {
        RemoteState = remoteState;
    }

    public String getNno() {
        return nno;
    }

    public void setNno(String nno) {
        this.nno = nno;
    }

    public String getVolh() {
        return volh;
    }

    public void setVolh(String volh) {
        this.volh = volh;
    }

    public String getVoll() {
        return voll;
    }

    public void setVoll(String voll) {
        this.voll = voll;
    }

    /**
     * The accessors follow each field's case: getVOLHw for the unannotated field and getVolh for
     * the annotated one, so the two sets are easy to confuse when editing.
     */
    public String getVOLHw() {
        return VOLHw;
    }

    public void setVOLHw(String VOLHw) {
        this.VOLHw = VOLHw;
    }

    public String getVOLLw() {
        return VOLLw;
    }

    public void setVOLLw(String VOLLw) {
        this.VOLLw = VOLLw;
    }

    public String getCurh() {
        return curh;
    }

    public void setCurh(String curh) {
        this.curh = curh;
    }

    public String getCURHw() {
        return CURHw;
    }

    public void setCURHw(String CURHw) {
        this.CURHw = CURHw;
    }

    public String getPwrh() {
        return pwrh;
    }

    public void setPwrh(String pwrh) {
        this.pwrh = pwrh;
    }

    public String getPWRHw() {
        return PWRHw;
    }

    public void setPWRHw(String PWRHw) {
        this.PWRHw = PWRHw;
    }

    public String getLkih() {
        return lkih;
    }

    public void setLkih(String lkih) {
        this.lkih = lkih;
    }

    public String getLKIHw() {
        return LKIHw;
    }

    public void setLKIHw(String LKIHw) {
        this.LKIHw = LKIHw;
    }

    public String getTmph() {
        return tmph;
    }

    public void setTmph(String tmph) {
        this.tmph = tmph;
    }

    public String getTMPHw() {
        return TMPHw;
    }

    public void setTMPHw(String TMPHw) {
        this.TMPHw = TMPHw;
    }

    public String getLkdt() {
        return lkdt;
    }

    public void setLkdt(String lkdt) {
        this.lkdt = lkdt;
    }

    public String getLkdi() {
        return lkdi;
    }

    public void setLkdi(String lkdi) {
        this.lkdi = lkdi;
    }

    public String getFun() {
        return fun;
    }

    public void setFun(String fun) {
        this.fun = fun;
    }

    public String getCutoff() {
        return cutoff;
    }

    public void setCutoff(String cutoff) {
        this.cutoff = cutoff;
    }

    public String getWarinState() {
        return WarinState;
    }

    public void setWarinState(String warinState) {
        WarinState = warinState;
    }

    /**
     * Returns the stored Object untouched; a number from JSON arrives as a Double, e.g. 3 reads
     * back as 3.0.
     */
    public Object getLineNNo() {
        return LineNNo;
    }

    public void setLineNNo(Object lineNNo) {
        LineNNo = lineNNo;
    }

    public Object getLineTypeState() {
        return LineTypeState;
    }

    public void setLineTypeState(Object lineTypeState) {
        LineTypeState = lineTypeState;
    }
}
