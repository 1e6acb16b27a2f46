/*
 * A process-wide factory for Retrofit service proxies. One OkHttpClient adds the token header to
 * every request, and one Retrofit instance parses JSON with Gson and returns RxJava observables.
 * getApi caches one proxy per service interface. Both getters are synchronized, so concurrent
 * first calls still yield a single factory and a single proxy per interface.
 */
package com.norsarel.ncrs.commonlib.http;

import com.calneza.xktapp.BuildConfig;
import com.example.administrator.DWApplication;
import com.norsarel.ncrs.commonlib.utils.SpUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Makes the Retrofit services. Every request carries the stored TOKEN as the "token" header. The
 * server is BuildConfig.base_url unless the system property xkt.base_url names another one.
 */
public class ApiFactory {
    private static ApiFactory instance;
    private final Retrofit retrofit;
    private final Map<Class<?>, Object> apis = new HashMap<>();

    private ApiFactory() {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    Request.Builder request = chain.request().newBuilder();
                    // Until the application context exists, requests go out without a token
                    // header.
                    if (DWApplication.getContext() != null) {
                        // The token is read on every request, so a new login takes effect without
                        // rebuilding the client.
                        request.header("token", SpUtil.getInstance(DWApplication.getContext()).getString("TOKEN"));
                    }
                    return chain.proceed(request.build());
                })
                .build();
        // The base URL is fixed when the factory is first created, so setting xkt.base_url later
        // has no effect. Retrofit rejects a base URL that doesn't end in a slash.
        retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("xkt.base_url", BuildConfig.base_url))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    public static synchronized ApiFactory getInstance() {
        if (instance == null) {
            instance = new ApiFactory();
        }
        return instance;
    }

    public synchronized <T> T getApi(Class<T> service) {
        Object api = apis.get(service);
        if (api == null) {
            api = retrofit.create(service);
            apis.put(service, api);
        }
        // Unchecked cast, which holds because each proxy is stored only under its own interface.
        return (T) api;
    }
}
