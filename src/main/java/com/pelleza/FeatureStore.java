package com.pelleza;

import java.util.Map;

/**
 * Holds the last fetched feature values by name.
 */
public interface FeatureStore {
    void putAll(Map<String, ?> features);

    /**
     * DefaultFeatureStore returns null for a name never stored.
     */
    Object get(String name);
}
