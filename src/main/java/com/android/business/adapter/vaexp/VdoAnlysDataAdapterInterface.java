package com.android.business.adapter.vaexp;

import com.android.business.entity.vdoanalyse.HumanSearchInfo;
import com.android.business.entity.vdoanalyse.NonVehicleSearchInfo;
import com.android.business.entity.vdoanalyse.VAHumanInfo;
import com.android.business.entity.vdoanalyse.VANonVehicleInfo;
import com.android.business.entity.vdoanalyse.VAVehicleInfo;
import com.android.business.entity.vdoanalyse.VehicleSearchInfo;
import com.android.business.exception.BusinessException;

import java.util.List;

/**
 * 视频分析(非机动车抓拍，人抓拍等)
 */

public interface VdoAnlysDataAdapterInterface {

    /**
     * 人搜人查询
     */
    List<VAHumanInfo> searchVAHumanCaptureList(int pageIndex, int pageCount, final HumanSearchInfo info) throws BusinessException;

    /**
     * 人搜车查询
     */
    List<VAVehicleInfo> searchVehicleCaptureList(int pageIndex, int pageCount, final VehicleSearchInfo info) throws BusinessException;

    /**
     * 非机动车查询
     */
    List<VANonVehicleInfo> searchNonVehicleCaptureList(int pageIndex, int pageCount, final NonVehicleSearchInfo info) throws BusinessException;
}
