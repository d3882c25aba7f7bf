/*
 * Serializable holder for a key record: its value, algorithm name, id and creation date, all kept
 * as strings with no parsing or checks.
 */
package com.android.business.entity;

import java.io.Serializable;

public class VictoryKey implements Serializable {
    /**
     * The creation date is kept as the text given, not as a parsed date.
     */
    private String createDate;
    private String vkValue; //vk秘钥
    private String algorithm; //加密算法
    private String vkId; //vk秘钥ID

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setVkValue(String vkValue) {
        this.vkValue = vkValue;
    }

    public String getVkValue() {
        return vkValue;
    }

    public void setAlgorithm(String algorithm) {
        this.algorithm = algorithm;
    }

    public String getAlgorithm() {
        return algorithm;
    }

    public void setVkId(String vkId) {
        this.vkId = vkId;
    }

    public String getVkId() {
        return vkId;
    }

}
