/*
 * Callback interface that passes one int value to its implementer.
 */
package com.taldedor.nofire.listener;

/**
 * 描述：传递Int型类型参数
 */

public interface OnIntBackListener {
    void onIntBack(int value);
}
