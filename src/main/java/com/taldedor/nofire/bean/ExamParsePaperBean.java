/*
 * A graded paper as nested lists: the paper has questions in QuesXList, and each question has its
 * choices in Chle. A choice with both IfRight and CustomerAnswer equal to 1 is a correct option
 * the user picked.
 */
package com.taldedor.nofire.bean;

import java.util.List;

/**
 * 已答试卷解析：每题带正确答案(IfRight)和用户所选(CustomerAnswer)，1 表示是。
 */
public class ExamParsePaperBean {

    private int Paper_Id;
    private List<QuesXListBean> QuesXList;

    public int getPaper_Id() {
        return Paper_Id;
    }

    public List<QuesXListBean> getQuesXList() {
        return QuesXList;
    }

    public static class QuesXListBean {
        /**
         * Public and writable, unlike the other fields, so screens can set it directly.
         */
        public int que_state;
        private String Ques_Code;
        private String Ques_Id;
        private String Ques_Name;
        /**
         * The question count and score arrive as strings.
         */
        private String QuesCount;
        private String QuesFraction;
        private String Remarks;
        private List<ChleBean> Chle;

        public String getQues_Code() {
            return Ques_Code;
        }

        public String getQues_Id() {
            return Ques_Id;
        }

        public String getQues_Name() {
            return Ques_Name;
        }

        public String getQuesCount() {
            return QuesCount;
        }

        public String getQuesFraction() {
            return QuesFraction;
        }

        public String getRemarks() {
            return Remarks;
        }

        public List<ChleBean> getChle() {
            return Chle;
        }

        /**
         * One answer option; for example, if a question's choices have IfRight 1, 0, 1, the first
         * and third choices are correct.
         */
        public static class ChleBean {
            private int IfRight;
            private int CustomerAnswer;
            private String Answer_Code;
            private String Answer_Content;

            public int getIfRight() {
                return IfRight;
            }

            public int getCustomerAnswer() {
                return CustomerAnswer;
            }

            public String getAnswer_Code() {
                return Answer_Code;
            }

            public String getAnswer_Content() {
                return Answer_Content;
            }
        }
    }
}
