package com.pelleza;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

/**
 * Fallback that turns any error into an absent token.
 */
final class EmptyOnError<T, R> implements Function {
    public static final EmptyOnError INSTANCE = new EmptyOnError();

    public final Optional<String> emptyOnError(Throwable it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return Optional.Companion.absent();
    }

    EmptyOnError() {
    }

    @Override
    public final Object apply(Object it) {
        return emptyOnError((Throwable) it);
    }
}
