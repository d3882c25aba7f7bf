/*
 * Id and name pair whose toString returns just Name. That value is null if Name was never set.
 */
package com.taldedor.nofire.bean;

public class StreetAreaBean {
    public String ID;
    public String Name;

    @Override
    public String toString() {
        return this.Name;
    }
}
