/*
 * Carries one alarm or notice message and passes it between Android components as a Parcelable.
 * The parcel holds ten strings in a fixed order. The protected constructor reads them back in
 * exactly the order writeToParcel writes them, so the two methods must always change together. The
 * people list rides along only in memory and is left out of the parcel.
 */
package com.taldedor.nofire.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AlarmInfoBean implements Parcelable {

    /**
     * msg_id : 1502_20210510151148384
     * Address :
     * AddressID : 27
     * msg_title : 电弧报警
     * msg_Message : 入住到期提示，您的入住设备已到期，请及时联系客服进行续费。
     * DevID : 3451fb</>
     * DevType : 010A:91
     * Pic :
     * AlarmValue : 0
     * NetworkType : 2
     * peopleList : [{"user_ID":null,"user_Name":"","user_Phone":"","user_Icon":null,"user_type":"0"}]
     */

    private String msg_id;
    /**
     * Capitalised names such as Address and DevID match the sample keys above, case included, so
     * renaming a field breaks the mapping.
     */
    private String Address;
    private String AddressID;
    private String msg_title;
    private String msg_Message;
    private String DevID;
    private String DevType;
    private String Pic;
    private String AlarmValue;
    private String NetworkType;
    private List<PeopleListBean> peopleList;

    /**
     * Each readString call consumes the next string that writeToParcel stored. Inserting a field
     * at a different position in one method than the other shifts every later value. For example,
     * a title would then be read into the message field. peopleList is not read here, so it is
     * null on the receiving side.
     */
    protected AlarmInfoBean(Parcel in) {
        msg_id = in.readString();
        Address = in.readString();
        AddressID = in.readString();
        msg_title = in.readString();
        msg_Message = in.readString();
        DevID = in.readString();
        DevType = in.readString();
        Pic = in.readString();
        AlarmValue = in.readString();
        NetworkType = in.readString();
    }

    /**
     * Android finds this public static CREATOR by name when rebuilding the object from a parcel.
     * newArray only allocates an array of the given size filled with nulls.
     */
    public static final Creator<AlarmInfoBean> CREATOR = new Creator<AlarmInfoBean>() {
        @Override
        public AlarmInfoBean createFromParcel(Parcel in) {
            return new AlarmInfoBean(in);
        }

        @Override
        public AlarmInfoBean[] newArray(int size) {
            return new AlarmInfoBean[size];
        }
    };

    public String getMsg_id() {
        return msg_id;
    }

    public void setMsg_id(String msg_id) {
        this.msg_id = msg_id;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String Address) {
        this.Address = Address;
    }

    public String getAddressID() {
        return AddressID;
    }

    public void setAddressID(String AddressID) {
        this.AddressID = AddressID;
    }

    public String getMsg_title() {
        return msg_title;
    }

    public void setMsg_title(String msg_title) {
        this.msg_title = msg_title;
    }

    public String getMsg_Message() {
        return msg_Message;
    }

    public void setMsg_Message(String msg_Message) {
        this.msg_Message = msg_Message;
    }

    public String getDevID() {
        return DevID;
    }

    public void setDevID(String DevID) {
        this.DevID = DevID;
    }

    public String getDevType() {
        return DevType;
    }

    public void setDevType(String DevType) {
        this.DevType = DevType;
    }

    public String getPic() {
        return Pic;
    }

    public void setPic(String Pic) {
        this.Pic = Pic;
    }

    public String getAlarmValue() {
        return AlarmValue;
    }

    public void setAlarmValue(String AlarmValue) {
        this.AlarmValue = AlarmValue;
    }

    public String getNetworkType() {
        return NetworkType;
    }

    public void setNetworkType(String networkType) {
        NetworkType = networkType;
    }

    public List<PeopleListBean> getPeopleList() {
        return peopleList;
    }

    public void setPeopleList(List<PeopleListBean> peopleList) {
        this.peopleList = peopleList;
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel contains no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(msg_id);
        dest.writeString(Address);
        dest.writeString(AddressID);
        dest.writeString(msg_title);
        dest.writeString(msg_Message);
        dest.writeString(DevID);
        dest.writeString(DevType);
        dest.writeString(Pic);
        dest.writeString(AlarmValue);
        dest.writeString(NetworkType);
    }

    /**
     * Not Parcelable, which is why the list is left out of the parcel; Serializable for CallPhoneFragment2's arguments.
     */
    public static class PeopleListBean implements java.io.Serializable {
        /**
         * user_ID : null
         * user_Name :
         * user_Phone :
         * user_Icon : null
         * user_type : 0
         */

        private Object user_ID;
        private String user_Name;
        private String user_Phone;
        private Object user_Icon;
        /**
         * Kept as a string, so a sample value of "0" must be compared as text, not as a number.
         */
        private String user_type;

        public Object getUser_ID() {
            return user_ID;
        }

        public void setUser_ID(Object user_ID) {
            this.user_ID = user_ID;
        }

        public String getUser_Name() {
            return user_Name;
        }

        public void setUser_Name(String user_Name) {
            this.user_Name = user_Name;
        }

        public String getUser_Phone() {
            return user_Phone;
        }

        public void setUser_Phone(String user_Phone) {
            this.user_Phone = user_Phone;
        }

        public Object getUser_Icon() {
            return user_Icon;
        }

        public void setUser_Icon(Object user_Icon) {
            this.user_Icon = user_Icon;
        }

        public String getUser_type() {
            return user_type;
        }

        public void setUser_type(String user_type) {
            this.user_type = user_type;
        }
    }
}
