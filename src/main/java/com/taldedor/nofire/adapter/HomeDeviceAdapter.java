/*
 * Binds one grid cell per device: the name, a frame image that cycles by position, the device icon
 * and, for some type codes, a battery icon. HomeBandDeviceExpenAdapter builds one of these for
 * each group's child grid. A state of "7" shows the state label and hides the battery icon.
 * Otherwise the label is hidden, and "0303", "0307", "0503" and "0030" devices get a battery icon
 * computed from two battery readings.
 */
package com.taldedor.nofire.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldedor.nofire.R;
import com.taldedor.nofire.bean.DeviceListBean;
import com.taldedor.nofire.helper.ImageHelper;

/**
 * 正常的消防、网络的设备适配器
 */

public class HomeDeviceAdapter extends BaseQuickAdapter<DeviceListBean, BaseViewHolder> {

    private Activity context;
    /**
     * power, power1 and power2 are scratch values for one bind; each is assigned before it is
     * read, so nothing carries over from one cell to the next.
     */
    private int power = 0;//电量
    private int power2 = 0;//电量2
    private int power1 = 0;//电量1


    public HomeDeviceAdapter(Activity context) {
        super(R.layout.home_devices_child_item);
        this.context = context;
    }


    @Override
    protected void convert(BaseViewHolder baseViewHolder, final DeviceListBean deviceListBean) {

        baseViewHolder.setText(R.id.tv_name, deviceListBean.name);
        ImageView img_device_biankaung = (ImageView) baseViewHolder.getView(
                R.id.img_device_biankaung);
        ImageView img_device = (ImageView) baseViewHolder.getView(
                R.id.img_device);
        ImageView img_power = (ImageView) baseViewHolder.getView(
                R.id.img_power);
        //边框按位置轮换
        if (baseViewHolder.getPosition() % 3 == 0) {
            img_device_biankaung.setImageResource(R.drawable.ic_biankaung1);
        } else if (baseViewHolder.getPosition() % 3 == 1) {
            img_device_biankaung.setImageResource(R.drawable.ic_biankaung2);
        } else {
            img_device_biankaung.setImageResource(R.drawable.ic_biankaung3);
        }
        //图片
        if (!TextUtils.isEmpty(deviceListBean.device_icon)) {
            ImageHelper.setImage(context, img_device, deviceListBean.device_icon);
        }
        //状态显示
        if ("7".equals(deviceListBean.state)) {
            baseViewHolder.getView(R.id.tv_state).setVisibility(View.VISIBLE);
            baseViewHolder.getView(R.id.img_power).setVisibility(View.GONE);
        } else {
            baseViewHolder.getView(R.id.tv_state).setVisibility(View.GONE);
            if ("0303".equals(deviceListBean.type) || "0307".equals(deviceListBean.type)
                    || "0503".equals(deviceListBean.type) || "0030".equals(deviceListBean.type)) {
                baseViewHolder.getView(R.id.tv_state).setVisibility(View.GONE);
                baseViewHolder.getView(R.id.img_power).setVisibility(View.VISIBLE);
                // -1 marks a missing reading, so a cell with only one reading still gets an icon
                // from that one.
                if (deviceListBean.battery_Acqupower == null
                        || deviceListBean.battery_Acqupower.equals("")) {
                    power2 = -1;
                } else {
                    power2 = Integer.parseInt(deviceListBean.battery_Acqupower);
                }
                if (deviceListBean.battery_Compower == null
                        || deviceListBean.battery_Compower.equals("")) {
                    power1 = -1;
                } else {
                    power1 = Integer.parseInt(deviceListBean.battery_Compower);
                }
                // Shows the higher of the two readings, e.g. 8 and 15 give 15, which is the 11–20
                // icon. Above 20, or with no reading, no icon shows, as on a new cell.
                img_power.setImageDrawable(null);
                // When both readings are missing, the drawable stays cleared.
                if (power1 != -1 || power2 != -1) {
                    if (power1 > power2) {
                        power = power1;
                    } else {
                        power = power2;
                    }
                    if (power <= 10) {
                        img_power.setImageResource(R.drawable.icon_dianliang_01);
                    } else if (power <= 20) {
                        img_power.setImageResource(R.drawable.icon_dianliang_03);
                    }
                }

            }
        }
    }


}
