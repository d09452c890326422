/*
 * Holds the four settings PlaidRetrofit reads, each checked non-null at construction and never
 * changed. The second constructor takes a bitmask in the Kotlin default-arguments style: any
 * argument whose bit is set is replaced by its default, and only the log level has none.
 */
package com.pelleza;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pelleza.linkbase.models.configuration.OptimizedTypeAdapterFactory;
import com.pelleza.log.LogLevel;

import java.util.Collections;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.Interceptor;

/**
 * How PlaidRetrofit builds a client: the log level, extra interceptors, the Gson of the converter
 * and the timeout of each call.
 */
public final class RetrofitConfig {
    private final LogLevel logLevel;
    private final List<Interceptor> interceptors;
    private final Gson gson;
    private final Long timeoutSeconds;

    public RetrofitConfig(LogLevel logLevel, List<Interceptor> interceptors, Gson gson, Long timeoutSeconds) {
        Intrinsics.checkParameterIsNotNull(logLevel, "logLevel");
        Intrinsics.checkParameterIsNotNull(interceptors, "interceptors");
        Intrinsics.checkParameterIsNotNull(gson, "gson");
        Intrinsics.checkParameterIsNotNull(timeoutSeconds, "timeoutSeconds");
        this.logLevel = logLevel;
        this.interceptors = interceptors;
        this.gson = gson;
        this.timeoutSeconds = timeoutSeconds;
    }

    // Each set bit in mask (from bit 1 on) replaces the matching argument with its default.
    public RetrofitConfig(LogLevel logLevel, List<Interceptor> interceptors, Gson gson, Long timeoutSeconds, int mask, DefaultConstructorMarker marker) {
        // Example: mask 0xE gives an empty interceptor list, a fresh Gson with
        // OptimizedTypeAdapterFactory registered and a 30-second timeout, keeping only logLevel
        // from the caller. If a bit is clear and the matching argument is null, the null checks in
        // the main constructor still throw.
        this(logLevel,
                (mask & 0x2) != 0x0 ? Collections.<Interceptor>emptyList() : interceptors,
                (mask & 0x4) != 0x0 ? new GsonBuilder().registerTypeAdapterFactory(new OptimizedTypeAdapterFactory()).create() : gson,
                (mask & 0x8) != 0x0 ? Long.valueOf(30) : timeoutSeconds);
    }

    public final LogLevel getLogLevel() {
        return logLevel;
    }

    public final List<Interceptor> getInterceptors() {
        return interceptors;
    }

    public final Gson getGson() {
        return gson;
    }

    public final Long getTimeoutSeconds() {
        return timeoutSeconds;
    }
}
