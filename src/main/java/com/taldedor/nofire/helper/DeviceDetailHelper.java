package com.taldedor.nofire.helper;

import com.taldedor.nofire.base.BaseHttpResult;
import com.taldedor.nofire.bean.DeviceDetailBean;
import com.taldedor.nofire.constants.DeviceEnum;
import com.taldedor.nofire.http.HttpUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 获取设备详情帮助类
 */
public class DeviceDetailHelper {

    /**
     * 获取设备详情帮助类
     * @param deviceId      设备id
     * @param deviceType    设备类型
     * @param subscribe     回调
     */
    public void request(String deviceId, String deviceType,Observer<BaseHttpResult<DeviceDetailBean>> subscribe) {
        //先判断类型
        if (DeviceEnum.isElectricalDevice(deviceType)) {
            //电气火灾预警设备
            HttpUtil.request().getDQDeviceDetail(
                    UserHelper.getToken(),
                    UserHelper.getSid(),
                    deviceId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(subscribe);
        } else {
            //可燃气体监测和烟感
            HttpUtil.request().getYGDeviceDetail(
                    UserHelper.getToken(),
                    UserHelper.getSid(),
                    deviceId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(subscribe);
        }
    }
}
