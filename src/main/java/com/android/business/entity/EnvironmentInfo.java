/*
 * Holds the process-wide connection and client settings that other code reads: server host and
 * scheme, login token and authorization text, client identity, app key and secret, file server,
 * cache directory and per-subsystem versions. The host string is the source for derived values:
 * getServerIp and getServerPort split it at colons, while getServerDomain and getImageAddr prefix
 * it with a scheme chosen by isHttps. Storing a changed rest token broadcasts DOOR_UPDATE_TOKEN
 * through the stored Context, so setApplication has to run before the first token is set.
 * Subsystem versions live in one mutable map with a "1.0.0" fallback on lookup.
 */
package com.android.business.entity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.ArrayMap;

import java.io.File;
import java.util.Map;

public class EnvironmentInfo extends DataInfo {
    /**
     * Intent action that setRestToken broadcasts each time the stored token actually changes.
     */
    public static final String DOOR_UPDATE_TOKEN = "Door_Update_token";

    private String  authorization; // 登录后台返回的信息

    /**
     * Context used to send the token broadcast; it is transient, so Java serialization skips it
     * and a deserialized instance holds null here until setApplication runs.
     */
    public transient Context  application;
    private String             restToken;
    private String clientType;
    private String  clientMac="11:22:33:44:55:66";
    private String  clientPushId;
    private String             project   = "volley/0";
    private String             userAgent;
    private File               cacheDir;
    public String         appId;
    public   String        host;
    private String fileServerAddress;
    private String fileServerSuffix;
    private String language = null;
    private String versionName;
    private Object             pushWatcher;
    public String appKey; // app标识
    public String appSecret; // app密钥
    private boolean isInnerNet; //内外网标记
    /**
     * Defaults to true, so derived addresses use https until setHttps(false) is called.
     */
    private boolean isHttps = true;
    private boolean isNeedMenuAuths = false;
    /**
     * Empty by default, which makes getImageAddr build its address from host instead.
     */
    private String imageAddr = "";  //文件路径地址
    private boolean setLogEnalbe = true;// 是否打印log

    public boolean isSetLogEnalbe() {
        return setLogEnalbe;
    }

    public void setSetLogEnalbe(boolean setLogEnalbe) {
        this.setLogEnalbe = setLogEnalbe;
    }

    public String webPort;

    /**
     * Maps a subsystem code to its version string; starts as an empty ArrayMap and can be replaced
     * whole through setSubSystemVersion.
     */
    private Map<String, String> subSystemVersion = new ArrayMap<>();

    private int dbType = 0;

    public String getRestToken() {
        return restToken;
    }

    public void setRestToken(String restToken) {
        // Equal values, null to null included, return here without broadcasting, so storing the
        // same token again sends nothing.
        if (TextUtils.equals(this.restToken, restToken)) {
            return;
        }
        this.restToken = restToken;
        // The broadcast carries only the action and no extras; receivers read the new value back
        // through getRestToken.
        Intent intent = new Intent();
        intent.setAction(DOOR_UPDATE_TOKEN);
        application.sendBroadcast(intent);
    }

    public String getClientType() {
        return clientType;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public String getClientMac() {
        return clientMac;
    }

    public void setClientMac(String clientMac) {
        this.clientMac = clientMac;
    }

    public String getClientPushId() {
        return clientPushId;
    }

    public void setClientPushId(String clientPushId) {
        this.clientPushId = clientPushId;
    }

    public String getProject() {
        return project;
    }

    public void setProject(String project) {
        this.project = project;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public void setUserAgent(String client) {
        this.userAgent = client;
    }

    public File getCacheDir() {
        return cacheDir;
    }

    public void setCacheDir(File cacheDir) {
        this.cacheDir = cacheDir;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String serverIpAddr) {
        this.host = serverIpAddr;
    }

    /**
     * Returns the part of host before the first colon, or "" when host is null. Example: host
     * "srv:8443" gives "srv", and host "srv" also gives "srv".
     */
    public String getServerIp() {
        String serverIp = "";
        if (host != null) {
            String[] strings = host.split(":");
            if (strings != null && strings.length > 0) {
                serverIp = strings[0];
            }
        }
        return serverIp;
    }

    /**
     * Returns the number after the first colon of host, or 0 when host is null, has no colon, or
     * that part is not an integer. Example: "srv:8443" gives 8443; "srv" leaves port as "",
     * Integer.valueOf throws, and the catch falls through to 0.
     */
    public int getServerPort() {
        if (host != null) {
            String[] strings = host.split(":");
            String port = "";
            if (strings != null && strings.length > 1) {
                port = strings[1];
            }
            try {
                return Integer.valueOf(port);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }


    public Context getApplication() {
        return application;
    }

    public void setApplication(Context application) {
        this.application = application;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public Object getPushWatcher() {
        return pushWatcher;
    }

    public void setPushWatcher(Object pushWatcher) {
        this.pushWatcher = pushWatcher;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public void setAppSecret(String appSecret) {
        this.appSecret = appSecret;
    }

    public String getFileServerAddress() {
        return fileServerAddress;
    }

    public void setFileServerAddress(String fileServerAddress) {
        this.fileServerAddress = fileServerAddress;
    }

    public String getFileServerSuffix() {
        return fileServerSuffix;
    }

    public void setFileServerSuffix(String fileServerSuffix) {
        this.fileServerSuffix = fileServerSuffix;
    }

    public boolean isInnerNet() {
        return isInnerNet;
    }

    public void setInnerNet(boolean innerNet) {
        isInnerNet = innerNet;
    }

    public boolean isHttps() {
        return isHttps;
    }

    public void setHttps(boolean https) {
        isHttps = https;
    }

    public String getImageAddr() {
        if(imageAddr!=null && !"".equals(imageAddr)){
            return imageAddr;
        }

        if(isHttps){
            return "https://"+host+"/evo-apigw/evo-oss/";
        }
        return "http://"+host+"/evo-apigw/evo-oss/";
    }

    public String getServerDomain(){
        if(isHttps){
            return "https://"+host;
        }
        return "http://"+host;
    }

    public void setImageAddr(String imageAddr) {
        this.imageAddr = imageAddr;
    }

    public String getWebPort() {
        return webPort;
    }

    public void setWebPort(String webPort) {
        this.webPort = webPort;
    }

    public void setNeedMenuAuths(boolean isNeedMenuAuths) {
        this.isNeedMenuAuths = isNeedMenuAuths;
    }

    public boolean isNeedMenuAuths() {
        return isNeedMenuAuths;
    }

    public String getAuthorization() {
        return authorization;
    }

    public void setAuthorization(String authorization) {
        this.authorization = authorization;
    }

    /**
     * Ignores a null subsystem code and a null or empty version, so a blank value never overwrites
     * a stored one; a repeated code replaces the earlier version.
     */
    public void putSubVersion(String subSystemCode, String version) {
        if (version == null || version.equals("") || subSystemCode == null) {
            return;
        }
        subSystemVersion.put(subSystemCode, version);
    }

    /**
     * Falls back to "1.0.0" when the code is unknown or maps to an empty string, so callers always
     * get a non-empty version.
     */
    public String getSubVersion(String system) {
        String version = subSystemVersion.get(system);
        if (TextUtils.isEmpty(version)) {
            version = "1.0.0";
        }
        return version;
    }

    /**
     * Returns the live map, not a copy; changes made through it are seen by getSubVersion and
     * isVersionEmpty.
     */
    public Map<String, String> getSubSystemVersion() {
        return subSystemVersion;
    }

    public void setSubSystemVersion(Map<String, String> subSystemVersionMap) {
        this.subSystemVersion = subSystemVersionMap;
    }

    public void setDbType(int type) {
        this.dbType = type;
    }

    public int getDbType() {
        return this.dbType;
    }

    public boolean isVersionEmpty() {
        return subSystemVersion.isEmpty();
    }
}
