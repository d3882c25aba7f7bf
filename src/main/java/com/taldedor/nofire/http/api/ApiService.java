/*
 * The Retrofit interface for the main service, which HttpUtil.request builds against BASE_URL or
 * the nofire.server root. Every method is a POST to a relative path, so the path resolves under
 * the base URL, including any server prefix. Each method returns an Observable of BaseHttpResult
 * that emits the parsed body once per call. Most requests are form-encoded and begin with token
 * and sid fields. Fields are matched by name, not by order. Methods declared with the raw
 * BaseHttpResult give callers only its status fields. The others declare the data type they
 * expect.
 */
package com.taldedor.nofire.http.api;

import com.taldedor.nofire.base.BaseHttpResult;
import com.taldedor.nofire.bean.MyNewDangerBean;
import com.taldedor.nofire.bean.AddOrderBean;
import com.taldedor.nofire.bean.AddressBean;
import com.taldedor.nofire.bean.AlarmConfig;
import com.taldedor.nofire.bean.AliPayOrderBean;
import com.taldedor.nofire.bean.BankCardBean;
import com.taldedor.nofire.bean.BuyDeviceBean;
import com.taldedor.nofire.bean.DeviceDetailBean;
import com.taldedor.nofire.bean.DeviceListBean;
import com.taldedor.nofire.bean.DeviceType;
import com.taldedor.nofire.bean.EZDeviceDetailInfo;
import com.taldedor.nofire.bean.EZDeviceListBean;
import com.taldedor.nofire.bean.EZUserInfo;
import com.taldedor.nofire.bean.ElectricDetailBean;
import com.taldedor.nofire.bean.ElectricKongKaiSettingRouteBean;
import com.taldedor.nofire.bean.ExamFamilyReportScoreBean;
import com.taldedor.nofire.bean.ExamFamilySafeReportBean;
import com.taldedor.nofire.bean.ExamParsePaperBean;
import com.taldedor.nofire.bean.FamilySafeReportDeviceBean;
import com.taldedor.nofire.bean.FamilySafeReportInsureStateBean;
import com.taldedor.nofire.bean.InsuranceBean;
import com.taldedor.nofire.bean.InsuranceDetailBean;
import com.taldedor.nofire.bean.InsuranceListBean;
import com.taldedor.nofire.bean.InsuranceReceiveUnReceiveBean;
import com.taldedor.nofire.bean.InsuranceReceivedDetailBean;
import com.taldedor.nofire.bean.LineBean;
import com.taldedor.nofire.bean.LineDetailBean;
import com.taldedor.nofire.bean.LineSetBean;
import com.taldedor.nofire.bean.LinkageConditionBean;
import com.taldedor.nofire.bean.LinkageFunctionBean;
import com.taldedor.nofire.bean.LinkageRelationBean;
import com.taldedor.nofire.bean.LoginBean;
import com.taldedor.nofire.bean.NewsCountBean;
import com.taldedor.nofire.bean.OpenDeviceListBean;
import com.taldedor.nofire.bean.Page;
import com.taldedor.nofire.bean.PaperResult;
import com.taldedor.nofire.bean.RecommendDeviceBean;
import com.taldedor.nofire.bean.RuleBean;
import com.taldedor.nofire.bean.SafeBean;
import com.taldedor.nofire.bean.SiteImageUrl;
import com.taldedor.nofire.bean.SoftwareUpgradeBean;
import com.taldedor.nofire.bean.StreetAreaBean;
import com.taldedor.nofire.bean.UserInfo;
import com.taldedor.nofire.bean.UserInfo2;
import com.taldedor.nofire.bean.WarnMsgBean;
import com.taldedor.nofire.bean.WarnMsgPageBean;
import com.taldedor.nofire.bean.WeChartPayOrderBean;
import com.taldedor.nofire.bean.WisdomOpenNewsGroupBean;
import com.taldedor.nofire.bean.menci_wenshidu.MenciDetailBean;
import com.taldedor.nofire.bean.menci_wenshidu.WenshiduBean;
import com.taldedor.nofire.bean.menci_wenshidu.WenshiduTimeDataBean;

import java.util.List;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * 主服务 (BASE_URL)，路径以方法名命名，参数以表单字段提交
 */
public interface ApiService {

    /**
     * A multipart upload. token, sid and userName are sent as text parts with the names given
     * here. The image part carries its own part name and file body, both built by the caller.
     */
    @Multipart
    @POST("alterUserHead")
    Observable<BaseHttpResult> alterUserHead(@Part("token") RequestBody token, @Part("sid") RequestBody sid, @Part("userName") RequestBody userName, @Part MultipartBody.Part userHead);

    /**
     * Adds phone, name, addressId, state and friendId to the session fields. All of them are
     * strings, so the caller must format any numbers.
     */
    @FormUrlEncoded
    @POST("addContact")
    Observable<BaseHttpResult> addContact(@Field("token") String token, @Field("sid") String sid, @Field("phone") String phone, @Field("name") String name, @Field("addressId") String addressId, @Field("state") String state, @Field("friendId") String friendId);

    /**
     * Adds startDay, endDay, userName, cardNum, phone, addressId, addressText and a code. The
     * reply is untyped.
     */
    @FormUrlEncoded
    @POST("addInsurance")
    Observable<BaseHttpResult> addInsurance(@Field("token") String token, @Field("sid") String sid, @Field("startDay") String startDay, @Field("endDay") String endDay, @Field("userName") String userName, @Field("cardNum") String cardNum, @Field("phone") String phone, @Field("addressId") String addressId, @Field("addressText") String addressText, @Field("code") String code);

    /**
     * Thirteen form fields, including insured and holder phone, name and card id, an address and
     * its id, verifyCode, insuranceId and an agree string.
     */
    @FormUrlEncoded
    @POST("addInsuranceInfo")
    Observable<BaseHttpResult> addInsuranceInfo(@Field("token") String token, @Field("sid") String sid, @Field("insuredPhone") String insuredPhone, @Field("insuredName") String insuredName, @Field("insuredCardId") String insuredCardId, @Field("holderPhone") String holderPhone, @Field("address") String address, @Field("verifyCode") String verifyCode, @Field("insuranceId") String insuranceId, @Field("holderName") String holderName, @Field("holderCardId") String holderCardId, @Field("agree") String agree, @Field("addressId") String addressId);

    /**
     * The path starts with a capital letter and is sent exactly as written. Adds userId and
     * addressId.
     */
    @FormUrlEncoded
    @POST("AddMutualAidContact")
    Observable<BaseHttpResult> AddMutualAidContact(@Field("token") String token, @Field("sid") String sid, @Field("userId") String userId, @Field("addressId") String addressId);

    /**
     * Adds address, community, roomCount, addressId, province, city, area, areaId, streetId,
     * streetName, communityId and alias. Every field is a string.
     */
    @FormUrlEncoded
    @POST("addOrAlterAddress")
    Observable<BaseHttpResult> addOrAlterAddress(@Field("token") String token, @Field("sid") String sid, @Field("address") String address, @Field("community") String community, @Field("roomCount") String roomCount, @Field("addressId") String addressId, @Field("province") String province, @Field("city") String city, @Field("area") String area, @Field("areaId") String areaId, @Field("streetId") String streetId, @Field("streetName") String streetName, @Field("communityId") String communityId, @Field("alias") String alias);

    /**
     * count is an int, sent as its decimal text. The reply data is typed as AddOrderBean.
     */
    @FormUrlEncoded
    @POST("addOrder")
    Observable<BaseHttpResult<AddOrderBean>> addOrder(@Field("token") String token, @Field("sid") String sid, @Field("count") int count, @Field("deviceId") String deviceId);

    /**
     * Adds deviceId, plus id and state as ints.
     */
    @FormUrlEncoded
    @POST("AlarmSwitch")
    Observable<BaseHttpResult> AlarmSwitch(@Field("token") String token, @Field("sid") String sid, @Field("deviceId") String deviceId, @Field("id") int id, @Field("state") int state);

    /**
     * Adds name, bank, cardNo, branch and a code.
     */
    @FormUrlEncoded
    @POST("BindBankCard")
    Observable<BaseHttpResult> BindBankCard(@Field("token") String token, @Field("sid") String sid, @Field("name") String name, @Field("bank") String bank, @Field("cardNo") String cardNo, @Field("branch") String branch, @Field("code") String code);

    /**
     * The whole payload goes in a single string field called json, which the caller must serialise
     * first.
     */
    @FormUrlEncoded
    @POST("bindLinkage")
    Observable<BaseHttpResult> bindLinkage(@Field("token") String token, @Field("sid") String sid, @Field("json") String json);

    /**
     * Adds deviceId and msgId.
     */
    @FormUrlEncoded
    @POST("closeAllAlarm")
    Observable<BaseHttpResult> closeAllAlarm(@Field("token") String token, @Field("sid") String sid, @Field("deviceId") String deviceId, @Field("msgId") String msgId);

    /**
     * Adds only msgId to the session fields.
     */
    @FormUrlEncoded
    @POST("CloseNew")
    Observable<BaseHttpResult> CloseNew(@Field("token") String token, @Field("sid") String sid, @Field("msgId") String msgId);

    /**
     * Same fields as CloseNew, sent to a different path.
     */
    @FormUrlEncoded
    @POST("ClosePolice")
    Observable<BaseHttpResult> ClosePolice(@Field("token") String token, @Field("sid") String sid, @Field("msgId") String msgId);

    /**
     * state is a String here, unlike the int state in AlarmSwitch.
     */
    @FormUrlEncoded
    @POST("controlDQByDevId")
    Observable<BaseHttpResult> controlDQByDevId(@Field("token") String token, @Field("sid") String sid, @Field("deviceId") String deviceId, @Field("state") String state);

    /**
     * Same shape as controlDQByDevId, sent to its own path.
     */
    @FormUrlEncoded
    @POST("controlRQByDevId")
    Observable<BaseHttpResult> controlRQByDevId(@Field("token") String token, @Field("sid") String sid, @Field("deviceId") String deviceId, @Field("state") String state);

    /**
     * Adds only friendId.
     */
    @FormUrlEncoded
    @POST("deleteContact")
    Observable<BaseHttpResult> deleteContact(@Field("token") String token, @Field("sid") String sid, @Field("friendId") String friendId);

    /**
     * Adds only addressId.
     */
    @FormUrlEncoded
    @POST("deleteMyAddress")
    Observable<BaseHttpResult> deleteMyAddress(@Field("token") String token, @Field("sid") String sid, @Field("addressId") String addressId);

    /**
     * No fields beyond the session. The data is a list of BuyDeviceBean.
     */
    @FormUrlEncoded
    @POST("equipmentAllList")
    Observable<BaseHttpResult<List<BuyDeviceBean>>> equipmentAllList(@Field("token") String token, @Field("sid") String sid);

    /**
     * Adds only msgId.
     */
    @FormUrlEncoded
    @POST("FalsePositives")
    Observable<BaseHttpResult> FalsePositives(@Field("token") String token, @Field("sid") String sid, @Field("msgId") String msgId);

    /**
     * Carries no token or sid. It sends phone, pwd and a code.
     */
    @FormUrlEncoded
    @POST("forgetPassword")
    Observable<BaseHttpResult> forgetPassword(@Field("phone") String phone, @Field("pwd") String pwd, @Field("code") String code);

    /**
     * Carries no token or sid. It sends only key.
     */
    @FormUrlEncoded
    @POST("GenerateCheckCode")
    Observable<BaseHttpResult> GenerateCheckCode(@Field("key") String key);

    /**
     * type is a String. The data is a SoftwareUpgradeBean.
     */
    @FormUrlEncoded
    @POST("getAppVersion")
    Observable<BaseHttpResult<SoftwareUpgradeBean>> getAppVersion(@Field("token") String token, @Field("sid") String sid, @Field("type") String type);

    /**
     * Adds addressId and deviceNumber. The reply is untyped.
     */
    @FormUrlEncoded
    @POST("getBDUserByDevNum")
    Observable<BaseHttpResult> getBDUserByDevNum(@Field("token") String token, @Field("sid") String sid, @Field("addressId") String addressId, @Field("deviceNumber") String deviceNumber);

    /**
     * deviceType is sent as a String. The data is a list of LinkageConditionBean.
     */
    @FormUrlEncoded
    @POST("getCondition")
    Observable<BaseHttpResult<List<LinkageConditionBean>>> getCondition(@Field("token") String token, @Field("sid") String sid, @Field("deviceType") String deviceType);

    /**
     * Looks up by deviceNumber. The data is a DeviceType.
     */
    @FormUrlEncoded
    @POST("getDeviceType")
    Observable<BaseHttpResult<DeviceType>> getDeviceType(@Field("token") String token, @Field("sid") String sid, @Field("deviceNumber") String deviceNumber);

    /**
     * Sends typeId and expects a RecommendDeviceBean.
     */
    @FormUrlEncoded
    @POST("getDeviceTypeDetail")
    Observable<BaseHttpResult<RecommendDeviceBean>> getDeviceTypeDetail(@Field("token") String token, @Field("sid") String sid, @Field("typeId") String typeId);

    /**
     * Sends deviceId and expects a DeviceDetailBean, the same type getYGDeviceDetail returns.
     */
    @FormUrlEncoded
    @POST("getDQDeviceDetail")
    Observable<BaseHttpResult<DeviceDetailBean>> getDQDeviceDetail(@Field("token") String token, @Field("sid") String sid, @Field("deviceId") String deviceId);

    /**
     * Sends msgId and expects a single WarnMsgBean. getNewsDetail returns a list of the same type
     * instead.
     */
    @FormUrlEncoded
    @POST("getDQWarninDetail")
    Observable<BaseHttpResult<WarnMsgBean>> getDQWarninDetail(@Field("token") String token, @Field("sid") String sid, @Field("msgId") String msgId);

    /**
     * Sends deviceId. The data is an ElectricKongKaiSettingRouteBean.
     */
    @FormUrlEncoded
    @POST("getElectricalWiringListByDevID")
    Observable<BaseHttpResult<ElectricKongKaiSettingRouteBean>> getElectricalWiringListByDevID(@Field("token") String token, @Field("sid") String sid, @Field("deviceId") String deviceId);

    /**
     * Sends deviceId and expects an ElectricDetailBean.
     */
    @FormUrlEncoded
    @POST("getElectricDetail")
    Observable<BaseHttpResult<ElectricDetailBean>> getElectricDetail(@Field("token") String token, @Field("sid") String sid, @Field("deviceId") String deviceId);

    /**
     * Sends addressId and expects a list of ExamFamilySafeReportBean.
     */
    @FormUrlEncoded
    @POST("getExamFamilyReport")
    Observable<BaseHttpResult<List<ExamFamilySafeReportBean>>> getExamFamilyReport(@Field("token") String token, @Field("sid") String sid, @Field("addressId") String addressId);

    /**
     * Same input as getExamFamilyReport. The data is a list of ExamFamilyReportScoreBean.
     */
    @FormUrlEncoded
    @POST("getExamFamilyReportScore")
    Observable<BaseHttpResult<List<ExamFamilyReportScoreBean>>> getExamFamilyReportScore(@Field("token") String token, @Field("sid") String sid, @Field("addressId") String addressId);

    /**
     * No fields beyond the session. The data is a list of Page.
     */
    @FormUrlEncoded
    @POST("getExamPaper")
    Observable<BaseHttpResult<List<Page>>> getExamPaper(@Field("token") String token, @Field("sid") String sid);

    /**
     * Sends addressId and expects a list of ExamParsePaperBean.
     */
    @FormUrlEncoded
    @POST("getExamParsePaper")
    Observable<BaseHttpResult<List<ExamParsePaperBean>>> getExamParsePaper(@Field("token") String token, @Field("sid") String sid, @Field("addressId") String addressId);

    /**
     * Sends deviceId and expects an EZDeviceDetailInfo. This request goes to the main service, not
     * to EZApiService.
     */
    @FormUrlEncoded
    @POST("getEZDeviceDetailInfo")
    Observable<BaseHttpResult<EZDeviceDetailInfo>> getEZDeviceDetailInfo(@Field("token") String token, @Field("sid") String sid, @Field("deviceId") String deviceId);

    /**
     * The overload with deviceId. Both overloads post to the same path and differ only in whether
     * this field is present.
     */
    @FormUrlEncoded
    @POST("getEZDeviceList")
    Observable<BaseHttpResult<List<EZDeviceListBean>>> getEZDeviceList(@Field("token") String token, @Field("sid") String sid, @Field("deviceId") String deviceId);

    /**
     * The overload without deviceId, so the form carries only token and sid.
     */
    @FormUrlEncoded
    @POST("getEZDeviceList")
    Observable<BaseHttpResult<List<EZDeviceListBean>>> getEZDeviceList(@Field("token") String token, @Field("sid") String sid);

    /**
     * No fields beyond the session. The data is an EZUserInfo.
     */
    @FormUrlEncoded
    @POST("getEZUserInfo")
    Observable<BaseHttpResult<EZUserInfo>> getEZUserInfo(@Field("token") String token, @Field("sid") String sid);

    /**
     * Sends addressId and expects a list of FamilySafeReportDeviceBean.
     */
    @FormUrlEncoded
    @POST("getFamilyReportDeviceList")
    Observable<BaseHttpResult<List<FamilySafeReportDeviceBean>>> getFamilyReportDeviceList(@Field("token") String token, @Field("sid") String sid, @Field("addressId") String addressId);

    /**
     * Sends addressId and expects a single FamilySafeReportInsureStateBean.
     */
    @FormUrlEncoded
    @POST("getFamilyReportInsureState")
    Observable<BaseHttpResult<FamilySafeReportInsureStateBean>> getFamilyReportInsureState(@Field("token") String token, @Field("sid") String sid, @Field("addressId") String addressId);

    /**
     * No fields beyond the session. The data is an InsuranceReceiveUnReceiveBean.
     */
    @FormUrlEncoded
    @POST("getInsuranceReceiveUnReceiveList")
    Observable<BaseHttpResult<InsuranceReceiveUnReceiveBean>> getInsuranceReceiveUnReceiveList(@Field("token") String token, @Field("sid") String sid);

    /**
     * No fields beyond the session. The data is a list of DeviceListBean.
     */
    @FormUrlEncoded
    @POST("getLinkageDevices")
    Observable<BaseHttpResult<List<DeviceListBean>>> getLinkageDevices(@Field("token") String token, @Field("sid") String sid);

    /**
     * type is a String. The data is a list of LinkageFunctionBean.
     */
    @FormUrlEncoded
    @POST("getLinkageFunctionList")
    Observable<BaseHttpResult<List<LinkageFunctionBean>>> getLinkageFunctionList(@Field("token") String token, @Field("sid") String sid, @Field("type") String type);

    /**
     * Sends deviceId and expects a list of LinkageRelationBean.
     */
    @FormUrlEncoded
    @POST("getLinkageRelationList")
    Observable<BaseHttpResult<List<LinkageRelationBean>>> getLinkageRelationList(@Field("token") String token, @Field("sid") String sid, @Field("deviceId") String deviceId);

    /**
     * Sends deviceId and expects a MenciDetailBean.
     */
    @FormUrlEncoded
    @POST("getMenci")
    Observable<BaseHttpResult<MenciDetailBean>> getMenci(@Field("token") String token, @Field("sid") String sid, @Field("deviceId") String deviceId);

    /**
     * No fields beyond the session. The data is typed as a list of InsuranceListBean.
     */
    @FormUrlEncoded
    @POST("getMyAddress")
    Observable<BaseHttpResult<List<InsuranceListBean>>> getMyAddress(@Field("token") String token, @Field("sid") String sid);

    /**
     * No fields beyond the session. The data is a list of AddressBean, the same type that
     * myEquipmentList and MySameUser return.
     */
    @FormUrlEncoded
    @POST("getMyContact")
    Observable<BaseHttpResult<List<AddressBean>>> getMyContact(@Field("token") String token, @Field("sid") String sid);

    /**
     * Sends msgId. The data is a list of WarnMsgBean.
     */
    @FormUrlEncoded
    @POST("getNewsDetail")
    Observable<BaseHttpResult<List<WarnMsgBean>>> getNewsDetail(@Field("token") String token, @Field("sid") String sid, @Field("msgId") String msgId);

    /**
     * A paged request with int pageIndex and pageCount plus deviceId. The data is a
     * WarnMsgPageBean.
     */
    @FormUrlEncoded
    @POST("getNewsList")
    Observable<BaseHttpResult<WarnMsgPageBean>> getNewsList(@Field("token") String token, @Field("sid") String sid, @Field("pageIndex") int pageIndex, @Field("pageCount") int pageCount, @Field("deviceId") String deviceId);

    /**
     * Sends insuranceId and expects an InsuranceReceivedDetailBean.
     */
    @FormUrlEncoded
    @POST("getReceivedInsuranceDetail")
    Observable<BaseHttpResult<InsuranceReceivedDetailBean>> getReceivedInsuranceDetail(@Field("token") String token, @Field("sid") String sid, @Field("insuranceId") String insuranceId);

    /**
     * Sends insuranceId and expects an InsuranceDetailBean, a different type from the
     * received-detail call.
     */
    @FormUrlEncoded
    @POST("getUnReceivedInsuranceDetail")
    Observable<BaseHttpResult<InsuranceDetailBean>> getUnReceivedInsuranceDetail(@Field("token") String token, @Field("sid") String sid, @Field("insuranceId") String insuranceId);

    /**
     * Sends id and expects a list of LineBean.
     */
    @FormUrlEncoded
    @POST("getSelectLineDetail")
    Observable<BaseHttpResult<List<LineBean>>> getSelectLineDetail(@Field("token") String token, @Field("sid") String sid, @Field("id") String id);

    /**
     * Sends parentId and name and expects a list of StreetAreaBean.
     */
    @FormUrlEncoded
    @POST("getStreetAreaList")
    Observable<BaseHttpResult<List<StreetAreaBean>>> getStreetAreaList(@Field("token") String token, @Field("sid") String sid, @Field("parentId") String parentId, @Field("name") String name);

    /**
     * No fields beyond the session. The data is a NewsCountBean.
     */
    @FormUrlEncoded
    @POST("GetUntreatedCount")
    Observable<BaseHttpResult<NewsCountBean>> GetUntreatedCount(@Field("token") String token, @Field("sid") String sid);

    /**
     * No fields beyond the session. The data is a single BankCardBean.
     */
    @FormUrlEncoded
    @POST("GetUserCard")
    Observable<BaseHttpResult<BankCardBean>> GetUserCard(@Field("token") String token, @Field("sid") String sid);

    /**
     * No fields beyond the session. The data is a UserInfo.
     */
    @FormUrlEncoded
    @POST("getUserInfo")
    Observable<BaseHttpResult<UserInfo>> getUserInfo(@Field("token") String token, @Field("sid") String sid);

    /**
     * Same inputs as getUserInfo. The data is a UserInfo2 from its own path.
     */
    @FormUrlEncoded
    @POST("getUserInfo2")
    Observable<BaseHttpResult<UserInfo2>> getUserInfo2(@Field("token") String token, @Field("sid") String sid);

    /**
     * The five-field overload with phone, int type, key, captcha and sign. It carries no token or
     * sid.
     */
    @FormUrlEncoded
    @POST("getVerificationCode")
    Observable<BaseHttpResult> getVerificationCode(@Field("phone") String phone, @Field("type") int type, @Field("key") String key, @Field("captcha") String captcha, @Field("sign") String sign);

    /**
     * The two-field overload of the same path. Only phone and the int type are sent.
     */
    @FormUrlEncoded
    @POST("getVerificationCode")
    Observable<BaseHttpResult> getVerificationCode(@Field("phone") String phone, @Field("type") int type);

    /**
     * Sends deviceId and expects a WenshiduBean.
     */
    @FormUrlEncoded
    @POST("getWenshidu")
    Observable<BaseHttpResult<WenshiduBean>> getWenshidu(@Field("token") String token, @Field("sid") String sid, @Field("deviceId") String deviceId);

    /**
     * Sends deviceId with startTime and endTime strings, which the caller must format. The data is
     * a list of WenshiduTimeDataBean.
     */
    @FormUrlEncoded
    @POST("getWenshiduDatas")
    Observable<BaseHttpResult<List<WenshiduTimeDataBean>>> getWenshiduDatas(@Field("token") String token, @Field("sid") String sid, @Field("deviceId") String deviceId, @Field("startTime") String startTime, @Field("endTime") String endTime);

    /**
     * Sends deviceId and expects a DeviceDetailBean, the same type as getDQDeviceDetail.
     */
    @FormUrlEncoded
    @POST("getYGDeviceDetail")
    Observable<BaseHttpResult<DeviceDetailBean>> getYGDeviceDetail(@Field("token") String token, @Field("sid") String sid, @Field("deviceId") String deviceId);

    /**
     * Adds deviceId, plus int type and int switchValue.
     */
    @FormUrlEncoded
    @POST("handleMenciProtect")
    Observable<BaseHttpResult> handleMenciProtect(@Field("token") String token, @Field("sid") String sid, @Field("deviceId") String deviceId, @Field("type") int type, @Field("switchValue") int switchValue);

    /**
     * Adds cmd, nno, value and devId. The device field is named devId here, whereas most calls use
     * deviceId.
     */
    @FormUrlEncoded
    @POST("Instructions")
    Observable<BaseHttpResult> Instructions(@Field("token") String token, @Field("sid") String sid, @Field("cmd") String cmd, @Field("nno") String nno, @Field("value") String value, @Field("devId") String devId);

    /**
     * Carries no token or sid. It sends phone, pwd, imei, qqId and wechatId. The data is a
     * LoginBean.
     */
    @FormUrlEncoded
    @POST("login2")
    Observable<BaseHttpResult<LoginBean>> login2(@Field("phone") String phone, @Field("pwd") String pwd, @Field("imei") String imei, @Field("qqId") String qqId, @Field("wechatId") String wechatId);

    /**
     * No fields beyond the session. The data is a list of AddressBean.
     */
    @FormUrlEncoded
    @POST("myEquipmentList")
    Observable<BaseHttpResult<List<AddressBean>>> myEquipmentList(@Field("token") String token, @Field("sid") String sid);

    /**
     * No fields beyond the session. The data is a list of AddressBean.
     */
    @FormUrlEncoded
    @POST("MySameUser")
    Observable<BaseHttpResult<List<AddressBean>>> MySameUser(@Field("token") String token, @Field("sid") String sid);

    /**
     * Adds deviceId with int pageIndex and pageSize. getNewsList calls its page-size field
     * pageCount instead. The data is a WisdomOpenNewsGroupBean.
     */
    @FormUrlEncoded
    @POST("NewsListByDay")
    Observable<BaseHttpResult<WisdomOpenNewsGroupBean>> NewsListByDay(@Field("token") String token, @Field("sid") String sid, @Field("deviceId") String deviceId, @Field("pageIndex") int pageIndex, @Field("pageSize") int pageSize);

    /**
     * Sends orderId and expects an AliPayOrderBean.
     */
    @FormUrlEncoded
    @POST("orderAlipay")
    Observable<BaseHttpResult<AliPayOrderBean>> orderAlipay(@Field("token") String token, @Field("sid") String sid, @Field("orderId") String orderId);

    /**
     * Adds phone, an int type and sign to the session fields.
     */
    @FormUrlEncoded
    @POST("PhoneCheckNum")
    Observable<BaseHttpResult> PhoneCheckNum(@Field("token") String token, @Field("sid") String sid, @Field("phone") String phone, @Field("type") int type, @Field("sign") String sign);

    /**
     * Carries no token or sid. It sends phone, pwd and code.
     */
    @FormUrlEncoded
    @POST("register")
    Observable<BaseHttpResult> register(@Field("phone") String phone, @Field("pwd") String pwd, @Field("code") String code);

    /**
     * Sends addressId and expects a list of SafeBean.
     */
    @FormUrlEncoded
    @POST("safetyGrade")
    Observable<BaseHttpResult<List<SafeBean>>> safetyGrade(@Field("token") String token, @Field("sid") String sid, @Field("addressId") String addressId);

    /**
     * Sends deviceId and expects an AlarmConfig.
     */
    @FormUrlEncoded
    @POST("SelectAlarmConfig")
    Observable<BaseHttpResult<AlarmConfig>> SelectAlarmConfig(@Field("token") String token, @Field("sid") String sid, @Field("deviceId") String deviceId);

    /**
     * deviceType is sent as a String. The data is a list of OpenDeviceListBean.
     */
    @FormUrlEncoded
    @POST("SelectDeviceList")
    Observable<BaseHttpResult<List<OpenDeviceListBean>>> SelectDeviceList(@Field("token") String token, @Field("sid") String sid, @Field("deviceType") String deviceType);

    /**
     * Sends userId and community and expects a list of AddressBean. The path is sent exactly as
     * spelled.
     */
    @FormUrlEncoded
    @POST("SelectFirendNotBindAddress")
    Observable<BaseHttpResult<List<AddressBean>>> SelectFirendNotBindAddress(@Field("token") String token, @Field("sid") String sid, @Field("userId") String userId, @Field("community") String community);

    /**
     * Sends addressId and expects an InsuranceBean.
     */
    @FormUrlEncoded
    @POST("selectInsurance")
    Observable<BaseHttpResult<InsuranceBean>> selectInsurance(@Field("token") String token, @Field("sid") String sid, @Field("addressId") String addressId);

    /**
     * Sends id and nno and expects a list of LineDetailBean.
     */
    @FormUrlEncoded
    @POST("SelectLineDetailByLine")
    Observable<BaseHttpResult<List<LineDetailBean>>> SelectLineDetailByLine(@Field("token") String token, @Field("sid") String sid, @Field("id") String id, @Field("nno") String nno);

    /**
     * Sends lineId and expects a LineSetBean.
     */
    @FormUrlEncoded
    @POST("SelectLineUpLowerByLine")
    Observable<BaseHttpResult<LineSetBean>> SelectLineUpLowerByLine(@Field("token") String token, @Field("sid") String sid, @Field("lineId") String lineId);

    /**
     * No fields beyond the session. The data is a RuleBean.
     */
    @FormUrlEncoded
    @POST("SelectSiteConfigure")
    Observable<BaseHttpResult<RuleBean>> SelectSiteConfigure(@Field("token") String token, @Field("sid") String sid);

    /**
     * No fields beyond the session. The data is a SiteImageUrl.
     */
    @FormUrlEncoded
    @POST("SelectSiteImageUrl")
    Observable<BaseHttpResult<SiteImageUrl>> SelectSiteImageUrl(@Field("token") String token, @Field("sid") String sid);

    /**
     * Adds deviceId and isControl, both as strings.
     */
    @FormUrlEncoded
    @POST("setDQControlElement")
    Observable<BaseHttpResult> setDQControlElement(@Field("token") String token, @Field("sid") String sid, @Field("deviceId") String deviceId, @Field("isControl") String isControl);

    /**
     * Adds deviceId and a string state.
     */
    @FormUrlEncoded
    @POST("setDQWarnPhone")
    Observable<BaseHttpResult> setDQWarnPhone(@Field("token") String token, @Field("sid") String sid, @Field("deviceId") String deviceId, @Field("state") String state);

    /**
     * Adds deviceId, an int switchValue, and the weekInt and timeFrame strings, which the caller
     * must build in the server's format.
     */
    @FormUrlEncoded
    @POST("setMenciTiming")
    Observable<BaseHttpResult> setMenciTiming(@Field("token") String token, @Field("sid") String sid, @Field("deviceId") String deviceId, @Field("switchValue") int switchValue, @Field("weekInt") String weekInt, @Field("timeFrame") String timeFrame);

    /**
     * Adds deviceId with int type and int state.
     */
    @FormUrlEncoded
    @POST("setNoticeType")
    Observable<BaseHttpResult> setNoticeType(@Field("token") String token, @Field("sid") String sid, @Field("deviceId") String deviceId, @Field("type") int type, @Field("state") int state);

    /**
     * Sends an answer string and addressId. The data is a PaperResult.
     */
    @FormUrlEncoded
    @POST("submitExamPaper")
    Observable<BaseHttpResult<PaperResult>> submitExamPaper(@Field("token") String token, @Field("sid") String sid, @Field("answer") String answer, @Field("addressId") String addressId);

    /**
     * Adds deviceId, addressId, position and name.
     */
    @FormUrlEncoded
    @POST("UpdateDevAddress")
    Observable<BaseHttpResult> UpdateDevAddress(@Field("token") String token, @Field("sid") String sid, @Field("deviceId") String deviceId, @Field("addressId") String addressId, @Field("position") String position, @Field("name") String name);

    /**
     * The device is identified by deviceSerial rather than deviceId. ssid and psw are also sent.
     */
    @FormUrlEncoded
    @POST("updateDevConnectedWifi")
    Observable<BaseHttpResult> updateDevConnectedWifi(@Field("token") String token, @Field("sid") String sid, @Field("deviceSerial") String deviceSerial, @Field("ssid") String ssid, @Field("psw") String psw);

    /**
     * Adds deviceId and name.
     */
    @FormUrlEncoded
    @POST("updateDeviceName")
    Observable<BaseHttpResult> updateDeviceName(@Field("token") String token, @Field("sid") String sid, @Field("deviceId") String deviceId, @Field("name") String name);

    /**
     * Adds deviceId, phonecallNum and freqMin, all as strings.
     */
    @FormUrlEncoded
    @POST("updateElectricalDevicePhoneCallNum")
    Observable<BaseHttpResult> updateElectricalDevicePhoneCallNum(@Field("token") String token, @Field("sid") String sid, @Field("deviceId") String deviceId, @Field("phonecallNum") String phonecallNum, @Field("freqMin") String freqMin);

    /**
     * Adds deviceId with startTime and endTime strings.
     */
    @FormUrlEncoded
    @POST("updateElectricalDevicePushTime")
    Observable<BaseHttpResult> updateElectricalDevicePushTime(@Field("token") String token, @Field("sid") String sid, @Field("deviceId") String deviceId, @Field("startTime") String startTime, @Field("endTime") String endTime);

    /**
     * Adds deviceId, a json string and a type string.
     */
    @FormUrlEncoded
    @POST("updateElectricalWiringByDevID")
    Observable<BaseHttpResult> updateElectricalWiringByDevID(@Field("token") String token, @Field("sid") String sid, @Field("deviceId") String deviceId, @Field("json") String json, @Field("type") String type);

    /**
     * The same four fields as UpdateDevAddress, declared in a different order. Matching is by
     * name, so the order does not change the request.
     */
    @FormUrlEncoded
    @POST("UpdateElectricBox")
    Observable<BaseHttpResult> UpdateElectricBox(@Field("token") String token, @Field("sid") String sid, @Field("deviceId") String deviceId, @Field("name") String name, @Field("addressId") String addressId, @Field("position") String position);

    /**
     * Adds lineId, lineName, address and an int connectType.
     */
    @FormUrlEncoded
    @POST("UpdateLine")
    Observable<BaseHttpResult> UpdateLine(@Field("token") String token, @Field("sid") String sid, @Field("lineId") String lineId, @Field("lineName") String lineName, @Field("address") String address, @Field("connectType") int connectType);

    /**
     * This method is neither form-encoded nor given any parameters. Retrofit therefore sends the
     * POST with an empty body and no token or sid.
     */
    @POST("verificationCheck")
    Observable<BaseHttpResult> verificationCheck();

    /**
     * Sends orderId and expects a WeChartPayOrderBean.
     */
    @FormUrlEncoded
    @POST("weChaPay")
    Observable<BaseHttpResult<WeChartPayOrderBean>> weChaPay(@Field("token") String token, @Field("sid") String sid, @Field("orderId") String orderId);

    /**
     * Adds cardData, money and a code, all as strings.
     */
    @FormUrlEncoded
    @POST("WithdrawalApply")
    Observable<BaseHttpResult> WithdrawalApply(@Field("token") String token, @Field("sid") String sid, @Field("cardData") String cardData, @Field("money") String money, @Field("code") String code);

    /**
     * Adds only name.
     */
    @FormUrlEncoded
    @POST("updateUserName")
    Observable<BaseHttpResult> updateUserName(@Field("token") String token, @Field("sid") String sid, @Field("name") String name);

    /**
     * Adds oldPwd and newPwd.
     */
    @FormUrlEncoded
    @POST("alterPassword")
    Observable<BaseHttpResult> alterPassword(@Field("token") String token, @Field("sid") String sid, @Field("oldPwd") String oldPwd, @Field("newPwd") String newPwd);

    /**
     * Adds the new phone and a code.
     */
    @FormUrlEncoded
    @POST("alterPhone")
    Observable<BaseHttpResult> alterPhone(@Field("token") String token, @Field("sid") String sid, @Field("phone") String phone, @Field("code") String code);

    /**
     * No fields beyond the session. The data is a list of MyNewDangerBean.
     */
    @FormUrlEncoded
    @POST("getNewFriendApply")
    Observable<BaseHttpResult<List<MyNewDangerBean>>> getNewFriendApply(@Field("token") String token, @Field("sid") String sid);

    /**
     * Adds friendApplyId with an int state.
     */
    @FormUrlEncoded
    @POST("handleFriendApply")
    Observable<BaseHttpResult> handleFriendApply(@Field("token") String token, @Field("sid") String sid, @Field("friendApplyId") String friendApplyId, @Field("state") int state);
}
