/*
 * Bundles a progress value with two insurance lists: products not yet claimed and policies already
 * held. Gson fills the fields by reflection. Where @SerializedName is present, the named key is
 * used; elsewhere, the Java field name itself must match the JSON key exactly, case included. The
 * two nested classes are independent, and nothing here links an unclaimed entry to a held policy.
 */
package com.taldedor.nofire.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InsuranceReceiveUnReceiveBean {

    /**
     * The JSON key SpeedProgress fills progress and stays a string, so numeric use needs parsing,
     * e.g. "40" to 40.
     */
    @SerializedName("SpeedProgress")
    private String progress;
    /**
     * Unannotated, so only a key spelled exactly unclaimedInsuranceList fills it. The setter's
     * capitalised parameter name has no effect on the mapping. A missing key leaves the list null,
     * not empty.
     */
    private List<UnclaimedInsuranceListBean> unclaimedInsuranceList;
    /**
     * Same rule as the unclaimed list: the key must be myInsuranceList, and a missing key leaves
     * this null.
     */
    private List<MyInsuranceListBean> myInsuranceList;

    public String getProgress() {
        return progress;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }

    public List<UnclaimedInsuranceListBean> getUnclaimedInsuranceList() {
        return unclaimedInsuranceList;
    }

    public void setUnclaimedInsuranceList(List<UnclaimedInsuranceListBean> UnclaimedInsuranceList) {
        unclaimedInsuranceList = UnclaimedInsuranceList;
    }

    public List<MyInsuranceListBean> getMyInsuranceList() {
        return myInsuranceList;
    }

    public void setMyInsuranceList(List<MyInsuranceListBean> MyInsuranceList) {
        myInsuranceList = MyInsuranceList;
    }

    /**
     * One unclaimed product. id and insuranceName come from the keys ID and InsuranceName, while
     * PremiumMargin, image, state and BriefIntroduction are matched by their own field names.
     */
    public static class UnclaimedInsuranceListBean {

        @SerializedName("ID")
        private String id;
        @SerializedName("InsuranceName")
        private String insuranceName;
        /**
         * Kept as a string like every other field here, so no numeric formatting or checking
         * happens in this class.
         */
        private String PremiumMargin;
        private String image;
        private String state;
        private String BriefIntroduction;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getInsuranceName() {
            return insuranceName;
        }

        public void setInsuranceName(String insuranceName) {
            this.insuranceName = insuranceName;
        }

        public String getPremiumMargin() {
            return PremiumMargin;
        }

        public void setPremiumMargin(String PremiumMargin) {
            this.PremiumMargin = PremiumMargin;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getBriefIntroduction() {
            return BriefIntroduction;
        }

        public void setBriefIntroduction(String BriefIntroduction) {
            this.BriefIntroduction = BriefIntroduction;
        }
    }

    /**
     * One held policy. Every field is annotated, so the Java names can differ from the keys; for
     * example, imagePicUrl is filled from the key image.
     */
    public static class MyInsuranceListBean {

        @SerializedName("InsuranceName")
        private String insuranceName;
        @SerializedName("InsuranceID")
        private String insuranceID;
        /**
         * Start and end times arrive and stay as raw strings; ordering or expiry checks need them
         * parsed elsewhere.
         */
        @SerializedName("StartTime")
        private String startTime;
        @SerializedName("EndTime")
        private String endTime;
        @SerializedName("Address")
        private String address;
        @SerializedName("InsuranceState")
        private String insuranceState;
        @SerializedName("image")
        private String imagePicUrl;

        public String getInsuranceName() {
            return insuranceName;
        }

        public void setInsuranceName(String insuranceName) {
            this.insuranceName = insuranceName;
        }

        public String getInsuranceID() {
            return insuranceID;
        }

        public void setInsuranceID(String insuranceID) {
            this.insuranceID = insuranceID;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getInsuranceState() {
            return insuranceState;
        }

        public void setInsuranceState(String insuranceState) {
            this.insuranceState = insuranceState;
        }

        public String getImagePicUrl() {
            return imagePicUrl;
        }

        public void setImagePicUrl(String imagePicUrl) {
            this.imagePicUrl = imagePicUrl;
        }
    }
}
