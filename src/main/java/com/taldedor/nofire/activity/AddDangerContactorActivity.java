/*
 * Lets the user pick one mutual-aid contact from a server-supplied list grouped by residential
 * community, then pick an address for that contact, and register the pairing with the server.
 * getMyContact fills addressBeans on creation and every group is expanded. A child click stores
 * the chosen group and child index and marks that UserInfo as selected. The choose button calls
 * requestAddressData, which loads addresses into addresslist and opens ChooseCommPopWin.
 * Confirming in the popup shows a warning dialog, whose positive button calls
 * acceptDangerContactor. That method needs all three indices set and finishes the activity when
 * the server returns code 0.
 */
package com.taldedor.nofire.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.taldedor.nofire.R;
import com.taldedor.nofire.base.BaseActivity;
import com.taldedor.nofire.base.BaseHttpResult;
import com.taldedor.nofire.bean.AddressBean;
import com.taldedor.nofire.bean.UserInfo;
import com.taldedor.nofire.eventbean.MyHelperEvent;
import com.taldedor.nofire.helper.ErrorHelper;
import com.taldedor.nofire.helper.ImageHelper;
import com.taldedor.nofire.helper.UserHelper;
import com.taldedor.nofire.http.HttpUtil;
import com.taldedor.nofire.util.T;
import com.taldedor.nofire.widget.ChooseCommPopWin;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AddDangerContactorActivity extends BaseActivity {

    public static final String TAG = "AddDangerContactor";

    /**
     * Shows communities as groups and contacts as children. Group clicks are consumed so groups
     * stay expanded.
     */
    ExpandableListView listView;
    private List<AddressBean> addresslist;
    /**
     * Holds the contacts to show. getMyContact replaces this reference with the server's list
     * rather than filling it, so the adapter always reads the current field.
     */
    List<AddressBean> addressBeans = new ArrayList<>();
    MyHelperAdapter myHelperAdapter;
    /**
     * Built anew on each successful address request. acceptDangerContactor dismisses it, so it
     * must exist by then.
     */
    private ChooseCommPopWin chooseCommPopWin;
    private TextView tv_choose;
    private TextView tv_result;
    //选择小区 pos
    private int selPosComm = -1;
    //选择 用户
    private int selPersonId = -1;
    //组id
    private int selGroupId = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_contactor);
        initTitleBar("添加紧急互助联系人", R.id.titlebar);
        listView = (ExpandableListView) findViewById(R.id.add_contactor_lv);
        tv_choose = (TextView) findViewById(R.id.tv_choose);
        tv_result = (TextView) findViewById(R.id.tv_result);
        //去掉前部图标
        listView.setGroupIndicator(null);
        //设置分组项的点击监听事件
        listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning true consumes the group click, so the list never collapses the groups
                // that getMyContact expanded.
                return true;
            }
        });
        listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Clicking the child that is already selected clears every mark. Only selGroupId
                // goes back to -1 while selPersonId keeps its old value, and requestAddressData
                // checks only selGroupId.
                if (selGroupId == groupPosition && selPersonId == childPosition) {
                    //重复点击--取消选择
                    resetDataView();
                    myHelperAdapter.notifyDataSetChanged();
                    selGroupId = -1;
                } else {
                    //记录选择选项
                    selPersonId = childPosition;
                    selGroupId = groupPosition;
                    resetDataView();
                    // resetDataView runs first, so at most one contact in the whole list carries
                    // the selected flag.
                    addressBeans.get(groupPosition).getMyContact().get(childPosition).isSelectred = true;
                    myHelperAdapter.notifyDataSetChanged();
                }
                // Returns false so the click is not marked as consumed, and the list's default
                // child-click handling still runs.
                return false;
            }
        });
        tv_choose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestAddressData();
            }
        });
        // The adapter is created before the request, but it is attached to the list only once a
        // non-empty result arrives.
        myHelperAdapter = new MyHelperAdapter();
        getMyContact();
    }

    /**
     * Clears isSelectred on every contact in every group. It is used before marking a new choice
     * and when a choice is undone.
     */
    private void resetDataView() {
        for (int i = 0; i < addressBeans.size(); i++) {
            for (int j = 0; j < addressBeans.get(i).getMyContact().size(); j++) {
                addressBeans.get(i).getMyContact().get(j).isSelectred = false;
            }
        }
    }

    /**
     * Starts the activity with an explicit Intent and no extras, since all data comes from the
     * server.
     */
    public static void startActivity(Context context) {
        Intent i = new Intent();
        i.setClass(context, AddDangerContactorActivity.class);
        context.startActivity(i);
    }

    /**
     * Loads the contacts, grouped by community, on the io scheduler and delivers the result on the
     * main thread. Code 0 means success. Any other code shows the server's msg and the
     * empty-result view.
     */
    private void getMyContact() {
        showLoading();
        HttpUtil.request().MySameUser(UserHelper.getToken(), UserHelper.getSid()).subscribeOn(
                Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseHttpResult<List<AddressBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseHttpResult<List<AddressBean>> listBaseHttpResult) {
                cancelLoading();
                if (listBaseHttpResult.code == 0) {
                    addressBeans.clear();
                    // The old list is cleared first and then the reference is swapped for the
                    // response data.
                    addressBeans = listBaseHttpResult.data;
                    if (addressBeans != null && addressBeans.size() > 0) {
                        tv_result.setVisibility(View.GONE);
                        // The adapter is attached only for a non-empty result. Each group is then
                        // expanded by index, for example three groups give expandGroup(0),
                        // expandGroup(1) and expandGroup(2).
                        listView.setAdapter(myHelperAdapter);
                        for (int i = 0; i < addressBeans.size(); i++) {
                            listView.expandGroup(i);
                        }
                    } else {
                        // Shows the empty-result text when the server sends an empty list.
                        if (addressBeans != null && addressBeans.size() < 1) {
                            tv_result.setVisibility(View.VISIBLE);
                        }
                    }
                    myHelperAdapter.notifyDataSetChanged();
                } else {
                    T.showShort(context, listBaseHttpResult.msg);
                    tv_result.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Throwable e) {
                // cancelLoading appears in onNext, onError and onComplete, so the loading
                // indicator is hidden however the stream ends.
                cancelLoading();
                ErrorHelper.handle(context, e);
            }

            @Override
            public void onComplete() {
                cancelLoading();
            }
        });
    }


    //查询联系人位置
    private void requestAddressData() {
        // Requires a selected contact, since selGroupId becomes -1 again when a choice is undone.
        if(selGroupId < 0){
            Toast.makeText(context,"请先选择联系人",Toast.LENGTH_SHORT).show();
            return;
        }
        showLoading();
        // Reads the chosen contact's user_id and the community of its group. Both are sent so the
        // server can return that user's addresses in that community.
        String user_id = addressBeans.get(selGroupId).getMyContact().get(selPersonId).getUser_id();
        String address_community = addressBeans.get(selGroupId).getAddress_community();
        HttpUtil.request().SelectFirendNotBindAddress(UserHelper.getToken(),
                UserHelper.getSid(), user_id, address_community)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseHttpResult<List<AddressBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseHttpResult<List<AddressBean>> baseHttpResult) {
                        cancelLoading();
                        // Only code 0 with non-null data counts as success. Both a failed code and
                        // null data show the same failure toast.
                        if (baseHttpResult.code == 0 && baseHttpResult.data != null) {
                            addresslist = baseHttpResult.data;
                            // An empty list shows a prompt asking for a community address first,
                            // and no popup opens.
                            if (addresslist != null && !addresslist.isEmpty()) {
                                initPopWin(addresslist);
                            } else {
                                Toast.makeText(context, "请先添加小区地址", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            T.showShort(context, "获取地址列表失败");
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

    /**
     * 选择地址
     * @param InfoAddressBeanList
     */
    private void initPopWin(final List<AddressBean> InfoAddressBeanList) {
        // Clears any earlier address choice, because this popup is built on a new addresslist.
        selPosComm = -1;
        // The passed list is the same object as addresslist, so resetAdapterData on the parameter
        // clears the flags that the popup reads from addresslist.
        chooseCommPopWin = new ChooseCommPopWin(this, InfoAddressBeanList, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping a new row selects only that row. Tapping the selected row again sets
                // selPosComm back to -1, with no row marked, and acceptDangerContactor then
                // refuses to proceed.
                if (selPosComm != position) {
                    selPosComm = position;
                    resetAdapterData(InfoAddressBeanList);
                    addresslist.get(position).isSelected = true;
                    chooseCommPopWin.notifyAdapterView(addresslist);
                } else {
                    selPosComm = -1;
                    resetAdapterData(InfoAddressBeanList);
                    chooseCommPopWin.notifyAdapterView(addresslist);
                }
            }
        });
        // Confirming in the popup does not submit directly. It first shows the warning dialog.
        chooseCommPopWin.setOnConfirmClickListener(new ChooseCommPopWin.onConfirmClickListener() {
            @Override
            public void onConfirmListener() {
                showWarnDialog();
            }
        });
        //显示框的位置
        chooseCommPopWin.showAtLocation(titlebar, Gravity.CENTER, 0, 0);
        chooseCommPopWin.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // When the popup is dismissed, the window alpha goes back to fully opaque through
                // the popup's setBackgroundAlpha.
                chooseCommPopWin.setBackgroundAlpha(AddDangerContactorActivity.this, 1.0f);
            }
        });
    }

    //提示框
    private void showWarnDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(R.string.info_safe_hint);
        builder.setTitle("提示");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                acceptDangerContactor();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Sends the selected contact's user_id and the chosen address_id. All three indices must be
     * set, and a missing one gives the address-selection prompt.
     */
    private void acceptDangerContactor() {
        if(selGroupId == -1 || selPersonId == -1 || selPosComm == -1){
            Toast.makeText(context,"请先选择住宅地址",Toast.LENGTH_SHORT).show();
            return;
        }
        showLoading();
        String user_id = addressBeans.get(selGroupId).getMyContact().get(selPersonId).getUser_id();
        String address_id = addresslist.get(selPosComm).getAddress_id();
        
        HttpUtil.request().AddMutualAidContact(UserHelper.getToken(), UserHelper.getSid(), user_id, address_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseHttpResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseHttpResult baseHttpResult) {
                        cancelLoading();
                        // On code 0 it shows the server message, dismisses the popup, posts a
                        // MyHelperEvent on the default EventBus for any subscribers and finishes.
                        // Any other code only hides the loading indicator and shows nothing.
                        if (baseHttpResult.code == 0) {
                            Toast.makeText(context, baseHttpResult.msg, Toast.LENGTH_SHORT).show();
                            chooseCommPopWin.dismiss();
                            EventBus.getDefault().post(new MyHelperEvent());
                            finish();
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

    /**
     * Reads addressBeans on every call, so the view follows whatever list the field holds at the
     * moment.
     */
    class MyHelperAdapter extends BaseExpandableListAdapter {

        LayoutInflater mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        @Override
        public int getGroupCount() {
            return addressBeans.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return addressBeans.get(groupPosition).getMyContact().size();
        }//内置Adapter里面有用到getChildrenCount(int groupPosition),实际开发中这里代表有多少个children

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
            // Ids are plain positions. A group id is its index and a child id is its index within
            // its group.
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

            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.item_group_contactor2, null);//如果布局不存在的话就加载一个布局
            }

            // A new holder is filled on every call, and the convertView is reused without caching
            // the holder.
            GroupViewHolder holder = new GroupViewHolder();

            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_name.setText(getGroup(groupPosition).getAddress_community());
            return convertView;//记得把加载的布局返回出去
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.item_add_contactor, null);//如果布局不存在的话就加载一个布局
            }
            ChildViewHolder holder = new ChildViewHolder();

            holder.iv_header = (ImageView) convertView.findViewById(R.id.iv_header);
            holder.view_bottom = (View) convertView.findViewById(R.id.view_bottom);
            holder.rl_root = (LinearLayout) convertView.findViewById(R.id.rl_root);
            holder.iv_selected = (ImageView) convertView.findViewById(R.id.iv_selected);
            holder.add_new_rel_bg = (RelativeLayout) convertView.findViewById(R.id.add_new_rel_bg);
            if (!TextUtils.isEmpty(getChild(groupPosition, childPosition).getUser_head())) {
                ImageHelper.setHeadImage(AddDangerContactorActivity.this.context, holder.iv_header, getChild(groupPosition, childPosition).getUser_head());
            }
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_phone_num = (TextView) convertView.findViewById(R.id.tv_phone_num);

            String tel = getChild(groupPosition, childPosition).getPhone_number();

            // Name priority is the remark, then the user name, then a fallback label plus the
            // phone number from index 7 on. For the 11-digit number 13812345678 that suffix is
            // 5678.
            if (!TextUtils.isEmpty(getChild(groupPosition, childPosition).getUser_remark())) {
                holder.tv_name.setText(getChild(groupPosition, childPosition).getUser_remark());
            } else {
                if (!TextUtils.isEmpty(getChild(groupPosition, childPosition).getUser_name())) {
                    holder.tv_name.setText(getChild(groupPosition, childPosition).getUser_name());
                } else {
                    holder.tv_name.setText("用户" + (tel != null && tel.length() > 7 ? tel.substring(7) : ""));
                }
            }

            if (!TextUtils.isEmpty(tel)) {
                // Only 11-digit numbers are masked and shown, so 13812345678 displays as
                // 138****5678. Any other length leaves the recycled text as it was.
                if (tel.length() == 11) {
                    String sub = tel.substring(0, 3) + "****" + tel.substring(7, 11);
                    holder.tv_phone_num.setText(sub);
                }
            }
            // The last child of a group gets the rounded background, and the others get plain
            // white.
            if ((childPosition + 1) == getChildrenCount(groupPosition)) {
                holder.rl_root.setBackgroundResource(R.drawable.rect_rounded_left_arc_white);
            } else {
                holder.rl_root.setBackgroundColor(context.getResources().getColor(R.color.white));
            }
            // The check icon shows the isSelectred flag that onChildClick sets after
            // resetDataView.
            if (getChild(groupPosition, childPosition).isSelectred) {
                holder.iv_selected.setBackgroundResource(R.drawable.icon_duigou);
            } else {
                holder.iv_selected.setBackgroundResource(R.drawable.icon_yuan);
            }
            return convertView;//记得把加载的布局返回出去
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;//这里注意要返回true,不然子节点点击监听不会调用
        }

        private class ChildViewHolder {
            TextView tv_name, tv_phone_num;
            ImageView iv_header;
            LinearLayout rl_root;
            View view_bottom;
            RelativeLayout add_new_rel_bg;
            ImageView iv_selected;
        }

        private class GroupViewHolder {
            TextView tv_name;
        }
    }

    /**
     * Clears isSelected on every address in the list given, so the popup can then mark at most one
     * entry.
     */
    private void resetAdapterData(List<AddressBean> myInfoAddressBeanList) {
        for (int i = 0; i < myInfoAddressBeanList.size(); i++) {
            myInfoAddressBeanList.get(i).isSelected = false;
        }
    }
}
