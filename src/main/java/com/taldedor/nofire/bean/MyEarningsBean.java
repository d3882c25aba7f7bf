/*
 * Earnings summary with total and today figures, plus a nested ListBean list of per-member
 * entries. Amounts and times are kept as the strings received, so callers must parse them before
 * any arithmetic or sorting.
 */
package com.taldedor.nofire.bean;

import java.util.List;

/**
 * 我的收益：累计/今日收益和收益明细
 */
public class MyEarningsBean {

    private String total_profit;
    private String today_profit;
    /**
     * Null if the source omits it, so check it before iterating.
     */
    private List<ListBean> list;

    public String getTotal_profit() {
        return total_profit;
    }

    public String getToday_profit() {
        return today_profit;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One earning entry: the member who produced it, when it was created and the amount, all
     * read-only.
     */
    public static class ListBean {
        private String avatar;
        private String member_name;
        private String member_phone;
        private String create_time;
        private String profit_amount;

        public String getAvatar() {
            return avatar;
        }

        public String getMember_name() {
            return member_name;
        }

        public String getMember_phone() {
            return member_phone;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getProfit_amount() {
            return profit_amount;
        }
    }
}
