package com.pelleza;

/**
 * The states of a worker's lifecycle; StartedToStoppedMapper ends what starts at STARTED with
 * STOPPED.
 */
public enum WorkerEvent {
    STARTED,
    STOPPED
}
