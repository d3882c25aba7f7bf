/*
 * Drives a two-level ExpandableListView. Each group is an AddressBean, and its children are the
 * DeviceListBean entries in that group's getListmodel(). Group rows show the community name. Child
 * rows show the device icon and name, a frame image, battery and signal icons, the remaining
 * service time and a state label. The service time comes from parsing expiry_date against the
 * current clock through compareDate2 and compareDate. Row views are reused through convertView,
 * with a holder kept in the view tag, so each bind overwrites what the previous item set.
 */
package com.taldedor.nofire.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldedor.nofire.R;
import com.taldedor.nofire.bean.AddressBean;
import com.taldedor.nofire.bean.DeviceListBean;
import com.taldedor.nofire.constants.DeviceEnum;
import com.taldedor.nofire.constants.ElectricalDeviceEnum;
import com.taldedor.nofire.helper.DeviceWarningTypeHelper;
import com.taldedor.nofire.helper.ImageHelper;
import com.taldedor.nofire.helper.PowerHelper;
import com.taldedor.nofire.helper.SignalHelper;
import com.taldedor.nofire.util.StringUtils;
import com.taldedor.nofire.widget.RoundProgressView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MyBandDeviceExpenAdapter extends BaseExpandableListAdapter {
    private Activity context;
    /**
     * The list is held by reference; the counts and items are read from it on every call.
     */
    private List<AddressBean> addressBeans;
    ExpandableListView listView;


    public MyBandDeviceExpenAdapter(ExpandableListView listView, Activity context, List<AddressBean> beans) {
        this.context = context;
        this.addressBeans = beans;
        this.listView = listView;
    }

    @Override
    public int getGroupCount() {
        return addressBeans.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose getListmodel() returns null throws here.
        return addressBeans.get(groupPosition).getListmodel().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return addressBeans.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return addressBeans.get(groupPosition).getListmodel().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, so they change when the list changes; this is why hasStableIds
        // returns false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        final AddressBean b = addressBeans.get(groupPosition);
        GroupViewHolder groupViewHolder;
        // A layout is inflated and its views looked up only for a new row; a recycled row reuses
        // the holder stored in its tag.
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_select_unit_group, parent, false);
            groupViewHolder = new GroupViewHolder();
            groupViewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }
        groupViewHolder.tv_name.setText(b.getAddress_community());


        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {

        // Every element of getListmodel() must be a DeviceListBean, or this cast throws.
        final DeviceListBean deviceBean = (DeviceListBean) addressBeans.get(groupPosition).getListmodel().get(childPosition);

        ChildViewHolder cvh;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_select_unit_child, parent, false);
            cvh = new ChildViewHolder();
            cvh.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            cvh.tv_state = (TextView) convertView.findViewById(R.id.tv_state);
            cvh.tv_description = (TextView) convertView.findViewById(R.id.tv_description);
            cvh.iv_progress = (RoundProgressView) convertView.findViewById(R.id.iv_progress);
            cvh.img_signal = (ImageView) convertView.findViewById(R.id.img_signal);
            cvh.img_power = (ImageView) convertView.findViewById(R.id.img_power);
            cvh.img_device_biankaung = (ImageView) convertView.findViewById(R.id.img_device_biankaung);
            cvh.img_device = (ImageView) convertView.findViewById(R.id.img_device);
            convertView.setTag(cvh);
        } else {
            cvh = (ChildViewHolder) convertView.getTag();
        }
        // The frame image cycles by child position and restarts at 0 in every group: children 0
        // and 3 get ic_biankaung1, child 1 gets ic_biankaung2, and child 2 gets ic_biankaung3.
        if (childPosition % 3 == 0) {
            cvh.img_device_biankaung.setImageResource(R.drawable.ic_biankaung1);
        } else if (childPosition % 3 == 1) {
            cvh.img_device_biankaung.setImageResource(R.drawable.ic_biankaung2);
        } else {
            cvh.img_device_biankaung.setImageResource(R.drawable.ic_biankaung3);
        }
        if (!TextUtils.isEmpty(deviceBean.device_icon)) {
            ImageHelper.setImage(context, cvh.img_device, deviceBean.device_icon);
        }
        cvh.tv_name.setText(deviceBean.name);
        // The progress ring is always set to 100.
        cvh.iv_progress.updateProgress(100);


        //电量
        if (!TextUtils.isEmpty(deviceBean.battery_Acqupower)) {
            // battery_Acqupower must be an integer string. This parse sits outside the try below,
            // so a non-numeric value throws out of getChildView.
            cvh.img_power.setImageResource(PowerHelper.getImgByPower(Integer.parseInt(deviceBean.battery_Acqupower)));
        }
        //信号
        if (!TextUtils.isEmpty(deviceBean.signal) && !TextUtils.isEmpty(deviceBean.type) && deviceBean.type.contains("0303")) {
            cvh.img_signal.setImageResource(SignalHelper.getDQImgBySignal(deviceBean.signal));
        } else {
            cvh.img_signal.setImageResource(SignalHelper.getImgBySignal(deviceBean.signal));
        }
        try {
            // The "T" is replaced with a space so the value matches the "yyyy-MM-dd HH:mm:ss"
            // pattern. A null expiry_date or a parse failure is caught below, and the description
            // is then left as it was.
            long diff = compareDate2(deviceBean.expiry_date.replace("T", " "));
            String times = "";
            // A non-empty position is prefixed with a separator, as in "Kitchen  |  " followed by
            // the time text.
            if (!TextUtils.isEmpty(StringUtils.null2kong(deviceBean.position))) {
                times = StringUtils.null2kong(deviceBean.position) + "  |  ";
            }
            // The unit is chosen by the remaining milliseconds. A value of 0 or less shows none.
            // Up to 3600000 shows truncated minutes, so 150000 gives 2. Up to 86400000 shows
            // truncated hours, so 5400000 gives 1. Anything larger shows whole days.
            if (diff <= 0) {
                times += "剩余服务时间: 无";
                cvh.tv_description.setText(times);
            } else
                //剩余一个小时以内显示分钟
                if (diff <= 3600000) {
                    // 小于一个小时
                    times += "剩余服务时间: " + (int) (diff / 60000) + "分钟";
                    cvh.tv_description.setText(times);
                } else {
                    //剩余一天以内显示小时
                    if (diff <= 24 * 3600000) {
                        // 大于一个小时,小于一天
                        times += "剩余服务时间: " + (int) (diff / 3600000) + "小时";
                        cvh.tv_description.setText(times);
                    } else {
                        //剩余显示天
                        times += "剩余服务时间: " + compareDate(deviceBean.expiry_date.replace("T", " ")) + "天";
                        cvh.tv_description.setText(times);
                    }
                }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The green background is set on every bind so a recycled row does not keep the red one
        // from an alarmed device.
        cvh.tv_state.setBackgroundResource(R.drawable.bg_cornor_81c68a);
        if (!TextUtils.isEmpty(deviceBean.state)) {
            cvh.tv_state.setText(DeviceWarningTypeHelper.getHintStrByWaringType(deviceBean.state, deviceBean.type + ""));
            // State "1" turns the label background red.
            if (deviceBean.state.equals("1")) {
                //报警，状态背景变红
                cvh.tv_state.setBackgroundResource(R.drawable.bg_cornor_d80020);

            }
            // State "8" greys the description, name and progress text. States "7" and an offline
            // electrical device show the signal-"0" image instead. Every other non-empty state
            // sets black text.
            if ("8".equals(deviceBean.state)) {
                int color = context.getResources().getColor(R.color.gray_bg);
                cvh.tv_description.setTextColor(color);
                cvh.tv_name.setTextColor(color);
                cvh.iv_progress.setTextColor(color);
            } else {
                if ("7".equals(deviceBean.state)) {
                    cvh.img_signal.setImageResource(SignalHelper.getImgBySignal("0"));
                } else if (ElectricalDeviceEnum.LIXIAN.getState().equals(deviceBean.state) && DeviceEnum.ELECTRICAL_DEVICE.getTypeId().equals(deviceBean.type + "")) {
                    cvh.img_signal.setImageResource(SignalHelper.getImgBySignal("0"));
                } else {
                    int color = context.getResources().getColor(R.color.text_black);
                    cvh.tv_description.setTextColor(color);
                    cvh.tv_name.setTextColor(color);
                    cvh.iv_progress.setTextColor(color);
                }
            }
        }


        return convertView;
    }

    /**
     * Returns the whole days left as a string. Long division truncates toward zero, so 36 hours
     * left gives "1" and an expired date gives zero or a negative count. Throws ParseException if
     * the text does not match the pattern.
     */
    public String compareDate(String expireTimes) throws ParseException {
        SimpleDateFormat dfs = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date begin = new Date();
        Date end = dfs.parse(expireTimes);
        long between = (end.getTime() - begin.getTime());// 得到两者的毫秒数
        long day = between / (24 * 60 * 60 * 1000);
        return day + "";
    }

    /**
     * Returns the expiry time minus the current time in milliseconds, negative once expired. The
     * text is parsed in the default time zone of SimpleDateFormat.
     */
    public long compareDate2(String expireTimes) throws ParseException {
        SimpleDateFormat dfs = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date begin = new Date();
        Date end = dfs.parse(expireTimes);
        long between = (end.getTime() - begin.getTime());// 得到两者的毫秒数
        return between;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Caches the group row's views in the row's tag.
     */
    static class GroupViewHolder {
        TextView tv_name;
    }

    /**
     * Caches the child row's views so recycled rows skip findViewById.
     */
    static class ChildViewHolder {
        TextView tv_name;
        TextView tv_state;
        TextView tv_description;
        RoundProgressView iv_progress;
        ImageView img_signal;
        ImageView img_power;
        ImageView img_device_biankaung;
        ImageView img_device;

    }
}
