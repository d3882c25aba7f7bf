/*
 * Provides a pull-to-refresh list screen that closes each refresh on a three-second timer. A swipe
 * calls onRefresh and then requestData. requestData marks a refresh as running, shows the spinner
 * and posts a delayed message that the Handler uses to stop the spinner and clear the mark. initUI
 * must run before any refresh. A nested adapter holds its own copy of the WarnMsgBean rows and
 * reuses row views through a holder kept in each view's tag.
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
 * 业主列表
 */

public class PropertyOwnerListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    private SwipeRefreshLayout swipeRefreshLayout;
    private ListView listView;
    /**
     * Guards against overlapping refreshes. requestData sets it, and only the Handler message
     * clears it.
     */
    private boolean isRefreshing = false;

    private static final int MSG_WHAT_REQUEST_OK = 10001;

    /**
     * With no Looper argument, the Handler posts to the looper of the thread that creates the
     * fragment. The spinner is updated from there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Other message codes are ignored. Only MSG_WHAT_REQUEST_OK ends a refresh.
            if (msg.what == MSG_WHAT_REQUEST_OK) {
                swipeRefreshLayout.setRefreshing(false);
                isRefreshing = false;
            }
        }
    };

    @Override
    public void initUI() {
        // Looks up children of rootView, which must be inflated from getLayoutID before this runs.
        swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        swipeRefreshLayout.setDistanceToTriggerSync(getResources().getDimensionPixelOffset(R.dimen.down_pull_distance));// 设置手指在屏幕下拉多少距离会触发下拉刷新
        swipeRefreshLayout.setSize(SwipeRefreshLayout.DEFAULT);// 设置SwipeRefreshLayout进度转圈大小:DEFAULT和LARGE
        swipeRefreshLayout.setOnRefreshListener(this);

        listView = (ListView)rootView.findViewById(R.id.listView);
        listView.setDividerHeight(0);
    }

    @Override
    public void init() {

    }

    @Override
    public void onRefresh() {
        requestData();

    }

    /**
     * Example: a pull at t=0 is accepted and a pull at t=2s is dropped here. A pull at t=3.5s
     * starts a new refresh, because the message at t=3s cleared the flag.
     */
    private void requestData() {
        if (isRefreshing) {
            return;
        }
        isRefreshing = true;

        swipeRefreshLayout.setRefreshing(true);
        // The 3000 ms delay is the only thing that ends a refresh.
        mHandler.sendEmptyMessageDelayed(MSG_WHAT_REQUEST_OK, 3000L);
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_common_listview;
    }

    class ListAdapter extends BaseAdapter {
        private List<WarnMsgBean> mList;

        /**
         * The list is copied so the adapter owns its rows. null produces an empty list instead of
         * failing later in getCount.
         */
        public ListAdapter(List<WarnMsgBean> list){
            if (list == null){
                mList = new ArrayList<>();
            } else {
                mList = new ArrayList<>(list);
            }
        }

        /**
         * Passing null keeps the current rows. Any other list replaces them and triggers a redraw.
         */
        public void updateAdapter(List<WarnMsgBean> list){
            if (list != null){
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
        public long getItemId(int position) {
            // Uses the position as the id, so an item's id changes when rows move.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            class ViewHolder{
                ImageView iv_header;
                TextView tv_name;
                TextView tv_mode;
                TextView tv_phone_num;
                ImageView iv_phone;
            }
            ViewHolder viewHolder = null;
            // Only a new view is inflated and has its children looked up. A recycled view gets its
            // holder back from the tag.
            if (convertView == null){
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_contactor,null);
                viewHolder = new ViewHolder();
                viewHolder.iv_header = (ImageView)convertView.findViewById(R.id.iv_header);
                viewHolder.tv_name = (TextView)convertView.findViewById(R.id.tv_name);
                viewHolder.tv_mode = (TextView) convertView.findViewById(R.id.tv_mode);
                viewHolder.tv_phone_num = (TextView)convertView.findViewById(R.id.tv_phone_num);
                viewHolder.iv_phone = (ImageView)convertView.findViewById(R.id.iv_phone);
                convertView.setTag(viewHolder);
            }else{
                viewHolder = (ViewHolder) convertView.getTag();
            }
            WarnMsgBean item = getItem(position);

            return convertView;
        }
    }

    /**
     * Returns a new instance with no arguments set.
     */
    public static PropertyOwnerListFragment newInstance(){
        PropertyOwnerListFragment fragment = new PropertyOwnerListFragment();
        return fragment;
    }
}
