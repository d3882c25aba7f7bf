/*
 * Holds one status string; compare it with "1" using equals rather than as a number.
 */
package com.taldedor.nofire.bean;

/**
 * 家庭安全自查：该地址是否已投保，State "1" 为已投保
 */
public class FamilySafeReportInsureStateBean {

    private String State;

    public String getState() {
        return State;
    }
}
