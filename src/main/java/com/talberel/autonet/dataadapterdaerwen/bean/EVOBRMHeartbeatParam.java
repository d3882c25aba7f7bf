/*
 * Carries the two values of a heartbeat request, a string magicId and an int clientType, with
 * getters, setters and two text forms built the same way as the other request beans.
 */
package com.talberel.autonet.dataadapterdaerwen.bean;

public class EVOBRMHeartbeatParam {

    public String magicId;
    public int clientType;

    public EVOBRMHeartbeatParam() {
    }

    public EVOBRMHeartbeatParam(String magicId, int clientType) {
        this.magicId = magicId;
        this.clientType = clientType;
    }

    public String getMagicId() {
        return magicId;
    }

    public void setMagicId(String magicId) {
        this.magicId = magicId;
    }

    public int getClientType() {
        return clientType;
    }

    public void setClientType(int clientType) {
        this.clientType = clientType;
    }

    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("{magicId:").append(magicId);
        sb.append(",clientType:").append(clientType);
        sb.append("}");
        return sb.toString();
    }

    /**
     * Emits magicId and clientType as two name=value lines, each ending in a newline. clientType
     * always prints as a number and is 0 when never set, while an unset magicId prints as null.
     */
    public String getUrlEncodedParam() {
        StringBuffer sb = new StringBuffer();
        sb.append("magicId=").append(magicId).append("\n");
        sb.append("clientType=").append(clientType).append("\n");
        return sb.toString();
    }
}
