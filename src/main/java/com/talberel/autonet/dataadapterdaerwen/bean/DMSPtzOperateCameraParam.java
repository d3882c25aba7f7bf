/*
 * Holds the fields of a camera operation request: five public strings and a nested DataBean that
 * carries the operation details. Every field also has a plain getter and setter, so callers may
 * fill it either way, and nothing is checked or defaulted. Both text forms read the fields at the
 * moment they are called. toString gives a brace-wrapped key:value list with DataBean's own
 * toString embedded, while getUrlEncodedParam gives one name=value line per field.
 */
package com.talberel.autonet.dataadapterdaerwen.bean;

public class DMSPtzOperateCameraParam {

    public String clientType;
    public String clientMac;
    public String clientPushId;
    public String project;
    public String method;
    /**
     * The nested operation block. The no-argument constructor leaves it null, and both text forms
     * then print it as null.
     */
    public DataBean data;

    public DMSPtzOperateCameraParam() {
    }

    /**
     * Stores each argument as given, nulls included. data is kept by reference, so later changes
     * to that DataBean show up in this object's output.
     */
    public DMSPtzOperateCameraParam(String clientType, String clientMac, String clientPushId, String project, String method, DataBean data) {
        this.clientType = clientType;
        this.clientMac = clientMac;
        this.clientPushId = clientPushId;
        this.project = project;
        this.method = method;
        this.data = data;
    }

    public String getClientType() {
        return clientType;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public String getClientMac() {
        return clientMac;
    }

    public void setClientMac(String clientMac) {
        this.clientMac = clientMac;
    }

    public String getClientPushId() {
        return clientPushId;
    }

    public void setClientPushId(String clientPushId) {
        this.clientPushId = clientPushId;
    }

    public String getProject() {
        return project;
    }

    public void setProject(String project) {
        this.project = project;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Eight string fields that describe the operation itself. Like the outer class it does no
     * checking, and its toString is the text the outer forms insert after data.
     */
    public static class DataBean {

        public String optional;
        public String channelId;
        public String operateType;
        public String command;
        public String direct;
        public String step;
        public String extend;
        public String magicId;

        public DataBean() {
        }

        public DataBean(String optional, String channelId, String operateType, String command, String direct, String step, String extend, String magicId) {
            this.optional = optional;
            this.channelId = channelId;
            this.operateType = operateType;
            this.command = command;
            this.direct = direct;
            this.step = step;
            this.extend = extend;
            this.magicId = magicId;
        }

        public String getOptional() {
            return optional;
        }

        public void setOptional(String optional) {
            this.optional = optional;
        }

        public String getChannelId() {
            return channelId;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        public String getOperateType() {
            return operateType;
        }

        public void setOperateType(String operateType) {
            this.operateType = operateType;
        }

        public String getCommand() {
            return command;
        }

        public void setCommand(String command) {
            this.command = command;
        }

        public String getDirect() {
            return direct;
        }

        public void setDirect(String direct) {
            this.direct = direct;
        }

        public String getStep() {
            return step;
        }

        public void setStep(String step) {
            this.step = step;
        }

        public String getExtend() {
            return extend;
        }

        public void setExtend(String extend) {
            this.extend = extend;
        }

        public String getMagicId() {
            return magicId;
        }

        public void setMagicId(String magicId) {
            this.magicId = magicId;
        }

        @Override
        public String toString() {
            // Joins all eight fields in declaration order as name:value, separated by commas with
            // no spaces. String concatenation turns a null field into null, so a fresh DataBean
            // prints {optional:null,channelId:null,...,magicId:null}.
            return "{"
                    + "optional:" + optional
                    + ",channelId:" + channelId
                    + ",operateType:" + operateType
                    + ",command:" + command
                    + ",direct:" + direct
                    + ",step:" + step
                    + ",extend:" + extend
                    + ",magicId:" + magicId
                    + "}";
        }
    }

    @Override
    public String toString() {
        // Builds the brace-wrapped form one field at a time. StringBuffer.append prints a null
        // String as null, so unset fields never throw here.
        StringBuffer sb = new StringBuffer();
        sb.append("{clientType:").append(clientType);
        sb.append(",clientMac:").append(clientMac);
        sb.append(",clientPushId:").append(clientPushId);
        sb.append(",project:").append(project);
        sb.append(",method:").append(method);
        // A data that was never set prints as null.
        sb.append(",data:").append(data);
        sb.append("}");
        return sb.toString();
    }

    /**
     * Writes one name=value pair per line, and every line ends in a newline, the last one too.
     * Values are appended as they are, so with clientType A and nothing else set, the first two
     * lines are clientType=A and clientMac=null.
     */
    public String getUrlEncodedParam() {
        StringBuffer sb = new StringBuffer();
        sb.append("clientType=").append(clientType).append("\n");
        sb.append("clientMac=").append(clientMac).append("\n");
        sb.append("clientPushId=").append(clientPushId).append("\n");
        sb.append("project=").append(project).append("\n");
        sb.append("method=").append(method).append("\n");
        // The value here is the output of DataBean.toString, so this line holds the brace form
        // with its commas and colons rather than separate pairs.
        sb.append("data=").append(data).append("\n");
        return sb.toString();
    }
}
