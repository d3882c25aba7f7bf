package com.android.business.adapter.doorexp;

import com.android.business.entity.AccessControlLogInfo;
import com.android.business.entity.DoorDepartmentInfo;
import com.android.business.entity.DoorPersonDetailInfo;
import com.android.business.entity.DoorPersonInfo;
import com.android.business.entity.DoorPersonPiclInfo;
import com.android.business.entity.DoorQueryAlarmInfo;
import com.android.business.exception.BusinessException;

import java.util.List;

/**
 * 门禁管理接口
 */
public interface DoorAdapterInterface {

    /**
     * 获取全局监控点
     */
    List<String> getGloblalChannels() throws BusinessException;

    /**
     * 获得全局常开的状态
     */
    String getGloblalOpen() throws BusinessException;

    /**
     * 全局常开,规则配置
     * @param openChnlIds 常开通道列表
     * @param open 常开或常闭
     */
    void setGlobalOpen(List<String> openChnlIds, String open) throws BusinessException;

    /**
     * 记录查询
     */
    List<AccessControlLogInfo> expressloggetAccessControlLog(int pageNo, int pageSize, String eventType, List<String> channelIds, String startTime, String endTime,
                                                             String logTag, String subeventType,
                                                             String firstName, String lastName, String inOrOut, String departmentId, String personId) throws BusinessException;

    /**
     * 呼梯，梯控控制
     */
    boolean callElevator(String ids) throws BusinessException;

    /**
     * 告警状态更新
     * @param status 1：处理中,2：已处理,3：误报,4：忽略
     * @param remark 备注
     */
    boolean handleDoorAlarm(String alarmId, String handleUser, int status, String remark, List<String> ids) throws BusinessException;

    /**
     * 告警查询
     * @param channelId 通道id
     * @param alarmTypes 告警类型
     * @param handleStatus 处理状态
     * @param startTime 开始时间
     * @param endTime 结束时间
     * @param pageNo 页码
     * @param pageSize 每页大小
     */
    List<DoorQueryAlarmInfo> queryDoorAlarm(String channelId, List<String> alarmTypes, List<String> handleStatus, long startTime, long endTime, int pageNo, int pageSize) throws BusinessException;

    /**
     * 门锁常开常关
     */
    boolean setDoorCmd(String doorId, int cmdNo, long timeStart, long timeEnd) throws BusinessException;

    /**
     * 人员信息获取
     */
    List<DoorPersonInfo> getDoorPeopleList(int pageNo, int pageSize) throws BusinessException;

    /**
     * 删除人员信息
     * @param cardList 待删除项
     */
    boolean deleteDoorPeople(List<String> cardList) throws BusinessException;

    /**
     * 获取人员的详情信息
     */
    DoorPersonDetailInfo getDoorPeopleDetail(String personId) throws BusinessException;

    /**
     * 获取部门信息
     */
    List<DoorDepartmentInfo> getDoorDepartment(String exKey) throws BusinessException;

    /**
     * 获取门禁人员图片信息
     */
    List<DoorPersonPiclInfo> getDoorPersonPicList(int pageNo, int pageSize, List<String> personIds) throws BusinessException;

    /**
     * 获取通道关联的视频设备id
     */
    List<String> getVideoIds(String channelId) throws BusinessException;
}
