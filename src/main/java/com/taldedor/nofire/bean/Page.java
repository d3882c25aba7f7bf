/*
 * Exam paper model: a paper id, its questions, and each question's options nested as Quesition and
 * Answer. Server data fill the private fields. The public que_state and ans_state ints carry
 * answering state on the client and default to 0 until the UI changes them.
 */
package com.taldedor.nofire.bean;

import java.util.List;

/**
 * 试卷：一套题目及其选项。que_state/ans_state are kept on the client only (1 = answered/selected).
 */
public class Page {

    private int Paper_Id;
    private List<Quesition> QuestionList;

    public int getPaper_Id() {
        return Paper_Id;
    }

    public List<Quesition> getQuestionList() {
        return QuestionList;
    }

    public static class Quesition {
        /**
         * Public and mutable, unlike the server-supplied fields, so UI code writes it directly on
         * the question object.
         */
        public int que_state;
        /**
         * "10" 判断, "20" 单选, "30" 多选
         */
        private String Ques_Code;
        private String Ques_Id;
        private String Ques_Name;
        /**
         * QuesCount and QuesFraction are strings, so parse them before summing or comparing
         * scores.
         */
        private String QuesCount;
        private String QuesFraction;
        /**
         * The options of this question, in the order received. The UI marks a choice through each
         * Answer's ans_state.
         */
        private List<Answer> Chle;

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

        public List<Answer> getChle() {
            return Chle;
        }

        public static class Answer {
            /**
             * Written directly by the UI and 0 by default. Nothing in this class limits how many
             * options of a question are marked.
             */
            public int ans_state;
            private String Answer_Code;
            private String Answer_Content;

            public String getAnswer_Code() {
                return Answer_Code;
            }

            public String getAnswer_Content() {
                return Answer_Content;
            }
        }
    }
}
