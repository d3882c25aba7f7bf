/*
 * One step in an alarm's handling history: title, content and time strings. It is Serializable, so
 * a list of steps can be passed between screens.
 */
package com.taldedor.nofire.bean;

import java.io.Serializable;

/**
 * 描述：报警处理进度（一条处理记录）
 */
public class WarnMsgProgressBean implements Serializable {

    private String process_title;
    private String process_content;
    private String process_time;

    public String getProcess_title() {
        return process_title;
    }

    public String getProcess_content() {
        return process_content;
    }

    public String getProcess_time() {
        return process_time;
    }
}
