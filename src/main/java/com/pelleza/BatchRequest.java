package com.pelleza;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Body of an analytics batch call: several track events sent at once.
 */
public final class BatchRequest {
    @SerializedName("batch")
    private final List<TrackRequest> batch;

    /**
     * The list is kept as passed, not copied, and is written under "batch".
     */
    public BatchRequest(List<TrackRequest> batch) {
        Intrinsics.checkParameterIsNotNull(batch, "batch");
        this.batch = batch;
    }
}
