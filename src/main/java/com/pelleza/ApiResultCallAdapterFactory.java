/*
 * Retrofit calls get once per service method. A match yields a ResultAdapter whose Single always
 * succeeds, so callers branch on the ApiResult subtype instead of handling onError.
 */
package com.pelleza;

import io.reactivex.Single;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Adapts calls declared as Single&lt;ApiResult&lt;T, E&gt;&gt;: every answer or failure becomes a
 * value, the error body is parsed into E with the Retrofit converter. Other return types are left
 * to the next factory.
 */
public final class ApiResultCallAdapterFactory extends CallAdapter.Factory {

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        // A raw Single, or any other type, returns null so that Retrofit tries the remaining
        // factories.
        if (getRawType(returnType) != Single.class || !(returnType instanceof ParameterizedType)) {
            return null;
        }
        // getParameterUpperBound also resolves wildcards, so Single<? extends ApiResult<T, E>>
        // matches too.
        Type resultType = getParameterUpperBound(0, (ParameterizedType) returnType);
        if (getRawType(resultType) != ApiResult.class || !(resultType instanceof ParameterizedType)) {
            return null;
        }
        Type successType = getParameterUpperBound(0, (ParameterizedType) resultType);
        Type errorType = getParameterUpperBound(1, (ParameterizedType) resultType);
        // The error converter is looked up here, so a missing converter for E fails when the
        // service method is built, not at the first error.
        return new ResultAdapter<>(successType, retrofit.<Object>responseBodyConverter(errorType, annotations));
    }

    private static final class ResultAdapter<T> implements CallAdapter<T, Single<ApiResult<T, Object>>> {
        private final Type successType;
        private final Converter<ResponseBody, Object> errorConverter;

        ResultAdapter(Type successType, Converter<ResponseBody, Object> errorConverter) {
            this.successType = successType;
            this.errorConverter = errorConverter;
        }

        @Override
        public Type responseType() {
            // Retrofit converts successful bodies as T, the first type argument of ApiResult.
            return successType;
        }

        /**
         * Each subscription runs its own copy of the call; disposing cancels it.
         */
        @Override
        public Single<ApiResult<T, Object>> adapt(Call<T> call) {
            return Single.create(emitter -> {
                // A Retrofit Call runs only once, so cloning lets the same Single be subscribed
                // again.
                Call<T> running = call.clone();
                emitter.setCancellable(running::cancel);
                running.enqueue(new Callback<T>() {
                    @Override
                    public void onResponse(Call<T> c, Response<T> response) {
                        // isSuccessful covers codes 200 to 299, and a 204 or 205 answer gives
                        // Success with a null value. A 404, say, becomes HttpError.
                        emitter.onSuccess(response.isSuccessful()
                                ? new ApiResult.Success<>(response.body())
                                : new ApiResult.HttpError<>(errorBody(response)));
                    }

                    @Override
                    public void onFailure(Call<T> c, Throwable t) {
                        // Reached for network errors and for exceptions thrown while converting a
                        // success body; both become Failure rather than onError.
                        emitter.onSuccess(new ApiResult.Failure<>(t));
                    }
                });
            });
        }

        private Object errorBody(Response<T> response) {
            ResponseBody body = response.errorBody();
            if (body == null) {
                return null;
            }
            try {
                // For example, HTML handed to a JSON converter throws, and the error body becomes
                // null.
                return errorConverter.convert(body);
            } catch (IOException | RuntimeException e) {
                // An unreadable error body is reported as absent.
                return null;
            }
        }
    }
}
