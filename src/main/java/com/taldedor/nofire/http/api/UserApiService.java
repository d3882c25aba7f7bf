/*
 * Declares the user-service endpoints for hoses: listing hoses, their types and locations, reading
 * one hose, and binding, editing or deleting a hose. Each call posts token and sid first as form
 * fields. It returns an Observable that requests on subscription and emits one BaseHttpResult
 * envelope.
 */
package com.taldedor.nofire.http.api;

import com.taldedor.nofire.base.BaseHttpResult;
import com.taldedor.nofire.bean.HoseAddressBean;
import com.taldedor.nofire.bean.hose.HoseDetailBean;
import com.taldedor.nofire.bean.hose.HoseIdBean;
import com.taldedor.nofire.bean.hose.HoseLocationBean;
import com.taldedor.nofire.bean.hose.HoseTypeBean;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 用户与水带服务 (BASE_URL_USER)，路径以方法名命名，参数以表单字段提交
 */
public interface UserApiService {

    /**
     * The envelope holds a HoseIdBean. installTime is sent as the caller's string, with no date
     * formatting applied here.
     */
    @FormUrlEncoded
    @POST("bindHose")
    Observable<BaseHttpResult<HoseIdBean>> bindHose(@Field("token") String token, @Field("sid") String sid, @Field("addressId") String addressId, @Field("hoseTypeId") String hoseTypeId, @Field("hoseAddressId") String hoseAddressId, @Field("installTime") String installTime);

    /**
     * hoseId comes last here but third in delHoseInfo and getHoseDetail, so positional arguments
     * differ between these calls.
     */
    @FormUrlEncoded
    @POST("changeHoseInfo")
    Observable<BaseHttpResult> changeHoseInfo(@Field("token") String token, @Field("sid") String sid, @Field("hoseTypeId") String hoseTypeId, @Field("installTime") String installTime, @Field("hoseId") String hoseId);

    @FormUrlEncoded
    @POST("delHoseInfo")
    Observable<BaseHttpResult> delHoseInfo(@Field("token") String token, @Field("sid") String sid, @Field("hoseId") String hoseId);

    @FormUrlEncoded
    @POST("getHoseDetail")
    Observable<BaseHttpResult<HoseDetailBean>> getHoseDetail(@Field("token") String token, @Field("sid") String sid, @Field("hoseId") String hoseId);

    /**
     * The list calls take only the session pair and return lists inside the envelope.
     */
    @FormUrlEncoded
    @POST("getHoseList")
    Observable<BaseHttpResult<List<HoseAddressBean>>> getHoseList(@Field("token") String token, @Field("sid") String sid);

    @FormUrlEncoded
    @POST("getHoseLocationList")
    Observable<BaseHttpResult<List<HoseLocationBean>>> getHoseLocationList(@Field("token") String token, @Field("sid") String sid);

    @FormUrlEncoded
    @POST("getHoseTypeList")
    Observable<BaseHttpResult<List<HoseTypeBean>>> getHoseTypeList(@Field("token") String token, @Field("sid") String sid);
}
