/*
 * Gson-mapped, serializable summary of promotion figures: row number, user count, total profit and
 * withdrawable balance. Every figure is kept as a string exactly as received. Formatting is
 * preserved, but any sum or comparison needs parsing first.
 */
package com.taldedor.nofire.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MyPromotionBean implements Serializable {
    /**
     * ROW_NUMBER : 1
     * my_user_num : 6,
     * total_profit : 453
     * profit_balance : 23
     */
    @SerializedName("ROW_NUMBER")
    private String row_number;
    /**
     * my_user_num has no annotation, so its JSON key must match the field name exactly.
     */
    private String my_user_num;

    /**
     * 总收益
     */
    private String total_profit;

    /**可提现金额*/
    private String profit_balance;

    public String getTotal_profit() {
        return total_profit;
    }

    public void setTotal_profit(String total_profit) {
        this.total_profit = total_profit;
    }

    public String getProfit_balance() {
        return profit_balance;
    }

    public void setProfit_balance(String profit_balance) {
        this.profit_balance = profit_balance;
    }

    public String getRow_number() {
        return row_number;
    }

    public void setRow_number(String row_number) {
        this.row_number = row_number;
    }

    public String getMy_user_num() {
        return my_user_num;
    }

    public void setMy_user_num(String my_user_num) {
        this.my_user_num = my_user_num;
    }
}
