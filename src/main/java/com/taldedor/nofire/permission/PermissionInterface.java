/*
 * Implementers supply a request code and a permission list, then receive a success or failure
 * callback.
 */
package com.taldedor.nofire.permission;

public interface PermissionInterface {

    // 获取请求权限的请求码
    int getPermissionsRequestCode();

    // 设置需要请求的权限
    String[] getPermissions();

    // 请求权限成功
    void requestPermissionsSuccess();

    // 请求权限失败
    void requestPermissionsFail();

}
