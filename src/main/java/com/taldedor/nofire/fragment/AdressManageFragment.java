/*
 * Address management screen. Each time it resumes it fetches the user's info from the server and
 * shows the address list in a RecyclerView, or an empty view when there are none. Every successful
 * fetch also replaces all locally stored AddressBean rows with the server list, and
 * AddressDialogFragment reads that local table. Deleting asks for confirmation, calls the server,
 * posts a DeleteAddressEvent, then refetches with changed set so that an AddressEvent follows. The
 * add button opens AddAddressActivity, and returning from it triggers onResume and another fetch.
 */
package com.taldedor.nofire.fragment;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taldedor.nofire.R;
import com.taldedor.nofire.activity.AddAddressActivity;
import com.taldedor.nofire.adapter.AddressManagementListAdapter;
import com.taldedor.nofire.base.BaseHttpResult;
import com.taldedor.nofire.bean.AddressBean;
import com.taldedor.nofire.bean.UserInfo;
import com.taldedor.nofire.eventbean.AddressEvent;
import com.taldedor.nofire.eventbean.DeleteAddressEvent;
import com.taldedor.nofire.helper.RequestHelper;
import com.taldedor.nofire.helper.UserHelper;
import com.taldedor.nofire.http.HttpUtil;
import com.taldedor.nofire.util.T;

import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePal;

import java.util.ArrayList;
import java.util.List;

/**
 * 地址管理: 列出我的地址, 点击编辑, 删除, 添加
 */
public class AdressManageFragment extends BaseFragment {
    /**
     * Shared by reference with the adapter, so it is cleared and refilled in place and never
     * replaced.
     */
    private final List<AddressBean> list = new ArrayList<>();
    private AddressManagementListAdapter adapter;
    private View ll_empty;

    public static BaseFragment newInstance() {
        return new AdressManageFragment();
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_adress_manage;
    }

    @Override
    public void initUI() {
        ll_empty = rootView.findViewById(R.id.ll_empty);
        RecyclerView rv = rootView.findViewById(R.id.rv_address);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new AddressManagementListAdapter(getContext(), list, R.layout.item_address_management);
        adapter.setOnDeleteClick(new AddressManagementListAdapter.OnDeleteClickListener() {
            @Override
            public void onDeleteClick(int position, final String id) {
                new AlertDialog.Builder(getActivity())
                        .setMessage("确定删除该地址吗？")
                        .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                delete(id);
                            }
                        })
                        .setNegativeButton("取消", null)
                        .show();
            }
        });
        rv.setAdapter(adapter);
        rootView.findViewById(R.id.bt_add).setOnClickListener(this);
    }

    @Override
    public void init() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetching on every resume picks up addresses added or edited in other screens. changed
        // is false because a plain refresh should not post an AddressEvent.
        getAddressList(false);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bt_add) {
            AddAddressActivity.startActivity(getActivity());
        }
    }

    private void getAddressList(final boolean changed) {
        RequestHelper.run(getActivity(), HttpUtil.request().getUserInfo(UserHelper.getToken(), UserHelper.getSid()),
                new RequestHelper.OnResult<BaseHttpResult<UserInfo>>() {
                    @Override
                    public void onResult(BaseHttpResult<UserInfo> result) {
                        // The list is cleared before the null check. A response without data or
                        // without an address list therefore leaves the screen empty, while the
                        // local table keeps its old rows.
                        list.clear();
                        if (result.data != null && result.data.getAddresslist() != null) {
                            list.addAll(result.data.getAddresslist());
                            // The local table is wiped and rewritten so that it matches the server
                            // list exactly, including removed addresses.
                            LitePal.deleteAll(AddressBean.class);
                            LitePal.saveAll(result.data.getAddresslist());
                            // Only the refetch after a delete passes true, so AddressEvent
                            // listeners hear about real changes and not routine refreshes.
                            if (changed) EventBus.getDefault().post(new AddressEvent());
                        }
                        adapter.notifyDataSetChanged();
                        ll_empty.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                });
    }

    private void delete(final String addressId) {
        RequestHelper.run(getActivity(), HttpUtil.request().deleteMyAddress(UserHelper.getToken(), UserHelper.getSid(), addressId),
                new RequestHelper.OnResult<BaseHttpResult>() {
                    @Override
                    public void onResult(BaseHttpResult result) {
                        T.showShort(getContext(), "删除成功");
                        // The deleted id goes out before the refetch, so listeners can drop that
                        // address without waiting for the new list.
                        EventBus.getDefault().post(new DeleteAddressEvent(addressId));
                        getAddressList(true);
                    }
                });
    }
}
