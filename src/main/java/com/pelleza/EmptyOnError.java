/*
 * RxJava function that ignores whatever error it gets and returns an absent Optional, letting
 * onErrorReturn end a failing stream with an empty value.
 */
package com.pelleza;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

final class EmptyOnError<T, R> implements Function {
    public static final EmptyOnError INSTANCE = new EmptyOnError();

    public final Optional<String> emptyOnError(Throwable error) {
        Intrinsics.checkParameterIsNotNull(error, "error");
        return Optional.Companion.absent();
    }

    EmptyOnError() {
    }

    @Override
    public final Object apply(Object error) {
        return emptyOnError((Throwable) error);
    }
}
