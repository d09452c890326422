/*
 * Builds a new Retrofit, with its own new OkHttpClient, on every call from a base URL and a
 * RetrofitConfig; nothing is cached between calls. The config supplies the call timeout, whether
 * requests are logged, the extra OkHttp interceptors and the Gson used for bodies.
 */
package com.pelleza;

import com.pelleza.log.LogLevel;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit clients of the API: Gson bodies, calls as ApiResult values or RxJava types.
 */
public final class PlaidRetrofit {

    public final Retrofit getRetrofit(String baseUrl, RetrofitConfig config) {
        Intrinsics.checkParameterIsNotNull(baseUrl, "baseUrl");
        Intrinsics.checkParameterIsNotNull(config, "config");
        OkHttpClient.Builder client = new OkHttpClient.Builder()
                .callTimeout(config.getTimeoutSeconds(), TimeUnit.SECONDS);
        // Every level other than NONE turns on the same one-line log; the other levels are not
        // told apart here.
        if (config.getLogLevel() != LogLevel.NONE) {
            // Each request and its answer code go to the SDK log.
            client.addInterceptor(chain -> {
                Request request = chain.request();
                Response response = chain.proceed(request);
                PlaidLogger.Companion.log(request.method() + " " + request.url() + " " + response.code());
                return response;
            });
        }
        // These run inside the logging interceptor because it was added first, so the logged
        // method and URL are those before these interceptors change the request, while the logged
        // code is the one after they handle the response.
        for (Interceptor interceptor : config.getInterceptors()) {
            client.addInterceptor(interceptor);
        }
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client.build())
                .addConverterFactory(GsonConverterFactory.create(config.getGson()))
                .addCallAdapterFactory(new ApiResultCallAdapterFactory())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}
