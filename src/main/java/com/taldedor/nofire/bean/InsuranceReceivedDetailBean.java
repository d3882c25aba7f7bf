/*
 * Read-only holder for one insured policy: every field is private and has a getter but no setter,
 * so values can only be filled by reflective field mapping. The capitalized field names are the
 * keys such a mapper matches, so renaming one leaves it null.
 */
package com.taldedor.nofire.bean;

import java.util.List;

/**
 * 已投保保单详情；起止时间形如 "yyyy-MM-dd hh:mm"
 */
public class InsuranceReceivedDetailBean {

    private String StartTime;
    private String EndTime;
    private String InsuranceName;
    private String InsuranceNo;
    private String InsuranceMessage;
    private String UserName;
    private String Address;
    private String ClaimsTelephone;
    /**
     * May be null when the source omits it, so check it before iterating.
     */
    private List<String> GuaranteeProjects;

    public String getStartTime() {
        return StartTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public String getInsuranceName() {
        return InsuranceName;
    }

    public String getInsuranceNo() {
        return InsuranceNo;
    }

    public String getInsuranceMessage() {
        return InsuranceMessage;
    }

    public String getUserName() {
        return UserName;
    }

    public String getAddress() {
        return Address;
    }

    public String getClaimsTelephone() {
        return ClaimsTelephone;
    }

    public List<String> getGuaranteeProjects() {
        return GuaranteeProjects;
    }
}
