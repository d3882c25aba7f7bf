/*
 * Runs three paged video-analysis searches, for people, motor vehicles and non-motor vehicles, and
 * turns the responses into app entities. Each public method copies the caller's filter into a
 * request-specific search bean and turns the zero-based page index into a one-based page string.
 * It then wraps both, with client identity from ApiClient and a method name, into a param object.
 * The param is sent through DataAdapterDaErWenImpl's mobile API via
 * RetrofitHelperProxy.executeCall. A private converter then parses the response's string fields
 * into numbers, tolerating bad text in some fields but not in others. A single shared instance is
 * reached through a nested holder class.
 */
package com.android.business.adapter.vaexp;

import android.text.TextUtils;

import com.android.business.adapter.DataAdapterDaErWenImpl;
import com.android.business.client.RetrofitHelperProxy;
import com.android.business.entity.vdoanalyse.HumanSearchInfo;
import com.android.business.entity.vdoanalyse.NonVehicleSearchInfo;
import com.android.business.entity.vdoanalyse.VAHumanInfo;
import com.android.business.entity.vdoanalyse.VANonVehicleInfo;
import com.android.business.entity.vdoanalyse.VAVehicleInfo;
import com.android.business.entity.vdoanalyse.VehicleSearchInfo;
import com.android.business.exception.BusinessException;
import com.android.business.utils.EmptyUtils;
import com.talberel.autonet.dataadapterdaerwen.bean.BRMVideoAnalyseGetHumansParam;
import com.talberel.autonet.dataadapterdaerwen.bean.BRMVideoAnalyseGetHumansResp;
import com.talberel.autonet.dataadapterdaerwen.bean.BRMVideoAnalyseGetNonVehiclesParam;
import com.talberel.autonet.dataadapterdaerwen.bean.BRMVideoAnalyseGetNonVehiclesResp;
import com.talberel.autonet.dataadapterdaerwen.bean.BRMVideoAnalyseGetVehiclesParam;
import com.talberel.autonet.dataadapterdaerwen.bean.BRMVideoAnalyseGetVehiclesResp;
import com.talberel.retrofitlib.api.ApiClient;
import com.talberel.retrofitlib.https.LanguageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频分析接口
 */

public class VdoAnlysDataAdapterImpl implements VdoAnlysDataAdapterInterface {

    /**
     * Each path is used twice per search: inside the request body's DataBean and as the URL
     * argument of the matching API call, so changing a constant changes both.
     */
    private static final String URI_GET_NONVEHICLE_LIST="/evo-apigw//admin/API/BRM/VideoAnalyse/NonVehicle/list";//查询非机动车
    private static final String URI_GET_VEHICLE_LIST="/evo-apigw//admin/API/BRM/VideoAnalyse/Vehicle/list";//人搜车
    private static final String URI_GET_HUMAN_LIST="/evo-apigw//admin/API/BRM/VideoAnalyse/Human/list";//人搜人

    /**
     * The JVM initializes this holder, and so creates the single instance, only on the first
     * getInstance call, and class initialization runs once even with concurrent callers.
     */
    static class Instance {
        static VdoAnlysDataAdapterImpl instance = new VdoAnlysDataAdapterImpl();
    }

    public static VdoAnlysDataAdapterInterface getInstance() {
        return VdoAnlysDataAdapterImpl.Instance.instance;
    }

    @Override
    public List<VAHumanInfo> searchVAHumanCaptureList(int pageIndex, int pageCount, final HumanSearchInfo info) throws BusinessException {
        // A null filter or empty channel list is rejected with BusinessException code 17 before
        // any request is built; the vehicle and non-vehicle searches have no such guard and
        // dereference info at once, so info must be non-null there.
        if(info == null || EmptyUtils.isEmpty(info.channelIds)){
            throw new BusinessException(17);
        }
        BRMVideoAnalyseGetHumansParam.SearchInfoBean searchInfoBean = new BRMVideoAnalyseGetHumansParam.SearchInfoBean();
        searchInfoBean.hat = info.hat;
        searchInfoBean.trousers = info.trousers;
        // Concatenation turns the time values into text, because the request bean holds them as
        // strings.
        searchInfoBean.startTime = info.startTime+"";
        searchInfoBean.endTime = info.endTime+"";
        searchInfoBean.gender = info.gender;
        searchInfoBean.bag = info.bag;
        // Channel ids are appended into the bean's own list, whereas the vehicle and non-vehicle
        // searches assign the caller's list reference itself.
        searchInfoBean.channelIds.addAll(info.channelIds);
        searchInfoBean.coat = info.coat;

        // Colour lists are optional; a null list leaves the bean's list untouched.
        if(info.coatColor != null) searchInfoBean.coatColor.addAll(info.coatColor);
        if(info.trousersColor != null) searchInfoBean.trousersColor.addAll(info.trousersColor);

        BRMVideoAnalyseGetHumansParam.PageInfoBean pageInfoBean = new BRMVideoAnalyseGetHumansParam.PageInfoBean();
        // Callers page from zero but the request carries one-based page numbers: pageIndex 0
        // becomes "1" and pageIndex 2 becomes "3", while pageCount is sent as the page size text.
        pageInfoBean.pageNo = String.format("%s",pageIndex + 1);
        pageInfoBean.pageSize = pageCount+"";

        // The request pairs client identity from ApiClient (type, MAC, push id, project) with a
        // method name and a DataBean holding the same URI, the current language, the filter and
        // the page.
        BRMVideoAnalyseGetHumansParam param = new BRMVideoAnalyseGetHumansParam(ApiClient.getInstance().getClientType(),ApiClient.getInstance().getClientMac(),ApiClient.getInstance().getClientPushId(),ApiClient.getInstance()
                .getProject(), "BRM.VideoAnalyse.GetHumans" ,new BRMVideoAnalyseGetHumansParam.DataBean(URI_GET_HUMAN_LIST, LanguageUtils.getLag(),searchInfoBean,pageInfoBean));
        // For this search an absent or empty result gives an empty list, never null.
        return rspDataToHumanBean(RetrofitHelperProxy.executeCall(DataAdapterDaErWenImpl.getInstance().getiMobileApi()
                .bRMVideoAnalyseGetHumans(URI_GET_HUMAN_LIST,param)));
    }

    @Override
    public List<VAVehicleInfo> searchVehicleCaptureList(int pageIndex, int pageCount, final VehicleSearchInfo info) throws BusinessException {

        BRMVideoAnalyseGetVehiclesParam.SearchInfoBean searchInfoBean = new BRMVideoAnalyseGetVehiclesParam.SearchInfoBean();
        searchInfoBean.carBrand = info.carBrand;
        searchInfoBean.carColor = info.carColor;
        searchInfoBean.carType = info.carType;
        // The caller's channel list object is placed in the bean as is, so the two share one list.
        searchInfoBean.channelIds = info.channelIds;
        searchInfoBean.endTime = info.endTime+"";
        searchInfoBean.startTime = info.startTime+"";
        searchInfoBean.plate = info.plate;
        searchInfoBean.plateColor = info.plateColor;


        BRMVideoAnalyseGetVehiclesParam.PageInfoBean pageInfoBean = new BRMVideoAnalyseGetVehiclesParam.PageInfoBean();
        pageInfoBean.pageNo = String.format("%s",pageIndex + 1);
        pageInfoBean.pageSize = pageCount+"";


        BRMVideoAnalyseGetVehiclesParam param = new BRMVideoAnalyseGetVehiclesParam(ApiClient.getInstance().getClientType(),ApiClient.getInstance().getClientMac(),ApiClient.getInstance().getClientPushId(),
               ApiClient.getInstance().getProject(), "BRM.VideoAnalyse.GetVehicles" ,new BRMVideoAnalyseGetVehiclesParam.DataBean(URI_GET_VEHICLE_LIST, LanguageUtils.getLag(),searchInfoBean,pageInfoBean));
        // Unlike the human search, this can return null when the response has no data or no
        // vehicle list.
        return rspDataToVehicleBeans(RetrofitHelperProxy.executeCall(DataAdapterDaErWenImpl.getInstance().getiMobileApi()
               .bRMVideoAnalyseGetVehicles(URI_GET_VEHICLE_LIST,param)));
    }

    @Override
    public List<VANonVehicleInfo> searchNonVehicleCaptureList(int pageIndex, int pageCount, final NonVehicleSearchInfo info) throws BusinessException {
        BRMVideoAnalyseGetNonVehiclesParam.SearchInfoBean searchInfoBean = new BRMVideoAnalyseGetNonVehiclesParam.SearchInfoBean();
        searchInfoBean.carColor = info.carColor;
        searchInfoBean.carType = info.carType;
        // As in the vehicle search, the caller's channel list is shared rather than copied.
        searchInfoBean.channelIds = info.channelIds;
        searchInfoBean.startTime = info.startTime+"";
        searchInfoBean.endTime = info.endTime+"";
        searchInfoBean.riderNum = info.riderNum;

        BRMVideoAnalyseGetNonVehiclesParam.PageInfoBean pageInfoBean = new BRMVideoAnalyseGetNonVehiclesParam.PageInfoBean();
        pageInfoBean.pageNo = String.format("%s",pageIndex+1);
        pageInfoBean.pageSize = pageCount+"";

        BRMVideoAnalyseGetNonVehiclesParam param = new BRMVideoAnalyseGetNonVehiclesParam(ApiClient.getInstance().getClientType(),ApiClient.getInstance().getClientMac(),ApiClient.getInstance().getClientPushId(),ApiClient.getInstance()
                .getProject(), "BRM.VideoAnalyse.GetNonVehicles",new BRMVideoAnalyseGetNonVehiclesParam.DataBean(URI_GET_NONVEHICLE_LIST, LanguageUtils.getLag(),searchInfoBean,pageInfoBean));
        // Returns null, not an empty list, when the response has no data or no nonVehicles list.
        return rspDataToNonVehicleBeans(RetrofitHelperProxy.executeCall(DataAdapterDaErWenImpl.getInstance().getiMobileApi()
                .bRMVideoAnalyseGetNonVehicles(URI_GET_NONVEHICLE_LIST,param)));
    }

    /**
     * Each human record's numeric fields arrive as strings and are parsed here. A new empty list
     * is returned when data is null or humans is empty; resp itself must be non-null.
     */
    private List<VAHumanInfo> rspDataToHumanBean(
            BRMVideoAnalyseGetHumansResp resp) {
        if (resp.data != null && !EmptyUtils.isEmpty(resp.data.humans)) {
            List<VAHumanInfo> humans = new ArrayList<>();
            for (BRMVideoAnalyseGetHumansResp.DataBean.HumansBean bean : resp.data.humans) {
                VAHumanInfo info = new VAHumanInfo();
                info.humanImageUrl = bean.humanImageUrl;
                // Empty or null bag and trousers keep the default, but a non-empty non-numeric value
                // aborts the whole conversion with NumberFormatException.
                if (!TextUtils.isEmpty(bean.bag)) {
                    info.bag = Integer.parseInt(bean.bag);
                }
                if (!TextUtils.isEmpty(bean.trousers)) {
                    info.trousers = Integer.parseInt(bean.trousers);
                }
                // Each try block is a group: Integer.parseInt throws NumberFormatException for
                // null or non-numeric text, which skips the rest of the group while fields parsed
                // earlier in it keep their values. Example: humanImageTop "10" and humanImageRight
                // "x" leave top at 10 and right, bottom and left at their defaults.
                try {
                    info.humanImageTop = Integer.parseInt(bean.humanImageTop);
                    info.humanImageRight = Integer.parseInt(bean.humanImageRight);
                    info.humanImageBottom = Integer.parseInt(bean.humanImageBottom);
                    info.humanImageLeft = Integer.parseInt(bean.humanImageLeft);
                } catch (NumberFormatException e) {

                }
                try{
                    info.faceImageTop = Integer.parseInt(bean.faceImageTop);
                    info.faceImageBottom = Integer.parseInt(bean.faceImageBottom);
                    info.faceImageLeft = Integer.parseInt(bean.faceImageLeft);
                    info.faceImageRight = Integer.parseInt(bean.faceImageRight);
                } catch (NumberFormatException e) {

                }

                // captureTime, hat, gender, age and the rest share this group with trousersColor,
                // so a missing or non-numeric trousersColor leaves all of them at their defaults
                // too.
                try{
                    info.trousersColor = Integer.parseInt(bean.trousersColor);
                    info.captureTime = Long.parseLong(bean.captureTime);
                    info.hat = Integer.parseInt(bean.hat);
                    info.gender = Integer.parseInt(bean.gender);
                    info.age = Integer.parseInt(bean.age);
                    info.mask = Integer.parseInt(bean.mask);
                    info.coat = Integer.parseInt(bean.coat);
                    info.beard = Integer.parseInt(bean.beard);
                    info.glasses = Integer.parseInt(bean.glasses);
                } catch (NumberFormatException e) {

                }
                // Emotion is parsed alone and falls back to 11 when the text cannot be parsed, so
                // a failure here never leaves it at its default.
                try{
                    info.emotion = Integer.parseInt(bean.emotion);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    info.emotion = 11;
                }

                // Text and URL fields, and coatColor, are copied without conversion.
                info.faceImageUrl = bean.faceImageUrl;
                info.coatColorName = bean.coatColorName;
                info.id = bean.id;
                info.trousersColorName = bean.trousersColorName;
                info.pictureUrl = bean.pictureUrl;
                info.channelId = bean.channelId;
                info.coatColor = bean.coatColor;

                humans.add(info);
            }
            return humans;
        }
        return new ArrayList<>();
    }

    /**
     * Vehicles are converted the same way, except that the result is null when data or vehicles is
     * null; an empty vehicles list gives an empty list.
     */
    private List<VAVehicleInfo> rspDataToVehicleBeans(
            BRMVideoAnalyseGetVehiclesResp resp) {
        if (resp.data != null && resp.data.vehicles != null) {
            List<VAVehicleInfo> vehicles = new ArrayList<>();

            for (BRMVideoAnalyseGetVehiclesResp.DataBean.VehiclesBean bean : resp.data.vehicles) {
                VAVehicleInfo info = new VAVehicleInfo();
                // Box coordinates and vehicle attributes are separate groups, so a bad coordinate
                // does not stop colour, type, plate colour and brand from being parsed; inside the
                // attribute group, a bad carType still skips plateColor and carBrand.
                try {
                    info.carImageLeft = Integer.parseInt(bean.carImageLeft);
                    info.carImageTop = Integer.parseInt(bean.carImageTop);
                    info.carImageBottom = Integer.parseInt(bean.carImageBottom);
                    info.carImageRight = Integer.parseInt(bean.carImageRight);
                } catch (NumberFormatException e) {

                }
                try{
                    info.carColor = Integer.parseInt(bean.carColor);
                    info.carType = Integer.parseInt(bean.carType);
                    info.plateColor = Integer.parseInt(bean.plateColor);
                    info.carBrand = Integer.parseInt(bean.carBrand);

                } catch (NumberFormatException e) {

                }

                // A missing or empty captureTime keeps the default, but a non-empty non-numeric time
                // fails the whole page.
                if (!TextUtils.isEmpty(bean.captureTime)) {
                    info.captureTime = Long.parseLong(bean.captureTime);
                }
                info.plate = bean.plate;
                info.id = bean.id;
                info.carTypeName = bean.carTypeName;
                info.plateColorName = bean.plateColorName;
                info.pictureUrl = bean.pictureUrl;
                info.plateImageUrl = bean.plateImageUrl;
                info.carColorName = bean.carColorName;
                info.channelId = bean.channelId;
                info.carBrandName = bean.carBrandName;
                vehicles.add(info);
            }
            return vehicles;
        }
        return null;
    }

    /**
     * Non-motor vehicle records are converted here, giving null when data or nonVehicles is null.
     */
    private List<VANonVehicleInfo> rspDataToNonVehicleBeans(
            BRMVideoAnalyseGetNonVehiclesResp resp) {

        if (resp.data != null && resp.data.nonVehicles != null) {
            List<VANonVehicleInfo> nonVehicles = new ArrayList<>();
            for (BRMVideoAnalyseGetNonVehiclesResp.DataBean.NonVehiclesBean bean : resp.data.nonVehicles) {
                VANonVehicleInfo nonVehicle = new VANonVehicleInfo();
                nonVehicle.pictureUrl = bean.pictureUrl;
                nonVehicle.id = bean.id;
                nonVehicle.carTypeName = bean.carTypeName;
                nonVehicle.carColorName = bean.carColorName;
                // carColor, carType, captureTime and riderNum are parsed without a catch: empty or
                // null keeps the default, but non-empty non-numeric text throws
                // NumberFormatException out of the method and loses the whole page.
                if (!TextUtils.isEmpty(bean.carColor)) {
                    nonVehicle.carColor = Integer.parseInt(bean.carColor);
                }

                // faceInfos is always set, to an empty list when the record has no faces, so
                // readers of the result need no null check on it.
                nonVehicle.faceInfos = new ArrayList<>();
                if (bean.faceInfos != null) {
                    // Declared outside the loop but replaced by a new object on each pass, so each
                    // added rider is a distinct instance.
                    VANonVehicleInfo.RiderFaceInfo riderFaceInfo = null;
                    for (BRMVideoAnalyseGetNonVehiclesResp.DataBean.NonVehiclesBean.FaceInfosBean faceInfosBean : bean.faceInfos) {
                        riderFaceInfo = new VANonVehicleInfo.RiderFaceInfo();
                        // complexion has its own block, so a bad value there still lets glass,
                        // mask, mouth and sex be parsed; among those four, the first failure skips
                        // the rest.
                        try {
                            riderFaceInfo.complexion = Integer.parseInt(faceInfosBean.complexion);
                        } catch (NumberFormatException e) {

                        }
                        riderFaceInfo.faceUrl = faceInfosBean.faceUrl;
                        try {
                            riderFaceInfo.glass = Integer.parseInt(faceInfosBean.glass);
                            riderFaceInfo.mask = Integer.parseInt(faceInfosBean.mask);
                            riderFaceInfo.mouth = Integer.parseInt(faceInfosBean.mouth);
                            riderFaceInfo.sex = Integer.parseInt(faceInfosBean.sex);
                        } catch (NumberFormatException e) {

                        }
                        nonVehicle.faceInfos.add(riderFaceInfo);
                    }
                }
                nonVehicle.carImageUrl = bean.carImageUrl;

                // Coordinates are grouped as in the vehicle converter: the first bad value leaves
                // it and the following ones at their defaults.
                try {
                    nonVehicle.carImageTop = Integer.parseInt(bean.carImageTop);
                    nonVehicle.carImageRight = Integer.parseInt(bean.carImageRight);
                    nonVehicle.carImageBottom = Integer.parseInt(bean.carImageBottom);
                    nonVehicle.carImageLeft = Integer.parseInt(bean.carImageLeft);
                }catch (NumberFormatException e) {

                }

                if (!TextUtils.isEmpty(bean.carType)) {
                    nonVehicle.carType = Integer.parseInt(bean.carType);
                }
                nonVehicle.channelId = bean.channelId;
                if (!TextUtils.isEmpty(bean.captureTime)) {
                    nonVehicle.captureTime = Long.parseLong(bean.captureTime);
                }
                if (!TextUtils.isEmpty(bean.riderNum)) {
                    nonVehicle.riderNum = Integer.parseInt(bean.riderNum);
                }

                nonVehicles.add(nonVehicle);
            }
            return nonVehicles;
        }
        return null;
    }

}
