/*
 * Holds a single message text, Content, behind a plain getter and setter with no other logic.
 */
package com.taldedor.nofire.bean;

public class NewsInfoBean {
    /**
     * Content : 您提交的火灾申报填报成功，平台收到后，将立刻安消控进行处警，成为平安人家途径中看到此信息的朋友，请留意！
     */

    private String Content;

    public String getContent() {
        return Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }
}
