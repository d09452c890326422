/*
 * Posts a form-encoded cipher salt and data field to the base URL itself and returns the raw HTTP
 * response.
 */
package com.pelleza;

import io.reactivex.Single;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface DataUploadApi {

    @POST("./")
    @FormUrlEncoded
    Single<Response<ResponseBody>> uploadData(
            @Field("cipher_salt") String cipherSalt,
            @Field("data") String data);

}
