/*
 * Totals arrive as strings, so callers must parse them before doing arithmetic; list holds one row
 * per month.
 */
package com.taldedor.nofire.bean;

import java.util.List;

/**
 * 收益汇总：本周/本月/本年合计和按月明细
 */
public class EarningsSummaryBean {

    private String week;
    private String month;
    private String year;
    private List<ListBean> list;

    public String getWeek() {
        return week;
    }

    public String getMonth() {
        return month;
    }

    public String getYear() {
        return year;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * A per-month row keyed by month and year strings.
     */
    public static class ListBean {
        private String month;
        private String year;
        private String profit_amount;

        public String getMonth() {
            return month;
        }

        public String getYear() {
            return year;
        }

        /**
         * The only setter, letting a caller fill in or rewrite a row's year after parsing.
         */
        public void setYear(String year) {
            this.year = year;
        }

        public String getProfit_amount() {
            return profit_amount;
        }
    }
}
