/*
 * Hose type option with public fields. isSeleted is a plain boolean and starts false.
 */
package com.taldedor.nofire.bean.hose;

/**
 * 软管类型；isSeleted is the list's selection state on the client.
 */
public class HoseTypeBean {
    public String hosestypeid;
    public String hosestypename;
    public String docname;
    public boolean isSeleted;
}
