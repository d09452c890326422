package com.pelleza.linkwebview;

import com.pelleza.PlaidLogger;

/**
 * Logs permission stream errors only, so the flow keeps running.
 */
final class PermissionCheckErrorHandler<T>
        implements io.reactivex.functions.Consumer {

    public static final PermissionCheckErrorHandler INSTANCE =
            new PermissionCheckErrorHandler();

    @Override
    public final void accept(Object th) {
        logError((Throwable) th);
    }

    public final void logError(Throwable th) {
        PlaidLogger.Companion.log(th);
    }
}
