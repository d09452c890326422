/*
 * Gson request body that holds only the public key, serialized as public_key; a null key is
 * rejected at construction.
 */
package com.pelleza;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

/**
 * Body of the link config call.
 */
public final class LinkClientGetRequest {
    @SerializedName("public_key")
    private final String publicKey;

    public LinkClientGetRequest(String publicKey) {
        Intrinsics.checkParameterIsNotNull(publicKey, "publicKey");
        this.publicKey = publicKey;
    }
}
