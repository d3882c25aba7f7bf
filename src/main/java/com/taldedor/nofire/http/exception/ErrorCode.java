/*
 * Integer server result codes: two token-expired values and one logged-in-elsewhere value.
 */
package com.taldedor.nofire.http.exception;

public class ErrorCode {

    //token过期
    public static final int TOKEN_INVALID1 = 611;
    public static final int TOKEN_INVALID2 = 613;

    //异地登录
    public static final int TOKEN_LOGIN_ELSEWHERE = 603;
}
