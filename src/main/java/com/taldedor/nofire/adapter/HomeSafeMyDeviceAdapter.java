/*
 * Binds a device card: a frame chosen by position, the device icon, a battery icon, a signal icon,
 * the name, and a state line whose text and color come from DeviceWarningTypeHelper. The state
 * code then adjusts the rest. "8" greys the name, description and progress text. "7" and the
 * electrical offline state force the signal icon to its "0" image. Any other non-empty state uses
 * black text. The progress view is always filled to 100.
 */
package com.taldedor.nofire.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldedor.nofire.R;
import com.taldedor.nofire.bean.DeviceListBean;
import com.taldedor.nofire.constants.DeviceEnum;
import com.taldedor.nofire.constants.ElectricalDeviceEnum;
import com.taldedor.nofire.helper.DeviceWarningTypeHelper;
import com.taldedor.nofire.helper.ImageHelper;
import com.taldedor.nofire.helper.PowerHelper;
import com.taldedor.nofire.helper.SignalHelper;
import com.taldedor.nofire.widget.RoundProgressView;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.util.List;

/**
 * 主页面
 * 安全科技我的设备adapter
 */
public class HomeSafeMyDeviceAdapter extends EasyRVAdapter<DeviceListBean> {

    private Context context;

    public HomeSafeMyDeviceAdapter(Context context, List<DeviceListBean> data, int... layoutId) {
        super(context, data, layoutId);
        this.context = context;
    }

    @Override
    protected void onBindData(EasyRVHolder viewHolder, int position, DeviceListBean deviceBean) {

        RoundProgressView progress = viewHolder.getView(R.id.iv_progress);
        TextView tv_description = viewHolder.getView(R.id.tv_description);
        TextView tv_name = viewHolder.getView(R.id.tv_name);
        TextView tv_state = viewHolder.getView(R.id.tv_state);
        ImageView img_signal = viewHolder.getView(R.id.img_signal);
        ImageView img_power = viewHolder.getView(R.id.img_power);
        //背景
        ImageView img_device_biankaung = viewHolder.getView(
                R.id.img_device_biankaung);
        ImageView img_device = viewHolder.getView(
                R.id.img_device);
        //边框按位置轮换
        if (position % 3 == 0) {
            img_device_biankaung.setImageResource(R.drawable.ic_biankaung1);
        } else if (position % 3 == 1) {
            img_device_biankaung.setImageResource(R.drawable.ic_biankaung2);
        } else {
            img_device_biankaung.setImageResource(R.drawable.ic_biankaung3);
        }
        //图片
        if (!TextUtils.isEmpty(deviceBean.device_icon)) {
            ImageHelper.setImage(context, img_device, deviceBean.device_icon);
        }
        progress.updateProgress(100);
        //电量
        if (!TextUtils.isEmpty(deviceBean.battery_Acqupower)) {
            img_power.setImageResource(PowerHelper.getImgByPower(Integer.parseInt(deviceBean.battery_Acqupower)));
        }
        //信号
        if (!TextUtils.isEmpty(deviceBean.signal)
                && !TextUtils.isEmpty(deviceBean.type) && deviceBean.type.contains("0303")) {
            img_signal.setImageResource(SignalHelper.getDQImgBySignal(deviceBean.signal));
        } else {
            img_signal.setImageResource(SignalHelper.getImgBySignal(deviceBean.signal));
        }
        tv_name.setText(deviceBean.name);
        // Green is the default; with an empty state it stays, and the old text is cleared.
        tv_state.setTextColor(context.getResources()
                .getColor(R.color.green));
        tv_state.setText("");
        if (!TextUtils.isEmpty(deviceBean.state)) {

            // type is a String, so the "" prefix changes only a null type, which becomes the text
            // "null".
            String hint = DeviceWarningTypeHelper.
                    getHintStrByWaringType(deviceBean.state, "" + deviceBean.type);
            tv_state.setText(hint);

            tv_state.setTextColor(context.getResources()
                    .getColor(DeviceWarningTypeHelper.
                            getTextColorByWaringType(deviceBean.state, "" + deviceBean.type)));
            if ("8".equals(deviceBean.state)) {
                int color = context.getResources()
                        .getColor(R.color.gray_bg);
                tv_description.setTextColor(color);
                tv_name.setTextColor(color);
                progress.setTextColor(color);
            } else if ("7".equals(deviceBean.state)) {
                // The signal icon is forced to the image for "0", replacing the one chosen above
                // from the device's own signal.
                img_signal.setImageResource(SignalHelper.getImgBySignal("0"));
            } else if (ElectricalDeviceEnum.LIXIAN.getState().equals(deviceBean.state)
                    && DeviceEnum.ELECTRICAL_DEVICE.getTypeId().equals("" + deviceBean.type)) {
                // The offline case applies only when the state equals the state of
                // ElectricalDeviceEnum.LIXIAN and the type equals the ELECTRICAL_DEVICE type id
                // exactly. Other types with the same state fall through to the black-text branch.
                img_signal.setImageResource(SignalHelper.getImgBySignal("0"));
            } else {
                int color = context.getResources().getColor(R.color.text_black);
                tv_description.setTextColor(color);
                tv_name.setTextColor(color);
                progress.setTextColor(color);
            }
        }

    }
}
