/*
 * Declares a Retrofit endpoint on the EZ service that renames a device, posting the access token,
 * serial and new name as form fields and emitting one untyped result.
 */
package com.taldedor.nofire.http.api;

import com.taldedor.nofire.base.BaseHttpResult;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 萤石服务 (BASE_URL_EZ)，路径以方法名命名，参数以表单字段提交
 */
public interface EZApiService {

    @FormUrlEncoded
    @POST("updateEZDeviceName")
    Observable<BaseHttpResult> updateEZDeviceName(@Field("accessToken") String accessToken, @Field("deviceSerial") String deviceSerial, @Field("deviceName") String deviceName);
}
