/*
 * Lists the user's emergency contacts grouped by address in an ExpandableListView whose groups all
 * stay expanded, and shows a dot when the server reports a positive unread count. Contacts load at
 * creation and again each time a MyHelperEvent is posted on EventBus; the registration made in
 * onCreate is removed in onDestroy. The loaded data lives in addressBeans, which the inner adapter
 * reads directly, so the list is only given an adapter after a non-empty load. Tapping a contact
 * opens a dial dialog, the edit icon opens MyHelperFragment for that contact and its address id,
 * and the title-bar plus button opens a two-item menu leading to the two add screens.
 */
package com.taldedor.nofire.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.taldedor.nofire.R;
import com.taldedor.nofire.base.BaseActivity;
import com.taldedor.nofire.base.BaseHttpResult;
import com.taldedor.nofire.bean.AddressBean;
import com.taldedor.nofire.bean.NewsCountBean;
import com.taldedor.nofire.bean.UserInfo;
import com.taldedor.nofire.eventbean.MyHelperEvent;
import com.taldedor.nofire.fragment.MyHelperFragment;
import com.taldedor.nofire.helper.ErrorHelper;
import com.taldedor.nofire.helper.ImageHelper;
import com.taldedor.nofire.helper.UserHelper;
import com.taldedor.nofire.http.HttpUtil;
import com.taldedor.nofire.util.T;
import com.taldedor.nofire.widget.MenuPopWindow;
import com.taldedor.nofire.widget.TitleBar;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The screen's shared state is addressBeans, which both the click listener and the adapter index
 * with the same group and child positions.
 */
public class MyHelperActivity extends BaseActivity {
    public static final String TAG = "MyHelperActivity";
    /**
     * Null until the first successful non-empty load, and replaced on every later one.
     */
    List<AddressBean> addressBeans;
    ExpandableListView listView;
    private LinearLayout ll_empty;
    private RelativeLayout new_contact;
    MyHelperAdapter myHelperAdapter;
    private MenuPopWindow menuPopWindow;
    private ImageView dot;
    /**
     * Menu labels. Their order must match the index branches in initPopindow: index 0 opens
     * AddHelperActivity and index 1 opens AddDangerContactorActivity.
     */
    private List addContactList=new ArrayList<String>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_helper);
        initTitleBar("我的紧急联系人", R.id.titlebar);
        EventBus.getDefault().register(this);
        // A new popup is built on every tap of the plus action.
        titlebar.addAction(new TitleBar.ImageAction(R.drawable.ic_add_green) {
            @Override
            public void performAction(View view) {
                initPopindow();
            }
        });
        ll_empty = findViewById(R.id.ll_empty);
        new_contact = findViewById(R.id.new_contact);
        listView = findViewById(R.id.listView);
        dot = findViewById(R.id.dot);
        // A null indicator removes the expand/collapse arrow from the group rows.
        listView.setGroupIndicator(null);
        listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning true consumes group clicks, so the groups that getMyContact expands
                // can never be collapsed.
                return true;
            }
        });
        listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Looks up the contact the same way as the adapter's getChild, so the dialog
                // always matches the row that was tapped.
                showCallPhoneDialog(addressBeans.get(groupPosition).getMyContact().get(childPosition));
                return false;
            }
        });
        new_contact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NewDangerContactorActivity.startActivity(context);
            }
        });
        // Added once here, so the menu always has exactly these two entries in this order.
        addContactList.add("添加紧急联系人");
        addContactList.add("添加紧急互助联系人");
        // Both requests run at the same time, and each calls showLoading and cancelLoading for
        // itself.
        getMyContact();
        GetUntreatedCount();
    }
    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initPopindow() {
        menuPopWindow = new MenuPopWindow<>(this, addContactList, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if(i==0){
                    AddHelperActivity.startActivity(context);
                }else if(i==1){
                    AddDangerContactorActivity.startActivity(context);
                }
                // The popup is dismissed after any item tap, including indices other than 0 and 1.
                menuPopWindow.dismiss();
            }
        });
        // Placed below the title bar, aligned right, with the -25 and -10 pixel offsets.
        menuPopWindow.showAsDropDown(titlebar, -25, -10, Gravity.RIGHT);

    }

    private void getMyContact() {
        showLoading();
        HttpUtil.request().getMyContact(UserHelper.getToken(), UserHelper.getSid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseHttpResult<List<AddressBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseHttpResult<List<AddressBean>> baseHttpResult) {
                        cancelLoading();
                        // An empty list counts the same as a failure: the empty view is shown and
                        // the previous adapter is removed, so no old rows remain.
                        if(baseHttpResult.code==0&&baseHttpResult.data!=null&&baseHttpResult.data.size()>0){
                            addressBeans = baseHttpResult.data;
                            ll_empty.setVisibility(View.GONE);
                            // A new adapter is created on each successful load because it reads
                            // addressBeans directly, which was just replaced.
                            myHelperAdapter = new MyHelperAdapter();
                            listView.setAdapter(myHelperAdapter);
                            // Expands every group by index. With 3 addresses, this calls
                            // expandGroup(0), (1) and (2).
                            for (int i = 0; i < addressBeans.size(); i++) {
                                listView.expandGroup(i);
                            }
                        }else {
                            // The cast picks ExpandableListView's
                            // setAdapter(ExpandableListAdapter) overload. A bare null would be
                            // ambiguous with setAdapter(ListAdapter).
                            listView.setAdapter((MyHelperAdapter) null);
                            ll_empty.setVisibility(View.VISIBLE);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        cancelLoading();
                        // Unlike the empty-result branch, this branch leaves the current adapter
                        // in place and only shows the empty view.
                        ll_empty.setVisibility(View.VISIBLE);
                        ErrorHelper.handle(context, e);
                    }

                    @Override
                    public void onComplete() {
                        cancelLoading();
                    }
                });
    }
    /**
     * Controls only the dot's visibility and never touches the contact list.
     */
    private void GetUntreatedCount() {
        showLoading();
        HttpUtil.request().GetUntreatedCount(UserHelper.getToken(), UserHelper.getSid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseHttpResult<NewsCountBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseHttpResult<NewsCountBean> stringBaseHttpResult) {
                        cancelLoading();
                        // Any code other than 0 hides the dot.
                        if (stringBaseHttpResult.code == 0) {
                            // Missing data or a count that is not a number leaves the dot as it
                            // was.
                            if (stringBaseHttpResult.data != null && !TextUtils.isEmpty(stringBaseHttpResult.data.UnreadCount)) {
                                try {
                                    // For example, "3" shows the dot, while "0" or "-1" hides it.
                                    if (Integer.parseInt(stringBaseHttpResult.data.UnreadCount) > 0) {
                                        dot.setVisibility(View.VISIBLE);
                                    } else {
                                        // INVISIBLE keeps the dot's space in the layout, so the
                                        // views around it do not move.
                                        dot.setVisibility(View.INVISIBLE);
                                    }
                                } catch (NumberFormatException ignored) {
                                }
                            }
                        } else {
                            dot.setVisibility(View.INVISIBLE);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        cancelLoading();
                        ErrorHelper.handle(context, e);
                    }

                    @Override
                    public void onComplete() {
                        cancelLoading();
                    }
                });
    }
    // Called on the main thread when a MyHelperEvent is posted
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMyHelper(MyHelperEvent messageEvent) {
        // Reloads only the contact list, not the unread count, and rebuilds the adapter on
        // success.
        getMyContact();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the registration made in onCreate, so the bus no longer delivers events to the
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }


    /**
     * Two-level adapter: addressBeans entries are the groups, and each entry's getMyContact list
     * holds its children. Every count and lookup reads the field at call time.
     */
    class MyHelperAdapter extends BaseExpandableListAdapter {
        LayoutInflater mInflater;

        public MyHelperAdapter() {
            mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getGroupCount() {
            return addressBeans.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return addressBeans.get(groupPosition).getMyContact().size();
        }

        @Override
        public AddressBean getGroup(int groupPosition) {
            return addressBeans.get(groupPosition);
        }

        @Override
        public UserInfo getChild(int groupPosition, int childPosition) {
            return addressBeans.get(groupPosition).getMyContact().get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            // Ids are plain positions. A child id is its index within its group, so the first
            // contact in every group has id 0.
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            // A recycled row is reused. A new one is inflated with no parent.
            if (convertView == null) {
                // 一级条目的布局
                convertView = mInflater.inflate(R.layout.item_group_contactor, null);
            }

            // The holder is not stored on the view, so the lookups run again on every bind.
            GroupViewHolder holder = new GroupViewHolder();
            holder.tv_name = convertView.findViewById(R.id.tv_name);
            // Area and community are joined with no separator between them.
            holder.tv_name.setText(getGroup(groupPosition).getArea() + getGroup(groupPosition).getAddress_community());

            return convertView;
        }

        @Override
        public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // 二级条目的布局
                convertView = mInflater.inflate(R.layout.item_contactor, null);
            }
            ChildViewHolder holder = new ChildViewHolder();
            holder.iv_header = convertView.findViewById(R.id.iv_header);
            holder.view_bottom = convertView.findViewById(R.id.view_bottom);
            holder.rl_root = convertView.findViewById(R.id.rl_root);
            holder.img_edit = convertView.findViewById(R.id.tv_edit);
            holder.img_doudle = convertView.findViewById(R.id.img_doudle);
            // The head image is loaded only when the contact has a non-empty head URL.
            if (!TextUtils.isEmpty(getChild(groupPosition, childPosition).getUser_head())) {
                ImageHelper.setHeadImage(context, holder.iv_header, getChild(groupPosition, childPosition).getUser_head());
            }
            holder.tv_name = convertView.findViewById(R.id.tv_name);
            // Name fallback: the remark first, then the user name, then the phone number. A
            // contact with no remark and an empty name shows its phone number twice, on both text
            // views.
            if (!TextUtils.isEmpty(getChild(groupPosition, childPosition).getUser_remark())) {
                holder.tv_name.setText(getChild(groupPosition, childPosition).getUser_remark());
            } else {
                if (!TextUtils.isEmpty(getChild(groupPosition, childPosition).getUser_name())) {
                    holder.tv_name.setText(getChild(groupPosition, childPosition).getUser_name());
                } else {
                    holder.tv_name.setText(getChild(groupPosition, childPosition).getPhone_number());

                }
            }
            holder.tv_phone_num = convertView.findViewById(R.id.tv_phone_num);
            holder.tv_phone_num.setText(getChild(groupPosition, childPosition).getPhone_number());
            // Only the last child gets the bottom view and the rounded background. With 3
            // children, that is childPosition 2, because 2 + 1 == 3.
            if (childPosition + 1 == getChildrenCount(groupPosition)) {
                holder.view_bottom.setVisibility(View.VISIBLE);
                holder.rl_root.setBackgroundResource(R.drawable.rect_rounded_left_arc_white);
            } else {
                holder.view_bottom.setVisibility(View.GONE);
                holder.rl_root.setBackgroundColor(context.getResources().getColor(R.color.white));
            }
            // State 3 shows the img_doudle icon. Every other state hides it, which also resets
            // recycled rows.
            if (3 == getChild(groupPosition, childPosition).getState()) {
                holder.img_doudle.setVisibility(View.VISIBLE);
            } else {
                holder.img_doudle.setVisibility(View.GONE);
            }
            if(2 == getChild(groupPosition, childPosition).getState()){
                // For state 2, the suffix is added to whichever name was chosen above. The text is
                // set fresh earlier in every bind, so the suffix does not pile up on recycled
                // rows.
                holder.tv_name.setText(holder.tv_name.getText()+"(物业)");
            }
            holder.img_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The fragment receives the contact and the address id of its group.
                    MyHelperFragment.newInstance(getChild(groupPosition, childPosition), getGroup(groupPosition).getAddress_id()).show(getSupportFragmentManager(), "MyHelperFragment");
                }
            });
            return convertView;
        }


        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Children must be selectable, or the child click listener in onCreate would not fire
            // and no dial dialog would open.
            return true;
        }

        private class GroupViewHolder {
            TextView tv_name;
        }

        private class ChildViewHolder {
            ImageView iv_header, img_edit, img_doudle;
            TextView tv_name, tv_phone_num;
            View view_bottom;
            RelativeLayout rl_root;
        }
    }

    private void showCallPhoneDialog(final UserInfo userInfo) {
        String str = "";
        String info = "";
        //此处判断如果名称为null或者为空的，就替换为用户手机号码。
        if(!TextUtils.isEmpty(userInfo.getUser_remark())){
            info = userInfo.getUser_remark();

        }else if(!TextUtils.isEmpty(userInfo.getUser_name())){
            info = userInfo.getUser_name();

        }else {
            info = userInfo.getPhone_number();
        }
        if (!TextUtils.isEmpty(info)) {
            str = "是否拨打给" + info + "？";
        } else {
            str = "是否拨打电话？";
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(str);
        builder.setTitle("提示");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // The number is checked only at confirmation. An empty number shows a toast and no
                // dialer opens.
                if (TextUtils.isEmpty(userInfo.getPhone_number())) {
                    T.showShort(context, "暂无手机号码");
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + userInfo.getPhone_number());
                intent.setData(data);
                // When CALL_PHONE is missing, the request is made; the dial intent needs no
                // permission and is started either way.
                if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(MyHelperActivity.this, new String[]{Manifest.permission.CALL_PHONE}, 0);
                }
                context.startActivity(intent);


            }
        });

        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.create().show();
    }
}
