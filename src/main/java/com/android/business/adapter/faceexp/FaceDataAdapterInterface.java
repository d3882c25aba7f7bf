package com.android.business.adapter.faceexp;

import com.android.business.entity.facehouse.FacePersonInfo;
import com.android.business.entity.facehouse.FacePersonType;
import com.android.business.entity.facehouse.FaceRepositoryInfo;
import com.android.business.entity.facehouse.SnapFaceInfo;
import com.android.business.entity.fcs.RecordSearchInfo;
import com.android.business.exception.BusinessException;

import java.util.List;

/**
 * Face library operations: repositories, persons, person types, and searches by picture or by
 * feature against either the repository or the snapshot record store. Every call takes a session
 * id first and may throw BusinessException.
 */
public interface FaceDataAdapterInterface {

    /**
     * 获取人脸库
     * @param repositoryId
     * @return
     * @throws BusinessException
     */
    List<FaceRepositoryInfo> queryFaceRepositories(String sid ,String repositoryId, int pageNo, int pageSize) throws BusinessException;

    /**
     * 查询人员列表
     * @param repositoryId
     * @param personId
     * @return
     * @throws BusinessException
     */
    List<FacePersonInfo> queryFaceRepositoryPersons(String sid , String repositoryId, String personId, int pageNo, int pageSize) throws BusinessException;

    /**
     * 增加人员
     * @param repositoryId
     * @param personInfo
     * @return
     * @throws BusinessException
     */
    String addFacePerson(String sid, String repositoryId, FacePersonInfo personInfo) throws BusinessException;

    /**
     * 删除人员
     * @param repositoryId
     * @param personId
     * @return
     * @throws BusinessException
     */
    boolean deleteFacePerson(String sid, String repositoryId, String personId) throws BusinessException;

    /**
     * 获取人员详细信息
     * @param personId
     * @return
     */
    FacePersonInfo getFacePersonDetail(String sid, String personId) throws BusinessException;

    /**
     * 更新人员信息
     * @param repositoryId
     * @param personInfo
     * @return
     * @throws BusinessException
     */
    String updateFacePerson(String sid, String repositoryId, FacePersonInfo personInfo) throws BusinessException;

    /**
     * 获取人脸分组
     * @return
     * @throws BusinessException
     */
    List<FacePersonType> getFacePersonTypes(String sid) throws BusinessException;

    /**
     * 以图搜人（人脸库）
     * @param sid
     * @param imgData
     * @param type
     * @param similarityReserve
     * @param returnCount
     * @param chnSn
     * @return
     * @throws BusinessException
     */
    List<FacePersonInfo> queryFacePersonsByPicture(String sid, String imgData, String type,
                                        String similarityReserve, String returnCount, String chnSn) throws BusinessException;

    /**
     * 以特征搜人（人脸库）
     * @param sid
     * @param enterpriseId
     * @param libIds
     * @param imgData
     * @param similarity
     * @param returnCount
     * @param startTime
     * @param endTime
     * @param channelListStr
     * @param sortBy
     * @return
     * @throws BusinessException
     */
    List<FacePersonInfo> queryFacePersonsByFeature(String sid, String enterpriseId, List<String> libIds, String imgData,
                                        String similarity, String returnCount, String startTime, String endTime,
                                        String channelListStr, String sortBy) throws BusinessException;

    /**
     * 以图搜人（记录库）
     * @param detectRequest
     * @return
     * @throws BusinessException
     */
    List<SnapFaceInfo> querySnapFacePersonsByPicture(RecordSearchInfo detectRequest) throws BusinessException;

    /**
     * 以特征搜人（记录库）
     * @param detectRequest
     * @return
     * @throws BusinessException
     */
    List<SnapFaceInfo> querySnapFacePersonsByFeature(RecordSearchInfo detectRequest) throws BusinessException;

}
