/*
 * Shows one expandable group per address. Each group shows the community name, a star rating
 * looked up from the safe list, and a hint icon that opens SafeHintDialogFragment with that
 * group's stars and house_square count. Every group has exactly one child: a two-column grid that
 * lists all of the address's devices through HomeDeviceAdapter. A tap on a grid cell chooses the
 * next screen from the device type code. The fields hintLivingRoomCOunt and statrCount are
 * rewritten on each group bind, so they hold the values of the group bound last.
 */
package com.taldedor.nofire.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldedor.nofire.R;
import com.taldedor.nofire.activity.DeviceDetailActivity;
import com.taldedor.nofire.activity.EZRealPlayActivity;
import com.taldedor.nofire.activity.electric.ElectricDevicesDetailActivity;
import com.taldedor.nofire.activity.wisdomopen.WisdomOpenActivity;
import com.taldedor.nofire.bean.AddressBean;
import com.taldedor.nofire.bean.DeviceListBean;
import com.taldedor.nofire.bean.SafeBean;
import com.taldedor.nofire.fragment.SafeHintDialogFragment;
import com.taldedor.nofire.widget.RatingBar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class HomeBandDeviceExpenAdapter extends BaseExpandableListAdapter {
    private List<AddressBean> addressBeans;
    private Activity context;
    private Fragment frg;
    /**
     * Scratch value parsed from house_square in getGroupView; it is 0 when the value is missing or
     * not a number.
     */
    private int hintLivingRoomCOunt = 0;//客厅数量
    /**
     * Star rating of the group bound most recently, as returned by getSafeStarByAddressId.
     */
    private float statrCount = 0;
    ExpandableListView listView;
    /**
     * Ratings per address; when this list is null or empty, every group shows 0 stars.
     */
    private List<SafeBean> safeList;

    public HomeBandDeviceExpenAdapter(ExpandableListView listView, Activity context,
                                      Fragment frg, List<AddressBean> addressBeans,
                                      List<SafeBean> safeList) {
        this.context = context;
        this.addressBeans = addressBeans;
        this.listView = listView;
        this.safeList = safeList;
        this.frg = frg;
    }

    @Override
    public int getGroupCount() {
        return addressBeans.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return addressBeans.get(groupPosition);
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each group has exactly one child, because that single child is a grid holding all of the
        // group's devices.
        return 1;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // With one child per group, childPosition is 0 here, so this returns the address's first
        // device.
        return addressBeans.get(groupPosition).getListmodel().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getGroupView(int groupPosition,
                             boolean isExpanded, View convertView,
                             ViewGroup parent) {
        GroupViewHolder groupViewHolder;
        final AddressBean bean = addressBeans.get(groupPosition);
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.home_devices_top_item, parent,false);
            groupViewHolder = new GroupViewHolder();

            groupViewHolder.linearLayout = (LinearLayout) convertView.findViewById(R.id.ll);
            groupViewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            groupViewHolder.ratingBar = (RatingBar) convertView.findViewById(R.id.ratingbar);
            groupViewHolder.img = (ImageView) convertView.findViewById(R.id.img_safe_hint);

            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }
        // Any failure, including a null or non-numeric house_square, falls back to 0 instead of
        // breaking the row.
        try {
            hintLivingRoomCOunt = Integer.parseInt(bean.getHouse_square());
        } catch (Exception e) {
            hintLivingRoomCOunt = 0;
        }

        // The fields are overwritten by every later group bind, which is why the click listener
        // below reads the final locals captured here instead.
        statrCount = getSafeStarByAddressId(bean.getAddress_id());
        // 每个分组的提示使用绑定时该分组自己的值
        final float groupStarCount = statrCount;
        final int groupLivingRoomCount = hintLivingRoomCOunt;

        groupViewHolder.ratingBar.setClickable(false);
        groupViewHolder.tv_name.setText(bean.getAddress_community());
        // The rating is looked up again instead of reusing groupStarCount; for the same list both
        // calls give the same value.
        groupViewHolder.ratingBar.setStar(getSafeStarByAddressId(bean.getAddress_id()));

        groupViewHolder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                SafeHintDialogFragment.newInstance(groupStarCount, groupLivingRoomCount).
                        show(frg.getFragmentManager(), "safeHint");
            }
        });
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder childHolder;
        if (convertView == null) {
            convertView = context.getLayoutInflater().inflate(R.layout.home_devices_item, null);

            childHolder = new ChildHolder();
            convertView.setTag(childHolder);
        } else {
            childHolder = (ChildHolder) convertView.getTag();
        }
        // A new two-column layout manager and a new HomeDeviceAdapter are attached on every bind,
        // so the grid always shows this group's current listmodel.
        childHolder.gridView = (RecyclerView) convertView.findViewById(R.id.gv);
        childHolder.gridView.setLayoutManager(new GridLayoutManager(context, 2));
        final HomeDeviceAdapter homeDeviceAdapter = new HomeDeviceAdapter(context);
        homeDeviceAdapter.setNewData(addressBeans.get(groupPosition).getListmodel());
        childHolder.gridView.setAdapter(homeDeviceAdapter);

        homeDeviceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Branch order matters. An exact "0503" match is tested first, then "0303" and
                // "0307" as substrings, so a type containing both substrings opens the electric
                // detail screen. Any other non-empty type goes to DeviceDetailActivity with the
                // bean as the "bean" extra, and a null or empty type only shows a toast.
                DeviceListBean deviceBean = (DeviceListBean) baseQuickAdapter.getItem(i);
                // 萤石和电气火灾监控
                if (!TextUtils.isEmpty(deviceBean.type) && deviceBean.type.equals("0503")) {
                    EZRealPlayActivity.startActivity(context, deviceBean.device_id);
                } else if (!TextUtils.isEmpty(deviceBean.type) && deviceBean.type.contains("0303")) {
                    ElectricDevicesDetailActivity.startActivity(context, deviceBean.device_id);
                } else if (!TextUtils.isEmpty(deviceBean.type) && deviceBean.type.contains("0307")) {
                    context.startActivity(new Intent(context, WisdomOpenActivity.class)
                            .putExtra("bean", deviceBean));
                } else if (!TextUtils.isEmpty(deviceBean.type)) {
                    Intent intent = new Intent(context, DeviceDetailActivity.class);
                    intent.putExtra("bean", deviceBean);
                    context.startActivity(intent);
                } else
                    Toast.makeText(context, "该设备异常", Toast.LENGTH_SHORT).show();

            }
        });
        return convertView;
    }


    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }


    /**
     * Returns the whole days from now until releaseTime, which is parsed as "yyyy-MM-dd HH:mm:ss";
     * a past time gives a negative count. Integer division truncates toward zero, so 36 hours
     * ahead gives "1" and 36 hours ago gives "-1". Throws ParseException when the text does not
     * match the pattern.
     */
    public String compareDate(String releaseTime) throws ParseException {
        SimpleDateFormat dff = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date d = new Date();
        long startTime = dff.parse(releaseTime).getTime();
        long endTime = d.getTime();
        long diff = startTime - endTime;
        return String.valueOf(diff / 1000 / 60 / 60 / 24);
    }

    /**
     * Parses the same way as compareDate but returns the raw difference in milliseconds, which is
     * positive when releaseTime is still ahead.
     */
    public long compareDate2(String releaseTime) throws ParseException {
        SimpleDateFormat dff = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date d = new Date();
        long startTime = dff.parse(releaseTime).getTime();
        long endTime = d.getTime();
        long diff = startTime - endTime;
        return diff;
    }

    /**
     * 通过地址id获取安全评比星级
     *
     * @param adressId
     * @return
     */
    private float getSafeStarByAddressId(String adressId) {
        // Returns 0 for a null or empty list. For an empty id it averages every result, so 3, 4
        // and 5 give 4.0. Otherwise it returns the first entry whose address id matches, or 0 when
        // none does.
        if (safeList == null || safeList.size() == 0) return 0;
        if (TextUtils.isEmpty(adressId)) {//安全评比星级为用户查询的总平均值
            float result = 0;
            for (SafeBean bean : safeList) {
                result += bean.getResult();
            }
            return result / safeList.size();
        }
        for (SafeBean bean : safeList) {
            if (bean.getAddressid().equals(adressId)) {
                return bean.getResult();
            }
        }
        return 0;
    }

    /**
     * Caches the group row's views in the row's tag, so a recycled row skips the findViewById
     * lookups.
     */
    static class GroupViewHolder {
        TextView tv_name;
        RatingBar ratingBar;
        ImageView img;
        LinearLayout linearLayout;
    }

    static class ChildHolder {
        private RecyclerView gridView;
    }
}
