/*
 * Push payload with an id and an int code. toString renders both, as PushBean{code=3, id='x'} for
 * code 3 and id x.
 */
package com.taldedor.nofire.bean;

public class PushBean {
    public String id;
    public int code;

    @Override
    public String toString() {
        return "PushBean{" +
                "code=" + code +
                ", id='" + id + '\'' +
                '}';
    }
}
