/*
 * Bound-hose detail with public string fields. It is Serializable so it can be passed whole to
 * another screen. Times and service life stay unparsed strings.
 */
package com.taldedor.nofire.bean.hose;

import java.io.Serializable;

/**
 * 已绑定软管的详情（类型、安装/到期时间、所在地址与位置、使用寿命）
 */
public class HoseDetailBean implements Serializable {
    public String hoseid;
    public String hosestypeid;
    public String hosestypename;
    public String installtime;
    public String expiretime;
    public String address;
    public String hoseaddressname;
    public String ensuredata;
}
