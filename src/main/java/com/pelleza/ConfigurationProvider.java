/*
 * Contract for any source that streams link configurations to observers.
 */
package com.pelleza;

import com.pelleza.linkbase.models.configuration.LinkConfiguration;

import io.reactivex.Observable;

public interface ConfigurationProvider {
    Observable<LinkConfiguration> observe();
}
