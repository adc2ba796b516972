/*
 * Builds and caches one ApiManager that wraps a Retrofit ApiService, with 15-second OkHttp connect
 * and read timeouts, UserConverterFactory for bodies and RxJava call adapters. build() creates a
 * new instance only on first use or when the base URL changes.
 */
package com.quavizo.xiaomashouyou.net;

import com.quavizo.xiaomashouyou.net.utils.AppConfig;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

/**
 * Retrofit 管理: 服务器地址为 AppConfig.AT_URL2, 系统属性 api.base 可另指
 */
public class RetrofitManager {

    private static ApiManager apiManager;
    private static String baseUrl;

    /**
     * synchronized, so concurrent callers share one instance. For example, setting api.base to
     * another URL makes the next call build a new client, and later calls reuse it until the
     * property changes again.
     */
    public static synchronized ApiManager build() {
        String url = System.getProperty("api.base", AppConfig.AT_URL2);
        if (apiManager == null || !url.equals(baseUrl)) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .build();
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(client)
                    .addConverterFactory(new UserConverterFactory())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
            apiManager = new ApiManager(retrofit.create(ApiService.class));
            baseUrl = url;
        }
        return apiManager;
    }
}
