/*
 * Score returned after submitting a paper, kept as a string; parse it before numeric use.
 */
package com.taldedor.nofire.bean;

/**
 * 提交试卷后的得分
 */
public class PaperResult {

    private String Score;

    public String getScore() {
        return Score;
    }
}
