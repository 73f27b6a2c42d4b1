/*
 * Builds one Retrofit instance over OkHttp, with Gson for bodies and RxJava 2 call adapters, and
 * exposes the resulting HttpApi proxy; callers reach it through getInstance().getHttpApi().
 */
package com.edu.yyd.http.client;

import com.edu.yyd.constant.Constant;
import com.edu.yyd.http.api.HttpApi;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The Retrofit client of the backend. Its base URL is Constant.BASE_URL on port 8090, unless the
 * system property "yyd.api.url" gives another (a full URL ending in "/jeecg-boot/api/").
 */
public class HttpClient {

    public static final String API_URL_PROPERTY = "yyd.api.url";

    /**
     * Created on first use, which is also when the base URL is read, so setting the property later
     * has no effect in this process.
     */
    private static HttpClient instance;

    private final HttpApi httpApi;

    private HttpClient() {
        // A connection may take up to 15 seconds, and each read or write up to 30, before the call
        // fails.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
        httpApi = new Retrofit.Builder()
                .baseUrl(System.getProperty(API_URL_PROPERTY, Constant.BASE_URL + ":8090/jeecg-boot/api/"))
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(HttpApi.class);
    }

    /**
     * Synchronized so that two threads cannot both see null and build two clients.
     */
    public static synchronized HttpClient getInstance() {
        if (instance == null) {
            instance = new HttpClient();
        }
        return instance;
    }

    public HttpApi getHttpApi() {
        return httpApi;
    }
}
