package com.pelleza;

import io.reactivex.Single;

/**
 * Fetches the link config from the API.
 */
public interface LinkDataStore {
    /**
     * LinkActivity sends the public key from the host's setup metadata, subscribing on io and
     * observing on the main thread.
     */
    Single<LinkConfigResult> fetchLinkConfig(LinkClientGetRequest linkClientGetRequest);
}
