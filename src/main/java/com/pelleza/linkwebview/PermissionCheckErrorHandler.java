/*
 * Error consumer for the permission-results subscription in listenForSmsCode: it logs the
 * throwable through PlaidLogger and leaves the flow running.
 */
package com.pelleza.linkwebview;

import com.pelleza.PlaidLogger;

final class PermissionCheckErrorHandler<T>
        implements io.reactivex.functions.Consumer {

    public static final PermissionCheckErrorHandler INSTANCE =
            new PermissionCheckErrorHandler();

    @Override
    public final void accept(Object error) {
        // A non-Throwable argument fails this cast.
        logError((Throwable) error);
    }

    public final void logError(Throwable error) {
        PlaidLogger.Companion.log(error);
    }
}
