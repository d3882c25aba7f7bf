/*
 * Builds one read-only page of a reviewed exam from the question at the argument index, taken from
 * the hosting ExamPaperWithAnswerActivity's list. It inflates a question view with a type label
 * and icon, then adds one row per option with an icon for right, wrongly chosen or not chosen.
 * Last comes a parse block with the right codes, the chosen codes and the remarks. Everything is
 * built once in onCreateView and nothing is kept in fields, so the page shows the list as it was
 * when the view was created.
 */
package com.taldedor.nofire.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.taldedor.nofire.R;
import com.taldedor.nofire.activity.exam.ExamPaperWithAnswerActivity;
import com.taldedor.nofire.bean.ExamParsePaperBean;

import java.util.List;

/**
 * One page of the answered paper: the question at the given index, its options marked right,
 * wrong or not chosen, and the parse (right answer, the user's choice, remarks).
 */
public class ExamPaperWithAnswerDetailFragment extends Fragment {

    /**
     * Argument key that newInstance writes and onCreateView reads back as the question's position
     * in the activity's list.
     */
    private static final String INDEX = "index";

    public static ExamPaperWithAnswerDetailFragment newInstance(int index) {
        Bundle bundle = new Bundle();
        bundle.putInt(INDEX, index);
        ExamPaperWithAnswerDetailFragment fragment = new ExamPaperWithAnswerDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_exam_paper_detail_layout, container, false);
        LinearLayout llContent = root.findViewById(R.id.llContent);
        // Missing arguments fall back to the first question. A null list, or an index past its
        // end, leaves the page as the bare root layout with nothing added.
        int index = getArguments() == null ? 0 : getArguments().getInt(INDEX);
        List<ExamParsePaperBean.QuesXListBean> list = ((ExamPaperWithAnswerActivity) getActivity()).getQuestionList();
        if (list == null || index >= list.size()) {
            return root;
        }
        ExamParsePaperBean.QuesXListBean quesition = list.get(index);
        View queView = inflater.inflate(R.layout.quesition_with_answer_layout, llContent, false);
        TextView tvTypeName = queView.findViewById(R.id.tvQuestionTypeName);
        ImageView ivType = queView.findViewById(R.id.iv_type);
        TextView txtQuestion = queView.findViewById(R.id.txt_question_item);
        LinearLayout llyAnswer = queView.findViewById(R.id.lly_answer);
        LinearLayout llParse = queView.findViewById(R.id.llParse);
        queView.findViewById(R.id.v_line).setVisibility(View.GONE);
        queView.findViewById(R.id.viewLine).setVisibility(View.GONE);
        String code = quesition.getQues_Code();
        // Type code "30" gets the multi-choice label and the check-box icon set on every option
        // row. "10" gets the 判断题 label and options without letter prefixes. Any other code is
        // shown as single choice.
        boolean multi = "30".equals(code);
        tvTypeName.setVisibility(View.VISIBLE);
        if (multi) {
            tvTypeName.setText("多选题");
            ivType.setImageResource(R.mipmap.more_menu);
        } else if ("10".equals(code)) {
            tvTypeName.setText("判断题");
            ivType.setImageResource(R.mipmap.judge_menu);
        } else {
            tvTypeName.setText("单选题");
            ivType.setImageResource(R.mipmap.single_menu);
        }
        // Numbering is one-based, so index 0 shows as "1、" before the question name.
        txtQuestion.setText((index + 1) + "、" + quesition.getQues_Name());
        String rightAnswer = "";
        String choiceAnswer = "";
        List<ExamParsePaperBean.QuesXListBean.ChleBean> answers = quesition.getChle();
        if (answers != null) {
            for (ExamParsePaperBean.QuesXListBean.ChleBean answer : answers) {
                View ansView = inflater.inflate(R.layout.answer_with_answer_layout, llyAnswer, false);
                TextView txtAns = ansView.findViewById(R.id.txt_answer_item);
                TextView tvMenu = ansView.findViewById(R.id.tv_menu);
                int res;
                // 正确答案优先显示为正确，其次是用户选错的，其余为未选
                if (answer.getIfRight() == 1) {
                    rightAnswer += answer.getAnswer_Code();
                    res = multi ? R.drawable.icon_exam_duigou_zhengque : R.drawable.icon_exam_zhengque;
                } else if (answer.getCustomerAnswer() == 1) {
                    res = multi ? R.drawable.icon_exam_duigou_cuowu : R.drawable.icon_exam_cuowu;
                } else {
                    res = multi ? R.drawable.icon_exam_duigou_weixuan : R.drawable.icon_exam_weixuan;
                }
                // This check is independent of the icon choice above, so a right option the user
                // picked adds its code to both strings. Example with options A (right, chosen), B
                // (chosen) and C: A gets the right icon, B the wrong icon and C the not-chosen
                // icon. rightAnswer becomes "A", choiceAnswer becomes "AB", and que_state on the
                // question bean becomes 1.
                if (answer.getCustomerAnswer() == 1) {
                    quesition.que_state = 1;
                    choiceAnswer += answer.getAnswer_Code();
                }
                tvMenu.setBackgroundResource(res);
                // Judgement options show only their content; other types prefix the option code,
                // as in "A.  content".
                txtAns.setText("10".equals(code) ? answer.getAnswer_Content() : answer.getAnswer_Code() + ".  " + answer.getAnswer_Content());
                llyAnswer.addView(ansView);
            }
        }
        // The parse block is added even when the option list is null; both answer strings then
        // stay empty and show as empty brackets, and missing remarks show as 略.
        View parseView = inflater.inflate(R.layout.parse_with_answer_layout, llParse, false);
        ((TextView) parseView.findViewById(R.id.tvParseAnswer)).setText("正确答案：（" + rightAnswer + "）");
        ((TextView) parseView.findViewById(R.id.tvUserSelectAnswer)).setText("您选择：（" + choiceAnswer + "）");
        ((TextView) parseView.findViewById(R.id.tvParseContent)).setText("解析：" + (TextUtils.isEmpty(quesition.getRemarks()) ? "略" : quesition.getRemarks()));
        llParse.addView(parseView);
        llContent.addView(queView);
        return root;
    }
}
