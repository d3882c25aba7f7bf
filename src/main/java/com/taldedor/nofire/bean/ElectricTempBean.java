/*
 * Three public fields, two ints and a message string, read and written directly.
 */
package com.taldedor.nofire.bean;

public class ElectricTempBean {
    public int temp;
    public int tempUp;
    public String warnMsg;
}
