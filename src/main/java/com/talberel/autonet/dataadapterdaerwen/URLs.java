/*
 * Gathers the relative request paths for the video, alarm, access-control and patrol services as
 * public string constants, grouped by the path prefix of each backend. Several paths carry
 * placeholders that a caller must replace before sending a request. These are bare uppercase words
 * such as VERSION and USERNAME, brace tokens such as {orgCode}, {version} and {userId}, and ${...}
 * tokens such as ${configType} and ${alarmCode} inside query strings. Some constant pairs hold the
 * same path text, such as the add and query constants for collection channels, so the path alone
 * does not tell those operations apart.
 */
package com.talberel.autonet.dataadapterdaerwen;

/**
 * 存放所有的Path，方便查看维护
 */

public class URLs {
    /**
     *
     * 设备列表接口
     */
    public static final String RESOURCE_TREE_GETDEVICEORG = "/videoService/tree/deviceOrg";
    /**
     * 获取 orgCode 下的设备
     */
    public static final String RESOURCE_TREE_GETDEVICES = "/videoService/devicesManager/devicesInfo/{orgCode}";

    /**
     * 获取 系统版本
     */
    public static final String VSL_VERSION_GETVERSION = "/videoService/version";

    /**
     * 添加通道到收藏夹
     */
    public static final String DEVICESMANAGER_COLLECTION_CHANNELSADD = "/videoService/devicesManager/collection/channels";

    /**
     * 收藏夹通道查询
     */
    public static final String DEVICESMANAGER_COLLECTION_CHANNELSQUERY = "/videoService/devicesManager/collection/channels";


    /**
     * 添加组织到收藏夹
     */
    public static final String DEVICESMANAGER_COLLECTION_ORGANIZATIONSADD = "/videoService/devicesManager/collection/organizations";

    /**
     * 收藏夹组织查询
     */
    public static final String DEVICESMANAGER_COLLECTION_ORGANIZATIONSQUERY = "/videoService/devicesManager/collection/organizations";
    /*******************************以上为数据适配新增********************************/

    /**
     * 用户登录
     */
    public static final String EVO_AUTH_LOGIN = "/evo-oauth/VERSION/oauth/extend/token";//登录接口
    /**
     * 用户登出
     */
    public static final String EVO_AUTH_LOGOUT = "/evo-oauth/VERSION/oauth/logout";
    /**
     * 公钥生成
     */
    public static final String EVO_AUTH_PUBLICKEY = "/evo-oauth/VERSION/oauth/publicKey?username=USERNAME";
    /**
     * 刷新会话令牌
     */
    public static final String EVO_AUTH_UPDATESESSION = "/evo-oauth/VERSION/oauth/extend/refresh_token";
    /**
     * 获取当前机器的部署方式
     */
    public static final String EVO_BRM_GETDEVICES = "/evo-brm/1.0.0/device/list";//获取当前机器的部署方式
    /**
     * 获取当前用户详细信息
     */
    public static final String EVO_BRM_GETUSERDETAIL = "/evo-apigw/evo-brm/1.0.0/user";//获取当前用户详细信息
    /**
     * 获取当前用户菜单权限
     */
    public static final String EVO_BRM_GETMENURIGHT = "/evo-brm/1.0.0/user/menus/client";//获取当前用户菜单权限
    /**
     * 配置信息获取
     */
    public static final String EVO_BRM_GETCONFIG = "/evo-brm/1.0.0/config?configType=${configType}&configSeq=${configSeq}";//配置信息获取
    /**
     * 版本信息
     */
    public static final String EVO_BRM_GETCLIENTVERSION = "/evo-brm/1.0.0/user/getClientVersion";//版本信息
    /**
     * 当前设备部属方式（连接的AOC还是EOC）
     */
    public static final String EVO_BRM_GETDEVICEORG = "/evo-brm/1.0.0/tree/client/deviceOrg";//当前设备部署方式
    /**
     * 获取MQ的链接配置
     */
    public static final String EVO_BRM_GETMQCONFIG = "/evo-event/1.0.0/subscribe/getMQConfig";//获取MQ的链接配置
    /**
     * 获取MQ的链接配置(证书文件)
     */
    public static final String EVO_BRM_GETMQCONFIGCERT = "/evo-event/1.0.0/subscribe/getMQConfig/Cert";//获取MQ的链接配置(证书文件)
    /**
     * 保活接口
     */
    public static final String EVO_BRM_HEARTBEAT = "/evo-brm/1.0.0/user/keepalive";//保活接口
    /**
     * 获取当前用户菜单
     */
    public static final String EVO_BRM_GETUSERMENUS = "/evo-brm/1.0.0/user/get-menus?terminal=3";//获取当前用户菜单
    /**
     * 用户修改密码
     */
    public static final String EVO_AUTH_MODIFYPWD = "/evo-oauth/VERSION/oauth/change/password";//用户修改密码
    /**
     * 安装包下载地址
     */
    public static final String EVO_BRM_INSTALLPACKAGE = "/evo-brm/VERSION/resources-info/get-resource?category=1&type=AndroidPackage";//安装包下载地址
    /**
     * 子系统版本信息获取
     */
    public static final String EVO_BRM_SUBSYSTEMVERSION = "/evo-brm/VERSION/config/getVersion?systemName=evo-brm";
    /**
     * BRM版本信息
     */
    public static final String EVO_BRM_VERSION = "/evo-brm/version";

    /**
     * 查询告警接口
     */
    public static final String EVO_ECM_QUERYALARMS = "用户令牌";//查询所有未处理的告警信息
    /**
     * 获取告警详情接口
     */
    public static final String EVO_ECM_GETALARMPROCEDURES = "/alarm-record/detail?alarmCode=${alarmCode}&dbType=${dbType}";//获取告警详情接口
    /**
     *获取未处理告警数量
     */
    public static final String EVO_ECM_QUERYALARMSCOUNT = "用户令牌";

    /**
     *处理告警
     */
    public static final String EVO_ECM_HANDLEALARM = "用户令牌";//处理告警接口

    /**
     *订阅告警MQ
     */
    public static final String EVO_ECM_SUBSCRIBMQINFO = "/evo-event/1.0.0/subscribe/mqinfo";//订阅告警MQ
    /**
     *取消订阅告警MQ
     */
    public static final String EVO_ECM_UNSUBSCRIBMQINFO = "/evo-event/1.0.0/subscribe/mqinfo";//取消订阅告警MQ
    /**
     *获取告警类型
     */
    public static final String EVO_ECM_GETALARMTYPES = "/evo-event/1.0.0/alarm/types?language=${language}";//获取告警类型
    /**
     *获取告警联动图片
     */
    public static final String EVO_ECM_GETLINKPICTURE = "/evo-apigw/evo-event/1.0.0/alarm-record/picture?alarmCode=${alarmCode}";//获取告警联动图片
    /**
     *应用端（app）发送查询告警接口
     */
    public static final String EVO_ECM_APPQUERYALARMS = "evo-event/1.0.0/alarm-record/page/client";//应用端（app）发送查询告警接口
    /**
     *获取推送设备列表
     */
    public static final String EVO_LINKAGE_DEVICE = "/evo-apigw/evo-linkage/1.0.0/app-push/device/item";//获取推送设备列表
    /**
     * 获取联动类型
     */
    public static final String EVO_LINKAGE_SUBSCRIBE = "/evo-apigw/evo-linkage/1.0.0/app-push/subscribe";//获取联动类型
    /**
     *获取联动联动订阅的告警类型
     */
    public static final String EVO_LINKAGE_SUBSCRIBEORDER = "/evo-apigw/evo-linkage/{version}/app-push/subscribe/order/{userId}";
    /**
     *获取当前系统数据库配置
     */
    public static final String EVO_RUNS_DBQUERYSETTING = "/evo-runs-adapt/1.0.0/cloud/db/query-setting";//获取当前系统数据库配置
    /**
     *门禁调用接口
     */
    public static final String EVO_VIMS_CONTROLDOOR = "/api/evo/call/opendoor";
    /**
     * 可视对讲业务 根据服务编码获取呼叫规则
     */
    public static final String EVO_VIMS_GETSERVICEINFO = "/vims/service/serviceByCode/{serviceCode}";//可视对讲业务 根据服务编码获取呼叫规则
    /**
     * 获取可视对讲分机绑定的手机号
     */
    public static final String EVO_VIMS_GETUSERPHONENUM = "/vims/subController/getUserById/{id}";//获取可视对讲分机绑定的手机号


    /**
     * 获取设备真实身份(ID），VK使用
     */
    public static final String BRM_DEVICE_GETMEDIAVKS ="/admin/API/BRM/Device/GetMediaVKs";

    /**
     * 获取Ftp配置信息，报警联动使用
     */
    public static final String BRM_CONFIG_GETFTPCONFIGS  ="/evo-apigw/admin/API/BRM/Config/GetFtpConfigs";
    /**
     * 获取电子地图配置信息
     */
    public static final String BRM_CONFIG_GETEMAPINFO  ="/admin/API/BRM/Config/GetEmapInfo";
    /**
     * 查询报警
     */
    public static final String BRM_ALARM_QUERYALARMS	 ="/admin/API/BRM/Alarm/QueryAlarms";
    /**
     * 在线人脸报警查询
     */
    public static final String BRM_ALARM_QUERYFACEALARMS	 ="/admin/API/BRM/Alarm/Face/QueryAlarms";
    /**
     * 获取报警联动录像
     */
    public static final String BRM_CONFIG_ALARMLINKRECORD	 ="/evo-apigw/admin/evo-event/getAllAlarmLinkRecord";
    /**
     * 处理报警
     */
    public static final String BRM_ALARM_HANDLEALARM ="用户令牌";

    /**
     * 获取报警处理流程
     */
    public static final String BRM_ALARM_GETALARMPROCEDURES ="/admin/API/BRM/Alarm/GetAlarmProcedures";
    /**
     * 获取报警视频
     */
    public static final String BRM_ALARM_GETALARMFACERECOGNITIONINFO ="用户令牌";
    /**
     * 获取报警类型
     */
    public static final String BRM_ALARM_GETALARMTYPES ="/admin/API/BRM/Alarm/GetAlarmTypes";

    /**
     * 视频检测
     */
    public static final String BRM_VIDEOANALYSE_GETVEHICLES = "用户令牌";//视频检测
    /**
     * 视频检测
     */
    public static final String BRM_VIDEOANALYSE_GETNONVEHICLES = "用户令牌";//视频检测
    /**
     * 视频检测
     */ public static final String BRM_VIDEOANALYSE_GETHUMANS = "用户令牌";
    /**
     * 获取当前在线用户
     */
    public static final String BRM_USER_GETRIGHTUSERS = "/admin/API/BRM/User/GetRightUsers";
    /**
     * 获取用户菜单
     */
    public static final String BRM_USER_GETMENURIGHTS = "/admin/API/BRM/User/GetMenuRights";
    /**
     * 获取用户信息
     */
    public static final String BRM_USER_GETUSERDATA = "用户令牌";

    /**
     * 获取当前登录VK的id
     */
    public static final String BRM_DEVICE_GETCURRENTMEDIAVK = "/admin/API/BRM/Device/GetCurrentMediaVK";
    /**
     * 根据预置点名称查找对应的预置点
     */
    public static final String DMS_PTZ_GETPRESETPOINTS = "/admin/API/DMS/Ptz/GetPresetPoints";
    /**
     * PTZ控制相关信息
     */
    public static final String DMS_PTZ_OPERATECAMERA = "用户令牌";

    /**
     * 预置点操作
     */
    public static final String DMS_PTZ_OPERATEPRESETPOINT = "用户令牌";

    /**
     * PTZ控制相关信息
     */
    public static final String DMS_PTZ_OPERATEDIRECT = "用户令牌";

    /**
     * 获取当前位置
     */
    public static final String DMS_PTZ_SITPOSITION = "用户令牌";
//录像搜索接口
    public static final String SS_RECORD_QUERYRECORDS = "用户令牌";

    /**
     * 获取报警录像
     */
    public static final String SS_RECORD_GETALARMRECORDS = "用户令牌";
    /**
     * 获取某一时间范围内录像月历
     */
    public static final String SS_RECORD_GETCHANNELMONTHRECORDSTATUS = "用户令牌";

    /**
     * 获取旧版本VSL的地址，获取Ftp配置下所有可用的文件服务器
     */
    public static final String EXPRESS_CONFIG_GETFTPCONFIGINFO = "/admin/API/config/FTP";
    /**
     * 获取设备信息
     */
    public static final String EXPRESS_DEVICE_DICTIONARY = "/admin/API/dictionarys";

    /**
     * 获取录像配置信息
     */
    public static final String EXPRESS_RESOURCE_GETVIDEOREALATION = "/admin/API/resource/videoRealation";
    /**
     * 获取服务状态信息
     */
    public static final String EXPRESS_SERVER_GETSERVICE = "/admin/API/server/serviceStatus";
    /**
     * 获取部门树
     */
    public static final String EXPRESS_ACCESSPERSON_GETDEPARTMENTTREE = "/admin/API/accessControl/department/tre";
    /**
     * 获取人员列表
     */
    public static final String EXPRESS_ACCESSPERSON_GETPERSONLIST = "/admin/API/accessControl/personList";
    /**
     * 获取人员信息（不包含图片）
     */
    public static final String EXPRESS_ACCESSPERSON_GETPERSONPICLIST = "/admin/API/accessControl/personList/pic";
    /**
     * 人员列表管理--批量删除
     */
    public static final String EXPRESS_ACCESSPERSON_BATCHDELETEPERSON = "/admin/API/accessControl/person";
    /**
     * 查询出入记录
     */
    public static final String EXPRESS_LOG_GETACCESSCONTROLLOG = "/admin/API/log/accessControl";
    /**
     * 门禁远程开门
     */
    public static final String EXPRESS_ACCESSDOOR_CONTROLDOOR = "/admin/API/accessControl/door/control";
    /**
     * 人员列表管理--获取人员信息
     */
    public static final String EXPRESS_ACCESSPERSON_GETPERSON = "/admin/API/accessControl/person";
    /**
     * 获取呼叫记录统计列表
     */
    public static final String EXPRESS_VTALKCALLLOG_GETCALLLOGLIST = "/admin/API/vtalk/callLogList";
    /**
     * 根据时间范围获取呼叫记录统计
     */
    public static final String EXPRESS_VTALKCALLLOG_GETCALLNUMBERS  = "/admin/API/vtalk/callLog/callNumbers";
    /**
     *  获取用户订阅状态
     */
    public static final String EXPRESS_VTALKPHONE_GETUSERSUBSCRIBESTATUS = "/admin/API/vtalk/phone/user/subscribe/status";
    /**
     * 设置可视对讲手机端订阅状态
     */
    public static final String EXPRESS_VTALKPHONE_SETUSERSUBSCRIBESTATUS  = "/admin/API/vtalk/phone/user/subscribe/status";
    /**
     * 设置用户终端设备号token，可用于消息推送阅后删除
     */
    public static final String EXPRESS_VTALKPHONE_SETUSERDEVICETOKEN = "/admin/API/vtalk/phone/user/device/token";
    /**
     * 获取管理员权限
     */
    public static final String EXPRESS_ACCESSDOOR_GETGLOBALCONTROLSTATUS = "/admin/API/accessControl/door/globalControl/control";
    /**
     * 设置管理员权限
     */
    public static final String EXPRESS_ACCESSDOOR_GLOBALCONTROLDOOR = "/admin/API/accessControl/door/globalControl/control";
    /**
     * 设置门禁全局配置信息（常开、密码）
     */
    public static final String EXPRESS_ACCESSDOOR_CONFIGGLOBALCONTROLDOOR = "/admin/API/accessControl/door/globalControl/config";
    /**
     * 获取门禁全局配置信息（常开、密码）
     */
    public static final String EXPRESS_ACCESSDOOR_GETGLOBALCONTROLCONFIG = "/admin/API/accessControl/door/globalControl/config";
    /**
     * 梯控点呼
     */
    public static final String EXPRESS_ACCESSDOOR_CONTROLELEVATOR = "/OBMS/accessControl/elevator/call";

    /**
     * 获取任务列表
     */
    public static final String JIP_TASK_PATROLTASK = "/evo-apigw/evo-jpatrol/1.0.0/record/tasks";
    /**
     * 获取任务详情
     */
    public static final String JIP_TASK_PATROLTASKDETAIL = "/evo-apigw/evo-jpatrol/1.0.0/record/tasks/detail";
    /**
     * 获取任务贴当前任务的NFC
     */
    public static final String JIP_TASK_NFC = "/evo-apigw/evo-jpatrol/1.0.0/nfc";
    /**
     * 获取NFC详情
     */
    public static final String JIP_TASK_NFCDETAIL = "/evo-apigw/evo-jpatrol/1.0.0/nfc";
    /**
     * 接口：巡更NFC刷卡
     */
    public static final String JIP_TASK_NFCSWINGL = "/evo-apigw/evo-jpatrol/1.0.0/record/nfcswing";
    /**
     * 接口：根据人员ID获取人员信息
     */
    public static final String JIP_TASK_GETUSERID = "/evo-apigw/evo-brm/1.0.0/user";
    public static final String JIP_TASK_NFCCHANGE ="";
}
