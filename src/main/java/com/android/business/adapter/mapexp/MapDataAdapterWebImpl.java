/*
 * Implements every operation of MapDataAdapterInterface with no behaviour: each query returns 0 or
 * null and each setter or edit does nothing. It is handed out as a single lazily created instance.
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
 * Title: MapDataAdapterWebImpl <br>
 * Description: 地图Web模式（空实现）
 */
public class MapDataAdapterWebImpl implements MapDataAdapterInterface {
    /**
     * Volatile so that the double-checked read in getInstance sees a fully constructed object.
     */
    private static volatile MapDataAdapterInterface mInstance;

    /**
     * Locks on the interface's class object, the same monitor MapDataAdapterImp.getInstance uses.
     */
    public static MapDataAdapterInterface getInstance() {
        if (null == mInstance) {
            synchronized (MapDataAdapterInterface.class) {
                if (null == mInstance) {
                    mInstance = new MapDataAdapterWebImpl();
                }
            }
        }
        return mInstance;
    }

    @Override
    public int queryChannelCounts(EMapQueryEntity queryEntity) throws BusinessException {
        return 0;
    }

    @Override
    public List<EMapPoint> queryRegionsPoints(EMapQueryEntity queryEntity) throws BusinessException {
        return null;
    }

    @Override
    public List<EMapChannelPoint> queryClusterChannels(String clusterBBOX) throws BusinessException {
        // Always null here, unlike the local adapter, so callers must check before iterating.
        return null;
    }

    @Override
    public EMapChannelPoint queryEMapChannel(String channelID) throws BusinessException {
        return null;
    }

    @Override
    public EMapConfigInfo queryMapConfig() throws BusinessException {
        // Returns no configuration at all, so a caller reading the gis mode from the result must
        // handle null.
        return null;
    }

    @Override
    public Map<String, List<EMapChannelPoint>> getCacheChannelPointsMap() {
        // Null rather than an empty map, so code that iterates or writes the cache needs a null
        // check when this adapter is in use.
        return null;
    }

    @Override
    public List<GratingMap> queryGratingMaps(boolean isRefresh) {
        return null;
    }

    @Override
    public List<GratingMap> queryGratingChildMaps(String parentId) {
        return null;
    }

    /**
     * Every action type is ignored and the argument is never read, so null is accepted.
     */
    @Override
    public void modifyGratingMap(int actionType, GratingMap gratingMap) {

    }

    @Override
    public List<EMapPoint> queryGratingChannels(String gratingMapID) {
        return null;
    }

    /**
     * The given map is not stored, so a later getCacheChannelPointsMap still returns null.
     */
    @Override
    public void setChannelPointsMapOutSide(Map<String, List<EMapChannelPoint>> mapChannelPointsMap) {

    }

    @Override
    public String getMapServerAddress() {
        return null;
    }

    /**
     * The address is discarded, so getMapServerAddress returns null even after this call.
     */
    @Override
    public void setMapServerAddress(String serverAddress) {

    }


}
