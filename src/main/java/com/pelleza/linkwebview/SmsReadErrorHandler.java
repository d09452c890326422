/*
 * Error consumer for the feature check in checkSmsPermissions: it only logs through PlaidLogger,
 * so a failed check never ends the flow.
 */
package com.pelleza.linkwebview;

import com.pelleza.PlaidLogger;

final class SmsReadErrorHandler<T>
        implements io.reactivex.functions.Consumer {

    public static final SmsReadErrorHandler INSTANCE = new SmsReadErrorHandler();

    @Override
    public final void accept(Object error) {
        logError((Throwable) error);
    }

    public final void logError(Throwable error) {
        PlaidLogger.Companion.log(error);
    }
}
