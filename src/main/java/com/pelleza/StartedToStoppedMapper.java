/*
 * Tells AutoDispose which event ends a scope: a subscription made while STARTED ends at STOPPED,
 * and any other event throws LifecycleEndedException so binding after the end is reported as an
 * error.
 */
package com.pelleza;

import com.uber.autodispose.lifecycle.CorrespondingEventsFunction;
import com.uber.autodispose.lifecycle.LifecycleEndedException;

import kotlin.jvm.internal.Intrinsics;

final class StartedToStoppedMapper<E> implements CorrespondingEventsFunction {
    public static final StartedToStoppedMapper INSTANCE;

    public final WorkerEvent mapEvent(WorkerEvent workerEvent) {
        Intrinsics.checkParameterIsNotNull(workerEvent, "workerEvent");
        
        // Any event but STARTED, including STOPPED, counts as an already ended lifecycle.
        switch (workerEvent) {
            case STARTED:
                return WorkerEvent.STOPPED;
            
            default:
                throw new LifecycleEndedException();
        }
    }

    @Override
    public final Object apply(Object workerEvent) {
        return mapEvent((WorkerEvent) workerEvent);
    }

    StartedToStoppedMapper() {
    }

    static {
        INSTANCE = new StartedToStoppedMapper();
    }
}
