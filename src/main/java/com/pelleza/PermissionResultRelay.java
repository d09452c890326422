package com.pelleza;

import com.jakewharton.rxrelay2.PublishRelay;
import com.jakewharton.rxrelay2.Relay;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * The permission results of a BaseRibActivity. Observers read them as the growing list of results
 * since they subscribed, starting with an empty one.
 */
public final class PermissionResultRelay {
    /**
     * Serialized, so results emitted from several threads reach scan one at a time.
     */
    private final Relay<PermissionResult> relay = PublishRelay.<PermissionResult>create().toSerialized();

    public final void emit(PermissionResult result) {
        this.relay.accept(result);
    }

    public final Observable<List<PermissionResult>> observe() {
        return this.relay.scan(new ArrayList<PermissionResult>(), (results, result) -> {
            // Copied at each step, so a list already handed to an observer never changes. The
            // first list observed is the empty seed.
            List<PermissionResult> list = new ArrayList<>(results);
            list.add(result);
            return list;
        });
    }
}
