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
 * system property "yyd.api.url" gives another (a full URL ending in "/jeecg-boot/api/"). The
 * property is read on every getHttpApi, and a changed value rebuilds the service.
 */
public class HttpClient {

    public static final String API_URL_PROPERTY = "yyd.api.url";
    private static final String DEFAULT_BASE_URL = Constant.BASE_URL + ":8090/jeecg-boot/api/";

    private static HttpClient instance;

    private final OkHttpClient okHttpClient = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build();
    private String baseUrl;
    private HttpApi httpApi;

    private HttpClient() {
        getHttpApi();
    }

    public static synchronized HttpClient getInstance() {
        if (instance == null) {
            instance = new HttpClient();
        }
        return instance;
    }

    public synchronized HttpApi getHttpApi() {
        String url = System.getProperty(API_URL_PROPERTY, DEFAULT_BASE_URL);
        // Retrofit resolves relative paths only against a base URL that ends in "/".
        if (!url.endsWith("/")) {
            url = url + "/";
        }
        if (httpApi == null || !url.equals(baseUrl)) {
            httpApi = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(HttpApi.class);
            baseUrl = url;
        }
        return httpApi;
    }
}
