/*
 * Popup window that lists address entries and has a confirm text; the caller passes the row click
 * listener and sets the confirm callback separately. The inner adapter reads the shared list field
 * on every call, so replacing that field changes what is drawn, and notifyAdapterView also tells
 * the list to redraw. Building the popup dims the host activity window to half alpha, and
 * onDismiss puts it back to full.
 */
package com.taldedor.nofire.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.taldedor.nofire.R;
import com.taldedor.nofire.bean.AddressBean;
import com.taldedor.nofire.util.CommonUtils;

import java.util.List;

public class ChooseCommPopWin<T> extends PopupWindow {
    /**
     * Although typed T, each row is cast to AddressBean in getView, so T has to be AddressBean or
     * a subclass.
     */
    private List<T> list;
    private LayoutInflater inflater;
    private ListView mListView;
    private MyAdapter mAdapter;
    private Activity context;
    private TextView tv_confirm;
    private onConfirmClickListener onConfirmClickListener;

    public ChooseCommPopWin(Activity context, List<T> list, AdapterView.OnItemClickListener listener) {
        super(context);
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.list = list;
        init(listener);
        // Dimming happens at construction time, before the popup is shown.
        setBackgroundAlpha(context, 0.5f);
    }

    public void notifyAdapterView(List<T> list) {
        this.list = list;
        mAdapter.notifyDataSetChanged();
    }

    private void init(AdapterView.OnItemClickListener listener) {
        View contentView = inflater.inflate(
                R.layout.popwin_same_comm_list, null);
        setContentView(contentView);
        // 000000 is an octal literal equal to 0, which gives a fully transparent background.
        setBackgroundDrawable(new ColorDrawable(000000));
        int h = context.getWindowManager().getDefaultDisplay().getHeight();
        int w = context.getWindowManager().getDefaultDisplay().getWidth();
        setHeight(h * 3 / 6);
        // Width is three quarters of the screen, e.g. a 1080 px wide display gives 810 px.
        setWidth(w * 3 / 4);

        // This replaces the half-screen height set above, so the popup is as tall as its content.
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        mListView = (ListView) contentView.findViewById(R.id.rv_same_addressList);
        tv_confirm = (TextView) contentView.findViewById(R.id.tv_confirm);
        mAdapter = new MyAdapter();
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(listener);
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called without a null check, so setOnConfirmClickListener has to
                // be called before the confirm text is tapped.
                onConfirmClickListener.onConfirmListener();
            }
        });
    }

    public void notifyData(List<T> list) {
        // Only swaps the list; rows already on screen stay as they are until the adapter is
        // notified, as notifyAdapterView does.
        this.list = list;
    }

    /**
     * 继承BaseAdapter：是一个抽象类不能直接使用 它实现了ListAdapter接口
     */
    private class MyAdapter extends BaseAdapter {

        //获取总数
        @Override
        public int getCount() {
            int size = list.size();
            return size;
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        // 返回item的id
        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so an id follows a row's place rather than its item
            // once the list is replaced.
            return position;
        }

        //convertView参数 表示缓存view
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A non-AddressBean element throws ClassCastException here.
            AddressBean item = (AddressBean) list.get(position);
            if (convertView == null) {
                holder = new ViewHolder();
                //创建一个View，将自定义的布局Item加载进来。
                convertView = inflater.inflate(R.layout.item_address_list, null);
                //寻找布局控件
                holder.tv_address = (TextView) convertView.findViewById(R.id.tv_address);
                holder.tv_area = (TextView) convertView.findViewById(R.id.tv_area);
                holder.linear_address = (LinearLayout) convertView.findViewById(R.id.linear_address);
                // The holder stored as the tag lets recycled rows skip the findViewById lookups.
                convertView.setTag(holder);//给View添加一个格外的数据，方便之后使用
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tv_address.setText(CommonUtils.judgeString(item.getAddress_area()));
            holder.tv_area.setText(CommonUtils.judgeString(item.getHouse_square()) + " 平方米");
            // Both branches set a background because a recycled view keeps the one from its
            // previous item.
            if (item.isSelected) {
                holder.linear_address.setBackgroundResource(R.drawable.linearlayout_selectedbg);
            } else {
                holder.linear_address.setBackgroundResource(R.drawable.linearlayout_bg);
            }

            return convertView;
        }
    }

    /**
     * 存放控件
     */
    private class ViewHolder {
        private TextView tv_address;
        private LinearLayout linear_address;
        private TextView tv_area;
    }

    public void setOnConfirmClickListener(ChooseCommPopWin.onConfirmClickListener onConfirmClickListener) {
        this.onConfirmClickListener = onConfirmClickListener;
    }

    public interface onConfirmClickListener {
        void onConfirmListener();
    }


    /**
     * 设置添加屏幕的背景透明度
     *
     */
    public void setBackgroundAlpha(Activity context, float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        // Exactly 1 counts as undimmed and clears FLAG_DIM_BEHIND; any other value, such as the
        // 0.5 from the constructor, sets it.
        if (bgAlpha == 1) {
            context.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        // Changes to lp take effect only once they are written back to the window.
        context.getWindow().setAttributes(lp);
    }

    /**
     * Restores alpha 1 and clears the dim that the constructor set; it runs only when called,
     * since the class registers no dismiss listener.
     */
    public void onDismiss() {
        if (context != null) {
            setBackgroundAlpha(context,1f);
        }
    }


}
