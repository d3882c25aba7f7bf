/*
 * Only supplies the fragment_danger_detail layout to BaseFragment; init and initUI do nothing.
 */
package com.taldedor.nofire.fragment;

import com.taldedor.nofire.R;

public class DangerDetailFragment extends BaseFragment {
    @Override
    public void init() {

    }

    @Override
    public void initUI() {

    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_danger_detail;
    }
}
