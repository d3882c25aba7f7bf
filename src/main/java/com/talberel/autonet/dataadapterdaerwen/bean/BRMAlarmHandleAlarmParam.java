/*
 * Carries the request for handling an alarm: an envelope of client and routing fields around a
 * nested DataBean that holds the alarm code, handling user, status, message, mail receivers and
 * comment. Fields are public and also exposed through getters and setters, so both routes read and
 * write the same state. Two text forms are built from it: toString gives a brace-wrapped key:value
 * form and getUrlEncodedParam gives newline-separated key=value lines. Both embed the payload
 * through DataBean.toString and insert every value without quoting or escaping.
 */
package com.talberel.autonet.dataadapterdaerwen.bean;

import java.util.Iterator;
import java.util.List;

public class BRMAlarmHandleAlarmParam {
    /**
     * Set through the six-argument constructor, the setters or direct assignment; no field is
     * validated or defaulted, so an unset field stays null.
     */
    public String   clientType ;
    public String   clientMac ;
    public String   clientPushId ;
    public String   project ;
    public String   method ;
    public DataBean data;


    /**
     * Leaves every field null until a setter or direct assignment fills it.
     */
    public BRMAlarmHandleAlarmParam(){}

    public BRMAlarmHandleAlarmParam(String clientType, String clientMac, String clientPushId, String project, String method, DataBean data) {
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



    @Override
    public String toString() {
        // String concatenation writes a null field as the text null, so with data unset the result
        // ends in data:null}; otherwise the nested part is DataBean.toString, giving for example
        // {clientType:1,...,data:{optional:...}}.
        return "{clientType:"+clientType+",clientMac:"+clientMac+",clientPushId:"+clientPushId+",project:"+project+
        ",method:"+method+",data:"+data+"}";
    }

    public String getUrlEncodedParam()
    {
        // Emits one key=value line per field, each ending in a newline including the last, with
        // values inserted as they are and no percent-encoding. For clientType "2" and data unset,
        // the first line is clientType=2 and the last is data=null.
        return "clientType=" + clientType + "\n" +
                "clientMac=" + clientMac + "\n" +
                "clientPushId=" + clientPushId + "\n" +
                "project=" + project + "\n" +
                "method=" + method + "\n" +
                "data=" + data + "\n";
    }

    /**
     * Payload describing how one alarm was handled; its toString is the text that both outer
     * renderings embed under data.
     */
    public static class DataBean {
        public String optional;
        public String alarmCode;
        public String handleUser;
        public String handleStatus;
        public String handleMessage;
        /**
         * The constructor and the setter assign this from a raw List, so element types are not
         * checked on the way in. listToString renders each element with that element's own
         * toString.
         */
        public List<String> mailReceivers;
        public String comment;



        public DataBean(){}

        public DataBean(String optional, String alarmCode, String handleUser,
                        String handleStatus, String handleMessage,List mailReceivers,String comment) {
            this.optional = optional;
            this.alarmCode = alarmCode;
            this.handleUser = handleUser;
            this.handleStatus = handleStatus;
            this.handleMessage = handleMessage;
            this.mailReceivers=mailReceivers;
            this.comment = comment;
        }

        public String getOptional() {
            return optional;
        }

        public void setOptional(String optional) {
            this.optional = optional;
        }

        public String getAlarmCode() {
            return alarmCode;
        }

        public void setAlarmCode(String alarmCode) {
            this.alarmCode = alarmCode;
        }

        public String getHandleUser() {
            return handleUser;
        }

        public void setHandleUser(String handleUser) {
            this.handleUser = handleUser;
        }

        public String getHandleStatus() {
            return handleStatus;
        }

        public void setHandleStatus(String handleStatus) {
            this.handleStatus = handleStatus;
        }

        public String getHandleMessage() {
            return handleMessage;
        }

        public void setHandleMessage(String handleMessage) {
            this.handleMessage = handleMessage;
        }

        public List<String> getMailReceivers() {
            return mailReceivers;
        }

        public void setMailReceivers(List mailReceivers) {
            this.mailReceivers = mailReceivers;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        @Override
        public String toString() {
            // mailReceivers goes through listToString, so a null list and an empty list both
            // appear as []; the other fields appear as null when unset.
            return "{optional:"+optional+",alarmCode:"+alarmCode+",handleUser:"+handleUser+",handleStatus:"+handleStatus+",handleMessage:"
            +handleMessage+",mailReceivers:"+listToString(mailReceivers)+",comment:"+comment+"}";
        }

        /**
         * Builds "[a,b]" by appending each element and a comma, then trimming the final comma.
         * Tracing ["x","y"] gives "[x," then "[x,y,", then "[x,y" after the trim, then "[x,y]". A
         * null element throws NullPointerException at the toString call.
         */
        public String listToString(List list){
            // The early return is required: with an empty list the buffer would hold only "[", and
            // the trailing-comma delete below would remove that bracket, leaving "]" instead of
            // "[]".
            if (list==null||(list!=null&&list.size()==0))
            {
                return "[]";
            }
            StringBuffer sb=new StringBuffer();
            sb.append("[");
            Iterator iterator=list.iterator();
            while (iterator.hasNext())
            {
                sb.append(iterator.next().toString());
                sb.append(",");
            }
            // drop the trailing comma
            sb.delete(sb.length()-1,sb.length());
            sb.append("]");
            return sb.toString();
        }

    }
}
