/*
 * Shows a pull-to-refresh list screen. init and onRefresh both call requestData, which starts the
 * spinner and posts a delayed message. Three seconds later the handler stops the spinner and
 * clears the flag. The isRefreshing flag drops repeat pulls while a cycle is pending. ListAdapter
 * holds WarnMsgBean items and inflates rows with a ViewHolder.
 */
package com.taldedor.nofire.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.taldedor.nofire.R;
import com.taldedor.nofire.bean.WarnMsgBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 告警信息列表
 */
public class WarnMsgListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Code carried by the delayed message; the handler ignores any other code.
     */
    private static final int MSG_WHAT_REQUEST_OK = 10001;
    private ListView listView;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Set by requestData and cleared in handleMessage; both run on the handler's thread.
     */
    private boolean isRefreshing = false;

    public static
    BaseFragment newInstance() {
        return new WarnMsgListFragment();
    }

    @Override
    public void initUI() {
        swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        // The pull distance that triggers a refresh comes from a dimension resource.
        swipeRefreshLayout.setDistanceToTriggerSync(getResources().getDimensionPixelOffset(R.dimen.down_pull_distance));
        swipeRefreshLayout.setSize(SwipeRefreshLayout.DEFAULT);
        swipeRefreshLayout.setOnRefreshListener(this);

        listView = (ListView) rootView.findViewById(R.id.listView);
        listView.setDividerHeight(0);
    }

    @Override
    public void init() {
        requestData();
    }


    @Override
    public void onRefresh() {
        requestData();
    }

    private void requestData() {
        // A second pull within the three seconds posts no extra message.
        if (isRefreshing) return;
        isRefreshing = true;
        swipeRefreshLayout.setRefreshing(true);
        mHandler.sendEmptyMessageDelayed(MSG_WHAT_REQUEST_OK, 3000);
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_common_listview;
    }


    /**
     * The no-argument constructor binds to the Looper of the thread creating the fragment, so
     * handleMessage runs there and can touch the views.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            if (what == MSG_WHAT_REQUEST_OK) {
                swipeRefreshLayout.setRefreshing(false);
                isRefreshing = false;

            }
        }
    };

    class ListAdapter extends BaseAdapter {
        private List<WarnMsgBean> mList;

        /**
         * A null list becomes a new empty ArrayList, so getCount never sees null. A given list is
         * kept by reference, so updateAdapter's clear and refill also change the caller's list.
         */
        public ListAdapter(List<WarnMsgBean> list) {
            if (list == null) {
                mList = new ArrayList<>();
            } else {
                mList = list;
            }
        }

        public void updateAdapter(List<WarnMsgBean> list) {
            // Null leaves the contents as they are, while an empty list clears them.
            if (list != null) {
                mList.clear();
                mList.addAll(list);
                notifyDataSetChanged();
            }
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public WarnMsgBean getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int i) {
            // The row id is just the position.
            return i;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A row is inflated only when convertView is null. The holder stored in its tag spares
            // the findViewById calls when the row is reused.
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_contactor, null);
                holder = new ViewHolder();
                holder.iv_header = (ImageView) convertView.findViewById(R.id.iv_header);
                holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
                holder.tv_mode = (TextView) convertView.findViewById(R.id.tv_mode);
                holder.tv_phone_num = (TextView) convertView.findViewById(R.id.tv_phone_num);
                holder.iv_phone = (ImageView) convertView.findViewById(R.id.iv_phone);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            WarnMsgBean inform = getItem(position);

            return convertView;
        }

        class ViewHolder {
            ImageView iv_header;  //头像

            TextView tv_name; //姓名

            TextView tv_mode; //模式

            TextView tv_phone_num; //联系电话

            ImageView iv_phone; //拨打电话
        }
    }
}
