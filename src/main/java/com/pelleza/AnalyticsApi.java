/*
 * Retrofit interface for three analytics POST calls, track, identify and batch, each sending an
 * Authorization header and one request body and returning a single ApiResult.
 */
package com.pelleza;

import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface AnalyticsApi {
    public static final AnalyticsApi.Singleton INSTANCE = AnalyticsApi.Singleton.INSTANCE;

    @POST("track")
    Single<ApiResult<Object, Object>> sendTrack(
            @Header("Authorization") String auth, @Body TrackRequest trackRequest);

    @POST("identify")
    Single<ApiResult<Object, Object>> sendIdentify(
            @Header("Authorization") String auth, @Body IdentifyRequest identifyRequest);

    @POST("batch")
    Single<ApiResult<Object, Object>> sendBatch(
            @Header("Authorization") String auth, @Body BatchRequest batchRequest);


    /**
     * Empty holder created once in the static initializer; the interface's INSTANCE field points
     * to it.
     */
    public static final class Singleton {
        static final AnalyticsApi.Singleton INSTANCE;

        private Singleton() {
        }

        static {
            INSTANCE = new AnalyticsApi.Singleton();
        }
    }
}
