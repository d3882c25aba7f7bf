/*
 * Turns a device category into the list of integer device type values that belong to it, and maps
 * a pair of main type and sub type codes onto a DeviceType. The category method looks up a fixed
 * sub type array in CMSDevMainTypeListEVO using a main type code from CMSDevMainType. The array
 * overload then walks that array and sends each code through covDeviceType. covDeviceType adds the
 * sub type to the DeviceType begin value for that main type and parses the sum back into an enum.
 * All state is static constants that the methods only read, so the calls need no set order.
 */
package com.android.business.expressSDK.common;

import com.android.business.entity.DeviceType;

import java.util.ArrayList;
import java.util.List;

public class DeviceCommFunc
{
    /**
     * 获取主设备类型列表
     * 
     * @param DeviceCategory
     *            设备类型
     * @return 列表
     */
    public static List<Integer> getCMSDevMainTypeListEVO(int DeviceCategory)
    {
        // The null start is replaced in every branch, including default, and the array overload
        // always builds a new list, so this method never returns null.
        List<Integer> cmsDevMainTypeList = null;

        // Only thirteen categories have a case here. Any other value, such as DEV_DEC (2),
        // DEV_VOICE (10) or an unknown number, falls through to default.
        switch (DeviceCategory)
        {
            case CMSDevMainType.DEV_ENC:
                // For example, DEV_ENC (1) with DEV_ENC_LIST gives ten entries, one per listed sub
                // type: the enum values for ENC_BEGIN plus 1, 2, 3, 5, 6, 10, 26, 34, 35 and 43,
                // in that order.
                cmsDevMainTypeList = getCMSDevMainTypeListEVO(CMSDevMainType.DEV_ENC, CMSDevMainTypeListEVO.DEV_ENC_LIST);
                break;
            case CMSDevMainType.DEV_ALARM:
                cmsDevMainTypeList = getCMSDevMainTypeListEVO(CMSDevMainType.DEV_ALARM, CMSDevMainTypeListEVO.DEV_ALARM_LIST);
                break;
            case CMSDevMainType.DEV_BAYONET:
                cmsDevMainTypeList = getCMSDevMainTypeListEVO(CMSDevMainType.DEV_BAYONET, CMSDevMainTypeListEVO.DEV_BAYONET_LIST);
                break;
            case CMSDevMainType.DEV_IVS:
                cmsDevMainTypeList = getCMSDevMainTypeListEVO(CMSDevMainType.DEV_IVS, CMSDevMainTypeListEVO.DEV_IVS_LIST);
                break;
            case CMSDevMainType.DEV_DOORCTRL:
                cmsDevMainTypeList = getCMSDevMainTypeListEVO(CMSDevMainType.DEV_DOORCTRL, CMSDevMainTypeListEVO.DEV_DOORCTRL_LIST);
                break;
            case CMSDevMainType.DEV_PE:
                cmsDevMainTypeList = getCMSDevMainTypeListEVO(CMSDevMainType.DEV_PE, CMSDevMainTypeListEVO.DEV_PE_LIST);
                break;
            case CMSDevMainType.DEV_VIDEO_TALK:
                cmsDevMainTypeList = getCMSDevMainTypeListEVO(CMSDevMainType.DEV_VIDEO_TALK, CMSDevMainTypeListEVO.DEV_VIDEO_TALK_LIST);
                break;
            case CMSDevMainType.DEV_GUEST_MACHINE:
                cmsDevMainTypeList = getCMSDevMainTypeListEVO(CMSDevMainType.DEV_GUEST_MACHINE, CMSDevMainTypeListEVO.DEV_GUEST_MACHINE_LIST);
                break;
            case CMSDevMainType.DEV_ENTRANCE:
                cmsDevMainTypeList = getCMSDevMainTypeListEVO(CMSDevMainType.DEV_ENTRANCE, CMSDevMainTypeListEVO.DEV_ENTRANCE_LIST);
                break;
            case CMSDevMainType.DEV_BARRIER:
                cmsDevMainTypeList = getCMSDevMainTypeListEVO(CMSDevMainType.DEV_BARRIER, CMSDevMainTypeListEVO.DEV_BARRIER_LIST);
                break;
            case CMSDevMainType.DEV_DISPLAY:
                cmsDevMainTypeList = getCMSDevMainTypeListEVO(CMSDevMainType.DEV_DISPLAY, CMSDevMainTypeListEVO.DEV_DISPLAY_LIST);
                break;
            case CMSDevMainType.DEV_EXPLICIT_CONTROL:
                cmsDevMainTypeList = getCMSDevMainTypeListEVO(CMSDevMainType.DEV_EXPLICIT_CONTROL,
                        CMSDevMainTypeListEVO.DEV_EXPLICIT_CONTROL_LIST);
                break;
            case CMSDevMainType.DEV_CONSUME:
                cmsDevMainTypeList = getCMSDevMainTypeListEVO(CMSDevMainType.DEV_CONSUME, CMSDevMainTypeListEVO.DEV_CONSUME_LIST);
                break;
            // An unmatched category gets the encoder list, not an empty list or an error. A result
            // for an unknown category therefore looks the same as the result for DEV_ENC.
            default:
                cmsDevMainTypeList = getCMSDevMainTypeListEVO(CMSDevMainType.DEV_ENC, CMSDevMainTypeListEVO.DEV_ENC_LIST);
                break;
        }

        return cmsDevMainTypeList;
    }

    /**
     * The output keeps the order of typeList and keeps any repeated codes. An empty array gives an
     * empty list, and a null array throws NullPointerException at the for-each. mainType is passed
     * unchanged to covDeviceType for every element, so it must be one of the codes that
     * covDeviceType tests.
     */
    public static List<Integer> getCMSDevMainTypeListEVO(int mainType, int[] typeList)
    {
        List<Integer> cmsDevMainTypeList = new ArrayList<Integer>();

        for (int type : typeList)
        {
            // Each entry is the value of the enum parsed from begin plus sub type. For example,
            // DEV_ALARM (3) with {1, 2, 3} gives the values for ALARM_BEGIN + 1, + 2 and + 3.
            cmsDevMainTypeList.add(covDeviceType(mainType, type).getValue());
        }

        return cmsDevMainTypeList;
    }

    /**
     * 设备类型转换
     * @param mDMainType 主类型
     * @param mDSubType 子类型
     * @return 对应的设备类型，未知主类型按 -1 解析
     */
    public static DeviceType covDeviceType(int mDMainType, int mDSubType)
    {
        // -1 stays for any main type with no branch below. DEV_VSC (11) is declared in
        // CMSDevMainType but never tested, so (11, anything) is parsed from -1 whatever the sub
        // type is.
        int nDeviceType = -1;
        if (CMSDevMainType.DEV_ENC == mDMainType)
        {
            // The sub type is a plain int offset from the block start, with no range check.
            // (DEV_ENC, 3) becomes the int value of DEV_TYPE_ENC_BEGIN plus 3, and that sum goes
            // to parseToEnum as it is.
            nDeviceType = DeviceType.getIntValue(DeviceType.DEV_TYPE_ENC_BEGIN) + mDSubType;
        }
        else if (CMSDevMainType.DEV_DEC == mDMainType)
        {
            nDeviceType = DeviceType.getIntValue(DeviceType.DEV_TYPE_DEC_BEGIN) + mDSubType;
        }
        else if (CMSDevMainType.DEV_TVWALL == mDMainType)
        {
            nDeviceType = DeviceType.getIntValue(DeviceType.DEV_TYPE_TVWALL_BEGIN) + mDSubType;
        }
        else if (CMSDevMainType.DEV_BAYONET == mDMainType)
        {
            nDeviceType = DeviceType.getIntValue(DeviceType.DEV_TYPE_BAYONET_BEGIN) + mDSubType;
        }
        else if (CMSDevMainType.DEV_MARTIX == mDMainType)
        {
            nDeviceType = DeviceType.getIntValue(DeviceType.DEV_TYPE_MATRIX_BEGIN) + mDSubType;
        }
        else if (CMSDevMainType.DEV_IVS == mDMainType)
        {
            nDeviceType = DeviceType.getIntValue(DeviceType.DEV_TYPE_IVS_BEGIN) + mDSubType;
        }
        else if (CMSDevMainType.DEV_ALARM == mDMainType)
        {
            // DEV_ALARM is 3 even though it appears after 7 in the chain. Each branch matches on
            // the exact value, and all main type codes are distinct, so the order of the branches
            // does not change the result.
            nDeviceType = DeviceType.getIntValue(DeviceType.DEV_TYPE_ALARM_BEGIN) + mDSubType;
        }
        else if (CMSDevMainType.DEV_DOORCTRL == mDMainType)
        {
            nDeviceType = DeviceType.getIntValue(DeviceType.DEV_TYPE_DOORCTRL_BEGIN) + mDSubType;
        }
        else if (CMSDevMainType.DEV_PE == mDMainType)
        {
            nDeviceType = DeviceType.getIntValue(DeviceType.DEV_TYPE_PE_BEGIN) + mDSubType;
        }
        else if (CMSDevMainType.DEV_VOICE == mDMainType)
        {
            nDeviceType = DeviceType.getIntValue(DeviceType.DEV_TYPE_VOICE_BEGIN) + mDSubType;
        }
        else if (CMSDevMainType.DEV_IP == mDMainType)
        {
            nDeviceType = DeviceType.getIntValue(DeviceType.DEV_TYPE_IP_BEGIN) + mDSubType;
        }
        else if (CMSDevMainType.DEV_MULTIFUN_ALARM == mDMainType)
        {
            nDeviceType = DeviceType.getIntValue(DeviceType.DEV_TYPE_MULTIFUNALARM_BEGIN) + mDSubType;
        }
        else if (CMSDevMainType.DEV_SLUICE == mDMainType)
        {
            nDeviceType = DeviceType.getIntValue(DeviceType.DEV_TYPE_SLUICE_BEGIN) + mDSubType;
        }
        else if(CMSDevMainType.DEV_ELECTRIC == mDMainType)
        {
            nDeviceType = DeviceType.getIntValue(DeviceType.DEV_TYPE_ELECTRIC_BEGIN) + mDSubType;
        }
        else if(CMSDevMainType.DEV_LED == mDMainType)
        {
            nDeviceType = DeviceType.getIntValue(DeviceType.DEV_TYPE_LED_BEGIN) + mDSubType;
        }
        else if (CMSDevMainType.DEV_PATROL == mDMainType)
        {
            nDeviceType = DeviceType.getIntValue(DeviceType.DEV_TYPE_PATROL_BEGIN) + mDSubType;
        }
        else if (CMSDevMainType.DEV_VIBRATIONFIBER == mDMainType)
        {
            nDeviceType = DeviceType.getIntValue(DeviceType.DEV_TYPE_VIBRATIONFIBER_BEGIN) + mDSubType;
        }
        else if (CMSDevMainType.DEV_SENTRY_BOX == mDMainType)
        {
            nDeviceType = DeviceType.getIntValue(DeviceType.DEV_TYPE_SENTRY_BOX_BEGIN) + mDSubType;
        }
        else if (CMSDevMainType.DEV_COURT == mDMainType)
        {
            nDeviceType = DeviceType.getIntValue(DeviceType.DEV_TYPE_COURT_BEGIN) + mDSubType;
        }
        else if (CMSDevMainType.DEV_VIDEO_TALK == mDMainType)
        {
            nDeviceType = DeviceType.getIntValue(DeviceType.DEV_TYPE_VIDEO_TALK_BEGIN) + mDSubType;
        }
        else if (CMSDevMainType.DEV_BROADCAST == mDMainType)
        {
            nDeviceType = DeviceType.getIntValue(DeviceType.DEV_TYPE_BROADCAST_BEGIN) + mDSubType;
        }
        else if (CMSDevMainType.DEV_VIDEO_RECORD_SERVER == mDMainType)
        {
            nDeviceType = DeviceType.getIntValue(DeviceType.DEV_TYPE_VIDEO_RECORD_SERVER_BEGIN) + mDSubType;
        }
        else if (CMSDevMainType.DEV_DISPATCHER == mDMainType)
        {
            nDeviceType = DeviceType.getIntValue(DeviceType.DEV_TYPE_DISPATCHER_BEGIN) + mDSubType;
        }
        else if (CMSDevMainType.DEV_EMERGENCY == mDMainType)
        {
            nDeviceType = DeviceType.getIntValue(DeviceType.DEV_TYPE_EMERGENCY_BEGIN) + mDSubType;
        }
        else if (CMSDevMainType.DEV_GUEST_MACHINE == mDMainType)
        {
            nDeviceType = DeviceType.getIntValue(DeviceType.DEV_TYPE_GUEST_MACHINE_BEGIN) + mDSubType;
        }
        else if (CMSDevMainType.DEV_ENTRANCE == mDMainType)
        {
            nDeviceType = DeviceType.getIntValue(DeviceType.DEV_TYPE_ENTRANCE_BEGIN) + mDSubType;
        }
        else if (CMSDevMainType.DEV_BARRIER == mDMainType)
        {
            nDeviceType = DeviceType.getIntValue(DeviceType.DEV_TYPE_BARRIER_BEGIN) + mDSubType;
        }
        else if (CMSDevMainType.DEV_DISPLAY == mDMainType)
        {
            nDeviceType = DeviceType.getIntValue(DeviceType.DEV_TYPE_DISPLAY_BEGIN) + mDSubType;
        }
        else if (CMSDevMainType.DEV_EXPLICIT_CONTROL == mDMainType)
        {
            nDeviceType = DeviceType.getIntValue(DeviceType.DEV_TYPE_EXPLICIT_CONTROL_BEGIN) + mDSubType;
        }
        else if (CMSDevMainType.DEV_CONSUME == mDMainType)
        {
            nDeviceType = DeviceType.getIntValue(DeviceType.DEV_TYPE_CONSUME_BEGIN) + mDSubType;
        }

        // This is the only return. What an unmatched sum or -1 becomes depends on how parseToEnum
        // handles that number.
        return DeviceType.parseToEnum(nDeviceType);
    }

    // evo专业设备类型
    /** 各主类型下的子类型列表 */
    public static class CMSDevMainTypeListEVO
    {
        /**
         * These are the sub type codes for the encoder category. They are not contiguous, so the
         * list must be given in full and cannot be written as a range. The default branch of the
         * category switch also uses this array.
         */
        public static final int[] DEV_ENC_LIST = {
                1, // 普通物理编码设备
                2, // 高清物理编码设备
                3, // 标清网络编码设备(IPC)
                5, // SVC分层编码设备
                6, // ONVIF设备
                10, // 报警主机
                26, // 视频辅助编码设备(对讲)
                34, // UVS设备
                35, // ONVIF主编码设备
                43  // 网络穿透ipc
        };
        /**
         * Alarm sub types 1 to 3, read under main type DEV_ALARM (3).
         */
        public static final int[] DEV_ALARM_LIST = {1, 2, 3};
        /**
         * A single sub type, so a DEV_BAYONET request gives a one-element list.
         */
        public static final int[] DEV_BAYONET_LIST = {1};
        /**
         * Only sub type 4 is listed for DEV_IVS.
         */
        public static final int[] DEV_IVS_LIST = {4};
        /**
         * Eight door control sub types. The gaps (2 to 14, and 20) are left out of the
         * DEV_DOORCTRL list.
         */
        public static final int[] DEV_DOORCTRL_LIST = {1, 15, 16, 17, 18, 19, 21, 22};
        /**
         * Sub types 1 to 5, offset from PE_BEGIN.
         */
        public static final int[] DEV_PE_LIST = {1, 2, 3, 4, 5};

        // 视频对讲
        public static final int[] DEV_VIDEO_TALK_LIST = {2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 14, 15, 17};

        // 查房设备
        public static final int [] DEV_GUEST_MACHINE_LIST = {1, 2};

        // 门禁柜员机
        public static final int[] DEV_ENTRANCE_LIST = {8, 16};

        // 视频道闸
        public static final int[] DEV_BARRIER_LIST = {1, 2, 3, 5};

        // 分布式解码设备类型
        public static final int[] DEV_DISPLAY_LIST = {1, 2, 3};

        // 显型控制器
        public static final int[] DEV_EXPLICIT_CONTROL_LIST = {2, 4, 6};

        // 消费机设备类型
        public static final int[] DEV_CONSUME_LIST = {1, 2};
    }


    /**
     * ************************业务请求用主类型***************************
     */
    public static class CMSDevMainType
    {
        /** MAIN_TYPE_ENC */
        public static final int DEV_ENC = 1;
        /** MAIN_TYPE_DEC */
        public static final int DEV_DEC = 2;
        /** MAIN_TYPE_TVWALL */
        public static final int DEV_TVWALL = 4;
        /** MAIN_TYPE_BAYONET */
        public static final int DEV_BAYONET = 5;
        /** MAIN_TYPE_MARTIX */
        public static final int DEV_MARTIX = 6;
        /** MAIN_TYPE_IVS */
        public static final int DEV_IVS = 7;
        /** MAIN_TYPE_ALARM */
        public static final int DEV_ALARM = 3;
        /** MAIN_TYPE_DOORCTRL */
        public static final int DEV_DOORCTRL = 8;
        /** MAIN_TYPE_PE */
        public static final int DEV_PE = 9;
        /** MAIN_TYPE_VOICE */
        public static final int DEV_VOICE = 10;
        /** MAIN_TYPE_VIC */
        public static final int DEV_VSC = 11;
        /**
         * MAIN_TYPE_IP
         */
        public static final int DEV_IP = 12;
        /** MAIN_TYPE_MULTIFUN_ALARM */
        public static final int DEV_MULTIFUN_ALARM = 13;
        /** MAIN_TYPE_SLUICE */
        public static final int DEV_SLUICE = 14;
        /** MAIN_TYPE_ELECTRIC */
        public static final int DEV_ELECTRIC = 15;
        /**
         * Handled by covDeviceType through LED_BEGIN, but it has no case in the category switch,
         * so a request for category 16 returns the encoder list.
         */
        public static final int DEV_LED = 16;
        /**
         * 巡更
         */
        public static final int DEV_PATROL = 17;
        /**
         * 防振动光栅设备
         */
        public static final int DEV_VIBRATIONFIBER = 18;
        /**
         * 岗亭
         */
        public static final int DEV_SENTRY_BOX = 19;
        /**
         * 庭审设备
         */
        public static final int DEV_COURT = 20;
        /**
         * 视频对讲设备
         */
        public static final int DEV_VIDEO_TALK = 21;
        /**
         * Like DEV_LED, this code is converted by covDeviceType but has no sub type list, so the
         * category method treats 22 as an unknown category.
         */
        public static final int DEV_BROADCAST = 22;
        /**
         * 视频录像服务器，用于留言回看
         */
        public static final int DEV_VIDEO_RECORD_SERVER = 23;
        /**
         * 调度设备设备
         */
        public static final int DEV_DISPATCHER = 33;
        /**
         * 应急设备
         */
        public static final int DEV_EMERGENCY = 34;
        /** 查房设备 */
        public static final int DEV_GUEST_MACHINE = 30;
        /**
         * 门禁柜员机
         */
        public static final int DEV_ENTRANCE = 35;
        /**
         * 视频道闸
         */
        public static final int DEV_BARRIER = 36;
        /**
         * 分布式解码设备类型
         */
        public static final int DEV_DISPLAY = 37;

        /**
         * 显控设备
         */
        public static final int DEV_EXPLICIT_CONTROL = 45;

        /**
         * Category 88 is matched both in the switch and in covDeviceType, and its list {1, 2}
         * gives CONSUME_BEGIN + 1 and + 2.
         */
        public static final int DEV_CONSUME=88;
    }
}
