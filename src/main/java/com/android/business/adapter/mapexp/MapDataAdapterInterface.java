/*
 * Declares the map data operations the rest of the program calls. They cover channel counts and
 * points, lookup of the channels inside a cluster by its key, map configuration, access to and
 * replacement of the cluster cache, queries and edits on a tree of grating maps, and the map
 * server address. MapDataAdapterImp and MapDataAdapterWebImpl each implement it as a lazily
 * created single instance.
 */
package com.android.business.adapter.mapexp;

import com.android.business.entity.emap.EMapChannelPoint;
import com.android.business.entity.emap.EMapConfigInfo;
import com.android.business.entity.emap.EMapPoint;
import com.android.business.entity.emap.EMapQueryEntity;
import com.android.business.entity.emap.GratingMap;
import com.android.business.exception.BusinessException;

import java.util.List;
import java.util.Map;

/**
 * Title: MapDataAdapterInterface <br>
 * Description: 地图相关接口提供
 */
public interface MapDataAdapterInterface {

    /**
     * 获取通道数
     */
    public abstract int queryChannelCounts(EMapQueryEntity queryEntity) throws BusinessException;

    /**
     * 获取区域点集合
     */
    public abstract List<EMapPoint> queryRegionsPoints(EMapQueryEntity queryEntity) throws BusinessException;

    /**
     * 获取通道点集合
     */
    public abstract List<EMapChannelPoint> queryClusterChannels(String abcXYZ) throws BusinessException;

    /**
     * 获取通道点
     */
    public abstract EMapChannelPoint queryEMapChannel(String channelCode) throws BusinessException;

    /**
     * 查询地图配置信息
     */
    public abstract EMapConfigInfo queryMapConfig() throws BusinessException;

    /**
     * 获取界面缓存的地图通道信息
     */
    public abstract Map<String, List<EMapChannelPoint>> getCacheChannelPointsMap();

    /**
     * 查询栅格图
     *
     * @param isRefresh 是否刷新
     */
    public abstract List<GratingMap> queryGratingMaps(boolean isRefresh);

    /**
     * 获取子等级的栅格图
     *
     * @param parentId 父等级栅格图ID
     * @return 子等级的 第一层
     */
    public abstract List<GratingMap> queryGratingChildMaps(String parentId);

    /**
     * 修改栅格图 (增、删、改)
     */
    public abstract void modifyGratingMap(int actionType, GratingMap gratingMap);

    /**
     * 查询栅格图上点位
     */
    public abstract List<EMapPoint> queryGratingChannels(String gratingMapID);

    /**
     * 搜索的时候，需要使用本地缓存
     */
    public abstract void setChannelPointsMapOutSide(Map<String, List<EMapChannelPoint>> mapChannelPointsMap);

    /**
     * Gives the address most recently passed to setMapServerAddress; an implementation may return
     * null.
     */
    public abstract String getMapServerAddress();

    /**
     * Records the map server address for later reads through getMapServerAddress.
     */
    public abstract void setMapServerAddress(String mapServerAddress);
}
