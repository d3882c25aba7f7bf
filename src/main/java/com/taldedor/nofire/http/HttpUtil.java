/*
 * Builds and caches one Retrofit proxy per combination of resolved base URL and service interface.
 * All proxies share one OkHttpClient, created on first use. Each request method passes its
 * BuildConfig base URL and its prefix to create. create resolves the final URL through url, checks
 * the cache, and builds a new proxy only on a miss.
 */
package com.taldedor.nofire.http;

import com.taldedor.nofire.BuildConfig;
import com.taldedor.nofire.http.api.ApiService;
import com.taldedor.nofire.http.api.EZApiService;
import com.taldedor.nofire.http.api.HtApiService;
import com.taldedor.nofire.http.api.NewsApiService;
import com.taldedor.nofire.http.api.UserApiService;
import com.taldedor.nofire.http.converter.GsonConverterFactory;
import com.taldedor.nofire.http.interceptor.ChangeHttpCodeInterceptor;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * 网络请求入口：每个服务一个 Retrofit 接口，返回 Observable<BaseHttpResult<T>>，
 * 由调用方自行 subscribeOn/observeOn。
 * 系统属性 nofire.server（如 http://127.0.0.1:8080/）设置时，五个服务都指向该地址，
 * 各服务在其下用自己的前缀（主服务无前缀，ht/、news/、user/、ez/，微信 OAuth 为 wx/），以区分同名接口。
 */
public class HttpUtil {

    public static final String SERVER_PROPERTY = "nofire.server";

    /**
     * This is created lazily inside the synchronized create method, so its timeouts and
     * interceptor apply to every service.
     */
    private static OkHttpClient client;
    /**
     * The key is the resolved URL plus "|" plus the interface name. Access is guarded by create's
     * lock.
     */
    private static final Map<String, Object> services = new HashMap<>();

    public static ApiService request() {
        return create(BuildConfig.BASE_URL, "", ApiService.class);
    }

    public static HtApiService requestForHt() {
        return create(BuildConfig.BASE_URL_HT, "ht/", HtApiService.class);
    }

    public static NewsApiService requestForNews() {
        return create(BuildConfig.BASE_URL_NEW, "news/", NewsApiService.class);
    }

    public static UserApiService requestForUser() {
        return create(BuildConfig.BASE_URL_USER, "user/", UserApiService.class);
    }

    public static EZApiService requestForEZ() {
        return create(BuildConfig.BASE_URL_EZ, "ez/", EZApiService.class);
    }

    /** The base URL, or the server given by nofire.server with the service's prefix. */
    public static String url(String baseUrl, String serverPath) {
        String server = System.getProperty(SERVER_PROPERTY);
        return server == null || server.isEmpty() ? baseUrl : (server.endsWith("/") ? server : server + "/") + serverPath;
    }

    private static synchronized <S> S create(String baseUrl, String serverPath, Class<S> service) {
        String url = url(baseUrl, serverPath);
        // The key includes the resolved URL, so changing the property later produces a new proxy
        // while the old one stays cached.
        String key = url + "|" + service.getName();
        Object api = services.get(key);
        if (api == null) {
            if (client == null) {
                client = new OkHttpClient.Builder()
                        .connectTimeout(15, TimeUnit.SECONDS)
                        .readTimeout(20, TimeUnit.SECONDS)
                        .addInterceptor(new ChangeHttpCodeInterceptor())
                        .build();
            }
            api = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(client)
                    // the EZVIZ open API answers code 200 on success, which its callers check themselves
                    .addConverterFactory(service == EZApiService.class ? retrofit2.converter.gson.GsonConverterFactory.create() : GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(service);
            services.put(key, api);
        }
        // This cast cannot fail, because each key only ever maps to a proxy of that same
        // interface.
        return service.cast(api);
    }
}
