/*
 * One page of recommended device types, shown as a three-column grid. The list travels in the
 * arguments Bundle as a Serializable so the page can be rebuilt, and each tap opens
 * ProductDetailsActivity for the tapped item.
 */
package com.taldedor.nofire.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taldedor.nofire.R;
import com.taldedor.nofire.activity.ProductDetailsActivity;
import com.taldedor.nofire.adapter.HomeSafeDeviceTypeAdapter2;
import com.taldedor.nofire.bean.RecommendDeviceBean;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;

import java.util.ArrayList;

/**
 * 首页推荐设备类型的一页(网格), 点击看产品详情
 */
public class DeviceTypeFragment extends Fragment {
    private static final String KEY_LIST = "list";

    public static DeviceTypeFragment newInstance(ArrayList<RecommendDeviceBean> list) {
        Bundle args = new Bundle();
        // The parameter is an ArrayList rather than a List because putSerializable needs a
        // Serializable type.
        args.putSerializable(KEY_LIST, list);
        DeviceTypeFragment fragment = new DeviceTypeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RecyclerView rv = new RecyclerView(inflater.getContext());
        // Three columns: seven items fill two full rows and one cell of a third row.
        rv.setLayoutManager(new GridLayoutManager(inflater.getContext(), 3));
        // The unchecked cast relies on newInstance having stored an ArrayList of
        // RecommendDeviceBean under this key.
        ArrayList<RecommendDeviceBean> list = getArguments() == null ? null
                : (ArrayList<RecommendDeviceBean>) getArguments().getSerializable(KEY_LIST);
        HomeSafeDeviceTypeAdapter2 adapter = new HomeSafeDeviceTypeAdapter2(getActivity(),
                list == null ? new ArrayList<RecommendDeviceBean>() : list, R.layout.item_device_type2);
        adapter.setOnItemClickListener(new EasyRVAdapter.OnItemClickListener<RecommendDeviceBean>() {
            @Override
            public void onItemClick(View view, int position, RecommendDeviceBean item) {
                ProductDetailsActivity.open(view.getContext(), item);
            }
        });
        rv.setAdapter(adapter);
        return rv;
    }
}
