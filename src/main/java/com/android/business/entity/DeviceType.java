/*
 * Maps integer device-type codes to enum constants, grouped into ranges marked by *_BEGIN and
 * *_END constants. A constant with an explicit number keeps it. One without takes the previous
 * constant's value plus one, because each constructor leaves start + 1 in the shared
 * Counter.nextValue and constants are built in declaration order. getValue and getIntValue turn a
 * constant into its code, and parseToEnum turns a code back into the first constant that carries
 * it, or UNKNOWN. Inserting or reordering constants therefore shifts every implied value up to the
 * next explicit one.
 */
package com.android.business.entity;

public enum DeviceType {
    /**
     * UNKNOWN(-1) leaves the counter at 0, which matches the explicit DEV_TYPE_ENC_BEGIN(0).
     */
    UNKNOWN(-1),                        /* 未知 */
    // 编码器
    DEV_TYPE_ENC_BEGIN(0),              /* 编码器类型起始值 */
    DEV_TYPE_DVR(1),                    /* DVR设备 */
    DEV_TYPE_IPC(2),                    /* ipc */
    DEV_TYPE_NVS(3),                    /* NVS */
    DEV_TYPE_MCD(4),                    /* 大屏服务器 */
    DEV_TYPE_MDVR(5),                   /* 移动DVR */
    DEV_TYPE_NVR(6),                    /* NVR */
    DEV_TYPE_SVR(7),                    /* 存储服务器（手机分发器） */
    /**
     * This is the first implied value: PCNVR is 8 after SVR(7), and the next six count up to
     * SMART_NVR = 14, one below the explicit PRC(15). One more unnumbered constant here would give
     * SMART_NVR 15 as well, and parseToEnum(15) would then return it rather than PRC.
     */
    DEV_TYPE_PCNVR,                     /* PC-NVR */
    DEV_TYPE_PVR,                       /* PCVR */
    DEV_TYPE_EVS,                       /* EVS(评估管理服务器，从平台拆离出来的一种服务器) */
    DEV_TYPE_MPGS,                      /* MPGS(流量转发) */
    DEV_TYPE_SMART_IPC,                 /* 智能IPC(测温IPC) */
    DEV_TYPE_SMART_TINGSHEN,            /* 智能听审系统 */
    DEV_TYPE_SMART_NVR,                 /* 智能NVR */
    DEV_TYPE_PRC(15),                   /* PRC */
    /**
     * JT808 is explicit at 18, so codes 16 and 17 match no constant and parse to UNKNOWN.
     */
    DEV_TYPE_JT808(18),                 /* jt808车载视频设备) */
    DEV_TYPE_FISH_EYE(19),/* 鱼眼 */
    DEV_TYPE_VTT(21),/* 梯控设备，视频对讲出入口机(智慧酒店) */
    /**
     * Counts on from VTT(21): HCVR is 22, IF 23 and VTO 24, just before the explicit
     * ALARM_STUB_VTA(25).
     */
    DEV_TYPE_HCVR,/* 高清DVR，仅用于搜索设备 */
    DEV_TYPE_IF,
    DEV_TYPE_VTO,/* 梯控设备，视频对讲门口机(智慧酒店) */
    DEV_TYPE_ALARM_STUB_VTA(25), /* 梯控设备,语音模块(智慧酒店) */
    DEVICE_TYPE_THERMAL(26),//设备:  测温一体机
    WATCHER(34),                        /* 预警器 */
    DEV_TYPE_MCS(35),
    DEV_TYPE_WATCH_MEN(39),/*哨位*/
    DEV_TYPE_SD(42),/* SD */
    DEV_TYPE_IVSS(43),
    DEV_TYPE_MNVR(44),
    DEV_TYPE_MOBILE_ENFORCEMENT_RECORDER(45),  // 移动执法记录仪
    DEV_TYPE_UAV_N(47),//摄像小型无人机
    DEV_TYPE_UAV(48),//无人机
    /**
     * End markers are ordinary constants too: ENC_END is 49 after UAV(48), and parseToEnum(49)
     * returns it.
     */
    DEV_TYPE_ENC_END,                   /* 编码器类型结束值 */

    // 其他设备
    DEV_TYPE_SOLDIER(91),                    /* PC 设备 野战单兵 */
    DEV_TYP_PTZ(92),                    /* 云台 */

    // 电视墙
    DEV_TYPE_TVWALL_BEGIN(100),         /* 电视墙起始值 */
    DEV_TYPE_BIGSCREEN(101),            /* 大屏 */
    DEV_TYPE_TVWALL_END,                /* 电视墙结束值 */

    // 解码器
    DEV_TYPE_DEC_BEGIN(200),            /* 解码器类型起始值 */
    DEV_TYPE_NVD,
    DEV_TYPE_SNVD,
    DEV_TYPE_UDS(205),
    DEV_TYPE_DEC_END,                   /* 解码器类型结束值 */

    // 矩阵
    DEV_TYPE_MATRIX_BEGIN(300),
    DEV_MATRIX_M60(301),
    DEV_MATRIX_NVR6000,
    DEV_TYPE_MATRIX_END,
    // 智能分析设备
    DEV_TYPE_IVS_BEGIN(400),
    DEV_TYPE_ISD,                       /* 声控感知设备 */
    DEV_TYPE_IVS_B,
    DEV_TYPE_IVS_V,
    DEV_TYPE_IVS_FR,
    DEV_TYPE_IVS_PC,
    DEV_TYPE_IVS_M,
    // 著名盒子使用
    DEV_TYPE_IVS_PC_BOX,
    DEV_TYPE_IVS_B_BOX,
    DEV_TYPE_IVS_M_BOX,

    DEV_TYPE_IVS_PRC,                   /* PRC2.0盒子 */
    DEV_TYPE_IVS_IF,                    /* IF盒子 */
    DEV_TYPE_IVS_IPC,                   /* 接IPC */
    DEV_TYPE_IVS_SmartIPC,              // 智能IPC类型，也属于IVSS设备

    DEV_TYPE_IVS_END,
    // 卡口前端设备
    DEV_TYPE_BAYONET_BEGIN(500),
    DEV_TYPE_CAPTURE,
    DEV_TYPE_SPEED,
    DEV_TYPE_TRAFFIC_LIGHT,
    DEV_TYPE_INCORPORATE,
    DEV_TYPE_PLATEDISTINGUISH,
    DEV_TYPE_VIOLATESNAPPIC,
    DEV_TYPE_PARKINGSTATUSDEV,
    DEV_TYPE_ENTRANCE,
    DEV_TYPE_VIOLATESNAPBALL,
    DEV_TYPE_THIRDBAYONET,
    DEV_TYPE_ULTRASONIC,         //超声波采集设备
    DEV_TYPE_FACE_CAPTURE,
    DEV_TYPE_ITC_SMART_NVR(513),
    /**
     * The explicit 550 skips 514 to 549 after ITC_SMART_NVR(513), so those codes parse to UNKNOWN.
     */
    DEV_TYPE_BAYONET_END(550),

    // 报警类设备
    DEV_TYPE_ALARM_BEGIN(600),
    DEV_TYPE_ALARMHOST,                 /* 报警主机 */
    DEV_TYPE_ALARM_VTA_EVO,           //  普通类型vta
    DEV_TYPE_ALARM_VTT_EVO,           //  普通类型vtt
    DEV_TYPE_ALARM_END(610),

    // 门禁控制设备
    DEV_TYPE_DOORCTRL_BEGIN(700),
    DEV_TYPE_DOORCTRL_DOOR,             /* 门禁 */
    DV_TYPE_CENTER_DOORCTRL,
    DV_TYPE_DOORCTRL_FACEGATE,
    DV_TYPE_DOORCTRL_UNKNOWN,
    DV_TYPE_DOORCTRL_SECONDARY,
    DV_TYPE_DOORCTRL_INFRARED,
    DV_TYPE_DOORCTRL_FACIALID,
    // 考勤梯控人行设备接入
    DV_TYPE_DOORCTRL_FACIALID_EVO(715), /* 人脸 考勤梯控版 */
    DV_TYPE_DOORCTRL_FACEGATE_EVO,      /* 人脸识别智能通道门 考勤梯控版 */
    DV_TYPE_DOORCTRL_INFRARED_EVO,      /* 红外对射梯控 考勤梯控版 */
    DV_TYPE_DOORCTRL_RFID_EVO,          /* 刷卡通道门 考勤梯控版 */
    DV_TYPE_DOORCTRL_FACEEXTRACTION_EVO,/* 人脸比较梯控 考勤梯控版 */
    DV_TYPE_DOORCTRL_CENTER_EVO(721),   /* 中心平台 考勤梯控版 */
    DV_TYPE_DOORCTRL_FACE_EVO,          /* 人脸识别分析盒子 考勤梯控版 */
    DEV_TYPE_DOORCTRL_END(730),

    // 能源设备
    DEV_TYPE_PE_BEGIN(800),
    DEV_TYPE_PE_PE,                     /* 能源设备 */
    DEV_TYPE_PE_AE6016,                 /* 智能路灯控制器 */
    DEV_TYPE_PE_NVS,                    /* PE设备 */
    DEV_TYPE_PE_DCPS_FIRE_EVO,          /* 消防换流站控制保护柜 */
    DEV_TYPE_PE_104_61850_EVO,          /* D8000 / 104/61850服务器 */
    DEV_TYPE_PE_END,

    // 对讲设备
    DEV_TYPE_VOICE_BEGIN(900),
    DEV_TYPE_VOICE_MIKE,                /* 电话机 */
    DEV_TYPE_VOICE_NET,                 /* 网络电话机 */
    DEV_TYPE_VOICE_END,

    // 安保类IP设备
    DEV_TYPE_IP_BEGIN(1000),
    DEV_TYPE_IP_SCNNER,                 /* 扫描枪 */
    DEV_TYPE_IP_SWEEP,                  /* 巡更点 */
    DEV_TYPE_IP_POWERCONTROL(1003),     /* 强电控制器 */
    DEV_TYPE_IP_END,

    // 多功能安防设备
    DEV_TYPE_MULTIFUNALARM_BEGIN(1100),
    DEV_TYPE_VEDIO_ALARMHOST,
    DEV_TYPE_MULTIFUNALARM_END,

    // 水闸
    DEV_TYPE_SLUICE_BEGIN(1200),
    DEV_TYPE_SLUICE_DEV,                /* 水闸设备 */
    DEV_TYPE_SLUICE_PARKING,            /* 停车场设备 */
    DEV_TYPE_SLUICE_STOPBUFFER,         /* 撞阻设备 */
    DEV_TYPE_SLUICE_END,

    // 电力
    DEV_TYPE_ELECTRIC_BEGIN(1300),
    DEV_TYPE_ELECTRIC_DEV,              /* 电力设备 */
    DEV_TYPE_ELECTRIC_END,

    // 诱导屏
    DEV_TYPE_LED_BEGIN(1400),
    DEV_TYPE_LED_DEV,                   /* 诱导屏设备 */
    DEV_TYPE_LED_END,

    // 光纤采集设备
    DEV_TYPE_VIBRATIONFIBER_BEGIN(1500),
    DEV_TYPE_VIBRATIONFIBER_DEV,        /* 光纤采集设备 */
    DEV_TYPE_VIBRATIONFIBER_END,

    // 巡更设备
    DEV_TYPE_PATROL_BEGIN(1600),
    DEV_TYPE_PATROL_DEV,                /* 巡逻设备 */
    DEV_TYPE_PATROL_SPOT,               /* 巡逻信息点 */
    DEV_TYPE_PATROL_END,

    // 岗亭
    DEV_TYPE_SENTRY_BOX_BEGIN(1700),
    DEV_TYPE_SENTRY_BOX_DEV,            /* 岗亭设备 */
    DEV_TYPE_SENTRY_BOX_END,

    // 法庭
    DEV_TYPE_COURT_BEGIN(1800),
    DEV_TYPE_COURT_DEV,                 /* 法庭设备 */
    DEV_TYPE_COURT_END,

    // 联网超市 楼宇对讲
    DEV_TYPE_VIDEO_TALK_BEGIN(1900),
    DEV_TYPE_VIDEO_TALK_VTNC,           /* VTNC服务器 */
    DEV_TYPE_VIDEO_TALK_VTO,            /* 室外机 */
    DEV_TYPE_VIDEO_TALK_VTH,            /* 室内机 */
    DEV_TYPE_VIDEO_VTH_ANALOG,          /* 模拟室内机 */
    DEV_TYPE_VIDEO_FENCE_VTO,           /* 围墙机 */
    DEV_TYPE_VIDEO_VTH_LOCK,            /* 门锁 */
    DEV_TYPE_VIDEO_VTO_CONFIRM,         /* 确认口室外机 */
    DEV_TYPE_VIDEO_VTS,                 /* 普通DSS */
    DEV_TYPE_VIDEO_UNKNOWN_2,
    DEV_TYPE_VIDEO_SIP_PHONE,
    DEV_TYPE_VIDEO_TALK_VTO_WHITE_EVO,    /* 白光细目 */
    DEV_TYPE_VIDEO_TALK_VTO_INFRARED_EVO, /* 红外细目 */
    DEV_TYPE_VIDEO_FENCE_VTO_INFRARED_EVO,/* 拍照围墙机 */
    DEV_TYPE_VIDEO_FENCE_VTO_WHITE_EVO,   /* 视频围墙机 */
    DEV_TYPE_VIDEO_VTH_LOCK_EVO(1917),    /* 可视单元口机门锁 */
    DEV_TYPE_VIDEO_TALK_END,

    /* 音柱 */
    DEV_TYPE_BROADCAST_BEGIN(2000),
    DEV_TYPE_BROADCAST_ITC_T6700R,    //T6700R
    DEV_TYPE_BROADCAST_END,

    // 联网录像服务器
    DEV_TYPE_VIDEO_RECORD_SERVER_BEGIN(2100),
    DEV_TYPE_VIDEO_RECORD_SERVER_BNVR,
    DEV_TYPE_VIDEO_RECORD_SERVER_OE,
    DEV_TYPE_VIDEO_RECORD_SERVER_END,

    // 调度的类型
    DEV_TYPE_DISPATCHER_BEGIN(2200),
    DEV_TYPE_DISPATCHER,
    DEV_TYPE_DISPATCHER_END,

    // 应急系统快速控制设备类型
    DEV_TYPE_EMERGENCY_BEGIN(2300),
    DEV_TYPE_EMERGENCY_ALARM_COLUMN,       // 报警台柱
    DEV_TYPE_EMERGENCY_ALARM_BOX,          // 报警启动箱
    DEV_TYPE_EMERGENCY_END(2310),

    // 着名访客机
    DEV_TYPE_GUEST_MACHINE_BEGIN(2400),
    DEV_TYPE_GUEST_MACHINE_ASV2001_EVO,    /* 着名访客机 */
    DEV_TYPE_GUEST_MACHINE_ASV2111_EVO,    /* 着名拜访机 */
    DEV_TYPE_GUEST_MACHINE_END,

    DEV_TYPE_ENTRANCE_BEGIN(2500),
    DEV_TYPE_ENTRANCE_SNAPSHOT_EVO(2508),
    DEV_TYPE_ENTRANCE_LED_EVO(2516),
    DEV_TYPE_ENTRANCE_END,

    DEV_TYPE_BARRIER_BEGIN(2600),
    DEV_TYPE_BARRIER_ENTRANCE_EVO,
    DEV_TYPE_BARRIER_car_park_EVO,
    DEV_TYPE_BARRIER_VIDEO_CAR_STOP_EVO,
    DEV_TYPE_BARRIER_RFID_EVO(2605),
    DEV_TYPE_BARRIER_END,

    DEV_TYPE_DISPLAY_BEGIN(2700),
    DEV_TYPE_DISPLAY_INDUCTION_SCREEN_EVO,
    DEV_TYPE_DISPLAY_REMAINING_SCREEN_EVO,
    DEV_TYPE_DISPLAY_UNIVERSAL_SCREEN_EVO,
    DEV_TYPE_DISPLAY_END,

    DEV_TYPE_EXPLICIT_CONTROL_BEGIN(2800),
    DEV_TYPE_EXPLICIT_CONTROL_NVD_EVO(2802),
    DEV_TYPE_EXPLICIT_CONTROL_VMP_EVO(2804),
    DEV_TYPE_EXPLICIT_CONTROL_DSCON_EVO(2806),
    DEV_TYPE_EXPLICIT_CONTROL_END,

    DEV_TYPE_CONSUME_BEGIN(2900),
    DEV_TYPE_CONSUME_CONSUMER_MACHINE_EVO,
    DEV_TYPE_CONSUME_RECHARGE_MACHINE_EVO,
    DEV_TYPE_CONSUME_END,
    // 传输标准设备类型
    DEVTYPE_TRANSPORT_STANDARD_BEGIN(4800),
    DEVTYPE_TRANSPORT_STANDARD_DEV(4801),
    DEVTYPE_TRANSPORT_STANDARD_END,
    /**
     * HDVR starts at 5000, and the nine constants after it, DEVICE_TYPE_END included, take 5001 to
     * 5010.
     */
    HDVR(5000),
    // hdvr专用
    BOX,// 报警相关设备
    SWITCH,// 传感器
    JACK,
    INFRARED_SENSOR,
    MOVE_SENSOR,
    SMARTIPC,
    PTZCAMERA,
    GATEWAY,
    ALARMBOX, // Alarm box
    /* 仅用于标识设备type属性值范围 */
    DEVICE_TYPE_END;

    /**
     * Written only in the constructor.
     */
    private int mValue;

    /**
     * Records the code and leaves start + 1 in the counter, which is the value the next unnumbered
     * constant picks up.
     */
    private DeviceType(int start) {
        this.mValue = start;
        Counter.nextValue = start + 1;
    }

    // 未指定值时沿用上一个值加一
    private DeviceType() {
        // The counter is read as this constructor's argument before the delegated constructor
        // runs, so the constant gets the current value and then advances it.
        this(Counter.nextValue);
    }

    public int getValue() {
        return mValue;
    }

    public static int getIntValue(DeviceType type) {
        // A null type yields -1, the same code as UNKNOWN, so callers cannot tell the two apart
        // from the result.
        if (null == type) {
            return -1;
        }
        return type.mValue;
    }

    public static DeviceType parseToEnum(int type) {
        // Linear scan over a fresh values() array on each call. The first constant whose code
        // matches wins, so declaration order decides if two ever share a value.
        for (DeviceType deviceType : DeviceType.values()) {
            if (deviceType.mValue == type) {
                return deviceType;
            }
        }
        // Reached for any code no constant carries, such as 16; an input of -1 returns UNKNOWN
        // from the loop instead.
        return UNKNOWN;
    }

    /**
     * Kept in a nested class because an enum constructor may not read or write the enum's own
     * non-constant static fields. The nested class is initialized on first use, while the first
     * constant is being constructed.
     */
    static class Counter {
        static int nextValue;
    }
}
