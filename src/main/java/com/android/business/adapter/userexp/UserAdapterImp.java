/*
 * Manages the user session against an HTTP gateway: login, logout, password change, menu rights,
 * version lookup, map-server discovery and push-subscription settings, all sent through one
 * Retrofit API obtained from DataAdapterDaErWenImpl. mEnvInfo is shared by nearly every call: it
 * must be set through initEnvironmentInfo first, and it holds a map from subsystem name to version
 * string that is formatted into the %s slots of the URI constants. Password login fetches an RSA
 * public key, encrypts the password with it and exchanges it for tokens. The tokens are then
 * installed in ApiClient and mEnvInfo, and the HeartBeatImp singleton is started. When the
 * heartbeat reports a disconnect, a JSON command is pushed to the registered IMessageCallback, and
 * logout stops the heartbeat.
 */
package com.android.business.adapter.userexp;

import android.text.TextUtils;

import androidx.collection.SimpleArrayMap;

import com.android.business.adapter.DataAdapterDaErWenImpl;
import com.android.business.adapter.groupexp.GroupDataAdapterImp;
import com.android.business.adapter.mapexp.MapDataAdapterImp;
import com.android.business.adapter.mapexp.MapDataAdapterWebImpl;
import com.android.business.callback.IMessageCallback;
import com.android.business.client.RetrofitHelperProxy;
import com.android.business.common.PushMessageCode;
import com.android.business.entity.AppUpdateInfo;
import com.android.business.entity.EnvironmentInfo;
import com.android.business.entity.MapServerInfo;
import com.android.business.entity.MenuRightInfo;
import com.android.business.entity.UserInfo;
import com.android.business.exception.BusinessException;
import com.android.business.expressSDK.entity.LoginInfo;
import com.android.business.utils.PreferencesHelper;
import com.android.business.utils.RSAUtils;
import com.talberel.autonet.dataadapterdaerwen.bean.BRMConfigGetEmapInfoParam;
import com.talberel.autonet.dataadapterdaerwen.bean.BRMConfigGetEmapInfoResp;
import com.talberel.autonet.dataadapterdaerwen.bean.BRMUserGetRightUsersParam;
import com.talberel.autonet.dataadapterdaerwen.bean.EVOAuthLoginParam;
import com.talberel.autonet.dataadapterdaerwen.bean.EVOAuthLoginResp;
import com.talberel.autonet.dataadapterdaerwen.bean.EVOAuthModifyPWDParam;
import com.talberel.autonet.dataadapterdaerwen.bean.EVOAuthModifyPWDResp;
import com.talberel.autonet.dataadapterdaerwen.bean.EVOAuthPublicKeyResp;
import com.talberel.autonet.dataadapterdaerwen.bean.EVOBRMGetUserDetailResp;
import com.talberel.autonet.dataadapterdaerwen.bean.EVOBRMGetUserMenusResp;
import com.talberel.autonet.dataadapterdaerwen.bean.EVOBRMInstallPackageResp;
import com.talberel.autonet.dataadapterdaerwen.bean.EVOBRMSubSystemVersionResp;
import com.talberel.autonet.dataadapterdaerwen.bean.EVOBRMVersionResp;
import com.talberel.autonet.dataadapterdaerwen.bean.EVORUNSDbQuerySettingResp;
import com.talberel.autonet.dataadapterdaerwen.bean.ExpressvtalkPhonesetUserDeviceTokenParam;
import com.talberel.autonet.dataadapterdaerwen.bean.ExpressvtalkPhonesetUserSubscribeStatusParam;
import com.talberel.autonet.dataadapterdaerwen.bean.VSLVersionGetVersionResp;
import com.talberel.retrofitlib.api.ApiClient;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class UserAdapterImp implements UserAdapterInterface {

    // 服务地址硬编码--开始
    private static final String URI_LOGIN_URI = "/evo-apigw/evo-oauth/%s/oauth/extend/token";// 鉴权服务，用户登录请求URI
    /**
     * Sent as the client-type argument of the menu-rights query in getUserGetMenuRights.
     */
    private static final int APP_Client = 3;// APP 客户端类型

    /**
     * Both subscribe-status constants hold the same path; whether it reads or writes is decided by
     * which API method it is passed to.
     */
    private static final String URI_GET_SUBSCRIBE_STATUS = "/evo-apigw/admin/API/vtalk/phone/user/subscribe/status";// 获取客户端订阅状态
    private static final String URI_SET_SUBSCRIBE_STATUS = "/evo-apigw/admin/API/vtalk/phone/user/subscribe/status";// 设置客户端订阅状态

    private static final String URI_SET_DEVICE_TOKEN = "/evo-apigw/admin/API/vtalk/phone/user/device/token";// 设置用户设备TOKEN

    private static final String URI_GET_EMAP_CONFIG = "/evo-apigw/admin/API/BRM/Config/GetEmapInfo";

    private static final String URI_GET_Right_Users = "/evo-apigw/admin/API/BRM/User/GetRightUsers";

    /**
     * The %s is filled with the "evo-oauth" sub-version; both login and modifyPWD fetch their
     * encryption key from here.
     */
    private static final String URI_GET_PUBLICKEY = "/evo-apigw/evo-oauth/%s/oauth/public-key";

    private static final String URI_GET_MENU_RIGHT = "/evo-apigw/evo-brm/%s/user/get-menus";// 获取菜单权限

    private static final String URI_GET_VERSION = "/evo-apigw/videoService/version";// 获取版本信息

    private static final String URI_EVO_VERSION = "/evo-apigw/evo-brm/version"; //获取基础服务版本号

    private static final String URI_EVO_VERSION_SUB = "/evo-apigw/evo-brm/%s/config/get-version"; //获取子系统版本号

    private static final String URI_LOGOUT = "/evo-apigw/evo-oauth/%s/oauth/logout";

    /**
     * Takes two values: the "evo-brm" sub-version first, then the user id.
     */
    private static final String URI_EVO_USER = "/evo-apigw/evo-brm/%s/user/%s"; //查询用户详细信息
    
    private static final String URI_EVO_APP_VERSION = "/evo-apigw/evo-brm/%s/resources-info/get-resource"; //查询安装包信息
    private static final String URI_EVO_PASSWORD_CHANGE = "/evo-apigw/evo-oauth/%s/oauth/change/password"; //修改密码

    /**
     * Formatted with the "evo-event" sub-version in getSqliteConfig, not with a version named
     * after the path segment.
     */
    private static final String URL_GET_SQLITE_CONFIG = "/evo-apigw/evo-runs-adapt/%s/cloud/db/query-setting";
    
    // 服务地址硬编码--结束

    private int mWebPort = 80;

    /**
     * Receives the JSON strings built in the heartbeat disconnect handler; while null, those
     * notifications are dropped.
     */
    private IMessageCallback mMessageObserver = null;

    /**
     * Replaced by a new object on every login call; getUserName and getEncryptPswd read it without
     * a null check, so they need a prior login.
     */
    private LoginInfo mLoginInfo;
    /**
     * Stays null until getUserGetMenuRights runs, and hasMenuRight allows every module while it is
     * null.
     */
    private MenuRightInfo mMenuRight;

    /**
     * Set true only at the end of a successful login, and cleared by logout or by the first
     * disconnect notification, so each session reports at most one disconnect.
     */
    private boolean isLoginSus = false;// 是否登录成功

    /**
     * While this is null, login returns null and getSubSystemVersion does nothing; most other
     * methods dereference it directly.
     */
    private EnvironmentInfo mEnvInfo = null;

    /**
     * Maps a module key to menu codes; hasMenuRight compares only the first code in the array.
     */
    private SimpleArrayMap<String, String[]> moduleKeyMap = new SimpleArrayMap<>();

    /**
     * Instances come only from the Instance holder, which the JVM initialises once on the first
     * getInstance call.
     */
    private UserAdapterImp() {
    }

    public static UserAdapterInterface getInstance() {

        return Instance.instance;
    }

    /**
     * 环境信息初始化
     *
     * @param environmentInfo
     * @throws BusinessException
     */
    public void initEnvironmentInfo(EnvironmentInfo environmentInfo)
            throws BusinessException {
        // Stores the reference as given; no copy or validation is made.
        mEnvInfo = environmentInfo;
    }

    /**
     * 登录
     *
     * @param userName
     * @param password
     * @param ip
     * @param port
     * @return UserInfo
     * @throws BusinessException
     */
    public UserInfo login(String userName, String password, String ip,
                          String port, int useType) throws BusinessException {

        // Returns null instead of throwing when the environment is missing, the user name or
        // password is empty, or the user name is the literal text "null".
        if (mEnvInfo == null) {
            return null;
        } else {
            if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(password) || userName.equals("null")) {
                return null;
            }
        }

        // Every versioned URI below needs the sub-version map, so it is filled first when empty; a
        // failure here propagates as a BusinessException.
        if (mEnvInfo.isVersionEmpty()) {
            getSubSystemVersion(null);
        }

        String versionOauth = mEnvInfo.getSubVersion("evo-oauth");

        // Clears the token from any earlier session before authenticating; the new access token is
        // stored only after the login succeeds.
        updateToken("");

        String versionBRM = mEnvInfo.getSubVersion("evo-brm");
        // The heartbeat is given both versions so it can build its own versioned requests,
        // including the refresh used in the else branch.
        HeartBeatImp.getInstance().setVersion(versionBRM, versionOauth);

        LoginParaInfo loginPara = null;
        mLoginInfo = new LoginInfo();
        mLoginInfo.userName = userName;
        // useType 0 is a password login; any other value treats the password argument as a refresh
        // token and hands it to HeartBeatImp.refreshToken.
        if (useType == 0) {
            mLoginInfo.password = password;
            // 获取公用密钥
            EVOAuthPublicKeyResp bean = RetrofitHelperProxy.executeCall(DataAdapterDaErWenImpl.getInstance()
                    .getiMobileApi()
                    .eVOAuthPublicKey(String.format(URI_GET_PUBLICKEY, versionOauth), userName));
            // A missing response or key aborts with error code 1 before any credential is sent.
            if (bean == null || bean.data.publicKey == null) {
                throw new BusinessException(1);
            }
            // 通过公用密钥加密密码
            String publicKey = bean.data.publicKey;
            String newPWD = RSAUtils.publicEncrypt(password, publicKey);
            // The encrypted password is sent together with the public key that produced it, so the
            // server can pick the matching private key.
            EVOAuthLoginParam param = new EVOAuthLoginParam("password", userName, newPWD, "app_client", "app_client", publicKey);
            EVOAuthLoginResp data = RetrofitHelperProxy.executeCall(DataAdapterDaErWenImpl.getInstance()
                    .getiMobileApi().eVOAuthLogin(String.format(URI_LOGIN_URI, versionOauth), param));
            if (data == null || data.data == null) {
                // Server code 28110068 is rethrown under its own number so callers can tell it
                // apart from the generic code 1; getCode must be numeric or parseInt throws
                // NumberFormatException.
                if (data != null && Integer.parseInt(data.getCode()) == 28110068) {
                    throw new BusinessException(28110068);
                }
                throw new BusinessException(1);
            }
            LoginParaInfo info = new LoginParaInfo();
            loginPara = info;
            loginPara.tokenType = data.data.token_type;
            loginPara.accessToken = data.data.access_token;
            loginPara.refreshToken = data.data.refresh_token;
            loginPara.userId = data.data.userId;
            loginPara.magicId = data.data.magicId;
            // 存储刷新token
            PreferencesHelper.getInstance(mEnvInfo.application).set("USER_PSW_HELP", loginPara.refreshToken);
        } else {
            //刷新token
            loginPara = HeartBeatImp.getInstance().refreshToken(password);
            // 登录失败
            if (loginPara == null) {
                // A failed refresh raises 27001000, the same code that the heartbeat handler turns
                // into command 27001007.
                throw new BusinessException(27001000);
            }
        }
        // The authorization is recorded twice: as separate type and token in ApiClient, and as one
        // "type token" string in mEnvInfo, e.g. "bearer abc123".
        ApiClient.getInstance().setAuthorization(loginPara.tokenType, loginPara.accessToken);
        mEnvInfo.setAuthorization(loginPara.tokenType + " " + loginPara.accessToken);
        HeartBeatImp.getInstance().setRefresh_token(loginPara.refreshToken);
        // 保存鉴权信息
        updateToken(loginPara.accessToken);

        UserInfo user = new UserInfo();
        user.setName(userName);
        user.setUserId(loginPara.userId);
        user.setMagicId(loginPara.magicId);
        user.setRefreshToken(loginPara.refreshToken);

        // Only the user id is copied into the session info; the user name was set above.
        mLoginInfo.userId = loginPara.userId;
        // 登录成功
        isLoginSus = true;
        // This runs after isLoginSus is set, and its errors are swallowed, so a failed
        // database-setting query does not fail the login.
        initSqliteConfig();//初始化SQLite配置
        // 开启心跳
        startHeartBeatThread(loginPara.accessToken, loginPara.magicId, 20);
        return user;
    }

    /**
     * On a BusinessException the previous dbType in mEnvInfo is left unchanged.
     */
    private void initSqliteConfig() {
        try {
            int dbType = getSqliteConfig();
            mEnvInfo.setDbType(dbType);
        } catch (BusinessException e) {
            e.printStackTrace();
        }
    }

    /**
     * 注销
     */
    public boolean logout() throws BusinessException {
        // The flag is cleared before the heartbeat stops, so a disconnect reported while stopping
        // produces no callback.
        isLoginSus = false;
        // 停止心跳线程
        stopHeartBeatThread();
        // The server logout call is best effort: any exception is printed and the method still
        // returns true, but mEnvInfo must be non-null.
        String versionOauth = mEnvInfo.getSubVersion("evo-oauth");
        try {
            RetrofitHelperProxy.executeCall(DataAdapterDaErWenImpl.getInstance().getiMobileApi()
                    .eVOAuthLogout(String.format(URI_LOGOUT, versionOauth)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    public String getUserName() {
        return mLoginInfo.userName;
    }

    public String getEncryptPswd() {
        return mLoginInfo.encryptPswd;
    }


    /**
     * Holder class: JVM class initialisation creates the single instance once, on first access.
     */
    static class Instance {
        static UserAdapterImp instance = new UserAdapterImp();
    }

    public void setCallback(IMessageCallback observer) {
        // 设置回调
        mMessageObserver = observer;
    }

    public void setWebPort(int port) {

        mWebPort = port;
    }

    public int getWebPort() {

        return mWebPort;
    }

    /**
     * Returns an empty string before any login; afterwards it returns whatever sipNum holds in the
     * session info.
     */
    public String getCallNumber() throws BusinessException {
        if (mLoginInfo == null) {
            return "";
        }
        return mLoginInfo.sipNum;
    }


    /**
     * Reads .data directly, so an empty response surfaces as a NullPointerException rather than a
     * BusinessException.
     */
    public String getUserSubscribeStatus() throws BusinessException {
        return RetrofitHelperProxy.executeCall(DataAdapterDaErWenImpl.getInstance().getiMobileApi()
                .expressvtalkPhonegetUserSubscribeStatus(URI_GET_SUBSCRIBE_STATUS)).data.subscribeStatus;

    }


    public void setUserSubscribeStatus(String status) throws BusinessException {


        ExpressvtalkPhonesetUserSubscribeStatusParam param = new ExpressvtalkPhonesetUserSubscribeStatusParam(status);
        RetrofitHelperProxy.executeCall(DataAdapterDaErWenImpl.getInstance().getiMobileApi()
                .expressvtalkPhonesetUserSubscribeStatus(URI_SET_SUBSCRIBE_STATUS, param));

    }

    public void setUserDeviceToken(String userId, String objCode, String objCategory) throws BusinessException {

        // The default locale is sent as its toString form, e.g. "en_US", alongside the token
        // category, code and user id.
        ExpressvtalkPhonesetUserDeviceTokenParam param = new ExpressvtalkPhonesetUserDeviceTokenParam(objCategory, objCode, userId, Locale.getDefault().toString());
        RetrofitHelperProxy.executeCall(DataAdapterDaErWenImpl.getInstance().getiMobileApi()
                .expressvtalkPhonesetUserDeviceToken(URI_SET_DEVICE_TOKEN, param));
    }


    /**
     * The duration, magic id, token and observer must all be set before start, because start
     * begins the keep-alive with whatever is configured.
     */
    private void startHeartBeatThread(String accessToken, String magicId, int second) {

        HeartBeatImp.getInstance().setDuration(second);
        HeartBeatImp.getInstance().setMagicId(magicId);
        HeartBeatImp.getInstance().updateToken(accessToken);
        HeartBeatImp.getInstance().setObserver(new HeartBeatInterface.KeepLiveNotifyObserver() {

            @Override
            public void disconnectNotify(int code) {
                // Only the first disconnect while logged in is reported: code 27001000 becomes
                // command 27001007, and every other code becomes the CMS-close push code. Clearing
                // isLoginSus then silences further reports until the next login.
                if (isLoginSus && mMessageObserver != null) {
                    JsonObject jsonObject = new JsonObject();
                    if (code == 27001000) {
                        jsonObject.addProperty("cmd", 27001007);
                    } else {
                        jsonObject.addProperty("cmd", PushMessageCode.DPSDK_CMD_CMS_CLOSE.getValue());
                    }
                    mMessageObserver.callback(jsonObject.toString());
                    isLoginSus = false;
                }
            }
        });
        HeartBeatImp.getInstance().start();

    }

    private void stopHeartBeatThread() {
        HeartBeatImp.getInstance().stop();
    }

    /**
     * Passing an empty string, as login does, clears the token held by ApiClient.
     */
    private void updateToken(String accessToken) {

        ApiClient.getInstance().setToken(accessToken);
    }

    @Override
    public void getPlatform(UserInfo user) throws BusinessException {
        // The three values are stored as extended attributes on the caller's user; a null response
        // leaves the user untouched.
        VSLVersionGetVersionResp bean = RetrofitHelperProxy.executeCall(DataAdapterDaErWenImpl.getInstance()
                .getiMobileApi().vSLVersionGetVersion(URI_GET_VERSION));
        if (bean != null) {
            user.setExtandAttributeValue("platform", bean.data.platform);
            user.setExtandAttributeValue("softwareVersion", bean.data.softwareVersion);
            user.setExtandAttributeValue("protocolVersion", bean.data.protocolVersion);
        }
    }

    @Override
    public MenuRightInfo getUserGetMenuRights() throws BusinessException {

        // mMenuRight is replaced on every call, even when the response is empty, so hasMenuRight
        // then checks against a fresh object without rights from this response.
        String version = mEnvInfo.getSubVersion("evo-brm");
        EVOBRMGetUserMenusResp resp = RetrofitHelperProxy.executeCall(DataAdapterDaErWenImpl.getInstance().getiMobileApi()
                .eVOBRMGetUserMenus(String.format(URI_GET_MENU_RIGHT, version), APP_Client));

        mMenuRight = new MenuRightInfo();
        if (resp != null && resp.data != null) {
            if (resp.data.value != null) {
                List<String> newValue = new ArrayList<>();
                // The server list is copied into a new list before it is stored in mMenuRight.
                newValue.addAll(resp.data.value);
                mMenuRight.setMenuRights(newValue);
            }
        }
        return mMenuRight;
    }


    @Override
    public MapServerInfo getMapServerInfo(boolean httpsEnable) throws BusinessException {
        // The same path serves as the request URL and as the url field inside the request body.
        String url = URI_GET_EMAP_CONFIG;
        BRMConfigGetEmapInfoParam postData = new BRMConfigGetEmapInfoParam(ApiClient.getInstance().getClientType()
                , ApiClient.getInstance().getClientMac()
                , ApiClient.getInstance().getClientPushId()
                , ApiClient.getInstance().getProject()
                , "BRM.Config.GetEmapInfo",
                new BRMConfigGetEmapInfoParam.DataBean(url)
        );
        BRMConfigGetEmapInfoResp config = RetrofitHelperProxy.executeCall(DataAdapterDaErWenImpl.getInstance().getiMobileApi().bRMConfigGetEmapInfo(url, postData));
        MapServerInfo mapServerInfo = new MapServerInfo();
        if (config != null && config.data != null) {
            String mapServerAddr = config.data.addr;
            if (!TextUtils.isEmpty(mapServerAddr) && mapServerAddr.contains(":")) {
                mapServerInfo.setIp(mapServerAddr.substring(0, mapServerAddr.indexOf(":")));
                mapServerInfo.setPort(mapServerAddr.substring(mapServerAddr.indexOf(":") + 1));
                String webServerAddr = mapServerInfo.getIp() + ":" + mapServerInfo.getPort();
                // The native map adapter is installed first and probed with a channel query; error
                // code 25 switches to the web adapter, while any other error keeps the native one.
                DataAdapterDaErWenImpl.getInstance().setMapAdapterImpl(MapDataAdapterImp.getInstance());
                MapDataAdapterImp.getInstance().setMapServerAddress((httpsEnable ? "https://" : "http://") + webServerAddr);
                try {
                    DataAdapterDaErWenImpl.getInstance().queryEMapChannel("1000000$1$0$0");
                } catch (BusinessException e) {
                    if (e.errorCode == 25) {
                        DataAdapterDaErWenImpl.getInstance().setMapAdapterImpl(MapDataAdapterWebImpl.getInstance());
                        MapDataAdapterWebImpl.getInstance().setMapServerAddress((httpsEnable ? "https://" : "http://") + webServerAddr);
                    }
                }
            }
        }
        return mapServerInfo;
    }
    
    @Override
    public List<String> getUserFunction() throws BusinessException {
        // Always returns null.
        return null;
    }

    @Override
    public List<String> getUsersByResourceId(String resourceId) throws BusinessException {

        String url = URI_GET_Right_Users;
        // The body carries the client identity from ApiClient, the method name
        // "BRM.User.GetRightUsers" and the resource id; the reply's .data is read without a null
        // check.
        BRMUserGetRightUsersParam postData = new BRMUserGetRightUsersParam(ApiClient.getInstance().getClientType()
                , ApiClient.getInstance().getClientMac()
                , ApiClient.getInstance().getClientPushId()
                , ApiClient.getInstance().getProject()
                , "BRM.User.GetRightUsers",
                new BRMUserGetRightUsersParam.DataBean(url, resourceId)
        );
        return RetrofitHelperProxy.executeCall(DataAdapterDaErWenImpl.getInstance().getiMobileApi().bRMUserGetRightUsers(url, postData)).data.users;
    }

    @Override
    public void undate() {

    }


    @Override
    public boolean hasMenuRight(String moduleKey) {
        // Returns true when the module has no mapping or menu rights are not loaded; e.g. "video"
        // mapped to {"M1","M2"} passes only if the rights contain "M1".
        String[] menuCodes = moduleKeyMap.get(moduleKey);
        if (mMenuRight == null || menuCodes == null) {
            return true;
        }
        return mMenuRight.getMenuRights().contains(menuCodes[0]);
    }

    @Override
    public void getSubSystemVersion(String subSystem) throws BusinessException {

        if (mEnvInfo == null) {
            return;
        }

        // When versions are already cached, only the brm version is pushed to the group adapter
        // and no request is made.
        if (!mEnvInfo.isVersionEmpty()) {

            String versionBRM = mEnvInfo.getSubVersion("evo-brm");
            GroupDataAdapterImp.getInstance().setBrmVersion(versionBRM);

        } else {

            // Two-step lookup: the base version comes from a fixed path and then fills the
            // sub-version URI; an empty base version returns with nothing stored.
            EVOBRMVersionResp resp = RetrofitHelperProxy.executeCall(DataAdapterDaErWenImpl.getInstance().getiMobileApi()
                    .eVOBRMVersion(URI_EVO_VERSION));

            if (resp != null && resp.data != null) {
                if (TextUtils.isEmpty(resp.data.version)) {
                    return;
                }
                String version = resp.data.version;
                EVOBRMSubSystemVersionResp resp2 = RetrofitHelperProxy.executeCall(DataAdapterDaErWenImpl.getInstance().getiMobileApi()
                        .eVOBRMSubSystemVersion(String.format(URI_EVO_VERSION_SUB, version), subSystem));
                if (resp2 != null && resp2.data != null && resp2.data.versionInfo != null) {
                    Iterator iterator = resp2.data.versionInfo.iterator();
                    EVOBRMSubSystemVersionResp.DataBean.VersionInfoBean vi = null;
                    while (iterator.hasNext()) {
                        vi = (EVOBRMSubSystemVersionResp.DataBean.VersionInfoBean) iterator.next();
                        // Each entry is stored by system name, so a name that repeats keeps its
                        // last version.
                        mEnvInfo.putSubVersion(vi.systemName, vi.version);
                    }

                    String versionBRM = mEnvInfo.getSubVersion("evo-brm");
                    GroupDataAdapterImp.getInstance().setBrmVersion(versionBRM);
                }
            }
        }
    }

    @Override
    public AppUpdateInfo getVersion() throws BusinessException {

        // Queries resource type 1 with code "AndroidPackage" under the "evo-brm" version path.
        String versionBRM = mEnvInfo.getSubVersion("evo-brm");
        int resourced_type = 1;
        String resource_code = "AndroidPackage";
        EVOBRMInstallPackageResp bean = RetrofitHelperProxy.executeCall(DataAdapterDaErWenImpl.getInstance()
                .getiMobileApi().eVOBRMInstallPackage(String.format(URI_EVO_APP_VERSION, versionBRM), resourced_type, resource_code));

        // bean.data is dereferenced without a check; a null bean returns null.
        if (bean != null) {
            AppUpdateInfo appUpdateInfo = new AppUpdateInfo();
            appUpdateInfo.setChangelog(bean.data.changelog);
            appUpdateInfo.setUrl(bean.data.url);
            appUpdateInfo.setVersion(bean.data.version);
            appUpdateInfo.setMobileRequireVersion(bean.data.mobileRequireVersion);
            appUpdateInfo.setFileSize(bean.data.fileSize);
            return appUpdateInfo;
        }
        return null;
    }

    @Override
    public int getSqliteConfig() throws BusinessException {
        // The setting query is versioned by "evo-event", and the loop looks for the module of that
        // same name.
        String versionEvent = mEnvInfo.getSubVersion("evo-event");
        EVORUNSDbQuerySettingResp resp = RetrofitHelperProxy.executeCall(DataAdapterDaErWenImpl.getInstance().getiMobileApi()
                .eVORUNSDbQuerySetting(String.format(URL_GET_SQLITE_CONFIG, versionEvent)));
        // The first "evo-event" module decides the result: status 3 gives 0 and any other status
        // gives 1; when no such module or no list is present, the result is 0.
        if (resp != null && resp.data != null && resp.data != null && resp.data.moduleList != null) {
            for (EVORUNSDbQuerySettingResp.DataBean.ModuleListBean bean : resp.data.moduleList) {
                if ("evo-event".equalsIgnoreCase(bean.moduleCode)) {
                    if (bean.status == 3) {
                        return 0;
                    } else {
                        return 1;
                    }
                }
            }
        }
        return 0;
    }


    @Override
    public boolean isInitialPassword(String userId) throws BusinessException {
        String versionBrm = mEnvInfo.getSubVersion("evo-brm");

        EVOBRMGetUserDetailResp response = RetrofitHelperProxy.executeCall(DataAdapterDaErWenImpl.getInstance().getiMobileApi()
                .eVOBRMGetUserDetail(String.format(URI_EVO_USER, versionBrm, userId)));
        // The response counts only when success is exactly the string "true"; otherwise the
        // password is reported as not initial.
        if (response == null || response.data == null || !TextUtils.equals(response.success, "true")) {
            return false;
        } else {
            // Only the value 1 means the password is still the initial one; any other number
            // returns false.
            if (response.data.isInitialPassword == 1) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean modifyPWD(String userId, String oldPwd, String newPwd, String confirmPwd) throws BusinessException {
        String versionOauth = mEnvInfo.getSubVersion("evo-oauth");

        // Here the key is requested with the user id, whereas login requests it with the user
        // name.
        EVOAuthPublicKeyResp bean = RetrofitHelperProxy.executeCall(DataAdapterDaErWenImpl.getInstance().getiMobileApi()
                .eVOAuthPublicKey(String.format(URI_GET_PUBLICKEY, versionOauth), userId));
        if (bean == null || bean.data.publicKey == null) {
            throw new BusinessException(1);
        }
        String publicKey = bean.data.publicKey;
        String oldEncrypted = RSAUtils.publicEncrypt(oldPwd, publicKey);
        String newEncrypted = RSAUtils.publicEncrypt(newPwd, publicKey);
        // Both passwords are encrypted with the same key, and the session's user id is sent as the
        // second id, or "" if no login has happened.
        EVOAuthModifyPWDParam postData = new EVOAuthModifyPWDParam(userId, mLoginInfo == null ? "" : mLoginInfo.userId, oldEncrypted, newEncrypted, publicKey);
        EVOAuthModifyPWDResp response = RetrofitHelperProxy.executeCall(DataAdapterDaErWenImpl.getInstance().getiMobileApi()
                .eVOAuthModifyPWD(String.format(URI_EVO_PASSWORD_CHANGE, versionOauth), postData));
        // Success again means exactly the string "true"; a null response returns false instead of
        // throwing.
        if (response == null || !TextUtils.equals(response.success, "true")) {
            return false;
        } else {
            return true;
        }
    }

}
