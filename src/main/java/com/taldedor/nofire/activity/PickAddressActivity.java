/*
 * Walks the region tree one level per tap. The list shows the children of the current parent, and
 * a tap on a province or city pushes it onto picked and loads its children. A tap at the third
 * level returns the result and closes the screen. picked is the only navigation state: load
 * rebuilds the header from it, and back pops one level.
 */
package com.taldedor.nofire.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.taldedor.nofire.R;
import com.taldedor.nofire.base.BaseActivity;
import com.taldedor.nofire.base.BaseHttpResult;
import com.taldedor.nofire.bean.StreetAreaBean;
import com.taldedor.nofire.helper.RequestHelper;
import com.taldedor.nofire.helper.UserHelper;
import com.taldedor.nofire.http.HttpUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择省市区: 逐级从行政区划表取下级(根为 "86"), 选到区县后返回
 * "address" = "省 市 区", "DistrictCode" = 区县 id.
 */
public class PickAddressActivity extends BaseActivity {
    private static final String ROOT = "86";
    private final List<StreetAreaBean> items = new ArrayList<>();
    /**
     * 已选的省、市
     */
    private final List<StreetAreaBean> picked = new ArrayList<>();
    private ArrayAdapter<StreetAreaBean> adapter;
    private TextView tv_picked;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pick_address);
        initTitleBar("选择省市区", R.id.titlebar);
        tv_picked = findViewById(R.id.tv_picked);
        ListView listView = findViewById(R.id.lv_area);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter is backed directly by items, so the position is the element the
                // tapped row shows.
                pick(items.get(position));
            }
        });
        load(ROOT);
    }

    private void pick(StreetAreaBean bean) {
        // With fewer than two levels picked, the tap is on a province or city, so it is pushed and
        // its children are loaded. Example: from an empty picked list, a province tap makes size
        // 1, a city tap makes size 2, and a third tap returns the result.
        if (picked.size() < 2) {
            picked.add(bean);
            load(bean.ID);
            return;
        }
        Intent data = new Intent();
        // The result text joins the three names with single spaces; only the district's id goes
        // into DistrictCode.
        data.putExtra("address", picked.get(0).Name + " " + picked.get(1).Name + " " + bean.Name);
        data.putExtra("DistrictCode", bean.ID);
        setResult(RESULT_OK, data);
        finish();
    }

    private void load(String parentId) {
        StringBuilder sb = new StringBuilder();
        for (StreetAreaBean b : picked) sb.append(b.Name).append(" ");
        // The header is rebuilt from picked before the request, so it shows the new level while
        // the old list is still on screen.
        tv_picked.setText(sb.length() == 0 ? "请选择省份" : sb.toString().trim());
        RequestHelper.run(context, HttpUtil.request().getStreetAreaList(UserHelper.getToken(), UserHelper.getSid(), parentId, ""),
                new RequestHelper.OnResult<BaseHttpResult<List<StreetAreaBean>>>() {
                    @Override
                    public void onResult(BaseHttpResult<List<StreetAreaBean>> result) {
                        // The response replaces the list entirely; null data gives an empty list
                        // instead of keeping the previous level's items.
                        items.clear();
                        if (result.data != null) items.addAll(result.data);
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * 返回上一级; 在省份一级时关闭
     */
    @Override
    public void onBackPressed() {
        if (picked.isEmpty()) {
            super.onBackPressed();
            return;
        }
        picked.remove(picked.size() - 1);
        // After popping, the children of the new last picked item are reloaded, or ROOT's children
        // when nothing is left. Example: [province, city] becomes [province], and the province's
        // children are loaded.
        load(picked.isEmpty() ? ROOT : picked.get(picked.size() - 1).ID);
    }
}
