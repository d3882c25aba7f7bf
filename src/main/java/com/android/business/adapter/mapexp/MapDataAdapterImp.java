/*
 * Serves map data in local mode as a single lazily created instance that keeps two in-memory
 * stores. One is a concurrent map from a cluster's bounding-box string to the channel points
 * grouped into that cluster; the other is a list of grating maps whose entries hold child lists,
 * forming a tree. calculatePoints groups channel points by ground distance, returns a mix of
 * cluster points and lone channel points, and records each multi-point cluster in the cache so
 * queryClusterChannels can look its members up by that bounding box. Cache access synchronizes on
 * the instance, while grating map reads and edits lock on lock_grating.
 */
package com.android.business.adapter.mapexp;

import android.location.Location;
import android.text.TextUtils;

import com.android.business.entity.emap.EMapChannelPoint;
import com.android.business.entity.emap.EMapClusterPoint;
import com.android.business.entity.emap.EMapConfigInfo;
import com.android.business.entity.emap.EMapPoint;
import com.android.business.entity.emap.EMapQueryEntity;
import com.android.business.entity.emap.GratingMap;
import com.android.business.exception.BusinessException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Title: MapDataAdapterImp <br>
 * Description: 地图本地模式
 */
public class MapDataAdapterImp implements MapDataAdapterInterface {
    /**
     * Volatile so that the double-checked read in getInstance sees a fully constructed object.
     */
    private static volatile MapDataAdapterInterface mInstance;

    /**
     * Key under which a cluster's member channel list is held in its extended attributes, only
     * while calculatePoints is building clusters.
     */
    private final static String Key_Map_Channel = "Key_Map_Channel";
    private final static String URI_GET_ALL_CHANNEL_COUNTS = "/admin/API/BRM/Map/GetAllChannelsCount";
    private final static String URI_GET_ALL_GIS_CHANNELS = "/admin/API/BRM/Map/GetAllGisChannels";
    private final static String URI_GET_GIS_CHANNEL = "/admin/API/BRM/Map/GetGisChannel";
    private final static String URI_GET_GRATING_MAPS = "/admin/API/BRM/Map/GetBitMapInfos";

    private String serverAddress;
    /*缓存地图界面*/
    private Map<String, List<EMapChannelPoint>> mChannelPointsMap = new ConcurrentHashMap<String, List<EMapChannelPoint>>();
    /*栅格图*/
    private List<GratingMap> mGratingMaps = new ArrayList<GratingMap>();

    /**
     * Zero-length array used only as the monitor guarding mGratingMaps.
     */
    private final byte[] lock_grating = new byte[0];

    /**
     * Double-checked locking on the interface's class object, the same monitor
     * MapDataAdapterWebImpl.getInstance uses, so the two never create their instances at the same
     * time.
     */
    public static MapDataAdapterInterface getInstance() {
        if (null == mInstance) {
            synchronized (MapDataAdapterInterface.class) {
                if (null == mInstance) {
                    mInstance = new MapDataAdapterImp();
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
        // Keys have the form "minX,minY,maxX,maxY" as built in calculatePoints; an unknown key
        // gives null, and a hit gives the stored list itself, not a copy.
        synchronized (MapDataAdapterImp.this) {
            return mChannelPointsMap.get(clusterBBOX);
        }
    }

    @Override
    public EMapChannelPoint queryEMapChannel(String channelID) throws BusinessException {
        return null;
    }

    /**
     * 本地模式总是获取谷歌离线地图
     */
    @Override
    public EMapConfigInfo queryMapConfig() throws BusinessException {
        // The mode is fixed here, so only the first branch runs and the result is always isOnline
        // "0" with gis mode "google"; the other branches show how each mode name would map.
        String localMode = "google_offline";
        EMapConfigInfo configInfo = new EMapConfigInfo();
        String mapMode = localMode;
        if (TextUtils.equals(localMode, "google_offline")) {
            configInfo.setIsOnline("0");
            mapMode = "google";
        } else if (TextUtils.equals(localMode, "google_online")) {
            configInfo.setIsOnline("1");
            mapMode = "google";
        } else if (TextUtils.equals(localMode, "baiduMap")) {
            mapMode = "baidu";
        } else if (TextUtils.equals(localMode, "Tianditu")) {
            mapMode = "tianditu";
        }
        configInfo.setGisMode(mapMode);

        return configInfo;
    }

    @Override
    public Map<String, List<EMapChannelPoint>> getCacheChannelPointsMap() {
        // Hands out the live cache map, so callers that change it change what queryClusterChannels
        // returns.
        synchronized (MapDataAdapterImp.this) {
            return mChannelPointsMap;
        }
    }

    @Override
    public List<GratingMap> queryGratingMaps(boolean needClear) {
        return null;
    }

    @Override
    public List<GratingMap> queryGratingChildMaps(String parentId) {
        synchronized (lock_grating) {
            // Searches only the top level of the tree and returns the first match's children, or
            // null when no top-level map has that id.
            for (GratingMap map : mGratingMaps) {
                if (TextUtils.equals(map.getId(), parentId)) {
                    return map.getChilds();
                }
            }
        }
        return null;
    }

    /**
     * actionType: 1 增, 2 改, 3 删
     */
    @Override
    public void modifyGratingMap(int actionType, GratingMap gratingMap) {
        // Action 1 calls queryGratingMaps(true), 2 updates in place, 3 deletes, and any other
        // value is ignored.
        switch (actionType) {
            case 1:
                queryGratingMaps(true);
                break;
            case 2: {
                synchronized (lock_grating) {
                    // Matches by id on top-level entries only and copies name, path and both
                    // coordinates onto the first match; nested children are not searched.
                    for (GratingMap map : mGratingMaps) {
                        if (TextUtils.equals(map.getId(), gratingMap.getId())) {
                            map.setName(gratingMap.getName());
                            map.setPath(gratingMap.getPath());
                            map.setGPSY(gratingMap.getGPSY());
                            map.setGPSX(gratingMap.getGPSX());
                            break;
                        }
                    }
                }
            }
            break;
            case 3: {
                synchronized (lock_grating) {
                    // Removes the first top-level entry that GratingMap.equals considers equal; a
                    // child map is not found here and must be removed from its parent below.
                    mGratingMaps.remove(gratingMap);
                    // An empty parent id marks a top-level map, which the line above already
                    // handled; returning inside the block still releases the lock.
                    if (TextUtils.isEmpty(gratingMap.getPid())) {
                        return;
                    }
                    deleChildGratingMap(gratingMap, mGratingMaps);
                }
            }
            break;
            default:
                break;
        }
    }

    /**
     * 递归删除子地图
     */
    private void deleChildGratingMap(GratingMap gratingMap, List<GratingMap> gratingMaps) {
        // A null child list ends this branch of the recursion.
        if (gratingMaps == null) {
            return;
        }
        String parentId = gratingMap.getPid();
        // Depth-first: at each level, if an entry is the parent it drops the map from that entry's
        // children and stops scanning this level; otherwise it descends into that entry's
        // children.
        for (GratingMap temp : gratingMaps) {
            if (TextUtils.equals(parentId, temp.getId())) {
                if (temp.getChilds() != null) {
                    temp.getChilds().remove(gratingMap);
                }
                return;
            } else {
                deleChildGratingMap(gratingMap, temp.getChilds());
            }
        }
    }

    @Override
    public List<EMapPoint> queryGratingChannels(String gratingMapID) {
        return null;
    }

    /**
     * get grating base maps
     */
    private List<GratingMap> filterBaseGratingMaps() {
        // A map counts as a base map when its parent id is empty or "0", so both forms of root are
        // returned.
        List<GratingMap> temp_base = new ArrayList<GratingMap>();
        for (GratingMap map : mGratingMaps) {
            if (TextUtils.isEmpty(map.getPid()) || TextUtils.equals(map.getPid(), "0")) {
                temp_base.add(map);
            }
        }
        return temp_base;
    }

    /**
     * 判断是否需要做聚合
     */
    private List<EMapPoint> calculatePoints(List<EMapChannelPoint> gisChannels, int zoomLevel, boolean isClear) {
        //设置聚合距离
        double actionDistance = 30 * Math.pow(2, 19 - zoomLevel);
        // The threshold in metres doubles for each zoom level below 19: zoom 19 gives 30, zoom 17
        // gives 30 * 4 = 120, zoom 20 gives 15.
        List<EMapClusterPoint> list = new ArrayList<EMapClusterPoint>();
        List<EMapPoint> listClusters = new ArrayList<EMapPoint>();
        double endX = 0;
        double endY = 0;
        double cursorX = 0;
        double cursorY = 0;
        boolean isCombed = false;
        // A single greedy pass: each point joins the first existing cluster whose current centre
        // lies within range, else it starts a new cluster, so the result depends on input order;
        // with isClear false no point is merged.
        for (EMapChannelPoint point : gisChannels) {
            isCombed = false;
            if (isClear && list.size() > 0) {
                for (EMapClusterPoint cluster : list) {
                    endX = cluster.getGPSX();
                    endY = cluster.getGPSY();
                    cursorX = point.getGPSX();
                    cursorY = point.getGPSY();
                    // Distance is measured to the cluster's centre, which moves as points join.
                    if (getCircleLength(endX, endY, cursorX, cursorY) <= actionDistance) {
                        double maxY = cluster.getMaxGPSY();
                        double maxX = cluster.getMaxGPSX();
                        double minY = cluster.getMinGPSY();
                        double minX = cluster.getMinGPSX();
                        if (point.getGPSY() > maxY) maxY = point.getGPSY();
                        if (point.getGPSX() > maxX) maxX = point.getGPSX();
                        if (point.getGPSY() < minY) minY = point.getGPSY();
                        if (point.getGPSX() < minX) minX = point.getGPSX();
                        cluster.setMaxGPSX(maxX);
                        cluster.setMaxGPSY(maxY);
                        cluster.setMinGPSX(minX);
                        cluster.setMinGPSY(minY);
                        // The centre is the midpoint of the bounding box, not the mean: points at
                        // x 10 and 14 give 12, and adding 11 leaves it at 12.
                        cluster.setGPSX((maxX + minX) / 2);
                        cluster.setGPSY((maxY + minY) / 2);
                        cluster.setCount(cluster.getCount() + 1);
                        List<EMapChannelPoint> channels = (List<EMapChannelPoint>) cluster.getExtandAttributeValue(Key_Map_Channel);
                        channels.add(point);
                        isCombed = true;
                        break;
                    }
                }
            }
            if (!isCombed) {
                EMapClusterPoint cluster = new EMapClusterPoint();
                cluster.setGPSX(point.getGPSX());
                cluster.setGPSY(point.getGPSY());
                cluster.setMinGPSX(point.getGPSX());
                cluster.setMinGPSY(point.getGPSY());
                cluster.setMaxGPSX(point.getGPSX());
                cluster.setMaxGPSY(point.getGPSY());
                cluster.setCount(1);
                List<EMapChannelPoint> channels = new ArrayList<EMapChannelPoint>();
                channels.add(point);
                cluster.setExtandAttributeValue(Key_Map_Channel, channels);
                list.add(cluster);
            }
        }

        // Without isClear, old cache entries stay and the new cluster keys are added alongside
        // them.
        if (isClear) {
            synchronized (MapDataAdapterImp.this) {
                mChannelPointsMap.clear();
            }
        }
        for (EMapClusterPoint cluster : list) {
            // Clusters of two or more are returned as cluster points and their members cached; a
            // cluster of one is replaced by its original channel point.
            if (cluster.getCount() > 1) {/*聚合点*/
                List<EMapChannelPoint> temp = new ArrayList<EMapChannelPoint>();
                List<EMapChannelPoint> channels = (List<EMapChannelPoint>) cluster.getExtandAttributeValue(Key_Map_Channel);
                for (EMapChannelPoint channelPoint : channels) {
                    temp.add(channelPoint);
                }
                // The member list is taken out of the cluster before it is returned, so it lives
                // only in the cache.
                cluster.removeExtandAttributeValue(Key_Map_Channel);
                cluster.setGeomBBOX(cluster.getMinGPSX() + "," + cluster.getMinGPSY() + "," + cluster.getMaxGPSX() + "," + cluster.getMaxGPSY());
                listClusters.add(cluster);
                synchronized (MapDataAdapterImp.this) {
                    // Two clusters with the same bounding-box string share one key, and the later
                    // one overwrites the earlier.
                    mChannelPointsMap.put(cluster.getGeomBBOX(), temp);
                }
            } else {
                List<EMapChannelPoint> channels = (List<EMapChannelPoint>) cluster.getExtandAttributeValue(Key_Map_Channel);
                listClusters.add(channels.get(0));
            }
        }

        return listClusters;
    }

    private double getCircleLength(double startX, double startY, double cursorX, double cursorY) {
        float[] floats = new float[3];
        // distanceBetween takes latitude first, so Y is latitude and X longitude; results[0] is
        // the distance in metres.
        Location.distanceBetween(startY, startX, cursorY, cursorX, floats);
        return floats[0];
    }

    /**
     * 搜索的时候，需要使用本地缓存
     *
     * @param mapChannelPointsMap
     */
    @Override
    public void setChannelPointsMapOutSide(Map<String, List<EMapChannelPoint>> mapChannelPointsMap) {
        synchronized (MapDataAdapterImp.this) {
            // Clears before copying, so the cache ends up holding exactly the given entries; a
            // null argument makes putAll throw after the clear, leaving the cache empty.
            mChannelPointsMap.clear();
            mChannelPointsMap.putAll(mapChannelPointsMap);
        }
    }

    @Override
    public String getMapServerAddress() {
        // Returns whatever setMapServerAddress last stored, or null before any call.
        return serverAddress;
    }

    @Override
    public void setMapServerAddress(String mapServerAddress) {
        this.serverAddress = mapServerAddress;
    }

}
