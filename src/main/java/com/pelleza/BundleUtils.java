package com.pelleza;

import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

/**
 * Bundle helpers for the SDK log.
 */
public final class BundleUtils {

    private BundleUtils() {
    }

    /**
     * Every key with its value, as "{key=value, ...}".
     */
    public static String toLogString(Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(bundle, "bundle");
        StringBuilder builder = new StringBuilder("{");
        for (String key : bundle.keySet()) {
            // A length above 1 means an entry follows the "{", so every entry but the first gets
            // ", "; an empty bundle gives "{}".
            if (builder.length() > 1) {
                builder.append(", ");
            }
            // A null value prints as "null".
            builder.append(key).append('=').append(bundle.get(key));
        }
        return builder.append('}').toString();
    }
}
