package com.pelleza;

import com.jakewharton.rxrelay2.BehaviorRelay;

import io.reactivex.Observable;

import kotlin.jvm.internal.Intrinsics;

/**
 * Keeps the last stored link config result; data() replays it to each subscriber, then every
 * later one.
 */
public abstract class BaseRepository implements LinkDataStore {
    private final BehaviorRelay<LinkConfigResult> results = BehaviorRelay.create();

    public final Observable<LinkConfigResult> data() {
        // hide() keeps callers from casting back to the relay and pushing results.
        return results.hide();
    }

    public final void store(LinkConfigResult result) {
        Intrinsics.checkParameterIsNotNull(result, "result");
        // Each result replaces the last for later subscribers; equal results are emitted again,
        // not dropped.
        results.accept(result);
    }
}
