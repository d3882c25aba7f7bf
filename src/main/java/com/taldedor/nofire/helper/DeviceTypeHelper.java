/*
 * Maps a device type id to its gray drawable by scanning DeviceEnum in declaration order, falling
 * back to ic_yangan_gray when no constant's type id matches.
 */
package com.taldedor.nofire.helper;

import com.taldedor.nofire.R;
import com.taldedor.nofire.constants.DeviceEnum;

/**
 * 获取设置类型灰色图片资源帮助类
 */
public class DeviceTypeHelper {
    /**
     * 根据设备类型获取对应的灰色图片资源
     * @param deviceTypeId  设备类型id
     * @return
     */
    public static int getGrayDrawableByDeviceType(String deviceTypeId) {
        for (DeviceEnum de : DeviceEnum.values()) {
            if (de.getTypeId().equals(deviceTypeId)) {
                return de.getDrawableGray();
            }
        }
        return R.drawable.ic_yangan_gray;
    }
}
