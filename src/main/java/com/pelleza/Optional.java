package com.pelleza;

import java.util.NoSuchElementException;

/**
 * A value that may be absent; the Companion builds one, and a null value is absent.
 */
public final class Optional<T> {
    public static final Companion Companion = new Companion();

    /**
     * The one absent instance. of(null), absent() and empty() all return it.
     */
    private static final Optional<Object> ABSENT = new Optional<>(null);

    private final T value;

    private Optional(T value) {
        this.value = value;
    }

    public final boolean isPresent() {
        return value != null;
    }

    /**
     * Throws when the value is absent; orNull reads it without a check.
     */
    public final T get() {
        if (value == null) {
            throw new NoSuchElementException("No value present");
        }
        return value;
    }

    public final T orNull() {
        return value;
    }

    public static final class Companion {
        private Companion() {
        }

        public final <T> Optional<T> of(T value) {
            // A null value never makes a new instance, so isPresent is false only for ABSENT.
            return value != null ? new Optional<>(value) : absent();
        }

        @SuppressWarnings("unchecked")
        public final <T> Optional<T> absent() {
            // The cast cannot fail at use, because ABSENT holds no value to read as T.
            return (Optional<T>) ABSENT;
        }

        public final <T> Optional<T> empty() {
            return absent();
        }
    }
}
