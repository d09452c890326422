package com.pelleza;

import com.jakewharton.rxrelay2.Relay;

import io.reactivex.Observable;

/**
 * A relay the activity emits into and the ribs observe; emits are serialized, so any thread may
 * emit.
 */
public class StreamRelay<T> {
    private final Relay<T> relay;

    public StreamRelay(Relay<T> relay) {
        // Wraps the relay it is given. Emitting straight into the original relay bypasses the
        // serialization.
        this.relay = relay.toSerialized();
    }

    public final void emit(T value) {
        this.relay.accept(value);
    }

    /**
     * The emitted values, read-only.
     */
    public final Observable<T> observe() {
        // hide keeps observers from casting back to the relay and emitting into it.
        return this.relay.hide();
    }
}
