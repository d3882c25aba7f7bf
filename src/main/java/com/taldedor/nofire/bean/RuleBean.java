/*
 * Serializable holder for two rule texts, withdrawal and rebate. The class comment's sample shows
 * withdrawal_text can arrive as null, so its getter may return null.
 */
package com.taldedor.nofire.bean;

import java.io.Serializable;

public class RuleBean implements Serializable {


    /**
     * withdrawal_text : null
     * rebate_text : 推荐好友购买会员套餐,可获得相应层数和数量的返利
     */

    private String withdrawal_text;
    private String rebate_text;

    public String getWithdrawal_text() {
        return withdrawal_text;
    }

    public void setWithdrawal_text(String withdrawal_text) {
        this.withdrawal_text = withdrawal_text;
    }

    public String getRebate_text() {
        return rebate_text;
    }

    public void setRebate_text(String rebate_text) {
        this.rebate_text = rebate_text;
    }
}
