package com.pelleza;

import io.reactivex.Single;

/**
 * Answers the analytics access token, absent when the config has none.
 */
public interface AccessTokenSource {
    /**
     * A config without a token emits an empty Optional, not an error.
     */
    Single<Optional<String>> getAccessTokens();
}
