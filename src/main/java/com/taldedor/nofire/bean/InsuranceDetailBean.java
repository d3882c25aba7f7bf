/*
 * Holds an insurance product's details: a picture, a message, an introduction link and a list of
 * guarantee projects. Each project carries a name, a price and a message, all as strings. Gson's
 * @SerializedName ties each camel-case field to its capitalised JSON key, so renaming a Java field
 * leaves the mapping unchanged, but the key strings must match the incoming JSON. Only the nested
 * project type implements Parcelable, so individual projects can go into Android bundles and
 * intents while the outer detail object cannot.
 */
package com.taldedor.nofire.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InsuranceDetailBean {

    @SerializedName("InsurancePic")
    private String insurancePic;
    @SerializedName("InsuranceMessage")
    private String insuranceMessage;
    @SerializedName("IntroduceUrl")
    private String introduceUrl;
    /**
     * The JSON key is GuaranteeProjects, while the field and its accessors use the name
     * GuaranteeProjectList.
     */
    @SerializedName("GuaranteeProjects")
    private List<GuaranteeProjectsBean> GuaranteeProjectList;

    public String getInsurancePic() {
        return insurancePic;
    }

    public void setInsurancePic(String insurancePic) {
        this.insurancePic = insurancePic;
    }

    public String getInsuranceMessage() {
        return insuranceMessage;
    }

    public void setInsuranceMessage(String insuranceMessage) {
        this.insuranceMessage = insuranceMessage;
    }

    public String getIntroduceUrl() {
        return introduceUrl;
    }

    public void setIntroduceUrl(String introduceUrl) {
        this.introduceUrl = introduceUrl;
    }

    public List<GuaranteeProjectsBean> getGuaranteeProjectList() {
        return GuaranteeProjectList;
    }

    public void setGuaranteeProjectList(List<GuaranteeProjectsBean> GuaranteeProjectList) {
        this.GuaranteeProjectList = GuaranteeProjectList;
    }

    public static class GuaranteeProjectsBean implements Parcelable {

        @SerializedName("ProjectsName")
        private String projectsName;
        @SerializedName("ProjectPrice")
        private String projectPrice;
        @SerializedName("ProjectMessage")
        private String projectMessage;

        /**
         * Reads the three strings in exactly the order writeToParcel writes them. Reordering
         * either side without the other shifts the values into the wrong fields when the object is
         * rebuilt.
         */
        protected GuaranteeProjectsBean(Parcel in) {
            projectsName = in.readString();
            projectPrice = in.readString();
            projectMessage = in.readString();
        }

        /**
         * The Android framework uses this to rebuild projects from a Parcel and to allocate arrays
         * of them. A Parcelable class must expose it as a public static field named CREATOR.
         */
        public static final Creator<GuaranteeProjectsBean> CREATOR = new Creator<GuaranteeProjectsBean>() {
            @Override
            public GuaranteeProjectsBean createFromParcel(Parcel in) {
                return new GuaranteeProjectsBean(in);
            }

            @Override
            public GuaranteeProjectsBean[] newArray(int size) {
                return new GuaranteeProjectsBean[size];
            }
        };

        public String getProjectsName() {
            return projectsName;
        }

        public void setProjectsName(String projectsName) {
            this.projectsName = projectsName;
        }

        public String getProjectPrice() {
            return projectPrice;
        }

        public void setProjectPrice(String projectPrice) {
            this.projectPrice = projectPrice;
        }

        public String getProjectMessage() {
            return projectMessage;
        }

        public void setProjectMessage(String projectMessage) {
            this.projectMessage = projectMessage;
        }

        @Override
        public int describeContents() {
            // Zero declares that no file descriptors are written into the parcel.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(projectsName);
            dest.writeString(projectPrice);
            dest.writeString(projectMessage);
        }
    }
}
