package com.pelleza;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

/**
 * Body of an analytics track call: the event's name.
 */
public final class TrackRequest {
    @SerializedName("event")
    private final String event;

    /**
     * Serialized as {"event": name}. A null name throws before anything is sent.
     */
    public TrackRequest(String event) {
        Intrinsics.checkParameterIsNotNull(event, "event");
        this.event = event;
    }
}
