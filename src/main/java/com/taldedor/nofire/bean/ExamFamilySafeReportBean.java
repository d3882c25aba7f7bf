/*
 * Carries a scored report: an overall score and text, plus a list of per-item entries. Each entry
 * has its own library id, library name, title, integer score and content. The overall score is a
 * string while each entry's score is an int, so relating the two needs parsing first.
 */
package com.taldedor.nofire.bean;

import java.util.List;

/**
 * 家庭安全自查 考试成绩报告
 */
public class ExamFamilySafeReportBean {

    private String ZHScore;
    private String ZHContent;
    /**
     * Null until set. The getter returns this same list object, so callers that change it change
     * the report.
     */
    private List<ChilBean> chil;

    public String getZHScore() {
        return ZHScore;
    }

    public void setZHScore(String ZHScore) {
        this.ZHScore = ZHScore;
    }

    public String getZHContent() {
        return ZHContent;
    }

    public void setZHContent(String ZHContent) {
        this.ZHContent = ZHContent;
    }

    public List<ChilBean> getChil() {
        return chil;
    }

    public void setChil(List<ChilBean> chil) {
        this.chil = chil;
    }

    public static class ChilBean {

        private String Lib_Id;
        private String Lib_Name;
        private String Title;
        /**
         * Defaults to 0 when never set, so a missing score reads as zero, not null; its accessors
         * keep the spelling getSocre/setSocre.
         */
        private int socre;
        private String Content;

        public int getSocre() {
            return socre;
        }

        public void setSocre(int socre) {
            this.socre = socre;
        }

        public String getLib_Id() {
            return Lib_Id;
        }

        public void setLib_Id(String Lib_Id) {
            this.Lib_Id = Lib_Id;
        }

        public String getLib_Name() {
            return Lib_Name;
        }

        public void setLib_Name(String Lib_Name) {
            this.Lib_Name = Lib_Name;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getContent() {
            return Content;
        }

        public void setContent(String Content) {
            this.Content = Content;
        }
    }
}
