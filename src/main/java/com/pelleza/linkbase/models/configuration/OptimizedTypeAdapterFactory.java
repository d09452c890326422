/*
 * Gson asks each registered factory for an adapter per type. This factory matches eight exact
 * classes, the three Companion classes and PlaidEnvironment among them, by comparing the raw class
 * with ==, so a subclass of one of them gets nothing here. For any other type it returns null.
 */
package com.pelleza.linkbase.models.configuration;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import optimized.json.support.JsonFieldIndexer;
import optimized.json.support.JsonIndexWriter;

/**
 * Registers the Optimized*TypeAdapter classes in a Gson instance; they all share one field
 * indexer and one index writer. Any other type is left to Gson.
 */
public final class OptimizedTypeAdapterFactory implements TypeAdapterFactory {
    /**
     * Made once per factory instance, so every new OptimizedTypeAdapterFactory, such as the one in
     * RetrofitConfig's default Gson, brings a fresh indexer and writer pair.
     */
    private final JsonFieldIndexer optimizedJsonReader = new JsonFieldIndexer();
    private final JsonIndexWriter optimizedJsonWriter = new JsonIndexWriter();

    @Override
    @SuppressWarnings("unchecked")
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // A new adapter is built on every call; Gson caches adapters per type, so within one Gson
        // this normally runs once per type.
        Class<?> rawType = type.getRawType();
        if (rawType == LinkConfiguration.class) {
            return new OptimizedLinkConfigurationTypeAdapter(gson, optimizedJsonReader, optimizedJsonWriter);
        } else if (rawType == LinkEvent.class) {
            return new OptimizedLinkEventTypeAdapter(gson, optimizedJsonReader, optimizedJsonWriter);
        } else if (rawType == LinkEvent.Companion.class) {
            return new OptimizedLinkEvent$CompanionTypeAdapter(gson, optimizedJsonReader, optimizedJsonWriter);
        } else if (rawType == LinkEventMetadata.class) {
            return new OptimizedLinkEventMetadataTypeAdapter(gson, optimizedJsonReader, optimizedJsonWriter);
        } else if (rawType == LinkEventMetadata.Companion.class) {
            return new OptimizedLinkEventMetadata$CompanionTypeAdapter(gson, optimizedJsonReader, optimizedJsonWriter);
        } else if (rawType == LinkEventViewName.class) {
            return new OptimizedLinkEventViewNameTypeAdapter(gson, optimizedJsonReader, optimizedJsonWriter);
        } else if (rawType == LinkEventViewName.Companion.class) {
            return new OptimizedLinkEventViewName$CompanionTypeAdapter(gson, optimizedJsonReader, optimizedJsonWriter);
        } else if (rawType == PlaidEnvironment.class) {
            return new OptimizedPlaidEnvironmentTypeAdapter(gson, optimizedJsonReader, optimizedJsonWriter);
        }
        // Null means no adapter from this factory, and Gson moves on to its next one; for example,
        // a String field falls through to Gson's built-in adapter.
        return null;
    }
}
