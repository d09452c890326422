/*
 * All logging goes through the Companion, and each of its methods writes to android.util.Log under
 * the tag Link; they differ only in priority (debug, info, error, warn) and in whether the text
 * comes from the caller or from the throwable.
 */
package com.pelleza;

import android.util.Log;

/**
 * The SDK's logger: messages and throwables go to the platform log under one tag.
 */
public final class PlaidLogger {
    public static final Companion Companion = new Companion();

    private static final String TAG = "Link";

    private PlaidLogger() {
    }

    public static final class Companion {
        private Companion() {
        }

        public final void log(String message) {
            Log.d(TAG, message);
        }

        public final void log(Throwable throwable) {
            // String.valueOf turns a missing message into the text null, so a throwable without a
            // message still logs.
            Log.d(TAG, String.valueOf(throwable.getMessage()), throwable);
        }

        public final void logMessage(String message) {
            Log.i(TAG, message);
        }

        public final void logError(Throwable throwable) {
            Log.e(TAG, String.valueOf(throwable.getMessage()), throwable);
        }

        public final void error(Throwable throwable, String where) {
            Log.e(TAG, where, throwable);
        }

        public final void warn(Throwable throwable, String where) {
            Log.w(TAG, where, throwable);
        }
    }
}
