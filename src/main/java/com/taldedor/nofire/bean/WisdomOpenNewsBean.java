/*
 * Alarm message with public mutable fields and no accessors. It is Serializable, so it can be
 * passed in an Intent.
 */
package com.taldedor.nofire.bean;

import java.io.Serializable;

/**
 * 描述：智慧空开报警消息（WisdomOpenNewsPageBean 的元素）
 */
public class WisdomOpenNewsBean implements Serializable {

    public String msg_id;
    public String Device_Type;
    public String msg_title;
    public String msg_content;
    public String msg_time;
}
