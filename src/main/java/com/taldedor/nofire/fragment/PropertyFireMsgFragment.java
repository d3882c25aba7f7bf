/*
 * Provides a pull-to-refresh list screen whose refresh only spins for three seconds. A pull calls
 * onRefresh, which calls requestData. requestData sets a busy flag, shows the spinner and posts a
 * delayed message to a Handler, and the Handler later hides the spinner and clears the flag.
 * initUI has to run before any refresh, because both paths use the swipeRefreshLayout it looks up.
 * A nested ListAdapter keeps its own copy of WarnMsgBean rows and inflates contact-style item
 * views.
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

public class PropertyFireMsgFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    private SwipeRefreshLayout swipeRefreshLayout;
    private ListView listView;
    /**
     * Set only in requestData and cleared only by the handler. It blocks overlapping refreshes.
     */
    private boolean isRefreshing = false;

    private static final int MSG_WHAT_REQUEST_OK = 10001;

    /**
     * The Handler is built with no Looper argument, so it uses the looper of the thread that
     * creates the fragment. That lets it touch the spinner.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Ends the refresh that requestData started. Clearing the flag allows the next pull to
            // start a new refresh.
            if (msg.what == MSG_WHAT_REQUEST_OK) {
                swipeRefreshLayout.setRefreshing(false);
                isRefreshing = false;
            }
        }
    };

    @Override
    public void initUI() {
        // Every lookup reads rootView, which must already be inflated from the layout returned by
        // getLayoutID.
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
    public void onRefresh() {
        requestData();

    }

    /**
     * Example: a pull at t=0 sets the flag and posts the message for t=3s. A second pull at t=1s
     * returns here. After t=3s a new pull is accepted again.
     */
    private void requestData() {
        if (isRefreshing) {
            return;
        }
        isRefreshing = true;

        // Showing the spinner explicitly covers calls that do not come from a swipe gesture.
        swipeRefreshLayout.setRefreshing(true);
        mHandler.sendEmptyMessageDelayed(MSG_WHAT_REQUEST_OK, 3000L);
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_common_listview;
    }

    /**
     * The constructor copies the given list, so later changes the caller makes to it do not alter
     * the rows. A null list gives an empty adapter.
     */
    class ListAdapter extends BaseAdapter {
        private List<WarnMsgBean> mList;

        public ListAdapter(List<WarnMsgBean> list){
            if (list == null){
                mList = new ArrayList<>();
            } else {
                mList = new ArrayList<>(list);
            }
        }

        /**
         * A null list is ignored, and the current rows stay on screen. Otherwise the rows are
         * replaced in place and the ListView is told to redraw.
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
            // The row position doubles as its id, so ids are not stable across updates.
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
            if (convertView == null){
                // The item view is inflated with no parent and then tagged with its holder.
                // Recycled views get their holder back from the tag instead of looking up the
                // children again.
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


    @Override
    public void init() {

    }
}
