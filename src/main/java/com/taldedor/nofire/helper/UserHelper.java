/*
 * Keeps the logged-in user's session and profile values in SharedPreferences through SPUtils, with
 * one static getter and setter per constant key, all using App.mContext. Getters return an empty
 * string, or 0L for the time value, when nothing is stored. The clear methods overwrite values
 * with empty strings rather than removing keys. The jump methods end the session by finishing
 * tracked activities and opening the login screen, in one case after wiping stored data on the
 * main thread.
 */
package com.taldedor.nofire.helper;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.taldedor.nofire.activity.LoginActivity;
import com.taldedor.nofire.base.App;
import com.taldedor.nofire.util.SPUtils;

/**
 * 用户登陆后信息管理帮助类
 */
public class UserHelper {
    private static final String KEY_USERNAME = "username";
    private static final String KEY_PWD = "pwd";
    private static final String KEY_TEL = "tel";
    private static final String KEY_REAL_USER_NAME = "realusername";
    private static final String KEY_IMEI = "imei";
    private static final String KEY_SID = "sid";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_EID = "eid";
    private static final String KEY_WECHAET_ID = "wechartId";
    private static final String KEY_QQ_ID = "qqId";
    private static final String KEY_HEAD_IMAGE = "head";


    private static final String EZ_SDK_INIT_PARAMS = "ezsdkinitparams";
    private static final String EZ_DEVICE_SERIAL="ezdeviceserial";
    private static final String MENCITIME = "mencitime";
    /**
     * Target of every login redirect below.
     */
    private static Class loginClass = LoginActivity.class;

    public static String getHeadImage() {
        // The cast assumes the value under this key was stored as a String; the empty default
        // covers a missing key.
        return (String) SPUtils.get(App.mContext, KEY_HEAD_IMAGE, "");
    }

    public static void setHeadImage(String headImage) {
        // A null image is ignored and the stored value stays unchanged; apart from the two device
        // setters below, the other setters here pass null straight to SPUtils.
        if (headImage == null) {
            return;
        }
        SPUtils.put(App.mContext, KEY_HEAD_IMAGE, headImage);
    }

    public static String getWeChartId() {
        return (String) SPUtils.get(App.mContext, KEY_WECHAET_ID, "");
    }

    public static void setWeChartId(String chartId) {
        SPUtils.put(App.mContext, KEY_WECHAET_ID, chartId);
    }

    public static String getQQId() {
        return (String) SPUtils.get(App.mContext, KEY_QQ_ID, "");
    }

    public static void setQQId(String qqId) {
        SPUtils.put(App.mContext, KEY_QQ_ID, qqId);
    }

    public static long getMenciTime() {
        // The cast unboxes to long, so the stored value must be a Long; setMencitime stores a
        // long, and 0L is returned when the key is unset.
        return (long) SPUtils.get(App.mContext, MENCITIME, 0L);
    }

    public static void setMencitime(long time) {
        SPUtils.put(App.mContext, MENCITIME, time);
    }

    public static String getToken() {
        return (String) SPUtils.get(App.mContext, KEY_TOKEN, "");
    }

    public static void setToken(String token) {
        SPUtils.put(App.mContext, KEY_TOKEN, token);
    }

    public static String getSid() {
        return (String) SPUtils.get(App.mContext, KEY_SID, "");
    }

    public static void setSid(String sid) {
        SPUtils.put(App.mContext, KEY_SID, sid);
    }

    public static void setUserName(String userName) {
        SPUtils.put(App.mContext, KEY_USERNAME, userName);
    }

    public static String getUserName() {
        return (String) SPUtils.get(App.mContext, KEY_USERNAME, "");
    }

    public static void setEid(String eid) {
        SPUtils.put(App.mContext, KEY_EID, eid);
    }

    public static String getEid() {
        return (String) SPUtils.get(App.mContext, KEY_EID, "");
    }

    public static void setPwd(String pwd) {
        SPUtils.put(App.mContext, KEY_PWD, pwd);
    }

    public static String getPwd() {
        return (String) SPUtils.get(App.mContext, KEY_PWD, "");
    }

    public static void setImei(String imei) {
        SPUtils.put(App.mContext, KEY_IMEI, imei);
    }

    public static String getImei() {
        return (String) SPUtils.get(App.mContext, KEY_IMEI, "");
    }

    public static void setRealUserName(String realUserName) {
        SPUtils.put(App.mContext, KEY_REAL_USER_NAME, realUserName);
    }

    public static String getRealUserName() {
        return (String) SPUtils.get(App.mContext, KEY_REAL_USER_NAME, "");
    }

    public static void setTel(String tel) {
        SPUtils.put(App.mContext, KEY_TEL, tel);
    }

    public static String getTel() {
        return (String) SPUtils.get(App.mContext, KEY_TEL, "");
    }

    //ezviz相关

    public static String getEzSdkInitParams(){
        return (String)SPUtils.get(App.mContext,EZ_SDK_INIT_PARAMS,"");
    }

    public static void setEzSdkInitParams(String ezSdkInitParams){
        if(ezSdkInitParams==null){
            return;
        }
        SPUtils.put(App.mContext,EZ_SDK_INIT_PARAMS,ezSdkInitParams);
    }

    public static String getEzDeviceSerial(){
        return (String)SPUtils.get(App.mContext,EZ_DEVICE_SERIAL,"");
    }

    public static void setEzDeviceSerial(String ezDeviceSerial){
        if(ezDeviceSerial==null){
            return;
        }
        SPUtils.put(App.mContext,EZ_DEVICE_SERIAL,ezDeviceSerial);
    }


    public static void setNameAndPwd(String name, String pwd) {
        setUserName(name);
        setPwd(pwd);
    }

    public static void clearNameAndPwd() {
        setUserName("");
        setPwd("");
    }

    /**
     * Full wipe: clears the two social IDs and then everything else, but leaves EID and the
     * mencitime value as they were.
     */
    public static void clearUserData() {
        setWeChartId("");
        setQQId("");
        clearUserDataWithNotQQAndWeChart();
    }

    /**
     * For a logout that keeps the social account IDs; every field, including the head image and
     * the two device values whose setters skip only null, is set to an empty string.
     */
    public static void clearUserDataWithNotQQAndWeChart() {
        setUserName("");
        setPwd("");
        setImei("");
        setToken("");
        setSid("");
        setRealUserName("");
        setTel("");
        setHeadImage("");
        setEzDeviceSerial("");
        setEzSdkInitParams("");
    }

    public static void jump2LoginPage() {
        // Calls setAlias with sequence 0 and an empty alias before leaving, then shows a toast
        // that the account is signed in on another device.
        JPushInterface.setAlias(App.mContext, 0, "");
        Toast.makeText(App.mContext, "该账号已在其他设备登录!", Toast.LENGTH_SHORT).show();
        jump2LoginPageWithNoToast();
    }

    public static void jump2LoginPageWithNoToast() {
        // Finishing tracked activities first, together with CLEAR_TOP on the new intent, leaves
        // the login screen as the only screen the user returns to.
        ActivityCollector.finishAll();
        Intent intent = new Intent(App.mContext, loginClass);
        // Android requires FLAG_ACTIVITY_NEW_TASK when startActivity is called from a context that
        // is not an Activity, which is why it is set when starting through App.mContext.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        App.mContext.startActivity(intent);
    }

    public static void jump2LoginPageAndClearUserData() {
        // Posting to the main looper lets this be called from any thread, such as a network
        // callback, because the toast and the activity start must run on the UI thread; data is
        // cleared before the redirect.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                clearUserData();
                jump2LoginPage();
            }
        });
    }

}
