/*
 * Single public field holding the id returned after binding a hose.
 */
package com.taldedor.nofire.bean.hose;

/**
 * 绑定软管后返回的软管 id
 */
public class HoseIdBean {
    public String hoseid;
}
