/*
 * A single public score string, written and read directly, with no accessors.
 */
package com.taldedor.nofire.bean;

/**
 * 家庭安全自查 得分
 */
public class ExamFamilyReportScoreBean {
    public String Score;
}
