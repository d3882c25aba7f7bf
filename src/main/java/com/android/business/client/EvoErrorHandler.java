/*
 * Maps server error codes found in a reply to local BusinessException codes and passes the raw
 * reply JSON along with the exception. One code instead wakes the heartbeat and lets the reply
 * through. Every other code, including null, returns with no effect.
 */
package com.android.business.client;

import android.text.TextUtils;

import com.android.business.adapter.userexp.HeartBeatImp;
import com.android.business.exception.BusinessException;

public class EvoErrorHandler {

    public class RestErrorCode {

        /**
         * 用户名错误
         */
        public final static String User_Name_Errror_EVO = "28110005";

        /**
         * 密码错误
         */
        public final static String User_PWD_Error_EVO = "28110009";

    /**
     * 用户已被锁定
     */
    public final static String User_Account_Lock_EVO = "28110010";

    // 访问令牌失效
    public final static String Invalid_Access_Token1 = "27003007";

        /**
         * 原密码错误
         */
        public final static String User_Old_Password_Error = "28110060";
    }

    /**
     * Example: code "28110009" sets result to 2011 and throws BusinessException(2011, json). Code
     * "27003007" only calls interruptSleep and leaves result at -1, so nothing is thrown.
     */
    public static void filtration(String code, String jsonObject) throws BusinessException {
        int result = -1;
        if (RestErrorCode.User_Name_Errror_EVO.equals(code)) {
            result = 2003;
        } else if (RestErrorCode.User_PWD_Error_EVO.equals(code)) {
            result = 2011;
        } else if (RestErrorCode.User_Account_Lock_EVO.equals(code)) {
            result = 2008;
        } else if (RestErrorCode.User_Old_Password_Error.equals(code)) {
            result = 2219;
        } else if (RestErrorCode.Invalid_Access_Token1.equals(code)) {
            // 令牌失效，唤醒心跳
            HeartBeatImp.getInstance().interruptSleep();
        } else if (TextUtils.equals(code, "27001007")) {
        } else if (TextUtils.equals(code, "27001000")) {
        }
        // -1 marks codes that map to no local error.
        if (result != -1) {
            throw new BusinessException(result, jsonObject);
        }
    }

}
