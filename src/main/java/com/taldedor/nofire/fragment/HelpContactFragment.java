/*
 * Shows a pull-to-refresh contact list with an "add contact" footer button; the refresh is timed
 * rather than fetched. requestData sets a busy flag, shows the spinner and posts a delayed
 * message. Three seconds later the Handler clears both, so the first load in init and later pulls
 * each run one such cycle. The adapter starts with an empty list, and its rows change only through
 * updateAdapter. Footer taps go to onClick, which shows a toast.
 */
package com.taldedor.nofire.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.taldedor.nofire.R;
import com.taldedor.nofire.bean.ContactorBean;
import com.taldedor.nofire.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:常用联系人页面
 */
public class HelpContactFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {


    /**
     * This is the only message the Handler acts on. It is posted only by requestData, with a 3000
     * ms delay.
     */
    private static final int MSG_WHAT_REQUEST_OK = 10001;
    private ListView listView;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * This flag is true from requestData until the delayed message arrives. It stops a second
     * cycle from starting while the spinner is showing.
     */
    private boolean isRefreshing = false;
    /**
     * The no-argument Handler uses the Looper of the thread that builds the fragment. It hides the
     * spinner and clears the flag together, so the next pull can start a fresh cycle.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_WHAT_REQUEST_OK:
                    swipeRefreshLayout.setRefreshing(false);
                    isRefreshing = false;
                    break;
            }
        }
    };

    public static BaseFragment newInstance(){
        return new HelpContactFragment();
    }

    public HelpContactFragment() {
        // Required empty public constructor
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_common_listview;
    }

    @Override
    public void initUI() {
        swipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
        // The pull distance that fires onRefresh comes from the down_pull_distance dimension,
        // converted to whole pixels.
        swipeRefreshLayout.setDistanceToTriggerSync(getResources().getDimensionPixelOffset(R.dimen.down_pull_distance));
        swipeRefreshLayout.setSize(SwipeRefreshLayout.DEFAULT);
        swipeRefreshLayout.setOnRefreshListener(this);

        listView = rootView.findViewById(R.id.listView);
        listView.setDividerHeight(0);
        // The footer sits after all list rows, so the button stays visible even while the list has
        // no contacts.
        View footer = LayoutInflater.from(getActivity()).inflate(R.layout.layout_common_footer, null);
        Button bt_footer = (Button) footer.findViewById(R.id.bt_footer);
        bt_footer.setOnClickListener(this);
        bt_footer.setText("添加联系人");
        bt_footer.setBackgroundResource(R.drawable.bg_button_round_corner_light);
        listView.addFooterView(footer);
        ListAdapter adapter = new ListAdapter(null);
        listView.setAdapter(adapter);


    }

    @Override
    public void init() {
        requestData();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.bt_footer:
                CommonUtils.showToastShort(getActivity(),"添加联系人");
                break;
        }
    }

    @Override
    public void onRefresh() {
        requestData();
    }


    private void requestData() {
        // Example: a pull at 0 ms starts a cycle, and a second call at 1000 ms returns here at
        // once. At 3000 ms the message clears the flag, and the next pull is accepted.
        if (isRefreshing) return;
        isRefreshing = true;
        swipeRefreshLayout.setRefreshing(true);
        mHandler.sendEmptyMessageDelayed(MSG_WHAT_REQUEST_OK, 3000);
    }

    class ListAdapter extends BaseAdapter {

        private List<ContactorBean> mList;

        public ListAdapter(List<ContactorBean> mList) {
            if (null == mList) this.mList = new ArrayList<>();
        }

        /**
         * A null list is ignored and the current rows stay. Otherwise the contents are replaced in
         * full and the ListView is told to redraw.
         */
        public void updateAdapter(List<ContactorBean> list) {
            if (null != list) {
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
        public ContactorBean getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are just positions, so an id follows the slot rather than the contact.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // On first use of a row view, its five child views are found once and cached in a
            // ViewHolder stored as the tag. Recycled views reuse that holder instead of searching
            // again.
            if (null == convertView) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_contactor, null);
                holder = new ViewHolder();
                holder.iv_header = convertView.findViewById(R.id.iv_header);
                holder.tv_name = convertView.findViewById(R.id.tv_name);
                holder.tv_mode = convertView.findViewById(R.id.tv_mode);
                holder.tv_phone_num = convertView.findViewById(R.id.tv_phone_num);
                holder.iv_phone = convertView.findViewById(R.id.iv_phone);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            ContactorBean bean = getItem(position);

            return convertView;
        }

        class ViewHolder {
            //头像
            ImageView iv_header;
            //姓名
            TextView tv_name;
            //关系
            TextView tv_mode;
            //联系方式
            TextView tv_phone_num;
            //打电话按钮
            ImageView iv_phone;
        }
    }
}
