/*
 * RxJava function that picks, from a link config result, the first config item whose status is
 * zero and wraps it in an Optional.
 */
package com.pelleza;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

final class FirstMatchFinder<T, R> implements Function {
    public static final FirstMatchFinder INSTANCE = new FirstMatchFinder();

    public final Optional<LinkConfigItem> findFirstMatch(LinkConfigResult configResult) {
        Intrinsics.checkParameterIsNotNull(configResult, "configResult");
        LinkConfig config = configResult.getConfig();
        // Stays null when the config or its item list is missing or no item has status zero, and
        // that null is what Optional.of receives.
        LinkConfigItem linkConfigItem = null;
        Iterable items = config != null ? config.getItems() : null;
        if (items != null) {
            // Stops at the first match, so later status-zero items are ignored.
            for (Object item : items) {
                boolean matches;
                if (((LinkConfigItem) item).getStatus() == 0) {
                    matches = true;
                } else {
                    matches = false;
                }
                if (matches) {
                    linkConfigItem = (LinkConfigItem) item;
                    break;
                }
            }
        }
        return Optional.Companion.of(linkConfigItem);
    }

    FirstMatchFinder() {
    }

    @Override
    public final Object apply(Object configResult) {
        return findFirstMatch((LinkConfigResult) configResult);
    }
}
