/*
 * Builds and caches Retrofit clients that share one base URL, a list of extra OkHttp interceptors
 * and an optional locally loaded trust manager. Callers set the host, port and scheme through
 * initEnvironment, or set the URL directly. They register interceptors and certificates, then ask
 * retrofit(), retrofitCompress() or retrofitTimeout() for a client. The first two are built on
 * first use and reused until the base URL changes, while the timeout variant is rebuilt on every
 * call. Token, authorization and client header values are kept here as shared state and exposed
 * through getters.
 */
package com.talberel.retrofitlib.api;

import android.os.Build;

import com.talberel.retrofitlib.https.HttpsHelper;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.X509TrustManager;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 1.单例模式
 * 2.动态添加拦截器
 * 3.支持多请求域名处理
 * 4.https 自由配置
 * 5.对通用初始化参数进行封装
 */

public class ApiClient {

    private String baseUrl = "";//Url
    private static final long connectTimeoutOrg = 60L;//连接超时
    private static final long connectTimeout = 20L;//连接超时
    /**
     * Each starts null and is filled by its init method; mRetrofitTimeout is overwritten on every
     * retrofitTimeout call.
     */
    private Retrofit mRetrofit, mRetrofitCompress, mRetrofitTimeout;
    /**
     * Certificate stream from setHttpsLocal; the first client build that uses it reads it into
     * localTrust and then closes it.
     */
    private InputStream in;
    private String ip;
    private String port;
    private String token = "";
    private String authorization = "";
    /**
     * Local trust applies only when this is true and in is non-null; otherwise the system
     * certificates are used.
     */
    private boolean httpsUseLocalTust = false;
    private X509TrustManager localTrust;
    /**
     * An interceptor added here reaches only clients built afterwards, because a cached retrofit()
     * or retrofitCompress() instance keeps the list it was built with.
     */
    private List<Interceptor> interceptorList = new ArrayList<>();
    private String clientType = "";//请求头 client_type
    private String clientMac = "";//请求头 client_mac  手机唯一标识 wifi mac
    private String clientPushId = "";//请求头 client_pushid  对于极光为JPush id 供其平台进行推送使用
    private String project = "";//项目标识

    //单例静态内部类
    public static ApiClient getInstance() {
        // Instance is loaded only on the first call, so JVM class initialisation creates the
        // singleton once without explicit locking.
        return Instance.instance;
    }

    public static ApiClient getTmpInstance() {
        // Returns a fresh, unconfigured holder that shares no state with the singleton, so its
        // URL, interceptors and certificates must be set again.
        return new ApiClient();
    }

    private static class Instance {
        static ApiClient instance = new ApiClient();
    }

    //通用初始化参数封装
    public String getClientType() {
        return clientType;
    }

    public String getClientMac() {
        return clientMac;
    }

    public String getClientPushId() {
        return clientPushId;
    }

    //平台供应商名称或公司名称，用于推送方区分云平台使用方
    public String getProject() {
        return project;
    }


    /**
     * Stores all four values in one call; no cached Retrofit is rebuilt.
     */
    public void build(String clientType, String clientMac, String clientPushId, String project) {
        this.clientType = clientType;
        this.clientMac = clientMac;
        this.clientPushId = clientPushId;
        this.project = project;

    }



    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }

    //用于框架进行通用参数初始化host port是否是https 可以不用修改框架代码
    public void initEnvironment(String host, String port, boolean isHttps) {

        setIp(host);
        setPort(port);

        String tmpBaseUrl = "";

        if (isHttps) {
            tmpBaseUrl = "https://" + host + ":" + port;
        } else {
            tmpBaseUrl = "http://" + host + ":" + port;
        }

        // Only a changed URL drops the cached default and compress instances, so repeating the
        // same environment keeps them; the next retrofit() or retrofitCompress() call rebuilds
        // against the new URL.
        if (!tmpBaseUrl.equals(baseUrl)) {
            if (null != mRetrofit) {
                mRetrofit = null;
            }

            if (null != mRetrofitCompress) {
                mRetrofitCompress = null;
            }

        }

        baseUrl = tmpBaseUrl;
    }

    //添加拦截器
    public void addInterceptor(Interceptor mInterceptor) {
        // Duplicates are kept, so adding the same interceptor twice makes it run twice per
        // request.
        interceptorList.add(mInterceptor);
    }

    //获取默认公共的retrofit 对象
    public Retrofit retrofit() {
        if (null == mRetrofit) {
            initRetrofit();
        }
        return mRetrofit;
    }

    //获取压缩request body公共的retrofit 对象
    public Retrofit retrofitCompress() {
        if (null == mRetrofitCompress) {
            initRetrofitCompress();
        }
        return mRetrofitCompress;
    }

    /**
     * 获取超时时间较短的retrofit http访问
     * 默认时延 10s
     */
    public Retrofit retrofitTimeout() {
        // A 10 second connect timeout, half the 20 seconds used by the default client.
        return retrofitTimeout(10L);
    }

    /**
     * 获取超时时间较短的retrofit http访问
     *
     * @param timeout 超时时间
     */
    public Retrofit retrofitTimeout(long timeout) {
        // A new OkHttpClient and Retrofit are built on every call, so callers who need reuse
        // should keep the returned instance.
        initRetrofitTimeout(timeout);
        return mRetrofitTimeout;
    }

    /**
     * 初始化 Retrofit
     */
    private void initRetrofit() {
        OkHttpClient.Builder okHttpBulder = new OkHttpClient.Builder();

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new CustomLogger());

        // Log信息拦截器  日志等级
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);//打印请求体 请求头
        // Added first, so this application interceptor sees each request before the header
        // interceptor and the custom ones change it.
        okHttpBulder.addInterceptor(loggingInterceptor);
        //设置 连接超时时间
        okHttpBulder.connectTimeout(connectTimeout, TimeUnit.SECONDS);
        //添加请求头参数 借用拦截器
        okHttpBulder.addInterceptor(new CommonInterceptor());

        //动态添加拦截器
        for (Interceptor interceptor : interceptorList) {
            // Custom interceptors run after the header interceptor, in the order they were
            // registered.
            okHttpBulder.addInterceptor(interceptor);
        }

        //https处理
        if (httpsUseLocalTust && null != in) {
            // localTrust() reads the stream only on the first build and this branch then closes
            // it; later builds take the cached trust manager.
            HttpsHelper.setLocalTrust(okHttpBulder, localTrust());
            try {
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }


        } else {
            //https 按系统证书校验, 5.0 以下另需开启 TLSv1.2
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                // Below API 21 the helper adjusts the SSL setup even when system certificates are
                // used.
                HttpsHelper.setOkHttpSsl(okHttpBulder);
            }

        }
        // Retrofit tries converter factories in order, so NullOnEmptyConverterFactory gets each
        // body before Gson does.
        OkHttpClient okHttpClient = okHttpBulder.build();

        // 包装完成的Retrofit
        mRetrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                //针对请求内容的字符串转换工厂类
                .addConverterFactory(new NullOnEmptyConverterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                //针对返回值RxJava的CallAdapter
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(okHttpClient)
                .build();
    }

    /**
     * 初始化 RetrofitCompress
     */
    private void initRetrofitCompress() {
        // Same steps as initRetrofit, except for a 60 second connect timeout, CompressInterceptor
        // in place of the header interceptor, and MyConverterFactory as the only converter.
        OkHttpClient.Builder okHttpBulder = new OkHttpClient.Builder();

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new CustomLogger());

        // Log信息拦截器  日志等级
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);//打印请求体 请求头
        okHttpBulder.addInterceptor(loggingInterceptor);
        //设置 连接超时时间
        okHttpBulder.connectTimeout(connectTimeoutOrg, TimeUnit.SECONDS);
        //添加请求头参数 借用拦截器
        okHttpBulder.addInterceptor(new CompressInterceptor());

        //动态添加拦截器
        for (Interceptor interceptor : interceptorList) {
            okHttpBulder.addInterceptor(interceptor);
        }

        //https处理
        if (httpsUseLocalTust && null != in) {
            HttpsHelper.setLocalTrust(okHttpBulder, localTrust());
            try {
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }


        } else {
            //https 按系统证书校验, 5.0 以下另需开启 TLSv1.2
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                HttpsHelper.setOkHttpSsl(okHttpBulder);
            }

        }
        OkHttpClient okHttpClient = okHttpBulder.build();

        // 包装完成的RetrofitCompress
        mRetrofitCompress = new Retrofit.Builder()
                .baseUrl(baseUrl)
                //针对请求内容的字符串转换工厂类
                .addConverterFactory(MyConverterFactory.create())
                //针对返回值RxJava的CallAdapter
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(okHttpClient)
                .build();
    }

    /**
     * 初始化 RetrofitTimeout  可指定连接超时时间
     */
    private void initRetrofitTimeout(long timeout) {
        // Mirrors initRetrofit with the caller's timeout in seconds and leaves the cached default
        // instance untouched.
        OkHttpClient.Builder okHttpBulder = new OkHttpClient.Builder();

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new CustomLogger());

        // Log信息拦截器  日志等级
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);//打印请求体 请求头
        okHttpBulder.addInterceptor(loggingInterceptor);
        //设置 连接超时时间
        okHttpBulder.connectTimeout(timeout, TimeUnit.SECONDS);
        //添加请求头参数 借用拦截器
        okHttpBulder.addInterceptor(new CommonInterceptor());

        //动态添加拦截器
        for (Interceptor interceptor : interceptorList) {
            okHttpBulder.addInterceptor(interceptor);
        }

        //https处理
        if (httpsUseLocalTust && null != in) {
            HttpsHelper.setLocalTrust(okHttpBulder, localTrust());
            try {
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }


        } else {
            //https 按系统证书校验, 5.0 以下另需开启 TLSv1.2
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                HttpsHelper.setOkHttpSsl(okHttpBulder);
            }

        }
        OkHttpClient okHttpClient = okHttpBulder.build();

        // 包装完成的Retrofit
        mRetrofitTimeout = new Retrofit.Builder()
                .baseUrl(baseUrl)
                //针对请求内容的字符串转换工厂类
                .addConverterFactory(new NullOnEmptyConverterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                //针对返回值RxJava的CallAdapter
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(okHttpClient)
                .build();
    }


    public String getBaseUrl() {
        return baseUrl;
    }

    /**
     * A cached Retrofit keeps the old URL after this call; reInitNet rebuilds the default one.
     */
    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    //重新初始化Retrofit
    public void reInitNet(String baseUrl) {
        // The default instance is rebuilt right away and the compress instance is cleared so it is
        // rebuilt on its next use; the timeout instance is rebuilt per call anyway.
        this.baseUrl = baseUrl;
        mRetrofitCompress = null;
        initRetrofit();
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * @param type 授权类别
     * @param authorization token值，如后台返回的access_token值
     */
    public void setAuthorization(String type, String authorization) {
        // For example, type "Bearer" with value "abc" stores "Bearer abc"; a null in either
        // argument clears it to an empty string.
        if (type != null && authorization != null) {
            this.authorization = type + " " + authorization;
            return;
        }
        this.authorization = "";
    }

    public String getAuthorization() {
        return authorization;
    }

    public void setHttpsLocal(boolean httpsUseLocalTust, InputStream in) {
        this.httpsUseLocalTust = httpsUseLocalTust;
        this.in = in;
        // Clearing the cached trust manager makes the next build read the new stream, while
        // instances already cached keep their old trust settings until rebuilt.
        this.localTrust = null;
    }

    //本地证书只读一次, 三个 retrofit 共用
    private X509TrustManager localTrust() {
        // Lazy cache shared by the three init methods, so the stream is consumed once even when
        // several clients are built.
        if (null == localTrust) {
            localTrust = HttpsHelper.localTrust(in);
        }
        return localTrust;
    }

    /**
     * Fixed value, returned by getUser_client for every instance.
     */
    private static final String user_client = "6";  // 用户端类型，android设备为6
    public String getUser_client() {
        return user_client;
    }

    /**
     * Logger passed to each HttpLoggingInterceptor; it drops every message it receives, so the
     * BODY level produces no output.
     */
    private class CustomLogger implements HttpLoggingInterceptor.Logger {
        @Override
        public void log(String message) {
        }
    }

}
