/*
 * Shows insurance entries in a RecyclerView, with an empty-state text when there are none. The
 * owner fills it through setAdapterData after initUI has created the adapter. Unlike the done
 * list, rows have no click action.
 */
package com.taldedor.nofire.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.taldedor.nofire.R;
import com.taldedor.nofire.adapter.InsuranceUnDoAdapter;
import com.taldedor.nofire.bean.InsuranceListBean;

import java.util.ArrayList;
import java.util.List;

public class InsuranceUnDoFragment extends BaseFragment {
    InsuranceUnDoAdapter doAdapter;
    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.tv_empty)
    TextView tv_empty;


    @Override
    public void init() {

    }

    @Override
    public void initUI() {

        recycle.setLayoutManager(new LinearLayoutManager(getContext()));
        doAdapter = new InsuranceUnDoAdapter(getContext(), new ArrayList<>(),
                R.layout.item_insurance);
        recycle.setAdapter(doAdapter);
    }

    /**
     * Call only after initUI, because doAdapter is null before it. Rows are cleared first, so a
     * null list and an empty list both leave no rows and show tv_empty.
     */
    public void setAdapterData(List<InsuranceListBean> lists){
        doAdapter.clear();
        if (lists != null) doAdapter.addAll(lists);

        if (lists==null||lists.size()==0){
            tv_empty.setVisibility(View.VISIBLE);
        }else
            tv_empty.setVisibility(View.GONE);
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_insurance_undo;
    }
}
