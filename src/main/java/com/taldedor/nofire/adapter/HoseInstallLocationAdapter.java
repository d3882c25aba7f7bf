/*
 * Binds HoseLocationBean items to a RecyclerView through EasyRVAdapter, using the row layouts
 * given as layoutIds; each row's tv_name shows the item's hoseaddressname.
 */
package com.taldedor.nofire.adapter;

import android.content.Context;

import com.taldedor.nofire.R;
import com.taldedor.nofire.bean.hose.HoseLocationBean;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.util.List;

/**
 * 软管安装位置列表，每行显示位置名称
 */
public class HoseInstallLocationAdapter extends EasyRVAdapter<HoseLocationBean> {

    /**
     * The layout ids are handed straight to EasyRVAdapter, so each must contain a tv_name view.
     */
    public HoseInstallLocationAdapter(Context context, List<HoseLocationBean> list, int... layoutIds) {
        super(context, list, layoutIds);
    }

    @Override
    protected void onBindData(EasyRVHolder holder, int position, HoseLocationBean bean) {
        holder.setText(R.id.tv_name, bean.hoseaddressname);
    }
}
