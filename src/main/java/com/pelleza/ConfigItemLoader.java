package com.pelleza;

import android.content.Context;

import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

/**
 * Loads the access token a config item holds, absent when it has none. The context is accepted
 * but not used.
 */
public final class ConfigItemLoader {
    private final LinkConfigItem item;

    /**
     * The context is only checked for null.
     */
    public ConfigItemLoader(Context context, LinkConfigItem item) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(item, "item");
        this.item = item;
    }

    public final Single<Optional<String>> fetch() {
        // Single.just reads the token when fetch() is called, not at subscription, so a later
        // change to the item is not seen.
        return Single.just(Optional.Companion.of(item.getAccessToken()));
    }
}
