/*
 * Turns failed network calls into BusinessException values with app-side codes.
 * handleThrowableError first maps an HTTP status to a coarse code, then tries to read the error
 * body in strMsg as JSON into BaseResponse. Three server codes in that body replace the
 * HTTP-derived code, and a non-empty body message replaces strMsg before the exception is thrown.
 * handleRestfulError instead maps RestErrorCode values 2001 to 2006 and returns the exception,
 * with an empty message, rather than throwing it. The nested HttpCode and RestErrorCode classes
 * supply the constants both switches use.
 */
package com.talberel.retrofitlib.errorHandle;

import android.text.TextUtils;

import com.talberel.retrofitlib.exception.BusinessException;
import com.google.gson.Gson;

public class CommonErrorHandler {

    /**
     * 根据报错信息处理错误码
     *
     * @param code
     * @param strMsg
     * @throws BusinessException
     */
    public static void handleThrowableError(int code, String strMsg) throws BusinessException {
        // The parameter code is reused as the result. After this switch it holds the HTTP-derived
        // code, which the body parse below may overwrite. Example: 404 becomes 5.
        switch (code) {
            case HttpCode.Bad_Request:
            // 400 and 405 both give 2 here, unlike BaseErrorHandler.filtration, where 405 gives
            // 25.
            case HttpCode.Method_Not_Allow:
                code = 2;
                break;
            case HttpCode.Unauthorized:
            case HttpCode.AuthorizFail:
                code = 3;
                break;
            case HttpCode.Forbidden:
                code = 4;
                break;
            case HttpCode.Not_Found:
                code = 5;
                break;
            case HttpCode.No_Visit_Priviledge:
                code = 16;
                break;
            case HttpCode.Precondition_Failed:
                code = 6;
                break;
            case HttpCode.Internal_Server_Error:
                code = 7;
                break;
            // 502 gives 9. 503 has neither a constant in this HttpCode nor a case, so it lands in
            // the default and becomes 1.
            case HttpCode.Server_Method_Error:
                code = 9;
                break;
            // 409 gives 16, the same output as 406.
            case HttpCode.No_Visit_PriviledgeEx:
                code = 16;
                break;
            // Any status not listed, including 200, becomes 1 unless the body parse below replaces
            // it.
            default:
                //未知错误
                code = 1;
                break;
        }
        //将返回的信息解析为BaseResponse,从而得到code
        try {
            // Gson returns null for a null or empty strMsg, and reading baseBean.code on the next
            // line then throws a NullPointerException. Malformed JSON throws from fromJson itself.
            // Both exceptions are caught below, so the thrown exception keeps the HTTP-derived
            // code and the original strMsg.
            BaseResponse baseBean = new Gson().fromJson(strMsg, BaseResponse.class);
            // A body without a code field leaves the int at 0, which hits the default and keeps
            // the HTTP-derived code. Only three body codes override it; Rest_User_Not_Exist and
            // Rest_User_logined fall to the default.
            switch (baseBean.code) {
                //表示App登录时用户被锁定
                case RestErrorCode.Rest_User_Locked:
                    // Example: status 401 with body {"code":101501,"message":"locked"} first gives
                    // 3, then 2008, and the thrown message becomes "locked".
                    code = 2008;
                    break;
                //表示App登录时用户失效
                case RestErrorCode.Rest_User_invalid:
                    // 101514 gives 2023.
                    code = 2023;
                    break;
                case RestErrorCode.Password_Eroor://密码错误
                    // 101504 gives 2011, the same output handleRestfulError uses for
                    // User_PWD_Error.
                    code = 2011;
                    break;
                default:
                    break;
            }
            //保存message以进行后续提示
            if (!TextUtils.isEmpty(baseBean.message))
                strMsg = baseBean.message;
        } catch (Exception e) {
            // The failure is only printed. Execution continues to the throw with whatever code and
            // strMsg were set before the failure.
            e.printStackTrace();
        }
        // This line is reached on every path, so handleThrowableError never returns normally and a
        // call to it always ends in a BusinessException.
        throw new BusinessException(code, strMsg);
    }

    /**
     * 处理restful接口错误
     *
     * @param code
     * @param strMsg
     * @return
     */
    public static BusinessException handleRestfulError(int code, String strMsg) {
        // Only the six codes 2001 to 2006 get a specific output. Anything else, including SUCCESS
        // (1000), becomes 1.
        switch (code) {
            case RestErrorCode.User_PWD_Error://密码错误
                code = 2011;
                break;
            case RestErrorCode.User_Locked://表示登录时用户被锁定
            // 2002 and 2003 both give 2009 here, whereas BaseErrorHandler.filtration gives 2008
            // for 2002 and 2009 for 2003.
            case RestErrorCode.User_Disabled:
                code = 2009;
                break;
            // 2004, 2005 and 2006 map to 2019, 2020 and 2021, each 15 above its input.
            case RestErrorCode.User_Logged_In:
                code = 2019;
                break;
            case RestErrorCode.User_Date_Over:
                code = 2020;
                break;
            case RestErrorCode.User_Time_Over:
                code = 2021;
                break;
            default://其它未知错误
                code = 1;
                break;
        }
        // The exception is built with an empty message and returned, not thrown, so the caller
        // decides whether to throw it and no server text is carried over. Example:
        // handleRestfulError(2005, "x") returns a BusinessException with code 2020 and message "".
        return new BusinessException(code, "");
    }

    /**
     * Holds only the statuses handleThrowableError switches on, plus SC_OK. Unlike
     * BaseErrorHandler.HttpCode it has no 503 entry, and it names 502 Server_Method_Error.
     */
    public final class HttpCode {
        /**
         * 请求的语法错误(根据请求的资源和请求的方法识别错误请求)
         */
        public static final int Bad_Request = 400;
        /**
         * 请求未授权
         */
        public static final int Unauthorized = 401;
        /**
         * 402 is grouped with 401 and gives 3.
         */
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
         * 其它地方用户登录
         */
        public static final int No_Visit_PriviledgeEx = 409;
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
        public static final int Server_Method_Error = 502;


        /**
         * 200 has no case in handleThrowableError, so a 200 passed in becomes 1 unless the body
         * carries one of the three overriding codes.
         */
        public static final int SC_OK = 200;

    }

    /**
     * Holds two groups of values. The 1015xx codes are compared against BaseResponse.code in
     * handleThrowableError, and the 1000 to 3101 codes are the range handleRestfulError switches
     * on. Only 2001 to 2006 from the second group get a specific output there.
     */
    public class RestErrorCode {
        /**
         * 密码不正确
         */
        public static final int Password_Eroor = 101504;
        /**
         * 用户被锁定
         */
        public static final int Rest_User_Locked = 101501;
        /**
         * 用户不存在
         */
        public static final int Rest_User_Not_Exist = 101502;
        /**
         * 用户过期或无效
         */
        public static final int Rest_User_invalid = 101514;
        /**
         * 表示用户已经登录
         */
        public static final int Rest_User_logined = 101530;

        //成功
        public static final int SUCCESS = 1000;
        //失败
        public static final int Failed = 1001;
        public static final int Field_Data_Value_Null = 1002;
        /**
         * 用户验证时nonce错误
         */
        public static final int Auth_Nonce_Illegal = 1101;
        /**
         * The authentication codes 1101 to 1103 fall to handleRestfulError's default and come back
         * as 1.
         */
        public static final int Auth_Data_Not_Integrate = 1102;
        public static final int Auth_Data_Illegal = 1103;
        //状态错误
        public static final int User_PWD_Error = 2001;
        /**
         * handleRestfulError returns this as 2009, the same as User_Disabled, so the two cannot be
         * told apart afterwards.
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
         * handleRestfulError has no case for this, so a missing user comes back as 1.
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
        public static final int AD_Login_Close = 2156;
        /**
         * The 21xx block ends here. Later values such as Face_Repository_Not_Enable (2179) or
         * License_Limit (6118) are defined only in BaseErrorHandler.RestErrorCode, and
         * handleRestfulError returns 1 for them.
         */
        public static final int Alarm_Message_Too_Long = 2157;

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
    }
}
