package com.pelleza;

import io.reactivex.Single;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

/**
 * Feature flags of the link config: observeFeatures fetches them into the store, isEnabled reads
 * the store.
 */
public final class FeatureManager {
    private final FeatureStoreAdapter featureStoreAdapter;

    public FeatureManager(FeatureStoreAdapter featureStoreAdapter) {
        Intrinsics.checkParameterIsNotNull(featureStoreAdapter, "featureStoreAdapter");
        this.featureStoreAdapter = featureStoreAdapter;
    }

    /**
     * Until this succeeds the store is empty, and isEnabled returns false for every name.
     */
    public final Single<Map<String, ?>> observeFeatures() {
        return featureStoreAdapter.fetchFeatures();
    }

    /**
     * Only a flag that is on is enabled; a missing flag or any other value is not.
     */
    public final boolean isEnabled(String name) {
        Intrinsics.checkParameterIsNotNull(name, "name");
        // Null, a non-Boolean value or the string "true" all count as off.
        return Boolean.TRUE.equals(featureStoreAdapter.getFeature(name));
    }
}
