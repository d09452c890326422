/*
 * Gives workers an AutoDispose lifecycle driven by onStart and onStop. Both calls push an event
 * through a serialized view of one behavior relay that starts at STOPPED, so lifecycle and
 * peekLifecycle read the same state and new subscribers get the current event first. requestScope
 * relies on StartedToStoppedMapper, so work bound while started is disposed at the next STOPPED,
 * and binding while stopped reports LifecycleEndedException.
 */
package com.pelleza;

import com.jakewharton.rxrelay2.BehaviorRelay;
import com.jakewharton.rxrelay2.Relay;
import com.uber.autodispose.lifecycle.CorrespondingEventsFunction;
import com.uber.autodispose.lifecycle.LifecycleScopeProvider;
import com.uber.autodispose.lifecycle.LifecycleScopes;

import io.reactivex.CompletableSource;
import io.reactivex.Observable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class WorkerLifecycle implements LifecycleScopeProvider<WorkerEvent> {
    private final BehaviorRelay<WorkerEvent> lifecycleRelay;
    /**
     * Serialized wrapper over lifecycleRelay so onStart and onStop may be called from different
     * threads without overlapping emissions.
     */
    private final Relay<WorkerEvent> lifecycleSubject;
    /**
     * Shared by every instance and set once in the static initializer.
     */
    private static final CorrespondingEventsFunction<WorkerEvent> correspondingEventsFn;

    public void onStart() {
        this.lifecycleSubject.accept(WorkerEvent.STARTED);
    }

    public void onStop() {
        this.lifecycleSubject.accept(WorkerEvent.STOPPED);
    }

    @Override
    public CorrespondingEventsFunction<WorkerEvent> correspondingEvents() {
        return correspondingEventsFn;
    }

    @Override
    public final Observable<WorkerEvent> lifecycle() {
        Observable<WorkerEvent> observable = this.lifecycleSubject.hide();
        Intrinsics.checkExpressionValueIsNotNull(observable, "lifecycleRelay.hide()");
        return observable;
    }

    @Override
    public CompletableSource requestScope() {
        CompletableSource scope = LifecycleScopes.resolveScopeFromLifecycle(this);
        Intrinsics.checkExpressionValueIsNotNull(scope, "LifecycleScopes.resolveScopeFromLifecycle(this)");
        return scope;
    }

    @Override
    public final WorkerEvent peekLifecycle() {
        // The relay is seeded with STOPPED, so the STOPPED fallback covers only a relay without a
        // value.
        final WorkerEvent workerEvent = this.lifecycleRelay.getValue();
        if (workerEvent != null) {
            return workerEvent;
        }
        return WorkerEvent.STOPPED;
    }

    public WorkerLifecycle() {
        super();
        final BehaviorRelay<WorkerEvent> behaviorRelay = BehaviorRelay.createDefault(WorkerEvent.STOPPED);
        Intrinsics.checkExpressionValueIsNotNull(behaviorRelay, "BehaviorRelay.createDefault(WorkerEvent.STOPPED)");
        this.lifecycleRelay = behaviorRelay;
        // Wraps the same relay, so values accepted here are what getValue and subscribers of
        // lifecycleRelay see.
        final Relay<WorkerEvent> relay = this.lifecycleRelay.toSerialized();
        Intrinsics.checkExpressionValueIsNotNull(relay, "behaviorRelay.toSerialized()");
        this.lifecycleSubject = relay;
    }

    static {
        new Companion(null);
        correspondingEventsFn = StartedToStoppedMapper.INSTANCE;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(final DefaultConstructorMarker marker) {
            this();
        }
    }
}
