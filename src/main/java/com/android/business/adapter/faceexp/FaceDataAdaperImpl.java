/*
 * Gives face-library and face-detection operations behind FaceDataAdapterInterface through one
 * lazily created shared instance. The class holds relative server paths for repositories, persons,
 * person types and picture or feature detection, several of them format templates with %s slots. A
 * private helper picks, from a "|"-separated list of image URLs, the entry that contains the IP
 * currently held by ApiClient. The interface methods in this class return fixed values (null, an
 * empty string or true) and send no request.
 */
package com.android.business.adapter.faceexp;

import com.android.business.entity.facehouse.FacePersonInfo;
import com.android.business.entity.facehouse.FacePersonType;
import com.android.business.entity.facehouse.FaceRepositoryInfo;
import com.android.business.entity.facehouse.SnapFaceInfo;
import com.android.business.entity.fcs.RecordSearchInfo;
import com.android.business.exception.BusinessException;
import com.talberel.retrofitlib.api.ApiClient;

import java.util.List;

public class FaceDataAdaperImpl implements FaceDataAdapterInterface{
    /**
     * Volatile so that a thread reading a non-null value outside the lock also sees a fully
     * constructed object; without it double-checked locking could publish a partly built instance.
     */
    private volatile static FaceDataAdapterInterface mInstance = null;

    /**
     * Returns the one shared adapter, creating it on first use; later calls skip the lock and
     * return the same object.
     */
    public static FaceDataAdapterInterface getInstance() {
        if (mInstance == null) {
            synchronized (FaceDataAdapterInterface.class) {
                // Checked again inside the lock because another thread may have created the
                // instance between the first check and taking the lock; without it a second
                // instance would be built.
                if (mInstance == null) {
                    mInstance = new FaceDataAdaperImpl();
                }
            }
        }
        return mInstance;
    }

    // 本地库URIs
    static final String URI_FACE_GET_REPOSITORYS = "/admin/API/face/repositorys";
    static final String URI_ADD_FACE_PERSON = "/admin/API/face/repository/%s/person";
    /**
     * Two %s slots in path order: the repository segment first, then the person segment.
     */
    static final String URI_DELETE_FACE_PERSON = "/admin/API/face/repository/%s/person/%s";
    static final String URI_FACE_GET_REPOSITORYS_PERSONS = "/admin/API/face/repository/%s/persons";
    static final String URI_UPDATE_FACE_PERSON = "/admin/API/face/repository/%s/person";
    static final String URI_GET_FACE_PERSON_TYPE = "/admin/API/person/personTypes";
    static final String URL_QUERY_FACE_BY_PIC_EXPRESS = "/admin/API/face/detection/repository/picture";
    static final String URL_QUERY_FACE_BY_FEATURE_EXPRESS = "/admin/API/face/detection/repository/feature";
    static final String URL_QUERY_RECORD_FACE_BY_PIC_EXPRESS = "/admin/API/face/detection/record/picture";
    static final String URL_QUERY_RECORD_FACE_BY_FEATURE_EXPRESS = "/admin/API/face/detection/record/feature";

    /**
     * 返回顺序 不固定，需要根据ip从"|"分割的字符串中获取图片路径
     *
     * @param url esc下分割的url
     * @return 图片链接
     */
    private String splitPersonUrl(String url) {
        // Precondition: url is not null, since contains is called on it directly. Example: for
        // "A|B" where only B contains the current IP, the loop returns B; if both contain it, A
        // wins because the first match returns at once.
        String mUrl;
        if (url.contains("|")) {
            // split takes a regular expression, so the bar is escaped; an unescaped "|" matches
            // the empty string and would split between every character.
            String[] split = url.split("\\|");
            String ipAddr = ApiClient.getInstance().getIp();
            for (String aSplit : split) {
                if (aSplit.contains(ipAddr)) {
                    mUrl = aSplit;
                    return mUrl;
                }
            }
        }

        // Reached when there is no "|" or no segment contains the IP, so the input comes back
        // unchanged, separators included.
        return url;
    }

    @Override
    public List<FaceRepositoryInfo> queryFaceRepositories(String sid, String type, int pageNo, int pageSize)
            throws BusinessException {
        return null;
    }

    @Override
    public List<FacePersonInfo> queryFaceRepositoryPersons(String sid, String repositoryId, String personId,
                                                           int pageNo, int pageSize) throws BusinessException {
        return null;
    }

    @Override
    public String addFacePerson(String sid, String repositoryId, FacePersonInfo personInfo) throws BusinessException {
        return "";
    }

    @Override
    public boolean deleteFacePerson(String sid, String repositoryId, String personId) throws BusinessException {
        return true;
    }

    @Override
    public FacePersonInfo getFacePersonDetail(String sid, String personId) throws BusinessException {
        return null;
    }

    @Override
    public String updateFacePerson(String sid, String repositoryId, FacePersonInfo personInfo) throws BusinessException {
        return "";
    }

    @Override
    public List<FacePersonType> getFacePersonTypes(String sid) throws BusinessException {
        return null;
    }

    @Override
    public List<FacePersonInfo> queryFacePersonsByPicture(String sid, String imgData, String type,
                                                          String similarityReserve, String returnCount, String chnSn) throws BusinessException {
        return null;
    }

    @Override
    public List<FacePersonInfo> queryFacePersonsByFeature(String sid, String enterpriseId, List<String> libIds, String imgData,
                                                          String similarity, String returnCount, String startTime, String endTime,
                                                          String channelListStr, String sortBy) throws BusinessException {
        return null;
    }

    @Override
    public List<SnapFaceInfo> querySnapFacePersonsByPicture(RecordSearchInfo detectRequest) throws BusinessException {
        return null;
    }

    @Override
    public List<SnapFaceInfo> querySnapFacePersonsByFeature(RecordSearchInfo detectRequest) throws BusinessException {
        return null;
    }

}
