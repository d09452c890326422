/*
 * Restarts a delayed no-network check each time a broadcast arrives. Pending work tagged
 * "no_network" is cancelled and finished work is pruned. Then, only if the device has no network,
 * a NetworkLostWorker is queued under the same tag to run after a delay. So a broadcast while
 * offline replaces any waiting check with a fresh one, and a broadcast while online just clears
 * it.
 */
package com.pelleza.link.networking;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.pelleza.ConnectivityUtils;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class NetworkLostReceiver extends BroadcastReceiver {
    /**
     * This is the delay before the worker re-checks. If the network returns and a broadcast
     * arrives within 10 seconds, the pending check is cancelled.
     */
    private static final long TIME_TO_CANCEL_IN_SECONDS = 10L;

    @Override
    public final void onReceive(Context context, Intent intent) {
        Intrinsics.checkParameterIsNotNull(intent, "intent");

        // A null context ends the call without touching any work.
        if (context != null) {
            WorkManager workManager = WorkManager.getInstance(context);
            Intrinsics.checkExpressionValueIsNotNull(workManager, "WorkManager.getInstance(it)");

            workManager.cancelAllWorkByTag("no_network");
            workManager.pruneWork();

            if (!ConnectivityUtils.isNetworkAvailable(context)) {
                OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(NetworkLostWorker.class)
                        .setInitialDelay(TIME_TO_CANCEL_IN_SECONDS, TimeUnit.SECONDS).addTag("no_network").build();
                Intrinsics.checkExpressionValueIsNotNull(request, "OneTimeWorkRequest.Build\u2026K_TAG)\n          .build()");

                workManager.enqueue(request);
            }
        }
    }

    public static final class Companion {
        private Companion() { }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    static {
        new Companion(null);
    }
}
