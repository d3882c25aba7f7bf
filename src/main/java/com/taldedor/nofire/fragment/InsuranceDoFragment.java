/*
 * Shows insurance entries in a RecyclerView, with an empty-state text when there are none. initUI
 * creates the adapter with an empty list, and the owner later pushes rows in through
 * setAdapterData. Tapping a row opens InsuranceActivity for that entry's address id.
 */
package com.taldedor.nofire.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.taldedor.nofire.R;
import com.taldedor.nofire.activity.InsuranceActivity;
import com.taldedor.nofire.adapter.InsuranceDoAdapter;
import com.taldedor.nofire.bean.InsuranceListBean;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;

import java.util.ArrayList;
import java.util.List;

public class InsuranceDoFragment extends BaseFragment {

    InsuranceDoAdapter doAdapter;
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
        doAdapter = new InsuranceDoAdapter(getContext(), new ArrayList<>(),
                R.layout.item_insurance);

        recycle.setAdapter(doAdapter);

        doAdapter.setOnItemClickListener(new EasyRVAdapter.OnItemClickListener<InsuranceListBean>() {
            @Override
            public void onItemClick(View view, int position, InsuranceListBean item) {
                InsuranceActivity.open(context,item.getAddress_id(),true);
            }
        });
    }

    /**
     * Call only after initUI, because doAdapter is created there and is null before it. All rows
     * are replaced, since the adapter is cleared first; a null list and an empty list both leave
     * no rows and show tv_empty.
     */
    public void setAdapterData(List<InsuranceListBean> lists) {
        doAdapter.clear();
        if (lists != null) doAdapter.addAll(lists);

        if (lists==null||lists.size()==0){
            tv_empty.setVisibility(View.VISIBLE);
        }else
            tv_empty.setVisibility(View.GONE);
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_insurance_do;
    }
}
