/*
 * Gives each exam question its own page by returning fragments from a list supplied by the caller.
 */
package com.taldedor.nofire.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * 答题页：每道题一页
 */
public class ExamPaperNoAnswerViewPagerAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> fragmentList;

    public ExamPaperNoAnswerViewPagerAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the visible page reach RESUMED; the
        // other live pages stop at STARTED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragmentList = fragmentList;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Returns the instance already in the list; the adapter never creates fragments.
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        // A null list gives 0 pages.
        return fragmentList == null ? 0 : fragmentList.size();
    }
}
