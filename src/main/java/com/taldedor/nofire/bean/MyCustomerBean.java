/*
 * Gson-mapped, serializable result of a customer query. The outer object carries an identifier and
 * several counts as strings, and list holds one ListBean per customer row. Both levels map the
 * uppercase ROW_NUMBER key onto a lowercase field. Every count stays a string, so callers must
 * convert it before doing arithmetic. Getters return the stored values and references unchanged.
 */
package com.taldedor.nofire.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MyCustomerBean implements Serializable {

    /**
     * my_real_num : 2
     * row_number : 2
     * my_user_num : 2
     */


    private String UserID;
    private String my_user_num1;
    private String my_user_num2;
    private String my_real_num;
    /**
     * Gson reads the JSON key ROW_NUMBER into this lowercase field. Without the annotation the
     * key's case would not match and the field would stay null.
     */
    @SerializedName("ROW_NUMBER")
    private String row_number;
    private String my_user_num;
    /**
     * Customer rows. This is null when the response has no list key, so check before iterating.
     */
    private List<ListBean> list;

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    public String getMy_user_num1() {
        return my_user_num1;
    }

    public void setMy_user_num1(String my_user_num1) {
        this.my_user_num1 = my_user_num1;
    }

    public String getMy_user_num2() {
        return my_user_num2;
    }

    public void setMy_user_num2(String my_user_num2) {
        this.my_user_num2 = my_user_num2;
    }

    public String getMy_real_num() {
        return my_real_num;
    }

    public void setMy_real_num(String my_real_num) {
        this.my_real_num = my_real_num;
    }

    public String getRow_number() {
        return row_number;
    }

    public void setRow_number(String row_number) {
        this.row_number = row_number;
    }

    public String getMy_user_num() {
        return my_user_num;
    }

    public void setMy_user_num(String my_user_num) {
        this.my_user_num = my_user_num;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One customer row, with user identity, contact and avatar strings, several is_ flags, a row
     * number and a creation time.
     */
    public static class ListBean implements Serializable {
        /**
         * avatar :
         * ROW_NUMBER : 1
         * is_bind : 5
         * is_kongkai : 3
         * is_yangan : 2
         * is_ranqi : 1
         * TimeCreated : 2018-12-04 00:00:00
         */

        private String UserID;
        private String UserName;
        private String Phone;
        private String avatar;
        /**
         * Same ROW_NUMBER mapping as the outer class, applied per row.
         */
        @SerializedName("ROW_NUMBER")
        private String row_number;
        /**
         * is_bind is the only flag held as an int. The other is_ flags are strings and must be
         * parsed before any numeric comparison.
         */
        private int is_bind;
        private String is_kongkai;
        private String is_yangan;
        private String is_ranqi;
        /**
         * Kept as the raw string from the payload, like the class comment's sample; turning it
         * into a date is left to callers.
         */
        private String TimeCreated;

        public String getIs_kongkai() {
            return is_kongkai;
        }

        public void setIs_kongkai(String is_kongkai) {
            this.is_kongkai = is_kongkai;
        }

        public String getIs_yangan() {
            return is_yangan;
        }

        public void setIs_yangan(String is_yangan) {
            this.is_yangan = is_yangan;
        }

        public String getIs_ranqi() {
            return is_ranqi;
        }

        public void setIs_ranqi(String is_ranqi) {
            this.is_ranqi = is_ranqi;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getUserID() {
            return UserID;
        }

        public void setUserID(String UserID) {
            this.UserID = UserID;
        }

        public String getUserName() {
            return UserName;
        }

        public void setUserName(String UserName) {
            this.UserName = UserName;
        }

        public String getPhone() {
            return Phone;
        }

        public void setPhone(String Phone) {
            this.Phone = Phone;
        }

        public String getTimeCreated() {
            return TimeCreated;
        }

        public void setTimeCreated(String TimeCreated) {
            this.TimeCreated = TimeCreated;
        }

        public String getRow_number() {
            return row_number;
        }

        public void setRow_number(String row_number) {
            this.row_number = row_number;
        }

        public int getIs_bind() {
            return is_bind;
        }

        public void setIs_bind(int is_bind) {
            this.is_bind = is_bind;
        }
    }


}
