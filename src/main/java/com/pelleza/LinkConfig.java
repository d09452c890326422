package com.pelleza;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

/**
 * The link config the API answers: config items and feature flags by name.
 */
public final class LinkConfig {
    @SerializedName("items")
    private final List<LinkConfigItem> items;
    @SerializedName("flags")
    private final Map<String, String> flags;

    /**
     * Either field may be null when the answer omits it, because Gson leaves absent fields null.
     * Callers check both getters.
     */
    public LinkConfig(List<LinkConfigItem> items, Map<String, String> flags) {
        this.items = items;
        this.flags = flags;
    }

    public final List<LinkConfigItem> getItems() {
        return items;
    }

    public final Map<String, String> getFlags() {
        return flags;
    }
}
