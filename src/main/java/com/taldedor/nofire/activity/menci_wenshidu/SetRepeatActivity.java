/*
 * Lets the user pick the weekdays something repeats on and returns that choice to the caller. The
 * incoming "week01" string preselects days, and list taps toggle them. The title-bar confirm
 * action joins the selected days' values with commas and returns them under "week01" with result
 * code 12.
 */
package com.taldedor.nofire.activity.menci_wenshidu;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.taldedor.nofire.R;
import com.taldedor.nofire.adapter.WeekListAdapter;
import com.taldedor.nofire.base.BaseActivity;
import com.taldedor.nofire.bean.WeekModle;
import com.taldedor.nofire.util.T;
import com.taldedor.nofire.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class SetRepeatActivity extends BaseActivity {

    private SetRepeatActivity activity;
    /**
     * Seven entries, index 0 = Sunday through 6 = Saturday, shared by the adapter and the confirm
     * action.
     */
    private List<WeekModle> data = new ArrayList<>();
    ListView listView;
    private WeekListAdapter adapter;
    /**
     * Holds the incoming selection until initData reads it, then is overwritten with the result on
     * confirm.
     */
    private String week01 = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_repeat);
        // initView must run first, because it reads the week01 extra and finds the list that
        // initData fills.
        initView();
        initData();
    }


    protected void initView() {
        activity = this;
        initTitleBar("重复设置", R.id.titlebar);
        titlebar.addAction(new TitleBar.TextAction("确定") {
            @Override
            public void performAction(View view) {
                // Appends each selected value and a comma in list order, e.g. values 1 and 3 give
                // "1,3,", which is trimmed below to "1,3".
                StringBuilder builder = new StringBuilder();
                for (WeekModle a : data) {
                    if (a.isSelect()) {
                        builder.append("" + a.getValueInt() + ",");
                    }
                }
                week01 = builder.toString();
                // With nothing selected no result is set and the screen stays open.
                if (TextUtils.isEmpty(week01)) {
                    T.showShort(activity, "请至少选择一天来重复");
                } else {
                    if (week01.endsWith(",")) {
                        week01 = week01.substring(0, week01.length() - 1);
                    }
                    Intent intent = new Intent();
                    intent.putExtra("week01", week01);
                    setResult(12, intent);
                    finish();
                }
            }
        });
        week01 = getIntent().getStringExtra("week01");
        listView = (ListView) findViewById(R.id.lv_week);
    }

    protected void initData() {
        for (int i = 0; i < 7; i++) {
            // A day is preselected when its digit appears anywhere in the string, e.g. "1,3,5"
            // ticks Monday, Wednesday and Friday.
            boolean flag = week01.contains(i+"");
            String res = "";
            switch (i) {
                case 0:
                    res = "周日";
                    break;
                case 1:
                    res = "周一";
                    break;
                case 2:
                    res = "周二";
                    break;
                case 3:
                    res = "周三";
                    break;
                case 4:
                    res = "周四";
                    break;
                case 5:
                    res = "周五";
                    break;
                case 6:
                    res = "周六";
                    break;
            }
            WeekModle w = new WeekModle(res,i,flag);
            data.add(w);
        }
        adapter = new WeekListAdapter(activity,data);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Toggles the tapped day in the shared list, and notifyDataSetChanged redraws the
                // rows to match.
                data.get(position).setSelect(!data.get(position).isSelect());
                adapter.notifyDataSetChanged();
            }
        });
    }
}
