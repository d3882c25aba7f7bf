/*
 * Keeps a server session alive by posting a heartbeat from one background thread at a fixed
 * interval, and renews the OAuth token through a refresh call. The singleton holds the shared
 * session state: access and refresh tokens, magicId, API versions and the interval, mostly
 * volatile because the worker thread reads what other threads set. start launches the loop, stop
 * clears the flag it checks, and setScreenOn or interruptSleep wake it early. A BusinessException
 * from the heartbeat or the refresh ends the loop and reports its error code to the observer.
 */
package com.android.business.adapter.userexp;

import android.content.Context;
import android.os.PowerManager;
import android.text.TextUtils;

import com.android.business.adapter.DataAdapterDaErWenImpl;
import com.android.business.adapter.messageexp.MessageAdapter;
import com.android.business.client.RetrofitHelperProxy;
import com.android.business.entity.EnvironmentInfo;
import com.android.business.exception.BusinessException;
import com.talberel.autonet.dataadapterdaerwen.bean.EVOAuthUpdateSessionParam;
import com.talberel.autonet.dataadapterdaerwen.bean.EVOAuthUpdateSessionResp;
import com.talberel.autonet.dataadapterdaerwen.bean.EVOBRMHeartbeatParam;
import com.talberel.autonet.dataadapterdaerwen.bean.EVOBRMHeartbeatResp;
import com.talberel.retrofitlib.api.ApiClient;

/**
 * 保活管理类
 */
public class HeartBeatImp implements HeartBeatInterface {
    //保活接口路径
    public static final String HEART_URL = "/evo-apigw/evo-brm/%s/user/keepalive";
    /**
     * As with HEART_URL, the %s is filled in when the request is sent, here from oauthVersion, so
     * setVersion must run first; a null version is formatted as the text null.
     */
    private static final String HEART_URL_REFRESH = "/evo-apigw/evo-oauth/%s/oauth/extend/refresh/token";
    private volatile String mToken;
    private EnvironmentInfo mEnvInfo;
    /**
     * Worker thread; start replaces it once a previous one has finished, since a Java thread can
     * be started only once.
     */
    private Thread threadEexcute;
    //是否正在保活状态
    volatile boolean mIsKeepLive = false;
    //保活回调
    KeepLiveNotifyObserver mObserver = null;

    /**
     * Holder idiom: the instance is built when getInstance first touches this class, and JVM class
     * initialization makes that happen once.
     */
    static class Instance {
        static HeartBeatImp instance = new HeartBeatImp();
    }

    private volatile String refresh_token;
    //保活间隔
    private volatile int duration = 10;//second
    /**
     * Counts screen-on heartbeats since the last refresh; only the worker thread increments it,
     * while start and failures reset it.
     */
    private int keepCount = 0;
    private String brmVersion;
    private String oauthVersion;
    private volatile boolean screenOn = true;

    /**
     * Turning the screen off interrupts the worker's screen-on sleep, so the next round switches
     * at once to the wake-lock path; turning it on only sets the flag.
     */
    public void setScreenOn(boolean screenOn) {
        this.screenOn = screenOn;
        if (screenOn) {
            return;
        } else {
            this.screenOn = screenOn;
            if (!this.screenOn) {
                interruptSleep();
            }
        }
    }

    public void setVersion(String brm, String oauth) {
        brmVersion = brm;
        oauthVersion = oauth;
    }

    public static HeartBeatImp getInstance() {
        return Instance.instance;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    @Override
    public void setObserver(KeepLiveNotifyObserver observer) {
        mObserver = observer;
    }

    @Override
    public void start() {
        // The flag is set before the alive check, so a loop still sleeping after stop keeps
        // running instead of being replaced.
        mIsKeepLive = true;
        keepCount = 0;
        // The constructor's thread is never started, so the first call always replaces it with a
        // fresh one.
        if (!threadEexcute.isAlive()) {
            threadEexcute = new Thread(new KeepLiveRunnable(), "HeartBeat");
            threadEexcute.start();
        }
    }

    @Override
    public void stop() {
        // The loop sees this only at its next check, after any request and sleep in progress
        // finish.
        mIsKeepLive = false;
    }

    private HeartBeatImp() {
        threadEexcute = new Thread(new KeepLiveRunnable(), "HeartBeat");
    }

    private void send() throws BusinessException {
        // magicId is whatever the last refresh or setMagicId stored, and may still be null.
        EVOBRMHeartbeatParam evobrmHeartbeatParam = new EVOBRMHeartbeatParam(magicId, 3);
        EVOBRMHeartbeatResp evobrmHeartbeatResp = RetrofitHelperProxy.executeCall(DataAdapterDaErWenImpl.getInstance().getiMobileApi().eVOBRMHeartbeat(String.format(HEART_URL, brmVersion), evobrmHeartbeatParam));
        // A null response is ignored; only a failure with the token code triggers a refresh, other
        // failures pass silently, and errors from the refresh propagate to the loop.
        if (evobrmHeartbeatResp == null) return;

        if (TextUtils.equals(evobrmHeartbeatResp.success, "false")) {
            if (TextUtils.equals(evobrmHeartbeatResp.code, "27001007")) {
                 refreshToken("");//token过期
            }
        }
    }

    /**
     * Returns the new token data on success, returns null on a null response or on code 27001000
     * after notifying the observer, and throws otherwise.
     */
    public LoginParaInfo refreshToken(String refresh_tok) throws BusinessException {
        // An empty or null argument, as send passes, falls back to the stored refresh token.
        if (TextUtils.isEmpty(refresh_tok)) {
            refresh_tok = refresh_token;
        }
        LoginParaInfo loginParaInfo = new LoginParaInfo();
        EVOAuthUpdateSessionParam eVOAuthUpdateSessionParam = new EVOAuthUpdateSessionParam("refresh_token", "app_client", "app_client", refresh_tok);
        EVOAuthUpdateSessionResp evoAuthUpdateSessionResp = RetrofitHelperProxy.executeCall(DataAdapterDaErWenImpl.getInstance().getiMobileApi().eVOAuthUpdateSession(String.format(HEART_URL_REFRESH, oauthVersion), eVOAuthUpdateSessionParam));
        if (evoAuthUpdateSessionResp == null) return null;

        if (TextUtils.equals("true", evoAuthUpdateSessionResp.success)) {
            setRefresh_token(evoAuthUpdateSessionResp.data.refresh_token);
            updateToken(evoAuthUpdateSessionResp.data.access_token);
            // mToken was just set by updateToken, so the client header carries the new access
            // token.
            ApiClient.getInstance().setAuthorization(evoAuthUpdateSessionResp.data.token_type, mToken);
            ApiClient.getInstance().setToken(mToken);
            // An empty or missing magicId keeps the previous one in both this class and
            // MessageAdapter.
            if (evoAuthUpdateSessionResp.data.magicId != null && !evoAuthUpdateSessionResp.data.magicId.equals("")) {
                setMagicId(evoAuthUpdateSessionResp.data.magicId);
                MessageAdapter.getInstance().setMagicId(magicId);
            }
            loginParaInfo.tokenType = evoAuthUpdateSessionResp.data.token_type;
            loginParaInfo.accessToken = evoAuthUpdateSessionResp.data.access_token;
            loginParaInfo.refreshToken = evoAuthUpdateSessionResp.data.refresh_token;
            loginParaInfo.userId = evoAuthUpdateSessionResp.data.userId;
            loginParaInfo.magicId = evoAuthUpdateSessionResp.data.magicId;
            return loginParaInfo;
        } else if (TextUtils.equals("false", evoAuthUpdateSessionResp.success)) {
            if (TextUtils.equals(evoAuthUpdateSessionResp.code, "27001000")) {
                notifyDisconnect(27001000);
                return null;
            }
        }
        // Reached for a false code other than 27001000, or a success value that is neither true
        // nor false; a non-numeric code makes Integer.parseInt throw NumberFormatException
        // instead.
        throw new BusinessException(Integer.parseInt(evoAuthUpdateSessionResp.code), evoAuthUpdateSessionResp.errMsg);
    }

    private void notifyDisconnect(int errorcode) {
        // Local copy, so the null check and the call use the same observer even if setObserver
        // runs concurrently.
        HeartBeatInterface.KeepLiveNotifyObserver observer = mObserver;
        if (observer != null) {
            observer.disconnectNotify(errorcode);
        }
    }

    public void interruptSleep() {
        // Skips the interrupt when the loop is not running, so a stopped loop is never woken.
        if ((threadEexcute != null) && (!threadEexcute.isInterrupted()) && mIsKeepLive) {
            try {
                threadEexcute.interrupt();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        // Stores half the given number of seconds; for example, 60 gives a 30-second sleep between
        // rounds.
        this.duration = duration/ 2;
    }

    class KeepLiveRunnable implements Runnable {
        @Override
        public void run() {
            while (mIsKeepLive) {
                try {
                    try {
                        // With the screen off, a partial wake lock keeps the CPU running through
                        // the request and the sleep; this needs initEnvironmentInfo to have
                        // supplied the application.
                        if (!screenOn) {
                            PowerManager pm = (PowerManager) mEnvInfo.application.getSystemService(Context.POWER_SERVICE);
                            PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "heart");
                            wl.acquire();
                            try {
                                send();
                            } catch (BusinessException e) {
                                // Released before rethrowing, so a failed request does not leave
                                // the lock held.
                                wl.release();
                                throw e;
                            }
                            try {
                                Thread.sleep(duration * 1000);
                            } catch (Exception e) {
                                e.printStackTrace();
                            } finally {
                                wl.release();
                            }
                        } else {
                            // keepCount runs from 0 through 15, so sixteen heartbeats are sent;
                            // the seventeenth round refreshes the token instead and resets the
                            // count.
                            if (keepCount <= 15) {
                                keepCount++;
                                send();
                            } else {
                                keepCount = 0;
                                refreshToken(refresh_token);//过15次刷新一次
                            }
                        }
                    } catch (BusinessException e) {
                        e.printStackTrace();
                        keepCount = 0;
                        mIsKeepLive = false;
                        notifyDisconnect(e.errorCode);
                        return;
                    }
                    // The screen-off branch already slept while holding the wake lock, so only the
                    // screen-on path sleeps here.
                    if (screenOn) {
                        Thread.sleep(duration * 1000);
                    }
                } catch (InterruptedException e) {
                    keepCount = 0;
                    e.printStackTrace();
                }
            }
        }
    }

    public String getToken() {
        return mToken;
    }

    public void updateToken(String token) {
        this.mToken = token;
        // Before initEnvironmentInfo, the token lives only in this field.
        EnvironmentInfo envInfo = mEnvInfo;
        if (envInfo != null) {
            envInfo.setRestToken(mToken);
        }
    }

    public void initEnvironmentInfo(EnvironmentInfo envInfo) throws BusinessException {
         this.mEnvInfo = envInfo;
    }

    private String magicId;

    public String getMagicId() {
        return magicId;
    }
    public void setMagicId(String magic) {
        this.magicId = magic;
    }

}
