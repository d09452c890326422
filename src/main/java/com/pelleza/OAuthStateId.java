/*
 * Wraps a single string, and the private constructor leaves Companion.from as the only way to get
 * one; from wraps any string as given, null included, without checking it.
 */
package com.pelleza;

/**
 * The OAuth state id an intent carries, if any.
 */
public final class OAuthStateId {
    public static final Companion Companion = new Companion();

    private final String value;

    private OAuthStateId(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }

    public static final class Companion {
        private Companion() {
        }

        public final OAuthStateId from(String value) {
            return new OAuthStateId(value);
        }
    }
}
