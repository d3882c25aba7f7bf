/*
 * Read-only wrapper for the single value returned by the temporary-password request.
 */
package com.taldedor.nofire.bean.lock;

/**
 * 描述：门锁临时密码（getTemproryPass）
 */
public class TemproryPassBean {

    private String pa;

    public String getPa() {
        return pa;
    }
}
