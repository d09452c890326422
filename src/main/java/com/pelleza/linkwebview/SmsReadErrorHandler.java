package com.pelleza.linkwebview;

import com.pelleza.PlaidLogger;

/**
 * Logs feature stream errors and does not end the flow.
 */
final class SmsReadErrorHandler<T>
        implements io.reactivex.functions.Consumer {

    public static final SmsReadErrorHandler INSTANCE = new SmsReadErrorHandler();

    @Override
    public final void accept(Object th) {
        logError((Throwable) th);
    }

    public final void logError(Throwable th) {
        PlaidLogger.Companion.log(th);
    }
}
