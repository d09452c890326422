package com.pelleza;

import io.reactivex.Single;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

/**
 * Feeds the experiments of the source into the feature store.
 */
public final class FeatureStoreAdapter {
    private final ExperimentSource experimentSource;
    private final FeatureStore featureStore;

    public FeatureStoreAdapter(ExperimentSource experimentSource, FeatureStore featureStore) {
        Intrinsics.checkParameterIsNotNull(experimentSource, "experimentSource");
        Intrinsics.checkParameterIsNotNull(featureStore, "featureStore");
        this.experimentSource = experimentSource;
        this.featureStore = featureStore;
    }

    /**
     * Fetches the experiments and keeps them in the store before they are emitted.
     */
    public final Single<Map<String, ?>> fetchFeatures() {
        // Stored before emitting, so a subscriber that checks isEnabled on receipt already sees
        // the new flags. Nothing is stored until the result is subscribed, nor on error.
        return experimentSource.getExperiments().<Map<String, ?>>map(experiments -> {
            featureStore.putAll(experiments);
            return experiments;
        });
    }

    public final Object getFeature(String name) {
        // This only reads the store and never fetches.
        return featureStore.get(name);
    }
}
