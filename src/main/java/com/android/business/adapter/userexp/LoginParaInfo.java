/*
 * Plain holder for the token fields that refreshToken fills from a successful response.
 */
package com.android.business.adapter.userexp;

public class LoginParaInfo {
    String tokenType;
    String accessToken;
    String refreshToken;
    String userId;
    String magicId;
}
