package com.pelleza;

import io.reactivex.Single;

import java.util.Map;

/**
 * Answers the feature flags as experiment values by name.
 */
public interface ExperimentSource {
    /**
     * Values are untyped; FeatureManager treats only Boolean.TRUE as enabled.
     */
    Single<Map<String, Object>> getExperiments();
}
