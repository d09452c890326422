package com.pelleza;

import io.reactivex.Observable;

/**
 * Supplies a stream of LinkConfiguration values.
 */
public interface ConfigurationProvider {
    Observable<LinkConfiguration> observe();
}
