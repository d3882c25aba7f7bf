/*
 * Callback interface that passes one String value to its implementer.
 */
package com.taldedor.nofire.listener;

/**
 * 描述：传递String类型
 */

public interface OnStringBackListener {
    void onStringBack(String value);
}
