/*
 * Pages exam questions with answers exactly like ExamPaperNoAnswerViewPagerAdapter; only the type
 * differs.
 */
package com.taldedor.nofire.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

/**
 * 答题解析页：每道题一页
 */
public class ExamPaperWithAnswerViewPagerAdapter extends ExamPaperNoAnswerViewPagerAdapter {

    public ExamPaperWithAnswerViewPagerAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm, fragmentList);
    }
}
