/*
 * Shows a list of items in a white popup 140dp wide and as tall as its rows. Each row shows the
 * item's toString() text, and taps go straight to the caller's item click listener with the row
 * position, which is the item's index in the list.
 */
package com.taldedor.nofire.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.List;

/**
 * 标题栏下拉菜单: 一列选项, 点击回调
 */
public class MenuPopWindow<T> extends PopupWindow {

    public MenuPopWindow(Activity activity, List<T> items, AdapterView.OnItemClickListener listener) {
        super(activity);
        ListView listView = new ListView(activity);
        listView.setBackgroundColor(Color.WHITE);
        listView.setAdapter(new ArrayAdapter<T>(activity, android.R.layout.simple_list_item_1, items));
        listView.setOnItemClickListener(listener);
        setContentView(listView);
        setWidth((int) (140 * activity.getResources().getDisplayMetrics().density));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable and outside-touchable with a background set, so touching outside or pressing
        // back closes the popup.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }
}
