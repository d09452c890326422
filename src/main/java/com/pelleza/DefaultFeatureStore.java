package com.pelleza;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.jvm.internal.Intrinsics;

/**
 * In-memory feature store; features are fetched on one thread and read on another.
 */
public final class DefaultFeatureStore implements FeatureStore {
    /**
     * ConcurrentHashMap rejects null values, so putAll throws if any feature value is null.
     */
    private final Map<String, Object> features = new ConcurrentHashMap<>();

    @Override
    public final void putAll(Map<String, ?> features) {
        Intrinsics.checkParameterIsNotNull(features, "features");
        // New values are merged in; keys missing from a later fetch keep their old values.
        this.features.putAll(features);
    }

    @Override
    public final Object get(String name) {
        Intrinsics.checkParameterIsNotNull(name, "name");
        return features.get(name);
    }
}
