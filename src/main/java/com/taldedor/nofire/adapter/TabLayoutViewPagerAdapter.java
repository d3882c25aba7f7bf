/*
 * Supplies the pages and tab titles of a pager from two parallel lists: contents.get(n) is page n
 * and titleList.get(n) is its title. The page count comes from contents only, so titleList needs
 * at least as many entries, or getPageTitle throws.
 */
package com.taldedor.nofire.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.taldedor.nofire.fragment.BaseFragment;

import java.util.List;

public class TabLayoutViewPagerAdapter extends FragmentStatePagerAdapter {
    List<BaseFragment> contents;
    List<String> titleList;

    public TabLayoutViewPagerAdapter(FragmentManager fm, List<BaseFragment> contents, List<String> titleList) {
        super(fm);
        this.contents = contents;
        this.titleList = titleList;
    }

    @Override
    public Fragment getItem(final int position) {
        BaseFragment baseFragment = contents.get(position);
        return baseFragment;
    }

    @Override
    public int getCount() {
        return contents.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titleList.get(position);
    }

    public void setCategoryData() {

    }
}
