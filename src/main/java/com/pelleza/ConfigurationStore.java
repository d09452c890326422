/*
 * Keeps link configurations in a relay that starts empty: onEvent pushes each non-null
 * configuration in, and observe streams them, starting from the latest once one has arrived.
 */
package com.pelleza;

import com.jakewharton.rxrelay2.BehaviorRelay;
import com.pelleza.linkbase.models.configuration.LinkConfiguration;

import io.reactivex.Observable;

import kotlin.jvm.internal.Intrinsics;

public final class ConfigurationStore implements EventCallback, ConfigurationProvider {
    private final BehaviorRelay<LinkConfiguration> configRelay;

    public ConfigurationStore() {
        BehaviorRelay relay = BehaviorRelay.create();
        Intrinsics.checkExpressionValueIsNotNull(relay, "BehaviorRelay.create()");
        this.configRelay = relay;
    }

    @Override
    public final Observable<LinkConfiguration> observe() {
        // Each call builds a new shared stream; refCount drops the replay once its last subscriber
        // leaves, and hide keeps callers from pushing into the relay.
        Observable observable = this.configRelay.replay().refCount().hide();
        Intrinsics.checkExpressionValueIsNotNull(observable, "relay.replay().refCount().hide()");
        return observable;
    }

    @Override
    public final void onEvent(LinkConfiguration configuration) {
        Intrinsics.checkParameterIsNotNull(configuration, "configuration");
        this.configRelay.accept(configuration);
    }
}
