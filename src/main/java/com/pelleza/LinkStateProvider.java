/*
 * Holds the PlaidMetadata passed in at construction and returns that same reference; nothing in
 * the class replaces it afterwards.
 */
package com.pelleza;

import com.pelleza.linkbase.models.internal.PlaidMetadata;

/**
 * What the host gave Link at setup.
 */
public final class LinkStateProvider {
    private final PlaidMetadata plaidMetadata;

    public LinkStateProvider(PlaidMetadata plaidMetadata) {
        this.plaidMetadata = plaidMetadata;
    }

    public final PlaidMetadata getPlaidMetadata() {
        return this.plaidMetadata;
    }
}
