package com.pelleza;

import kotlin.jvm.internal.Intrinsics;

/**
 * The outcome of an API call as a value: a body, an HTTP error with its parsed error body, or a
 * failure that kept the call from being answered. A failed call never ends the stream.
 */
public abstract class ApiResult<T, E> {

    /**
     * The private constructor means only the three nested classes can extend it, so Success,
     * HttpError and Failure are the only cases.
     */
    private ApiResult() {
    }

    public static final class Success<T, E> extends ApiResult<T, E> {
        private final T value;

        /**
         * The value may be null, for example a successful answer with no body.
         */
        public Success(T value) {
            this.value = value;
        }

        public final T getValue() {
            return value;
        }
    }

    public static final class Failure<T, E> extends ApiResult<T, E> {
        private final Throwable error;

        public Failure(Throwable error) {
            Intrinsics.checkParameterIsNotNull(error, "error");
            this.error = error;
        }

        public final Throwable getError() {
            return error;
        }
    }

    /**
     * The error body is null when the answer had none or it could not be parsed.
     */
    public static final class HttpError<T, E> extends ApiResult<T, E> {
        private final E errorBody;

        public HttpError(E errorBody) {
            this.errorBody = errorBody;
        }

        public final E getErrorBody() {
            return errorBody;
        }
    }
}
