/*
 * Binds device rows in a RecyclerView list. Each row shows the device icon and name, a state label
 * or a warning icon, the position text and one or two reading values. DeviceWarningTypeHelper
 * supplies both the state text and a colour resource id. That id decides whether the label is
 * shown in green, in orange, or replaced by the warning icon. The prefix of device_sn selects the
 * readings, which are taken from the extension-parameter map: humidity and temperature, an
 * open/closed state, or total power.
 */
package com.taldedor.nofire.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.taldedor.nofire.R;
import com.taldedor.nofire.bean.DeviceListBean;
import com.taldedor.nofire.helper.DeviceWarningTypeHelper;
import com.taldedor.nofire.helper.ImageHelper;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.util.List;
import java.util.Map;

public class NewHomeSafeMyDeviceAdapter extends EasyRVAdapter<DeviceListBean> {

    private Context context;


    public NewHomeSafeMyDeviceAdapter(Context context, List<DeviceListBean> datas, int... layoutIds) {
        super(context, datas, layoutIds);
        this.context = context;
    }

    @Override
    protected void onBindData(EasyRVHolder viewHolder, final int position, DeviceListBean deviceBean) {
        TextView tv_description = (TextView) viewHolder.getView(R.id.tv_description);
        TextView tv_name = (TextView) viewHolder.getView(R.id.tv_name);
        View view_line = (View) viewHolder.getView(R.id.view_line);
        TextView tv_state = (TextView) viewHolder.getView(R.id.tv_state);
        ImageView img_device_biankaung = (ImageView) viewHolder.getView(R.id.img_device_biankaung);
        ImageView img_device = (ImageView) viewHolder.getView(R.id.img_device);
        TextView tv_value = (TextView) viewHolder.getView(R.id.tv_value);
        TextView tv_value1 = (TextView) viewHolder.getView(R.id.tv_value1);
        View view_line1 = (View) viewHolder.getView(R.id.view_line1);
        ImageView image_warn = (ImageView) viewHolder.getView(R.id.image_warn);
        if (!TextUtils.isEmpty(deviceBean.device_icon)) {
            ImageHelper.setImage(context, img_device, deviceBean.device_icon);
        }
        tv_name.setText(deviceBean.name);
        // Loads a drawable through an android.resource URI built from the app package and a
        // numeric resource id. The state branch below then decides whether this icon is visible.
        Glide.with(context).load("android.resource://com.taldedor.nofire/drawable/2131231221").into(image_warn);

        // With an empty state, the state text and warning icon are cleared and normal colours are
        // restored.
        if (!TextUtils.isEmpty(deviceBean.state)) {
            // The label is the fixed prefix "设备" followed by the helper's hint text.
            String name = "设备";
            tv_state.setText(name + DeviceWarningTypeHelper.getHintStrByWaringType(deviceBean.state, deviceBean.type + ""));
            // The helper returns a colour resource id, which is why it is compared with
            // R.color.green and R.color.red rather than with colour values.
            int color = DeviceWarningTypeHelper.getTextColorByWaringType(deviceBean.state, "" + deviceBean.type);
            // These visibilities are reset first so a recycled row starts from a visible label and
            // a hidden warning icon.
            image_warn.setVisibility(View.GONE);
            tv_state.setVisibility(View.VISIBLE);
            view_line.setVisibility(View.VISIBLE);
            if (color == R.color.green) {
                tv_state.setTextColor(context.getResources().getColor(R.color.color_81c68a));
            } else if (color == R.color.red) {
                // For red, the label and line are made INVISIBLE, which keeps their space, and the
                // warning icon is shown in their place.
                tv_state.setVisibility(View.INVISIBLE);
                view_line.setVisibility(View.INVISIBLE);
                image_warn.setVisibility(View.VISIBLE);
            } else {
                tv_state.setTextColor(context.getResources().getColor(R.color.color_e88d00));
            }
            tv_description.setText(deviceBean.position);
            // State "8" greys the name and description; all other states restore the normal text
            // colours.
            if ("8".equals(deviceBean.state)) {
                int gray_bg = context.getResources().getColor(R.color.gray_bg);
                tv_description.setTextColor(gray_bg);
                tv_name.setTextColor(gray_bg);
            } else {
                tv_name.setTextColor(context.getResources().getColor(R.color.txt_333));
                tv_description.setTextColor(context.getResources().getColor(R.color.txt_666));
            }
        } else {
            tv_state.setText("");
            image_warn.setVisibility(View.GONE);
            tv_description.setText(deviceBean.position);
            tv_name.setTextColor(context.getResources().getColor(R.color.txt_333));
            tv_description.setTextColor(context.getResources().getColor(R.color.txt_666));
        }

        // The second value and its divider stay hidden unless the device is a "0A02" device.
        tv_value1.setVisibility(View.INVISIBLE);
        view_line1.setVisibility(View.GONE);
        // getDevice_sn() must be non-null, and the matching rows need a non-null extension map.
        if (deviceBean.getDevice_sn().startsWith("0A02")) {
            Map<String, String> extensionParams = deviceBean.getExtensionparam();
            // A missing key makes the text read "null%" or "null°C", since string concatenation
            // turns null into "null".
            tv_value.setText(extensionParams.get("湿度") + "%");
            tv_value.setTextColor(context.getResources().getColor(R.color.color_81c68a));
            tv_value1.setText(extensionParams.get("温度") + "°C");
            tv_value1.setTextColor(context.getResources().getColor(R.color.color_4c7bc3));
            view_line1.setVisibility(View.VISIBLE);
            tv_value1.setVisibility(View.VISIBLE);

        } else if (deviceBean.getDevice_sn().startsWith("0A03")) {
            Map<String, String> extensionParams = deviceBean.getExtensionparam();
            // For "0A03" devices the open/closed state comes from the extension params; a missing
            // value is shown grey.
            String state = extensionParams.get("开合状态");
            // A state containing "开" is shown in blue; all other states, including null, are shown
            // in grey.
            if (state != null && state.contains("开")) {
                tv_value.setTextColor(context.getResources().getColor(R.color.color_4c7bc3));
            } else {
                tv_value.setTextColor(context.getResources().getColor(R.color.text_gray));
            }
            tv_value.setText(state);
        } else if (deviceBean.getDevice_sn().startsWith("0307")) {
            Map<String, String> extensionParams = deviceBean.getExtensionparam();
            // For example, a value of "120" is shown as "120W".
            String pg = extensionParams.get("总功率");
            tv_value.setText(pg + "W");
            tv_value.setTextColor(context.getResources().getColor(R.color.txt_333));
        } else {
            // Devices with any other prefix show an empty value.
            tv_value.setText("");
        }

    }
}
