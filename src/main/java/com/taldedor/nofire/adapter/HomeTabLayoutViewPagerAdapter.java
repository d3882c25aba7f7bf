/*
 * Supplies the pages of a tabbed pager: page i is contents.get(i), its tab title is
 * titleList.get(i), and the page count comes from contents alone.
 */
package com.taldedor.nofire.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.taldedor.nofire.fragment.DeviceTypeFragment;

import java.util.List;

public class HomeTabLayoutViewPagerAdapter extends FragmentStatePagerAdapter {
    List<DeviceTypeFragment> contents;
    List<String> titleList;

    public HomeTabLayoutViewPagerAdapter(FragmentManager fm, List<DeviceTypeFragment> contents, List<String> titleList) {
        super(fm);
        this.contents = contents;
        this.titleList = titleList;
    }

    public void setCategoryData() {

    }


    @Override
    public Fragment getItem(int position) {

        return contents.get(position);
    }

    @Override
    public int getCount() {
        return contents.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titleList must line up index by index with contents and be at least as long, or a title
        // lookup throws IndexOutOfBoundsException.
        return titleList.get(position);
    }
}
