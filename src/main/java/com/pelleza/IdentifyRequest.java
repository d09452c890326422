package com.pelleza;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

/**
 * Body of an analytics identify call: the user it tells about.
 */
public final class IdentifyRequest {
    @SerializedName("user")
    private final User user;

    /**
     * The user is required and is written under "user".
     */
    public IdentifyRequest(User user) {
        Intrinsics.checkParameterIsNotNull(user, "user");
        this.user = user;
    }
}
