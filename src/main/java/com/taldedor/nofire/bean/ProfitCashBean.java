/*
 * Withdrawal history. It has totals at the top and one ListBean per withdrawal, each with
 * requested and paid amounts, target card, a status code and three timestamps for creation,
 * confirmation and payment. All values stay as received strings.
 */
package com.taldedor.nofire.bean;

import java.util.List;

/**
 * 提现记录：累计提现、可提余额和记录；cash_status "0".."3"
 */
public class ProfitCashBean {

    /**
     * total and profit_balance are strings, so parse them before arithmetic.
     */
    private String total;
    private String profit_balance;
    private List<ListBean> list;

    public String getTotal() {
        return total;
    }

    public String getProfit_balance() {
        return profit_balance;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String title;
        private String cash_amount;
        private String pay_amount;
        private String card;
        /**
         * A string code, not an int, so compare it with equals; a numeric switch needs parsing
         * first.
         */
        private String cash_status;
        private String create_time;
        private String confirm_time;
        private String pay_time;

        public String getTitle() {
            return title;
        }

        public String getCash_amount() {
            return cash_amount;
        }

        public String getPay_amount() {
            return pay_amount;
        }

        public String getCard() {
            return card;
        }

        public String getCash_status() {
            return cash_status;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getConfirm_time() {
            return confirm_time;
        }

        public String getPay_time() {
            return pay_time;
        }
    }
}
