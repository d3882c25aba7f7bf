/*
 * Declares the Retrofit endpoints on the HT service for device binding, lock users and
 * credentials, lock records, and profit and promotion pages. Every call posts token and sid as
 * form fields first, then its own fields. Each returns an RxJava Observable that sends the request
 * only when subscribed and emits one BaseHttpResult envelope. Typed envelopes carry a bean or
 * list. Untyped ones give the converter no payload type, so callers read only the envelope. The
 * lock calls name the lock lockId in some places and lockerId in others, and each key must match
 * its call exactly.
 */
package com.taldedor.nofire.http.api;

import com.taldedor.nofire.base.BaseHttpResult;
import com.taldedor.nofire.bean.BindResultBean;
import com.taldedor.nofire.bean.DahuaDetailBean;
import com.taldedor.nofire.bean.DahuaToken;
import com.taldedor.nofire.bean.EarningsSummaryBean;
import com.taldedor.nofire.bean.EleAnalysisBean;
import com.taldedor.nofire.bean.MyCustomerBean;
import com.taldedor.nofire.bean.MyEarningsBean;
import com.taldedor.nofire.bean.MyPromotionBean;
import com.taldedor.nofire.bean.ProfitCashBean;
import com.taldedor.nofire.bean.SomeNewIndexDataBean;
import com.taldedor.nofire.bean.lock.LockDetailBean;
import com.taldedor.nofire.bean.lock.LockUserBean;
import com.taldedor.nofire.bean.lock.LockWarnListBean;
import com.taldedor.nofire.bean.lock.OpenLockListBean;
import com.taldedor.nofire.bean.lock.RegistLockParamsBean;
import com.taldedor.nofire.bean.lock.TemproryPassBean;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 设备与推广服务 (BASE_URL_HT)，路径以方法名命名，参数以表单字段提交
 */
public interface HtApiService {

    /**
     * Sends the lock as lockId, not lockerId, along with the pa field; the envelope carries no
     * typed payload.
     */
    @FormUrlEncoded
    @POST("addLockUser")
    Observable<BaseHttpResult> addLockUser(@Field("token") String token, @Field("sid") String sid, @Field("lockId") String lockId, @Field("pa") String pa);

    /**
     * Posts eleven fields in this parameter order. Retrofit leaves any null field value out of the
     * form body, so passing null drops that key instead of sending an empty value.
     */
    @FormUrlEncoded
    @POST("bindDevice")
    Observable<BaseHttpResult<BindResultBean>> bindDevice(@Field("token") String token, @Field("sid") String sid, @Field("deviceId") String deviceId, @Field("addressId") String addressId, @Field("devicePass") String devicePass, @Field("name") String name, @Field("verifyCode") String verifyCode, @Field("channelNo") String channelNo, @Field("wifiName") String wifiName, @Field("position") String position, @Field("lockId") String lockId);

    /**
     * Unlike addLockUser, this call keys the lock as lockerId and names the target user as
     * lockerUserId.
     */
    @FormUrlEncoded
    @POST("deleteLockUser")
    Observable<BaseHttpResult> deleteLockUser(@Field("token") String token, @Field("sid") String sid, @Field("lockerId") String lockerId, @Field("lockerUserId") String lockerUserId);

    /**
     * Identifies the target by eid, the same key the profit and promotion calls send.
     */
    @FormUrlEncoded
    @POST("deleteUser")
    Observable<BaseHttpResult> deleteUser(@Field("token") String token, @Field("sid") String sid, @Field("eid") String eid);

    /**
     * type is an int and is written as its decimal text; dayOrMonth is a string passed through
     * unparsed. The envelope holds a list of EleAnalysisBean.
     */
    @FormUrlEncoded
    @POST("eleAnalysis")
    Observable<BaseHttpResult<List<EleAnalysisBean>>> eleAnalysis(@Field("token") String token, @Field("sid") String sid, @Field("deviceSn") String deviceSn, @Field("lineId") String lineId, @Field("type") int type, @Field("dayOrMonth") String dayOrMonth);

    @FormUrlEncoded
    @POST("equipmentUnty")
    Observable<BaseHttpResult> equipmentUnty(@Field("token") String token, @Field("sid") String sid, @Field("deviceId") String deviceId);

    /**
     * action and time are both strings that are forwarded as given, with no parsing or formatting
     * here.
     */
    @FormUrlEncoded
    @POST("frozenLockUser")
    Observable<BaseHttpResult> frozenLockUser(@Field("token") String token, @Field("sid") String sid, @Field("lockerId") String lockerId, @Field("lockerUserId") String lockerUserId, @Field("action") String action, @Field("time") String time);

    /**
     * dahuaToken is a separate field from the session token; getToken is the only call here whose
     * envelope holds a DahuaToken.
     */
    @FormUrlEncoded
    @POST("getDetail")
    Observable<BaseHttpResult<DahuaDetailBean>> getDetail(@Field("token") String token, @Field("sid") String sid, @Field("deviceSn") String deviceSn, @Field("dahuaToken") String dahuaToken);

    /**
     * The result is untyped, so any value in the envelope is not parsed into a bean.
     */
    @FormUrlEncoded
    @POST("getDeviceKwh")
    Observable<BaseHttpResult> getDeviceKwh(@Field("token") String token, @Field("sid") String sid, @Field("code") String code);

    @FormUrlEncoded
    @POST("getLockDetail")
    Observable<BaseHttpResult<LockDetailBean>> getLockDetail(@Field("token") String token, @Field("sid") String sid, @Field("lockerId") String lockerId, @Field("deviceId") String deviceId);

    /**
     * page and size are strings here, whereas the news and profit calls send pageIndex and
     * pageSize as ints.
     */
    @FormUrlEncoded
    @POST("getLockOpenList")
    Observable<BaseHttpResult<List<OpenLockListBean>>> getLockOpenList(@Field("token") String token, @Field("sid") String sid, @Field("lockerId") String lockerId, @Field("page") String page, @Field("size") String size);

    /**
     * Takes lockId and returns a single LockUserBean rather than a list.
     */
    @FormUrlEncoded
    @POST("getLockUserList")
    Observable<BaseHttpResult<LockUserBean>> getLockUserList(@Field("token") String token, @Field("sid") String sid, @Field("lockId") String lockId);

    /**
     * Needs both lockerId and deviceId, the same pair that getLockDetail sends.
     */
    @FormUrlEncoded
    @POST("getLockWarnList")
    Observable<BaseHttpResult<List<LockWarnListBean>>> getLockWarnList(@Field("token") String token, @Field("sid") String sid, @Field("lockerId") String lockerId, @Field("deviceId") String deviceId);

    /**
     * Keys the device as devId, unlike the deviceId and deviceSn used by the other calls.
     */
    @FormUrlEncoded
    @POST("getRegistParams")
    Observable<BaseHttpResult<RegistLockParamsBean>> getRegistParams(@Field("token") String token, @Field("sid") String sid, @Field("devId") String devId);

    @FormUrlEncoded
    @POST("getSomeNewUserCenterData")
    Observable<BaseHttpResult<SomeNewIndexDataBean>> getSomeNewUserCenterData(@Field("token") String token, @Field("sid") String sid);

    @FormUrlEncoded
    @POST("getTemproryPass")
    Observable<BaseHttpResult<TemproryPassBean>> getTemproryPass(@Field("token") String token, @Field("sid") String sid, @Field("lockId") String lockId);

    /**
     * Sends only the session pair; the envelope carries a DahuaToken.
     */
    @FormUrlEncoded
    @POST("getToken")
    Observable<BaseHttpResult<DahuaToken>> getToken(@Field("token") String token, @Field("sid") String sid);

    /**
     * action precedes cardNo, the same order that handleLockFingerprint uses for fingerprintNo.
     */
    @FormUrlEncoded
    @POST("handleLockCard")
    Observable<BaseHttpResult> handleLockCard(@Field("token") String token, @Field("sid") String sid, @Field("lockerId") String lockerId, @Field("lockerUserId") String lockerUserId, @Field("action") String action, @Field("cardNo") String cardNo);

    @FormUrlEncoded
    @POST("handleLockFingerprint")
    Observable<BaseHttpResult> handleLockFingerprint(@Field("token") String token, @Field("sid") String sid, @Field("lockerId") String lockerId, @Field("lockerUserId") String lockerUserId, @Field("action") String action, @Field("fingerprintNo") String fingerprintNo);

    /**
     * keyId comes before action here, so positional arguments do not line up with the card and
     * fingerprint calls.
     */
    @FormUrlEncoded
    @POST("handleLockPass")
    Observable<BaseHttpResult> handleLockPass(@Field("token") String token, @Field("sid") String sid, @Field("lockerId") String lockerId, @Field("lockerUserId") String lockerUserId, @Field("keyId") String keyId, @Field("action") String action, @Field("pass") String pass);

    /**
     * Sends int paging but, unlike myProfitPage, no typeId or search field.
     */
    @FormUrlEncoded
    @POST("myProfitCash")
    Observable<BaseHttpResult<ProfitCashBean>> myProfitCash(@Field("token") String token, @Field("sid") String sid, @Field("eid") String eid, @Field("pageIndex") int pageIndex, @Field("pageSize") int pageSize);

    /**
     * Shares its exact parameter list with myPromoteCustomer; only the path and the envelope type
     * differ.
     */
    @FormUrlEncoded
    @POST("myProfitPage")
    Observable<BaseHttpResult<MyEarningsBean>> myProfitPage(@Field("token") String token, @Field("sid") String sid, @Field("eid") String eid, @Field("typeId") String typeId, @Field("pageIndex") int pageIndex, @Field("pageSize") int pageSize, @Field("search") String search);

    @FormUrlEncoded
    @POST("myProfitSummary")
    Observable<BaseHttpResult<EarningsSummaryBean>> myProfitSummary(@Field("token") String token, @Field("sid") String sid, @Field("eid") String eid, @Field("year") String year);

    @FormUrlEncoded
    @POST("myPromoteCustomer")
    Observable<BaseHttpResult<MyCustomerBean>> myPromoteCustomer(@Field("token") String token, @Field("sid") String sid, @Field("eid") String eid, @Field("typeId") String typeId, @Field("pageIndex") int pageIndex, @Field("pageSize") int pageSize, @Field("search") String search);

    @FormUrlEncoded
    @POST("myPromotePage")
    Observable<BaseHttpResult<MyPromotionBean>> myPromotePage(@Field("token") String token, @Field("sid") String sid, @Field("eid") String eid);

    /**
     * Uses the lowercase keys keyid and authkey, while handleLockPass sends keyId, so the case
     * must be kept per call.
     */
    @FormUrlEncoded
    @POST("registLock")
    Observable<BaseHttpResult> registLock(@Field("token") String token, @Field("sid") String sid, @Field("lockId") String lockId, @Field("superId") String superId, @Field("authkey") String authkey, @Field("imei") String imei, @Field("keyid") String keyid);

    @FormUrlEncoded
    @POST("unregistLock")
    Observable<BaseHttpResult> unregistLock(@Field("token") String token, @Field("sid") String sid, @Field("lockerId") String lockerId);
}
