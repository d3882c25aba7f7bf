/*
 * Builds one question view inside llContent. The type label and icon come from Ques_Code: "30" is
 * multiple choice, "10" is true/false, and any other code is single choice. Each answer gets its
 * own row. menuList keeps each row's marker view in answer order, so refreshMenu can restyle
 * marker k from answer k's ans_state. Clicks go through onAnswerClick, which edits the beans,
 * recomputes que_state and asks the host to check completion again.
 */
package com.taldedor.nofire.fragment;

import android.os.Bundle;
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
import com.taldedor.nofire.activity.exam.ExamPaperNoAnswerActivity;
import com.taldedor.nofire.bean.Page;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the exam: the question at the given index of the host's question list, with its
 * options. Tapping an option updates ans_state/que_state on the shared beans, which the host reads
 * when it builds the answer.
 */
public class ExamPaperNoAnswerDetailFragment extends Fragment {

    /**
     * Argument key for the position of this page's question in the host's list.
     */
    private static final String INDEX = "index";

    /**
     * Stays null when the index has no question; the click and refresh paths are then never wired
     * up.
     */
    private Page.Quesition quesition;
    /**
     * Entry k is the marker of answer k, so this list must stay parallel to quesition.getChle().
     */
    private List<TextView> menuList = new ArrayList<>();

    public static ExamPaperNoAnswerDetailFragment newInstance(int index) {
        Bundle bundle = new Bundle();
        bundle.putInt(INDEX, index);
        ExamPaperNoAnswerDetailFragment fragment = new ExamPaperNoAnswerDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_exam_paper_detail_layout, container, false);
        // onCreateView runs again whenever the view is recreated for this instance. Stale markers
        // would break the parallel indexing with the answers.
        menuList.clear();
        LinearLayout llContent = root.findViewById(R.id.llContent);
        // Defaults to the first question when no arguments are present.
        int index = getArguments() == null ? 0 : getArguments().getInt(INDEX);
        // The cast is unchecked, so the host must be ExamPaperNoAnswerActivity.
        List<Page.Quesition> list = ((ExamPaperNoAnswerActivity) getActivity()).getQuestionList();
        // A missing list or an out-of-range index returns a blank page, before any listener or
        // refreshMenu call can touch quesition.
        if (list == null || index >= list.size()) {
            return root;
        }
        quesition = list.get(index);
        View queView = inflater.inflate(R.layout.quesition_no_answer_layout, llContent, false);
        TextView tvTypeName = queView.findViewById(R.id.tvQuestionTypeName);
        ImageView ivType = queView.findViewById(R.id.iv_type);
        TextView txtQuestion = queView.findViewById(R.id.txt_question_item);
        LinearLayout llyAnswer = queView.findViewById(R.id.lly_answer);
        queView.findViewById(R.id.v_line).setVisibility(View.GONE);
        queView.findViewById(R.id.viewLine).setVisibility(View.GONE);
        String code = quesition.getQues_Code();
        tvTypeName.setVisibility(View.VISIBLE);
        if ("30".equals(code)) {
            tvTypeName.setText("多选题");
            ivType.setImageResource(R.mipmap.more_menu);
        } else if ("10".equals(code)) {
            tvTypeName.setText("判断题");
            ivType.setImageResource(R.mipmap.judge_menu);
        } else {
            tvTypeName.setText("单选题");
            ivType.setImageResource(R.mipmap.single_menu);
        }
        // Numbering is 1-based, so index 0 shows as "1、" followed by the question text.
        txtQuestion.setText((index + 1) + "、" + quesition.getQues_Name());
        List<Page.Quesition.Answer> answers = quesition.getChle();
        if (answers != null) {
            for (int j = 0; j < answers.size(); j++) {
                View ansView = inflater.inflate(R.layout.answer_no_answer_layout, llyAnswer, false);
                TextView txtAns = ansView.findViewById(R.id.txt_answer_item);
                TextView tvMenu = ansView.findViewById(R.id.tv_menu);
                Page.Quesition.Answer answer = answers.get(j);
                // 判断题只显示内容，其他题型带选项编号
                txtAns.setText("10".equals(code) ? answer.getAnswer_Content() : answer.getAnswer_Code() + ".  " + answer.getAnswer_Content());
                // Added in the same order as the answers, which keeps marker k paired with answer
                // k.
                menuList.add(tvMenu);
                // Copied into a final local so that each row's listener keeps its own answer
                // index.
                final int position = j;
                ansView.findViewById(R.id.lly_answer_size).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onAnswerClick(position);
                    }
                });
                llyAnswer.addView(ansView);
            }
        }
        llContent.addView(queView);
        // Applies any ans_state already stored in the beans, so a rebuilt page shows the earlier
        // choices.
        refreshMenu();
        return root;
    }

    private void onAnswerClick(int position) {
        List<Page.Quesition.Answer> answers = quesition.getChle();
        if ("30".equals(quesition.getQues_Code())) {
            // 多选：切换所点选项，至少选一项才算已答
            answers.get(position).ans_state = answers.get(position).ans_state == 1 ? 0 : 1;
        } else {
            // 单选、判断：只保留所点选项
            for (int k = 0; k < answers.size(); k++) {
                // Example: tapping option 2 of a three-option single-choice question gives 0,1,0
                // whatever the previous states were, so exactly one answer is marked.
                answers.get(k).ans_state = k == position ? 1 : 0;
            }
        }
        // que_state ends as 1 when at least one answer is selected and 0 otherwise. Deselecting
        // the last multiple-choice option therefore makes the question unanswered again.
        quesition.que_state = 0;
        for (Page.Quesition.Answer answer : answers) {
            if (answer.ans_state == 1) {
                quesition.que_state = 1;
                break;
            }
        }
        refreshMenu();
        // The instanceof check also skips the completion check when the fragment has no activity,
        // because null fails instanceof.
        if (getActivity() instanceof ExamPaperNoAnswerActivity) {
            ((ExamPaperNoAnswerActivity) getActivity()).checkAnswerCompleted();
        }
    }

    private void refreshMenu() {
        boolean multi = "30".equals(quesition.getQues_Code());
        List<Page.Quesition.Answer> answers = quesition.getChle();
        for (int k = 0; k < menuList.size(); k++) {
            // Relies on answers having at least as many entries as menuList, which holds because
            // menuList was filled from this same list.
            boolean selected = answers.get(k).ans_state == 1;
            // Multiple choice uses the check-box style icons and other types use the single-choice
            // style. Selected markers also get white text.
            int res = multi ? (selected ? R.drawable.icon_exam_duigou_zhengque : R.drawable.icon_exam_duigou_weixuan)
                    : (selected ? R.drawable.icon_exam_zhengque : R.drawable.icon_exam_weixuan);
            menuList.get(k).setBackgroundResource(res);
            menuList.get(k).setTextColor(getResources().getColor(selected ? R.color.white : R.color.black));
        }
    }
}
