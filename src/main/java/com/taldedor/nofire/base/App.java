/*
 * Application subclass that holds process-wide statics: the application context, the WeChat API
 * handle, the EZVIZ app key, token and server URLs, and two lists of activities from the EZVIZ
 * binding flow. onCreate sets up the ICINLock singleton and a chained crash handler. Inside
 * initOtherSDK the EZVIZ values are first loaded from saved parameters or defaults, and only then
 * passed to SDK init and server URL setup, so those three steps must keep their order. The
 * activity lists let a later screen finish every activity recorded during a successful or failed
 * binding.
 */
package com.taldedor.nofire.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import cn.jiguang.api.JCoreInterface;
import cn.jpush.android.api.JPushInterface;

import com.taldedor.nofire.bean.EZSdkInitParams;
import com.taldedor.nofire.constants.Constants;
import com.taldedor.nofire.constants.EZServerAreasEnum;
import com.taldedor.nofire.helper.UserHelper;
import com.taldedor.nofire.util.CommonUtils;
import com.taldedor.nofire.util.GsonUtils;
import com.taldedor.nofire.util.LogUtils;
import com.taldedor.nofire.util.ezutils.SdkInitTool;
import com.ixrirex.liblock.ICINLock;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.uuzuche.lib_zxing.activity.ZXingLibrary;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.EzvizAPI;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class App extends Application {
    public static final String AppBaseFolder = "com.taldedor.nofire";
    /**
     * Set in onCreate. Static helpers such as getScreenOrientation() and release() read it, so
     * they need onCreate to have run first.
     */
    public static Context mContext;
    //文件目录,包含后缀/
    public static String gFileFolder;
    //音频文件目录,包含后缀/
    public static String gFileFolderAudio;
    //返回data下也用户配置目录/
    public static String gMyFilePath;
    //wx
    public static IWXAPI api;
    //文件后缀名
    public static String gFilePath = "";

    public static EZOpenSDK getEZOpenSDK(){
        return EZOpenSDK.getInstance();
    }

    /** 已绑定成功 */
    public static List<Activity> EZBindActivitysSucceed = new ArrayList<>();
    /** 已绑定失败 */
    public static List<Activity> EZBindActivitysFail = new ArrayList<>();
    /**
     * Cached orientation setting, where an empty string means not loaded yet.
     */
    private static String ScreenOrientation = "";

    // APPLICATION KEY
    public static String mAppKey;
    // ACCESS TOKEN
    public static String mAccessToken;
    // SERVER AREAS
    public static int mServerAreaId;

    // SERVER URL
    public static String mOpenApiServer;
    public static String mOpenAuthApiServer;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();

        // The singleton is initialized with this application before its reconnect and
        // connect-timeout settings are chained onto it.
        ICINLock.Companion.getInstance().init(this);
        ICINLock.Companion.getInstance().setReConnectCount(2, 3000L).setConnectOverTime(5000L);

        // This replaces the process-wide default handler and chains the previous one, so
        // uncaught exceptions are printed and then passed on.
        final Thread.UncaughtExceptionHandler previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                e.printStackTrace();
                if (previousHandler != null) {
                    previousHandler.uncaughtException(t, e);
                }
            }
        });
    }

    /**
     * onCreate does not call this, so push, scanner, database, WeChat, screen-size and EZVIZ setup happen
     * only when a caller invokes it.
     */
    public void initOtherSDK() {
        JPushInterface.setDebugMode(false);
        JCoreInterface.setWakeEnable(this, false);
        JPushInterface.init(this);
        JPushInterface.setSmartPushEnable(this, false);
        ZXingLibrary.initDisplayOpinion(this);
        LitePal.initialize(this);
        // 通过WXAPIFactory工厂获取IWXAPI的实例
        api = WXAPIFactory.createWXAPI(this, Constants.APP_ID_WECHART, true);
        // 将应用的appId注册到微信
        api.registerApp(Constants.APP_ID_WECHART);
        CommonUtils.initScreenSize(this);
        // Fills mAppKey and the server URLs. initEZSDK and setEZServerUrl read those statics, so
        // calling them earlier would pass null values.
        initEZParams();
        initEZSDK();
        setEZServerUrl();
    }

    public static String getScreenOrientation(Context mContext) {
        // The setting is re-read whenever the cache is empty, so an unset or empty value is looked
        // up again on every call. A null result is stored as an empty string, so the return is
        // never null.
        if (TextUtils.isEmpty(ScreenOrientation)) {
            ScreenOrientation = CommonUtils.getString(mContext, "ScreenOrientation");
            if (ScreenOrientation == null) {
                ScreenOrientation = "";
            }
        }
        return ScreenOrientation;
    }

    /**
     * True for every stored value except exactly "landscape", including the empty unset case.
     */
    public static boolean getScreenOrientation() {
        return !getScreenOrientation(mContext).equals("landscape");
    }

    public static void release() {
        // Throws NullPointerException if onCreate has not yet set mContext.
        mContext = mContext.getApplicationContext();
    }
    public static String getAppBaseFolder() {
        return AppBaseFolder;
    }


    private void initEZParams() {
        // The log argument calls loadLastSdkInitParams too, so the saved parameters are read and
        // applied twice.
        LogUtils.d("tag","loadLastSdkInitParams--"+loadLastSdkInitParams());
        if (!loadLastSdkInitParams()) {
            loadDefaultSdkInitParams();
        }
    }

    private void initEZSDK() {
        // Only appKey is copied in. Every other field keeps whatever a fresh EZSdkInitParams
        // holds.
        EZSdkInitParams params = new EZSdkInitParams();
        LogUtils.d("tag","params--"+params.toString());
        params.appKey = mAppKey;
        LogUtils.d("tag","params.appKey--"+params.appKey);
        SdkInitTool.initSdk(this, params);
    }

    private void setEZServerUrl() {
        EzvizAPI.getInstance().setServerUrl(mOpenApiServer, mOpenAuthApiServer);
    }

    private boolean loadLastSdkInitParams() {
        String ezSdkInitParams = UserHelper.getEzSdkInitParams();
        if (null == ezSdkInitParams) {
            return false;
        }

        // Returns false, leaving the statics untouched, when nothing was saved, the parsed object
        // is null, or it lacks an appKey. An appKey alone is enough, so the token and URLs may be
        // null on success.
        EZSdkInitParams params = GsonUtils.fromJson(ezSdkInitParams, EZSdkInitParams.class);
        if (null == params || null == params.appKey) {
            return false;
        }

        // mServerAreaId is not restored on this path, so it keeps its previous value (0 unless set
        // elsewhere).
        mAppKey = params.appKey;
        mAccessToken = params.accessToken;
        mOpenApiServer = params.openApiServer;
        mOpenAuthApiServer = params.openAuthApiServer;

        return true;
    }

    private void loadDefaultSdkInitParams() {
        mAppKey = "YOUR_EZVIZ_APP_KEY";
        mAccessToken = "";
        // All three server values come from the same ASIA_CHINA entry, so the area id and URLs
        // match.
        mServerAreaId = EZServerAreasEnum.ASIA_CHINA.id;

        mOpenApiServer = EZServerAreasEnum.ASIA_CHINA.openApiServer;
        mOpenAuthApiServer = EZServerAreasEnum.ASIA_CHINA.openAuthApiServer;
    }

    public static void removeSucceedClass(Activity activity){
        if(EZBindActivitysSucceed != null && EZBindActivitysSucceed.contains(activity)) {
            EZBindActivitysSucceed.remove(activity);
        }
    }
    public static void addSucceedClass(Activity activity){
        if(EZBindActivitysSucceed != null) {
            // There is no duplicate check, so adding one activity twice stores it twice, and a
            // single remove then drops only the first copy.
            EZBindActivitysSucceed.add(activity);
        }
    }

    public static void cancelSucceedActivitys(){

        // Clears the fail list without finishing its activities, then finishes each succeeded
        // activity. The succeeded list itself is not cleared here, so its entries stay until
        // removeSucceedClass drops them.
        if(EZBindActivitysFail!=null){
            EZBindActivitysFail.clear();
        }
        if(EZBindActivitysSucceed!=null&&!EZBindActivitysSucceed.isEmpty()) {
            for (Activity mActivity : EZBindActivitysSucceed) {
                mActivity.finish();
            }
        }
    }

    public static void removeFailClass(Activity activity){
        if(EZBindActivitysFail != null && EZBindActivitysFail.contains(activity)) {
            EZBindActivitysFail.remove(activity);
        }
    }
    public static void addFailClass(Activity activity){
        if(EZBindActivitysFail != null) {
            EZBindActivitysFail.add(activity);
        }
    }

    public static void cancelFailActivitys(){
        if(EZBindActivitysFail!=null&&!EZBindActivitysFail.isEmpty()) {
            // Finishes each failed activity but leaves the entries in the list.
            for (Activity mActivity : EZBindActivitysFail) {
                mActivity.finish();
            }
        }
    }
}
