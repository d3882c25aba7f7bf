/*
 * Converts an error code into a BusinessException that carries an app-side code, and defines the
 * two code tables the conversion switches on. filtration takes either an HTTP status or a server
 * error code from the nested RestErrorCode table. It picks one output number through a single
 * switch and then throws, so it never returns normally. The message text is passed through
 * untouched. HttpCode and RestErrorCode hold only int compile-time constants, so the switch can
 * use them as case labels without any instance of the inner classes.
 */
package com.talberel.retrofitlib.errorHandle;

import com.talberel.retrofitlib.exception.BusinessException;

/**
 * 基础错误处理类
 */

public class BaseErrorHandler {
    /**
     * 通用错误行为处理
     *
     * @param code
     * @param strMsg
     * @throws BusinessException
     */
    public static void filtration(int code, String strMsg) throws BusinessException {
        // The initial 1 is replaced on every path, because the default branch also assigns 1.
        // Unknown codes end as 1 either way.
        int iCode = 1;
        // HTTP statuses and server error codes share one switch. This compiles because none of the
        // statuses from 400 to 503 equals a server code used below (2001 to 8044), and Java
        // rejects duplicate case labels. Example: filtration(401, "x") takes the Unauthorized
        // case, sets 3 and throws BusinessException(3, "x").
        switch (code) {
            case HttpCode.Bad_Request:
                iCode = 2;
                break;
            case HttpCode.Unauthorized:
            // 402 is grouped with 401, so both surface as 3 and the thrown code cannot tell them
            // apart.
            case HttpCode.AuthorizFail:
                iCode = 3;
                break;
            case HttpCode.Forbidden:
                iCode = 4;
                break;
            case HttpCode.Not_Found:
                iCode = 5;
                break;
            // 405 becomes 25 here, while CommonErrorHandler.handleThrowableError folds 405 into 2
            // together with 400. The two handlers therefore give different results for the same
            // status.
            case HttpCode.Method_Not_Allow:
                iCode = 25;
                break;
            // 406 maps to 16. The output numbers do not follow the order of the statuses: 412
            // gives 6 and 500 gives 7.
            case HttpCode.No_Visit_Priviledge:
                iCode = 16;
                break;
            case HttpCode.Precondition_Failed:
                iCode = 6;
                break;
            case HttpCode.Internal_Server_Error:
                iCode = 7;
                break;
            // 502 gives 9 and 503 gives 8, so the output order is reversed relative to the status
            // order.
            case HttpCode.GetWay_Server_Error:
                iCode = 9;
                break;
            case HttpCode.Service_Unavailable:
                iCode = 8;
                break;
            // From here the labels come from RestErrorCode rather than from HTTP statuses, and the
            // outputs use a separate numbering. User_PWD_Error (2001) becomes 2011, User_Locked
            // (2002) becomes 2008 and User_Disabled (2003) becomes 2009. Those numbers equal other
            // RestErrorCode values such as User_PWD_Default and Old_PWD_Null, so a thrown 2008
            // must be read as an output code, not as that constant.
            case RestErrorCode.User_PWD_Error:
                iCode = 2011;
                break;
            case RestErrorCode.User_Locked:
                iCode = 2008;
                break;
            case RestErrorCode.User_Disabled:
                iCode = 2009;
                break;
            // 2004, 2005 and 2006 map to 2019, 2020 and 2021, each 15 above its input.
            case RestErrorCode.User_Logged_In:
                iCode = 2019;
                break;
            case RestErrorCode.User_Date_Over:
                iCode = 2020;
                break;
            case RestErrorCode.User_Time_Over:
                iCode = 2021;
                break;
            // Data_Not_Exist is 2144 in this class's table and is thrown as 2217.
            // CommonErrorHandler's table also defines 2144, but neither of its methods maps it.
            case RestErrorCode.Data_Not_Exist:
                iCode = 2217;
                break;
            // 2179 is thrown as 2218, while User_Person_Id_Exist below is thrown with its own
            // value 2216 unchanged.
            case RestErrorCode.Face_Repository_Not_Enable:
                iCode = 2218;
                break;
            case RestErrorCode.User_Person_Id_Exist:
                iCode = 2216;
                break;
            // The 6xxx account and license codes move into other ranges: 6004 gives 17002, 6118
            // gives 2026 and 6133 gives 2027.
            case RestErrorCode.User_Name_repeat:
                iCode = 17002;
                break;
            case RestErrorCode.License_Limit:
                iCode = 2026;
                break;
            case RestErrorCode.License_expried:
                iCode = 2027;
                break;
            // 6140, 6146, 6150 and 6151 give 17004, 17005, 17001 and 17003, so the outputs are not
            // in the same order as the inputs.
            case RestErrorCode.Vth_User_Not_Exist:
                iCode = 17004;
                break;
            case RestErrorCode.Unlicense_system_limit:
                iCode = 17005;
                break;
            case RestErrorCode.Room_User_limited:
                iCode = 17001;
                break;
            case RestErrorCode.Room_ID_Not_Matched:
                iCode = 17003;
                break;
            // 8043 gives 11001 and 8044 gives 17006.
            case RestErrorCode.Person_Group_Has_Person:
                iCode = 11001;
                break;
            case RestErrorCode.Inputing_parameter_illegal:
                iCode = 17006;
                break;
            // Every value not listed above ends here and becomes the generic code 1. That includes
            // SC_OK (200), SUCCESS (1000), and RestErrorCode entries such as Auth_Data_Illegal
            // (1103) or No_VTO_device (6119).
            default:
                iCode = 1;
                break;
        }
        // The throw is unconditional, so a call to filtration always ends in a BusinessException,
        // even for a success code. strMsg is forwarded as given and is not parsed as JSON the way
        // CommonErrorHandler parses it.
        throw new BusinessException(iCode, strMsg);
    }


    /**
     * The class is nested, non-static and final but holds only constants. The switch reads them as
     * compile-time values, so filtration needs no instance of it.
     */
    public final class HttpCode {
        /**
         * 200 has no case in filtration, so passing it falls to the default and throws with code
         * 1.
         */
        public static final int SC_OK = 200;

        /**
         * 请求的语法错误(根据请求的资源和请求的方法识别错误请求)
         */
        public static final int Bad_Request = 400;
        /**
         * 请求未授权
         */
        public static final int Unauthorized = 401;
        public static final int AuthorizFail = 402;
        /**
         * 服务器拒绝请求
         */
        public static final int Forbidden = 403;
        /**
         * 找不到资源
         */
        public static final int Not_Found = 404;
        /**
         * 请求的资源不存在，但是其他接口支持
         */
        public static final int Method_Not_Allow = 405;
        /**
         * 资源不可用
         */
        public static final int No_Visit_Priviledge = 406;
        /**
         * 预处理错误
         */
        public static final int Precondition_Failed = 412;
        /**
         * 服务器内部错误
         */
        public static final int Internal_Server_Error = 500;
        /**
         * 服务器无效
         */
        public static final int GetWay_Server_Error = 502;
        /**
         * 服务器不可用
         */
        public static final int Service_Unavailable = 503;
    }

    /**
     * Server-side error codes. Only the subset named as case labels in filtration gets a specific
     * output; any other constant here, if passed to filtration, is thrown as 1.
     * CommonErrorHandler.RestErrorCode repeats many of these values but lacks the entries above
     * 2157, such as Face_Repository_Not_Enable and License_Limit.
     */
    public class RestErrorCode {
        //成功
        public static final int SUCCESS = 1000;
        //失败
        public static final int Failed = 1001;
        //参数为空
        public static final int Param_Null = 6001;
        public static final int Field_Data_Value_Null = 1002;
        //用户名重复
        public static final int User_Name_repeat = 6004;
        /**
         * 用户验证时nonce错误
         */
        public static final int Auth_Nonce_Illegal = 1101;
        /**
         * The authentication codes 1101 to 1103 have no case in filtration and are thrown as 1.
         */
        public static final int Auth_Data_Not_Integrate = 1102;
        public static final int Auth_Data_Illegal = 1103;
        //状态错误
        public static final int User_PWD_Error = 2001;
        /**
         * filtration throws this as 2008, whereas CommonErrorHandler.handleRestfulError turns the
         * same 2002 into 2009.
         */
        public static final int User_Locked = 2002;
        public static final int User_Disabled = 2003;
        public static final int User_Logged_In = 2004;
        public static final int User_Date_Over = 2005;
        public static final int User_Time_Over = 2006;
        public static final int File_Name_Null = 2007;
        public static final int Old_PWD_Null = 2008;
        public static final int New_PWD_Null = 2009;
        /**
         * filtration has no case for this, so a missing-user code reaches the caller as 1.
         */
        public static final int User_Not_Exist = 2010;
        public static final int User_PWD_Default = 2011;
        public static final int Share_Subject_Null = 2012;
        public static final int Share_Users_Null = 2013;
        public static final int Share_Videos_Null = 2014;
        public static final int Device_Code_Null = 2015;
        public static final int Device_Not_Exist = 2016;
        public static final int Chn_Ids_Null = 2017;
        public static final int Chn_Id_Error = 2018;
        public static final int Wall_Id_Error = 2019;
        public static final int Task_Id_Error = 2020;
        public static final int Task_Name_Null = 2021;
        public static final int Task_Not_Exist = 2022;
        public static final int Wall_Not_Exist = 2023;
        public static final int Tag_Id_Error = 2024;
        public static final int Record_Source_Error = 2025;
        public static final int Tag_Subject_Null = 2026;
        public static final int Tag_Time_Error = 2027;
        public static final int Start_Time_Error = 2028;
        public static final int End_Time_Error = 2029;
        public static final int Cruise_Id_Error = 2030;
        public static final int Cruise_Data_Null = 2031;
        public static final int Cruise_Not_Exist = 2032;
        public static final int Talk_Caller_Null = 2033;
        public static final int Talk_Called_Null = 2034;
        public static final int Talk_Duration_Error = 2035;
        public static final int Talk_Status_Error = 2036;
        public static final int Talk_Time_Error = 2037;
        public static final int Operate_Type_Error = 2038;
        public static final int Operate_Time_Error = 2039;
        public static final int Service_Type_Error = 2040;
        public static final int Dev_or_Srv_Not_Exist = 2041;
        public static final int Talk_Type_Error = 2042;
        public static final int Talk_Type_Not_Support = 2043;
        public static final int Channel_Seq_Error = 2044;
        public static final int BDC_Channel_Null = 2045;
        public static final int Audio_Type_Error = 2046;
        /**
         * 对讲模式错误
         */
        public static final int Talk_Mode_Error = 2047;
        public static final int Audio_Bit_Error = 2048;
        public static final int Sample_Rate_Error = 2049;
        public static final int Record_Type_Error = 2050;
        public static final int Audio_Session_Null = 2051;
        public static final int Device_In_Talk = 2052;
        public static final int Talk_Wait_Response = 2053;
        public static final int Data_Type_Error = 2054;
        public static final int Data_Type_Not_Support = 2055;
        public static final int Stream_Type_Error = 2056;
        public static final int Stream_Type_Not_Support = 2057;
        public static final int Disk_Id_Null = 2058;
        public static final int Stream_Id_Error = 2059;
        public static final int Stream_Id_Not_Exist = 2060;
        public static final int Alarm_Id_Error = 2061;
        public static final int Alarm_Status_Error = 2062;
        public static final int Record_Month_Null = 2063;
        public static final int Record_Duration_Error = 2064;
        public static final int Alarm_Code_Null = 2065;
        public static final int Record_Source_Not_Support = 2066;
        public static final int Record_Type_Not_Support = 2067;
        public static final int Alarm_Not_Exist = 2068;
        public static final int User_Id_Error = 2069;
        /**
         * 录像通道为空
         */
        public static final int Record_Channels_Null = 2070;
        public static final int Ids_Null = 2071;
        public static final int Id_Error = 2072;
        public static final int Record_Lock_Not_Exist = 2073;
        public static final int Operate_Type_Not_Support = 2074;
        public static final int Lock_Time_Error = 2075;
        /**
         * 云台控制命令不支持
         */
        public static final int Command_Error = 2076;
        public static final int Direct_Error = 2077;
        public static final int Point_X_Error = 2078;
        public static final int Point_Y_Error = 2079;
        public static final int Point_Z_Error = 2080;
        public static final int Step_X_Error = 2081;
        public static final int Step_Y_Error = 2082;
        public static final int Alarm_HandleUser_Null = 2083;
        public static final int User_No_Authorization = 2084;
        /**
         * PTZ变倍器超出范围
         */
        public static final int Ptz_Zoom_Error = 2085;
        /**
         * PTZ变焦器超出范围
         */
        public static final int Ptz_Focus_Error = 2086;
        public static final int Point_Code_Null = 2087;
        public static final int Point_Name_Null = 2088;
        public static final int Page_Value_Null = 2089;
        public static final int Field_PageSize_Value_Null = 2090;
        public static final int Order_Value_Null = 2091;
        public static final int Alarm_Status_Type_Error = 2092;
        public static final int Alarm_Type_Type_Error = 2093;
        public static final int Alarm_Grade_Type_Error = 2094;
        public static final int Handle_Status_Type_Error = 2095;
        public static final int Alarm_Start_Time_Error = 2096;
        public static final int Alarm_End_Time_Error = 2097;
        public static final int Handle_Start_Time_Error = 2098;
        public static final int Handle_End_Time_Error = 2099;
        public static final int Page_No_Type_Error = 2100;
        public static final int Page_Size_Type_Error = 2101;
        public static final int Order_Type_Type_Error = 2102;
        public static final int Handle_Status_Value_Null = 2103;
        public static final int Matrix_Id_Null = 2104;
        public static final int Operate_Type_Null = 2105;
        public static final int Tv_Index_Null = 2106;
        public static final int Tv_Index_Error = 2107;
        public static final int Screen_Index_Null = 2108;
        public static final int Screen_Index_Error = 2109;
        public static final int SubTv_Index_Null = 2110;
        public static final int SubTv_Index_Error = 2111;
        public static final int Split_Num_Null = 2112;
        public static final int Split_Num_Error = 2113;
        public static final int Tv_Wall_Id_Null = 2114;
        public static final int Tv_Wall_Id_Error = 2115;
        public static final int Position_Info_Null = 2116;
        public static final int Left_Null = 2117;
        public static final int Top_Null = 2118;
        public static final int Width_Null = 2119;
        public static final int Height_Null = 2120;
        public static final int Tv_Type_Null = 2121;
        public static final int Tv_Type_Error = 2122;
        public static final int Alarm_Level_Null = 2123;
        public static final int Alarm_Level_Error = 2124;
        public static final int Z_Order_Null = 2125;
        public static final int Z_Order_Error = 2126;
        public static final int Sub_WindNo_Null = 2127;
        public static final int Sub_WindNo_Error = 2128;
        public static final int Email_Error = 2129;
        /**
         * 指令不支持
         */
        public static final int Command_Not_Support = 2130;
        public static final int Alarm_Porcess_Not_Exist = 2131;
        public static final int User_Role_Not_Exist = 2132;
        public static final int User_Role_Chn_Not_Exist = 2133;
        public static final int User_Role_Dev_Not_Exist = 2134;
        public static final int Error_Mail_Recipient_Null = 2135;
        public static final int Error_Mail_Message_Null = 2136;
        public static final int Error_Mail_Over_Max = 2137;
        public static final int Function_Target_Error = 2138;
        public static final int Alarm_Source_Null = 2139;
        public static final int Alarm_Block_Duration_Error = 2140;
        public static final int Azimuth_Error = 2141;
        public static final int Data_Type_Null = 2142;
        public static final int Data_Name_Null = 2143;
        /**
         * Value 2144, which filtration throws as 2217.
         */
        public static final int Data_Not_Exist = 2144;
        public static final int Window_Info_Not_Exist = 2145;
        public static final int Screen_Type_Null = 2146;
        public static final int Screen_Type_Error = 2147;
        public static final int Screen_Id_Null = 2146;
        public static final int Screen_Id_Error = 2147;
        public static final int Left_Error = 2148;
        public static final int Height_Error = 2151;
        public static final int Top_Error = 2149;
        public static final int Width_Error = 2150;
        public static final int Window_Id_Null = 2152;
        public static final int Window_Id_Error = 2153;
        public static final int Input_Data_Null = 2154;
        public static final int User_Mac_Error = 2155;

        /**
         * 不允许AD登录
         */
        public static final int AD_Login_Close = 2156;
        public static final int Alarm_Message_Too_Long = 2157;
        //face_repository_not_enable
        public static final int Face_Repository_Not_Enable = 2179;
        /**
         * 人员编号已存在
         */
        public static final int User_Person_Id_Exist = 2216;

        //通信错误
        public static final int Communication_Error = 3000;
        //MTS未准备好
        public static final int MTS_Not_Ready = 3001;
        //SS未准备好
        public static final int SS_Not_Ready = 3002;
        //dms未准备好
        public static final int DMS_Not_Ready = 3003;
        //VMS未准备好
        public static final int VMS_Not_Ready = 3004;
        //服务工作异常
        public static final int Service_Work_Error = 3100;
        //服务数据异常
        public static final int Service_Data_Error = 3101;

        /**
         * 6118 is thrown as 2026. The neighbouring No_VTO_device (6119) has no case and becomes 1.
         */
        public static final int License_Limit = 6118;
        public static final int No_VTO_device = 6119;
        public static final int License_expried = 6133;
        /**
         * VTH用户不存在
         */
        public static final int Vth_User_Not_Exist = 6140;
        /**
         * 许可认证不通过
         */
        public static final int Unlicense_system_limit = 6146;
        /**
         * 订阅超限
         */
        public static final int Subscribe_status_limit = 6147;
        /**
         * token 使用不支持的的设备类型
         */
        public static final int Token_devicetype_limit = 6148;
        /**
         * 房间号订阅超限
         */
        public static final int Room_User_limited = 6150;
        /**
         * 房间号与账号域不匹配
         */
        public static final int Room_ID_Not_Matched = 6151;

        //person_group_has_person
        public static final int Person_Group_Has_Person = 8043;
        //inputting_parameter_illegal
        public static final int Inputing_parameter_illegal = 8044;

        /**
         * 101504 has no case in filtration and becomes 1 there.
         * CommonErrorHandler.handleThrowableError maps the same value to 2011 when it reads it
         * from the response body.
         */
        public static final int Password_Eroor = 101504;
    }
}
