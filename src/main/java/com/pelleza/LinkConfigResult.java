package com.pelleza;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * The outcome of a link config fetch: the config, or the error that took its place.
 */
public final class LinkConfigResult {
    private final LinkConfig config;
    private final LinkError error;

    /**
     * Nothing here checks that only one of the two is set. LinkActivity ends Link whenever error
     * is non-null.
     */
    public LinkConfigResult(LinkConfig config, LinkError error) {
        this.config = config;
        this.error = error;
    }

    // Each set bit in mask replaces the matching argument with null.
    public LinkConfigResult(LinkConfig config, LinkError error, int mask, DefaultConstructorMarker marker) {
        // Mask 1 gives an error-only result and mask 2 a config-only one. Mask 3 leaves both null.
        this((mask & 0x1) != 0x0 ? null : config,
                (mask & 0x2) != 0x0 ? null : error);
    }

    public final LinkConfig getConfig() {
        return config;
    }

    public final LinkError getError() {
        return error;
    }
}
